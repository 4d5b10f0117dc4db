package com.norretia.video.laikan.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object CopyUtils {
    /**
     * 复制文字到系统剪贴板
     */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}

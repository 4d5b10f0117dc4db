package com.norretia.video.laikan.util

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object WxUtil {
    /**
     * 位图转字节数组(PNG)，供微信分享缩略图使用
     */
    @JvmStatic
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        return output.toByteArray()
    }
}

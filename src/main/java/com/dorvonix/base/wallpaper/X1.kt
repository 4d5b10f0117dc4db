package com.dorvonix.base.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.wallpaper.WallpaperLauncher

/**
 * Sets WallpaperLauncher.drawableRes as the wallpaper, tells WallpaperLauncher.listener how it
 * went and closes.
 */
open class X1 : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isSet = try {
            val metrics = resources.displayMetrics
            val drawable = ContextCompat.getDrawable(this, WallpaperLauncher.drawableRes)!!
            WallpaperManager.getInstance(this)
                .setBitmap(drawable.toBitmap(metrics.widthPixels, metrics.heightPixels))
            true
        } catch (e: Exception) {
            false
        }
        WallpaperLauncher.listener?.onResult(isSet)
        finish()
    }
}

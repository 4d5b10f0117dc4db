/*
 * Sets app-wide Glide defaults. Low-RAM devices decode to RGB_565, which uses 2 bytes per pixel
 * instead of 4 for ARGB_8888, so a 1000×1000 bitmap takes about 2 MB instead of 4 MB. applyOptions
 * picks the format, and applyDefaultFormat writes it into the builder with hardware bitmaps
 * disallowed.
 */
package com.norretia.video.laikan.app

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

class WmMyGlideModule : AppGlideModule() {
    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val defaultRequestOptions = RequestOptions()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val isLowRam = activityManager.isLowRamDevice
        val defaultFormat = if (isLowRam) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888
        this.applyDefaultFormat(defaultRequestOptions, defaultFormat, builder)
    }

    @SuppressLint("CheckResult")
    fun applyDefaultFormat(
        defaultRequestOptions: RequestOptions,
        defaultFormat: DecodeFormat,
        builder: GlideBuilder
    ) {
        // The return values are dropped, so these calls rely on changing defaultRequestOptions in
        // place.
        defaultRequestOptions.format(defaultFormat)
        defaultRequestOptions.disallowHardwareConfig()
        builder.setDefaultRequestOptions(defaultRequestOptions)
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}

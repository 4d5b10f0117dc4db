package com.norretia.video.laikan

import android.app.WallpaperManager
import android.view.ViewGroup
import android.widget.ViewAnimator
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewAnimator

// Fixes to the host itself, named for every test and the start in robolectric.properties.
/**
 * Robolectric 4.18's WallpaperManager shadow names SDK 36 classes and cannot load on SDK 35; this
 * one answers as a phone that allows wallpapers.
 */
@Implements(WallpaperManager::class)
class WallpaperShadow {
    @Implementation
    protected fun isWallpaperSupported() = true

    @Implementation
    protected fun isSetWallpaperAllowed() = true
}

/** Robolectric's ViewAnimator shadow divides by the child count; Android leaves an empty flipper be. */
@Implements(ViewAnimator::class)
class EmptyFlipperShadow : ShadowViewAnimator() {
    @Implementation
    override fun showNext() {
        if ((realView as ViewGroup).childCount > 0) super.showNext()
    }
}

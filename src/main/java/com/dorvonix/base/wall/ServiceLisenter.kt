package com.dorvonix.base.wall

/**
 * Told by the wallpaper screen whether the wallpaper was set.
 */
interface ServiceLisenter {
    fun onResult(isSet: Boolean)
}

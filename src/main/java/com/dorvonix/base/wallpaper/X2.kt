package com.dorvonix.base.wallpaper

/**
 * The same screen, started without the wp_tag and wap_from_tag extras.
 */
class X2 : X1()

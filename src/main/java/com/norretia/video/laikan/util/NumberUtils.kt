package com.norretia.video.laikan.util

import kotlin.random.Random

object NumberUtils {

    /** A random number from min to max, both included. */
    fun randomNum(min: Int, max: Int): Int = Random.nextInt(min, max + 1)
}

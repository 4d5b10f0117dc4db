/*
 * Defines API flags and maps a host type constant to its base URL.
 */
package com.norretia.video.laikan.api

const val IS_DEBUG = false

/** 接口地址前缀*/

const val NEW_URL = 2
const val BAIDU_URL = 4

fun getHost(type: Int): String {
    lateinit var host: String
    when (type) {
        // The laikan.server system property, when set, overrides the built-in default host.
        NEW_URL -> host = System.getProperty("laikan.server") ?: "https://app.api-host.example/"
    }
    return host
}

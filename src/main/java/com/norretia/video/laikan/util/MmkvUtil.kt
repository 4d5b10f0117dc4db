package com.norretia.video.laikan.util

import com.dorvonix.base.utils.XMmkvUtils
import com.tencent.mmkv.MMKV

/**
 * The app's MMKV store: login token, agreement URLs, ad counters, watched and unlocked episodes,
 * push switches.
 */
object MmkvUtil {

    /** null when the key was never written */
    @JvmStatic
    fun getString(key: String): String? = MMKV.defaultMMKV().decodeString(key, null)

    @JvmStatic
    fun getBoolean(key: String): Boolean = MMKV.defaultMMKV().decodeBool(key, false)

    /** Switches that are on until the user turns them off (push, message reminders). */
    @JvmStatic
    fun getBooleanNew(key: String): Boolean = MMKV.defaultMMKV().decodeBool(key, true)

    @JvmStatic
    fun setInt(key: String, value: Int) {
        MMKV.defaultMMKV().encode(key, value)
    }

    /** The same default store as XMmkvUtils, so one typed write serves both names. */
    @JvmStatic
    fun set(key: String, value: Any) = XMmkvUtils.set(key, value)
}

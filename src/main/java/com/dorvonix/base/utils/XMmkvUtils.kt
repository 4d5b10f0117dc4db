/*
 * Thin wrapper over MMKV's default instance. Typed getters return a caller-supplied default when a
 * key is absent, set dispatches on the runtime type of the value, and Parcelables use their own
 * pair of methods.
 */
package com.dorvonix.base.utils

import android.os.Parcelable
import com.tencent.mmkv.MMKV

object XMmkvUtils {
    /**
     * get boolean
     *
     * @param key
     */
    fun getBoolean(key: String, defaultValue: Boolean = false) = MMKV.defaultMMKV().decodeBool(key, defaultValue)

    /**
     * get integer
     *
     * @param key
     */
    fun getInt(key: String, defaultValue: Int = 0) = MMKV.defaultMMKV().decodeInt(key, defaultValue)

    /**
     * get long
     *
     * @param key
     */
    fun getLong(key: String) = MMKV.defaultMMKV().decodeLong(key, 0L)

    /**
     * A call with only a key resolves to the one-parameter getLong above, because Kotlin prefers
     * it over filling in a default argument.
     */
    fun getLong(key: String, defaultValue: Long = 0L) = MMKV.defaultMMKV().decodeLong(key, defaultValue)
    /**
     * put any
     *
     * @param key
     * @param value
     */
    fun set(key: String, value: Any) {

        val mmkv = MMKV.defaultMMKV()
        // A value of any other type, such as a Parcelable or a list, matches no branch and is not
        // stored.
        when (value) {
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is String -> mmkv.encode(key, value)
            is ByteArray -> mmkv.encode(key, value)
        }
    }

    /**
     * get string
     *
     * @param key
     */
    fun getString(key: String, defaultValue: String = ""): String = MMKV.defaultMMKV().decodeString(key, defaultValue)

    fun setParcelable(key: String, value: Parcelable) {
        MMKV.defaultMMKV().encode(key, value)
    }
    fun <T : Parcelable?> getParcelable(key: String, tClass: Class<T>): T? = MMKV.defaultMMKV().decodeParcelable(key, tClass)
}

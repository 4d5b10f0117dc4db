package com.dorvonix.base.xapi

/**
 * Envelope of the SDK/ad-config backend (app.network.client.ApiService); code 200 means success.
 */
data class XApiResult<T>(
    val code: Int,
    val data: T?
)

package com.norretia.video.laikan.util

import com.norretia.video.laikan.bean.base.WmResultData

/**
 * Runs one request of WmRemoteDataSource; a failure on the way (no network, timeout, a body that
 * does not parse) comes back as WmResultData.Error instead of being thrown.
 */
suspend fun <T : Any> safeApiCall(call: suspend () -> WmResultData<T>): WmResultData<T> {
    return try {
        call()
    } catch (e: Exception) {
        WmResultData.Error(e)
    }
}

/*
 * Wraps a server reply; apiData returns data only when code is 10000.
 */
package com.norretia.video.laikan.api

data class WmHsApiResult<T>(val code: Int,val message: String,var data: T?){

    fun apiData(): T {
        if (code != 10000) {
            throw WmApiException(code, message)
        }

        return data as T
    }
}

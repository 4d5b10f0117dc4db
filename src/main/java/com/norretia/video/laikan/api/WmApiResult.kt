/*
 * Wraps a response from the gj_app/ endpoints. apiData returns data only when code is 200 and
 * otherwise throws WmApiException.
 */
package com.norretia.video.laikan.api

data class WmApiResult<T> (

    val code: Int,
    val message: String,
    var data: T
){
    fun apiData(): T? {
        if (code == 200) {
            return data
        }
        throw WmApiException(code, this.message)
    }
}

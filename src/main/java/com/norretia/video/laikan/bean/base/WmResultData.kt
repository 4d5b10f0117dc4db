/*
 * Sealed result type where Success carries data, while Error, ErrorMessage and IsSuccess are typed
 * Nothing, so covariance lets each stand in for any WmResultData<T>.
 */
package com.norretia.video.laikan.bean.base

sealed class WmResultData<out T> {
    data class Success<out T>(val data: T) : WmResultData<T>()
    data class Error(val exception: Exception) : WmResultData<Nothing>()
    data class ErrorMessage(val message: String) : WmResultData<Nothing>()
    data class IsSuccess(val isSuccess: Boolean) : WmResultData<Nothing>()

    /**
     * The when needs no else because the class is sealed; ErrorMessage prints its bare message,
     * unlike the bracketed forms of the rest.
     */
    override fun toString(): String {
        return when (this) {
            is IsSuccess -> "IsSuccess[isSuccess=$isSuccess]"
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is ErrorMessage -> message
        }
    }
}

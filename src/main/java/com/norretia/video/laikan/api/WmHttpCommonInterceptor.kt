/*
 * Adds a fixed header map to each request before passing it down the OkHttp chain, and returns the
 * response unchanged. HeaderUtils builds the modified request.
 */
package com.norretia.video.laikan.api

import android.os.Build
import androidx.annotation.RequiresApi
import app.network.client.HeaderUtils

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class WmHttpCommonInterceptor( private val headMap: Map<String, Any>?) : Interceptor {

    companion object {
        private const val TAG = "okhttp"
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()


        // If headMap is null, the !! throws NullPointerException on the first request.
        val requestBuilder = HeaderUtils.addHeaders(request, headMap!!)

        val response = chain.proceed(requestBuilder.build())

        return response
    }
}

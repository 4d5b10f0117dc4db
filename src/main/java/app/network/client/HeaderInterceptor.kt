/*
 * Interceptor that uses HeaderUtils to stamp a fixed header map onto every outgoing request before
 * passing it down the chain. The map is captured at construction.
 */
package app.network.client

import android.os.Build
import androidx.annotation.RequiresApi
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(private val headers: Map<String, Any>) : Interceptor {

    @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = HeaderUtils.addHeaders(
            chain.request(),
            headers
        )
        return chain.proceed(builder.build())
    }

}

/*
 * Shared setup for Retrofit services. createService builds a fresh OkHttp client and Retrofit
 * instance on every call, with Gson conversion and a base URL taken from HostProvider. In the
 * client, the header interceptor runs first. Next comes an HTTP logger whose detail follows a
 * stored debug flag, and then an interceptor that re-buffers the response body. Subclasses then
 * add their own settings through configureClient, just before the client is built.
 */
package app.network.client

import android.annotation.SuppressLint
import com.dorvonix.base.utils.XMmkvUtils
import java.util.HashMap
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseClient {

    abstract fun configureClient(builder: OkHttpClient.Builder)

    /**
     * The headers are read once in each createClient call, so an override's values are fixed into
     * that client.
     */
    open fun getHeaders(): Map<String, Any> { // 提供默认实现
        return HashMap()
    }

    fun <S> createService(serviceClass: Class<S>, hostType: Int): S {
        val retrofit = Retrofit.Builder()
            .client(createClient())
            .addConverterFactory(
                GsonConverterFactory.create()
            )
            .baseUrl(HostProvider.getHost(hostType))
            .build()
        return retrofit.create(serviceClass)
    }

    fun createClient(): OkHttpClient {
        val builder = okhttp3.OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        with(XMmkvUtils.getBoolean("app_is_log_debug",false)) {
            if (this) {
                logging.setLevel(HttpLoggingInterceptor.Level.BODY)
            } else {
                logging.setLevel(HttpLoggingInterceptor.Level.BASIC)
            }
        }

        builder
            .addInterceptor(HeaderInterceptor(getHeaders()))
            .addInterceptor(logging)
            .addInterceptor(loggingInterceptor)
            .connectTimeout(5, java.util.concurrent.TimeUnit.SECONDS)
            .readTimeout(5, java.util.concurrent.TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)

        // This runs after the defaults, so subclass settings such as the cookie jar are applied
        // last.
        configureClient(builder)
        return builder.build()
    }


    @SuppressLint("BinaryOperationInTimber")
    private val loggingInterceptor: Interceptor = Interceptor { chain: Interceptor.Chain ->
        val request: Request = chain.request()
        val t1 = System.nanoTime()
        val response: Response = chain.proceed(chain.request())
        val t2 = System.nanoTime()
        val responseBody: ResponseBody? = response.body
        val mediaType: MediaType? = responseBody?.contentType()
        // string() reads the whole body and closes it. A new body is therefore built from the text
        // so later readers still get content.
        val content: String? = responseBody?.string()
        val bodyCopy: ResponseBody? = content?.toResponseBody(mediaType)
        response.newBuilder().body(bodyCopy).build()
    }


}

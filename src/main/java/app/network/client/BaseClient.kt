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
import u9dd9u8836u9f98u7c72u9f98u77e1u9f15u9f47.u7c3eu9f47u7675

abstract class BaseClient {

    abstract fun configureClient(builder: OkHttpClient.Builder)

    open fun getHeaders(): Map<String, Any> { // 提供默认实现
        return HashMap()
    }

    /**
     * Builds a fresh OkHttp client and service on each call; the base URL comes from the host
     * type.
     */
    fun <S> createService(serviceClass: Class<S>, hostType: Int): S {
        val retrofit = u7c3eu9f47u7675.u9b1au9b1au9dd9u8c9cu7c72()
            .竈爩(createClient())
            .蠶鱅鼕(
                u9dd9u8836u9f98u7c72u9f98u77e1u9f15u9f47.u9b1au7ac8u9f47u7ac8u77e1u7cf4.u8836u9c45u9f15.u8836u9c45u9f15.蠶鱅鼕()
            )
            .鬚鬚鷙貜籲(HostProvider.getHost(hostType))
            .貜齇蠶癵鼕蠶籲龘()
        return retrofit.鬚鬚鷙貜籲(serviceClass)
    }

    fun createClient(): OkHttpClient {
        val builder = okhttp3.OkHttpClient.Builder()
        val logging = u7229u98b1.u9b1au9b1au9dd9u8c9cu7c72.u8836u9c45u9f15()
        // Logging level is decided once per client; flipping the stored flag needs a new client to
        // take effect.
        with(XMmkvUtils.getBoolean("app_is_log_debug",false)) {
            if (this) {
                logging.鬚鬚鷙貜籲(u7229u98b1.u9b1au9b1au9dd9u8c9cu7c72.u8836u9c45u9f15.u8836u9c45u9f15_2.BODY)
            } else {
                logging.鬚鬚鷙貜籲(u7229u98b1.u9b1au9b1au9dd9u8c9cu7c72.u8836u9c45u9f15.u8836u9c45u9f15_2.BASIC)
            }
        }

        // Interceptor order matters: headers are added first so both loggers see the final
        // request.
        builder
            .addInterceptor(HeaderInterceptor(getHeaders()))
            .addInterceptor(logging)
            .addInterceptor(loggingInterceptor)
            .connectTimeout(5, java.util.concurrent.TimeUnit.SECONDS)
            .readTimeout(5, java.util.concurrent.TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)

        // Subclasses run after the defaults, so they can override any setting above.
        configureClient(builder)
        return builder.build()
    }


    /**
     * Declared below createClient but initialised at construction, before createClient can run.
     */
    @SuppressLint("BinaryOperationInTimber")
    private val loggingInterceptor: Interceptor = Interceptor { chain: Interceptor.Chain ->
        val request: Request = chain.request()
        val t1 = System.nanoTime()
        val response: Response = chain.proceed(chain.request())
        val t2 = System.nanoTime()
        val responseBody: ResponseBody? = response.body
        val mediaType: MediaType? = responseBody?.contentType()
        // string() consumes the body, so a new body is built from the text; large responses are
        // fully buffered in memory.
        val content: String? = responseBody?.string()
        val bodyCopy: ResponseBody? = content?.toResponseBody(mediaType)
        response.newBuilder().body(bodyCopy).build()
    }


}

/*
 * Builds Retrofit services on top of OkHttp clients that add a shared set of headers to every
 * request. getService and getHgService each build a new client through getClient or getHgClient.
 * That client's first interceptor holds a header map that is computed once, when the client is
 * built, so the timestamp and token in it stay fixed for the life of that client. Subclasses
 * finish configuring each builder in handleBuilder, and getHost supplies the base URL for the
 * given host type.
 */
package com.norretia.video.laikan.api

import android.annotation.SuppressLint
import android.util.Log

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.dorvonix.base.utils.XMmkvUtils
import com.norretia.video.laikan.app.CkMyApplication
import com.norretia.video.laikan.util.ChannelUtil
import com.norretia.video.laikan.util.MmkvUtil

import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/*
* retrofit client基类
* */
abstract class WmBaseRetrofitClient {

    companion object {
        // 超时时间(s)
        private const val TIME_OUT = 20
    }

    @SuppressLint("BinaryOperationInTimber")
    private val mLoggingInterceptor: Interceptor = object : Interceptor {
        // Reads the whole body into a string and rebuilds the response with a new body, because an
        // OkHttp body can be consumed only once. If the body is null, the rebuilt response also
        // has a null body.
        override fun intercept(chain: Interceptor.Chain): Response {
            chain.request()
            val t1 = System.nanoTime()
            val response: Response = chain.proceed(chain.request())
            val t2 = System.nanoTime()
            val mediaType: MediaType? = response.body?.contentType()
            val content: String? = response.body?.string()
            return response.newBuilder()
                .body(content?.toResponseBody(mediaType))
                .build()
        }
    }

    private fun getClient(): OkHttpClient {
        val httpClientBuilder = OkHttpClient.Builder()

        // Note: 设置日志级别为BODY, 不能用在线上环境，只能用于调试
        val loggingInterceptor = HttpLoggingInterceptor()
        // The saved flag app_is_log_debug turns on full body logging. Without it, only the request
        // and response lines are logged.
        if (XMmkvUtils.getBoolean("app_is_log_debug", false)) {
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        } else {
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        }
        try {
            // Application interceptors run in the order they are added. Putting the header
            // interceptor first means both loggers see the request with its headers already
            // attached.
            httpClientBuilder//  手动注入header
                .addInterceptor(
                    WmHttpCommonInterceptor(getCommonHeadParams())
                )
                .addInterceptor(loggingInterceptor)
                .addInterceptor(mLoggingInterceptor)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)

            // handleBuilder runs last, so a subclass can add to or override the settings above.
            handleBuilder(httpClientBuilder)
        } catch (e: Exception) {
        }
        return httpClientBuilder.build()
    }


    //统一配置请求header
    open fun getCommonHeadParams(): MutableMap<String, Any> {
        val head: MutableMap<String, Any> = HashMap()

        val s = DeviceUtils.getManufacturer().lowercase(Locale.getDefault());
        val currentTimeMillis = System.currentTimeMillis()
        val fsasfasfsafsf = AppUtils.getAppVersionName();
        val replace = fsasfasfsafsf.replace(".", "")
        // The version name has its dots removed and is parsed as an int, so "1.2.3" becomes 123.
        // Any non-digit character left in the name makes toInt throw.
        val mmm = replace.toInt()


        head.put("brand", s)
        // Milliseconds at the moment the map is built, not at the moment each request is sent.
        head.put("reqtime", currentTimeMillis)
        head.put("reqAppSource", "hgcome")
        head.put("appSource", "hgcome")
        head.put("appVersion", mmm)
        head.put("reqimei", "")

        // A missing token is sent as an empty string.
        var str = MmkvUtil.getString("token")
        if (null == str) str = ""

        head.put("token", str);
        var channel = ChannelUtil.getChannel(CkMyApplication.instance())
        if (null == channel) channel = "";
        head.put("channel", channel);
        // Logs every header except the token.
        Log.e("wey", "${head.filterKeys { it != "token" }}")//请求头日志（不含token）




        return head
    }


    /**
     * A smaller header set for the hg client. It sends appSource hgsp instead of hgcome, plus the
     * token and a numeric version derived the same way as in getCommonHeadParams.
     */
    open fun getHGHeaderParams(): MutableMap<String, Any> {
        Log.e("wey", "into request header")
        val head: MutableMap<String, Any> = HashMap()
        var str = MmkvUtil.getString("token")
        if (null == str) str = ""

        val fsasfasfsafsf = AppUtils.getAppVersionName();
        val replace = fsasfasfsafsf.replace(".", "")
        val mmm = replace.toInt()


        head.put("appSource", "hgsp")
        head.put("token", str);
        head.put("appVersion", mmm);
        return head
    }

    private fun getHgClient(): OkHttpClient {
        val httpClientBuilder = OkHttpClient.Builder()


        val loggingInterceptor = HttpLoggingInterceptor()
        // Always BASIC, with no debug switch.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        httpClientBuilder
            .addInterceptor(
                WmHttpCommonInterceptor(getHGHeaderParams())
            )
            .addInterceptor(loggingInterceptor)
            .addInterceptor(mLoggingInterceptor)
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
        //handle base
        handleBuilder(httpClientBuilder)
        return httpClientBuilder.build()
    }


    /**
     * Each call builds a new client and a new Retrofit instance, which refreshes the headers.
     * Caching the result keeps a single client.
     */
    fun <S> getService(serviceClass: Class<S>, hostType: Int): S {
        return Retrofit.Builder()
            .client(getClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(getHost(hostType))
            .build().create(serviceClass)

    }

    fun <S> getHgService(serviceClass: Class<S>, hostType: Int): S {
        Log.e("wey", "into request userSign5")
        return Retrofit.Builder()
            .client(getHgClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(getHost(hostType))
            .build().create(serviceClass)

    }

    /**
     * Hook applied to both the common client and the hg client.
     */
    abstract fun handleBuilder(httpClientBuilder: OkHttpClient.Builder)

}

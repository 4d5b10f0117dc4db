/*
 * Declares Retrofit endpoints as suspend functions. Each one POSTs a map of parameters and returns
 * an XApiResult that wraps the typed payload. The paths are relative, so they resolve against the
 * base URL that createService chooses by host type.
 */
package app.network.client

import com.dorvonix.base.bean.BJBean
import com.dorvonix.base.bean.DeviceAntianBean
import com.dorvonix.base.bean.YDeviceBlackBean
import com.dorvonix.base.xapi.XApiResult
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    /**
     * Form-encoded calls send each map entry as its own form field, with the value turned into
     * text.
     */
    @FormUrlEncoded
    @POST("launch/channelV1")
    suspend fun launchChannel(@FieldMap payload: Map<String, @JvmSuppressWildcards Any>): XApiResult<BJBean>

    @FormUrlEncoded
    @POST("device/antian")
    suspend fun getDeviceAntian(@FieldMap payload: Map<String, @JvmSuppressWildcards Any>): XApiResult<DeviceAntianBean>

    @POST("track/adx/meta")
    suspend fun trackAdxMeta(@Body payload: Map<String, @JvmSuppressWildcards Any>): XApiResult<YDeviceBlackBean>

    @FormUrlEncoded
    @POST("zero/v1/luck/load")
    suspend fun loadZeroLuck(@FieldMap payload: Map<String, @JvmSuppressWildcards Any>): XApiResult<String>

    @POST("track/register")
    suspend fun trackRegister(@Body payload: Map<String, @JvmSuppressWildcards Any>): XApiResult<Any>
}

package app.network.client

import com.dorvonix.base.bean.BJBean
import com.dorvonix.base.bean.DeviceAntianBean
import com.dorvonix.base.bean.YDeviceBlackBean
import com.dorvonix.base.xapi.XApiResult
import u9dd9u8836u9f98u7c72u9f98u77e1u9f15u9f47.u7cf4u7c72u8c9cu9c45u9c45u7ac8u8836.u7ac8u7229_2
import u9dd9u8836u9f98u7c72u9f98u77e1u9f15u9f47.u7cf4u7c72u8c9cu9c45u9c45u7ac8u8836.u7c3eu9f47u7675
import u9dd9u8836u9f98u7c72u9f98u77e1u9f15u9f47.u7cf4u7c72u8c9cu9c45u9c45u7ac8u8836.u8836u9c45u9f15
import u9dd9u8836u9f98u7c72u9f98u77e1u9f15u9f47.u7cf4u7c72u8c9cu9c45u9c45u7ac8u8836.u9dd9u8836u9f98u7c72u9f98u77e1u9f15u9f47_2

/**
 * Endpoint paths are relative to the base URL chosen by host type when the service is created.
 */
interface ApiService {

    /**
     * Map entries are sent as individual parameters; wildcard suppression keeps the Java signature
     * as Map<String, Object> for the reflective converter.
     */
    @u7ac8u7229_2("launch/channelV1")
    suspend fun launchChannel(@u7c3eu9f47u7675 payload: Map<String, @JvmSuppressWildcards Any>): XApiResult<BJBean>

    @u7ac8u7229_2("device/antian")
    suspend fun getDeviceAntian(@u7c3eu9f47u7675 payload: Map<String, @JvmSuppressWildcards Any>): XApiResult<DeviceAntianBean>

    /**
     * Tracking endpoints use a different request annotation and parameter annotation from the
     * launch and device calls.
     */
    @u9dd9u8836u9f98u7c72u9f98u77e1u9f15u9f47_2("track/adx/meta")
    suspend fun trackAdxMeta(@u8836u9c45u9f15 payload: Map<String, @JvmSuppressWildcards Any>): XApiResult<YDeviceBlackBean>

    @u7ac8u7229_2("zero/v1/luck/load")
    suspend fun loadZeroLuck(@u7c3eu9f47u7675 payload: Map<String, @JvmSuppressWildcards Any>): XApiResult<String>

    /**
     * Result type is Any, so the response body content is not read into a typed bean.
     */
    @u9dd9u8836u9f98u7c72u9f98u77e1u9f15u9f47_2("track/register")
    suspend fun trackRegister(@u8836u9c45u9f15 payload: Map<String, @JvmSuppressWildcards Any>): XApiResult<Any>
}

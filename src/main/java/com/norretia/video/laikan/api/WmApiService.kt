/*
 * Declares the app's suspend Retrofit calls, all POST. Each call returns the raw response wrapper,
 * and the caller unwraps it. The gj_app/ calls take typed bean bodies, while the user/ calls take
 * untyped map bodies or no body at all. Six calls also send encryptedKey, sign, requestId and
 * timestamp headers. The caller must compute these values before the call, and Retrofit sends them
 * as given. Nothing here checks the code field, so an error reply only surfaces once apiData is
 * called.
 */
package com.norretia.video.laikan.api

import com.norretia.video.laikan.bean.WithDrawRecordsBean
import com.norretia.video.laikan.bean.WmAgreementConfig
import com.norretia.video.laikan.bean.WmFeedbackBean
import com.norretia.video.laikan.bean.WmUpdateBean
import com.norretia.video.laikan.bean.WmUpdateRequest
import com.norretia.video.laikan.bean.WxLoginBean
import com.norretia.video.laikan.bean.hgBean.BarrageLibraryBean
import com.norretia.video.laikan.bean.hgBean.DailyTaskBean
import com.norretia.video.laikan.bean.hgBean.DoCashBean
import com.norretia.video.laikan.bean.hgBean.DoSignBean
import com.norretia.video.laikan.bean.hgBean.DoneTaskBean
import com.norretia.video.laikan.bean.hgBean.TokenBean
import com.norretia.video.laikan.bean.hgBean.UserAccountBean
import com.norretia.video.laikan.bean.hgBean.UserSignMessageBean
import com.norretia.video.laikan.bean.hgBean.WeChatLoginBean
import com.norretia.video.laikan.bean.hgBean.WithDrawLimitBean
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit endpoints; gj_app/ paths return WmApiResult and user/ paths return HgApiResult, so
 * unwrap each with its own apiData rule. Retrofit refuses wildcard parameter types, so the map
 * bodies keep Map<String, Object> in Java.
 */
@JvmSuppressWildcards
interface WmApiService {
    /**
     * Paths are relative and resolve against the base URL the Retrofit instance was built with.
     * That URL must end with a slash, as the getHost default does, so the gj_app/ segment is
     * appended rather than replacing the last segment.
     */
    @POST("gj_app/v1/configInfo/list.json")
    suspend fun getUpdate(@Body body: WmUpdateRequest): WmApiResult<WmUpdateBean>

    /**
     * The feedback bean is the whole request body. Success is judged only by code 200 in
     * WmApiResult.apiData, which throws WmApiException with the server message otherwise.
     */
    @POST("gj_app/v1/feedback/add.json")
    suspend fun getFeedResult(@Body requestBody: WmFeedbackBean): WmApiResult<String>

    /**
     * No body is sent. The data type is itself nullable, so apiData can return null as well as an
     * empty list, and callers must handle both.
     */
    @POST("gj_app/v1/protocol/config/getConfig.json")
    suspend fun getAgreementConfig(): WmApiResult<List< WmAgreementConfig>?>

    //wx登录
    @POST("user/v1/bindWx")
    suspend fun getWxLogin(@Body body: Map<String, Any?>,@Header("encryptedKey")encryptedKey: String, @Header("sign")sign: String, @Header("requestId")requestId: String,
                           @Header("timestamp")timestamp: Long): HgApiResult<WxLoginBean>
    //支付宝登录
    @POST("user/v1/bindZfb")
    suspend fun getAlipayLogin(@Body body: Map<String, Any?>,@Header("encryptedKey")encryptedKey: String, @Header("sign")sign: String, @Header("requestId")requestId: String,
                                        @Header("timestamp")timestamp: Long): HgApiResult<Boolean>

    //风控检测
    @POST("user/v1/risk/device")
    suspend fun getRiskDevice(@Body body: Map<String, Any?>): HgApiResult<Boolean?>

    /**
     * Like the other user/ calls, the result is unwrapped with HgApiResult.apiData. A 501 reply
     * here therefore also starts SplashActivity before the exception reaches the caller.
     */
    @POST("user//v1/step/getBarrageLibrary")
    suspend fun getBarrageLibrary(@Body body: Map<String, Any?>): HgApiResult<BarrageLibraryBean>
    ///用weixin登录
    @POST("user/v1/loginByWx")
    suspend fun loginByWx(@Body body: Map<String, Any?>): HgApiResult<WeChatLoginBean>

    ///使用id登录
    @POST("user/v1/loginById")
    suspend fun getToken(@Body body: Map<String, Any>): HgApiResult<TokenBean>

    //查询用户现金余额
    @POST("user/v1/account/getUserAccount")
    suspend fun getUserAccount(): HgApiResult<UserAccountBean>

    //检测登陆是否过期
    @POST("user/v1/token")
    suspend fun checkToken(): HgApiResult<String>

    //金币提现
    @POST("user/v1/withdrawal/doCash")
    suspend fun doCash(@Body body: Map<String, Any?>,@Header("encryptedKey")encryptedKey: String, @Header("sign")sign: String, @Header("requestId")requestId: String,
                       @Header("timestamp")timestamp: Long): HgApiResult<DoCashBean>

    //获取用户当天提现次数
    @POST("user/v1/withdrawal/numberOfLimit")
    suspend fun getWithdrawLimit(): HgApiResult<WithDrawLimitBean>

    //获取提现界面签到记录
    @POST("user//v1/task/getSignRewardList")
    suspend fun getUserSignMessage(): HgApiResult<UserSignMessageBean>

    //获取提现功能每日任务
    @POST("user//v1/task/daily")
    suspend fun getDailyTask(): HgApiResult<DailyTaskBean>

    //执行签到功能
    @POST("user//v1/task/doSign")
    suspend fun doSign(@Body body: Map<String, Any?>,@Header("encryptedKey")encryptedKey: String, @Header("sign")sign: String, @Header("requestId")requestId: String,
                       @Header("timestamp")timestamp: Long): HgApiResult<DoSignBean>

    //获取提现记录
    @POST("user/v1/withdrawal/list")
    suspend fun getWithDrawList(@Body body: Map<String, Any?>,@Header("encryptedKey")encryptedKey: String, @Header("sign")sign: String, @Header("requestId")requestId: String,
                               @Header("timestamp")timestamp: Long): HgApiResult<List<WithDrawRecordsBean>>

    //用户签到奖励记录
    @POST("user/v1/task/done")
    suspend fun getDoneTask(@Body body: Map<String, Any?>,@Header("encryptedKey")encryptedKey: String, @Header("sign")sign: String, @Header("requestId")requestId: String,
                            @Header("timestamp")timestamp: Long): HgApiResult<DoneTaskBean>


}

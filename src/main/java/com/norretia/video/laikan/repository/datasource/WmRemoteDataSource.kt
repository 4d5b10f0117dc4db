/*
 * Turns each backend call the app makes into a WmResultData that callers can branch on. Most
 * public entry points hand a request function to safeApiCall; that function builds a new
 * WmRetrofitClient(2), calls one service method and maps the response code to Success,
 * ErrorMessage, Error or IsSuccess. The cash, sign-in, task-done, Alipay and WeChat binding and
 * withdrawal-list requests are signed. Each signed request joins the endpoint path,
 * SignUtils.sort(params), a random noise value and the current millisecond timestamp, and sends
 * the resulting pair with the noise and timestamp. Most handlers treat code 501 by calling
 * goToSplash and still return an Error, and nothing is kept between calls.
 */
package com.norretia.video.laikan.repository.datasource

import android.content.Intent
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.norretia.video.laikan.api.WmRetrofitClient
import com.norretia.video.laikan.app.CkMyApplication
import com.norretia.video.laikan.bean.WithDrawRecordsBean
import com.norretia.video.laikan.bean.WmFeedbackBean
import com.norretia.video.laikan.bean.WmUpdateBean
import com.norretia.video.laikan.bean.WmUpdateRequest
import com.norretia.video.laikan.bean.WxLoginBean
import com.norretia.video.laikan.bean.base.WmResultData
import com.norretia.video.laikan.bean.hgBean.BarrageLibraryBean
import com.norretia.video.laikan.bean.hgBean.DailyTaskBean
import com.norretia.video.laikan.bean.hgBean.DoCashBean
import com.norretia.video.laikan.bean.hgBean.DoSignBean
import com.norretia.video.laikan.bean.hgBean.DoneTaskBean
import com.norretia.video.laikan.bean.hgBean.UserAccountBean
import com.norretia.video.laikan.bean.hgBean.UserSignMessageBean
import com.norretia.video.laikan.bean.hgBean.WeChatLoginBean
import com.norretia.video.laikan.bean.hgBean.WithDrawLimitBean
import com.norretia.video.laikan.ui.splash.SplashActivity
import com.norretia.video.laikan.util.NumberUtils
import com.norretia.video.laikan.util.SignUtils
import com.norretia.video.laikan.util.safeApiCall
import java.io.IOException

/**
 * Has no fields, so a call never depends on an earlier one; each request makes its own
 * WmRetrofitClient(2) before calling the service.
 */
class WmRemoteDataSource {

    suspend fun doCash(params: Map<String, Any>): WmResultData<DoCashBean> {
        return safeApiCall { requestDoCash(params) }
    }

    /**
     * Signed request: the same params map goes into the signature string and into the service
     * call, so changing one without the other makes the signature describe different data than was
     * sent.
     */
    private suspend fun requestDoCash(params: Map<String, Any>): WmResultData<DoCashBean> {
        // Noise and timestamp are each computed once and used twice, inside the signed string and
        // as separate arguments, so the receiver gets the exact values the signature was built
        // from.
        val noise = NumberUtils.randomNum(10000, 99999).toString()
        val timeStamp = System.currentTimeMillis()
        // The string is built in a fixed order: path, sorted params, noise, timestamp. For noise
        // 12345 it is "/user/v1/withdrawal/doCash" plus the sort output plus "12345" plus the
        // millis. Reordering the parts or editing the path yields a different pair.
        val sign = SignUtils.getSignPair("/user/v1/withdrawal/doCash" + SignUtils.sort(params) + noise + timeStamp)
        // The pair's first and second values are passed in that order, next to the noise and
        // timestamp used to build them.
        val loginResult = WmRetrofitClient(2).service.doCash(params, sign.first, sign.second, noise, timeStamp)
        return when (loginResult.code) {
            200 -> WmResultData.Success(loginResult.data)
            // Code 5003 returns the server's own message as ErrorMessage, so a caller can show it
            // as text rather than treat it as an exception.
            5003 -> WmResultData.ErrorMessage(loginResult.message)
            // On 501 the splash screen is started before the Error is returned, so navigation
            // happens as a side effect of the request itself.
            501 -> {
                goToSplash()
                WmResultData.Error(IOException("${loginResult.message}"))
            }
            else -> WmResultData.Error(IOException("${loginResult.message}"))
        }
    }

    /**
     * Wraps the public checkToken in safeApiCall. checkToken can also be called directly, without
     * the wrapper.
     */
    suspend fun checkWxToken(): WmResultData<String> {
        return safeApiCall { checkToken() }
    }


    suspend fun getUserSignMessage(): WmResultData<UserSignMessageBean> {
        return safeApiCall {
            // Logs at error level under the tag "dev" on every call, before the request is made.
            Log.e("dev","into request userSign3")
            requestUserSignMessage()
        }
    }


    suspend fun feedback(bean: WmFeedbackBean): WmResultData<String> {
        return safeApiCall { requestFeedback(bean) }
    }


    suspend fun getDailyTask(): WmResultData<DailyTaskBean> {
        return safeApiCall { requestDailyTask() }
    }

    /**
     * Unsigned request with no parameters. Only 200 and 501 get their own handling; any other code
     * becomes an Error carrying the server message.
     */
    private suspend fun requestDailyTask(): WmResultData<DailyTaskBean> {
        val loginResult = WmRetrofitClient(2).service.getDailyTask()
        return when (loginResult.code) {
            200 -> WmResultData.Success(loginResult.data)
            501 -> {
                goToSplash()
                WmResultData.Error(IOException("${loginResult.message}"))
            }
            else -> WmResultData.Error(IOException("${loginResult.message}"))
        }
    }

    /**
     * The result is a yes/no flag, not data. On 200 it carries the server's success field; any
     * other code, 501 included, gives IsSuccess(false) and does not open the splash screen.
     */
    suspend fun checkToken(): WmResultData<String> {
        val loginResult = WmRetrofitClient(2).service.checkToken()
        return when (loginResult.code) {
            200 -> WmResultData.IsSuccess(loginResult.success)
            else -> WmResultData.IsSuccess(false)
        }
    }



    /**
     * Sends the feedback bean as it is, unsigned. Success carries the server's data string.
     */
    private suspend fun requestFeedback(bean: WmFeedbackBean): WmResultData<String> {
        val loginResult = WmRetrofitClient(2).service.getFeedResult(bean)
        return when (loginResult.code) {
            200 -> WmResultData.Success(loginResult.data)
            501 -> {
                goToSplash()
                WmResultData.Error(IOException("${loginResult.message}"))
            }
            else -> WmResultData.Error(IOException("${loginResult.message}"))
        }
    }


    private suspend fun requestUserSignMessage(): WmResultData<UserSignMessageBean> {
        Log.e("dev","into request userSign4")
        val loginResult = WmRetrofitClient(2).service.getUserSignMessage()
        // Logs the raw response code before it is mapped, under the same "dev" tag.
        Log.e("dev","code = ${loginResult.code}")
        return when (loginResult.code) {
            200 -> WmResultData.Success(loginResult.data)
            501 -> {
                goToSplash()
                WmResultData.Error(IOException("${loginResult.message}"))
            }
            else -> WmResultData.Error(IOException("${loginResult.message}"))
        }
    }


    suspend fun loginByWechat(params: Map<String, Any>): WmResultData<WeChatLoginBean> {
        return safeApiCall { loginByWx(params) }
    }

    /**
     * Unlike the other handlers, 501 here does not call goToSplash; it returns ErrorMessage("501")
     * so the caller decides what to do.
     */
    private suspend fun loginByWx(params: Map<String, Any>): WmResultData<WeChatLoginBean> {
        val loginResult =
            WmRetrofitClient(2).service.loginByWx(params)
        return when (loginResult.code) {
            200 -> WmResultData.Success(loginResult.data)
            501 -> WmResultData.ErrorMessage("501")
            // 5000 and 5002 map to fixed Chinese texts, meaning the user was rejected by risk
            // control and the user is disabled. Any other unhandled code becomes an Error whose
            // text starts with "Failed to ".
            5000 -> WmResultData.ErrorMessage("该用户已被风控拒绝")
            5002 -> WmResultData.ErrorMessage("该用户已被禁用")
            else -> WmResultData.Error(IOException("Failed to ${loginResult.message}"))
        }
    }

    suspend fun getAlipayLogin(params: Map<String, Any>): WmResultData<Boolean> {
        return safeApiCall { alipayLogin(params) }
    }

    /**
     * Public and signed with the "/user/v1/bindZfb" path. Code -1 becomes ErrorMessage("-1"),
     * passing the code itself as the text for the caller to match.
     */
    suspend fun alipayLogin(params: Map<String, Any>): WmResultData<Boolean> {
        val noise = NumberUtils.randomNum(10000, 99999).toString()
        val timeStamp = System.currentTimeMillis()
        val sign =
            SignUtils.getSignPair(
                "/user/v1/bindZfb" +
                        SignUtils.sort(params) + noise + timeStamp
            )
        val loginResult =
            WmRetrofitClient(2).service.getAlipayLogin(
                params, sign.first, sign.second, noise, timeStamp
            )
        return when (loginResult.code) {
            200 -> WmResultData.Success(loginResult.data)
            501 -> {
                goToSplash()
                WmResultData.Error(IOException("${loginResult.message}"))
            }
            -1 -> WmResultData.ErrorMessage("-1")
            else -> WmResultData.Error(IOException("${loginResult.message}"))
        }
    }

    suspend fun getWxLogin(params: Map<String, Any>): WmResultData<WxLoginBean> {
        return safeApiCall { wxLogin(params) }
    }

    suspend fun getWithDrawList(params: Map<String, Any>): WmResultData<List<WithDrawRecordsBean>> {
        return safeApiCall { withDrawList(params) }
    }

    suspend fun getWithdrawLimit(): WmResultData<WithDrawLimitBean> {
        return safeApiCall { withdrawLimit() }
    }

    /**
     * Unsigned request. Besides 200 and 501, code -1 is passed on as ErrorMessage("-1").
     */
    suspend fun withdrawLimit(): WmResultData<WithDrawLimitBean> {
        val loginResult =
            WmRetrofitClient(2).service.getWithdrawLimit()
        return when (loginResult.code) {
            200 -> WmResultData.Success(loginResult.data)
            501 -> {
                goToSplash()
                WmResultData.Error(IOException("${loginResult.message}"))
            }
            -1 -> WmResultData.ErrorMessage("-1")
            else -> WmResultData.Error(IOException("${loginResult.message}"))
        }
    }

    suspend fun getTakeDone(params: Map<String, Any>): WmResultData<DoneTaskBean> {
        return safeApiCall { takeDone(params) }
    }


    /**
     * Same signing steps as the other signed calls, using the "/user/v1/task/done" path.
     */
    suspend fun takeDone(params: Map<String, Any>): WmResultData<DoneTaskBean> {
        val noise = NumberUtils.randomNum(10000, 99999).toString()
        val timeStamp = System.currentTimeMillis()
        val sign =
            SignUtils.getSignPair(
                "/user/v1/task/done" +
                        SignUtils.sort(params) + noise + timeStamp
            )
        val loginResult =
            WmRetrofitClient(2).service.getDoneTask(
                params, sign.first, sign.second, noise, timeStamp
            )
        return when (loginResult.code) {
            200 -> WmResultData.Success(loginResult.data)
            501 -> {
                goToSplash()
                WmResultData.Error(IOException("${loginResult.message}"))
            }
            -1 -> WmResultData.ErrorMessage("-1")
            else -> WmResultData.Error(IOException("${loginResult.message}"))
        }
    }

    suspend fun doSign(params: Map<String, Any>): WmResultData<DoSignBean> {
        return safeApiCall { requestDoSign(params) }
    }


    /**
     * Signed with the "/user/v1/task/doSign" path. Unlike takeDone it has no -1 branch, so -1
     * falls into the generic Error.
     */
    private suspend fun requestDoSign(params: Map<String, Any>): WmResultData<DoSignBean> {
        val noise = NumberUtils.randomNum(10000, 99999).toString()
        val timeStamp = System.currentTimeMillis()
        val sign = SignUtils.getSignPair(
            "/user/v1/task/doSign" + SignUtils.sort(
                params
            ) + noise + timeStamp
        )
        val loginResult = WmRetrofitClient(2).service.doSign(
            params,
            sign.first,
            sign.second,
            noise,
            timeStamp
        )
        return when (loginResult.code) {
            200 -> WmResultData.Success(loginResult.data)
            501 -> {
                goToSplash()
                WmResultData.Error(IOException("${loginResult.message}"))
            }
            else -> WmResultData.Error(IOException("${loginResult.message}"))
        }
    }

    suspend fun getUserAccount(): WmResultData<UserAccountBean> {
        return safeApiCall { userAccount() }
    }


    /**
     * Signed with "/user/v1/bindWx". Unlike most handlers, unmatched codes end up as ErrorMessage
     * with the server text instead of an Error.
     */
    suspend fun wxLogin(params: Map<String, Any>): WmResultData<WxLoginBean> {
        val noise = NumberUtils.randomNum(10000, 99999).toString()
        val timeStamp = System.currentTimeMillis()
        val sign =
            SignUtils.getSignPair(
                "/user/v1/bindWx" +
                        SignUtils.sort(params) + noise + timeStamp
            )
        val loginResult =
            WmRetrofitClient(2).service.getWxLogin(
                params, sign.first, sign.second, noise, timeStamp
            )
        return when (loginResult.code) {
            200 -> WmResultData.Success(loginResult.data)
            -1 -> WmResultData.ErrorMessage("-1")
            // 5003 and the else branch both return the server message; they differ only in that
            // 5003 is matched explicitly.
            5003 -> WmResultData.ErrorMessage(loginResult.message)
            501 -> {
                goToSplash()
                WmResultData.Error(IOException("${loginResult.message}"))
            }
            else -> WmResultData.ErrorMessage(loginResult.message)
        }
    }

    /**
     * Signed with the "/user/v1/withdrawal/list" path. A successful result is always a list
     * object, even when the server sends no records.
     */
    suspend fun withDrawList(params: Map<String, Any>): WmResultData<List<WithDrawRecordsBean>> {
        val noise = NumberUtils.randomNum(10000, 99999).toString()
        val timeStamp = System.currentTimeMillis()
        val sign = SignUtils.getSignPair(
            "/user/v1/withdrawal/list" + SignUtils.sort(params) + noise + timeStamp
        )
        val loginResult =
            WmRetrofitClient(2).service.getWithDrawList(
                params,
                sign.first, sign.second, noise, timeStamp
            )
        // Logs the server message at error level before the code is checked.
        Log.e("getWithDrawList",loginResult.message)
        return when (loginResult.code) {
            200 -> {
                // A null or empty list on 200 is replaced by a new empty ArrayList and returned at
                // once. Callers then get Success with zero records instead of a null.
                if (loginResult.data == null || loginResult.data.isEmpty()) {
                    return WmResultData.Success(ArrayList())
                }
                WmResultData.Success(loginResult.data)
            }
            -1 -> WmResultData.ErrorMessage("-1")
            501 -> {
                goToSplash()
                WmResultData.Error(IOException("${loginResult.message}"))
            }
            else -> WmResultData.Error(IOException("${loginResult.message}"))
        }
    }


    /**
     * Unsigned request with no parameters. It handles 200, 501 and -1 the same way as
     * withdrawLimit.
     */
    suspend fun userAccount(): WmResultData<UserAccountBean> {
        val loginResult =
            WmRetrofitClient(2).service.getUserAccount()
        return when (loginResult.code) {
            200 -> WmResultData.Success(loginResult.data)
            501 -> {
                goToSplash()
                WmResultData.Error(IOException("${loginResult.message}"))
            }
            -1 -> WmResultData.ErrorMessage("-1")
            else -> WmResultData.Error(IOException("${loginResult.message}"))
        }
    }

    /**
     * Takes a request object instead of a map and passes it on unsigned through updateStatu.
     */
    suspend fun getUpdateStatu(params: WmUpdateRequest): WmResultData<WmUpdateBean> {
        return safeApiCall { updateStatu(params) }
    }

    suspend fun getBarrageLibrary(params: Map<String, Any>): WmResultData<BarrageLibraryBean> {
        return safeApiCall { requestBarrageLibrary(params) }
    }

    /**
     * The params map is sent unsigned, so no noise or timestamp is added.
     */
    private suspend fun requestBarrageLibrary(params: Map<String, Any>): WmResultData<BarrageLibraryBean> {
        val loginResult = WmRetrofitClient(2).service.getBarrageLibrary(params)
        return when (loginResult.code) {
            200 -> WmResultData.Success(loginResult.data)
            501 -> {
                goToSplash()
                WmResultData.Error(IOException("${loginResult.message}"))
            }
            else -> WmResultData.Error(IOException("${loginResult.message}"))
        }
    }

    /**
     * Maps only 200 and 501 specially; any other code becomes an Error with the server message.
     */
    private suspend fun updateStatu(params: WmUpdateRequest): WmResultData<WmUpdateBean> {
        val loginResult =
            WmRetrofitClient(2).service.getUpdate(params)
        return when (loginResult.code) {
            200 -> WmResultData.Success(loginResult.data)
            501 -> {
                goToSplash()
                WmResultData.Error(IOException("${loginResult.message}"))
            }
            else -> WmResultData.Error(IOException("${loginResult.message}"))
        }
    }

    // Sends the user back to the splash screen when the server answers 501
    fun goToSplash() {
        // Builds the Intent from the application context, not an activity, so any request handler
        // can call it without an activity reference.
        ActivityUtils.startActivity(
            Intent(
                CkMyApplication.getContext(),
                SplashActivity::class.java
            )
        )
    }
}

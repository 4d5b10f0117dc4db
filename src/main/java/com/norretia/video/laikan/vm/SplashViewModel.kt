/*
 * Runs the splash screen's session checks and WeChat login. It exposes LiveData for a cached token
 * and a token-validity flag, and checkToken refreshes that flag from the repository's auth-code
 * fetch. requestLogin builds a request map from a fingerprint, the device id and the oaid, and
 * passes it to loginByWx. loginByWx publishes the login data, records the user id and reports the
 * bind to analytics. Each request runs through launchUI, and LiveData is assigned only after the
 * Dispatchers.IO call returns.
 */
package com.norretia.video.laikan.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.norretia.video.laikan.bean.base.WmResultData
import com.norretia.video.laikan.bean.hgBean.WeChatLoginBean
import com.norretia.video.laikan.util.MmkvUtil
import com.norretia.video.laikan.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.LogUtils
import app.prefs.core.common.TypedConstant
import app.feature.core.analytics.TrackHelper
import app.data.repository.WeChatLoginRepository
import app.di.viewmodel.AnalyticsReporter
import app.listener.StringCallback
import app.listener.StringConsumer
import app.feature.core.listener.getDeviceId
import app.feature.core.listener.getOaid
import app.core.util.PushManager
import com.blankj.utilcode.util.DeviceUtils

class SplashViewModel(private val wmSplashRepository: WeChatLoginRepository) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()

    /**
     * Seeded from the MMKV key "token", or an empty string when that key is absent.
     */
    val token = MutableLiveData<String>(MmkvUtil.getString("token") ?: "")

    val wxLoginResult = MutableLiveData<WeChatLoginBean?>()

    /**
     * Starts from the persisted "is_valid" flag, which defaults to false, and is overwritten by
     * checkToken.
     */
    val tokenValid = MutableLiveData<Boolean?>(
        TypedConstant.getInstance().getBoolean("is_valid", false)
    )

    fun checkToken(): Job {
        return launchUI {
            val result = withContext(Dispatchers.IO) {
                wmSplashRepository.fetchAuthCode()
            }
            Log.e("wey", "result: ${result}")


            // Only an IsSuccess result can produce true, taken from its isSuccess field. Error,
            // ErrorMessage and any other variant all set false.
            tokenValid.value = when (result) {
                is WmResultData.IsSuccess -> {
                    Log.e("wey", " result is IsSuccess")
                    result.isSuccess
                }

                is WmResultData.Error -> {
                    Log.e("wey", " error: " + result.exception)
                    false
                }

                is WmResultData.ErrorMessage -> {
                    Log.e("wey", " errormessage : " + result.message)
                    false
                }

                else -> {
                    Log.e("wey", " result is Not IsSuccess")
                    false
                }
            }
        }
    }

    //微信登录，成功后记录用户 id 并上报绑定
    private fun loginByWx(map: Map<String, Any>, wxCode: String): Job {
        return launchUI {
            val result = withContext(Dispatchers.IO) {
                wmSplashRepository.loginWithWeChat(map)
            }
            // On Success, the login data is published and the analytics user id is set. A bind is
            // then reported, pairing wxCode with the unique device id. Error and ErrorMessage
            // results show a toast, and IsSuccess is ignored.
            if (result is WmResultData.Success) {
                LogUtils.i("token------" + result.data.userId)
                wxLoginResult.value = result.data
                TrackHelper.updateUserId(result.data.userId)
                LogUtils.i("UniqueDeviceId------" + DeviceUtils.getUniqueDeviceId())
                AnalyticsReporter.trackUserBind(wxCode, "" + DeviceUtils.getUniqueDeviceId())
            } else if (result is WmResultData.Error) {
                Log.e("wey", "exception: " + result.exception)
                ToastUtils.showShort(result.exception.toString())
            } else if (result is WmResultData.ErrorMessage) {
                ToastUtils.showShort(result.message)
            } else if (result is WmResultData.IsSuccess) {
            }
        }
    }


    fun requestLogin(wxCode: String) {
        val map = HashMap<String, Any>()
        val fingerprint: String = PushManager.getBlackBox()
        map["fingerprint"] = fingerprint
        // The map is filled inside the device-id callback, so the login request is sent only once
        // that callback runs.
        getDeviceId(StringConsumer { device ->
            Log.e("wey", "deviceId: $device")
            map["deviceId"] = device


            // The oaid is written only when getOaid's callback runs. The code entry and the
            // loginByWx call follow as soon as getOaid returns, without waiting for that callback.
            getOaid(StringCallback { oaid ->
                map["oaid"] = oaid
                Log.e("wey", "oaid: $oaid")
            })

            map["code"] = wxCode
            loginByWx(map, wxCode)
        })
    }
}

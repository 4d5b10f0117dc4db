/*
 * Holds the state shown on the main screens and fills it from MainRepository. Each fetch method
 * runs one repository call on the IO dispatcher. It then puts a WmResultData.Success payload into
 * its own LiveData, or an Error's exception message into the shared errorMessage. reportReward and
 * reportRewardWithEcpm build a parameter map and send it through fetchHomeAlert, so their results
 * land in doneTask. The tip string, daily box and setting items are kept locally and never touch
 * the network.
 */
package com.norretia.video.laikan.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.WxLoginBean
import com.norretia.video.laikan.bean.base.WmResultData
import com.norretia.video.laikan.bean.hgBean.DailyBoxMsg
import com.norretia.video.laikan.bean.hgBean.DoneTaskBean
import com.norretia.video.laikan.bean.hgBean.PersonalSettingBean
import com.norretia.video.laikan.bean.hgBean.UserAccountBean
import com.norretia.video.laikan.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap
import app.data.repository.MainRepository
import lib.log.core.util.LogUtil
import lib.resource.core.core.ResourceUtil

class MainViewModel(
    private val mainRepository: MainRepository,
    state: SavedStateHandle
) : BaseViewModel() {

    /** 公告内容 */
    var notice = MutableLiveData("")

    /** 任务完成情况 */
    val doneTask = MutableLiveData<DoneTaskBean>()

    /** 用户账户 */
    val userAccount = MutableLiveData<UserAccountBean>()

    /** 微信登录 */
    val wxLogin = MutableLiveData<WxLoginBean>()

    /** 支付宝绑定 */
    val alipayBound = MutableLiveData<Boolean>()

    /**
     * All four fetch methods share this field, so observers see only the latest failure and cannot
     * tell which request caused it.
     */
    val errorMessage = MutableLiveData<String>()  // 保存错误信息

    /** 通知 */
    private var currentTip = ""

    /**
     * currentTip is a plain field, not LiveData, so changing it notifies no observer and readers
     * must call getCurrentTip.
     */
    fun setCurrentTip(tip: String) {
        currentTip = tip
    }

    fun getCurrentTip(): String = currentTip

    var dailyBox = MutableLiveData<DailyBoxMsg>()

    var points = MutableLiveData(0L)

    init {
        // 创建后未被保存
        MutableLiveData(1)
    }

    fun reserved() {
    }

    /**
     * 微信绑定
     */
    fun fetchWeChatBind(params: Map<String, Any>) = launchUI {

        // The repository call runs on the IO dispatcher, but the results below are written with
        // .value, which LiveData accepts only on the main thread.
        val result = withContext(Dispatchers.IO) { mainRepository.getWxLogin(params) }
        LogUtil.log("MainViewModel" + result)
        // Any WmResultData state other than Success or Error is ignored and leaves both wxLogin
        // and errorMessage unchanged.
        when (result) {
            is WmResultData.Success -> wxLogin.value = result.data
            is WmResultData.Error -> {
                Log.e("wey", " message getWeChatBind: ${result.exception.message}")
                errorMessage.value = result.exception.message
            }
            else -> {}
        }
    }

    /**
     * 支付宝绑定
     */
    fun fetchAlipayBind(params: Map<String, Any>) = launchUI {

        // Unlike the WeChat path, this logs the whole result object serialized with Gson.
        val result = withContext(Dispatchers.IO) { mainRepository.getAlipayLogin(params) }
        Log.e("wey", "alipay Task : result = ${Gson().toJson(result)}")
        when (result) {
            is WmResultData.Success -> alipayBound.value = result.data
            is WmResultData.Error -> {
                Log.e("wey", " message getAlipayBind: ${result.exception.message}")
                errorMessage.value = result.exception.message
            }
            else -> {}
        }
    }

    fun fetchUserAccount() = launchUI {
        val result = withContext(Dispatchers.IO) { mainRepository.getUserAccount() }
        LogUtil.log("MainViewModel" + result)
        when (result) {
            is WmResultData.Success -> userAccount.value = result.data
            is WmResultData.Error -> {
                Log.e("wey", " message getUserAccount: ${result.exception.message}")
                errorMessage.value = result.exception.message
            }
            else -> {}
        }
    }

    /**
     * A Success overwrites whatever doneTask held before, while an Error leaves the previous value
     * in place.
     */
    fun fetchHomeAlert(params: Map<String, Any>) = launchUI {
        val result = withContext(Dispatchers.IO) { mainRepository.getHomeAlert(params) }
        Log.e("wey", "done Task : result = ${Gson().toJson(result)}")
        when (result) {
            is WmResultData.Success -> doneTask.value = result.data
            is WmResultData.Error -> {
                Log.e("wey", " message getHomeAlert: ${result.exception.message}")
                errorMessage.value = result.exception.message
            }
            else -> {}
        }
    }

    /**
     * 上报奖励，附带 ecpm
     */
    fun reportRewardWithEcpm(rewardType: String, currentEcpm: String?, type: Int) {
        val map = HashMap<String, Any>()
        map["rewardType"] = rewardType
        // The double-bang throws NullPointerException for a null ecpm before any request starts;
        // for example, ("video", null, 1) fails here.
        map["ecpm"] = currentEcpm!!
        map["checkApp"] = type
        fetchHomeAlert(map)
    }

    /**
     * 上报奖励
     */
    fun reportReward(rewardType: String, type: Int) {
        // This builds the same map as the ecpm variant but without the ecpm key, for example
        // {rewardType="sign", checkApp=0}.
        val map = HashMap<String, Any>()
        map["rewardType"] = rewardType
        map["checkApp"] = type
        fetchHomeAlert(map)
    }

    fun setDailyBox(dailyBox: DailyBoxMsg) {
        // setDailyBox writes with .value, so callers must be on the main thread.
        this.dailyBox.value = dailyBox
    }

    /**
     * The list is built once when the view model is created, and each drawable is loaded at that
     * time. Ids run from 2001 to 2004, and only the version entry has "version" instead of
     * "right_arrow" as its last value.
     */
    val settingItems: List<PersonalSettingBean> = listOf(
        PersonalSettingBean(
            2001,
            ResourceUtil.getDrawable(R.mipmap.ic_contact_service_icon),
            "联系客服", "right_arrow"
        ),
        PersonalSettingBean(
            2002,
            ResourceUtil.getDrawable(R.mipmap.ic_privacy_icon),
            "隐私政策", "right_arrow"
        ),
        PersonalSettingBean(
            2003,
            ResourceUtil.getDrawable(R.mipmap.ic_mine_user_agreement),
            "用户协议", "right_arrow"
        ),
        PersonalSettingBean(
            2004,
            ResourceUtil.getDrawable(R.mipmap.ic_app_version),
            "版本信息", "version"
        )
    )
}

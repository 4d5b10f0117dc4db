package com.module.common.core.ext

import android.app.Activity
import app.drama.util.AdUtils
import com.dorvonix.base.XCM
import com.norretia.video.laikan.ui.makemoney.MakeMoneyFragment
import com.norretia.video.laikan.ui.makemoney.RequestBoxRewardAction

/**
 * 下拉刷新时的插屏：广告关闭后刷新；不展示广告时直接刷新
 */
fun showRefreshAd(activity: Activity, block: () -> Unit) {
    if (XCM.isShow && XCM.isTagApp()) {
        AdUtils.showSplashAdOnce(activity, block)
    } else {
        block()
    }
}

/**
 * 签到红包：看完激励视频后带 ecpm 签到(doSign)，再执行 block
 */
fun MakeMoneyFragment.showRewardAd(activity: Activity, positionType: Int, block: () -> Unit) {
    AdUtils.showRewardVideo(activity, positionType) { ecpm ->
        val map = HashMap<String, Any>()
        map["x"] = 1
        map["ecpm"] = ecpm
        mViewModel.doSign(map)
        block()
    }
}

/**
 * 看视频任务：看完激励视频后带 ecpm 上报奖励(RequestBoxRewardAction)，再执行 block
 */
fun MakeMoneyFragment.showVideoAd(activity: Activity, block: () -> Unit) {
    val reward = RequestBoxRewardAction(this)
    AdUtils.showRewardVideo(activity, 3) { ecpm ->
        reward(ecpm)
        block()
    }
}

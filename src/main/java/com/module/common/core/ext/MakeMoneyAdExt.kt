package com.module.common.core.ext

import android.app.Activity
import app.drama.util.AdUtils
import androidx.recyclerview.widget.RecyclerView
import com.dorvonix.base.XCM
import com.norretia.video.laikan.R
import com.norretia.video.laikan.adapter.RedPackageAdapter
import com.norretia.video.laikan.ui.makemoney.MakeMoneyFragment
import com.norretia.video.laikan.ui.makemoney.RedPackageClickAction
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
 * 签到红包：看完激励视频后由 RedPackageClickAction 打开当天的红包并带 ecpm 签到(doSign)，再执行 block
 */
fun MakeMoneyFragment.showRewardAd(activity: Activity, positionType: Int, block: () -> Unit) {
    val adapter = requireView().findViewById<RecyclerView>(R.id.red_RecycleView).adapter as RedPackageAdapter
    val reward = RedPackageClickAction(this, mViewModel.redPackages.indexOfFirst { it.isCurrentDay == true }, adapter)
    AdUtils.showRewardVideo(activity, positionType) { ecpm ->
        reward(ecpm)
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

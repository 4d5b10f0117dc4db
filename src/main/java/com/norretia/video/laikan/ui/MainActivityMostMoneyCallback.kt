/*
 * Function object that passes a price string unchanged to MainActivity.requestBoxReward.
 */
package com.norretia.video.laikan.ui

//请求宝箱奖励的回调
class MainActivityMostMoneyCallback(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(price: String) {
        activity.requestBoxReward(price)
    }

}

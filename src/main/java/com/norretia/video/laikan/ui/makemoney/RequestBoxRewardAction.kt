/*
 * Callback that forwards the price string it receives to the fragment's requestBoxReward.
 */
package com.norretia.video.laikan.ui.makemoney

class RequestBoxRewardAction(private val fragment: MakeMoneyFragment) : Function1<String, Unit> {
    override fun invoke(price: String) {
        fragment.requestBoxReward(price)
    }
}

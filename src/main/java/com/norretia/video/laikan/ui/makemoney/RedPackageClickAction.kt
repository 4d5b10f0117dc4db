/*
 * Handles a click on one red-package row with the ecpm string it receives: it marks that position
 * clicked in the fragment's view model, sends a sign request, and then rebuilds and redraws only
 * that adapter row.
 */
package com.norretia.video.laikan.ui.makemoney

import com.norretia.video.laikan.adapter.RedPackageAdapter
import com.norretia.video.laikan.adapter.RedPackageBean

class RedPackageClickAction(
    private val fragment: MakeMoneyFragment,
    private val position: Int,
    private val adapter: RedPackageAdapter
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        val position = position
        fragment.mViewModel.markClicked(position)
        val map: MutableMap<String, Any> = HashMap<String, Any>()
        // The x entry is fixed at 1; only ecpm comes from the callback argument.
        map["x"] = 1
        map["ecpm"] = it
        fragment.mViewModel.doSign(map)
        // The bean gets position plus one, so row 2 is given 3.
        val redPackageBean = RedPackageBean(position + 1, true)
        adapter.setRedPackageData(position, redPackageBean)
        adapter.notifyItemChanged(position)
    }
}

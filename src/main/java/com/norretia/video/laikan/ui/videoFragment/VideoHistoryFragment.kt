/*
 * Fragment for the history layout. When both XCM checks are true, initView requests an ad into the
 * top_title_withdraw container; unlike the activity's request, it passes false and no callback.
 * The other overrides add nothing beyond their super calls.
 */
package com.norretia.video.laikan.ui.videoFragment

import android.widget.FrameLayout

import com.dorvonix.base.XCM
import com.dorvonix.gd.flow.XN
import com.norretia.video.laikan.R
import com.norretia.video.laikan.ui.base.BaseVMFragment
import com.norretia.video.laikan.vm.MakeMoneyViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 观看历史页面
 */
class VideoHistoryFragment : BaseVMFragment<MakeMoneyViewModel>()  {
    private val TAG = "VideoHistoryFragment"

    override fun setLayoutResId() = R.layout.fragment_history

    override fun initVM() :MakeMoneyViewModel = getViewModel()

    override fun initView() {

        if (!XCM.getIsShow() || !XCM.isTagApp()) {
            return
        }
        // Both !! operators throw if the fragment has no activity or no view when initView runs.
        val act = activity!!
        val view = this.view!!.findViewById<FrameLayout>(R.id.top_title_withdraw)
        val pd = XCM.getPositionDetailBean(XCM.decode("yAjfg0Gh9PLCTxW7CLS9Fg=="))

        XN(act, view, pd, false).request()



    }

    override fun initData() {

    }


    override fun startObserve() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

}

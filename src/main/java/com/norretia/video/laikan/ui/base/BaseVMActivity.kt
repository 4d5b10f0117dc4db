package com.norretia.video.laikan.ui.base

import android.os.Bundle
import com.norretia.video.laikan.vm.base.BaseViewModel

/**
 * Screen with a view model: initVM supplies it (from Koin) before initView, and startObserve
 * registers the observers of its LiveData before initData asks for data.
 */
abstract class BaseVMActivity<VM : BaseViewModel> : BaseActivity() {

    lateinit var mViewModel: VM

    abstract fun initVM(): VM

    abstract fun startObserve()

    override fun initActivity(savedInstanceState: Bundle?) {
        mViewModel = initVM()
        startObserve()
        super.initActivity(savedInstanceState)
    }
}

package com.norretia.video.laikan.ui.base

import android.os.Bundle
import android.view.View
import com.norretia.video.laikan.vm.base.BaseViewModel

/**
 * Lazily loaded fragment with a view model: initVM supplies it on first use, and startObserve
 * registers the observers once the view exists.
 */
abstract class BaseVMFragment<VM : BaseViewModel> : BaseFragment() {

    @get:JvmName("viewModel")
    val mViewModel: VM by lazy { initVM() }

    fun getMViewModel(): VM = mViewModel

    abstract fun initVM(): VM

    abstract fun startObserve()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startObserve()
    }
}

package com.norretia.video.laikan.ui

import android.os.Bundle
import com.norretia.video.laikan.ui.base.BaseActivity

/**
 * Both lifecycle hooks are empty, so this screen only shows its layout.
 */
class CkManageSpaceActivity : BaseActivity() {
    // layout resource id
    override fun setLayoutId(): Int = 2131427362

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
    }
}

/*
 * Screen that shows the activity_manage_space layout through BaseActivity; its view setup and data
 * loading hooks are both empty.
 */
package com.norretia.video.laikan.ui

import com.norretia.video.laikan.R
import android.os.Bundle
import com.norretia.video.laikan.ui.base.BaseActivity

class CkManageSpaceActivity : BaseActivity() {
    // layout resource id
    override fun setLayoutId(): Int = R.layout.activity_manage_space

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
    }
}

/*
 * Subclass of the push library's DActivity whose onCreate and onNewIntent overrides only pass
 * through to the base class.
 */
package com.norretia.video.laikan.ui.jpush

import android.content.Intent
import android.os.Bundle

import cn.jpush.android.service.DActivity

class MyDActivity:DActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

    }
}

/*
 * Broadcast receiver that checks an intent's action against the value returned by
 * getCreateWgAction. On a match, it stores true under the isCreateWg key through XMmkvUtils, and
 * it ignores any other action.
 */
package com.dorvonix.base.ext

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.dorvonix.base.utils.XMmkvUtils
import SwitchStore.app.listener.getCreateWgAction

class AppWgBroadcastReceiver:BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if(TextUtils.equals(intent.action,getCreateWgAction())){
            XMmkvUtils.set("isCreateWg",true)
        }
    }
}

/*
 * Receives push callbacks: it logs tag-operation results and passes most message and notification
 * events on to the base receiver. When a notification is opened, it reads the optional url and
 * haotudata keys from the notification's JSON extras. It then starts MainActivity with both values
 * as string extras.
 */
package com.norretia.video.laikan.receiver

import android.content.Context
import android.content.Intent
import android.util.Log
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.norretia.video.laikan.ui.MainActivity
import org.json.JSONObject

/**
 * Description:极光接收类
 */
class WmJGReceiver : JPushMessageReceiver() {
    private val logTag = "JGReceiver"

    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        Log.i(logTag, "onTagOperatorResult==$jPushMessage")
        super.onTagOperatorResult(context, jPushMessage)
    }

    override fun onMessage(p0: Context?, p1: CustomMessage) {
        super.onMessage(p0, p1)
    }

    override fun onNotifyMessageArrived(p0: Context?, p1: NotificationMessage) {
        super.onNotifyMessageArrived(p0, p1)
    }

    /**
     * Dismissals are dropped here, because this override does not call super.
     */
    override fun onNotifyMessageDismiss(p0: Context?, p1: NotificationMessage) {
    }

    override fun onNotifyMessageUnShow(p0: Context?, p1: NotificationMessage) {
        super.onNotifyMessageUnShow(p0, p1)
    }

    override fun onNotifyMessageOpened(p0: Context?, p1: NotificationMessage?) {
        val notificationExtras = p1?.notificationExtras
        var strUrl = ""
        // The extras string is parsed as JSON, so text that is not JSON makes the JSONObject
        // constructor throw; a missing key leaves the value as the empty string.
        if (notificationExtras != null && notificationExtras.isNotEmpty() && JSONObject(notificationExtras).has("url")) {

            strUrl = JSONObject(notificationExtras).get("url").toString()
        }
        var strHaoTu = ""
        if (notificationExtras != null && notificationExtras.isNotEmpty() && JSONObject(notificationExtras).has("haotudata")) {

            strHaoTu = JSONObject(notificationExtras).get("haotudata").toString()
        }
        var intent = Intent(p0, MainActivity::class.java)
        // CLEAR_TOP reuses an existing MainActivity, and NEW_TASK is needed because a receiver
        // context has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The url is stored under the key "intent", not "url", so MainActivity must read it with
        // that key.
        intent.putExtra("intent", strUrl)
        intent.putExtra("haotudata", strHaoTu)
        // The context must not be null, or this line throws.
        p0!!.startActivity(intent)
    }

}

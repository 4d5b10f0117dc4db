package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for JPush's message receiver. No push service runs here; a broadcast to the receiver
 * (cn.jpush.android.intent.RECEIVE_MESSAGE) carries one notification event: "event" names it
 * (arrived, opened, dismiss, unshow) and msg_id, n_title, n_content, n_extras hold the
 * notification, under the names MainActivity reads them from a JPush-opened intent.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra("msg_id");
        message.notificationTitle = intent.getStringExtra("n_title");
        message.notificationContent = intent.getStringExtra("n_content");
        message.notificationExtras = intent.getStringExtra("n_extras");
        String event = String.valueOf(intent.getStringExtra("event"));
        if (event.equals("arrived")) onNotifyMessageArrived(context, message);
        else if (event.equals("opened")) onNotifyMessageOpened(context, message);
        else if (event.equals("dismiss")) onNotifyMessageDismiss(context, message);
        else if (event.equals("unshow")) onNotifyMessageUnShow(context, message);
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
    }
}

package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/** Stand-in for JPush's API: no push service is reached; an opened-notification report is logged. */
public final class JPushInterface {
    private JPushInterface() {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSdk) {
        Log.i("JPush", "notification opened: msgId=" + msgId + ", sdk=" + whichPushSdk);
    }
}

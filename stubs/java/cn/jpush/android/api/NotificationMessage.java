package cn.jpush.android.api;

/** Stand-in for a JPush notification; notificationExtras is its JSON extras. */
public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}

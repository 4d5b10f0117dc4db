package cn.jpush.android.api;

/** Stand-in for the result of a JPush tag or alias operation. */
public class JPushMessage {
    public int sequence;
    public int errorCode;

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + "}";
    }
}

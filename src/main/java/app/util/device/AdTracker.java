package app.util.device;

import android.util.Log;

/**
 * 广告与页面流程的调试日志；showLong 把超出 logcat 单行长度的文字分段打印
 */
public class AdTracker {
    private static final String TAG = "AdTracker";
    private static final int MAX_LINE = 3000;

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void showLong(String message) {
        String text = String.valueOf(message);
        for (int start = 0; start < text.length(); start += MAX_LINE) {
            Log.i(TAG, text.substring(start, Math.min(text.length(), start + MAX_LINE)));
        }
    }
}

package app.support.log.debug;

import android.util.Log;

/**
 * 调试日志：把各项内容拼成一行打印
 */
public class DebugLogger {
    private static final String TAG = "DebugLogger";

    public static void log(Object[] contents) {
        StringBuilder builder = new StringBuilder();
        for (Object content : contents) {
            builder.append(content);
        }
        Log.d(TAG, builder.toString());
    }
}

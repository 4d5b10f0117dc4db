/*
 * Writes error-level messages to Logcat under one tag. Strings longer than 3072 characters are
 * split into numbered chunks so that none is cut off.
 */
package com.norretia.video.laikan.util;

import android.util.Log;

public class YLogUtils {
    public static final String TAG = "YLogUtils";
    // 单条日志的最大长度
    private static final int batchSize = 3072;
    public static void e(String str){
        if (str.length() <= batchSize){
            Log.e(TAG, str);
        }else{
            String batch;
            int count = 0;
            // For a 7000-character string, chunks -0 and -1 of 3072 characters each are logged,
            // then the remaining 856 under -2.
            while(str.length() > batchSize){
                batch = str.substring(0, batchSize);
                str = str.replace(batch, "");
                Log.e(TAG + "-" + count + ":", batch);
                count++;
            }
            Log.e(TAG + "-" + count + ":", str);
        }
    }
}

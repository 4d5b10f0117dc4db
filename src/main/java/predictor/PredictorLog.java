/*
 * Sends tagged error-level Android log lines only when one bit of a static level is set.
 */
package predictor;

import android.util.Log;

public class PredictorLog {
    /**
     * 112 is 64+32+16, so bit 6 is set and logging starts enabled.
     */
    public static int logLevel = 112;
    public static void log(String className, String content){
        // bit 6 of the level enables logging
        if (((logLevel>>6) & 1) == 1) {
            Log.e("SpeedPredictorLog", String.format("<%s>%s", className, content));
        }
    }
}

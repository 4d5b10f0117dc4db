/*
 * Loads the networkpredictor native library behind a synchronized method. The flag is set only
 * after the load succeeds, so a failed load is tried again on the next call.
 */
package predictor;

public class NativeLoader {

    public static volatile boolean isNativeLoaded;

    public static synchronized void loadNative() {
        try {
            if (!isNativeLoaded) {
                System.loadLibrary("networkpredictor");
                isNativeLoaded = true;
            }
        } catch (Throwable e) {
            e.toString();
        }
    }
}

package app.util.device;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, after the current task: DeviceParams creates WebViews here, which
 * must happen on the UI thread.
 */
public final class IDUService {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        handler.post(runnable);
    }
}

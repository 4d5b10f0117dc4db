/*
 * Shows a long or short toast through the application context, so no activity is needed. Call it
 * from the main thread.
 */
package app.util.device;

import android.widget.Toast;

import com.dorvonix.base.xbase.XBaseApp;

// show the toast
public final class ToastUtils2 {

    public static void showLong(String str) {

        Toast.makeText(XBaseApp.getApp(), str, Toast.LENGTH_LONG).show();
    }

    public static void showShort(String str) {

        Toast.makeText(XBaseApp.getApp(), str, Toast.LENGTH_SHORT).show();
    }
}

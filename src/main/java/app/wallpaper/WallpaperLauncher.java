/*
 * Starts one of two wallpaper screens from an application context. Before starting the screen, it
 * stores the drawable resource and listener in static fields that stay set after the call. Each
 * start overwrites the values from the previous one.
 */
package app.wallpaper;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.DrawableRes;

import com.dorvonix.base.wall.ServiceLisenter;
import com.dorvonix.base.wallpaper.X1;
import com.dorvonix.base.wallpaper.X2;

public class WallpaperLauncher {

    @DrawableRes
    public static int drawableRes;
    public static ServiceLisenter listener;

    @SuppressLint("WrongConstant")
    public static void start(Application context, int drawableRes, ServiceLisenter listener){
        // These fields are set before startActivity, so they already hold this call's values when
        // the screen is launched.
        WallpaperLauncher.drawableRes = drawableRes;
        WallpaperLauncher.listener = listener;
        Intent intent = new Intent(context, X2.class);
        // NEW_TASK is required because an Application context has no activity task to start into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @SuppressLint("WrongConstant")
    public static void startWithExtras(Application context, int drawableRes, ServiceLisenter listener, int wpTag, int from){
        WallpaperLauncher.drawableRes = drawableRes;
        WallpaperLauncher.listener = listener;
        Intent intent = new Intent(context, X1.class);
        // The two integer tags travel as intent extras, while the drawable and listener travel
        // through the static fields.
        intent.putExtra("wp_tag", wpTag);
        intent.putExtra("wap_from_tag", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the content SDK's entry. No content service is reached: init reads the drama
 * catalogue from dramas.json beside this class (the settings file name is not read) and reports on
 * the main looper.
 */
public final class DPSdk {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static volatile JSONArray catalogue;
    private static final IDPWidgetFactory FACTORY = new DPWidgetFactory();

    private DPSdk() {
    }

    public static void init(Context context, String settingsFile, DPSdkConfig config) {
        String message;
        try (InputStream in = DPSdk.class.getResourceAsStream("dramas.json")) {
            if (in == null) throw new IllegalStateException("dramas.json is missing");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            catalogue = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            message = "success";
        } catch (Exception e) {
            message = String.valueOf(e.getMessage());
        }
        String result = message;
        if (config.initListener != null) MAIN.post(() -> config.initListener.onInitComplete(catalogue != null, result));
    }

    public static boolean isInitSuccess() {
        return catalogue != null;
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}

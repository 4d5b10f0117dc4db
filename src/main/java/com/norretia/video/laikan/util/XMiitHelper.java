/*
 * Gets the device OAID through the mdid SDK and passes it to the AppIdsUpdater given in the
 * constructor. getDeviceIds first loads a PEM certificate from the assets, named as
 * XCM.INSTANCE.getPackage() followed by ".cert.pem", and hands it to InitCert. It then calls
 * InitSdk with this object as the listener. The SDK reports back through onSupport, which forwards
 * the OAID to the callback.
 */
package com.norretia.video.laikan.util;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.dorvonix.base.XCM;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.support.log.debug.DebugLogger;

public class XMiitHelper implements IIdentifierListener {
    private AppIdsUpdater _listener;

    /**
     * Becomes true once InitCert succeeds, so later getDeviceIds calls skip the certificate step.
     * While it stays false, each call tries again.
     */
    private boolean isCertInit = false;

    public interface AppIdsUpdater {
        /**
         *
         * @param oaid OAID
         * @param isSupport 是否支持
         */
        void OnIdsAvailed(String oaid, boolean isSupport);
    }
    public XMiitHelper( AppIdsUpdater callback){
        _listener = callback;
    }

    private int CallFromReflect(Context context) {
        // Passing this as the IIdentifierListener is what routes the SDK's result into onSupport.
        // The returned status code is only logged by getDeviceIds.
        int r = MdidSdkHelper.InitSdk(context, true, true, false, false, this);
        return r;
    }

    /**
     * Reads the asset line by line and re-joins the lines with "\n", so every line, including the
     * last, ends in a newline. Returns "" if the asset cannot be opened or read.
     */
    public static String loadPemFromAssetFile(Context context, String sourceName) {
        try {
            InputStream in = context.getAssets().open(sourceName);
            BufferedReader bf = new BufferedReader(new InputStreamReader(in));
            StringBuilder builder = new StringBuilder();
            String readLine = null;
            while ((readLine = bf.readLine()) != null) {
                builder.append(readLine).append("\n");
            }
            return builder.toString();
        } catch (IOException e) {
            Log.e("123:", "oaid cert open File failed");
        }
        return "";
    }

    public void getDeviceIds(Context context) {
        if (!isCertInit) {
            // Only Errors thrown by the certificate setup are caught here. isCertInit then stays
            // false and the call goes on to InitSdk anyway.
            try {
                DebugLogger.log(new Object[] {"getDeviceIds===" + XCM.INSTANCE.getPackage() + ".cert.pem"});
                isCertInit = MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context, XCM.INSTANCE.getPackage() + ".cert.pem"));
            } catch (Error e){
                e.printStackTrace();
            }
            if (!isCertInit) {
                Log.e("123:", "getDeviceIds: cert init failed");
            }
        }
        long b = System.currentTimeMillis();
        int result = CallFromReflect(context);
        long a = System.currentTimeMillis();
        Log.d(this.getClass().getSimpleName(), "return value: " + String.valueOf(result));
        Log.e("123:", "return value: " + result);
    }

    @Override
    public void onSupport(IdSupplier idSupplier) {
        // With a null supplier the listener is never called.
        if (idSupplier == null) {
            return;
        }
        String oaid = idSupplier.getOAID();
        String vaid = idSupplier.getVAID();
        String aaid = idSupplier.getAAID();
        // If no callback was given, the OAID is read but nothing is reported.
        if (_listener != null){
            Log.e("123:", "oaid:" + oaid);
            _listener.OnIdsAvailed(oaid, false);
            return;
        }

    }
}

/*
 * Connects the GDT ad SDK to the mediation framework as a custom adapter. It reports a fixed
 * adapter version and the bundled GDT SDK version. It starts the SDK on a background task, using
 * the app id from the framework's init config, and then reports success.
 */
package com.dorvonix.gd.adapter;

import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;

import app.ad.AppExecutors;

/**
 * 提供自定义的Adapter的版本信息和初始化的逻辑处理
 */
public class GdtCustomerConfig extends GMCustomAdapterConfiguration {

    private final static String TAG = "XMGdtCustomerConfig";

    @Override
    public String getAdapterSdkVersion() {
        /**
         * 自定义Adapter的版本信息
         */
        return "1.0.0";
    }

    @Override
    public String getNetworkSdkVersion() {
        // Read from the GDT SDK itself, so it follows whichever SDK build is bundled.
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public void initializeADN(Context context, final GMCustomInitConfig gmCustomConfig, Map<String, Object> customExtraData) {
        /**
         * 自定义Adapter的初始化逻辑
         */
        AppExecutors.execute(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "gdt init " + gmCustomConfig.getAppId());
                // Runs on the AppExecutors task rather than the caller's thread.
                GDTAdSdk.init(context, gmCustomConfig.getAppId());
                GlobalSetting.setPersonalizedState(1);
                // Called only after init and the personalization setting return, so the framework
                // is notified from this background task.
                callInitSuccess();
            }
        });

    }
}

/*
 * Reads one of two settings strings through the Fetcher interface, picked by the integer code
 * given to create; fetch simply returns read.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

public final class SettingReader implements Fetcher {
    private final Context context;
    private int code;

    private SettingReader(Context context, int code) {
        this.context = context;
        this.code = code;
    }

    public static SettingReader create(Context context, int code) {
        return new SettingReader(context, code);
    }

    // Only codes 121 and 308 are served; any other code yields an empty string
    public String read() {
        // For example, code 121 reads DeviceInfoCollector.systemSetting with the Context, while
        // 308 calls globalSetting, which takes no Context.
        return code == 121 ? DeviceInfoCollector.systemSetting(this.context) : code == 308 ? DeviceInfoCollector.globalSetting() : "";
    }

    @Override
    public Object fetch() throws Throwable {
        return read();
    }

}

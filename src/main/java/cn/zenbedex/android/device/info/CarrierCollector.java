package cn.zenbedex.android.device.info;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.zenbedex.android.device.probe.core.Fetcher;
import cn.zenbedex.android.readphone.telephony.SimOperatorNameReader;

final class CarrierCollector {

    private CarrierCollector() {
    }

    static Fetcher collect(Context context, TelephonyManager telephonyManager) {
        return new SimOperatorNameReader(telephonyManager)::read;
    }
}

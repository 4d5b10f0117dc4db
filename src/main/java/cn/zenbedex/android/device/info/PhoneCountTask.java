/*
 * Reports the number of phone slots that the given TelephonyManager gives for the device, asking
 * again on each invoke() through the InvokeHandler contract.
 */
package cn.zenbedex.android.device.info;

import android.telephony.TelephonyManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

public final class PhoneCountTask implements InvokeHandler {

    public final TelephonyManager manager;

    public PhoneCountTask(TelephonyManager manager) {
        this.manager = manager;
    }

    @Override
    public Object invoke() {
        return getPhoneCount();
    }

    public Integer getPhoneCount() {
        return manager.getPhoneCount();
    }
}

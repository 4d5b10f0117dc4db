package cn.zenbedex.android.device;

import cn.zenbedex.android.netinfo.receiver.NetworkChangeReceiver;

/**
 * Reacts only to network changes. Lost and available events are ignored, so a flush happens only
 * when the network changes while SdkContext.running is set.
 */
public class FlushTask implements NetworkChangeReceiver.Listener {

    public final SdkContext sdkContext;

    public FlushTask(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onConnected() {

        // flush only once, the first time this event arrives while running
        if (SdkContext.running) {
            // Clear the flag before flushing so a change event arriving during or after the flush
            // does not flush again.
            SdkContext.running = false;
            SdkContext.flush(this.sdkContext);
        }
    }

    @Override
    public void onConnectionRestored() {
    }
}

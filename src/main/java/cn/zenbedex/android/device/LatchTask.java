package cn.zenbedex.android.device;

import java.util.concurrent.CountDownLatch;

/**
 * The caller waits on done. The started latch is passed to the channel along with the buffer.
 */
public class LatchTask implements Runnable {

    public final SdkContext sdkContext;
    public final CountDownLatch started;
    public final CountDownLatch done;

    public LatchTask(SdkContext sdkContext, CountDownLatch started, CountDownLatch done) {
        this.sdkContext = sdkContext;
        this.started = started;
        this.done = done;
    }

    @Override
    public void run() {

        SdkContext.getChannel(this.sdkContext).put(this.sdkContext.buffer, started);
        // This is reached only if put returns normally. An exception there leaves done unreleased
        // and any waiter blocked.
        done.countDown();
    }
}

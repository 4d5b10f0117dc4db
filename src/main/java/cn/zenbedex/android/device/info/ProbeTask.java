/*
 * A Runnable that reads a settings string through a SettingReader built on the collector's
 * resolver, then hands that string to the collector's store.
 */
package cn.zenbedex.android.device.info;

public class ProbeTask implements Runnable {

    public final DeviceInfoCollector collector;

    public ProbeTask(DeviceInfoCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        // The read completes before the store call, and both steps use the collector that was
        // given to the constructor.
        final String settings = SettingReader.create(DeviceInfoCollector.getResolver(collector), 121).read();
        DeviceInfoCollector.getStore(collector).store(settings);
    }

}

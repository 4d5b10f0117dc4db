/*
 * Shared stateless Fetcher that returns DeviceInfoCollector.collectInstance(), letting any
 * Throwable it raises reach the caller.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

public final class InstanceProvider implements Fetcher {

	private static InstanceProvider INSTANCE = new InstanceProvider();

	public static InstanceProvider getInstance() {
		return INSTANCE;
	}

	@Override
	public Object fetch() throws Throwable {
		return DeviceInfoCollector.collectInstance();
	}
}

/*
 * Fetcher returning DeviceInfoCollector.collectProperties(); getInstance builds a new stateless
 * object on every call rather than sharing one.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

public final class PropertyProvider implements Fetcher {

	public static PropertyProvider getInstance() {
		return new PropertyProvider();
	}

	private PropertyProvider() {
		// do nothing
	}

	@Override
	public Object fetch() {
		return DeviceInfoCollector.collectProperties();
	}
}

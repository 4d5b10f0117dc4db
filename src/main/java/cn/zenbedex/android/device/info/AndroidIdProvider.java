package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

/**
 * Fetcher that defers the Android ID lookup to DeviceInfoCollector, using the context captured at
 * creation.
 */
public final class AndroidIdProvider implements Fetcher {

	private Context context;

	public static AndroidIdProvider create(Context context) {
		return new AndroidIdProvider(context);
	}
	
	private AndroidIdProvider(Context context) {
		this.context = context;
	}
	
	@Override
	public Object fetch() {
		return DeviceInfoCollector.collectAndroidId(context);
	}
}

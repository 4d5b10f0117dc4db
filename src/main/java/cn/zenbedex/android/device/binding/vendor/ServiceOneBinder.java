package cn.zenbedex.android.device.binding.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.serviceone.api.IServiceOne;
import cn.zenbedex.android.common.util.PropertyReader;
import cn.zenbedex.android.device.binding.BaseServiceBinder;
import cn.zenbedex.android.device.binding.BinderCallback;

public class ServiceOneBinder extends BaseServiceBinder {

	/**
	 * Static, so every instance shares the last connected proxy, and isInstalled stays false until
	 * some instance binds.
	 */
	private static IServiceOne serviceOne;


	public ServiceOneBinder(Context context, BinderCallback callback) {
		super(context, callback);
	}

	@Override
	public Intent getIntent() {
		try {
			final Intent intent = new Intent();
			String mPackageName = decode("3a424c0d1a415209044f5d51444842435958594a514448", 104);
			String mClassName = decode("3a303e7f6833207b763d2f23363a30312b2a2b3823363a77561d2f23363a30310b0a2b3823363a", 26);
			intent.setClassName(mPackageName, mClassName);
			return intent;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean isInstalled() {
		// Installation is judged by the bound service's own check, not by the package manager.
		if (serviceOne == null) return false;
		try {
			return serviceOne.check();
		} catch (Throwable e) {
			return false;
		}
	}

	@Override
	public String getKeyA() {
		if (serviceOne == null) {
			return null;
		}
		try {
			// Key A maps to the remote resolveC and key B to resolveA; changing this changes which
			// value each caller receives.
			return serviceOne.resolveC(context.getPackageName());
		} catch (Throwable e) {
			return null;
		}
	}

	@Override
	public String getKeyB() {
		if (serviceOne == null) {
			return null;
		}
		try {
			return serviceOne.resolveA(context.getPackageName());
		} catch (Throwable e) {
			return null;
		}
	}

	@Override
	public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		serviceOne = IServiceOne.Stub.asInterface(iBinder);
		callback.onConnected(this);
	}

	@Override
	public String getServiceName() {
		return decode("1557555f4747", 120);
	}

	@Override
	public String getKeyC() {
		if (serviceOne == null) {
			return null;
		}
		try {
			// Unlike the other keys, this value is requested without the caller's package name.
			return serviceOne.resolveD();
		} catch (Throwable e) {
			return null;
		}
	}

	@Nullable
	@Override
	public String getAlias() {
		return getAliasValue();
	}

	private String getAliasValue() {
		// The alias is read from a system property whose name is stored encoded.
		return PropertyReader.read(decode("2b35696a2123293131696a322e76703b3f29322e29", 14));
	}

	// Turns a hex string back into text by chaining each byte with the previous one and the key
	private static String decode(String ciphertext, int shared) {
		try {
			int len = ciphertext.length() / 2;
			String hex = "0123456789abcdef";

			char[] xa = ciphertext.toCharArray();
			byte[] decryptedText = new byte[len];

			for (int ix = 0; ix < len; ix++) {
				int i1 = hex.indexOf(xa[2 * ix]) << 4;
				int i2 = hex.indexOf(xa[2 * ix + 1]);
				decryptedText[ix] = (byte) (i1 | i2);
			}

			// Same scheme as the other binder but with different constants (0x26 and 0x59), so the
			// strings are not interchangeable.
			byte keystrem = (byte) (shared ^ 0x26);
			decryptedText[0] ^= (byte) 0x59;
			byte cn = decryptedText[0];
			for (int ix = 1; ix < len; ix++) {
				cn = (byte) (decryptedText[ix] ^ cn ^ keystrem);
				decryptedText[ix] = cn;
			}

			return new String(decryptedText, "utf-8");

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}

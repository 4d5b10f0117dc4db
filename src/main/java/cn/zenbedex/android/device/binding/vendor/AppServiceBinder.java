package cn.zenbedex.android.device.binding.vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.ipc.path.PathResolver;
import cn.zenbedex.android.device.binding.BaseServiceBinder;
import cn.zenbedex.android.device.binding.BinderCallback;

public class AppServiceBinder extends BaseServiceBinder {
	private Context appContext;
	private PathResolver pathResolver;

	/**
	 * Only the context passed here is kept for package lookups, so a null context makes every
	 * query below fail soft.
	 */
	public AppServiceBinder(Context context, BinderCallback callback) {
		super(context, callback);
		this.appContext = context;
	}
	
	@Override
	public Intent getIntent() {
		final Intent intent = new Intent();
		int sharedKey = 20;
		// Package and class names are stored encoded and decoded on each call, each with its own
		// key.
		String mPackageName = "3c141a5b5514181b04091d5252190b07121e14150f1e1d1807051e";
		mPackageName = decode(mPackageName, sharedKey);

		String mClassName = "3c3f31707e3f33302f2236797932202c39353f3e243536332c2e35695912202c39351f1e040524372c3935";
		mClassName = decode(mClassName, 63);

		intent.setComponent(new ComponentName(mPackageName, mClassName));
		return intent;
	}

	@Override
	public boolean isInstalled() {
		// A missing context reports "not installed" rather than throwing.
		if (appContext == null) {
			return false;
		} else {
			try {
				// Flags 0 only checks existence; any lookup failure, including the package not
				// being found, yields false.
				PackageInfo pi = appContext.getPackageManager().getPackageInfo(
						decode("3c0d03424c0d01021d10044b4b00121e0b070d0c160704011e1c07", 13), 0);
				return pi != null;
			} catch (Throwable e) {
				return false;
			}
		}
	}

	@Nullable()
	@Override
	public String getKeyA() {
		// Null until onServiceConnected has run; callers get null before binding and on any remote
		// failure.
		if (pathResolver != null && appContext != null) {
			try {
				return pathResolver.resolveA(appContext.getPackageName());
			} catch (Throwable e) {
				return null;
			}
		}
		return null;
	}

	@Nullable()
	@Override
	public String getKeyB() {
		if (pathResolver != null && appContext != null) {
			try {
				return pathResolver.resolveB(appContext.getPackageName());
			} catch (Throwable e) {
				return null;
			}
		}
		return null;
	}

	@Override
	public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		// The proxy must be stored before notifying the callback, because the callback may
		// immediately query the keys.
		pathResolver = PathResolver.Stub.asInterface(iBinder);
		callback.onConnected(this);
	}

	@Override
	public String getServiceName() {
		return decode("1c0e22213e3327", 46);
	}

	@Nullable()
	@Override
	public String getKeyC() {
		if (pathResolver != null && appContext != null) {
			try {
				return pathResolver.resolveC(appContext.getPackageName());
			} catch (Throwable e) {
				return null;
			}
		}
		return null;
	}

	// Turns a hex string back into text by chaining each byte with the previous one and the key
	private static String decode(String ciphertext, int key) {
		try {
			// An odd trailing hex digit is ignored. Only lowercase digits are recognised; others
			// map through -1 to wrong bytes.
			int len = ciphertext.length() / 2;
			String hex = "0123456789abcdef";

			char[] xa = ciphertext.toCharArray();
			byte[] decryptedText = new byte[len];

			for (int ix = 0; ix < len; ix++) {
				int i1 = hex.indexOf(xa[2 * ix]) << 4;
				int i2 = hex.indexOf(xa[2 * ix + 1]);
				decryptedText[ix] = (byte) (i1 | i2);
			}

			// Each byte after the first is XORed with the previous plain byte and the keystream.
			// For example, "4142" with key 20 gives keystream 0x18, first byte 0x41^0x5f=0x1e,
			// second 0x42^0x1e^0x18=0x44.
			byte keystrem = (byte) (key ^ 0x0c);
			// An empty input fails on index 0 and falls through to the catch, returning "".
			decryptedText[0] ^= (byte) 0x5f;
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

/*
 * Looks up a system service by a decoded name and, using reflection on that service object, asks
 * whether an identifier is available and reads that identifier as text. The service name, method
 * names and checker name are all held as hex strings and turned into text by decodeString where
 * they are used. The service object is fetched once in the constructor. checkSupport and getId
 * repeat a reflective lookup on every call and turn any failure into false or null. start does no
 * background work and reports readiness to the config at once.
 */
package cn.zenbedex.android.core.binder;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.annotation.Nullable;

import cn.zenbedex.android.core.binder.BindingBase;
import cn.zenbedex.android.device.id.ServiceConfig;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class KeyguardChecker extends BindingBase {
    /**
     * Null when getSystemService finds no service under the decoded name; checkSupport and getId
     * then return false and null.
     */
    private final KeyguardManager keyguardManager;

    // Hex-decodes the input and removes the chained XOR mask from its bytes.
    private static String decodeString(String str, int i) {
        String str2 = "";
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("0123456789abcdef".indexOf(charArray[i3]) << 4) | "0123456789abcdef".indexOf(charArray[i3 + 1]));
            }
            // The key byte is mixed into every byte after the first, while the first byte gets
            // only its own fixed XOR with 1.
            byte b = (byte) (i ^ 125);
            bArr[0] = (byte) (bArr[0] ^ 1);
            byte b2 = bArr[0];
            // Each byte is XORed with the already restored byte before it, so bytes must be
            // restored in order from index 1 upward. An input shorter than two characters leaves
            // bArr empty, so the bArr[0] access throws and the catch returns the empty result.
            for (int i4 = 1; i4 < length; i4++) {
                bArr[i4] = (byte) ((b2 ^ bArr[i4]) ^ b);
                b2 = bArr[i4];
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }

    public KeyguardChecker(Context context, ServiceConfig serviceConfig) {
        super(context, serviceConfig);
        this.keyguardManager = (KeyguardManager) context.getSystemService(decodeString("6a3b292b27212623", 72));
    }

    @Override
    public boolean checkSupport() {
        KeyguardManager keyguardManager2 = this.keyguardManager;
        if (keyguardManager2 == null) {
            return false;
        }
        try {
            // getDeclaredMethod searches only the runtime class itself, not its superclasses, so a
            // method that is inherited or absent there throws and ends up as false.
            Object invoke = keyguardManager2.getClass().getDeclaredMethod(decodeString("682a101635302f2d362131", 77)).invoke(this.keyguardManager);
            if (invoke == null) {
                return false;
            }
            // A result that is not a Boolean fails this cast; the ClassCastException is caught
            // below and also gives false.
            return (Boolean) invoke;
        } catch (Throwable unused) {
            return false;
        }
    }

    @Override
    @Nullable
    public String getId() {
        KeyguardManager keyguardManager2 = this.keyguardManager;
        if (keyguardManager2 != null) {
            try {
                Object invoke = keyguardManager2.getClass().getDeclaredMethod(decodeString("6e1f04071a15333c1a1f", 111)).invoke(this.keyguardManager);
                if (invoke == null) {
                    return null;
                }
                return invoke.toString();
            } catch (Throwable unused) {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    @Nullable
    public String getAppId() {
        return null;
    }

    @Override
    @Nullable
    public String getAltAppId() {
        return null;
    }

    @Override
    public void start(ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        // The executor is not used, because nothing here runs in the background, so the checker is
        // ready as soon as it starts.
        config.onReady(this);
    }

    @Override
    public String getName() {
        return decodeString("427e524e4456", 47);
    }
}

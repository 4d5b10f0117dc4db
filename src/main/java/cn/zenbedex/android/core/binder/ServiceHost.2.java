/*
 * Binds to an external service that implements the IdService AIDL interface and asks it for an
 * identifier. createBindIntent supplies the action and the target package for the binding. Once
 * onServiceConnected runs, the binder is wrapped and stored, and the listener is told that the
 * host is ready. Until then, getId and checkSupport find no service and give null and false.
 * App-scoped identifiers are not offered, and the extra info comes from ValueReader rather than
 * from the service.
 */
package cn.zenbedex.android.core.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.zenbedex.android.common.util.ValueReader;
import cn.zenbedex.android.core.binder.BindingManager;
import cn.zenbedex.android.device.id.ServiceConfig;
import external.aidl.id.service.IdService;

public class ServiceHost extends BindingManager {

    private static final String tag = decodeString("3a2831333c25", 34);
    private static final char[] HEX_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final char[] HEX_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Null until onServiceConnected stores the interface; getId reads it through getService.
     */
    private IdService service;

    private IdService getService() {
        return this.service;
    }

    private String getDeviceInfo() {
        return ValueReader.read(decodeString("1f6539346f647d7032206b6f79627e793833706064", 108));
    }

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
            // Uses the key i ^ 20 and a fixed first-byte mask of 109, chained over the following
            // bytes in the same way as in the other checkers.
            byte b = (byte) (i ^ 20);
            byte b2 = (byte) (109 ^ bArr[0]);
            bArr[0] = (byte) b2;
            byte b3 = (byte) b2;
            for (int i4 = 1; i4 < length; i4++) {
                bArr[i4] = (byte) ((b3 ^ bArr[i4]) ^ b);
                b3 = bArr[i4];
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }

    public ServiceHost(Context context, ServiceConfig serviceConfig) {
        super(context, serviceConfig);
    }

    @Override
    public Intent createBindIntent() {
        Intent intent = new Intent(decodeString("0e1719584001101601465a040e10111a0804111d507a040e101c160c17170d0c1f04111d", 15));
        // Setting the package makes the intent explicit to that one app, which Android requires
        // for binding to a service from API 21.
        intent.setPackage(decodeString("0e0608494c171e1c18064d4c151407", 30));
        return intent;
    }

    @Override
    public boolean checkSupport() {
        // Returns false whenever getId gives null or an empty string, which includes the case where
        // the service is not yet connected.
        return !TextUtils.isEmpty(getId());
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // asInterface gives a local object if the binder lives in this process, and otherwise a
        // proxy whose methods make remote calls.
        this.service = IdService.Stub.asInterface(iBinder);
        listener.onReady(this);
    }

    @Override
    @Nullable
    public String getExtraInfo() {
        return getDeviceInfo();
    }

    @Override
    public String getAppId() {
        return null;
    }

    @Override
    public String getAltAppId() {
        return null;
    }

    @Override
    public String getName() {
        return decodeString("25727b797d63", 123);
    }

    @Override
    public String getId() {
        try {
            IdService service2 = getService();
            if (service2 != null) {
                // This is a remote call. A RemoteException, or any other failure on the remote
                // side, is caught below and turned into null.
                return service2.queryId();
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }
}

/*
 * Connects to an external identifier service and exposes its three identifier getters through the
 * binding machinery inherited from BindingManager. createIntent names the target component
 * explicitly; once the platform reports the connection, onServiceConnected wraps the binder as an
 * IdProvider and registers this host with connectionHolder. Until that happens the service field
 * stays null, so isConnected is false and every query returns null. Each query turns any failure
 * of the remote call into a logged error and a null result.
 */
package cn.zenbedex.android.core.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.core.binder.BindingManager;
import vendorid.idprovider.idprovider.idprovider.IdProvider;

// Binds to a remote ID service and queries identifiers through it.
public class ServiceHost extends BindingManager {

    /**
     * Null until onServiceConnected runs; isConnected and all three query methods test it.
     */
    private IdProvider service;

    public ServiceHost(Context context, ConstructorMarker connection) {
        super(context, connection);
    }

    // Decodes a hex string whose bytes are chained with XOR.
    private static String decodeString(String enCode, int key) {
        try {
            byte[] ret = new byte[enCode.length() / 2];
            for (int i = 0, j = 0, k = ret.length; i < k; i++, j += 2)
                ret[i] = (byte) (("0123456789abcdef".indexOf(enCode.toCharArray()[j]) << 4) | "0123456789abcdef".indexOf(enCode.toCharArray()[j + 1]));
            byte m = (byte) (key ^ 0x5a);
            ret[0] ^= 0x3a;
            byte n = ret[0];
            // Same chained-XOR scheme as the decoders in ConstructorMarker, but with this class's
            // own mask and first-byte constants.
            for (int i = 1; i < ret.length; i++) {
                ret[i] = (byte) (n ^ ret[i] ^ m);
                n = ret[i];
            }
            return new String(ret, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        // Setting both package and class name makes the intent explicit, so it targets exactly one
        // component.
        intent.setClassName(decodeString("59757b3a246b75677f6270303676736f647f743333786a66737f75746e6f6e7d66737f", 35),
                decodeString("597977362867796b736e7c3c3a7a7f636873783f3f74666a7f737978626362716a7f733e1f54666a7f735958424362716a7f73", 47));
        return intent;
    }

    @Override
    public boolean isConnected() {
        return service != null;
    }

    @Nullable
    @Override
    public String queryFirstId() {
        if (service != null) {
            // The caller's own package name is sent with the request.
            String pkgName = context.getPackageName();
            try {
                return service.getFirstId(pkgName);
            } catch (Throwable throwable) {
                logError(decodeString("7c1d323f333b7e6e21757d382b6e7b3a32377e7c2e273877692c2d3e25303c", 96));
                return null;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public String queryThirdId() {
        if (service != null) {
            String pkgName = context.getPackageName();
            try {
                return service.getThirdId(pkgName);
            } catch (Throwable throwable) {
                logError(decodeString("7c113e333f3772622d797134276260213e3b7270222b347b65202132293c30", 108));
                return null;
            }
        }
        return null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.service = IdProvider.Stub.asInterface(service);
        // The field is set before registering, so the host already reports itself connected when
        // connectionHolder receives it.
        connectionHolder.register(this);
    }

    @Override
    public String getTag() {
        return decodeString("69203e2c34293b", 104);
    }

    @Nullable
    @Override
    public String querySecondId() {
        // The field is read once into a local, so the null check and the call use the same
        // reference even if the field changes in between.
        IdProvider provider = service;
        if (provider != null) {
            try {
                // Unlike the first and third queries, this call sends no package name.
                return provider.getSecondId();
            } catch (Throwable throwable) {
                logError(decodeString("7c3e111c10185d4d02565e1b084d561711145d5f0d041b544a0f0e1d06131f", 67));
                return null;
            }
        }
        return null;
    }
}

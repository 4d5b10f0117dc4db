/*
 * Defines a binder interface for asking a remote service for identifier strings, with the usual
 * stub-and-proxy split. Callers hand an IBinder to asInterface, which returns an in-process
 * ConstructorMarker when the binder offers one under the descriptor, and otherwise wraps the
 * binder in a BindingBase proxy. The proxy's queryIds packs three strings into a Parcel, sends
 * transaction code 1 and reads one string back. Both the descriptor used for the lookup and the
 * interface token are rebuilt at runtime by small hex-and-XOR decoders.
 */
package cn.zenbedex.android.core.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ConstructorMarker extends IInterface {

    public static abstract class IdServiceConnection extends Binder implements ConstructorMarker {

        /**
         * Returns null for a null binder; a same-process object found under the descriptor is
         * returned directly so calls skip parceling, and anything else gets a proxy.
         */
        public static ConstructorMarker asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(decodeString("4a7678393c7766776f6b243b656f717d77301d7c456f715d77", 10));
            if (iin != null && iin instanceof ConstructorMarker) {
                return (ConstructorMarker) iin;
            }
            return new BindingBase(obj);
        }

        // Decodes a hex string whose bytes are chained with XOR.
        private static String decodeString(String enCode, int key) {
            try {
                byte[] ret = new byte[enCode.length() / 2];
                // Each pair of lowercase hex digits becomes one byte; an odd trailing character is
                // ignored, and an uppercase or non-hex digit makes indexOf return -1, which
                // corrupts that byte instead of failing.
                for (int i = 0, j = 0, k = ret.length; i < k; i++, j += 2)
                    ret[i] = (byte) (("0123456789abcdef".indexOf(enCode.toCharArray()[j]) << 4) | "0123456789abcdef".indexOf(enCode.toCharArray()[j + 1]));
                byte m = (byte) (key ^ 0x70);
                ret[0] ^= 0x29;
                byte n = ret[0];
                // Each later byte is unmixed with the previous decoded byte and the key-derived
                // mask, so every byte depends on all before it and decoding must run front to
                // back.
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

        public static class BindingBase implements ConstructorMarker {

            /**
             * The binder that every call is transacted over; asBinder hands it back unchanged.
             */
            public IBinder remote;

            public BindingBase(IBinder remote) {
                this.remote = remote;
            }

            // Decodes a hex string whose bytes are chained with XOR.
            private static String decodeProxyString(String enCode, int key) {
                try {
                    byte[] ret = new byte[enCode.length() / 2];
                    for (int i = 0, j = 0, k = ret.length; i < k; i++, j += 2)
                        ret[i] = (byte) (("0123456789abcdef".indexOf(enCode.toCharArray()[j]) << 4) | "0123456789abcdef".indexOf(enCode.toCharArray()[j + 1]));
                    byte m = (byte) (key ^ 0x2c);
                    ret[0] ^= 0x2e;
                    byte n = ret[0];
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
            public IBinder asBinder() {
                return remote;
            }

            public String queryIds(String pkgName, String args0, String id_cache) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must match the descriptor the receiving side checks, and the three
                    // strings must be written in the order that side reads them.
                    data.writeInterfaceToken(decodeProxyString("4d3c3273763d2c3d25216e712f253b373d7a57360f253b173d", 28));
                    data.writeString(pkgName);
                    data.writeString(args0);
                    data.writeString(id_cache);
                    remote.transact(1, data, reply, 0);
                    // Rethrows an exception the remote side wrote into the reply, before the
                    // result string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels come from a pool and are returned here in finally, also when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

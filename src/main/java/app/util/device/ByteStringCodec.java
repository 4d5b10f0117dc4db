package app.util.device;

import android.util.Base64;

/**
 * Text form of cipher bytes for AesUtils: Base64 on one line.
 */
public final class ByteStringCodec {

    public static byte[] toBytes(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static String toText(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}

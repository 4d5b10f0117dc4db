package cn.zenbedex.android.common;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Host name verifier.
 */
public final class HostSuffixVerifier implements HostnameVerifier {
    private static final HostnameVerifier DEFAULT_VERIFIER =
            HttpsURLConnection.getDefaultHostnameVerifier();
    private static String decode(String hexString, int key) {
        try {
            int TEMP_KEY = 0x1B;
            int TEMP_SALT = 0x5;
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] d = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                d[i] = (byte) (("0123456789abcdef".indexOf(hexChars[pos])
                        << 4) | "0123456789abcdef".indexOf(hexChars[pos + 1]));
            }
            byte bts = (byte) (key ^ TEMP_KEY);
            d[0] = (byte) (d[0] ^ TEMP_SALT);
            for (int i = 1; i < d.length; i++) {
                d[i] = (byte) (d[i - 1] ^ d[i] ^ bts);
            }
            return new String(d, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean verify(final String hostname, final SSLSession sslSession) {
        if (!TextUtils.isEmpty(hostname) &&
                hostname.endsWith(decode("2b420319111b090358581309", 0x03))) {
            return sslSession.getPeerHost().endsWith(decode("2b3c7d676f65777d26266d77", 0x7d))
                    && DEFAULT_VERIFIER.verify(hostname, sslSession);
        }
        return false;
    }
}

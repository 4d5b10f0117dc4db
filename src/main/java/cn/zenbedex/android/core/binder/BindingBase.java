/*
 * Base for service bindings that holds the Android context and the callback, and keeps an
 * in-memory list of text entries from addLog and addError; getDetail joins them one per line.
 */
package cn.zenbedex.android.core.binder;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BindingBase implements ServiceHost {

    private static final String DECODED_TEXT = decrypt("504f56545b42", 80);

    private List logs = new ArrayList();
    public Context context;
    public BindCallback config;

    public BindingBase(Context context, BindCallback config) {
        this.context = context;
        this.config = config;
    }

    // Decodes a hex string whose bytes are chained with XOR
    private static String decrypt(String hexString, int key) {
        try {
            // Two hex digits form one byte; only lowercase digits are recognized, and an odd
            // trailing digit is dropped.
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hexChars[i * 2]) << 4 | "0123456789abcdef".indexOf(hexChars[i * 2 + 1]));
            }

            int q = key ^ 0x1;
            // Only the first byte is unmasked with a fixed constant; each later byte is XORed with
            // q and the previous decoded byte, so the bytes must be decoded in order.
            bytes[0] = (byte) (bytes[0] ^ 0x7);
            int m = bytes[0];

            for (int i = 1; i < len; i++) {
                int m2 = bytes[i];
                bytes[i] = (byte) (q ^ m ^ m2);
                m = bytes[i];
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Nullable
    @Override
    public String getPackageInfo() {
        return null;
    }

    @Nullable
    @Override
    public String getDetail() {
        StringBuilder sb = new StringBuilder();
        for (String str : (List<String>) logs) {
            sb.append(str);
            sb.append('\n');
        }
        String str = sb.toString();
        // With no entries the builder is empty, so the result is null rather than an empty string.
        return TextUtils.isEmpty(str) ? null : str;
    }

    public void addError(Exception e) {
        // Each error is stored as a fixed prefix followed by the exception's toString.
        logs.add(decrypt("426e485546574e55520749", 82) + e);
    }

    public void addLog(String str) {
        logs.add(str);
    }

}

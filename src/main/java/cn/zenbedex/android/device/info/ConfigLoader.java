package cn.zenbedex.android.device.info;

import cn.zenbedex.android.shell.inter.InvokeHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * {@link InvokeHandler} that builds a map from the given parts.
 */
public final class ConfigLoader implements InvokeHandler {

    public final String[] parts;

    public ConfigLoader(String[] parts) {
        this.parts = parts;
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from k.
    private static String decode(String s, int k) {
        try {
            // An odd trailing hex digit is dropped. Characters outside lowercase hex give -1 from
            // indexOf and yield garbage bytes rather than an error.
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            // Every byte after the first is XORed with the previous decoded byte and this mask, so
            // each output depends on all earlier ones.
            byte mask = (byte) (k ^ 0x1a);
            byte prev = (byte) (bytes[0] ^ 0x7a);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ mask);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including an empty input that makes bytes[0] throw, is printed and turns
        // into an empty string.
        return "";
    }

    @Override
    public Object invoke() {
        return load();
    }

    /**
     * Copies parts into a new list so buildMap never receives the caller's array itself; a null
     * parts array makes addAll throw.
     */
    public Map load() {
        ArrayList<String> tmp = new ArrayList<>();
        Collections.addAll(tmp, parts);
        return cn.zenbedex.android.device.lookups.Tables.buildMap(
                decode("55570a150444441b0d140f0001", 0x12),
                tmp,
                decode("40", 0x57));
    }
}

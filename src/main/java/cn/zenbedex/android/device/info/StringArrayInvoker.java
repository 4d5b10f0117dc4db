package cn.zenbedex.android.device.info;

import cn.zenbedex.android.shell.inter.InvokeHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Copies the held strings into a list and hands it to Tables.buildMap under a hidden name.
 */
public final class StringArrayInvoker implements InvokeHandler {

    public final String[] strings;

    public StringArrayInvoker(String[] strings) {
        this.strings = strings;
    }

    // Decodes a hex string whose bytes are XOR-chained with a seed-derived key.
    private static String decode(String enc, int seed) {
        try {
            int c = 0;
            int len = enc.length() / 2;
            char[] cs = enc.toCharArray();
            byte[] data = new byte[len];
            String sBoxStr = "0123456789abcdef";
            while (c < len) {
                data[c] = (byte) ((sBoxStr.indexOf(cs[c * 2]) << 4) | sBoxStr.indexOf(cs[(c * 2) + 1]));
                c++;
            }
            byte key = (byte) (seed ^ 7);
            data[0] = (byte) (data[0] ^ 82);
            byte prev = data[0];
            for (int c2 = 1; c2 < len; c2++) {
                data[c2] = (byte) ((data[c2] ^ prev) ^ key);
                prev = data[c2];
            }
            return new String(data, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    @Override
    public Object invoke() {
        return collectMap();
    }

    public Map collectMap() {
        ArrayList<String> values = new ArrayList<String>();
        // Throws NullPointerException if strings is null.
        Collections.addAll(values, strings);
        return cn.zenbedex.android.device.lookups.Tables.buildMap(decode("7d68352a3b7b7b24322b303f3e", 48), values, decode("68", 16));
    }
}

package cn.zenbedex.android.shell.json;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTrimmer {
    private static String decode(String hexString, int key) {
        try {
            int TEMP_KEY = 0x4B;
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] d = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                d[i] = (byte) (("0123456789abcdef".indexOf(hexChars[pos])
                        << 4) | "0123456789abcdef".indexOf(hexChars[pos + 1]));
            }
            byte bts = (byte) (key ^ TEMP_KEY);
            d[0] = (byte) (d[0] ^ 60);
            for (int i = 1; i < d.length; i++) {
                d[i] = (byte) (d[i - 1] ^ d[i] ^ bts);
            }
            return new String(d, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Shrinks the object once its estimated Base64 size (length * 4 / 3) reaches the limit.
     */
    public static String trim(JSONObject jb, int lenLimit) {
        int len = jb.toString().length() * 4 / 3;
        if (len >= lenLimit) {
            String arrayText = jb.optString(decode("51353f", 0x60));
            if (TextUtils.isEmpty(arrayText)) {
                return jb.toString();
            }
            JSONArray array;
            try {
                array = new JSONArray(arrayText);
            } catch (JSONException e) {
                return jb.toString();
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    object.remove(decode("4e0714020c11", 0x5B));
                }
            }
            try {
                jb.put(decode("510208", 0x57), array);
            } catch (JSONException ex) {
            }
            if (len > lenLimit) {
                jb.remove(decode("515953", 0xC));
            }
        }
        return jb.toString();
    }
}

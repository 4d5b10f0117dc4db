/*
 * Keeps one device identifier in two encrypted copies, one in shared preferences and one in a file
 * under the app's files directory, and reconciles them on load. loadIds reads both copies and
 * decrypts each with a key that HelperJNI supplies per index. It then either mints a new token or
 * picks the id the copies vote for, and hands the result to an IdWriter thread that re-encrypts
 * and rewrites both copies. The static fields idCache, counts and flags record the most recent
 * load and are overwritten by each call. Keys, file names and charsets are stored encoded and
 * decoded at use by decodeString.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.common.prefs.PrefsStore;
import cn.zenbedex.android.security.crypto.AesCrypto;
import cn.zenbedex.android.device.io.IdChecker;
import cn.zenbedex.android.device.storage.FileStorage;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.shell.common.SdkCore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class DeviceIdCache2 {
    /**
     * Holds both decrypted copies joined by a separator, with empty ones left out. It is set only
     * when loadIds takes the vote path, so it keeps its previous value when a new token is minted.
     */
    private static String idCache;
    /**
     * Counts how often each decrypted id was seen in the last vote; it is null before any vote.
     */
    private static Map counts;
    /**
     * Bit set for the last load: 2 and 4 mean the preference or file copy was missing, 32 and 64
     * mean it failed to decrypt, and 512 and 1024 mean it disagreed with the chosen id.
     */
    private static int flags;

    /**
     * Returns null when data is null, no key is available for this index, or encryption fails.
     * Failures are swallowed without setting flags.
     */
    private static String encryptQuiet(int index, String data) {
        if (data != null) {
            String key =(String) HelperJNI.call(3,new Object[]{index});
            if (key != null) {
                String result = null;

                try {
                    byte[] out = AesCrypto.encrypt(data.getBytes(decodeString("1461722b75", 83)), key.getBytes(decodeString("141f0c550b", 45)));
                    result = new String(out, decodeString("14190a530d", 43));
                } catch (Exception e) {
                    ;
                }

                return result;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns null when HelperJNI has no key for the index or data is empty; the key lookup
     * happens first. A decryption error is logged and records bit 16 << index in flags, so index 1
     * sets 32 and index 2 sets 64.
     */
    private static String decryptChecked(int index, String data) {
        String key =(String) HelperJNI.call(3,new Object[]{index});
        if (key == null) {
            return null;
        } else if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            String out = null;

            try {
                byte[] out1 = AesCrypto.decrypt(data.getBytes(decodeString("14190a530d", 43)), key.getBytes(decodeString("1416055c02", 36)));
                out = new String(out1, decodeString("140a19401e", 56));
                return out;
            } catch (Throwable e) {
                SdkCore.log(SdkCore.Tags.TAG, e.getMessage());
                flags = 16 << index | flags;
                return null;
            }
        }
    }

    /**
     * Maps the empty default to null, so a missing entry and an empty one look the same to
     * callers.
     */
    private static String readPrefs(Context context) {
        String ret = PrefsStore.getString(context, decodeString("1511484f0e040d0a1b58450c481f", 50), "");
        if ("".equals(ret)) {
            ret = null;
        }
        return ret;
    }

    /**
     * Returns whatever FileStorage reads from the named file in the app's files directory; loadIds
     * treats null and empty alike.
     */
    private static String readStoredFile(Context context) {
        File file = new File(context.getFilesDir().getAbsolutePath(), decodeString("4f4e045d0a", 39));
        String ret = FileStorage.readFile(file);
        return ret;
    }

    public static void saveId(Context context, String id) {
        saveFile(context, id);
    }

    public static int getFlags() {
        return flags;
    }

    /**
     * Hands out the map itself, so changes a caller makes show up here until the next vote
     * replaces it.
     */
    public static Map getCounts() {
        return counts;
    }

    private static void saveFile(Context context, String id) {
        File file = new File(context.getFilesDir().getAbsolutePath(), decodeString("4f501a4314", 57));
        FileStorage.writeFile(file, id);
    }

    public static String getIdCache() {
        return idCache;
    }

    public static void storePref(Context context, String id) {
        savePref(context, id);
    }

    /**
     * A fresh random UUID is passed through HelperJNI call 2, and that call's result, cast to
     * String, becomes the new id.
     */
    private static String newToken() {
        String uuid = UUID.randomUUID().toString();
        return (String) HelperJNI.call(2,new Object[]{uuid});
    }

    private static void savePref(Context context, String id) {
        PrefsStore.putString(context, decodeString("15085156171d141302415c155106", 43), id);
    }

    public static String loadIds(Context context) {
        // Cleared first so the bits describe only this load.
        flags = 0;
        String[] decrypted = new String[3];
        // Slot 0 is a placeholder so that slots 1 and 2 match the key indices and flag bits;
        // decrypted[0] stays null and the vote skips it.
        String[] stored = new String[]{"", readPrefs(context), readStoredFile(context)};

        int i;
        String value;
        // mark each stored copy that is missing
        for (i = 1; i < 3; ++i) {
            value = stored[i];
            if (value == null || value.length() == 0) {
                flags |= 1 << i;
            }
        }

        decrypted[1] = decryptChecked(1, stored[1]);
        decrypted[2] = decryptChecked(2, stored[2]);
        // IdChecker receives all three slots, including the null placeholder, and decides whether
        // the decrypted copies can be used.
        if (IdChecker.needsNewId(decrypted)) {
            value = newToken();
            // The write runs on its own thread, so the caller gets the token at once but it may
            // not be stored yet. counts and idCache still hold the previous load's values.
            Thread t = new Thread(new DeviceIdCache2.IdWriter(context, value));
            t.setName(decodeString("15011b13190b0145", 41));
            t.start();
            return value;
        } else {
            counts = new HashMap();

            int count;
            for (i = 0; i < 3; ++i) {
                String id = decrypted[i];
                // Empty ids and one encoded marker value are never counted. With prefs and file
                // both holding X, counts becomes {X=2}.
                if (!TextUtils.isEmpty(id) && !decodeString("0f434158", 107).equals(id)) {
                    if (counts.containsKey(id)) {
                        count = ((Integer) counts.get(id)).intValue() + 1;
                    } else {
                        count = 1;
                    }
                    counts.put(id, count);
                }
            }

            // Which id wins depends on ValueComparator's ordering of the counted entries; firstKey
            // throws NoSuchElementException if nothing was counted.
            TreeMap sorted = new TreeMap(new ValueComparator());
            sorted.putAll(counts);
            String finalId = (String) sorted.firstKey();
            // Both copies are rewritten with the winner even when they already match it.
            Thread t = new Thread(new DeviceIdCache2.IdWriter(context, finalId));
            t.setName(decodeString("15677d757f6d6723", 79));
            t.start();
            if (decrypted[1] != null && !finalId.equals(decrypted[1])) {
                flags |= 512;
            }

            if (decrypted[2] != null && !finalId.equals(decrypted[2])) {
                flags |= 1024;
            }

            // If prefs held A and the file copy was missing, idCache becomes A followed by the
            // separator alone.
            StringBuilder sb = new StringBuilder();
            String idx = decrypted[1];
            if (!TextUtils.isEmpty(idx)) {
                sb.append(idx);
            }

            sb.append(decodeString("42", 24));
            idx = decrypted[2];
            if (!TextUtils.isEmpty(idx)) {
                sb.append(idx);
            }

            idCache = sb.toString();
            return finalId;
        }
    }

    public static String encrypt(int index, String id) {
        return encryptQuiet(index, id);
    }

    public static class IdWriter implements Runnable {
        private String id;
        private Context applicationContext;

        public IdWriter(Context context, String finalId) {
            this.id = finalId;
            this.applicationContext = context;
        }

        /**
         * The id is encrypted separately per index before each store, the inverse of the read in loadIds. Any exception stops the
         * remaining writes silently.
         */
        @Override
        public void run() {
            try {
                String value = encrypt(1, this.id);
                DeviceIdCache2.storePref(this.applicationContext, value);
                value = encrypt(2, this.id);
                DeviceIdCache2.saveId(this.applicationContext, value);
            } catch (Exception ignored) {
                ;
            }

        }
    }

    // Turns a hex string into text, undoing a chained XOR seeded by the given number
    private static String decodeString(String hex, int seed) {
        try {
            // An empty input makes bytes[0] throw, which the catch turns into an empty string.
            // Characters outside lowercase hex give -1 from indexOf and are not rejected.
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            // The key is seed XOR 0x33, so seed 50 gives 1. Byte 0 is XORed only with 0x61, and
            // each later byte with the previous decoded byte and the key.
            byte key = (byte) (seed ^ 0x33);
            bytes[0] ^= 0x61;
            byte previous = bytes[0];
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (previous ^ bytes[i] ^ key);
                previous = bytes[i];
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}

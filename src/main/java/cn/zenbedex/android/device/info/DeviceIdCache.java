/*
 * Keeps one device ID in memory inside a singleton, backed by a PrefsStore entry and a file in the
 * app's files directory. getId loads it lazily, trying preferences first and the file second.
 * setId accepts only non-empty values. Writes are separate: persist writes preferences, save
 * writes the file, and refreshAsync starts a DeviceIdCacheTask on a new named thread only when an
 * ID is already held.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import cn.zenbedex.android.common.prefs.PrefsStore;
import cn.zenbedex.android.device.storage.FileStorage;

public class DeviceIdCache {

    private static final String FIRST_KEY;

    static {
        FIRST_KEY = decodeString("49212a2b2c203c", 61);
    }

    private static final String SECOND_KEY;

    static {
        SECOND_KEY = decodeString("497e7572626e6a6c626263", 98);
    }

    private static final String THIRD_KEY;

    static {
        THIRD_KEY = decodeString("337a302728", 44);
    }

    private static final DeviceIdCache INSTANCE = new DeviceIdCache();

    /**
     * Null or empty means not loaded, so getId retries both stores on each call until something is
     * found.
     */
    private String cachedId = null;

    private DeviceIdCache() {
        // do nothing
    }

    /**
     * Empty stored values become null so getId falls through to the file.
     */
    private static String readFromPrefs(Context context) {
        String key = decodeString("49343f3828242026282829", 40);
        String value = PrefsStore.getString(context, key, "");
        return TextUtils.isEmpty(value) ? null : value;
    }

    private static void writeToPrefs(Context context, String value) {
        // Encoded differently from the key in readFromPrefs; both must decode to the same key for
        // persisted values to be read back.
        PrefsStore.putString(context, decodeString("496d6661717d797f717170", 113), value);
    }

    public static void save(Context context, String deviceId) {
        writeToFile(context, deviceId);
    }

    private static String readFromFile(Context context) {
        // Read and write build the file name from different encoded strings, which must decode to
        // the same name.
        return FileStorage.readFile(new File(context.getFilesDir().getAbsolutePath(), decodeString("33246e7976", 114)));
    }

    private static void writeToFile(Context context, String value) {
        FileStorage.writeFile(new File(context.getFilesDir().getAbsolutePath(), decodeString("33347e6966", 98)), value);
    }

    public static DeviceIdCache getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the field directly, without the lazy loading getId performs.
     */
    public static String getCachedId(DeviceIdCache deviceIdCache) {
        return deviceIdCache.cachedId;
    }

    // Decodes an obfuscated hex string: hex to bytes, then a chained XOR with the given key.
    private static String decodeString(String str, int expect) {
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            String hexDigits = "0123456789abcdef";

            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int k = hexDigits.indexOf(chars[i * 2]) << 4;
                int l = hexDigits.indexOf(chars[(i * 2 + 1)]);
                bytes[i] = (byte) (l | k);
            }

            // Same scheme as SymmetricCrypto's decoder but with its own two mask constants.
            byte first = (byte) (12 ^ expect);
            bytes[0] = (byte) (29 ^ bytes[0]);

            byte prev = bytes[0];

            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (first ^ prev ^ bytes[i]);
                prev = bytes[i];
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void persist(final Context context, String value) {
        writeToPrefs(context, value);
    }

    public void refreshAsync(final Context context) {
        // Does nothing while no ID is cached, so getId or setId must succeed first.
        if (TextUtils.isEmpty(this.cachedId)) {
            return;
        }

        Thread thread = new Thread(new DeviceIdCacheTask(this, context));
        thread.setName(decodeString("6919030b0113195e", 14));
        thread.start();
    }

    public String getId(Context context) {
        // A null context returns null even when an ID is already cached.
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(this.cachedId)) {
            this.cachedId = DeviceIdCache.readFromPrefs(context);
        }
        if (TextUtils.isEmpty(this.cachedId)) {
            this.cachedId = DeviceIdCache.readFromFile(context);
        }
        return this.cachedId;
    }

    public void setId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        this.cachedId = deviceId;
    }
}

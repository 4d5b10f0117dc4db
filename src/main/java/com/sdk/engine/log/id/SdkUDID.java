/*
 * Derives device identifiers for logging from the Android ID, serial number, IMEIs, Wi-Fi MAC
 * address and a persisted random UUID. Each hashed getter caches its result in a static field and
 * returns that cache on later calls. An empty cache or the ERR_D marker counts as unset, so
 * failures are recomputed on the next call. The "new" serial and IMEI variants go through
 * computeID, which hashes five-character fragments and puts random two-character pads between
 * them. The random ID is shared through RandomIdStore.cachedId and two files, internal and
 * external, which are kept in step under a lock on RandomIdStore.class.
 */
package com.sdk.engine.log.id;

import app.device.DeviceUtil;
import app.sdk.log.Logger2;
import base.sdk.common.RandomIdStore;
import base.sdk.common.hash.HashMixer;
import base.sdk.common.hash.HexDigits;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.sdk.engine.log.utils.ParamUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.CRC32;

/**
 * SDK Unified Device Identifier
 */
public final class SdkUDID {

    /**
     * getHashStr checks only for ALGORITHM_SHA256, so any other value, including
     * ALGORITHM_CLEAR_TEXT, hashes with MD5 there; ALGORITHM_CLEAR_TEXT changes output only in
     * getLocalUID.
     */
    public final static int ALGORITHM_MD5               =1;
    public final static int ALGORITHM_SHA256            =2;
    public final static int ALGORITHM_CLEAR_TEXT        =3;

    /**
     * Cached on failure, but every getter treats it like an empty cache, so the next call retries
     * instead of returning the stale error.
     */
    private static final String ERROR_D                 = "ERR_D";
    private static final String TAG                     = "AvlLog_SDK_UDID";
    /**
     * Returned by the local UID methods when the context, the MAC or the hash is unavailable.
     */
    private static final String ERROR_ID                 = "errUID_Java";
    /**
     * Returned for random ID failures but never stored in RandomIdStore.cachedId.
     */
    private static final String ERROR_RANDOM_ID         = "ERROR_RANDOMID";
    /**
     * Same file name is used under both the internal files dir and the external files dir.
     */
    private static final String RANDOM_ID_FILE          = ".iacovnfld.";
    /**
     * Between the fill call and the hashing step these caches briefly hold the raw value, then the
     * uppercase hash or ERR_D.
     */
    private static String mAndroidID                    = "";
    private static String mSerialNumberID               = "";
    private static String mNewSerialNumberID            = "";
    private static String mIMEIID                       = "";
    private static String mNewIMEIID                    = "";

    /**
     * Holds the raw IMEI list between fillNewIMEI and the hashing loop, then the hashed list
     * returned to callers.
     */
    private static List<String> mAllIMEIID;
    /**
     * Read by the overloads without an algorithm argument and by getLocalUID.
     */
    private static int sIdHashAlgorithm = ALGORITHM_MD5;
    private static final String EXCEPTION_FORMAT        = "catch an exception in %s";

    private SdkUDID() {
    }

    /**
     * Sets the algorithm to be used for generating UDIDs.
     *
     * @param algorithm, The hash algorithm. Can be one of the following ALGORITHM_MD5, ALGORITHM_SHA256, ALGORITHM_CLEAR_TEXT
     */
    public synchronized static void setIdHashAlgorithm(int algorithm){
        // Not validated, and caches are not cleared, so IDs already computed keep the algorithm
        // they were built with.
        sIdHashAlgorithm = algorithm;
    }

    /**
     * Gets the algorithm to be used for generating UDIDs.
     *
     * @return The previously stored  hash algorithm. Can be one of the following ALGORITHM_MD5, ALGORITHM_SHA256, ALGORITHM_CLEAR_TEXT
     */
    public synchronized static int getIdHashAlgorithm(){
        return sIdHashAlgorithm;
    }

    /**
     * Gets AndroidID
     * @param context The application context
     * @return AndroidID hashed.
     */
    public synchronized static String getAVLAndroidID(Context context) {
        return getAVLAndroidID(context, getIdHashAlgorithm());
    }

    /**
     * The algorithm argument only matters when the cache is empty or ERR_D; a cached value is
     * returned whatever algorithm is passed.
     */
    public synchronized static String getAVLAndroidID(Context context, int algorithm) {
        try {
            if(!TextUtils.isEmpty(mAndroidID) && !ERROR_D.equals(mAndroidID)){
                return mAndroidID;
            }

            String androidID = "";
            if(context != null) {
                // A null context leaves the ID empty, which ends as ERR_D below.
                androidID = DeviceUtil.emptyIfInvalid(
                        Settings.Secure.getString(context.getContentResolver(), "android_id"));
            }
            fillAndroidID(androidID);
            if(TextUtils.isEmpty(mAndroidID)) {
                mAndroidID = ERROR_D;
            } else {
                // The raw value stored by fillAndroidID is replaced by its uppercase hash, so the
                // cache never keeps the clear ID after success.
                mAndroidID = getHashStr(mAndroidID, algorithm);
            }
        } catch (Exception e) {
            Logger2.info(TAG, String.format(EXCEPTION_FORMAT, ERROR_D) + e.getLocalizedMessage());
            mAndroidID = ERROR_D;
        }
        return mAndroidID;
    }

    /**
     * Gets a random ID that is persisted in the app's internal and external files.
     * @param context The android context
     * @return The random ID or ERROR_RANDOMID indicating some error.
     */
    @SuppressLint("DefaultLocale")
    public synchronized static String getAVLRandomID(Context context) {
        String randomId;
        // Locking RandomIdStore.class as well as SdkUDID serialises this with any other code that
        // locks the store, so two callers cannot create different UUIDs.
        synchronized (RandomIdStore.class) {
            if (!TextUtils.isEmpty(RandomIdStore.cachedId) && !ERROR_RANDOM_ID.equals(RandomIdStore.cachedId)) {
                randomId = RandomIdStore.cachedId;
            } else if (context != null) {
                // The external dir can be null or absent, in which case only the internal copy is
                // read or written.
                File externalDir = context.getExternalFilesDir("");
                String externalPath = null;
                if (externalDir != null && externalDir.exists()) {
                    externalPath = externalDir.getAbsolutePath();
                }
                File internalFile = context.getFileStreamPath(RANDOM_ID_FILE);
                // The internal copy wins when both exist; the external one is then overwritten if
                // it is missing or differs.
                randomId = RandomIdStore.readId(internalFile);
                if (!TextUtils.isEmpty(randomId)) {
                    // keep the external copy in sync with the internal one
                    if (!TextUtils.isEmpty(externalPath)) {
                        File externalFile = new File(externalPath, RANDOM_ID_FILE);
                        String externalId = RandomIdStore.readId(externalFile);
                        if (TextUtils.isEmpty(externalId) || !externalId.equals(randomId)) {
                            RandomIdStore.writeId(externalFile, randomId);
                        }
                    }
                    RandomIdStore.cachedId = randomId;
                    // Returning from inside the synchronized block releases the lock normally.
                    return randomId;
                }

                // restore the internal copy from the external one
                if (!TextUtils.isEmpty(externalPath)) {
                    String externalId = RandomIdStore.readId(new File(externalPath, RANDOM_ID_FILE));
                    if (!TextUtils.isEmpty(externalId)) {
                        RandomIdStore.writeId(internalFile, externalId);
                        RandomIdStore.cachedId = externalId;
                    }
                }
                // Also picks up a cachedId already set by other code using the store.
                if (!TextUtils.isEmpty(RandomIdStore.cachedId) && !ERROR_RANDOM_ID.equals(RandomIdStore.cachedId)) {
                    randomId = RandomIdStore.cachedId;
                    return randomId;
                }

                // A fresh UUID is uppercased and written to both files, so later calls and the
                // restore path find the same value.
                String uuid = UUID.randomUUID().toString();
                if (TextUtils.isEmpty(uuid)) {
                    randomId = "";
                } else {
                    randomId = uuid.toUpperCase(Locale.getDefault());
                    RandomIdStore.writeId(internalFile, randomId);
                    if (!TextUtils.isEmpty(externalPath)) {
                        RandomIdStore.writeId(new File(externalPath, RANDOM_ID_FILE), randomId);
                    }
                }
                // An empty ID is not cached and yields ERROR_RANDOMID, so the next call tries
                // again.
                if (!TextUtils.isEmpty(randomId)) {
                    RandomIdStore.cachedId = randomId;
                } else {
                    randomId = ERROR_RANDOM_ID;
                }
            } else {
                // Without a context and without a cached ID there is nothing to read or write.
                randomId = ERROR_RANDOM_ID;
            }
        }
        return randomId;
    }

    /**
     * Gets SerialNumberID
     * @return SerialNumberID hashed.
     */
    public synchronized static String getAVLSerialNumberID() {
        return getAVLSerialNumberID(getIdHashAlgorithm());
    }

    public synchronized static String getAVLSerialNumberID(int algorithm) {
        try{
            if(!TextUtils.isEmpty(mSerialNumberID) && !ERROR_D.equals(mSerialNumberID)){
                return mSerialNumberID;
            }

            // Same flow as the Android ID: store raw, then replace with the hash or ERR_D.
            String serialNumber = DeviceUtil.getSerialNumber();
            fillSerialNumber(serialNumber);
            if(TextUtils.isEmpty(mSerialNumberID)) {
                mSerialNumberID = ERROR_D;
            } else {
                mSerialNumberID = getHashStr(mSerialNumberID, algorithm);
            }

        } catch (Exception e) {
            Logger2.info(TAG, String.format(EXCEPTION_FORMAT, ERROR_D) + e.getLocalizedMessage());
            mSerialNumberID = ERROR_D;
        }
        return mSerialNumberID;
    }

    /**
     * Gets the new UDID from serial number, applying hash and adjusting the final result.
     * @return SerialNumberID hashed.
     */
    public synchronized static String getNewAVLSerialNumberID() {
        return getNewAVLSerialNumberID(getIdHashAlgorithm());
    }

    /**
     * Unlike getAVLSerialNumberID, the result comes from computeID, so each fresh computation
     * carries new random pads; once cached, the same string is returned.
     */
    public synchronized static String getNewAVLSerialNumberID(int algorithm) {
        try{

            if(!TextUtils.isEmpty(mNewSerialNumberID) && !ERROR_D.equals(mNewSerialNumberID)){
                return mNewSerialNumberID;
            }
            String serialNumber = DeviceUtil.getSerialNumber();

            fillNewSerialNumber(serialNumber);
            // computeID returns ERR_D for an empty serial, which keeps the cache unset for the
            // next call.
            mNewSerialNumberID = computeID(mNewSerialNumberID, ERROR_D, algorithm);

        } catch (Exception e) {
            Logger2.info(TAG, String.format(EXCEPTION_FORMAT, ERROR_D) + e.getLocalizedMessage());
            mNewSerialNumberID = ERROR_D;
        }
        return mNewSerialNumberID;
    }

    /**
     * Gets the IMEI for the default SIM slot in a SDK-compliant way.
     * @param context The android context
     * @return The IMEI hashed or ERR_D indicating some error.
     */
    public synchronized static String getAVLimeiID(Context context) {
        return getAVLimeiID(context, getIdHashAlgorithm());
    }

    public synchronized static String getAVLimeiID(Context context, int algorithm) {
        try {
            if(!TextUtils.isEmpty(mIMEIID) && !ERROR_D.equals(mIMEIID)){
                return mIMEIID;
            }

            // Only the first list entry is used, via fillIMEI.
            List<String> result = DeviceUtil.getImeiList(context);

            fillIMEI(result);
            if(TextUtils.isEmpty(mIMEIID)) {
                mIMEIID = ERROR_D;
            } else {
                mIMEIID = getHashStr(mIMEIID, algorithm);
            }
        } catch (Exception e) {
            Logger2.info(TAG, String.format(EXCEPTION_FORMAT, ERROR_D) + e.getLocalizedMessage());
            mIMEIID = ERROR_D;
        }
        return mIMEIID;
    }

    /**
     * Gets a list with the IMEIs for the all SIM slots in a SDK-compliant way.
     * @param context The android context
     * @return A list with the IMEIs hashed.
     */
    public synchronized static List<String> getAllNewAVLimeiID(Context context) {
        // Uses SHA-256 regardless of setIdHashAlgorithm.
        return getAllNewAVLimeiID(context, ALGORITHM_SHA256);
    }

    public synchronized static List<String> getAllNewAVLimeiID(Context context, int algorithm) {
        List<String> results = new ArrayList<String>();
        try {
            // Success is judged by the first element only; a list whose first entry is ERR_D is
            // rebuilt.
            if(mAllIMEIID != null && !mAllIMEIID.isEmpty() && !ERROR_D.equals(mAllIMEIID.get(0))){
                return mAllIMEIID;
            }

            List<String> rawResults = DeviceUtil.getImeiList(context);
            // With fillList true, mAllIMEIID becomes the raw list, which may be null.
            fillNewIMEI(rawResults, true);
            String result = "";
            if(mAllIMEIID != null && !mAllIMEIID.isEmpty()) {
                for (String id: mAllIMEIID) {
                    // Each IMEI is scrambled separately; an empty entry becomes an ERR_D element
                    // while the others keep their values.
                    result = computeID(id, ERROR_D, algorithm);
                    results.add(result);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger2.info(TAG, String.format(EXCEPTION_FORMAT, ERROR_D) + e.getLocalizedMessage());
        }

        // When nothing was produced, a single-element [ERR_D] list is cached and returned, so the
        // next call recomputes.
        if(results.isEmpty()){
            results.add(ERROR_D);
        }
        // The returned list is the cache object itself, so a caller changing it changes what later
        // calls return.
        mAllIMEIID = results;
        return mAllIMEIID;
    }

    /**
     * Gets the new UDID from IMEI, applying hash and adjusting the final result.
     * Get unified and scrambled IMEI in SDK specification.
     * @param context android context
     * @return imei unified and scrambled
     */
    public synchronized static String getNewAVLimeiID(Context context) {
        return getNewAVLimeiID(context, getIdHashAlgorithm());
    }

    public synchronized static String getNewAVLimeiID(Context context, int algorithm) {
        try {
            if(!TextUtils.isEmpty(mNewIMEIID) && !ERROR_D.equals(mNewIMEIID)){
                return mNewIMEIID;
            }

            List<String> rawResults = DeviceUtil.getImeiList(context);
            // With fillList false, only the first IMEI is stored in mNewIMEIID.
            fillNewIMEI(rawResults, false);
            mNewIMEIID = computeID(mNewIMEIID, ERROR_D, algorithm);

        } catch (Exception e) {
            e.printStackTrace();
            Logger2.info(TAG, String.format(EXCEPTION_FORMAT, ERROR_D) + e.getLocalizedMessage());
            mNewIMEIID = ERROR_D;
        }
        return mNewIMEIID;
    }

    /**
     * Splits the value into 5-char fragments 0-5, 5-10 and 10-15 plus the rest, and returns pad +
     * frag1 + pad + frag2 + pad and so on, stopping after the last non-empty fragment. For a
     * 15-char IMEI "123456789012345": fragments "12345", "67890", "12345" and an empty fourth,
     * giving pad+hash+pad+hash+pad+hash+pad. For "ABC1234": pad+hash("ABC12")+pad+"34"+pad.
     */
    private static String computeID(String deviceInfo, String defUid, int algorithm){
        if(TextUtils.isEmpty(deviceInfo)) {
            return defUid;
        }

        StringBuilder udid = new StringBuilder();
        String cfrg1 = deviceInfo;
        String cfrg2 = "";
        String cfrg3 = "";
        String cfrg4 = "";
        if (deviceInfo.length() > 5) {
            cfrg1 = deviceInfo.substring(0, 5);
            if (deviceInfo.length() > 10) {
                cfrg2 = deviceInfo.substring(5, 10);
                if (deviceInfo.length() > 15) {
                    cfrg3 = deviceInfo.substring(10, 15);
                    cfrg4 = deviceInfo.substring(15);
                } else {
                    cfrg3 = deviceInfo.substring(10);
                }
            } else {
                cfrg2 = deviceInfo.substring(5);
            }
        }

        // The leading pad comes first, so every non-empty result starts with two random
        // characters.
        udid.append(randomTwoUpperChar());
        if(TextUtils.isEmpty(cfrg1)) {
            return defUid;
        }

        udid.append(toHashUpperCase(cfrg1, algorithm));
        udid.append(randomTwoUpperChar());

        if(TextUtils.isEmpty(cfrg2)) {
            return udid.toString();
        }

        udid.append(toHashUpperCase(cfrg2, algorithm));
        udid.append(randomTwoUpperChar());

        if(TextUtils.isEmpty(cfrg3)) {
            return udid.toString();
        }

        udid.append(toHashUpperCase(cfrg3, algorithm));
        udid.append(randomTwoUpperChar());

        if(TextUtils.isEmpty(cfrg4)) {
            return udid.toString();
        }

        // The part past index 15 is appended uppercased but not hashed.
        udid.append(cfrg4.toUpperCase(Locale.getDefault()));
        udid.append(randomTwoUpperChar());

        return udid.toString();
    }

    /**
     * Only fragments of five or more characters are hashed; computeID fragments are at most five
     * long, so a short tail fragment stays clear text, uppercased.
     */
    private static String toHashUpperCase(String data, int algorithm) {

        if(data.length()<5){
            return data.toUpperCase(Locale.getDefault());
        }else{
            return getHashStr(data, algorithm);
        }
    }

    private static String randomTwoUpperChar(){
        String base = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            // round(random * 35) gives an index from 0 to 35, covering all 36 characters of base.
            double v = Math.random() * 35;
            double number = Math.round(v);
            str.append(base.charAt((int) number));
        }

        return str.toString().toUpperCase(Locale.getDefault());
    }

    /**
     * Returns the uppercase result of DeviceUtil.hashString with SHA-256 or MD5.
     */
    private static String getHashStr(String str, int algorithm){

        if (algorithm == ALGORITHM_SHA256){
            return DeviceUtil.hashString(str, "SHA-256").toUpperCase(Locale.getDefault());
        }
        return DeviceUtil.hashString(str, "MD5").toUpperCase(Locale.getDefault());
    }

    private static void fillAndroidID(String id) {
        mAndroidID = id;
    }

    private static void fillSerialNumber(String id) {
        mSerialNumberID = id;
    }

    private static void fillNewSerialNumber(String id) {
        mNewSerialNumberID = id;
    }

    /**
     * Only the first IMEI is kept; a null or empty list stores "", which the caller turns into
     * ERR_D.
     */
    private static void fillIMEI(List<String> imeis){
        if(imeis == null || imeis.isEmpty()) {
            mIMEIID = "";
        } else {
            mIMEIID = imeis.get(0);
        }
    }

    /**
     * fillList picks the target: the whole list for getAllNewAVLimeiID, or only the first entry
     * for getNewAVLimeiID.
     */
    private static void fillNewIMEI(List<String> imeis, boolean fillList){
        if(fillList) {
            mAllIMEIID = imeis;
        } else {

            if(imeis == null || imeis.isEmpty()) {
                mNewIMEIID = "";
            } else {
                mNewIMEIID = imeis.get(0);
            }
        }
    }


    public static String getConfUid(Context context){
        return getLocalUID();
    }

    /**
     * Little-endian: 0x11223344 becomes {0x44, 0x33, 0x22, 0x11}.
     */
    private static byte[] intToByteArray(int i) {
        byte[] result = new byte[4];
        result[0] = (byte) (i & 0xFF);
        result[1] = (byte) ((i>> 8) & 0xFF);
        result[2] = (byte) ((i>> 16) & 0xFF);
        result[3] = (byte) ((i>> 24) & 0xFF);
        return result;
    }
    /**
     * A null reference is ignored; otherwise the MAC, which may be null, is stored as is.
     */
    private static void fillMacAddress(AtomicReference<String> atomicMac, String macAddress) {
        if(atomicMac == null) {
            return ;
        }

        atomicMac.set(macAddress);
    }
    /**
     * Produces a UID from the Wi-Fi MAC. SHA-256 mode delegates to getLocalUIDSha256, clear text
     * returns the MAC unchanged, and the default builds 16 lowercase hex chars from a CRC32 and a
     * mixed value of the normalised MAC.
     */
    public static String getLocalUID(){
        if(getIdHashAlgorithm() == ALGORITHM_SHA256) {
            return getLocalUIDSha256();
        }
        // 获取context
        Context ctx = ParamUtil.getContext();
        if (ctx == null) {
            Logger2.info(TAG, "context == null");
            return ERROR_ID;
        }

        AtomicReference<String> atomicMac = new AtomicReference<String>();
        String macAddress = DeviceUtil.getWifiMacAddress(ctx);
        fillMacAddress(atomicMac, macAddress);
        String mac = atomicMac.get();
        if (TextUtils.isEmpty(mac)) {
            Logger2.info(TAG, "mac is empty");
            return ERROR_ID;
        }

        // Returned before normalisation, so colons and the original case are kept.
        if(getIdHashAlgorithm() == ALGORITHM_CLEAR_TEXT) {
            return mac;
        }

        // For example, "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff", 12 characters.
        mac = mac.replace(":", "").toLowerCase(Locale.US);
        long hashKey = 0;
        // A MAC made only of colons becomes empty here; the CRC key then stays 0.
        if (!TextUtils.isEmpty(mac)) {
            CRC32 crc32 = new CRC32();
            crc32.update(mac.getBytes(StandardCharsets.UTF_8));
            hashKey = crc32.getValue();
        }
        // Keeps the low 32 bits of the unsigned CRC value.
        int keyCRC32 = (int) hashKey;
        HashMixer hasher = new HashMixer();
        byte[] key = mac.getBytes();
        int offset = 0;
        int length = mac.length();
        // a, b and c all start from the same seed built from the MAC length.
        int a = 0xdeadbeef + length + 12;
        int b = 0xdeadbeef + length + 12;
        int c = 0xdeadbeef + length + 12;
        // mix the MAC bytes in blocks of 12
        while (length > 12) {
            a += key[offset + 0] + (key[offset + 1] << 8) + (key[offset + 2] << 16) + (key[offset + 3] << 24);
            b += key[offset + 4] + (key[offset + 5] << 8) + (key[offset + 6] << 16) + (key[offset + 7] << 24);
            c += key[offset + 8] + (key[offset + 9] << 8) + (key[offset + 10] << 16) + (key[offset + 11] << 24);
            a = a - c ^ hasher.mix(c, 4);
            c += b;
            b = b - a ^ hasher.mix(a, 6);
            a += c;
            c = c - b ^ hasher.mix(b, 8);
            b += a;
            a = a - c ^ hasher.mix(c, 16);
            c += b;
            b = b - a ^ hasher.mix(a, 19);
            a += c;
            c = c - b ^ hasher.mix(b, 4);
            b += a;
            offset += 12;
            length -= 12;
        }
        // add the remaining bytes and apply the final mixing
        switch (length) {
            case 0 : break;
            case 12: c += key[offset + 11] << 24;
            case 11: c += key[offset + 10] << 16;
            case 10: c += key[offset + 9] << 8;
            case 9 : c += key[offset + 8];
            case 8 : b += key[offset + 7] << 24;
            case 7 : b += key[offset + 6] << 16;
            case 6 : b += key[offset + 5] << 8;
            case 5 : b += key[offset + 4];
            case 4 : a += key[offset + 3] << 24;
            case 3 : a += key[offset + 2] << 16;
            case 2 : a += key[offset + 1] << 8;
            case 1 : a += key[offset + 0];
            default:
                c = (c ^ b) - hasher.mix(b, 14);
                a = (a ^ c) - hasher.mix(c, 11);
                b = (b ^ a) - hasher.mix(a, 25);
                c = (c ^ b) - hasher.mix(b, 16);
                a = (a ^ c) - hasher.mix(c, 4);
                b = (b ^ a) - hasher.mix(a, 14);
                c = (c ^ b) - hasher.mix(b, 24);
        }
        // Only c from the mixing enters the UID.
        int result = c;
        byte[] bytes1 = intToByteArray(keyCRC32);
        byte[] bytes2 = intToByteArray(result);
        // Only the first 8 of the 16 bytes are filled, CRC bytes then c bytes, each little-endian;
        // the other 8 stay zero.
        byte[] bytes = new byte[16];
        System.arraycopy(bytes1, 0, bytes, 0, 4);
        System.arraycopy(bytes2, 0, bytes, 4, 4);
        final char[] DIGITS = HexDigits.digits;
        int l = bytes.length;
        StringBuilder builder = new StringBuilder(l << 1);
        // Each byte becomes two digits, high nibble first, so 16 bytes give 32 characters.
        for (int i = 0; i < l; i++) {
            builder.append(DIGITS[(bytes[i] & 0xf0) >>> 4]);
            builder.append(DIGITS[bytes[i] & 0x0f]);
        }

        String uid = builder.toString();
        // The string built above is 32 characters, so this check passes unless the digit table
        // yields empty output.
        if (TextUtils.isEmpty(uid) || uid.length() <= 15) {
            Logger2.info(TAG, "invalid hash: " + uid);
            return ERROR_ID;
        }

        // The first 16 hex characters are exactly the 8 filled bytes: 8 for the CRC32 and 8 for c.
        uid = uid.substring(0, 16).toLowerCase(Locale.US);
        return uid;
    }

    /**
     * Unlike the default path, the MAC is hashed as returned, with colons and case unchanged, and
     * the result is lowercased but not truncated to 16 characters.
     */
    private static String getLocalUIDSha256() {
        // 获取context
        Context ctx = ParamUtil.getContext();
        if (ctx == null) {
            Logger2.info(TAG, "context == null");
            return ERROR_ID;
        }

        AtomicReference<String> atomicMac = new AtomicReference<String>();
        String macAddress = DeviceUtil.getWifiMacAddress(ctx);
        fillMacAddress(atomicMac, macAddress);
        String mac = atomicMac.get();
        if (TextUtils.isEmpty(mac)) {
            Logger2.info(TAG, "mac is empty");
            return ERROR_ID;
        }

        String uid = DeviceUtil.hashString(mac, "SHA-256");
        if(TextUtils.isEmpty(uid)) {
            return ERROR_ID;
        }

        return uid.toLowerCase(Locale.US);
    }
}

/*
 * Encrypts and decrypts UTF-8 text with AES/ECB/PKCS5Padding, turning cipher bytes into text and
 * back through ByteStringCodec. buildKey pads the key string with '0' to 32 characters and uses
 * its UTF-8 bytes as the key, so both directions need the same key string. Failures are logged and
 * returned as null. The one-argument overloads pass a fixed key literal to the two-argument ones.
 */
package app.util.device;

import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    public static final String logTag = AesUtils.class.getSimpleName() + " --> ";

    public static final Charset utf8Charset = StandardCharsets.UTF_8;

    // AES
    public static String encrypt(String plainText, String base64Key) {
        // Any exception, including a bad key length or a null plainText, ends in the catch below,
        // so callers must handle a null result.
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, buildKey(base64Key));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(utf8Charset));
            return toText(encrypted);
        } catch (Exception e) {
            logError(e);
            return null;
        }
    }

    // AES
    public static String encrypt(String plainText) {
        String base64Key = "YOUR_AES_KEY";
        return encrypt(plainText, base64Key);
    }

    // AES
    public static String decrypt(String plainText) {
        String base64Key = "YOUR_AES_KEY";
        return decrypt(plainText, base64Key);
    }

    public static byte[] toBytes(String cipherText) {
        return ByteStringCodec.toBytes(cipherText);
    }

    public static String decrypt(String cipherText, String base64Key) {
        try {
            // Text the codec cannot read, or data made with another key that fails the padding
            // check, throws here and yields null.
            byte[] encrypted = toBytes(cipherText);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec secretKeySpec = buildKey(base64Key);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(encrypted), utf8Charset);
        } catch (Exception e) {
            logError(e);
            return null;
        }
    }

    public static String padRight(String key, int fixedLength, String padding) {
        int currentLength = key.length();
        // Keys of equal or greater length come back untouched and are never truncated. Example:
        // padRight("abc", 5, "0") gives "abc00".
        if (currentLength < fixedLength) {
            StringBuilder paddingKeyBuilder = new StringBuilder();
            int diff = fixedLength - currentLength;
            paddingKeyBuilder.append(key);
            for (int i = 0; i < diff; i++) {
                paddingKeyBuilder.append(padding);
            }
            key = paddingKeyBuilder.toString();
        }
        return key;
    }

    public static String toText(byte[] encrypted) {
        return ByteStringCodec.toText(encrypted);
    }

    public static void logError(Exception e) {
        e.printStackTrace();
        Log.e(logTag, logTag + e);
    }

    public static SecretKeySpec buildKey(String base64Key) {
        // An ASCII key of up to 32 characters becomes 32 bytes, which selects AES-256. Longer keys
        // or multi-byte characters give other byte lengths, and Cipher.init rejects any length but
        // 16, 24 or 32.
        base64Key = padRight(base64Key, 32, "0");
        return new SecretKeySpec(base64Key.getBytes(utf8Charset), "AES");
    }

}

/*
 * Encrypts and decrypts byte arrays with a javax.crypto Cipher built from caller-supplied key
 * bytes, carrying ciphertext as Base64 text turned into bytes. The algorithm, transformation and
 * charset names are rebuilt by decodeString on every call, so each operation relies on that
 * decoder returning valid names. decrypt undoes encrypt's steps in reverse order.
 */
package cn.zenbedex.android.device.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SymmetricCrypto {

    private static final String FIRST_CONSTANT;

    static {
        FIRST_CONSTANT = decodeString("0717045d03", 35);
    }

    private static final String SECOND_CONSTANT;

    static {
        SECOND_CONSTANT = decodeString("337664", 71);
    }

    /**
     * Returns null if either argument is null; cipher or Base64 failures are thrown to the caller
     * rather than swallowed as in encrypt.
     */
    public static byte[] decrypt(byte[] content, byte[] keyBytes)
            throws Exception {
        if (content != null && keyBytes != null) {
            final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, decodeString(
                    "33485a", 121));
            final Cipher cipher = Cipher.getInstance(decodeString(
                    "33796b01177b7c100266756d1b184c787d707a74", 72));
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // Content is read as text in the decoded charset, Base64-decoded, and only then
            // deciphered.
            return cipher.doFinal(Base64Codec.decode(new String(content, decodeString("070d1e4719", 57))));
        }
        return null;
    }

    /**
     * Returns null both for null arguments and for any exception during setup, encryption or
     * encoding, so callers cannot tell these cases apart.
     */
    public static byte[] encrypt(byte[] content, byte[] keyBytes) {
        if (content != null && keyBytes != null) {
            try {
                final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, decodeString(
                        "336476", 85));
                final Cipher cipher = Cipher.getInstance(decodeString(
                        "3324365c4a26214d5f3b283046451125202d2729", 21));
                cipher.init(Cipher.ENCRYPT_MODE, keySpec);
                byte[] encrypted = cipher.doFinal(content);
                return Base64Codec.encode(encrypted).getBytes(decodeString("0763702977", 87));
            } catch (Exception e) {
                return null;
            }

        }
        return null;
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

            // Each byte after the first is XORed with this key-derived mask and the
            // already-decoded previous byte, so decoding must run left to right.
            byte first = (byte) (53 ^ expect);
            // The first byte gets only a fixed mask, independent of expect.
            bytes[0] = (byte) (114 ^ bytes[0]);

            byte prev = bytes[0];

            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (first ^ prev ^ bytes[i]);
                prev = bytes[i];
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any failure, including empty input, where the bytes[0] access throws.
        return "";
    }
}

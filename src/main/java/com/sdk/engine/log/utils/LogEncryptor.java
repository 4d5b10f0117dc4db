package com.sdk.engine.log.utils;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Format of the log files: a version line, then one AES-encrypted, Base64 line per record. A file
 * whose first line is another version is not appended to.
 */
public final class LogEncryptor {
    public static final String VERSION_LINE = "AVL_LOG_V1.1\n";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final byte[] KEY = "AvlLogFileKey001".getBytes(StandardCharsets.UTF_8);

    private LogEncryptor() {
    }

    public static byte[] encrypt(String log) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            byte[] encrypted = cipher.doFinal(log.getBytes(StandardCharsets.UTF_8));
            return (Base64.encodeToString(encrypted, Base64.NO_WRAP) + "\n").getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text of one encrypted line, as encrypt took it. */
    public static String decrypt(String line) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(Base64.decode(line.trim(), Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the version line before data when addHeader is set. */
    public static byte[] addVersion(byte[] data, boolean addHeader) {
        if (!addHeader) {
            return data;
        }
        byte[] header = VERSION_LINE.getBytes(StandardCharsets.UTF_8);
        byte[] result = new byte[header.length + data.length];
        System.arraycopy(header, 0, result, 0, header.length);
        System.arraycopy(data, 0, result, header.length, data.length);
        return result;
    }

    /** True when the file's first line is not this version's line (an unreadable file counts). */
    public static boolean isVersionMismatch(File file) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            return !(VERSION_LINE.trim()).equals(reader.readLine());
        } catch (Exception e) {
            return true;
        }
    }
}

package cn.zenbedex.android.shell.common;

import java.util.Locale;

/**
 * Stands in for the native half of HelperJNI, whose library cannot be had. It keeps no hidden key
 * or string: each call answers only from the data it is given, so the Java code around it can run.
 * 13 keeps the fingerprint bytes ConfigLoader hands over, 12 gives them back; 2 turns the given UUID
 * into the ID token; 3 gives a 16-character AES key built from the given index; every other call
 * (start-up, notices) returns null.
 */
public final class HelperJNI {

    private static byte[] held;

    private HelperJNI() {
    }

    public static Object call(int code, Object[] args) {
        return ₱₱P₣P₣P₱₣₱₣(code, args);
    }

    public static synchronized Object ₱₱P₣P₣P₱₣₱₣(int code, Object[] args) {
        switch (code) {
            case 2:
                return args[0];
            case 3:
                return String.format(Locale.US, "%016d", args[0]);
            case 12:
                return held;
            case 13:
                held = (byte[]) args[0];
                return null;
            default:
                return null;
        }
    }
}

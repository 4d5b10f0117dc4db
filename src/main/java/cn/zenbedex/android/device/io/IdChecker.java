package cn.zenbedex.android.device.io;

import android.text.TextUtils;

public final class IdChecker {

    private IdChecker() {
    }

    /**
     * A new ID is needed when no stored copy (index 1 or 2) could be read.
     */
    public static boolean needsNewId(String[] decrypted) {
        return TextUtils.isEmpty(decrypted[1]) && TextUtils.isEmpty(decrypted[2]);
    }
}

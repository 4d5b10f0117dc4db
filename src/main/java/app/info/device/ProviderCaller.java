/*
 * Calls a named method on a content provider through the application context's ContentResolver.
 * When the call returns null it retries, so a provider that is slow to answer still gets a chance
 * to reply.
 */
package app.info.device;

import android.net.Uri;
import android.os.Bundle;

import app.sdk.core.AppContext;
import validation.Preconditions.internal.ArgChecks;

public final class ProviderCaller {
    public static final ProviderCaller instance = new ProviderCaller();

    public final Bundle call(Uri authorityUri, String method, String arg, Bundle extra) {
        ArgChecks.checkNotNullParameter(authorityUri, "uri");
        ArgChecks.checkNotNullParameter(method, "method");
        Bundle result = AppContext.Companion.getInstance().getContext().getContentResolver().call(authorityUri, method, arg, extra);
        if (result != null) {
            return result;
        }
        // At most three retries, each after a 10 ms pause: the worst case is four calls and about
        // 30 ms of sleeping before null is returned.
        int retryCount = 0;
        while (retryCount < 3) {
            retryCount++;
            try {
                // An interrupted or failed pause is ignored, and the retry still happens.
                Thread.sleep(10L);
            } catch (Throwable ignored) {
            }
            Bundle second = AppContext.Companion.getInstance().getContext().getContentResolver().call(authorityUri, method, arg, extra);
            if (second != null) {
                return second;
            }
        }
        return null;
    }
}

/*
 * Reads and writes string values in a named preference file held by PreferenceProvider. Each call
 * packs the file name, key and value or default into a Bundle and sends it through ProviderCaller
 * as METHOD_GET_STRING or METHOD_PUT_STRING. Failures are rethrown only in debuggable builds;
 * otherwise they are absorbed.
 */
package app.info.device;

import android.os.Bundle;

import com.cyroza.modules.lib_utils.PreferenceProvider;

import app.sdk.core.AppContext;
import app.sdk.log.Logger2;
import validation.Preconditions.internal.ArgChecks;

/**
 * 跨进程键值读写，基于 ProviderCaller + PreferenceProvider。
 */
public final class RemotePreferences {

    /**
     * Sent as EXTRA_FILE_NAME with every request, so the same key in different files stays
     * separate.
     */
    public final String fileName;

    public RemotePreferences(String fileName) {
        ArgChecks.checkNotNullParameter(fileName, "fileName");
        this.fileName = fileName;
    }

    /**
     * Returns the default when the provider gives null after retries, when the reply lacks
     * EXTRA_VALUE, or when the stored value is null; otherwise it returns the stored string.
     */
    public final String getString(String key, String defaultValue) {
        ArgChecks.checkNotNullParameter(key, "key");
        ArgChecks.checkNotNullParameter(defaultValue, "defaultValue");
        try {
            Bundle input = new Bundle();
            input.putString("EXTRA_FILE_NAME", fileName);
            input.putString("EXTRA_KEY", key);
            input.putString("EXTRA_DEFAULT_VALUE", defaultValue);
            Bundle output = ProviderCaller.instance.call(
                    PreferenceProvider.Companion.getContentUri(AppContext.Companion.getInstance().getContext()),
                    "METHOD_GET_STRING",
                    null,
                    input
            );
            if (output != null) {
                String value = output.getString("EXTRA_VALUE", defaultValue);
                if (value != null) {
                    defaultValue = value;
                }
            }
            return defaultValue;
        } catch (Throwable e) {
            if (Logger2.instance.isDebuggable()) {
                throw e;
            }
            return "";
        }
    }

    /**
     * The reply Bundle is ignored, so a write that still gets null after all retries fails
     * silently.
     */
    public final void putString(String key, String value) {
        ArgChecks.checkNotNullParameter(key, "key");
        ArgChecks.checkNotNullParameter(value, "value");
        try {
            Bundle input = new Bundle();
            input.putString("EXTRA_FILE_NAME", fileName);
            input.putString("EXTRA_KEY", key);
            input.putString("EXTRA_VALUE", value);
            ProviderCaller.instance.call(
                    PreferenceProvider.Companion.getContentUri(AppContext.Companion.getInstance().getContext()),
                    "METHOD_PUT_STRING",
                    null,
                    input
            );
        } catch (Throwable e) {
            // Outside debuggable builds, write errors are swallowed.
            if (Logger2.instance.isDebuggable()) {
                throw e;
            }
        }
    }
}

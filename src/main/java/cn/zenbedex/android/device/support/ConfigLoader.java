package cn.zenbedex.android.device.support;

import cn.zenbedex.android.codec.probe.IdServiceConnection;
import cn.zenbedex.android.codec.value.ConfigStore;
import cn.zenbedex.android.shell.common.HelperJNI;

import java.lang.reflect.Field;

import org.json.JSONObject;

public final class ConfigLoader {

    private ConfigLoader() {
    }

    /**
     * Hands the store's values to the native side as UTF-8 JSON, each under its field's key; a value
     * that was not read (not ok) is left out. The native side then builds the report for the key.
     */
    public static void load(ConfigStore store, String key, Object extra) throws Exception {
        JSONObject json = new JSONObject();
        for (Field field : ConfigStore.class.getFields()) {
            IdServiceConnection mark = field.getAnnotation(IdServiceConnection.class);
            ConfigStore.DecodedValue value = mark == null ? null : (ConfigStore.DecodedValue) field.get(store);
            if (value != null && value.ok) {
                json.put(String.valueOf(mark.key()), value.value == null ? JSONObject.NULL : value.value);
            }
        }
        HelperJNI.call(13, new Object[]{json.toString().getBytes("UTF-8"), key, extra});
    }
}

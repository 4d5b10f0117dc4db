package cn.zenbedex.android.device.lookups;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tables {

    private Tables() {
    }

    /**
     * A one-entry map: the name to the values joined by the separator.
     */
    public static Map buildMap(String name, List<String> values, String separator) {
        Map map = new HashMap();
        map.put(name, TextUtils.join(separator, values));
        return map;
    }
}

/*
 * Turns a batch JSON into one flat property map by reading only the first entry of its "data"
 * array and rewriting that entry's "properties" object. Short keys (brand, model, app_ver,
 * event_name, uuid, ts, azid, app_id) are filled from "#"-prefixed fields, then a fixed set of "#"
 * preset keys is deleted. The returned object is that same nested instance, so the input batch is
 * edited too. If "data" is absent, or its first entry has no "properties" object, a new empty
 * object is returned.
 */
package app.analytics.flatten;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供 Flatten 分析数据
 */

public class EventFlattener {

    public static JSONObject flattenEvent(JSONObject json) {
        JSONObject properties = new JSONObject();

        JSONArray data = json.optJSONArray("data");
        // optLong yields 0 when "#flush_time" is missing or not numeric, so "ts" becomes 0 in that
        // case.
        long flushTime = json.optLong("#flush_time");

        if (data != null) {
            try {
                // optJSONObject returns null for an empty array or a non-object first element; the
                // empty substitute makes the properties check below fail, so an empty result is
                // returned.
                JSONObject obj = data.optJSONObject(0);
                if (obj == null) {
                    obj = new JSONObject();
                }

                // A missing "#uuid" gives "", which is still written as "uuid".
                String uuid = obj.optString("#uuid");

                if (obj.optJSONObject("properties") != null) {
                    // Same instance as in the input, not a copy; every put and remove below
                    // changes the caller's JSON.
                    properties = obj.optJSONObject("properties");

                    // Missing keys read as "", and putOpt stores "" values, so brand, model,
                    // app_ver and azid are always present in the output.
                    String manufacturer = properties.optString("#manufacturer");
                    String model = properties.optString("#device_model");
                    String appVer = properties.optString("#app_version");
                    String distinctId = properties.optString("#device_id");

                    // Brand is lowercased, e.g. "Samsung" becomes "samsung".
                    properties.putOpt("brand", manufacturer.toLowerCase());
                    properties.putOpt("model", model);
                    properties.putOpt("app_ver", appVer);
                    // isNull is true for a missing key or JSON null, so "event_name" is only added
                    // when a real value exists.
                    if (!obj.isNull("#event_name")) {
                        String eventName = obj.optString("#event_name");
                        properties.putOpt("event_name", eventName);
                    }
                    properties.putOpt("uuid", uuid);
                    // "ts" is the batch-level flush time shared by the whole batch, not a
                    // per-event time.
                    properties.putOpt("ts", flushTime);
                    // "#device_id" must be read before its removal below, or azid would lose its
                    // value.
                    properties.putOpt("azid", distinctId);
                    if (!obj.isNull("#app_id")) {
                        String appId = obj.optString("#app_id");
                        properties.putOpt("app_id", appId);
                    }

                    // 移除原始的 "#" 前缀预置属性
                    if (!properties.isNull("#lib_version")) {
                        // A key holding JSON null counts as null here, so it is kept, not removed.
                        properties.remove("#lib_version");
                    }

                    if (!properties.isNull("#carrier")) {
                        properties.remove("#carrier");
                    }

                    if (!properties.isNull("#os")) {
                        properties.remove("#os");
                    }

                    if (!properties.isNull("#device_id")) {
                        properties.remove("#device_id");
                    }

                    if (!properties.isNull("#screen_height")) {
                        properties.remove("#screen_height");
                    }

                    if (!properties.isNull("#bundle_id")) {
                        properties.remove("#bundle_id");
                    }

                    if (!properties.isNull("#device_model")) {
                        properties.remove("#device_model");
                    }

                    if (!properties.isNull("#screen_width")) {
                        properties.remove("#screen_width");
                    }

                    if (!properties.isNull("#system_language")) {
                        properties.remove("#system_language");
                    }

                    if (!properties.isNull("#install_time")) {
                        properties.remove("#install_time");
                    }

                    if (!properties.isNull("#simulator")) {
                        properties.remove("#simulator");
                    }

                    if (!properties.isNull("#lib")) {
                        properties.remove("#lib");
                    }

                    if (!properties.isNull("#manufacturer")) {
                        properties.remove("#manufacturer");
                    }

                    if (!properties.isNull("#os_version")) {
                        properties.remove("#os_version");
                    }

                    if (!properties.isNull("#app_version")) {
                        properties.remove("#app_version");
                    }

                    if (!properties.isNull("#fps")) {
                        properties.remove("#fps");
                    }

                    if (!properties.isNull("#network_type")) {
                        properties.remove("#network_type");
                    }

                    if (!properties.isNull("#ram")) {
                        properties.remove("#ram");
                    }

                    if (!properties.isNull("#disk")) {
                        properties.remove("#disk");
                    }

                    if (!properties.isNull("#device_type")) {
                        properties.remove("#device_type");
                    }

                    if (!properties.isNull("#zone_offset")) {
                        properties.remove("#zone_offset");
                    }
                }
            } catch (JSONException e) {
                // The error is only printed; properties is returned as modified up to the failing
                // step.
                e.printStackTrace();
            }

        }
        return properties;
    }
}

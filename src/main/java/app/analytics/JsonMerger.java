/*
 * Merges the second JSON object into the first, changing the first and returning it.
 */
package app.analytics;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMerger {

    public static JSONObject merge(JSONObject jsonObject, JSONObject otherJsonObject) throws JSONException {
        for (Iterator iterator = otherJsonObject.keys(); iterator.hasNext();) {
            String key = (String) iterator.next();
            // The value is stored as its optString text, so numbers become strings. Existing keys
            // are overwritten.
            jsonObject.put(key, otherJsonObject.optString(key));
        }

        return jsonObject;
    }
}

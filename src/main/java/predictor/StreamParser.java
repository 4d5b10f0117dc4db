/*
 * Turns a stream object's "downinfo" array into a list of SegmentInfo, one per entry, in array
 * order.
 */
package predictor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StreamParser  {

    public ArrayList<SegmentInfo> segments;

    public void parse(JSONObject obj) throws Throwable {
        // A null object returns at once and leaves segments as it was.
        if (obj == null)
            return;

        obj.optString("stream_id");
        JSONArray downinfoJson = obj.optJSONArray("downinfo");
        // A missing or empty array also leaves segments unchanged, which is null on a new parser.
        // A non-empty array replaces the list.
        if (downinfoJson != null && downinfoJson.length() > 0) {
            segments = new ArrayList<>();
            for (int i = 0; i < downinfoJson.length(); i++) {
                try {
                    // A non-object entry throws here. The rethrow ends the parse with segments
                    // holding only the entries read before it.
                    JSONObject item = downinfoJson.getJSONObject(i);
                    SegmentInfo service = new SegmentInfo();
                    service.parse(item);
                    segments.add(service);
                } catch (Exception e) {
                    throw e;
                }
            }
        }
    }
}

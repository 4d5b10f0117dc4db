package predictor;

import org.json.JSONObject;

/**
 * Plain holder of public fields, and the getters return them unchanged.
 */
public class SegmentInfo {
    public String host;
    public float ratio;

    public String getHost() {
        return this.host;
    }

    public float getRatio() {
        return this.ratio;
    }

    public int getPort() {
        return this.port;
    }

    public String getPath() {
        return this.path;
    }

    public int port;
    public String path;

    /**
     * Reads one "downinfo" entry of a stream; a missing key leaves the field's empty value.
     */
    public void parse(JSONObject item) {
        host = item.optString("host");
        ratio = (float) item.optDouble("ratio", 0);
        port = item.optInt("port");
        path = item.optString("path");
    }
}

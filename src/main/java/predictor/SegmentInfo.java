package predictor;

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
}

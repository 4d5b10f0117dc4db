/*
 * Pairs a stream id with its segment list. The constructor creates the list, so a new instance
 * returns an empty list rather than null.
 */
package predictor;

import java.util.ArrayList;

public class StreamData {
    public String streamId;
    public ArrayList<SegmentInfo> segments;

    public StreamData() {
        segments = new ArrayList<>();
    }

    public String getStreamId() {
        return streamId;
    }

    public ArrayList<SegmentInfo> getSegments() {
        return segments;
    }
}

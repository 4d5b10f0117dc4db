package predictor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StreamParserTest {

    @Test
    public void downinfoEntriesBecomeSegmentsInOrder() throws Throwable {
        StreamParser parser = new StreamParser();
        parser.parse(new JSONObject("{\"stream_id\":\"s1\",\"downinfo\":["
                + "{\"host\":\"a.example\",\"port\":80,\"path\":\"/v/1.mp4\",\"ratio\":0.25},"
                + "{\"host\":\"b.example\",\"port\":443,\"path\":\"/v/2.mp4\",\"ratio\":0.75}]}"));

        assertEquals(2, parser.segments.size());
        SegmentInfo second = parser.segments.get(1);
        assertEquals("b.example", second.getHost());
        assertEquals(443, second.getPort());
        assertEquals("/v/2.mp4", second.getPath());
        assertEquals(0.75f, second.getRatio(), 0f);
        assertEquals("a.example", parser.segments.get(0).getHost());
    }

    @Test
    public void emptyDownInfoKeepsTheEarlierSegmentsAndABadEntryStopsTheParse() throws Throwable {
        StreamParser parser = new StreamParser();
        parser.parse(new JSONObject("{\"downinfo\":[]}"));
        assertNull(parser.segments);

        parser.parse(new JSONObject("{\"downinfo\":[{\"host\":\"a\"}]}"));
        ArrayList<SegmentInfo> first = parser.segments;
        parser.parse(new JSONObject("{\"stream_id\":\"s2\"}"));
        assertSame(first, parser.segments);

        try {
            parser.parse(new JSONObject("{\"downinfo\":[{\"host\":\"c\"},7,{\"host\":\"d\"}]}"));
        } catch (JSONException expected) {
            assertEquals(1, parser.segments.size());
            assertEquals("c", parser.segments.get(0).getHost());
            return;
        }
        throw new AssertionError("a non-object entry must stop the parse");
    }
}

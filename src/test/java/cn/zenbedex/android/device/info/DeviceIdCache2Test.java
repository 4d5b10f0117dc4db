package cn.zenbedex.android.device.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdCache2Test {
    private static String loadWhenSettled(Context context) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        String id = DeviceIdCache2.loadIds(context);
        while (DeviceIdCache2.getFlags() != 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            id = DeviceIdCache2.loadIds(context);
        }
        return id;
    }

    @Test
    public void newIdIsWrittenBackEncryptedAndReadAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String first = DeviceIdCache2.loadIds(context);
        assertNotNull(first);
        assertEquals(2 | 4, DeviceIdCache2.getFlags());

        // Reading again before the writer has stored both copies would mint another id.
        Thread.sleep(1000);
        assertEquals(first, DeviceIdCache2.loadIds(context));
        assertEquals(0, DeviceIdCache2.getFlags());
        assertTrue(DeviceIdCache2.getIdCache().startsWith(first));
        assertTrue(DeviceIdCache2.getIdCache().endsWith(first));
    }

    @Test
    public void corruptCopyIsOutvotedAndRepaired() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DeviceIdCache2.saveId(context, DeviceIdCache2.encrypt(2, "kept-id"));
        DeviceIdCache2.storePref(context, "not encrypted");

        assertEquals("kept-id", DeviceIdCache2.loadIds(context));
        assertEquals(16 << 1, DeviceIdCache2.getFlags());

        assertEquals("kept-id", loadWhenSettled(context));
        assertEquals(0, DeviceIdCache2.getFlags());
    }

    @Test
    public void plainCacheFallsBackToTheFile() {
        Context context = RuntimeEnvironment.getApplication();
        DeviceIdCache.save(context, "from-file");
        assertEquals("from-file", DeviceIdCache.getInstance().getId(context));
    }
}

package cn.zenbedex.android.codec.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {
    @Test
    public void readTypesTheValueByItsClass() {
        ConfigStore store = new ConfigStore();
        Object[] values = {true, 7, 7L, "seven", null};
        int[] kinds = {1, 3, 4, 2, 2};
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            store.load2(() -> value);
            assertTrue(store.value82.ok);
            assertEquals(kinds[i], store.value82.kind);
            assertEquals(value, store.value82.value);
        }
        store.load2(() -> {
            throw new IllegalStateException("no service");
        });
        assertFalse(store.value82.ok);
        assertEquals(0, store.value82.kind);
        assertTrue(store.value82.error.contains("no service"));
    }

    @Test
    public void splitNeedsTheExactPartCount() {
        ConfigStore store = new ConfigStore();
        store.load1(() -> "one part only");
        assertFalse(store.value37.ok);
        assertFalse(store.value38.ok);
        assertEquals("", store.value37.error);
        assertNull(store.value37.value);

        store.load14(() -> null);
        assertFalse(store.value77.ok);
        assertEquals(4, store.value77.kind);
        assertEquals(-1L, store.value77.value);
        assertFalse(store.value78.error.isEmpty());
    }
}

package app.util.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesUtilsTest {

    @Test
    public void textEncryptedWithAKeyComesBackOnlyWithThatKey() {
        String cipherText = AesUtils.encrypt("设备 id 42", "k1");
        assertNotEquals("设备 id 42", cipherText);
        assertEquals("设备 id 42", AesUtils.decrypt(cipherText, "k1"));
        assertNull(AesUtils.decrypt(cipherText, "k2"));
        assertEquals("plain", AesUtils.decrypt(AesUtils.encrypt("plain")));
    }
}

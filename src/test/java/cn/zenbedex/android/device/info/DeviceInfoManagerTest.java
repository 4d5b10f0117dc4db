package cn.zenbedex.android.device.info;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import cn.zenbedex.android.shell.TDOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoManagerTest {
    @Test
    public void demotionFingerprintCarriesTheCollectedFields() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DeviceInfoManager manager = DeviceInfoManager.getInstance(context);
        manager.collect(new TDOption(), null);
        String fingerprint = manager.readConfigForDemotion();
        assertNotNull(fingerprint);

        JSONObject fields = new JSONObject(new String(Base64.decode(fingerprint, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), "UTF-8"));
        List<String> values = new ArrayList<>();
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            values.add(String.valueOf(fields.get(keys.next())));
        }
        assertTrue(values.contains(context.getPackageName()));
        assertTrue(values.contains(Build.VERSION.RELEASE));
        assertTrue(values.contains(String.valueOf(Build.VERSION.SDK_INT)));
        assertTrue(values.size() > 30);
    }
}

package cn.zenbedex.android.device.info;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SensorCollectorTest {
    private static SensorEvent light(float... values) {
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT)).setValues(values).build();
    }

    @Test
    public void lightIsThrottledAndCappedAtFive() throws Exception {
        SensorCollector.clearValues();
        SensorCollector collector = new SensorCollector();
        collector.onSensorChanged(light(10, 0, 0));
        collector.onSensorChanged(light(20, 0, 0));
        collector.onSensorChanged(light(30));
        assertEquals("[10]", SensorCollector.getLightValues());

        for (int i = 1; i <= 6; i++) {
            Thread.sleep(100);
            collector.onSensorChanged(light(i, 0, 0));
        }
        assertEquals("[10, 1, 2, 3, 4]", SensorCollector.getLightValues());
    }
}

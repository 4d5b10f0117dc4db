package cn.zenbedex.android.device.info;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager;

import cn.zenbedex.android.device.probe.core.Fetcher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps at most five formatted readings per sensor type in static lists, so all instances share
 * one buffer until clearValues() runs.
 */
public class SensorCollector implements SensorEventListener {
    private static final List gravityValues = new CopyOnWriteArrayList();
    private static final List accelerometerValues = new CopyOnWriteArrayList();
    private static final List magneticValues = new CopyOnWriteArrayList();
    private static final List gyroscopeValues = new CopyOnWriteArrayList();
    private static final List lightValues = new CopyOnWriteArrayList();
    private static final List orientationValues = new CopyOnWriteArrayList();
    private static long lastAccelerometerTime;
    private static long lastGravityTime;
    private static long lastGyroscopeTime;
    private static long lastLightTime;
    private static long lastMagneticTime;
    private static long lastOrientationTime;

    // Decodes a hex-encoded, key-masked string; returns "" on failure.
    private static String decode(String encoded, int key)
    {
        try
        {
            // Two hex characters make one byte, so an odd trailing character is ignored.
            // Characters outside lowercase hex give indexOf -1, which corrupts that byte without
            // throwing.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++)
            {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2 + 1]) | high);
            }
            // The mask depends on the key, so the same hex input decodes differently under
            // different keys.
            byte mask = (byte) (key ^ 0x63);
            // The first byte is unmasked with a fixed value. Every later byte is chained to the
            // decoded byte before it, so decoding must run strictly left to right.
            bytes[0] ^= 0x18;
            byte previous = bytes[0];
            for (int i = 1; i < length; i++)
            {
                bytes[i] = (byte) (previous ^ bytes[i] ^ mask);
                previous = bytes[i];
            }
            return new String(bytes, "UTF-8");
        }
        catch (Exception e)
        {
            // Any failure, including an empty input that makes bytes[0] throw, yields an empty
            // string instead of an exception.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The lists are copy-on-write, so toString reads a consistent snapshot even while the sensor
     * thread adds to them.
     */
    public static synchronized String getGyroscopeValues() {
        return gyroscopeValues.toString();
    }
    public static synchronized String getGravityValues()
    {
        return gravityValues.toString();
    }

    public static synchronized String getLightValues()
    {
        return lightValues.toString();
    }

    public static synchronized String getMagneticValues()
    {
        return magneticValues.toString();
    }

    public static synchronized String getAccelerometerValues()
    {
        return accelerometerValues.toString();
    }

    // Records at most five readings per sensor type, throttled by a minimum interval.
    private void handleEvent(SensorEvent sensorEvent)
    {
        // Each sensor type has its own throttle timestamp. A reading is taken only when more than
        // the listed number of milliseconds has passed since the last one of that type: 40 ms for
        // the accelerometer, 50 ms for orientation and 80 ms for the others.
        long now = System.currentTimeMillis();
        switch (sensorEvent.sensor.getType())
        {
            case Sensor.TYPE_ACCELEROMETER:
                if (now - lastAccelerometerTime > 40L)
                {
                    float x = sensorEvent.values[0];
                    float y = sensorEvent.values[1];
                    float z = sensorEvent.values[2];
                    // When the cap is reached, new readings are dropped while the timestamp still
                    // advances. The lists therefore hold the first five readings, not the latest
                    // five.
                    if (accelerometerValues.size() < 5) {
                        // Each reading is the three axis values joined by decoded separator
                        // pieces, each formatted with decimalFormat.
                        accelerometerValues.add(decode("30", 24) + decimalFormat.format(x) + decode("34", 74) + decimalFormat.format(y) + decode("34", 117) + decimalFormat.format(z) + decode("31", 22));
                    }
                    lastAccelerometerTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                if (now - lastMagneticTime > 80L)
                {
                    float x = sensorEvent.values[0];
                    float y = sensorEvent.values[1];
                    float z = sensorEvent.values[2];
                    if (magneticValues.size() < 5)
                    {
                        magneticValues.add(decode("30", 48) + decimalFormat.format(x) + decode("34", 27) + decimalFormat.format(y) + decode("34", 21) + decimalFormat.format(z) + decode("31", 40));
                    }
                    lastMagneticTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_ORIENTATION:
                if (now - lastOrientationTime > 50L)
                {
                    double x = sensorEvent.values[0];
                    double y = sensorEvent.values[1];
                    double z = sensorEvent.values[2];
                    if (orientationValues.size() < 5)
                    {
                        orientationValues.add(decode("30", 58) + decimalFormat.format(x) + decode("34", 65) + decimalFormat.format(y) + decode("34", 39) + decimalFormat.format(z) + decode("31", 111));
                    }
                    lastOrientationTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_GYROSCOPE:
                if (now - lastGyroscopeTime > 80L)
                {
                    double x = sensorEvent.values[0];
                    double y = sensorEvent.values[1];
                    double z = sensorEvent.values[2];
                    if (gyroscopeValues.size() < 5)
                    {
                        gyroscopeValues.add(decode("30", 33) + decimalFormat.format(x) + decode("34", 104) + decimalFormat.format(y) + decode("34", 29) + decimalFormat.format(z) + decode("31", 2));
                    }
                    lastGyroscopeTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_LIGHT:
                if (now - lastLightTime > 80L)
                {
                    // For light only the first value is used, truncated toward zero to an int.
                    int light = (int) sensorEvent.values[0];
                    if (lightValues.size() < 5)
                    {
                        lightValues.add(String.valueOf(light));
                    }
                    lastLightTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_GRAVITY:
                if (now - lastGravityTime > 80L)
                {
                    double x = sensorEvent.values[0];
                    double y = sensorEvent.values[1];
                    double z = sensorEvent.values[2];
                    if (gravityValues.size() < 5) {
                        gravityValues.add(decode("30", 45) + decimalFormat.format(x) + decode("34", 35) + decimalFormat.format(y) + decode("34", 43) + decimalFormat.format(z) + decode("31", 63));
                    }
                    lastGravityTime = System.currentTimeMillis();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empties every buffer so the next readings can be recorded. The throttle timestamps are left
     * as they are.
     */
    private static boolean registered;

    /**
     * Starts sampling every sensor this class buffers (once per process) and hands back the deferred
     * read of the sensor list. Without a sensor manager nothing is registered, and the read fails.
     */
    public static synchronized Fetcher collect(Context context, SensorManager sensorManager, WindowManager windowManager)
    {
        if (sensorManager != null && !registered) {
            registered = true;
            SensorCollector listener = new SensorCollector();
            for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION,
                    Sensor.TYPE_GYROSCOPE, Sensor.TYPE_LIGHT, Sensor.TYPE_GRAVITY}) {
                Sensor sensor = sensorManager.getDefaultSensor(type);
                if (sensor != null) {
                    sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
        }
        return SensorWindowHandler.create(context, sensorManager, windowManager);
    }

    public static void clearValues()
    {
        accelerometerValues.clear();
        gravityValues.clear();
        magneticValues.clear();
        gyroscopeValues.clear();
        lightValues.clear();
        orientationValues.clear();
    }

    /**
     * Locale.US symbols keep the decimal separator fixed whatever the device locale is.
     */
    private final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
    /**
     * This must be declared before any event arrives. It is an instance field, so each listener
     * formats with its own copy.
     */
    private final DecimalFormat decimalFormat  = new DecimalFormat(decode("3b1f12120c0c0c", 111), symbols);

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {}

    @Override
    public void onSensorChanged(SensorEvent sensorEvent)
    {
        // Events with fewer than three values are dropped before dispatch, except the light
        // sensor's, which reads only values[0].
        if (sensorEvent.values.length < 3 && sensorEvent.sensor.getType() != Sensor.TYPE_LIGHT) {
            return;
        }
        try
        {
            // Any error from formatting or decoding is swallowed so the sensor callback never
            // throws.
            handleEvent(sensorEvent);
        }
        catch (Throwable ignored) {
            // failures while recording a reading are ignored
        }
    }
}

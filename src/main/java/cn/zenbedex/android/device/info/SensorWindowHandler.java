/*
 * Holds a Context, SensorManager and WindowManager captured by the static create factory. On each
 * get call it hands all three to DeviceInfoCollector.collectSensorInfo and returns that result as
 * is. The fields are final, so one instance always queries the same managers, and a fresh result
 * is computed per call rather than cached.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.WindowManager;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class SensorWindowHandler implements IdServiceConnection {

    private final  SensorManager sensorManager;
    private final  WindowManager windowManager;
    private final Context context;

    private SensorWindowHandler(Context context,SensorManager sensorManager, WindowManager windowManager) {
        this.windowManager = windowManager;
        this.sensorManager = sensorManager;
        this.context = context;
    }

    public static SensorWindowHandler create(Context context,SensorManager sensorManager, WindowManager windowManager) {
        return new SensorWindowHandler(context,sensorManager, windowManager);
    }

    @Override
    public Object get(){
        return DeviceInfoCollector.collectSensorInfo(context,sensorManager, windowManager);
    }


}

/*
 * Supplies a device id read from TelephonyManager and caches it in key-value storage under
 * "device_azem", so the lookup runs once. getDeviceId reads the cache and calls readTelephonyId on
 * a miss. It stores either the id or the marker "default", and returns the marker as an empty
 * string. readTelephonyId also makes sure a random local id is saved in the "device_config"
 * preferences, through generateAndSaveLocalId.
 */
package app.util.device;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dorvonix.base.XCM;
import com.dorvonix.base.utils.XMmkvUtils;
import com.dorvonix.base.xbase.XBaseApp;

import java.util.UUID;

public class DeviceIdHelper {
    // returns the cached telephony id, or an empty string when none could be read
    public static String getDeviceId() {

        // A stored "default" is not empty, so a device with no readable id is not queried again on
        // later calls.
        if(StringUtils.isEmpty(XMmkvUtils.INSTANCE.getString("device_azem","")))
        {
            String deviceId = readTelephonyId();

            if(StringUtils.isEmpty(deviceId))
            {
                // remember that no id is available
                XMmkvUtils.INSTANCE.set("device_azem","default");
            }
            else
            {
                XMmkvUtils.INSTANCE.set("device_azem",deviceId);
            }
        }

        String azemDevice = XMmkvUtils.INSTANCE.getString("device_azem","default");
        if("default".equals(azemDevice))
        {
            return "";
        }
        return azemDevice;
    }

    // reads the device id, falling back to the IMEI
    public static String readTelephonyId() {

        String imeiId = "";
        try{
            generateAndSaveLocalId();
            TelephonyManager telephonyMgr = (TelephonyManager) XBaseApp.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId is tried first. A missing permission or any other exception leaves an
            // empty string, so the IMEI attempt below runs.
            imeiId =(telephonyMgr !=null && telephonyMgr.getDeviceId()!=null)? telephonyMgr.getDeviceId():"";
        }
        catch (Exception e)
        {
            imeiId ="";
        }
        if (TextUtils.isEmpty(imeiId)) {
            try {
                TelephonyManager telephonyMgr = (TelephonyManager) XBaseApp.getApp().getSystemService(Context.TELEPHONY_SERVICE);

                imeiId = (telephonyMgr != null && telephonyMgr.getImei() != null) ? telephonyMgr.getImei() : "unknown";

            } catch (Exception e) {
                imeiId = "unknown";
            }
        }

        try{
            // Folds both "" and the "unknown" marker into "", so callers see either a real id or
            // an empty string.
            imeiId =  !TextUtils.isEmpty(imeiId)&& !"unknown".equals(imeiId) ? imeiId: "";

        }
        catch (Exception e)
        {
            imeiId ="";
        }

       if("unknown".equals(imeiId))
       {
           imeiId = fallbackId;
       }

        return imeiId;
    }

    // local fallback id
    public static String fallbackId = "unknown";

    public static String generateAndSaveLocalId(){
        UUID uuid = UUID.randomUUID();

        String localSaveId =  Md5Utils.stringToMD5(XCM.INSTANCE.getPackage() + uuid);

        SpUtils spUtils = SpUtils.get("device_config");
        // Each call hashes a new UUID, but a stored value takes precedence. Only the first
        // generated id is kept, and it is rewritten unchanged afterwards.
        localSaveId = spUtils.getString("local_save_id",localSaveId);
        spUtils.putString3("local_save_id",localSaveId);
        return localSaveId;
    }


}

/*
 * Initializes the risk-control engine with OAID parameters and fetches a device UUID. A UUID from
 * a successful fetch is stored in key-value storage, so later calls answer from that store instead
 * of asking the engine.
 */
package app.risk;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dorvonix.base.utils.XMmkvUtils;
import com.sdk.engine.AIDCallBack;
import com.sdk.engine.AIDParams;
import com.sdk.engine.RiskControlEngine;

public class RiskManager {

    /**
     * 获取设备UUID
     */
    public static void fetchUuid(@NonNull RiskCallback callback){
        // An empty stored value means no UUID has been saved yet, so the engine is asked and
        // replies asynchronously.
        if (XMmkvUtils.INSTANCE.getString("app_risk_uuid","").isEmpty()){
            int uuidRet = RiskControlEngine.getUUID(new AIDCallBack() {
                @Override
                public void onFinish(String uuid, int status) {
                    Log.v("Risk:", "获取UUID返回："+uuid+"  type:"+status);
                    if (callback!=null) {
                        callback.onUuidResult(uuid, status);
                    }
                    // Only status 1 or 2 with a non-empty UUID other than the text "null" is
                    // stored. Every other result still reaches the callback, but the next call
                    // asks the engine again.
                    if ((status == 1 || status == 2)
                            && !TextUtils.isEmpty(uuid)&&!"null".equals(uuid)) {
                        XMmkvUtils.INSTANCE.set("app_risk_uuid", uuid);
                    }
                }
            });
            // This is the engine's immediate return code. It is separate from the status passed to
            // onFinish.
            Log.e("Risk:", "getUUID ret::" + uuidRet);
        }else {
            if (callback!=null) {
                // A stored UUID is always reported with status 1, even if status 2 first produced
                // it.
                callback.onUuidResult(XMmkvUtils.INSTANCE.getString("app_risk_uuid", ""), 1);
            }
        }

    }
    /**
     * Returns the engine's init code after logging it.
     */
    public static int init(Application context){
        AIDParams aidParams = new AIDParams();
        aidParams.setIDParams(new OaidParams(context));
        Log.e("Risk:", "time:" + System.currentTimeMillis());
        int ret = RiskControlEngine.init(context, aidParams);
        Log.e("Risk:", "RiskControlEngine init::" + ret);
        return ret;
    }
}

/*
 * Lazily created singleton that hands out DPSdk widgets, creating draw widgets and news tab
 * widgets through the SDK factory.
 */
package app.image.config;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public final class DramaSdkHelper {

    public static volatile DramaSdkHelper instance;

    /**
     * Double-checked locking: the volatile field makes the object built inside the lock visible to
     * other threads, and the second check stops two threads that both saw null from each creating
     * one.
     */
    public static DramaSdkHelper getInstance() {
        if (instance == null) {
            synchronized (DramaSdkHelper.class) {
                if (instance == null) {
                    instance = new DramaSdkHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Has no effect, so no call to it is needed before the factory methods.
     */
    public void init(Context context) {
        // 空实现
    }

    /**
     * Asks DPSdk for the factory on every call instead of caching it.
     */
    public final IDPWidgetFactory getFactory() {
        return DPSdk.factory();
    }

    public IDPWidget createDrawWidget(DPWidgetDrawParams drawParams) {
        return getFactory().createDraw(drawParams);
    }

    public IDPWidget createNewsWidget(DPWidgetNewsParams newsParams) {
        return getFactory().createNewsTabs(newsParams);
    }

}

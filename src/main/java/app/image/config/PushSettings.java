/*
 * Singleton that stores two on/off switches, push and message reminders, through MmkvUtil under
 * the keys "person_push" and "message_switch". Each setter pairs with the getter that reads the
 * same key, so a value written through one is read back through the other.
 */
package app.image.config;

import com.norretia.video.laikan.util.MmkvUtil;

// 消息推送
public class PushSettings {

    public static volatile PushSettings instance;

    /**
     * Double-checked locking on the volatile field, so concurrent first calls create only one
     * instance.
     */
    public static PushSettings getInstance() {
        if (instance == null) {
            synchronized (PushSettings.class) {
                if (instance == null) {
                    instance = new PushSettings();
                }
            }
        }
        return instance;
    }

    public void setPushEnabled(boolean enabled) {
        MmkvUtil.set("person_push", enabled);
    }

    public boolean isPushEnabled() {
        return MmkvUtil.getBooleanNew("person_push");
    }

    // 消息提醒
    public void setMessageSwitchEnabled(boolean enabled) {
        MmkvUtil.set("message_switch", enabled);
    }

    public boolean isMessageSwitchEnabled() {
        return MmkvUtil.getBooleanNew("message_switch");
    }

}

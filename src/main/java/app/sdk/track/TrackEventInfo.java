/*
 * Read-only view of device and user attributes attached to an event, covering platform, hardware,
 * screen metrics, network, location, locale and channel. Fields are public and the getters return
 * them unchanged. The boxed Integer and BigDecimal types let a value be absent as null rather than
 * 0.
 */
package app.sdk.track;

import java.math.BigDecimal;

// ==================== 事件数据类 ====================
public final class TrackEventInfo {
    public String platform;
    public String brand;
    public String model;
    public String osVersion;
    /**
     * Width and height are separate boxed values and may each be null; nothing in the class checks
     * or fills them.
     */
    public Integer screenWidth;
    public String appVersion;
    public String network;
    public Integer screenHeight;
    /**
     * Only latitude is kept, and BigDecimal preserves the decimal value exactly as it was
     * assigned.
     */
    public BigDecimal latitude;
    public Integer dpi;
    public String carrier;
    /**
     * A null age means the value is absent; a caller that unboxes it directly gets a
     * NullPointerException.
     */
    public Integer age;
    public String language;
    public String timezone;
    public String region;
    public String channel;

    public final String getPlatform() {
        return platform;
    }

    public final String getBrand() {
        return brand;
    }

    public final String getModel() {
        return model;
    }

    public final String getOsVersion() {
        return osVersion;
    }

    public final Integer getScreenWidth() {
        return screenWidth;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public final String getNetwork() {
        return network;
    }

    public final Integer getScreenHeight() {
        return screenHeight;
    }

    public final BigDecimal getLatitude() {
        return latitude;
    }

    public final Integer getDpi() {
        return dpi;
    }

    public final String getCarrier() {
        return carrier;
    }

    public final Integer getAge() {
        return age;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getTimezone() {
        return timezone;
    }

    public final String getRegion() {
        return region;
    }

    public final String getChannel() {
        return channel;
    }
}

package app.sdk.track;

import java.math.BigDecimal;

// ==================== 事件数据类 ====================
public final class TrackEventInfo {

    public final String getPlatform() {
        throw null;
    }

    public final String getBrand() {
        throw null;
    }

    public final String getModel() {
        throw null;
    }

    public final String getOsVersion() {
        throw null;
    }

    public final Integer getScreenWidth() {
        throw null;
    }

    public final String getAppVersion() {
        throw null;
    }

    public final String getNetwork() {
        throw null;
    }

    public final Integer getScreenHeight() {
        throw null;
    }

    /**
     * Latitude uses BigDecimal so coordinates are kept without binary rounding.
     */
    public final BigDecimal getLatitude() {
        throw null;
    }

    public final Integer getDpi() {
        throw null;
    }

    public final String getCarrier() {
        throw null;
    }

    public final Integer getAge() {
        throw null;
    }

    public final String getLanguage() {
        throw null;
    }

    public final String getTimezone() {
        throw null;
    }

    public final String getRegion() {
        throw null;
    }

    public final String getChannel() {
        throw null;
    }
}

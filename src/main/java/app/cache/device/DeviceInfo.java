/*
 * Holds an immutable snapshot of a device's attributes, where Gson's SerializedName keys name the
 * JSON field each value maps to. The constructor passes only the IDs argument to
 * ArgChecks.checkNotNull, so every other field may be null. equals, hashCode and toString each
 * walk the same twelve fields in declaration order, and hashCode guards exactly the fields that
 * may be null.
 */
package app.cache.device;

import com.google.gson.annotations.SerializedName;

import validation.Preconditions.internal.ArgChecks;

/**
 * Declared final, so the instanceof test in equals never admits a subclass and equality stays
 * symmetric.
 */
public final class DeviceInfo {

    /**
     * The brand of the device.
     */
    @SerializedName("brand")
    public final String mBrand;

    /**
     * The carrier of the device.
     */
    @SerializedName("carrier")
    public final Integer mCarrier;

    /**
     * The IDs of this device
     */
    @SerializedName("ids")
    public final DeviceIds mIDs;

    /**
     * The language of the device.
     */
    @SerializedName("language")
    public final String mLanguage;

    /**
     * The manufacturer of the device.
     */
    @SerializedName("manufacturer")
    public final String mManufacturer;

    /**
     * The model of the device.
     */
    @SerializedName("model")
    public final String mModel;

    /**
     * The OS of the device.
     */
    @SerializedName("os")
    public final Integer mOS;

    /**
     * The OS version of the device.
     */
    @SerializedName("os_version")
    public final String mOSVersion;

    /**
     * The platform of the device.
     */
    @SerializedName("platform")
    public final String mPlatform;

    /**
     * The pixel per inch of the device.
     */
    @SerializedName("ppi")
    public final Double mPPI;

    /**
     * The screen height of the device.
     */
    @SerializedName("screen_height")
    public final Integer mScreenHeight;

    /**
     * The screen width of the device.
     */
    @SerializedName("screen_width")
    public final Integer mScreenWidth;

    public DeviceInfo(
        final String brand,
        final Integer carrier,
        final DeviceIds IDs,
        final String language,
        final String manufacturer,
        final String model,
        final Integer OS,
        final String OSVersion,
        final String platform,
        final Double PPI,
        final Integer screenHeight,
        final Integer screenWidth)
    {
        // This check runs before any field is assigned. hashCode calls mIDs.hashCode() without a
        // null guard, so it relies on this check.
        ArgChecks.checkNotNull(IDs, "mIDs");

        mBrand = brand;
        mCarrier = carrier;
        mIDs = IDs;
        mLanguage = language;
        mManufacturer = manufacturer;
        mModel = model;
        mOS = OS;
        mOSVersion = OSVersion;
        mPlatform = platform;
        mPPI = PPI;
        mScreenHeight = screenHeight;
        mScreenWidth = screenWidth;
    }

    /**
     * Compares all twelve fields pairwise through ArgChecks.equal in declaration order and returns
     * false at the first mismatch, so two instances are equal only when every field matches; keep
     * this list in step with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // A null argument also fails instanceof, so it returns false here without a separate null
        // check.
        if (!(o instanceof DeviceInfo)) {
            return false;
        }

        final DeviceInfo other = (DeviceInfo) o;

        if (!ArgChecks.equal(mBrand, other.mBrand)) {
            return false;
        }

        if (!ArgChecks.equal(mCarrier, other.mCarrier)) {
            return false;
        }

        if (!ArgChecks.equal(mIDs, other.mIDs)) {
            return false;
        }

        if (!ArgChecks.equal(mLanguage, other.mLanguage)) {
            return false;
        }

        if (!ArgChecks.equal(mManufacturer, other.mManufacturer)) {
            return false;
        }

        if (!ArgChecks.equal(mModel, other.mModel)) {
            return false;
        }

        if (!ArgChecks.equal(mOS, other.mOS)) {
            return false;
        }

        if (!ArgChecks.equal(mOSVersion, other.mOSVersion)) {
            return false;
        }

        if (!ArgChecks.equal(mPlatform, other.mPlatform)) {
            return false;
        }

        if (!ArgChecks.equal(mPPI, other.mPPI)) {
            return false;
        }

        if (!ArgChecks.equal(mScreenHeight, other.mScreenHeight)) {
            return false;
        }

        if (!ArgChecks.equal(mScreenWidth, other.mScreenWidth)) {
            return false;
        }

        return true;
    }

    /**
     * Folds the fields with the multiply-by-31 scheme in the same order as equals, and a null
     * field contributes 0; int overflow wraps silently. For example, if only mIDs is set, with
     * hash h, result stays 0 through brand and carrier and becomes h at the ids step. It is then
     * multiplied by 31 at each of the nine later steps, giving h times 31 to the ninth, modulo
     * 2^32.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + ((mBrand == null) ? 0 : mBrand.hashCode());
        result = 31 * result + ((mCarrier == null) ? 0 : mCarrier.hashCode());
        // No null guard here, because mIDs is the one field the constructor checks.
        result = 31 * result + mIDs.hashCode();
        result = 31 * result + ((mLanguage == null) ? 0 : mLanguage.hashCode());
        result = 31 * result + ((mManufacturer == null) ? 0 : mManufacturer.hashCode());
        result = 31 * result + ((mModel == null) ? 0 : mModel.hashCode());
        result = 31 * result + ((mOS == null) ? 0 : mOS.hashCode());
        result = 31 * result + ((mOSVersion == null) ? 0 : mOSVersion.hashCode());
        result = 31 * result + ((mPlatform == null) ? 0 : mPlatform.hashCode());
        result = 31 * result + ((mPPI == null) ? 0 : mPPI.hashCode());
        result = 31 * result + ((mScreenHeight == null) ? 0 : mScreenHeight.hashCode());
        result = 31 * result + ((mScreenWidth == null) ? 0 : mScreenWidth.hashCode());

        return result;
    }

    /**
     * String concatenation prints a null field as the text null, and mIDs contributes its own
     * toString.
     */
    @Override
    public String toString() {
        return "DeviceInfo(mBrand=" + mBrand + ", mCarrier=" + mCarrier + ", mIDs=" + mIDs +
            ", mLanguage=" + mLanguage + ", mManufacturer=" + mManufacturer + ", mModel=" + mModel +
            ", mOS=" + mOS + ", mOSVersion=" + mOSVersion + ", mPlatform=" + mPlatform +
            ", mPPI=" + mPPI + ", mScreenHeight=" + mScreenHeight + ", mScreenWidth=" +
            mScreenWidth + ')';
    }
}

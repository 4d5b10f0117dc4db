/*
 * Holds seven device identifier strings as an immutable value, with Gson key names set by
 * @SerializedName. Six may be null, while uuid is checked by the main constructor and dereferenced
 * by hashCode without a null test. The bitmask constructor drops chosen optional values and then
 * delegates to the main one.
 */
package app.cache.device;

import com.google.gson.annotations.SerializedName;

import validation.Preconditions.internal.ArgChecks;
import validation.Preconditions.internal.DefaultMarker;

public final class DeviceIds {

    @SerializedName("aid")
    public final String aid;

    @SerializedName("android_id")
    public final String androidId;

    @SerializedName("idfa")
    public final String idfa;

    @SerializedName("imei")
    public final String imei;

    @SerializedName("mac")
    public final String mac;

    @SerializedName("oaid")
    public final String oaid;

    @SerializedName("uuid")
    public final String uuid;

    // Each set bit of i replaces the matching optional identifier with null
    public DeviceIds(String str, String str2, String str3, String str4, String str5, String str6, String str7, int i, DefaultMarker defaultConstructorMarker) {
        // Bit 1 maps to aid, 2 to androidId, 4 to idfa, 8 to imei, 16 to mac and 32 to oaid; uuid
        // has no bit, so for i = 5 only aid and idfa become null. The marker argument is never
        // read.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6, str7);
    }

    public DeviceIds(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        // Only uuid goes through checkNotNullParameter; the other six are stored as given, null
        // included.
        ArgChecks.checkNotNullParameter(str7, "mUUID");
        this.aid = str;
        this.androidId = str2;
        this.idfa = str3;
        this.imei = str4;
        this.mac = str5;
        this.oaid = str6;
        this.uuid = str7;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceIds)) {
            return false;
        }
        DeviceIds deviceIds = (DeviceIds) obj;
        // Fields are compared in declaration order and the first mismatch returns false; uuid,
        // compared last, decides the result once the six optional ones match.
        if (!ArgChecks.areEqual(this.aid, deviceIds.aid)) {
            return false;
        }
        if (!ArgChecks.areEqual(this.androidId, deviceIds.androidId)) {
            return false;
        }
        if (!ArgChecks.areEqual(this.idfa, deviceIds.idfa)) {
            return false;
        }
        if (!ArgChecks.areEqual(this.imei, deviceIds.imei)) {
            return false;
        }
        if (!ArgChecks.areEqual(this.mac, deviceIds.mac)) {
            return false;
        }
        if (!ArgChecks.areEqual(this.oaid, deviceIds.oaid)) {
            return false;
        }
        return ArgChecks.areEqual(this.uuid, deviceIds.uuid);
    }

    @Override
    public int hashCode() {
        String str = this.aid;
        int i = 0;
        // Each field's hash is added and then multiplied by 31, with a null field counting as 0;
        // when all six optional fields are null, the result is just uuid.hashCode().
        int i2 = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.androidId;
        int i3 = (i2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.idfa;
        int i4 = (i3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.imei;
        int i5 = (i4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.mac;
        int i6 = (i5 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.oaid;
        if (str6 != null) {
            i = str6.hashCode();
        }
        return ((i6 + i) * 31) + this.uuid.hashCode();
    }

    @Override
    public String toString() {
        return "IDs(mAid=" + this.aid + ", mAndroidID=" + this.androidId + ", mIDFA=" + this.idfa + ", mIMEI=" + this.imei + ", mMAC=" + this.mac + ", mOAID=" + this.oaid + ", mUUID=" + this.uuid + ")";
    }
}

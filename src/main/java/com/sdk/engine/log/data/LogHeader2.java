/*
 * Builds the device-identity header for the SDK log as two semicolon-separated positional records:
 * a "#ID" line of device identifiers and a "#INFO" line of environment details. buildLogHeader
 * fills every field from SdkUDID, SdkOAID, Build and the default time zone and locale. It then
 * passes the two gather-control integers to postBuildLogHeader, which may re-collect or null out
 * fields through handleField before toString renders the result. Values persist on the instance
 * between calls, so getLogMessage returns whatever the last build or setter left.
 */
package com.sdk.engine.log.data;

import app.device.DeviceUtil;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sdk.engine.log.id.SdkOAID;
import com.sdk.engine.log.id.SdkUDID;
import com.sdk.engine.log.utils.ParamUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import app.sdk.log.Logger2;

public class LogHeader2 extends BasicLog {
   /**
    * Version reported in the #INFO line; buildLogHeader passes the same text as a literal, so
    * editing this constant alone does not change the output.
    */
   private static final String VERSION_2 = "1.6.6";
   private static final String TAG = "AvlLog_LHeader";
   private static final String ERROR_ID = "errUID_Java";
   private static final String LOG_TAG_ID = "#ID";
   private static final String LOG_TAG_INFO = "#INFO";
   private static final String SDK_LOG_SWITCH_REGION_FIELD = "sdk.logswitch.regionfield";
   /**
    * Each field starts null and is filled only by its setter; toString passes every one through
    * DeviceUtil.emptyIfInvalid before joining.
    */
   private String mAndroidID;
   private String mSerialNumber;
   private String mIMEI;
   private String mNewIMEI;
   private String mMultiIMEI;
   private String mNewSerialNumber;
   private String mUUID;
   private String mOAID;
   private String mVAID;
   private String mAAID;
   private String mUDID;
   private String mChannel;
   private String mSystem;
   private String mDevice;
   private String mAPPKey;
   private String mTime;
   private String mVersion;
   private String mExtraId;
   private String mTimeZone;
   private String mSystemLanguage;

   /**
    * Renders the current field values without collecting anything, so it reflects the latest
    * buildLogHeader or setter calls on this instance.
    */
   @Override
   public String getLogMessage() {
      return this.toString();
   }

   public final void setAndroidID(String mAndroidID) {
      this.mAndroidID = mAndroidID;
   }

   public final void setSerialNumber(String mSerialNumber) {
      this.mSerialNumber = mSerialNumber;
   }

   public final void setIMEI(String mIMEI) {
      this.mIMEI = mIMEI;
   }

   /**
    * Stores the primary new-style IMEI and derives mMultiIMEI from the full list; a null or empty
    * list resets mMultiIMEI to "" instead of keeping an older value.
    */
   public final void setNewIMEI(String mNewIMEI, List<String> list) {
      this.mNewIMEI = mNewIMEI;
      if (list != null && !list.isEmpty()) {
         // All IMEIs joined with '/'
         StringBuilder builder = new StringBuilder();
         Iterator<String> iterator = list.iterator();

         while(iterator.hasNext()) {
            String imei = iterator.next();
            // The separator goes before every entry except the first, so ["a","b","c"] gives
            // "a/b/c" with no leading or trailing slash.
            if (builder.length() > 0) {
               builder.append('/');
            }

            builder.append(imei);
         }

         this.mMultiIMEI = builder.toString();
      } else {
         this.mMultiIMEI = "";
      }

   }

   public final void setNewSerialNumber(String mNewSerialNumber) {
      this.mNewSerialNumber = mNewSerialNumber;
   }

   public final void setUUID(String mUUID) {
      this.mUUID = mUUID;
   }

   public final void setOAID(String mOAID) {
      this.mOAID = mOAID;
   }

   public final void setVAID(String mVAID) {
      this.mVAID = mVAID;
   }

   public final void setAAID(String mAAID) {
      this.mAAID = mAAID;
   }

   public final void setUDID(String mUDID) {
      this.mUDID = mUDID;
   }

   public final void setChannel(String mChannel) {
      this.mChannel = mChannel;
   }

   public final void setSystem(String mSystem) {
      this.mSystem = mSystem;
   }

   /**
    * Takes no argument; the device name always comes from Build.MODEL.
    */
   public final void setDevice() {
      this.mDevice = Build.MODEL;
   }

   public final void setAPPKey(String mAPPKey) {
      this.mAPPKey = mAPPKey;
   }

   public final void setTime(String mTime) {
      this.mTime = mTime;
   }

   public final void setVersion(String mVersion) {
      this.mVersion = mVersion;
   }

   public final void setExtraId(String mExtraId) {
      this.mExtraId = mExtraId;
   }

   public final void setTimeZone(String mTimeZone) {
      this.mTimeZone = mTimeZone;
   }

   public final void setSystemLanguage(String mSystemLanguage) {
      this.mSystemLanguage = mSystemLanguage;
   }

   // For every FieldOption bit set in options, the field is collected when exactly
   // one of the two flags is true, otherwise it is cleared.
   private final void handleField(Context context, int options, boolean enabled, boolean inverted) {
      boolean collect;
      if (enabled ^ inverted) {
         collect = true;
      } else {
         collect = false;
      }

      // Each bit is tested on its own. For example, options = 1 | 128 = 129 with enabled true and
      // inverted false re-fetches the Android ID and the UDID and leaves every other field as it
      // was.
      if ((options & 1) != 0) {
         if (collect) {
            this.setAndroidID(SdkUDID.getAVLAndroidID(context));
         } else {
            this.setAndroidID(null);
         }
      }

      if ((options & 2) != 0) {
         if (collect) {
            this.setSerialNumber(SdkUDID.getAVLSerialNumberID());
         } else {
            this.setSerialNumber(null);
         }
      }

      if ((options & 4) != 0) {
         if (collect) {
            this.setIMEI(SdkUDID.getAVLimeiID(context));
         } else {
            this.setIMEI(null);
         }
      }

      if ((options & 8) != 0) {
         if (collect) {
            // Clearing passes a null list as well, so mMultiIMEI becomes "" alongside a null
            // mNewIMEI.
            this.setNewIMEI(SdkUDID.getNewAVLimeiID(context), SdkUDID.getAllNewAVLimeiID(context));
         } else {
            this.setNewIMEI(null, null);
         }
      }

      if ((options & 16) != 0) {
         if (collect) {
            this.setNewSerialNumber(SdkUDID.getNewAVLSerialNumberID());
         } else {
            this.setNewSerialNumber(null);
         }
      }

      if ((options & 32) != 0) {
         if (collect) {
            this.setUUID(SdkUDID.getAVLRandomID(context));
         } else {
            this.setUUID(null);
         }
      }

      if ((options & 64) != 0) {
         if (collect) {
            // When collecting, the three ad identifiers are refreshed only if SdkOAID reports
            // support, otherwise they keep any earlier values; clearing always nulls all three.
            if (SdkOAID.isSupported(context)) {
               this.setOAID(SdkOAID.getOAID(context));
               this.setVAID(SdkOAID.getVAID(context));
               this.setAAID(SdkOAID.getAAID(context));
            }
         } else {
            this.setOAID(null);
            this.setVAID(null);
            this.setAAID(null);
         }
      }

      if ((options & 128) != 0) {
         if (collect) {
            // Re-reads through getUDID, so an empty local UID becomes the error marker rather than
            // null.
            this.setUDID(this.getUDID());
         } else {
            this.setUDID(null);
         }
      }

   }

   /**
    * Applies the gather controls after collection, and a control holding -1 is ignored. When the
    * OAID control is set it takes precedence, so the UDID control is consulted only while the OAID
    * control is -1.
    */
   private final void postBuildLogHeader(AtomicInteger oaidGatherControl, AtomicInteger udidGatherControl) {
      // -1 means the control is not set
      boolean oaidControlSet = oaidGatherControl.get() != -1;
      boolean udidControlSet = udidGatherControl.get() != -1;
      Context context = ParamUtil.getContext();
      if (oaidControlSet) {
         boolean enabled;
         if (oaidGatherControl.get() == 1) {
            enabled = true;
         } else {
            enabled = false;
         }

         this.handleField(context, 0, enabled, true);
      } else if (udidControlSet) {
         // A UDID control of 1 gives collect = true ^ false = true and re-fetches mUDID. Any other
         // value except -1, such as 0 or 2, gives false and clears it.
         this.handleField(context, FieldOption.OPTION_UDID, udidGatherControl.get() == 1, false);
      }

   }

   /**
    * Falls back to the "errUID_Java" marker when SdkUDID returns null or empty, so mUDID is never
    * null or empty after this.
    */
   private final String getUDID() {
      String localUid = SdkUDID.getLocalUID();
      if (TextUtils.isEmpty(localUid)) {
         localUid = "errUID_Java";
      }

      return localUid;
   }

   /**
    * Uses the short (style 0) standard-time name of the default zone. An AssertionError from the
    * lookup is logged and turned into an empty string so header building continues.
    */
   private final String getTimeZone() {
      String displayName;
      try {
         displayName = TimeZone.getDefault().getDisplayName(false, 0);
      } catch (AssertionError e) {
         e.printStackTrace();
         Logger2.info("AvlLog_LHeader", "catch an exception while get tz" + e.getLocalizedMessage());
         displayName = "";
      }

      return displayName;
   }

   /**
    * Locale.toString joins language and region with an underscore, such as "en_US", or gives just
    * the language when no region is set.
    */
   private final String getSystemLanguage() {
      Locale locale = Locale.getDefault();
      String language = locale.toString();
      return language;
   }

   /**
    * Order matters: every identifier is collected unconditionally first and postBuildLogHeader
    * runs last, so the gather controls can override what was just collected. Swapping the two
    * would let collection undo a clear. channel is stored exactly as given.
    */
   public final String buildLogHeader(String channel, AtomicInteger oaidGatherControl, AtomicInteger udidGatherControl) {
      Context context = ParamUtil.getContext();
      this.setIMEI(SdkUDID.getAVLimeiID(context));
      this.setSerialNumber(SdkUDID.getAVLSerialNumberID());
      this.setAndroidID(SdkUDID.getAVLAndroidID(context));
      this.setNewIMEI(SdkUDID.getNewAVLimeiID(context), SdkUDID.getAllNewAVLimeiID(context));
      this.setNewSerialNumber(SdkUDID.getNewAVLSerialNumberID());
      this.setUUID(SdkUDID.getAVLRandomID(context));
      if (SdkOAID.isSupported(context)) {
         this.setOAID(SdkOAID.getOAID(context));
         this.setVAID(SdkOAID.getVAID(context));
         this.setAAID(SdkOAID.getAAID(context));
      }

      this.setUDID(this.getUDID());
      this.setChannel(channel);
      // Packs the release, brand and display build strings as "release/brand/display".
      this.setSystem(Build.VERSION.RELEASE + "/" + Build.BRAND + "/" + Build.DISPLAY);
      this.setDevice();
      // APP key and extra ID are always empty here; the time comes from getHexUnixTime inherited
      // from BasicLog.
      this.setAPPKey("");
      this.setTime(this.getHexUnixTime());
      this.setVersion("1.6.6");
      this.setExtraId("");
      this.setTimeZone(this.getTimeZone());
      this.setSystemLanguage(this.getSystemLanguage());
      this.postBuildLogHeader(oaidGatherControl, udidGatherControl);
      return this.toString();
   }

   @Override
   public String toString() {
      // Fields are identified only by position: ten identifiers after "#ID" (the joined IMEI list
      // sits seventh, after the UUID), then a newline, then ten details after "#INFO" followed by
      // four semicolons. Inserting or reordering a field shifts every later slot for whatever
      // parses this text.
      return "#ID;" + DeviceUtil.emptyIfInvalid(this.mAndroidID) + ";" + DeviceUtil.emptyIfInvalid(this.mSerialNumber) + ";" + DeviceUtil.emptyIfInvalid(this.mIMEI) + ";" + DeviceUtil.emptyIfInvalid(this.mNewIMEI) + ";" + DeviceUtil.emptyIfInvalid(this.mNewSerialNumber) + ";" + DeviceUtil.emptyIfInvalid(this.mUUID) + ";" + DeviceUtil.emptyIfInvalid(this.mMultiIMEI) + ";" + DeviceUtil.emptyIfInvalid(this.mOAID) + ";" + DeviceUtil.emptyIfInvalid(this.mVAID) + ";" + DeviceUtil.emptyIfInvalid(this.mAAID) + '\n' + "#INFO" + ";" + DeviceUtil.emptyIfInvalid(this.mUDID) + ";" + DeviceUtil.emptyIfInvalid(this.mChannel) + ";" + DeviceUtil.emptyIfInvalid(this.mSystem) + ";" + DeviceUtil.emptyIfInvalid(this.mDevice) + ";" + DeviceUtil.emptyIfInvalid(this.mAPPKey) + ";" + DeviceUtil.emptyIfInvalid(this.mTime) + ";" + DeviceUtil.emptyIfInvalid(this.mVersion) + ";" + DeviceUtil.emptyIfInvalid(this.mExtraId) + ";" + DeviceUtil.emptyIfInvalid(this.mTimeZone) + ";" + DeviceUtil.emptyIfInvalid(this.mSystemLanguage) + ";" + ";" + ";" + ";";
   }

   /**
    * Bit flags for handleField's options argument; each is a distinct power of two, so they
    * combine with bitwise OR.
    */
   public interface FieldOption {
      int OPTION_ANDROID_ID = 1;
      int OPTION_SERIAL_NUMBER = 2;
      int OPTION_IMEI = 4;
      int OPTION_NEW_IMEI = 8;
      int OPTION_NEW_SERIAL_NUMBER = 16;
      int OPTION_UUID = 32;
      int OPTION_OAID_SERIAL = 64;
      int OPTION_UDID = 128;
   }
}

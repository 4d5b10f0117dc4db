/*
 * Holds the SDK log engine's logging configuration as mutable fields with built-in defaults, plus
 * the string keys that name those settings. Callers turn configuration text into numbers with
 * parseInt or parseLong and store the results through the setters. Both parse methods fall back to
 * a supplied default when the input is empty or malformed. setLogDebug is the exception to the
 * per-instance pattern: it writes a static flag on Logger2, so it affects all logging rather than
 * this object.
 */
package com.sdk.engine.log.data;

import android.text.TextUtils;

import java.util.List;

import app.sdk.log.Logger2;

import validation.Preconditions.internal.DefaultMarker;
import kotlin.collections.CollectionsKt;

public final class LogConfParams {
   public static final LogConfParams.Companion Companion = new LogConfParams.Companion(null);
   /**
    * Key names for the configuration entries; nothing in this class looks them up, so they only
    * serve callers that read settings by name.
    */
   public static final String LOG_IN_STRICT_MODE = "sdk.logInStrictMode";
   public static final String LOG_SWITCH = "sdk.logswitch";
   public static final String LOG_TIMEZONE = "sdk.logswitch.timezone";
   public static final String LOG_LIMPERREQ = "sdk.logLimPerReq";
   public static final String HEART_BEAT_PERIOD = "sdk.heartBeatPeriod";
   public static final String LOG_PERIOD = "sdk.logPeriod";
   public static final String LOG_URL = "sdk.logUrl";
   public static final String MOBILE_RESTRICT = "sdk.mobileRestrict";
   private String channel = "";
   /**
    * Strict mode starts on; isInStrictMode treats only the exact value 1 as strict, so 0, 2 or -1
    * all read as off.
    */
   private int logInStrictMode = 1;
   private String logUrl = "";
   private int logLimPerReq = 30;
   /**
    * heartBeatPeriod and logPeriod have no initializer and stay 0 until their setters run.
    */
   private long heartBeatPeriod;
   private long logPeriod;
   private long mobileRestrict = 102400L;
   private int logSwitch = 1;
   /**
    * The constructor fills this with a one-element list, so it is non-null unless setLogTimezone
    * is later given null.
    */
   private List<Integer> logTimezone;
   private int maxLogFileCount = 100;
   /**
    * Final with no setter, so the directory name is the same for every instance, while logFileName
    * can be replaced.
    */
   private final String logFileDir = "/sdk_log";
   private String logFileName = "PROFILE_AVL_LOG";

   public final String getChannel() {
      return this.channel;
   }

   public final void setChannel(String channel) {
      this.channel = channel;
   }

   public final int getLogInStrictMode() {
      return this.logInStrictMode;
   }

   public final void setLogInStrictMode(int logInStrictMode) {
      this.logInStrictMode = logInStrictMode;
   }

   public final String getLogUrl() {
      return this.logUrl;
   }

   public final void setLogUrl(String logUrl) {
      this.logUrl = logUrl;
   }

   public final int getLogLimPerReq() {
      return this.logLimPerReq;
   }

   public final void setLogLimPerReq(int logLimPerReq) {
      this.logLimPerReq = logLimPerReq;
   }

   public final long getHeartBeatPeriod() {
      return this.heartBeatPeriod;
   }

   public final void setHeartBeatPeriod(long heartBeatPeriod) {
      this.heartBeatPeriod = heartBeatPeriod;
   }

   public final long getLogPeriod() {
      return this.logPeriod;
   }

   public final void setLogPeriod(long logPeriod) {
      this.logPeriod = logPeriod;
   }

   public final long getMobileRestrict() {
      return this.mobileRestrict;
   }

   public final void setMobileRestrict(long mobileRestrict) {
      this.mobileRestrict = mobileRestrict;
   }

   public final int getLogSwitch() {
      return this.logSwitch;
   }

   public final void setLogSwitch(int logSwitch) {
      this.logSwitch = logSwitch;
   }

   public final List<Integer> getLogTimezone() {
      return this.logTimezone;
   }

   public final void setLogTimezone(List<Integer> logTimezone) {
      this.logTimezone = logTimezone;
   }

   public final int getMaxLogFileCount() {
      return this.maxLogFileCount;
   }

   public final void setMaxLogFileCount(int maxLogFileCount) {
      this.maxLogFileCount = maxLogFileCount;
   }

   public final String getLogFileDir() {
      return this.logFileDir;
   }

   public final String getLogFileName() {
      return this.logFileName;
   }

   public final void setLogFileName(String logFileName) {
      this.logFileName = logFileName;
   }

   public final boolean isInStrictMode() {
      int mode = this.logInStrictMode;
      boolean strict;
      if (mode == 1) {
         strict = true;
      } else {
         strict = false;
      }

      return strict;
   }

   /**
    * Writes the static Logger2.debuggable field, so the change is global and outlives this object;
    * no field of this instance changes.
    */
   public final void setLogDebug(boolean enabled) {
      Logger2.debuggable = enabled;
   }

   /**
    * Returns defaultValue when value is null or empty (TextUtils.isEmpty covers both) or when
    * Long.parseLong rejects it. For example, parseLong("60000", 0) gives 60000, while
    * parseLong("1m", 0) logs the failure and gives 0. Leading or trailing spaces also count as
    * malformed.
    */
   public final long parseLong(String value, long defaultValue) {
      long result = defaultValue;
      if (!TextUtils.isEmpty(value)) {
         try {
            long parsed = value != null ? Long.parseLong(value) : 0L;
            result = parsed;
         } catch (NumberFormatException e) {
            e.printStackTrace();
            Logger2.info("LogConfParams", "parse conf failed, use default value");
            result = defaultValue;
         }
      }

      return result;
   }

   /**
    * Same rules as parseLong but for int, so out-of-range text is rejected too:
    * parseInt("3000000000", 30) throws inside and yields 30.
    */
   public final int parseInt(String value, int defaultValue) {
      int result = defaultValue;
      if (!TextUtils.isEmpty(value)) {
         try {
            int parsed = value != null ? Integer.parseInt(value) : 0;
            result = parsed;
         } catch (NumberFormatException e) {
            e.printStackTrace();
            Logger2.info("LogConfParams", "parse conf failed, use default value");
            result = defaultValue;
         }
      }

      return result;
   }

   /**
    * Only the time zone list needs setup here; every other field takes its declared initializer.
    */
   public LogConfParams() {
      // -1 is the default time zone entry
      List<Integer> timezones = CollectionsKt.listOf(-1);
      this.logTimezone = timezones;
   }

   /**
    * Companion holds no members; its public constructor ignores the marker argument and delegates
    * to the private one, which is how the static Companion field is created from null.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultMarker marker) {
         this();
      }
   }
}

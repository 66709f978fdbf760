/*
 * Collects on/off feature flags through a fluent builder and writes them all to AppPreference when
 * built. Builder holds a Context plus one boolean per flag, and each setter stores its value and
 * returns the builder so calls can chain. build() passes the builder to the private constructor,
 * which writes every flag under its own fixed string key. Flags never set keep Java's default of
 * false and are still written, so each build overwrites every key, not only the ones that were
 * set.
 */
package com.dravavik.supportsetting;

import android.content.Context;

import com.dravavik.bledemo.dravavik.AppPreference;

/**
 * An instance keeps no state of its own; creating one through build() is what writes the
 * preferences.
 */
public class SupportSettingShared {

    /**
     * Fields start false, so a flag left out of the chain is stored as false rather than skipped.
     */
    public static class Builder {
        private boolean isAlarmset;
        private boolean issedentryset;
        private boolean issportsset;
        private boolean isgesture;
        private boolean iscameraset;
        private boolean isstopwatch;
        private boolean iswristlight;
        private boolean isweathertemp;
        private boolean isautosleep;
        private boolean istimeFormate;
        private boolean isAppPermission;
        private boolean isReminderTab;
        private boolean isSocialTab;
        private boolean isDistanceUnit;
        private boolean isBloodPressure;
        private boolean isWeatherUnit;
        private boolean iswatchfaces;
        private boolean isSettingHeartRate;
        /**
         * Used only to obtain AppPreference when building; the constructor is the only place it is
         * assigned.
         */
        Context mContext;

        private boolean isreboot;
        private boolean isnotdisturb;
        private boolean isphonefind;
        private boolean isanti_thief;
        private boolean isdisplaymode;
        private boolean iswristclick;
        private boolean isreversecamera;
        private boolean resetBand;
        private boolean isAutoDetectHr;

        /**
         * Every setter takes a Boolean wrapper and assigns it to a primitive field, so passing
         * null unboxes and throws NullPointerException at the call.
         */
        public Builder setDisplayModeView(Boolean isdisplaymode) {
            this.isdisplaymode = isdisplaymode;
            return this;
        }

        public Builder setAntiThiefView(Boolean isanti_thief) {
            this.isanti_thief = isanti_thief;
            return this;
        }

        public Builder setPhoneFindView(Boolean isphonefind) {
            this.isphonefind = isphonefind;
            return this;
        }

        public Builder setNotDisturbView(Boolean isnotdisturb) {
            this.isnotdisturb = isnotdisturb;
            return this;
        }

        public Builder setRebootView(Boolean isreboot) {
            this.isreboot = isreboot;
            return this;
        }

        public Builder setAlarmView(Boolean isAlarmset) {
            this.isAlarmset = isAlarmset;
            return this;
        }

        public Builder setSedentryView(Boolean issedentryset) {
            this.issedentryset = issedentryset;
            return this;
        }

        public Builder setSportsView(Boolean issportsset) {
            this.issportsset = issportsset;
            return this;
        }

        public Builder setGestureView(Boolean isgesture) {
            this.isgesture = isgesture;
            return this;
        }

        public Builder setCameraView(Boolean iscameraset) {
            this.iscameraset = iscameraset;
            return this;
        }

        public Builder settimeFormateView(Boolean istimeFormate) {
            this.istimeFormate = istimeFormate;
            return this;
        }

        /**
         * Sets iswristlight, which is written under the key "wristlight".
         */
        public Builder setWindicatorlightview(Boolean iswristlight) {
            this.iswristlight = iswristlight;
            return this;
        }

        public Builder setweathertempView(Boolean isweathertemp) {
            this.isweathertemp = isweathertemp;
            return this;
        }

        public Builder setAutoSleepView(Boolean isautosleep) {
            this.isautosleep = isautosleep;
            return this;
        }

        public Builder setStopWatch(Boolean isstopwatch) {
            this.isstopwatch = isstopwatch;
            return this;
        }

        public Builder setWristClick(Boolean iswristclick) {
            this.iswristclick = iswristclick;
            return this;
        }

        public Builder setReverseCamera(Boolean isreversecamera) {
            this.isreversecamera = isreversecamera;
            return this;
        }

        /**
         * The Context is required up front because build() needs it to reach the preferences.
         */
        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setAppPermission(Boolean isAppPermission) {
            this.isAppPermission = isAppPermission;
            return this;
        }

        public Builder setSocialTab(Boolean isSocialTab) {
            this.isSocialTab = isSocialTab;
            return this;
        }

        public Builder setReminderTab(Boolean isReminderTab) {
            this.isReminderTab = isReminderTab;
            return this;
        }

        public Builder setDistanceUnit(Boolean isDistanceUnit) {
            this.isDistanceUnit = isDistanceUnit;
            return this;
        }

        public Builder setBloodPressure(Boolean isBloodPressure) {
            this.isBloodPressure = isBloodPressure;
            return this;
        }

        public Builder setWeatherUnit(Boolean isWeatherUnit) {
            this.isWeatherUnit = isWeatherUnit;
            return this;
        }
        /**
         * Stores into resetBand, which has no "is" prefix unlike the other fields, and is written
         * under the key "resetBand".
         */
        public Builder setResetBand(Boolean isResetBand) {
            this.resetBand = isResetBand;
            return this;
        }

        public Builder setAutoDetectHr(Boolean isAutoDetectHr) {
            this.isAutoDetectHr = isAutoDetectHr;
            return this;
        }

        public Builder setWatchFaces(Boolean iswatchfaces) {
            this.iswatchfaces = iswatchfaces;
            return this;
        }

        public Builder setSettingHeartRate(Boolean isSettingHeartRate) {
            this.isSettingHeartRate = isSettingHeartRate;
            return this;
        }

        /**
         * Each call writes all current values again, so the same builder can be changed and built
         * repeatedly; the last build wins for every key.
         */
        public SupportSettingShared build() {
            return new SupportSettingShared(this);
        }
    }

    /**
     * Private so preferences are written only by way of Builder.build().
     */
    private SupportSettingShared(Builder builder) {
        // Looked up from the builder's Context on every construction instead of being held in a
        // field.
        AppPreference mAppPreference = AppPreference.getInstance(builder.mContext);

        // Key strings differ in casing, such as "alarmset" against "StopWatch" and
        // "Settingheartrate", so code reading these flags must use each exact string.
        mAppPreference.setBoolean("alarmset", builder.isAlarmset);
        mAppPreference.setBoolean("sedentery", builder.issedentryset);
        mAppPreference.setBoolean("sportsmode", builder.issportsset);
        mAppPreference.setBoolean("CameraControll", builder.iscameraset);
        mAppPreference.setBoolean("wristgesture", builder.isgesture);
        mAppPreference.setBoolean("wristlight", builder.iswristlight);
        mAppPreference.setBoolean("autosleep", builder.isautosleep);
        mAppPreference.setBoolean("timeformat", builder.istimeFormate);
        mAppPreference.setBoolean("weatherTemp", builder.isweathertemp);
        mAppPreference.setBoolean("StopWatch", builder.isstopwatch);
        mAppPreference.setBoolean("Reboot", builder.isreboot);
        mAppPreference.setBoolean("DonotDisturb", builder.isnotdisturb);
        mAppPreference.setBoolean("PhoneFind", builder.isphonefind);
        mAppPreference.setBoolean("AntiThief", builder.isanti_thief);
        mAppPreference.setBoolean("DisplayMode", builder.isdisplaymode);
        mAppPreference.setBoolean("WristClick", builder.iswristclick);
        mAppPreference.setBoolean("ReverseCamera", builder.isreversecamera);
        // Writes do not depend on one another, so their order does not change the stored result.
        mAppPreference.setBoolean("ReminderTab", builder.isReminderTab);
        mAppPreference.setBoolean("AppPermission", builder.isAppPermission);
        mAppPreference.setBoolean("SocialTab", builder.isSocialTab);
        mAppPreference.setBoolean("DistanceUnit", builder.isDistanceUnit);
        mAppPreference.setBoolean("BloodPressure", builder.isBloodPressure);
        mAppPreference.setBoolean("WeatherUnit", builder.isWeatherUnit);
        mAppPreference.setBoolean("resetBand", builder.resetBand);
        mAppPreference.setBoolean("AutoDetectHr", builder.isAutoDetectHr);
        mAppPreference.setBoolean("watchfaces", builder.iswatchfaces);
        mAppPreference.setBoolean("Settingheartrate", builder.isSettingHeartRate);
    }
}

/*
 * Wraps one SharedPreferences file named MyPrefs with a getter and setter per value. The values
 * cover login identity and flags, which band models are in use, and the latest heart,
 * blood-pressure and weather readings. They also cover permission and feature switches. Each
 * getter supplies its own default when the key is absent. Each setter opens an editor, writes one
 * key and commits it at once. Keys come partly from private static fields and partly from string
 * literals. The stored key string, not the method name, must stay stable for saved data to be read
 * back.
 */
package com.dravavik.bledemo.dravavik;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Maintains the shared preference contains data about the login user
 */
public class FitSharedPrefreces {

    public static final String MyPREFRENCES = "MyPrefs";
    /**
     * The key strings are what is persisted: the user id lives under "showSkipKey" and the access
     * token under "passwordKey". Renaming a field is harmless, but changing its value leaves saved
     * data unreachable.
     */
    private static String userid = "showSkipKey";
    private static String accesstoken = "passwordKey";
    private static String currentTemp = "currentTempKey";
    private static String googlelogin = "googleloginKey";
    private static String fitbitlogin = "fitbitloginKey";
    private static String timerValue = "timerValue";
    private static String lastTempRequest = "tempKey";
    private static String isupgradecall = "isupgradecall";
    /**
     * Obtained once in the constructor; every getter and setter goes through this instance.
     */
    SharedPreferences share;

    public FitSharedPrefreces(Context context) {
        // MODE_MULTI_PROCESS makes getSharedPreferences re-check the file on disk at this call.
        // Later reads use the in-memory copy, so changes from another process may only show in a
        // newly built instance.
        share = context.getSharedPreferences(MyPREFRENCES, Context.MODE_MULTI_PROCESS);
    }

    public int getTimerValue() {
        // Missing key gives 0. A value stored under this key with another type makes getInt throw
        // ClassCastException.
        return (share.getInt(timerValue, 0));
    }

    public void setTimerValue(int value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putInt(timerValue, value);
        // commit() writes to disk synchronously and its success flag is ignored. Several setters
        // in a row each make their own write and do not form one atomic update.
        ediotr.commit();
    }

    public String getAccess_token() {
        // Empty string means no token has been saved yet.
        return share.getString(accesstoken, "");
    }

    public void setAccess_token(String value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putString(accesstoken, value);
        ediotr.commit();
    }
    public boolean isDbUpgradeCall() {
        return (share.getBoolean(isupgradecall, false));
    }
    public void setDbUpgradeCall(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean(isupgradecall, value);
        ediotr.commit();
    }

    public long getLastTempRequest() {
        return (share.getLong(lastTempRequest, 0));
    }

    public void setLastTempRequest(long value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putLong(lastTempRequest, value);
        ediotr.commit();
    }

    public String getUserName() {
        // Uses the literal key "user_name" rather than a field; both methods must keep that exact
        // string.
        return share.getString("user_name", "");
    }

    public void setUserName(String value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putString("user_name", value);
        ediotr.commit();
    }

    public String getCurrentTemp() {
        // Temperature is kept as a string and reads "0" until one is set.
        return share.getString(currentTemp, "0");
    }

    public void setCurrentTemp(String value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putString(currentTemp, value);
        ediotr.commit();
    }


    public String getUser_id() {
        return share.getString(userid, "");

    }

    public void setUser_id(String value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putString(userid, value);
        ediotr.commit();
    }

    public boolean getFitbit_login() {
        return (share.getBoolean(fitbitlogin, false));
    }

    /**
     * Takes a boxed Boolean; passing null throws NullPointerException when it is unboxed for
     * putBoolean.
     */
    public void setFitbit_login(Boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean(fitbitlogin, value);
        ediotr.commit();
    }

    public boolean getGoogle_login() {
        return (share.getBoolean(googlelogin, false));
    }

    /**
     * Boxed Boolean as in setFitbit_login, so null throws on unboxing.
     */
    public void setGoogle_login(Boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean(googlelogin, value);
        ediotr.commit();
    }

    public boolean isMevoBandConnected() {
        // The key is the literal "setMevoBandConnected", shared by getter and setter.
        return (share.getBoolean("setMevoBandConnected", false));
    }

    public void setMevoBandConnected(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("setMevoBandConnected", value);
        ediotr.commit();
    }

    /**
     * Each device model has its own independent flag. Setting one does not clear the others here,
     * so several can be true at once.
     */
    public boolean isDontHaveDevice() {
        return (share.getBoolean("DontHaveDevice", false));
    }

    public void setDontHaveDevice(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("DontHaveDevice", value);
        ediotr.commit();
    }

    public boolean isDriveDevice() {
        return (share.getBoolean("DriveDevice", false));
    }

    public void setDriveDevice(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("DriveDevice", value);
        ediotr.commit();
    }

    public boolean isSlimDevice() {
        return (share.getBoolean("SlimDevice", false));
    }

    public void setSlimDevice(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("SlimDevice", value);
        ediotr.commit();
    }

    public boolean isSlimHRDevice() {
        return (share.getBoolean("SlimHRDevice", false));
    }

    public void setSlimHRDevice(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("SlimHRDevice", value);
        ediotr.commit();
    }

    public boolean isBoldDevice() {
        return (share.getBoolean("BoldDevice", false));
    }

    public void setBoldDevice(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("BoldDevice", value);
        ediotr.commit();
    }

    public boolean isYawell() {
        return (share.getBoolean("Yawell", false));
    }

    public void setYawell(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("Yawell", value);
        ediotr.commit();
    }

    public boolean isCareBX1() {
        return (share.getBoolean("CareBX1", false));
    }

    public void setCareBX1(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("CareBX1", value);
        ediotr.commit();
    }

    public boolean isThrust() {
        return (share.getBoolean("Thrust", false));
    }

    public void setThrust(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("Thrust", value);
        ediotr.commit();
    }

    public int getBoldHeartLatest() {
        // The Bold heart values (latest, max, min, average) each default to 0 when never set.
        return (share.getInt("isBoldHeartLatest", 0));
    }

    public void setBoldHeartLatest(int value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putInt("isBoldHeartLatest", value);
        ediotr.commit();
    }

    public int getBoldMaxHeart() {
        return (share.getInt("BoldMaxHeart", 0));
    }

    public void setBoldMaxHeart(int value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putInt("BoldMaxHeart", value);
        ediotr.commit();
    }

    public int getBoldMinHeart() {
        return (share.getInt("BoldMinHeart", 0));
    }

    public void setBoldMinHeart(int value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putInt("BoldMinHeart", value);
        ediotr.commit();
    }

    public int getBoldAvarageHeart() {
        return (share.getInt("BoldAvarageHeart", 0));
    }

    public void setBoldAvarageHeart(int value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putInt("BoldAvarageHeart", value);
        ediotr.commit();
    }

    public int getWeaterLatest() {
        // An unset weather reading reads as 25, and an unset title as "sunny".
        return (share.getInt("WeaterLatest", 25));
    }

    public void setWeaterLatest(int value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putInt("WeaterLatest", value);
        ediotr.commit();
    }


    public String getWeaterTitle() {
        return share.getString("WeaterTitle", "sunny");
    }

    public void setWeaterTitle(String value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putString("WeaterTitle", value);
        ediotr.commit();
    }

    public long getSyncDifferentStamp() {
        // The default is the current time, so while unset each call returns a new value; two calls
        // a second apart differ by about 1000 ms.
        return (share.getLong("SyncDifferentStamp", System.currentTimeMillis()));
    }

    public void setSyncDifferentStamp(long value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putLong("SyncDifferentStamp", value);
        ediotr.commit();
    }

    public boolean isAllowBp() {
        return (share.getBoolean("blood_pressure", false));
    }

    /**
     * Writes the "blood_pressure" flag that isAllowBp reads; allowECG pairs with isAllowECG the
     * same way.
     */
    public void allowBp(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("blood_pressure", value);
        ediotr.commit();
    }

    public boolean isAllowECG() {
        return (share.getBoolean("isAllowECG", false));
    }

    public void allowECG(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("isAllowECG", value);
        ediotr.commit();
    }


    public int getSystolic() {
        // Returns 120 until a systolic value is stored; getDiastolic likewise returns 80.
        return (share.getInt("systolic", 120));
    }

    public void setSystolic(int value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putInt("systolic", value);
        ediotr.commit();
    }

    public int getDiastolic() {
        // The key is spelled "distolic"; it must stay so for saved diastolic values to be found.
        return (share.getInt("distolic", 80));
    }

    public void setDiastolic(int value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putInt("distolic", value);
        ediotr.commit();
    }


    public int getSlimHeart() {
        // Defaults to 76 when unset, unlike the Bold heart values, which default to 0.
        return (share.getInt("SlimHeart", 76));
    }

    public void setSlimHeart(int value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putInt("SlimHeart", value);
        ediotr.commit();
    }




    /**
     * The reading and its timestamp use separate keys and separate commits; setting one leaves the
     * other unchanged.
     */
    public int getSlimHeartWithTime() {
        return (share.getInt("SlimHeartWithTime", 0));
    }

    public void setSlimHeartWithTime(int value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putInt("SlimHeartWithTime", value);
        ediotr.commit();
    }


    public long getSlimHeartWithTimeStamp() {
        return (share.getLong("SlimHeartWithTimeStamp", 0));
    }

    public void setSlimHeartWithTimeStamp(long value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putLong("SlimHeartWithTimeStamp", value);
        ediotr.commit();
    }


    public boolean isAllowStartUpPermission() {
        // The permission flags for start-up, battery and window popup each default to false until
        // set.
        return (share.getBoolean("start_manager", false));
    }

    public void setStartUpPermission(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("start_manager", value);
        ediotr.commit();
    }

    public boolean isAllowBatteryermission() {
        return (share.getBoolean("Battery_manager", false));
    }

    public void setBatteryPermission(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("Battery_manager", value);
        ediotr.commit();
    }

    public boolean isAllowWindowPopupPrmission() {
        return (share.getBoolean("AllowWindowPopup_manager", false));
    }

    public void setAllowWindowPopupPermission(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("AllowWindowPopup_manager", value);
        ediotr.commit();
    }


    public boolean isAllowThisMonth() {
        return (share.getBoolean("isAllowThisMonth", false));
    }

    public void setallowThisMonth(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("isAllowThisMonth", value);
        ediotr.commit();
    }

    public int getWatchFace() {
        // Plain int under "WatchFace", 0 when never set.
        return (share.getInt("WatchFace", 0));
    }

    public void setWatchFace(int value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putInt("WatchFace", value);
        ediotr.commit();
    }

    /**
     * Four independent flags: plain and Direct, each with a ForGoogle variant. Each has its own
     * key, so setting one leaves the others unchanged.
     */
    public boolean isAllowDontHaveDevice() {
        return (share.getBoolean("AllowDontHaveDevice", false));
    }

    public void setAllowDontHaveDevice(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("AllowDontHaveDevice", value);
        ediotr.commit();
    }

    public boolean isAllowDontHaveDeviceDirect() {
        return (share.getBoolean("DontHaveDeviceDirect", false));
    }

    public void setAllowDontHaveDeviceDirect(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("DontHaveDeviceDirect", value);
        ediotr.commit();
    }

    public boolean isAllowDontHaveDeviceForGoogle() {
        return (share.getBoolean("AllowDontHaveDeviceForGoogle", false));
    }

    public void setAllowDontHaveDeviceForGoogle(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("AllowDontHaveDeviceForGoogle", value);
        ediotr.commit();
    }

    public boolean isAllowDontHaveDeviceDirectForGoogle() {
        return (share.getBoolean("DontHaveDeviceDirectForGoogle", false));
    }

    public void setAllowDontHaveDeviceDirectForGoogle(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("DontHaveDeviceDirectForGoogle", value);
        ediotr.commit();
    }
    public boolean isDND() {
        // Getter and setter share the key "DontDND"; false until set.
        return (share.getBoolean("DontDND", false));
    }
    public void setDND(boolean value) {
        SharedPreferences.Editor ediotr = share.edit();
        ediotr.putBoolean("DontDND", value);
        ediotr.commit();
    }
}

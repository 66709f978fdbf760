/*
 * Reads and writes a few app values in one SharedPreferences file named "MyPrefs", and each getter
 * pairs with a setter on the same key. Each setter opens an editor, puts one value and calls
 * commit, which writes synchronously before returning. A getter on any instance therefore sees the
 * new value straight after. When a key is absent, the getters return fixed defaults: an empty
 * string, "0", zero or false.
 */
package com.example.runmain.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class FitSharedPrefreces {
    /**
     * The name is public, so any code can open the same file directly.
     */
    public static final String MyPREFRENCES = "MyPrefs";


    /**
     * Key strings live in private static fields. The user id, for example, is stored under the
     * string that userid holds, not under the text "userid".
     */
    private static String lastTempRequest = "tempKey";
    private static String currentTemp = "currentTempKey";
    private static String accesstoken = "passwordKey";
    private static String googlelogin = "googleloginKey";
    private static String fitbitlogin = "fitbitloginKey";
    private static String userid = "showSkipKey";
    /**
     * Every instance opens the same named file, so all instances share the same values.
     */
    SharedPreferences share;

    public FitSharedPrefreces(Context context) {
        this.share = context.getSharedPreferences(MyPREFRENCES, Context.MODE_MULTI_PROCESS);
    }

    public String getAccess_token() {
        return this.share.getString(accesstoken, "");
    }

    public void setAccess_token(String data) {
        SharedPreferences.Editor edit = this.share.edit();
        edit.putString(accesstoken, data);
        edit.commit();
    }

    public long getLastTempRequest() {
        return this.share.getLong(lastTempRequest, 0);
    }

    public void setLastTempRequest(long data) {
        SharedPreferences.Editor edit = this.share.edit();
        edit.putLong(lastTempRequest, data);
        edit.commit();
    }

    public String getCurrentTemp() {
        // The default here is the string "0", not the empty string used for the token and the user
        // id.
        return this.share.getString(currentTemp, "0");
    }

    public void setCurrentTemp(String data) {
        SharedPreferences.Editor edit = this.share.edit();
        edit.putString(currentTemp, data);
        edit.commit();
    }

    public String getUser_id() {
        return this.share.getString(userid, "");
    }

    public void setUser_id(String data) {
        SharedPreferences.Editor edit = this.share.edit();
        edit.putString(userid, data);
        edit.commit();
    }

    public boolean getFitbit_login() {
        return this.share.getBoolean(fitbitlogin, false);
    }

    /**
     * putBoolean takes a primitive, so a null Boolean argument throws NullPointerException when it
     * is unboxed, and nothing is written.
     */
    public void setFitbit_login(Boolean data) {
        SharedPreferences.Editor edit = this.share.edit();
        edit.putBoolean(fitbitlogin, data);
        edit.commit();
    }

    public boolean getGoogle_login() {
        return this.share.getBoolean(googlelogin, false);
    }

    public void setGoogle_login(Boolean data) {
        SharedPreferences.Editor edit = this.share.edit();
        edit.putBoolean(googlelogin, data);
        edit.commit();
    }

    public boolean isMevoBandConnected() {
        // This key is a literal written out in both methods rather than a field, so the getter and
        // setter must keep the same spelling.
        return this.share.getBoolean("setMevoBandConnected", false);
    }

    public void setMevoBandConnected(boolean data) {
        SharedPreferences.Editor edit = this.share.edit();
        edit.putBoolean("setMevoBandConnected", data);
        edit.commit();
    }
}

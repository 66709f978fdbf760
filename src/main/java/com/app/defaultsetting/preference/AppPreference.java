package com.app.defaultsetting.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the phone-maker setting prompts (auto start, battery optimisation) and the stage of
 * that prompt flow: 1 = auto-start prompt not yet confirmed (the start), 2 = battery prompt
 * next, 3 = done.
 */
public class AppPreference {

    public static final String AUTOSTARTMANAGER = "autostartmanager";
    public static final String BATTERYMANAGER = "batterymanager";
    public static final String OTHERTMANAGER = "othermanager";

    private static final String PREF_NAME = "default_setting_preference";
    private static final String IS_FIRST = "is_first";

    private SharedPreferences sharedPreferences;

    public AppPreference(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public int getIsFirst() {
        return sharedPreferences.getInt(IS_FIRST, 1);
    }

    public void setIsFirst(int value) {
        sharedPreferences.edit().putInt(IS_FIRST, value).apply();
    }
}

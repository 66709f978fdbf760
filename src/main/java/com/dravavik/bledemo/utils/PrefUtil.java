package com.dravavik.bledemo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings of the band layer (band type, device name and address, units, sync flags).
 * Unset strings read as "", unset numbers as 0 (or the given default), unset flags as false.
 */
public class PrefUtil {
    private static final String NAME = "band_pref";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void save(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /** Same lookup as getBoolean (the theme switch reads its flag through this one). */
    public static boolean getBoolean1(Context context, String key) {
        return getBoolean(context, key);
    }
}

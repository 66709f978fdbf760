package com.syrofen.megobase.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Preferences of the platform base SDK: the fetched configuration and whether the next fetch is compulsory. */
public class MeSharedPrefMegoBase {

    private static MeSharedPrefMegoBase instance;
    private final SharedPreferences prefs;

    private MeSharedPrefMegoBase(Context context) {
        prefs = context.getSharedPreferences("MeSharedPrefMegoBase", Context.MODE_PRIVATE);
    }

    public static synchronized MeSharedPrefMegoBase getInstance(Context context) {
        if (instance == null) {
            instance = new MeSharedPrefMegoBase(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** "true" makes the next configuration fetch go to the server even when one is stored. */
    public void setCompulsurtHit(String value) {
        prefs.edit().putString("compulsory_hit", value).commit();
    }

    public String getCompulsurtHit() {
        return prefs.getString("compulsory_hit", "true");
    }

    public String getConfig() {
        return prefs.getString("config", null);
    }

    public void setConfig(String json) {
        prefs.edit().putString("config", json).commit();
    }
}

/*
 * Wraps the "MegoPublishAppPreference" preferences with boolean and string accessors. Writes use
 * commit, so setBoolean returns only after the value is saved.
 */
package com.syrofen.megopublish.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

/** Preferences of the shop screens (e.g. "is_verified", "currency_type"). */
public class AppPreference {

    private final SharedPreferences prefs;

    public AppPreference(Context context) {
        prefs = context.getSharedPreferences("MegoPublishAppPreference", Context.MODE_PRIVATE);
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false, so an unset flag such as "is_verified" counts as off.
        return prefs.getBoolean(key, false);
    }

    /** "" when absent. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }
}

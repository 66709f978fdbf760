package com.syrofen.messagecenter.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

/** Message center settings ("messagecenter_config": the button colour). */
public class AppPreference {

    private static final String PREF_NAME = "MessageCenterPref";
    private final SharedPreferences preferences;

    public AppPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The stored value, or "NA" when none is stored. */
    public String getString(String key) {
        return preferences.getString(key, "NA");
    }
}

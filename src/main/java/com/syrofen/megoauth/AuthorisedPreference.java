package com.syrofen.megoauth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the authorisation SDK: the meward id and token key handed out at authorisation,
 * the theme colour of the platform screens, the first-run flag of the push registration and
 * free keys (unifiedkey, megopushkey, megobasekey, pushdeviceid, sellerID, ...).
 */
public class AuthorisedPreference {

    static final String PREF_NAME = "AuthorisedPreference";
    static final String MEWARD_ID = "TM_mewardid";
    static final String TOKEN_KEY = "TM_tokenkey";
    static final String VERTICAL_ID = "vertical_id";
    static final String THEME_COLOR = "theme_color";
    private static final String FIRST_TIME = "first_time";

    private final SharedPreferences preferences;

    public AuthorisedPreference(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getMewardId() {
        return preferences.getString(MEWARD_ID, null);
    }

    public String getTokenKey() {
        return preferences.getString(TOKEN_KEY, null);
    }

    public String getVerticalId() {
        return preferences.getString(VERTICAL_ID, "");
    }

    /** Hex colour of the platform screens; "#1E88E5" until the server sends one. */
    public String getThemeColor() {
        return preferences.getString(THEME_COLOR, "#1E88E5");
    }

    /** True until setFirstTime has been called once. */
    public boolean getFirstTime() {
        return preferences.getBoolean(FIRST_TIME, true);
    }

    public void setFirstTime() {
        preferences.edit().putBoolean(FIRST_TIME, false).commit();
    }

    /** "" when the key is absent. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    void setAuthorisation(String mewardId, String tokenKey, String verticalId, String themeColor) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(MEWARD_ID, mewardId);
        editor.putString(TOKEN_KEY, tokenKey);
        if (verticalId != null) {
            editor.putString(VERTICAL_ID, verticalId);
        }
        if (themeColor != null && themeColor.startsWith("#")) {
            editor.putString(THEME_COLOR, themeColor);
        }
        editor.commit();
    }
}

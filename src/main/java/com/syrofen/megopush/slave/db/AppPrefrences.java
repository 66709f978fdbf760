package com.syrofen.megopush.slave.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push SDK's own preferences. The desktop notification is the pending push (its JSON) that the
 * desktop notification screen shows next; "none" when there is none.
 */
public class AppPrefrences {

    private static final String PREF_NAME = "megopush_app_prefrences";
    private static final String DESKTOP_NOTIFICATION = "desktop_notification";
    private static AppPrefrences appPrefrences;

    private AppPrefrences() {
    }

    public static synchronized AppPrefrences getAppPrefrences() {
        if (appPrefrences == null) {
            appPrefrences = new AppPrefrences();
        }
        return appPrefrences;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getDesktopNotification(Context context) {
        return prefs(context).getString(DESKTOP_NOTIFICATION, "none");
    }

    public void setDesktopNotification(Context context, String json) {
        prefs(context).edit().putString(DESKTOP_NOTIFICATION, json).commit();
    }
}

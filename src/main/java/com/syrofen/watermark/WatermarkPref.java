package com.syrofen.watermark;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings the platform config sends for analytics: enabled, destination (0 = platform, 1 = segment,
 * 2 = both), page and session recording, which destinations are on, and whether the segment user
 * was registered.
 */
public class WatermarkPref {

    private static WatermarkPref instance;
    private final SharedPreferences prefs;

    private WatermarkPref(Context context) {
        prefs = context.getSharedPreferences("WatermarkPref", Context.MODE_PRIVATE);
    }

    public static synchronized WatermarkPref getInstance(Context context) {
        if (instance == null) {
            instance = new WatermarkPref(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private void put(String k, boolean v) {
        prefs.edit().putBoolean(k, v).commit();
    }

    public boolean isAnalyticsEnabled() { return prefs.getBoolean("analytics_enabled", false); }
    public void setAnalyticsStatus(boolean v) { put("analytics_enabled", v); }
    public int getAnalyticsDestination() { return prefs.getInt("analytics_destination", 0); }
    public void setAnalyticsDestination(int v) { prefs.edit().putInt("analytics_destination", v).commit(); }
    public boolean isPageEnabled() { return prefs.getBoolean("page_enabled", false); }
    public void setPageStatus(boolean v) { put("page_enabled", v); }
    public boolean isSessionEnabled() { return prefs.getBoolean("session_enabled", false); }
    public void setSessionStatus(boolean v) { put("session_enabled", v); }
    public boolean isMigAnalyticsEnabled() { return prefs.getBoolean("mig_analytics", false); }
    public void setMigAnalyticsStatus(boolean v) { put("mig_analytics", v); }
    public boolean isSegmentAnalyticsEnabled() { return prefs.getBoolean("segment_analytics", false); }
    public void setSegmentAnalyticsStatus(boolean v) { put("segment_analytics", v); }
    public boolean isSegmentUserRegistered() { return prefs.getString("segment_user", null) != null; }

    public void setSegmentUser(String userId) { prefs.edit().putString("segment_user", userId).commit(); }

    public String getSegmentUser() { return prefs.getString("segment_user", null); }

    /** Whether the platform config turned on the watermark of this type (SPLASH, MENU, ...); off by default. */
    public boolean isWatermarkEnabled(String type) { return prefs.getBoolean("watermark_" + type + "_enabled", false); }

    /** Address the watermark of this type opens, or null when the config gave none. */
    public String getWatermarkRedirectUrl(String type) { return prefs.getString("watermark_" + type + "_url", null); }
}

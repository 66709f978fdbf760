package com.analytics;

import android.content.Context;
import android.util.Log;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;
import com.syrofen.analytics.sdk.db.DBHandler;
import com.syrofen.watermark.WatermarkPref;

/**
 * Event log for screens, user actions and band connection changes: written to the device log under
 * the tag "AnalytcsManager" and, once the platform analytics (MegoAnalytics) is started, stored in
 * its tables (actions and connections as menu rows, screens as screen rows when page tracking is
 * on), which go to the server on app exit.
 */
public class AnalytcsManager {

    private static final String TAG = "AnalytcsManager";
    private static AnalytcsManager instance;
    private Context context;

    /** Keeps the application context for the events logged through this object. */
    public AnalytcsManager getInstanse(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
        if (instance == null) {
            instance = this;
        }
        return this;
    }

    /** One screen shown. */
    public void screenTracking(Context ctx, String screenName) {
        Log.i(TAG, "screen: " + screenName + " (" + name(ctx) + ")");
        if (MegoAnalytics.getEventListener() != null && WatermarkPref.getInstance(ctx).isPageEnabled()) {
            DBHandler.getInstance(ctx).insertScreenRow(screenName);
        }
    }

    /** One user action, by category and action. */
    public void sentEvent(String category, String action) {
        Log.i(TAG, "event: " + category + " / " + action + " (" + name(context) + ")");
        menu(category, action, null);
    }

    /** Band connected or disconnected ("connect" / "disconnect"), with an optional label. */
    public void sentConnectionEvent(Context ctx, String action, String label) {
        Log.i(TAG, "connection: " + action + (label == null || label.isEmpty() ? "" : " / " + label) + " (" + name(ctx) + ")");
        menu("connection", action, label);
    }

    private static void menu(String category, String action, String label) {
        EventListener listener = MegoAnalytics.getEventListener();
        if (listener != null) {
            listener.menu(category, action, label);
        }
    }

    private static String name(Context ctx) {
        return ctx == null ? "-" : ctx.getClass().getSimpleName();
    }
}

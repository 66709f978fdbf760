package com.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Local event log for screens, user actions and band connection changes. Events are written to
 * the device log under the tag "AnalytcsManager"; nothing is sent anywhere.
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
    }

    /** One user action, by category and action. */
    public void sentEvent(String category, String action) {
        Log.i(TAG, "event: " + category + " / " + action + " (" + name(context) + ")");
    }

    /** Band connected or disconnected ("connect" / "disconnect"), with an optional label. */
    public void sentConnectionEvent(Context ctx, String action, String label) {
        Log.i(TAG, "connection: " + action + (label == null || label.isEmpty() ? "" : " / " + label) + " (" + name(ctx) + ")");
    }

    private static String name(Context ctx) {
        return ctx == null ? "-" : ctx.getClass().getSimpleName();
    }
}

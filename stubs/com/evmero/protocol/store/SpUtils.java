/* Stand-in for the VP band SDK's SpUtils: values in the SharedPreferences file "vpsdk". */
package com.evmero.protocol.store;

import android.content.Context;

public class SpUtils {
    private static android.content.SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("vpsdk", Context.MODE_PRIVATE);
    }

    public static void putInt(Context c, String key, int value) {
        prefs(c).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context c, String key, boolean value) {
        prefs(c).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context c, String key, String value) {
        prefs(c).edit().putString(key, value).apply();
    }
}

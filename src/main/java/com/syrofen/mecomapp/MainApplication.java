package com.syrofen.mecomapp;

import android.content.Context;
import android.content.res.Resources;

import com.dravavik.bledemo.BleApplication;

/** Screen facts the shop screens lay their pages out with, and the shop's theme colour. */
public class MainApplication {
    /** Screen width in pixels. */
    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;

    /** The theme colour the shop was configured with (MegoPublishConfig). */
    public static String getTheamColor() {
        String c = BleApplication.getInstance().getSharedPreferences("MegoPublishConfig", Context.MODE_PRIVATE)
                .getString("theme_color", null);
        return c == null ? "#666666" : c;
    }
}

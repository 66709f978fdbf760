package com.syrofen.mecomapp;

import android.content.res.Resources;

/** Screen facts the shop screens lay their pages out with. */
public class MainApplication {
    /** Screen width in pixels. */
    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;
}

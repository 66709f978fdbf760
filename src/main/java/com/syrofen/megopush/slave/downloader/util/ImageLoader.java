package com.syrofen.megopush.slave.downloader.util;

import android.content.Context;

/** Image loader of the push screens; it keeps the application context of the screen that made it. */
public class ImageLoader {

    private final Context context;

    public ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}

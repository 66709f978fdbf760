/*
 * Application class that runs LitePalApplication's startup unchanged and exposes a public static
 * context field.
 */
package com.dravavik.bledemo.presenterinterface.application;

import org.litepal.LitePalApplication;

public class MevoApplication extends LitePalApplication {

    public static MevoApplication context;
    @Override
    public void onCreate() {
        super.onCreate();
    }

}

/*
 * Stand-in for the Facebook SDK's FacebookSdk: only getApplicationContext() is used, and it
 * answers with the application context the app set up (LitePal/application start), since no
 * Facebook SDK initialisation takes place.
 */
package com.facebook;

import android.content.Context;

import org.litepal.LitePalApplication;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /** The application's context, as registered at application start. */
    public static Context getApplicationContext() {
        return LitePalApplication.getContext();
    }
}

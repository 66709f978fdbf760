/*
 * Stand-in for LitePal's LitePalApplication: an Application that hands its context to LitePal
 * when it is created, and serves it back to the persistence layer.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

import org.litepal.exceptions.GlobalException;

public class LitePalApplication extends Application {

    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext() != null ? getApplicationContext() : this;
    }

    /** The context given to LitePal; throws GlobalException when LitePal was never set up. */
    public static Context getContext() {
        if (sContext == null) {
            throw new GlobalException("Application context is null. Call LitePal.initialize(Context) "
                    + "or use LitePalApplication as the application class.");
        }
        return sContext;
    }
}

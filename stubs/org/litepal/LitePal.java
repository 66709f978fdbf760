/*
 * Stand-in for LitePal's LitePal entry point (org.litepal.android:core 1.6.x API): keeps the
 * application context that the DataSupport models use to reach their SQLite database.
 */
package org.litepal;

import android.content.Context;

public class LitePal {

    /** Remembers the context; the database itself is opened on first use. */
    public static void initialize(Context context) {
        LitePalApplication.sContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }
}

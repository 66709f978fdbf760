/*
 * Stand-in for Facebook's Stetho debug bridge: initialising it has no effect here, as there is
 * no debugger to attach to.
 */
package com.facebook.stetho;

import android.content.Context;

public class Stetho {

    public static void initializeWithDefaults(Context context) {
        // no inspector to start
    }
}

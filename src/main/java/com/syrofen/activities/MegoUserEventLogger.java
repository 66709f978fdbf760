package com.syrofen.activities;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Times user journeys: initializeEvent marks the start of a named event (usually just before a
 * screen is opened) and terminateEvent, called by that screen, logs how long it took. A
 * terminate with no matching start is ignored.
 */
public class MegoUserEventLogger {

    private static final String TAG = "MegoUserEvent";
    private static final Map<String, Long> STARTED = new HashMap<>();

    public static void initializeEvent(Context context, String eventName) {
        synchronized (STARTED) {
            STARTED.put(eventName, SystemClock.elapsedRealtime());
        }
    }

    /** completed tells whether the journey reached its screen (true) or was abandoned. */
    public static void terminateEvent(Context context, boolean completed, String eventName) {
        Long start;
        synchronized (STARTED) {
            start = STARTED.remove(eventName);
        }
        if (start != null) {
            Log.i(TAG, eventName + (completed ? " completed" : " abandoned") + " after "
                    + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}

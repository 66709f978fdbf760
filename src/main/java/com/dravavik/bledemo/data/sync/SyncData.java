package com.dravavik.bledemo.data.sync;

import android.content.Context;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.sync.SyncDataNew;

/**
 * The first-generation entry to the Zeroner band data sync, kept for its callers: the application
 * context they use for preferences, and stopping a running sync (the work is SyncDataNew's).
 */
public class SyncData {

    /** The application context; set once the application has been created. */
    public static Context context = BleApplication.context;

    private static SyncData instance;

    public static synchronized SyncData getInstance() {
        if (instance == null) {
            instance = new SyncData();
        }
        return instance;
    }

    /** Stops the running sync and drops the commands still queued for the band. */
    public void stopSyncDataAll() {
        SyncDataNew.getInstance().stopSyncDataAll();
    }
}

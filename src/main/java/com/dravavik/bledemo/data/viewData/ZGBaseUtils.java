package com.dravavik.bledemo.data.viewData;

import com.dravavik.bledemo.sync.SyncDataNew;

/** Helpers around the Zeroner band data sync. */
public class ZGBaseUtils {

    /** True while a sync started by SyncDataNew.syncDataInfo is running. */
    public static boolean isSysnc() {
        return SyncDataNew.getInstance().isSyncing();
    }
}

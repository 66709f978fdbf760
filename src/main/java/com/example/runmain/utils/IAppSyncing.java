/*
 * Contract for sync records held as AppSyncEntity: listing them by an integer status, inserting,
 * updating and deleting them, and checking existence by id and feature.
 */
package com.example.runmain.utils;

import com.example.runmain.models.AppSyncEntity;

import java.util.ArrayList;

/*
 Interface to perform CRUID opertion for Table Synch
 */
public interface IAppSyncing {

    public ArrayList<AppSyncEntity> getAllDataToSync(int status);
    public long updateSyncingData(AppSyncEntity pendingEntity);
    public long insertSyncingData(AppSyncEntity pendingEntity);
    public long deleteSyncingData(AppSyncEntity pendingEntity);
    public boolean isDataExist(long id,int feature);
    public boolean isSynced(int status);

}

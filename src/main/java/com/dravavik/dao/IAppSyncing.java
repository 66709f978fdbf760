/*
 * Declares how pending AppSyncEntity records are queried by a reason code, checked, inserted,
 * updated and deleted.
 */
package com.dravavik.dao;

import java.util.ArrayList;

public interface IAppSyncing {
	 boolean isSynced(int reason);

	long deleteSyncingData(AppSyncEntity entity);

    ArrayList<AppSyncEntity> getAllDataToSync(int reason);

	boolean isDataExist(long storedTime, int reason);

	long insertSyncingData(AppSyncEntity entity);

	long updateSyncingData(AppSyncEntity entity);
}

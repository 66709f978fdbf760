/*
 * Declares storage for BandSyncDataEntity records: existence checks by date or server id, listing
 * all logs or a millisecond range, lookups by date or id, single and batch inserts, an update, and
 * retrieval of initial calorie weeks as a set of longs.
 */
package com.dravavik.dao;

import java.util.ArrayList;
import java.util.HashSet;

public interface BandDao {
    long isWristDetailExist(long date);

    ArrayList<BandSyncDataEntity> getAllBandLogs();

    ArrayList<BandSyncDataEntity> getBandEntityList(long[] milisecs);

    BandSyncDataEntity getBandEntityByDateList(long currentDate);

    BandSyncDataEntity getWristDetailByDate(long[] currentTime);

    BandSyncDataEntity getWristDetailByID(long bandID);

    long updateWristDetail(BandSyncDataEntity bandEntity, boolean isServerSync, String date);

    long insertBandEntity(BandSyncDataEntity bandEntity, boolean isServerSync);

    void insertBandEntity(ArrayList<BandSyncDataEntity> bandEntity, boolean isServerSync);

    boolean isDataExists(long serverId);

    HashSet<Long> getAllInitialCalWeeks();
}

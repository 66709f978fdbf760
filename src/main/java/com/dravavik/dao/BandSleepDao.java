/*
 * Declares how band sleep records are stored and queried: single and list inserts with a sync
 * flag, lookups by id, date range or all, and existence checks by server id, by start and end time
 * with type, or by start time with type.
 */
package com.dravavik.dao;

import java.util.ArrayList;

public interface BandSleepDao {
     long insertSleepData(BandSleepEntity sleepEntity, boolean isSync, String msg);
    boolean isDataExists(long serverId);
    ArrayList<BandSleepEntity> getSleepDataByDate(long[] time);
    BandSleepEntity getSleepDataByID(long id);
    ArrayList<BandSleepEntity> getAllSleepLogs();
    boolean isExist(long startTime, long endTime, int sleepType);
    boolean isRunDataExist(long startTime, int sleepType);
    void insertSleepData(ArrayList<BandSleepEntity> arrayList, boolean isSync);

}

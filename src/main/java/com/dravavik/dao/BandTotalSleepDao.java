package com.dravavik.dao;

import java.util.ArrayList;

/**
 * Declares how band total-sleep records are stored and read: single and list inserts, an existence
 * check by start time, and lookups by date range, all, or one entry.
 */
public interface BandTotalSleepDao {
     long insertSleepData(BandSleepTotalEntity sleepEntity);
    boolean isExist(long startTime);
    ArrayList<BandSleepTotalEntity> getSleepDataByDate(long[] time);
    BandSleepTotalEntity getWristDetailByDate(long[] time);
    ArrayList<BandSleepTotalEntity> getAllSleepLogs();
    void insertSleepData(ArrayList<BandSleepTotalEntity> arrayList, boolean isSync);
}

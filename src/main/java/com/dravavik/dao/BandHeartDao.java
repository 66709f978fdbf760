/*
 * Declares a data-access contract for band heart records as BandHeartEntity and for half-hour
 * blood-pressure records as AppHalfHourBpData, covering inserts with a toSync flag, lookups by id,
 * by time stamp or by time-stamp array, and existence checks. Two insertHeartData overloads take
 * the same list and differ in the from argument and return type.
 */
package com.dravavik.dao;

import com.dravavik.bledemo.bp.AppHalfHourBpData;

import java.util.ArrayList;

public interface BandHeartDao {
    ArrayList<BandHeartEntity> getAllHeartLogs();
    BandHeartEntity getHeartDataByDay(long []timestamp);
    long insertHeartData(ArrayList<BandHeartEntity> listData, boolean toSync, String from);
    boolean isExist(int month, int year);
    ArrayList<BandHeartEntity> getHeartDataByDate(long []timestamp,int month);
    BandHeartEntity getHeartDataByID(long id);

//    BP

    boolean isExistBP(long timestamp, long id);
    long insertBpData(AppHalfHourBpData list, boolean toSync, String from);
    ArrayList<AppHalfHourBpData> getAllBpLog();
    long insertBpDataIWON(AppHalfHourBpData listData, boolean toSync, String from);
    AppHalfHourBpData getBPDataByDay(long[] timestamp);
    ArrayList<AppHalfHourBpData> getBpDataByDate(long[] timestamp,int month);
    AppHalfHourBpData getBPDataByID(long id);
    void insertHeartData(ArrayList<BandHeartEntity> listData, boolean toSync);
    /**
     * This method and isDataExists work with BandSyncHeartDataEntity and time stamps, the types
     * that BandHeartDaoIwown uses.
     */
    ArrayList<BandSyncHeartDataEntity> getHeartDataByDateIwown(long time);
    void insertHeartDataItem(BandHeartEntity bandHeartEntity, boolean toSync);
    boolean isDataExists(long time);
    boolean isHeartExist(long timestamp);
}

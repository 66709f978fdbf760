/*
 * Declares the contract that BandHearIwowntDaoImpl fulfils for heart records as
 * BandSyncHeartDataEntity. One getHeartDataByDate overload takes a single time stamp for an exact
 * match; the other takes an array, which that class reads as a start and end range.
 */
package com.dravavik.dao;

import java.util.ArrayList;

public interface BandHeartDaoIwown {
    ArrayList<BandSyncHeartDataEntity> getAllHeartLogs();
    BandSyncHeartDataEntity getHeartDataByID(long id);
    long updateHeartDetail(BandSyncHeartDataEntity bandSyncHeartDataEntity,boolean toSync,String from);
    long insertHeartData(BandSyncHeartDataEntity bandSyncHeartDataEntity,boolean toSync,String from);
    ArrayList<BandSyncHeartDataEntity> getHeartDataByDate(long timestamp);
    ArrayList<BandSyncHeartDataEntity> getHeartDataByDate(long []timestamp);
    long isHeartDetailExist(long timestamp);
    BandSyncHeartDataEntity getHeartDataByTime(long timeStamp);
    boolean isDataExists(long time);
}

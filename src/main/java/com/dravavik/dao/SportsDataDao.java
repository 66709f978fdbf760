/*
 * Declares the storage contract for band sport records held as SportsDataSyncEntity. It covers
 * listing all logs, lookups by a single date, a date pair or a row id, day and week queries,
 * existence checks by date or band id, and inserting or updating entries.
 */
package com.dravavik.dao;

import com.dravavik.bledemo.bean.data.SportDetail;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public interface SportsDataDao {

    ArrayList<SportsDataSyncEntity> getAllBandLogs();

    HashSet<Long> getAllInitialCalWeeks();

    SportsDataSyncEntity getBandEntityByDateList(long date);

    ArrayList<SportsDataSyncEntity> getBandEntityList(long date);

    List<SportDetail> getDayList(long weekDay);

    SportsDataSyncEntity getWristDetailByDate(long[] date);

    SportsDataSyncEntity getWristDetailByID(long id);

    long insertBandEntity(SportsDataSyncEntity data, boolean calledToSave);

    void insertBandEntity(ArrayList<SportsDataSyncEntity> fateched, boolean isDelete);

    boolean isDataExists(long date);

    boolean isWristDetailExist(String sourceName);

    boolean isWristDetailExistForSynergy(String wristid, int length);

    long updateWristDetail(SportsDataSyncEntity data, boolean calledToSave, String wristId);
}

/*
 * Contract for stored water-intake logs. It reads all logs, reads logs per day or as one entry
 * over a range given as a long array, and looks entries up by id or by date. It also inserts,
 * updates and deletes entries, checks whether an entry exists, and returns the set of initial week
 * values.
 */
package com.dravavik.water;

import java.util.ArrayList;
import java.util.HashSet;

public interface IWaterDao {

    public ArrayList<WaterLogsEntity> getAllWaterLogs();

    public ArrayList<WaterLogsEntity.WaterEntity> getAllWaterLogsPerDay(long[] weeksMonths);

    public WaterLogsEntity.WaterEntity getAllWaterLogs(long[] weeksMonths);

    public WaterLogsEntity.WaterEntity getWaterDetail(long id);

    public WaterLogsEntity.WaterEntity getWaterDetailByDate(long dateTime);

    public long insertWater(WaterLogsEntity.WaterEntity waterEntity, boolean isUpdate);

    public void insertWaterList(ArrayList<WaterLogsEntity.WaterEntity> waterEntities, boolean isInsert);

    public long isWaterExist(long dateTime);

    public boolean isDataExists(long dateId);

    public boolean isDataExistsTime(String timeStamp);

    public long updateWaterDetail(WaterLogsEntity.WaterEntity waterEntity, boolean isUpdate, String where);

    public long delete(WaterLogsEntity.WaterEntity waterEntity);

    public HashSet<Long> getAllInitialWaterWeeks();
}

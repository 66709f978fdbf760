/*
 * Declares storage operations for sports session records: an existence check by start time,
 * insert, update, per-day lookups with or without a sport type filter, full listing and bulk
 * delete.
 */
package com.dravavik.sport;

import java.util.ArrayList;

public interface ISportDataDao {

	public boolean getSportsValue(String param);
	public long insertSportsEntity(SportDataEntity data,  boolean show_db);
	public boolean isSportsDataExists(String start_time);
	public long updateSportsDetail(SportDataEntity data,  boolean show_db, String logic_name);
	public ArrayList<SportDataEntity> getSportsEntityList(int year, int month, int day);
	public ArrayList<SportDataEntity> getSportsEntityListSportsdata(int year, int month, int day,int sportType);
	public ArrayList<SportDataEntity> getAllSportsLogs();
	public long deleteSportsData();
}

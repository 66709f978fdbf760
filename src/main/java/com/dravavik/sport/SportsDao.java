/*
 * Declares the storage operations for the band's sport list, so callers depend on this contract
 * and not on a concrete table class.
 */
package com.dravavik.sport;

import java.util.ArrayList;

/**
 * Storage for the band sport list of SportsTable.
 */
public interface SportsDao {

    /**
     * SportsSelectedActivity treats a null result like an empty list.
     */
    ArrayList<SelectSportsEntity> getAllSportsLogs();
    /**
     * Returns a long, which is the usual type of a new row id for an insert.
     */
    long insertSportsEntity(SelectSportsEntity selectSportsEntity, boolean doToast);
    long isSportsDataExists(String sportsname);
    ArrayList<SelectSportsEntity> getSportsEntityList();
    SelectSportsEntity getSportsEntityByDateList();
    long updateSportsDetail(SelectSportsEntity selectSportsEntity, boolean toast, String date);
    boolean getSportsValue(String sportsname);
    long deleteSportsData();
}

/*
 * Declares the storage operations for the band's sport sessions, so callers depend on this
 * contract and not on a concrete table class.
 */
package com.dravavik.sport;

import java.util.ArrayList;

/**
 * Storage for the sport sessions of SportsDetailTable.
 */
public interface SportsDetailDao {

    boolean getSportsValue(String state);
    ArrayList<SportsDetailEntity> getAllSportsLogs();
    ArrayList<SportsDetailEntity> getSportsEntityList();
    ArrayList<SportsDetailEntity> getSportLogs(int walking);
    /**
     * The boolean tells whether the entity came from the server.
     */
    long insertSportsEntity(SportsDetailEntity mSportsDetailEntity, boolean fromServer);
    /**
     * Looks a session up by its start and end, given as text even though the entity holds them as
     * long.
     */
    long isSportsDataExists(String startTime, String endTime);
    long deleteSportsData();
    SportsDetailEntity getSportsEntityByDateList();
    long updateSportsDetail(SportsDetailEntity result, boolean overridestepGoal, String message);
}

/*
 * Declares blood-pressure storage: a duplicate check by reading values or by server id, listing,
 * lookup by date range or id, and insertion with optional sync queuing.
 */
package com.dravavik.dao;

import com.dravavik.bledemo.bp.AppHalfHourBpData;

import java.util.ArrayList;

public interface BandBpDao {
    boolean isExist(int low, int high);

    ArrayList<BandBPEntity> getAllBptLogs();

    ArrayList<BandBPEntity> getBpDataByDate(long[] milisecs);

    BandBPEntity getBPDataByID(long bpDateId);

    long insertBpData(AppHalfHourBpData bpRate, boolean isServerSync, String date);

    boolean isDataExists(long serverId);
}

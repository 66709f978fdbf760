/*
 * Declares storage operations for step records: listing logs per day or for given dates, looking a
 * record up by id or date, inserting one or many, updating one, and checking whether a date
 * already has data.
 */
package com.ixretra.common;

import java.util.ArrayList;
import java.util.HashSet;

public interface GoogleFit_Dao {


    ArrayList<GoogleFitEntity> getAllStepsLogs();

    HashSet<Long> getAllInitialAutoStepsWeeks();

    ArrayList<GoogleFitEntity.GoogleEntity> getAllAutoStepsLogsPerDay(long[] dates);
    ArrayList<GoogleFitEntity.GoogleEntity> getAllAutoStepsLogsPerDay();

    GoogleFitEntity.GoogleEntity getAllAutoStepsLogs(long[] dates, String stepsGoal, String distanceGoal);

    GoogleFitEntity.GoogleEntity getAutoStepsDetail(long autoId);

    GoogleFitEntity.GoogleEntity getAutoStepsDetailByDate(long date);

    long insertAutoSteps(GoogleFitEntity.GoogleEntity googleEntity, boolean shouldSetSyncSatus);

    void insertAutoStepsList(ArrayList<GoogleFitEntity.GoogleEntity> googleEntities, boolean shouldSetSyncSatus);

    long updateAutoStepsDetail(GoogleFitEntity.GoogleEntity googleEntities, boolean shouldSetSyncSatus, String tag);

    /**
     * GoogleFit.saveAutoStepsDetail treats a nonzero result as the matching row's id and zero as
     * no existing row.
     */
    long isAutoStepsExist(long date);

    boolean isDataExists(long date);
}

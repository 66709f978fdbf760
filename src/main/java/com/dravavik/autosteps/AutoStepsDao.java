/*
 * Declares the storage calls for daily phone step rows. Reads return month groups or per-day rows,
 * some limited to a range. Insert and update take a flag saying whether the change is also marked
 * to go to the server. StepService calls isAutoStepsExist first to choose between update and
 * insert.
 */
package com.dravavik.autosteps;

import java.util.ArrayList;
import java.util.HashSet;
import com.dravavik.autosteps.AutoStepsEntity.AutoEntity;

/**
 * Storage for the phone step counts of AutoStepsTable, one row per day (dates in epoch seconds).
 */
public interface AutoStepsDao {

    ArrayList<AutoStepsEntity> getAllStepsLogs();
    ArrayList<AutoEntity> getAllAutoStepsLogsPerDay();
    HashSet<Long> getAllInitialAutoStepsWeeks();
    AutoEntity getAllAutoStepsLogs(long[] weekRange, String dates, String tag);
    long insertAutoSteps(AutoEntity autoStepsTable, boolean syncToServer);
    long updateAutoStepsDetail(AutoEntity autoStepsTable, boolean syncToServer, String tag);
    /**
     * StepService treats 0 as "no row for that day" and any other value as the id of the row to
     * update.
     */
    long isAutoStepsExist(long water);
    void insertAutoStepsList(ArrayList<AutoEntity> stepsLoglist, boolean syncToServer);
    boolean isDataExists(long mainId);
    ArrayList<AutoEntity> getAllAutoStepsLogsPerDay(long[] range);
    AutoEntity getAutoStepsDetail(long autoStepsId);
    AutoEntity getAutoStepsDetailByDate(long autoStepsdate);
}

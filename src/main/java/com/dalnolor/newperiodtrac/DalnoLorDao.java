/*
 * Declares the period-log storage operations: existence checks, fetching a single record by filter
 * or id, and insert-or-update.
 */
package com.dalnolor.newperiodtrac;

public interface DalnoLorDao {

    public  boolean isDataExists(long index);

    public  PeriodEntity getAllPeriodLogs();

    public  PeriodEntity getPeriodDataByID(long id);

    public  long insertPeriodData(PeriodEntity periodEntity, boolean isSync, String email);

    public boolean isPeriodDetailExist(String date);

}

/*
 * Declares the storage operations for CoffeeEntity records: single and bulk insert, delete and
 * update, plus lookups by date, time string or range.
 */
package com.dravavik.coffee;

import java.util.ArrayList;
import java.util.HashSet;

public interface ICoffeeDao {

    public long insertCoffee(CoffeeEntity coffeeEntity, boolean isFromMonitor);

    public long delete(CoffeeEntity waterEntity);

    public ArrayList<CoffeeEntity> getAllCoffeeLogs();

    public ArrayList<CoffeeEntity> getAllCoffeeLogsPerDay(long[] range);

    public boolean isDataExists(long date);

    /**
     * Returns a long rather than a boolean; CoffeeHandler uses a non-zero result as the id of the
     * row to update.
     */
    public long isCoffeeExist(long date);

    public long updateCoffeeDetail(CoffeeEntity waterEntity, boolean isFromUpdate, String mName);

    public CoffeeEntity getCoffeeDetailByDate(long date);

    public boolean isDataExistsTime(String date);

    public CoffeeEntity getAllCoffeeLogs(long[] longs);

    public CoffeeEntity getCoffeeDetail(long date);

    public void insertCoffeeList(ArrayList<CoffeeEntity> list, boolean isFromUpdate);

    public HashSet<Long> getAllInitialCoffeeWeeks();
}

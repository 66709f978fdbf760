/*
 * Contract for a calories log store: adding calories, subtracting them for a date string, fetching
 * entries by ids or per day, and listing initial week values.
 */
package com.example.runmain.utils;

import java.util.ArrayList;
import java.util.HashSet;

public interface ICaloriesTrackerDao {

	public long addCalories(CaloriesTrackerEntity caloriesTrackerEntity);
	public ArrayList<CaloriesTrackerEntity> getCaloriesList(long ids[]);
	public ArrayList<CaloriesTrackerEntity> getAllCalLogsPerDay();
	public long substrackCalories(final long calories_taken,String date);
	public HashSet<Long> getAllInitialCalWeeks();
}

/*
 * Mutable holder for one activity record's provider type, calories, date, distance, times and
 * steps.
 */
package com.example.runmain.utils;

public class AppDataEntity {
    public FitbitRequestInterface.ProviderType activityName;
    public int manualCalories;
    public String date;
    public float distance;
    public long startTime;
    public long endTime;
    public int steps;
}

package com.example.runmain.utils;

/**
 * The run tracker's view of a calorie log row (tracker_table): the same row as the food diary's
 * entity.
 */
public class CaloriesTrackerEntity extends com.quaneno.CaloriesTrackerEntity {
}

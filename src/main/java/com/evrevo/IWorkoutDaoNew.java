/*
 * Declares diary storage: it inserts WorkoutPlan and WorkoutPlanResponse records, each insert
 * returning a long, and reads plans back by id, all at once or by times.
 */
package com.evrevo;

import java.util.ArrayList;

interface IWorkoutDaoNew
{
    long insertToDiary(WorkoutPlan workoutPlan);

    WorkoutPlan getDiaryData(long id);

    long insertToDiaryResponse(WorkoutPlanResponse workoutPlanResponse);

    ArrayList<WorkoutPlan> getAllDairyData();
    ArrayList<WorkoutPlan> getAllDairyDataByTime(long[] time);
}

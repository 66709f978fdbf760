/*
 * Declares data access for workout plans, their categories and exercises, exercise details and
 * diary entries, returning entity objects or ArrayLists of them.
 */
package com.valnetor;

import java.util.ArrayList;

/**
 * Package-private, so only types in com.valnetor can use it.
 */
interface IWorkoutDao {

    public ArrayList<WorkoutPlanEntity> getWorkoutPlan();

    public ArrayList<WorkoutPlanCategoryEntity> getWorkoutPlanCategory(long workoutPlanId);

    public ArrayList<WorkoutExerciseCategoryEntity> getWorkoutPlanExerciseCategory();

    public ArrayList<WorkoutPlanExerciseEntity> getWorkoutPlanExercise(long workoutPlanId);

    public ArrayList<WorkoutExerciseCategoryEntity> getWorkoutExerciseList(long listID);

    public WorkoutExerciseDetailEntity getWorkoutExerciseDetail(long ID);

    public WorkoutDiaryEntity getDiaryData(long id);

    /**
     * getDiaryData is overloaded four ways: one entry by id, one by date, plan name, category and
     * workout id, and lists by an id array with or without a date.
     */
    public WorkoutDiaryEntity getDiaryData(String date, String workoutPlanName, String category,long workoutID);

    public ArrayList<WorkoutDiaryEntity> getDiaryData(long[] ID);

    public ArrayList<WorkoutDiaryEntity> getDiaryData(long[] ID,String date);

    /**
     * Every insert, update and delete method here returns a long, while the queries return
     * entities or ArrayLists of them.
     */
    public long insertWorkoutPlan(WorkoutPlanEntity mWorkoutPlan);

    public long insertWorkoutPlanExercise(WorkoutPlanExerciseEntity mWorkoutPlanExercise);

    public long insertWorkoutPlanCategory(WorkoutPlanCategoryEntity mWorkoutCategory);

    public long updateWorkoutPlanCategory(WorkoutPlanCategoryEntity mWorkoutCategory);

    public long deleteWorkoutPlanCategory(WorkoutPlanCategoryEntity mWorkoutCategory);

    public long insertWorkoutExerciseList(WorkoutExerciseCategoryEntity mWorkoutExerciseCategory);

    public long insertWorkoutExerciseCategory(WorkoutExerciseCategoryEntity mWorkoutExerciseCategory);

    public long insertWorkoutExerciseDetail(WorkoutExerciseDetailEntity mWorkoutExerciseDetail);

    /**
     * insertToDiary takes an isStatic flag next to the entry, as insertExerciseAddedDetail does in
     * IExerciseDao.
     */
    public long insertToDiary(WorkoutDiaryEntity dayPlan, boolean isStatic);

}

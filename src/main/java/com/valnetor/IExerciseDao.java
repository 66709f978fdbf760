/*
 * Declares storage operations for exercise details: listing, inserting, inserting added entries
 * with a static flag, fetching added ones by ids and type, deleting.
 */
package com.valnetor;

import java.util.ArrayList;

public interface IExerciseDao {

    public ArrayList<ExerciseDetail> getAllExercise();
    public long insertExerciseDetail(ExerciseDetail mAddExerciseDetail);
    public long insertExerciseAddedDetail(ExerciseDetail mAddExerciseDetail,boolean isStatic);
    public ArrayList<ExerciseDetail> getAddedExercise(long[] ID,int type);
    public int deleteAddedExercise(ExerciseDetail exercise);
}

package com.valnetor;

/**
 * The detail of one exercise of a workout plan (IWorkoutDao).
 */
public class WorkoutExerciseDetailEntity {

}

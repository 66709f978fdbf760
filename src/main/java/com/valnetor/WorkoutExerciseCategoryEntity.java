package com.valnetor;

/**
 * An exercise category of a workout plan (IWorkoutDao lists of exercises).
 */
public class WorkoutExerciseCategoryEntity {

}

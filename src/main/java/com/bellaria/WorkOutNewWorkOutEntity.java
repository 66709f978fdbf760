/*
 * Holds the parsed yoga, workout and workout tip lists in one static, process-wide instance.
 * setFoodWorkOutData replaces that instance outright, and getInstance returns it.
 */
package com.bellaria;

import com.quaneno.FoodTips;
import com.evrevo.WorkoutMainModel;

import java.util.ArrayList;

public class WorkOutNewWorkOutEntity {
    private static WorkOutNewWorkOutEntity foodWorkOutEntity;
    ArrayList<WorkOutNewYogaModel> yoga;
    ArrayList<WorkoutMainModel> workout;
    ArrayList<FoodTips> workoutTips;

    public ArrayList<FoodTips> getWorkoutTips() {
        return workoutTips;
    }

    public void setWorkoutTips(ArrayList<FoodTips> workoutTips) {
        this.workoutTips = workoutTips;
    }

    /**
     * When nothing has been stored, a new instance is created whose three lists are all null.
     */
    public static WorkOutNewWorkOutEntity getInstance() {
        if (foodWorkOutEntity == null) {
            foodWorkOutEntity = new WorkOutNewWorkOutEntity();
        }
        return foodWorkOutEntity;
    }

    public static void setFoodWorkOutData(WorkOutNewWorkOutEntity foodWorkOutData) {
        foodWorkOutEntity = foodWorkOutData;
    }

    public ArrayList<WorkOutNewYogaModel> getYoga() {
        return yoga;
    }

    public void setYoga(ArrayList<WorkOutNewYogaModel> yoga) {
        this.yoga = yoga;
    }

    public ArrayList<WorkoutMainModel> getWorkout() {
        return workout;
    }

    public void setWorkout(ArrayList<WorkoutMainModel> recipes) {
        this.workout = recipes;
    }
}

/*
 * Holds three workout lists, one per level (beginners, intermediate, advanced). Each setter
 * replaces its list whole, each getter returns that same list rather than a copy, and a list stays
 * null until it is set.
 */
package com.evrevo;

import java.util.ArrayList;

public class WorkoutMainParentModel {
    private ArrayList<WorkoutMainModel> beginners;
    private ArrayList<WorkoutMainModel> advanced;
    private ArrayList<WorkoutMainModel> intermediate;

    public ArrayList<WorkoutMainModel> getBeginners() {
        return beginners;
    }

    public void setBeginners(ArrayList<WorkoutMainModel> beginners) {
        this.beginners = beginners;
    }

    public ArrayList<WorkoutMainModel> getAdvanced() {
        return advanced;
    }

    public void setAdvanced(ArrayList<WorkoutMainModel> advanced) {
        this.advanced = advanced;
    }

    public ArrayList<WorkoutMainModel> getIntermediate() {
        return intermediate;
    }

    public void setIntermediate(ArrayList<WorkoutMainModel> intermediate) {
        this.intermediate = intermediate;
    }
}

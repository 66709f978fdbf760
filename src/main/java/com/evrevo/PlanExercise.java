/*
 * Serializable record for one exercise in a plan: id, name, type, image URL and three Reps sets.
 * Being Serializable lets lists of it travel in Intent extras, from WorkoutCompleted and from the
 * history list to the detail screen.
 */
package com.evrevo;

import java.io.Serializable;

public class PlanExercise implements Serializable {

    private String idOfExercise;

    /**
     * HistoryDetailAdapter reads Set1, Set2 and Set3 unconditionally, so any exercise shown in
     * history needs all three set.
     */
    private Reps Set1;

    private Reps Set2;

    private Reps Set3;

    private String imageUrlOfExercise;

    private String nameOfExercise;

    /**
     * HistoryDetailAdapter compares this exactly with "plank" and "pushup", and any other value
     * gets the weighted summary.
     */
    private String typeOfExercise;

    public Reps getSet1() {
        return Set1;
    }

    public void setSet1(Reps set1) {
        this.Set1 = set1;
    }

    public Reps getSet2() {
        return Set2;
    }

    public void setSet2(Reps set2) {
        this.Set2 = set2;
    }

    public Reps getSet3() {
        return Set3;
    }

    public void setSet3(Reps set3) {
        this.Set3 = set3;
    }

    public String getIdOfExercise() {
        return idOfExercise;
    }

    public void setIdOfExercise(String idOfExercise) {
        this.idOfExercise = idOfExercise;
    }

    public String getImageUrlOfExercise() {
        return imageUrlOfExercise;
    }

    public void setImageUrlOfExercise(String imageUrlOfExercise) {
        this.imageUrlOfExercise = imageUrlOfExercise;
    }

    public String getNameOfExercise() {
        return nameOfExercise;
    }

    public void setNameOfExercise(String nameOfExercise) {
        this.nameOfExercise = nameOfExercise;
    }

    public String getTypeOfExercise() {
        return typeOfExercise;
    }

    public void setTypeOfExercise(String typeOfExercise) {
        this.typeOfExercise = typeOfExercise;
    }
}

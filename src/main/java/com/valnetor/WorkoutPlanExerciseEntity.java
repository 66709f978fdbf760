/*
 * Serializable bean for one exercise of a stored plan, with a getter and a setter for every field.
 * The fields are package-private, so classes in com.valnetor can also reach them directly.
 */
package com.valnetor;

import java.io.Serializable;

/**
 * One exercise of a stored workout plan (WorkoutImpl plan exercise table).
 */
public class WorkoutPlanExerciseEntity implements Serializable {
    /**
     * Links the exercise to its plan category by id; the class has no id of its own.
     */
    long catId;
    String name;
    String thumb;
    /**
     * reps, rest and sets are ints that start at 0, and the setters do no range check, so a
     * negative or zero value is kept as given.
     */
    int reps;
    int rest;
    int sets;
    String type;

    public long getCatId() {
        return catId;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public int getReps() {
        return reps;
    }

    public int getRest() {
        return rest;
    }

    public int getSets() {
        return sets;
    }

    public String getType() {
        return type;
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setReps(int reps) {
        this.reps = reps;
    }

    public void setRest(int rest) {
        this.rest = rest;
    }

    public void setSets(int sets) {
        this.sets = sets;
    }

    public void setType(String type) {
        this.type = type;
    }


}

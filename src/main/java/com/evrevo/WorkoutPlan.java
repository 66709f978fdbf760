/*
 * Serializable holder for a finished plan: plain fields with getters and setters and no logic, so
 * a whole plan can be stored and passed on in one piece.
 */
package com.evrevo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A finished workout plan as stored by WorkoutNewImpl (plan id, name, image, description, the exercises done, date in seconds, server id).
 */
public class WorkoutPlan implements Serializable {
    /**
     * Local row id, kept apart from serverId.
     */
    long id;
    String planId;
    String planName;
    String planImage;
    String planDescription;
    /**
     * Java serialization of a plan also serializes this list, so every PlanExercise in it must be
     * serializable too; the getter returns the same list that was set.
     */
    ArrayList<PlanExercise> planExercises;
    String date;
    String serverId;

    public long getId() {
        return id;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanImage() {
        return planImage;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public ArrayList<PlanExercise> getPlanExercises() {
        return planExercises;
    }

    public String getDate() {
        return date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlanImage(String planImage) {
        this.planImage = planImage;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    public void setPlanExercises(ArrayList<PlanExercise> planExercises) {
        this.planExercises = planExercises;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }


}

package com.evrevo;

import java.util.ArrayList;

/**
 * A finished workout plan as the server returns it (diary download): plan id, name, image,
 * description, server id and the exercises done.
 */
public class WorkoutPlanResponse {

    private String planId;
    private String planName;
    private String image;
    private String planDesc;
    private String serverId;
    private ArrayList<PlanExercise> exerciseDesc;

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getImage() {
        return image;
    }

    public String getPlanDesc() {
        return planDesc;
    }

    public String getServerId() {
        return serverId;
    }

    public ArrayList<PlanExercise> getExerciseDesc() {
        return exerciseDesc;
    }
}

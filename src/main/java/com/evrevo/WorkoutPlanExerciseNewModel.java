package com.evrevo;

import java.io.Serializable;

/**
 * One exercise of a workout plan as the server sends it (Gson, by field name).
 */
public class WorkoutPlanExerciseNewModel implements Serializable {
    String id;
    String name;
    String type;
    String thumb;
    String time;
    String reps;
    String sets;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTime() {
        return time;
    }

    public String getReps() {
        return reps;
    }

    public String getSets() {
        return sets;
    }


}

package com.valnetor;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A strength exercise as listed by the server (getStrengthExercise): name, kind of count
 * (type "pushup" and "weight" count reps, others seconds), sets, reps, time in seconds and
 * thumbnail URL. Passed whole to RecentExerciseDetail.
 */
public class ExerciseRecentEntity implements Serializable {

    private String name;
    private String type;
    private String sets;
    private String reps;
    private String time;
    @SerializedName(value = "thumb", alternate = {"image"})
    private String thumb;
    private String calories;
    private String description;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getSets() {
        return sets;
    }

    public String getReps() {
        return reps;
    }

    public String getTime() {
        return time;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCalories() {
        return calories;
    }

    public String getDescription() {
        return description;
    }
}

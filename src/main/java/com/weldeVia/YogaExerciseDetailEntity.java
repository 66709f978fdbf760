package com.weldeVia;

import com.google.gson.annotations.SerializedName;

/**
 * Detail of a yoga asana (getYogaDetail): pose name, description (HTML) and video URL
 * ("NA" when there is none).
 */
public class YogaExerciseDetailEntity {

    @SerializedName(value = "poseName", alternate = {"name"})
    private String poseName;
    private String description;
    private String videoUrl;

    public String getPoseName() {
        return poseName;
    }

    public String getDescription() {
        return description;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}

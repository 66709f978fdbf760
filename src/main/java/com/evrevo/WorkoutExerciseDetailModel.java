package com.evrevo;

import java.util.ArrayList;

/**
 * Detail of one workout exercise (getExerciseDetails): title lists the response keys whose
 * texts are shown as sections, in order; plus type, equipment, target muscles and the media URL.
 */
public class WorkoutExerciseDetailModel {

    private ArrayList<String> title;
    private String exerciseType;
    private String equipment;
    private String targetMuscles;
    private String image;

    public ArrayList<String> getTitle() {
        return title;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getTargetMuscles() {
        return targetMuscles;
    }

    public String getImage() {
        return image;
    }
}

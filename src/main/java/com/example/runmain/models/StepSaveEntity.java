package com.example.runmain.models;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * How a finished run felt: feeling, surface and average pace chosen on the summary screen.
 */
public class StepSaveEntity implements Serializable {
    int feeling;
    int surface;
    String averagePace;

    public int getFeeling() {
        return feeling;
    }

    public int getSurface() {
        return surface;
    }

    public String getAveragePace() {
        return averagePace;
    }

    public void setFeeling(int feeling) {
        this.feeling = feeling;
    }

    public void setSurface(int surface) {
        this.surface = surface;
    }

    public void setAveragePace(String averagePace) {
        this.averagePace = averagePace;
    }

    /** The JSON the run's log stores and the run list reads back with Gson. */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}

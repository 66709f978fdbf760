package com.example.runmain.utils;

/**
 * Typed view of the pedometer preferences.
 */
public class PedometerSettings {

    AppSharedDataPedometer mSettings;

    public PedometerSettings(AppSharedDataPedometer settings) {
        mSettings = settings;
    }

    /** Step length in cm; the stored text, or 0 when it is not a number. */
    public float getStepLength() {
        try {
            return Float.parseFloat(mSettings.getStepLength().trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** The exercise type chosen (walk/run) saved with each run. */
    public int getTrackingType() {
        return mSettings.getExerciseType();
    }
}

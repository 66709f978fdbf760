/*
 * Reads and writes the run tracker's persisted state through one SharedPreferences file and one
 * Editor, both made in the constructor. Each setter puts a single key and calls commit, which
 * writes synchronously on the calling thread, so the value is stored by the time the setter
 * returns. A getter and setter for the same value repeat the same literal key string, so renaming
 * the key on only one side makes the getter silently return its default.
 */
package com.example.runmain.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Run tracker state and goals, kept in the "RunTrackerPreference" preferences. Every setter
 * commits at once; getters return the default shown when a key is absent.
 */
public class AppSharedData {

    SharedPreferences preferences;
    /**
     * Every setter reuses this one editor. Because each setter commits right after its put, no
     * edit is left pending between calls.
     */
    SharedPreferences.Editor editor;

    public AppSharedData(Context context) {
        preferences = context.getSharedPreferences("RunTrackerPreference", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * The default is 0, so reading 0 cannot tell a key that was never written from a stored 0.
     */
    public long getStartTime() {
        return preferences.getLong("startTime", 0L);
    }

    public void setStartTime(long value) {
        editor.putLong("startTime", value);
        editor.commit();
    }

    public long getLastPausedTime() {
        return preferences.getLong("lastPausedTime", 0L);
    }

    public void setLastPausedTime(long value) {
        editor.putLong("lastPausedTime", value);
        editor.commit();
    }

    public long getTotalPausedDuration() {
        return preferences.getLong("totalPausedDuration", 0L);
    }

    public void setTotalPausedDuration(long value) {
        editor.putLong("totalPausedDuration", value);
        editor.commit();
    }

    /**
     * Defaults to false, so a fresh install or cleared data reads as not paused.
     */
    public boolean isTrackingPaused() {
        return preferences.getBoolean("trackingPaused", false);
    }

    public void setTrackingPaused(boolean value) {
        editor.putBoolean("trackingPaused", value);
        editor.commit();
    }

    public long getLastSpokeTime() {
        return preferences.getLong("lastSpokeTime", 0L);
    }

    public void setLastSpokeTime(long value) {
        editor.putLong("lastSpokeTime", value);
        editor.commit();
    }

    public float getTotalDistanceTracked() {
        return preferences.getFloat("totalDistanceTracked", 0f);
    }

    public void setTotalDistanceTracked(float value) {
        editor.putFloat("totalDistanceTracked", value);
        editor.commit();
    }

    public boolean isMusicOn() {
        return preferences.getBoolean("musicOn", false);
    }

    public void setMusicOn(boolean value) {
        editor.putBoolean("musicOn", value);
        editor.commit();
    }

    public boolean isMusicShuffle() {
        return preferences.getBoolean("musicShuffle", false);
    }

    public void setMusicShuffle(boolean value) {
        editor.putBoolean("musicShuffle", value);
        editor.commit();
    }

    public boolean isAutoPlayOn() {
        return preferences.getBoolean("autoPlayOn", false);
    }

    public void setAutoPlayOn(boolean value) {
        editor.putBoolean("autoPlayOn", value);
        editor.commit();
    }

    /**
     * No setter here writes stepPaused, so it reads false unless something else writes this key
     * into the same file.
     */
    public boolean isStepPaused() {
        return preferences.getBoolean("stepPaused", false);
    }

    public void setDailyGoal(float value) {
        editor.putFloat("dailyGoal", value);
        editor.commit();
    }

    public void setWeeklyGoal(float value) {
        editor.putFloat("weeklyGoal", value);
        editor.commit();
    }

    public void setMonthlyGoal(float value) {
        editor.putFloat("monthlyGoal", value);
        editor.commit();
    }

    public void setYearlyGoal(float value) {
        editor.putFloat("yearlyGoal", value);
        editor.commit();
    }

    public void setRunSave(boolean value) {
        editor.putBoolean("runSave", value);
        editor.commit();
    }

    public void setStepsPatner(String value) {
        editor.putString("stepsPatner", value);
        editor.commit();
    }

    /**
     * totalRound, totalCalories and syncTimePedo are also read-only here. totalRound and
     * totalCalories are read as int, so a value stored under these keys with another type makes
     * getInt throw a ClassCastException.
     */
    public int getTotalRound() {
        return preferences.getInt("totalRound", 0);
    }

    public int getTotalCalories() {
        return preferences.getInt("totalCalories", 0);
    }

    public long getSyncTimePedo() {
        return preferences.getLong("syncTimePedo", 0L);
    }

}

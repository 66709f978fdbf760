/*
 * Keeps reminder on/off flags and hour intervals in a private SharedPreferences file through a
 * single process-wide instance obtained from getInstance. Every setter writes through a shared
 * editor and commits at once, which writes to disk synchronously on the calling thread. Keys are
 * the names of the SharedPreferncesKeys constants, so renaming a constant loses its stored value.
 * Unset flags read as false and unset hour counts read as 2.
 */
package com.dravavik.reminder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores reminder settings.
 */

public class ReminderPreference {

    private static final String SHARED_PREFERENCE_NAME = "MevoReminderPref";

    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;
    private Context context;
    /**
     * getInstance fills this on the first call, using the Context passed then; later calls return
     * the same object and do not use their own Context.
     */
    public static ReminderPreference sAppPreference;

    /**
     * Constant names serve as the stored keys; for example, water_hours is stored under
     * "water_hours".
     */
    private enum SharedPreferncesKeys {
        workouttracker, water, coffee, coffee_hour, greentea, greentea_hour, steps, stepscount, water_hours, isConfigLoaded, ispromptenabled
    }

    private ReminderPreference(Context context) {
        mPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // One editor is reused for every write, and each setter commits straight away, so no edit
        // waits for a later call.
        mEditor = mPreferences.edit();
        this.context = context;
    }

    /**
     * Creates the instance only on the first call and returns it on every call after that.
     */
    public static ReminderPreference getInstance(Context context) {

        if (sAppPreference == null)
            sAppPreference = new ReminderPreference(context);

        return sAppPreference;
    }

    /**
     * It will clear all shared preferences.
     */
    public void clearAllPreferences() {
        // Removes every key in this file, so all getters fall back to their defaults: false for
        // flags and 2 for hours.
        mEditor.clear();
        mEditor.commit();
    }

    public void setworkoutstatus(boolean status) {
        mEditor.putBoolean(SharedPreferncesKeys.workouttracker.toString(), status);
        mEditor.commit();

    }

    public boolean getworkoutstatus() {
        return mPreferences.getBoolean(SharedPreferncesKeys.workouttracker.toString(), false);
    }


    //whether the water reminder is enabled
    public void setwaterstatus(boolean status) {
        mEditor.putBoolean(SharedPreferncesKeys.water.toString(), status);
        mEditor.commit();

    }

    public boolean getwaterstatus() {
        return mPreferences.getBoolean(SharedPreferncesKeys.water.toString(), false);
    }

    public void setwaterhours(int status) {
        mEditor.putInt(SharedPreferncesKeys.water_hours.toString(), status);
        mEditor.commit();

    }

    public int getwaterhours() {
        // Returns 2 until setwaterhours is first committed; coffee and green tea hours use the
        // same default.
        return mPreferences.getInt(SharedPreferncesKeys.water_hours.toString(), 2);
    }


    //whether the coffee reminder is enabled
    public void setCoffeestatus(boolean status) {
        mEditor.putBoolean(SharedPreferncesKeys.coffee.toString(), status);
        mEditor.commit();

    }

    public boolean getCoffeestatus() {
        return mPreferences.getBoolean(SharedPreferncesKeys.coffee.toString(), false);
    }

    public void setCoffeehours(int status) {
        mEditor.putInt(SharedPreferncesKeys.coffee_hour.toString(), status);
        mEditor.commit();

    }

    public int getCoffeehours() {
        return mPreferences.getInt(SharedPreferncesKeys.coffee_hour.toString(), 2);
    }

    //whether the green tea reminder is enabled
    public void setGreenTeastatus(boolean status) {
        mEditor.putBoolean(SharedPreferncesKeys.greentea.toString(), status);
        mEditor.commit();

    }

    public boolean getGreenTeastatus() {
        return mPreferences.getBoolean(SharedPreferncesKeys.greentea.toString(), false);
    }

    public void setgreenTearhours(int status) {
        mEditor.putInt(SharedPreferncesKeys.greentea_hour.toString(), status);
        mEditor.commit();

    }

    public int getgreenTeahours() {
        return mPreferences.getInt(SharedPreferncesKeys.greentea_hour.toString(), 2);
    }


    //this preference will keep info about the if configuration is loaded or not
    public void setisConfigLoaded(boolean status) {
        mEditor.putBoolean(SharedPreferncesKeys.isConfigLoaded.toString(), status);
        mEditor.commit();

    }

    /**
     * Reads false until setisConfigLoaded(true) is committed, and false again after
     * clearAllPreferences.
     */
    public boolean isConfigLoaded() {
        return mPreferences.getBoolean(SharedPreferncesKeys.isConfigLoaded.toString(), false);
    }

}

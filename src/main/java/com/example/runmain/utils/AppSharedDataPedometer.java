/*
 * Keeps the pedometer's settings and run state in the app's default SharedPreferences, with one
 * typed getter and setter per key. Getters return a built-in default when a key has never been
 * written, and several numeric settings are held as strings that callers must parse. Every setter
 * writes through the one Editor made in the constructor and commits at once, so the value is saved
 * before the setter returns. The service-running flag and the last_seen timestamp work with
 * isNewStart to tell a fresh start from a recent one.
 */
package com.example.runmain.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppSharedDataPedometer {
	Context context;
	SharedPreferences preferences;
	/**
	 * Created once and shared by every setter; each setter commits its own put right away, so no
	 * edits are left pending between calls.
	 */
	SharedPreferences.Editor editor;

	public AppSharedDataPedometer(Context context) {
		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = preferences.edit();
	}

	/**
	 * Held as a string, with "6" returned until setSensitivity runs; callers convert it
	 * themselves, as they do for the other string-valued numbers here.
	 */
	public String getSensitivity() {
		return preferences.getString("sensitivity",
				"6");
	}

	public void setSensitivity(String str) {
		editor.putString("sensitivity", str);
		editor.commit();
	}

	public String getOperationalLevel() {
		return preferences.getString("operation_level",
				"4.4444");
	}

	public void setOperationalLevel(String str) {
		editor.putString("operation_level", str);
		editor.commit();
	}
	
	public String getUnit() {
		return preferences.getString("units","metric (kilometers)");
	}

	public void setUnit(String unit) {
		editor.putString("units", unit);
		editor.commit();
	}
	
	

	public String getStepLength() {
		return preferences.getString("step_length",
				"50");
	}

	public void setStepLength(String str) {
		editor.putString("step_length", str);
		editor.commit();
	}

	/**
	 * The key is spelled "desire_spped" in both methods; changing it in only one place would make
	 * reads fall back to 4f and leave saved values unread.
	 */
	public float getDesiredSpeed() {
		return preferences.getFloat("desire_spped", 4f);
	}

	public void setDesiredSpeed(float d) {
		editor.putFloat("desire_spped", d);
		editor.commit();
	}
	
	/**
	 * SharedPreferences.getInt throws ClassCastException if this key was ever saved with another
	 * type, so every writer must keep each key to one type.
	 */
	public int getDesiredPace() {
		return preferences.getInt("desire_pace", 180);
	}

	public void setDesiredPace(int d) {
		editor.putInt("desire_pace", d);
		editor.commit();
	}

	public String getBodyWeight() {
		return preferences.getString("body_weight", "70");
	}

	public void setBodyWeight(String str) {
		editor.putString("body_weight", str);
		editor.commit();
	}

	public int getExerciseType() {
		return preferences.getInt("exercise_type",
				1);
	}

	public void setExerciseType(int i) {
		editor.putInt("exercise_type", i);
		editor.commit();
	}

	public String getMaintainType() {
		return preferences.getString("maintain",
				"none");
	}

	public void setMaintainType(String i) {
		editor.putString("maintain", i);
		editor.commit();
	}

	public boolean isSpeak() {
		return preferences.getBoolean("speak", false);
	}

	public void setSpeak(boolean b) {
		editor.putBoolean("speak", b);
		editor.commit();
	}
	
	public String getSpeakingInterval() {
		return preferences.getString("speaking_interval",
					"2");
	}

	public void setSpeakingInterval(String i) {
		editor.putString("speaking_interval", i);
		editor.commit();
	}


	public boolean isTellSteps() {
		return preferences.getBoolean("tell_steps", false);
	}

	public void setTellSteps(boolean b) {
		editor.putBoolean("tell_steps", b);
		editor.commit();
	}

	public boolean isTellPace() {
		return preferences.getBoolean("tell_pace", false);
	}

	
	public void setTellPace(boolean b) {
		editor.putBoolean("tell_pace", b);
		editor.commit();
	}
	
	public boolean isTellDistance() {
		return preferences.getBoolean("tell_distance", false);
	}
	
	public void setTellDistance(boolean b) {
		editor.putBoolean("tell_distance", b);
		editor.commit();
	}
	
	public boolean isTellSpeed() {
		return preferences.getBoolean("tell_speed", false);
	}

	
	/**
	 * Writes the tell_speed flag that isTellSpeed reads back.
	 */
	public void getTellSpeed(boolean b) {
		editor.putBoolean("tell_speed", b);
		editor.commit();
	}

	public boolean isTellCalories() {
		return preferences.getBoolean("tell_calories", false);
	}

	
	public void setTellCalories(boolean b) {
		editor.putBoolean("tell_calories", b);
		editor.commit();
	}


	public boolean isTellFasterLower() {
		return preferences.getBoolean("tell_fasterslower", false);
	}

	
	public void setTellFasterLower(boolean b) {
		editor.putBoolean("tell_fasterslower", b);
		editor.commit();
	}

	/**
	 * Stamps last_seen with the current time, so isNewStart returns false for the next ten
	 * minutes.
	 */
	public void saveServiceRunningWithTimestamp(boolean b) {
		editor.putLong("last_seen", Utils.currentTimeInMillis());
		editor.commit();
	}

	/**
	 * Sets last_seen to 0, which lies more than ten minutes in the past, so isNewStart returns
	 * true afterwards.
	 */
	public void saveServiceRunningWithNullTimestamp(boolean b) {
		editor.putLong("last_seen", 0);
		editor.commit();
	}


	/**
	 * Also resets last_seen to 0 in the same commit, so any change of the running flag makes the
	 * next isNewStart call report a new start.
	 */
	public void setServiceRunning(boolean b) {
		MyLogger.println("Step Service Running set = " + b);
		editor.putBoolean("service_running", b);
		editor.putLong("last_seen", 0);
		editor.commit();
	}

	public boolean isServiceRunning() {
		MyLogger.println("Step Service Running set =get " + preferences.getBoolean("service_running", false));
		return preferences.getBoolean("service_running", false);
	}

	// A start counts as new when the service was last seen more than ten minutes ago
	public boolean isNewStart() {
		// Example: a last_seen five minutes old is 300000 ms back, inside the 600000 ms window, so
		// this returns false; a last_seen of 0 returns true.
		return preferences.getLong("last_seen", 0) < Utils.currentTimeInMillis() - 600000L;
	}


	/**
	 * Returns the string "2899" rather than zero when nothing has been saved.
	 */
	public String getConsumedCalories() {
		return preferences
				.getString("total_calories", "2899");
	}

	public void setConsumedCalories(String s) {
		editor.putString("total_calories", s);
		editor.commit();
	}

	public int getCaloriesBurnt() {
		return preferences.getInt("calorieburnt", 0);
	}

	public void setCaloriesBurnt(int i) {
		editor.putInt("calorieburnt", i);
		editor.commit();
	}

	public int getStepCount() {
		return preferences.getInt("stepcount", 0);
	}

	public void setStepCount(int i) {
		editor.putInt("stepcount", i);
		editor.commit();
	}

	/**
	 * Returns 0 until setStartTime runs, so callers cannot tell an unset start from one saved as
	 * 0.
	 */
	public long getStartTime() {
		return preferences.getLong("startTime", 0);
	}

	public void setStartTime(long i) {
		editor.putLong("startTime", i);
		editor.commit();
	}

	public int getCurrentStep() {
		return preferences.getInt("curnt_step", 0);
	}

	public void setCurrentStep(int i) {
		editor.putInt("curnt_step", i);
		editor.commit();
	}

	public long getLastPausedTime() {
		return preferences.getLong("setLastPausedTime", 0);
	}

	public void setLastPausedTime(long i) {
		editor.putLong("setLastPausedTime", i);
		editor.commit();
	}

	/**
	 * Pairs with getLastPausedTime; both keys are named after their setters and must match exactly
	 * between get and set.
	 */
	public long getTotalPausedDuration() {
		return preferences.getLong("setTotalPausedDuration", 0);
	}

	public void setTotalPausedDuration(long i) {
		editor.putLong("setTotalPausedDuration", i);
		editor.commit();
	}

}

/*
 * Keeps the app's persisted flags, counters, timestamps, sizes and cached content in the default
 * SharedPreferences of the Context passed to the constructor. Setters put a value through the one
 * Editor made in the constructor and commit it at once, so the value is stored before the setter
 * returns. Getters read one key and return a fixed fallback when it was never written. A few
 * method pairs share a key, so writing through one changes what the other reads. Lists and objects
 * are stored as strings, either through ObjectSerializer or as JSON read back with Gson or
 * org.json.
 */
package com.dravavik.bledemo.dravavik;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quaneno.Days;
import com.quaneno.DietPlanModel;
import com.quaneno.RecipeDetailEntity;
import com.quaneno.RecipieEntity;
import com.google.gson.Gson;
import com.welrovo.purchaseUtils.PurchaseItem;
import com.dravavik.bledemo.bean.banddata.model.LongSitApp;
import com.dravavik.social.CommentsEntityNew;
import com.dravavik.social.CommunityForumEntityNew;
import com.dravavik.social.ReplyEntity;
import com.dravavik.userlogin.ObjectSerializer;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppSharedData {
    /**
     * Kept so setMeUserDetail can fetch the preferences and make a new editor again when the
     * editor is null.
     */
    Context context;
    /**
     * One Editor serves all setters. Each setter commits right after its put, so no edit is left
     * waiting for a later setter to commit it.
     */
    SharedPreferences.Editor editor;
    /**
     * Backing store that the getters read. It stays null if the constructor's lookup failed.
     */
    SharedPreferences preferences;
    boolean loggedIn = false;
    /**
     * Fallback that getChallengesStartDate returns when no start date has been stored, so an unset
     * start date reads as 0.
     */
    int challengesStartDate = 0;
    int challengesGroup = 1;


    /**
     * Prefix for the numbered entries of setPref and getPrefList: position 3 becomes the key
     * "Preference3".
     */
    public static final String PREF_KEY = "Preference";

    /**
     * Uses the app's default preferences, the same store any other code gets from
     * PreferenceManager for that Context. If the lookup fails, the error is only logged and both
     * fields stay null. Of all the methods, only setMeUserDetail and setProgress check for a null
     * editor.
     */
    public AppSharedData(Context context) {
        try {
            this.context = context;
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            editor = preferences.edit();
        } catch (Exception e) {
            MyLogger.println("Error on app sharedata == " + e.getMessage());
        }
    }

    public boolean isLoggedIn() {
        // Reads false until setLoggedIn(true) has been committed, so a fresh install starts logged
        // out.
        return preferences.getBoolean("isLoggedIn", false);
    }

    public void setLoggedIn(boolean loggedIn) {
        editor.putBoolean("isLoggedIn", loggedIn);
        // commit writes synchronously and returns whether the write succeeded. Neither this setter
        // nor the others check that result.
        editor.commit();
    }

    public boolean isWelcomeShown() {
        return preferences.getBoolean("iswelcome", false);
    }

    public void setWelcomeShown(boolean iswelcome) {
        editor.putBoolean("iswelcome", iswelcome);
        editor.commit();
    }

    public boolean isRemindMe() {
        return preferences.getBoolean("isRemindMe", false);
    }

    public void setRemindMe(boolean isremindme) {
        editor.putBoolean("isRemindMe", isremindme);
        editor.commit();
    }

    public boolean isEveryMeal() {
        return preferences.getBoolean("isEveryMeal", false);
    }

    public void setEveryMeal(boolean isReminder) {
        editor.putBoolean("isEveryMeal", isReminder);
        editor.commit();
    }

    /**
     * Reads the value written by setOnceAday, which sits further down, away from this getter.
     */
    public boolean isOnceAday() {
        return preferences.getBoolean("isOnceAday", false);
    }

    /**
     * Paired with isRunSave further down. Both use the key "isRunSave".
     */
    public void setRunSave(boolean isrun) {
        editor.putBoolean("isRunSave", isrun);
        editor.commit();
    }

    public void setBandUpdatedTime() {
        // Stores whole seconds since the epoch, not milliseconds. Integer division drops the
        // remainder, so 5,000,999 ms is stored as 5000. Any value compared with this one must also
        // be in seconds.
        editor.putLong("bandUpdatedTime", System.currentTimeMillis() / 1000);
        editor.commit();
    }

    public void setBandLastSyncTime() {
        // Same seconds unit as setBandUpdatedTime. getLastSyncTime reads it back, and 0 there
        // means no sync time was ever stored.
        editor.putLong("lastSyncTime", System.currentTimeMillis() / 1000);
        editor.commit();
    }

    public void setBandNextSyncUpdatedTime() {
        // Stores the current time plus 40 seconds. At 5,000,999 ms this is 5000 + 40 = 5040, which
        // getNextSyncTime returns for a later comparison against the current time in seconds.
        editor.putLong("bandnextUpdatedTime", (System.currentTimeMillis() / 1000) + 40);
        editor.commit();
    }

    public long getBandUpdatedTime() {
        // Returns 0 when setBandUpdatedTime has never run, so an elapsed time measured from this
        // value is very large on first use.
        return preferences.getLong("bandUpdatedTime", 0);
    }

    public long getLastSyncTime() {
        return preferences.getLong("lastSyncTime", 0);
    }

    public long getNextSyncTime() {
        return preferences.getLong("bandnextUpdatedTime", 0);
    }


    public void setBandRefreshTime() {
        // Seconds since the epoch, truncated the same way as setBandUpdatedTime, and read back by
        // getBandRefreshTime.
        editor.putLong("bandRefreshTime", System.currentTimeMillis() / 1000);
        editor.commit();
    }

    public long getBandRefreshTime() {
        return (preferences.getLong("bandRefreshTime", 0));
    }

    public void setBandAddress(String address) {
        // Stored exactly as given. getBandAddress returns "" when nothing has been saved.
        editor.putString("bandAddress", address);
        editor.commit();
    }

    public String getBandAddress() {
        return preferences.getString("bandAddress", "");

    }

    public void setBandPower(int value) {
        // Stores the int as given, with no range check. getBandPower returns 0 until a value is
        // stored.
        editor.putInt("bandPower", value);
        editor.commit();
    }

    public int getBandPower() {
        return preferences.getInt("bandPower", 0);
    }

    public boolean isRunSave() {
        return preferences.getBoolean("isRunSave", false);
    }

    public void setOnceAday(boolean isrun) {
        editor.putBoolean("isOnceAday", isrun);
        editor.commit();
    }

    public long getDialogCounter() {
        // This counter starts at 1 when unset, unlike the other dialog counters here, which start
        // at 0.
        return preferences.getLong("dalogcounter", 1);
    }

    public void setDialogCounter() {

        // Reads the current value and writes it back plus one, so the first call on a fresh
        // install stores 2, because the getter's fallback is 1.
        editor.putLong("dalogcounter", (getDialogCounter() + 1));
        editor.commit();
    }


    public long getRecipeDialogCounter() {
        // Starts at 0, so the first setRecipeDialogCounter call stores 1. The workout, weight,
        // anonymous and log-food counters below follow the same read-then-add-one pattern.
        return preferences.getLong("recipedalogcounter", 0);
    }

    public void setRecipeDialogCounter() {

        editor.putLong("recipedalogcounter", (getRecipeDialogCounter() + 1));
        editor.commit();
    }

    public long getWorkoutDialogCounter() {
        return preferences.getLong("workoutdalogcounter", 0);
    }

    public void setWorkoutDialogCounter() {

        editor.putLong("workoutdalogcounter", (getWorkoutDialogCounter() + 1));
        editor.commit();
    }

    public long getWeightDialogCounter() {
        return preferences.getLong("weightdalogcounter", 0);
    }

    public void setWeightDialogCounter() {

        editor.putLong("weightdalogcounter", (getWeightDialogCounter() + 1));
        editor.commit();
    }

    public long getAnonymousCounter() {
        // Counts calls to setAnonymousCounter. There is no reset method, so the stored value only
        // grows.
        return preferences.getLong("anonymouscounter", 0);
    }

    public void setAnonymousCounter() {

        editor.putLong("anonymouscounter", (getAnonymousCounter() + 1));
        editor.commit();
    }


    public boolean isWorkoutDontShow() {
        return preferences.getBoolean("isWorkoutDontShow", false);
    }

    public void setWorkoutDontShow(boolean isrun) {
        editor.putBoolean("isWorkoutDontShow", isrun);
        editor.commit();
    }


    public boolean isBandDontShow() {
        return preferences.getBoolean("isBandDontShow", false);
    }

    public void setBandDontShow(boolean isrun) {
        editor.putBoolean("isBandDontShow", isrun);
        editor.commit();
    }

    public long getBandDialogCounter() {
        // Shares the key "banddalogcounter" with getBandExerciseDialogCounter, so both return the
        // same number.
        return preferences.getLong("banddalogcounter", 0);
    }

    public void setBandDialogCounter() {

        editor.putLong("banddalogcounter", (getBandDialogCounter() + 1));
        editor.commit();
    }

    public long getStepsBandDialogCounter() {
        // Uses its own key "stepsbanddalogcounter", so it counts apart from the band and
        // band-exercise counters.
        return preferences.getLong("stepsbanddalogcounter", 0);
    }

    public void setStepsBandDialogCounter() {

        editor.putLong("stepsbanddalogcounter", (getStepsBandDialogCounter() + 1));
        editor.commit();
    }

    public long getBandExerciseDialogCounter() {
        // Uses the same key as getBandDialogCounter. Starting from 0, one call each to
        // setBandDialogCounter and setBandExerciseDialogCounter makes both getters return 2.
        return preferences.getLong("banddalogcounter", 0);
    }

    public void setBandExerciseDialogCounter() {

        // Increments the shared "banddalogcounter" value, so any change here also shows up in
        // getBandDialogCounter.
        editor.putLong("banddalogcounter", (getBandExerciseDialogCounter() + 1));
        editor.commit();
    }


    public long getLogFoodDialogCounter() {
        return preferences.getLong("logfooddalogcounter", 0);
    }

    public void setLogFoodDialogCounter() {

        editor.putLong("logfooddalogcounter", (getLogFoodDialogCounter() + 1));
        editor.commit();
    }

    public boolean isRecipeDontShow() {
        return preferences.getBoolean("isRecipeDontShow", false);
    }

    public void setRecipeDontShow(boolean isrun) {
        editor.putBoolean("isRecipeDontShow", isrun);
        editor.commit();
    }


    public boolean isWeightTrackerDontShow() {
        return preferences.getBoolean("isWeightTrackerDontShow", false);
    }

    public void setWeightTrackerDontShow(boolean isrun) {
        editor.putBoolean("isWeightTrackerDontShow", isrun);
        editor.commit();
    }


    public boolean isRegisterDontShow() {
        return preferences.getBoolean("isRegisterDontShow", false);
    }

    public void setRegisterDontShow(boolean isrun) {
        editor.putBoolean("isRegisterDontShow", isrun);
        editor.commit();
    }

    public boolean isReminderrDontShow() {
        // The key "isReminderrDontShow" is separate from the "isReminderDontShow" key used by
        // isReminderDontShow below. The two flags do not affect each other.
        return preferences.getBoolean("isReminderrDontShow", false);
    }

    public void setReminderrDontShow(boolean isrun) {
        editor.putBoolean("isReminderrDontShow", isrun);
        editor.commit();
    }

    public boolean isDontShow() {
        return preferences.getBoolean("isDontShow", false);
    }

    public void setDontShow(boolean isrun) {
        editor.putBoolean("isDontShow", isrun);
        editor.commit();
    }

    public boolean isYogaDontShow() {
        return preferences.getBoolean("isYogaDontShow", false);
    }

    public void setYogaDontShow(boolean isrun) {
        editor.putBoolean("isYogaDontShow", isrun);
        editor.commit();
    }

    public boolean isReminderDontShow() {
        // Separate key from isReminderrDontShow above. Setting one leaves the other unchanged.
        return preferences.getBoolean("isReminderDontShow", false);
    }

    public void setReminderDontShow(boolean isrun) {
        editor.putBoolean("isReminderDontShow", isrun);
        editor.commit();
    }


    public boolean isChallenges() {
        return preferences.getBoolean("isChallenges", false);
    }

    public void setChallenges(boolean ischalenges) {
        editor.putBoolean("isChallenges", ischalenges);
        editor.commit();
    }

    public boolean isRecipieFirstTime() {
        // Defaults to true, so this reads true until setisRecipieFirstTime(false) is committed.
        // The stored key is spelled "isRecipeFirstTime", which differs from the method name.
        return preferences.getBoolean("isRecipeFirstTime", true);
    }

    public void setisRecipieFirstTime(boolean ischalenges) {
        editor.putBoolean("isRecipeFirstTime", ischalenges);
        editor.commit();
    }

    public boolean isTips() {
        return preferences.getBoolean("isTips", false);
    }

    public void setTips(boolean ischalenges) {
        editor.putBoolean("isTips", ischalenges);
        editor.commit();
    }

    public boolean isMealPlans() {
        return preferences.getBoolean("isMealPlans", false);
    }

    public void setMealPlans(boolean ischalenges) {
        editor.putBoolean("isMealPlans", ischalenges);
        editor.commit();
    }


    public boolean isExercise() {
        return preferences.getBoolean("isExercise", false);
    }

    public void setExercise(boolean ischalenges) {
        editor.putBoolean("isExercise", ischalenges);
        editor.commit();
    }

    public boolean isWater() {
        return preferences.getBoolean("isWater", false);
    }

    public void setWater(boolean ischalenges) {
        editor.putBoolean("isWater", ischalenges);
        editor.commit();
    }

    public boolean isPedometer() {
        return preferences.getBoolean("isPedometer", false);
    }

    public void setPedometer(boolean ischalenges) {
        editor.putBoolean("isPedometer", ischalenges);
        editor.commit();
    }


    public int getWaterVolume() {
        // Returns 4 when no value has been stored. setWaterVolume overwrites it with any int, with
        // no bounds check.
        return preferences.getInt("water", 4);
    }

    public void setWaterVolume(int water) {

        editor.putInt("water", water);
        editor.commit();
    }

    public int getGlassMin() {
        // The key is "setGlassMin" and the fallback is 8. These values are stored as given and are
        // not derived from each other.
        return preferences.getInt("setGlassMin", 8);
    }

    public void setGlassMin(int water) {

        editor.putInt("setGlassMin", water);
        editor.commit();
    }

    public int getWaterGlassNO() {
        // Glass number stored under "waterglass". It starts at 0 and is set only through
        // setWaterGlassNO.
        return preferences.getInt("waterglass", 0);
    }

    public void setWaterGlassNO(int water) {

        editor.putInt("waterglass", water);
        editor.commit();
    }

    public float getDailyGoal() {
        // The daily, weekly, monthly and yearly goals are independent floats that default to 0.0.
        // Nothing here derives one from another, so callers keep them consistent.
        return preferences.getFloat("rundaily", 0.0f);
    }

    public void setDailyGoal(float dailyGoal) {
        editor.putFloat("rundaily", dailyGoal);
        editor.commit();
    }

    public float getWeeklyGoal() {
        return preferences.getFloat("runweekly", 0.0f);
    }

    public void setWeeklyGoal(float weeklyGoal) {
        editor.putFloat("runweekly", weeklyGoal);
        editor.commit();
    }

    public float getMonthlyGoal() {
        return preferences.getFloat("runmonthly", 0.0f);
    }

    public void setMonthlyGoal(float monthlyGoal) {
        editor.putFloat("runmonthly", monthlyGoal);
        editor.commit();
    }

    public float getYearlyGoal() {
        return preferences.getFloat("runyearly", 0.0f);
    }

    public void setYearlyGoal(float yearlyGoal) {
        editor.putFloat("runyearly", yearlyGoal);
        editor.commit();
    }

    public int getTotalWaterVol() {
        // Total water volume under "totalwatervol". It is set as a whole value, not added to, so
        // callers pass the new total.
        return preferences.getInt("totalwatervol", 0);
    }

    public void setTotalWaterVol(int totals) {

        editor.putInt("totalwatervol", totals);
        editor.commit();
    }


    // Green vol

    public int getTotalGreenVol() {
        // Same whole-value pattern as the water total. setTotalGreenVol replaces the stored number
        // and does not add to it.
        return preferences.getInt("totalGreenVol", 0);
    }

    public void setTotalGreenVol(int totals) {

        editor.putInt("totalGreenVol", totals);
        editor.commit();
    }

    //Coffee vol
    public int getTotalCoffeeVol() {
        // Stored under "totalCoffeeVol" and replaced as a whole by setTotalCoffeeVol.
        return preferences.getInt("totalCoffeeVol", 0);
    }

    public void setTotalCoffeeVol(int totals) {

        editor.putInt("totalCoffeeVol", totals);
        editor.commit();
    }


    public void setJuiceLocked(Boolean locked) {
        // The argument is a boxed Boolean that is unboxed for putBoolean. Passing null throws a
        // NullPointerException before anything is stored.
        editor.putBoolean("isJuiceLocked", locked);
        editor.commit();
    }

    public Boolean getJuiceLocked() {
        // Returns false when unset. The result is boxed back into a Boolean, so it is never null.
        return preferences.getBoolean("isJuiceLocked", false);
    }

    public String getCurrentDate() {
        // Returns the string "0" when no date has been stored. The format is whatever callers pass
        // to setCurrentDate.
        return preferences.getString("curntdate", "0");
    }

    public void setCurrentDate(String des) {

        editor.putString("curntdate", des);
        editor.commit();
    }

    public int getTotalSteps() {
        // Total step count under "totalstep". It is replaced as a whole by setTotalSteps.
        return preferences.getInt("totalstep", 0);
    }

    public void setTotalSteps(int steps) {

        editor.putInt("totalstep", steps);
        editor.commit();
    }


    //Alarm Managment
    public void setSleepTime(long hour) {
        // The parameter is named hour, but the long is stored exactly as passed. getSleepTime
        // returns 0 when unset.
        editor.putLong("sleeptime", hour);
        editor.commit();
    }

    public long getSleepTime() {
        return preferences.getLong("sleeptime", 0);
    }

    public void setWakeTime(long hour) {
        // Stored as passed, like the sleep time. getWakeTime returns 0 when unset.
        editor.putLong("wakeTime", hour);
        editor.commit();
    }

    public long getWakeTime() {
        return preferences.getLong("wakeTime", 0);
    }

    public void setAlarmEnabled(boolean alarm) {
        // Writes the same "isAlarm" key as setAlarm further down, so isAlarmEnabled and isAlarm
        // always return the same value.
        editor.putBoolean("isAlarm", alarm);
        editor.commit();
    }

    public boolean isAlarmEnabled() {
        return preferences.getBoolean("isAlarm", false);
    }

    public void setSmartAlarmEnabled(boolean alarm) {
        // Smart-alarm flag under its own key "isSmartAlarm". It defaults to false.
        editor.putBoolean("isSmartAlarm", alarm);
        editor.commit();
    }

    public boolean isSmartAlarmEnabled() {
        return preferences.getBoolean("isSmartAlarm", false);
    }

    public void setSnoozingEnabled(boolean alarm) {
        // Uses the key "isSnooze", which is different from the "isSnoozing" key of setSnoozing.
        // The two flags are independent.
        editor.putBoolean("isSnooze", alarm);
        editor.commit();
    }

    public boolean isSnoozingEnabled() {
        return preferences.getBoolean("isSnooze", false);
    }

    public int getAlarmVolume() {
        // Falls back to 5. The original alarm volume below has its own key with the same fallback,
        // so the two can differ once either is written.
        return preferences.getInt("alarmvolume", 5);
    }

    public void setAlarmVolume(int vollume) {
        editor.putInt("alarmvolume", vollume);
        editor.commit();
    }

    public int getOriginalAlarmVolume() {
        return preferences.getInt("originalalarmvolume", 5);
    }

    public void setOriginalAlarmVolume(int vollume) {
        editor.putInt("originalalarmvolume", vollume);
        editor.commit();
    }

    public int getSmartAlarmTime() {
        // Smart alarm time under "smarttime". It defaults to 0.
        return preferences.getInt("smarttime", 0);
    }

    public void setSmartAlarmTime(int time) {
        editor.putInt("smarttime", time);
        editor.commit();
    }

    public int getSnoozingTime() {
        // Snooze time falls back to 5 when unset.
        return preferences.getInt("snoozetime", 5);
    }

    public void setSnoozingTime(int time) {
        editor.putInt("snoozetime", time);
        editor.commit();
    }

    public boolean isMovement() {
        return preferences.getBoolean("ismovement", false);
    }

    public void setMovement(boolean movement) {
        editor.putBoolean("ismovement", movement);
        editor.commit();
    }

    public void setRingtone(int ringtone) {
        editor.putInt("ringtone", ringtone);
        editor.commit();
    }

    public int getRingtone() {
        return preferences.getInt("ringtone", 0);
    }


    public void setStrokeSize(int stroke) {
        editor.putInt("stroke", stroke);
        editor.commit();
    }

    public int getStrokeSize() {
        // Stroke size falls back to 20 when setStrokeSize has never been called.
        return preferences.getInt("stroke", 20);
    }


    public int getChallengesStartDate() {
        // Uses the field challengesStartDate as the fallback, which is 0.
        return preferences.getInt("challengesStartDate", challengesStartDate);
    }

    public void setChallengesStartDate(int start) {
        editor.putInt("challengesStartDate", start);
        editor.commit();
    }

    public boolean isTypeDiet() {
        // The diet, exercise and diet-plus-exercise flags each default to true and use separate
        // keys, so all three can be true at once.
        return preferences.getBoolean("isTypeDiet", true);
    }

    public void setTypeDiet(boolean isTypeDiet) {

        editor.putBoolean("isTypeDiet", isTypeDiet);
        editor.commit();
    }


    public boolean isTypeExercise() {
        return preferences.getBoolean("isTypeExercise", true);
    }

    public void setTypeExercise(boolean isTypeExercise) {

        editor.putBoolean("isTypeExercise", isTypeExercise);
        editor.commit();
    }

    public boolean isTypeDietExercise() {
        return preferences.getBoolean("isTypeDietExercise", true);
    }

    public void setTypeDietExercise(boolean isTypeDietExercise) {

        editor.putBoolean("isTypeDietExercise", isTypeDietExercise);
        editor.commit();
    }


    ///////// challenges

    public int getBidAmoutn() {
        // Bid amount falls back to 1000 until setBidAmoutn stores another value.
        return preferences.getInt("bidamount", 1000);
    }

    public void setBidAmoutn(int amount) {

        editor.putInt("bidamount", amount);
        editor.commit();
    }


    ///////////////////////////////////////////////////Sync//////////////////////////////////////////////////
    public long getSyncTimeSleep() {
        // Sleep sync time is stored under the key "easyTime". Key strings here often differ from
        // method names, so search for the key string before renaming one.
        return preferences.getLong("easyTime", 0);
    }

    public void setSyncTimeSleep(long start) {

        editor.putLong("easyTime", start);
        editor.commit();
    }


    public long getSyncTimeWater() {
        return preferences.getLong("waterTime", 0);
    }

    public void setSyncTimeWater(long start) {

        editor.putLong("waterTime", start);
        editor.commit();
    }


    public long getSyncTimeGreen() {
        // The key is "setSyncTimeGreenr". It must stay spelled this way to keep reading values
        // already stored.
        return preferences.getLong("setSyncTimeGreenr", 0);
    }

    public void setSyncTimeGreen(long start) {

        editor.putLong("setSyncTimeGreenr", start);
        editor.commit();
    }


    public long getSyncTimeCoffee() {
        return preferences.getLong("setSyncTimeCoffee", 0);
    }

    public void setSyncTimeCoffee(long start) {

        editor.putLong("setSyncTimeCoffee", start);
        editor.commit();
    }


    public long getSyncTimeCalories() {
        // Calories sync time is stored under "caloritime". It defaults to 0 like the other sync
        // times.
        return preferences.getLong("caloritime", 0);
    }

    public void setSyncTimeCalories(long start) {

        editor.putLong("caloritime", start);
        editor.commit();
    }

    public void setSyncTimeTips(long value) {
        // The setter writes the key "getSyncTimeTips". The getter just below reads the same
        // string.
        editor.putLong("getSyncTimeTips", value);
        editor.commit();
    }

    public long getSyncTimeTips() {
        return preferences.getLong("getSyncTimeTips", 0);
    }


    public void setSyncTimeRecipeStuff(long value) {
        // Recipe sync time under "getSyncTimeRecipeStuff". It is read back by
        // getSyncTimeRecipeStuff.
        editor.putLong("getSyncTimeRecipeStuff", value);
        editor.commit();
    }

    public long getSyncTimeRecipeStuff() {
        return preferences.getLong("getSyncTimeRecipeStuff", 0);
    }


    public void setSyncTimeMyMealPlan(long value) {
        // Meal plan sync time under "getSyncTimeMyMealPlan". It defaults to 0.
        editor.putLong("getSyncTimeMyMealPlan", value);
        editor.commit();
    }

    public long getSyncTimeMyMealPlan() {
        return preferences.getLong("getSyncTimeMyMealPlan", 0);
    }

    public void setSyncTimeWristBand(long value) {
        // Wristband sync time is a value given by the caller. Unlike setBandUpdatedTime, it is not
        // taken from the clock here.
        editor.putLong("getSyncTimeWristBand", value);
        editor.commit();
    }

    public long getSyncTimeWristBand() {
        return preferences.getLong("getSyncTimeWristBand", 0);
    }


    public void setSyncTimeWorkoutDiary(long value) {
        // The getter for this key, getSyncTimeWorkoutDiary, appears further down near the exercise
        // sync time.
        editor.putLong("getSyncTimeWorkoutDiary", value);
        editor.commit();
    }


    public void setSyncTimeWorkoutDiaryNew(long value) {
        // Separate key from setSyncTimeWorkoutDiary, so the two workout diary sync times are kept
        // apart.
        editor.putLong("getSyncTimeWorkoutDiaryNew", value);
        editor.commit();
    }


    public long getSyncTimeJuice() {
        // Juice sync time under "setSyncTimeJuice". It defaults to 0.
        return preferences.getLong("setSyncTimeJuice", 0);
    }

    public void setSyncTimeJuice(long start) {

        editor.putLong("setSyncTimeJuice", start);
        editor.commit();
    }

    public long getSyncTimeBandSleep() {
        // Band sleep sync time. Its key is separate from the "easyTime" key used by
        // getSyncTimeSleep.
        return preferences.getLong("setSyncTimeBandSleep", 0);
    }

    public void setSyncTimeBandSleep(long start) {

        editor.putLong("setSyncTimeBandSleep", start);
        editor.commit();
    }


    public long getSyncTimeHeartRate() {
        // Heart rate sync time. The live heart value itself is stored elsewhere, as a string,
        // under "liveHeartValue".
        return preferences.getLong("setSyncTimeHeartRate", 0);
    }

    public void setSyncTimeHeartRate(long start) {

        editor.putLong("setSyncTimeHeartRate", start);
        editor.commit();
    }


    public long getSyncTimeBPData() {
        // Blood pressure data sync time. The live value is stored separately by setBpData.
        return preferences.getLong("setSyncTimeBPData", 0);
    }

    public void setSyncTimeBPData(long start) {

        editor.putLong("setSyncTimeBPData", start);
        editor.commit();
    }


    public long getSyncTimeBodyStats() {
        // Body stats sync time under "setSyncTimeBodyStats". It defaults to 0.
        return preferences.getLong("setSyncTimeBodyStats", 0);
    }

    public void setSyncTimeBodyStats(long start) {

        editor.putLong("setSyncTimeBodyStats", start);
        editor.commit();
    }


    public long getSyncTimeWorkoutDiary() {
        // Reads the key written by setSyncTimeWorkoutDiary above.
        return preferences.getLong("getSyncTimeWorkoutDiary", 0);
    }

    public long getSyncTimeWorkoutDiaryNew() {
        // Reads the key written by setSyncTimeWorkoutDiaryNew above.
        return preferences.getLong("getSyncTimeWorkoutDiaryNew", 0);
    }

    public long getSyncTimeExercise() {
        // Exercise sync time is stored under "exerciseTime".
        return preferences.getLong("exerciseTime", 0);
    }

    public void setSyncTimeExercise(long start) {

        editor.putLong("exerciseTime", start);
        editor.commit();
    }


    public long getSyncTimePedo() {
        // Pedometer sync time is stored under "pedoTime".
        return preferences.getLong("pedoTime", 0);
    }

    public void setSyncTimePedo(long start) {

        editor.putLong("pedoTime", start);
        editor.commit();
    }


    public long getSyncTimeWeightTracker() {
        // Weight tracker sync time is stored under "weightTrackerSync".
        return preferences.getLong("weightTrackerSync", 0);
    }

    public void setSyncTimeWeightTracker(long start) {

        editor.putLong("weightTrackerSync", start);
        editor.commit();
    }


    public void setTotalCalories(int value) {
        // Logs the value before storing it under "caloriesRequired". getTotalCalories returns 2000
        // until this has been called.
        MyLogger.println("Set Total Calories == " + value);
        editor.putInt("caloriesRequired", value);
        editor.commit();
    }

    public int getTotalCalories() {
        return preferences.getInt("caloriesRequired", 2000);
    }

    public int getMyCalories() {
        // Calories, carbs, fats and protein are four independent ints that default to 0. Nothing
        // here checks that they add up.
        return preferences.getInt("MyCalories", 0);
    }


    public int getMyCarbs() {
        return preferences.getInt("MyCarbs", 0);
    }

    public int getMyFats() {
        return preferences.getInt("MyFats", 0);
    }

    public int getMyProtein() {
        return preferences.getInt("MyProtein", 0);
    }


    public void setMyCalories(int value) {
        editor.putInt("MyCalories", value);
        editor.commit();
    }


    public void setMyCarbs(int value) {
        editor.putInt("MyCarbs", value);
        editor.commit();

    }


    public void setMyFats(int value) {
        editor.putInt("MyFats", value);
        editor.commit();

    }

    public void setMyProtein(int value) {
        editor.putInt("MyProtein", value);
        editor.commit();

    }

    public void setPref(int position, String value) {
        // Builds the key by appending the position to PREF_KEY, so setPref(3, v) writes
        // "Preference3". Any int is accepted, including negative positions.
        editor.putString(PREF_KEY + position, value);
        editor.commit();
    }

    /**
     * Returns exactly length entries, read from "Preference0" up to "Preference" + (length - 1).
     * Unset positions yield "NA#true". A length of 0 or less returns an empty list, and entries at
     * or past length are never read.
     */
    public ArrayList<String> getPrefList(int length) {
        ArrayList<String> result = new ArrayList<String>();
        for (int i = 0; i < length; i++) {
            result.add(preferences.getString(PREF_KEY + i, "NA#true"));
        }
        return result;
    }


    public String getRegisteredNumber() {
        // Key "phone". This is separate from the "PhoneNumber" key of getPhoneNumber, so the two
        // numbers are stored independently.
        return preferences.getString("phone", "NA");
    }

    public void setRegisteredNumber(String number) {
        editor.putString("phone", number);
        editor.commit();
    }

    public String getMealFilter() {
        // Shares the "mealfilter" key with getMealFilterNew. This getter returns "" when unset,
        // while the other returns null.
        return preferences.getString("mealfilter", "");
    }

    public void setMealFilter(String filter) {
        editor.putString("mealfilter", filter);
        editor.commit();
    }

    public String getRecipeFilter() {
        // Returns null when no recipe filter is stored, so callers must handle null.
        return preferences.getString("recipefilter", null);
    }

    public void setRecipeFilter(String filter) {
        editor.putString("recipefilter", filter);
        editor.commit();
    }

    public boolean isAlarm() {
        // Reads the same "isAlarm" key as isAlarmEnabled, and setAlarm writes the same key as
        // setAlarmEnabled.
        return preferences.getBoolean("isAlarm", false);
    }

    public void setAlarm(boolean isalarm) {
        editor.putBoolean("isAlarm", isalarm);
        editor.commit();
    }


    public boolean isStartAlarm() {
        // Separate key from "isAlarm", so whether an alarm has started is tracked apart from
        // whether it is enabled.
        return preferences.getBoolean("isStartAlarm", false);
    }

    public void setStartAlarm(boolean alarm) {
        editor.putBoolean("isStartAlarm", alarm);
        editor.commit();
    }

    public boolean isSnoozing() {
        // Key "isSnoozing", distinct from the "isSnooze" key behind isSnoozingEnabled.
        return preferences.getBoolean("isSnoozing", false);
    }

    public void setSnoozing(boolean alarm) {
        editor.putBoolean("isSnoozing", alarm);
        editor.commit();
    }


    public String getMealFilterNew() {
        // Same key as getMealFilter, but null comes back when unset. setMealFilterNew and
        // setMealFilter overwrite each other's value.
        return preferences.getString("mealfilter", null);
    }

    public void setMealFilterNew(String filter) {
        // Logs the filter as well as storing it. It goes under the same "mealfilter" key as
        // setMealFilter.
        editor.putString("mealfilter", filter);
        MyLogger.println("Filter set is = " + filter);
        editor.commit();

    }


    public boolean isWorkoutMevo() {
        // Key "isworkout". It defaults to true.
        return preferences.getBoolean("isworkout", true);
    }

    public void setWorkoutMevo(boolean alarm) {
        editor.putBoolean("isworkout", alarm);
        editor.commit();
    }


    public String getMealData() {
        // Returns "-1" when no meal data has been stored.
        return preferences.getString("mealData", "-1");
    }

    public void setMealData(String value) {
        editor.putString("mealData", value);
        editor.commit();
    }


    public boolean isStepPaused() {
        return preferences.getBoolean("isStepPaused", false);
    }

    public void setStepPaused(boolean alarm) {
        editor.putBoolean("isStepPaused", alarm);
        editor.commit();
    }


    public float getTotalDistanceTracked() {
        // Accumulated distance as a float, 0.0 until set. It is replaced as a whole rather than
        // added to.
        return preferences.getFloat("TotalDistanceTracked", 0.0f);
    }

    public void setTotalDistanceTracked(float distance) {

        editor.putFloat("TotalDistanceTracked", distance);
        editor.commit();
    }

    public boolean isTrackingModeSelected() {
        // Defaults to true, so tracking mode reads as selected before any value is stored.
        return preferences.getBoolean("isTrackingModeSelected", true);
    }

    public void setTrackingModeSelected(boolean distance) {

        editor.putBoolean("isTrackingModeSelected", distance);
        editor.commit();
    }

    /**
     * The from argument is used only in the log line. If the editor is null, the default
     * preferences are fetched again from the stored context and a new editor replaces the missing
     * one before the write. Otherwise the shared editor is used directly.
     */
    public void setMeUserDetail(String MeUser, String from) {
        MyLogger.println("<<<< setMeUserDetail : " + from + " ==== " + MeUser);
        if (editor == null) {
            // Reassigns both fields, so every later call on this instance uses the newly fetched
            // preferences and editor.
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            editor = preferences.edit();
            editor.putString("MeUserDetail", MeUser);
            editor.commit();
        } else {
            editor.putString("MeUserDetail", MeUser);
            editor.commit();

        }
    }


    public String getMeUserDetail() {
        // Returns "NA" when no user detail has been stored.
        return preferences.getString("MeUserDetail", "NA");
    }

    public String getCaloriesConsumend() {
        // The calorie totals are stored as strings that default to "0". Callers convert them to
        // numbers themselves.
        return preferences.getString("CaloriesConsumend", "0");
    }

    public void setCaloriesConsumend(String distance) {

        editor.putString("CaloriesConsumend", distance);
        editor.commit();
    }

    public String getCaloriesBurnt() {
        return preferences.getString("CaloriesBurnt", "0");
    }

    public void setCaloriesBurnt(String distance) {

        editor.putString("CaloriesBurnt", distance);
        editor.commit();
    }

    public String getCaloriesRemaining() {
        return preferences.getString("CaloriesRemaining", "0");
    }

    public void setCaloriesRemaining(String distance) {

        editor.putString("CaloriesRemaining", distance);
        editor.commit();
    }

    public String getCaloriesProgress() {
        return preferences.getString("CaloriesProgress", "0");
    }

    public void setCaloriesProgress(String distance) {

        editor.putString("CaloriesProgress", distance);
        editor.commit();
    }


    public String getEventCategories() {
        // Event categories list as one string. It defaults to "NA".
        return preferences.getString("EventCategories", "NA");

    }

    public void setEventCategories(String list) {
        editor.putString("EventCategories", list);
        editor.commit();
    }


    public boolean isCalorie() {
        // Calorie, meal plan and reminder flags default to false. The parameter name
        // isTypeExercise is reused by these setters but is just the stored value.
        return preferences.getBoolean("isCalorie", false);
    }

    public void setCalorie(boolean isTypeExercise) {

        editor.putBoolean("isCalorie", isTypeExercise);
        editor.commit();
    }

    public boolean isPlanMeal() {
        return preferences.getBoolean("isPlanMeal", false);
    }

    public void setPlanMeal(boolean isTypeExercise) {

        editor.putBoolean("isPlanMeal", isTypeExercise);
        editor.commit();
    }

    //isChallengesReminder

    public boolean isChallengesReminder() {
        // Challenges reminder flag. It defaults to false.
        return preferences.getBoolean("isChallengesReminder", false);
    }

    public void setChallengesReminder(boolean isTypeExercise) {

        editor.putBoolean("isChallengesReminder", isTypeExercise);
        editor.commit();
    }

    public boolean isExerciseReminder() {
        return preferences.getBoolean("isExerciseReminder", false);
    }

    public void setExerciseReminder(boolean isTypeExercise) {

        editor.putBoolean("isExerciseReminder", isTypeExercise);
        editor.commit();
    }

    public boolean isPedometerReminder() {
        return preferences.getBoolean("isPedometerReminder", false);
    }

    public void setPedometerReminder(boolean isTypeExercise) {

        editor.putBoolean("isPedometerReminder", isTypeExercise);
        editor.commit();
    }

    // isPedoGPSMode ///
    public boolean isPedoGPSMode() {
        // Defaults to true, so GPS mode counts as on until it is set to false.
        return preferences.getBoolean("isPedoGPSMode", true);
    }

    public void setPedoGPSMode(boolean isTypeExercise) {

        editor.putBoolean("isPedoGPSMode", isTypeExercise);
        editor.commit();
    }


    public long getLastTempRequest() {
        // Time of the last temperature request. It defaults to 0, and the unit is whatever callers
        // pass.
        return preferences.getLong("lastTempRequest", 0);
    }

    public void setLastTempRequest(long hour) {
        editor.putLong("lastTempRequest", hour);
        editor.commit();
    }


    public String getCurrentTemp() {
        // Current temperature as a string. It defaults to "NA".
        return preferences.getString("currentTemp", "NA");
    }

    public void setCurrentTemp(String distance) {

        editor.putString("currentTemp", distance);
        editor.commit();
    }


    public String getRecipePUrchaseDetail() {
        // Stored under "setRecipePUrchaseDetail". It defaults to "NA".
        return preferences.getString("setRecipePUrchaseDetail", "NA");
    }

    public void setRecipePUrchaseDetail(String details) {

        editor.putString("setRecipePUrchaseDetail", details);
        editor.commit();
    }


    public String getPurchaseDetail() {
        // Returns the raw string saved by setBoxIDStatus. getBoxIDStatus parses the same key into
        // a PurchaseItem.
        return preferences.getString("setBoxIDStatus", "NA");
    }

    public void setBoxIDStatus(String status) {
        // The stored string must be a JSON array for getBoxIDStatus to find a purchase. Any other
        // text makes that method return null.
        MyLogger.println("<<<< response set box id : " + status);
        editor.putString("setBoxIDStatus", status);
        editor.commit();
    }

    public long getVolleyAlertTime() {
        return preferences.getLong("setVolleyAlertTime", 0);
    }

    public void setVolleyAlertTime(long hour) {
        editor.putLong("setVolleyAlertTime", hour);
        editor.commit();
    }


    public boolean isBeginner() {
        // Beginner, intermediate and advanced each default to true under separate keys, so all
        // levels count as selected until changed.
        return preferences.getBoolean("isBeginner", true);
    }

    public void setBeginner(boolean isTypeExercise) {

        editor.putBoolean("isBeginner", isTypeExercise);
        editor.commit();
    }


    public boolean isIntermediate() {
        return preferences.getBoolean("isIntermediate", true);
    }

    public void setIntermediate(boolean isTypeExercise) {

        editor.putBoolean("isIntermediate", isTypeExercise);
        editor.commit();
    }

    public boolean isAdvanced() {
        return preferences.getBoolean("isAdvanced", true);
    }

    public void setAdvanced(boolean isTypeExercise) {

        editor.putBoolean("isAdvanced", isTypeExercise);
        editor.commit();
    }


    public String getLastLocation() {
        // Last location under "latlong". It defaults to "NA".
        return preferences.getString("latlong", "NA");
    }

    public void setLastLocation(String distance) {

        editor.putString("latlong", distance);
        editor.commit();
    }


    public boolean isFirstLaunch() {
        // Defaults to true, so this reads true on a fresh install until setFirstLaunch(false) is
        // called.
        return preferences.getBoolean("isFirstLaunch", true);
    }

    public void setFirstLaunch(boolean first) {

        editor.putBoolean("isFirstLaunch", first);
        editor.commit();
    }

    public long getBandCounter() {
        // Band counter starts at 0. setBandCounter raises it by one for each call.
        return preferences.getLong("bandcounter", 0);
    }

    public void setBandCounter() {

        editor.putLong("bandcounter", (getBandCounter() + 1));
        editor.commit();
    }

//    isBandFirstLaunch


    public boolean isBandFirstLaunch() {
        // True until setBandFirstLaunch runs. No method here sets it back to true.
        return preferences.getBoolean("isBandFirstLaunch", true);
    }

    public void setBandFirstLaunch() {

        // Takes no argument and always stores false.
        editor.putBoolean("isBandFirstLaunch", false);
        editor.commit();
    }


    public boolean isGPSAlertShown() {
        // Defaults to true.
        return preferences.getBoolean("isGPSAlertShown", true);
    }

    public void setGPSAlertShown(boolean first) {

        editor.putBoolean("isGPSAlertShown", first);
        editor.commit();
    }


    public String getContactJson() {
        // Contact JSON. It defaults to "".
        return preferences.getString("setContactJson", "");
    }

    public void setContactJson(String contact) {

        editor.putString("setContactJson", contact);
        editor.commit();
    }

    public String getPremiumData(){
        // Premium data string. It defaults to "NA".
        return preferences.getString("premium_data", "NA");

    }
    public void setPremiumData(String data){
        editor.putString("premium_data", data);
        editor.commit();
    }
    public String getFitbit_step(){
        // Step count stored as a string. It defaults to "0".
        return preferences.getString("fitbit_step", "0");

    }
    public void setFitbit_step(String step){
        editor.putString("fitbit_step", step);
        editor.commit();
    }

    public boolean getProgress(){
        // Progress flag. It defaults to false.
        return preferences.getBoolean("getProgress", false);

    }
    public void setProgress(boolean data){

        // Logs the value even when it is not stored below.
        MyLogger.println("custom dialog value 1111== "+data);
        // With a null editor the value is silently not stored, unlike setMeUserDetail, which makes
        // a new editor.
        if (editor==null)
            return;
        editor.putBoolean("getProgress", data);
        editor.commit();
    }
    public boolean isPremiumRecipe() {
        // Each premium section uses its own key, defaulting to false.
        return preferences.getBoolean("setPremiumRecipe", false);
    }

    public void setPremiumRecipe(boolean first) {

        editor.putBoolean("setPremiumRecipe", first);
        editor.commit();
    }

    public boolean isPremiumYoga() {
        return preferences.getBoolean("setPremiumYoga", false);
    }

    public void setPremiumYoga(boolean first) {

        editor.putBoolean("setPremiumYoga", first);
        editor.commit();
    }

    public boolean isPremiumTips() {
        return preferences.getBoolean("setPremiumTips", false);
    }

    public void setPremiumTips(boolean first) {

        editor.putBoolean("setPremiumTips", first);
        editor.commit();
    }

    public boolean isPremiumWorkout() {
        return preferences.getBoolean("setPremiumWorkout", false);
    }

    public void setPremiumWorkout(boolean first) {

        editor.putBoolean("setPremiumWorkout", first);
        editor.commit();
    }

    public boolean isPremiumExercise() {
        return preferences.getBoolean("setPremiumExercise", false);
    }

    public void setPremiumExercise(boolean first) {

        editor.putBoolean("setPremiumExercise", first);
        editor.commit();
    }


    /**
     * The tag is used directly as the preference key with no prefix, so it shares the key space
     * with every other setting here. The same tag must be passed to isToolTipEnabled.
     */
    public void setShowToolTip(String tag, boolean status) {

        editor.putBoolean(tag, status);
        editor.commit();
    }
    public boolean isToolTipEnabled(String tag) {

        // Returns false for a tag that has never been set.
        return preferences.getBoolean(tag, false);
    }
    public String getTodayHighLight(){
        // Today's highlight content. It defaults to "NA".
        return preferences.getString("setTodayHighLight", "NA");
    }
    public void setTodayHighLight(String content){
        editor.putString("setTodayHighLight", content);
        editor.commit();
    }
    public String getSavedLocation(){
        // Saved location. It defaults to "".
        return preferences.getString("savedLocation", "");
    }
    public void setSavedLocation(String content){
        editor.putString("savedLocation", content);
        editor.commit();
    }

    public boolean ShowMealplanTutorial() {
        // Defaults to true, so the meal plan tutorial reads as due until
        // setShowMealplanTutorial(false).
        return preferences.getBoolean("ShowMealplanTutorial", true);
    }

    public void setShowMealplanTutorial(boolean first) {

        editor.putBoolean("ShowMealplanTutorial", first);
        editor.commit();
    }


    public String getMealType(){
        // Returns "standard" when no meal type is stored.
        return preferences.getString("MealEatingType", "standard");
    }
    public void setMealType(String type){
        editor.putString("MealEatingType", type);
        editor.commit();
    }

    public void setAutoStepTime(long time){
        // Auto step time is stored under the key "getAutoStepTime".
        editor.putLong("getAutoStepTime", time);
        editor.commit();
    }
    public long getAutoStepTime(){
        return preferences.getLong("getAutoStepTime", 0);
    }
    public void setAutoStepCount(int time, String from){
        // The from argument is only printed, to standard output, together with the value.
        System.out.println("<<<< details about autosteps setting from : "+from + " with value : "+time);
        editor.putInt("getAutoStepCount", time);
        editor.commit();
    }
    public int getAutoStepCount(){
        return preferences.getInt("getAutoStepCount", 0);
    }
    public void setAutoStepCalorie(float time){
        // Logs the calorie value before storing it as a float.
        MyLogger.println("Set Calories value == "+time);
        editor.putFloat("getAutoStepCalorie", time);
        editor.commit();
    }
    public float getAutoStepCalorie(){
        // Reads the preference twice, once for the log line and once for the return value.
        MyLogger.println("Set Calories value get == "+preferences.getFloat("getAutoStepCalorie", 0));
        return preferences.getFloat("getAutoStepCalorie", 0);
    }
    public float getAutoStepCalorieInt(){
        MyLogger.println("Set Calories value get == "+preferences.getFloat("getAutoStepCalorie", 0));
        // Truncates toward zero with an int cast, then returns the result as a float because of
        // the declared return type: 12.7 becomes 12.0 and -0.5 becomes 0.0.
        return (int) preferences.getFloat("getAutoStepCalorie", 0);
    }

    public String getStepsPatner(){
        // Falls back to a fixed partner name when none has been stored.
        return preferences.getString("setStepsPatner", "MevoLife");
    }
    public void setStepsPatner(String time){
        editor.putString("setStepsPatner", time);
        editor.commit();
    }
    public boolean isMevoStepConnected(){
        // Connection flag. It defaults to false.
        return preferences.getBoolean("setMevoStepConnected", false);
    }
    public void setMevoStepConnected(boolean bool){
        editor.putBoolean("setMevoStepConnected", bool);
        editor.commit();
    }
    public long getAutoStepUpdateTime(){
        // Auto step update time. It defaults to 0.
        return preferences.getLong("setAutoStepUpdateTime", 0);

    }
    public void setAutoStepUpdateTime(long time){
        editor.putLong("setAutoStepUpdateTime", time);
        editor.commit();
    }

    public void setGoogleFitCount(long value){
        // Count stored as a long. It defaults to 0.
        editor.putLong("getGoogleFitCount", value);
        editor.commit();
    }
    public long getGoogleFitCount(){
        return preferences.getLong("getGoogleFitCount", 0);

    }

    public void setGoogleFitCalories(float value){
        editor.putFloat("getGoogleFitCalories", value);
        editor.commit();
    }
    public float getGoogleFitCalories(){
        // Calories stored as a float. They default to 0.
        return preferences.getFloat("getGoogleFitCalories", 0);

    }

    // Calories displayed
    public boolean shouldCalorieDisplayed() {
        // Key "calorieprompt_stat". It defaults to false.
        return preferences.getBoolean("calorieprompt_stat", false);
    }

    public void setCalorieDisplayed(boolean status) {

        editor.putBoolean("calorieprompt_stat", status);
        editor.commit();
    }

    // GPS step count

    public void setStepCountGPS(int value){
        // GPS step count. It defaults to 0.
        editor.putInt("getStepCountGPS", value);
        editor.commit();

    }
    public int getStepCountGPS(){
        return preferences.getInt("getStepCountGPS", 0);
    }

    public long getCounterCalorie(){
        // These counters are stored from values the caller passes. Unlike the dialog counters,
        // they are never incremented here.
        return preferences.getLong("setCounterCalorie", 0);
    }
    public void setCounterCalorie(long time){

        editor.putLong("setCounterCalorie", time);
        editor.commit();
    }

    public long getCounterExercise(){
        return preferences.getLong("setCounterExercise", 0);
    }
    public void setCounterExercise(long time){

        editor.putLong("setCounterExercise", time);
        editor.commit();
    }

    public long getCounterPedometer(){
        return preferences.getLong("setCounterPedometer", 0);
    }
    public void setCounterPedometer(long time){

        editor.putLong("setCounterPedometer", time);
        editor.commit();
    }

    public long getCounterMealplan(){
        return preferences.getLong("setCounterMealplan", 0);
    }
    public void setCounterMealplan(long time){

        editor.putLong("setCounterMealplan", time);
        editor.commit();
    }

    public long getCounterWristBand(){
        // The wristband counter uses the key "setWristBand", without the word Counter.
        return preferences.getLong("setWristBand", 0);
    }
    public void setCounterWristBand(long time){

        editor.putLong("setWristBand", time);
        editor.commit();
    }


    public long getCounterWater(){
        return preferences.getLong("setCounterWater", 0);
    }
    public void setCounterWater(long time){

        editor.putLong("setCounterWater", time);
        editor.commit();
    }


    public long getCounterGreen(){
        return preferences.getLong("setCounterGreen", 0);
    }
    public void setCounterGreen(long time){

        editor.putLong("setCounterGreen", time);
        editor.commit();
    }

    public long getCounterCoffee(){
        return preferences.getLong("setCounterCoffee", 0);
    }
    public void setCounterCoffee(long time){

        editor.putLong("setCounterCoffee", time);
        editor.commit();
    }

    public long getCounterTips(){
        return preferences.getLong("setCounterTips", 0);
    }
    public void setCounterTips(long time){

        editor.putLong("setCounterTips", time);
        editor.commit();
    }


    public long getCounterRecipeStuff(){
        return preferences.getLong("setCounterRecipeStuff", 0);
    }
    public void setCounterRecipeStuff(long time){

        editor.putLong("setCounterRecipeStuff", time);
        editor.commit();
    }

    public long getCounterWorkoutDiary(){
        return preferences.getLong("setCounterWorkoutDiary", 0);
    }
    public void setCounterWorkoutDiary(long time){

        editor.putLong("setCounterWorkoutDiary", time);
        editor.commit();
    }

    public void setCounterWorkoutDiaryNew(long time){

        // Separate key from setCounterWorkoutDiary, so both workout diary counters are kept apart.
        editor.putLong("setCounterWorkoutDiaryNew", time);
        editor.commit();
    }
    public long getCounterWorkoutDiaryNew(){
        return preferences.getLong("setCounterWorkoutDiaryNew", 0);
    }

    public long getCounterJuice(){
        return preferences.getLong("setCounterJuice", 0);
    }
    public void setCounterJuice(long time){

        editor.putLong("setCounterJuice", time);
        editor.commit();
    }

    public long getCounterBandSleep(){
        return preferences.getLong("setCounterBandSleep", 0);
    }
    public void setCounterBandSleep(long time){

        editor.putLong("setCounterBandSleep", time);
        editor.commit();
    }


    public long getCounterBodyStats(){
        return preferences.getLong("setCounterBodyStats", 0);
    }
    public void setCounterBodyStats(long time){

        editor.putLong("setCounterBodyStats", time);
        editor.commit();
    }

    public long getCounterWeightTracker(){
        return preferences.getLong("setCounterWeightTracker", 0);
    }
    public void setCounterWeightTracker(long time){

        editor.putLong("setCounterWeightTracker", time);
        editor.commit();
    }


    public boolean isGetInSelected() {
        return preferences.getBoolean("setGetInSelected", false);
    }

    public void setGetInSelected(boolean status) {

        editor.putBoolean("setGetInSelected", status);
        editor.commit();
    }

    /// Setting sizes

    public int getWaterSize() {
        // Water, green tea, protein, beer, soda, juice, shake and smoothie sizes each fall back to
        // 250 under separate keys.
        return preferences.getInt("setWaterSize", 250);
    }

    public void setWaterSize(int size) {
        editor.putInt("setWaterSize", size);
        editor.commit();
    }


    public int getGreenTeaSize() {
        return preferences.getInt("setGreenTeaSize", 250);
    }

    public void setGreenTeaSize(int size) {
        editor.putInt("setGreenTeaSize", size);
        editor.commit();
    }



    public int getProteinSize() {
        return preferences.getInt("setProteinSize", 250);
    }

    public void setProteinSize(int size) {
        editor.putInt("setProteinSize", size);
        editor.commit();
    }


    public int getBeerSize() {
        return preferences.getInt("setBeerSize", 250);
    }

    public void setBeerSize(int size) {
        editor.putInt("setBeerSize", size);
        editor.commit();
    }


    public int getSodaSize() {
        return preferences.getInt("setSodaSize", 250);
    }

    public void setSodaSize(int size) {
        editor.putInt("setSodaSize", size);
        editor.commit();
    }


    public int getJuiceSize() {
        return preferences.getInt("setJuiceSize", 250);
    }

    public void setJuiceSize(int size) {
        editor.putInt("setJuiceSize", size);
        editor.commit();
    }


    public int getShakesSize() {
        return preferences.getInt("setShakesSize", 250);
    }

    public void setShakesSize(int size) {
        editor.putInt("setShakesSize", size);
        editor.commit();
    }


    public int getSmoothieSize() {
        return preferences.getInt("setSmoothieSize", 250);
    }

    public void setSmoothieSize(int size) {
        editor.putInt("setSmoothieSize", size);
        editor.commit();
    }


    public int getBerriesSize() {
        // The fruit sizes and most food sizes below fall back to 1. Only coffee, milk and
        // milkshake use 350.
        return preferences.getInt("setBerriesSize", 1);
    }

    public void setBerriesSize(int size) {
        editor.putInt("setBerriesSize", size);
        editor.commit();
    }



    public int getBananasSize() {
        return preferences.getInt("setBananasSize", 1);
    }

    public void setBananasSize(int size) {
        editor.putInt("setBananasSize", size);
        editor.commit();
    }

    public int getAppleSize() {
        return preferences.getInt("setAppleSize", 1);
    }

    public void setAppleSize(int size) {
        editor.putInt("setAppleSize", size);
        editor.commit();
    }

    public int getPapayaSize() {
        return preferences.getInt("setPapayaSize", 1);
    }

    public void setPapayaSize(int size) {
        editor.putInt("setPapayaSize", size);
        editor.commit();
    }

    public int getMelonsSize() {
        return preferences.getInt("setMelonsSize", 1);
    }

    public void setMelonsSize(int size) {
        editor.putInt("setMelonsSize", size);
        editor.commit();
    }

    public int getKiwiSize() {
        return preferences.getInt("setKiwiSize", 1);
    }

    public void setKiwiSize(int size) {
        editor.putInt("setKiwiSize", size);
        editor.commit();
    }

    public int getOrangeSize() {
        return preferences.getInt("setOrangeSize", 1);
    }

    public void setOrangeSize(int size) {
        editor.putInt("setOrangeSize", size);
        editor.commit();
    }


    public int getMangoSize() {
        return preferences.getInt("setMangoSize", 1);
    }

    public void setMangoSize(int size) {
        editor.putInt("setMangoSize", size);
        editor.commit();
    }


    public int getPizzaSize() {
        return preferences.getInt("setPizzaSize", 1);
    }

    public void setPizzaSize(int size) {
        editor.putInt("setPizzaSize", size);
        editor.commit();
    }

    public int getBurgerSize() {
        return preferences.getInt("setBurgerSize", 1);
    }

    public void setBurgerSize(int size) {
        editor.putInt("setBurgerSize", size);
        editor.commit();
    }

    public int getPaniniSize() {
        return preferences.getInt("setPaniniSize", 1);
    }

    public void setPaniniSize(int size) {
        editor.putInt("setPaniniSize", size);
        editor.commit();
    }

    public int getPastaSize() {
        return preferences.getInt("setPastaSize", 1);
    }

    public void setPastaSize(int size) {
        editor.putInt("setPastaSize", size);
        editor.commit();
    }


    public int getFriedSize() {
        return preferences.getInt("setFriedSize", 1);
    }

    public void setFriedSize(int size) {
        editor.putInt("setFriedSize", size);
        editor.commit();
    }


    public int getCakeSize() {
        return preferences.getInt("setCakeSize", 1);
    }

    public void setCakeSize(int size) {
        editor.putInt("setCakeSize", size);
        editor.commit();
    }

    public int getIceCreamSize() {
        return preferences.getInt("setIceCreamSize", 1);
    }

    public void setIceCreamSize(int size) {
        editor.putInt("setIceCreamSize", size);
        editor.commit();
    }

    public int getDessertSize() {
        return preferences.getInt("setDessertSize", 1);
    }

    public void setDessertSize(int size) {
        editor.putInt("setDessertSize", size);
        editor.commit();
    }


    public int getCoffeeSize() {
        // Coffee size falls back to 350.
        return preferences.getInt("setCoffeeSize", 350);
    }

    public void setCoffeeSize(int size) {
        editor.putInt("setCoffeeSize", size);
        editor.commit();
    }

    public int getMilkSize() {
        return preferences.getInt("setMilkSize", 350);
    }

    public void setMilkSize(int size) {
        editor.putInt("setMilkSize", size);
        editor.commit();
    }


    public int getButterChickenSize() {
        return preferences.getInt("setButterChickenSize", 1);
    }

    public void setButterChickenSize(int size) {
        editor.putInt("setButterChickenSize", size);
        editor.commit();
    }

    public int getCholeBhatureSize() {
        return preferences.getInt("setCholeBhatureSize", 1);
    }

    public void setCholeBhatureSize(int size) {
        editor.putInt("setCholeBhatureSize", size);
        editor.commit();
    }

    public int getTacoSize() {
        return preferences.getInt("setTacoSize", 1);
    }

    public void setTacoSize(int size) {
        editor.putInt("setTacoSize", size);
        editor.commit();
    }

    public int getYogurtSize() {
        return preferences.getInt("setYogurtSize", 1);
    }

    public void setYogurtSize(int size) {
        editor.putInt("setYogurtSize", size);
        editor.commit();
    }

    public int getMilkShakeSize() {
        // Milkshake size falls back to 350, like coffee and milk.
        return preferences.getInt("setMilkShakeSize", 350);
    }

    public void setMilkShakeSize(int size) {
        editor.putInt("setMilkShakeSize", size);
        editor.commit();
    }

    public int getChocolateSize() {
        return preferences.getInt("setChocolateSize", 1);
    }

    public void setChocolateSize(int size) {
        editor.putInt("setChocolateSize", size);
        editor.commit();
    }


    public int getCookiesSize() {
        return preferences.getInt("setCookiesSize", 1);
    }

    public void setCookiesSize(int size) {
        editor.putInt("setCookiesSize", size);
        editor.commit();
    }

    public int getNutsSize() {
        return preferences.getInt("setNutsSize", 1);
    }

    public void setNutsSize(int size) {
        editor.putInt("setNutsSize", size);
        editor.commit();
    }

    public int getChipsSize() {
        return preferences.getInt("setChipsSize", 1);
    }

    public void setChipsSize(int size) {
        editor.putInt("setChipsSize", size);
        editor.commit();
    }

    public int getCheeseSize() {
        return preferences.getInt("setCheeseSize", 1);
    }

    public void setCheeseSize(int size) {
        editor.putInt("setCheeseSize", size);
        editor.commit();
    }


    public int getbreadSize() {
        return preferences.getInt("setbreadSize", 1);
    }

    public void setbreadSize(int size) {
        editor.putInt("setbreadSize", size);
        editor.commit();
    }

    public int getFrittersSize() {
        return preferences.getInt("setFrittersSize", 1);
    }

    public void setFrittersSize(int size) {
        editor.putInt("setFrittersSize", size);
        editor.commit();
    }

    public int getColdCutsSize() {
        return preferences.getInt("setColdCutsSize", 1);
    }

    public void setColdCutsSize(int size) {
        editor.putInt("setColdCutsSize", size);
        editor.commit();
    }

    public int getSaladSize() {
        return preferences.getInt("setSaladSize", 1);
    }

    public void setSaladSize(int size) {
        editor.putInt("setSaladSize", size);
        editor.commit();
    }

    public int getTofuSize() {
        return preferences.getInt("setTofuSize", 1);
    }

    public void setTofuSize(int size) {
        editor.putInt("setTofuSize", size);
        editor.commit();
    }


    public String getSelectedModule() {
        // Selected module. It defaults to "NA".
        return preferences.getString("setSelectedModule", "NA");
    }

    public void setSelectedModule(String module) {
        editor.putString("setSelectedModule", module);
        editor.commit();
    }


    public String getSynchedModuleResponse() {
        // Synched module response. It defaults to "NA".
        return preferences.getString("synchedModuleResponse", "NA");
    }

    public void setSynchedModuleResponse(String module) {
        editor.putString("synchedModuleResponse", module);
        editor.commit();
    }

    // Step service

    public boolean askForStepService() {
        // Defaults to true, so the app asks for the step service until
        // setAskForStepService(false).
        return preferences.getBoolean("setAskStepService", true);
    }

    public void setAskForStepService(boolean status) {

        editor.putBoolean("setAskStepService", status);
        editor.commit();
    }

    public boolean showCaloriesTutrial() {
        // Defaults to true until setshowCaloriesTutrial(false).
        return preferences.getBoolean("showCaloriesTutrial", true);
    }

    public void setshowCaloriesTutrial(boolean status) {

        editor.putBoolean("showCaloriesTutrial", status);
        editor.commit();
    }

    public boolean showExerciseTutrial() {
        // Reads true until the "showExerciseTutrial" key holds a stored value.
        return preferences.getBoolean("showExerciseTutrial", true);
    }



    // is login from signin
    public boolean isFromSignin() {
        return preferences.getBoolean("isFromSignin", false);
    }

    public void setisFromSignin(boolean status, String from) {

        // The from argument only appears in the log.
        MyLogger.println("<<<< set true from : "+from);

        editor.putBoolean("isFromSignin", status);
        editor.commit();
    }


    public boolean getWaterSetting() {
        // Water setting flag. It defaults to false.
        return preferences.getBoolean("getWaterSetting", false);
    }

    public void setWaterSetting(boolean status) {

        editor.putBoolean("getWaterSetting", status);
        editor.commit();
    }



    public boolean isTrialAll() {
        // The three trial flags use separate keys and are written independently, so nothing here
        // stops more than one from being true.
        return preferences.getBoolean("setTrialAll", false);
    }

    public void setTrialAll(boolean trialAll) {

        editor.putBoolean("setTrialAll", trialAll);
        editor.commit();
    }

    public boolean isTrialHalf() {
        return preferences.getBoolean("setTrialHalf", false);
    }

    public void setTrialHalf(boolean trialHalf) {

        editor.putBoolean("setTrialHalf", trialHalf);
        editor.commit();
    }

    public boolean isTrialExpire() {
        return preferences.getBoolean("setTrialExpire", false);
    }

    public void setTrialExpire(boolean trialExpire) {

        editor.putBoolean("setTrialExpire", trialExpire);
        editor.commit();
    }


    public boolean showFirstPremiumPage() {
        // Defaults to true until setshowFirstPremiumPage(false).
        return preferences.getBoolean("showFirstPremiumPage", true);
    }

    public void setshowFirstPremiumPage(boolean status) {

        editor.putBoolean("showFirstPremiumPage", status);
        editor.commit();
    }


    public String getRecipeDayPreference() {
        // Returns "Everything" when no recipe day preference is stored.
        return preferences.getString("setRecipeDayPreference", "Everything");
    }

    public void setRecipeDayPreference(String preference) {
        editor.putString("setRecipeDayPreference", preference);
        editor.commit();
    }

    public boolean isFirstTimeUser() {
        // Defaults to true, like isFirstLaunch, but uses its own key "setFirstTimeUser".
        return preferences.getBoolean("setFirstTimeUser", true);
    }

    public void setFirstTimeUser(boolean status) {

        editor.putBoolean("setFirstTimeUser", status);
        editor.commit();
    }



    // Coupon
    public void setCuponEnabled(int status){
        // The coupon status is an int, not a boolean. It defaults to 0.
        editor.putInt("getCuponEnabled", status);
        editor.commit();
    }
    public int getCuponEnabled(){
        return preferences.getInt("getCuponEnabled", 0);
    }


    public void setChallengeCuponRedeemed(String response){
        editor.putString("getChallengeCuponRedeemed", response);
        editor.commit();
    }
    public String getChallengeCuponRedeemed(){
        // Challenge coupon redeemed. It defaults to "NA".
        return preferences.getString("getChallengeCuponRedeemed", "NA");
    }


    public String getAvatar(){
        // Avatar. It defaults to "NA".
        return preferences.getString("avatar", "NA");
    }
    public void setAvatar(String avatar){
        editor.putString("avatar", avatar);
        editor.commit();
    }
    // Workout level
    public String getWorkoutLevel(){
        // Returns "Beginners" when no workout level is stored.
        return preferences.getString("getWorkoutLevel", "Beginners");
    }
    public void setWorkoutLevel(String level){
        editor.putString("getWorkoutLevel", level);
        editor.commit();
    }


    public boolean isBerryShown() {
        // Each fruit has its own shown flag, defaulting to false.
        return preferences.getBoolean("isBerryShown", false);
    }

    public void setBerryShown(boolean first) {

        editor.putBoolean("isBerryShown", first);
        editor.commit();
    }


    public boolean isBananaShown() {
        return preferences.getBoolean("isBananaShown", false);
    }

    public void setBananaShown(boolean first) {

        editor.putBoolean("isBananaShown", first);
        editor.commit();
    }


    public boolean isAppleShown() {
        return preferences.getBoolean("isAppleShown", false);
    }

    public void setAppleShown(boolean first) {

        editor.putBoolean("isAppleShown", first);
        editor.commit();
    }


    public boolean isPapayaShown() {
        return preferences.getBoolean("isPapayaShown", false);
    }

    public void setPapayaShown(boolean first) {

        editor.putBoolean("isPapayaShown", first);
        editor.commit();
    }

    public boolean isMelonShown() {
        return preferences.getBoolean("isMelonShown", false);
    }

    public void setMelonShown(boolean first) {

        editor.putBoolean("isMelonShown", first);
        editor.commit();
    }

    public boolean isKiwiShown() {
        return preferences.getBoolean("isKiwiShown", false);
    }

    public void setKiwiShown(boolean first) {

        editor.putBoolean("isKiwiShown", first);
        editor.commit();
    }


    public boolean isOrangeShown() {
        return preferences.getBoolean("isOrangeShown", false);
    }

    public void setOrangeShown(boolean first) {

        editor.putBoolean("isOrangeShown", first);
        editor.commit();
    }

    public boolean isMangoShown() {
        return preferences.getBoolean("isMangoShown", false);
    }

    public void setMangoShown(boolean first) {

        editor.putBoolean("isMangoShown", first);
        editor.commit();
    }



    // Last selectedtab on pager for trackers
    public int getTrackerPagerPos(){
        // Last selected tracker tab index. It defaults to 0, the first tab.
        return preferences.getInt("setTrackerPagerPos", 0);
    }
    public void setTrackerPagerPos(int status){
        editor.putInt("setTrackerPagerPos", status);
        editor.commit();
    }

//    isTrackingOn

    public boolean isTrackingOn() {
        // Written by setTrackingOn further down, after the sharing settings.
        return preferences.getBoolean("setTrackingOn", false);
    }

    // Sharing data

    public boolean isFbSharingEnabled(){
        // Each sharing option is a separate flag that defaults to false.
        return preferences.getBoolean("fbSharing", false);
    }
    public void setFbSharingEnabled(boolean status){
        editor.putBoolean("fbSharing", status);
        editor.commit();
    }


    public boolean isTwitterSharingEnabled(){
        return preferences.getBoolean("twitterSharing", false);
    }
    public void setTwitterSharingEnabled(boolean status){
        editor.putBoolean("twitterSharing", status);
        editor.commit();
    }

    public boolean isWhatsappSharingEnabled(){
        return preferences.getBoolean("whatsappSharing", false);
    }
    public void setWhatsappSharingEnabled(boolean status){
        editor.putBoolean("whatsappSharing", status);
        editor.commit();
    }

    public boolean isMevoSharingEnabled(){
        return preferences.getBoolean("mevoSharing", false);
    }
    public void setMevoSharingEnabled(boolean status){
        editor.putBoolean("mevoSharing", status);
        editor.commit();
    }



    public boolean isEmailSharingEnabled(){
        return preferences.getBoolean("emailSharing", false);
    }
    public void setEmailSharingEnabled(boolean status){
        editor.putBoolean("emailSharing", status);
        editor.commit();
    }

    public boolean isMessageSharingEnabled(){
        return preferences.getBoolean("messageSharing", false);
    }
    public void setMessageSharingEnabled(boolean status){
        editor.putBoolean("messageSharing", status);
        editor.commit();
    }

    public void setTrackingOn(boolean status) {

        editor.putBoolean("setTrackingOn", status);
        editor.commit();
    }



    public boolean isTrackingPaused() {
        // Paused flag. It is kept apart from the tracking-on flag.
        return preferences.getBoolean("isTrackingPaused", false);
    }

    public void setTrackingPaused(boolean status) {

        editor.putBoolean("isTrackingPaused", status);
        editor.commit();
    }


    public boolean isMusicShuffle() {
        // Music shuffle flag. It defaults to false.
        return preferences.getBoolean("isMusicShuffle", false);
    }

    public void setMusicShuffle(boolean status) {

        editor.putBoolean("isMusicShuffle", status);
        editor.commit();
    }


    public boolean isMusicOn() {
        // Music on flag. It defaults to false.
        return preferences.getBoolean("isMusicOn", false);
    }

    public void setMusicOn(boolean status) {

        editor.putBoolean("isMusicOn", status);
        editor.commit();
    }


    public boolean isAutoPlayOn() {
        // Auto play flag. It defaults to false.
        return preferences.getBoolean("isAutoPlayOn", false);
    }

    public void setAutoPlayOn(boolean status) {

        editor.putBoolean("isAutoPlayOn", status);
        editor.commit();
    }


    public String getDistanceUnit(){
        // Falls back to the constant AppConstants.UNIT_DISTANCE_KG when no unit is stored.
        return preferences.getString("setDistanceUnit", AppConstants.UNIT_DISTANCE_KG);
    }
    public void setDistanceUnit(String unit){
        editor.putString("setDistanceUnit", unit);
        editor.commit();
    }

    // Get Start time
    public long getStartTime(){
        // The getter logs too, with the same message text as the setter.
        MyLogger.println("set start time == ");
        return preferences.getLong("getStartTime", 0);
    }
    public void setStartTime(long time){
        MyLogger.println("set start time == "+time);
        editor.putLong("getStartTime", time);
        editor.commit();
    }

    public long getLastPausedTime() {
        // The last paused time and the total paused duration are stored separately. Callers keep
        // them consistent with the start time.
        return preferences.getLong("getLastPausedTime", 0);
    }
    public void setLastPausedTime(long time){
        editor.putLong("getLastPausedTime", time);
        editor.commit();
    }

    public long getTotalPausedDuration(){
        return preferences.getLong("getTotalPausedDuration", 0);
    }
    public void setTotalPausedDuration(long time){
        editor.putLong("getTotalPausedDuration", time);
        editor.commit();
    }
    // loast spoke time
    public long getLastSpokeTime() {
        // Last spoke time. It defaults to 0.
        return preferences.getLong("setLastSpokeTime", 0);
    }
    public void setLastSpokeTime(long time){
        editor.putLong("setLastSpokeTime", time);
        editor.commit();

    }

    // music screen shown

    public boolean isMusicScreenShown() {
        // Defaults to true until setMusicScreenShown(false).
        return preferences.getBoolean("setMusicScreenShown", true);
    }

    public void setMusicScreenShown(boolean status) {
        editor.putBoolean("setMusicScreenShown", status);
        editor.commit();
    }

    // fetch the last community fetch time

    public long getCommunityLastAccessTime() {
        // Community last access time. It defaults to 0.
        return preferences.getLong("setCommunityLastAccessTime", 0);
    }
    public void setCommunityLastAccessTime(long time){
        editor.putLong("setCommunityLastAccessTime", time);
        editor.commit();

    }

    // Last configured card set

    public String getDashboardShownCard(){
        // Dashboard shown cards. It defaults to "".
        return preferences.getString("setDashboardShownCard", "");
    }
    public void setDashboardShownCard(String cards){
        editor.putString("setDashboardShownCard", cards);
        editor.commit();

    }


    // settings for config time on dashboard

    public long getDashboardConfigTime() {
        // Dashboard config time. It defaults to 0.
        return preferences.getLong("setDashboardConfigTime", 0);
    }
    public void setDashboardConfigTime(long time){
        editor.putLong("setDashboardConfigTime", time);
        editor.commit();

    }

    public String getMealRecommendedFilter(){
        // Returns null when no recommended filter is stored.
        return preferences.getString("setMealRecommendedFilter", null);
    }
    public void setMealRecommendedFilter(String filter){
        editor.putString("setMealRecommendedFilter", filter);
        editor.commit();
    }


    // my code

    public String getMyCode(){
        // My code. It defaults to "NA".
        return preferences.getString("setMyCode", "NA");
    }
    public void setMyCode(String code){
        editor.putString("setMyCode", code);
        editor.commit();
    }

    // Coins

    public int getTotalCoins(){
        return preferences.getInt("getTotalCoins", 0);
    }
    public void setTotalCoins(int coins){
        // Logs the coin total. It replaces the stored total rather than adding to it.
        MyLogger.println("Set getTotalCoins value == "+coins);
        editor.putInt("getTotalCoins", coins);
        editor.commit();
    }

    public int getDefaultCardIndex(){

        // Default card index is 0, the first card.
        return preferences.getInt("setDefaultCardIndex", 0);
    }

    public void setDefaultCardIndex(int index){

        MyLogger.println("Set setDefaultCardIndex value == "+index);
        editor.putInt("setDefaultCardIndex", index);
        editor.commit();
    }

    public boolean isBandConnectedEver(){
        // Band connected flag. It defaults to false.
        return preferences.getBoolean("setBandConnectedEver", false);
    }
    public void setBandConnectedEver(boolean status){
        editor.putBoolean("setBandConnectedEver", status);
        editor.commit();
    }

    public long getLastAreaFetchedTime(){
        // Last area fetched time. It defaults to 0.
        return preferences.getLong("setLastAreaFetchedTime", 0);

    }
    public void setLastAreaFetchedTime(long time){
        editor.putLong("setLastAreaFetchedTime", time);
        editor.commit();
    }


    public long getLastWeatherNotificationTime(){
        // Last weather notification time. It defaults to 0.
        return preferences.getLong("setLastWeatherNotificationTime", 0);

    }

    public void setLastWeatherNotificationTime(long time){
        editor.putLong("setLastWeatherNotificationTime", time);
        editor.commit();
    }


    public boolean isWeatherNotificationShown(){
        // Weather notification shown flag. It defaults to false.
        return preferences.getBoolean("setWeatherNotificationShown", false);

    }
    public void setWeatherNotificationShown(boolean status){
        editor.putBoolean("setWeatherNotificationShown", status);
        editor.commit();

    }


    public boolean isBandWalkthroughShown(){
        // Band walkthrough shown flag. It defaults to false.
        return preferences.getBoolean("setBandWalkthroughShown", false);

    }
    public void setBandWalkthroughShown(boolean status){
        editor.putBoolean("setBandWalkthroughShown", status);
        editor.commit();

    }


    // Distance tracked during one round
    public String getOneRoundDistanceTracked(){
        // Returns "NA" until a one-round distance string is stored.
        return preferences.getString("OneRoundDistanceTracked", "NA");

    }

    public void setOneRoundDistanceTracked(String value){
        editor.putString("OneRoundDistanceTracked", value);
        editor.commit();

    }


    // total Round
    public int getTotalRound(){
        // Total rounds. It defaults to 0.
        return preferences.getInt("totalround", 0);

    }
    public void setTotalRound(int value){
        editor.putInt("totalround", value);
        editor.commit();

    }


    // Exercise strength
    public void setExerciseStrength(String value){
        // Exercise strength string. getExerciseStrength returns null when unset.
        editor.putString("ExerciseStrength", value);
        editor.commit();
    }


    public String getExerciseStrength(){
        return preferences.getString("ExerciseStrength", null);
    }


    public boolean isStartAppLaunchEnabled(){
        // Key "startapp". It defaults to false.
        return preferences.getBoolean("startapp", false);
    }
    public void setisStartAppLaunchEnabled(boolean val){
        editor.putBoolean("startapp", val);
        editor.commit();

    }


    //isMegoUserSync


    public boolean isMegoUserSync(){
        // Key "isMegoUserSync". It defaults to false.
        return preferences.getBoolean("isMegoUserSync", false);
    }
    public void setisMegoUserSync(boolean val){
        editor.putBoolean("isMegoUserSync", val);
        editor.commit();

    }


    public int getWorkoutPosition(){
        // Key "setworkoutpos". It defaults to 0.
        return preferences.getInt("setworkoutpos", 0);
    }

    public void setWorkoutPosition(int position){
        editor.putInt("setworkoutpos", position);
        editor.commit();

    }

    public float getBurnCaloriesWithoutSteps(){
        // Burned calories without steps. It defaults to 0.0.
        return preferences.getFloat("BurnCaloriesWithoutSteps", 0.0f);
    }

    public void setBurnCaloriesWithoutSteps(float count){
        editor.putFloat("BurnCaloriesWithoutSteps", count);
        editor.commit();
    }

    public String getReminderCount() {
        // Reminder count is a string. It defaults to "".
        return preferences.getString("ReminderCount", "");
    }

    public void setReminderCount(String count) {
        editor.putString("ReminderCount", count);
        // Logs the reminder count before commit.
        MyLogger.println("Filter set is ReminderCount = " + count);
        editor.commit();

    }

    /**
     * The key is "Comment" plus the id, so id "17" uses "Comment17". If serialization throws
     * IOException, only the stack trace is printed and nothing is put, so the earlier stored list
     * stays.
     */
    public void setCommentList(String id, ArrayList<CommentsEntityNew> list){
        try {

            editor.putString("Comment"+ id, ObjectSerializer.serialize(list));
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Runs even after a failed serialize. Since nothing was put, that commit changes nothing.
        editor.commit();
    }
    /**
     * Returns null when deserialization throws IOException or ClassNotFoundException. The
     * unchecked cast assumes the stored object is an ArrayList.
     */
    public ArrayList<CommentsEntityNew> getCommentsList(String id)
    {
        ArrayList<CommentsEntityNew> list = null;
        try {
            // Passes null when the key is absent. The result then depends on
            // ObjectSerializer.deserialize.
            list = (ArrayList<CommentsEntityNew>) ObjectSerializer.deserialize(preferences.getString("Comment"+id,null));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return list;
    }


    // Sets reply list

    public void setReplyList(String id, ArrayList<ReplyEntity> list){
        // Uses the prefix "Reply", so replies and comments with the same id are stored under
        // different keys.
        try {

            editor.putString("Reply"+ id, ObjectSerializer.serialize(list));
        } catch (IOException e) {
            e.printStackTrace();
        }


        editor.commit();
    }
    public ArrayList<ReplyEntity> getReplyList(String id)
    {
        ArrayList<ReplyEntity> list = null;
        try {
            // Same read-and-cast pattern as getCommentsList. It returns null on either caught
            // exception.
            list = (ArrayList<ReplyEntity>) ObjectSerializer.deserialize(preferences.getString("Reply"+id,null));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return list;
    }






    /**
     * All community posts are stored under the single key "CommunityPosts". Each call replaces the
     * whole list.
     */
    public void setCommunityPosts(ArrayList<CommunityForumEntityNew> list){
        try {

            editor.putString("CommunityPosts", ObjectSerializer.serialize(list));
        } catch (IOException e) {
            e.printStackTrace();
        }


        editor.commit();
    }
    public ArrayList<CommunityForumEntityNew> communityPosts()
    {
        ArrayList<CommunityForumEntityNew> list = null;
        try {
            // Passes null when nothing is stored. It returns null on either caught exception.
            list = (ArrayList<CommunityForumEntityNew>) ObjectSerializer.deserialize(preferences.getString("CommunityPosts",null));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return list;
    }


    public int getWaterType() {
        // Water type falls back to 1.
        return preferences.getInt("watertype", 1);
    }

    public void setWaterType(int water) {

        editor.putInt("watertype", water);
        editor.commit();
    }

    public void setAcceloMeterUpdatedTime(String values){
        // Accelerometer value string. getAcceloMeterUpdatedTime returns null when unset.
        editor.putString("AcceloMeter",values);
        editor.commit();
    }

    public String getAcceloMeterUpdatedTime(){
        return  preferences.getString("AcceloMeter",null);

    }

    public void setHeartRate(String values) {
        // Heart rate string. It defaults to "".
        editor.putString("liveHeartValue",values);
        editor.commit();
    }

    public String getHeartRate() {
        return preferences.getString("liveHeartValue","");
    }

    // set bp data
    public void setBpData(String values) {
        // Prints the value to standard output before storing it.
        System.out.println("AppSharedData.setBpData check value>>>>>>>> "+values);
        editor.putString("liveBpValue",values);
        editor.commit();
    }

    public String getBpData() {
        return preferences.getString("liveBpValue","");
    }

    // set previous time
    public void setPreviousTime(String values){
        // Previous time string. It defaults to null.
        editor.putString("Previous",values);
        editor.commit();
    }

    public String getPreviousTime(){
        return preferences.getString("Previous",null);
    }

    public void setDietPlanDetailData(String planId,String json){

        // The planId itself is the key, with no prefix, so it shares the key space with every
        // other setting here.
        editor.putString(planId,json);
        editor.commit();

    }

    public Days getDietPlanDetailData(String planId){
        // Gson returns null when the key is absent. Text that is not valid JSON makes Gson throw,
        // and nothing here catches it.
        return new Gson().fromJson(
                preferences.getString(planId,null)
                , Days.class);
    }


    ////////////// Recipes detail //////////////////////////////////////

    public void setRecipeDetail(String id, String reply) {
        // The key is "RD" plus the id, so id "42" uses "RD42".
        editor.putString("RD" + id,reply);
        editor.commit();
    }
    public RecipeDetailEntity getRecipeDetail(String id){
        // Same Gson behavior as getDietPlanDetailData: null when unset, and an uncaught exception
        // for malformed JSON.
        return new Gson().fromJson(
                preferences.getString("RD" + id,null)
                , RecipeDetailEntity.class);
    }

    public void setRecipesList(ArrayList<RecipieEntity> list){
        try {

            // The whole recipe list goes under "Recipes". A serialize failure leaves the old value
            // in place.
            editor.putString("Recipes", ObjectSerializer.serialize(list));
        } catch (IOException e) {
            e.printStackTrace();
        }


        editor.commit();
    }
    public ArrayList<RecipieEntity> getRecipesList()
    {
        ArrayList<RecipieEntity> list = null;
        try {
            // Returns null when either caught exception occurs.
            list = (ArrayList<RecipieEntity>) ObjectSerializer.deserialize(preferences.getString("Recipes",null));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return list;
    }



    public void setDietPlanAllData(ArrayList<DietPlanModel> list){
        try {
            if(list==null) {
                // putString with a null value removes the key, so passing a null list clears the
                // stored plans.
                editor.putString("DietPlanAll", null);
            }else {
                editor.putString("DietPlanAll", ObjectSerializer.serialize(list));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.commit();
    }
    public ArrayList<DietPlanModel> getDietPlanAllList()
    {
        ArrayList<DietPlanModel> list = null;
        try {
            // Falls back to "" rather than null, unlike the other list getters here.
            list = (ArrayList<DietPlanModel>) ObjectSerializer.deserialize(preferences.getString("DietPlanAll",""));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return list;
    }
    public void setDietPlanOwnData(ArrayList<DietPlanModel> list){
        try {
            if(list==null) {
                // A null list removes "DietPlanOwn", the same way as setDietPlanAllData.
                editor.putString("DietPlanOwn", null);
            }else {
                editor.putString("DietPlanOwn", ObjectSerializer.serialize(list));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.commit();
    }




    public ArrayList<DietPlanModel> getDietPlanOwnList()
    {
        ArrayList<DietPlanModel> list = null;
        try {
            // Also falls back to "". It returns null on either caught exception.
            list = (ArrayList<DietPlanModel>) ObjectSerializer.deserialize(preferences.getString("DietPlanOwn",""));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return list;
    }




    /**
     * Parses the string stored by setBoxIDStatus as a JSON array and maps each element to a
     * PurchaseItem with Gson. It returns the first item whose purchaseStatus equals "1", ignoring
     * case. If the second of three items matches, the loop stops there. Otherwise it returns null.
     */
    public PurchaseItem getBoxIDStatus() {
        String status = preferences.getString("setBoxIDStatus", "NA");
        PurchaseItem boxIDEntity = null;
        MyLogger.println("Values of boxid are = "+status);
        try {
            // The "NA" fallback is not a JSON array, so JSONArray throws. The catch below then
            // returns null.
            JSONArray array = new JSONArray(status);

            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object1 = array.getJSONObject(i);

                boxIDEntity = gson.fromJson(object1.toString(), PurchaseItem.class);

                // A null purchaseStatus throws here, and the broad catch turns that into a null
                // result as well.
                if(boxIDEntity.purchaseStatus.equalsIgnoreCase("1")){
                    MyLogger.println("<<<<< premium 0000 : "+boxIDEntity.inappID);

                    break;
                }
                else {
                    // Resets the result on each mismatch, so a fully scanned array with no match
                    // ends with null.
                    boxIDEntity = null;
                }


            } // End of loop
        } catch (Exception e) {

            MyLogger.println("<<<<< premium exception : "+e);
            // Any failure while parsing or matching yields null, never a partial result.
            boxIDEntity = null;

        }
        return boxIDEntity;
    }




    /**
     * Stores one LongSitApp object under "LongListData", not a list. A serialize failure keeps the
     * old value.
     */
    public void setLongSitdata(LongSitApp list){
        try {

            editor.putString("LongListData", ObjectSerializer.serialize(list));
        } catch (IOException e) {
            e.printStackTrace();
        }


        editor.commit();
    }
    public LongSitApp getLongSitdata()
    {
        LongSitApp list = null;
        try {
            // Returns null if either caught exception occurs. The cast expects a LongSitApp.
            list = (LongSitApp) ObjectSerializer.deserialize(preferences.getString("LongListData",null));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return list;
    }



    // phone numner
    public void setPhoneNumber(String phoneNumber) {
        // Key "PhoneNumber". This is separate from the "phone" key of setRegisteredNumber.
        editor.putString("PhoneNumber", phoneNumber);
        editor.commit();
    }

    public String getPhoneNumber(){
        // Returns "NA" when no phone number is stored.
        return preferences.getString("PhoneNumber", "NA");
    }
}

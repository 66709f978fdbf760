/*
 * Stores the app's settings and cached values in one private SharedPreferences file, reached
 * through a lazily created singleton that binds to the application context on the first
 * getInstance call. Most setters open a fresh editor and commit synchronously, while the alarm
 * methods use apply instead. Sports are kept as one serialized Sport string per type under a
 * "sport_type:" prefix, plus a separate counter. Alarms are strings under numbered alarm_detail
 * keys, and the alarm counter bounds the highest index read back. Boolean getters differ in their
 * defaults, so one key can read true or false depending on which getter is used.
 */
package com.dravavik.bledemo.dravavik;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravavik.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppPreference {
    public static String TEST="test";
    private static AppPreference appPreference;
    private final static String APP_PEFERENCE = "app_perference";
    /**
     * Assigned together with the singleton on the first getInstance call; every method other than
     * getInstance dereferences it, so getInstance must run first.
     */
    private static SharedPreferences sharedPreferences;
    private final String ALARM_COUNT="alarm_count";
    private final String ALARM_DETAIL= "alarm_detail";
    private final String DEVICE_DETAILS="device_details";
    private final String DEVICE_GOAL="device_goals";
    /**
     * Prefix joined with an int sport type, so type 128 gives the key "sport_type:128".
     */
    private final String SPORT_TYPE="sport_type:";
    private final String SPORT_COUNT="sport_count";
    private final String ALL_NOTIFICATION="all_notifications";
    private final String SEDENTARY_SET="sedentary_set";
    private final String TODAYS_CALORIES="todays_calorie";
    private final String TODAYS_STEPS="todays_steps";
    private final String TODAYS_DISTANCE="todays_distance";
    private final String CALL="call";
    private final String LAST_SYNC_DISTANCE="todays_distance";
    private final String LAST_IS_UPGRADECALLED="isupgradecalled";
    private AppPreference() {

    }

    /**
     * The application context is used so the singleton holds no Activity; the context passed on
     * any later call is ignored.
     */
    public static AppPreference getInstance(Context context) {
        if (appPreference == null) {
            appPreference = new AppPreference();
            sharedPreferences = context.getApplicationContext().getSharedPreferences(APP_PEFERENCE, 0);
        }
        return appPreference;
    }


    /**
     * Each call returns a new editor, so writes from separate methods are committed independently
     * of one another.
     */
    private SharedPreferences.Editor getEditor() {
        return sharedPreferences.edit();
    }

    public void setNotificationSettings(String key, boolean value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void setIsUpgradable(boolean isUpgradable) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(LAST_IS_UPGRADECALLED, isUpgradable);
        editor.commit();
    }

    public boolean getIsUpgradable() {
        return sharedPreferences.getBoolean(LAST_IS_UPGRADECALLED, false);
    }

    public void clearPrefrences(){
        SharedPreferences.Editor editor = getEditor();
        editor.clear().commit();
    }

    /**
     * Unset keys read as true here, while getNotificationAccess_ reads the same unset key as
     * false.
     */
    public boolean getNotificationAccess(String key) {
        return sharedPreferences.getBoolean(key, true);

    }
    public boolean getNotificationAccess_(String key) {
        return sharedPreferences.getBoolean(key, false);

    }
    public void setDeviceSettings(String key, boolean value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key,value);
        editor.commit();
    }
    /**
     * Stored under the literal key "lasttimne"; the getter returns "none" until this has been
     * called once.
     */
    public void setLastTroubleFrontScreen(String lasttimne){
        System.out.println("in trouble shoot screen "+lasttimne);
        Utility.writeLogs("Setting millis for Trouble SHoot screen "+lasttimne);
        SharedPreferences.Editor editor= getEditor();
        editor.putString("lasttimne",lasttimne);
        editor.commit();
    }
    public String getLastTroubleFrontScreen(){
        return sharedPreferences.getString("lasttimne","none");
    }
    public void setTodaysCalories(String todaysCalories){
        SharedPreferences.Editor editor = getEditor();
        editor.putString(TODAYS_CALORIES,todaysCalories);
        editor.commit();
    }

    /**
     * Reads true until updateResetSettingKey stores false; clearPrefrences removes the key, so it
     * reads true again afterwards.
     */
    public boolean getResetSettingRequired(){
        return sharedPreferences.getBoolean("resetkey",true);
    }
    public void updateResetSettingKey(){
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("resetkey",false);
        editor.commit();
    }
    /**
     * Today's totals are kept as strings and read as "0" when never set.
     */
    public String getTodaysCalories(){
        return sharedPreferences.getString(TODAYS_CALORIES,"0");
    }
    public void setTodaysSteps(String todaysSteps){
        SharedPreferences.Editor editor = getEditor();
        editor.putString(TODAYS_STEPS,todaysSteps);
        editor.commit();
    }
    public String getTodaysSteps(){
        return sharedPreferences.getString(TODAYS_STEPS,"0");
    }
    public void setTodaysDistance(String distance){
        SharedPreferences.Editor editor = getEditor();
        editor.putString(TODAYS_DISTANCE,distance);
        editor.commit();
    }
    public String getTodaysDistance(){
        return sharedPreferences.getString(TODAYS_DISTANCE,"0");
    }

    /**
     * A new type raises SPORT_COUNT by one and stores the sport's toString, while an existing type
     * keeps the count and has its stored string replaced by the incoming sport's toString. Both
     * writes sit in the same editor until commit, so the count printed just after is still the old
     * value.
     */
    public void setSportGoal(Sport sports) {
        System.out.println("<<<checking AppPreference.setSportGoal "+sports.sportName+" "+sports.sportGoal
                +" "+sports.sportType);
        SharedPreferences.Editor editor = getEditor();
        if(!isSportExist(sports.sportType)){
            editor.putInt(SPORT_COUNT,(getTotalSportCount()+1));
            editor.putString(SPORT_TYPE+sports.sportType,sports.toString());
            System.out.println("<<<checking AppPreference.setSportGoal new Sport "+getTotalSportCount() );
        }else {
            String json=sharedPreferences.getString(SPORT_TYPE+sports.sportType,"");
            System.out.println("<<<checking AppPreference.setSportGoal Sport exist1 "+getTotalSportCount() +" "+json );
            Sport sport1=new Sport();
            sport1.parse(json);
            System.out.println("<<<checking AppPreference.setSportGoal Sport exist2 "+sport1.toString());
            sport1.sportGoal = sports.sportGoal;
            System.out.println("<<<checking AppPreference.setSportGoal Sport exist3 "+sports.toString() );

            editor.putString(SPORT_TYPE+sports.sportType,sports.toString());
        }
        editor.commit();

    }
    /**
     * Only the per-type string is removed; the editor is committed even when no entry existed.
     */
    public void deleteSportGoal(Sport sports) {
        System.out.println("<<<checking AppPreference.setSportGoal delete 0000 : " +" "+sports.sportName+" : "
                +sports.sportGoal+" : "+sports.sportType+" : "+getTotalSportCount());
        SharedPreferences.Editor editor = getEditor();
        if(isSportExist(sports.sportType)){
            editor.remove(SPORT_TYPE+sports.sportType);
            System.out.println("<<<checking AppPreference.setSportGoal new Sport "+getTotalSportCount() );
        }
        editor.commit();

    }

    private boolean isSportExistWhole(Sport sports){
        String json=sharedPreferences.getString(SPORT_TYPE+sports.sportType,"");
        return !json.equals("");
    }
    /**
     * A sport counts as present when its stored string is non-empty; a missing key reads as "" and
     * so counts as absent.
     */
    private boolean isSportExist(int type) {

        String json=sharedPreferences.getString(SPORT_TYPE+type,"");
        return !json.equals("");

    }
    public int getTotalSportCount() {
        return sharedPreferences.getInt(SPORT_COUNT,0);
    }
    /**
     * Walks the types in getSupportedList order and parses each stored string into a new Sport, so
     * a stored type outside that list is never returned.
     */
    public List<Sport> getTotalSports() {
        List<Sport> sportList=new ArrayList<>();
        List<Integer> supportedSports=getSupportedList();
        for (int i = 0; i < supportedSports.size(); i++) {
            if(isSportExist(supportedSports.get(i))){
                String json=sharedPreferences.getString(SPORT_TYPE+supportedSports.get(i),"");
                System.out.println("<<<checking AppPreference.getTotalSports found =======getTotalSports==="
                        +supportedSports.get(i)+" "+json);
                Sport sports=new Sport();
                sports.parse(json);
                sportList.add(sports);
            }
        }

        return sportList;
    }
    /**
     * Builds a fresh list on each call: types 1 to 5, then 128 to 145, which is 23 types in all.
     */
    public List<Integer> getSupportedList() {
        List<Integer> intList=new ArrayList<>();
        intList.add(1);
        intList.add(2);
        intList.add(3);
        intList.add(4);
        intList.add(5);

        intList.add(128);
        intList.add(129);
        intList.add(130);
        intList.add(131);
        intList.add(132);
        intList.add(133);
        intList.add(134);
        intList.add(135);
        intList.add(136);
        intList.add(137);
        intList.add(138);
        intList.add(139);
        intList.add(140);
        intList.add(141);
        intList.add(142);
        intList.add(143);
        intList.add(144);
        intList.add(145);
        return intList;
    }

    public void setGoals(int steps) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(DEVICE_GOAL,steps);
        editor.commit();
    }

    public void setSedentarySet(boolean isSet) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(SEDENTARY_SET,isSet);
        editor.commit();
    }

    public boolean getSedentarySet() {
        return sharedPreferences.getBoolean(SEDENTARY_SET, false);
    }
    /**
     * Reads 100 when no goal has been stored.
     */
    public int getGoals() {
        return sharedPreferences.getInt(DEVICE_GOAL,100);
    }
    public void setAntiLock(String key ,boolean value){
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key, value);
        editor.commit();

    }

    public boolean getAntiLock(String key){
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Reads 1 when no alarm id has been handed out yet.
     */
    public int getAlarmCount(){
        return sharedPreferences.getInt(ALARM_COUNT,1);
    }
    /**
     * Hands out ids 2 through 7 in turn and then -1. For example, a stored count of 1 returns 2, a
     * count of 6 returns 7, and a count of 7 returns -1 without writing anything.
     */
    public int getNewAlarmId(){
        int count=sharedPreferences.getInt(ALARM_COUNT,1);
        if(count<7){

            // apply updates the in-memory map at once, so the read that follows already sees
            // count+1 even though the disk write happens later.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(ALARM_COUNT, count+1);
            editor .apply();
            count= sharedPreferences.getInt(ALARM_COUNT,1);
            return count;

        }else {
            return -1;
        }
    }
    public void setAlarmDetail(int alarmId,String AlarmData){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ALARM_DETAIL+alarmId, AlarmData);
        editor .apply();
    }
    public String getAlarmDetail(int alarmId){
        return sharedPreferences.getString(ALARM_DETAIL+alarmId,"");
    }
    /**
     * Reads every id from 0 up to and including the alarm count. With a count of 3 it checks ids
     * 0, 1, 2 and 3 and keeps only the non-empty details, in id order.
     */
    public ArrayList<String> getAlarms(){
        ArrayList<String> alarmList = new ArrayList<>();
        System.out.println("<<<< arralist alarm get alarm 0000  " + getAlarmCount());
        for(int l=0;l<=getAlarmCount();l++) {
            System.out.println("<<<< arralist alarm get alarm 1111 : " + l+ " : " + getAlarmDetail(l));
            // getAlarmDetail returns "" for an unset id, so the empty check is what drops ids that
            // have no alarm.
            if(getAlarmDetail(l)!= null) {
                if(!getAlarmDetail(l).equalsIgnoreCase("")){
                    alarmList.add(getAlarmDetail(l));
                }
            }
        }
        return alarmList;
    }
    public void setShowAllNotification(boolean allNotification){
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(ALL_NOTIFICATION, allNotification);
        editor.commit();
    }
    public boolean getShowAllNotification(){
        return sharedPreferences.getBoolean(ALL_NOTIFICATION,false);
    }

    public void setReminderSettings(String key, boolean value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key, value);
        editor.commit();

    }
    /**
     * Unlike getAntiLock and getBoolean, unset reminder keys read as true.
     */
    public boolean getReminderAccess(String key) {
        return sharedPreferences.getBoolean(key, true);

    }

    /**
     * Reads 0 when the prompt value has never been stored.
     */
    public int getBatteryPromptShow() {
        return sharedPreferences.getInt("showBattryPrompt", 0);
    }
    public void setBatteryPromptShow(int value) {
        sharedPreferences.edit().putInt("showBattryPrompt", value).commit();
    }

    public Boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }
    public void setBoolean(String key, boolean isReadyToChange) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key, isReadyToChange);
        editor.commit();

    }




    /**
     * An unset key returns the current time, so callers see "now" until setCalTime stores a value.
     */
    public long getCalTime() {
        return sharedPreferences.getLong(this.TEST, Calendar.getInstance().getTimeInMillis());
    }

    public void setCalTime(long value) {
        sharedPreferences.edit().putLong(this.TEST, value).commit();
    }

    public long getLastNotifiedTime() {
        return sharedPreferences.getLong(AppConstants.LAST_GIFT_NOTIFIED, 0);
    }

    /**
     * Stamps the current time; the getter returns 0 until this has been called once.
     */
    public void setLastNotifiedTime() {

        sharedPreferences.edit().putLong(AppConstants.LAST_GIFT_NOTIFIED, Calendar.getInstance().getTimeInMillis()).commit();
    }

}

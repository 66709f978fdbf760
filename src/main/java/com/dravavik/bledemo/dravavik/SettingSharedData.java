/*
 * Keeps the app's settings and user-entered values in the default SharedPreferences of the given
 * Context, one key per value. The constructor opens the preferences and one Editor that all
 * setters share. Each getter reads its key with a fixed default, and each setter puts one value
 * then commits at once. Each getter and setter pair must use the same key string, and several keys
 * do not match their method names, so a key must be read from the code, not guessed from the name.
 */
package com.dravavik.bledemo.dravavik;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingSharedData {
	Context context;
	SharedPreferences preferences;
	/**
	 * One Editor made in the constructor and reused by every setter; since each setter commits
	 * right after its put, no change is left pending between calls.
	 */
	SharedPreferences.Editor editor;


	public SettingSharedData(Context context)

	{
		// If getting the preferences or the editor throws, the exception is only logged, so a
		// field not yet assigned stays null for the later getters and setters.
		try {
			this.context=context;
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
			editor= preferences.edit();
		}
		catch (Exception e)
		{
			MyLogger.println("Error on app sharedata == "+e.getMessage());
		}

	}





	/**
	 * With nothing stored this returns 1250; it is a separate key and is not computed from glasses
	 * times glass size.
	 */
	public int getWaterGoal() {
	return preferences.getInt("setWaterGoal", 1250);
}
	/**
	 * Logs the value and the context, then commits synchronously, so the write reaches storage
	 * before the method returns; the boolean result of commit is not checked.
	 */
	public void setWaterGoal(int i) {
		MyLogger.println("setWaterGoal ======= "+i+"==="
				+context);
		editor.putInt("setWaterGoal", i);
		editor.commit();
	}


	/**
	 * Defaults are unrelated to each other: 3 green glasses of 150 make 450, while this default
	 * goal is 600.
	 */
	public int getGreenGoal()
	{
		return preferences.getInt("setGreenGoal", 600);
	}
	public void setGreenGoal(int i) {
		editor.putInt("setGreenGoal", i);
		editor.commit();
	}
	public int getWaterVol()
	{
		return preferences.getInt("setWaterVol", 0);
	}
	public void setWaterVol(int i) {
		editor.putInt("setWaterVol", i);
		editor.commit();
	}

	public int getGreenTeaVol()
	{
		return preferences.getInt("setGreenTeaVol", 0);
	}
	public void setGreenTeaVol(int i) {
		editor.putInt("setGreenTeaVol", i);
		editor.commit();
	}
	/**
	 * Water defaults follow the same pattern: 8 glasses of 250 make 2000, not the 1250 default
	 * goal, and setting glasses or size here never updates the goal.
	 */
	public int getWaterGlasses()
	{
		return preferences.getInt("setWaterGlasses", 8);
	}
	public void setWaterGlasses(int i) {
		editor.putInt("setWaterGlasses", i);
		editor.commit();
	}
	public int getGreenGlasses()
	{
		return preferences.getInt("setGreenGlasses", 3);

	}
	public void setGreenGlasses(int i) {
		editor.putInt("setGreenGlasses", i);
		editor.commit();
	}

	public int getWaterGlassSize()
	{
		return preferences.getInt("setWaterGlassSize", 250);
	}
	public void setWaterGlassSize(int i) {
		editor.putInt("setWaterGlassSize", i);
		editor.commit();
	}

	public int getGreenGlassSize()
	{ return preferences.getInt("setGreenGlassSize", 150);

	}
	public void setGreenGlassSize(int i) {
		editor.putInt("setGreenGlassSize", i);
		editor.commit();
	}
	/**
	 * Steps and bands goals use their own keys but share the default of 10000.
	 */
	public int getStepsGoal() {

		return preferences.getInt("setStepsGoal", 10000);
	}
	public void setStepsGoal(int i) {
		editor.putInt("setStepsGoal", i);
		editor.commit();
	}
	public int getBandsGoal() {

		return preferences.getInt("setBandsGoal", 10000);
	}
	public void setBandsGoal(int i) {
		editor.putInt("setBandsGoal", i);
		editor.commit();
	}
	/**
	 * Boolean flags either default to true (push, challenge card, suggestion prompt) or false
	 * (check-in, weather), so an unset key turns a feature on or off depending on the getter.
	 */
	public boolean isPushEnabled() {
		return preferences.getBoolean("setPushEnabled", true);
	}
	public void setPushEnabled(boolean i) {
		editor.putBoolean("setPushEnabled", i);
		editor.commit();
	}
	/**
	 * The stored key is setChallengeCardDiary, not a name built from the getter, so the setter
	 * below and this getter must keep that exact string.
	 */
	public boolean showChallengeCardDiary() {
		return preferences.getBoolean("setChallengeCardDiary", true);
	}
	public void setShowChallengeCardDiary(boolean showChallengeCardDiary) {
		editor.putBoolean("setChallengeCardDiary", showChallengeCardDiary);
		editor.commit();
	}
	public boolean isSuggestionPromptEnabled() {
		return preferences.getBoolean("setSuggestionPromptEnabled", true);
	}
	public void setSuggestionPromptEnabled(boolean i) {
		editor.putBoolean("setSuggestionPromptEnabled", i);
		editor.commit();
	}
	public boolean isCheckInEnabled() {
		return preferences.getBoolean("setCheckInEnabled",false);
	}
	public void setCheckInEnabled(boolean i) {
		editor.putBoolean("setCheckInEnabled", i);
		editor.commit();
	}
	public boolean isWeatherNotificationEnabled() {
		return preferences.getBoolean("setWeatherNotificationEnabled",false);
	}

	public void setWeatherNotificationEnabled(boolean i) {
		editor.putBoolean("setWeatherNotificationEnabled", i);
		editor.commit();
	}
	/**
	 * As with the other getters, if a value of another type was stored under this key,
	 * SharedPreferences throws ClassCastException rather than returning the default.
	 */
	public boolean isAnonymous() {
		return preferences.getBoolean("isAnonymous", false);
	}

	public void setIsAnonymous(boolean i) {
		editor.putBoolean("isAnonymous", i);
		editor.commit();
	}

	/**
	 * Returns 0 until a time has been stored, so callers can read 0 as never shown; the unit of
	 * the stored long is whatever the caller passes in.
	 */
	public long lastTimeForReferalDialog() {
		return preferences.getLong("lastTimeForReferalDialog", 0);
	}

	public void setlastTimeForReferalDialog(long i) {
		editor.putLong("lastTimeForReferalDialog", i);
		editor.commit();
	}
	/**
	 * Stored as one opaque string; nothing here parses or checks its format, and the default is
	 * the empty string.
	 */
	public String getSedentaryData()
	{
		return preferences.getString("SedentaryData","");
	}
	public void setSedentaryData(String i) {
		editor.putString("SedentaryData", i);
		editor.commit();
	}

	/**
	 * Each body measurement is kept as two independent strings, a value and a unit, with
	 * empty-string defaults; setting one never changes the other.
	 */
	public String getWaistValue()
	{
		return preferences.getString("WaistValue","");
	}
	public void setWaistValue(String i) {
		editor.putString("WaistValue", i);
		editor.commit();
	}

	public String getWaistUnit()
	{
		return preferences.getString("WaistUnit","");
	}
	public void setWaistUnit(String i) {
		editor.putString("WaistUnit", i);
		editor.commit();
	}

	public String getChestValue()
	{
		return preferences.getString("ChestValue","");
	}
	public void setChestValue(String i) {
		editor.putString("ChestValue", i);
		editor.commit();
	}

	public String getChestUnit()
	{
		return preferences.getString("ChestUnit","");
	}
	public void setChestUnit(String i) {
		editor.putString("ChestUnit", i);
		editor.commit();
	}

	public String getArmsValue()
	{
		return preferences.getString("ArmsValue","");
	}
	public void setArmsValue(String i) {
		editor.putString("ArmsValue", i);
		editor.commit();
	}

	public String getArmsUnit()
	{
		return preferences.getString("ArmsUnit","");
	}
	public void setArmsUnit(String i) {
		editor.putString("ArmsUnit", i);
		editor.commit();
	}
	public String getForeArmsValue()
	{
		return preferences.getString("ForeArmsValue","");
	}
	public void setForeArmsValue(String i) {
		editor.putString("ForeArmsValue", i);
		editor.commit();
	}

	public String getForeArmsUnit()
	{
		return preferences.getString("ForeArmsUnit","");
	}
	public void setForeArmsUnit(String i) {
		editor.putString("ForeArmsUnit", i);
		editor.commit();
	}
	public String getThighValue()
	{
		return preferences.getString("ThighValue","");
	}
	public void setThighValue(String i) {
		editor.putString("ThighValue", i);
		editor.commit();
	}

	public String getThighUnit()
	{
		return preferences.getString("ThighUnit","");
	}
	public void setThighUnit(String i) {
		editor.putString("ThighUnit", i);
		editor.commit();
	}
	public String getshoulderValue()
	{
		return preferences.getString("shoulderValue","");
	}
	public void setshoulderValue(String i) {
		editor.putString("shoulderValue", i);
		editor.commit();
	}

	public String getshoulderUnit()
	{
		return preferences.getString("shoulderUnit","");
	}
	public void setshoulderUnit(String i) {
		editor.putString("shoulderUnit", i);
		editor.commit();
	}

	public String getCalvesValue()
	{
		return preferences.getString("CalvesValue","");
	}
	public void setCalvesValue(String i) {
		editor.putString("CalvesValue", i);
		editor.commit();
	}

	public String getCalvesUnit()
	{
		return preferences.getString("CalvesUnit","");
	}
	public void setCalvesUnit(String i) {
		editor.putString("CalvesUnit", i);
		editor.commit();
	}
	/**
	 * Defaults to the literal NA rather than empty or null, so callers test for that text to tell
	 * an unset response.
	 */
	public String getStatsResponse()
	{
		return preferences.getString("StatsResponse","NA");
	}
	public void setStatsResponse(String i) {
		editor.putString("StatsResponse", i);
		editor.commit();
	}
	/**
	 * Defaults to -1 so an unset budget can be told apart from a stored budget of 0.
	 */
	public int getCaloriesBudget()
	{
		return preferences.getInt("setCaloriesBudget", -1);
	}
	public void setCaloriesBudget(int i) {
		editor.putInt("setCaloriesBudget", i);
		editor.commit();
	}

	/**
	 * Defaults to true, so a fresh install reports first time until setFirstTime(false) is
	 * committed.
	 */
	public boolean isFirstTime() {
		return preferences.getBoolean("isFirstTime", true);
	}

	public void setFirstTime(boolean i) {
		editor.putBoolean("isFirstTime", i);
		editor.commit();
	}

	/**
	 * Coffee defaults also differ: 2 cups of 150 make 300 against this default goal of 600.
	 */
	public  int getcoffeeGoal()

	{
		return preferences.getInt("setcoffeeGoal", 600);
	}
	public  void setcoffeeGoal(int value)
	{
		editor.putInt("setcoffeeGoal", value);
		editor.commit();
	}

	public int getcoffeeVol()
	{
		return preferences.getInt("setcoffeeVol", 0);
	}
	public void setcoffeeVol(int i) {
		editor.putInt("setcoffeeVol", i);
		editor.commit();
	}
	/**
	 * The setter for this key is spelled setcoffeelasses, but both write and read the key
	 * setcoffeeGlasses, so the pair stays consistent.
	 */
	public int getcoffeeGlasses()
	{
		return preferences.getInt("setcoffeeGlasses", 2);
	}
	public void setcoffeelasses(int i) {
		editor.putInt("setcoffeeGlasses", i);
		editor.commit();
	}
	public int getcoffeeGlassSize()
	{
		return preferences.getInt("setcoffeeGlassSize", 150);
	}
	public void setcoffeeGlassSize(int i) {
		editor.putInt("setcoffeeGlassSize", i);
		editor.commit();
	}
	public boolean isSedenryEnable()
	{
		return preferences.getBoolean("SedenryEnable", false);
	}
	public void setSedenryEnable(boolean variable)
	{
		editor.putBoolean("SedenryEnable", variable);
		editor.commit();
	}
	public boolean     isAutoSleepEnable()
	{
		return preferences.getBoolean("AutoSleepEnable", true);
	}
	public void setAutoSleepEnable(boolean variable)
	{
		editor.putBoolean("AutoSleepEnable", variable);
		editor.commit();
	}
	/**
	 * The key is setWaterunit with a lower-case u, and the default unit is the string ml.
	 */
	public String  getWaterUnit()
	{
		return preferences.getString("setWaterunit","ml");
	}
	public void setWaterUnit(String variable)
	{
		editor.putString("setWaterunit", variable);
		editor.commit();
	}

	public boolean isHeartRateEnable()
	{
		return preferences.getBoolean("HeartRateEnable", false);
	}
	public void setHeartRateEnable(boolean variable)
	{
		editor.putBoolean("HeartRateEnable", variable);
		editor.commit();
	}

	public boolean isNotificatioEnable()
	{
		return preferences.getBoolean("NotificatioEnable", false);
	}
	public void setNotificatioEnable(boolean variable)
	{
		editor.putBoolean("NotificatioEnable", variable);
		editor.commit();
	}

	/**
	 * Cycle length defaults to 28 and period length (LengthBPeriod) to 4; nothing here checks that
	 * the values are positive or that one fits inside the other.
	 */
	public int getTotalmenstrual() {
		return preferences.getInt("Totalmenstrual", 28);
	}
	public void setTotalmenstrual(int i) {
		editor.putInt("Totalmenstrual", i);
		editor.commit();
	}
	public int getLengthBPeriod() {
		return preferences.getInt("LengthBPeriod", 4);
	}
	public void setLengthBPeriod(int i) {
		editor.putInt("LengthBPeriod", i);
		editor.commit();
	}

	/**
	 * Dates are stored as plain strings in whatever format callers use; the default is NA here but
	 * null for the next-date keys below.
	 */
	public String getLastPeriodDate()
	{
		return preferences.getString("LastPeriodDate","NA");
	}
	public void setLastPeriodDate(String i) {
		editor.putString("LastPeriodDate", i);
		editor.commit();
	}
	/**
	 * Stored under the key loginperiod, unlike the set-prefixed keys used elsewhere.
	 */
	public boolean getPeriodLogin() {
		return preferences.getBoolean("loginperiod", false);
	}

	public void setPeriodLogin(boolean i) {
		editor.putBoolean("loginperiod", i);
		editor.commit();
	}
	/**
	 * Writes key NextDatee (double e); getNextdateOfperiod returns null until this has been called
	 * once.
	 */
	public void setNextdateOfperiod(String value) {
		editor.putString("NextDatee", value);
		editor.commit();
	}
	public String getNextdateOfperiod() {
		return preferences.getString("NextDatee",null);
	}

	public void setreminderMessage(String value) {
		editor.putString("ReminderMessage",value);
		editor.commit();
	}

	public String getreminderMessage() {
		return preferences.getString("ReminderMessage",null);
	}
	/**
	 * Defaults to 1 when unset; the stored int is taken as given, with no range check.
	 */
	public void setremindMeDay(int days) {
		editor.putInt("RemindMeDay",days);
		editor.commit();
	}
	public int getremindMeDay() {
		return preferences.getInt("RemindMeDay",1);
	}

	/**
	 * The time is a string with default 12:00; the beauty and sleep reminder times below default
	 * to null instead, so callers of those must handle null.
	 */
	public void setremindMeTime(String valueTime) {
		editor.putString("RemindMeTime",valueTime);
		editor.commit();
	}
	public String getremindMeTime() {
		return preferences.getString("RemindMeTime","12:00");
	}

	/**
	 * Stored under key remindMe; the default false keeps this reminder off until set.
	 */
	public void setReminderForuser(boolean isReminder) {
		editor.putBoolean("remindMe",isReminder);
		editor.commit();
	}
	public boolean getReminderForuser() {
		return preferences.getBoolean("remindMe",false);
	}

	/**
	 * Beauty, sleep and ovulation reminders each keep their own time string and on/off flag under
	 * separate keys, so enabling one leaves the others unchanged.
	 */
	public void setBeautyremindMeTime(String valueTime) {
		editor.putString("RemindbeautyTime",valueTime);
		editor.commit();
	}
	public String getBeautyremindMeTime() {
		return preferences.getString("RemindbeautyTime",null);
	}

	public void setReminderBeauty(boolean isReminder) {
		editor.putBoolean("remindBeauty",isReminder);
		editor.commit();
	}
	public boolean getReminderBeauty() {
		return preferences.getBoolean("remindBeauty",false);
	}
	public void setsleepremindMeTime(String valueTime) {
		editor.putString("RemindsleepTime",valueTime);
		editor.commit();
	}
	public String getsleepremindMeTime() {
		return preferences.getString("RemindsleepTime",null);
	}

	public void setRemindersleep(boolean isReminder) {
		editor.putBoolean("remindsleep",isReminder);
		editor.commit();
	}
	public boolean getRemindersleep() {
		return preferences.getBoolean("remindsleep",false);
	}
	/**
	 * The ovulation time defaults to 12:00 like the period reminder, while the ovulation message,
	 * next date and end date default to null.
	 */
	public void setOvulationremindMeTime(String valueTime) {
		editor.putString("RemindOvulationTime",valueTime);
		editor.commit();
	}
	public String getOvulationremindMeTime() {
		return preferences.getString("RemindOvulationTime","12:00");
	}
	public void setReminderOvulation(boolean isReminder) {
		editor.putBoolean("remindOvulation",isReminder);
		editor.commit();
	}
	public boolean getReminderOvulation() {
		return preferences.getBoolean("remindOvulation",false);
	}
	public void setreminderMessageOvulation(String value) {
		editor.putString("ReminderMessageOvulation",value);
		editor.commit();
	}

	public String getreminderMessageOvulation() {
		return preferences.getString("ReminderMessageOvulation",null);
	}
	public void setremindMeDayOvulation(int days) {
		editor.putInt("RemindMeDayOvulation",days);
		editor.commit();
	}
	public int getremindMeDayOvulation() {
		return preferences.getInt("RemindMeDayOvulation",1);
	}
	/**
	 * Next and end ovulation dates are separate string keys; nothing here checks that the end
	 * falls after the start.
	 */
	public void setNextdateofOvulation(String value) {
		editor.putString("NextDateeOvulation",value);
		editor.commit();
	}
	public String getNextdateOfOvulation() {
		return preferences.getString("NextDateeOvulation",null);
	}
	public void setEnddateofOvulation(String value) {
		editor.putString("EnddateofOvulation",value);
		editor.commit();
	}
	public String getEnddateofOvulation() {
		return preferences.getString("EnddateofOvulation",null);
	}
	public void setBeautyMessageDesc(String value) {
		editor.putString("BeautyMessageDesc",value);
		editor.commit();
	}
	public String getBeautyMessageDesc() {
		return preferences.getString("BeautyMessageDesc",null);
	}
	public void setsleepMessageDesc(String value) {
		editor.putString("SleepMessageDesc",value);
		editor.commit();
	}
	/**
	 * Unlike the beauty description, which defaults to null, this getter falls back to the text
	 * Sleep Time.
	 */
	public String getsleepMessageDesc() {
		return preferences.getString("SleepMessageDesc","Sleep Time");
	}
	/**
	 * Stored under gettrackperiod, a key that starts with get although it is written here.
	 */
	public void settrackprag(boolean isTracking)
	{
		editor.putBoolean("gettrackperiod", isTracking);
		editor.commit();
	}
	public boolean gettrackprag() {
		return preferences.getBoolean("gettrackperiod",false);
	}
	/**
	 * The reminder and log times are longs with default 0, so 0 means not yet stored; units and
	 * meaning come from callers.
	 */
	public void setBeautyReTime(long value) {
		editor.putLong("BeautyReTime",value);
		editor.commit();
	}
	public long getBeautyReTime() {
		return preferences.getLong("BeautyReTime",0);
	}
	public void setSleepReTime(long value) {
		editor.putLong("SleepReTime",value);
		editor.commit();
	}
	public long getSleepReTime() {
		return preferences.getLong("SleepReTime",0);
	}
	public void setOvulationReTime(long value) {
		editor.putLong("OvulationReTime",value);
		editor.commit();
	}
	public long getOvulationReTime() {
		return preferences.getLong("OvulationReTime",0);
	}
	public void setTrackReTime(long value) {
		editor.putLong("TrackReTime",value);
		editor.commit();
	}
	public long getTrackReTime() {
		return preferences.getLong("TrackReTime",0);
	}
	public void setLogPeriodCurrentTime(long value) {
		editor.putLong("LogPeriodCurrentTime",value);
		editor.commit();
	}
	public long getLogPeriodCurrentTime() {
		return preferences.getLong("LogPeriodCurrentTime",0);
	}

	/**
	 * Defaults to false, the opposite of isFirstTime, so a fresh install reads as not registered.
	 */
	public boolean isAppRegisterFirst() {
		return preferences.getBoolean("isAppregister",false);
	}

	public void setAppRegisterFirst(boolean isAppRegister) {
		editor.putBoolean("isAppregister",isAppRegister);
		editor.commit();
	}
	/**
	 * Uses key setserverData; the parameter name isAppRegister does not change which key is
	 * written.
	 */
	public void setServerdata(boolean isAppRegister) {
		editor.putBoolean("setserverData",isAppRegister);
		editor.commit();
	}
	public boolean getServerdata() {
		return preferences.getBoolean("setserverData",false);
	}

}

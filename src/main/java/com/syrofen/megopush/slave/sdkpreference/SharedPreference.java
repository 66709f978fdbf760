/*
 * Wraps the app's private shared preferences file with typed getters and setters for the last
 * latitude and longitude, a custom sound name and file path, a location distance, five per-type
 * ids and a first-time flag. One editor is created in the constructor and reused by every setter.
 * Each setter puts a single value and calls commit, which writes synchronously, so the value is on
 * disk before the setter returns. Getters read straight from the preferences and return fixed
 * defaults for keys that were never written.
 */
package com.syrofen.megopush.slave.sdkpreference;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {
    private SharedPreferences preferences;
    private final String LAST_LATITUDE = "lati";
    private final String LAST_LONGITUDE = "longi";
    private final String CUSTOM_SOUND = "sound";
    private final String CUSTOM_SOUND_FILE = "file";
    private final String _id = "_id";

    private final String _id_trial = "_id_trial";
    private final String _id_location = "_id_location";
    private final String _id_automation = "_id_automation";
    private final String _id_event = "_id_event";
    private final String _id_custom = "_id_custom";
    private final String LOCATION_DISTANCE = "loc_distance";
    private final String IS_FIRST_TIME="_is_first_time";
    private final String APP_PREFRENCE = "megopush_preference";
    /**
     * Built from the preferences held at construction; setPreferences does not rebuild it, so
     * after a swap the setters still write to the original file while the getters read the new
     * one.
     */
    private SharedPreferences.Editor editor;

    public SharedPreference(Context context) {
        setPreferences(context.getSharedPreferences(
                APP_PREFRENCE, Context.MODE_PRIVATE));
        // Has to run after setPreferences, because edit() is called on the preferences object just
        // stored.
        editor = getPreferences().edit();
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }


    public String getLastLongitude() {
        // Coordinates are stored as strings; "0" comes back until a value has been saved.
        return getPreferences().getString(LAST_LONGITUDE, "0");
    }

    public void setLastLongitude(String longi) {
        editor.putString(LAST_LONGITUDE, longi);
        editor.commit();
    }

    public void setLastLatitude(String lati) {
        editor.putString(LAST_LATITUDE, lati);
        editor.commit();
    }

    public String getLastLatitude() {
        return getPreferences().getString(LAST_LATITUDE, "0");
    }

    public void setSoundName(String soundName) {
        editor.putString(CUSTOM_SOUND, soundName);
        editor.commit();
    }

    public String getSoundName() {
        // "NA" is returned when no custom sound has been saved; the file path getter uses the same
        // default.
        return getPreferences().getString(CUSTOM_SOUND, "NA");
    }


    public void setSoundFilePath(String soundName) {
        editor.putString(CUSTOM_SOUND_FILE, soundName);
        editor.commit();
    }

    public String getSoundFilePath() {
        return getPreferences().getString(CUSTOM_SOUND_FILE, "NA");
    }


    public void setLocationDistance(int distance) {
        editor.putInt(LOCATION_DISTANCE, distance);
        editor.commit();
    }

    public int getLocationDistance() {
        // Falls back to 10 when no distance has been saved.
        return getPreferences().getInt(LOCATION_DISTANCE, 10);
    }

    /**
     * Each of the five id pairs stores one int under its own key and returns 0 until it is first
     * set.
     */
    public void setTrial_id(int id) {
        editor.putInt(_id_trial, id);
        editor.commit();
    }

    public int getTrial_id() {
        return getPreferences().getInt(_id_trial, 0);
    }

    public void setLocation_id(int id) {
        editor.putInt(_id_location, id);
        editor.commit();
    }

    public int getLocation_id() {
        return getPreferences().getInt(_id_location, 0);
    }

    public void setAutomation_id(int id) {
        editor.putInt(_id_automation, id);
        editor.commit();
    }

    public int getAutomation_id() {
        return getPreferences().getInt(_id_automation, 0);
    }

    public void setEvent_id(int id) {
        editor.putInt(_id_event, id);
        editor.commit();
    }

    public int getEvent_id() {
        return getPreferences().getInt(_id_event, 0);
    }

    public void setCustom_id(int id) {
        editor.putInt(_id_custom, id);
        editor.commit();
    }

    public int getCustom_id() {
        return getPreferences().getInt(_id_custom, 0);
    }
     /**
      * Only ever writes false; no method in this class sets the flag back to true, so once
      * committed it stays false for the life of the stored data.
      */
     public void setFirstTime()
     {
     	System.out.println("152 SharedPreference.getFirstTime  is call setFirstTime ");
     	editor.putBoolean(IS_FIRST_TIME, false);
     	editor.commit();
     	
     }
     public boolean getFirstTime()
     {
    	 System.out.println("152 SharedPreference.getFirstTime  is call getFirstTime ");
       // Returns true on a fresh install and on every call until setFirstTime has committed false.
       return	getPreferences().getBoolean(IS_FIRST_TIME, true);
     }

}

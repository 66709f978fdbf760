/*
 * Serializable holder of sedentary-reminder settings with bean accessors; toString turns it into
 * JSON. No setter checks a range or that weeks holds seven entries.
 */
package com.dravavik.bledemo.bean.banddata.model;

/**
 * Sedentary (long sit) reminder settings: on/off, start and end time, interval in minutes, and the seven weekdays (index 0 = Monday).
 */
public class LongSitApp implements java.io.Serializable {

    private boolean onOff;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * Stored exactly as given, so zero or a negative interval is kept unchecked.
     */
    private int interval;
    /**
     * Held by reference and not copied by either accessor; null until set.
     */
    private boolean[] weeks;

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public boolean[] getWeeks() {
        return weeks;
    }

    public void setWeeks(boolean[] weeks) {
        this.weeks = weeks;
    }

    @Override
    public String toString() {
        // Each call makes a new Gson, which writes every field under its field name, for example
        // {"onOff":true,"startHour":9,...}. Renaming a field changes the stored JSON keys, so text
        // saved under the old name no longer reads back into that field.
        return new com.google.gson.Gson().toJson(this); // stored and read back as JSON (SettingSharedData)
    }
}

package com.dravavik.reminder;

/**
 * Plain holder for one reminder's time, duration, text and repeat setting.
 */
public class Water{
    public long time;

    public int duration;

    public String description;

    public String isrepeat;

    /**
     * Reminder status,i,e; whether started or stopped.
     */

    public boolean isenable;

    /**
     * Title of the reminder
     */
    public String title;
}

/*
 * Public-field holder for a reminder's time, text, repeat value, enabled flag and duration.
 */
package com.dravavik.reminder;

public class Coffee
{

    public long time;
    public String title;
    public String description;
    public String isrepeat;
    public boolean isenable;
    public int duration;
}

/*
 * Public-field record of one reminder: module types, text, time of day, start and end dates,
 * repeat kind, weekday flags, status, per-drink hours, and start and end millis.
 */
package com.dravavik.reminder;

public class ReminderBean {

    public int _id;
    public String userid;
    public int remindermodtype;
    public int remindersubmodtype;
    public String remindertitle;
    public String reminderdescription;
    public int reminderhour;
    public int reminderminute;
    public int reminderstartyear;
    public int reminderstartmonth;
    public int reminderstartday;
    public int reminderendyear;
    public int reminderendmonth;
    public int reminderendday;
    public long starttimemillis;
    public String reminder_isrepeat;
    /**
     * Either "NA" or one character per weekday from Sunday, with '1' marking an active day, as
     * ReminderAlarmManager reads it.
     */
    public String reminderdays;
    public boolean remindrstatus;
    public int waterhours;
    public int greenteahours;
    public int coffeehours;
    public long endtimemillis;

    }

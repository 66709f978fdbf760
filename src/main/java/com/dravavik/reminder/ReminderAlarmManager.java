/*
 * Handles each alarm broadcast in two steps: it first refreshes the start time of the first
 * module-2 reminder, then loads the reminder whose _id equals the alarm id and decides whether it
 * fires today. Daily and weekly reminders pass an optional weekday filter. Other reminders with an
 * end date also need today inside their date range, and those without one act only on their start
 * date and are then cancelled. A reminder that passes goes through HandleTables, which runs a
 * water, green tea or coffee check by module type, saves the reminder and posts a notification
 * when the check succeeds.
 */
package com.dravavik.reminder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.dravavik.bledemo.dravavik.MyLogger;

import java.util.ArrayList;
import java.util.Calendar;

import org.litepal.R;

/**
 * onReceive takes the context and the id ("alarmid") of the reminder whose alarm fired, then
 * checks and raises that reminder.
 */
public class ReminderAlarmManager extends WakefulBroadcastReceiver
{

    public static final String REMINDERACTION = "com.mevo.alarmreminder";
    /**
     * Set on each broadcast by startCheckReminder; HandleTables and the check methods use them
     * directly, and only preference is fetched again when null.
     */
    private ReminderStatusChecker reminderStatusChecker;
    private ReminderTracker reminderTracker;
    Context context;
    ReminderPreference preference;

    private int module;
    private int submodule;
    /**
     * Alarm id from the "alarmid" extra, 0 when the extra is missing; only the reminder with this
     * _id is processed.
     */
    private int id;

    /**
     * Passed with every notification to ReminderNotification.displayNotification.
     */
    private String classname = "com.fenririx.appdashboard.DashBoardDemo";

    public ReminderAlarmManager()
    {

    }

    public void startCheckReminder()
    {
        reminderTracker = new ReminderTracker(context);
        preference = ReminderPreference.getInstance(context);
        reminderStatusChecker = new ReminderStatusChecker(context);
        // Read once and reused below for today's date and weekday, so every check in one run
        // agrees on the same moment.
        Calendar currentCalendar = Calendar.getInstance();

        int hour_of_day = currentCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = currentCalendar.get(Calendar.MINUTE);

        MyLogger.println("147 Mevo Service Time hour is" + hour_of_day);
        MyLogger.println("147 Mevo Service Time minute is" + minute);
        try
        {

            // Module 2 is looked up by number; an empty list makes get(0) throw, and the catch
            // below prints it and lets the alarm's own reminder still be processed.
            ArrayList<ReminderBean> reminderList_1 = reminderTracker.getReminderListByModule(2);
            ReminderBean reminderBean_1 = reminderList_1.get(0);
            if (reminderBean_1 != null)
            {
                Calendar cal = Calendar.getInstance();
                if (reminderBean_1.starttimemillis > 0)
                {
                    cal.setTimeInMillis(reminderBean_1.starttimemillis);
                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                    int min = cal.get(Calendar.MINUTE);
                    // True when the stored time of day is earlier than now, e.g. 08:30 against
                    // 09:15 (8 < 9) or 09:10 against 09:15 (same hour, 10 < 15); the water hours
                    // are then refreshed and saved.
                    if (hour < hour_of_day || (hour == hour_of_day && min < minute))
                    {
                        reminderBean_1.waterhours = preference.getwaterhours();
                        // The field is replaced here, and this new tracker is the one used for the
                        // rest of the run.
                        reminderTracker = new ReminderTracker(context);

                        synchronized (reminderTracker){
                            reminderTracker.updateReminderTIme(reminderBean_1);
                        }
                    }
                } else {
                    // A start time of 0 or less means none is stored yet, so the current moment
                    // becomes the start.
                    reminderBean_1.starttimemillis = cal.getTimeInMillis();
                    reminderBean_1.waterhours = preference.getwaterhours();
                    reminderTracker = new ReminderTracker(context);

                    synchronized (reminderTracker){
                        reminderTracker.updateReminderTIme(reminderBean_1);
                    }
                }
            }

        } catch (Exception io)
        {
            io.printStackTrace();
        }
        ArrayList<ReminderBean> reminderList = new ArrayList<>();
        // The list holds at most this one reminder; a null lookup leaves it empty, and nothing
        // fires.
        ReminderBean reminderBean = reminderTracker.getReminderDetailById(id);
        if(reminderBean!=null) {
            reminderList.add(reminderBean);
        }

        MyLogger.println("<<<<< arraylist size  = " + reminderList.size());
        if (reminderList.size() > 0)
        {
            for (int i = 0; i < reminderList.size(); i++)
            {
                Calendar cal = Calendar.getInstance();
                // The calendar keeps today's date and takes only the stored hour and minute;
                // module type 4 also takes the stored start date, with the month on Calendar's
                // zero-based scale.
                cal.set(Calendar.HOUR_OF_DAY, reminderList.get(i).reminderhour);
                cal.set(Calendar.MINUTE, reminderList.get(i).reminderminute);

                if (reminderList.get(i).remindermodtype == 4)
                {
                    cal.set(Calendar.DATE, reminderList.get(i).reminderstartday);
                    cal.set(Calendar.MONTH, reminderList.get(i).reminderstartmonth);
                    cal.set(Calendar.YEAR, reminderList.get(i).reminderstartyear);
                }
                // Overwritten on every run before the repeat checks, so the value HandleTables
                // saves is this run's trigger time.
                reminderList.get(i).starttimemillis = cal.getTimeInMillis();

                // reminderdays holds one flag per weekday, '1' meaning the reminder fires that day
                if(reminderList.get(i).reminder_isrepeat.equalsIgnoreCase("daily")||
                        reminderList.get(i).reminder_isrepeat.equalsIgnoreCase("weekly"))
                {
                    String rdays = reminderList.get(i).reminderdays;
                    // "NA" skips the weekday filter; otherwise index q matches DAY_OF_WEEK q + 1,
                    // where 1 is Sunday, so "0100000" fires only on Monday, and the break stops at
                    // that one match.
                    if(!rdays.equalsIgnoreCase("NA"))
                    {
                        for( int q=0;q<rdays.length() ;q++)
                        {
                            if(rdays.charAt(q)=='1') {
                                if (currentCalendar.get(Calendar.DAY_OF_WEEK) == q + 1) {
                                    HandleTables(reminderList.get(i));break;
                                }
                            }
                        }
                    }
                    else {
                        HandleTables(reminderList.get(i));
                    }
                }
                else
                {
                    String rdays = reminderList.get(i).reminderdays;
                    // Any other repeat value with an end day and end year above zero is a date
                    // range. Today is compared with the start and end as whole dates, year first,
                    // then month, then day.
                    if(reminderList.get(i).reminderendday>0 && reminderList.get(i).reminderendyear >0 )
                    {
                        // Each date is packed as year*10000 + month*100 + day, so month 3 day 7
                        // adds 307 and any later month outweighs any day; both ends of the range
                        // are inclusive.
                        if(reminderList.get(i).reminderstartyear*10000+reminderList.get(i).reminderstartmonth*100+
                        reminderList.get(i).reminderstartday<=currentCalendar.get(Calendar.YEAR)*10000+
                                currentCalendar.get(Calendar.MONTH)*100+currentCalendar.get(Calendar.DAY_OF_MONTH)
                            &&reminderList.get(i).reminderendyear*10000+reminderList.get(i).reminderendmonth*100+
                                reminderList.get(i).reminderendday >= currentCalendar.get(Calendar.YEAR)*10000+
                                currentCalendar.get(Calendar.MONTH)*100+currentCalendar.get(Calendar.DAY_OF_MONTH) )
                        {
                            if(!rdays.equalsIgnoreCase("NA"))
                            {
                                for( int q=0;q<rdays.length() ;q++)
                                {
                                    if(rdays.charAt(q)=='1') {
                                        if (currentCalendar.get(Calendar.DAY_OF_WEEK) == q + 1) {
                                            HandleTables(reminderList.get(i));break;
                                        }
                                    }
                                }
                            }
                            else {
                                HandleTables(reminderList.get(i));
                            }
                        }
                        else
                        {
                            // Any day outside the range, before the start as well as after the
                            // end, cancels the submodule's reminder instead of firing it.
                            reminderTracker.cancelSubModuleReminder(reminderList.get(i).remindermodtype,
                                    reminderList.get(i).remindersubmodtype);
                        }
                    }
                    else if(reminderList.get(i).reminderstartday== currentCalendar.get(Calendar.DAY_OF_MONTH)&&
                            reminderList.get(i).reminderstartmonth == currentCalendar.get(Calendar.MONTH)&&
                            reminderList.get(i).reminderstartyear == currentCalendar.get(Calendar.YEAR))
                    {
                        if(!rdays.equalsIgnoreCase("NA"))
                        {
                            for( int q=0;q<rdays.length() ;q++)
                            {
                                if(rdays.charAt(q)=='1') {
                                    if (currentCalendar.get(Calendar.DAY_OF_WEEK) == q + 1) {
                                        HandleTables(reminderList.get(i));break;
                                    }
                                }
                            }
                        }
                        else {
                            HandleTables(reminderList.get(i));
                        }
                        // Cancelled right after the check, whether or not the weekday filter
                        // matched.
                        reminderTracker.cancelSubModuleReminder(reminderList.get(i).remindermodtype,
                                reminderList.get(i).remindersubmodtype);
                    }
                }
            }
        }
    }

    /**
     * Needs reminderTracker set by startCheckReminder, while preference is fetched here if
     * missing. Water, green tea and coffee are the only types checked; any other type keeps status
     * false yet is still saved.
     */
    public void HandleTables(ReminderBean reminder)
    {
        if(preference==null)
        {
            preference = ReminderPreference.getInstance(context);
        }
        MyLogger.println("366 on table id "+reminder.remindermodtype);
        boolean status =false;
        // This local id holds the module type and hides the alarm id field.
        int id = (reminder.remindermodtype);
        switch (id)
        {
            case ReminderTracker.WATER:
                status = checkWaterStatus(reminder);
                break;
            case ReminderTracker.GREENTEA:
                status =checkGreenTeaStatus(reminder);
                break;
            case ReminderTracker.COFFEE:
                status =checkCoffeeStatus(reminder);
                break;
            default:
        }

        // Saved for every type before any notification, so the hours, title and description a
        // check set are stored even when nothing is shown.
        reminderTracker.updateReminder(reminder);
        if (status) {

            ReminderNotification remindernotification = new ReminderNotification(context);
            remindernotification.displayNotification(reminder,classname);
        }
    }

    /**
     * Title and description are set only while the switch is on, but the hour count is copied from
     * preferences either way. The title uses app_name from the imported org.litepal R, and the
     * description uses the app's own R.
     */
    public boolean checkGreenTeaStatus(ReminderBean reminder)
    {
        boolean status;
        if (preference.getGreenTeastatus()) {
            status = reminderStatusChecker.getGreenTeaTracker(reminder);
            reminder.remindertitle = context.getResources().getString(R.string.app_name);
            reminder.reminderdescription = context.getResources().getString(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.reminder_greentea);
        }else
            status = false;
        reminder.greenteahours = preference.getgreenTeahours();
        return status;
    }

    /**
     * Same pattern as the green tea check, with the coffee switch, tracker call, string and hour
     * count.
     */
    public boolean checkCoffeeStatus(ReminderBean reminder)
    {
        boolean status;
        if (preference.getCoffeestatus())
        {
            status = reminderStatusChecker.getCoffeeTracker(reminder);
            reminder.remindertitle = context.getResources().getString(R.string.app_name);
            reminder.reminderdescription = context.getResources().getString(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.reminder_coffee);
        }else
            status = false;
        reminder.coffeehours = preference.getCoffeehours();
        return status;
    }

    /**
     * Same pattern again, with the water switch, tracker call, string and hour count.
     */
    public boolean checkWaterStatus(ReminderBean reminder)
    {
        boolean status;
        if (preference.getwaterstatus())
        {
            status = reminderStatusChecker.getWaterTracker(reminder);
            reminder.remindertitle = context.getResources().getString(R.string.app_name);
            reminder.reminderdescription = context.getResources().getString(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.reminder_water);
        }
        else
            status = false;
        reminder.waterhours = preference.getwaterhours();
        return status;
    }

    /**
     * Acts only when the workout switch is on and the stored start time falls on today's weekday;
     * otherwise it returns false early, and it never sets an hour count.
     */
    public boolean checkWorkoutStatus(ReminderBean reminder)
    {
        boolean status;
        if (preference.getworkoutstatus())
        {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(reminder.starttimemillis);
            Calendar now = Calendar.getInstance();
            int today = now.get(Calendar.DAY_OF_WEEK);
            int set_day = cal.get(Calendar.DAY_OF_WEEK);

            if (set_day==today) {
                status = reminderStatusChecker.checkWorkoutStatus(reminder);
                reminder.remindertitle = context.getResources().getString(R.string.app_name);
                reminder.reminderdescription = context.getResources().getString(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.reminder_workout);
            }
            else
                return false;
        }
        else
            return false;
        return status;
    }

    /**
     * A receiver context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to start
     * ReminderDialogLauncher; the extras carry fixed button labels, both module types and the
     * reminder text.
     */
    public void showDialogWindow(ReminderBean reminder)
    {
        Intent intent = new Intent(context, ReminderDialogLauncher.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("buttonOne", "Open");
        intent.putExtra("buttonTwo", "Close");
        intent.putExtra("promptType", reminder.remindermodtype);
        intent.putExtra("subpromptType", reminder.remindersubmodtype);
        intent.putExtra("title", reminder.remindertitle);
        intent.putExtra("message", reminder.reminderdescription);
        context.startActivity(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Both fields must be set before startCheckReminder, which needs context for every helper
        // and id for the lookup.
        this.context = context;
        id = intent.getIntExtra("alarmid", 0);
        startCheckReminder();
    }
}

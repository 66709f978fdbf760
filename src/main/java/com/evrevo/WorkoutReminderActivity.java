/*
 * Lets the user pick a reminder time, a set of weekdays and an on/off switch for the plan named by
 * the intent's planName extra. On leaving, it schedules or cancels one weekly AlarmManager alarm
 * per weekday. The time picker's callback writes the hour and minute into the shared calendar
 * field and shows the time on alarm_time, while the day buttons and the switch only change how
 * they look while the screen is open. Nothing is scheduled until onBackClick runs, from the action
 * bar or the system back key, and that method then finishes the activity. Fired alarms reach
 * WorkoutReminderReceiver, which hands the plan name on to WorkoutReminderService.
 */
package com.evrevo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codetroopers.betterpickers.recurrencepicker.WeekButton;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.Calendar;

/**
 * The time picker's result comes back through onTimeSet because the dialog is built in timePrompt
 * with this activity as its listener.
 */
public class WorkoutReminderActivity extends AppCompatActivity implements  TimePickerDialog.OnTimeSetListener,ActionBarClicks {

    private ShadowActionBar actionBar;
    /**
     * Shows the chosen time as hh:mm AM/PM. Tapping it opens the picker, and its trailing icon
     * follows the switch.
     */
    TextView alarm_time;
    /**
     * Master switch, read only at exit: when on, checked days are scheduled, and when off, all of
     * this plan's alarms are cancelled.
     */
    private SwitchCompat recycler_item_sb;
    /**
     * Read only to preset the picker with the time at which the screen was created.
     */
    Calendar selectedCalendar;
    /**
     * Time of day used for every alarm. It starts at 15:00 today and is overwritten by onTimeSet,
     * and onBackClick also moves its date while scheduling.
     */
    Calendar calendar;
    /**
     * Built once in timePrompt and shown again on each tap of alarm_time, so it must exist before
     * that click listener can fire.
     */
    TimePickerDialog tpd;
    /**
     * Weekday buttons whose checked states, read at exit, decide which request codes get alarms
     * and which are cancelled.
     */
    private WeekButton toggle_tue, toggle_wed, toggle_thu, toggle_fri, toggle_sat, toggle_sun, toggle_mon;
    private Context mContext;
    private LinearLayout llReminder;
    /**
     * Used as the action bar title, as the action of every alarm intent and, through the receiver,
     * in the notification text. Alarm matching depends on it, so a plan's alarms can only be
     * changed later under the same name.
     */
    private String planName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.workout_reminder_activity);
        mContext = this;

        // getStringExtra returns null when the launcher gives no planName extra, and that value
        // then flows into the title and every alarm intent.
        planName = getIntent().getStringExtra("planName");

        actionBar = new ShadowActionBar(this, this, planName,  false,  false,  false,  false);
        recycler_item_sb = (SwitchCompat) findViewById(R.id.recycler_item_sb);
        alarm_time = (TextView) findViewById(R.id.alarm_time);
        toggle_mon = (WeekButton) findViewById(R.id.toggle_mon);
        toggle_tue = (WeekButton) findViewById(R.id.toggle_tue);
        toggle_wed = (WeekButton) findViewById(R.id.toggle_wed);
        toggle_thu = (WeekButton) findViewById(R.id.toggle_thu);
        toggle_fri = (WeekButton) findViewById(R.id.toggle_fri);
        toggle_sat = (WeekButton) findViewById(R.id.toggle_sat);
        toggle_sun = (WeekButton) findViewById(R.id.toggle_sun);

        llReminder = (LinearLayout) findViewById(R.id.llReminder);
        // Runs before the click listener is attached, because that listener uses tpd without a
        // null check.
        timePrompt();

        // Default reminder time of 15:00 on today's date, used if the user never picks a time.
        // Seconds and milliseconds keep the values from the moment getInstance was called.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 15);
        calendar.set(Calendar.MINUTE, 00);

        alarm_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Options are set on the same reused dialog instance each time, just before it is
                // shown.
                tpd.setVibrate(true);
                tpd.setCloseOnSingleTapMinute(false);
                tpd.show(getSupportFragmentManager(), "TIME");
                tpd.getShowsDialog();

            }
        });

        // All seven day listeners are the same: a checked day turns its label white, and an
        // unchecked one turns it the reminderlight colour. They only restyle the button; whether
        // the day gets an alarm is decided from isChecked in onBackClick.
        toggle_mon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    compoundButton.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                } else {
                    compoundButton.setTextColor(ContextCompat.getColor(mContext, R.color.reminderlight));
                }
            }
        });

        toggle_tue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    compoundButton.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                } else {
                    compoundButton.setTextColor(ContextCompat.getColor(mContext, R.color.reminderlight));
                }
            }
        });


        toggle_wed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    compoundButton.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                } else {
                    compoundButton.setTextColor(ContextCompat.getColor(mContext, R.color.reminderlight));
                }
            }
        });


        toggle_thu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    compoundButton.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                } else {
                    compoundButton.setTextColor(ContextCompat.getColor(mContext, R.color.reminderlight));
                }
            }
        });

        toggle_fri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    compoundButton.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                } else {
                    compoundButton.setTextColor(ContextCompat.getColor(mContext, R.color.reminderlight));
                }
            }
        });

        toggle_sat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    compoundButton.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                } else {
                    compoundButton.setTextColor(ContextCompat.getColor(mContext, R.color.reminderlight));
                }
            }
        });

        toggle_sun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    compoundButton.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                } else {
                    compoundButton.setTextColor(ContextCompat.getColor(mContext, R.color.reminderlight));
                }
            }
        });

        // Swaps the trailing icon on alarm_time between the reminderedits and remindereditus
        // drawables to mirror the switch. Like the day buttons, this schedules nothing by itself.
        recycler_item_sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    alarm_time.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.reminderedits), null);
                } else {
                    alarm_time.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.remindereditus), null);
                }
            }
        });


    }

    /**
     * Presets the picker with the current hour and minute, while calendar separately defaults to
     * 15:00. The dialog's first shown time and the stored time can therefore differ until the user
     * picks one.
     */
    private void timePrompt() {
        selectedCalendar = Calendar.getInstance();
        tpd = TimePickerDialog.newInstance(this, selectedCalendar.get(Calendar.HOUR_OF_DAY), selectedCalendar.get(Calendar.MINUTE), false, false);
    }

    /**
     * Gets a 24-hour hourOfDay from tpd and stores the hour and minute in calendar for
     * onBackClick, then refreshes the label. The date part of calendar is left unchanged.
     */
    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        updateTime(hourOfDay, minute);


    }

    /**
     * Formats a 24-hour time as zero-padded 12-hour text. For example, 0:05 becomes 12:05 AM, 9:05
     * becomes 09:05 AM, 12:30 becomes 12:30 PM and 13:07 becomes 01:07 PM.
     */
    private void updateTime(int hours, int mins) {

        String timeSet = "";
        // Hours 13 to 23 become 1 to 11 PM, 0 becomes 12 AM, 12 stays 12 PM, and 1 to 11 stay AM.
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12)
            timeSet = "PM";
        else
            timeSet = "AM";


        // Single digits are padded, so 7 minutes shows as 07. The hour is padded the same way
        // after the 12-hour shift, so 1 PM shows as 01.
        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        String hourText = "";
        if (hours < 10)
            hourText = "0" + hours;
        else
            hourText = String.valueOf(hours);

        String aTime = hourText + ":" + minutes + " " + timeSet;

        // Only the label changes here; calendar was already updated by onTimeSet.
        alarm_time.setText(aTime);

    }

    /**
     * Request codes 1-7 map to Monday-Sunday. Each checked day gets its own weekly alarm, and each
     * unchecked day has its alarm cancelled. All of this happens only while the switch is on; when
     * it is off, every code is cancelled. Only this plan's alarms are touched.
     */
    @Override
    public void onBackClick() {
        // The switch is read only here, so turning it on and off while the screen is open has no
        // effect until the user leaves.
        if (recycler_item_sb.isChecked()) {
            // All seven day branches reuse this one calendar. Each branch starts from the date the
            // calendar had on entry, so a +7-day shift in one branch does not carry into the next.
            if (calendar != null) {
                // Saved before the Monday branch moves the date. For example, entered on Wednesday
                // at 15:00, the Monday branch may shift to next Monday, and the Tuesday branch
                // restores Wednesday before picking Tuesday.
                long baseTime = calendar.getTimeInMillis();
                if (toggle_mon.isChecked()) {
                    // Setting DAY_OF_WEEK keeps the hour and minute and moves the date within the
                    // calendar's current week, as bounded by the locale's first day of week, so it
                    // can land before today. For example, on a Wednesday at 10:00 with 15:00
                    // chosen, Monday resolves two days earlier, which is past, so 7 days are added
                    // and the first alarm is the coming Monday at 15:00.
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    // The test is strictly earlier than now. A day that resolves to today with the
                    // time still ahead fires today: at 10:00 on Wednesday, a Wednesday alarm at
                    // 15:00 stays on that day.
                    if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                        calendar.add(Calendar.DATE, 7);
                    }
                    Intent intent = new Intent(planName, null, mContext, WorkoutReminderReceiver.class);
                    intent.putExtra("planName",planName);
                    // The request code must match the one used in the cancel branch. Alarms are
                    // matched on request code plus intent, and intent extras are ignored; the
                    // plan name as the intent's action keeps each plan's alarms apart.
                    // FLAG_UPDATE_CURRENT replaces the stored planName when an alarm for that code
                    // already exists.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    // RTC_WAKEUP fires at wall-clock time and wakes the device. INTERVAL_DAY * 7
                    // is 604,800,000 ms, one week, so each day's alarm repeats on the same
                    // weekday, and from API 19 onward setRepeating delivery is inexact.
                    am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                } else {
                    // No extra is needed to cancel, because extras play no part in matching the
                    // scheduled PendingIntent; the action names the plan whose alarm is cancelled.
                    Intent intent = new Intent(planName, null, mContext, WorkoutReminderReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    // Cancelling a code that has no alarm does nothing, so unchecked days are
                    // cancelled every time without first checking whether they were set.
                    am.cancel(pendingIntent);
                }


                if (toggle_tue.isChecked()) {
                    calendar.setTimeInMillis(baseTime);
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                    if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                        calendar.add(Calendar.DATE, 7);
                    }
                    Intent intent = new Intent(planName, null, mContext, WorkoutReminderReceiver.class);
                    intent.putExtra("planName",planName);
                    // Code 2 is Tuesday's slot. Reusing another day's code would replace that
                    // day's alarm, because setRepeating with a matching PendingIntent replaces the
                    // alarm already set for it.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                } else {
                    Intent intent = new Intent(planName, null, mContext, WorkoutReminderReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    am.cancel(pendingIntent);
                }

                if (toggle_wed.isChecked()) {
                    calendar.setTimeInMillis(baseTime);
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                    if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                        calendar.add(Calendar.DATE, 7);
                    }
                    Intent intent = new Intent(planName, null, mContext, WorkoutReminderReceiver.class);
                    intent.putExtra("planName",planName);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                } else {
                    Intent intent = new Intent(planName, null, mContext, WorkoutReminderReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    am.cancel(pendingIntent);
                }

                if (toggle_thu.isChecked()) {
                    calendar.setTimeInMillis(baseTime);
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                    if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                        calendar.add(Calendar.DATE, 7);
                    }
                    Intent intent = new Intent(planName, null, mContext, WorkoutReminderReceiver.class);
                    intent.putExtra("planName",planName);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                } else {
                    Intent intent = new Intent(planName, null, mContext, WorkoutReminderReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    am.cancel(pendingIntent);
                }

                if (toggle_fri.isChecked()) {
                    calendar.setTimeInMillis(baseTime);
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                    if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                        calendar.add(Calendar.DATE, 7);
                    }
                    Intent intent = new Intent(planName, null, mContext, WorkoutReminderReceiver.class);
                    intent.putExtra("planName",planName);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                } else {
                    Intent intent = new Intent(planName, null, mContext, WorkoutReminderReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    am.cancel(pendingIntent);
                }

                if (toggle_sat.isChecked()) {
                    calendar.setTimeInMillis(baseTime);
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                    if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                        calendar.add(Calendar.DATE, 7);
                    }
                    Intent intent = new Intent(planName, null, mContext, WorkoutReminderReceiver.class);
                    intent.putExtra("planName",planName);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 6, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                } else {
                    Intent intent = new Intent(planName, null, mContext, WorkoutReminderReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 6, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    am.cancel(pendingIntent);
                }

                // Sunday resolves to the start or the end of the current week depending on the
                // locale's first day of week. If that lands in the past, the 7-day push moves it
                // to the next Sunday.
                if (toggle_sun.isChecked()) {
                    calendar.setTimeInMillis(baseTime);
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                        calendar.add(Calendar.DATE, 7);
                    }
                    Intent intent = new Intent(planName, null, mContext, WorkoutReminderReceiver.class);
                    intent.putExtra("planName",planName);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 7, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                } else {
                    Intent intent = new Intent(planName, null, mContext, WorkoutReminderReceiver.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 7, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    am.cancel(pendingIntent);
                }
            }

        } else {
            // This covers request codes 0 through 7 of this plan, which includes every code the
            // day branches use.
            for (int i = 0; i <= 7; i++) {
                Intent intent = new Intent(planName, null, mContext, WorkoutReminderReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                am.cancel(pendingIntent);
            }

        }
        // Because onBackPressed does not call super, this is the only point where either back path
        // closes the screen, and it runs only after the alarms are updated.
        finish();
    }


    /**
     * System back is routed through onBackClick, so it saves the alarm settings the same way as
     * the action-bar back.
     */
    @Override
    public void onBackPressed() {
        onBackClick();
    }


    /**
     * The remaining ActionBarClicks callbacks do nothing on this screen.
     */
    @Override
    public void onSearchClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onBackHeadClick() {

    }
}

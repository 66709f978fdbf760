/*
 * Keeps the sleep reminder's state in SettingSharedData: the switch flag, and the chosen time both
 * as display text and as milliseconds since midnight. initViews writes a default time when none is
 * stored, then onSetData loads the switch and time text and attaches the switch listener. Choosing
 * a time in the dialog stores both forms. The home menu item runs setAlarm, which adds the stored
 * offset to today's local midnight and then sets or cancels the alarm according to the switch.
 */
package com.dalnolor.newperiodtrac;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.SwitchButton;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Screen for the sleep reminder: a time of day and an on/off switch. Saving schedules a one-shot
 * wake-up broadcast to RemindMeAlarmSleep for the next occurrence of the chosen time.
 */
public class SetSleepReminders extends AppCompatActivity implements ActionBarClicks, View.OnClickListener {

    ShadowActionBar shadowActionBar;
    /**
     * Passed to showDialog; onCreateDialog builds the picker only for this id.
     */
    static final int TIME_DIALOG_ID = 1111;
    TextView txtTime;
    // Reminder Variables
    SwitchButton reminder_selector_periodStart;
    /**
     * Last formatted time, e.g. "09:30 PM"; also saved as the sleep display text.
     */
    String Selected_currentTime;
    private int hour;
    private int minute;
    SettingSharedData trackerPreferences;
    LinearLayout layout_time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_settings_sleep);
        shadowActionBar = new ShadowActionBar(this, this, "Set Reminder Sleep", false, false, false, true);
        trackerPreferences = new SettingSharedData(SetSleepReminders.this);
        initViews();
    }

    public void initViews() {
        layout_time = (LinearLayout) findViewById(R.id.layout_time_sleep);
        txtTime = (TextView) findViewById(R.id.txtTime_sleep);
        reminder_selector_periodStart = (SwitchButton) findViewById(R.id.reminder_sleep);
        // When a sleep time is already stored the default is skipped; onSetData below sets the box
        // again from the sleep time text.
        if (trackerPreferences.getsleepremindMeTime() != null) {
            txtTime.setText(trackerPreferences.getBeautyremindMeTime());
            System.out.println("prffValue time  select  " + trackerPreferences.getsleepremindMeTime());
        } else {
            // Default sleep reminder time is 9:30 PM
            Calendar calendar = Calendar.getInstance();
            // AM_PM 1 is PM and HOUR is the 12-hour field, so HOUR_OF_DAY reads 21, and the offset
            // is 21 × 3,600,000 + 30 × 60,000 = 77,400,000 ms.
            calendar.set(Calendar.AM_PM, 1);
            calendar.set(Calendar.HOUR, 9);
            calendar.set(Calendar.MINUTE, 30);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            System.out.println("<<<hour  " + hour);
            minute = calendar.get(Calendar.MINUTE);
            System.out.println("<<<minute   " + minute);
            // The display text ("09:30 PM") and the millisecond offset that setAlarm reads.
            trackerPreferences.setSleepReTime(getDatelong(hour, minute));
            updateTime(hour, minute);
            txtTime.setText(trackerPreferences.getsleepremindMeTime());
            System.out.println("prffValue time  select11  " + trackerPreferences.getsleepremindMeTime());
        }
        // Must run after the default is written; it attaches the switch listener and rewrites the
        // time box from preferences.
        onSetData();
        addButtonClickListener();
    }

    public void onSetData() {
        // The switch is set before onClickremindButton attaches the listener, so on the first pass
        // restoring it writes nothing back.
        if (trackerPreferences.getRemindersleep()) {
            reminder_selector_periodStart.setChecked(true);
        } else {
            reminder_selector_periodStart.setChecked(false);
        }
        txtTime.setText(trackerPreferences.getsleepremindMeTime());
        // Each call replaces the switch's previous listener, so only one is active.
        onClickremindButton();
    }

    private void addButtonClickListener() {

        layout_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(TIME_DIALOG_ID);
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case TIME_DIALOG_ID:
                // set time picker as current time
                Calendar calendar = Calendar.getInstance();
                // Opens at the current time in 12-hour mode, not at the stored reminder time.
                return new TimePickerDialog(this, timePickerListener,
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        }
        return null;
    }

    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
            hour = selectedHour;
            minute = selectedMinute;
            System.out.println("24hour24   " + hour + "24minute    " + minute);

            // updateTime here does not refresh the screen, so both forms are saved first and
            // onSetData is called explicitly.
            updateTime(hour, minute);
            trackerPreferences.setSleepReTime(getDatelong(hour, minute));
            onSetData();
        }
    };

    private void updateTime(int hours, int mins) {
        String timeSet = "";
        // 0 becomes 12 AM, 12 stays PM, 13 to 23 drop by 12. Example: 0:45 gives "12:45 AM".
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
        String minutes = "";
        if (mins < 10) {
            minutes = "0" + mins;
            System.out.println("minutessss   " + minutes);
        } else {
            minutes = String.valueOf(mins);
        }
        String hrs = "";
        if (hours < 10) {
            hrs = "0" + hours;
        } else {
            hrs = String.valueOf(hours);
        }
        // Append in a StringBuilder
        Selected_currentTime = new StringBuilder().append(hrs)
                .append(':').append(minutes).append(" ").append(timeSet)
                .toString();

        txtTime.setText(Selected_currentTime);
        // Only the screen uses this text; setAlarm adds the millisecond offset instead.
        trackerPreferences.setsleepremindMeTime(Selected_currentTime);

        System.out.println("XXXcurrentTime1     " + Selected_currentTime);
        txtTime.setTextColor(getResources().getColor(R.color.pink_background));
    }

    /**
     * Both the on and the off state are written to preferences.
     */
    public void onClickremindButton() {
        reminder_selector_periodStart.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (reminder_selector_periodStart.isChecked()) {
                    trackerPreferences.setRemindersleep(true);
                } else {
                    trackerPreferences.setRemindersleep(false);
                    // Setting an already unchecked switch to false fires no new change, so this
                    // does not loop.
                    reminder_selector_periodStart.setChecked(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void setAlarm() {
        Intent intent = new Intent(this, RemindMeAlarmSleep.class);
        intent.setAction("com.name.package.ACTION_FOR_ALARM_sleep");
        // The fixed action and request code 0 give the same PendingIntent for set and cancel, so
        // saving replaces or clears the single sleep alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        String dateInString = trackerPreferences.getsleepremindMeTime();
        System.out.println("dateInString 1   " + dateInString);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // Formats today's date and parses it back, giving today's local midnight; at 14:00 the
        // result is today at 00:00.
        String str = getDate();
        System.out.println("dateInStringmilli 1  " + str);
        Date date = null;
        try {
            date = sdf.parse(str);
            System.out.println("dateInStringmilli 2  " + date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Midnight plus offset: for 21:30 that is today's midnight + 77,400,000 ms.
        long datemili = date.getTime();
        datemili = datemili + trackerPreferences.getSleepReTime();
        // A time equal to now also moves one day ahead, so the alarm never targets the current
        // instant or earlier.
        if (datemili <= System.currentTimeMillis()) {
            datemili = datemili + AlarmManager.INTERVAL_DAY;
        }
        System.out.println("datemili 1   " + datemili);

        System.out.println("ReminderActivity.setAlarm for 1   " + trackerPreferences.getSleepReTime());
        // A single set fires once. If today's time has already passed, the alarm is set for the
        // same time on the next day.
        if (reminder_selector_periodStart.isChecked()) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, datemili, pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Parses "hh:mm a" into milliseconds for that time on the epoch's first day in the default
     * time zone; any failure returns 0.
     */
    private long getTimeMiliseconds(String timeString) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        long output = 0;
        try {
            Date d1 = sdf.parse(timeString);
            output = d1.getTime();
        } catch (Exception e) {

        }
        return output;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the save action: schedule or cancel, confirm with a toast, close.
        if (item.getItemId() == R.id.navigation_home){
            setAlarm();
            Toast.makeText(SetSleepReminders.this,"Saved",Toast.LENGTH_LONG).show();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackClick() {
        // Closes without setAlarm; the switch and time stay saved, but the alarm is left as it
        // was.
        finish();
    }
    /**
     * Today's date in the same dd/MM/yyyy pattern that setAlarm parses, in the default time zone.
     */
    private String getDate(){
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(new Date());
    }
    @Override
    public void onSearchClick() {

    }

    @Override
    public void onCrossIconClick() {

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
    public void onBackPressed() {
        Toast.makeText(SetSleepReminders.this,"Save the Reminder",Toast.LENGTH_LONG).show();
    }
    // Time of day as milliseconds since midnight
    private long getDatelong(int hour, int min) {
        long dt = 0;
        // 23:59 is the largest input, giving 86,340,000 ms, which fits in int arithmetic.
        dt = hour*1000*60*60 + min*60*1000;
        return dt;
    }

    @Override
    public void onBackHeadClick() {

    }
}

/*
 * Lets the user pick a daily time for a beauty reminder and switch it on or off, then schedules it
 * when the user saves. The picked time is kept in SettingSharedData both as a display string
 * (updateTime) and as a millisecond offset from midnight (getDatelong). The switch stores its flag
 * as it toggles. setAlarm, run from the navigation_home menu item, adds the stored offset to
 * today's midnight and moves a time already past to tomorrow. It then sets or cancels a single
 * alarm according to the switch.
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
import android.view.MenuInflater;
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

public class SetReminderBeauty extends AppCompatActivity implements ActionBarClicks, View.OnClickListener {

    LinearLayout layout_time;
    TextView txtTime;
    private int hour;
    private int minute;
    static final int TIME_DIALOG_ID = 1111;
    SettingSharedData trackerPreferences;
    ShadowActionBar shadowActionBar;
    SwitchButton reminder_selector_periodStart;
    String Selected_currentTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_settings_beauty);
        shadowActionBar = new ShadowActionBar(this, this, "Set Reminder Beauty", false, false, false, true);
        trackerPreferences = new SettingSharedData(this);
        initViews();
    }


    public void initViews() {

        layout_time = (LinearLayout) findViewById(R.id.layout_time_beauty);
        txtTime = (TextView) findViewById(R.id.txtTime_beauty);
        reminder_selector_periodStart = (SwitchButton) findViewById(R.id.reminder_beauty);
        // Without a stored display time, the current clock time is formatted, saved and also
        // stored as the default offset.
        if (trackerPreferences.getBeautyremindMeTime() != null) {
            txtTime.setText(trackerPreferences.getBeautyremindMeTime());
            System.out.println("prffValue time  select  " + trackerPreferences.getBeautyremindMeTime());
        } else {
            Calendar c = Calendar.getInstance();
            hour = c.get(Calendar.HOUR_OF_DAY);
            System.out.println("<<<hour  " + hour);
            minute = c.get(Calendar.MINUTE);
            System.out.println("<<<minute   " + minute);

            updateTime(hour, minute);
            trackerPreferences.setBeautyReTime(getDatelong(hour, minute));

            txtTime.setText(trackerPreferences.getBeautyremindMeTime());
            System.out.println("prffValue time  select11  " + trackerPreferences.getBeautyremindMeTime());

        }


        // onSetData restores the switch before its listener exists, so the restore does not write
        // the flag back.
        onSetData();
        addButtonClickListener();
    }




    /**
     * Copies the saved switch state and display time into the views and attaches the switch
     * listener, replacing any earlier one.
     */
    public void onSetData() {


        if (trackerPreferences.getReminderBeauty()) {
            reminder_selector_periodStart.setChecked(true);
        } else {
            reminder_selector_periodStart.setChecked(false);

        }

        txtTime.setText(trackerPreferences.getBeautyremindMeTime());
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
                final Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);

                return new TimePickerDialog(this, timePickerListener, hour, minute, false);
        }
        return null;

    }

    /**
     * Stores the picked time as a display string and as a midnight offset; the alarm is not
     * touched until save.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker arg0, int h, int m) {
            hour = h;
            minute = m;
            System.out.println("24hour24   " + hour + "24minute    " + minute);


            updateTime(hour, minute);
            trackerPreferences.setBeautyReTime(getDatelong(hour, minute));

            onSetData();
        }
    };


    /**
     * Same 12-hour formatting as the other reminder screen, e.g. 0,5 gives "12:05 AM" and 15,40
     * gives "03:40 PM". Unlike that one, it does not reload the screen.
     */
    private void updateTime(int hours, int mins) {

        String timeSet = "";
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
        } else
            minutes = String.valueOf(mins);

        // Append in a StringBuilder
        String aTime = new StringBuilder().append(hours < 10 ? "0" + hours : String.valueOf(hours)).append(':')
                .append(minutes).append(" ").append(timeSet).toString();

        Selected_currentTime = aTime;
        txtTime.setText(Selected_currentTime);

        trackerPreferences.setBeautyremindMeTime(Selected_currentTime);
        System.out.println("XXXcurrentTime1     " + Selected_currentTime);
        txtTime.setTextColor(getResources().getColor(R.color.pink_background));


    }

    public void onClickremindButton() {
        reminder_selector_periodStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the preference flag is written here; setAlarm reads the switch itself.
                if (reminder_selector_periodStart.isChecked()) {
                    trackerPreferences.setReminderBeauty(true);

                } else {
                    reminder_selector_periodStart.setChecked(false);
                    trackerPreferences.setReminderBeauty(false);

                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        v.getId();

    }


    /**
     * Schedules or cancels the beauty reminder from the stored offset and the switch's current
     * state.
     */
    public void setAlarm() {
        Intent intentAlarm = new Intent(this, RemindMeAlarmBeauty.class);
        intentAlarm.setAction("com.name.package.ACTION_FOR_ALARM_Beauty");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intentAlarm, 0);
        AlarmManager alarmManager1 = (AlarmManager) getSystemService(ALARM_SERVICE);
        String dateInString = trackerPreferences.getBeautyremindMeTime();
        System.out.println("dateInString 1   " + dateInString);

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // Formatting today as day/month/year and parsing it back drops the time of day, leaving
        // local midnight today.
        String dateInString1 = getDate();
        System.out.println("dateInStringmilli 1  " + dateInString1);
        Date date = null;
        try {
            date = sdf.parse(dateInString1);

            System.out.println("dateInStringmilli 2  " + date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // With a 07:00 offset (25,200,000 ms) this is today at 07:00; saving at 09:00 moves it to
        // 07:00 tomorrow below.
        long milli = date.getTime() + trackerPreferences.getBeautyReTime();
        System.out.println("datemili 1   " + milli);
        System.out.println("ReminderActivity.setAlarm for 1   " + trackerPreferences.getBeautyReTime());

        // RTC_WAKEUP takes wall-clock epoch milliseconds and wakes the device. A time already past
        // today is moved to the same time tomorrow.
        if (milli <= System.currentTimeMillis()) {
            milli += AlarmManager.INTERVAL_DAY;
        }
        // The switch, not the stored flag, decides between setting and cancelling. Both branches
        // use the same PendingIntent, so cancel removes an alarm set earlier.
        if (reminder_selector_periodStart.isChecked()) {
            alarmManager1.set(AlarmManager.RTC_WAKEUP, milli, pendingIntent);
        } else {
            alarmManager1.cancel(pendingIntent);
        }

    }


    /**
     * Parses a "hh:mm a" string into milliseconds on the epoch base day; any failure yields 0.
     */
    private long getTimeMiliseconds(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
        try {
            Date date = formatter.parse(dateString);
            return date.getTime();
        } catch (Exception ex) {
            return 0;
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.navigation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // navigation_home is the save action: it schedules, confirms and closes.
        if (id == R.id.navigation_home) {
            setAlarm();
            Toast.makeText(SetReminderBeauty.this, "Saved", Toast.LENGTH_LONG).show();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onCrossIconClick() {

    }


    /**
     * Today in the same day/month/year pattern that setAlarm parses.
     */
    private String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date d = new Date();
        return sdf.format(d);
    }

    @Override
    public void onBackClick() {
        // Leaves without calling setAlarm, so the alarm stays as it was.
        finish();
    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key only shows a prompt instead of closing.
        android.widget.Toast.makeText(this, "Save the Reminder", android.widget.Toast.LENGTH_LONG).show();

    }

    /**
     * Midnight offset in milliseconds, e.g. 07:00 gives 7 × 3,600,000 = 25,200,000.
     */
    private long getDatelong(int hours, int minutes) {
        long milliSeconds = 0L;
        milliSeconds = hours * 60 * 60 * 1000 + minutes * 60 * 1000;
        return milliSeconds;
    }

    @Override
    public void onTurbleshootClick() {

    }
}

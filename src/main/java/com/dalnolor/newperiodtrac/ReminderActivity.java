/*
 * Lets the user pick how many days before the next expected period, and at what time of day, a
 * reminder should fire, along with its text and an on/off switch, and then schedules it. Each
 * choice is written to SettingSharedData as soon as it is made. The spinner stores a 1-based day
 * count, the time picker stores a display string and a millisecond offset from midnight, and the
 * switch stores the enabled flag. After a spinner or time pick, onSetData reloads the widgets from
 * those preferences. The alarm itself is only set or cancelled in setAlarm, which runs when the
 * navigation_home menu item is chosen; that item also closes the screen.
 */
package com.dalnolor.newperiodtrac;

import android.app.AlarmManager;
import android.content.Intent;
import android.app.PendingIntent;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReminderActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, ActionBarClicks {

    LinearLayout layout_time;
    TextView txtTime;
    EditText txtMessage;
    String selected_time, reminderMessage, strTimeuserTime;
    /**
     * Hour (0–23) and minute of the last defaulted or picked time; they feed getDatelong and
     * updateTime.
     */
    private int hour;
    private int minute;
    /**
     * Id passed to showDialog and matched in onCreateDialog to build the time picker.
     */
    static final int TIME_DIALOG_ID = 1111;
    SettingSharedData trackerPreferences;
    LinearLayout layout_remindMe;
    ShadowActionBar shadowActionBar;
    SwitchButton reminder_selector_periodStart;
    Spinner spinner;
    List<String> days;
    String remindMesubstr;
    /**
     * Copy of the stored day count, refreshed by each onSetData call.
     */
    int spinnertextValue;
    String Selected_currentTime;
    String userFirstDatePeriod;
    String strnextdate;
    /**
     * Epoch milliseconds of the next period date parsed in onSetData; stays 0 until a parse
     * succeeds and keeps its previous value when a later parse fails.
     */
    long millis2;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_reminder);
        shadowActionBar = new ShadowActionBar(this, this, "Set Reminder", false, false, false, true);
        trackerPreferences = new SettingSharedData(this);
        initViews();
        onSetData();
        spinner.setOnItemSelectedListener(this);
    }


    public void initViews() {

        spinner = (Spinner) findViewById(mig.mebase.handler.R.id.spinner);

        txtTime = (TextView) findViewById(R.id.txtTime);
        txtMessage = (EditText) findViewById(R.id.txtMessage);
        reminder_selector_periodStart = (SwitchButton) findViewById(R.id.reminder_selector_periodStart);
        layout_remindMe = (LinearLayout) findViewById(R.id.layout_remindMe);

        // A stored display time wins. Otherwise the current clock time becomes the default and is
        // saved both as a midnight offset and, through updateTime, as a display string.
        if (trackerPreferences.getremindMeTime() != null) {
            txtTime.setText(trackerPreferences.getremindMeTime());
            System.out.println("prffValue time  select  " + trackerPreferences.getremindMeTime());
        } else {
            Calendar c = Calendar.getInstance();
            hour = c.get(Calendar.HOUR_OF_DAY);
            System.out.println("<<<hour  " + hour);
            minute = c.get(Calendar.MINUTE);
            System.out.println("<<<minute   " + minute);

            trackerPreferences.setTrackReTime(getDatelong(hour, minute));
            updateTime(hour, minute);

            txtTime.setText(trackerPreferences.getremindMeTime());
            System.out.println("prffValue time  select11  " + trackerPreferences.getremindMeTime());

        }


        addButtonClickListener();

        days = new ArrayList<String>();
        days.add("1 day before");
        days.add("2 day before");
        days.add("3 day before");
        days.add("4 day before");
        days.add("5 day before");

        String str = "";
        for (int i = 0; i < days.size(); i++) {
                    // getremindMeDay is used as a 1-based index into the five labels, so the
                    // stored count has to be 1–5; the loop leaves str as the matching label.
                    if (days.get(i).equalsIgnoreCase(days.get(trackerPreferences.getremindMeDay() - 1))) {

                        str = days.get(i);
                }
        }
            // The first word of the label is the count, so "3 day before" gives "3" and the
            // message "Your periods are expected in 3 days"; only "1" takes the singular.
            String[] parts = str.split(" ");

            String message;
            if (parts[0].equalsIgnoreCase("1")) {
                message = "Your periods are expected in " + parts[0] + " day";
            } else {
                message = "Your periods are expected in " + parts[0] + " days";

            }

            // Saved as the reminder message, which onSetData loads into txtMessage.
            trackerPreferences.setreminderMessage(message);

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, days);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(dataAdapter);

        }


        /**
         * Reloads the switch, spinner, message and time from preferences and refreshes strnextdate
         * and millis2. It is called after a spinner pick, a time pick and from updateTime, so the
         * widgets show what was just stored.
         */
        public void onSetData() {
            strnextdate = trackerPreferences.getNextdateOfperiod();
            System.out.println("////////nextdate1      " + strnextdate);

            String str_date = String.valueOf(strnextdate);

            // The next period date is expected as day/abbreviated month/year; on a parse failure
            // date stays null and millis2 is left as it was.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yyyy");
            Date date = null;
            try {
                date = formatter.parse(str_date);

                System.out.println("&&&&next====  " + date);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            if (date != null) {
                millis2 = date.getTime();
            }

            System.out.println("////millis22  " + millis2);

            if (getIntent().getExtras() != null) {
                userFirstDatePeriod = getIntent().getExtras().getString("nextstartDate");
                System.out.println("userrrr      " + userFirstDatePeriod);
            }
            if (trackerPreferences.getReminderForuser()) {
                reminder_selector_periodStart.setChecked(true);
            } else {
                reminder_selector_periodStart.setChecked(false);

            }

            // Stored day counts 1–5 map to spinner positions 0–4.
            spinner.setSelection(trackerPreferences.getremindMeDay() - 1);
            spinnertextValue = trackerPreferences.getremindMeDay();
            txtMessage.setText(trackerPreferences.getreminderMessage());
            txtTime.setText(trackerPreferences.getremindMeTime());

            // Setting a new listener replaces the earlier one. On the first call the listener is
            // attached only after setChecked has restored the saved state, so that restore does
            // not write the flag back.
            onClickremindButton();


        }

        @Override
        public void onItemSelected (AdapterView < ? > parent, View view,int pos, long id){

            // Only the day spinner is handled; the chosen row's text is restyled on each pick.
            if (parent.getId() == mig.mebase.handler.R.id.spinner) {
                spinner.setSelection(pos);
                ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#e54988"));
                ((TextView) parent.getChildAt(0)).setTextSize(14);
                System.out.println("spinnerr   " + pos);
                // The default text for the old count is captured before the new count is stored,
                // so an unedited default can be recognised. Moving from 2 to 4 days turns "…in 2
                // days" into "…in 4 days", while text the user typed is kept.
                String oldDefault = periodMessage(trackerPreferences.getremindMeDay());
                // Position 0 stores 1 day and position 4 stores 5.
                trackerPreferences.setremindMeDay(pos + 1);

                System.out.println("XXXcurrentTime2   " + Selected_currentTime);
                System.out.println("currentTime pref vale  " + trackerPreferences.getremindMeTime());

                reminderMessage = txtMessage.getText().toString();
                if (reminderMessage.equals(oldDefault)) {
                    reminderMessage = periodMessage(pos + 1);
                }
                trackerPreferences.setreminderMessage(reminderMessage);
                onSetData();
            }

        }

        @Override
        public void onNothingSelected (AdapterView < ? > arg0){

        }

        private void addButtonClickListener () {
            layout_time = (LinearLayout) findViewById(R.id.layout_time);
            layout_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(TIME_DIALOG_ID);
                }
            });
        }

        @Override
        protected Dialog onCreateDialog ( int id){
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
         * The current message text is saved before onSetData reloads txtMessage from preferences,
         * so typed text is not replaced. updateTime saves the display string.
         */
        private TimePickerDialog.OnTimeSetListener timePickerListener =  new TimePickerDialog.OnTimeSetListener(){
            @Override
            public void onTimeSet(TimePicker arg0, int h, int m) {
                hour = h;
                minute = m;
                System.out.println("24hour24   "+ hour+ "24minute    "+minute);
                trackerPreferences.setTrackReTime(getDatelong(hour, minute));
                trackerPreferences.setreminderMessage(txtMessage.getText().toString());

                updateTime(hour,minute);


                onSetData();
            }
        };


        /**
         * Formats a 24-hour time as a zero-padded 12-hour string and saves it as the display time:
         * 0,5 gives "12:05 AM", 12,30 gives "12:30 PM" and 13,7 gives "01:07 PM". It ends by
         * calling onSetData, so the views and spinner must already be found.
         */
        private void updateTime ( int hours, int mins){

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
            String aTime = new StringBuilder().append(hours < 10 ? "0" + hours : String.valueOf(hours)).append(':').append(minutes).append(" ").append(timeSet).toString();

            Selected_currentTime = aTime;
            txtTime.setText(Selected_currentTime);

            trackerPreferences.setremindMeTime(Selected_currentTime);

            System.out.println("XXXcurrentTime1     " + Selected_currentTime);
            txtTime.setTextColor(getResources().getColor(R.color.pink_background));
            onSetData();


        }

        public void onClickremindButton () {
            reminder_selector_periodStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the preference flag changes here; the alarm is set or cancelled later
                    // by setAlarm.
                    if (reminder_selector_periodStart.isChecked()) {
                        trackerPreferences.setReminderForuser(true);
                        System.out.println("reminddddayyy  " + remindMesubstr);
                        System.out.println("suddddd22222    " + remindMesubstr);

                    } else {
                        trackerPreferences.setReminderForuser(false);
                        reminder_selector_periodStart.setChecked(false);

                    }
                }
            });

        }


        @Override
        public void onClick (View v){
            v.getId();
        }

        public void setAlarm ( long abc){
            // The text box is saved first, so the stored message matches the screen at save time.
            reminderMessage = txtMessage.getText().toString();
            trackerPreferences.setreminderMessage(reminderMessage);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

            System.out.println("33<<substr1  " + abc);
            String dateInString = trackerPreferences.getremindMeTime();
            System.out.println("dateInString 1   " + dateInString);

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy");
            String dateInString1 = strnextdate;
            System.out.println("dateInStringmilli 1  " + dateInString1);
            Date date = null;
            try {
                date = sdf.parse(dateInString1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Without a parsable next period date, nothing is scheduled or cancelled.
            if (date == null) {
                return;
            }

            // Midnight of the day the chosen number of days before the next period day, plus the
            // chosen time of day. A pick of 8:30 adds 30,600,000 ms.
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_MONTH, -trackerPreferences.getremindMeDay());
            long milli = cal.getTimeInMillis() + trackerPreferences.getTrackReTime();
            System.out.println("datemili 1   " + milli);
            System.out.println("ReminderActivity.setAlarm for 1   " + trackerPreferences.getTrackReTime());
            // Setting and cancelling use the same target class, action, request code 0 and flags,
            // so cancel matches a PendingIntent set earlier.
            Intent intentAlarm = new Intent(this, RemindMeAlarm.class);
            intentAlarm.setAction("com.name.package.ACTION_FOR_ALARM");
            if (trackerPreferences.getReminderForuser()) {
                // A one-shot wakeup alarm; setting it again with an equal PendingIntent replaces
                // the earlier one.
                alarmManager.set(AlarmManager.RTC_WAKEUP, milli, PendingIntent.getBroadcast(this, 0, intentAlarm, 0));
            } else {
                alarmManager.cancel(PendingIntent.getBroadcast(this, 0, intentAlarm, 0));
            }
        }


        /**
         * Parses a "hh:mm a" string such as "08:30 AM" into milliseconds on the epoch base day in
         * the default time zone; any failure yields 0.
         */
        private long getTimeMiliseconds (String abc){
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
            try {
                Date date = formatter.parse(abc);
                return date.getTime();
            } catch (Exception ex) {
                return 0;
            }

        }


        @Override
        public boolean onCreateOptionsMenu (Menu menu){
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.navigation, menu);
            return true;
        }

        @Override
        public boolean onOptionsItemSelected (MenuItem item){
            int id = item.getItemId();
            // navigation_home acts as the save action: it schedules from the stored settings,
            // confirms and closes.
            if (id == R.id.navigation_home) {
                setAlarm(millis2);
                Toast.makeText(ReminderActivity.this, "Saved", Toast.LENGTH_LONG).show();
                finish();
            }
            return super.onOptionsItemSelected(item);
        }

        @Override
        public void onBackHeadClick () {

        }

        @Override
        public void onPremiumClick () {

        }

        @Override
        public void onFilterClick () {

        }

        @Override
        public void onCrossIconClick () {

        }

        /**
         * Leaves without calling setAlarm. Preferences already written stay, but no alarm is set
         * or cancelled.
         */
        @Override
        public void onBackClick () {
            finish();
        }

        @Override
        public void onSearchClick () {

        }

        /**
         * super is not called, so the system back key only shows a prompt; the screen closes
         * through save or the action bar back.
         */
        @Override
        public void onBackPressed () {
            android.widget.Toast.makeText(this, "Save the Reminder", android.widget.Toast.LENGTH_LONG).show();

        }

        // Default reminder text for a count of days before the period
        private String periodMessage(int dayCount) {
            return "Your periods are expected in " + dayCount + (dayCount == 1 ? " day" : " days");
        }

        /**
         * Offset from midnight in milliseconds: 13:15 gives 46,800,000 + 900,000 = 47,700,000.
         * Even 23:59 stays well inside int range before widening to long.
         */
        private long getDatelong ( int hours, int minutes){
            long milliSeconds = 0L;
            milliSeconds = hours * 60 * 60 * 1000 + minutes * 60 * 1000;
            return milliSeconds;
        }

        @Override
        public void onTurbleshootClick () {

        }


    }

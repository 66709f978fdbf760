/*
 * Lets the user set an ovulation reminder made of a days-before count (1 to 5), a message, a time
 * of day and an on/off switch. Each choice is written straight to SettingSharedData, and onSetData
 * then refills the screen from those preferences, so the views always show what is stored. The
 * time is kept in two forms: display text for the screen, and milliseconds since midnight for
 * scheduling. The home menu item calls setAlarm. It combines the stored next ovulation date, the
 * days-before count and the time offset into one wake-up broadcast to RemindMeOvulation, or
 * cancels that broadcast when the switch is off.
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

public class SetReminderOvelution extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener , ActionBarClicks {
    Spinner spinner;
    TextView txtTime;
    LinearLayout layout_time, layout_remindMe;
    EditText txtMessage;
    /**
     * Days-before count from preferences, 1 to 5; the spinner position for it is this value minus
     * one.
     */
    int spinnertextValue;
    String reminderMessage;
    String strTimeuserTime;
    /**
     * strnextdate holds the next ovulation date text loaded by onSetData; setAlarm parses it
     * again, so onSetData must have run before saving.
     */
    String remindMesubstr, strnextdate;
    String Selected_currentTime;
    /**
     * Local midnight of the next ovulation date in epoch milliseconds, or 0 when the stored text
     * does not parse as dd/MM/yyyy.
     */
    long millis2;
    List<String> days;
    ShadowActionBar shadowActionBar;
    /**
     * Passed to showDialog; onCreateDialog builds the time picker only for this id and returns
     * null for any other.
     */
    static final int TIME_DIALOG_ID = 1111;
    // Reminder Variables
    SwitchButton reminder_selector_periodStart;
    String selected_time;
    /**
     * Last time chosen, on the 24-hour clock.
     */
    private int hour;
    private int minute;
    String userFirstDatePeriod;
    SettingSharedData trackerPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_reminder_period);
        shadowActionBar = new ShadowActionBar(this, this, "Set Reminder Ovulation", false, false, false, true);
        // Preferences must exist before initViews, which reads and writes them straight away.
        trackerPreferences = new SettingSharedData(this);
        initViews();
        onSetData();
        // onItemSelected calls onSetData, which uses every view, so the listener is attached only
        // after initViews and onSetData have set them up.
        spinner.setOnItemSelectedListener(this);
    }

    public void initViews() {
        spinner = (Spinner) findViewById(mig.mebase.handler.R.id.spinner);
        txtTime = (TextView) findViewById(R.id.txtTime);
        txtMessage = (EditText) findViewById(R.id.txtMessage);

        reminder_selector_periodStart = (SwitchButton) findViewById(R.id.reminder_selector_periodStart);
        layout_remindMe = (LinearLayout) findViewById(R.id.layout_remindMe);
        // A stored display time wins; otherwise the current time becomes the default and is saved
        // in both forms, the offset first and then the text through updateTime.
        if (trackerPreferences.getOvulationremindMeTime() != null) {
            txtTime.setText(trackerPreferences.getOvulationremindMeTime());
            System.out.println("prffValue time  select  " + trackerPreferences.getOvulationremindMeTime());
        } else {
            Calendar calendar = Calendar.getInstance();
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            System.out.println("<<<hour  " + hour);
            minute = calendar.get(Calendar.MINUTE);
            System.out.println("<<<minute   " + minute);
            // At 14:07 the stored offset is 14 × 3,600,000 + 7 × 60,000 = 50,820,000 ms.
            trackerPreferences.setOvulationReTime(getDatelong(hour, minute));
            updateTime(hour, minute);
            txtTime.setText(trackerPreferences.getOvulationremindMeTime());
            System.out.println("prffValue time  select11  " + trackerPreferences.getOvulationremindMeTime());
        }
        addButtonClickListener();
        days = new ArrayList<String>();
        days.add("1 day before");
        days.add("2 day before");
        days.add("3 day before");
        days.add("4 day before");
        days.add("5 day before");

        // Picks the entry at index count − 1, so the stored count must be 1 to 5; a value outside
        // that range makes days.get throw.
        String prfValue = "";
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).equalsIgnoreCase(days.get(trackerPreferences.getremindMeDayOvulation() - 1)))
                prfValue = days.get(i);
        }
        // The first word of the entry is the number: "3 day before" gives "3" and the text "...in
        // 3 days"; only "1" takes the singular.
        String[] parts = prfValue.split(" ");
        String message;
        if (parts[0].equalsIgnoreCase("1")) {
            message = "Your ovulation are expected in " + parts[0] + " day";
        } else {
            message = "Your ovulation are expected in " + parts[0] + " days";
        }
        // Runs on every creation, so the stored message is reset to the default for the stored
        // count before onSetData copies it into the text box.
        trackerPreferences.setreminderMessageOvulation(message);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, days);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }

    /**
     * Loads the next ovulation date ("dd/MM/yyyy") into millis2 and reapplies the switch, spinner,
     * message and time from preferences. It runs after every spinner or time change. If the date
     * is missing or does not match the pattern, date stays null and millis2 is set to 0.
     */
    public void onSetData() {
        strnextdate = trackerPreferences.getNextdateOfOvulation();
        System.out.println("////////nextdate1      " + strnextdate);
        String dateInString = String.valueOf(strnextdate);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            date = sdf.parse(dateInString);
            System.out.println("&&&&next====  " + date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        millis2 = date != null ? date.getTime() : 0;
        System.out.println("////millis22  " + millis2);
        if (getIntent().getExtras() != null) {
            userFirstDatePeriod = getIntent().getExtras().getString("nextstartDate");
            System.out.println("userrrr      " + userFirstDatePeriod);
        }
        // On the first call the switch is set before onClickremindButton attaches its listener, so
        // restoring the state does not write it back.
        if (trackerPreferences.getReminderOvulation()) {
            reminder_selector_periodStart.setChecked(true);
        } else {
            reminder_selector_periodStart.setChecked(false);
        }
        // Example: count 3 selects index 2, "3 day before".
        spinner.setSelection(trackerPreferences.getremindMeDayOvulation() - 1);
        spinnertextValue = trackerPreferences.getremindMeDayOvulation();
        txtMessage.setText(trackerPreferences.getreminderMessageOvulation());
        txtTime.setText(trackerPreferences.getOvulationremindMeTime());
        // Runs on every refresh; each call replaces the switch's previous listener, so only one is
        // active.
        onClickremindButton();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The id comes from the same mig.mebase.handler R class that was used to find the spinner,
        // so only that spinner is handled.
        if (parent.getId() == mig.mebase.handler.R.id.spinner) {
            spinner.setSelection(position);
            ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#e54988"));
            ((TextView) parent.getChildAt(0)).setTextSize(14);
            System.out.println("spinnerr   " + position);

            // The default text for the old count is built before the count changes, so an unedited
            // message can be told from a custom one. Example: count 2 with "...in 2 days", then
            // picking position 0 stores count 1 and "...in 1 day"; custom text stays as typed.
            String oldDefault = ovulationMessage(trackerPreferences.getremindMeDayOvulation());
            trackerPreferences.setremindMeDayOvulation(position + 1);
            System.out.println("XXXcurrentTime2   " + Selected_currentTime);
            System.out.println("currentTime pref vale  " + trackerPreferences.getOvulationremindMeTime());
            reminderMessage = txtMessage.getText().toString();
            if (reminderMessage.equals(oldDefault)) {
                reminderMessage = ovulationMessage(position + 1);
            }
            trackerPreferences.setreminderMessageOvulation(reminderMessage);
            // Refreshes the message box, millis2 and the spinner from the values just saved.
            onSetData();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void addButtonClickListener() {

        layout_time = (LinearLayout) findViewById(R.id.layout_time);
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
                // Opens at the current time rather than the stored one, in 12-hour mode (last
                // argument false).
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
            // Saves what is typed in the message box first, because onSetData below refills the
            // box from preferences and would otherwise drop the edit.
            trackerPreferences.setreminderMessageOvulation(txtMessage.getText().toString());
            trackerPreferences.setOvulationReTime(getDatelong(hour, minute));
            updateTime(hour, minute);
            onSetData();
        }
    };

    private void updateTime(int hours, int mins) {
        String timeSet = "";
        // Converts to the 12-hour clock: 0 becomes 12 AM, 12 stays 12 PM, 13 to 23 become 1 to 11
        // PM. Example: 21 and 5 give hours 9, then "09:05 PM".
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
        // The screen shows this text; setAlarm reads the separate millisecond offset instead.
        trackerPreferences.setOvulationremindMeTime(Selected_currentTime);

        System.out.println("XXXcurrentTime1     " + Selected_currentTime);
        txtTime.setTextColor(getResources().getColor(R.color.pink_background));
        onSetData();
    }

    /**
     * Both the on and the off state are written to preferences.
     */
    public void onClickremindButton() {
        reminder_selector_periodStart.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (reminder_selector_periodStart.isChecked()) {
                    trackerPreferences.setReminderOvulation(true);
                    System.out.println("reminddddayyy  " + remindMesubstr);

                    System.out.println("suddddd22222    " + remindMesubstr);
                } else {
                    trackerPreferences.setReminderOvulation(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Saves the edited message, then adds the stored time of day to local midnight of the next
     * ovulation date, moved back by the chosen days-before count. For example, 09:30 PM adds
     * 77,400,000 ms. A date that does not parse sets no alarm.
     */
    public void setAlarm(long millis) {

        // Saving the typed message here keeps edits made after the last spinner or time change.
        reminderMessage = txtMessage.getText().toString();
        trackerPreferences.setreminderMessageOvulation(reminderMessage);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        System.out.println("33<<substr1  " + millis);
        String dateInString = trackerPreferences.getOvulationremindMeTime();
        System.out.println("dateInString 1   " + dateInString);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String str = strnextdate;
        System.out.println("dateInStringmilli 1  " + str);
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return;
        }
        Calendar reminderDay = Calendar.getInstance();
        reminderDay.setTime(date);
        // Moves back by whole calendar days at local midnight; for example, day 20 with count 2
        // gives day 18.
        reminderDay.add(Calendar.DAY_OF_MONTH, -trackerPreferences.getremindMeDayOvulation());
        long datemili = reminderDay.getTimeInMillis();
        datemili = datemili + trackerPreferences.getOvulationReTime();
        System.out.println("datemili 1   " + datemili);

        System.out.println("ReminderActivity.setAlarm for 1   " + trackerPreferences.getOvulationReTime());
        Intent intentAlarm = new Intent(this, RemindMeOvulation.class);
        intentAlarm.setAction("com.name.package.ACTION_FOR_ALARM_OVULATION");
        // Both paths use the same class, action and request code 0. Cancel therefore matches the
        // PendingIntent of an earlier set, and a new set replaces the earlier alarm. The time is
        // not compared with now, and AlarmManager delivers an alarm whose time has already passed
        // right away.
        if (reminder_selector_periodStart.isChecked()) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, datemili, PendingIntent.getBroadcast(this, 0, intentAlarm, 0));
        } else {
            alarmManager.cancel(PendingIntent.getBroadcast(this, 0, intentAlarm, 0));
        }
    }

    /**
     * Parses "hh:mm a" text such as "09:30 PM" into milliseconds for that time on the epoch's
     * first day in the default time zone; any parse failure returns 0.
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
        // The home item acts as the save button: it schedules or cancels the alarm, confirms with
        // a toast and closes.
        if (item.getItemId() == R.id.navigation_home){
            setAlarm(millis2);
            Toast.makeText(SetReminderOvelution.this,"Saved",Toast.LENGTH_LONG).show();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackClick() {
        finish();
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
        Toast.makeText(SetReminderOvelution.this,"Save the Reminder",Toast.LENGTH_LONG).show();
    }

    // Default reminder text for a count of days before ovulation
    private String ovulationMessage(int dayCount) {
        // Must match the text built in initViews word for word, since onItemSelected compares
        // against it to spot an unedited message.
        return "Your ovulation are expected in " + dayCount + (dayCount == 1 ? " day" : " days");
    }

    // Time of day as milliseconds since midnight
    private long getDatelong(int hour, int min) {
        long dt = 0;
        // Example: 7:05 gives 25,200,000 + 300,000 = 25,500,000 ms. This is int arithmetic, and
        // the largest input, 23:59, gives 86,340,000, well inside int range.
        dt = hour*1000*60*60 + min*60*1000;
        return dt;
    }

    @Override
    public void onBackHeadClick() {

    }

}

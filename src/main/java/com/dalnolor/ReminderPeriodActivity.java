/*
 * Activity for choosing the time of a period-start reminder. The hour and minute fields start at
 * the current time, and updateTime renders them into txtTime as 12-hour text. onCreateDialog
 * passes the same fields to the TimePickerDialog opened from the time row. When the user sets a
 * time, timePickerListener stores it back into these fields and redraws the text.
 */
package com.dalnolor;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dravavik.bledemo.dravavik.SwitchButton;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.Calendar;

public class ReminderPeriodActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Dialog id passed to showDialog and matched in onCreateDialog. Managed dialogs are built once
     * and then reused, so hour and minute seed only the first opening.
     */
    static final int TIME_DIALOG_ID = 1111;
    private int hour;
    private int minute;
    LinearLayout layout_time, layout_remindMe;
    TextView txtTime;
    SwitchButton reminder_selector_periodStart;
    TextView remindMe, txtMessage;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_period);
        txtTime = (TextView) findViewById(R.id.txtTime);

        reminder_selector_periodStart = (SwitchButton) findViewById(R.id.reminder_selector_periodStart);
        layout_remindMe = (LinearLayout) findViewById(R.id.layout_remindMe);
        remindMe = (TextView) findViewById(R.id.remindMe);

        txtMessage = (TextView) findViewById(R.id.txtMessage);
        final Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        System.out.println("<<<hour  "+hour);
        minute = c.get(Calendar.MINUTE);
        System.out.println("<<<minute   "+minute);
        // Renders the starting time before any tap, so the time row shows the current time from
        // the start.
        updateTime(hour, minute);
        addButtonClickListener();
    }

    private void addButtonClickListener() {
        layout_time = (LinearLayout) findViewById(R.id.layout_time);

        layout_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReminderPeriodActivity.this.showDialog(TIME_DIALOG_ID);
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        switch (id) {

            case TIME_DIALOG_ID:
                // The false flag requests the 12-hour picker, which matches the AM/PM text from
                // updateTime.
                return new TimePickerDialog(ReminderPeriodActivity.this,
                        timePickerListener, hour, minute, false);
        }

        return null;
    }

    /**
     * Initialised at construction, before onCreate, so it already exists when onCreateDialog
     * refers to it.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener =
            new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int selectedHour,
                                      int selectedMinute) {
                    hour = selectedHour;
                    minute = selectedMinute;
                    updateTime(hour, minute);

                }
            };


    /**
     * Converts a 0 to 23 hour to 12-hour form: 0 becomes 12 AM, 1 to 11 stay AM, 12 stays 12 PM,
     * and 13 to 23 lose 12 and become PM. For example, 18 gives 6 PM.
     */
    private void updateTime(int hours, int mins) {
        String timeSet = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12) {
            timeSet = "PM";
        } else {
            timeSet = "AM";
        }

        String minutes = "";
        // Only the minutes are zero-padded, so hour 9 with minute 5 shows as "9:05 AM".
        if (mins < 10) {
            minutes = "0" + mins;
            System.out.println("minutessss   "+minutes);
        } else {
            minutes = String.valueOf(mins);
        }

        // displays the last selected time on screen
        String currentTime = hours + ":"
                + minutes + " " + timeSet;
        txtTime.setText(currentTime);
        System.out.println("currentTime     "+currentTime);
        txtTime.setTextColor(Color.parseColor("#d7417e"));



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.layout_remindMe:


                break;

            case R.id.txtMessage:
                break;


            default:
                break;
        }
    }
}

/*
 * Lets the user pick a start hour, an end hour and a reminder interval for sitting reminders, and
 * shows each as a text label. The time picker writes time labels as "h: 00 AM/PM", and a
 * four-option dialog writes the interval as "NN MIN". The switch only recolours the schedule
 * button. Pressing that button reads the labels back: setValues turns each time label into a
 * 24-hour number, and the interval's first two characters are parsed as minutes. These results are
 * logged together with a seven-day repeat array.
 */
package com.dravavik.bledemo.dravavik.sedentry;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ido.ble.protocol.model.LongSit;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SwitchButton;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.Calendar;

public class SedentrySettingActivityNew extends AppCompatActivity {


    TextView start_time, end_time, interval_time;
    CardView schedule_button;
    CardView id_setxvales;
    /**
     * One flag per weekday. setRepeat sets all seven to true, and nothing in this class clears
     * them again.
     */
    boolean[] _repeat = new boolean[7];
    SwitchButton schedule_switch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_sedentry_setting_new);
        initViews();

    }

    private void initViews() {

        start_time = (TextView) findViewById(R.id.starttime);
        schedule_button = (CardView) findViewById(R.id.schedule_button);
        id_setxvales = (CardView) findViewById(R.id.id_setxvales);
        end_time = (TextView) findViewById(R.id.stoptime);
        interval_time = (TextView) findViewById(R.id.intervaltime);
        schedule_switch = (SwitchButton) findViewById(R.id.Schedule_switch);

        // These starting labels carry no AM/PM marker, so setValues returns the hour exactly as
        // these methods give it.
        start_time.setText(BandConnectionStatusImpl.longSeatMinValue() + ":" + "00");
        end_time.setText(BandConnectionStatusImpl.longSeatMaxValue() + ":" + "00");

        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openTimePicker(start_time);
            }
        });
        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openTimePicker(end_time);
            }
        });
        interval_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // openIntervalPrompt only builds the dialog and this click shows it, so each click
                // creates a fresh dialog.
                Dialog dia = openIntervalPrompt(interval_time);
                dia.show();
            }
        });
        schedule_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                // Only the button colour follows the switch; the switch state is not read when the
                // values are gathered.
                if (isChecked) {
                    schedule_button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                } else {
                    schedule_button.setBackgroundColor(getResources().getColor(R.color.grey_dark_new));

                }
            }
        });
        schedule_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getAllValues();
            }
        });
    }

    private void setRepeat() {
        _repeat[0] = true;
        _repeat[1] = true;
        _repeat[2] = true;
        _repeat[3] = true;
        _repeat[4] = true;
        _repeat[5] = true;
        _repeat[6] = true;
    }

    /**
     * Reads the hour before the first ':' and converts an AM/PM label to 24-hour form. For example,
     * "3: 00 PM" gives 15, "9: 00 AM" gives 9 and "12: 00 AM" gives 0. A label with no AM/PM
     * marker keeps its hour as is.
     * Text before the colon that is not an integer throws NumberFormatException.
     */
    private int setValues(String time) {
        int clk = Integer.parseInt(time.split(":")[0]);
        if (time.contains("AM")) {
            clk = clk % 12;
        } else if (time.contains("PM")) {
            clk = clk % 12 + 12;
        }

        return clk;
    }

    private void getAllValues() {

        LongSit mLongSit = new LongSit();
        // setWeeks receives the array as it stands before setRepeat fills it, so on the first
        // press all seven flags are still false.
        mLongSit.setWeeks(_repeat);
        setRepeat();

        MyLogger.println("SYNERGYBAND>>>>>>>setSedentry>> 1= " + _repeat.length);
        MyLogger.println("SYNERGYBAND>>>>>>>setSedentry>> 2= " + setValues(start_time.getText().toString()));
        MyLogger.println("SYNERGYBAND>>>>>>>setSedentry>> 3= " + setValues(end_time.getText().toString()));
        // Takes the first two characters of the interval label, so "45 MIN" gives 45. A label
        // shorter than two characters, or one whose first two characters are not digits, throws.
        MyLogger.println("SYNERGYBAND>>>>>>>setSedentry>> 4= " + Integer.parseInt(interval_time.getText().toString().substring(0, 2)));

    }

    private void openTimePicker(final TextView clock) {

        // The picker opens at the current hour and minute in 12-hour mode, as the last argument is
        // false.
        Calendar cal = Calendar.getInstance();
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        int currentMinute = cal.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                String ampm = "";
                // A calendar set to the chosen hour supplies the AM/PM flag and the 12-hour value.
                // For example, 13 becomes HOUR 1 with PM, and 0 becomes HOUR 0 with AM.
                Calendar datetime = Calendar.getInstance();
                datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                datetime.set(Calendar.MINUTE, selectedMinute);


                if (datetime.get(Calendar.AM_PM) == Calendar.AM)
                    ampm = "AM";
                else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
                    ampm = "PM";

                // HOUR is 0 for both midnight and noon and is shown as 12. So 0 gives "12: 00 AM"
                // and 12 gives "12: 00 PM", and setValues maps these back to 0 and 12.
                String strHrsToShow = (datetime.get(Calendar.HOUR) == 0) ? "12" : datetime.get(Calendar.HOUR) + "";
                // The chosen minute is dropped: the label always reads ": 00" after the hour,
                // which is the form setValues splits on the colon.
                clock.setText(strHrsToShow + ": 00 " + ampm);

            }

        }, currentHour, currentMinute, false);

        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    private Dialog openIntervalPrompt(final TextView textView) {

        // Back can dismiss the dialog but a tap outside cannot. Otherwise it closes once an option
        // is picked.
        final Dialog mBottomSheetDialog = new Dialog(SedentrySettingActivityNew.this, com.android.volley.R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(R.layout.dilouge_interval);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);


        TextView fifteen = (TextView) mBottomSheetDialog.findViewById(R.id.fifteen);
        TextView thirty = (TextView) mBottomSheetDialog.findViewById(R.id.thirty);
        TextView fourtyfive = (TextView) mBottomSheetDialog.findViewById(R.id.fourtyfive);
        TextView sixty = (TextView) mBottomSheetDialog.findViewById(R.id.sixty);

        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option writes a label whose first two characters are the minute count that
                // getAllValues parses.
                switch (v.getId()) {
                    case R.id.fifteen:
                        textView.setText("15 MIN");
                        mBottomSheetDialog.dismiss();
                        break;
                    case R.id.thirty:
                        textView.setText("30 MIN");
                        mBottomSheetDialog.dismiss();
                        break;
                    case R.id.fourtyfive:
                        textView.setText("45 MIN");
                        mBottomSheetDialog.dismiss();
                        break;
                    case R.id.sixty:
                        textView.setText("60 MIN");
                        mBottomSheetDialog.dismiss();
                        break;
                }
            }
        };

        fifteen.setOnClickListener(mOnClickListener);
        thirty.setOnClickListener(mOnClickListener);
        fourtyfive.setOnClickListener(mOnClickListener);
        sixty.setOnClickListener(mOnClickListener);

        return mBottomSheetDialog;
    }

}

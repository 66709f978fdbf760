/*
 * Lets the user pick an alarm time and the weekdays it repeats on, then hands the choice back to
 * the calling screen as result extras. On creation the time starts at the current clock. If an
 * AlarmApp arrives under "alarmDetails", its hour, minute and repeat flags are loaded instead, and
 * the matching day toggles are checked. Each day-toggle click flips the same day in
 * selectedItmePos, and the time picker callback updates hours, min and the shown time. Saving
 * needs at least one checked toggle; back presses go through a yes/no dialog that either saves or
 * finishes without a result.
 */
package com.dravavik.bledemo.dravavik;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.dravavik.bledemo.bean.banddata.model.AlarmApp;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.Calendar;

//Screen for creating or editing an alarm/reminder
public class AlarmEditActivity extends AppCompatActivity implements ActionBarClicks, View.OnClickListener, TimePickerDialog.OnTimeSetListener {
    TextView alarm_time;
    LinearLayout weekGroup,lineae_lable;
    RelativeLayout alarm_sync,rl_time;
    ToggleButton toggle_mon, toggle_tue, toggle_wed, toggle_thu, toggle_fri, toggle_sat, toggle_sun;
    private byte mWeekRept;
    EditText alarm_lable;
    /**
     * Start at -1 but are overwritten in onCreate with the current hour and minute, so they always
     * hold a valid time before any save.
     */
    int hours = -1, min = -1;
    private String[] daysOfWeek;
    /**
     * Reused builder holding the readable repeat text sent as "repeatString"; getWeekReptStr
     * clears and refills it on every call.
     */
    StringBuilder strToShow;
    TimePickerDialog timePickerDialog;
    private static final String FRAG_TAG_TIME_PICKER="timePickerDialogFragment";
    ShadowActionbarCoins actionBar;
    AlarmApp editAlarmDetail;
    String[] editAlarmDetailArray;
    int editAlarmId;
    FitSharedPrefreces fitPrefrences;
    final String SERVER_TIME_FORMAT="HH:mm";
    final String BOOKING_RESPONSE_TIME="hh:mm a";
    public static final String TIMEPICKER_TAG = "timepickercalorie";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this,this);
        setContentView(R.layout.alarm_edit_activity);
        weekGroup = (LinearLayout) findViewById(R.id.weekGroup);
        rl_time = (RelativeLayout)findViewById(R.id.rl_time);
        fitPrefrences = new FitSharedPrefreces(this);
        alarm_time = (TextView) findViewById(R.id.alarm_time);
        alarm_sync = (RelativeLayout) findViewById(R.id.alarm_sync_layout);

        toggle_mon = (ToggleButton) findViewById(R.id.toggle_mon);
        toggle_tue = (ToggleButton) findViewById(R.id.toggle_tue);
        toggle_wed = (ToggleButton) findViewById(R.id.toggle_wed);
        toggle_thu = (ToggleButton) findViewById(R.id.toggle_thu);
        toggle_fri = (ToggleButton) findViewById(R.id.toggle_fri);
        toggle_sat = (ToggleButton) findViewById(R.id.toggle_sat);
        toggle_sun = (ToggleButton) findViewById(R.id.toggle_sun);
        alarm_lable = (EditText)findViewById(R.id.alarm_lable);
        lineae_lable = (LinearLayout)findViewById(R.id.lineae_lable);

        daysOfWeek = getResources().getStringArray(R.array.day_of_week);
        weekGroup.setVisibility(View.GONE);
        strToShow = new StringBuilder("");
        Calendar curCal = Calendar.getInstance();

        hours = curCal.get(Calendar.HOUR_OF_DAY);
        min = curCal.get(Calendar.MINUTE);

        // Without this extra the id defaults to 0; it is only sent back when an existing alarm is
        // being edited.
        editAlarmId = getIntent().getIntExtra("alarmId", 0);
        MyLogger.println("editAlarmId>>>>>>>>>" + editAlarmId);

        //Get existing alarms details
        editAlarmDetail = (AlarmApp) getIntent().getSerializableExtra("alarmDetails");
        MyLogger.println("editAlarmId>>>>>>>>1>" + editAlarmId+"========editAlarmDetail======"+editAlarmDetail);
        // Default display time is now, in 24-hour "HH:mm"; the editing branch replaces it with the
        // stored alarm time.
        String timeValue = AppUtility.getDate(Calendar.getInstance().getTimeInMillis(), "HH:mm");
         weekGroup.setVisibility(View.VISIBLE);
        if (editAlarmDetail != null) {
            changeIconSaveBtn(true);
            System.out.println("<<<< editing alarm 0000 : " + editAlarmDetail.toString());
            try {
                timeValue = AppUtility.getDate(editAlarmDetail.getAlarmHour(), editAlarmDetail.getAlarmMinute(), "HH:mm");
                hours=editAlarmDetail.getAlarmHour();
                min=editAlarmDetail.getAlarmMinute();
                // initData copies the stored flags into selectedItmePos, and getWeekReptStr then
                // checks the matching toggles, so the save check and the result array start in
                // step. If anything here throws, the exception is only logged and whatever fields
                // were already set stay set.
                initData();

                getWeekReptStr(editAlarmDetail.getWeekRepeat());

            } catch (Exception e) {
                System.out.println("<<<< editing alarm exception : " + e);
            }
        } else {
            changeIconSaveBtn(false);
        }

        // Converts the 24-hour text to the 12-hour pattern for display, e.g. "14:05" becomes
        // "02:05 PM".
        alarm_time.setText(AppUtility.convertDateFormat(timeValue, "HH:mm", BOOKING_RESPONSE_TIME));

        rl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar selCal = Calendar.getInstance();

                // The picker always opens at the current clock time, not at the time already
                // chosen or loaded for editing.
                timePickerDialog = TimePickerDialog.newInstance(AlarmEditActivity.this, selCal.get(Calendar.HOUR_OF_DAY), selCal.get(Calendar.MINUTE), false, false);
                timePickerDialog.setVibrate(true);
                timePickerDialog.setCloseOnSingleTapMinute(false);
                timePickerDialog.show(getSupportFragmentManager(), TIMEPICKER_TAG);
                timePickerDialog.getShowsDialog();
            }
        });

        alarm_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        toggle_mon.setOnClickListener(this);
        toggle_tue.setOnClickListener(this);
        toggle_wed.setOnClickListener(this);
        toggle_thu.setOnClickListener(this);
        toggle_fri.setOnClickListener(this);
        toggle_sat.setOnClickListener(this);
        toggle_sun.setOnClickListener(this);

        // Only for the IWOWN band type is the label row shown or hidden, hidden when the stored
        // preferences mark a drive device; other band types keep the layout's own visibility.
        if( Util.getBandType(this)==AppConstants.IWOWN){
            if(fitPrefrences.isDriveDevice()){
                lineae_lable.setVisibility(View.GONE);
            }else{
                lineae_lable.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackClick() {
        Dialog dialog=onDialogAlarmSaveOrNot();
        dialog.show();
    }

    @Override
    public void onCrossIconClick() {
        saveAlarm();
    }

    /**
     * Validates the day selection, then builds the result Intent and finishes; with no day checked
     * it only shows a toast and the screen stays open.
     */
    public void saveAlarm(){

        if (anyTrue()) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("hours", hours);
            resultIntent.putExtra("min", min);
            // The whole seven-entry selection goes out as a boolean array, index 0 for Monday
            // through 6 for Sunday.
            resultIntent.putExtra("repeat", selectedItmePos);
            System.out.println("AlarmEditActivity.onCrossIconClick check value main >>>> "+selectedItmePos.toString());
            if (editAlarmDetail != null) {
                // For a SYNERGYBAND the id sent back is the caller's "position" extra (default
                // -1); for other band types it is the "alarmId" extra read in onCreate.
                resultIntent.putExtra("alarmId", Util.getBandType(AlarmEditActivity.this) == AppConstants.SYNERGYBAND ? getIntent().getIntExtra("position", -1) : editAlarmId);
                System.out.println("AlarmActivity.setOnWristDevice done 0000 : " + hours + ":" + min + " << == >>" + " << id >> " + (editAlarmId)+ "====="+alarm_lable.getText().toString());
            }

            // An empty label is replaced with "Band Reminder", so the caller always receives some
            // label text.
            resultIntent.putExtra("labltxt", alarm_lable.getText().toString()!=null && !alarm_lable.getText().toString().equalsIgnoreCase("") ? alarm_lable.getText().toString() : "Band Reminder");

            // Rebuilds strToShow from the current selection, e.g. Monday and Wednesday give "Mon,
            // Wed, " and all seven give the every_day string.
            getWeekReptStr(selectedItmePos);
            resultIntent.putExtra("repeatString", strToShow.toString());

            System.out.println("AlarmActivity.setOnWristDevice done 1111 : " + hours + ":" + min + " << == >> " + " << id >> " + (editAlarmId)+ "==repeat==="+mWeekRept);
            setResult(RESULT_OK, resultIntent);
            finish();
        }else {
            Toast.makeText(AlarmEditActivity.this,"Select the day/days to activate the reminder.",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {

        String day = ((ToggleButton) v).getTextOn().toString();
        if (day.equalsIgnoreCase("MON")) {
            selectedItmePos[0] = !selectedItmePos[0] ? true : false;
        } else if (day.equalsIgnoreCase("TUE")) {
            selectedItmePos[1] = !selectedItmePos[1] ? true : false;
        } else if (day.equalsIgnoreCase("WED")) {
            selectedItmePos[2] = !selectedItmePos[2] ? true : false;
        } else if (day.equalsIgnoreCase("THU")) {
            selectedItmePos[3] = !selectedItmePos[3] ? true : false;
        } else if (day.equalsIgnoreCase("FRI")) {
            selectedItmePos[4] = !selectedItmePos[4] ? true : false;
        } else if (day.equalsIgnoreCase("SAT")) {
            selectedItmePos[5] = !selectedItmePos[5] ? true : false;
        } else if (day.equalsIgnoreCase("SUN")) {
            selectedItmePos[6] = !selectedItmePos[6] ? true : false;
        }
    }

    /**
     * Needs an array of at least seven entries. It only ever checks toggles, except in the no-day
     * case, so it never unchecks a day that is already on while other days are set.
     */
    public String getWeekReptStr(boolean[] weekReptArr) {
        StringBuilder weekRepStr = new StringBuilder();
        if (strToShow.length() > 0) {
            strToShow.delete(0, strToShow.length());
        }

        // A full week short-circuits before the per-day steps, so strToShow holds just the
        // every_day text and no day list.
        if (weekReptArr[0] && weekReptArr[1] && weekReptArr[2] && weekReptArr[3] && weekReptArr[4] && weekReptArr[5] && weekReptArr[6]) {
            weekRepStr.append(getString(R.string.every_day));
            strToShow.append(getString(R.string.every_day));
            toggle_mon.setChecked(true);
            toggle_tue.setChecked(true);
            toggle_wed.setChecked(true);
            toggle_thu.setChecked(true);
            toggle_fri.setChecked(true);
            toggle_sat.setChecked(true);
            toggle_sun.setChecked(true);

            MyLogger.println("Alarm cycle is full cycle byte-->" + weekReptArr);
            return weekRepStr.toString();
        }

        if (weekReptArr[0]) {
            weekRepStr.append("Mon");
            strToShow.append("Mon, ");
            toggle_mon.setChecked(true);
        }
        if (weekReptArr[1]) {
            weekRepStr.append("Tue");
            strToShow.append("Tue, ");
            toggle_tue.setChecked(true);
        }
        if (weekReptArr[2]) {
            weekRepStr.append("Wed");
            strToShow.append("Wed, ");
            toggle_wed.setChecked(true);
        }
        if (weekReptArr[3]) {
            weekRepStr.append("Thu");
            strToShow.append("Thu, ");
            toggle_thu.setChecked(true);
        }
        if (weekReptArr[4]) {
            weekRepStr.append("Fri");
            strToShow.append("Fri, ");
            toggle_fri.setChecked(true);
        }
        if (weekReptArr[5]) {
            weekRepStr.append("Sat");
            strToShow.append("Sat, ");
            toggle_sat.setChecked(true);
        }
        if (weekReptArr[6]) {
            weekRepStr.append("Sun");
            strToShow.append("Sun, ");
            toggle_sun.setChecked(true);
        }

        // When no day is set, the text becomes "Not Set" and every toggle is cleared.
        if (weekRepStr.length() == 0) {
            weekRepStr.append("Not Set");
            strToShow.append("Not Set");

            toggle_mon.setChecked(false);
            toggle_tue.setChecked(false);
            toggle_wed.setChecked(false);
            toggle_thu.setChecked(false);
            toggle_fri.setChecked(false);
            toggle_sat.setChecked(false);
            toggle_sun.setChecked(false);
        }

        weekRepStr.delete(weekRepStr.length() - 1, weekRepStr.length());
        return weekRepStr.toString();
    }

    /**
     * Holds the chosen repeat days, Monday at index 0 through Sunday at 6, and starts all false
     * for a new alarm.
     */
    private boolean[] selectedItmePos = {false, false, false, false, false, false, false};


    private void initData() {

        getWeekReptArr(editAlarmDetail.getWeekRepeat());
    }


    /**
     * Only sets entries to true and never clears them, so it merges the given flags into the
     * current selection. It runs once from onCreate while the selection is still all false, which
     * makes the merge equal to a copy.
     */
    public void getWeekReptArr(boolean[] weekReptArr) {
        StringBuilder weekRepStr = new StringBuilder();

        if (weekReptArr[0]) {
            selectedItmePos[0] = true;
        }
        if (weekReptArr[1]) {
            selectedItmePos[1] = true;
        }
        if (weekReptArr[2]) {
            selectedItmePos[2] = true;
        }
        if (weekReptArr[3]) {
            selectedItmePos[3] = true;
        }
        if (weekReptArr[4]) {
            selectedItmePos[4] = true;
        }
        if (weekReptArr[5]) {
            selectedItmePos[5] = true;
        }
        if (weekReptArr[6]) {
            selectedItmePos[6] = true;
        }

    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // The date is today's; only the hour and minute matter, since the value is formatted
        // straight back to "HH:mm". For example, 7 and 30 give "07:30", shown as "07:30 AM".
        Calendar newCal = Calendar.getInstance();
        newCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        newCal.set(Calendar.MINUTE, minute);

       String timeValue = AppUtility.getDate(newCal.getTimeInMillis(), "HH:mm");

        alarm_time.setText(AppUtility.convertDateFormat(timeValue, "HH:mm", BOOKING_RESPONSE_TIME));
        hours = hourOfDay;
        min = minute;

        // Once a time is picked, the action bar is rebuilt in the same variant used when editing
        // an existing alarm.
        changeIconSaveBtn(true);
        System.out.println("<<<< alarm_time : " + hours + ":" + min + " << : >> " + alarm_time.getText().toString());

    }

    /**
     * Builds a fresh ShadowActionbarCoins on each call: true passes true and 5, false passes false
     * and 6.
     */
    private void changeIconSaveBtn(boolean value) {
        if (value) {
            actionBar = new ShadowActionbarCoins(this, this, "Set Reminders/Alarms", false, true,5);
        } else {
            actionBar = new ShadowActionbarCoins(this, this, "Set Reminders/Alarms", false, false,6);

        }
    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    /**
     * Reads the toggles' checked state rather than selectedItmePos, so saving is blocked when
     * every toggle is off.
     */
    public boolean anyTrue(){
        return (toggle_mon.isChecked() || toggle_tue.isChecked() || toggle_wed.isChecked() || toggle_thu.isChecked() ||toggle_fri.isChecked() || toggle_sat.isChecked() || toggle_sun.isChecked()) ? true:false;
    }

    protected Dialog onDialogAlarmSaveOrNot() {
        final Dialog dialog = new Dialog(this);
        // requestFeature has to be called before setContentView on the dialog window, or Android
        // throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_yes_no);
        dialog.setTitle("");

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The dialog spans the full screen width, sizes its height to its content, and gets a
        // transparent window background so only the layout's own shapes show.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView btnDone = (TextView) dialog.findViewById(R.id.ok_button);
        // The cancel button's id comes from a different package's R class than the rest of this
        // layout.
        TextView btn_Cancel = (TextView) dialog.findViewById(mig.mebase.handler.R.id.cancel_button);

         System.out.println("<<<< onCreateDialog 3333");

        dialog.setCanceledOnTouchOutside(true);
        // Cancel leaves without saving and sets no result, so the caller receives no alarm data.
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();
                AlarmEditActivity.this.finish();
            }
        });

        // OK runs the normal save path. If no day is checked, the toast appears and the dialog
        // closes, but the activity stays open for another try.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    saveAlarm();
                    dialog.dismiss();

            }
        });


        // Dismissing by touching outside or pressing back also finishes without saving, the same
        // as the cancel button.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                dialog.dismiss();
                AlarmEditActivity.this.finish();
            }

        });

        return dialog;
    }

    @Override
    public void onBackPressed() {
        Dialog dialog=onDialogAlarmSaveOrNot();
        dialog.show();
    }

}

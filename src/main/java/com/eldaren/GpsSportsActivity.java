/*
 * Lists the recorded GPS workouts of one sport mode for one chosen day. onCreate reads the
 * "sportMode" extra and starts dateCalendar at the current moment. init wires the left and right
 * arrows and the date label, then loads today's list. Every date change, whether by arrow or by
 * the date picker, first moves the shared dateCalendar. getDates then builds the label and shows
 * or hides the right arrow, and dataRefresh queries SportsGPSDataImpl.getGPSList for that day and
 * installs a new adapter.
 */
package com.eldaren;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.MevoCalendar2;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.ShadowActionbarCoins;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Calendar;

public class GpsSportsActivity extends AppCompatActivity implements ActionBarClicks, DatePickerDialog.OnDateSetListener {

    RecyclerView recyclerView;

    /**
     * The query range for the shown day, rebuilt from dateCalendar on every dataRefresh and passed
     * straight to getGPSList.
     */
    long[] dateTime;
    /**
     * The day currently shown; the arrows and the picker change it in place and dataRefresh reads
     * it, so it alone decides which day is queried.
     */
    Calendar dateCalendar;
    TextView tvDate;

    /**
     * The sport mode from the launching intent, used as a filter in every query.
     */
    String sportMode;
    ImageView ivLeft, ivRight;

    SportsGPSDataImpl sportsGPSData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Util.onActivityCreateSetTheme(this, GpsSportsActivity.this);

        setContentView(R.layout.activity_gps_sports);

        new ShadowActionbarCoins(this, this, "Sports", false, false, 3);

        sportMode = getIntent().getStringExtra("sportMode");

        dateCalendar = Calendar.getInstance();

        init();

    }

    private void init() {

        recyclerView = (RecyclerView) findViewById(R.id.recycler_gps_sports);

        ivRight = (ImageView) findViewById(R.id.ivRight);

        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        tvDate = (TextView) findViewById(R.id.day_);

        sportsGPSData = new SportsGPSDataImpl(GpsSportsActivity.this);

        // When Util.isDaskTheme returns true the grey arrows are used; otherwise the white ones
        // are.
        if (Util.isDaskTheme(GpsSportsActivity.this)) {

            ivLeft.setImageResource(R.drawable.arrow_left_grey);
            ivRight.setImageResource(R.drawable.arrow_right_grey);

        } else {

            ivLeft.setImageResource(R.drawable.arrow_left_white);
            ivRight.setImageResource(R.drawable.arrow_right_white);

        }

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar carries across month and year ends, so stepping back from the first of
                // a month lands on the last day of the previous month.
                dateCalendar.add(Calendar.DAY_OF_MONTH, -1);

                ArrayList<String> datesList = getDates(dateCalendar.getTimeInMillis());
                tvDate.setText(datesList.get(0));

                MyLogger.println("cheeck>>>>history>>>ivLeft>" + datesList.get(0));

                dataRefresh(datesList.get(0));


            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDates hides this arrow when the shown day is today, so the arrows alone
                // cannot move past today.
                dateCalendar.add(Calendar.DAY_OF_MONTH, 1);

                ArrayList<String> datesList = getDates(dateCalendar.getTimeInMillis());
                tvDate.setText(datesList.get(0));


                MyLogger.println("cheeck>>>>history>>>ivRight>" + datesList.get(0));
                dataRefresh(datesList.get(0));
            }
        });

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker opens on today's date rather than on the day in dateCalendar, because
                // it reads a fresh Calendar.
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(GpsSportsActivity.this, R.style.DialogTheme, GpsSportsActivity.this, mYear, mMonth, mDay);
                // If show throws, the exception is swallowed and the tap does nothing.
                try {
                    datePickerDialog.show();
                } catch (Exception exception) {
                }
            }
        });

        // The first load; its label is only logged, and tvDate keeps whatever text the layout
        // gives it.
        dataRefresh("Today");


    }


    @Override
    public void onBackHeadClick() {

    }

    /**
     * Only this callback acts; the other ActionBarClicks methods have empty bodies.
     */
    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onCrossIconClick() {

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
     * Returns a list with exactly one label for the given moment. As a side effect it hides
     * ivRight for today and shows it for any other day. Days are matched by comparing start-of-day
     * values from Utils.getTodayInitialDate, with an offset of 86400L standing for one day. So a
     * day whose start equals today's start minus 86400 is labelled yesterday.
     */
    private ArrayList<String> getDates(long milliSeconds) {
        ArrayList<String> dates = new ArrayList<String>();

        // Create a calendar object that will convert the date and time value in
        // milliseconds to date.

        Calendar calendar = Calendar.getInstance();


        calendar.setTimeInMillis(milliSeconds);

        String str = "";
        calendar.add(Calendar.DAY_OF_MONTH, 0);

        // Computed once from the current time, so every branch compares against the same start of
        // today.
        long todayseconstDate = Utils.getTodayInitialDate(Calendar.getInstance().getTimeInMillis());

        for (int i = 0; i < 1; i++) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);

            if (todayseconstDate == Utils.getTodayInitialDate(calendar.getTimeInMillis())) {
                str = getResources().getString(R.string.band_today);
                ivRight.setVisibility(View.GONE);
            } else if ((todayseconstDate + 86400L) == Utils.getTodayInitialDate(calendar.getTimeInMillis())) {
                str = getResources().getString(R.string.band_tomorrow);
                ivRight.setVisibility(View.VISIBLE);
            } else if ((todayseconstDate - 86400L) == Utils.getTodayInitialDate(calendar.getTimeInMillis())) {
                str = getResources().getString(R.string.band_yesterday);
                ivRight.setVisibility(View.VISIBLE);
            } else {
                // Calendar.MONTH counts from 0, hence month + 1; day 7 with MONTH 2 gives "7/3/"
                // followed by the year.
                str = Integer.toString(day) + "/" + Integer.toString(month + 1) + "/" + Integer.toString(year);
                ivRight.setVisibility(View.VISIBLE);
            }


            dates.add(str);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return dates;
    }

    /**
     * The date argument is only logged, and the query uses dateCalendar instead. Each call sets a
     * new adapter and layout manager, replacing the previous list.
     */
    private void dataRefresh(String date) {
        MyLogger.println("cheeck>>>>history>>>ivRight>" + date);
        // The range is derived from dateCalendar's current time and stored in dateTime for the
        // query below.
        dateTime = MevoCalendar2.getInitialTime(dateCalendar.getTimeInMillis(), 1, 0, "Graph");
        ArrayList<GPSDataList> gpsDataLists = sportsGPSData.getGPSList(sportMode,dateTime);

        GPSSportsAdapter gpsSportsAdapter = new GPSSportsAdapter(gpsDataLists,GpsSportsActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(GpsSportsActivity.this));
        recyclerView.setAdapter(gpsSportsAdapter);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

        dateCalendar.set(Calendar.YEAR, year);
        dateCalendar.set(Calendar.MONTH, month);
        dateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        ArrayList<String> datesList = getDates(dateCalendar.getTimeInMillis());
        tvDate.setText(datesList.get(0));

        dataRefresh(datesList.get(0));

    }
}

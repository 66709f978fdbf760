/*
 * Runs the period-tracking home screen. It reads the stored last period date, cycle length and
 * period length, works out where today falls in the cycle, shows this in a status circle and a
 * horizontal calendar, and syncs the settings. Each onStart first rolls the stored last period
 * date forward once a predicted period has run its course. It then parses that date into
 * startDateOfPeriod, which setCalender, setNextDAate and nextStartDate all build on. nextStartDate
 * picks the circle's text and colour by comparing today's midnight with the last period window and
 * the next predicted start, and when gettrackprag is set, the ovulation window can override it.
 * setDataInDB copies the settings to the local store and posts them to the server.
 */
package com.dalnolor.newperiodtrac;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the settings and reminder rows through onClick; the other views get their own
 * anonymous listeners in initViews.
 */
public class PeriodTrackNewActivity extends AppCompatActivity implements View.OnClickListener {
    TextView txtCurrentDate,tvstartdate, tvEditperiod, idtxt_period,txt_left;
    LinearLayout layout_reminder,layout_settings;
    ImageView id_mensturial,main_circle,toolbar;
    ProgressBar pb_dalnolor;

    String strFirstdateOfPeriod,strStartDate;
    /**
     * strCycleLength is an int taken from getTotalmenstrual, the number of days added to the last
     * period date to predict the next start; diffInDays keeps the last day count worked out in
     * nextStartDate.
     */
    int strCycleLength, diffInDays;
    SettingSharedData dalnoLorPreferences;
    DalnoLorImpl periodimp;
    /**
     * All three are epoch milliseconds at local midnight: startDateOfPeriod is the parsed last
     * period date, lastperiodate the same date parsed again in nextStartDate, and nextperiodate
     * that date plus the period length.
     */
    long startDateOfPeriod,nextperiodate,lastperiodate;
    /**
     * Created in setDataInDB and kept here because setPushNotification sends through it and has no
     * client of its own.
     */
    VolleyClient client;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this,this);
        setContentView(R.layout.activity_periodtrack_new);
        Utils.setstatusBarColor(R.color.latest_roundEnd,this);
        periodimp = new DalnoLorImpl(PeriodTrackNewActivity.this);
        dalnoLorPreferences = new SettingSharedData(PeriodTrackNewActivity.this);
        // "NA" marks that no last period date has been stored yet; in that state there is nothing
        // to save, and onStart sends the user to the setup screen.
        if (!"NA".equals(dalnoLorPreferences.getLastPeriodDate())) {
            setDataInDB();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opened before any period was set up (a push opens this screen too): nothing to show
        // yet, so the setup opens instead, as the dashboard's "Set up period" does.
        if ("NA".equals(dalnoLorPreferences.getLastPeriodDate())) {
            startActivity(new Intent(this, PeriodHomeActivityNew.class));
            finish();
            return;
        }
        // initViews has to run before the other steps because they write to its views.
        // setNexteriodDate comes before setValues because it may rewrite the last period date that
        // setValues and nextStartDate read.
        initViews();
        setNexteriodDate();
        setValues();
        // Runs again after a possible roll-forward, so on a fresh launch onCreate and onStart
        // together call setDataInDB twice.
        setDataInDB();
        MyLogger.println("PeriodTrackNewActivity<<<<onStart<<<<<"+2+"<");
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyLogger.println("PeriodTrackNewActivity<<<<onStop<<<<<"+2+"<");
    }

    /**
     * Loads the cycle settings, marks the period feature as used, parses the last period date and
     * then builds the calendar and the status circle from it.
     */
    private void setValues(){
         strFirstdateOfPeriod = dalnoLorPreferences.getLastPeriodDate();
         strCycleLength = dalnoLorPreferences.getTotalmenstrual();
         // Set on every visit; setDataInDB later copies this flag into both the local entity and
         // the server payload.
         dalnoLorPreferences.setPeriodLogin(true);
        MyLogger.println("PeriodTrackNewActivity<<<<setValues<<<<<"+1+"<"+strCycleLength);
        MyLogger.println("PeriodTrackNewActivity<<<<setValues<<<<<"+2+"<"+strFirstdateOfPeriod);
        // If parsing fails, startDateOfPeriod keeps the value setNexteriodDate parsed just before
        // from the same preference.
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
            Date d = f.parse(strFirstdateOfPeriod);
            startDateOfPeriod = d.getTime();
            MyLogger.println("PeriodTrackNewActivity<<<<setValues<<<<<"+3+"<"+startDateOfPeriod);
        } catch (Exception ex){
            ex.printStackTrace();
        }
        getDaysDiff(this,startDateOfPeriod);
        // The calendar is centred on today, and the next predicted start is passed as yyyy-MM-dd
        // text built by setNextDAate.
        setCalender(Calendar.getInstance().getTime(),setNextDAate(strCycleLength),dalnoLorPreferences.getLengthBPeriod());
        nextStartDate(strCycleLength);

        MyLogger.println("PeriodTrackNewActivity<<<<onCreate<<<<<"+1+"<"+dalnoLorPreferences.getLengthBPeriod());
        MyLogger.println("PeriodTrackNewActivity<<<<onCreate<<<<<"+2+"<"+dalnoLorPreferences.getTotalmenstrual());
    }


    /**
     * Looks up every view and wires its clicks; because onStart calls it on each return to the
     * screen, the listeners are set again each time.
     */
    private void initViews(){
        layout_reminder = (LinearLayout) findViewById(R.id.layout_reminder);
        layout_settings = (LinearLayout) findViewById(R.id.layout_settings);
        pb_dalnolor = (ProgressBar) findViewById(R.id.pb_dalnolor);
        txtCurrentDate = (TextView) findViewById(R.id.txtCurrentDate);
        tvstartdate = (TextView) findViewById(R.id.tvstartdate);
        tvEditperiod = (TextView) findViewById(R.id.tvEditperiod);
        idtxt_period = (TextView) findViewById(R.id.idtxt_period);
        main_circle = (ImageView) findViewById(R.id.main_circle);
        txt_left = (TextView) findViewById(R.id.txt_left);
        toolbar = (ImageView) findViewById(R.id.back_btn);
        id_mensturial = (ImageView) findViewById(R.id.id_mensturial);
        id_mensturial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap.
                onDialogPromptMenstrial().show();
            }
        });
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        // Opens the cycle screen in its log-edit mode, selected by the "layout_logedit" extra, and
        // finishes this screen.
        tvEditperiod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PeriodTrackNewActivity.this, PeriodTrackCycleActivity.class);
                intent.putExtra("SettingStr", "layout_logedit");
                startActivity(intent);
                finish();

            }
        });

        layout_settings.setOnClickListener(this);
        layout_reminder.setOnClickListener(this);
    }
    /**
     * Builds the calendar over the 90 days before and after periodtrack (today when called from
     * setValues). It hands PeriodUtility.getCalenderData the next predicted start, the period
     * length lengthB, a second range with its colour, and the period colour, then scrolls the list
     * near its middle.
     */
    public void setCalender(Date periodtrack, String NextPeriodDate, int lengthB) {
        Calendar start = Calendar.getInstance();
        start.setTime(periodtrack);
        // start is reused: first it moves 90 days ahead to give endDate, then it is reset and
        // moved 90 days back to give startDate, so the range is symmetric around periodtrack.
        start.add(Calendar.DAY_OF_YEAR, 90);
        String strDate = new SimpleDateFormat("dd MMMM, yyyy").format(periodtrack);
        strDate = strDate.toUpperCase();
        txtCurrentDate.setText(strDate);
        RecyclerView monthLayout = (RecyclerView) findViewById(R.id.roundcalender);
        Date endDate = start.getTime();
        start.setTime(periodtrack);
        start.add(Calendar.DAY_OF_YEAR, -90);
        Date startDate = start.getTime();
        Date nextDate = PeriodUtility.parseDate(NextPeriodDate);
        MyLogger.println("PeriodTrackNewActivity<<<<setCalender<<<<<"+1+"<"+startDate +" end date "+endDate);
        MyLogger.println("PeriodTrackNewActivity<<<<setCalender<<<<<"+2+"<"+nextDate.toString());
        ArrayList<CalenderData> calItemInfo;
        // With the tracking flag on, both ovulation dates are recomputed, which also stores them,
        // and then they are read back from preferences.
        if (dalnoLorPreferences.gettrackprag() == true){
            startOyolution(dalnoLorPreferences.getTotalmenstrual());
            endOvelutionPeriod(dalnoLorPreferences.getTotalmenstrual());
            // The stored ovulation start is dd/MM/yyyy, so it is converted to yyyy-MM-dd before
            // PeriodUtility.parseDate, matching the form setNextDAate produces.
            Date fromDate  = PeriodUtility.parseDate(changedateFormate(dalnoLorPreferences.getNextdateOfOvulation()));
            // For any cycle longer than 18 days the stored end is seven days after the start
            // (cycle minus 11 against cycle minus 18), so oLength is 7 and the cap below applies.
            int oLength = Daybetween(dalnoLorPreferences.getNextdateOfOvulation(),dalnoLorPreferences.getEnddateofOvulation(),"dd/MM/yyyy");

            // the ovulation window is shown for at most 6 days
            if (oLength <= 6){
                calItemInfo  = PeriodUtility.getCalenderData(startDate, endDate, nextDate, lengthB,fromDate, oLength,"#ff285b","#ffb636");
            }else {
                calItemInfo  = PeriodUtility.getCalenderData(startDate, endDate, nextDate, lengthB,fromDate,6,"#ff285b","#ffb636");
            }
        }else{
            // Without tracking, the second range is the window start with the period length, and
            // both colours are the period colour.
            calItemInfo  = PeriodUtility.getCalenderData(startDate, endDate, nextDate, lengthB,startDate, lengthB,"#ff285b","#ff285b");
        }
        CalAdapter calAdapter = new CalAdapter(PeriodTrackNewActivity.this, calItemInfo, periodtrack, "#ff285b");
        monthLayout.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        monthLayout.setAdapter(calAdapter);
        // Scrolls to three positions past the middle of the list, which is built symmetrically
        // around periodtrack.
        monthLayout.smoothScrollToPosition(calItemInfo.size() / 2 + 3);
        MyLogger.println("PeriodTrackNewActivity<<<<setCalender<<<<<"+3+"<"+calItemInfo.size());


        LinearSnapHelper pagerSnapHelper = new LinearSnapHelper();
        // A SnapHelper will not attach to a RecyclerView that already has a fling listener.
        // setCalender runs on every onStart against the same view, so the old listener is cleared
        // first.
        monthLayout.setOnFlingListener(null);
        pagerSnapHelper.attachToRecyclerView(monthLayout);
        monthLayout.setOnFlingListener(pagerSnapHelper);
        monthLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                MyLogger.println("PeriodTrackNewActivity<<<<onScrollStateChanged<<<<<"+1+"<"+newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = manager.findLastVisibleItemPosition() - manager.findFirstVisibleItemPosition();
                int centerPost = visibleItemCount / 2;
                System.out.println("PeriodTrackNewActivity<<<<onScrolled<<<<<"+1+"<" +manager.findLastVisibleItemPosition()+centerPost);
            }
        });

    }
    /**
     * Stores the next predicted start (startDateOfPeriod plus diff days) and then sets the status
     * circle. It compares today's midnight with the last period window and that start, branching
     * first on the stored log time. When tracking is on, the ovulation states are checked
     * afterwards.
     */
    private void nextStartDate(int diff) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDateOfPeriod);
        cal.add(Calendar.DATE, diff);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy");
        String nextDate = sdf.format(cal.getTime());
        System.out.println("PeriodTrackNewActivity<<<<nextStartDate<<<<<"+1+"<"+nextDate);
        Date date = Calendar.getInstance().getTime();
        System.out.println("PeriodTrackNewActivity<<<<nextStartDate<<<<<"+2+"<"+date);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy");
        String strDate = simpleDateFormat.format(date);
        // This preference is written in dd/MMM/yyyy, unlike the dd/MM/yyyy used for the last
        // period date, so anything reading it has to use the month-name pattern.
        dalnoLorPreferences.setNextdateOfperiod(nextDate);

        String dates = String.valueOf(strDate);
        Date date1 = null;
        try {
            // Formatting today and parsing it back drops the time of day, so timeinmilies is
            // today's local midnight and lines up with the midnights of the parsed stored dates.
            date1 = new SimpleDateFormat("dd/MMM/yyyy").parse(dates);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timeinmilies = date1.getTime();

        String datesNew = String.valueOf(nextDate);
        Date date2 = null;
        try {
            date2 = new SimpleDateFormat("dd/MMM/yyyy").parse(datesNew);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timeinmil = date2.getTime();
        System.out.println("PeriodTrackNewActivity<<<<nextStartDate<<<<<"+3+"<"+timeinmil);
        MyLogger.println("setcurrentdatepriod<<<<endOvelutionPeriod<<<<<"+1+"<"+dalnoLorPreferences.getLastPeriodDate());

        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
        Date lastPeriodDate = null;
        try {
            lastPeriodDate = dateFormatter.parse(dalnoLorPreferences.getLastPeriodDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        lastperiodate = lastPeriodDate.getTime();
        Calendar calnew = Calendar.getInstance();
        SimpleDateFormat sdftr = new SimpleDateFormat("dd/MM/yyyy");
        try {

            // The last period date is parsed again here. If that fails, the exception is swallowed
            // and nextperiodate keeps its previous value, which is 0 on the first run.
            calnew.setTimeInMillis(sdftr.parse(dalnoLorPreferences.getLastPeriodDate()).getTime());
            calnew.add(Calendar.DATE, dalnoLorPreferences.getLengthBPeriod());
            String nextperioddate = sdftr.format(calnew.getTime());
            nextperiodate = sdftr.parse(nextperioddate).getTime();
            MyLogger.println("setcurrentdatepriod<<<<nextperioddate<<<<<"+1+"<"+nextperioddate);
        } catch (Exception ex){

        }
        MyLogger.println("setcurren<<<<<<<<<<<<<<<<"+1+"<"+dalnoLorPreferences.getLogPeriodCurrentTime()+"======="+timeinmil);

        // At or before the predicted start, the in-period and countdown states apply; a log time
        // after it leads to the late-period states.
        if ( dalnoLorPreferences.getLogPeriodCurrentTime() <= timeinmil){
            tvstartdate.setVisibility(View.VISIBLE);
            txt_left.setVisibility(View.VISIBLE);
            tvEditperiod.setText("Edit period dates");

            int daysdiffs = 0;
            // Today is inside the current period window. The start day counts as Day 1, so two
            // days after the start shows Day 3.
            if ( lastperiodate <= timeinmilies &&  timeinmilies <= nextperiodate) {

                if (lastperiodate == timeinmilies) {
                    daysdiffs = 1;

                } else if (timeinmilies > lastperiodate) {
                    int days;
                    long difference = (timeinmilies - lastperiodate);
                    if (difference == 0) {
                        days = 1;
                    } else {
                        days = (int) ((difference / (1000 * 60 * 60 * 24)) + 1);
                    }
                    daysdiffs = days;

                }
                idtxt_period.setText("Period");
                txt_left.setText("");
                int selectColor = getResources().getColor(R.color.periodCircle);
                // main_circle's background is recoloured in place, which needs it to be a
                // GradientDrawable; each status branch sets its own colour.
                GradientDrawable drawable = (GradientDrawable)main_circle.getBackground();
                drawable.setColor(selectColor);
                idtxt_period.setTextColor(Color.parseColor("#ffffff"));
                tvstartdate.setTextColor(Color.parseColor("#ffffff"));
                tvstartdate.setText("Day " + String.valueOf(daysdiffs));
            }else if (timeinmilies < timeinmil){
                long differencenew = (timeinmil - timeinmilies);
                diffInDays = (int) (differencenew / (1000 * 60 * 60 * 24));

                idtxt_period.setText("Period in");
                idtxt_period.setTextColor(Color.parseColor("#000000"));
                txt_left.setVisibility(View.GONE);
                int selectColor = Color.parseColor("#ffffff");
                GradientDrawable drawable = (GradientDrawable)main_circle.getBackground();
                drawable.setColor(selectColor);

                tvstartdate.setTextColor(getResources().getColor(R.color.pink_background));
                if (diffInDays == 1) {
                    String daystext = String.valueOf(diffInDays)+" day";
                    tvstartdate.setText(daystext);
                } else {
                    String daystext = String.valueOf(diffInDays)+" days";
                    tvstartdate.setText(daystext);
                }

            } else if (timeinmilies >= timeinmil){
                long difference = (timeinmilies - timeinmil);
                if (difference == 0) {
                    diffInDays = 1;
                } else {
                    diffInDays = (int) ((difference / (1000 * 60 * 60 * 24)) + 1);
                }

                if (diffInDays <= dalnoLorPreferences.getLengthBPeriod()) {
                    idtxt_period.setText("Period");
                    txt_left.setText("");

                    int selectColor = getResources().getColor(R.color.periodCircle);
                    GradientDrawable drawable = (GradientDrawable)main_circle.getBackground();
                    drawable.setColor(selectColor);

                    idtxt_period.setTextColor(Color.parseColor("#ffffff"));
                    tvstartdate.setTextColor(Color.parseColor("#ffffff"));

                    tvstartdate.setText("Day " + String.valueOf(diffInDays));
                } else {
                    idtxt_period.setTextColor(Color.parseColor("#000000"));
                    txt_left.setVisibility(View.GONE);
                    int selectColor = Color.parseColor("#ffffff");
                    GradientDrawable drawable = (GradientDrawable)main_circle.getBackground();
                    drawable.setColor(selectColor);
                    tvstartdate.setVisibility(View.GONE);
                    // Past the predicted period, the text shows cycle length minus period length,
                    // a fixed figure that does not depend on today: 28 and 5 give 23.
                    idtxt_period.setText("Next period Date in "+ (dalnoLorPreferences.getTotalmenstrual()- dalnoLorPreferences.getLengthBPeriod())+" days");
                }
            }

        }
        else if (dalnoLorPreferences.getLogPeriodCurrentTime() > timeinmil){
            long difference1 = (timeinmilies - timeinmil);

            if (difference1 == 0) {
                diffInDays = 1;
            } else {
                diffInDays = (int) ((difference1 / (1000 * 60 * 60 * 24)) + 1);
            }

            if (diffInDays <= dalnoLorPreferences.getLengthBPeriod()) {
                tvstartdate.setVisibility(View.VISIBLE);
                txt_left.setVisibility(View.VISIBLE);
                idtxt_period.setText("Late for");
                txt_left.setText("");
                int selectColor = getResources().getColor(R.color.label_summary);

                GradientDrawable drawable = (GradientDrawable)main_circle.getBackground();
                drawable.setColor(selectColor);

                idtxt_period.setTextColor(Color.parseColor("#ffffff"));
                tvstartdate.setTextColor(Color.parseColor("#ffffff"));


                tvstartdate.setText("Day " + String.valueOf(diffInDays));
                tvEditperiod.setText("Logs Period");
            } else {
                idtxt_period.setText("Log the first day of your last period for better prediction");
                idtxt_period.setTextColor(Color.parseColor("#000000"));
                int selectColor = Color.parseColor("#ffffff");
                GradientDrawable drawable = (GradientDrawable)main_circle.getBackground();
                drawable.setColor(selectColor);
                tvstartdate.setVisibility(View.GONE);
                txt_left.setVisibility(View.GONE);
                tvEditperiod.setText("Log Periods");
            }

        }
        // With tracking on, this block runs after the period states and overwrites the same views
        // whenever today is before the ovulation start or within its first six days.
        if (dalnoLorPreferences.gettrackprag() == true) {
            int ovulationday = 0;
            // ovulationday counts the ovulation start as day 1 and is only used for the six-day
            // limit below.
            if (timeinmilies >= startOyolution(dalnoLorPreferences.getTotalmenstrual())) {
                long differences = timeinmilies - startOyolution(dalnoLorPreferences.getTotalmenstrual());
                if (differences == 0) {
                    ovulationday = 1;
                } else {
                    ovulationday = (int) ((differences / (1000 * 60 * 60 * 24)) + 1);
                }

            }
            // Before ovulation the countdown adds one to the truncated day count, unlike the
            // period countdown, so a start seven days away shows 8 days.
            if (timeinmilies < startOyolution(dalnoLorPreferences.getTotalmenstrual())) {
                long difference = startOyolution(dalnoLorPreferences.getTotalmenstrual()) - timeinmilies;
                int strday;
                if (difference == 0) {
                    strday = 1;
                } else {
                    strday = (int) (difference / (1000 * 60 * 60 * 24) + 1);
                }
                idtxt_period.setText("Ovulation in");
                idtxt_period.setTextColor(Color.parseColor("#000000"));
                txt_left.setVisibility(View.GONE);
                txt_left.setTextColor(Color.parseColor("#000000"));
                int selectColor = Color.parseColor("#ffffff");
                GradientDrawable drawable = (GradientDrawable)main_circle.getBackground();
                drawable.setColor(selectColor);

                tvstartdate.setTextColor(getResources().getColor(R.color.pink_background));
                if (strday == 1) {
                    String daystext = String.valueOf(strday) + " day";
                    tvstartdate.setText(daystext);
                }
                else {
                    String daystext = String.valueOf(strday) + " days";
                    tvstartdate.setText(daystext);
                }

            }
            else if (timeinmilies >= startOyolution(dalnoLorPreferences.getTotalmenstrual()) && endOvelutionPeriod(dalnoLorPreferences.getTotalmenstrual()) >= timeinmilies) {

                if (ovulationday <= 6){
                    idtxt_period.setText("Today is the ");
                    txt_left.setText("of Ovulation");
                    int selectColor = getResources().getColor(R.color.ovolutionBG);
                    GradientDrawable drawable = (GradientDrawable)main_circle.getBackground();
                    drawable.setColor(selectColor);
                    long differences = timeinmilies - startOyolution(dalnoLorPreferences.getTotalmenstrual());
                    int ovulationStr;
                    if (differences == 0) {
                        ovulationStr = 1;
                    } else {
                        ovulationStr = (int) ((differences / (1000 * 60 * 60 * 24)) + 1);
                    }

                    idtxt_period.setTextColor(Color.parseColor("#ffffff"));
                    txt_left.setTextColor(Color.parseColor("#ffffff"));
                    tvstartdate.setTextColor(Color.parseColor("#ffffff"));

                    // st, nd, rd and th are enough because ovulationStr is at most 6 here.
                    if (ovulationStr == 1) {
                        String daystext = String.valueOf(ovulationStr) + "st Day";
                        tvstartdate.setText(daystext);
                    } else if (ovulationStr == 2) {
                        String daystext = String.valueOf(ovulationStr) + "nd Day";
                        tvstartdate.setText(daystext);
                    } else if (ovulationStr == 3) {
                        String daystext = String.valueOf(ovulationStr) + "rd Day";
                        tvstartdate.setText(daystext);
                    } else {
                        String daystext = String.valueOf(ovulationStr) + "th Day";
                        tvstartdate.setText(daystext);
                    }
                }

            }

        } else {
            // Called only so that they refresh the stored ovulation start and end dates.
            startOyolution(dalnoLorPreferences.getTotalmenstrual());
            endOvelutionPeriod(dalnoLorPreferences.getTotalmenstrual());

        }

        System.out.println("PeriodTrackNewActivity<<<<nextStartDate<<<<<"+4+"<"+diffInDays);
        strStartDate = tvstartdate.toString();
        System.out.println("strDate    "+ tvstartdate);

    }
    /**
     * Whole days from startdate to now, truncated, plus one so the start day counts as day 1:
     * started two days and a few hours ago gives 3.
     */
    public long getDaysDiff(Context context, Long startdate) {
        long timeinmillies = System.currentTimeMillis();
        long days = (timeinmillies - startdate) / (24 * 60 * 60 * 1000);
        MyLogger.println("PeriodTrackNewActivity<<<<getDaysDiff<<<<<"+1+"<"+timeinmillies);
        return days + 1;
    }
    /**
     * Returns startDateOfPeriod plus diff days as yyyy-MM-dd, the form setCalender passes to
     * PeriodUtility.parseDate.
     */
    private String setNextDAate(int diff){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDateOfPeriod);
        cal.add(Calendar.DATE, diff);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.layout_settings:
                startActivity(new Intent(PeriodTrackNewActivity.this,SettingsActivity.class));
                break;
            case R.id.layout_reminder:
                startActivity(new Intent(PeriodTrackNewActivity.this,PeriodReminderSetNew.class));
                break;
        }

    }
    /**
     * Returns the ovulation start in epoch milliseconds and stores it as dd/MM/yyyy via
     * setNextdateofOvulation. It is the last period date plus cycle minus 18 days, so 28 gives day
     * 10. When that offset is not positive the period length is added, so a cycle of 15 with a
     * 5-day period gives day 2. A cycle of 0 or less returns 0 and stores nothing. If the stored
     * date fails to parse, the current time is returned and stored.
     */
    private long startOyolution(int menstural) {
        long millisec = 0;
        if (menstural > 0) {
            int ovulation = menstural - 18;
            Calendar cal1 = Calendar.getInstance();
            SimpleDateFormat sdftr = new SimpleDateFormat("dd/MM/yyyy");
            try {
                if (ovulation > 0) {

                    cal1.setTimeInMillis(sdftr.parse(dalnoLorPreferences.getLastPeriodDate()).getTime());
                    cal1.add(Calendar.DATE, ovulation);
                } else {

                    cal1.setTimeInMillis(sdftr.parse(dalnoLorPreferences.getLastPeriodDate()).getTime());
                    cal1.add(Calendar.DATE, ovulation + dalnoLorPreferences.getLengthBPeriod());

                }
            } catch (Exception ex) {

            }
            millisec = cal1.getTimeInMillis();

            String enddate = sdftr.format(cal1.getTime());
            dalnoLorPreferences.setNextdateofOvulation(enddate);
            MyLogger.println("PeriodTrackNewActivity<<<<startOyolution<<<<<"+1+"<"+enddate);
        }

        return millisec;
    }
    /**
     * Returns the ovulation end in epoch milliseconds, the last period date plus cycle minus 11
     * days, and stores it as dd/MM/yyyy via setEnddateofOvulation. A 28-day cycle gives day 17,
     * seven days after startOyolution's day 10. A cycle of 11 or less returns 0 and leaves the
     * stored end unchanged.
     */
    private long endOvelutionPeriod(int menstural) {
        long millisec = 0;
        if (menstural >= 11) {

            int ove = menstural - 11;
            if (ove > 0) {

                Calendar cal1 = Calendar.getInstance();
                SimpleDateFormat sdftr1 = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    cal1.setTimeInMillis(sdftr1.parse(dalnoLorPreferences.getLastPeriodDate()).getTime());
                    cal1.add(Calendar.DATE, ove);
                    String endovuldate = sdftr1.format(cal1.getTime());
                    MyLogger.println("PeriodTrackNewActivity<<<<endOvelutionPeriod<<<<<"+1+"<"+endovuldate);
                } catch (Exception ex) {
                }
                millisec = cal1.getTimeInMillis();
                String enddatedoofovolution = sdftr1.format(cal1.getTime());
                dalnoLorPreferences.setEnddateofOvulation(enddatedoofovolution);
            }
        }

        return millisec;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Builds the flow picker dialog without showing it; the caller shows it. Each choice only
     * swaps the flow icon and dismisses the dialog.
     */
    protected Dialog onDialogPromptMenstrial() {
        final Dialog dialog = new Dialog(PeriodTrackNewActivity.this);
        // requestFeature has to come before setContentView, because the window rejects feature
        // requests once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_menstrualflow);
        dialog.setTitle("");

        // Copies the window's current attributes, sets full screen width with content height, and
        // replaces the default window background with a transparent one.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height =WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout light =(LinearLayout) dialog.findViewById(R.id.layout_lightFlow);
        LinearLayout medium =(LinearLayout) dialog.findViewById(R.id.layout_mediumFlow);
        LinearLayout heavy =(LinearLayout) dialog.findViewById(R.id.layout_heavyFlow);
        System.out.println("<<<< onCreateDialog 3333");

        light.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                id_mensturial.setImageResource(R.drawable.period_small_light);
                dialog.dismiss();

            }
        });
        medium.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                id_mensturial.setImageResource(R.drawable.period_small_medium);
                dialog.dismiss();

            }
        });
        heavy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                id_mensturial.setImageResource(R.drawable.period_small_heavey);
                dialog.dismiss();

            }
        });


        return dialog;
    }
    /**
     * Whole days from date1 to date2 in the given pattern, truncated and negative when date2 is
     * earlier. An end seven calendar days after the start returns 7. Parsing in UTC makes every
     * day exactly 24 hours, so a daylight-saving change cannot take a day off the count.
     */
    public int Daybetween(String date1, String date2,String pattern){
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = sdf.parse(date1);
            d2 = sdf.parse(date2);
        }catch (Exception e){
            e.printStackTrace();
        }

        long diff = d2.getTime() - d1.getTime();
        int diffDays = (int) (diff / (24 * 60 * 60 * 1000));

        return diffDays;
    }
    /**
     * Converts dd/MM/yyyy to yyyy-MM-dd; returns null when the input does not parse.
     */
    public String changedateFormate(String Date_){
        SimpleDateFormat currentTime = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat currentTime_1 = new SimpleDateFormat("yyyy-MM-dd");
        String Dateformte = null;
        try {
            Date da = currentTime.parse(Date_);
            Dateformte = currentTime_1.format(da);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return Dateformte;
    }
    /**
     * Rolls the stored last period date forward to the predicted start (last date plus cycle
     * length) once today is a set number of days past it. With tracking on, this happens on day
     * lengthB+1 counted from the predicted start as Day 1; with tracking off, on day lengthB+2.
     * With a 28-day cycle and a 5-day period and tracking off, it rolls 34 days after the old
     * start: 6 days past gives day 7. Because the test is an equality, it fires only when the
     * screen starts on that exact day.
     */
    private void setNexteriodDate() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy");

        String dates = String.valueOf(simpleDateFormat.format(date));
        Date date1 = null;
        try {
            date1 = new SimpleDateFormat("dd/MMM/yyyy").parse(dates);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timeinmilies = date1.getTime();

        try {
            // Also sets the shared startDateOfPeriod, which setValues parses again right after.
            startDateOfPeriod = new SimpleDateFormat("dd/MM/yyyy").parse(dalnoLorPreferences.getLastPeriodDate()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDateOfPeriod);
        cal.add(Calendar.DATE, dalnoLorPreferences.getTotalmenstrual());
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy");
        String nextDate = sdf.format(cal.getTime());
        System.out.println("PeriodTrackNewActivity<<<<nextStartDate<<<<<"+1+"<"+nextDate);


        String datesNew = String.valueOf(nextDate);
        Date date2 = null;
        try {
            date2 = new SimpleDateFormat("dd/MMM/yyyy").parse(datesNew);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timeinmil = date2.getTime();

        // Nothing is stored on or before the predicted start.
        if (timeinmilies > timeinmil){
            int days;
            long difference = (timeinmilies - timeinmil);
            if (difference == 0) {
                days = 1;
            } else {
                days = (int) ((difference / (1000 * 60 * 60 * 24)) + 1);
            }
            int daysdiff = days;
            if (dalnoLorPreferences.gettrackprag() == true) {
                if (daysdiff == dalnoLorPreferences.getLengthBPeriod()+1) {
                    dalnoLorPreferences.setLastPeriodDate(getRealDate(timeinmil,"dd/MM/yyyy"));
                }
            }else {
                if (daysdiff == dalnoLorPreferences.getLengthBPeriod()+2) {
                    dalnoLorPreferences.setLastPeriodDate(getRealDate(timeinmil,"dd/MM/yyyy"));
                }
            }
        }

    }

    /**
     * Formats epoch milliseconds with the given pattern in the default time zone; the "date"
     * starting value is always replaced.
     */
    public String getRealDate(long todaydate,String formatter){
        String date = "date";
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatter);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(todaydate);
        date = dateFormat.format(calendar.getTime());
        return date;
    }
    /**
     * Saves the preferences as a PeriodEntity in the local store, then sends them to the server.
     * The detail record is posted until a reply confirms it was added; once that flag is set, the
     * push configuration is posted instead.
     */
    public void setDataInDB(){
        PeriodEntity entity = new PeriodEntity();
        entity.setLastPeriodDate(dalnoLorPreferences.getLastPeriodDate());
        entity.setLengthBPeriod(dalnoLorPreferences.getLengthBPeriod());
        // The boolean flags go into the entity as their string form.
        entity.setPeriodLogin(dalnoLorPreferences.getPeriodLogin()+"");
        entity.setTotalmenstrual(dalnoLorPreferences.getTotalmenstrual());
        entity.setLogCurrentTime(dalnoLorPreferences.getLogPeriodCurrentTime());
        entity.setSettrackprog(dalnoLorPreferences.gettrackprag()+"");
        periodimp.insertPeriodData(entity,true,null);

        JSONObject mainObject = new JSONObject();
        try {

            // The last period date is sent as epoch milliseconds through getMilliFromDate; the
            // lengths and the log time are sent as stored.
            mainObject.put("PeriodStartdate", getMilliFromDate(dalnoLorPreferences.getLastPeriodDate()));
            mainObject.put("PeriodTotalLength", dalnoLorPreferences.getTotalmenstrual());
            mainObject.put("PeriodBLength",  dalnoLorPreferences.getLengthBPeriod());
            mainObject.put("PeriodLogCurrentDate",  dalnoLorPreferences.getLogPeriodCurrentTime());
            mainObject.put("PeriodLogin",  dalnoLorPreferences.getPeriodLogin() );
            mainObject.put("PeriodSetTrack",  dalnoLorPreferences.gettrackprag());
        }catch (Exception e){

        }

        // A new client is made on every call, and the field keeps it so that setPushNotification
        // can send through it.
        client = new VolleyClient(this, new IResponseUpdater() {
            @Override
            public void onServerResponseSuccess(String s, String s1) throws Exception {
                MyLogger.println("setDataInDB<<<<<<<<onServerResponseSuccess="+s+"======="+s1);
                JSONObject jsonObject = new JSONObject(s1);
                String msg = jsonObject.getString("msg");
                boolean statuscode = jsonObject.getBoolean("status");

                // Only a true status together with this exact message, compared
                // case-insensitively, marks the details as stored on the server.
                if (statuscode) {
                    if (msg.equalsIgnoreCase("added successfully!")){
                        dalnoLorPreferences.setServerdata(true);
                    }
                    MyLogger.println("setDataInDB<<<<<<<<onServerResponseSuccess="+msg);
                }
            }

            @Override
            public void onServerResponseError(String s, String s1) {
                MyLogger.println("setDataInDB<<<<<<<<onServerResponseError="+s+"======="+s1);
            }
        });
       // Until that flag is set, every call posts the details again; after that, only the push
       // configuration is sent.
       if (dalnoLorPreferences.getServerdata() == false) {
            client.makeRequest("https://srv.backend.example/api/v3.0/addDalnoLorDetail", mainObject.toString(), "Header", false, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_FETCHING);
        }else {
           setPushNotification();
       }

    }
    /**
     * Parses dd/MM/yyyy to epoch milliseconds at local midnight; if parsing fails, the current
     * time is returned, because date starts as now.
     */
    public long getMilliFromDate(String dateFormat) {
        Date date = new Date();
        MyLogger.println("check>>>values" + dateFormat);

        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date = dateFormatter.parse(dateFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        System.out.println("Today is "+date);
        return date.getTime();
    }
    /**
     * Posts the reminder settings together with the user's email and the cycle values. It relies
     * on client having been created by setDataInDB, which calls it only after doing so.
     */
    public void setPushNotification(){
        FitSharedPrefreces preferences = new FitSharedPrefreces(this);
        JSONObject pushobject = new JSONObject();
        try {
            pushobject.put("email", UserDetailEntity.getInstance(this).getEmail());
            pushobject.put("PeriodStartdate", getMilliFromDate(dalnoLorPreferences.getLastPeriodDate()));
            pushobject.put("PeriodTotalLength", dalnoLorPreferences.getTotalmenstrual());
            pushobject.put("PeriodBLength", dalnoLorPreferences.getLengthBPeriod());
            pushobject.put("PeriodLogCurrentDate", dalnoLorPreferences.getLogPeriodCurrentTime());

            pushobject.put("IsPeriodPushEnable", dalnoLorPreferences.getReminderForuser());
            // Reminder times are sent as the text before the first space, and the day offsets are
            // sent as strings.
            pushobject.put("PeriodPushTime", getTimeValues(dalnoLorPreferences.getremindMeTime()));
            pushobject.put("PeriodBeforeDay", String.valueOf(dalnoLorPreferences.getremindMeDay()));

            pushobject.put("IsOvulationPushEnable", dalnoLorPreferences.getReminderOvulation());
            pushobject.put("OvulationPushTime", getTimeValues(dalnoLorPreferences.getOvulationremindMeTime()));
            pushobject.put("OvulationBeforeDay", String.valueOf(dalnoLorPreferences.getremindMeDayOvulation()));

            //bandtype
            int bandtype = Util.getBandType(this);
            // Band_types is sent only for this band type and only when one of the two device
            // checks holds; otherwise the key is left out.
            if (bandtype == AppConstants.IWOWN) {
                // slim band
                if (preferences.isSlimDevice()) {
                    pushobject.put("Band_types", "slim");
                } else if (preferences.isSlimHRDevice()) {
                    pushobject.put("Band_types", "slim_hr");
                }
            }
            MyLogger.println("check>>>pushreminderString>>>1>>" + pushobject.toString());
            client.makeRequest("https://srv.backend.example/api/v3.0/updatePushConfiguration", pushobject.toString(), "PeriodPush", true, VolleyClient.PromptTypes.CircleWithWait, AppConstants.LABEL_LOADING);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the text before the first space, so a stored "08:30 AM" gives "08:30"; null gives
     * the default "12:00".
     */
    private String getTimeValues(String periodTarget) {
        String targetType = "12:00";
        if (periodTarget != null) {
            MyLogger.println("check>>>>values>>>"+periodTarget);
            targetType = periodTarget.split(" ")[0];

        }
        return targetType;
    }
}

/*
 * Shows one day's band sleep data, and charts of sleep totals over longer periods, inside a
 * support Fragment. dataRefresh works out the day from shared data or the "date" argument and
 * stores it in dateCalendar. It then loads that day's segments into allDataList through
 * ModuleAnalyzer, and initializeSleep turns them into hour and minute text, a 24-step progress bar
 * and a bar chart. Four tabs call refreshFatData, which reads dateCalendar and allDataList to fill
 * a line chart with daily, weekly or yearly totals, so dataRefresh must run first. When the view
 * is created and on every resume, setSleepdata recomputes whole-hour totals for each recorded day
 * and writes them through BandTotalSleepImp.
 */
package com.dravavik;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.milatro.MyMarkerView;
import com.milatro.VerticalLabelView;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.ModuleAnalyzer;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandSleepEntity;
import com.dravavik.dao.BandSleepTotalEntity;
import com.dravavik.dao.BandTotalSleepImp;
import com.dravavik.tabView.Refreshpage;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;

import com.dravavik.bledemo.dravavik.AppConstants;
public class SleepFrag extends Fragment implements Refreshpage {

    /**
     * Set in onAttach. onCreate and initializeSleep read it, so it is only non-null once the
     * fragment is attached.
     */
    Context context;
    SettingSharedData newSharedData;
    AppSharedData appSharedData;
    /**
     * Segments for the selected day, replaced on each dataRefresh by setSleepDataByInternelDb.
     * initializeSleep, getMax, the daily_daily tab and the yearly branch all read it, so it is
     * null until dataRefresh has run.
     */
    ArrayList<BandSleepEntity> allDataList;
    TextView tvsleeptotal, tvLighthour, tvLightmin, tvLightminunit, tvdeephour, tvdeepminunit, tvdeepmin, tvLight, tvdeep, tvAwake, tvSleep;
    TextView tvAwakehour, tvAwakemin, tvAwakeminunit, tvsleeptotalhour, tvsleeptotalmin, tvsleeptotalminunit;
    ProgressBar progressbar_sleep;
    TextView weekly_daily_tab,weekly_tab, monthly_tab, yearly_tab;
    BarChart barChart;
    /**
     * Derived in dataRefresh as the day of month divided by 7, with 0 raised to 1.
     */
    int weekNumber;
    VerticalLabelView vView;
    TextView graphHeading;
    LineChart chart;
    /**
     * graphValues, xVals and yVals are recreated at the start of every refreshFatData call. xVals
     * holds the x labels, and yVals holds one Entry per label at the matching index.
     */
    ArrayList<ModuleAnalyzer.AnalyzeEntity> graphValues;
    ArrayList<String> xVals;
    ArrayList<Entry> yVals;
    ModuleAnalyzer moduleAnalyzer;
    /**
     * The selected day. dataRefresh builds it, and refreshFatData passes its millisecond time to
     * every ModuleAnalyzer query, so the tabs always chart the period around this day.
     */
    Calendar dateCalendar;
    FrameLayout chart_layout1, chart_layout;
    TextView weekly_daily_txt,weekly_tab_txt, monthly_tab_txt, yearly_tab_txt;
    /**
     * dataRefresh overwrites this from shared data or the fragment arguments before parsing it.
     */
    String date1 = " Today";
    String fragmentType = "Daily";
    LinearLayout llSleepAt, add_entry;
    View viewSleepAt;
    /**
     * Store for the per-day whole-hour totals written by setSleepdata.
     */
    BandTotalSleepImp bandSleepDao;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only helpers that take the saved Context are built here. ModuleAnalyzer is created in
        // onCreateView because it is given the activity.
        newSharedData = new SettingSharedData(context);
        appSharedData = new AppSharedData(context);
        bandSleepDao=new BandTotalSleepImp(context);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, as a fragment's view must be.
        // rootView is also captured by the tab listeners, which look up views through it again in
        // refreshFatData.
        View rootView =  inflater.inflate(getActivity().getResources().getLayout(R.layout.sleep_black_frag), container, false);
        tvsleeptotal = (TextView) rootView.findViewById(R.id.tvsleeptotal);
        tvdeep = (TextView) rootView.findViewById(R.id.tvdeep);
        tvLight = (TextView) rootView.findViewById(R.id.tvLight);
        tvAwake = (TextView) rootView.findViewById(R.id.tvAwake);
        tvSleep = (TextView) rootView.findViewById(R.id.tvSleepAt);

        //for devided sleep  time
        tvAwakehour = (TextView) rootView.findViewById(R.id.tvAwakehour);
        tvAwakemin = (TextView) rootView.findViewById(R.id.tvAwakemin);
        tvAwakeminunit = (TextView) rootView.findViewById(R.id.tvAwakeminunit);

        tvLighthour = (TextView) rootView.findViewById(R.id.tvLighthour);
        tvLightmin = (TextView) rootView.findViewById(R.id.tvLightmin);
        tvLightminunit = (TextView) rootView.findViewById(R.id.tvLightminunit);


        tvdeephour = (TextView) rootView.findViewById(R.id.tvdeephour);
        tvdeepmin = (TextView) rootView.findViewById(R.id.tvdeepmin);
        tvdeepminunit = (TextView) rootView.findViewById(R.id.tvdeepminunit);

        tvsleeptotalhour = (TextView) rootView.findViewById(R.id.tvsleeptotalhour);
        tvsleeptotalmin = (TextView) rootView.findViewById(R.id.tvsleeptotalmin);
        tvsleeptotalminunit = (TextView) rootView.findViewById(R.id.tvsleeptotalminunit);

        progressbar_sleep = (ProgressBar) rootView.findViewById(R.id.progressbar_sleep);
        graphHeading = (TextView) rootView.findViewById(R.id.graphHeading);
        // This label's id comes from another module's R class, and the view is hidden just below.
        vView = (VerticalLabelView) rootView.findViewById(mig.mebase.handler.R.id.label);
        chart_layout1 = (FrameLayout) rootView.findViewById(R.id.chart_layout1);
        chart_layout = (FrameLayout) rootView.findViewById(R.id.chart_layout);

        llSleepAt = (LinearLayout) rootView.findViewById(R.id.ll_sleep_at);
        viewSleepAt = rootView.findViewById(R.id.view_sleep_at);

        yearly_tab = (TextView) rootView.findViewById(R.id.yearly_tab);
        monthly_tab = (TextView) rootView.findViewById(R.id.monthly_tab);
        weekly_tab = (TextView) rootView.findViewById(R.id.weekly_tab);
        weekly_daily_tab = (TextView) rootView.findViewById(R.id.weekly_daily_tab);
        add_entry = (LinearLayout) rootView.findViewById(R.id.add_entry);

        vView.setVisibility(View.GONE);
        // The starting tab state matches the daily_daily view. Only the first tab uses the
        // highlight color and only its underline text is visible, the same as its click handler
        // sets.
        yearly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
        monthly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
        weekly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
        weekly_daily_tab.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));

        weekly_daily_txt = (TextView) rootView.findViewById(R.id.weekly_daily_txt);
        weekly_tab_txt = (TextView) rootView.findViewById(R.id.weekly_tab_txt);
        monthly_tab_txt = (TextView) rootView.findViewById(R.id.monthly_tab_txt);
        yearly_tab_txt = (TextView) rootView.findViewById(R.id.yearly_tab_txt);

        weekly_daily_txt.setVisibility(View.VISIBLE);
        weekly_tab_txt.setVisibility(View.GONE);
        monthly_tab_txt.setVisibility(View.GONE);
        yearly_tab_txt.setVisibility(View.GONE);

        chart = (LineChart) rootView.findViewById(R.id.chart1);
        barChart = (BarChart) rootView.findViewById(R.id.chart);
        moduleAnalyzer = new ModuleAnalyzer(getActivity());

        // The sleep-start row and its divider are shown only when hasSleepStartTime is true.
        // initializeSleep checks the same flag before writing tvSleep.
        boolean isgetTime=BandConnectionStatusImpl.hasSleepStartTime(getActivity());
        if(isgetTime)
        {
            llSleepAt.setVisibility(View.VISIBLE);
            viewSleepAt.setVisibility(View.VISIBLE);
        }
        else
        {
            llSleepAt.setVisibility(View.GONE);
            viewSleepAt.setVisibility(View.GONE);
        }

        // This must run before any listener can fire, because it sets dateCalendar and
        // allDataList, which refreshFatData reads.
        dataRefresh();
        yearly_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(" current position yearly : " + v.getTag());
                // This tab passes "monthly", which refreshFatData does not match, so it falls into
                // the final branch and charts yearly totals. Like the monthly and weekly tabs, it
                // restyles the line chart first and then swaps the bar chart container for the
                // line chart container.
                initializeChart(chart, ModuleAnalyzer.ModuleAnalyze.BandSteps);
                refreshIndividual(rootView,"monthly");
                weekly_daily_txt.setVisibility(View.GONE);
                weekly_tab_txt.setVisibility(View.GONE);
                monthly_tab_txt.setVisibility(View.GONE);
                yearly_tab_txt.setVisibility(View.VISIBLE);
                chart_layout.setVisibility(View.GONE);
                chart_layout1.setVisibility(View.VISIBLE);
            }
        });
        monthly_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(" current position monthly : " + v.getTag());
                initializeChart(chart, ModuleAnalyzer.ModuleAnalyze.BandSteps);
                // This tab passes "weekly", which refreshFatData answers with
                // getAllSleepWeekly_yearly data.
                refreshIndividual(rootView,"weekly");
                weekly_daily_txt.setVisibility(View.GONE);
                weekly_tab_txt.setVisibility(View.GONE);
                monthly_tab_txt.setVisibility(View.VISIBLE);
                yearly_tab_txt.setVisibility(View.GONE);
                chart_layout.setVisibility(View.GONE);
                chart_layout1.setVisibility(View.VISIBLE);
            }
        });
        weekly_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(" current position weekly : " + v.getTag());
                initializeChart(chart, ModuleAnalyzer.ModuleAnalyze.BandSteps);
                // The weekly tab passes "daily", which charts getAllTotalSleepDaily values for the
                // selected day.
                refreshIndividual(rootView,"daily");
                weekly_daily_txt.setVisibility(View.GONE);
                weekly_tab_txt.setVisibility(View.VISIBLE);
                monthly_tab_txt.setVisibility(View.GONE);
                yearly_tab_txt.setVisibility(View.GONE);
                chart_layout.setVisibility(View.GONE);
                chart_layout1.setVisibility(View.VISIBLE);
            }
        });

        weekly_daily_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(" current position weekly : " + v.getTag());
                // The first tab passes "daily_daily". That adds the day's segments to allDataList
                // instead of drawing a line chart, so initializeChart is skipped and the bar chart
                // container is shown again.
                refreshIndividual(rootView,"daily_daily");
                weekly_daily_txt.setVisibility(View.VISIBLE);
                weekly_tab_txt.setVisibility(View.GONE);
                monthly_tab_txt.setVisibility(View.GONE);
                yearly_tab_txt.setVisibility(View.GONE);
                chart_layout1.setVisibility(View.GONE);
                chart_layout.setVisibility(View.VISIBLE);
            }
        });


        // Writes per-day totals for every recorded day before the view is returned. onResume
        // repeats this on each resume.
        setSleepdata();
        return rootView;
    }







    /**
     * A stored previous time takes priority over the "date" argument. The text is compared,
     * ignoring case, with the localized today, yesterday and tomorrow strings, and each is applied
     * as a day offset from now. Any other text with a slash is read as day/month/year; the month
     * is lowered by one because Calendar months start at 0. Text that matches none of these leaves
     * dateCalendar at the current moment. Non-numeric parts, or fewer than three parts, throw from
     * parseInt or the array index.
     */
    private void dataRefresh() {
        if (appSharedData.getPreviousTime() != null)
            date1 = appSharedData.getPreviousTime();
        else
            date1 = getArguments().getString("date");
        MyLogger.println("sleep<<<<<<data=====  " + date1);
        dateCalendar = Calendar.getInstance();
        if (date1.equalsIgnoreCase(getResources().getString(R.string.band_today))) {
            dateCalendar = Calendar.getInstance();
        } else if (date1.equalsIgnoreCase(getResources().getString(R.string.band_yesterday))) {
            dateCalendar.add(Calendar.DAY_OF_MONTH, -1);
        } else if (date1.equalsIgnoreCase(getResources().getString(R.string.band_tomorrow))) {
            dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
        } else if (date1.contains("/")) {
            String dates[] = date1.split("/");
            // Only the day, month and year are replaced, so the current time of day stays in
            // dateCalendar.
            dateCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dates[0]));
            dateCalendar.set(Calendar.MONTH, Integer.parseInt(dates[1]) - 1);
            dateCalendar.set(Calendar.YEAR, Integer.parseInt(dates[2]));
        }

        // Date.getDate gives the day of month. Integer division by 7 maps days 1 to 6 to 0, which
        // is raised to 1 below. Day 20 gives 2, and day 28 gives 4.
        int dayOfMonth = dateCalendar.getTime().getDate();
        weekNumber = dayOfMonth / 7;
        MyLogger.println("<<<< finding week : " + dayOfMonth + " weekNumber " + weekNumber);
        if (weekNumber == 0) weekNumber = 1;
        graphHeading.setText(getActivity().getResources().getString(R.string.distance));
        // The progress bar is reset before loading, so a day under one hour leaves it at 0,
        // because initializeSleep only sets progress for at least one whole hour.
        progressbar_sleep.setProgress(0);
        // Replaces allDataList and redraws the summary for this day.
        setSleepDataByInternelDb(dateCalendar);
    }

    @Override
    public void onResume() {
        // Only the stored per-day totals are rewritten on resume. The on-screen summary is redrawn
        // by dataRefresh, which onCreateView and refreshpage call.
        super.onResume();

        setSleepdata();
    }

    /**
     * Entry point used by the tab listeners; all the work is done in refreshFatData.
     */
    public void refreshIndividual(View rootView,String fragmentType){
        this.refreshFatData(rootView,fragmentType);
    }

    /**
     * fragmentType picks the query: "daily_daily" reloads the day's segments, "daily" charts
     * getAllTotalSleepDaily, "weekly" charts getAllSleepWeekly_yearly, and any other value charts
     * getAllTotalSleepYearly. The text is compared ignoring case. Each chart branch turns the
     * returned key/value pairs into x labels and entries and counts the positive values. It draws
     * only when at least one value is positive; otherwise it hides the chart and shows the
     * empty-entry view.
     */
    public void refreshFatData(View rootView,String fragmentType){
        // Fixed to BANDSLEEP, so the BANDSLEEP checks in the branches below always pass.
        ModuleAnalyzer.ModuleAnalyze moduleAnalyze = ModuleAnalyzer.ModuleAnalyze.BANDSLEEP;

        xVals = new ArrayList<>();
        yVals = new ArrayList<>();
        graphValues = new ArrayList<>();
        // These locals hide the fields of the same name and are found again through rootView. The
        // local add_entry points at add_entry1, which is a different view from the add_entry
        // field.
        TextView yearly_tab = (TextView) rootView.findViewById(R.id.yearly_tab);
        TextView monthly_tab = (TextView) rootView.findViewById(R.id.monthly_tab);
        TextView weekly_tab = (TextView) rootView.findViewById(R.id.weekly_tab);
        TextView weekly_daily_tab = (TextView) rootView.findViewById(R.id.weekly_daily_tab);
        LineChart chart = (LineChart) rootView.findViewById(R.id.chart1);
        LinearLayout add_entry = (LinearLayout) rootView.findViewById(R.id.add_entry1);

        int totalEntries = 0;
        MyLogger.println("fragment type value is == " + fragmentType);
        if (fragmentType.equalsIgnoreCase("daily_daily")) {
            yearly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            monthly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            weekly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            weekly_daily_tab.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));

            // Adds to the list that dataRefresh loaded, so allDataList must already be non-null.
            // The empty-entry view is hidden as soon as the list has any element.
            allDataList.addAll(moduleAnalyzer.getAllWristSleepsDaily(dateCalendar.getTimeInMillis()));
            this.add_entry.setVisibility(allDataList.size() > 0 ? View.GONE : View.VISIBLE);

        }
            else if (fragmentType.equalsIgnoreCase("daily")) {
            yearly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            monthly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            weekly_tab.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            weekly_daily_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));

            if (moduleAnalyze == ModuleAnalyzer.ModuleAnalyze.BANDSLEEP) {
                graphValues.addAll(moduleAnalyzer.getAllTotalSleepDaily(dateCalendar.getTimeInMillis()));
            }


            // Each pair becomes one x label and one Entry whose x index is its position, so labels
            // and entries stay aligned. Zero values are still plotted, but only positive ones
            // count toward totalEntries. For values 0, 3 and 0 there are three points, and
            // totalEntries is 1.
            for (int i = 0; i < graphValues.size(); i++) {
                xVals.add(graphValues.get(i).getKey());
                float value = graphValues.get(i).getValue();
                if (value > 0) {
                    totalEntries++;
                }
                Entry entry = new Entry(value, i);
                yVals.add(entry);
            }
            // This block sets the field views, and the next block sets the views looked up through
            // rootView. That way the add_entry and add_entry1 placeholders both follow the same
            // result.
            if(totalEntries==0){
                this.chart.setVisibility(View.INVISIBLE);
                this.add_entry.setVisibility(View.VISIBLE);
            }else{
                this.chart.setVisibility(View.VISIBLE);
                this.add_entry.setVisibility(View.INVISIBLE);
            }

            if(totalEntries==0){
                chart.setVisibility(View.INVISIBLE);
                add_entry.setVisibility(View.VISIBLE);
            }else{
                chart.setVisibility(View.VISIBLE);
                add_entry.setVisibility(View.INVISIBLE);
            }

            if(totalEntries>0){
                // Builds one filled line data set with value labels hidden. The circle hole and
                // fill color follow the theme: black for the dark theme, white otherwise.
                LineDataSet lineDataSet = new LineDataSet(yVals, "");

                if (Util.isDaskTheme(getActivity())) {
                    lineDataSet.setCircleColorHole(getResources().getColor(android.R.color.black));
                    lineDataSet.setFillColor(getResources().getColor(android.R.color.black));
                } else {
                    lineDataSet.setCircleColorHole(getResources().getColor(android.R.color.white));
                    lineDataSet.setFillColor(getResources().getColor(android.R.color.white));
                }

                lineDataSet.setDrawValues(false);
                ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
                lineDataSet.setColor(getResources().getColor(R.color.graph_circle_color));
                lineDataSet.setCircleRadius(4f);

                lineDataSet.setLineWidth(2f);
                lineDataSet.setDrawFilled(true);


                iLineDataSets.add(lineDataSet);
                // LineData takes the x labels and the data sets together, matching the index-based
                // Entry constructor used above. animateY then raises the values into place over
                // 5000 ms.
                LineData lineData = new LineData(xVals, iLineDataSets);
                this.chart.setData(lineData);
                this.chart.animateY(5000);
            }
        } else if (fragmentType.equalsIgnoreCase("weekly")) {
            yearly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            monthly_tab.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            weekly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            weekly_daily_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));

            // Unlike the daily and yearly branches, this query runs without the BANDSLEEP check.
            graphValues.addAll(moduleAnalyzer.getAllSleepWeekly_yearly(dateCalendar.getTimeInMillis()));


            // Same conversion as the daily branch: positions become x indexes, and positive values
            // are counted to decide whether to draw.
            for (int i = 0; i < graphValues.size(); i++) {
                xVals.add(graphValues.get(i).getKey());
                float value = graphValues.get(i).getValue();
                if (value > 0) {
                    totalEntries++;
                }
                Entry entry = new Entry(value, i);
                yVals.add(entry);
            }
            if(totalEntries==0){
                this.chart.setVisibility(View.INVISIBLE);
                this.add_entry.setVisibility(View.VISIBLE);
            }else{
                this.chart.setVisibility(View.VISIBLE);
                this.add_entry.setVisibility(View.INVISIBLE);
            }

            if(totalEntries==0){
                chart.setVisibility(View.INVISIBLE);
                add_entry.setVisibility(View.VISIBLE);
            }else{
                chart.setVisibility(View.VISIBLE);
                add_entry.setVisibility(View.INVISIBLE);
            }

            if(totalEntries>0){
                LineDataSet lineDataSet = new LineDataSet(yVals, "");

                if (Util.isDaskTheme(getActivity())) {
                    lineDataSet.setCircleColorHole(getResources().getColor(android.R.color.black));
                    lineDataSet.setFillColor(getResources().getColor(android.R.color.black));
                } else {
                    lineDataSet.setCircleColorHole(getResources().getColor(android.R.color.white));
                    lineDataSet.setFillColor(getResources().getColor(android.R.color.white));
                }

                lineDataSet.setDrawValues(false);
                ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
                lineDataSet.setColor(getResources().getColor(R.color.graph_circle_color));
                lineDataSet.setCircleRadius(4f);

                lineDataSet.setLineWidth(2f);
                lineDataSet.setDrawFilled(true);


                iLineDataSets.add(lineDataSet);
                LineData lineData = new LineData(xVals, iLineDataSets);
                this.chart.setData(lineData);
                this.chart.animateY(5000);
            }
        } else {
            // Reached for "monthly" and any other unmatched text; it highlights the yearly tab.
            yearly_tab.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            monthly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            weekly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            weekly_daily_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));

            if (moduleAnalyze == ModuleAnalyzer.ModuleAnalyze.BANDSLEEP) {
                graphValues.addAll(moduleAnalyzer.getAllTotalSleepYearly(dateCalendar.getTimeInMillis()));
            }



            // Prints allDataList, so this branch needs dataRefresh to have set it, even though the
            // chart only uses graphValues.
            System.out.println("<<<< graphValues setting graph get All records : " + allDataList.toString());
            for (int i = 0; i < graphValues.size(); i++) {
                xVals.add(graphValues.get(i).getKey());
                float value = graphValues.get(i).getValue();

                System.out.println("<<<< graphValues setting graph get All records values : " + value);
                if (value > 0) {
                    totalEntries++;
                }

                Entry entry = new Entry(value, i);
                yVals.add(entry);
            }
            if(totalEntries==0){
                this.chart.setVisibility(View.INVISIBLE);
                this.add_entry.setVisibility(View.VISIBLE);
            }else{
                this.chart.setVisibility(View.VISIBLE);
                this.add_entry.setVisibility(View.INVISIBLE);
            }

            if(totalEntries==0){
                chart.setVisibility(View.INVISIBLE);
                add_entry.setVisibility(View.VISIBLE);
            }else{
                chart.setVisibility(View.VISIBLE);
                add_entry.setVisibility(View.INVISIBLE);
            }

            // The draw step is the same as in the other two chart branches, so a style change must
            // be made in all three.
            if(totalEntries>0){
                LineDataSet lineDataSet = new LineDataSet(yVals, "");

                if (Util.isDaskTheme(getActivity())) {
                    lineDataSet.setCircleColorHole(getResources().getColor(android.R.color.black));
                    lineDataSet.setFillColor(getResources().getColor(android.R.color.black));
                } else {
                    lineDataSet.setCircleColorHole(getResources().getColor(android.R.color.white));
                    lineDataSet.setFillColor(getResources().getColor(android.R.color.white));
                }

                lineDataSet.setDrawValues(false);
                ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
                lineDataSet.setColor(getResources().getColor(R.color.graph_circle_color));
                lineDataSet.setCircleRadius(4f);

                lineDataSet.setLineWidth(2f);
                lineDataSet.setDrawFilled(true);


                iLineDataSets.add(lineDataSet);
                LineData lineData = new LineData(xVals, iLineDataSets);
                this.chart.setData(lineData);
                this.chart.animateY(5000);
            }

        }


        // xVals and yVals always have the same size here, because each loop adds to both.
        MyLogger.println("<<<< graphValues setting graph 1111 : " + xVals.size() + " <<<y.size>>> " + yVals.size() + " <<<totalEntries>>> " + totalEntries);

    }

    /**
     * Replaces allDataList with the segments ModuleAnalyzer returns for the given day's
     * millisecond time, then calls initializeSleep, which reads the new list.
     */
    public void setSleepDataByInternelDb(Calendar dateCalendar) {
        MyLogger.println("check>>>>>>>>>>>>>all>>>>>latest" + getRealDate(Calendar.getInstance().getTimeInMillis()) + "==lates==");
        allDataList = new ArrayList<>();
        allDataList = moduleAnalyzer.getAllWristSleepsDaily(dateCalendar.getTimeInMillis());
        MyLogger.println("<<<< all sleep data 0000 : " + allDataList.size() + "===" + moduleAnalyzer.getAllWristSleepsDaily(dateCalendar.getTimeInMillis()).size());
        MyLogger.println("<<<< all sleep data 0000 : " + allDataList.toString());
        initializeSleep();
    }

    private void initializeSleep() {
        // Builds three parallel lists for the bar chart, so element i of the entries, colors and
        // labels all belong to the same bar. Durations are end minus start in seconds, since start
        // times are multiplied by 1000 to get milliseconds. The placeholder is shown only when the
        // day has no segments.
        ArrayList<BarEntry> barEntries = new ArrayList<BarEntry>();
        ArrayList<Integer> colorChange = new ArrayList<Integer>();
        ArrayList labels = new ArrayList<String>();
        if (allDataList.size() > 0) {
            add_entry.setVisibility(View.GONE);


        } else {
            add_entry.setVisibility(View.VISIBLE);

        }

        // deep, light and awake are totals in seconds. For the IWOWN band type, each segment is
        // its own bar: type 3 adds to deep, 4 to light and 5 to awake. Any other type gets a fixed
        // bar and no total. Other band types sum the entities' deep and light fields into two
        // bars.
        long deep = 0, light = 0, awake = 0;
        // band type 4 reports individual sleep segments; other bands report deep/light totals
        if(Util.getBandType(context) == AppConstants.IWOWN) {
            for (int i = 0; i < allDataList.size(); i++) {
                if (allDataList.get(i).getSleepType() == 3) {
                    Calendar cal = Calendar.getInstance();
                    Timestamp timestamp = new Timestamp(allDataList.get(i).getStartTime() * 1000L);
                    Date date = new Date(timestamp.getTime());
                    cal.setTime(date);
                    int ss = cal.get(Calendar.HOUR_OF_DAY);
                    // The 24-hour clock is converted to a 12-hour label. Hour 0 gives "0 am", 12
                    // gives "12 pm", and 13 gives "1 pm". Other types add an empty label.
                    if (ss < 12)
                        labels.add(ss + " am");
                    else if (ss == 12)
                        labels.add(ss + " pm");
                    else if (ss > 12) {
                        ss = ss - 12;
                        labels.add(ss + " pm");
                    }

                    deep = deep + (allDataList.get(i).getEndTime() - allDataList.get(i).getStartTime());
                    // Types 3 and 5 use this same color, while type 4 uses a different one.
                    colorChange.add(Color.rgb(49, 13, 225));
                    // Bar height is the segment length in seconds, so a 20-minute segment gives
                    // 1200.
                    barEntries.add(new BarEntry(allDataList.get(i).getEndTime() - allDataList.get(i).getStartTime(), i));
                } else if (allDataList.get(i).getSleepType() == 4) {
                    Calendar cal = Calendar.getInstance();
                    Timestamp timestamp = new Timestamp(allDataList.get(i).getStartTime() * 1000L);
                    Date date = new Date(timestamp.getTime());
                    cal.setTime(date);
                    int ss = cal.get(Calendar.HOUR_OF_DAY);
                    if (ss < 12)
                        labels.add(ss + " am");
                    else if (ss == 12)
                        labels.add(ss + " pm");
                    else if (ss > 12) {
                        ss = ss - 12;
                        labels.add(ss + " pm");
                    }


                    colorChange.add(Color.rgb(138, 47, 168));
                    barEntries.add(new BarEntry(allDataList.get(i).getEndTime() - allDataList.get(i).getStartTime(), i));

                    light = light + (allDataList.get(i).getEndTime() - allDataList.get(i).getStartTime());

                } else if (allDataList.get(i).getSleepType() == 5) {
                    Calendar cal = Calendar.getInstance();
                    Timestamp timestamp = new Timestamp(allDataList.get(i).getStartTime() * 1000L);
                    Date date = new Date(timestamp.getTime());
                    cal.setTime(date);
                    int ss = cal.get(Calendar.HOUR_OF_DAY);
                    if (ss < 12)
                        labels.add(ss + " am");
                    else if (ss == 12)
                        labels.add(ss + " pm");
                    else if (ss > 12) {
                        ss = ss - 12;
                        labels.add(ss + " pm");
                    }
                    barEntries.add(new BarEntry(allDataList.get(i).getEndTime() - allDataList.get(i).getStartTime(), i));
                    colorChange.add(Color.rgb(49, 13, 225));
                    awake = awake + (allDataList.get(i).getEndTime() - allDataList.get(i).getStartTime());
                } else {

                    colorChange.add(Color.rgb(198, 71, 54));
                    labels.add("");
                    allDataList.get(i).getEndTime();
                    allDataList.get(i).getStartTime();
                    // Unknown types get a fixed height of 1000 with an empty label and add nothing
                    // to the totals.
                    barEntries.add(new BarEntry(1000, i));
                }

            }
        }else{
            // After the loop, entity holds the last element. The two labels therefore come from
            // the last entity's start hour, while the bars hold sums over all entities.
            BandSleepEntity entity = null;
            if(allDataList!= null && allDataList.size()>0) {
                for (int i = 0; i < allDataList.size(); i++) {
                    entity = allDataList.get(i);
                    deep += entity.getDeepSleep();
                    light += entity.getLightSleeTime();
                }

                Calendar cal = Calendar.getInstance();
                Timestamp timestamp = new Timestamp(entity.getStartTime() * 1000L);
                Date date = new Date(timestamp.getTime());
                cal.setTime(date);
                int ss = cal.get(Calendar.HOUR_OF_DAY);
                // Two identical labels are added, one per bar, so labels stays the same length as
                // barEntries.
                if (ss < 12) {
                    labels.add(ss + " am");
                    labels.add(ss + " am");
                } else if (ss == 12) {
                    labels.add(ss + " pm");
                    labels.add(ss + " pm");
                } else if (ss > 12) {
                    ss = ss - 12;
                    labels.add(ss + " pm");
                    labels.add(ss + " pm");
                }

                // Bar 0 holds total deep sleep and bar 1 total light sleep, and their colors are
                // added in the same order.
                barEntries.add(new BarEntry(deep, 0));
                barEntries.add(new BarEntry(light, 1));
                colorChange.add(Color.rgb(36, 37, 79));
                colorChange.add(Color.rgb(104, 107, 195));
            }
        }

        // Awake time is left out of the total. With 5400 s deep and 3330 s light, totalsleep is
        // 8730, total1 is 2, and the minute text is (8730 % 3600) / 60 = 25.
        long totalsleep = deep + light;
        MyLogger.println("<<<< all sleep data sleepdata all>total:=2== " + totalsleep);
        long total1 = totalsleep / 3600;

        // The summary text is always rewritten. The progress bar and bar chart are only updated
        // when there is at least one full hour; below that, the bar chart is hidden.
            tvsleeptotal.setText("" + total1);
            tvsleeptotalhour.setText("h");//set Total sleep hour
            tvsleeptotalmin.setText((totalsleep % 3600) / 60 + "");//set total min of three section
            tvsleeptotalminunit.setText("m");//set total min unit

            // Each band is split the same way: whole hours from division by 3600, and remaining
            // minutes from the remainder divided by 60, with leftover seconds dropped.
            tvdeep.setText("" + deep / 3600);
            tvdeephour.setText("h");//set deep sleep hour
            tvdeepmin.setText((deep % 3600) / 60 + "");//set deep min
            tvdeepminunit.setText("m");

            tvLight.setText("" + light / 3600);
            tvLighthour.setText("h");//set light sleep hour
            tvLightmin.setText((light % 3600) / 60 + "");//set light min
            tvLightminunit.setText("m");

            // getMax is 0 when the list is empty or has no positive end time. The wake time then
            // shows a dash, and so does the sleep-start time when that row is shown.
            if (getMax(allDataList) == 0) {
                tvAwake.setText("-");
                if(BandConnectionStatusImpl.hasSleepStartTime(getActivity())){
                    tvSleep.setText("-");

                }

            }else {
                if(BandConnectionStatusImpl.hasSleepStartTime(getActivity())){
                    // The sleep-start time comes from the first list element, not from the
                    // smallest start. Both times are seconds scaled to milliseconds for
                    // Utils.GetGMTTimeAsString.
                    tvSleep.setText("" + Utils.GetGMTTimeAsString(allDataList.get(0).getStartTime()*1000L));

                }

                // A formatted wake time of "12:00 am" is also shown as a dash.
                if(Utils.GetGMTTimeAsString(getMax(allDataList)*1000L).equals("12:00 am")) {
                    tvAwake.setText("-");

                }else {
                    tvAwake.setText("" + Utils.GetGMTTimeAsString(getMax(allDataList) * 1000L));

                }
            }
        if (total1 > 0) {
            // The progress bar has 24 steps, one per hour, so 7 hours fills 7/24 of it. Below one
            // whole hour the bar chart is hidden instead.
            progressbar_sleep.setMax(24);
            progressbar_sleep.setProgress((int) total1);

            MyLogger.println("sleepdata>>>>>>>>"+Utils.GetGMTTimeAsString(getMax(allDataList)*1000L));

            if (totalsleep + awake != 0) {
                // The data set label "Hours" is not shown, because the legend is disabled below.
                // Bar colors are taken in order from colorChange.
                BarDataSet barDataSet = new BarDataSet(barEntries, "Hours");
                barDataSet.setColors(colorChange);
                barDataSet.setDrawValues(false);
                BarData barData = new BarData(labels, barDataSet);
                barChart.setDrawGridBackground(false);
                barChart.setDrawBorders(false);
                barChart.setBorderWidth(0);
                barChart.setDescription("");
                // Touch, drag, scale and pinch are all off, so the bar chart is display-only.
                barChart.setTouchEnabled(false);
                barChart.setDragEnabled(false);
                barChart.setScaleEnabled(false);
                barChart.setPinchZoom(false);
                barChart.setBackgroundColor(getResources().getColor(mig.mebase.handler.R.color.transparent));
                barChart.setMaxVisibleValueCount(60);
                barChart.setDrawBarShadow(false);
                barDataSet.setBarShadowColor(Color.TRANSPARENT);
                barDataSet.setRounded(false);

                XAxis xa = barChart.getXAxis();
                xa.setPosition(XAxis.XAxisPosition.BOTTOM);
                xa.setSpaceBetweenLabels(0);
                xa.setDrawGridLines(false);
                xa.setTextColor(getResources().getColor(R.color.setting_subheading));


                barChart.animateY(2500);
                barChart.getLegend().setEnabled(false);
                barChart.getAxisLeft().setDrawGridLines(false);
                XAxis xAxis = barChart.getXAxis();
                xAxis.setAvoidFirstLastClipping(true);
                xAxis.setAxisLineColor(Color.DKGRAY);
                xAxis.setDrawGridLines(false);
                xAxis.setTextColor(getResources().getColor(R.color.setting_subheading));
                xAxis.setLabelsToSkip(0);
                // X labels are turned off, so the hour labels built above go into BarData but are
                // not drawn.
                xAxis.setDrawLabels(false);

                YAxis leftAxis = barChart.getAxisLeft();
                leftAxis.setInverted(false);
                // The left axis starts at 0 and hides its labels, and the right axis is disabled,
                // so bars are drawn with no visible scale.
                leftAxis.setAxisMinValue(0f);
                leftAxis.setAxisLineColor(Color.DKGRAY);
                leftAxis.setTextColor(getResources().getColor(R.color.setting_subheading));
                leftAxis.setDrawLabels(false);
                xAxis.setDrawAxisLine(false);
                YAxis yAxis = barChart.getAxisRight();
                yAxis.setAxisLineColor(Color.DKGRAY);
                yAxis.setDrawGridLines(false);
                yAxis.setEnabled(false);
                yAxis.setTextColor(getResources().getColor(R.color.setting_subheading));
                xAxis.setDrawAxisLine(false);


                // Data is set after all styling, and the chart is made visible because an earlier
                // day under one hour may have hidden it.
                barChart.setData(barData);
                barChart.setVisibility(View.VISIBLE);
            }
        } else {

            barChart.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the latest end time in seconds, or 0 for an empty list. Because the search starts at
     * 0, non-positive end times never win. initializeSleep treats 0 as having no wake time.
     */
    public Long getMax(ArrayList<BandSleepEntity> list) {
        Long max = 0l;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getEndTime() > max)
                max = list.get(i).getEndTime();
        }
        return max;
    }

    //timestamps to date

    public String getRealDate(long time) {
        // Formats a millisecond time as dd/MM/yyyy in the default time zone; here it is only used
        // in a log line.
        String date = "";
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        date = formatter.format(calendar.getTime());
        return date;
    }


    /**
     * Stores a total for every recorded day that has at least one whole hour of sleep. For each
     * day, segments of types 3, 4 and 5 are summed, including awake time unlike initializeSleep,
     * and the sum is cut to whole hours, so 7 hours 50 minutes stores 7. The date is stored in
     * seconds at local midnight. It uses the moduleAnalyzer field, so onCreateView must have
     * created it first.
     */
    private void setSleepdata() {

        ArrayList<String> list = getSelectdate(setSleepHistory());

        for (int j = 0; j < list.size(); j++) {
            ArrayList<BandSleepEntity> samplesArrayList = moduleAnalyzer.getAllWristSleepsDaily(getDateMiliseconds(list.get(j)));
            long deep = 0, light = 0, awake = 0;
            for (int ii = 0; ii < samplesArrayList.size(); ii++) {
                if (samplesArrayList.get(ii).getSleepType() == 3) {
                    deep = deep + (samplesArrayList.get(ii).getEndTime() - samplesArrayList.get(ii).getStartTime());
                } else if (samplesArrayList.get(ii).getSleepType() == 4) {
                    light = light + (samplesArrayList.get(ii).getEndTime() - samplesArrayList.get(ii).getStartTime());
                } else if (samplesArrayList.get(ii).getSleepType() == 5) {
                    awake = awake + (samplesArrayList.get(ii).getEndTime() - samplesArrayList.get(ii).getStartTime());
                }
            }
            int totalsleep = (int) ((deep + light + awake) / 3600);
            BandSleepTotalEntity samples = new BandSleepTotalEntity();
            samples.setDate(getDateMiliseconds(list.get(j)) / 1000);
            samples.setTotalsleep(totalsleep);
            bandSleepDao.insertSleepData(samples);
            MyLogger.println("totalsleep=====" + list.get(j) + "=====" + totalsleep);
        }
    }

    /**
     * Keeps only the dates whose day has at least 3600 seconds of type 3, 4 and 5 segments
     * together. 3599 seconds gives 0 whole hours, so that date is dropped. The input order is
     * kept, and a new ModuleAnalyzer is built for each date.
     */
    private ArrayList<String> getSelectdate(ArrayList<String> list) {
        ArrayList<String> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ModuleAnalyzer moduleAnalyzer = new ModuleAnalyzer(getActivity());

            // This local list hides the allDataList field, so the on-screen data is not touched.
            ArrayList<BandSleepEntity> allDataList = moduleAnalyzer.getAllWristSleepsDaily(getDateMiliseconds(list.get(i)));

            long deep = 0, light = 0, awake = 0;
            for (int ii = 0; ii < allDataList.size(); ii++) {
                MyLogger.println("sleep>>>value>>>5>>" + list.get(i) + " position=" + i + "=====" + allDataList.get(ii).getEndTime() + "====-" + allDataList.get(ii).getStartTime());

                if (allDataList.get(ii).getSleepType() == 3) {
                    deep = deep + (allDataList.get(ii).getEndTime() - allDataList.get(ii).getStartTime());
                } else if (allDataList.get(ii).getSleepType() == 4) {
                    light = light + (allDataList.get(ii).getEndTime() - allDataList.get(ii).getStartTime());
                } else if (allDataList.get(ii).getSleepType() == 5) {
                    awake = awake + (allDataList.get(ii).getEndTime() - allDataList.get(ii).getStartTime());
                }

                MyLogger.println("sleep>>>value>>>3>>" + allDataList.get(ii).getBandId() + "  " + allDataList.get(ii).getId());
            }
            long totalsleep = deep + light + awake;
            long total1 = totalsleep / 3600;
            if (total1 > 0) {
                list1.add(list.get(i));
                MyLogger.println("sleep>>>value>>>1>>" + total1);
                MyLogger.println("sleep>>>value>>>2>>" + list.get(i) + " position=" + i + "=====");
            }
        }
        return list1;
    }


    /**
     * Collects the dd/MM/yyyy date of every stored segment's start time plus today. Duplicates are
     * removed through a HashSet, which loses the order, and the list is then sorted in place with
     * the latest day first.
     */
    private ArrayList<String> setSleepHistory() {
        ArrayList<String> valueHere = new ArrayList<>();

        ModuleAnalyzer moduleAnalyzer = new ModuleAnalyzer(getActivity());
        ArrayList<BandSleepEntity> sleepEntityList = moduleAnalyzer.getAllWristSleeps();
        for (int i = 0; i < sleepEntityList.size(); i++) {

            valueHere.add(getDate(sleepEntityList.get(i).getStartTime() * 1000L));
        }

        long now = System.currentTimeMillis();
        // Today is always added, so the returned list is never empty, even with no stored sleep.
        valueHere.add(getDate(now));
        HashSet<String> hs = new HashSet<>();
        hs.addAll(valueHere);
        valueHere.clear();
        valueHere.addAll(hs);
        MyLogger.println("check>>>>>>>>valueHere2>>>>" + valueHere.size());
        // The return value is ignored; the in-place sort of valueHere is what the caller relies
        // on.
        stringDateValue(valueHere);
        for (int i = 0; i < valueHere.size(); i++) {
            MyLogger.println("check>>>>>>>>valueHere>>>>=========" + valueHere.get(i));

        }
        return valueHere;
    }

    /**
     * Formats milliseconds as dd/MM/yyyy and returns "xx" if formatting throws any exception.
     */
    private String getDate(long timeStamp) {

        try {
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            return dateFormat.format(new Date(timeStamp));
        } catch (Exception ex) {
            return "xx";
        }
    }


    private ArrayList<Integer> stringDateValue(ArrayList<String> valueHere) {
        ArrayList<Integer> valueHere2 = new ArrayList<>();
        // Compares the parsed dates with o2 first, so the list ends in descending order, latest
        // day first. A string that does not parse makes the sort throw IllegalArgumentException.
        Collections.sort(valueHere, new Comparator<String>() {
            DateFormat f = new SimpleDateFormat("dd/MM/yyyy");

            @Override
            public int compare(String o1, String o2) {
                try {
                    return f.parse(o2).compareTo(f.parse(o1));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
        return valueHere2;
    }

    /**
     * Parses dd/MM/yyyy into the millisecond time of midnight in the default time zone. Text that
     * does not parse gives 0, the epoch, because the exception is swallowed.
     */
    private long getDateMiliseconds(String timeStamp) {
        long miliseconds = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date mDate = sdf.parse(timeStamp);
            miliseconds = mDate.getTime();
        } catch (Exception ex) {
        }
        return miliseconds;
    }

    /**
     * Styles a line chart with no grid, borders, drag or zoom and a transparent background. Touch
     * stays on so taps can highlight points for the marker view. X labels sit at the bottom with
     * none skipped, the left axis starts at 0, and the right axis is off. refreshFatData calls
     * animateY again with 5000 ms once data is set.
     */
    public void initializeChart(LineChart chart, ModuleAnalyzer.ModuleAnalyze moduleAnalyze) {
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setBorderWidth(0);
        chart.setDescription("");
        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setMinOffset(1);
        chart.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        chart.setMaxVisibleValueCount(60);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(getActivity().getResources().getColor(R.color.setting_subheading));
        xAxis.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));
        chart.animateY(12500);
        chart.getLegend().setEnabled(false);
        chart.getAxisLeft().setDrawGridLines(false);
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        chart.setMarkerView(mv);
        xAxis = chart.getXAxis();
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisLineColor(getActivity().getResources().getColor(R.color.setting_subheading));
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));
        xAxis.setLabelsToSkip(0);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setInverted(false);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setAxisLineColor(getActivity().getResources().getColor(R.color.setting_subheading));
        leftAxis.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));

        YAxis yAxis = chart.getAxisRight();
        yAxis.setDrawGridLines(false);
        yAxis.setEnabled(false);

        yAxis.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));
        yAxis.setEnabled(false);
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);

        l.setMaxSizePercent(4f);
        chart.invalidate();
    }

    @Override
    public void refreshpage() {
        dataRefresh();
    }


}

/*
 * Shows three line-chart cards, for steps, calories and distance, stacked in one layout, each
 * filled from ModuleAnalyzer series for the date held in the shared calendar. refreshGraphs sets
 * that calendar, removes the old cards and calls getGraphView for positions 1 to 3. getGraphView
 * inflates a card, points the view fields at it and calls initializeChart, which styles the chart
 * and then calls setFatData to load the daily series. Tapping a period tab on a card calls
 * refreshIndividual, which reloads only that card through refreshFatData, using views looked up
 * inside that card. A successful AutoFetch server response fills the static autoSteps map, and it
 * and any server error both rebuild all cards.
 */
package com.milatro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.ModuleAnalyzer;
import com.dravavik.bledemo.dravavik.ModuleAnalyzer.AnalyzeEntity;
import com.dravavik.bledemo.dravavik.ModuleAnalyzer.ModuleAnalyze;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes itself to the VolleyClient created in init, and receives server results through
 * onServerResponseSuccess and onServerResponseError.
 */
public class AnalysisGraphFragment extends Fragment implements IResponseUpdater {

    /**
     * Date every series query is made for. It is created in init, or lazily in refreshGraphs, and
     * getGraphView also derives weekNumber from it.
     */
    Calendar cal;
    LineChart chart;
    /**
     * Every getGraphView call reassigns these view fields. While setFatData runs they refer to the
     * card being built; once the loop ends they refer to the last card built, the distance card.
     */
    TextView graphHeading, days, week, goal, add;
    ImageView history;
    VerticalLabelView vView;
    TextView yearly_tab, monthly_tab, weekly_tab;
    LinearLayout graphlayout, add_entry;
    LayoutInflater inflater;
    /**
     * A new ModuleAnalyzer replaces this on each setFatData and refreshFatData call.
     */
    ModuleAnalyzer moduleAnalyzer;
    AppSharedData sharedData;
    SettingSharedData settingSharedData;
    /**
     * Week of the month computed in getGraphView as day of month divided by 7, then raised to 1 if
     * it was 0. The weekly branch of refreshFatData reads the entry at weekNumber - 1.
     */
    int weekNumber;
    /**
     * Static, so one flag is shared by every instance. refreshGraphs clears it, and onResume
     * rebuilds the cards only while it is true.
     */
    public static boolean refreshGraph = false;
    public final int Weightlbs = 5;
    public final int Weight = 4;

    private float idealWeight;
    float currentWeight;
    private Context mContext;
    FitSharedPrefreces fitSharedPrefreces;
    VolleyClient client;
    /**
     * Static map filled by onServerResponseSuccess. Keys are the "date" values and values are the
     * "steps" values, both stored as strings.
     */
    public static HashMap<String, String> autoSteps;
    /**
     * Set to the wall-clock time each time init runs; onActivityResult only logs it.
     */
    long currentTime = -1;
    /**
     * Read from the fragment arguments. A non-empty value makes init build the cards right away.
     */
    String initialFrom = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here so onCreateView and refreshGraphs can use it. FitSharedPrefreces and
        // Util.getBandType both take it.
        mContext = getActivity();

    }

    /**
     * "Daily" matches "daily" ignoring case, so getGraphView labels the week view with a date
     * rather than a week number.
     */
    String fragmentType = "Daily";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View rootView = inflater.inflate(R.layout.fragment_analysis_graph, container, false);
        // getArguments() must return a bundle here. If the key is missing, the empty default
        // leaves the cards unbuilt in init.
        initialFrom = getArguments().getString("initialFrom", "");
        fitSharedPrefreces = new FitSharedPrefreces(mContext);
        init(rootView);
        return rootView;
    }

    /**
     * Scratch lists rebuilt at the start of setFatData and refreshFatData. Index i of xVals, yVals
     * and graphValues always describes the same point.
     */
    ArrayList<String> xVals;
    ArrayList<Entry> yVals;
    ArrayList<AnalyzeEntity> graphValues;

    private void init(View rootView) {

        System.out.println("<<<< graph fragment initialized 0000 :");
        currentTime = System.currentTimeMillis();
        graphlayout = rootView.findViewById(R.id.graphlayout);
        // graphHeading is assigned only in getGraphView, so a non-null value means this instance
        // has already built its cards. The cards are then rebuilt into the new layout and the
        // rest of setup is skipped, although currentTime above has already been refreshed.
        if (graphHeading != null) {
            refreshGraphs(cal.getTimeInMillis());
            return;
        }

        // Created once per instance, on the first init only. setFatData and refreshFatData read
        // the consumed and total calorie figures from sharedData.
        sharedData = new AppSharedData(getActivity());
        settingSharedData = new SettingSharedData(getActivity());

        // cal starts at the current time; refreshGraphs later moves it to whatever time it is
        // given.
        cal = Calendar.getInstance();
        client = new VolleyClient(getActivity(), this);

        // With an empty initialFrom no cards are built here. onResume builds them only when
        // refreshGraph is true, and the server callbacks also build them.
        if (!initialFrom.equalsIgnoreCase("")) {
            refreshGraphs(cal.getTimeInMillis());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Uses the current time, not the date already held in cal, so a resume with the flag set
        // always shows today.
        if (refreshGraph) {
            refreshGraphs(System.currentTimeMillis());
        }
    }

    /**
     * Moves cal to the given time, reloads the user's weights, then replaces all cards with
     * freshly built ones for that date. It clears refreshGraph before building.
     */
    public void refreshGraphs(long timeInNewTemRange) {

        if (cal == null) {
            cal = Calendar.getInstance();
        }
        MyLogger.println("<<<< graph fragment initialized refresh graph 0000 :");

        refreshGraph = false;

        // Every series query in setFatData and refreshFatData reads cal, so it must be set before
        // the cards are built.
        cal.setTimeInMillis(timeInNewTemRange);

        UserDetailEntity.getInstance(getActivity());

        // currentWeight is the profile weight converted by Utils.toInt. The ideal weight comes
        // from the profile, truncated to int, and falls back to Utils.getIdealWeight when that
        // truncates to 0, for example a stored 0.6.
        currentWeight = Utils.toInt(UserDetailEntity.getWeight());

        if ((int) UserDetailEntity.getInstance(getActivity()).getIdealWeight() != 0) {
            idealWeight = (int) UserDetailEntity.getInstance(getActivity()).getIdealWeight();
        } else {
            idealWeight = (int) Utils.getIdealWeight(getActivity());
        }
        // Clears the previous cards first; without this each refresh would append three more
        // cards.
        graphlayout.removeAllViews();
        // Both band-type branches run the same loop. Positions 1, 2 and 3 give the steps, calories
        // and distance cards, and getGraphView never returns null for them.
        int band = Util.getBandType(mContext);
        if (band == 2) {
            for (int i = 1; i < 4; i++) {
                View view = getGraphView(i);
                if (view != null)
                    graphlayout.addView(view);
            }
        } else {
            for (int i = 1; i < 4; i++) {
                View view = getGraphView(i);
                if (view != null)
                    graphlayout.addView(view);
            }
        }
    }


    /**
     * Only logs the profile weight and target weight. The SettingSharedData built here is not
     * kept.
     */
    private void updateInitialData() {
        new SettingSharedData(mContext);
        MyLogger.println("<<<< convert to standard weightdiary weight 0000 : 0 weight " + UserDetailEntity.getWeight() + " target : " + UserDetailEntity.getInstance(getActivity()).getTargetweight());
    }

    /**
     * Inflates one card and rebinds the shared view fields to it. It sets the period tabs with the
     * daily tab highlighted and the week label, then configures and fills the chart for the
     * position through initializeChart. The caller adds the returned view to graphlayout.
     */
    private View getGraphView(final int position) {
        // Inflated with a null parent and no attach; refreshGraphs and the server callbacks add
        // the card to graphlayout.
        final View view = inflater.inflate(R.layout.graph_card_view, null, false);

        System.out.println("<<<< initialize graph : else : " + position);
        graphHeading = view.findViewById(R.id.graphHeading);
        vView = view.findViewById(mig.mebase.handler.R.id.label);
        history = view.findViewById(R.id.history);
        days = view.findViewById(R.id.days);
        week = view.findViewById(mig.mebase.handler.R.id.week);
        goal = view.findViewById(R.id.goal);
        add = view.findViewById(com.caltenex.ble.R.id.add);
        days.setVisibility(View.GONE);
        week.setVisibility(View.GONE);
        yearly_tab = view.findViewById(R.id.yearly_tab);
        monthly_tab = view.findViewById(R.id.monthly_tab);
        weekly_tab = view.findViewById(R.id.weekly_tab);
        add_entry = view.findViewById(R.id.add_entry);
        vView.setVisibility(View.GONE);

        // The tags hold the card position but are only read for logging. The listeners below use
        // the captured position instead.
        yearly_tab.setTag(position);
        // New cards start on daily data, so the weekly tab gets the highlight colour and the other
        // two get grey.
        yearly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));

        monthly_tab.setTag(position);
        monthly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));

        weekly_tab.setTag(position);
        weekly_tab.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));


        // Tab-to-period mapping used by refreshFatData. The yearly tab passes "monthly", which
        // falls to its year-wise else branch. The monthly tab passes "weekly". The weekly tab
        // passes "daily".
        yearly_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(" current position yearly : " + v.getTag());
                // Passes the inflated card view, not the view that was tapped, so refreshFatData
                // looks up views inside this card only.
                refreshIndividual(view, position, "monthly");
            }
        });
        monthly_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(" current position monthly : " + v.getTag());
                refreshIndividual(view, position, "weekly");
            }
        });
        weekly_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(" current position weekly : " + v.getTag());
                refreshIndividual(view, position, "daily");
            }
        });


        chart = view.findViewById(R.id.chart);

        // Day of the month, 1 to 31, from the calendar's Date.
        int day = cal.getTime().getDate();
        // Integer division: day 5 gives 0, day 15 gives 2, and days 28 to 31 give 4.
        weekNumber = day / 7;

        MyLogger.println("<<<< finding week : " + day + " weekNumber " + weekNumber);

        if (fragmentType.equalsIgnoreCase("daily")) {
            // Formats the calendar time converted to seconds. This branch always runs while
            // fragmentType stays "Daily".
            week.setText(Utils.getFormatedDate(cal.getTimeInMillis() / 1000, "dd MMMM"));
        } else {
            // Shows weekNumber + 1, capped at 4. For example, day 15 shows "Week 3" and day 30
            // shows "Week 4".
            week.setText("Week " + (weekNumber < 4 ? weekNumber + 1 : 4));
        }

        // Applied after the label is set. Day 3 therefore shows "Week 1" but leaves weekNumber at
        // 1, so the weekly lookup reads index 0.
        if (weekNumber == 0)
            weekNumber = 1;

        // Position picks the metric: 1 is steps, 2 is calories, 3 is distance. initializeChart
        // reads the view fields bound above, so the field assignments must come first.
        if (position == 1) {
            graphHeading.setText(getActivity().getResources().getString(R.string.steps));
            initializeChart(chart, ModuleAnalyze.BandSteps);
            add.setVisibility(View.GONE);
            MyLogger.println("<<<< finding week 1:== " + position);
        } else if (position == 2) {
            graphHeading.setText(getActivity().getResources().getString(R.string.calories));
            initializeChart(chart, ModuleAnalyze.BandCalories);
            add.setVisibility(View.GONE);
            MyLogger.println("<<<< finding week 2:== " + position);
        } else if (position == 3) {
            graphHeading.setText(getActivity().getResources().getString(R.string.distance));
            initializeChart(chart, ModuleAnalyze.BandDistance);
            add.setVisibility((View.GONE));
            MyLogger.println("<<<< finding week 3:== " + position);
        }

        return view;
    }


    /**
     * Reloads a single card for period s; all the work is done by refreshFatData.
     */
    public void refreshIndividual(View view, int position, String s) {

        refreshFatData(view, position, s);
    }


    /**
     * Styles the chart: no grid or borders, touch on but drag and zoom off, y axis from 0, right
     * axis hidden, and a MyMarkerView for tapped points. It then loads the data through setFatData
     * before invalidating.
     */
    public void initializeChart(LineChart chart, ModuleAnalyze type) {
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setBorderWidth(0);
        chart.setDescription("");
        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);

        chart.setMinOffset(1f);

        chart.setBackgroundColor(getResources().getColor(android.R.color.transparent));  // set the color


        // The chart draws value labels only while fewer than 60 are visible. The data sets also
        // switch value drawing off.
        chart.setMaxVisibleValueCount(60);

        chart.setDrawGridBackground(false);

        XAxis xl = chart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setSpaceBetweenLabels(0);
        xl.setDrawGridLines(false);

        xl.setAxisLineColor(Color.WHITE);
        xl.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));
        // Starts a 12.5 second y animation. If setFatData finds data, it starts a 5 second one
        // after this.
        chart.animateY(12500);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        chart.getAxisLeft().setDrawGridLines(false);
        // create a custom MarkerView (extend MarkerView) and specify the
        // layout
        // to use for it
        MyMarkerView mv = new MyMarkerView(getActivity(),
                R.layout.custom_marker_view);

        chart.setMarkerView(mv);

        // getXAxis returns the same axis as xl above. These settings repeat the earlier ones and
        // add edge-label clipping avoidance and no skipped labels.
        XAxis x = chart.getXAxis();
        x.setAvoidFirstLastClipping(true);
        x.setAxisLineColor(Color.WHITE);
        x.setDrawGridLines(false);
        x.setTextColor(getActivity().getResources().getColor(
                R.color.setting_subheading));
        x.setLabelsToSkip(0);
        YAxis y = chart.getAxisLeft();
        y.setInverted(false);
        // Fixes the left axis minimum at 0, so values of 0 sit on the axis line.
        y.setAxisMinValue(0f);
        y.setAxisLineColor(Color.WHITE);
        y.setTextColor(getActivity().getResources().getColor(
                R.color.setting_subheading));
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);
        rightAxis.setTextColor(getActivity().getResources().getColor(
                R.color.setting_subheading));
        rightAxis.setEnabled(false);
        // Loads the series for the current fragmentType and fills the card texts. It runs after
        // axis styling and before invalidate so the first draw already has the data.
        setFatData(chart, type, fragmentType);

        // get the legend
        Legend l1 = chart.getLegend();

        // modify the legend ...
        l1.setForm(Legend.LegendForm.LINE);
        l1.setMaxSizePercent(4f);

        // refresh
        chart.invalidate();
    }

    /**
     * Fills one card from the daily series for type, using the fields bound by the latest
     * getGraphView call. The source is the auto series when no device is set or Google login is
     * on, and the wrist series for a device without Google login. Values greater than 0 are
     * counted to decide between showing the chart and the add_entry placeholder.
     */
    public void setFatData(LineChart chart, ModuleAnalyze type, String fragmentType) {
        moduleAnalyzer = new ModuleAnalyzer(getActivity());
        xVals = new ArrayList<String>();
        yVals = new ArrayList<Entry>();
        graphValues = new ArrayList<AnalyzeEntity>();
        MyLogger.println("fragment type value is == " + type + " fragment type " + fragmentType);
        if (type == ModuleAnalyze.BandCalories) {

            // Three cases: a device with Google login uses getAuto*, a device without it uses
            // getAllWrist*, and no device uses getAuto*.
            if (!fitSharedPrefreces.isDontHaveDevice()) {
                if (fitSharedPrefreces.getGoogle_login()) {
                    graphValues.addAll(moduleAnalyzer.getAutoCaloriesDaily(cal.getTimeInMillis()));
                } else {
                    graphValues.addAll(moduleAnalyzer.getAllWristCaloriesDaily(cal.getTimeInMillis()));
                }
            } else {
                graphValues.addAll(moduleAnalyzer.getAutoCaloriesDaily(cal.getTimeInMillis()));
            }

            graphHeading.setText(getActivity().getResources().getString(R.string.calories));
            vView.setText("Kcal");
            days.setText(sharedData.getCaloriesConsumend() + " Kcal");
            // The goal is the profile's calorie target unless it is 0, in which case the total
            // calories from sharedData is used.
            if (UserDetailEntity.getInstance(getActivity()).getMycalories() == 0) {
                goal.setText(sharedData.getTotalCalories() + " Kcal");
            } else {
                goal.setText(UserDetailEntity.getInstance(getActivity()).getMycalories() + " Kcal");
            }
            goal.setTextColor(getActivity().getResources().getColor(com.payu.payuui.R.color.colorPrimary));
            add.setVisibility(View.GONE);

        } else if (type == ModuleAnalyze.BandDistance) {
            if (!fitSharedPrefreces.isDontHaveDevice()) {
                if (fitSharedPrefreces.getGoogle_login()) {
                    graphValues.addAll(moduleAnalyzer.getAutoDistanceDaily(cal.getTimeInMillis()));
                } else {
                    graphValues.addAll(moduleAnalyzer.getAllWristDistanceDaily(cal.getTimeInMillis()));
                }
            } else {
                graphValues.addAll(moduleAnalyzer.getAutoDistanceDaily(cal.getTimeInMillis()));
            }

            MyLogger.println("<<<< fetching todays steps 1: " + days + " graphValues size " + graphValues.size() + " ==== " + graphValues.get(3).getValue());
            // Reads the entry at index 3, so the series needs at least four entries. The distance
            // card labels that value with the steps string.
            days.setText((int) graphValues.get(3).getValue() + " " + getActivity().getResources().getString(R.string.steps));
            graphHeading.setText(getActivity().getResources().getString(R.string.distance));
            vView.setText(getActivity().getResources().getString(R.string.steps));
            // The goal text is a fixed 8 KM and does not depend on the profile.
            goal.setText("8 KM");
            goal.setTextColor(getActivity().getResources().getColor(com.payu.payuui.R.color.colorPrimary));
            add.setVisibility(View.GONE);

        } else if (type == ModuleAnalyze.BandSteps) {
            if (!fitSharedPrefreces.isDontHaveDevice()) {
                if (fitSharedPrefreces.getGoogle_login()) {
                    graphValues.addAll(moduleAnalyzer.getAutoSteptepsDaily(cal.getTimeInMillis()));
                } else {
                    graphValues.addAll(moduleAnalyzer.getAllWristStepsDaily(cal.getTimeInMillis()));
                }
            } else {
                graphValues.addAll(moduleAnalyzer.getAutoSteptepsDaily(cal.getTimeInMillis()));
            }

            MyLogger.println("<<<< fetching todays steps 3: " + days + " graphValues size " + graphValues.size() + " ==== " + graphValues.get(3).getValue());
            days.setText((int) graphValues.get(3).getValue() + " " + getActivity().getResources().getString(R.string.steps));
            graphHeading.setText(getActivity().getResources().getString(R.string.drive_steps));
            vView.setText(getActivity().getResources().getString(R.string.steps));
            goal.setText("10,000 " + getActivity().getResources().getString(R.string.steps));
            goal.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
            add.setVisibility(View.GONE);

        } else if (type == ModuleAnalyze.Heart) {
            graphValues.addAll(moduleAnalyzer.getAllWristHeartDaily(cal.getTimeInMillis()));

            MyLogger.println("<<<< fetching todays steps 3: " + days + " graphValues size " + graphValues.size() + " ==== " + graphValues.get(3).getValue());
            days.setText((int) graphValues.get(3).getValue() + " " + getActivity().getResources().getString(R.string.heart_title));
            graphHeading.setText(getActivity().getResources().getString(R.string.heart_title));
            vView.setText(getActivity().getResources().getString(R.string.heart_title));
            add.setVisibility(View.GONE);
            goal.setVisibility(View.GONE);
        }
        System.out.println("fragment type value is 00100 == " + graphValues.size());

        // Each point becomes an x label from getKey and an Entry at x index i. For example, values
        // 0, 120, 0, 300 give four entries and totalEntries 2.
        int totalEntries = 0;
        for (int i = 0; i < graphValues.size(); i++) {
            xVals.add(graphValues.get(i).getKey());
            float val = graphValues.get(i).getValue();
            if (val > 0)
                totalEntries++;
            yVals.add(new Entry(val, i));
        }
        // With no positive value the placeholder is shown. The chart is made invisible here and
        // then GONE further down, so it takes no space. In both outcomes days and week end hidden.
        if (totalEntries == 0) {
            chart.setVisibility(View.INVISIBLE);
            add_entry.setVisibility(View.VISIBLE);
            days.setVisibility(View.GONE);
            week.setVisibility(View.GONE);
            goal.setVisibility(View.VISIBLE);
            add.setVisibility(View.VISIBLE);
        } else {
            chart.setVisibility(View.VISIBLE);
            days.setVisibility(View.GONE);
            week.setVisibility(View.GONE);
            goal.setVisibility(View.VISIBLE);
            add_entry.setVisibility(View.INVISIBLE);
            add.setVisibility(View.GONE);
        }
        // The three band types always hide the add button, overriding the VISIBLE set above. Only
        // Heart with no data keeps it shown.
        if (type == ModuleAnalyze.BandSteps || type == ModuleAnalyze.BandDistance || type == ModuleAnalyze.BandCalories) {
            add.setVisibility(View.GONE);
        }
        // The listener is empty, so tapping the add button does nothing.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        MyLogger.println("<<<<< graphValues setting graph : " + graphValues.size() + " <<<details>>> " + graphValues.toString());
        MyLogger.println("<<<< graphValues setting graph 1111 : " + xVals.size() + " <<<y.size>>> " + yVals.size() + " <<<totalEntries>>> " + totalEntries);
        // Builds one filled data set with an empty label and no value text, from the same yVals
        // and xVals lists collected above.
        if (totalEntries > 0) {
            chart.setVisibility(View.VISIBLE);
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yVals, "");
            set1.setCircleColorHole(getResources().getColor(R.color.graph_circle_color));


            set1.setDrawValues(false);
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(xVals, dataSets);

            set1.setDrawFilled(true);

            // set data
            chart.setData(data);
            chart.animateY(5000);
        } else {
            chart.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the card in view for period s. "daily" uses the daily series. "weekly" uses the
     * Yearly series and a logged-days label. Any other string uses the Yearly_Wise series. It
     * highlights the matching tab and shows either the chart or the placeholder.
     */
    public void refreshFatData(View view, int position, String s) {
        // Maps the position to a metric the same way as getGraphView. An unknown position keeps
        // BandDistance.
        ModuleAnalyze type = ModuleAnalyze.BandDistance;
        if (position == 1) {
            type = ModuleAnalyze.BandSteps;
        } else if (position == 2) {
            type = ModuleAnalyze.BandCalories;
        } else if (position == 3) {
            type = ModuleAnalyze.BandDistance;
        }
        moduleAnalyzer = new ModuleAnalyzer(getActivity());
        xVals = new ArrayList<String>();
        yVals = new ArrayList<Entry>();
        graphValues = new ArrayList<AnalyzeEntity>();
        // These locals shadow the fields of the same names, so only views inside the given card
        // are changed. cal, weekNumber, sharedData and fitSharedPrefreces still come from the
        // fields.
        TextView graphHeading, days, week, goal, add, yearly_tab, monthly_tab, weekly_tab;
        VerticalLabelView vview;
        LineChart mchart;
        LinearLayout add_entry;

        graphHeading = view.findViewById(R.id.graphHeading);
        vview = view.findViewById(mig.mebase.handler.R.id.label);
        days = view.findViewById(R.id.days);
        week = view.findViewById(mig.mebase.handler.R.id.week);
        goal = view.findViewById(R.id.goal);
        add = view.findViewById(com.caltenex.ble.R.id.add);
        yearly_tab = view.findViewById(R.id.yearly_tab);
        monthly_tab = view.findViewById(R.id.monthly_tab);
        weekly_tab = view.findViewById(R.id.weekly_tab);
        mchart = view.findViewById(R.id.chart);
        add_entry = view.findViewById(R.id.add_entry);
        vview.setVisibility(View.GONE);

        MyLogger.println("fragment type value is == " + s);
        int totalEntries = 0;
        // The daily branch repeats setFatData's loading. It leaves chart visibility to the shared
        // block after the branches.
        if (s.equalsIgnoreCase("daily")) {
            yearly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            monthly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            weekly_tab.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));

            if (type == ModuleAnalyze.BandCalories) {

                if (!fitSharedPrefreces.isDontHaveDevice()) {
                    if (fitSharedPrefreces.getGoogle_login()) {
                        graphValues.addAll(moduleAnalyzer.getAutoCaloriesDaily(cal.getTimeInMillis()));
                    } else {
                        if (fitSharedPrefreces.getGoogle_login()) {
                            graphValues.addAll(moduleAnalyzer.getAutoCaloriesDaily(cal.getTimeInMillis()));
                        } else {
                            graphValues.addAll(moduleAnalyzer.getAllWristCaloriesDaily(cal.getTimeInMillis()));
                        }
                    }
                } else {
                    graphValues.addAll(moduleAnalyzer.getAutoCaloriesDaily(cal.getTimeInMillis()));
                }

                graphHeading.setText(getActivity().getResources().getString(R.string.calories));
                days.setText(sharedData.getCaloriesConsumend() + " Kcal");
                // Unlike setFatData, the daily goal here always uses sharedData's total calories
                // and ignores the profile's own target.
                goal.setText(sharedData.getTotalCalories() + " Kcal");
                goal.setTextColor(getActivity().getResources().getColor(com.payu.payuui.R.color.colorPrimary));
                add.setVisibility(View.GONE);

            } else if (type == ModuleAnalyze.BandDistance) {
                if (!fitSharedPrefreces.isDontHaveDevice()) {
                    if (fitSharedPrefreces.getGoogle_login()) {
                        graphValues.addAll(moduleAnalyzer.getAutoDistanceDaily(cal.getTimeInMillis()));
                    } else {
                        graphValues.addAll(moduleAnalyzer.getAllWristDistanceDaily(cal.getTimeInMillis()));
                    }
                } else {
                    graphValues.addAll(moduleAnalyzer.getAutoDistanceDaily(cal.getTimeInMillis()));
                }

                MyLogger.println("<<<< fetching todays steps : " + days + " graphValues size " + graphValues.size() + " ==== " + graphValues.get(3).getValue());
                // Reads the entry at index 3 like setFatData, so the daily distance series needs
                // at least four entries.
                days.setText((int) graphValues.get(3).getValue() + " " + getActivity().getResources().getString(R.string.steps));
                graphHeading.setText(getActivity().getResources().getString(R.string.distance));
                goal.setText("8 KM");
                goal.setTextColor(getActivity().getResources().getColor(com.payu.payuui.R.color.colorPrimary));
                add.setVisibility(View.GONE);

            } else if (type == ModuleAnalyze.BandSteps) {
                if (!fitSharedPrefreces.isDontHaveDevice()) {
                    if (fitSharedPrefreces.getGoogle_login()) {
                        graphValues.addAll(moduleAnalyzer.getAutoSteptepsDaily(cal.getTimeInMillis()));
                    } else {
                        if (fitSharedPrefreces.getGoogle_login()) {
                            graphValues.addAll(moduleAnalyzer.getAutoSteptepsDaily(cal.getTimeInMillis()));
                        } else {
                            graphValues.addAll(moduleAnalyzer.getAllWristStepsDaily(cal.getTimeInMillis()));
                        }
                    }
                } else {
                    graphValues.addAll(moduleAnalyzer.getAutoSteptepsDaily(cal.getTimeInMillis()));
                }

                MyLogger.println("<<<< fetching todays steps : " + days + " graphValues size " + graphValues.size() + " ==== " + graphValues.get(3).getValue());
                days.setText((int) graphValues.get(3).getValue() + " " + getActivity().getResources().getString(R.string.steps));
                graphHeading.setText(getActivity().getResources().getString(R.string.drive_steps));
                goal.setText("10,000 " + getActivity().getResources().getString(R.string.steps));
                goal.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
                add.setVisibility(View.GONE);
            }

            totalEntries = 0;
            for (int i = 0; i < graphValues.size(); i++) {
                xVals.add(graphValues.get(i).getKey());
                float val = graphValues.get(i).getValue();
                if (val > 0)
                    totalEntries++;
                yVals.add(new Entry(val, i));
            }

        } else if (s.equalsIgnoreCase("weekly")) {
            days.setTypeface(null, Typeface.NORMAL);
            yearly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            monthly_tab.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            weekly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));

            if (type == ModuleAnalyze.BandCalories) {
                if (!fitSharedPrefreces.isDontHaveDevice()) {
                    if (fitSharedPrefreces.getGoogle_login()) {
                        graphValues.addAll(moduleAnalyzer.getAutoCaloriesYearly(cal.getTimeInMillis()));
                    } else {
                        graphValues.addAll(moduleAnalyzer.getAllWristCaloriesYearly(cal.getTimeInMillis()));
                    }
                } else {
                    graphValues.addAll(moduleAnalyzer.getAutoCaloriesYearly(cal.getTimeInMillis()));
                }
                // weekNumber is 1 to 4, so this reads index 0 to 3. For day 15, weekNumber is 2
                // and the logged days come from entry 1. A count of 1 reads "1 day", and any other
                // count reads "N days".
                int days_logged = graphValues.get(weekNumber - 1).getTotalDaysLogged();

                days.setText("Logged for " + (days_logged == 1 ? "1 day" : days_logged + " days"));
                graphHeading.setText(getActivity().getResources().getString(R.string.calories));
                add.setVisibility(View.GONE);
            } else if (type == ModuleAnalyze.BandDistance) {

                // Only logs the weekly wrist distance series. The chart data comes from the Yearly
                // series loaded next.
                for (AnalyzeEntity map : moduleAnalyzer.getAllWristDistanceWeekly(cal.getTimeInMillis())) {
                    MyLogger.println("Values are = " + map.getKey() + "==" + map.getValue());
                }
                if (!fitSharedPrefreces.isDontHaveDevice()) {
                    if (fitSharedPrefreces.getGoogle_login()) {
                        graphValues.addAll(moduleAnalyzer.getAutoDistanceYearly(cal.getTimeInMillis()));
                    } else {
                        graphValues.addAll(moduleAnalyzer.getAllWristDistanceYearly(cal.getTimeInMillis()));
                    }
                } else {
                    graphValues.addAll(moduleAnalyzer.getAutoDistanceYearly(cal.getTimeInMillis()));
                }
                int days_logged = graphValues.get(weekNumber - 1).getTotalDaysLogged();
                days.setText("Logged for " + (days_logged == 1 ? "1 day" : days_logged + " days"));
                graphHeading.setText(getActivity().getResources().getString(R.string.distance));
                add.setVisibility(View.GONE);
            } else if (type == ModuleAnalyze.BandSteps) {
                if (!fitSharedPrefreces.isDontHaveDevice()) {
                    if (fitSharedPrefreces.getGoogle_login()) {
                        graphValues.addAll(moduleAnalyzer.getAutoStepsYearly(cal.getTimeInMillis()));
                    } else {
                        graphValues.addAll(moduleAnalyzer.getAllWristStepsYearly(cal.getTimeInMillis()));
                    }
                } else {
                    graphValues.addAll(moduleAnalyzer.getAutoStepsYearly(cal.getTimeInMillis()));
                }

                MyLogger.println("<<<< fetching todays steps : " + days + " graphValues size " + graphValues.size() + " ==== " + graphValues.get(3).getValue());
                // The steps card shows the value at index 3 of the Yearly series, not the entry
                // for weekNumber.
                days.setText((int) graphValues.get(3).getValue() + " " + getActivity().getResources().getString(R.string.steps));
                graphHeading.setText(getActivity().getResources().getString(R.string.drive_steps));
                goal.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
                add.setVisibility(View.GONE);
            }
            totalEntries = 0;

            for (int i = 0; i < graphValues.size(); i++) {
                xVals.add(graphValues.get(i).getKey());
                float val = graphValues.get(i).getValue();
                if (val > 0)
                    totalEntries++;
                yVals.add(new Entry(val, i));
            }
            // Sets chart versus placeholder early. The shared block after the branches sets the
            // same pair again and also hides days and week.
            if (totalEntries == 0) {
                mchart.setVisibility(View.INVISIBLE);
                add_entry.setVisibility(View.VISIBLE);
            } else {
                mchart.setVisibility(View.VISIBLE);
                add_entry.setVisibility(View.INVISIBLE);
            }
        } else {//yearly
            yearly_tab.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            monthly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            weekly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));

            if (type == ModuleAnalyze.BandCalories) {
                if (!fitSharedPrefreces.isDontHaveDevice()) {
                    if (fitSharedPrefreces.getGoogle_login()) {
                        graphValues.addAll(moduleAnalyzer.getAutoCaloriesYearly_Wise(cal.getTimeInMillis()));
                    } else {
                        graphValues.addAll(moduleAnalyzer.getAllWristCaloriesYearly_Wise(cal.getTimeInMillis()));
                    }
                } else {
                    graphValues.addAll(moduleAnalyzer.getAutoCaloriesYearly_Wise(cal.getTimeInMillis()));
                }
                graphHeading.setText(getActivity().getResources().getString(R.string.calories));
                add.setVisibility(View.GONE);
            } else if (type == ModuleAnalyze.BandDistance) {
                if (!fitSharedPrefreces.isDontHaveDevice()) {
                    if (fitSharedPrefreces.getGoogle_login()) {
                        graphValues.addAll(moduleAnalyzer.getAutoDistanceYearly_Wise(cal.getTimeInMillis()));
                    } else {
                        graphValues.addAll(moduleAnalyzer.getAllWristDistanceYearly_Wise(cal.getTimeInMillis()));
                    }
                } else {
                    graphValues.addAll(moduleAnalyzer.getAutoDistanceYearly_Wise(cal.getTimeInMillis()));
                }
                graphHeading.setText(getActivity().getResources().getString(R.string.distance));
                add.setVisibility(View.GONE);
            } else if (type == ModuleAnalyze.BandSteps) {
                if (!fitSharedPrefreces.isDontHaveDevice()) {
                    if (fitSharedPrefreces.getGoogle_login()) {
                        graphValues.addAll(moduleAnalyzer.getAutoStepsYearly_Wise(cal.getTimeInMillis()));
                    } else {
                        graphValues.addAll(moduleAnalyzer.getAllWristStepsYearly_Wise(cal.getTimeInMillis()));
                    }
                } else {
                    graphValues.addAll(moduleAnalyzer.getAutoStepsYearly_Wise(cal.getTimeInMillis()));
                }
                graphHeading.setText(getActivity().getResources().getString(R.string.drive_steps));
                goal.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
                add.setVisibility(View.GONE);
            }
            System.out.println("<<<< graphValues setting graph get All records : " + graphValues.toString());

            totalEntries = 0;
            for (int i = 0; i < graphValues.size(); i++) {
                xVals.add(graphValues.get(i).getKey());
                float val = graphValues.get(i).getValue();
                System.out.println("<<<< graphValues setting graph get All records values : " + val);
                if (val > 0)
                    totalEntries++;
                yVals.add(new Entry(val, i));
            }
            if (totalEntries == 0) {
                mchart.setVisibility(View.INVISIBLE);
                add_entry.setVisibility(View.VISIBLE);
            } else {
                mchart.setVisibility(View.VISIBLE);
                add_entry.setVisibility(View.INVISIBLE);
            }
        }
        // Shared visibility for every period. Days and week end hidden in both cases, so the texts
        // set in the branches above stay off screen.
        if (totalEntries == 0) {
            mchart.setVisibility(View.INVISIBLE);
            add_entry.setVisibility(View.VISIBLE);
            days.setVisibility(View.GONE);
            week.setVisibility(View.GONE);
            goal.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);

        } else {
            mchart.setVisibility(View.VISIBLE);
            days.setVisibility(View.GONE);
            week.setVisibility(View.GONE);
            goal.setVisibility(View.VISIBLE);
            add_entry.setVisibility(View.INVISIBLE);
            add.setVisibility(View.GONE);
        }
        // refreshFatData only produces these three types, so the add button always ends hidden.
        if (type == ModuleAnalyze.BandSteps || type == ModuleAnalyze.BandCalories || type == ModuleAnalyze.BandDistance) {
            add.setVisibility(View.GONE);
        }

        MyLogger.println("<<<< graphValues setting graph 1111 : " + xVals.size() + " <<<y.size>>> " + yVals.size() + " <<<totalEntries>>> " + totalEntries);
        // Same chart construction as setFatData, applied to this card's chart. With no positive
        // value the chart is set to GONE.
        if (totalEntries > 0) {
            mchart.setVisibility(View.VISIBLE);
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yVals, "");
            set1.setCircleColorHole(getResources().getColor(R.color.graph_circle_color));

            set1.setDrawValues(false);
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(xVals, dataSets);

            set1.setDrawFilled(true);

            // set data
            mchart.setData(data);
            mchart.animateY(5000);
        } else {
            mchart.setVisibility(View.GONE);
        }
    }

    /**
     * On RESULT_OK it only logs currentTime; nothing else is updated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            MyLogger.println("<<<< weight from prompt is sbse pehla : " + currentTime + "=====Weight===");
        }
    }

    /**
     * Method of client response success...
     *
     * @param tag      the unique tag
     * @param response the server response
     */
    @Override
    public void onServerResponseSuccess(String tag, String response) throws Exception {
        // Handles only the AutoFetch tag with a non-null response. Other tags and null responses
        // change nothing.
        MyLogger.println("Auto steps fetched vaues are  = " + response);
        if (tag.equalsIgnoreCase("AutoFetch")) {
            if (response != null) {
                try {
                    // The response must be a JSON array of objects with a long "date" and an int
                    // "steps". Any parsing error is caught and ignored.
                    JSONArray jsonArray = new JSONArray(response);
                    // The map is replaced only after the array parses. A failure on a later
                    // element leaves the new map holding the entries read before it. For example,
                    // an element with "date" 12 and "steps" 4200 is stored under key "12" with
                    // value "4200".
                    autoSteps = new HashMap<>();
                    if (jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            long date = jsonObject.getLong("date");
                            int steps = jsonObject.getInt("steps");
                            autoSteps.put(date + "", steps + "");
                            MyLogger.println("Steps fetched === " + steps);

                        }
                    }
                } catch (Exception e) {

                }
                // Rebuilds all three cards for the date already in cal, whether or not parsing
                // succeeded.
                graphlayout.removeAllViews();
                int band = Util.getBandType(mContext);
                if (band == 2) {
                    for (int i = 1; i < 4; i++) {
                        View view = getGraphView(i);
                        if (view != null)
                            graphlayout.addView(view);
                    }
                } else {
                    for (int i = 1; i < 4; i++) {
                        View view = getGraphView(i);
                        if (view != null)
                            graphlayout.addView(view);
                    }
                }
            }
        }
    }


    /**
     * Method of client response error...
     *
     * @param tag   the unique tag
     * @param error the server error
     */
    @Override
    public void onServerResponseError(String tag, String error) {
        // Any error, whatever its tag, rebuilds the cards for the current cal date with the data
        // available locally, leaving autoSteps as it was.
        graphlayout.removeAllViews();
        int band = Util.getBandType(mContext);
        if (band == 2) {
            for (int i = 1; i < 4; i++) {
                View view = getGraphView(i);
                if (view != null)
                    graphlayout.addView(view);
            }
        } else {
            for (int i = 1; i < 4; i++) {
                View view = getGraphView(i);
                if (view != null)
                    graphlayout.addView(view);
            }
        }
    }
}

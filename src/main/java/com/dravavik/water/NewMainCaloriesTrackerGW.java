/*
 * Shows one day's intake for a single drink (water, green tea or coffee), chosen with three tab
 * labels, as a line chart, a volume label and a progress bar. The field from holds the chosen
 * drink, and each tab click runs refreshData and then setWaterProgress with it. refreshData turns
 * the "date" argument into dateCalendar, which initializeChart and setFatData then read to query
 * ModuleAnalyzer for that day; it also sets the drink-size label and the reminder switch.
 * setWaterProgress reads stored totals and goals from the two shared-data objects. initView must
 * run after onCreateView has stored the inflated view, and it runs again on each onResume, which
 * resets the drink to water.
 */
package com.dravavik.water;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.milatro.MyMarkerView;
import com.syrofen.activities.MegoUserEventLogger;
import com.syrofen.megoauth.AuthorisedPreference;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.ModuleAnalyzer;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.SwitchButton;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.more.ReminderRippleView;
import com.dravavik.reminder.Mevo_Reminders;
import com.dravavik.reminder.ReminderPreference;
import com.dravavik.reminder.ReminderTracker;
import com.dravavik.tabView.TabListFragment;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements TabListFragment.RefreshPage so a host can reload it through refreshpage().
 */
public class NewMainCaloriesTrackerGW extends Fragment implements TabListFragment.RefreshPage {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private DashboardCustomAdapter mAdapter;
    private Context mContext;
    LineChart chart;
    private ReminderPreference reminderPreference;
    private ReminderTracker reminderTracker;

ImageView id_water_setting;
    TextView water_id,greentea_id,coffee_id,waterVolLbl,id_glasssize;
    ReminderRippleView id_reminder;
    /**
     * Read by getInstance(); written in onCreateView and cleared in onDestroyView only while it
     * still points at this fragment.
     */
    private static NewMainCaloriesTrackerGW instance;
    public FitSharedPrefreces fitPrefrences;

    ProgressBar progressbar_water;
    public static synchronized NewMainCaloriesTrackerGW getInstance() {
        return instance;
    }
    SwitchButton water_selector;
    /**
     * Recomputed by setWaterProgress as goal divided by glass size in integer division. A goal of
     * 2000 and a glass of 300 give 6, so the target shown is 1800, not 2000. The coffee branch
     * leaves it unchanged.
     */
    int MAX_GLASS ;
    /**
     * Read from the arguments in initView. It is either one of the today, yesterday or tomorrow
     * string resources or a day/month/year string, and refreshData parses it.
     */
    String date1;
    SettingSharedData editSharedData;
    AppSharedData editSharedDataOne;
    /**
     * Holds "water", "greentea" or "coffee". Every initView call sets it to water and the tab
     * clicks change it; the reminder, settings and switch listeners branch on it.
     */
    String from;
    View view;

    View viewCoffee;
    View viewWater;
    View viewtea;
    /**
     * Rebuilt by each setFatData call. Holds the analyzer rows whose keys become x labels and
     * whose values become points.
     */
    ArrayList<ModuleAnalyzer.AnalyzeEntity> yVals2;

    View.OnClickListener mclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    };
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept here; onCreateView later overwrites mContext with
        // getActivity() anyway.
        if (context instanceof Activity) {
            this.mContext = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.newcalories_trackercw, container, false);
        // The static instance points to the most recently created view until that view is
        // destroyed. getInstance() returns null until the first onCreateView.
        instance = this;
       
        mContext=getActivity();
        // If initView throws, the trace is printed and the inflated view is still returned, so the
        // screen can appear with some views or listeners unbound.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // initView runs again on every resume. It rebinds all listeners and resets the
            // selected drink to water, along with the tab text colors. Exceptions
            // are dropped silently here.
            initView();
        }catch (Exception e){

        }
        // The ads_config value is only printed; nothing else in this class reads it.
        AuthorisedPreference preference=new AuthorisedPreference(mContext);
        String data=preference.getString("ads_config");
        System.out.println("NewCaloriesTRacker.onResume "+data);

    }

    /**
     * The value argument is only logged. The reload uses the drink in the field from, and it
     * updates both the chart and the progress views.
     */
    public void setRefreshChart(String value) {
        MyLogger.println("checkValue>>>>>>>" + value);
        refreshData(from);
        setWaterProgress(from);
    }
    /**
     * Needs view to be non-null and an arguments bundle holding "date"; with no bundle,
     * getArguments() returns null and the call throws, which both callers catch. Each call creates
     * new preference and tracker objects and binds new listeners in place of the old ones.
     */
    public void initView() {
        // The recycler view id comes from the mig.mebase.handler R class, not from this app's R.
        mRecyclerView = (RecyclerView)view. findViewById(mig.mebase.handler.R.id.recyclerView);
        id_glasssize=(TextView)view.findViewById(R.id.id_glasssize);
        id_reminder=(ReminderRippleView)view.findViewById(R.id.id_reminder);
        id_water_setting=(ImageView)view.findViewById(R.id.id_water_setting);
        water_selector=(SwitchButton)view.findViewById(R.id.reminder_selector);
       
        water_id=(TextView)view.findViewById(R.id.water_id);
        greentea_id=(TextView)view.findViewById(R.id.greentea_id);
        coffee_id = (TextView)view. findViewById(R.id.coffee_id);
        chart = (LineChart)view. findViewById(R.id.chart);
        viewCoffee=view.findViewById(R.id.viewCoffee);
        viewtea=view.findViewById(R.id.viewtea);
        viewWater=view.findViewById(R.id.viewWater);
        waterVolLbl = (TextView)view. findViewById(R.id.tv_waterVol);
        progressbar_water = (ProgressBar) view.findViewById(R.id.progressbar_water);
        reminderPreference = ReminderPreference.getInstance(mContext);
        reminderTracker=new ReminderTracker(mContext);

        this.mLayoutManager = new LinearLayoutManager(mContext);
        editSharedData = new SettingSharedData(mContext);
        editSharedDataOne=new AppSharedData(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        date1 = getArguments().getString("date");
        // Water is the start tab, so refreshData and setWaterProgress load water before any tab is
        // touched.
        from="water";
        refreshData(from);
        setWaterProgress(from);

        // Only the selected tab's underline view stays visible; the click handlers below apply the
        // same rule.
        viewCoffee.setVisibility(View.GONE);
        viewtea.setVisibility(View.GONE);
        viewWater.setVisibility(View.VISIBLE);
        water_id.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
        // The selected tab uses the exercise_header color, and the other two use white in the dark
        // theme and black otherwise.
        int otherTabColor = Util.isDaskTheme(getActivity()) ? Color.WHITE : Color.BLACK;
        coffee_id.setTextColor(otherTabColor);
        greentea_id.setTextColor(otherTabColor);
        water_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                from="water";
                refreshData(from);
                setWaterProgress(from);
                water_id.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
                if (Util.isDaskTheme(getActivity())) {

                    coffee_id.setTextColor(Color.WHITE);
                    greentea_id.setTextColor(Color.WHITE);
                } else {
                    coffee_id.setTextColor(Color.BLACK);
                    greentea_id.setTextColor(Color.BLACK);
                }
                viewCoffee.setVisibility(View.GONE);
                viewtea.setVisibility(View.GONE);
                viewWater.setVisibility(View.VISIBLE);
            }
        });

        // Same steps as the water tab, but with the "coffee" key and the coffee underline shown.
        coffee_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                from="coffee";
                refreshData(from);
                setWaterProgress(from);
                coffee_id.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
                if (Util.isDaskTheme(getActivity())) {

                    water_id.setTextColor(Color.WHITE);
                    greentea_id.setTextColor(Color.WHITE);
                } else {
                    water_id.setTextColor(Color.BLACK);
                    greentea_id.setTextColor(Color.BLACK);
                }
                viewCoffee.setVisibility(View.VISIBLE);
                viewtea.setVisibility(View.GONE);
                viewWater.setVisibility(View.GONE);

            }
        });

        // The key set here, "greentea", must match the equalsIgnoreCase checks in refreshData,
        // setFatData, setWaterProgress and the listeners.
        greentea_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                from="greentea";
                refreshData(from);
                setWaterProgress(from);
                greentea_id.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
                if (Util.isDaskTheme(getActivity())) {

                    coffee_id.setTextColor(Color.WHITE);
                    water_id.setTextColor(Color.WHITE);
                } else {
                    coffee_id.setTextColor(Color.BLACK);
                    water_id.setTextColor(Color.BLACK);
                }

                viewCoffee.setVisibility(View.GONE);
                viewtea.setVisibility(View.VISIBLE);
                viewWater.setVisibility(View.GONE);
            }
        });

        // Opens Mevo_Reminders with reminder_value "water", "GreenTea" or "coffee". The green-tea
        // extra is capitalised differently from the from key, and the final branch takes any drink
        // other than water or green tea.
        id_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(from.equalsIgnoreCase("water")) {
                    MegoUserEventLogger.initializeEvent(mContext,"Reminders");
                    Intent in = new Intent(mContext, Mevo_Reminders.class);
                    in.putExtra("reminder_value", "water");
                    startActivity(in);
                }else if(from.equalsIgnoreCase("greentea")){
                    MegoUserEventLogger.initializeEvent(mContext,"Reminders");
                    Intent in = new Intent(mContext, Mevo_Reminders.class);
                    in.putExtra("reminder_value", "GreenTea");
                    startActivity(in);
                }else{
                    MegoUserEventLogger.initializeEvent(mContext,"Reminders");
                    Intent in = new Intent(mContext, Mevo_Reminders.class);
                    in.putExtra("reminder_value", "coffee");
                    startActivity(in);
                }
            }
        });

        // For water, the static AppConstants.CurrentSetting is set before DashboardSettingsInside
        // starts. The other two drinks open NewCaloriesTRacker with the drink passed in the "from"
        // extra.
        id_water_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(from.equalsIgnoreCase("water")) {
                    AppConstants.CurrentSetting = DashboardSettingsInside.settingsType.water;
                    startActivity(new Intent(mContext, DashboardSettingsInside.class));
                }else if(from.equalsIgnoreCase("greentea")){
                    Intent intent=new Intent(getActivity(), NewCaloriesTRacker.class);
                    intent.putExtra("from","greentea");
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(getActivity(), NewCaloriesTRacker.class);
                    intent.putExtra("from","coffee");
                    startActivity(intent);
                }
            }
        });

        water_selector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (from.equalsIgnoreCase("water")) {
                    if (!isChecked) {
                        // setSelected copies the checked state onto the view's selected state in
                        // each branch.
                        water_selector.setSelected(false);
                        // Water toggles reminder module 2, green tea module 21 and coffee module 22.
                        reminderTracker.enableDisableReminderModule(2, false);
                    } else {
                        water_selector.setSelected(true);
                        reminderTracker.enableDisableReminderModule(2,true);
                    }
                }else{
                    if (!isChecked) {
                        water_selector.setSelected(false);
                        reminderTracker.enableDisableReminderModule(from.equalsIgnoreCase("greentea") ? 21 : 22, false);
                    } else {
                        water_selector.setSelected(true);
                        reminderTracker.enableDisableReminderModule(from.equalsIgnoreCase("greentea") ? 21 : 22,true);
                    }
                }
            }
        });
    }
    /**
     * Shared state: refreshData sets it before calling initializeChart, and setFatData reads its
     * time in milliseconds to choose the day.
     */
    Calendar dateCalendar;
    /**
     * The parameter shadows the field from. The chart uses the parameter, and the label and switch
     * branch uses this.from. Every caller here passes the field, so the two agree.
     */
    private void refreshData( String from) {
        dateCalendar=Calendar.getInstance();
        // The matches are case-insensitive against string resources. Yesterday and tomorrow shift
        // the current moment by one day, so the time of day is kept.
        if (date1.equalsIgnoreCase(getResources().getString(R.string.band_today))) {
            dateCalendar = Calendar.getInstance();
        } else if (date1.equalsIgnoreCase(getResources().getString(R.string.band_yesterday))) {
            dateCalendar.add(Calendar.DATE, -1);
        } else if (date1.equalsIgnoreCase(getResources().getString(R.string.band_tomorrow))) {
            dateCalendar.add(Calendar.DATE, 1);
        } else if (date1.contains("/")) {
            // date given as day/month/year
            String temp[] = date1.split("/");
            // Calendar months start at 0, so a month field of 3 sets MONTH to 2. A non-numeric
            // part throws NumberFormatException, and fewer than three parts throws
            // ArrayIndexOutOfBoundsException. Any string matching no branch leaves the current
            // moment.
            dateCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(temp[0]));
            dateCalendar.set(Calendar.MONTH, Integer.parseInt(temp[1]) - 1);
            dateCalendar.set(Calendar.YEAR, Integer.parseInt(temp[2]));
        }

        ArrayList<DashboardEntity> list = new ArrayList<DashboardEntity>();
        // Must come after dateCalendar is set, because setFatData reads it during chart setup.
        initializeChart(chart,from);

        list.add(new DashboardEntity(from, true));
        if (this.from.equalsIgnoreCase("water")) {
            // Only water shows the stored unit; the green tea and coffee labels always say ml.
            id_glasssize.setText("Drink Size = "+ editSharedData.getWaterGlassSize()+" "+ editSharedData.getWaterUnit());
            water_selector.setChecked(reminderPreference.getwaterstatus());
        } else if (this.from.equalsIgnoreCase("greentea")) {
            id_glasssize.setText("Drink Size = "+ editSharedData.getGreenGlassSize()+" ml");
            water_selector.setChecked(reminderPreference.getGreenTeastatus());
        } else {
            id_glasssize.setText("Drink Size = "+ editSharedData.getcoffeeGlassSize()+" ml");
            water_selector.setChecked(reminderPreference.getCoffeestatus());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The identity check stops an older fragment's teardown from clearing a newer instance
        // already stored by onCreateView.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Reloads the chart, drink-size label and switch only; the volume label and progress bar keep
     * their old values.
     */
    @Override
    public void refreshpage() {
        refreshData(from);
    }

    /**
     * Applies the full chart setup on every call. Touch stays on while drag, scale and pinch are
     * off, so taps can still show the marker view without moving the chart. setFatData runs after
     * axis setup and before invalidate.
     */
    public void initializeChart(LineChart chart, String drinkType) {

        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setBorderWidth(0.0f);
        chart.setDescription("");

        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setMinOffset(1f);
        chart.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        chart.setMaxVisibleValueCount(60);
        chart.setDrawGridBackground(false);

        XAxis xlabels = chart.getXAxis();
        xlabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xlabels.setSpaceBetweenLabels(0);
        xlabels.setDrawGridLines(false);

        xlabels.setAxisLineColor(getActivity().getResources().getColor(R.color.setting_subheading));
        xlabels.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));


        chart.animateY(12500);
        chart.getLegend().setEnabled(false);
        chart.getAxisLeft().setDrawGridLines(false);

// create a custom MarkerView and specify the layout to use for it

        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);

// set the marker to the chart
        chart.setMarkerView(mv);
        XAxis xAxis = chart.getXAxis();
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisLineColor(getActivity().getResources().getColor(R.color.setting_subheading));
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));
        xAxis.setLabelsToSkip(0);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setInverted(false);
        // The y axis is pinned to start at 0.
        leftAxis.setAxisMinValue(0f);
        leftAxis.setAxisLineColor(getActivity().getResources().getColor(R.color.setting_subheading));
        leftAxis.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));

        // Only the left y axis is drawn; the right one is disabled.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);
        rightAxis.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));
        rightAxis.setEnabled(false);
        setFatData(chart,drinkType);

        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);

        // modify the legend ...
        legend.setMaxSizePercent(4.0f);

// do not forget to refresh the chart
        chart.invalidate();
    }
    /**
     * Fetches the day's rows for the drink type; any type other than water or green tea falls
     * through to coffee. Each row gives an x label from its key and an Entry at its index. Only
     * values of 0 or more count toward totalEntries, and the chart is hidden when that count is
     * zero. For values -1, 0 and 250 the count is 2, so the chart shows all three points, with -1
     * at index 0.
     */
    public void setFatData(LineChart mChart, String drinkType) {
        ModuleAnalyzer moduleAnalyzer=new ModuleAnalyzer(getActivity());
        ArrayList<String> xVals = new ArrayList<String>();

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        yVals2=new ArrayList<ModuleAnalyzer.AnalyzeEntity>();
        MyLogger.println("fragment type value is ==  fragment type "+dateCalendar.getTimeInMillis());
        if (drinkType.equalsIgnoreCase("water")) {
            yVals2.addAll(moduleAnalyzer.getAllWristSWaterDaily(dateCalendar.getTimeInMillis()));

        } else if (drinkType.equalsIgnoreCase("greentea")) {
            yVals2.addAll(moduleAnalyzer.getAllWristGreenTeaDaily(dateCalendar.getTimeInMillis()));

        } else {
            yVals2.addAll(moduleAnalyzer.getAllWristCoffeeDaily(dateCalendar.getTimeInMillis()));
        }

        int totalEntries = 0;
        for (int i = 0; i < yVals2.size(); i++) {

            xVals.add(yVals2.get(i).getKey());
            float val = yVals2.get(i).getValue();
            if (val >= 0) {
                totalEntries = totalEntries + 1;

            }
            // Entry takes the value first and the x index second, so points are placed by their
            // position in the list.
            yVals1.add(new Entry(val, i));
        }

        MyLogger.println("<<<<< graphValues setting graph : "+yVals2.size()+" <<<details>>> "+yVals2.toString());
        MyLogger.println("<<<< graphValues setting graph 1111 : "+xVals.size()+" <<<y.size>>> "+yVals1.size()+" <<<totalEntries>>> "+totalEntries);
        if(totalEntries>0){
            mChart.setVisibility(View.VISIBLE);
            LineDataSet set1 = new LineDataSet(yVals1, "");

            // The fill and circle-hole colors match the theme's background: black in the dark
            // theme, white otherwise.
            if( Util.isDaskTheme(getActivity())) {
                set1.setCircleColorHole(getResources().getColor(android.R.color.black));
                set1.setFillColor(getResources().getColor(android.R.color.black));
            }else{
                set1.setCircleColorHole(getResources().getColor(android.R.color.white));
                set1.setFillColor(getResources().getColor(android.R.color.white));
            }

            set1.setDrawValues(false);

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

            // Line color comes from graph_circle_color, so the line and circle outline share it
            // while the fill follows the theme.
            set1.setColor(getResources().getColor(R.color.graph_circle_color));

            set1.setCircleRadius(4f);
            set1.setLineWidth(2f);
            set1.setDrawFilled(true);

            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(xVals, dataSets);

            // set data
            mChart.setData(data);
            mChart.animateY(5000);
        }else{
            mChart.setVisibility(View.GONE);
        }

    }
    /**
     * Same reload as refreshpage: chart, drink-size label and switch, but not the progress views.
     */
    public void refreshChartUI() {
        refreshData(from);
    }
    /**
     * Writes a "consumed/target" label and sets the progress bar for the drink. Water's label gets
     * size and color spans; green tea and coffee get plain text in ml.
     */
    private void setWaterProgress(String from) {
        if(from.equalsIgnoreCase("water")){
            editSharedDataOne.getWaterType();
            // Integer division; a stored glass size of 0 throws ArithmeticException.
            MAX_GLASS = editSharedData.getWaterGoal()/editSharedData.getWaterGlassSize();
            {

                String val1 = editSharedDataOne.getTotalWaterVol()+ editSharedData.getWaterUnit();
                String val2= (MAX_GLASS * editSharedData.getWaterGlassSize())+editSharedData.getWaterUnit();
                String finalVal=val1+"/"+val2;
                SpannableString ss = new SpannableString(finalVal);
                // Example: a total of 750 with unit ml gives val1 "750ml". A goal of 2000 with a
                // 250 glass gives MAX_GLASS 8 and val2 "2000ml". The color span covers only chars
                // 0 to 3 ("750"), and the two size spans cover 0 to 5 and 5 to 12, so the whole
                // label is drawn at 0.8 size.
                ss.setSpan(new RelativeSizeSpan(0.8f), 0,String.valueOf(val1).length(), 0);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.app.publish.defaultsetting.R.color.exercise_header)), 0,String.valueOf(editSharedDataOne.getTotalWaterVol()).length(), 0);
                ss.setSpan(new RelativeSizeSpan(0.8f), String.valueOf(val1).length(),finalVal.length(), 0);
                waterVolLbl.setText(ss);
                // The bar's maximum is the raw goal, while the label's target is MAX_GLASS times
                // glass size. With a goal of 2000 and a glass of 300, the label shows 1800 and the
                // bar fills against 2000.
                progressbar_water.setMax(editSharedData.getWaterGoal());
                progressbar_water.setProgress(editSharedDataOne.getTotalWaterVol());
            }
        } else if (from.equalsIgnoreCase("greentea")) {
            // Same integer-division rule as water, with the green-tea goal and glass size.
            MAX_GLASS = editSharedData.getGreenGoal() / editSharedData.getGreenGlassSize();

            // Green tea writes a fixed "ml" here. The drink-size label in refreshData uses
            // getWaterUnit() only for water.
            waterVolLbl.setText(editSharedDataOne.getTotalGreenVol() + "ml" + "/" + (MAX_GLASS * editSharedData.getGreenGlassSize())+"ml");
            progressbar_water.setMax(editSharedData.getGreenGoal());
            progressbar_water.setProgress(editSharedDataOne.getTotalGreenVol());
        }else {
            // The coffee target in the label is glass count times glass size, while the bar's
            // maximum is the coffee goal, so the two can differ.
            waterVolLbl.setText(editSharedDataOne.getTotalCoffeeVol() + "ml" + "/" + (editSharedData.getcoffeeGlasses() * editSharedData.getcoffeeGlassSize())+"ml");
            progressbar_water.setMax(editSharedData.getcoffeeGoal());
            progressbar_water.setProgress(editSharedDataOne.getTotalCoffeeVol());
        }
    }

}

/*
 * Shows a health screen with summary cards for the latest heart rate, blood pressure, blood oxygen
 * and total sleep of one chosen day. It also shows a chart and a row list for one metric over a
 * daily, weekly, monthly or yearly range. dateCalendar holds the day and valueSeletedTab the
 * range. The metric loaders read both, pull series from ModuleAnalyzer, draw a line chart (a bar
 * chart for daily sleep) and replace healthDataKeyValuesArrayList, which the inner HealthAdapter
 * draws. Clicks, the date picker and refreshpage all flow through initialization, which refreshes
 * the cards and then calls setGraphTab and setThisTabSelect.
 */
package com.dravavik;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.example.runmain.activity.RunActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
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
import com.dravavik.bledemo.bp.AppHalfHourBpData;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MevoCalendar2;
import com.dravavik.bledemo.dravavik.ModuleAnalyzer;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandBPEntity;
import com.dravavik.dao.BandBloodOxygenModel;
import com.dravavik.dao.BandHeartDaoImpl;
import com.dravavik.dao.BandHeartEntity;
import com.dravavik.dao.BandSleepEntity;
import com.dravavik.dao.BandSleepTotalEntity;
import com.dravavik.dao.BandTotalSleepImp;
import com.dravavik.dao.HealthDataKeyValue;
import com.dravavik.tabView.Refreshpage;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import com.dravavik.bledemo.dravavik.AppConstants;
/**
 * Serves as its own click listener, Refreshpage target and date-set listener. Taps, the picker
 * result and outside refresh requests therefore all land in methods of this class and share its
 * fields.
 */
public class HealthFrag extends Fragment implements View.OnClickListener, Refreshpage, DatePickerDialog.OnDateSetListener {


    /**
     * Called from outside through Refreshpage. It re-runs initialization, which keeps the shown
     * day unless the label reads band_today, in which case dateCalendar is reset to the current
     * time.
     */
    @Override
    public void refreshpage() {
        initialization();
    }

    /**
     * Created once in onCreate; initialization builds its own local BandHeartDaoImpl instances for
     * the card values instead of reading this field.
     */
    private BandHeartDaoImpl bandHeartDao;
    /**
     * Created anew on each onCreateView and used only for the screen-tracking call there.
     */
    AnalytcsManager analytcsManager;
    private ImageView ivLeft, ivRight, ivCalender;
    private Calendar dateCalendar;
    /**
     * Summary cards (llHr, llBP, llSleep), metric tabs (the llTab fields) and range tabs (llDaily
     * to llYearly). All are bound in findView and wired to onClick in handleListeners.
     */
    private LinearLayout llHr, llBP, llSleep, llTabAll, llTabHr, llTabBp, llTabSleep, llDaily, llWeekly, llMonthly, llYearly;
    private TextView tvHr, tvBp, tvSleep, tvTabAll, tvTabHr, tvTabBp, tvTabSleep, tvDate1, tvDaily, tvDailyView
            , tvWeekly, tvWeeklyView, tvMonthly, tvMonthlyView, tvYearly, tvYearlyView;
    private View viewTabAll, viewTabHr, viewTabBp, viewTabSleep;

    private RecyclerView recyclerView;
    private HealthAdapter healthAdapter;
    /**
     * Rows shown by HealthAdapter. Each loader points this field at a fresh list from
     * ModuleAnalyzer and then calls notifyDataSetChanged. That works because the inner adapter
     * reads this field on every call rather than keeping its own reference.
     */
    private ArrayList<HealthDataKeyValue> healthDataKeyValuesArrayList = new ArrayList<>();
    private LineChart chart;
    private BarChart barChart;
    /**
     * Scratch series for the line chart: x labels, y entries and the raw key/value pairs behind
     * them. setGraphTab, setThisTabSelect, getHeartData and getSleep replace them with new lists.
     * getBloodpressure and getBloodOxygen only append, so they rely on setThisTabSelect having
     * emptied them just before.
     */
    private ArrayList<String> xVals;
    private ArrayList<Entry> yVals;
    private ArrayList<ModuleAnalyzer.AnalyzeEntity> graphValues;
    /**
     * Built in onCreate and replaced by getHeartData on each heart load; every series and row list
     * on this screen comes from it.
     */
    private ModuleAnalyzer moduleAnalyzer;
    /**
     * Set to "Today" by baseInitialization. The yesterday, tomorrow and slash branches of
     * initialization read it, not the label text.
     */
    private String date1;
    private TextView tvNoData;
    /**
     * Selected range, as assigned in setGraphTab: 0 daily, 1 weekly, 2 monthly, 3 yearly. Every
     * loader switches on it, and HealthAdapter uses 0 to pick the daily row format.
     */
    private int valueSeletedTab = 0;
    int mySessionId = 0;
    /**
     * Sleep segments of the chosen day. getSleep fills it on the daily range, and initializeSleep
     * reads it to build the bar chart.
     */
    private ArrayList<BandSleepEntity> allDataList;
    /**
     * Created in onCreateView before setSleepdata first runs. setSleepdata inserts one per-day
     * total through it.
     */
    BandTotalSleepImp bandSleepDao;
    /**
     * Vertical axis caption. Only the sleep tab makes it visible and sets it to "hrs"; the other
     * tabs make it INVISIBLE.
     */
    private VerticalLabelView labelview;
    /**
     * Mode flags set by setThisTabSelect. issleepvaluesset switches HealthAdapter to hour
     * formatting for sleep rows. isHeartShow and isBPShow choose the limit lines in
     * initializeChart. A blood oxygen load leaves all three false.
     */
    private boolean issleepvaluesset = false, isHeartShow = false, isBPShow = false;
    private ArrayList<BandBPEntity> listheart;
    private AppSharedData appSharedData;
    private ImageView run_Add;
    /**
     * Placeholder that a loader shows (and the line chart hides) when no positive value was found.
     * initializeSleep shows it when the day has no segments.
     */
    private LinearLayout add_entry;
    /**
     * Container of the sleep bar chart; it is hidden and shown together with barChart.
     */
    private LinearLayout bar_chart1;
    private LinearLayout ll_hr_blood_oxygen, ll_tab_hr_blood_oxygen;
    private TextView tv_tab_hr_blood_oxygen, tv_hr_blood_oxygen;
    private View view_tab_hr_blood_oxygen;
    /**
     * Created in onCreate. baseInitialization and setGraphTab read isAllowBp from it, and
     * initialization reads the bold-device flag and latest heart value.
     */
    private FitSharedPrefreces fitSharedPrefreces;

    /**
     * Inflates the layout and runs setup in a fixed order. findView must bind views before
     * baseInitialization touches them, and baseInitialization must create the adapter and calendar
     * before initialization loads data. fitSharedPrefreces and moduleAnalyzer come from onCreate,
     * which the framework runs before this method.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is also kept in the view field so setSleepDataByInternelDb can look the bar
        // chart up again later.
        view = inflater.inflate(getActivity().getResources().getLayout(R.layout.health_tab_frag), container, false);
        // Must exist before setSleepdata runs two lines below, since that method inserts through
        // it.
        bandSleepDao = new BandTotalSleepImp(getActivity());
        findView(view);
        baseInitialization();
        initialization();
        // Listeners are attached after loading, so no tap can reach onClick before dateCalendar
        // and the adapter exist.
        handleListeners();
        // Writes the stored per-day sleep hour totals; see setSleepdata for how days are chosen
        // and rounded.
        setSleepdata();
        analytcsManager = new AnalytcsManager();
        analytcsManager.getInstanse(getActivity());
        // The tracking call sits in a try with an empty catch, so any exception from it is dropped
        // and the view is still returned.
        try {
            analytcsManager.screenTracking(getActivity(), "HEALTH");
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Resets the screen to today and prepares the list. The label and date1 go back to "Today",
     * the scratch series and allDataList become empty, and a new HealthAdapter is attached.
     * dateCalendar takes the current time. Because onResume also calls it, coming back to the
     * screen drops any day picked before.
     */
    private void baseInitialization() {
        date1 = "Today";
        tvDate1.setText("Today");
        xVals = new ArrayList<>();
        yVals = new ArrayList<>();
        graphValues = new ArrayList<>();
        healthAdapter = new HealthAdapter(getActivity());
        allDataList = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // With reverse layout the LinearLayoutManager places item 0 at the bottom, so the last row
        // of healthDataKeyValuesArrayList appears at the top.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(healthAdapter);
        dateCalendar = Calendar.getInstance();
        // Dark theme gets grey arrows and the white calendar icon, light theme gets white arrows
        // and the black calendar icon.
        if (Util.isDaskTheme(getActivity())) {
            ivLeft.setImageResource(R.drawable.arrow_left_grey);
            ivRight.setImageResource(R.drawable.arrow_right_grey);
            ivCalender.setImageResource(R.drawable.calender_white_tab);
        } else {
            ivLeft.setImageResource(R.drawable.arrow_left_white);
            ivRight.setImageResource(R.drawable.arrow_right_white);
            ivCalender.setImageResource(R.drawable.calender_black_tab);
        }
        // Default sleep card text before any load: "0h  0m", with the numbers at full size and the
        // units smaller.
        tvSleep.setText(convertStringToSpannableStringSleep("0", "h ", "0", "m"));
        // The BP card and tab are shown only when isAllowBp holds. Heart rate and blood oxygen
        // follow the band's reported capabilities, and sleep is always visible. The same checks
        // set the default tab order in setGraphTab.
        if (fitSharedPrefreces.isAllowBp()) {
            llBP.setVisibility(View.VISIBLE);
            llTabBp.setVisibility(View.VISIBLE);
        } else {
            llBP.setVisibility(View.GONE);
            llTabBp.setVisibility(View.GONE);
        }
        if (BandConnectionStatusImpl.hasHeartRate(getActivity())) {
            llHr.setVisibility(View.VISIBLE);
            llTabHr.setVisibility(View.VISIBLE);
        } else {
            llHr.setVisibility(View.GONE);
            llTabHr.setVisibility(View.GONE);
        }
        if (BandConnectionStatusImpl.hasBloodOxygen(getActivity())) {
            ll_hr_blood_oxygen.setVisibility(View.VISIBLE);
            ll_tab_hr_blood_oxygen.setVisibility(View.VISIBLE);
        } else {
            ll_hr_blood_oxygen.setVisibility(View.GONE);
            ll_tab_hr_blood_oxygen.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the context-based helpers once per fragment instance, before any view exists.
     * getActivity is available here because onCreate follows attachment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fitSharedPrefreces = new FitSharedPrefreces(getActivity());
        appSharedData = new AppSharedData(getActivity());
        moduleAnalyzer = new ModuleAnalyzer(getActivity());
        bandHeartDao = new BandHeartDaoImpl(getActivity());
    }

    /**
     * Refreshes the chosen day and everything shown for it. It fixes dateCalendar, forces the
     * daily range through setGraphTab (which also picks a metric tab) and updates the sleep card.
     * It then fills the heart rate, blood pressure and blood oxygen cards from the day's readings.
     * Each card falls back to a zero text when its query returns nothing.
     */
    private void initialization() {
        // A label equal to band_today resets dateCalendar to the current time. A screen left open
        // past midnight therefore moves to the new day on the next refresh.
        if (tvDate1.getText().toString().equalsIgnoreCase(getResources().getString(R.string.band_today))) {
            dateCalendar = Calendar.getInstance();
        } else if (date1.equalsIgnoreCase(getResources().getString(R.string.band_yesterday))) {
            dateCalendar.add(Calendar.DATE, -1);
        } else if (date1.equalsIgnoreCase(getResources().getString(R.string.band_tomorrow))) {
            dateCalendar.add(Calendar.DATE, +1);
        } else if (date1.contains("/")) {
            String[] dateLabel = date1.split("/");
            dateCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateLabel[0]));
            dateCalendar.set(Calendar.MONTH, Integer.parseInt(dateLabel[1]) - 1);
            dateCalendar.set(Calendar.YEAR, Integer.parseInt(dateLabel[2]));
        }
        // Every refresh forces the daily range, so a weekly, monthly or yearly selection returns
        // to daily after any day change.
        setGraphTab(true, false, false, false);
        setSleepDataByInternelDbDashBoard(dateCalendar);
        // For band type AppConstants.IWOWN the heart card reads the latest value from preferences,
        // and only for a bold device; otherwise it shows "0 bpm". Other bands read the day's heart
        // list below.
        if (Util.getBandType(getActivity()) == AppConstants.IWOWN) {
            if (fitSharedPrefreces.isBoldDevice()) {
                int heartRateLatest = fitSharedPrefreces.getBoldHeartLatest();
                tvHr.setText(heartRateLatest + " bpm");
            } else {
                tvHr.setText("0" + " bpm");
            }
        } else {
            List<BandHeartEntity> list1 = ViewData.getHeartDetail(dateCalendar.getTimeInMillis(), getActivity(),
                    PrefUtil.getString(getActivity(), "com.zeroner.app.ACTION_DEVICE_NAME"),
                    dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH) + 1, dateCalendar.get(Calendar.DAY_OF_MONTH));
            if (list1 != null && list1.size() > 0) {
                // The final element of the day's list is shown, and its text is used without a
                // unit suffix.
                BandHeartEntity obj = list1.get(list1.size() - 1);
                tvHr.setText(obj.getHeartData());
            } else {
                tvHr.setText("0");
            }
        }
        BandHeartDaoImpl bandHeartDao = new BandHeartDaoImpl(getActivity());
        // Raw list of the day's blood pressure readings. Each element is cast to
        // AppHalfHourBpData, and the last one is shown as high/low, for example 120/80; an empty
        // or null list shows 0/0.
        ArrayList bpList = bandHeartDao.getBpDataByDate(MevoCalendar2.getInitialTime(dateCalendar.getTimeInMillis(), 1, 0, "Graph"), dateCalendar.get(Calendar.DAY_OF_MONTH));
        if (bpList != null && bpList.size() > 0) {
            AppHalfHourBpData lastBp = (AppHalfHourBpData) bpList.get(bpList.size() - 1);
            tvBp.setText(lastBp.getHighValue() + "/" + lastBp.getLowValue());
        } else {
            tvBp.setText("0/0");
        }
        BandHeartDaoImpl bandHeartDao1 = new BandHeartDaoImpl(getActivity());
        // The same pattern for blood oxygen: the last reading's text, or "0" when there is none.
        ArrayList<BandBloodOxygenModel> list = bandHeartDao1.getBloodOxygenByDate(MevoCalendar2.getInitialTime(dateCalendar.getTimeInMillis(), 1, 0, "Graph"));
        if (list != null && list.size() > 0) {
            tv_hr_blood_oxygen.setText(list.get(list.size() - 1).getBloodOxygen());
        } else {
            tv_hr_blood_oxygen.setText("0");
        }
    }


    /**
     * Routes every tappable view to onClick. Setting a click listener replaces the previous one,
     * so the repeat call from onResume does not stack handlers.
     */
    private void handleListeners() {
        llBP.setOnClickListener(this);
        llHr.setOnClickListener(this);
        ll_hr_blood_oxygen.setOnClickListener(this);
        llSleep.setOnClickListener(this);
        ll_tab_hr_blood_oxygen.setOnClickListener(this);
        llTabHr.setOnClickListener(this);
        llTabBp.setOnClickListener(this);
        llTabAll.setOnClickListener(this);
        llTabSleep.setOnClickListener(this);
        llMonthly.setOnClickListener(this);
        llDaily.setOnClickListener(this);
        llYearly.setOnClickListener(this);
        llWeekly.setOnClickListener(this);
        ivCalender.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        run_Add.setOnClickListener(this);
    }

    /**
     * Binds all view fields from the inflated layout. It must run before any other setup, since
     * every later method writes to these views without null checks.
     */
    private void findView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvNoData = view.findViewById(R.id.tv_no_data);
        llHr = view.findViewById(R.id.ll_hr);
        llBP = view.findViewById(R.id.ll_blood_pressure);
        llSleep = view.findViewById(R.id.ll_sleep_tracker);
        tvHr = view.findViewById(R.id.tv_hr);
        tvBp = view.findViewById(R.id.tv_bp);
        tvSleep = view.findViewById(R.id.tv_sleep_tracker);
        llTabAll = view.findViewById(R.id.ll_tab_all);
        llTabHr = view.findViewById(R.id.ll_tab_hr);
        llTabBp = view.findViewById(R.id.ll_tab_bp);
        llTabSleep = view.findViewById(R.id.ll_tab_sleep);
        tvTabAll = view.findViewById(R.id.tv_tab_all);
        tvTabHr = view.findViewById(R.id.tv_tab_hr);
        tvTabBp = view.findViewById(R.id.tv_tab_bp);
        tvTabSleep = view.findViewById(R.id.tv_tab_sleep);

        viewTabAll = view.findViewById(R.id.view_tab_all);
        viewTabHr = view.findViewById(R.id.view_tab_hr);
        viewTabBp = view.findViewById(R.id.view_tab_bp);
        viewTabSleep = view.findViewById(R.id.view_tab_sleep);

        tvDaily = view.findViewById(R.id.tv_daily);
        tvDailyView = view.findViewById(R.id.tv_daily_view);

        tvMonthly = view.findViewById(R.id.tv_monthly);
        tvMonthlyView = view.findViewById(R.id.tv_monthly_view);

        tvWeekly = view.findViewById(R.id.tv_weekly);
        tvWeeklyView = view.findViewById(R.id.tv_weekly_view);

        tvYearly = view.findViewById(R.id.tv_yearly);
        tvYearlyView = view.findViewById(R.id.tv_yearly_view);

        llDaily = view.findViewById(R.id.ll_tab_daily);
        llWeekly = view.findViewById(R.id.ll_tab_weekly);
        llMonthly = view.findViewById(R.id.ll_tab_monthly);
        llYearly = view.findViewById(R.id.ll_tab_yearly);

        tvDate1 = view.findViewById(R.id.tv_date);
        ivLeft = view.findViewById(R.id.iv_left);
        ivRight = view.findViewById(R.id.iv_right);
        // The caption view comes from another module's R class, so its id lives outside this app's
        // resources.
        labelview = (VerticalLabelView) view.findViewById(mig.mebase.handler.R.id.label);
        add_entry = (LinearLayout) view.findViewById(R.id.add_entry);
        chart = view.findViewById(R.id.chart);
        ivCalender = view.findViewById(R.id.iv_calender);
        barChart = view.findViewById(R.id.chart1);
        bar_chart1 = (LinearLayout) view.findViewById(R.id.bar_chart1);
        run_Add = view.findViewById(R.id.run_Add);

        ll_hr_blood_oxygen = view.findViewById(R.id.ll_hr_blood_oxygen);
        ll_tab_hr_blood_oxygen = view.findViewById(R.id.ll_tab_hr_blood_oxygen);
        tv_tab_hr_blood_oxygen = view.findViewById(R.id.tv_tab_hr_blood_oxygen);
        tv_hr_blood_oxygen = view.findViewById(R.id.tv_hr_blood_oxygen);
        view_tab_hr_blood_oxygen = view.findViewById(R.id.view_tab_hr_blood_oxygen);
    }

    /**
     * Root view from onCreateView, kept so setSleepDataByInternelDb can find the bar chart again.
     */
    View view;

    /**
     * Dispatches by view id. Metric tabs call setThisTabSelect with flags in the order blood
     * oxygen, BP, heart, sleep. Range tabs call setGraphTab, which reloads for the new range and
     * re-selects the metric by its own priority. Ids with no case, such as ll_hr or
     * ll_blood_pressure, fall through to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab_hr:
                setThisTabSelect(false, false, true, false);
                break;
            case R.id.ll_tab_hr_blood_oxygen:
                setThisTabSelect(true, false, false, false);
                break;
            case R.id.ll_tab_bp:
                setThisTabSelect(false, true, false, false);
                break;
            case R.id.ll_tab_sleep:
                setThisTabSelect(false, false, false, true);
                break;
            case R.id.ll_tab_daily:
                setGraphTab(true, false, false, false);
                break;
            case R.id.ll_tab_weekly:
                setGraphTab(false, true, false, false);
                break;
            case R.id.ll_tab_monthly:
                setGraphTab(false, false, true, false);
                break;
            case R.id.ll_tab_yearly:
                setGraphTab(false, false, false, true);
                break;
            // The picker opens on today's date, not on dateCalendar. The chosen day arrives in
            // onDateSet because this fragment is passed as the listener.
            case R.id.iv_calender:
                Calendar calendar = Calendar.getInstance();
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH);
                int mDay = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, this, mYear, mMonth, mDay);
                // A failure to show the dialog is caught and dropped, leaving the screen
                // unchanged.
                try {
                    dialog.show();
                } catch (Exception e) {
                }
                break;
            // Arrows move dateCalendar one day, relabel from getDates (which also hides the right
            // arrow on today) and reload through initialization. Example: from today, the left
            // arrow gives the band_yesterday label and shows the right arrow again.
            case R.id.iv_left:
                dateCalendar.add(Calendar.DATE, -1);
                ArrayList<String> list = getDates(dateCalendar.getTimeInMillis());
                tvDate1.setText("" + list.get(0));
                initialization();
                break;
            case R.id.iv_right:
                dateCalendar.add(Calendar.DATE, +1);
                ArrayList<String> list1 = getDates(dateCalendar.getTimeInMillis());
                tvDate1.setText("" + list1.get(0));
                initialization();
                break;
            // Opens the run screen, going through the storage permission check first on newer
            // Android versions.
            case R.id.run_Add:
                loadAndLaunchModule();
                break;
            default:
                break;

        }
    }

    /**
     * API 23 and later grant storage permissions at run time, so getPermission checks them before
     * launching. Older versions open RunActivity straight away with setRunData set to true.
     */
    private void loadAndLaunchModule() {
        if (Build.VERSION.SDK_INT >= 23) {
            getPermission();
        } else {
            Intent i = new Intent(getActivity(), RunActivity.class);
            i.putExtra("setRunData", true);
            startActivity(i);
        }
    }

    /**
     * Fills the sleep card with the day's total. For band type AppConstants.IWOWN, each segment's
     * end minus start is added to one of three totals by sleep type 3, 4 or 5, and other types are
     * skipped. Other bands sum getDeepSleep and getLightSleeTime from each entity, and awake stays
     * 0.
     */
    public void setSleepDataByInternelDbDashBoard(Calendar calendar) {
        ArrayList<BandSleepEntity> sleepList = moduleAnalyzer.getAllWristSleepsDaily(calendar.getTimeInMillis());
        MyLogger.println("<<<< all sleep data 0000 : " + sleepList.size());
        if (sleepList != null && sleepList.size() > 0) {
            long deepsleep = 0, lightsleep = 0, awakesleep = 0;
            if (Util.getBandType(getActivity()) == AppConstants.IWOWN) {
                for (int i = 0; i < sleepList.size(); i++) {
                    if (sleepList.get(i).getSleepType() == 3) {
                        deepsleep = deepsleep + (sleepList.get(i).getEndTime() - sleepList.get(i).getStartTime());
                    } else if (sleepList.get(i).getSleepType() == 4) {
                        lightsleep = lightsleep + (sleepList.get(i).getEndTime() - sleepList.get(i).getStartTime());
                    } else if (sleepList.get(i).getSleepType() == 5) {
                        awakesleep = awakesleep + (sleepList.get(i).getEndTime() - sleepList.get(i).getStartTime());
                    }
                }
            } else {
                for (int i = 0; i < sleepList.size(); i++) {
                    BandSleepEntity bandSleepEntity = sleepList.get(i);
                    deepsleep = deepsleep + bandSleepEntity.getDeepSleep();
                    lightsleep = lightsleep + bandSleepEntity.getLightSleeTime();
                }
            }
            // Totals use the unit of the segment times, and dividing by 3600 and then 60 reads
            // them as seconds. Example: 27000 gives 7 hours, and 27000 % 3600 / 60 gives 30
            // minutes, shown as "7h  30m".
            long totalslep = deepsleep + lightsleep + awakesleep;
            long hours = totalslep / 3600;
            long minutes = totalslep % 3600 / 60;
            tvSleep.setText(convertStringToSpannableStringSleep(String.valueOf(hours), "h ", String.valueOf(minutes), "m"));
        } else {
            // A day with no segments shows "0h  0m" instead of keeping the previous day's value.
            tvSleep.setText(convertStringToSpannableStringSleep("0", "h ", "0", "m"));
        }
    }

    /**
     * Selects a range tab and reloads a metric for it. The four flags are tested in order, so the
     * last true one sets valueSeletedTab; every caller passes exactly one. The active tab gets the
     * exercise_header color and a visible underline, and the rest turn grey with the underline
     * hidden.
     */
    private void setGraphTab(boolean daily, boolean weekly, boolean monthly, boolean yearly) {
        xVals = new ArrayList<>();
        yVals = new ArrayList<>();
        graphValues = new ArrayList<>();
        if (daily) {
            valueSeletedTab = 0;
            tvDaily.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            tvDailyView.setVisibility(View.VISIBLE);
            tvDailyView.setBackgroundColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
        } else {
            tvDaily.setTextColor(getResources().getColor(R.color.grey_dark_new));
            tvDailyView.setVisibility(View.GONE);
        }
        if (weekly) {
            valueSeletedTab = 1;
            tvWeekly.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            tvWeeklyView.setVisibility(View.VISIBLE);
            tvWeeklyView.setBackgroundColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
        } else {
            tvWeekly.setTextColor(getResources().getColor(R.color.grey_dark_new));
            tvWeeklyView.setVisibility(View.GONE);
        }
        if (monthly) {
            valueSeletedTab = 2;
            tvMonthly.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            tvMonthlyView.setVisibility(View.VISIBLE);
            tvMonthlyView.setBackgroundColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
        } else {
            tvMonthly.setTextColor(getResources().getColor(R.color.grey_dark_new));
            tvMonthlyView.setVisibility(View.GONE);
        }
        if (yearly) {
            valueSeletedTab = 3;
            tvYearly.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            tvYearlyView.setVisibility(View.VISIBLE);
            tvYearlyView.setBackgroundColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
        } else {
            tvYearly.setTextColor(getResources().getColor(R.color.grey_dark_new));
            tvYearlyView.setVisibility(View.GONE);
        }
        // The metric follows a fixed priority, not the last tapped tab: BP when allowed, else
        // heart rate if supported, else blood oxygen if supported, else sleep. Changing the range
        // therefore always returns to the first available metric.
        if (fitSharedPrefreces.isAllowBp()) {
            setThisTabSelect(false, true, false, false);
        } else if (BandConnectionStatusImpl.hasHeartRate(getActivity())) {
            setThisTabSelect(false, false, true, false);
        } else if (BandConnectionStatusImpl.hasBloodOxygen(getActivity())) {
            setThisTabSelect(true, false, false, false);
        } else {
            setThisTabSelect(false, false, false, true);
        }
    }

    /**
     * Highlights one metric tab and loads its chart and rows. The scratch series are reset first
     * because getBloodpressure and getBloodOxygen append to them. For each metric the flags are
     * set before the loader runs, since initializeChart reads isHeartShow and isBPShow to pick
     * limit lines.
     */
    private void setThisTabSelect(boolean bloodOxygentab, boolean bptab, boolean heartTab, boolean sleepTab) {
        xVals = new ArrayList<>();
        yVals = new ArrayList<>();
        graphValues = new ArrayList<>();
        if (bloodOxygentab) {
            // Non-sleep metrics hide the hrs caption with INVISIBLE, so the layout keeps its space
            // for when sleep shows it again.
            if (labelview.getVisibility() == View.VISIBLE)
                labelview.setVisibility(View.INVISIBLE);
            issleepvaluesset = false;
            isHeartShow = false;
            isBPShow = false;
            System.out.println("HealthFrag.setThisTabSelect       2");
            // All three flags are false here, so initializeChart draws no limit lines for blood
            // oxygen.
            getBloodOxygen();
            tv_tab_hr_blood_oxygen.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            view_tab_hr_blood_oxygen.setBackgroundColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
        } else {
            tv_tab_hr_blood_oxygen.setTextColor(getResources().getColor(R.color.grey_dark_new_new));
            view_tab_hr_blood_oxygen.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        if (bptab) {
            if (labelview.getVisibility() == View.VISIBLE)
                labelview.setVisibility(View.INVISIBLE);
            issleepvaluesset = false;
            isHeartShow = false;
            isBPShow = true;
            System.out.println("HealthFrag.setThisTabSelect       2");
            // isBPShow is already true at this point, so the chart gets the blood pressure limit
            // lines.
            getBloodpressure();
            tvTabBp.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            viewTabBp.setBackgroundColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
        } else {
            tvTabBp.setTextColor(getResources().getColor(R.color.grey_dark_new_new));
            viewTabBp.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        if (heartTab) {
            if (labelview.getVisibility() == View.VISIBLE)
                labelview.setVisibility(View.INVISIBLE);
            isHeartShow = true;
            issleepvaluesset = false;
            isBPShow = false;
            System.out.println("HealthFrag.setThisTabSelect       3");
            // isHeartShow is set just above, so initializeChart adds the heart limit lines during
            // this load.
            getHeartData();
            tvTabHr.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            viewTabHr.setBackgroundColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
        } else {
            tvTabHr.setTextColor(getResources().getColor(R.color.grey_dark_new_new));
            viewTabHr.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        // Sleep sets issleepvaluesset first so HealthAdapter formats rows as hours. getSleep then
        // loads chart and rows, and setSleepdata writes the stored per-day totals again.
        if (sleepTab) {
            issleepvaluesset = true;
            if (labelview.getVisibility() == View.INVISIBLE)
                labelview.setVisibility(View.VISIBLE);
            labelview.setText("hrs");
            isHeartShow = false;
            isBPShow = false;
            System.out.println("HealthFrag.setThisTabSelect       4");
            getSleep();
            setSleepdata();
            tvTabSleep.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            viewTabSleep.setBackgroundColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
        } else {
            tvTabSleep.setTextColor(getResources().getColor(R.color.grey_dark_new_new));
            viewTabSleep.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * Moves dateCalendar to the picked day and keeps its time of day. monthOfYear is zero-based
     * like Calendar.MONTH, so it is used as given. The label comes from getDates, and
     * initialization reloads everything for that day.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        dateCalendar.set(Calendar.YEAR, year);
        dateCalendar.set(Calendar.MONTH, monthOfYear);
        dateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        ArrayList<String> list1 = getDates(dateCalendar.getTimeInMillis());
        tvDate1.setText("" + list1.get(0));
        initialization();
    }

    /**
     * Formats a millisecond timestamp given as text using an Android DateFormat pattern.
     * Long.parseLong throws NumberFormatException for non-numeric text, and nothing here catches
     * it.
     */
    public String convertDate(String timeStamp, String formatDate) {
        return DateFormat.format(formatDate, Long.parseLong(timeStamp)).toString();
    }

    /**
     * Draws healthDataKeyValuesArrayList as two-column rows, with the left string in tvDate and
     * the right string in tvData. As an inner class it reads the fragment's current list, range
     * and sleep flag at bind time, so a tab switch only needs notifyDataSetChanged.
     */
    public class HealthAdapter extends RecyclerView.Adapter<HealthAdapter.ViewHolder> {

        private Context context;

        public HealthAdapter(Context context) {
            this.context = context;
        }

        @Override
        public HealthAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.row_steps_data, parent, false);
            return new ViewHolder(v);
        }

        /**
         * On the sleep tab, the value gets " hrs" except on the daily range or when it reads
         * "0.0". Example: "6.5" on weekly shows "6.5 hrs", while "0.0" stays bare. Other metrics
         * show the value unchanged.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (issleepvaluesset) {
                if (healthDataKeyValuesArrayList.get(position).getRightString().equalsIgnoreCase("0.0") || valueSeletedTab == 0) {
                    holder.tvData.setText(healthDataKeyValuesArrayList.get(position).getRightString());
                } else {
                    holder.tvData.setText(healthDataKeyValuesArrayList.get(position).getRightString() + " hrs");
                }
            } else {
                holder.tvData.setText(healthDataKeyValuesArrayList.get(position).getRightString());
            }
            // The label column is changed only on the daily range. Non-sleep rows get ":00"
            // appended, so a key of "14" shows "14:00", and sleep rows show their label as is.
            if (valueSeletedTab == 0) {

                if (issleepvaluesset) {
                    holder.tvDate.setText(healthDataKeyValuesArrayList.get(position).getLeftString());
                    // The Awake Time row's value is overwritten with "00:00" whenever the first
                    // row's value reads "0h 0m".
                    if (healthDataKeyValuesArrayList.get(position).getLeftString().equalsIgnoreCase("Awake Time")
                            && healthDataKeyValuesArrayList.get(0).getRightString().equalsIgnoreCase("0h 0m")) {
                        holder.tvData.setText("00:00");
                        MyLogger.println("checkk>>>>Sleepvalues>>>>>2 " + healthDataKeyValuesArrayList.get(healthDataKeyValuesArrayList.size() - 1).getLeftString() + "====" + healthDataKeyValuesArrayList.get(0).getRightString());
                    }
                } else {
                    holder.tvDate.setText(healthDataKeyValuesArrayList.get(position).getLeftString() + ":00");
                }
            } else {
                holder.tvDate.setText(healthDataKeyValuesArrayList.get(position).getLeftString());
            }
        }

        /**
         * Besides returning the size, this posts a UI-thread task that hides tvNoData when rows
         * exist and shows it otherwise. RecyclerView asks for the count on every layout, so the
         * empty text follows the list without any loader touching it. A null list counts as 0.
         */
        @Override
        public int getItemCount() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (healthDataKeyValuesArrayList != null && healthDataKeyValuesArrayList.size() > 0) {
                        tvNoData.setVisibility(View.GONE);
                        MyLogger.println(" healthDataKeyValuesArrayList size " + healthDataKeyValuesArrayList.size());
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }
            });
            return healthDataKeyValuesArrayList == null ? 0 : healthDataKeyValuesArrayList.size();
        }

        /**
         * Same formatting as the fragment's convertDate, with the same NumberFormatException on
         * non-numeric input.
         */
        public String convertDate(String timeStamp, String formatDate) {
            String Date = android.text.format.DateFormat.format(formatDate,
                    Long.parseLong(timeStamp)).toString();
            return Date;
        }

        /**
         * Caches the two text views of a row_steps_data row so binding avoids repeated lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvDate, tvData;

            public ViewHolder(View itemView) {
                super(itemView);
                tvDate = itemView.findViewById(R.id.tv_date);
                tvData = itemView.findViewById(R.id.tv_data);
            }
        }
    }

    /**
     * Loads heart-rate series for the range into the line chart and hides the bar chart. The band
     * type picks which ModuleAnalyzer query fills graphValues. Each key becomes an x label and
     * each value an entry at index i. Rows always come from the queries ending in Iwon, whatever
     * the band type.
     */
    private void getHeartData() {
        bar_chart1.setVisibility(View.GONE);
        barChart.setVisibility(View.GONE);
        chart.setVisibility(View.VISIBLE);
        // A fresh ModuleAnalyzer replaces the field on each heart load, and the scratch lists are
        // reset here as well.
        moduleAnalyzer = new ModuleAnalyzer(getActivity());
        xVals = new ArrayList<>();
        yVals = new ArrayList<>();
        graphValues = new ArrayList<>();
        int totalEntries = 0;

        switch (valueSeletedTab) {
            case 0:

                // initializeChart runs before setData so that the axes and the heart limit lines
                // (isHeartShow is true) are set up for the new data.
                initializeChart(chart);
                if (Util.getBandType(getActivity()) == AppConstants.IWOWN) {
                    graphValues.addAll(moduleAnalyzer.getAllWristHeartDailyIwon(dateCalendar.getTimeInMillis()));
                } else {
                    graphValues.addAll(moduleAnalyzer.getAllWristHeartOtherDailyNew(dateCalendar.getTimeInMillis()));
                }
                // totalEntries counts positive points only, but zero values are still plotted.
                // Example: values 0, 72, 0, 80 give four points and totalEntries 2. At 0 the chart
                // is hidden, add_entry is shown and setData is skipped, so the hidden chart keeps
                // its earlier data.
                totalEntries = 0;
                for (int i = 0; i < graphValues.size(); i++) {
                    xVals.add(graphValues.get(i).getKey());
                    float val = graphValues.get(i).getValue();
                    if (val > 0) {
                        totalEntries++;
                    }

                    yVals.add(new Entry(val, i));
                }
                if (totalEntries == 0) {
                    chart.setVisibility(View.INVISIBLE);
                    add_entry.setVisibility(View.VISIBLE);
                } else {
                    chart.setVisibility(View.VISIBLE);
                    add_entry.setVisibility(View.INVISIBLE);
                }
                if (totalEntries > 0) {
                    // The dataset has an empty label. Hole and fill colors follow the theme: black
                    // for dark, white for light. Point values are not printed, and the line uses
                    // graph_circle_color with 4-pixel circles and a 2-pixel width.
                    LineDataSet set1 = new LineDataSet(yVals, "");
                    if (Util.isDaskTheme(getActivity())) {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.black));
                        set1.setFillColor(getResources().getColor(android.R.color.black));
                    } else {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.white));
                        set1.setFillColor(getResources().getColor(android.R.color.white));
                    }
                    set1.setDrawValues(false);
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    set1.setColor(getResources().getColor(R.color.graph_circle_color));

                    set1.setCircleRadius(4);
                    set1.setLineWidth(2f);
                    set1.setDrawFilled(true);
                    dataSets.add(set1);
                    // LineData pairs each x label with the entry of the same index, so xVals and
                    // yVals must stay the same length; the loop adds to both once per graphValues
                    // item.
                    LineData data = new LineData(xVals, dataSets);
                    chart.setData(data);
                    chart.animateY(5000);
                }
                // clear empties the list object currently shown before the field points to the new
                // list, and notifyDataSetChanged then rebinds every row from it.
                healthDataKeyValuesArrayList.clear();
                healthDataKeyValuesArrayList = moduleAnalyzer.getDailyHeartRateIwon(dateCalendar.getTimeInMillis());
                healthAdapter.notifyDataSetChanged();
                break;

            // Weekly range: the same build as daily with the weekly queries. The row list is
            // cleared at the start and again just before it is replaced.
            case 1:
                healthDataKeyValuesArrayList.clear();
                initializeChart(chart);
                if (Util.getBandType(getActivity()) == AppConstants.IWOWN) {
                    graphValues.addAll(moduleAnalyzer.getAllWristHeartWeeklyIwon(dateCalendar.getTimeInMillis()));
                } else {
                    graphValues.addAll(moduleAnalyzer.getAllWristHeartOtherWeekly(dateCalendar.getTimeInMillis()));
                }

                totalEntries = 0;
                for (int i = 0; i < graphValues.size(); i++) {
                    xVals.add(graphValues.get(i).getKey());
                    float val = graphValues.get(i).getValue();
                    if (val > 0) {
                        totalEntries++;
                    }
                    yVals.add(new Entry(val, i));
                }
                if (totalEntries == 0) {
                    chart.setVisibility(View.INVISIBLE);
                    add_entry.setVisibility(View.VISIBLE);
                } else {
                    chart.setVisibility(View.VISIBLE);
                    add_entry.setVisibility(View.INVISIBLE);
                }

                if (totalEntries > 0) {
                    LineDataSet set1 = new LineDataSet(yVals, "");
                    if (Util.isDaskTheme(getActivity())) {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.black));
                        set1.setFillColor(getResources().getColor(android.R.color.black));
                    } else {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.white));
                        set1.setFillColor(getResources().getColor(android.R.color.white));
                    }
                    set1.setDrawValues(false);
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    set1.setColor(getResources().getColor(R.color.graph_circle_color));
                    set1.setCircleRadius(4);
                    set1.setLineWidth(2f);
                    set1.setDrawFilled(true);
                    dataSets.add(set1);
                    LineData data = new LineData(xVals, dataSets);
                    chart.setData(data);
                    chart.animateY(5000);
                }
                healthDataKeyValuesArrayList.clear();
                healthDataKeyValuesArrayList = moduleAnalyzer.getWeeklyHeartIwon(dateCalendar.getTimeInMillis());
                healthAdapter.notifyDataSetChanged();
                break;
            // Monthly range: the same steps with the month queries; one x label per key returned.
            case 2:
                healthDataKeyValuesArrayList.clear();
                initializeChart(chart);
                if (Util.getBandType(getActivity()) == AppConstants.IWOWN) {
                    graphValues.addAll(moduleAnalyzer.getAllWristHeartMonthlyIwon(dateCalendar.getTimeInMillis()));
                } else {
                    graphValues.addAll(moduleAnalyzer.getAllWristHeartOtherMonth(dateCalendar.getTimeInMillis()));
                }
                totalEntries = 0;
                for (int i = 0; i < graphValues.size(); i++) {
                    xVals.add(graphValues.get(i).getKey());
                    float val = graphValues.get(i).getValue();
                    if (val > 0) {
                        totalEntries++;
                    }

                    yVals.add(new Entry(val, i));
                }
                if (totalEntries == 0) {
                    chart.setVisibility(View.INVISIBLE);
                    add_entry.setVisibility(View.VISIBLE);
                } else {
                    chart.setVisibility(View.VISIBLE);
                    add_entry.setVisibility(View.INVISIBLE);
                }
                if (totalEntries > 0) {
                    LineDataSet set1 = new LineDataSet(yVals, "");
                    if (Util.isDaskTheme(getActivity())) {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.black));
                        set1.setFillColor(getResources().getColor(android.R.color.black));
                    } else {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.white));
                        set1.setFillColor(getResources().getColor(android.R.color.white));
                    }
                    set1.setDrawValues(false);
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    set1.setColor(getResources().getColor(R.color.graph_circle_color));
                    set1.setCircleRadius(4);
                    set1.setLineWidth(2f);
                    set1.setDrawFilled(true);
                    dataSets.add(set1);
                    LineData data = new LineData(xVals, dataSets);
                    chart.setData(data);
                    chart.animateY(5000);
                }
                healthDataKeyValuesArrayList.clear();
                healthDataKeyValuesArrayList = moduleAnalyzer.getMonthlyHeartIwon(dateCalendar.getTimeInMillis());
                healthAdapter.notifyDataSetChanged();
                break;
            // Yearly range: the same steps with the year queries; rows come from
            // getYearlyHeartIwon.
            case 3:
                healthDataKeyValuesArrayList.clear();
                initializeChart(chart);
                if (Util.getBandType(getActivity()) == AppConstants.IWOWN) {
                    graphValues.addAll(moduleAnalyzer.getAllWristHeartYearlyIwon(dateCalendar.getTimeInMillis()));
                } else {
                    graphValues.addAll(moduleAnalyzer.getAllWristHeartOtherYear(dateCalendar.getTimeInMillis()));
                }

                totalEntries = 0;
                for (int i = 0; i < graphValues.size(); i++) {
                    xVals.add(graphValues.get(i).getKey());
                    float val = graphValues.get(i).getValue();
                    if (val > 0) {
                        totalEntries++;
                    }
                    yVals.add(new Entry(val, i));
                }
                if (totalEntries == 0) {
                    chart.setVisibility(View.INVISIBLE);
                    add_entry.setVisibility(View.VISIBLE);
                } else {
                    chart.setVisibility(View.VISIBLE);
                    add_entry.setVisibility(View.INVISIBLE);
                }
                if (totalEntries > 0) {
                    LineDataSet set1 = new LineDataSet(yVals, "");
                    if (Util.isDaskTheme(getActivity())) {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.black));
                        set1.setFillColor(getResources().getColor(android.R.color.black));
                    } else {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.white));
                        set1.setFillColor(getResources().getColor(android.R.color.white));
                    }
                    set1.setDrawValues(false);
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    set1.setColor(getResources().getColor(R.color.graph_circle_color));
                    set1.setCircleRadius(4);
                    set1.setLineWidth(2f);
                    set1.setDrawFilled(true);
                    dataSets.add(set1);
                    LineData data = new LineData(xVals, dataSets);
                    chart.setData(data);
                    chart.animateY(5000);
                }
                healthDataKeyValuesArrayList.clear();
                healthDataKeyValuesArrayList = moduleAnalyzer.getYearlyHeartIwon(dateCalendar.getTimeInMillis());
                healthAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Loads blood pressure for the range into the line chart. Unlike getHeartData it neither
     * resets the scratch lists nor picks a query by band type. It appends to xVals, yVals and
     * graphValues, which setThisTabSelect empties just before calling it.
     */
    private void getBloodpressure() {
        chart.setVisibility(View.VISIBLE);
        barChart.setVisibility(View.GONE);
        bar_chart1.setVisibility(View.GONE);
        int totalEntries = 0;
        switch (valueSeletedTab) {
            case 0:
                MevoCalendar2.getInitialTime(dateCalendar.getTimeInMillis(), 13, 0, "Graph");
                initializeChart(chart);
                // Daily points: as with the other metrics, only positive values count toward
                // showing the chart, but all values are plotted.
                graphValues.addAll(moduleAnalyzer.getAllWristBPDailyNew(dateCalendar.getTimeInMillis()));
                totalEntries = 0;
                for (int i = 0; i < graphValues.size(); i++) {
                    xVals.add(graphValues.get(i).getKey());
                    float val = graphValues.get(i).getValue();
                    if (val > 0) {
                        totalEntries++;
                    }
                    yVals.add(new Entry(val, i));
                }
                if (totalEntries == 0) {
                    chart.setVisibility(View.INVISIBLE);
                    add_entry.setVisibility(View.VISIBLE);
                } else {
                    chart.setVisibility(View.VISIBLE);
                    add_entry.setVisibility(View.INVISIBLE);
                }
                if (totalEntries > 0) {
                    LineDataSet set1 = new LineDataSet(yVals, "");
                    if (Util.isDaskTheme(getActivity())) {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.black));
                        set1.setFillColor(getResources().getColor(android.R.color.black));
                    } else {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.white));
                        set1.setFillColor(getResources().getColor(android.R.color.white));
                    }
                    set1.setDrawValues(false);
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    set1.setColor(getResources().getColor(R.color.graph_circle_color));
                    set1.setCircleRadius(4);
                    set1.setLineWidth(2f);
                    set1.setDrawFilled(true);
                    dataSets.add(set1);
                    LineData data = new LineData(xVals, dataSets);
                    chart.setData(data);
                    chart.animateY(5000);
                }
                // Daily rows come from getWristBPDailyIWONNew for every band type.
                healthDataKeyValuesArrayList.clear();
                if (Util.getBandType(getActivity()) == AppConstants.IWOWN) {
                    healthDataKeyValuesArrayList = moduleAnalyzer.getWristBPDailyIWONNew(dateCalendar.getTimeInMillis());
                } else {
                    healthDataKeyValuesArrayList = moduleAnalyzer.getWristBPDailyIWONNew(dateCalendar.getTimeInMillis());
                }
                healthAdapter.notifyDataSetChanged();
                break;
            // Weekly range: points from getAllWristBPWeekly, rows from getWristBPWeeklyIWON.
            case 1:
                initializeChart(chart);
                graphValues.addAll(moduleAnalyzer.getAllWristBPWeekly(dateCalendar.getTimeInMillis()));
                totalEntries = 0;
                for (int i = 0; i < graphValues.size(); i++) {
                    xVals.add(graphValues.get(i).getKey());
                    float val = graphValues.get(i).getValue();
                    if (val > 0) {
                        totalEntries++;
                    }
                    yVals.add(new Entry(val, i));
                }
                if (totalEntries == 0) {
                    chart.setVisibility(View.INVISIBLE);
                    add_entry.setVisibility(View.VISIBLE);
                } else {
                    chart.setVisibility(View.VISIBLE);
                    add_entry.setVisibility(View.INVISIBLE);
                }
                if (totalEntries > 0) {
                    LineDataSet set1 = new LineDataSet(yVals, "");
                    if (Util.isDaskTheme(getActivity())) {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.black));
                        set1.setFillColor(getResources().getColor(android.R.color.black));
                    } else {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.white));
                        set1.setFillColor(getResources().getColor(android.R.color.white));
                    }
                    set1.setDrawValues(false);
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    set1.setColor(getResources().getColor(R.color.graph_circle_color));
                    set1.setCircleRadius(4);
                    set1.setLineWidth(2f);
                    set1.setDrawFilled(true);
                    dataSets.add(set1);
                    LineData data = new LineData(xVals, dataSets);
                    chart.setData(data);
                    chart.animateY(5000);
                }
                healthDataKeyValuesArrayList.clear();
                healthDataKeyValuesArrayList = moduleAnalyzer.getWristBPWeeklyIWON(dateCalendar.getTimeInMillis());
                healthAdapter.notifyDataSetChanged();
                break;
            // Monthly range: points from getAllWristBPMonth, rows from getWristBPMonthIWON.
            case 2:
                initializeChart(chart);
                graphValues.addAll(moduleAnalyzer.getAllWristBPMonth(dateCalendar.getTimeInMillis()));
                totalEntries = 0;
                for (int i = 0; i < graphValues.size(); i++) {
                    xVals.add(graphValues.get(i).getKey());
                    float val = graphValues.get(i).getValue();
                    if (val > 0) {
                        totalEntries++;
                    }
                    yVals.add(new Entry(val, i));
                }
                if (totalEntries == 0) {
                    chart.setVisibility(View.INVISIBLE);
                    add_entry.setVisibility(View.VISIBLE);
                } else {
                    chart.setVisibility(View.VISIBLE);
                    add_entry.setVisibility(View.INVISIBLE);
                }
                if (totalEntries > 0) {
                    LineDataSet set1 = new LineDataSet(yVals, "");
                    if (Util.isDaskTheme(getActivity())) {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.black));
                        set1.setFillColor(getResources().getColor(android.R.color.black));
                    } else {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.white));
                        set1.setFillColor(getResources().getColor(android.R.color.white));
                    }
                    set1.setDrawValues(false);
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    set1.setColor(getResources().getColor(R.color.graph_circle_color));
                    set1.setCircleRadius(4);
                    set1.setLineWidth(2f);
                    set1.setDrawFilled(true);
                    dataSets.add(set1);
                    LineData data = new LineData(xVals, dataSets);
                    chart.setData(data);
                    chart.animateY(5000);
                }
                healthDataKeyValuesArrayList.clear();
                healthDataKeyValuesArrayList = moduleAnalyzer.getWristBPMonthIWON(dateCalendar.getTimeInMillis());
                healthAdapter.notifyDataSetChanged();
                break;
            // Yearly range: points from getAllWristBPYear, rows from getWristBPYearIWON.
            case 3:
                initializeChart(chart);
                graphValues.addAll(moduleAnalyzer.getAllWristBPYear(dateCalendar.getTimeInMillis()));
                totalEntries = 0;
                for (int i = 0; i < graphValues.size(); i++) {
                    xVals.add(graphValues.get(i).getKey());
                    float val = graphValues.get(i).getValue();
                    if (val > 0) {
                        totalEntries++;
                    }
                    yVals.add(new Entry(val, i));
                }
                if (totalEntries == 0) {
                    chart.setVisibility(View.INVISIBLE);
                    add_entry.setVisibility(View.VISIBLE);
                } else {
                    chart.setVisibility(View.VISIBLE);
                    add_entry.setVisibility(View.INVISIBLE);
                }
                if (totalEntries > 0) {
                    LineDataSet set1 = new LineDataSet(yVals, "");
                    if (Util.isDaskTheme(getActivity())) {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.black));
                        set1.setFillColor(getResources().getColor(android.R.color.black));
                    } else {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.white));
                        set1.setFillColor(getResources().getColor(android.R.color.white));
                    }
                    set1.setDrawValues(false);
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    set1.setColor(getResources().getColor(R.color.graph_circle_color));
                    set1.setCircleRadius(4);
                    set1.setLineWidth(2f);
                    set1.setDrawFilled(true);
                    dataSets.add(set1);
                    LineData data = new LineData(xVals, dataSets);
                    chart.setData(data);
                    chart.animateY(5000);
                }
                healthDataKeyValuesArrayList.clear();
                healthDataKeyValuesArrayList = moduleAnalyzer.getWristBPYearIWON(dateCalendar.getTimeInMillis());
                healthAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Loads blood oxygen for the range in the same way as blood pressure. It appends to scratch
     * lists that setThisTabSelect has just emptied. Because no mode flag is set, the chart has no
     * limit lines.
     */
    private void getBloodOxygen() {
        chart.setVisibility(View.VISIBLE);
        barChart.setVisibility(View.GONE);
        bar_chart1.setVisibility(View.GONE);
        int totalEntries;
        switch (valueSeletedTab) {
            case 0:
                MevoCalendar2.getInitialTime(dateCalendar.getTimeInMillis(), 13, 0, "Graph");
                initializeChart(chart);
                // Daily points come from getAllWristBloodOxygenDailyNew, and any value of 0 or
                // below leaves the chart hidden if no positive one exists.
                graphValues.addAll(moduleAnalyzer.getAllWristBloodOxygenDailyNew(dateCalendar.getTimeInMillis()));
                totalEntries = 0;
                for (int i = 0; i < graphValues.size(); i++) {
                    xVals.add(graphValues.get(i).getKey());
                    float val = graphValues.get(i).getValue();
                    if (val > 0) {
                        totalEntries++;
                    }
                    yVals.add(new Entry(val, i));
                }
                if (totalEntries == 0) {
                    chart.setVisibility(View.INVISIBLE);
                    add_entry.setVisibility(View.VISIBLE);
                } else {
                    chart.setVisibility(View.VISIBLE);
                    add_entry.setVisibility(View.INVISIBLE);
                }
                if (totalEntries > 0) {
                    LineDataSet set1 = new LineDataSet(yVals, "");
                    if (Util.isDaskTheme(getActivity())) {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.black));
                        set1.setFillColor(getResources().getColor(android.R.color.black));
                    } else {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.white));
                        set1.setFillColor(getResources().getColor(android.R.color.white));
                    }
                    set1.setDrawValues(false);
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    set1.setColor(getResources().getColor(R.color.graph_circle_color));
                    set1.setCircleRadius(4);
                    set1.setLineWidth(2f);
                    set1.setDrawFilled(true);
                    dataSets.add(set1);
                    LineData data = new LineData(xVals, dataSets);
                    chart.setData(data);
                    chart.animateY(5000);
                }
                healthDataKeyValuesArrayList.clear();
                // Daily rows come from a separate query, getWristBloodOxygenDaily, not from
                // graphValues.
                healthDataKeyValuesArrayList = moduleAnalyzer.getWristBloodOxygenDaily(dateCalendar.getTimeInMillis());
                healthAdapter.notifyDataSetChanged();
                break;
            // Weekly range: points from getAllWristBloodOxygenWeekly, rows from
            // getWristBloodOxygenWeekly.
            case 1:
                initializeChart(chart);
                graphValues.addAll(moduleAnalyzer.getAllWristBloodOxygenWeekly(dateCalendar.getTimeInMillis()));
                totalEntries = 0;
                for (int i = 0; i < graphValues.size(); i++) {
                    xVals.add(graphValues.get(i).getKey());
                    float val = graphValues.get(i).getValue();
                    if (val > 0) {
                        totalEntries++;
                    }
                    yVals.add(new Entry(val, i));
                }
                if (totalEntries == 0) {
                    chart.setVisibility(View.INVISIBLE);
                    add_entry.setVisibility(View.VISIBLE);
                } else {
                    chart.setVisibility(View.VISIBLE);
                    add_entry.setVisibility(View.INVISIBLE);
                }
                if (totalEntries > 0) {
                    LineDataSet set1 = new LineDataSet(yVals, "");
                    if (Util.isDaskTheme(getActivity())) {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.black));
                        set1.setFillColor(getResources().getColor(android.R.color.black));
                    } else {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.white));
                        set1.setFillColor(getResources().getColor(android.R.color.white));
                    }
                    set1.setDrawValues(false);
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    set1.setColor(getResources().getColor(R.color.graph_circle_color));
                    set1.setCircleRadius(4);
                    set1.setLineWidth(2f);
                    set1.setDrawFilled(true);
                    dataSets.add(set1);
                    LineData data = new LineData(xVals, dataSets);
                    chart.setData(data);
                    chart.animateY(5000);
                }
                healthDataKeyValuesArrayList.clear();
                healthDataKeyValuesArrayList = moduleAnalyzer.getWristBloodOxygenWeekly(dateCalendar.getTimeInMillis());
                healthAdapter.notifyDataSetChanged();
                break;
            // Monthly range: points from getAllWristBloodOxygenMonth, rows from
            // getWristBloodOxygenMonth.
            case 2:
                initializeChart(chart);
                graphValues.addAll(moduleAnalyzer.getAllWristBloodOxygenMonth(dateCalendar.getTimeInMillis()));
                totalEntries = 0;
                for (int i = 0; i < graphValues.size(); i++) {
                    xVals.add(graphValues.get(i).getKey());
                    float val = graphValues.get(i).getValue();
                    if (val > 0) {
                        totalEntries++;
                    }
                    yVals.add(new Entry(val, i));
                }
                if (totalEntries == 0) {
                    chart.setVisibility(View.INVISIBLE);
                    add_entry.setVisibility(View.VISIBLE);
                } else {
                    chart.setVisibility(View.VISIBLE);
                    add_entry.setVisibility(View.INVISIBLE);
                }
                if (totalEntries > 0) {
                    LineDataSet set1 = new LineDataSet(yVals, "");
                    if (Util.isDaskTheme(getActivity())) {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.black));
                        set1.setFillColor(getResources().getColor(android.R.color.black));
                    } else {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.white));
                        set1.setFillColor(getResources().getColor(android.R.color.white));
                    }
                    set1.setDrawValues(false);
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    set1.setColor(getResources().getColor(R.color.graph_circle_color));
                    set1.setCircleRadius(4);
                    set1.setLineWidth(2f);
                    set1.setDrawFilled(true);
                    dataSets.add(set1);
                    LineData data = new LineData(xVals, dataSets);
                    chart.setData(data);
                    chart.animateY(5000);
                }
                healthDataKeyValuesArrayList.clear();
                healthDataKeyValuesArrayList = moduleAnalyzer.getWristBloodOxygenMonth(dateCalendar.getTimeInMillis());
                healthAdapter.notifyDataSetChanged();
                break;
            // Yearly range: points from getAllWristBloodOxgenYear, rows from
            // getWristBloodOxygenYear.
            case 3:
                initializeChart(chart);
                graphValues.addAll(moduleAnalyzer.getAllWristBloodOxgenYear(dateCalendar.getTimeInMillis()));
                totalEntries = 0;
                for (int i = 0; i < graphValues.size(); i++) {
                    xVals.add(graphValues.get(i).getKey());
                    float val = graphValues.get(i).getValue();
                    if (val > 0) {
                        totalEntries++;
                    }
                    yVals.add(new Entry(val, i));
                }
                if (totalEntries == 0) {
                    chart.setVisibility(View.INVISIBLE);
                    add_entry.setVisibility(View.VISIBLE);
                } else {
                    chart.setVisibility(View.VISIBLE);
                    add_entry.setVisibility(View.INVISIBLE);
                }
                if (totalEntries > 0) {
                    LineDataSet set1 = new LineDataSet(yVals, "");
                    if (Util.isDaskTheme(getActivity())) {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.black));
                        set1.setFillColor(getResources().getColor(android.R.color.black));
                    } else {
                        set1.setCircleColorHole(getResources().getColor(android.R.color.white));
                        set1.setFillColor(getResources().getColor(android.R.color.white));
                    }
                    set1.setDrawValues(false);
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    set1.setColor(getResources().getColor(R.color.graph_circle_color));
                    set1.setCircleRadius(4);
                    set1.setLineWidth(2f);
                    set1.setDrawFilled(true);
                    dataSets.add(set1);
                    LineData data = new LineData(xVals, dataSets);
                    chart.setData(data);
                    chart.animateY(5000);
                }
                healthDataKeyValuesArrayList.clear();
                healthDataKeyValuesArrayList = moduleAnalyzer.getWristBloodOxygenYear(dateCalendar.getTimeInMillis());
                healthAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Loads sleep for the range. Daily shows the segment bar chart built by initializeSleep plus
     * slot rows. Weekly, monthly and yearly use the line chart with getAllTotalSleepDaily,
     * getAllSleepWeekly_yearly and getAllTotalSleepYearly.
     */
    public void getSleep() {
        xVals = new ArrayList<>();
        yVals = new ArrayList<>();
        graphValues = new ArrayList<>();
        int totalEntries;
        // The segment list is emptied and then replaced, so initializeSleep never sees segments
        // from an earlier day.
        if (allDataList != null) {
            allDataList.clear();
        }
        allDataList = new ArrayList<>();
        if (valueSeletedTab == 0) {
            barChart.setVisibility(View.VISIBLE);
            bar_chart1.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
            // allDataList must be filled before setSleepDataByInternelDb, because initializeSleep
            // reads it to build the bars and to toggle add_entry.
            allDataList.addAll(moduleAnalyzer.getAllWristSleepsDaily(dateCalendar.getTimeInMillis()));
            setSleepDataByInternelDb(dateCalendar);
            healthDataKeyValuesArrayList.clear();
            healthDataKeyValuesArrayList = moduleAnalyzer.getAllTotalSleepDaily_SlotsBottomNew(dateCalendar.getTimeInMillis());
            healthAdapter.notifyDataSetChanged();
            // totalEntries is set here only so the final log line can read it; Java requires it to
            // be definitely assigned on every branch.
            totalEntries = 0;
        } else if (valueSeletedTab == 1) {
            barChart.setVisibility(View.GONE);
            bar_chart1.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
            initializeChart(chart);
            graphValues.addAll(moduleAnalyzer.getAllTotalSleepDaily(dateCalendar.getTimeInMillis()));
            totalEntries = 0;
            for (int i = 0; i < graphValues.size(); i++) {
                xVals.add(graphValues.get(i).getKey());
                float val = graphValues.get(i).getValue();
                if (val > 0) {
                    totalEntries++;
                }
                yVals.add(new Entry(val, i));
            }
            if (totalEntries == 0) {
                chart.setVisibility(View.INVISIBLE);
                add_entry.setVisibility(View.VISIBLE);
            } else {
                chart.setVisibility(View.VISIBLE);
                add_entry.setVisibility(View.INVISIBLE);
            }
            if (totalEntries > 0) {
                LineDataSet set1 = new LineDataSet(yVals, "");
                if (Util.isDaskTheme(getActivity())) {
                    set1.setCircleColorHole(getResources().getColor(android.R.color.black));
                    set1.setFillColor(getResources().getColor(android.R.color.black));
                } else {
                    set1.setCircleColorHole(getResources().getColor(android.R.color.white));
                    set1.setFillColor(getResources().getColor(android.R.color.white));
                }
                set1.setDrawValues(false);
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                set1.setColor(getResources().getColor(R.color.graph_circle_color));
                set1.setCircleRadius(4);
                set1.setLineWidth(2f);
                set1.setDrawFilled(true);
                dataSets.add(set1);
                LineData data = new LineData(xVals, dataSets);
                chart.setData(data);
                chart.animateY(5000);
            }
            healthDataKeyValuesArrayList.clear();
            healthDataKeyValuesArrayList = moduleAnalyzer.getSleepDailyIwon(dateCalendar.getTimeInMillis());
            healthAdapter.notifyDataSetChanged();
        } else if (valueSeletedTab == 2) {
            chart.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.GONE);
            bar_chart1.setVisibility(View.GONE);
            initializeChart(chart);
            graphValues.addAll(moduleAnalyzer.getAllSleepWeekly_yearly(dateCalendar.getTimeInMillis()));
            totalEntries = 0;
            for (int i = 0; i < graphValues.size(); i++) {
                xVals.add(graphValues.get(i).getKey());
                float val = graphValues.get(i).getValue();
                if (val > 0) {
                    totalEntries++;
                }
                yVals.add(new Entry(val, i));
            }
            if (totalEntries == 0) {
                chart.setVisibility(View.INVISIBLE);
                add_entry.setVisibility(View.VISIBLE);
            } else {
                chart.setVisibility(View.VISIBLE);
                add_entry.setVisibility(View.INVISIBLE);
            }
            if (totalEntries > 0) {
                LineDataSet set1 = new LineDataSet(yVals, "");
                if (Util.isDaskTheme(getActivity())) {
                    set1.setCircleColorHole(getResources().getColor(android.R.color.black));
                    set1.setFillColor(getResources().getColor(android.R.color.black));
                } else {
                    set1.setCircleColorHole(getResources().getColor(android.R.color.white));
                    set1.setFillColor(getResources().getColor(android.R.color.white));
                }
                set1.setDrawValues(false);
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                set1.setColor(getResources().getColor(R.color.graph_circle_color));
                set1.setCircleRadius(4);
                set1.setLineWidth(2f);
                set1.setDrawFilled(true);
                dataSets.add(set1);
                LineData data = new LineData(xVals, dataSets);
                chart.setData(data);
                chart.animateY(5000);
            }
            healthDataKeyValuesArrayList.clear();
            healthDataKeyValuesArrayList = moduleAnalyzer.getSleepWeekly_yearlyIWON(dateCalendar.getTimeInMillis());
            healthAdapter.notifyDataSetChanged();
        } else {
            chart.setVisibility(View.VISIBLE);
            barChart.setVisibility(View.GONE);
            bar_chart1.setVisibility(View.GONE);
            initializeChart(chart);
            graphValues.addAll(moduleAnalyzer.getAllTotalSleepYearly(dateCalendar.getTimeInMillis()));
            // allDataList is logged here but stays empty outside the daily range.
            System.out.println("<<<< graphValues setting graph get All records : " + allDataList.toString());
            totalEntries = 0;
            for (int i = 0; i < graphValues.size(); i++) {
                xVals.add(graphValues.get(i).getKey());
                float val = graphValues.get(i).getValue();
                System.out.println("<<<< graphValues setting graph get All records values : " + val);

                if (val > 0) {
                    totalEntries++;
                }
                yVals.add(new Entry(val, i));
            }
            if (totalEntries == 0) {
                chart.setVisibility(View.INVISIBLE);
                add_entry.setVisibility(View.VISIBLE);
            } else {
                chart.setVisibility(View.VISIBLE);
                add_entry.setVisibility(View.INVISIBLE);
            }
            if (totalEntries > 0) {
                LineDataSet set1 = new LineDataSet(yVals, "");
                if (Util.isDaskTheme(getActivity())) {
                    set1.setCircleColorHole(getResources().getColor(android.R.color.black));
                    set1.setFillColor(getResources().getColor(android.R.color.black));
                } else {
                    set1.setCircleColorHole(getResources().getColor(android.R.color.white));
                    set1.setFillColor(getResources().getColor(android.R.color.white));
                }
                set1.setDrawValues(false);
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                set1.setColor(getResources().getColor(R.color.graph_circle_color));
                set1.setCircleRadius(4);
                set1.setLineWidth(2f);
                set1.setDrawFilled(true);
                dataSets.add(set1);
                LineData data = new LineData(xVals, dataSets);
                chart.setData(data);
                chart.animateY(5000);
            }
            healthDataKeyValuesArrayList.clear();
            healthDataKeyValuesArrayList = moduleAnalyzer.getTotalSleepYearlyIWON(dateCalendar.getTimeInMillis());
            healthAdapter.notifyDataSetChanged();
        }
        // Logs series sizes and the positive count; on the daily range both series are empty and
        // the count is 0.
        MyLogger.println("<<<< graphValues setting graph 1111 : " + xVals.size() + " <<<y.size>>> " + yVals.size() + " <<<totalEntries>>> " + totalEntries);
    }

    /**
     * Builds the label for the day in milliSeconds and sets the right arrow, hidden for today and
     * shown for any other day. The loop runs once, so the list holds one label. It holds none when
     * the fragment is detached, since the resource lookups need isAdded.
     */
    private ArrayList<String> getDates(long milliSeconds) {
        ArrayList<String> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        calendar.add(Calendar.DAY_OF_MONTH, 0);

        String dateValue;
        // Both sides go through Utils.getTodayInitialDate, so only the day matters. Tomorrow and
        // yesterday are matched by a difference of exactly 24*60*60 = 86400 in that method's
        // value.
        long currentdateZeroTime = Utils.getTodayInitialDate(Calendar.getInstance().getTimeInMillis());
        for (int j = 0; j < 1; j++) {
            if (isAdded()) {
                int mDay = calendar.get(Calendar.DATE);
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH);
                if (currentdateZeroTime == Utils.getTodayInitialDate(calendar.getTimeInMillis())) {
                    dateValue = getResources().getString(R.string.band_today);
                    ivRight.setVisibility(View.GONE);
                } else if (currentdateZeroTime + 24 * 60 * 60l == Utils.getTodayInitialDate(calendar.getTimeInMillis())) {
                    dateValue = getResources().getString(R.string.band_tomorrow);
                    ivRight.setVisibility(View.VISIBLE);
                } else if (currentdateZeroTime - 24 * 60 * 60l == Utils.getTodayInitialDate(calendar.getTimeInMillis())) {
                    dateValue = getResources().getString(R.string.band_yesterday);
                    ivRight.setVisibility(View.VISIBLE);

                } else {
                    // Any other day gets day/month/year without zero padding, with 1 added to the
                    // zero-based month. Example: day 5 in Calendar month 2 gives "5/3/" followed
                    // by the year, the form initialization's slash branch parses.
                    dateValue = Integer.toString(mDay) + "/" + Integer.toString(mMonth + 1) + "/" +
                            Integer.toString(mYear);
                    ivRight.setVisibility(View.VISIBLE);
                }

                dates.add(dateValue);
                calendar.add(Calendar.DAY_OF_MONTH, +1);
            }
        }
        return dates;
    }

    /**
     * Applies the shared line-chart setup before each load. There is no grid, border or
     * description. Touch stays on for the marker, while drag, scale and pinch are off. The left
     * axis starts at 0 and the right axis is disabled.
     */
    public void initializeChart(LineChart chart) {
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setBorderWidth(0f);
        chart.setDescription("");
        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setMinOffset(1f);

        chart.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        chart.setMaxVisibleValueCount(60);
        chart.setDrawGridBackground(false);

        // Limit lines are removed on every call so they never stack across loads. Heart gets lines
        // at 20, 60 and 80, BP at 60, 80 and 125, and any other metric gets none.
        if (isHeartShow) {
            chart.getAxisLeft().removeAllLimitLines();
            LimitLine ll1 = new LimitLine(20, "");
            ll1.setLineColor(getActivity().getResources().getColor(R.color.yellow_heart));
            chart.getAxisLeft().addLimitLine(ll1);
            LimitLine ll2 = new LimitLine(60, "");
            ll2.setLineColor(getActivity().getResources().getColor(R.color.gree_heart));
            chart.getAxisLeft().addLimitLine(ll2);
            LimitLine ll3 = new LimitLine(80, "");
            ll3.setLineColor(getActivity().getResources().getColor(R.color.red_heart));
            chart.getAxisLeft().addLimitLine(ll3);
        } else if (isBPShow) {
            chart.getAxisLeft().removeAllLimitLines();
            LimitLine ll1 = new LimitLine(60, "");
            ll1.setLineColor(getActivity().getResources().getColor(R.color.yellow_heart));
            chart.getAxisLeft().addLimitLine(ll1);
            LimitLine ll2 = new LimitLine(80, "");
            ll2.setLineColor(getActivity().getResources().getColor(R.color.gree_heart));
            chart.getAxisLeft().addLimitLine(ll2);
            LimitLine ll3 = new LimitLine(125, "");
            ll3.setLineColor(getActivity().getResources().getColor(R.color.red_heart));
            chart.getAxisLeft().addLimitLine(ll3);
        } else {
            chart.getAxisLeft().removeAllLimitLines();
        }
        // X labels sit at the bottom, in setting_subheading color, with no vertical grid lines.
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(getActivity().getResources().getColor(R.color.setting_subheading));
        xAxis.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));
        // Starts a 12500 ms Y animation; each loader calls animateY(5000) again after setData.
        chart.animateY(12500);
        chart.getLegend().setEnabled(false);
        chart.getAxisLeft().setDrawGridLines(false);


        // The marker view from custom_marker_view appears when a point is touched; that is why
        // touch stays enabled while dragging is off.
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        chart.setMarkerView(mv);
        XAxis xl = chart.getXAxis();
        // Keeps the first and last x labels from being cut off at the chart edges, and
        // setLabelsToSkip(0) draws every label.
        xl.setAvoidFirstLastClipping(true);
        xl.setAxisLineColor(getActivity().getResources().getColor(R.color.setting_subheading));
        xl.setDrawGridLines(false);
        xl.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));
        xl.setLabelsToSkip(0);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setInverted(false);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setAxisLineColor(getActivity().getResources().getColor(R.color.setting_subheading));
        leftAxis.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);
        rightAxis.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));

        rightAxis.setEnabled(false);

        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setMaxSizePercent(4f);
        chart.invalidate();
    }

    /**
     * Builds "first second  three four" with the numbers at full size and the units at 0.7.
     * Example: "7", "h ", "30", "m" gives "7h  30m". Spans cover [0,1) at 1.0, [1,4) at 0.7, [4,6)
     * at 1.0 and [6,7) at 0.7.
     */
    private SpannableString convertStringToSpannableStringSleep(String first, String second, String three, String four) {
        String mString = first + second + " " + three + four;
        SpannableString ss = new SpannableString(mString);
        ss.setSpan(new RelativeSizeSpan(1.0f), 0, String.valueOf(first).length(), 0);
        ss.setSpan(new RelativeSizeSpan(0.7f), String.valueOf(first).length(),
                String.valueOf(first + second + " ").length(), 0);
        ss.setSpan(new RelativeSizeSpan(1.0f), String.valueOf(first + second + " ").length(),
                String.valueOf(first + second + " " + three).length(), 0);
        ss.setSpan(new RelativeSizeSpan(0.7f), String.valueOf(first + second + " " + three).length(),
                mString.length(), 0);
        return ss;
    }

    /**
     * Looks up barChart again from the kept root view, then builds the daily sleep bars from
     * allDataList through initializeSleep.
     */
    public void setSleepDataByInternelDb(Calendar calender) {
        barChart = view.findViewById(R.id.chart1);
        initializeSleep();
    }

    /**
     * Builds the daily sleep bar chart from allDataList, which getSleep fills just before. The
     * bars, their colors and their x labels are built in step, so index i matches across all three
     * lists.
     */
    private void initializeSleep() {
        ArrayList<BarEntry> yVals = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<String> xValues = new ArrayList<>();
        if (allDataList.size() > 0) {
            add_entry.setVisibility(View.GONE);
        } else
            add_entry.setVisibility(View.VISIBLE);

        long deepsleep = 0, lightsleep = 0, silentsleep = 0, awakesleep = 0;
        // For band type AppConstants.IWOWN there is one bar per segment at its position i. Types
        // 3, 4 and 5 get an hour label and a height in hours. Any other type gets an empty label,
        // a fixed height of 0.5, and its length added to awakesleep.
        if (Util.getBandType(getActivity()) == AppConstants.IWOWN) {
            for (int i = 0; i < allDataList.size(); i++) {
                if (allDataList.get(i).getSleepType() == 3) {
                    Calendar calendar1 = Calendar.getInstance();
                    // Start times are multiplied by 1000 for Timestamp, so they are kept in
                    // seconds. The hour is read in the device time zone on a 12-hour scale: 0 to
                    // 11 are am, 12 is 12 pm, and 13 to 23 drop 12, so 15 becomes "3 pm".
                    Timestamp deepsleeptime = new Timestamp(allDataList.get(i).getStartTime() * 1000L);
                    Date deepsleeptimedate = new Date(deepsleeptime.getTime());
                    calendar1.setTime(deepsleeptimedate);
                    int deeptime = calendar1.get(Calendar.HOUR_OF_DAY);

                    if (deeptime < 12) {
                        xValues.add(deeptime + " am");
                    } else if (deeptime == 12) {
                        xValues.add(deeptime + " pm");
                    } else if (deeptime > 12) {
                        xValues.add((deeptime - 12) + " pm");
                    }

                    deepsleep = deepsleep + (allDataList.get(i).getEndTime() - allDataList.get(i).getStartTime());
                    colors.add(Color.rgb(49, 13, 225));
                    // The bar height is rounded to two decimals with Locale.US, so the text always
                    // uses a dot and Float.parseFloat reads it back. Example: 5400 seconds give
                    // 1.5, formatted "1.50".
                    double deepSleepCount = (double) (allDataList.get(i).getEndTime() - allDataList.get(i).getStartTime()) / 3600;
                    String s = String.format(Locale.US, "%.2f", deepSleepCount);
                    MyLogger.println("check>>>>>awakecount>>>deepSleepCount>" + deepSleepCount + "====" + deepSleepCount);
                    yVals.add(new BarEntry(Float.parseFloat(s), i));
                } else if (allDataList.get(i).getSleepType() == 4) {
                    Calendar calendar = Calendar.getInstance();
                    Timestamp lightime = new Timestamp(allDataList.get(i).getStartTime() * 1000L);
                    Date lighttimedate = new Date(lightime.getTime());
                    calendar.setTime(lighttimedate);
                    int lighttime = calendar.get(Calendar.HOUR_OF_DAY);

                    if (lighttime < 12) {
                        xValues.add(lighttime + " am");
                    } else if (lighttime == 12) {
                        xValues.add(lighttime + " pm");
                    } else if (lighttime > 12) {
                        xValues.add((lighttime - 12) + " pm");
                    }
                    colors.add(Color.rgb(138, 47, 168));
                    long lightSleepCount = (allDataList.get(i).getEndTime() - allDataList.get(i).getStartTime());
                    double s1 = (double) (lightSleepCount) / 3600;
                    String s = String.format(Locale.US, "%.2f", s1);
                    MyLogger.println("check>>>>>awakecount>>>lightSleepCount>" + s1 + "===" + lightSleepCount);
                    yVals.add(new BarEntry(Float.parseFloat(s), i));
                    lightsleep = lightsleep + (allDataList.get(i).getEndTime() - allDataList.get(i).getStartTime());
                } else if (allDataList.get(i).getSleepType() == 5) {
                    Calendar calendar2 = Calendar.getInstance();
                    Timestamp silentTime = new Timestamp(allDataList.get(i).getStartTime() * 1000L);
                    Date silenttimeDate = new Date(silentTime.getTime());
                    calendar2.setTime(silenttimeDate);
                    int silenttime = calendar2.get(Calendar.HOUR_OF_DAY);

                    if (silenttime < 12) {
                        xValues.add(silenttime + " am");
                    } else if (silenttime == 12) {
                        xValues.add(silenttime + " pm");
                    } else if (silenttime > 12) {
                        xValues.add((silenttime - 12) + " pm");
                    }
                    double s1 = (double) (allDataList.get(i).getEndTime() - allDataList.get(i).getStartTime()) / 3600;
                    String s = String.format(Locale.US, "%.2f", s1);
                    MyLogger.println("check>>>>>awakecount>>>silenceCount>" + s1 + "=======" + (allDataList.get(i).getEndTime() - allDataList.get(i).getStartTime()) / 360);
                    yVals.add(new BarEntry(Float.parseFloat(s), i));
                    colors.add(Color.rgb(49, 13, 225));

                    silentsleep = silentsleep + (allDataList.get(i).getEndTime() - allDataList.get(i).getStartTime());
                } else {
                    xValues.add("");
                    colors.add(Color.rgb(198, 71, 54));
                    awakesleep = awakesleep + (allDataList.get(i).getEndTime() - allDataList.get(i).getStartTime());
                    MyLogger.println("check>>>>>awakecount>>>>" + awakesleep);
                    yVals.add(new BarEntry(Float.parseFloat("0.5"), i));
                }
            }

        } else {
            // Other bands get exactly two bars, summed deep sleep at index 0 and light sleep at
            // index 1. Both labels use the start hour of the last entity, which keeps two labels
            // for two bars.
            if (allDataList != null && allDataList.size() > 0) {
                BandSleepEntity bandSleepEntity = null;
                for (int i = 0; i < allDataList.size(); i++) {
                    bandSleepEntity = allDataList.get(i);
                    deepsleep = deepsleep + bandSleepEntity.getDeepSleep();
                    lightsleep = lightsleep + bandSleepEntity.getLightSleeTime();
                }
                Calendar calendar = Calendar.getInstance();
                Timestamp deepsleeptime = new Timestamp(bandSleepEntity.getStartTime() * 1000L);
                Date deepsleeptimedate = new Date(deepsleeptime.getTime());
                calendar.setTime(deepsleeptimedate);
                int deep = calendar.get(Calendar.HOUR_OF_DAY);

                if (deep < 12) {
                    xValues.add(deep + " am");
                    xValues.add(deep + " am");
                } else if (deep == 12) {
                    xValues.add(deep + " pm");
                    xValues.add(deep + " pm");
                } else if (deep > 12) {
                    xValues.add((deep - 12) + " pm");
                    xValues.add((deep - 12) + " pm");
                }

                // Seconds are divided by 3600 in double before narrowing to float, so 9000 deep
                // seconds give a bar of 2.5.
                yVals.add(new BarEntry((float) ((double) deepsleep / 3600), 0));
                yVals.add(new BarEntry((float) ((double) lightsleep / 3600), 1));
                colors.add(Color.rgb(49, 13, 225));
                colors.add(Color.rgb(138, 47, 168));
            }

        }
        // The chart is drawn only when deep plus light reach a full hour. Integer division turns
        // 3599 into 0, which hides the bar chart. silentsleep and awakesleep are not part of this
        // total.
        long totalslep = deepsleep + lightsleep;
        MyLogger.println("<<<< all sleep data sleepdata all>total:=2== " + totalslep);

        if (totalslep / 3600 > 0) {
            MyLogger.println("sleepdata>>>>>>>>" + Utils.GetGMTTimeAsString(getMax(allDataList) * 1000));

            if (totalslep + silentsleep != 0) {

                // The dataset takes one color per bar in the order they were added. BarData pairs
                // xValues with the bars by index.
                BarDataSet set1 = new BarDataSet(yVals, "Hours");
                set1.setColors(colors);
                set1.setDrawValues(false);
                BarData data = new BarData(xValues, set1);

                barChart.setDrawGridBackground(false);
                barChart.setDrawBorders(false);
                barChart.setBorderWidth(0f);
                barChart.setDescription("");
                barChart.setTouchEnabled(false);
                barChart.setDragEnabled(false);
                barChart.setScaleEnabled(false);
                barChart.setPinchZoom(false);
                barChart.setBackgroundColor(getResources().getColor(mig.mebase.handler.R.color.transparent));
                barChart.setMaxVisibleValueCount(60);
                barChart.setDrawBarShadow(false);
                set1.setBarShadowColor(Color.TRANSPARENT);
                set1.setRounded(false);


                XAxis xAxis = barChart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setSpaceBetweenLabels(0);
                xAxis.setDrawGridLines(false);
                xAxis.setTextColor(getResources().getColor(R.color.setting_subheading));
                // The bars grow over 2500 ms, and the legend and horizontal grid lines are off.
                barChart.animateY(2500);
                barChart.getLegend().setEnabled(false);
                barChart.getAxisLeft().setDrawGridLines(false);


                XAxis xl = barChart.getXAxis();
                xl.setAvoidFirstLastClipping(true);
                xl.setAxisLineColor(Color.DKGRAY);
                xl.setDrawGridLines(false);
                xl.setTextColor(getResources().getColor(R.color.setting_subheading));
                xl.setLabelsToSkip(0);
                // X labels are not drawn, so the hour strings only fill BarData's label list.
                xl.setDrawLabels(false);


                YAxis leftAxis = barChart.getAxisLeft();
                leftAxis.setInverted(false);
                leftAxis.setAxisMinValue(0f);
                leftAxis.setAxisLineColor(Color.DKGRAY);
                leftAxis.setTextColor(getResources().getColor(R.color.setting_subheading));
                leftAxis.setDrawLabels(true);
                xl.setDrawAxisLine(true);

                YAxis rightAxis = barChart.getAxisRight();
                rightAxis.setAxisLineColor(Color.DKGRAY);
                rightAxis.setDrawGridLines(false);
                rightAxis.setEnabled(false);
                rightAxis.setTextColor(getResources().getColor(R.color.setting_subheading));
                xl.setDrawAxisLine(false);
                // Data is set only after all styling, and both the chart and its container become
                // visible.
                barChart.setData(data);
                barChart.setVisibility(View.VISIBLE);
                bar_chart1.setVisibility(View.VISIBLE);
            }
        } else {
            // With less than an hour of deep plus light sleep, the bar chart and its container are
            // hidden.
            if (barChart != null)
                barChart.setVisibility(View.GONE);
            bar_chart1.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the latest end time in the list, or 0 for an empty list or one whose end times are
     * all 0 or below.
     */
    public Long getMax(ArrayList<BandSleepEntity> latlong) {
        long maxtime = 0;
        for (int i = 0; i < latlong.size(); i++) {
            if (latlong.get(i).getEndTime() > maxtime) {
                maxtime = latlong.get(i).getEndTime();
            }
        }
        return maxtime;
    }

    /**
     * Starts from the first element's start time and keeps the smallest; an empty list gives 0.
     */
    public Long getMin(ArrayList<BandSleepEntity> latlong) {
        long minTime = 0;
        if (latlong.size() > 0) {
            minTime = latlong.get(0).getStartTime();
            for (int i = 0; i < latlong.size(); i++) {
                if (latlong.get(i).getStartTime() < minTime) {
                    minTime = latlong.get(i).getStartTime();
                }
            }
        }
        return minTime;
    }

    /**
     * Re-runs the full setup on each resume. Returning to this screen resets the day to today,
     * attaches a new adapter, reloads and writes the sleep totals again. On first display it
     * follows onCreateView, so the same loads run twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        baseInitialization();
        initialization();
        handleListeners();
        setSleepdata();
    }

    /**
     * Lets a host screen switch this fragment to the sleep tab for the current range and day.
     */
    public void setClickViaMain() {
        setThisTabSelect(false, false, false, true);
    }

    /**
     * Lets a host screen switch to the blood oxygen tab.
     */
    public void setClickBloodOxygen() {
        setThisTabSelect(true, false, false, false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Writes one BandSleepTotalEntity per day with at least one hour of sleep. Days come from
     * setSleepHistory, filtered by getSelectdate. Segments of types 3, 4 and 5 are summed again
     * and truncated to whole hours, so 27000 seconds (7.5 hours) store 7.
     */
    private void setSleepdata() {
        ArrayList<String> sleepList = setSleepHistory();
        ArrayList<String> sleepList1 = getSelectdate(sleepList);
        for (int i = 0; i < sleepList1.size(); i++) {
            ArrayList<BandSleepEntity> allDataList = new ArrayList<>();
            allDataList.addAll(moduleAnalyzer.getAllWristSleepsDaily(getDateMiliseconds(sleepList1.get(i))));
            long deepsleep = 0, lightsleep = 0, awakesleep = 0;
            for (int f = 0; f < allDataList.size(); f++) {
                if (allDataList.get(f).getSleepType() == 3) {
                    deepsleep = deepsleep + (allDataList.get(f).getEndTime() - allDataList.get(f).getStartTime());
                } else if (allDataList.get(f).getSleepType() == 4) {
                    lightsleep = lightsleep + (allDataList.get(f).getEndTime() - allDataList.get(f).getStartTime());
                } else if (allDataList.get(f).getSleepType() == 5) {
                    awakesleep = awakesleep + (allDataList.get(f).getEndTime() - allDataList.get(f).getStartTime());
                }
            }
            long totalslep = deepsleep + lightsleep + awakesleep;

            int totialSleep = (int) (totalslep / 3600);

            BandSleepTotalEntity bandSleepTotalEntity = new BandSleepTotalEntity();
            // The day start is stored in seconds: getDateMiliseconds returns milliseconds at local
            // midnight, divided by 1000 here.
            bandSleepTotalEntity.setDate(getDateMiliseconds(sleepList1.get(i)) / 1000);
            bandSleepTotalEntity.setTotalsleep(totialSleep);
            bandSleepDao.insertSleepData(bandSleepTotalEntity);
            MyLogger.println("totalsleep=====" + sleepList1.get(i) + "=====" + totialSleep);
        }
    }

    /**
     * Keeps the dates whose type 3, 4 and 5 segments total at least 3600 after integer division.
     * Example: 3599 seconds is dropped and 3600 is kept. Order follows the input list.
     */
    private ArrayList<String> getSelectdate(ArrayList<String> sleepList) {
        ArrayList<String> selectdate = new ArrayList<>();
        for (int i = 0; i < sleepList.size(); i++) {
            ArrayList<BandSleepEntity> allDataList = new ArrayList<>();
            ModuleAnalyzer moduleAnalyzer = new ModuleAnalyzer(getActivity());
            allDataList.addAll(moduleAnalyzer.getAllWristSleepsDaily(getDateMiliseconds(sleepList.get(i))));
            long deepsleep = 0, lightsleep = 0, awakesleep = 0;
            for (int f = 0; f < allDataList.size(); f++) {
                MyLogger.println("sleep>>>value>>>5>>" + sleepList.get(i) + " position=" + i + "=====" + allDataList.get(f).getEndTime() + "====-" + allDataList.get(f).getStartTime());
                if (allDataList.get(f).getSleepType() == 3) {
                    deepsleep = deepsleep + (allDataList.get(f).getEndTime() - allDataList.get(f).getStartTime());
                } else if (allDataList.get(f).getSleepType() == 4) {
                    lightsleep = lightsleep + (allDataList.get(f).getEndTime() - allDataList.get(f).getStartTime());
                } else if (allDataList.get(f).getSleepType() == 5) {
                    awakesleep = awakesleep + (allDataList.get(f).getEndTime() - allDataList.get(f).getStartTime());
                }
                MyLogger.println("sleep>>>value>>>3>>" + allDataList.get(f).getBandId() + "  " + allDataList.get(f).getId());

            }

            long totalslep = (deepsleep + lightsleep + awakesleep) / 3600;
            if (totalslep > 0) {
                selectdate.add(sleepList.get(i));
                MyLogger.println("sleep>>>value>>>1>>" + totalslep);
                MyLogger.println("sleep>>>value>>>2>>" + sleepList.get(i) + " position=" + i + "=====");
            }
        }
        return selectdate;
    }

    /**
     * Parses a dd/MM/yyyy string to local-midnight milliseconds in the device time zone. Any
     * failure, including the "xx" that getDate can return, gives 0.
     */
    private long getDateMiliseconds(String dateString) {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            return sdf.parse(dateString).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Gathers every day that has a sleep segment plus today, without duplicates. Start times are
     * multiplied by 1000 because they are kept in seconds.
     */
    private ArrayList<String> setSleepHistory() {
        ArrayList<String> dateData = new ArrayList<>();
        ArrayList<BandSleepEntity> allDataList = new ArrayList<>();
        ModuleAnalyzer moduleAnalyzer = new ModuleAnalyzer(getActivity());
        allDataList.addAll(moduleAnalyzer.getAllWristSleeps());
        for (int i = 0; i < allDataList.size(); i++) {
            dateData.add(getDate(allDataList.get(i).getStartTime() * 1000));
        }
        // Today is always added, so the list is never empty, even with no stored sleep.
        dateData.add(getDate(System.currentTimeMillis()));
        // The HashSet removes duplicate days but loses their order, which is why the list is
        // sorted afterwards.
        HashSet<String> hash = new HashSet<>();
        hash.addAll(dateData);
        dateData.clear();
        dateData.addAll(hash);
        MyLogger.println("check>>>>>>>>valueHere2>>>>" + dateData.size());
        // Called for its effect of reordering dateData in place.
        stringDateValue(dateData);
        for (int j = 0; j < dateData.size(); j++) {
            MyLogger.println("check>>>>>>>>valueHere>>>>=========" + dateData.get(j));
        }
        return dateData;
    }

    // Sorts the dates newest first; the returned list is always empty.
    private ArrayList<Integer> stringDateValue(ArrayList<String> dateData) {
        ArrayList<Integer> dateIntegerData = new ArrayList<>();
        // The comparator holds one SimpleDateFormat for the whole sort. A string that does not
        // parse throws IllegalArgumentException, which leaves Collections.sort.
        Collections.sort(dateData, new Comparator<String>() {
            java.text.DateFormat f = new SimpleDateFormat("dd/MM/yyyy");

            @Override
            public int compare(String o1, String o2) {
                try {
                    // Comparing o2 to o1 reverses natural date order, so later days come first.
                    return f.parse(o2).compareTo(f.parse(o1));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
        return dateIntegerData;
    }

    /**
     * Formats milliseconds as dd/MM/yyyy in the device time zone, the pattern getDateMiliseconds
     * and the sort comparator parse. It returns "xx" on any exception.
     */
    private String getDate(long milliSeconds) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            return formatter.format(new Date(milliSeconds));
        } catch (Exception e) {
            return "xx";
        }

    }

    /**
     * Collects the storage permissions not yet granted. If any are missing it requests them with
     * code 100 and does not open RunActivity. Otherwise it launches RunActivity with setRunData
     * set to true.
     */
    private void getPermission() {
        String[] permissions = null;
        int writePer = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPer = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> arrPermissionReq = new ArrayList<>();

        if (writePer != PackageManager.PERMISSION_GRANTED)
            arrPermissionReq.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readPer != PackageManager.PERMISSION_GRANTED)
            arrPermissionReq.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (!arrPermissionReq.isEmpty()) {
            permissions = arrPermissionReq.toArray(new String[arrPermissionReq.size()]);
        }

        if (permissions != null && permissions.length > 0) {
            ActivityCompat.requestPermissions(getActivity(), permissions, 100);
        } else {
            Intent i = new Intent(getActivity(), RunActivity.class);
            i.putExtra("setRunData", true);
            startActivity(i);
        }
    }
}

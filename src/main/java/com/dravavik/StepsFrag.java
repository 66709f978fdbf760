/*
 * Shows one day's steps, distance and calories as three summary numbers, a three-line chart and a
 * list of entries, with a day view and week, month and year views. onCreateView binds the views,
 * sets dateCalendar to now and calls dataRefresh. dataRefresh builds the chart and day list
 * through initializeChart and setFatData, then writes the summary from one of three sources picked
 * by FitSharedPrefreces flags. Period tabs and date changes replace the shared
 * bandSyncDataEntities list and the which selector that the inner StepsAdapter reads, then rebuild
 * the chart through refreshIndividual or dataRefresh. Every query reads dateCalendar, so it must
 * be moved before a reload starts.
 */
package com.dravavik;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.AnalytcsManager;
import com.ixretra.common.GoogleFitEntity;
import com.ixretra.common.GoogleFit_Api;
import com.example.runmain.activity.RunActivity;
import com.facebook.FacebookSdk;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.milatro.MyMarkerView;
import com.milatro.VerticalLabelView;
import com.dravavik.autosteps.AutoStepsEntity;
import com.dravavik.autosteps.AutoStepsImpl;
import com.dravavik.bledemo.bean.data.BraceletData;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.FileReadWrite;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MevoCalendar2;
import com.dravavik.bledemo.dravavik.ModuleAnalyzer;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.presenterinterface.bandconnection.BandConnectionStatusImpl;
import com.dravavik.bledemo.utils.DateUtil;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.tabView.Refreshpage;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Besides being the page, the fragment is the Refreshpage callback (refreshpage), the date picker
 * callback (onDateSet) and the click listener for the calendar icon (onClick), so those three
 * entry points all reload the same shared state.
 */
public class StepsFrag extends Fragment implements Refreshpage, DatePickerDialog.OnDateSetListener, View.OnClickListener {
    /**
     * Summary views. tvSteps, tvDistance and tvCalories hold the totals, and distance_un holds the
     * unit label (METERS, KM or Miles) that is written together with each tvDistance value.
     */
    TextView tvDistance, tvSteps, tvCalories, distance_un, goal;
    private RecyclerView recyclerView;
    /**
     * Chart x labels collected from the keys of all three series in turn; removeDuplicates cuts
     * them to distinct keys before they become the LineData labels.
     */
    ArrayList<String> xVals;
    /**
     * Set to "Today" in onCreateView and passed to every dataRefresh call; dataRefresh tests this
     * field against the yesterday, tomorrow and d/m/y forms.
     */
    String date1;
    TextView graphHeading;
    TextView tvDate;
    LineChart chart;
    VerticalLabelView vView;
    /**
     * Period tabs (yearly, monthly, weekly, day) and the caption under each; only the caption of
     * the selected tab is visible at a time.
     */
    TextView yearly_tab, monthly_tab, weekly_tab, weekly_daily_tab, weekly_daily_txt, yearly_tab_txt,
            monthly_tab_txt, weekly_tab_txt;
    /**
     * Entries for the steps (yVals), distance (yVals1) and calories (yVals2) lines. Each entry's x
     * index is its position in the matching graphValues list, so the three lines line up by
     * position, not by key.
     */
    ArrayList<Entry> yVals;
    ArrayList<Entry> yVals1;
    ArrayList<Entry> yVals2;
    /**
     * Replaced by a new instance in setFatData and refreshFatData. The tab handlers call it before
     * refreshIndividual, so it must already exist; the dataRefresh call in onCreateView creates it
     * before any listener can fire.
     */
    ModuleAnalyzer moduleAnalyzer;
    /**
     * Created in setFatData on every dataRefresh; the tab and filter handlers call
     * notifyDataSetChanged on it, which relies on that first load having run.
     */
    private StepsAdapter stepsAdapter;
    AppSharedData appSharedData;
    /**
     * Key/value points from ModuleAnalyzer for steps, distance and calories. They are recreated
     * empty on each load, so addAll never stacks new results on an earlier load.
     */
    ArrayList<ModuleAnalyzer.AnalyzeEntity> graphValues;
    ArrayList<ModuleAnalyzer.AnalyzeEntity> graphValues1;
    ArrayList<ModuleAnalyzer.AnalyzeEntity> graphValues2;
    private ImageView ivShare, ivCalender, ivLeft, ivRight;
    /**
     * The one day that every query and summary reads. The arrows move it by a day, onDateSet sets
     * its year, month and day, and dataRefresh resets it to the current moment when the date label
     * reads today.
     */
    Calendar dateCalendar;
    /**
     * Passed to setFatData, which only logs it. Period views are chosen by the fragmentType
     * argument of refreshIndividual instead.
     */
    String fragmentType = "Daily";
    /**
     * Shown in place of the chart when no value in any of the three series is positive.
     */
    LinearLayout add_entry;
    /**
     * Source of the saved step goal that setGoalText shows on each resume.
     */
    SettingSharedData newSharedData;
    private CardView cardView;
    /**
     * Holds the calendar built when setDateHere opens its picker.
     */
    Calendar now;
    /**
     * Set in onAttach and used for preferences, colours, band type and the adapter, so it is
     * non-null from onCreate onward.
     */
    Context context;
    private TextView day;
    /**
     * Rows of the list. Each tab handler and setFatData replace it with a new list rather than
     * adding to it, and StepsAdapter reads it for both count and binding. It starts empty, so the
     * count is 0 before the first load.
     */
    private ArrayList<BandSyncDataEntity> bandSyncDataEntities = new ArrayList<>();
    /**
     * Filter tabs under the chart (All, Steps, Calories, Distance), each with a label and an
     * underline view that setThisTabSelect colours.
     */
    private LinearLayout llAll, llSteps, llCalories, llDistance;
    private TextView tvAll_, tvSteps_, tvCalories_, tvDistance_, tvNoData;
    private View viewAll, viewSteps, viewCalories, viewDistance;
    private ImageView run_Add;
    int weekNumber, mySessionId = 0;
    /**
     * Its isDontHaveDevice and getGoogle_login flags pick the source in every load. With no
     * device, the Auto queries and updateSteps are used. With a device and getGoogle_login true,
     * the Auto queries feed the chart and list and updateStepsGoogleFit writes the summary.
     * Otherwise the wrist queries and invokeBandSdkData are used.
     */
    FitSharedPrefreces fitSharedPrefreces;

    AnalytcsManager analytcsManager;
    /**
     * Which figure each row shows: 1 steps, 2 calories, 3 distance; 0, or any other value, shows
     * all three. The four filter tabs set it, and every data change resets it to 0.
     */
    private int which = 0;

    /**
     * Keeps the attached Context. onAttach runs before onCreate, so the helpers built in onCreate
     * and later methods get a non-null context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Builds the preference helpers, analytics and band status object once per fragment instance,
     * before onCreateView needs them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newSharedData = new SettingSharedData(context);
        appSharedData = new AppSharedData(context);
        analytcsManager = new AnalytcsManager();
        // The instance from getInstanse is not kept; screenTracking below is called on the local
        // analytcsManager.
        analytcsManager.getInstanse(getActivity());
        bandConnectionStatus = new BandConnectionStatusImpl(getActivity(), Util.getBandType(getActivity()));
        fitSharedPrefreces = new FitSharedPrefreces(getActivity());

        // Any exception from screen tracking is dropped, so an analytics failure never stops the
        // fragment from being created.
        try {
            analytcsManager.screenTracking(getActivity(), "LIFESTYLE");
        } catch (Exception e) {
        }
    }

    /**
     * Created in onCreate with the band type from Util.getBandType. Its getDistanceUnit decides
     * between metres/kilometres and miles for the band types checked by the distance code.
     */
    BandConnectionStatusImpl bandConnectionStatus;

    /**
     * Inflates the layout, binds every view, starts on the day tab with the All filter, and calls
     * dataRefresh before wiring any listener. That order matters: dataRefresh creates
     * moduleAnalyzer and stepsAdapter, and every tab and filter listener below uses them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getActivity().getResources().getLayout(R.layout.steps_black_frag), container, false);
        tvDistance = (TextView) view.findViewById(R.id.tvDistance);
        tvCalories = (TextView) view.findViewById(R.id.tvCalories);
        distance_un = (TextView) view.findViewById(R.id.distance_un);
        tvSteps = (TextView) view.findViewById(R.id.tvSteps);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        tvDate = (TextView) view.findViewById(R.id.tv_date_);
        ivLeft = (ImageView) view.findViewById(R.id.iv_left);
        ivRight = (ImageView) view.findViewById(R.id.iv_right);
        ivCalender = (ImageView) view.findViewById(R.id.iv_calender);
        ivShare = (ImageView) view.findViewById(R.id.ivShare);
        // The card view and the vertical label come from another module's R class, so those ids
        // must exist in this inflated layout or findViewById returns null.
        cardView = (CardView) view.findViewById(mig.mebase.handler.R.id.card_view);
        graphHeading = (TextView) view.findViewById(R.id.graphHeading);
        vView = (VerticalLabelView) view.findViewById(mig.mebase.handler.R.id.label);
        goal = (TextView) view.findViewById(R.id.goal);
        yearly_tab = (TextView) view.findViewById(R.id.yearly_tab);
        monthly_tab = (TextView) view.findViewById(R.id.monthly_tab);
        weekly_tab = (TextView) view.findViewById(R.id.weekly_tab);
        weekly_daily_tab = (TextView) view.findViewById(R.id.weekly_daily_tab);
        add_entry = (LinearLayout) view.findViewById(R.id.add_entry);
        // The vertical label stays hidden; setFatData still writes its text.
        vView.setVisibility(View.GONE);
        // Initial highlight: the day tab (weekly_daily_tab) gets the accent colour and the others
        // grey. This matches the daily_daily starting value of valuecheck and the day view that
        // dataRefresh draws.
        yearly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
        monthly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
        weekly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
        weekly_daily_tab.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));

        weekly_daily_txt = (TextView) view.findViewById(R.id.weekly_daily_txt);
        weekly_tab_txt = (TextView) view.findViewById(R.id.weekly_tab_txt);
        monthly_tab_txt = (TextView) view.findViewById(R.id.monthly_tab_txt);
        yearly_tab_txt = (TextView) view.findViewById(R.id.yearly_tab_txt);

        run_Add = (ImageView) view.findViewById(R.id.run_Add_step);
        llAll = (LinearLayout) view.findViewById(R.id.ll_all);
        tvAll_ = (TextView) view.findViewById(R.id.tv_all);
        viewAll = view.findViewById(R.id.view_all);
        llSteps = (LinearLayout) view.findViewById(R.id.ll_steps);
        tvSteps_ = (TextView) view.findViewById(R.id.tv_steps);
        viewSteps = view.findViewById(R.id.view_steps);
        llCalories = (LinearLayout) view.findViewById(R.id.ll_calories);
        tvCalories_ = (TextView) view.findViewById(R.id.tv_calories);
        viewCalories = view.findViewById(R.id.view_calories);
        llDistance = (LinearLayout) view.findViewById(R.id.ll_distance);
        tvDistance_ = (TextView) view.findViewById(R.id.tv_distance);
        viewDistance = view.findViewById(R.id.view_distance);
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        // Only the caption under the selected period tab is shown; each tab handler below switches
        // these four the same way.
        weekly_daily_txt.setVisibility(View.VISIBLE);
        weekly_tab_txt.setVisibility(View.GONE);
        monthly_tab_txt.setVisibility(View.GONE);
        yearly_tab_txt.setVisibility(View.GONE);


        // Util.isDaskTheme picks the arrow, calendar and share icons, grey and white for the dark
        // theme and white and black otherwise.
        if (Util.isDaskTheme(getActivity())) {
            ivLeft.setImageResource(R.drawable.arrow_left_grey);
            ivRight.setImageResource(R.drawable.arrow_right_grey);
            ivCalender.setImageResource(R.drawable.calender_white_tab);
            ivShare.setImageResource(R.drawable.share_white_home);
        } else {
            ivLeft.setImageResource(R.drawable.arrow_left_white);
            ivRight.setImageResource(R.drawable.arrow_right_white);
            ivCalender.setImageResource(R.drawable.calender_black_tab);
            ivShare.setImageResource(R.drawable.share_black_home);
        }

        chart = (LineChart) view.findViewById(R.id.chart);
        // Start on the current day; date1 keeps "Today" for every later dataRefresh call.
        dateCalendar = Calendar.getInstance();
        date1 = "Today";
        // First load. It also creates moduleAnalyzer and stepsAdapter, which the listeners below
        // need.
        dataRefresh(date1);
        // Captures cardView as a bitmap only when storage permission is already held. Otherwise
        // isStoragePermissionGranted asks for it and this tap shares nothing, so the user taps
        // again after granting.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStoragePermissionGranted()) {
                    Bitmap tempBitmap = Utils.getBitmapFromView(getActivity(), cardView);
                    shareView(tempBitmap);
                }
            }
        });
        // Year view. The list comes from the Yearly_Wise sport queries and the chart from
        // refreshIndividual with "monthly", which refreshFatData handles in its last branch with
        // the Yearly_Wise chart queries. The filter resets to All.
        yearly_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setThisTabSelect(true, false, false, false);
                // Same source rule as elsewhere: with a device, getGoogle_login picks the Auto
                // query over the wrist query; with no device the Auto query is always used.
                if (!fitSharedPrefreces.isDontHaveDevice()) {
                    if (fitSharedPrefreces.getGoogle_login()) {
                        bandSyncDataEntities = moduleAnalyzer.getAutoSportYearly_Wise(dateCalendar.getTimeInMillis());
                    } else {
                        bandSyncDataEntities = moduleAnalyzer.getAllWristSportYearly_Wise(dateCalendar.getTimeInMillis());
                    }
                } else {
                    bandSyncDataEntities = moduleAnalyzer.getAutoSportYearly_Wise(dateCalendar.getTimeInMillis());
                }
                which = 0;
                // notifyDataSetChanged only schedules a rebind. Rows bind after this handler
                // returns, by which time refreshIndividual has set valuecheck, so their date
                // format matches the new view.
                stepsAdapter.notifyDataSetChanged();
                System.out.println(" current position yearly : " + v.getTag());
                refreshIndividual(view, "monthly");
                weekly_daily_txt.setVisibility(View.GONE);
                weekly_tab_txt.setVisibility(View.GONE);
                monthly_tab_txt.setVisibility(View.GONE);
                yearly_tab_txt.setVisibility(View.VISIBLE);
            }
        });
        // Month view. The list comes from getAutoSportYearly or getAllWristSportYearly, and the
        // chart from refreshIndividual with "weekly", whose refreshFatData branch uses the Yearly
        // chart queries.
        monthly_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setThisTabSelect(true, false, false, false);
                if (!fitSharedPrefreces.isDontHaveDevice()) {
                    if (fitSharedPrefreces.getGoogle_login()) {
                        bandSyncDataEntities = moduleAnalyzer.getAutoSportYearly(dateCalendar.getTimeInMillis());
                    } else {
                        bandSyncDataEntities = moduleAnalyzer.getAllWristSportYearly(dateCalendar.getTimeInMillis());
                    }
                } else {
                    bandSyncDataEntities = moduleAnalyzer.getAutoSportYearly(dateCalendar.getTimeInMillis());
                }
                which = 0;
                stepsAdapter.notifyDataSetChanged();
                System.out.println(" current position monthly : " + v.getTag());
                refreshIndividual(view, "weekly");
                weekly_daily_txt.setVisibility(View.GONE);
                weekly_tab_txt.setVisibility(View.GONE);
                monthly_tab_txt.setVisibility(View.VISIBLE);
                yearly_tab_txt.setVisibility(View.GONE);
            }
        });
        // Week view. The list comes from the Weekly sport queries and the chart from
        // refreshIndividual with "daily". This handler sets which and the All highlight after
        // loading rather than before, which gives the same result because nothing in between reads
        // them.
        weekly_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fitSharedPrefreces.isDontHaveDevice()) {
                    if (fitSharedPrefreces.getGoogle_login()) {
                        bandSyncDataEntities = moduleAnalyzer.getAutoSportWeekly(dateCalendar.getTimeInMillis());
                    } else {
                        bandSyncDataEntities = moduleAnalyzer.getAllWristSportWeekly(dateCalendar.getTimeInMillis());
                    }
                } else {
                    bandSyncDataEntities = moduleAnalyzer.getAutoSportWeekly(dateCalendar.getTimeInMillis());
                }
                which = 0;
                setThisTabSelect(true, false, false, false);
                stepsAdapter.notifyDataSetChanged();
                System.out.println(" current position weekly : " + v.getTag());
                refreshIndividual(view, "daily");
                weekly_daily_txt.setVisibility(View.GONE);
                weekly_tab_txt.setVisibility(View.VISIBLE);
                monthly_tab_txt.setVisibility(View.GONE);
                yearly_tab_txt.setVisibility(View.GONE);
            }
        });
        // Day view. The list source follows the same priority as setFatData: band types with daily
        // slots come first, with IWOWN on its own query, and then the Auto or wrist query by the
        // preference flags.
        weekly_daily_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setThisTabSelect(true, false, false, false);
                if (BandConnectionStatusImpl.hasStepsDailySlots()) {
                    if (Util.getBandType(context) == AppConstants.IWOWN) {
                        bandSyncDataEntities = moduleAnalyzer.getAllWristStepsDailyDaily11iwown(dateCalendar.getTimeInMillis());
                    } else {
                        bandSyncDataEntities = moduleAnalyzer.getAllWristStepsDailyDaily11(dateCalendar.getTimeInMillis());
                    }
                } else {
                    if (!fitSharedPrefreces.isDontHaveDevice()) {
                        if (fitSharedPrefreces.getGoogle_login()) {
                            bandSyncDataEntities = moduleAnalyzer.getAutoStepsDailyDaily(dateCalendar.getTimeInMillis());
                        } else {
                            bandSyncDataEntities = moduleAnalyzer.getAllWristStepsDailyDailySport(dateCalendar.getTimeInMillis());
                        }
                    } else {
                        bandSyncDataEntities = moduleAnalyzer.getAutoStepsDailyDaily(dateCalendar.getTimeInMillis());
                    }
                }
                which = 0;
                stepsAdapter.notifyDataSetChanged();
                System.out.println(" current position weekly : " + v.getTag());
                // daily_daily makes valuecheck add ":00" to each row date and sends the summary to
                // the per-day method through setValuesGraph.
                refreshIndividual(view, "daily_daily");
                weekly_daily_txt.setVisibility(View.VISIBLE);
                weekly_tab_txt.setVisibility(View.GONE);
                monthly_tab_txt.setVisibility(View.GONE);
                yearly_tab_txt.setVisibility(View.GONE);
            }
        });

        // The four filter tabs only change which figure rows show. Each highlights its own tab,
        // sets which (0 All, 1 Steps, 2 Calories, 3 Distance) and rebinds the current rows without
        // reloading any data.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setThisTabSelect(true, false, false, false);
                which = 0;
                stepsAdapter.notifyDataSetChanged();
            }
        });
        llSteps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setThisTabSelect(false, true, false, false);
                which = 1;
                stepsAdapter.notifyDataSetChanged();
            }
        });
        llCalories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setThisTabSelect(false, false, true, false);
                which = 2;
                stepsAdapter.notifyDataSetChanged();
            }
        });
        llDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setThisTabSelect(false, false, false, true);
                which = 3;
                stepsAdapter.notifyDataSetChanged();
            }
        });

        // The calendar icon goes to this fragment's onClick, which opens the date picker.
        ivCalender.setOnClickListener(this);
        // Steps back one day, writes the new label through getDates1 (which also shows the right
        // arrow again), and reloads. The label must be set before dataRefresh because dataRefresh
        // checks it for the today string.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateCalendar.add(Calendar.DAY_OF_MONTH, -1);
                ArrayList<String> arrayDate = getDates1(dateCalendar.getTimeInMillis());
                tvDate.setText(arrayDate.get(0));
                dataRefresh(date1);
            }
        });
        // Steps forward one day. When that reaches today, getDates1 labels it today and hides this
        // arrow, so the arrows stop at today unless the picker already chose a later day.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                ArrayList<String> arrayDate = getDates1(dateCalendar.getTimeInMillis());
                tvDate.setText(arrayDate.get(0));
                dataRefresh(date1);
            }
        });

        // From API 23, when runtime permissions began, getPermission checks storage first and
        // opens RunActivity only if both read and write are granted. Older versions open it
        // directly with the same setRunData extra.
        run_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    getPermission();
                } else {
                    Intent mIntent = new Intent(getActivity(), RunActivity.class);
                    mIntent.putExtra("setRunData", true);
                    startActivity(mIntent);
                }
            }
        });

        return view;
    }

    /**
     * Highlights the filter tabs: a true flag gives that label and underline the accent colour, a
     * false flag gives grey text and a transparent underline. Every caller shown passes exactly
     * one true flag, and each period tab passes isAll, so a period change also resets the filter
     * to All.
     */
    private void setThisTabSelect(boolean isAll, boolean isSteps, boolean isCalories, boolean isDistance) {
        if (isAll) {
            tvAll_.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            viewAll.setBackgroundColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
        } else {
            tvAll_.setTextColor(getResources().getColor(R.color.grey_dark_new_new));
            viewAll.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        if (isSteps) {
            tvSteps_.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            viewSteps.setBackgroundColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
        } else {
            tvSteps_.setTextColor(getResources().getColor(R.color.grey_dark_new_new));
            viewSteps.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        if (isCalories) {
            tvCalories_.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            viewCalories.setBackgroundColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
        } else {
            tvCalories_.setTextColor(getResources().getColor(R.color.grey_dark_new_new));
            viewCalories.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        if (isDistance) {
            tvDistance_.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            viewDistance.setBackgroundColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
        } else {
            tvDistance_.setTextColor(getResources().getColor(R.color.grey_dark_new_new));
            viewDistance.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * Reloads the whole page for dateCalendar. It adjusts the calendar from the label and the
     * date1 field, rebuilds the day chart and list through initializeChart, then writes the
     * summary from the source the preference flags pick. The date1 parameter itself is not read;
     * only the field is.
     */
    private void dataRefresh(String date1) {
        // When the label reads the today string, the calendar is reset to the current moment, so a
        // day picked as today also takes the current time of day.
        if (tvDate.getText().toString().equalsIgnoreCase(getResources().getString(R.string.band_today))) {
            dateCalendar = Calendar.getInstance();
        } else if (this.date1.equalsIgnoreCase(getResources().getString(R.string.band_yesterday))) {
            dateCalendar.add(Calendar.DAY_OF_MONTH, -1);
        } else if (this.date1.equalsIgnoreCase(getResources().getString(R.string.band_tomorrow))) {
            dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
        } else if (this.date1.contains("/")) {
            String[] date = this.date1.split("/");
            dateCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[0]));
            dateCalendar.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1);
            dateCalendar.set(Calendar.YEAR, Integer.parseInt(date[2]));
        }
        graphHeading.setText(getActivity().getResources().getString(R.string.steps));
        // initializeChart also rebuilds the day list and chart through setFatData. The summary
        // numbers are written afterwards by one of the three methods below.
        initializeChart(chart, ModuleAnalyzer.ModuleAnalyze.BandSteps);
        if (!fitSharedPrefreces.isDontHaveDevice()) {
            if (fitSharedPrefreces.getGoogle_login()) {
                updateStepsGoogleFit(dateCalendar);
            } else {
                invokeBandSdkData(dateCalendar);
            }
        } else {
            updateSteps(dateCalendar);
        }
    }

    /**
     * Each resume replaces the goal text with the saved goal. refreshFatData writes a fixed 10,000
     * steps text, which stays until the next resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        setGoalText();
    }

    /**
     * Last view type given to refreshIndividual. StepsAdapter adds ":00" to row dates only while
     * it is daily_daily. It starts as daily_daily to match the day tab shown first, and
     * refreshpage resets it.
     */
    String valuecheck = "daily_daily";

    /**
     * Fills the steps, distance and calories views for one day from the band record found for that
     * day, or from the day totals getSportData fetched when there is none. A null record or a null
     * field shows 0 for that field.
     */
    public void invokeBandSdkData(Calendar calendar) {
        System.out.println("StepsFrag.invokeBandSdkData " + calendar.getTimeInMillis());
        // Day timestamps from MevoCalendar2, passed to getWristDetailByDate to find that day's
        // band record.
        long[] timestamps = MevoCalendar2.getInitialTime(calendar.getTimeInMillis(), 13, 0, "Graph");
        BandSyncDataEntity bandSyncDataEntity = new BandDaoImpl(context).getWristDetailByDate(timestamps);
        // a Zeroner band's day totals (SyncDataNew) stand in when the day has no band record
        List<BraceletData> daily = ViewData.getSportData(getActivity(), DateUtil.toFormatString(DateUtil.DateFormater.SyyyyMMdd, calendar.getTime()));
        // Only the first day total is used, and only when the record has no step date. Copying
        // steps, distance and calories onto the record lets the code below read a single object.
        if (bandSyncDataEntity.getStepDate() == null && !daily.isEmpty()) {
            bandSyncDataEntity.setSteps(daily.get(0).getSteps());
            bandSyncDataEntity.setDistance(daily.get(0).getDistance());
            bandSyncDataEntity.setCalories(daily.get(0).getCalorie());
        }

        // getSteps must hold integer text, since parseInt throws on text such as "12.5"; a
        // negative count shows as 0.
        if (bandSyncDataEntity != null && bandSyncDataEntity.getSteps() != null) {
            int stepscount = (Integer.parseInt(bandSyncDataEntity.getSteps()) < 0) ? 0 : Integer.parseInt(bandSyncDataEntity.getSteps());
            tvSteps.setText(stepscount + "");
        } else {
            tvSteps.setText("0");
        }
        // Logs the clamped count; the text written to tvSteps is the same as in the block above.
        if (bandSyncDataEntity != null && bandSyncDataEntity.getSteps() != null) {
            int stepscount = (Integer.parseInt(bandSyncDataEntity.getSteps()) < 0) ? 0 : Integer.parseInt(bandSyncDataEntity.getSteps());
            tvSteps.setText(stepscount + "");
            MyLogger.println("checkSteps >>>>>>Value>1>>> Steps Frag " + stepscount);
        } else {
            MyLogger.println("checkSteps >>>>>>Value>1else>>> Steps Frag");
            tvSteps.setText("0");
        }
        if (bandSyncDataEntity != null && bandSyncDataEntity.getDistance() != null) {
            // Distance text is parsed as a float, truncated to whole metres, and a negative value
            // becomes 0; for example "1534.7" gives 1534.
            int distance = (int) Float.parseFloat(bandSyncDataEntity.getDistance()) < 0 ? 0 : (int) Float.parseFloat(bandSyncDataEntity.getDistance());
            MyLogger.println("chcek>>>>>distance>>>unit>>>>" + bandConnectionStatus.getDistanceUnit() + "=====" + distance);
            // only these band types follow the configured distance unit
            if (Util.getBandType(getActivity()) == AppConstants.DIGILINK || Util.getBandType(getActivity()) == AppConstants.IWOWN
                    || Util.getBandType(getActivity()) == AppConstants.CRPBLE || Util.getBandType(getActivity()) == AppConstants.RUNWX1) {
                // The unit is compared to "KM" ignoring case; any other value falls to the miles
                // branch.
                if (bandConnectionStatus.getDistanceUnit().equalsIgnoreCase("KM")) {

                    // Below 1000 the whole metres show with METERS. From 1000 up the value is
                    // divided by 1000 and shown to one decimal with KM, so 1534 shows 1.5 and
                    // exactly 1000 shows 1.0.
                    if (distance < 1000) {
                        String getdata = distance + "";
                        SpannableString s = new SpannableString(getdata);
                        s.setSpan(new RelativeSizeSpan(1.0f), 0, String.valueOf(distance).length(), 0);
                        MyLogger.println("checkSteps >>>>>>Value>1else>>> Steps Frag");
                        tvDistance.setText(s);
                        distance_un.setText("METERS");

                    } else {
                        float Block = (float) distance / (float) 1000;
                        String distancecount = String.format(Locale.US, "%.1f", Block);

                        SpannableString s = new SpannableString(distancecount);
                        s.setSpan(new RelativeSizeSpan(1.0f), 0, (distancecount).length(), 0);
                        tvDistance.setText(s);
                        distance_un.setText("KM");
                    }
                } else {
                    if (distance < 1000) {
                        double block_imperial = Utility.meterTomiles(distance);
                        String data = String.format(Locale.US, "%.1f", block_imperial);

                        SpannableString s = new SpannableString(data);
                        s.setSpan(new RelativeSizeSpan(1.0f), 0, data.length(), 0);
                        tvDistance.setText(s);
                        distance_un.setText("Miles");

                    } else {
                        double block_imperial = Utility.kmTomiles((double) distance / 1000);
                        String data = String.format(Locale.US, "%.1f", block_imperial);

                        SpannableString s = new SpannableString(data);
                        s.setSpan(new RelativeSizeSpan(1.0f), 0, data.length(), 0);
                        tvDistance.setText(s);
                        distance_un.setText("Miles");
                    }
                }
            } else {
                // Other band types always use metres and kilometres, with the same 1000 m switch
                // point.
                if (distance < 1000) {
                    String getdata = distance + "";
                    SpannableString s = new SpannableString(getdata);
                    s.setSpan(new RelativeSizeSpan(1.0f), 0, String.valueOf(distance).length(), 0);
                    MyLogger.println("checkSteps >>>>>>Value>1else>>> Steps Frag");
                    tvDistance.setText(s);
                    distance_un.setText("METERS");
                } else {
                    float Block = (float) distance / (float) 1000;
                    String distancecount = String.format(Locale.US, "%.1f", Block);
                    SpannableString s = new SpannableString(distancecount);
                    s.setSpan(new RelativeSizeSpan(1.0f), 0, (distancecount).length(), 0);
                    tvDistance.setText(s);
                    distance_un.setText("KM");
                }
            }
        } else {
            // No record or no distance shows 0 METERS.
            String getdata = 0 + "";
            SpannableString s = new SpannableString(getdata);
            s.setSpan(new RelativeSizeSpan(1.0f), 0, String.valueOf(0).length(), 0);
            tvDistance.setText(s);
            distance_un.setText("METERS");

        }
        if (bandSyncDataEntity != null && bandSyncDataEntity.getCalories() != null) {
            // Calories are parsed as a float and truncated to whole kcal, and a negative value
            // shows 0; for example "85.9" shows 85.
            String getCalories = (int) Float.parseFloat(bandSyncDataEntity.getCalories()) < 0 ? "0" : ((int) Float.parseFloat(bandSyncDataEntity.getCalories()) + "");

            SpannableString s = new SpannableString(getCalories);
            s.setSpan(new RelativeSizeSpan(1.0f), 0, String.valueOf(getCalories).length(), 0);
            tvCalories.setText(s);
        } else {
            tvCalories.setText("0");
        }
    }

    /**
     * Rebuilds the chart and summary for a period view, then records the view in valuecheck for
     * StepsAdapter's date format. The period tabs pass daily_daily, daily, weekly or monthly; the
     * yearly tab passes monthly.
     */
    public void refreshIndividual(View view, String fragmentType) {
        refreshFatData(view, fragmentType);
        valuecheck = fragmentType;
    }

    /**
     * Applies fixed styling and fills the chart through setFatData. Drag, scale and pinch zoom are
     * off so the chart stays at full width, while touch stays on so tapping a point can show
     * MyMarkerView.
     */
    public void initializeChart(LineChart mChart, ModuleAnalyzer.ModuleAnalyze moduleAnalyze) {
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(false);
        mChart.setBorderWidth(0);
        mChart.setDescription("");
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setMinOffset(1f);


        mChart.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mChart.setMaxVisibleValueCount(60);
        mChart.setDrawGridBackground(false);

        XAxis xAxis = mChart.getXAxis();
        // The x axis sits at the bottom with no grid lines, coloured like the left axis.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(getActivity().getResources().getColor(R.color.setting_subheading));
        xAxis.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));

        mChart.animateY(12500);
        Legend lim = mChart.getLegend();
        lim.setEnabled(false);

        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.setMarkerView(new MyMarkerView(getActivity(), R.layout.custom_marker_view));


        XAxis xl = mChart.getXAxis();
        // Every x label is drawn (none skipped), and setAvoidFirstLastClipping moves the first and
        // last labels inward instead of cutting them at the edges.
        xl.setAvoidFirstLastClipping(true);
        xl.setAxisLineColor(getActivity().getResources().getColor(R.color.setting_subheading));


        xl.setDrawGridLines(false);
        xl.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));
        xl.setLabelsToSkip(0);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setInverted(false);
        // The left axis starts at 0, so all three series share one scale from zero.
        leftAxis.setAxisMinValue(0f);
        leftAxis.setAxisLineColor(getActivity().getResources().getColor(R.color.setting_subheading));
        leftAxis.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));

        YAxis mRightAxis = mChart.getAxisRight();
        mRightAxis.setDrawGridLines(false);
        // Only the left axis is shown.
        mRightAxis.setEnabled(false);
        mRightAxis.setTextColor(getActivity().getResources().getColor(R.color.setting_subheading));
        mRightAxis.setEnabled(false);


        // setFatData also replaces the list adapter and rows; invalidate below redraws the chart
        // with the new styling.
        setFatData(mChart, fragmentType);

        Legend legend = mChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setMaxSizePercent(4f);
        mChart.invalidate();
    }

    /**
     * Reloads the three chart series for one period view and feeds setValuesGraph for the summary.
     * Each branch colours its own tab, picks the ModuleAnalyzer queries for the data source, turns
     * keys into x labels and values into entries, and counts positive values in cnt. Views are
     * looked up again from the root passed in, which the tab handlers give as this fragment's own
     * layout.
     */
    public void refreshFatData(View view, String fragmentType) {
        // moduleAnalyze is fixed to BandSteps, so the BandSteps block in each branch always runs.
        ModuleAnalyzer.ModuleAnalyze moduleAnalyze = ModuleAnalyzer.ModuleAnalyze.BandSteps;
        // A new analyzer and empty lists on every call, so results never stack on an earlier load.
        moduleAnalyzer = new ModuleAnalyzer(getActivity());
        xVals = new ArrayList<String>();
        yVals = new ArrayList<Entry>();
        yVals1 = new ArrayList<Entry>();
        yVals2 = new ArrayList<Entry>();
        graphValues = new ArrayList<>();
        graphValues1 = new ArrayList<>();
        graphValues2 = new ArrayList<>();
        TextView graphHeading = (TextView) view.findViewById(R.id.graphHeading);
        VerticalLabelView vView = (VerticalLabelView) view.findViewById(mig.mebase.handler.R.id.label);
        TextView goal = (TextView) view.findViewById(R.id.goal);
        TextView yearly_tab = (TextView) view.findViewById(R.id.yearly_tab);
        TextView monthly_tab = (TextView) view.findViewById(R.id.monthly_tab);
        TextView weekly_tab = (TextView) view.findViewById(R.id.weekly_tab);
        TextView weekly_daily_tab = (TextView) view.findViewById(R.id.weekly_daily_tab);
        LineChart mChart = (LineChart) view.findViewById(R.id.chart);
        LinearLayout add_entry = (LinearLayout) view.findViewById(R.id.add_entry);
        // Number of positive values across all three series; zero means nothing worth drawing.
        int cnt = 0;
        vView.setVisibility(View.GONE);
        MyLogger.println("fragment type value is == " + fragmentType);
        // Day view, reached from the day tab. It uses the same source priority as setFatData: band
        // types with daily slots first (IWOWN has its own queries), then the Auto or wrist queries
        // by the preference flags.
        if (fragmentType.equalsIgnoreCase("daily_daily")) {
            yearly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            monthly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            weekly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            weekly_daily_tab.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            if (moduleAnalyze == ModuleAnalyzer.ModuleAnalyze.BandSteps) {
                MyLogger.println("StepsFrag type value is == " + graphValues.size());
                if (BandConnectionStatusImpl.hasStepsDailySlots()) {
                    if (Util.getBandType(context) == AppConstants.IWOWN) {
                        graphValues.addAll(moduleAnalyzer.getAllWristStepsDailyDaily(dateCalendar.getTimeInMillis()));
                        graphValues1.addAll(moduleAnalyzer.getAllWristDistanceDailyDaily(dateCalendar.getTimeInMillis()));
                        graphValues2.addAll(moduleAnalyzer.getAllWristCaloriesDailyDaily(dateCalendar.getTimeInMillis()));
                    } else {
                        graphValues.addAll(moduleAnalyzer.getAllWristStepsDailyDaily12(dateCalendar.getTimeInMillis()));
                        graphValues1.addAll(moduleAnalyzer.getAllWristDistanceDailyDaily12(dateCalendar.getTimeInMillis()));
                        graphValues2.addAll(moduleAnalyzer.getAllWristCaloriesDailyDaily12(dateCalendar.getTimeInMillis()));
                    }

                } else {
                    if (!fitSharedPrefreces.isDontHaveDevice()) {
                        if (fitSharedPrefreces.getGoogle_login()) {
                            graphValues.addAll(moduleAnalyzer.getAutoStepsDailyDaily1(dateCalendar.getTimeInMillis()));
                            graphValues1.addAll(moduleAnalyzer.getAutoDistanceDailyDaily1(dateCalendar.getTimeInMillis()));
                            graphValues2.addAll(moduleAnalyzer.getAutoCaloriesDailyDaily1(dateCalendar.getTimeInMillis()));
                        } else {
                            graphValues.addAll(moduleAnalyzer.getAllWristStepsDailyDaily1(dateCalendar.getTimeInMillis()));
                            graphValues1.addAll(moduleAnalyzer.getAllWristDistanceDailyDaily1(dateCalendar.getTimeInMillis()));
                            graphValues2.addAll(moduleAnalyzer.getAllWristCaloriesDailyDaily1(dateCalendar.getTimeInMillis()));
                        }
                    } else {
                        graphValues.addAll(moduleAnalyzer.getAutoStepsDailyDaily1(dateCalendar.getTimeInMillis()));
                        graphValues1.addAll(moduleAnalyzer.getAutoDistanceDailyDaily1(dateCalendar.getTimeInMillis()));
                        graphValues2.addAll(moduleAnalyzer.getAutoCaloriesDailyDaily1(dateCalendar.getTimeInMillis()));
                    }
                }

                // With daily_daily, setValuesGraph does not sum; it hands the summary to the
                // per-day method for the source.
                setValuesGraph(fragmentType, graphValues, graphValues1, graphValues2);
                graphHeading.setText(getActivity().getResources().getString(R.string.steps));
                // The goal label here is a fixed 10,000 followed by the localized steps word, not
                // the saved goal that setGoalText shows.
                goal.setText("10,000 " + getActivity().getResources().getString(R.string.steps));
                goal.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
            }
            // x labels come from all three lists in turn, so a 24-key day gives 72 labels before
            // removeDuplicates cuts them back to 24 distinct keys. Each entry's x index is its
            // position in its own list.
            for (int i = 0; i < graphValues.size(); i++) {
                xVals.add(graphValues.get(i).getKey());
                float val = graphValues.get(i).getValue();
                if (val > 0) {
                    cnt++;
                }
                yVals.add(new Entry(val, i));
            }
            for (int i = 0; i < graphValues1.size(); i++) {
                xVals.add(graphValues1.get(i).getKey());
                float val = graphValues1.get(i).getValue();
                if (val > 0) {
                    cnt++;
                }
                yVals1.add(new Entry(val, i));
            }
            for (int i = 0; i < graphValues2.size(); i++) {
                xVals.add(graphValues2.get(i).getKey());
                float val = graphValues2.get(i).getValue();
                if (val > 0) {
                    cnt++;
                }
                yVals2.add(new Entry(val, i));

            }
        } else if (fragmentType.equalsIgnoreCase("daily")) {
            // Week view, reached from the weekly tab with "daily". The Daily queries give the
            // chart series, and setValuesGraph sums them into the summary.
            yearly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            monthly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            weekly_tab.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            weekly_daily_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            if (moduleAnalyze == ModuleAnalyzer.ModuleAnalyze.BandSteps) {
                if (!fitSharedPrefreces.isDontHaveDevice()) {
                    if (fitSharedPrefreces.getGoogle_login()) {
                        graphValues.addAll(moduleAnalyzer.getAutoSteptepsDaily(dateCalendar.getTimeInMillis()));
                        graphValues1.addAll(moduleAnalyzer.getAutoDistanceDaily(dateCalendar.getTimeInMillis()));
                        graphValues2.addAll(moduleAnalyzer.getAutoCaloriesDaily(dateCalendar.getTimeInMillis()));
                    } else {
                        graphValues.addAll(moduleAnalyzer.getAllWristStepsDaily(dateCalendar.getTimeInMillis()));
                        graphValues1.addAll(moduleAnalyzer.getAllWristDistanceDaily(dateCalendar.getTimeInMillis()));
                        graphValues2.addAll(moduleAnalyzer.getAllWristCaloriesDaily(dateCalendar.getTimeInMillis()));
                    }
                } else {
                    graphValues.addAll(moduleAnalyzer.getAutoSteptepsDaily(dateCalendar.getTimeInMillis()));
                    graphValues1.addAll(moduleAnalyzer.getAutoDistanceDaily(dateCalendar.getTimeInMillis()));
                    graphValues2.addAll(moduleAnalyzer.getAutoCaloriesDaily(dateCalendar.getTimeInMillis()));
                }

                setValuesGraph(fragmentType, graphValues, graphValues1, graphValues2);
                graphHeading.setText(getActivity().getResources().getString(R.string.steps));
                goal.setText("10,000 " + getActivity().getResources().getString(R.string.steps));
                goal.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
            }
            for (int i = 0; i < graphValues.size(); i++) {
                xVals.add(graphValues.get(i).getKey());
                float val = graphValues.get(i).getValue();
                if (val > 0) {
                    cnt++;
                }
                yVals.add(new Entry(val, i));
            }
            for (int i = 0; i < graphValues1.size(); i++) {
                xVals.add(graphValues1.get(i).getKey());
                float val = graphValues1.get(i).getValue();
                if (val > 0) {
                    cnt++;
                }
                yVals1.add(new Entry(val, i));
            }
            for (int i = 0; i < graphValues2.size(); i++) {
                xVals.add(graphValues2.get(i).getKey());
                float val = graphValues2.get(i).getValue();
                if (val > 0) {
                    cnt++;
                }
                yVals2.add(new Entry(val, i));

            }
        } else if (fragmentType.equalsIgnoreCase("weekly")) {
            // Month view, reached from the monthly tab with "weekly". The chart comes from the
            // Yearly queries, and setValuesGraph sums them.
            yearly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            monthly_tab.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            weekly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            weekly_daily_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            if (moduleAnalyze == ModuleAnalyzer.ModuleAnalyze.BandSteps) {
                if (!fitSharedPrefreces.isDontHaveDevice()) {
                    if (fitSharedPrefreces.getGoogle_login()) {
                        graphValues.addAll(moduleAnalyzer.getAutoStepsYearly(dateCalendar.getTimeInMillis()));
                        graphValues1.addAll(moduleAnalyzer.getAutoDistanceYearly(dateCalendar.getTimeInMillis()));
                        graphValues2.addAll(moduleAnalyzer.getAutoCaloriesYearly(dateCalendar.getTimeInMillis()));
                    } else {
                        graphValues.addAll(moduleAnalyzer.getAllWristStepsYearly(dateCalendar.getTimeInMillis()));
                        graphValues1.addAll(moduleAnalyzer.getAllWristDistanceYearly(dateCalendar.getTimeInMillis()));
                        graphValues2.addAll(moduleAnalyzer.getAllWristCaloriesYearly(dateCalendar.getTimeInMillis()));
                    }
                } else {
                    graphValues.addAll(moduleAnalyzer.getAutoStepsYearly(dateCalendar.getTimeInMillis()));
                    graphValues1.addAll(moduleAnalyzer.getAutoDistanceYearly(dateCalendar.getTimeInMillis()));
                    graphValues2.addAll(moduleAnalyzer.getAutoCaloriesYearly(dateCalendar.getTimeInMillis()));
                }
                setValuesGraph(fragmentType, graphValues, graphValues1, graphValues2);
                graphHeading.setText(getActivity().getResources().getString(R.string.steps));
                goal.setText("10,000 steps");
                goal.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
            }
            for (int i = 0; i < graphValues.size(); i++) {
                xVals.add(graphValues.get(i).getKey());
                float val = graphValues.get(i).getValue();
                if (val > 0) {
                    cnt++;
                }
                yVals.add(new Entry(val, i));

            }
            for (int i = 0; i < graphValues1.size(); i++) {
                xVals.add(graphValues1.get(i).getKey());
                float val = graphValues1.get(i).getValue();
                if (val > 0) {
                    cnt++;
                }
                yVals1.add(new Entry(val, i));
            }
            for (int i = 0; i < graphValues2.size(); i++) {
                xVals.add(graphValues2.get(i).getKey());
                float val = graphValues2.get(i).getValue();
                if (val > 0) {
                    cnt++;
                }
                yVals2.add(new Entry(val, i));

            }
            // Visibility is set here inside the branch and again by the shared rule after the
            // branches, which gives the same outcome.
            if (cnt == 0) {
                mChart.setVisibility(View.INVISIBLE);
                add_entry.setVisibility(View.VISIBLE);
            } else {
                mChart.setVisibility(View.VISIBLE);
                add_entry.setVisibility(View.INVISIBLE);
            }
        } else {
            // Year view. The yearly tab passes monthly, and any other value also lands here. The
            // chart comes from the Yearly_Wise queries.
            yearly_tab.setTextColor(getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
            monthly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            weekly_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            weekly_daily_tab.setTextColor(getResources().getColor(R.color.grey_dark_new));
            if (moduleAnalyze == ModuleAnalyzer.ModuleAnalyze.BandSteps) {
                if (!fitSharedPrefreces.isDontHaveDevice()) {
                    if (fitSharedPrefreces.getGoogle_login()) {
                        graphValues.addAll(moduleAnalyzer.getAutoStepsYearly_Wise(dateCalendar.getTimeInMillis()));
                        graphValues1.addAll(moduleAnalyzer.getAutoDistanceYearly_Wise(dateCalendar.getTimeInMillis()));
                        graphValues2.addAll(moduleAnalyzer.getAutoCaloriesYearly_Wise(dateCalendar.getTimeInMillis()));
                    } else {
                        graphValues.addAll(moduleAnalyzer.getAllWristStepsYearly_Wise(dateCalendar.getTimeInMillis()));
                        graphValues1.addAll(moduleAnalyzer.getAllWristDistanceYearly_Wise(dateCalendar.getTimeInMillis()));
                        graphValues2.addAll(moduleAnalyzer.getAllWristCaloriesYearly_Wise(dateCalendar.getTimeInMillis()));
                    }
                } else {
                    graphValues.addAll(moduleAnalyzer.getAutoStepsYearly_Wise(dateCalendar.getTimeInMillis()));
                    graphValues1.addAll(moduleAnalyzer.getAutoDistanceYearly_Wise(dateCalendar.getTimeInMillis()));
                    graphValues2.addAll(moduleAnalyzer.getAutoCaloriesYearly_Wise(dateCalendar.getTimeInMillis()));
                }

                setValuesGraph(fragmentType, graphValues, graphValues1, graphValues2);
                graphHeading.setText(getActivity().getResources().getString(R.string.steps));
                goal.setText("10,000 " + getActivity().getResources().getString(R.string.steps));
                goal.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
            }

            // Logs every point before conversion, which helps when the year view looks empty.
            System.out.println("<<<< graphValues setting graph get All records : " + graphValues.toString());
            for (int i = 0; i < graphValues.size(); i++) {
                xVals.add(graphValues.get(i).getKey());
                float val = graphValues.get(i).getValue();
                System.out.println("<<<< graphValues setting graph get All records values : " + val);
                if (val > 0) {
                    cnt++;
                }
                yVals.add(new Entry(val, i));

            }
            for (int i = 0; i < graphValues1.size(); i++) {
                xVals.add(graphValues1.get(i).getKey());
                float val = graphValues1.get(i).getValue();
                if (val > 0) {
                    cnt++;
                }
                yVals1.add(new Entry(val, i));
            }
            for (int i = 0; i < graphValues2.size(); i++) {
                xVals.add(graphValues2.get(i).getKey());
                float val = graphValues2.get(i).getValue();
                if (val > 0) {
                    cnt++;
                }
                yVals2.add(new Entry(val, i));

            }
            if (cnt == 0) {
                chart.setVisibility(View.INVISIBLE);
                this.add_entry.setVisibility(View.VISIBLE);
            } else {
                chart.setVisibility(View.VISIBLE);
                this.add_entry.setVisibility(View.INVISIBLE);
            }
        }
        // Final rule for all branches: with no positive value anywhere the chart is hidden and
        // add_entry shown; otherwise the chart is shown and add_entry hidden. The goal label stays
        // visible either way.
        if (cnt == 0) {
            mChart.setVisibility(View.INVISIBLE);
            add_entry.setVisibility(View.VISIBLE);
            goal.setVisibility(View.VISIBLE);
        } else {
            mChart.setVisibility(View.VISIBLE);
            goal.setVisibility(View.VISIBLE);
            add_entry.setVisibility(View.INVISIBLE);
        }
        MyLogger.println("<<<< graphValues setting graph 1111 : " + xVals.size() + " <<<y.size>>> " + yVals.size() + " <<<totalEntries>>> " + cnt);
        // The blue, orange and red lines carry steps, distance and calories in that order. The x
        // labels are the distinct keys in first-seen order.
        if (cnt > 0) {
            mChart.setVisibility(View.VISIBLE);
            ArrayList<ILineDataSet> lines = new ArrayList<ILineDataSet>();
            lines.add(addlineToChart(getResources().getColor(R.color.graph_circle_color_blue), yVals));
            lines.add(addlineToChart(getResources().getColor(R.color.graph_circle_color_orange), yVals1));
            lines.add(addlineToChart(getResources().getColor(R.color.graph_circle_color_red), yVals2));
            ArrayList<String> date = removeDuplicates(xVals);
            LineData data = new LineData(date, lines);
            chart.setData(data);
            chart.animateY(5000);
        } else {
            mChart.setVisibility(View.GONE);
        }

    }

    /**
     * Day-view loader run on every dataRefresh. It fills the three chart series and also replaces
     * the list adapter, layout manager and bandSyncDataEntities for dateCalendar, resetting the
     * filter to All. Its source choice matches the day tab handler and the daily_daily branch of
     * refreshFatData. The fragmentType argument is only logged.
     */
    public void setFatData(LineChart mChart, String fragmentType) {
        moduleAnalyzer = new ModuleAnalyzer(getActivity());
        xVals = new ArrayList<String>();
        yVals = new ArrayList<Entry>();
        yVals1 = new ArrayList<Entry>();
        yVals2 = new ArrayList<Entry>();
        graphValues = new ArrayList<>();
        graphValues1 = new ArrayList<>();
        graphValues2 = new ArrayList<>();
        MyLogger.println("fragment type value is ==  fragment type " + fragmentType);
        int cnt = 0;
        // Bands with daily slots come first; IWOWN has its own queries, and every other such band
        // uses the 12 variants.
        if (BandConnectionStatusImpl.hasStepsDailySlots()) {
            if (Util.getBandType(context) == AppConstants.IWOWN) {
                graphValues.addAll(moduleAnalyzer.getAllWristStepsDailyDaily(dateCalendar.getTimeInMillis()));
                graphValues1.addAll(moduleAnalyzer.getAllWristDistanceDailyDaily(dateCalendar.getTimeInMillis()));
                graphValues2.addAll(moduleAnalyzer.getAllWristCaloriesDailyDaily(dateCalendar.getTimeInMillis()));
            } else {
                graphValues.addAll(moduleAnalyzer.getAllWristStepsDailyDaily12(dateCalendar.getTimeInMillis()));
                graphValues1.addAll(moduleAnalyzer.getAllWristDistanceDailyDaily12(dateCalendar.getTimeInMillis()));
                graphValues2.addAll(moduleAnalyzer.getAllWristCaloriesDailyDaily12(dateCalendar.getTimeInMillis()));
            }
        } else {
            if (!fitSharedPrefreces.isDontHaveDevice()) {
                if (fitSharedPrefreces.getGoogle_login()) {
                    graphValues.addAll(moduleAnalyzer.getAutoStepsDailyDaily1(dateCalendar.getTimeInMillis()));
                    graphValues1.addAll(moduleAnalyzer.getAutoDistanceDailyDaily1(dateCalendar.getTimeInMillis()));
                    graphValues2.addAll(moduleAnalyzer.getAutoCaloriesDailyDaily1(dateCalendar.getTimeInMillis()));
                } else {
                    graphValues.addAll(moduleAnalyzer.getAllWristStepsDailyDaily1(dateCalendar.getTimeInMillis()));
                    graphValues1.addAll(moduleAnalyzer.getAllWristDistanceDailyDaily1(dateCalendar.getTimeInMillis()));
                    graphValues2.addAll(moduleAnalyzer.getAllWristCaloriesDailyDaily1(dateCalendar.getTimeInMillis()));
                }
            } else {
                graphValues.addAll(moduleAnalyzer.getAutoStepsDailyDaily1(dateCalendar.getTimeInMillis()));
                graphValues1.addAll(moduleAnalyzer.getAutoDistanceDailyDaily1(dateCalendar.getTimeInMillis()));
                graphValues2.addAll(moduleAnalyzer.getAutoCaloriesDailyDaily1(dateCalendar.getTimeInMillis()));
            }
        }
        // A new adapter and LinearLayoutManager are set on each load. reverseLayout puts position
        // 0 at the bottom, so later rows of bandSyncDataEntities appear above earlier ones.
        stepsAdapter = new StepsAdapter(context);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(stepsAdapter);
        // Resets the filter highlight to All, matching which = 0 set below.
        setThisTabSelect(true, false, false, false);
        // The list rows use the same source priority as the chart above, but with the 11 and Sport
        // queries, which return BandSyncDataEntity rows rather than chart points.
        if (BandConnectionStatusImpl.hasStepsDailySlots()) {
            if (Util.getBandType(context) == AppConstants.IWOWN) {
                bandSyncDataEntities = moduleAnalyzer.getAllWristStepsDailyDaily11iwown(dateCalendar.getTimeInMillis());
            } else {
                bandSyncDataEntities = moduleAnalyzer.getAllWristStepsDailyDaily11(dateCalendar.getTimeInMillis());
            }
        } else {
            if (!fitSharedPrefreces.isDontHaveDevice()) {
                if (fitSharedPrefreces.getGoogle_login()) {
                    bandSyncDataEntities = moduleAnalyzer.getAutoStepsDailyDaily(dateCalendar.getTimeInMillis());
                } else {
                    bandSyncDataEntities = moduleAnalyzer.getAllWristStepsDailyDailySport(dateCalendar.getTimeInMillis());
                }
            } else {
                bandSyncDataEntities = moduleAnalyzer.getAutoStepsDailyDaily(dateCalendar.getTimeInMillis());
            }
        }
        // which goes back to 0 before the rebind, so fresh rows always open in the All format.
        which = 0;
        stepsAdapter.notifyDataSetChanged();
        graphHeading.setText(getActivity().getResources().getString(R.string.steps));
        vView.setText(getActivity().getResources().getString(R.string.steps));

        // Builds labels and entries as in refreshFatData, counting positive values in cnt.
        for (int i = 0; i < graphValues.size(); i++) {
            xVals.add(graphValues.get(i).getKey());
            float val = graphValues.get(i).getValue();
            if (val > 0) {
                cnt++;
            }
            yVals.add(new Entry(val, i));

        }
        for (int i = 0; i < graphValues1.size(); i++) {
            xVals.add(graphValues1.get(i).getKey());
            float val = graphValues1.get(i).getValue();
            if (val > 0) {
                cnt++;
            }
            yVals1.add(new Entry(val, i));
        }
        for (int i = 0; i < graphValues2.size(); i++) {
            xVals.add(graphValues2.get(i).getKey());
            float val = graphValues2.get(i).getValue();
            if (val > 0) {
                cnt++;
            }
            yVals2.add(new Entry(val, i));

        }
        // No positive value hides the chart and shows add_entry; the goal label stays visible
        // either way.
        if (cnt == 0) {
            mChart.setVisibility(View.INVISIBLE);
            add_entry.setVisibility(View.VISIBLE);
            goal.setVisibility(View.VISIBLE);
        } else {
            mChart.setVisibility(View.VISIBLE);
            goal.setVisibility(View.VISIBLE);
            add_entry.setVisibility(View.INVISIBLE);
        }
        MyLogger.println("<<<<< graphValues setting graph : " + graphValues.size() + " <<<details>>> " + graphValues.toString());

        MyLogger.println("<<<< graphValues setting graph 1111 : " + xVals.size() + " <<<y.size>>> " + yVals.size() + " <<<totalEntries>>> " + cnt);
        // Same three-line build as refreshFatData, applied to the chart passed in.
        if (cnt > 0) {
            mChart.setVisibility(View.VISIBLE);
            ArrayList<ILineDataSet> lines = new ArrayList<ILineDataSet>();
            lines.add(addlineToChart(getResources().getColor(R.color.graph_circle_color_blue), yVals));
            lines.add(addlineToChart(getResources().getColor(R.color.graph_circle_color_orange), yVals1));
            lines.add(addlineToChart(getResources().getColor(R.color.graph_circle_color_red), yVals2));
            ArrayList<String> date = removeDuplicates(xVals);
            LineData data = new LineData(date, lines);
            mChart.setData(data);
            mChart.animateY(5000);
        } else {
            mChart.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the first occurrence of each element in its original order, comparing with equals
     * through contains; for example [a, b, a, c] gives [a, b, c]. Each contains scans the new
     * list, so the work grows with the square of the size. The input list is not modified.
     */
    public static <T> ArrayList<T> removeDuplicates(ArrayList<T> list) {

        // Create a new ArrayList
        ArrayList<T> newList = new ArrayList<T>();

        // Traverse through the first list
        for (T element : list) {

            // If this element is not present in newList
            // then add it
            if (!newList.contains(element)) {

                newList.add(element);
            }
        }

        // return the new list
        return newList;
    }

    //for screenshots
    private void shareView(Bitmap bmp) {

        // Writes the bitmap through FileReadWrite under the name step.png and sends the returned
        // file with ACTION_SEND through a chooser.
        FileReadWrite fileReadWrite = new FileReadWrite(getActivity());
        String path = fileReadWrite.writeImageFile(getActivity(), Utils.getEncodedImage(bmp), "step", "step.png");
        File file = new File(path);
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(FacebookSdk.getApplicationContext(),
                        "mevodashibas.provider",
                        file));
            } catch (Exception e) {
            }
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }

        intent.putExtra("Module", "step");
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        startActivity(Intent.createChooser(intent, "Share your workout"));

    }

    /**
     * Returns true when write storage permission is held, or when the device is below API 23,
     * where it is granted at install. Otherwise it requests the permission with code 1 and returns
     * false, so callers must not act on this tap; nothing shown retries the share after the user
     * answers.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                MyLogger.println("Permission is granted");
                return true;
            } else {

                MyLogger.println("Permission is revoked");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            MyLogger.println("Permission is granted");
            return true;
        }
    }

    /**
     * Only logs each permission that was granted. A denied one is ignored, and no pending share or
     * run screen resumes, so the user must tap again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                MyLogger.println("Permission: " + permissions[i] + "was " + grantResults[i]);
            }
        }
    }

    /**
     * Refreshpage callback. It returns the page to the day tab, sets valuecheck to daily_daily
     * before reloading so rows get ":00", then reloads through dataRefresh for the current
     * dateCalendar. It reads the context field and the bound views, so it must only be called
     * after onAttach and onCreateView.
     */
    @Override
    public void refreshpage() {
        yearly_tab.setTextColor(context.getResources().getColor(R.color.grey_dark_new));
        monthly_tab.setTextColor(context.getResources().getColor(R.color.grey_dark_new));
        weekly_tab.setTextColor(context.getResources().getColor(R.color.grey_dark_new));
        weekly_daily_tab.setTextColor(context.getResources().getColor(com.app.publish.defaultsetting.R.color.exercise_header));
        weekly_daily_txt.setVisibility(View.VISIBLE);
        weekly_tab_txt.setVisibility(View.GONE);
        monthly_tab_txt.setVisibility(View.GONE);
        yearly_tab_txt.setVisibility(View.GONE);
        valuecheck = "daily_daily";
        dataRefresh(date1);
    }

    /**
     * Builds one filled line with circles in the given colour and no value text over the points.
     * Circle holes and fill are black in the dark theme and white otherwise.
     */
    public LineDataSet addlineToChart(int color, ArrayList<Entry> lineSet) {
        LineDataSet setComp1 = new LineDataSet(lineSet, "");

        if (Util.isDaskTheme(getActivity())) {
            setComp1.setCircleColorHole(getResources().getColor(android.R.color.black));
            setComp1.setFillColor(getResources().getColor(android.R.color.black));
        } else {
            setComp1.setCircleColorHole(getResources().getColor(android.R.color.white));
            setComp1.setFillColor(getResources().getColor(android.R.color.white));
        }

        setComp1.setCircleColor(color);
        setComp1.setDrawValues(false);
        setComp1.setColor(color);
        setComp1.setCircleRadius(4f);
        setComp1.setLineWidth(2.0f);
        setComp1.setDrawFilled(true);

        return setComp1;
    }

    /**
     * Writes the summary numbers for a period view. For daily, weekly and monthly it sums every
     * point of the three series; any other type, here daily_daily, goes to the same per-day method
     * that dataRefresh uses. The distance and calorie lists are read at the step list's positions,
     * so they must be at least as long or get throws IndexOutOfBoundsException.
     */
    private void setValuesGraph(String fragmentType, ArrayList<ModuleAnalyzer.AnalyzeEntity> graphValues, ArrayList<ModuleAnalyzer.AnalyzeEntity> graphValue1, ArrayList<ModuleAnalyzer.AnalyzeEntity> graphValue2) {
        MyLogger.println("check>>>>>>allsssssssss>>>------>>" + fragmentType + "===" + graphValues.size());
        if (fragmentType.equalsIgnoreCase("daily") || fragmentType.equalsIgnoreCase("weekly") ||
                fragmentType.equalsIgnoreCase("monthly")) {
            float tot_days_values = 0.0f;
            float dis = 0.0f;
            float cal = 0.0f;
            for (int mm = 0; mm < graphValues.size(); mm++) {
                MyLogger.println("check>>>>>>allsssssssss>>>------>>" + fragmentType + "===" + mm + "==" + graphValues.get(mm).getValue());
                tot_days_values = tot_days_values + graphValues.get(mm).getValue();
                dis = dis + graphValue1.get(mm).getValue();
                cal = cal + graphValue2.get(mm).getValue();
            }
            // The steps total is truncated to an int; for example points 3000.0 and 4500.0 show
            // 7500.
            tvSteps.setText((int) tot_days_values + "");
            if (Util.getBandType(getActivity()) == AppConstants.DIGILINK || Util.getBandType(getActivity()) == AppConstants.IWOWN
                    || Util.getBandType(getActivity()) == AppConstants.CRPBLE || Util.getBandType(getActivity()) == AppConstants.RUNWX1) {
                if (bandConnectionStatus.getDistanceUnit().equalsIgnoreCase("KM")) {

                    // The distance sum is truncated to whole metres, and kilometres need more than
                    // 1000 m. So 2100 shows 2.1 KM, while exactly 1000 stays 1000 METERS.
                    int distance = (int) dis;
                    if (distance > 1000) {
                        float data = (float) distance / (float) 1000;
                        String distancecount = String.format(Locale.US, "%.1f", data);
                        tvDistance.setText(distancecount + "");
                        distance_un.setText("KM");
                    } else {
                        String getdata = distance + "";

                        SpannableString s = new SpannableString(getdata);
                        s.setSpan(new RelativeSizeSpan(1.0f), 0, String.valueOf(distance).length(), 0);
                        tvDistance.setText(s + "");
                        distance_un.setText("METERS");

                    }
                } else {

                    // Miles to one decimal. Above 1000 m they come from the untruncated sum
                    // through kmTomiles; otherwise from the whole metres through meterTomiles.
                    int distance = (int) dis;
                    if (distance > 1000) {
                        double miles = Utility.kmTomiles((double) dis / 1000);
                        String data = String.format(Locale.US, "%.1f", miles);
                        tvDistance.setText(data + "");
                        distance_un.setText("Miles");

                    } else {
                        double miles = Utility.meterTomiles(distance);
                        String data = String.format(Locale.US, "%.1f", miles);
                        tvDistance.setText(data + "");
                        distance_un.setText("Miles");
                    }
                }
            } else {

                // Other band types stay metric with the same more-than-1000 switch point.
                int distance = (int) dis;
                if (distance > 1000) {
                    float data = (float) distance / (float) 1000;
                    String distancecount = String.format(Locale.US, "%.1f", data);
                    tvDistance.setText(distancecount + "");
                    distance_un.setText("KM");
                } else {
                    String getdata = distance + "";

                    SpannableString s = new SpannableString(getdata);
                    s.setSpan(new RelativeSizeSpan(1.0f), 0, String.valueOf(distance).length(), 0);
                    tvDistance.setText(s + "");
                    distance_un.setText("METERS");

                }
            }
            // The calories total is shown to one decimal; Locale.US keeps a dot as the separator
            // in every locale.
            String calories = String.format(Locale.US, "%.1f", cal);
            tvCalories.setText("" + calories);
        } else {
            if (!fitSharedPrefreces.isDontHaveDevice()) {
                if (fitSharedPrefreces.getGoogle_login()) {
                    updateStepsGoogleFit(dateCalendar);
                } else {
                    invokeBandSdkData(dateCalendar);
                }
            } else {
                updateSteps(dateCalendar);
            }
        }
    }

    /**
     * Shows the saved band goal from SettingSharedData followed by the localized steps word, in
     * the primary colour.
     */
    public void setGoalText() {
        goal.setText(newSharedData.getBandsGoal() + " " + getActivity().getResources().getString(R.string.steps));
        goal.setTextColor(getResources().getColor(com.payu.payuui.R.color.colorPrimary));
    }

    /**
     * Only the calendar icon is handled here. The picker opens on the current date, not on
     * dateCalendar, and reports back through onDateSet; a failing show() is ignored.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.iv_calender) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dpd = new DatePickerDialog(getActivity(), R.style.DialogTheme,
                    this, year, month, day);
            try {
                dpd.show();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same picker as onClick, built on the context field with its start date kept in now; a
     * failing show() is logged.
     */
    public void setDateHere() {


        now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(context, R.style.DialogTheme,
                this, year, month, day);
        try {
            dpd.show();
        } catch (Exception e) {
            MyLogger.println("<<<<<<<<<<<<<<MainWristFragment>>>>" + e.toString());
        }
    }

    /**
     * Moves dateCalendar to the picked day and keeps its time of day. DatePicker months start at 0
     * like Calendar.MONTH, so month is set without offset. If the day picked is today, the new
     * label matches the today string and dataRefresh resets the calendar to now.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        dateCalendar.set(Calendar.YEAR, year);
        dateCalendar.set(Calendar.MONTH, month);
        dateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The label is written before dataRefresh because dataRefresh reads it.
        ArrayList<String> arrayDate = getDates1(dateCalendar.getTimeInMillis());
        tvDate.setText(arrayDate.get(0));
        dataRefresh(date1);
    }

    /**
     * Returns a one-element list with the label for the given time and sets the right arrow's
     * visibility. When the fragment is not added, the list is empty and callers' get(0) would
     * throw, so it must only be called while the fragment is added.
     */
    private ArrayList<String> getDates1(long currentTimeStamp) {
        ArrayList<String> arrayList = new ArrayList<String>();
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(currentTimeStamp);
        c1.add(Calendar.DATE, 0);
        // Today and the given day are compared after Utils.getTodayInitialDate; offsets of 86400
        // on that value decide the tomorrow and yesterday labels.
        long todayTimeStamp = Utils.getTodayInitialDate(Calendar.getInstance().getTimeInMillis());
        for (int dateIndex = 0; dateIndex < 1; dateIndex++) {
            if (isAdded()) {
                int dayOfMonth = c1.get(Calendar.DATE);
                int year = c1.get(Calendar.YEAR);
                int month = c1.get(Calendar.MONTH);
                String inString = "";
                // On today the right arrow is hidden; on every other day, including tomorrow, it
                // is shown.
                if (todayTimeStamp == Utils.getTodayInitialDate(c1.getTimeInMillis())) {
                    inString = getResources().getString(R.string.band_today);
                    ivRight.setVisibility(View.GONE);
                } else if (todayTimeStamp + 1 * 86400 == Utils.getTodayInitialDate(c1.getTimeInMillis())) {
                    inString = getResources().getString(R.string.band_tomorrow);
                    ivRight.setVisibility(View.VISIBLE);
                } else if (todayTimeStamp - 1 * 86400 == Utils.getTodayInitialDate(c1.getTimeInMillis())) {
                    inString = getResources().getString(R.string.band_yesterday);
                    ivRight.setVisibility(View.VISIBLE);
                } else {
                    // Other days print as day/month/year with a 1-based month, for example day 7
                    // with Calendar.MONTH 0 in year Y as 7/1/Y, which is the form dataRefresh
                    // parses back.
                    inString = Integer.toString(dayOfMonth) + "/" + Integer.toString(month + 1) + "/" + Integer.toString(year);
                    ivRight.setVisibility(View.VISIBLE);

                }
                arrayList.add(inString);
                c1.add(Calendar.DATE, 1);
            }
        }
        return arrayList;
    }


    /**
     * Same label rules as getDates1, returned as a single string and without touching the arrow.
     * It returns an empty string when the fragment is not added.
     */
    private String getDates(long currentTimeStamp) {
        String days = "";
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(currentTimeStamp);
        c1.add(Calendar.DATE, 0);
        long todayTimeStamp = Utils.getTodayInitialDate(Calendar.getInstance().getTimeInMillis());
        if (isAdded()) {
            int date = c1.get(Calendar.DATE);
            int year = c1.get(Calendar.YEAR);
            int month = c1.get(Calendar.MONTH);
            String inString = "";
            if (todayTimeStamp == Utils.getTodayInitialDate(c1.getTimeInMillis())) {
                inString = getResources().getString(R.string.band_today);
            } else if (todayTimeStamp + 1 * 86400 == Utils.getTodayInitialDate(c1.getTimeInMillis())) {
                inString = getResources().getString(R.string.band_tomorrow);
            } else if (todayTimeStamp - 1 * 86400 == Utils.getTodayInitialDate(c1.getTimeInMillis())) {
                inString = getResources().getString(R.string.band_yesterday);
            } else {
                inString = Integer.toString(date) + "/" + Integer.toString(month + 1) + "/" + Integer.toString(year);
            }
            days = inString;
            c1.add(Calendar.DATE, 1);
        }
        return days;
    }

    /**
     * Row adapter over the fragment's bandSyncDataEntities, formatted by the fragment's which and
     * valuecheck fields. It keeps no data of its own, so callers replace that list and call
     * notifyDataSetChanged.
     */
    public class StepsAdapter extends RecyclerView.Adapter<StepsAdapter.ViewHolder> {

        /**
         * Kept from the constructor; binding reads the band type through getActivity instead.
         */
        private Context context;

        public StepsAdapter(Context context) {
            this.context = context;
        }

        /**
         * Every row uses the row_steps_data layout; there is a single view type.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_steps_data, viewGroup, false);
            return new ViewHolder(view);
        }

        /**
         * Each field's text is parsed with Float.valueOf, so a null or non-numeric steps, distance
         * or calories value throws here.
         */
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {

            switch (which) {
                // All filter, used for 0 and any value outside 1 to 3. Steps are rounded to a
                // whole number and calories shown to one decimal, joined as "N Steps | D unit | C
                // Kcal".
                default:
                    float calories_value = Float.valueOf(bandSyncDataEntities.get(i).getCalories());
                    String calories_count = String.format(Locale.US, "%.1f", calories_value);

                    float distance = Float.valueOf(bandSyncDataEntities.get(i).getDistance());
                    float Steps_all = Float.valueOf(bandSyncDataEntities.get(i).getSteps());
                    String steps_all = String.format(Locale.US, "%.0f", Steps_all);

                    // Distance is truncated to whole metres before the unit choice below.
                    int distance1 = (int) distance;
                    MyLogger.println("print_distance>>>>>" + distance1);
                    if (Util.getBandType(getActivity()) == AppConstants.DIGILINK || Util.getBandType(getActivity()) == AppConstants.IWOWN
                            || Util.getBandType(getActivity()) == AppConstants.CRPBLE || Util.getBandType(getActivity()) == AppConstants.RUNWX1) {
                        if (bandConnectionStatus.getDistanceUnit().equalsIgnoreCase("KM")) {
                            // Above 1000 m the distance prints in kilometres (1534 gives 1.5KM).
                            // At or below 1000 it prints as metres with a trailing .0, so 850
                            // gives 850.0M and 1000 gives 1000.0M.
                            if (distance1 > 1000) {
                                float data = (float) distance1 / (float) 1000;
                                String distancecount = String.format(Locale.US, "%.1f", data);
                                viewHolder.tvData.setText(steps_all + " Steps | " + distancecount + "KM | " + calories_count + " Kcal");
                            } else {
                                String getdata = distance1 + "";
                                String data = String.format(Locale.US, "%.1f", Float.parseFloat(getdata));
                                viewHolder.tvData.setText(steps_all + " Steps | " + data + "M | " + calories_count + " Kcal");
                            }
                        } else {

                            // Non-KM units print Mile to one decimal, through kmTomiles above 1000
                            // m and meterTomiles otherwise.
                            if (distance1 > 1000) {
                                double miles = Utility.kmTomiles((float) distance1 / 1000);
                                String data = String.format(Locale.US, "%.1f", miles);
                                viewHolder.tvData.setText(steps_all + " Steps | " + data + "Mile | " + calories_count + " Kcal");
                            } else {
                                double miles = Utility.meterTomiles(distance1);
                                String data = String.format(Locale.US, "%.1f", miles);
                                viewHolder.tvData.setText(steps_all + " Steps | " + data + "Mile | " + calories_count + " Kcal");
                            }
                        }
                    } else {
                        // Other band types always use the metric format, with the same
                        // more-than-1000 switch point.
                        if (distance1 > 1000) {
                            float data = (float) distance1 / (float) 1000;
                            String distancecount = String.format(Locale.US, "%.1f", data);
                            viewHolder.tvData.setText(steps_all + " Steps | " + distancecount + "KM | " + calories_count + " Kcal");
                        } else {
                            String getdata = distance1 + "";
                            String data = String.format(Locale.US, "%.1f", Float.parseFloat(getdata));
                            viewHolder.tvData.setText(steps_all + " Steps | " + data + "M | " + calories_count + " Kcal");
                        }
                    }
                    break;
                // Steps filter: the count rounded to a whole number.
                case 1:
                    float stepss_value = Float.valueOf(bandSyncDataEntities.get(i).getSteps());
                    String steps_count = String.format(Locale.US, "%.0f", stepss_value);
                    viewHolder.tvData.setText(steps_count + " Steps");
                    break;
                // Calories filter: kcal to one decimal.
                case 2:
                    float calories_value1 = Float.valueOf(bandSyncDataEntities.get(i).getCalories());
                    String calories_count1 = String.format(Locale.US, "%.1f", calories_value1);
                    viewHolder.tvData.setText(calories_count1 + " Kcal");
                    break;
                // Distance filter: the same unit rules as the All row, without steps or calories.
                case 3:
                    int distance11 = (int) Float.valueOf(bandSyncDataEntities.get(i).getDistance()).floatValue();

                    if (Util.getBandType(getActivity()) == AppConstants.DIGILINK || Util.getBandType(getActivity()) == AppConstants.IWOWN
                            || Util.getBandType(getActivity()) == AppConstants.CRPBLE || Util.getBandType(getActivity()) == AppConstants.RUNWX1) {
                        if (bandConnectionStatus.getDistanceUnit().equalsIgnoreCase("KM")) {
                            if (distance11 > 1000) {
                                float data = (float) distance11 / (float) 1000;
                                String distancecount = String.format(Locale.US, "%.1f", data);
                                viewHolder.tvData.setText(distancecount + "KM");
                            } else {
                                String getdata = distance11 + "";
                                String data = String.format(Locale.US, "%.1f", Float.parseFloat(getdata));
                                viewHolder.tvData.setText(data + "M");
                            }
                        } else {
                            if (distance11 > 1000) {
                                double miles = Utility.kmTomiles((float) distance11 / 1000);
                                String data = String.format(Locale.US, "%.1f", miles);
                                viewHolder.tvData.setText(data + "Mile");
                            } else {
                                double miles = Utility.meterTomiles(distance11);
                                String data = String.format(Locale.US, "%.1f", miles);
                                viewHolder.tvData.setText(data + "Mile");
                            }
                        }
                    } else {
                        if (distance11 > 1000) {
                            float data = (float) distance11 / (float) 1000;
                            String distancecount = String.format(Locale.US, "%.1f", data);
                            viewHolder.tvData.setText(distancecount + "KM");
                        } else {
                            String getdata = distance11 + "";
                            String data = String.format(Locale.US, "%.1f", Float.parseFloat(getdata));
                            viewHolder.tvData.setText(data + "M");
                        }
                    }
                    break;
            }
            // Only the day view adds ":00" to the stored step date; other views show it as stored.
            if (valuecheck.equalsIgnoreCase("daily_daily")) {
                viewHolder.tvDate1.setText(bandSyncDataEntities.get(i).getStepDate() + ":00");
            } else {
                viewHolder.tvDate1.setText(bandSyncDataEntities.get(i).getStepDate());
            }
        }

        /**
         * Also toggles the no-data label each time RecyclerView asks for the count: hidden when
         * rows exist, shown when the list is empty or null.
         */
        @Override
        public int getItemCount() {
            if (bandSyncDataEntities != null && bandSyncDataEntities.size() > 0) {
                tvNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }
            // A null list counts as 0 rows, so binding is never asked for.
            return bandSyncDataEntities != null ? bandSyncDataEntities.size() : 0;
        }

        /**
         * Formats a millisecond timestamp given as text with an android DateFormat pattern;
         * non-numeric text makes parseLong throw NumberFormatException.
         */
        public String convertDate(String timeInMillies, String format) {
            Long timestamp = Long.parseLong(timeInMillies);
            return DateFormat.format(format, timestamp).toString();
        }

        /**
         * Holds the row's date and data text views, looked up once per inflated row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvDate1, tvData;

            public ViewHolder(View itemView) {
                super(itemView);
                tvDate1 = (TextView) itemView.findViewById(R.id.tv_date);
                tvData = (TextView) itemView.findViewById(R.id.tv_data);
            }
        }
    }

    /**
     * Summary for the no-device source. It reads the day's step total from AutoStepsImpl and
     * derives distance and calories from it. The whole body is inside a try whose catch drops any
     * exception, so a null entity or a failed read leaves the views as they were.
     */
    private void updateSteps(Calendar caliDate) {
        // Stores the day being shown, as a GMT string from Utils, before the query runs.
        appSharedData.setAcceloMeterUpdatedTime(Utils.GetGMTTimeAsString(caliDate.getTimeInMillis()));
        AutoStepsImpl autoStepsImpl = new AutoStepsImpl(getActivity());
        AutoStepsEntity.AutoEntity entity = null;
        long[] initialTime = MevoCalendar2.getInitialTime(caliDate.getTimeInMillis(), 1, 0, "Graph");
        entity = autoStepsImpl.getAllAutoStepsLogs(initialTime, "daily", "daily");

        // Everything that reads entity is inside the try, because getAllAutoStepsLogs may hand
        // back an entity whose calls fail.
        try {
            MyLogger.println("check>>>>steps====1=====" + entity.getAutoStepsNumber());
            // Zero shows plain "0"; other counts show as their digits.
            if (entity.getAutoStepsNumber() == 0) {
                tvSteps.setText("0");
            } else {
                int stepsCount = entity.getAutoStepsNumber();
                String getstepsCount = stepsCount + "";
                MyLogger.println("check>>>>steps==1==" + getstepsCount);


                SpannableString s = new SpannableString(getstepsCount);
                s.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(stepsCount).length(), 0);
                s.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(stepsCount).length(), getstepsCount.length(), 0);
                tvSteps.setText(s + "");

                MyLogger.println("check>>>>steps==2==" + tvSteps.getText().toString());
            }

            // distance estimated as half a metre per step
            int distance = (entity.getAutoStepsNumber() * 50) / 100;
            // For example, 3001 steps give 150050 / 100 = 1500 m in integer division, shown as 1.5
            // KM. Under 1000 m the whole metres show with METERS, and 0 shows 0 METERS.
            if (distance != 0) {
                distance = distance < 0 ? 0 : distance;
                if (distance < 1000) {
                    String getStepsCount = distance + AppConstants.M;
                    SpannableString s = new SpannableString(getStepsCount);
                    s.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(distance).length(), 0);
                    s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ovolutionBG)), 0, String.valueOf(distance).length(), 0);
                    s.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(distance).length(), getStepsCount.length(), 0);
                    s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ovolutionBG)), String.valueOf(distance).length(), getStepsCount.length(), 0);

                    tvDistance.setText(distance + "");

                    distance_un.setText("METERS");
                } else {

                    // Kilometres are shown to one decimal with a dot separator.
                    float block = (float) distance / (float) 1000;
                    String distancecount = String.format(Locale.US, "%.1f", block);
                    String getstepsCount = distancecount + AppConstants.KM;
                    SpannableString s = new SpannableString(getstepsCount);
                    s.setSpan(new RelativeSizeSpan(1.1f), 0, getstepsCount.length(), 0);
                    s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ovolutionBG)), 0, distancecount.length(), 0);
                    s.setSpan(new RelativeSizeSpan(0.6f), distancecount.length(), getstepsCount.length(), 0);
                    s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ovolutionBG)), distancecount.length(), getstepsCount.length(), 0);

                    distance_un.setText("KM");
                    tvDistance.setText(distancecount);
                }
            } else {
                String stepsCount = 0 + "";
                String getstepsCount = stepsCount + AppConstants.M;
                SpannableString s = new SpannableString(getstepsCount);
                s.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(0).length(), 0);
                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, mig.mebase.handler.R.color.deep_white)), 0, String.valueOf(0).length(), 0);

                s.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(0).length(), getstepsCount.length(), 0);
                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, mig.mebase.handler.R.color.deep_white)), String.valueOf(0).length(), getstepsCount.length(), 0);

                tvDistance.setText(0 + "");
                distance_un.setText("METERS");
            }
            // Calories come from caloriesBurnt, one kcal per 20 steps; 0 shows "0" and a negative
            // result shows "0".
            if (caloriesBurnt(entity.getAutoStepsNumber()) != 0) {
                String calories = caloriesBurnt(entity.getAutoStepsNumber()) < 0 ? "0" : caloriesBurnt(entity.getAutoStepsNumber()) + "";
                String getCalories = calories + "kcal";
                SpannableString s = new SpannableString(getCalories);
                s.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(calories).length(), 0);
                s.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(calories).length(), getCalories.length(), 0);

                tvCalories.setText(calories);
            } else {
                tvCalories.setText("0");
            }
        } catch (Exception e) {

        }
    }


    /**
     * Summary when a device is set and getGoogle_login is true. Steps, distance and calories all
     * come from the GoogleFit_Api day entity rather than being derived from steps. As in
     * updateSteps, any exception inside is dropped and the views keep their old text.
     */
    private void updateStepsGoogleFit(Calendar caliDate) {
        appSharedData.setAcceloMeterUpdatedTime(Utils.GetGMTTimeAsString(caliDate.getTimeInMillis()));
        GoogleFit_Api googleFit_api = new GoogleFit_Api(getActivity());
        GoogleFitEntity.GoogleEntity entity = null;
        long[] initialTime = MevoCalendar2.getInitialTime(caliDate.getTimeInMillis(), 1, 0, "Graph");
        // Same "daily" arguments and MevoCalendar2 day range as the updateSteps query.
        entity = googleFit_api.getAllAutoStepsLogs(initialTime, "daily", "daily");

        try {
            MyLogger.println("check>>>>steps====1=====" + entity.getGoogleStepsNumber());
            if (entity.getGoogleStepsNumber() == 0) {
                tvSteps.setText("0");
            } else {
                int stepsCount = entity.getGoogleStepsNumber();
                String getstepsCount = stepsCount + "";
                MyLogger.println("check>>>>steps==1==" + getstepsCount);


                SpannableString s = new SpannableString(getstepsCount);
                s.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(stepsCount).length(), 0);
                s.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(stepsCount).length(), getstepsCount.length(), 0);
                tvSteps.setText(s + "");

                MyLogger.println("check>>>>steps==2==" + tvSteps.getText().toString());
            }

            // The entity distance is truncated to whole metres and shown with the same 1000 m
            // switch point as updateSteps.
            int distance = (int) entity.getDistance();
            if (distance != 0) {
                distance = distance < 0 ? 0 : distance;
                if (distance < 1000) {
                    String getStepsCount = distance + AppConstants.M;
                    SpannableString s = new SpannableString(getStepsCount);
                    s.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(distance).length(), 0);
                    s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ovolutionBG)), 0, String.valueOf(distance).length(), 0);
                    s.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(distance).length(), getStepsCount.length(), 0);
                    s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ovolutionBG)), String.valueOf(distance).length(), getStepsCount.length(), 0);

                    tvDistance.setText(distance + "");

                    distance_un.setText("METERS");
                } else {

                    float block = (float) distance / (float) 1000;
                    String distancecount = String.format(Locale.US, "%.1f", block);
                    String getstepsCount = distancecount + AppConstants.KM;
                    SpannableString s = new SpannableString(getstepsCount);
                    s.setSpan(new RelativeSizeSpan(1.1f), 0, getstepsCount.length(), 0);
                    s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ovolutionBG)), 0, distancecount.length(), 0);
                    s.setSpan(new RelativeSizeSpan(0.6f), distancecount.length(), getstepsCount.length(), 0);
                    s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ovolutionBG)), distancecount.length(), getstepsCount.length(), 0);

                    distance_un.setText("KM");
                    tvDistance.setText(distancecount);
                }
            } else {
                String stepsCount = 0 + "";
                String getstepsCount = stepsCount + AppConstants.M;
                SpannableString s = new SpannableString(getstepsCount);
                s.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(0).length(), 0);
                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, mig.mebase.handler.R.color.deep_white)), 0, String.valueOf(0).length(), 0);

                s.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(0).length(), getstepsCount.length(), 0);
                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, mig.mebase.handler.R.color.deep_white)), String.valueOf(0).length(), getstepsCount.length(), 0);

                tvDistance.setText(0 + "");
                distance_un.setText("METERS");
            }
            // Calories show two decimals here, for example 123.456 as 123.46, unlike the one
            // decimal of the period summaries.
            String calories = String.format(Locale.US, "%.2f", entity.getCalories());
            tvCalories.setText(calories);
        } catch (Exception e) {

        }
    }

    /**
     * Integer division, so 4500 steps give 225 kcal and anything under 20 steps gives 0.
     */
    private int caloriesBurnt(int steps) {
        return steps / 20;
    }

    /**
     * Opens RunActivity with setRunData true only when read and write storage are both granted.
     * Otherwise it requests the missing ones with code 100 and returns without opening the run
     * screen; nothing shown opens it after the user answers.
     */
    private void getPermission() {

        int write = ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        String[] PERMISSIONS;
        if (write != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (read != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            PERMISSIONS = listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
        } else {
            PERMISSIONS = null;
        }
        // PERMISSIONS is null exactly when nothing is missing, so this test alone decides between
        // asking and opening the run screen.
        if (PERMISSIONS != null && PERMISSIONS.length > 0) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, 100);
        } else {
            Intent mIntent = new Intent(getActivity(), RunActivity.class);
            mIntent.putExtra("setRunData", true);
            startActivity(mIntent);
        }
    }
}

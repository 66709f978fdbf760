/*
 * Shows and edits the repeat intervals of the water, green tea and coffee reminders, and a launch
 * extra picks which of the three cards is visible. On create it binds the three rows, which share
 * child ids, wires switches that dim a row and enable or disable its module through
 * ReminderTracker, and fills each row's "Every H:MM hour(s)" text from ReminderPreference. Tapping
 * a row opens a dialog with hour and minute wheels; wheel changes update the shared fields
 * totalMin, currhour and currmins, and OK saves totalMin through
 * ReminderTracker.updateReminderTIme. These fields, like the dialog and wheel fields, hold the
 * values of whichever dialog was built last. The screen also prompts for a battery optimization
 * exemption, asks for notification listener access on resume while none is granted, and uploads
 * the reminder config when destroyed.
 */
package com.dravavik.reminder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.demo.spinnerwheel.AbstractWheel;
import com.demo.spinnerwheel.OnWheelChangedListener;
import com.demo.spinnerwheel.OnWheelClickedListener;
import com.demo.spinnerwheel.OnWheelScrollListener;
import com.demo.spinnerwheel.adapters.AbstractWheelTextAdapter;
import com.demo.spinnerwheel.adapters.NumericWheelAdapter;
import com.syrofen.activities.MegoUserEventLogger;
import com.dravavik.bledemo.dravavik.ActionBarClicks;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.ShadowActionBar;
import com.dravavik.bledemo.dravavik.SwitchButton;
import com.dravavik.bledemo.dravavik.TwoButtonDialog;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.more.ReminderRippleView;
import com.dravavik.social.RippleView;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

/**
 * Implements ActionBarClicks for the header callbacks at the bottom, of which only onBackClick
 * does anything.
 */
public class Mevo_Reminders extends AppCompatActivity implements
        ActionBarClicks {
    public static final String TIMEPICKER_TAG = "timepickerwater";
    /**
     * One switch per row, each restored from the stored enabled flag of its reminder module before
     * its listener is attached.
     */
    SwitchButton water_selector, cal_selector, weather_selector;
    /**
     * Wheels of the most recently built time dialog; the listener from addChangingListener reads
     * both fields whenever either wheel moves, so both must point at the same dialog.
     */
    AbstractWheel hours, mins;
    ShadowActionBar actionBar;
    private boolean timeChanged = false;
    /**
     * True only between a wheel's scroll start and scroll finish; set by the scroll listeners that
     * each dialog setup adds.
     */
    private boolean timeScrolled = false;
    TextView watertime_main, weathertime_main, reminder_modulenamewater, reminder_modulenameweather, reminder_modulenamecoffee;
    /**
     * The time dialog created last by any row; the delayed OK and Cancel runnables close whatever
     * this field refers to when they run.
     */
    Dialog dialog;
    RelativeLayout weatherreminder_module, weather_module1, coffee_module1, waterreminder_module, waterreminder_module1, coffeereminder_module;
    /**
     * Divider inside the water row; every case in setOnRippleClickModule shows or hides this same
     * view.
     */
    private View line_last_water;
    LinearLayout water_main_layout, weather_main_layout, green_main_layout, calorie_main_layout, water_mainsubview, weather_mainsubview;
    ImageView mevo_remindersowater, mevo_remindersweather, mevo_reminderscoffee;
    LinearLayout coffee_mainsubview;
    SwitchButton coffee_selector;
    TextView coffeetime_main;
    private ScrollView scroll_main;
    /**
     * Display width in pixels taken in onCreate; each time dialog is sized to width - 70, so a
     * 1080 px display gives a 1010 px wide dialog.
     */
    int width;
    private ReminderTracker reminderTracker;
    private ReminderPreference reminderPreference;
    /**
     * Interval in minutes as hours * 60 + minutes: loaded from the preference when a dialog opens,
     * recomputed on every wheel change, and saved on OK. Wheels at 1 and 45 give 105.
     */
    int totalMin = 0;
    /**
     * Opacity for a disabled row's interval text, label and icon; enabling a row sets them back to
     * 1.
     */
    private float alpha = 0.4F;
    /**
     * Expanded-state flags read by setOnRippleClickModule; initView sets all of them false just
     * before its three calls, so each row starts expanded.
     */
    boolean iswatersub, iscaloriesub, isweathersub;
    /**
     * Launch extra that chooses the visible card: "GreenTea" or "water" in any letter case, and
     * any other value shows coffee; initView calls equalsIgnoreCase on it, so it is read first.
     */
    String reminder_value;
    /**
     * Scroll target in pixels for the delayed scroll; starts at 0 and has the water card's
     * measured height added once.
     */
    int height_small = 0;
    /**
     * Lets the first onResume skip the refresh, since initView in onCreate has already filled the
     * rows.
     */
    private boolean isFirstTime = true;
    private ArrayList<ReminderBean> reminderBeanArrayList = new ArrayList<ReminderBean>();
    /**
     * Hour and minute parts of an interval, shared by all rows: each getXItem, dialog setup and
     * wheel change overwrites them, and the OK handlers format their label from them.
     */
    private int currhour, currmins;
    SettingSharedData settingSharedData;

    /**
     * Stores the don't-show choice of the battery prompt; onCreate reads it and onActivityResult
     * writes it.
     */
    AppSharedData mSharedData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // picks it up.
        Util.onActivityCreateSetTheme(this, Mevo_Reminders.this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mevo_reminder_main);
        MegoUserEventLogger.terminateEvent(Mevo_Reminders.this, true, "Reminders");
        actionBar = new ShadowActionBar(Mevo_Reminders.this, this,
                "Reminder", false, false, false, true);
        // Tracker and preference must exist before initView, which reads stored statuses and
        // intervals and wires the switches and OK buttons to the tracker.
        reminderTracker = new ReminderTracker(Mevo_Reminders.this);
        reminderPreference = ReminderPreference.getInstance(Mevo_Reminders.this);
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        width = display.getWidth();

        mSharedData = new AppSharedData(Mevo_Reminders.this);

        Utils.setstatusBarColor(R.color.dashboard_header_status,
                Mevo_Reminders.this);
        // Read before initView because the card choice depends on it; getStringExtra returns null
        // when the extra is absent.
        reminder_value = getIntent().getStringExtra("reminder_value");
        settingSharedData = new SettingSharedData(Mevo_Reminders.this);
        initView();


        final String packageName = getPackageName();
        PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        // isIgnoringBatteryOptimizations exists from API 23, hence the version check; the prompt
        // opens only if the app is not exempt yet and the user has not chosen don't-show.
        if (Build.VERSION.SDK_INT > 22) {
            if (!powerManager.isIgnoringBatteryOptimizations(packageName) && !mSharedData.isReminderDontShow()) {
                setToWhiteList();
            }
        }

    }

    /**
     * Launches TwoButtonDialog as an activity for result with request code 20, passing a title,
     * message, two button labels and a prompt type that includes a don't-show option; the answer
     * comes back in onActivityResult.
     */
    public void setToWhiteList() {
        Intent mIntent = new Intent(Mevo_Reminders.this, TwoButtonDialog.class);
        mIntent.putExtra("title", "Reminder");
        mIntent.putExtra("message", "In order to ensure smooth functioning of reminders, you need to disable the optimize battery settings in regards to this app.");
        mIntent.putExtra("buttonOne", "Yes");
        mIntent.putExtra("buttonTwo", "No");
        mIntent.putExtra("promptTypes", TwoButtonDialog.promptTypes.TwoButtonWithDontShow);
        startActivityForResult(mIntent, 20);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLogger.println("1989Onactivity Result Called = " + requestCode);
        // Only a RESULT_OK answer acts: on API 23 and above it opens either the generic
        // optimization list or a direct exemption request for this package, then stores the
        // don't-show choice.
        if (resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT > 22) {
                Intent intent = new Intent();
                String packageName = getPackageName();
                PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
                try {
                    if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                        // fall back to the generic battery Optimization settings
                        intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);

                    } else {
                        // request ignoring battery optimizations for this app
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        // The direct request takes the package as a package: URI naming this app.
                        intent.setData(Uri.parse("package:" + packageName));
                    }
                    MyLogger.println("1989Called Method = " + intent);
                    // If no activity handles the intent, the ActivityNotFoundException is caught
                    // and only logged, and the don't-show flag below is still saved.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    MyLogger.println("1989Called Method = " + intent);

                }
            }
            // Saved only on RESULT_OK; a missing extra counts as false, so the prompt can appear
            // again on the next onCreate.
            mSharedData.setReminderDontShow(data.getBooleanExtra("dontshow", false));
        }
    }

    @Override
    protected void onDestroy() {
        // The upload runs before super.onDestroy, sending the user's email with fixed platform
        // values; any exception is printed and swallowed so destruction still completes.
        try {
            ReminderSynch.getReminderSynchInstance(Mevo_Reminders.this).updateReminderConfigDataToServer(new GetReminderUploadRequest(UserDetailEntity.getInstance(this).getEmail(), "android", "5.0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Needs reminder_value, reminderTracker and reminderPreference set first. Binds the rows,
     * wires tap and switch listeners, fills the intervals, expands each row and, for a meal plan
     * launch, scrolls past the water card.
     */
    private void initView() {
        CardView water_card_id = (CardView) findViewById(R.id.water_card_id);
        CardView geen_tea_id = (CardView) findViewById(R.id.geen_tea_id);
        CardView coffee_id = (CardView) findViewById(R.id.coffee_id);

        // Example: "greentea" shows only the green tea card, "WATER" only the water card, and
        // "coffee" or any other string only the coffee card.
        if (reminder_value.equalsIgnoreCase("GreenTea")) {

            water_card_id.setVisibility(View.GONE);
            geen_tea_id.setVisibility(View.VISIBLE);
            coffee_id.setVisibility(View.GONE);

        } else if (reminder_value.equalsIgnoreCase("water")) {

            geen_tea_id.setVisibility(View.GONE);
            water_card_id.setVisibility(View.VISIBLE);
            coffee_id.setVisibility(View.GONE);

        } else {

            geen_tea_id.setVisibility(View.GONE);
            water_card_id.setVisibility(View.GONE);
            coffee_id.setVisibility(View.VISIBLE);
        }


        // The three row containers include the same child layout, so every child is looked up
        // inside its own container; a lookup from the activity root would return only the first
        // match.
        scroll_main = (ScrollView) findViewById(R.id.scroll_main);
        water_main_layout = (LinearLayout) findViewById(R.id.water_main_layout);
        weather_main_layout = (LinearLayout) findViewById(R.id.weather_main_layout);
        // The coffee row lives in green_main_layout and the green tea row in weather_main_layout,
        // as the label texts set below show.
        green_main_layout = (LinearLayout) findViewById(R.id.coffee_main_layout);
        water_mainsubview = (LinearLayout) water_main_layout.findViewById(R.id.calorie_mainsubview);
        weather_mainsubview = (LinearLayout) weather_main_layout.findViewById(R.id.calorie_mainsubview);
        coffee_mainsubview = (LinearLayout) green_main_layout.findViewById(R.id.calorie_mainsubview);
        waterreminder_module = (RelativeLayout) water_main_layout.findViewById(R.id.reminder_module);
        weatherreminder_module = (RelativeLayout) weather_main_layout.findViewById(R.id.reminder_module);
        coffeereminder_module = (RelativeLayout) green_main_layout.findViewById(R.id.reminder_module);
        waterreminder_module1 = (RelativeLayout) water_main_layout.findViewById(R.id.reminder_module1);
        weather_module1 = (RelativeLayout) weather_main_layout.findViewById(R.id.reminder_module1);
        coffee_module1 = (RelativeLayout) green_main_layout.findViewById(R.id.reminder_module1);


        reminder_modulenamewater = (TextView) water_main_layout.findViewById(R.id.reminder_modulename);
        reminder_modulenameweather = (TextView) weather_main_layout.findViewById(R.id.reminder_modulename);
        reminder_modulenamecoffee = (TextView) green_main_layout.findViewById(R.id.reminder_modulename);


        mevo_remindersowater = (ImageView) water_main_layout.findViewById(R.id.mevo_reminderso);
        mevo_remindersweather = (ImageView) weather_main_layout.findViewById(R.id.mevo_reminderso);
        mevo_reminderscoffee = (ImageView) green_main_layout.findViewById(R.id.mevo_reminderso);
        water_selector = (SwitchButton) water_main_layout.findViewById(R.id.colorie_selector);
        weather_selector = (SwitchButton) weather_main_layout.findViewById(R.id.colorie_selector);
        coffee_selector = (SwitchButton) green_main_layout.findViewById(R.id.colorie_selector);
        watertime_main = (TextView) water_main_layout.findViewById(R.id.caltime_all);
        weathertime_main = (TextView) weather_main_layout.findViewById(R.id.caltime_all);
        coffeetime_main = (TextView) green_main_layout.findViewById(R.id.caltime_all);
        line_last_water = water_main_layout.findViewById(R.id.line_lastview);
        reminder_modulenamewater.setText(getResources().getString(
                R.string.txt_waterheader));
        reminder_modulenameweather.setText(getResources().getString(
                R.string.green_tea));
        reminder_modulenamecoffee.setText(getResources().getString(
                R.string.coffee_a));

        // The back arrow only finishes; the reminder upload then happens in onDestroy.
        ImageView iv_previouse = (ImageView) findViewById(R.id.iv_previouse);
        iv_previouse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });


        ((ReminderRippleView) weather_module1).setOnRippleCompleteListener(new ReminderRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(ReminderRippleView rippleView) {
                // Each tap builds a new dialog and stores it in the shared field;
                // initforClockGreenTea loads the stored green tea interval into the wheels before
                // the view is set on the dialog.
                dialog = new Dialog(Mevo_Reminders.this,
                        R.style.mevolife1_ThemeWithCorners);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = LayoutInflater
                        .from(getApplicationContext());
                View mainview = inflater.inflate(
                        R.layout.reminder_water_hourset, null);

                initforClockGreenTea(mainview);
                dialog.setContentView(mainview);
                dialog.getWindow().setLayout(width - 70,
                        LayoutParams.WRAP_CONTENT);
                dialog.show();
            }

        });

        ((ReminderRippleView) coffee_module1).setOnRippleCompleteListener(new ReminderRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(ReminderRippleView rippleView) {
                // Same dialog flow for the coffee row, with initforClockCoffee loading the stored
                // coffee interval.
                dialog = new Dialog(Mevo_Reminders.this,
                        R.style.mevolife1_ThemeWithCorners);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = LayoutInflater
                        .from(getApplicationContext());
                View mainview = inflater.inflate(
                        R.layout.reminder_water_hourset, null);

                initforClockCoffee(mainview);
                dialog.setContentView(mainview);
                dialog.getWindow().setLayout(width - 70,
                        LayoutParams.WRAP_CONTENT);
                dialog.show();
            }

        });

        ((ReminderRippleView) waterreminder_module1).setOnRippleCompleteListener(new ReminderRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(ReminderRippleView rippleView) {
                // Same dialog flow for the water row, with initforClock loading the stored water
                // interval.
                dialog = new Dialog(Mevo_Reminders.this,
                        R.style.mevolife1_ThemeWithCorners);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = LayoutInflater
                        .from(getApplicationContext());
                View mainview = inflater.inflate(
                        R.layout.reminder_water_hourset, null);

                initforClock(mainview);
                dialog.setContentView(mainview);
                dialog.getWindow().setLayout(width - 70,
                        LayoutParams.WRAP_CONTENT);
                dialog.show();
            }

        });


        // The checked state is restored before the listener is attached, so restoring it does not
        // call enableDisableReminderModule again.
        water_selector.setChecked(reminderPreference.getwaterstatus());

        // A disabled module starts dimmed to alpha; an enabled one keeps the layout's own opacity.
        if (!reminderPreference.getwaterstatus()) {
            watertime_main.setAlpha(alpha);
            reminder_modulenamewater.setAlpha(alpha);
            mevo_remindersowater.setAlpha(alpha);
        }
        water_selector
                .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Unchecking dims the interval text, label and icon and disables module 2
                        // in the tracker; checking restores full opacity and enables it. The green
                        // tea switch repeats this with 21 and the coffee switch with 22.
                        if (!isChecked) {
                            water_selector.setSelected(false);
                            watertime_main.setAlpha(alpha);
                            reminder_modulenamewater.setAlpha(alpha);
                            mevo_remindersowater.setAlpha(alpha);
                            reminderTracker.enableDisableReminderModule(2,
                                    false);
                        } else {
                            water_selector.setSelected(true);
                            watertime_main.setAlpha(1);
                            reminder_modulenamewater.setAlpha(1);
                            mevo_remindersowater.setAlpha(1);
                            reminderTracker.enableDisableReminderModule(2,
                                    true);
                        }

                    }
                });


        // Green tea row: same restore-then-listen order as the water switch.
        weather_selector.setChecked(reminderPreference.getGreenTeastatus());

        if (!reminderPreference.getGreenTeastatus()) {
            weathertime_main.setAlpha(alpha);
            reminder_modulenameweather.setAlpha(alpha);
            mevo_remindersweather.setAlpha(alpha);

        }
        weather_selector
                .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (!isChecked) {
                            weather_selector.setSelected(false);
                            weathertime_main.setAlpha(alpha);
                            reminder_modulenameweather.setAlpha(alpha);
                            mevo_remindersweather.setAlpha(alpha);
                            reminderTracker.enableDisableReminderModule(21,
                                    false);
                        } else {
                            weather_selector.setSelected(true);
                            weathertime_main.setAlpha(1);
                            reminder_modulenameweather.setAlpha(1);
                            mevo_remindersweather.setAlpha(1);
                            reminderTracker.enableDisableReminderModule(21,
                                    true);
                        }

                    }
                });


        // Coffee row: same restore-then-listen order as the water switch.
        coffee_selector.setChecked(reminderPreference.getCoffeestatus());

        if (!reminderPreference.getCoffeestatus()) {
            coffeetime_main.setAlpha(alpha);
            reminder_modulenamecoffee.setAlpha(alpha);
            mevo_reminderscoffee.setAlpha(alpha);

        }
        coffee_selector
                .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (!isChecked) {
                            coffee_selector.setSelected(false);
                            coffeetime_main.setAlpha(alpha);
                            reminder_modulenamecoffee.setAlpha(alpha);
                            mevo_reminderscoffee.setAlpha(alpha);
                            reminderTracker.enableDisableReminderModule(22,
                                    false);
                        } else {
                            coffee_selector.setSelected(true);
                            coffeetime_main.setAlpha(1);
                            reminder_modulenamecoffee.setAlpha(1);
                            mevo_reminderscoffee.setAlpha(1);
                            reminderTracker.enableDisableReminderModule(22,
                                    true);
                        }

                    }
                });


        // All flags false makes each setOnRippleClickModule call below take its expanded branch.
        iswatersub = iscaloriesub = isweathersub = false;
        // Intervals are filled before the rows are expanded; each getXItem also overwrites
        // currhour and currmins, so the coffee values remain afterwards.
        setAllReminderView();
        setOnRippleClickModule(2);
        setOnRippleClickModule(21);
        setOnRippleClickModule(22);

        try {
            // Only a launch with isFromMealPlan set to true schedules the scroll; any exception in
            // this block is swallowed.
            boolean isFromMealPlan = getIntent().getBooleanExtra(
                    "isFromMealPlan", false);
            if (isFromMealPlan) {
                // The scroll waits 500 ms so the first layout pass has given the ScrollView its
                // range and the water card its width.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The card keeps its current measured width as an exact spec, while the
                        // UNSPECIFIED height spec lets the measure report the card's full content
                        // height.
                        int width = water_main_layout.getMeasuredWidth();

                        water_main_layout.measure(
                                MeasureSpec.makeMeasureSpec(width,
                                        MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(0,
                                        MeasureSpec.UNSPECIFIED));
                        // height_small starts at 0, so after one run it equals the card's height;
                        // a 640 px card scrolls the view down by 640 px.
                        height_small += water_main_layout.getMeasuredHeight();

                        MyLogger.println("1989height = " + height_small);

                        if (scroll_main != null)
                            scroll_main.smoothScrollTo(0, height_small);

                    }
                }, 500);
            }
        } catch (Exception e) {
        }

    }

    // module types: 2 = water, 21 = green tea, 22 = coffee
    public void setOnRippleClickModule(int remindermodType) {

        // A bean stamped with the current time in milliseconds is passed to the status checker's
        // getMealPlanTracker before the row layout changes.
        ReminderStatusChecker reminderStatusChecker = new ReminderStatusChecker(
                Mevo_Reminders.this);
        ReminderBean reminderBean = new ReminderBean();
        reminderBean.starttimemillis = System.currentTimeMillis();
        reminderStatusChecker.getMealPlanTracker(reminderBean);

        // Case labels are ReminderTracker constants; any other value falls to the empty default
        // and changes nothing.
        switch (remindermodType) {
            case ReminderTracker.WATER:
                if (!iswatersub) {
                    // Expanded state: sub view shown, interval text at sp14, divider shown and the
                    // module's own icon; the collapsed branch reverses these with sp13 and the
                    // arrow icon.
                    water_mainsubview.setVisibility(View.VISIBLE);
                    // getDimension already returns pixels,
                    // so the size is applied without a second scaling.
                    watertime_main.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                            .getDimension(mig.mebase.handler.R.dimen.sp14));
                    line_last_water.setVisibility(View.VISIBLE);
                    mevo_remindersowater.setImageResource(R.drawable.remind_water);
                } else {
                    water_mainsubview.setVisibility(View.GONE);
                    watertime_main.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                            .getDimension(mig.mebase.handler.R.dimen.sp13));
                    line_last_water.setVisibility(View.GONE);
                    mevo_remindersowater.setImageResource(R.drawable.reminder_arrow);
                }
                break;

            case ReminderTracker.GREENTEA:
                if (!isweathersub) {
                    weather_mainsubview.setVisibility(View.VISIBLE);
                    weathertime_main.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                            .getDimension(mig.mebase.handler.R.dimen.sp14));
                    line_last_water.setVisibility(View.VISIBLE);
                    mevo_remindersweather.setImageResource(R.drawable.greentea_remind);
                } else {
                    weather_mainsubview.setVisibility(View.GONE);
                    weathertime_main.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                            .getDimension(mig.mebase.handler.R.dimen.sp13));
                    line_last_water.setVisibility(View.GONE);
                    mevo_remindersweather.setImageResource(R.drawable.reminder_arrow);
                }
                break;
            case ReminderTracker.COFFEE:
                if (!isweathersub) {
                    coffee_mainsubview.setVisibility(View.VISIBLE);
                    coffeetime_main.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                            .getDimension(mig.mebase.handler.R.dimen.sp14));
                    line_last_water.setVisibility(View.VISIBLE);
                    mevo_reminderscoffee.setImageResource(R.drawable.coffee_remind);
                } else {
                    coffee_mainsubview.setVisibility(View.GONE);
                    coffeetime_main.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                            .getDimension(mig.mebase.handler.R.dimen.sp13));
                    line_last_water.setVisibility(View.GONE);
                    mevo_reminderscoffee.setImageResource(R.drawable.reminder_arrow);
                }
                break;
            default:

        }

    }

    /**
     * Refreshes the interval labels in the order water, green tea, coffee; since each call writes
     * currhour and currmins, the coffee values remain afterwards.
     */
    public void setAllReminderView() {

        getWaterItem();
        getGeenTeaItem();
        getCoffeeItem();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On later resumes the labels are refreshed, which overwrites currhour and currmins, so
        // they are rebuilt from totalMin; totalMin 135 restores 2 and 15.
        if (!isFirstTime) {
            setAllReminderView();
            // An open time dialog keeps its interval in totalMin, so the shared fields follow it.
            currhour = totalMin / 60;
            currmins = totalMin % 60;
        }
        isFirstTime = false;
        // Checked on every resume, the first included, so the notification access prompt comes
        // back each time the screen returns while access is missing.
        if (!isEnabled()) {
            openNotificationAccess();
        }


    }

    /**
     * Loads the green tea interval in minutes from the preference, shows it as "Every H:MM
     * hour(s)", hides the row's add view and wires both of the row's tap targets to the green tea
     * dialog.
     */
    public void getGeenTeaItem() {
        int calhours = reminderPreference.getgreenTeahours();

        // Example: 90 minutes gives 1 and 30, shown as "Every 1:30 hour"; 125 gives 2 and 5,
        // padded to "Every 2:05 hours".
        currhour = calhours / 60;
        currmins = calhours % 60;
        String mins = "" + currmins;
        if (currmins < 10)
            mins = "0" + currmins;
        String timetoshow = currhour + ":" + mins;
        // Plural only when the hour part exceeds 1, so 1:45 and 0:30 both read "hour".
        if (currhour > 1)
            weathertime_main.setText("Every " + timetoshow
                    + " hours");
        else
            weathertime_main.setText("Every " + timetoshow
                    + " hour");
        // The add view is hidden yet still gets a listener, so it opens the same dialog if it is
        // ever made visible.
        ReminderRippleView addrippleView = (ReminderRippleView) weather_main_layout.findViewById(R.id.calorie_subview);
        addrippleView.setVisibility(View.GONE);
        RelativeLayout calTimechange = (RelativeLayout) weather_main_layout.findViewById(R.id.calchangetime);

        addrippleView.setOnRippleCompleteListener(new ReminderRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(ReminderRippleView rippleView) {

                dialog = new Dialog(Mevo_Reminders.this,
                        R.style.mevolife1_ThemeWithCorners);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = LayoutInflater
                        .from(getApplicationContext());
                View mainview = inflater.inflate(
                        R.layout.reminder_water_hourset, null);

                initforClockGreenTea(mainview);
                dialog.setContentView(mainview);
                dialog.getWindow().setLayout(width - 70,
                        LayoutParams.WRAP_CONTENT);
                dialog.show();
            }

        });
        ((ReminderRippleView) calTimechange).setOnRippleCompleteListener(new ReminderRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(ReminderRippleView rippleView) {
                dialog = new Dialog(Mevo_Reminders.this,
                        R.style.mevolife1_ThemeWithCorners);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = LayoutInflater
                        .from(getApplicationContext());
                View mainview = inflater.inflate(
                        R.layout.reminder_water_hourset, null);

                initforClockGreenTea(mainview);
                dialog.setContentView(mainview);
                dialog.getWindow().setLayout(width - 70,
                        LayoutParams.WRAP_CONTENT);
                dialog.show();
            }

        });
    }

    /**
     * Coffee version of the same flow: reads the coffee interval, fills coffeetime_main and wires
     * the coffee row's tap targets to initforClockCoffee.
     */
    public void getCoffeeItem() {
        int calhours = reminderPreference.getCoffeehours();

        // Example: 45 minutes gives 0 and 45, shown as "Every 0:45 hour".
        currhour = calhours / 60;
        currmins = calhours % 60;
        String mins = "" + currmins;
        if (currmins < 10)
            mins = "0" + currmins;
        String timetoshow = currhour + ":" + mins;
        if (currhour > 1)
            coffeetime_main.setText("Every " + timetoshow
                    + " hours");
        else
            coffeetime_main.setText("Every " + timetoshow
                    + " hour");
        ReminderRippleView addrippleView = (ReminderRippleView) green_main_layout.findViewById(R.id.calorie_subview);
        addrippleView.setVisibility(View.GONE);
        RelativeLayout calTimechange = (RelativeLayout) green_main_layout.findViewById(R.id.calchangetime);

        addrippleView.setOnRippleCompleteListener(new ReminderRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(ReminderRippleView rippleView) {

                dialog = new Dialog(Mevo_Reminders.this,
                        R.style.mevolife1_ThemeWithCorners);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = LayoutInflater
                        .from(getApplicationContext());
                View mainview = inflater.inflate(
                        R.layout.reminder_water_hourset, null);

                initforClockCoffee(mainview);
                dialog.setContentView(mainview);
                dialog.getWindow().setLayout(width - 70,
                        LayoutParams.WRAP_CONTENT);
                dialog.show();
            }

        });
        ((ReminderRippleView) calTimechange).setOnRippleCompleteListener(new ReminderRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(ReminderRippleView rippleView) {
                dialog = new Dialog(Mevo_Reminders.this,
                        R.style.mevolife1_ThemeWithCorners);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = LayoutInflater
                        .from(getApplicationContext());
                View mainview = inflater.inflate(
                        R.layout.reminder_water_hourset, null);

                initforClockCoffee(mainview);
                dialog.setContentView(mainview);
                dialog.getWindow().setLayout(width - 70,
                        LayoutParams.WRAP_CONTENT);
                dialog.show();
            }

        });
    }


    /**
     * Water version of the same flow: reads the water interval, fills watertime_main and wires the
     * water row's tap targets to initforClock.
     */
    public void getWaterItem() {
        int calhours = reminderPreference.getwaterhours();

        // Example: 180 minutes gives 3 and 0, padded to "Every 3:00 hours".
        currhour = calhours / 60;
        currmins = calhours % 60;
        String mins = "" + currmins;
        if (currmins < 10)
            mins = "0" + currmins;
        String timetoshow = currhour + ":" + mins;
        if (currhour > 1)
            watertime_main.setText("Every " + timetoshow
                    + " hours");
        else
            watertime_main.setText("Every " + timetoshow
                    + " hour");
        ReminderRippleView addrippleView = (ReminderRippleView) water_main_layout.findViewById(R.id.calorie_subview);
        addrippleView.setVisibility(View.GONE);
        RelativeLayout calTimechange = (RelativeLayout) water_main_layout.findViewById(R.id.calchangetime);

        addrippleView.setOnRippleCompleteListener(new ReminderRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(ReminderRippleView rippleView) {

                dialog = new Dialog(Mevo_Reminders.this,
                        R.style.mevolife1_ThemeWithCorners);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = LayoutInflater
                        .from(getApplicationContext());
                View mainview = inflater.inflate(
                        R.layout.reminder_water_hourset, null);

                initforClock(mainview);
                dialog.setContentView(mainview);
                dialog.getWindow().setLayout(width - 70,
                        LayoutParams.WRAP_CONTENT);
                dialog.show();
            }

        });
        ((ReminderRippleView) calTimechange).setOnRippleCompleteListener(new ReminderRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(ReminderRippleView rippleView) {
                dialog = new Dialog(Mevo_Reminders.this,
                        R.style.mevolife1_ThemeWithCorners);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = LayoutInflater
                        .from(getApplicationContext());
                View mainview = inflater.inflate(
                        R.layout.reminder_water_hourset, null);

                initforClock(mainview);
                dialog.setContentView(mainview);
                dialog.getWindow().setLayout(width - 70,
                        LayoutParams.WRAP_CONTENT);
                dialog.show();
            }

        });
    }

    /**
     * Wires the water time dialog: Cancel closes it after 400 ms; OK also closes it, writes the
     * chosen interval into the water label and saves totalMin through the tracker; the wheels
     * start at the stored water interval.
     */
    private void initforClock(View v) {
        final RippleView okText = (RippleView) v.findViewById(mig.mebase.handler.R.id.txtOk);
        RippleView cancelText = (RippleView) v.findViewById(R.id.txtCancel);
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the preference untouched, but totalMin, currhour and currmins keep
                // any wheel changes made before it.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (dialog != null)
                            dialog.cancel();
                    }
                }, 400);
            }
        });
        okText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the close waits 400 ms; the label update and save below run at once.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (dialog != null)
                            dialog.cancel();
                    }
                }, 400);
                // The label uses currhour and currmins as left by the last wheel change or by the
                // load below, so 1 and 5 give "Every 1:05 hour".
                String mins = "" + currmins;
                if (currmins < 10)
                    mins = "0" + currmins;
                String timetoshow = currhour + ":" + mins;
                if (currhour > 1)
                    watertime_main.setText("Every " + timetoshow
                            + " hours");
                else
                    watertime_main.setText("Every " + timetoshow
                            + " hour");
                // The bean carries the interval in its water field and module type 2; how it is
                // stored and scheduled is up to the tracker.
                ReminderBean reminderBean = new ReminderBean();
                reminderBean.waterhours = totalMin;
                reminderBean.remindermodtype = 2;

                reminderTracker.updateReminderTIme(reminderBean);
            }
        });
        // appearance
        AbstractWheelTextAdapter.DEFAULT_TEXT_COLOR = R.color.text_clr;
        // These are static fields, so the text color and size hold for every wheel text adapter in
        // the process, not only this dialog's; they are set before the adapters here are built.
        AbstractWheelTextAdapter.DEFAULT_TEXT_SIZE = 40;
        hours = (AbstractWheel) v.findViewById(R.id.hour);
        // Hours run 0 to 23 and minutes 0 to 59, both zero-padded to two digits and cyclic, so the
        // largest interval the wheels can pick is 23:59, or 1439 minutes.
        NumericWheelAdapter hourAdapter =

                new NumericWheelAdapter(Mevo_Reminders.this, 0, 23, "%02d");
        hours.setViewAdapter(hourAdapter);
        hours.setCyclic(true);

        mins = (AbstractWheel) v.findViewById(R.id.mins);
        NumericWheelAdapter minAdapter =

                new NumericWheelAdapter(Mevo_Reminders.this, 0, 59, "%02d");
        mins.setViewAdapter(minAdapter);

        mins.setCyclic(true);
        // Item index equals value because both adapters start at 0; 150 stored minutes selects 02
        // on the hour wheel and 30 on the minute wheel.
        totalMin = reminderPreference.getwaterhours();
        currhour = totalMin / 60;
        currmins = totalMin % 60;
        // The items are set before the changing listeners are added, so totalMin keeps the stored
        // value until a wheel moves.
        hours.setCurrentItem(currhour);
        mins.setCurrentItem(currmins);

        // add listeners
        addChangingListener(mins, "min");
        // Each wheel gets the listener that recomputes totalMin from both wheels on any change.
        addChangingListener(hours, "hour");
        OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
            public void onChanged(AbstractWheel wheel, int oldValue,
                                  int newValue) {

            }
        };
        hours.addChangingListener(wheelListener);
        mins.addChangingListener(wheelListener);

        OnWheelClickedListener click = new OnWheelClickedListener() {
            public void onItemClicked(AbstractWheel wheel, int itemIndex) {

                // Tapping an item selects it with animation.
                wheel.setCurrentItem(itemIndex, true);
            }
        };
        hours.addClickingListener(click);
        mins.addClickingListener(click);

        OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
            // timeScrolled marks a drag in progress and is cleared again when scrolling finishes.
            public void onScrollingStarted(AbstractWheel wheel) {
                timeScrolled = true;
            }

            public void onScrollingFinished(AbstractWheel wheel) {
                timeScrolled = false;
                timeChanged = true;

                timeChanged = false;

            }
        };

        hours.addScrollingListener(scrollListener);
        mins.addScrollingListener(scrollListener);
    }

    /**
     * Same wiring as initforClock for the green tea row: the wheels start at the stored green tea
     * interval, and OK updates the green tea label and saves totalMin as module type 21.
     */
    private void initforClockGreenTea(View v) {
        final RippleView okText = (RippleView) v.findViewById(mig.mebase.handler.R.id.txtOk);
        RippleView cancelText = (RippleView) v.findViewById(R.id.txtCancel);
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (dialog != null)
                            dialog.cancel();
                    }
                }, 400);
            }
        });
        okText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (dialog != null)
                            dialog.cancel();
                    }
                }, 400);
                String mins = "" + currmins;
                if (currmins < 10)
                    mins = "0" + currmins;
                String timetoshow = currhour + ":" + mins;
                if (currhour > 1)
                    weathertime_main.setText("Every " + timetoshow
                            + " hours");
                else
                    weathertime_main.setText("Every " + timetoshow
                            + " hour");
                ReminderBean reminderBean = new ReminderBean();
                // Interval goes in the green tea field with module type 21.
                reminderBean.greenteahours = totalMin;
                reminderBean.remindermodtype = 21;

                reminderTracker.updateReminderTIme(reminderBean);
            }
        });
        // appearance
        AbstractWheelTextAdapter.DEFAULT_TEXT_COLOR = R.color.text_clr;
        AbstractWheelTextAdapter.DEFAULT_TEXT_SIZE = 40;
        hours = (AbstractWheel) v.findViewById(R.id.hour);
        NumericWheelAdapter hourAdapter =

                new NumericWheelAdapter(Mevo_Reminders.this, 0, 23, "%02d");
        hours.setViewAdapter(hourAdapter);
        hours.setCyclic(true);

        mins = (AbstractWheel) v.findViewById(R.id.mins);
        NumericWheelAdapter minAdapter =

                new NumericWheelAdapter(Mevo_Reminders.this, 0, 59, "%02d");
        mins.setViewAdapter(minAdapter);

        mins.setCyclic(true);
        // Loaded here so a dialog opened after editing another row starts from green tea's stored
        // value instead of the shared fields.
        totalMin = reminderPreference.getgreenTeahours();
        currhour = totalMin / 60;
        currmins = totalMin % 60;
        hours.setCurrentItem(currhour);
        mins.setCurrentItem(currmins);

        // add listeners
        addChangingListener(mins, "min");
        addChangingListener(hours, "hour");
        OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
            public void onChanged(AbstractWheel wheel, int oldValue,
                                  int newValue) {

            }
        };
        hours.addChangingListener(wheelListener);
        mins.addChangingListener(wheelListener);

        OnWheelClickedListener click = new OnWheelClickedListener() {
            public void onItemClicked(AbstractWheel wheel, int itemIndex) {

                wheel.setCurrentItem(itemIndex, true);
            }
        };
        hours.addClickingListener(click);
        mins.addClickingListener(click);

        OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
            public void onScrollingStarted(AbstractWheel wheel) {
                timeScrolled = true;
            }

            public void onScrollingFinished(AbstractWheel wheel) {
                timeScrolled = false;
                timeChanged = true;

                timeChanged = false;

            }
        };

        hours.addScrollingListener(scrollListener);
        mins.addScrollingListener(scrollListener);
    }


    /**
     * Same wiring as initforClock for the coffee row: the wheels start at the stored coffee
     * interval, and OK updates the coffee label and saves totalMin as module type 22.
     */
    private void initforClockCoffee(View v) {
        final RippleView okText = (RippleView) v.findViewById(mig.mebase.handler.R.id.txtOk);
        RippleView cancelText = (RippleView) v.findViewById(R.id.txtCancel);
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (dialog != null)
                            dialog.cancel();
                    }
                }, 400);
            }
        });
        okText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (dialog != null)
                            dialog.cancel();
                    }
                }, 400);
                String mins = "" + currmins;
                if (currmins < 10)
                    mins = "0" + currmins;
                String timetoshow = currhour + ":" + mins;
                if (currhour > 1)
                    coffeetime_main.setText("Every " + timetoshow
                            + " hours");
                else
                    coffeetime_main.setText("Every " + timetoshow
                            + " hour");
                ReminderBean reminderBean = new ReminderBean();
                // Interval goes in the coffee field with module type 22.
                reminderBean.coffeehours = totalMin;
                reminderBean.remindermodtype = 22;

                reminderTracker.updateReminderTIme(reminderBean);
            }
        });
        // appearance
        AbstractWheelTextAdapter.DEFAULT_TEXT_COLOR = R.color.text_clr;
        AbstractWheelTextAdapter.DEFAULT_TEXT_SIZE = 40;
        hours = (AbstractWheel) v.findViewById(R.id.hour);
        NumericWheelAdapter hourAdapter =

                new NumericWheelAdapter(Mevo_Reminders.this, 0, 23, "%02d");
        hours.setViewAdapter(hourAdapter);
        hours.setCyclic(true);

        mins = (AbstractWheel) v.findViewById(R.id.mins);
        NumericWheelAdapter minAdapter =

                new NumericWheelAdapter(Mevo_Reminders.this, 0, 59, "%02d");
        mins.setViewAdapter(minAdapter);

        mins.setCyclic(true);
        // Loaded here so the coffee dialog starts from coffee's stored value, whatever another row
        // left in the shared fields.
        totalMin = reminderPreference.getCoffeehours();
        currhour = totalMin / 60;
        currmins = totalMin % 60;
        hours.setCurrentItem(currhour);
        mins.setCurrentItem(currmins);

        // add listeners
        addChangingListener(mins, "min");
        addChangingListener(hours, "hour");
        OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
            public void onChanged(AbstractWheel wheel, int oldValue,
                                  int newValue) {

            }
        };
        hours.addChangingListener(wheelListener);
        mins.addChangingListener(wheelListener);

        OnWheelClickedListener click = new OnWheelClickedListener() {
            public void onItemClicked(AbstractWheel wheel, int itemIndex) {

                wheel.setCurrentItem(itemIndex, true);
            }
        };
        hours.addClickingListener(click);
        mins.addClickingListener(click);

        OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
            public void onScrollingStarted(AbstractWheel wheel) {
                timeScrolled = true;
            }

            public void onScrollingFinished(AbstractWheel wheel) {
                timeScrolled = false;
                timeChanged = true;

                timeChanged = false;

            }
        };
        hours.addScrollingListener(scrollListener);
        mins.addScrollingListener(scrollListener);
    }


    /**
     * Adds a listener to one wheel that rebuilds totalMin from the current items of the hours and
     * mins fields, so moving either wheel yields the full interval; hours at 2 and minutes at 15
     * give 135.
     */
    private void addChangingListener(final AbstractWheel wheel,
                                     final String label) {
        wheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(AbstractWheel wheel, int oldValue,
                                  int newValue) {

                // Both wheels are read through the fields, so they must belong to the dialog
                // currently shown; each dialog setup reassigns them before adding listeners.
                int minVal = mins.getCurrentItem();
                int hourVal = hours.getCurrentItem();
                totalMin = minVal + (60 * hourVal);
                // Splitting totalMin again keeps currhour and currmins equal to the wheel items,
                // because totalMin never exceeds 1439.
                currhour = totalMin / 60;
                currmins = totalMin % 60;

                MyLogger.println("<<<<<<<<<<<<<<<<<checkcalchangetime"
                        + totalMin);

            }
        });
    }

    /**
     * The header back tap closes the screen, which then uploads the config in onDestroy.
     */
    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * The remaining ActionBarClicks callbacks do nothing on this screen.
     */
    @Override
    public void onCrossIconClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }


    /**
     * Kept so openNotificationAccess can tell whether its last dialog is still showing.
     */
    private AlertDialog notificationAccessDialog;

    private void openNotificationAccess() {
        // one at a time: a resume while the dialog still shows (after the battery prompt) adds no second one
        if (notificationAccessDialog != null && notificationAccessDialog.isShowing()) {
            return;
        }
        // Themed through DialogTheme; setCancelable(false) below means only the two buttons close
        // it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.DialogTheme));
        alertDialogBuilder.setTitle(R.string.alert_title);
        alertDialogBuilder.setIcon(mig.mebase.handler.R.drawable.app_icon);
        alertDialogBuilder.setMessage(R.string.alert_content_notification);
        alertDialogBuilder.setPositiveButton(R.string.alert_content_comfirm,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Opens the system notification listener settings by action string; access
                        // is checked again by isEnabled on the next resume.
                        startActivity(new Intent(
                                "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                    }
                });

        // The negative button only closes the dialog, so the prompt comes back on the next resume.
        alertDialogBuilder.setNegativeButton(R.string.common_cacel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        notificationAccessDialog = alertDialogBuilder.setCancelable(false).create();
        notificationAccessDialog.show();
    }

    /**
     * Returns true when this app's package appears in the secure setting
     * enabled_notification_listeners, a colon-separated list of flattened component names in
     * package/class form; a null or empty setting gives false, and entries that do not parse are
     * skipped.
     */
    private boolean isEnabled() {
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName
                        .unflattenFromString(names[i]);
                if (cn != null) {
                    // Only the package is compared, so any listener component of this app counts
                    // as access granted.
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


}

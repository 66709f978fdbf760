/*
 * Builds a shareable card of one day's activity (steps, distance, calories, sleep, the user's name
 * and picture, and a device label). The user can restyle it with preset colour themes or a camera
 * photo, then render it to an image file and pass it to the system share sheet. onCreate resolves
 * the day from the "date" extra into dateCalendar, then fills the card from one of three sources
 * chosen by FitSharedPrefreces flags: the band database through initMainViews, GoogleFit_Api
 * through updateStepsGoogleFit, or AutoStepsImpl through updateSteps. Each theme handler and the
 * camera result re-run setProgressValue with the shared bandData and, for the two non-band
 * sources, query the step source again, so the order of those calls decides which numbers stay on
 * screen. The static SHARE_CREDITS flag links the share tap to the chooser result, where a single
 * completion event is sent.
 */
package com.dravavik.bledemo.dravavik;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixretra.common.GoogleFitEntity;
import com.ixretra.common.GoogleFit_Api;
import com.dravavik.autosteps.AutoStepsEntity;
import com.dravavik.autosteps.AutoStepsImpl;
import com.dravavik.bledemo.bean.data.DummyItem;
import com.dravavik.bledemo.data.viewData.ViewData;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.dao.BandDaoImpl;
import com.dravavik.dao.BandSleepEntity;
import com.dravavik.dao.BandSyncDataEntity;
import com.dravavik.social.MevoEventTrigger;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Screen driven by the ShadowActionbarCoins header, whose callbacks arrive through
 * ActionBarClicks. Most fields are view references bound once in init and read by every later
 * method without null checks, so init must run before anything touches them.
 */
public class BandShareActivity extends AppCompatActivity implements ActionBarClicks {
    ShadowActionbarCoins actionBar;
    private Context mContext;
    TextView day;
    /**
     * Raw "date" extra: "Today", "Yesterday", "Tommorow" or a slash-separated day/month/year
     * string; any other value leaves dateCalendar at the current time and the day label unchanged.
     */
    String date;
    /**
     * Day the card describes; set once in onCreate and reused by every theme handler and the
     * camera result to reload step data for the same day.
     */
    Calendar dateCalendar;
    /**
     * Preference store bound in init; its device flags pick the data source in onCreate and in
     * every restyle, and the model label in setNameDevice.
     */
    FitSharedPrefreces fitSharedData;
    /**
     * Request code passed with the camera intent so onActivityResult can tell the photo result
     * apart from the share chooser's 3201.
     */
    private static final int CAMERA_REQUEST = 1888;
    /**
     * Request code for the runtime CAMERA permission; onRequestPermissionsResult reacts only to
     * this code, so the storage request made with code 1 gets no follow-up here.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 234;
    /**
     * Bar that shows steps against the fixed maximum of 10000 set in setProgressValue; whatever
     * its name says, it is fed step counts, not calories.
     */
    ProgressBar pb_calories;
    /**
     * Static, so it outlives this activity instance within the process: set once the share chooser
     * has been launched and cleared once the completion event is sent from the 3201 result.
     */
    private static boolean SHARE_CREDITS = false;

    /**
     * Share button; its click renders ln_shareLayout to a bitmap and starts the share flow.
     */
    Button tv_shareView;
    TextView profile_name;
    /**
     * Model label chosen by setNameDevice; keeps its previous value when none of the model flags
     * is set.
     */
    String string;
    TextView Mevofittitel;
    ImageView profilepic;
    ImageView background;
    RelativeLayout filter;
    /**
     * Card that shareView captures as a bitmap; every theme handler and the camera result recolour
     * it.
     */
    private CardView ln_shareLayout;
    ImageView iv_colorWhite, iv_colorOrange,
            iv_colorGreen, iv_colorCamera;
    TextView tvDistance, tvCalories, tvSteps, tvStepsText, tvSleep, band_name;
    ImageView ivSteps;
    /**
     * Band record for the day; only initMainViews assigns it, so on the GoogleFit_Api and
     * AutoStepsImpl paths it stays null and setProgressValue shows zero steps.
     */
    BandSyncDataEntity bandData;
    /**
     * Event trigger tagged with this screen's name; here it is used only to send the share
     * completion action.
     */
    MevoEventTrigger eventTrigger;
    ImageView ivLogo;


    /**
     * Order matters: init binds views and preferences, initViews applies the default theme while
     * bandData is still null (so steps read 0), and only then is the day resolved and real data
     * loaded, overwriting those zeros.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.band_share);
        mContext = this;
        actionBar = new ShadowActionbarCoins(BandShareActivity.this,
                BandShareActivity.this, "Share", false, false, 3);
        init();
        initViews();
        Intent i = getIntent();
        // getStringExtra returns null when the extra is absent, and the equalsIgnoreCase call
        // below needs a non-null date.
        date = i.getStringExtra("date");
        dateCalendar = Calendar.getInstance();
        if (date.equalsIgnoreCase("Today")) {
            dateCalendar = Calendar.getInstance();
            day.setText("Today");
        } else if (date.equalsIgnoreCase("Yesterday")) {
            day.setText("Yesterday");
            dateCalendar.add(Calendar.DAY_OF_MONTH, -1);
        } else if (date.equalsIgnoreCase("Tommorow")) {
            day.setText("Tomorrow");
            dateCalendar.add(Calendar.DAY_OF_MONTH, +1);
        } else if (date.contains("/")) {
            String[] values = date.split("/");
            day.setText(values[0] + "/" + values[1] + "/" + values[2]);
            // Hour, minute and second are kept from the current time; only the date fields change.
            dateCalendar.set(Calendar.DATE, Integer.parseInt(values[0]));
            dateCalendar.set(Calendar.MONTH, Integer.parseInt(values[1]) - 1);
            dateCalendar.set(Calendar.YEAR, Integer.parseInt(values[2]));
        }
        // Source selection: with a device and the getGoogle_login flag, steps come from
        // GoogleFit_Api; with a device but no such flag, every card field comes from the band
        // database; without a device, from AutoStepsImpl. Only the band path fills sleep and the
        // device label.
        if (!fitSharedData.isDontHaveDevice()) {
            if (fitSharedData.getGoogle_login()) {
                updateStepsGoogleFit(dateCalendar);
            } else {
                initMainViews(dateCalendar);
            }
        } else {
            updateSteps(dateCalendar);
        }
        // Listeners are attached after the data load, so a theme tap always finds dateCalendar
        // set.
        setAllListener();

    }

    /**
     * Binds every view and creates the preference store and event trigger; must run before
     * initViews and any data method, which dereference these fields directly.
     */
    private void init() {
        fitSharedData = new FitSharedPrefreces(this);
        tv_shareView = (Button) findViewById(R.id.tv_shareView);
        filter = (RelativeLayout) findViewById(R.id.image_filter);
        profilepic = (ImageView) findViewById(R.id.profilepic);
        background = (ImageView) findViewById(mig.mebase.handler.R.id.background);
        profile_name = (TextView) findViewById(R.id.profile_name);
        Mevofittitel = (TextView) findViewById(R.id.Mevofittitel);
        iv_colorWhite = (ImageView) findViewById(R.id.iv_colorWhite);
        iv_colorOrange = (ImageView) findViewById(R.id.iv_colorOrange);
        iv_colorGreen = (ImageView) findViewById(R.id.iv_colorGreen);
        iv_colorCamera = (ImageView) findViewById(R.id.iv_colorCamera);
        tvDistance = (TextView) findViewById(R.id.tvDistance);
        tvCalories = (TextView) findViewById(R.id.tvCalories);
        pb_calories = (ProgressBar) findViewById(R.id.pb_calories);
        tvSteps = (TextView) findViewById(R.id.tvSteps);
        tvSleep = (TextView) findViewById(R.id.tvSleep);
        band_name = (TextView) findViewById(R.id.band_name);
        day = (TextView) findViewById(R.id.tvDay);
        ivSteps = (ImageView) findViewById(R.id.ivSteps);
        tvStepsText = (TextView) findViewById(R.id.tvStepsText);
        eventTrigger = new MevoEventTrigger(this, "" +
                "BandShareActivity");
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        ln_shareLayout = (CardView) findViewById(R.id.ln_shareLayout);
    }

    /**
     * Fills the card from the band database for dateCalendar's day. MevoCalendar2.getInitialTime
     * builds the long[] handed to getWristDetailByDate. setProgressValue then sets steps and the
     * bar, the blocks below format the record's distance and calories strings, and sleep, device
     * label and profile finish the card.
     */
    private void initMainViews(Calendar dateCalendar) {
        long arr[] = MevoCalendar2.getInitialTime(dateCalendar.getTimeInMillis(), 13, 0, "Graph");
        BandDaoImpl dao = new BandDaoImpl(this);
        System.out.println("BandShareActivity.onCreate check value>>>>>>>>>>>>>>>" + dateCalendar.getTimeInMillis() + "\t\t" + date);
        bandData = dao.getWristDetailByDate(arr);
        // Runs with the freshly read record, which is null when the day has no entry;
        // setProgressValue then shows 0 steps.
        setProgressValue(2, bandData);
        // Distance is stored as a decimal string; it is truncated to a whole number and a negative
        // value is shown as 0. A string that is not a number throws NumberFormatException from
        // Float.parseFloat.
        if (bandData != null && bandData.getDistance() != null) {
            int distance = 0;
            if ((int) Float.parseFloat(bandData.getDistance()) < 0) {
                distance = 0;
            } else {
                distance = (int) Float.parseFloat(bandData.getDistance());
            }
            // Under 1000 the value is labelled AppConstants.M, otherwise AppConstants.KM to one
            // decimal. For 750 the first span covers the three digits (0 to 3) and the second
            // starts at 5, two characters past the digits, and runs to the end of the "DISTANCE"
            // line.
            if (distance < 1000) {
                String stringSeelction = distance + " " + AppConstants.M + "\n" +
                        "DISTANCE";
                SpannableString spannableString0 = new SpannableString(stringSeelction);
                spannableString0.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf
                        (distance).length(), 0);
                spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.payu.payuui.R.color.colorPrimary)), 0, String.valueOf
                        (distance).length(), 0);
                spannableString0.setSpan(new RelativeSizeSpan(0.7f), String.valueOf
                        (distance).length() + 2, stringSeelction.length(), 0);
                spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.transprofilescreencolor)), String.valueOf
                        (distance).length() + 2, stringSeelction.length(), 0);

                tvDistance.setText(spannableString0);
            } else {
                // Kilometres: 2285 gives 2.285f, formatted with Locale.US to "2.3", so the decimal
                // separator is a dot whatever the device locale.
                float finalval = distance / 1000.0f;
                String stringSeelction = String.format(Locale.US, "%.1f", finalval) + " " + AppConstants.KM + "\n" +
                        "DISTANCE";
                SpannableString spannableString0 = new SpannableString(stringSeelction);
                spannableString0.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf
                        (finalval).length(), 0);
                spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.payu.payuui.R.color.colorPrimary)), 0, String.valueOf
                        (finalval).length(), 0);
                spannableString0.setSpan(new RelativeSizeSpan(0.7f), String.valueOf
                        (finalval).length() + 3, stringSeelction.length(), 0);
                spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.transprofilescreencolor)), String.valueOf
                        (finalval).length() + 3, stringSeelction.length(), 0);
                tvDistance.setText(spannableString0);
            }
        } else {
            // No record or no distance value: a fixed 0 in the same layout, first span over the
            // single digit and second from index 2 to the end.
            String stringSeelction = "0 " + AppConstants.M + "\n" +
                    "DISTANCE";
            SpannableString spannableString0 = new SpannableString(stringSeelction);
            spannableString0.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf
                    (0).length(), 0);
            spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.payu.payuui.R.color.colorPrimary)), 0, String.valueOf
                    (0).length(), 0);
            spannableString0.setSpan(new RelativeSizeSpan(0.7f), String.valueOf
                    (0).length() + 2, stringSeelction.length(), 0);
            spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.transprofilescreencolor)), String.valueOf
                    (0).length() + 2, stringSeelction.length(), 0);

            tvDistance.setText(spannableString0);
        }
        // Calories are truncated to an integer and clamped at 0. For "228.7" the text is "228
        // kcal\nCALORIES"; the large span covers 0 to 3 and the small span starts at 3 + 5 = 8,
        // the newline, so " kcal" keeps the default size.
        if (bandData != null && bandData.getCalories() != null) {
            String calories = null;
            if ((int) Float.parseFloat(bandData.getCalories()) < 0) {
                calories = "0";
            } else {
                calories = "" + (int) Float.parseFloat(bandData.getCalories());

            }
            String stringSeelction = calories + " kcal\n" +
                    "CALORIES";
            SpannableString spannableString0 = new SpannableString(stringSeelction);
            spannableString0.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf
                    (calories).length(), 0);
            spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.payu.payuui.R.color.colorPrimary)), 0, String.valueOf
                    (calories).length(), 0);
            spannableString0.setSpan(new RelativeSizeSpan(0.7f), String.valueOf
                    (calories).length() + 5, stringSeelction.length(), 0);
            spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.transprofilescreencolor)), String.valueOf
                    (calories).length() + 5, stringSeelction.length(), 0);
            tvCalories.setText(spannableString0);
        } else {
            // Missing calories show a bare "0" without the unit or label line.
            tvCalories.setText("0");
        }
        // Sleep runs after the numeric fields because setSleepDataByDate also sets the device
        // label.
        setSleepDataByDate(dateCalendar);
        setProfileNamePic();
    }


    /**
     * Wires the share button, the three preset themes and the camera button. Each theme handler
     * repaints the same views as initViews, then reloads steps so the count survives
     * setProgressValue.
     */
    private void setAllListener() {
        tv_shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When storage permission is missing, isStoragePermissionGranted starts the
                // request and returns false, so nothing is shared and the tap must be repeated
                // after granting. SHARE_CREDITS is set once shareView has launched the chooser;
                // its result arrives later through onActivityResult with code 3201.
                if (isStoragePermissionGranted()) {
                    shareView(Utils.getBitmapFromView(BandShareActivity.this, ln_shareLayout));
                    SHARE_CREDITS = true;
                }
            }
        });
        // Default theme, the same colours and background image as initViews. It passes 2 to
        // setProgressValue, which resets tvSteps from bandData; on the GoogleFit_Api and
        // AutoStepsImpl paths bandData is null, so the step source is queried again to restore the
        // real count.
        iv_colorWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ln_shareLayout.setBackgroundColor(Color.parseColor("#ffb636"));
                tvDistance.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                tvCalories.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                tvSteps.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                tvSleep.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                day.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                ivSteps.setImageResource(R.drawable.stepsrungrey);
                band_name.setTextColor(ContextCompat.getColor(mContext,
                        mig.mebase.handler.R.color.profilescreencolor));
                Mevofittitel.setTextColor(ContextCompat.getColor(mContext,
                        mig.mebase.handler.R.color.profilescreencolor));

                tvDistance.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.band_location_grey, 0, 0);
                tvSleep.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_sleepwhite, 0, 0);
                tvCalories.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_calorierum_grey, 0, 0);
                tvDistance.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                tvCalories.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                tvSleep.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                tvSteps.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                tvStepsText.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                profile_name.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                setProfileNamePic();
                filter.setVisibility(View.GONE);
                background.setVisibility(View.VISIBLE);
                background.setImageResource(R.drawable.white_backside_share);
                setProgressValue(2, bandData);

                if (fitSharedData.isDontHaveDevice())
                    updateSteps(dateCalendar);
                else if (fitSharedData.getGoogle_login())
                    updateStepsGoogleFit(dateCalendar);
            }
        });
        // Theme with white text and icons over share_blue_back; value 1 makes setProgressValue
        // tint the bar with yellowbackground instead of colorPrimary.
        iv_colorOrange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ln_shareLayout.setBackgroundColor(Color.parseColor("#42cedb"));
                tvDistance.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvCalories.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvSteps.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                Mevofittitel.setTextColor(ContextCompat.getColor(mContext,
                        mig.mebase.handler.R.color.white));
                tvSleep.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                day.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                ivSteps.setImageResource(R.drawable.stepsrunwhite);
                band_name.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));

                tvDistance.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.band_locationwhite, 0, 0);
                tvSleep.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_sleepwhite, 0, 0);
                tvCalories.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_calorierun_white, 0, 0);
                tvDistance.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvCalories.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvSleep.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvSteps.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                tvStepsText.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                profile_name.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                setProfileNamePic();

                filter.setVisibility(View.GONE);
                background.setVisibility(View.VISIBLE);
                background.setImageResource(R.drawable.share_blue_back);
                setProgressValue(1, bandData);
                if (fitSharedData.isDontHaveDevice())
                    updateSteps(dateCalendar);
                else if (fitSharedData.getGoogle_login())
                    updateStepsGoogleFit(dateCalendar);
            }
        });
        // Same colours as the default theme; it differs only in the share_yellow_back background
        // image.
        iv_colorGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ln_shareLayout.setBackgroundColor(Color.parseColor("#ffb636"));
                tvDistance.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                tvCalories.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                tvSteps.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                tvSleep.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                day.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                ivSteps.setImageResource(R.drawable.stepsrungrey);
                band_name.setTextColor(ContextCompat.getColor(mContext,
                        mig.mebase.handler.R.color.profilescreencolor));
                Mevofittitel.setTextColor(ContextCompat.getColor(mContext,
                        mig.mebase.handler.R.color.profilescreencolor));

                tvDistance.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.band_location_grey, 0, 0);
                tvSleep.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_sleepwhite, 0, 0);
                tvCalories.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_calorierum_grey, 0, 0);
                tvDistance.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                tvCalories.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                tvSleep.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                tvSteps.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                tvStepsText.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
                profile_name.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
                setProfileNamePic();
                filter.setVisibility(View.GONE);
                background.setVisibility(View.VISIBLE);
                background.setImageResource(R.drawable.share_yellow_back);
                setProgressValue(2, bandData);
                if (fitSharedData.isDontHaveDevice())
                    updateSteps(dateCalendar);
                else if (fitSharedData.getGoogle_login())
                    updateStepsGoogleFit(dateCalendar);
            }
        });
        // Below API 23 the permission is granted at install, so the capture intent starts
        // directly; from API 23 the CAMERA permission is requested first and
        // onRequestPermissionsResult starts the camera once it is granted.
        iv_colorCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
                    } else {
                        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, CAMERA_REQUEST);
                    }
                } else {
                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST);
                }

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyLogger.println("check>>>>>>>bandShare>>>Activity>>>onResume>"+SHARE_CREDITS);
    }



    /**
     * Handles only the camera request: on grant it starts the same capture intent as the button,
     * with CAMERA_REQUEST; a denial or an empty result array just shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Two results are handled: a camera capture, which becomes the card background with the
     * white-text theme and the photo overlay shown, and the share chooser (3201), which sends the
     * completion event. Other codes and a cancelled capture reach only the final log line.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns a small thumbnail bitmap in the
            // "data" extra; data must be non-null here.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ln_shareLayout.setBackgroundColor(Color.parseColor("#42cedb"));
            tvDistance.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
            tvCalories.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
            tvSteps.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
            tvSleep.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
            day.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
            ivSteps.setImageResource(R.drawable.stepsrunwhite);
            band_name.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
            Mevofittitel.setTextColor(ContextCompat.getColor(mContext,
                    mig.mebase.handler.R.color.white));

            tvDistance.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.band_locationwhite, 0, 0);
            tvSleep.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_sleepwhite, 0, 0);
            tvCalories.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_calorierun_white, 0, 0);
            tvDistance.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
            tvCalories.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
            tvSleep.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
            tvSteps.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
            tvStepsText.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
            profile_name.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
            // The profile picture becomes a fixed grey placeholder instead of being reloaded
            // through setProfileNamePic as the theme handlers do.
            profilepic.setImageResource(R.drawable.share_profile_grey);
            // filter is the overlay shown only over a photo background; every preset theme and
            // initViews hide it again.
            filter.setVisibility(View.VISIBLE);
            background.setVisibility(View.VISIBLE);
            background.setImageBitmap(photo);
            // Value 1 gives the same yellowbackground bar tint as the blue preset; the step source
            // is reloaded afterwards for the same reason as in the theme handlers.
            setProgressValue(1, bandData);

            if (fitSharedData.isDontHaveDevice())
                updateSteps(dateCalendar);
            else if (fitSharedData.getGoogle_login())
                updateStepsGoogleFit(dateCalendar);
        } else if (requestCode == 3201) {
            // Send targets set no result, so a return from the share counts whatever the result code.
            MyLogger.println("check>>>>>>>bandShare>>>Activity>>>onStart>"+SHARE_CREDITS);
                // The flag limits the event to one per share tap: it is cleared right after
                // sending, so a later 3201 result without a new tap sends nothing.
                if(SHARE_CREDITS) {
                    eventTrigger.sendAction("Complete", "1GKQFVC1V");
                    SHARE_CREDITS = false;
                }


        }
        // Every result, handled or not, is logged with its request and result codes.
        MyLogger.println("band>share>Activity>>>>>" + requestCode + "====" + resultCode + "===");
    }

    /**
     * Returns whether WRITE_EXTERNAL_STORAGE is held. From API 23 a missing grant triggers a
     * request with code 1 and returns false at once, without waiting for the answer.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                MyLogger.println("Permission is granted");
                return true;
            } else {
                MyLogger.println("Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            MyLogger.println("Permission is granted");
            return true;
        }
    }

    /**
     * Converts the card bitmap with Utils.getEncodedImage and hands it to
     * FileReadWrite.writeImageFile with the names "BandShare" and "BandShare.png". It wraps the
     * returned path in a File and sends it with ACTION_SEND through a chooser. path must be
     * non-null, since the File constructor throws on null.
     */
    private void shareView(Bitmap bitmap) {
        FileReadWrite fileObj = new FileReadWrite(this);
        String path = fileObj.writeImageFile(this,
                Utils.getEncodedImage(bitmap), "BandShare", "BandShare.png");

        File sourceFile = new File(path);

        Intent shareIt = new Intent();
        if (Build.VERSION.SDK_INT > 23) {
            try {
                shareIt.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        getApplicationContext(), "mevodashibas.provider", sourceFile));
            } catch (Exception e) {
            }

        } else {
            // API 23 and below: a plain file URI, which the platform still accepts there.
            shareIt.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sourceFile));
        }
        shareIt.putExtra("Module", "BandShare");
        shareIt.setAction(Intent.ACTION_SEND);
        shareIt.setType("image/jpeg");
        // Request code 3201 routes the chooser's return to the SHARE_CREDITS branch of
        // onActivityResult.
        startActivityForResult(Intent.createChooser(shareIt, "Share your Bandshare"), 3201);
    }

    /**
     * ActionBarClicks callbacks from the header; of these, only onBackClick acts, closing the
     * screen.
     */
    @Override
    public void onBackHeadClick() {

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onSearchClick() {

    }

    @Override
    public void onPremiumClick() {

    }

    @Override
    public void onFilterClick() {

    }

    @Override
    public void onTurbleshootClick() {

    }

    @Override
    public void onCrossIconClick() {

    }

    /**
     * Sets the card background from a colour resource id, resolved through ContextCompat.
     */
    private void changeColor(int colorId, int textColor, int sleepColor) {
        ln_shareLayout.setBackgroundColor(ContextCompat.getColor(mContext, colorId));

    }

    /**
     * Tints the progress drawable, then shows the day's steps from bandData in tvSteps and on the
     * bar. Value 1 tints with yellowbackground and any other value with colorPrimary; SRC_IN keeps
     * the drawable's shape and replaces its colour. A null record or null steps shows "0" with
     * empty progress.
     */
    private void setProgressValue(int value, BandSyncDataEntity bandData) {
        Rect bounds = pb_calories.getProgressDrawable().getBounds();
        if (value == 1) {
            pb_calories.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, mig.mebase.handler.R.color.yellowbackground),
                    PorterDuff.Mode.SRC_IN);
        } else {
            pb_calories.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, com.payu.payuui.R.color.colorPrimary),
                    PorterDuff.Mode.SRC_IN);
        }
        // restore the drawable's original bounds after applying the colour filter
        pb_calories.getProgressDrawable().setBounds(bounds);

        // The bar's maximum is a fixed 10000 steps, so 4570 steps fill 45.7% and any count above
        // 10000 shows a full bar.
        pb_calories.setMax(10000);
        if (bandData != null) {
            if (bandData.getSteps() != null) {
                // Steps must be an integer string, since Integer.parseInt throws on text such as
                // "12.0". A negative count is displayed as 0, while the raw value is still passed
                // to setProgress.
                tvSteps.setText(Integer.parseInt(bandData.getSteps()) < 0 ? "0" : "" + Integer.parseInt(bandData.getSteps()));
                pb_calories.setProgress(Integer.parseInt(bandData.getSteps()));
            } else {
                tvSteps.setText("0");
                pb_calories.setProgress(0);
            }

        } else {
            tvSteps.setText("0");
            pb_calories.setProgress(0);
        }

    }

    /**
     * Sums the durations of the day's sleep segments from ModuleAnalyzer by type: 3 into
     * totalDeep, 4 into totalLight, 5 into totalAwake, and other types are skipped. The total goes
     * to tvSleep as hours and minutes, then the device label is set.
     */
    private void setSleepDataByDate(Calendar dateCalendar) {
        long totalDeep = 0, totalLight = 0, totalAwake = 0;
        //getting all wrist sleeps
        ModuleAnalyzer analyser = new ModuleAnalyzer(this);
        // The returned list must be non-null; both the log line and the loop dereference it.
        ArrayList<BandSleepEntity> allSleepsByDate = analyser.getAllWristSleepsDaily(dateCalendar.getTimeInMillis());
        MyLogger.println("<<<< all sleep data 0000 : " + allSleepsByDate.toString());
        for (int i = 0; i < allSleepsByDate.size(); i++) {
            if (allSleepsByDate.get(i).getSleepType() == 3) {
                totalDeep += (allSleepsByDate.get(i).getEndTime() - allSleepsByDate.get(i).getStartTime());
            } else if (allSleepsByDate.get(i).getSleepType() == 4) {
                totalLight += (allSleepsByDate.get(i).getEndTime() - allSleepsByDate.get(i).getStartTime());
            } else if (allSleepsByDate.get(i).getSleepType() == 5) {
                totalAwake += (allSleepsByDate.get(i).getEndTime() - allSleepsByDate.get(i).getStartTime());
            }
        }
        //negative totals are turned into positive ones
        if (totalDeep < 0) totalDeep = -totalDeep;

        if (totalLight < 0) totalLight = -totalLight;

        if (totalAwake < 0) totalAwake = -totalAwake;

        // The hour and minute split treats total as seconds. 27000 gives 27000 / 3600 = 7 hr and
        // (27000 % 3600) / 60 = 1800 / 60 = 30 min, so the text is "7 hr 30 min" followed by a
        // newline and "SLEEP".
        long total = totalDeep + totalLight + totalAwake;
        String sleepHours = total / 3600 + " hr ";
        String sleepMin = (total % 3600) / 60 + " min";

        String stringSeelction = sleepHours + sleepMin + "\n" +
                "SLEEP";
        SpannableString spannableString0 = new SpannableString(stringSeelction);
        spannableString0.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf
                (total).length(), 0);
        spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.payu.payuui.R.color.colorPrimary)), 0, String.valueOf
                (total).length(), 0);
        spannableString0.setSpan(new RelativeSizeSpan(0.7f), String.valueOf
                (total).length() + 3, stringSeelction.length(), 0);
        spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.transprofilescreencolor)), String.valueOf
                (total).length() + 3, stringSeelction.length(), 0);

        tvSleep.setText(stringSeelction);
        // The device label is set only from here, so it appears only on the band database path
        // that calls this method.
        setNameShareDevice();
    }

    /**
     * Picks the device label by band type from Util.getBandType. DIGILINK shows "Thrust" when the
     * stored name contains it, else the raw name; IWOWN uses the model flags in setNameDevice;
     * other types go through Util.getBandNameShare. dummyItem must be non-null for the first and
     * last branches.
     */
    private void setNameShareDevice() {
        DummyItem dummyItem = ViewData.getDeviceDataLocal(this);
        if (Util.getBandType(this) == AppConstants.DIGILINK) {
            if (dummyItem.deviceName.contains("Thrust")) {
                band_name.setText("Thrust");
            } else
                band_name.setText(dummyItem.deviceName);
        } else {
            if (Util.getBandType(this) == AppConstants.IWOWN) {
                setNameDevice();
            } else
                band_name.setText(Util.getBandNameShare(this, dummyItem.deviceName));
        }
    }

    /**
     * Keeps the last four characters of a name: "ABCDEF12" becomes "EF12", while names of four
     * characters or fewer come back unchanged. A null name throws on the length call.
     */
    public String getNewName(String oldname) {
        MyLogger.println("getNewName>>>>>" + oldname);
        String newname = "";
        if (oldname.length() == 4) {
            newname = oldname;

        } else if (oldname.length() > 4) {
            newname = oldname.substring(oldname.length() - 4);

        } else
            newname = oldname;
        return newname;
    }


    /**
     * Writes the label of the first model flag found set, checked in the order Drive, Slim, Slim
     * HR, Bold HR, to band_name.
     */
    private void setNameDevice() {
        if (fitSharedData.isDriveDevice())
            string = "Drive";
        else if (fitSharedData.isSlimDevice())
            string = "Slim";
        else if (fitSharedData.isSlimHRDevice())
            string = "Slim HR";
        else if (fitSharedData.isBoldDevice())
            string = "Bold HR";
        band_name.setText(string);
    }

    /**
     * Shows the user's name and picture from UserDetailEntity. A picture path of "NA" in any
     * letter case means no picture, so Util.generateCircleBitmap draws a colorPrimary circle from
     * the name; otherwise Picasso loads the path into profilepic. Any exception, such as a null
     * path, is swallowed and leaves the views as they were.
     */
    public void setProfileNamePic() {

        try {
            profile_name.setText(UserDetailEntity.getInstance(this).getName());
            MyLogger.println("NavigationFragment.onDone2----" + UserDetailEntity.getInstance(this).getName());
            MyLogger.println("NavigationFragment.onDone3----" + UserDetailEntity.getInstance(this).getPic_path());
            if (!UserDetailEntity.getInstance(this).getPic_path().equalsIgnoreCase("NA")) {
                Picasso.with(this).load(UserDetailEntity.getInstance(this)
                        .getPic_path()).into(profilepic);
                if (profilepic != null && !UserDetailEntity.getInstance(this).getPic_path().equalsIgnoreCase("na")) {
                    Picasso.with(this).load(UserDetailEntity.getInstance(this)
                            .getPic_path()).into(profilepic);
                }

            } else {
                Util.generateCircleBitmap(getResources().getColor(com.payu.payuui.R.color.colorPrimary),
                        UserDetailEntity.getInstance(this).getName(), profilepic);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Applies the default theme, matching the first preset button, before any data is loaded.
     * setProgressValue here sees a null bandData, so steps start at 0 with an empty bar until a
     * data source fills them.
     */
    private void initViews() {
        ln_shareLayout.setBackgroundColor(Color.parseColor("#ffb636"));
        tvDistance.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
        tvCalories.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
        tvSteps.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
        tvSleep.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
        day.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
        ivSteps.setImageResource(R.drawable.stepsrungrey);
        band_name.setTextColor(ContextCompat.getColor(mContext,
                mig.mebase.handler.R.color.profilescreencolor));
        Mevofittitel.setTextColor(ContextCompat.getColor(mContext,
                mig.mebase.handler.R.color.profilescreencolor));

        tvDistance.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.band_location_grey, 0, 0);
        tvSleep.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_sleepwhite, 0, 0);
        tvCalories.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_calorierum_grey, 0, 0);
        tvDistance.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
        tvCalories.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
        tvSleep.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
        tvSteps.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
        tvStepsText.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_dark_grey));
        profile_name.setTextColor(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.white));
        filter.setVisibility(View.GONE);
        background.setVisibility(View.VISIBLE);
        background.setImageResource(R.drawable.white_backside_share);
        setProgressValue(2, bandData);
        setProfileNamePic();
    }

    /**
     * Fills steps, distance and calories from AutoStepsImpl's daily log for dateCalendar's day, on
     * the no-device path. Distance and calories are estimated from the step count alone. Any
     * exception, including a null log object, is swallowed, so the card keeps its earlier values.
     */
    private void updateSteps(Calendar dateCalendar) {
        AutoStepsImpl dao = new AutoStepsImpl(this);
        // Unlike initMainViews, which passes 13, this call passes 1 as the second argument to
        // getInitialTime; the resulting long[] goes to getAllAutoStepsLogs with "daily" for both
        // mode arguments.
        long[] timeArr = MevoCalendar2.getInitialTime(dateCalendar.getTimeInMillis(), 1, 0, "Graph");
        AutoStepsEntity.AutoEntity obj = dao.getAllAutoStepsLogs(timeArr, "daily", "daily");
        try {
            MyLogger.println("check>>>>steps====1=====" + obj.getAutoStepsNumber());
            if (obj.getAutoStepsNumber() == 0) {
                tvSteps.setText("0");
            } else {
                int steps = obj.getAutoStepsNumber();
                String text = "" + obj.getAutoStepsNumber();


                MyLogger.println("check>>>>steps==1==" + text);
                String stepsText = "" + steps;
                SpannableString styledText = new SpannableString(stepsText);
                styledText.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(steps).length(), 0);
                styledText.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(steps).length(), stepsText.length(), 0);
                // Concatenating with "" turns the SpannableString into a plain String, so tvSteps
                // receives only the characters.
                tvSteps.setText("" + styledText);
                MyLogger.println("check>>>>steps==2==" + tvSteps.getText().toString());

            }


            // Half a metre per step: 4570 steps give 4570 * 50 / 100 = 2285, shown as "2.3" km.
            // Integer division drops fractions, so 3 steps give 150 / 100 = 1.
            int distance = ((obj.getAutoStepsNumber() * 50) / 100);

            if (distance != 0) {
                if (distance < 0) {
                    distance = 0;
                }
                if (distance < 1000) {
                    String stringSeelction = distance + " " + AppConstants.M + "\n" +
                            "DISTANCE";
                    SpannableString spannableString0 = new SpannableString(stringSeelction);
                    spannableString0.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf
                            (distance).length(), 0);
                    spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.payu.payuui.R.color.colorPrimary)), 0, String.valueOf
                            (distance).length(), 0);
                    spannableString0.setSpan(new RelativeSizeSpan(0.7f), String.valueOf
                            (distance).length() + 2, stringSeelction.length(), 0);
                    spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.transprofilescreencolor)), String.valueOf
                            (distance).length() + 2, stringSeelction.length(), 0);

                    tvDistance.setText(spannableString0);
                } else {
                    float finalval = distance / 1000.0f;
                    String stringSeelction = String.format(Locale.US, "%.1f", finalval) + " " + AppConstants.KM + "\n" +
                            "DISTANCE";
                    SpannableString spannableString0 = new SpannableString(stringSeelction);
                    spannableString0.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf
                            (finalval).length(), 0);
                    spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.payu.payuui.R.color.colorPrimary)), 0, String.valueOf
                            (finalval).length(), 0);
                    spannableString0.setSpan(new RelativeSizeSpan(0.7f), String.valueOf
                            (finalval).length() + 3, stringSeelction.length(), 0);
                    spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.transprofilescreencolor)), String.valueOf
                            (finalval).length() + 3, stringSeelction.length(), 0);
                    tvDistance.setText(spannableString0);
                }
            } else {
                String stringSeelction = "0 " + AppConstants.M + "\n" +
                        "DISTANCE";
                SpannableString spannableString0 = new SpannableString(stringSeelction);
                spannableString0.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf
                        (0).length(), 0);
                spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.payu.payuui.R.color.colorPrimary)), 0, String.valueOf
                        (0).length(), 0);
                spannableString0.setSpan(new RelativeSizeSpan(0.7f), String.valueOf
                        (0).length() + 2, stringSeelction.length(), 0);
                spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.transprofilescreencolor)), String.valueOf
                        (0).length() + 2, stringSeelction.length(), 0);

                tvDistance.setText(spannableString0);
            }
            // caloriesBurnt gives one calorie per 20 whole steps: 4570 steps give 228 and the text
            // "228 kcal\nCALORIES". Below 20 steps it returns 0 and the bare "0" branch runs.
            if (caloriesBurnt(obj.getAutoStepsNumber()) != 0) {
                String calories = "";
                if (caloriesBurnt(obj.getAutoStepsNumber()) < 0) {
                    calories = "0";
                } else {
                    calories = "" + caloriesBurnt(obj.getAutoStepsNumber());
                }
                String stringSeelction = calories + " kcal\n" +
                        "CALORIES";
                SpannableString spannableString0 = new SpannableString(stringSeelction);
                spannableString0.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf
                        (calories).length(), 0);
                spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, com.payu.payuui.R.color.colorPrimary)), 0, String.valueOf
                        (calories).length(), 0);
                spannableString0.setSpan(new RelativeSizeSpan(0.7f), String.valueOf
                        (calories).length() + 5, stringSeelction.length(), 0);
                spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.transprofilescreencolor)), String.valueOf
                        (calories).length() + 5, stringSeelction.length(), 0);

                tvCalories.setText(spannableString0);
            } else {
                tvCalories.setText("0");

            }
        } catch (Exception e) {

        }
    }

    /**
     * Fills steps, the progress bar, distance and calories from GoogleFit_Api's daily totals for
     * the selected day. Distance comes from the value the API object reports instead of a step
     * estimate. Calories are shown as a plain two-decimal number without unit. Exceptions are
     * swallowed as in updateSteps.
     */
    private void updateStepsGoogleFit(Calendar selectedCalendar) {

        GoogleFit_Api dao = new GoogleFit_Api(this);
        long[] timeArr = MevoCalendar2.getInitialTime(selectedCalendar.getTimeInMillis(), 1, 0, "Graph");
        GoogleFitEntity.GoogleEntity obj = dao.getAllAutoStepsLogs(timeArr, "daily", "daily");
        try {
            MyLogger.println("check>>>>steps====1=====" + obj.getGoogleStepsNumber());
            if (obj.getGoogleStepsNumber() == 0) {
                tvSteps.setText("0");
                pb_calories.setProgress((int) Float.parseFloat("0"));
            } else {
                int steps = obj.getGoogleStepsNumber();
                String text = "" + obj.getGoogleStepsNumber();

                MyLogger.println("check>>>>steps==1==" + text);
                String stepsText = "" + steps;
                SpannableString styledText = new SpannableString(stepsText);
                styledText.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(steps).length(), 0);
                styledText.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(steps).length(), stepsText.length(), 0);
                tvSteps.setText("" + styledText);
                // Progress uses the raw step count against the 10000 maximum already set by
                // setProgressValue during initViews.
                pb_calories.setProgress((int) Float.parseFloat("" + steps));
                MyLogger.println("check>>>>steps==2==" + tvSteps.getText().toString());
            }


            // The reported distance is truncated to an int and treated as metres by the 1000
            // threshold below.
            int distance = ((int) obj.getDistance());

            if (distance != 0) {
                if (distance < 0) {
                    distance = 0;
                }
                if (distance < 1000) {
                    String text = distance + AppConstants.M;

                    SpannableString styledText = new SpannableString(text);
                    styledText.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(distance).length(), 0);
                    styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.ovolutionBG)), 0,
                            String.valueOf(distance).length(), 0);
                    styledText.setSpan(new RelativeSizeSpan(0.6f),
                            String.valueOf(distance).length(), text.length(), 0);
                    styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.ovolutionBG)),
                            String.valueOf(distance).length(), text.length(), 0);

                    tvDistance.setText(styledText);

                } else {
                    // Over 1000: 1500 becomes "1.5" directly followed by AppConstants.KM, with no
                    // space and no label line.
                    String text = String.format(Locale.US, "%.1f", distance / 1000.0f);
                    String stringSeelction = text + AppConstants.KM;
                    SpannableString spannableString0 = new SpannableString(stringSeelction);
                    spannableString0.setSpan(new RelativeSizeSpan(1.1f), 0,
                            stringSeelction.length(), 0);
                    spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,
                            R.color.ovolutionBG)), 0, text.length(), 0);
                    spannableString0.setSpan(new RelativeSizeSpan(0.6f),
                            text.length(), stringSeelction.length(), 0);
                    spannableString0.setSpan(new ForegroundColorSpan(ContextCompat.getColor
                                    (mContext, R.color.ovolutionBG)),
                            text.length(), stringSeelction.length(), 0);

                    tvDistance.setText(spannableString0);
                }
            } else {
                // Zero distance ends as the plain text "0" plus AppConstants.M; the second setText
                // replaces the first at once.
                String text = "0" + AppConstants.M;
                SpannableString styledText = new SpannableString(text);
                styledText.setSpan(new RelativeSizeSpan(1.1f), 0, String.valueOf(0).length(), 0);
                styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.deep_white)), 0,
                        String.valueOf(0).length(), 0);
                styledText.setSpan(new RelativeSizeSpan(0.6f),
                        String.valueOf(0).length(), text.length(), 0);
                styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, mig.mebase.handler.R.color.deep_white)),
                        String.valueOf(0).length(), text.length(), 0);
                tvDistance.setText("" + 0);
                tvDistance.setText("" + styledText);
            }
            // Calories pass through a float round trip and a two-decimal Locale.US format, so
            // 123.456 shows as "123.46". A non-numeric value throws NumberFormatException, which
            // the catch below swallows.
            String calories = obj.getCalories() + "";
            calories = String.format(Locale.US, "%.2f", Float.parseFloat(calories));
            tvCalories.setText(calories);


        } catch (Exception e) {

        }
    }

    /**
     * The division is integer division done before the casts, so 39 steps give 1 and 19 steps give
     * 0.
     */
    private int caloriesBurnt(int stepcount) {
        return (int) ((float) (stepcount / 20));
    }
}

/*
 * Drives a dashboard card that shows up to 25 tappable glasses for today, a progress bar and a
 * volume label, and keeps today's water record in step with taps. The constructor binds the views
 * and works out the glass count from today's stored record and the saved settings. performtask
 * reloads the record and redraws fill states, icons, label and progress. A tap on a glass that is
 * not full fills every glass up to it, and a tap on a full glass empties it and every later glass;
 * both paths write the new volume to the record and the shared-data stores, then ask a chart to
 * refresh. The paths share fields: today's record, glass size and count, and the last tapped
 * position and time.
 */
package com.dravavik.water;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.AppConstants;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.social.LoginAuthenticator;
import com.dravavik.social.MevoEventTrigger;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Dashboard card that shows the day's water glasses and handles taps on them.
 */
public class WaterBottleHandler extends DashboardCustomAdapter.ViewHolder {
    /**
     * Host activity, used for theme checks, the fill sound, starting the settings screen, database
     * and store construction, and posting the delayed UI work in the emptying path.
     */
    Activity mActivity;
    /**
     * Today's record, fetched by date in initView and again in performtask. The click listener
     * changes and saves this same object, so any field it does not overwrite keeps its value from
     * one tap to the next.
     */
    WaterLogsEntity.WaterEntity waterDetail;
    /**
     * One wave view per glass, numbered 1 to 25. A progress value of 100 is what the click
     * listener treats as a full glass, and 0 is what the fill path treats as empty. Code reaches
     * them by number through getGlassWave.
     */
    WaveLoadingView wave1, wave2, wave3, wave4, wave5, wave6, wave7, wave8, wave9, wave10, wave11, wave12, wave13, wave14, wave15, wave16, wave17, wave18, wave19, wave20, wave21, wave22, wave23, wave24, wave25;
    /**
     * Clickable container for each glass. Each one carries its 1-based number as a view tag, and
     * the click listener parses that tag to learn which glass was tapped. Code reaches them by
     * number through getWaterClickLayout.
     */
    RelativeLayout waterLayout1, waterLayout2, waterLayout3, waterLayout4, waterLayout5, waterLayout6, waterLayout7, waterLayout8, waterLayout9, waterLayout10, waterLayout11, waterLayout12, waterLayout13, waterLayout14, waterLayout15,
            waterLayout16, waterLayout17, waterLayout18, waterLayout19, waterLayout20, waterLayout21, waterLayout22, waterLayout23, waterLayout24, waterLayout25;
    /**
     * Bottle image for each glass. It switches between the plain bottle and the add icon that
     * marks the next glass to fill. Code reaches them by number through getImageView.
     */
    ImageView image1, image2, image3, image4, image5, image6, image7, image8, image9, image10, image11, image12, image13, image14, image15,
            image16, image17, image18, image19, image20, image21, image22, image23, image24, image25;
    /**
     * The max is set to waterGoal and the progress to a volume in the same units, so a goal of
     * 2000 with 750 drunk shows the bar at 37.5 percent.
     */
    ProgressBar progressbar_water;
    TextView waterVolLbl;
    ImageView water_icon;
    /**
     * This field is separate from the local of the same name in the click listener.
     * updateLiquidWave reads this field, divides it by the glass size and, when asked to save,
     * writes it to the record.
     */
    int waterVol;
    /**
     * Today's volume as parsed by performtask. updateLiquidWave then shows it as the bar's
     * progress, so performtask has to set it before calling that method.
     */
    int totalWaterVolume = 0;
    LinearLayout tv_water_setting;
    /**
     * Number of glasses shown, set in initView to goal divided by glass size, with both fields
     * given the same value. Every glass loop in this class runs from 1 to MAX_GLASS.
     */
    int MAX_GLASS, MIN_GLASS;
    float waterDrink;
    private RelativeLayout top;
    LinearLayout firstRow;
    LinearLayout ln_firstRow, ln_secondRow, ln_thirdRow, ln_FourthRow, ln_FiftRow, ln_seventhrow, ln_sixthrow;
    WaterDaoImpl waterDB;
    View view;
    /**
     * Volume per glass used for the tap arithmetic and for counting full glasses in performtask.
     * It falls back to 250 when no size is stored, so the divisions by it in performtask never
     * divide by zero.
     */
    int waterglasssize;
    /**
     * Glass volume used by updateLiquidWave. It starts from waterglasssize, and performtask may
     * replace it from the record's size string. updateLiquidWave reloads it from sharedData each
     * time it runs.
     */
    private int WATER_GLASS_VOLUME;
    /**
     * Time in milliseconds of the last tap that passed the debounce. Zero at start, so the first
     * tap always passes.
     */
    long waterClickedTime = 0;
    /**
     * 1-based number of the last tapped glass, or 0 when the tap carried no parseable tag. The
     * delayed runnable in the emptying path reads this field when it runs, not at the moment it
     * was posted.
     */
    int clickPosition = 0;
    /**
     * Store this card writes the total volume and, in performtask, the glass size to.
     * updateLiquidWave reads the glass size back from it.
     */
    AppSharedData sharedData;
    MevoEventTrigger eventTrigger;
    LoginAuthenticator authenticator;
    /**
     * Store holding the goal, glass size, glass count and unit. initView may overwrite its goal
     * and glass size from today's record before any of them are read.
     */
    SettingSharedData sharedDataNew;

    /**
     * The listener field is set by its initializer before this body runs, so initView can attach
     * it to every view. initView must run before waterGoal is read, because it may rewrite the
     * stored goal from today's record and waterGoal should pick up that new value.
     */
    public WaterBottleHandler(Activity activity, View view) {
        super(view);
        this.mActivity = activity;
        this.view = view;
        this.moduleName = "water";
        waterDB = new WaterDaoImpl(activity);
        sharedData = new AppSharedData(activity);
        // This trigger carries this class's name as its label. saveWaterDetail uses it to send an
        // action after each successful write.
        eventTrigger = new MevoEventTrigger(activity, "WaterBottleHandler");
        authenticator = new LoginAuthenticator(activity);
        sharedDataNew = new SettingSharedData(activity);
        // Binds the views, adjusts the stored goal, sizes the grid and attaches the listener, in
        // that order.
        initView(view);
        // waterGoal is assigned only here. Later setting changes therefore do not reach the
        // progress bar max on this instance.
        waterGoal = sharedDataNew.getWaterGoal();
    }

    /* Layout bindings. */
    private void initView(View view) {
        // top is the card background switched by theme below.
        top = view.findViewById(R.id.top);
        firstRow = view.findViewById(R.id.ln_firstRow);

        // The three getter methods map glass numbers to these fields, so each id here must belong
        // to the glass with the same number as the field.
        wave1 = view.findViewById(R.id.wave1);
        wave2 = view.findViewById(R.id.wave2);
        wave3 = view.findViewById(R.id.wave3);
        wave4 = view.findViewById(R.id.wave4);
        wave5 = view.findViewById(R.id.wave5);
        wave6 = view.findViewById(R.id.wave6);
        wave7 = view.findViewById(R.id.wave7);
        wave8 = view.findViewById(R.id.wave8);
        wave9 = view.findViewById(R.id.wave9);
        wave10 = view.findViewById(R.id.wave10);
        wave11 = view.findViewById(R.id.wave11);
        wave12 = view.findViewById(R.id.wave12);
        wave13 = view.findViewById(R.id.wave13);
        wave14 = view.findViewById(R.id.wave14);
        wave15 = view.findViewById(R.id.wave15);
        wave16 = view.findViewById(R.id.wave16);
        wave17 = view.findViewById(R.id.wave17);
        wave18 = view.findViewById(R.id.wave18);
        wave19 = view.findViewById(R.id.wave19);
        wave20 = view.findViewById(R.id.wave20);
        wave21 = view.findViewById(R.id.wave21);
        wave22 = view.findViewById(R.id.wave22);
        wave23 = view.findViewById(R.id.wave23);
        wave24 = view.findViewById(R.id.wave24);
        wave25 = view.findViewById(R.id.wave25);

        image1 = view.findViewById(R.id.iv_water1);
        image2 = view.findViewById(R.id.iv_water2);
        image3 = view.findViewById(R.id.iv_water3);
        image4 = view.findViewById(R.id.iv_water4);
        image5 = view.findViewById(R.id.iv_water5);
        image6 = view.findViewById(R.id.iv_water6);
        image7 = view.findViewById(R.id.iv_water7);
        image8 = view.findViewById(R.id.iv_water8);
        image9 = view.findViewById(R.id.iv_water9);
        image10 = view.findViewById(R.id.iv_water10);
        image11 = view.findViewById(R.id.iv_water11);
        image12 = view.findViewById(R.id.iv_water12);
        image13 = view.findViewById(R.id.iv_water13);
        image14 = view.findViewById(R.id.iv_water14);
        image15 = view.findViewById(R.id.iv_water15);
        image16 = view.findViewById(R.id.iv_water16);
        image17 = view.findViewById(R.id.iv_water17);
        image18 = view.findViewById(R.id.iv_water18);
        image19 = view.findViewById(R.id.iv_water19);
        image20 = view.findViewById(R.id.iv_water20);
        image21 = view.findViewById(R.id.iv_water21);
        image22 = view.findViewById(R.id.iv_water22);
        image23 = view.findViewById(R.id.iv_water23);
        image24 = view.findViewById(R.id.iv_water24);
        image25 = view.findViewById(R.id.iv_water25);
        water_icon = view.findViewById(R.id.water_icon);

        //Relative layout for click of waterbottle.
        waterLayout1 = view.findViewById(R.id.rl_water1);
        waterLayout2 = view.findViewById(R.id.rl_water2);
        waterLayout3 = view.findViewById(R.id.rl_water3);
        waterLayout4 = view.findViewById(R.id.rl_water4);
        waterLayout5 = view.findViewById(R.id.rl_water5);
        waterLayout6 = view.findViewById(R.id.rl_water6);
        waterLayout7 = view.findViewById(R.id.rl_water7);
        waterLayout8 = view.findViewById(R.id.rl_water8);
        waterLayout9 = view.findViewById(R.id.rl_water9);
        waterLayout10 = view.findViewById(R.id.rl_water10);
        waterLayout11 = view.findViewById(R.id.rl_water11);
        waterLayout12 = view.findViewById(R.id.rl_water12);
        waterLayout13 = view.findViewById(R.id.rl_water13);
        waterLayout14 = view.findViewById(R.id.rl_water14);
        waterLayout15 = view.findViewById(R.id.rl_water15);
        waterLayout16 = view.findViewById(R.id.rl_water16);
        waterLayout17 = view.findViewById(R.id.rl_water17);
        waterLayout18 = view.findViewById(R.id.rl_water18);
        waterLayout19 = view.findViewById(R.id.rl_water19);
        waterLayout20 = view.findViewById(R.id.rl_water20);
        waterLayout21 = view.findViewById(R.id.rl_water21);
        waterLayout22 = view.findViewById(R.id.rl_water22);
        waterLayout23 = view.findViewById(R.id.rl_water23);
        waterLayout24 = view.findViewById(R.id.rl_water24);
        waterLayout25 = view.findViewById(R.id.rl_water25);

        ln_firstRow = view.findViewById(R.id.ln_firstRow);
        ln_secondRow = view.findViewById(R.id.ln_secondRow);
        ln_thirdRow = view.findViewById(R.id.ln_thirdRow);
        ln_FourthRow = view.findViewById(R.id.ln_FourthRow);
        ln_FiftRow = view.findViewById(R.id.ln_FiftRow);
        ln_sixthrow = view.findViewById(R.id.ln_seventhRow);
        ln_seventhrow = view.findViewById(R.id.ln_sixthRow);

        // Settings entry. It shares the glass listener, which tells it apart by comparing the view
        // reference.
        tv_water_setting = (LinearLayout) view.findViewById(R.id.tv_water_setting);
        waterDB = new WaterDaoImpl(mActivity);

        // The same isDaskTheme check also chooses between the black and normal bottle images in
        // every redraw, so the card background and the icons follow one setting.
        if (Util.isDaskTheme(mActivity)) {
            top.setBackgroundResource(R.drawable.dashboard_grey);
        } else {
            top.setBackgroundResource(R.drawable.dashboard_white);
        }

        // The key comes from Utils.getTodayInitialDate on the current time. saveWaterDetail uses
        // the same key when a record has no date, so reads and writes meet on the same day's
        // record.
        waterDetail = waterDB.getWaterDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));

        // A nonzero id means a stored record came back. Its glass count and size then rewrite the
        // saved goal, so the grid follows the record rather than the current settings. Example: 8
        // glasses with size "250" give a goal of 2000 and a saved glass size of 250. parseInt
        // throws NumberFormatException if the size text is not a number.
        if (waterDetail.getId() != 0) {
            if (!waterDetail.getGlassVolume().equalsIgnoreCase("0")) {
                int totalGoal = waterDetail.getGlassNumber() * Integer.parseInt(waterDetail.getGlassVolume());

                sharedDataNew.setWaterGoal(totalGoal);
                sharedDataNew.setWaterGlassSize(Integer.parseInt(waterDetail.getGlassVolume()));

            } else {
                // A size of "0" means the record carries no glass size of its own. The goal then
                // becomes its glass count times the saved size, for example 6 glasses × 300 =
                // 1800.
                sharedDataNew.setWaterGoal(waterDetail.getGlassNumber() * sharedDataNew.getWaterGlassSize());
            }
        }


        // The division is integer division, so any remainder is dropped. A goal of 2100 with
        // 250-unit glasses gives 8 glasses, and the target label then reads 2000, not 2100. With
        // no saved size the grid falls back to 15 glasses.
        if (sharedDataNew.getWaterGlassSize() != 0) {
            MIN_GLASS = sharedDataNew.getWaterGoal() / sharedDataNew.getWaterGlassSize();
            MAX_GLASS = sharedDataNew.getWaterGoal() / sharedDataNew.getWaterGlassSize();
        } else {
            MIN_GLASS = 15;
            MAX_GLASS = 15;
        }
        // Must come after MAX_GLASS is set. It shows that many glass containers and the rows
        // needed to hold them.
        setGlassInDrink(MAX_GLASS);

        // The same zero test as above, but with its own fallback size of 250. The tap arithmetic
        // and the glass counting in performtask rely on this value never being zero.
        if (sharedDataNew.getWaterGlassSize() != 0) {
            waterglasssize = sharedDataNew.getWaterGlassSize();
        } else {
            waterglasssize = 250;
        }
        // Seeds the size used by updateLiquidWave. That method later overwrites it with the size
        // read from sharedData.
        WATER_GLASS_VOLUME = waterglasssize;

        progressbar_water = (ProgressBar) view.findViewById(R.id.progressbar_water);
        waterVolLbl = (TextView) view.findViewById(R.id.tv_waterVol);


        //Set Tag for Selecter
        waterLayout1.setTag(1);
        // The listener parses these tags with Integer.parseInt, so each tag must be the glass's
        // own 1-based number. The tap volume is computed from that number times the glass size.
        waterLayout2.setTag(2);
        waterLayout3.setTag(3);
        waterLayout4.setTag(4);
        waterLayout5.setTag(5);
        waterLayout6.setTag(6);
        waterLayout7.setTag(7);
        waterLayout8.setTag(8);
        waterLayout9.setTag(9);
        waterLayout10.setTag(10);
        waterLayout11.setTag(11);
        waterLayout12.setTag(12);
        waterLayout13.setTag(13);
        waterLayout14.setTag(14);
        waterLayout15.setTag(15);
        waterLayout16.setTag(16);
        waterLayout17.setTag(17);
        waterLayout18.setTag(18);
        waterLayout19.setTag(19);
        waterLayout20.setTag(20);
        waterLayout21.setTag(21);
        waterLayout22.setTag(22);
        waterLayout23.setTag(23);
        waterLayout24.setTag(24);
        waterLayout25.setTag(25);

        /* Water Glass Click. */
        waterLayout1.setOnClickListener(waterClickListner);
        // The same listener handles every glass, the water icon and the settings entry. It is a
        // field whose initializer has already run, so it is non-null here.
        waterLayout2.setOnClickListener(waterClickListner);
        waterLayout3.setOnClickListener(waterClickListner);
        waterLayout4.setOnClickListener(waterClickListner);
        waterLayout5.setOnClickListener(waterClickListner);
        waterLayout6.setOnClickListener(waterClickListner);
        waterLayout7.setOnClickListener(waterClickListner);
        waterLayout8.setOnClickListener(waterClickListner);
        waterLayout9.setOnClickListener(waterClickListner);
        waterLayout10.setOnClickListener(waterClickListner);
        waterLayout11.setOnClickListener(waterClickListner);
        waterLayout12.setOnClickListener(waterClickListner);
        waterLayout13.setOnClickListener(waterClickListner);
        waterLayout14.setOnClickListener(waterClickListner);
        waterLayout15.setOnClickListener(waterClickListner);
        waterLayout16.setOnClickListener(waterClickListner);
        waterLayout17.setOnClickListener(waterClickListner);
        waterLayout18.setOnClickListener(waterClickListner);
        waterLayout19.setOnClickListener(waterClickListner);
        waterLayout20.setOnClickListener(waterClickListner);
        waterLayout21.setOnClickListener(waterClickListner);
        waterLayout22.setOnClickListener(waterClickListner);
        waterLayout23.setOnClickListener(waterClickListner);
        waterLayout24.setOnClickListener(waterClickListner);
        waterLayout25.setOnClickListener(waterClickListner);

        // This code sets no tag on the icon. Its taps reach the tag parse, fail there and end at
        // the clickPosition 0 return, after the debounce time has already been stamped.
        water_icon.setOnClickListener(waterClickListner);

        tv_water_setting.setOnClickListener(waterClickListner);

    }

    /**
     * Each case shows containers 1 to size and makes the rest INVISIBLE, which hides them but
     * keeps their space in the row. Example: a size of 8 shows glasses 1 to 8 and hides 9 to 25. A
     * size of 0, below 0 or above 25 matches no case and leaves every container as it was;
     * setVisiGlass still runs for it.
     */
    private void setGlassInDrink(int size) {
        switch (size) {
            case 1:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.INVISIBLE);
                waterLayout3.setVisibility(View.INVISIBLE);
                waterLayout4.setVisibility(View.INVISIBLE);
                waterLayout5.setVisibility(View.INVISIBLE);
                waterLayout6.setVisibility(View.INVISIBLE);
                waterLayout7.setVisibility(View.INVISIBLE);
                waterLayout8.setVisibility(View.INVISIBLE);
                waterLayout9.setVisibility(View.INVISIBLE);
                waterLayout10.setVisibility(View.INVISIBLE);
                waterLayout11.setVisibility(View.INVISIBLE);
                waterLayout12.setVisibility(View.INVISIBLE);
                waterLayout13.setVisibility(View.INVISIBLE);
                waterLayout14.setVisibility(View.INVISIBLE);
                waterLayout15.setVisibility(View.INVISIBLE);
                waterLayout16.setVisibility(View.INVISIBLE);
                waterLayout17.setVisibility(View.INVISIBLE);
                waterLayout18.setVisibility(View.INVISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 2:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.INVISIBLE);
                waterLayout4.setVisibility(View.INVISIBLE);
                waterLayout5.setVisibility(View.INVISIBLE);
                waterLayout6.setVisibility(View.INVISIBLE);
                waterLayout7.setVisibility(View.INVISIBLE);
                waterLayout8.setVisibility(View.INVISIBLE);
                waterLayout9.setVisibility(View.INVISIBLE);
                waterLayout10.setVisibility(View.INVISIBLE);
                waterLayout11.setVisibility(View.INVISIBLE);
                waterLayout12.setVisibility(View.INVISIBLE);
                waterLayout13.setVisibility(View.INVISIBLE);
                waterLayout14.setVisibility(View.INVISIBLE);
                waterLayout15.setVisibility(View.INVISIBLE);
                waterLayout16.setVisibility(View.INVISIBLE);
                waterLayout17.setVisibility(View.INVISIBLE);
                waterLayout18.setVisibility(View.INVISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;

            case 3:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.INVISIBLE);
                waterLayout5.setVisibility(View.INVISIBLE);
                waterLayout6.setVisibility(View.INVISIBLE);
                waterLayout7.setVisibility(View.INVISIBLE);
                waterLayout8.setVisibility(View.INVISIBLE);
                waterLayout9.setVisibility(View.INVISIBLE);
                waterLayout10.setVisibility(View.INVISIBLE);
                waterLayout11.setVisibility(View.INVISIBLE);
                waterLayout12.setVisibility(View.INVISIBLE);
                waterLayout13.setVisibility(View.INVISIBLE);
                waterLayout14.setVisibility(View.INVISIBLE);
                waterLayout15.setVisibility(View.INVISIBLE);
                waterLayout16.setVisibility(View.INVISIBLE);
                waterLayout17.setVisibility(View.INVISIBLE);
                waterLayout18.setVisibility(View.INVISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 4:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.INVISIBLE);
                waterLayout6.setVisibility(View.INVISIBLE);
                waterLayout7.setVisibility(View.INVISIBLE);
                waterLayout8.setVisibility(View.INVISIBLE);
                waterLayout9.setVisibility(View.INVISIBLE);
                waterLayout10.setVisibility(View.INVISIBLE);
                waterLayout11.setVisibility(View.INVISIBLE);
                waterLayout12.setVisibility(View.INVISIBLE);
                waterLayout13.setVisibility(View.INVISIBLE);
                waterLayout14.setVisibility(View.INVISIBLE);
                waterLayout15.setVisibility(View.INVISIBLE);
                waterLayout16.setVisibility(View.INVISIBLE);
                waterLayout17.setVisibility(View.INVISIBLE);
                waterLayout18.setVisibility(View.INVISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 5:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.INVISIBLE);
                waterLayout7.setVisibility(View.INVISIBLE);
                waterLayout8.setVisibility(View.INVISIBLE);
                waterLayout9.setVisibility(View.INVISIBLE);
                waterLayout10.setVisibility(View.INVISIBLE);
                waterLayout11.setVisibility(View.INVISIBLE);
                waterLayout12.setVisibility(View.INVISIBLE);
                waterLayout13.setVisibility(View.INVISIBLE);
                waterLayout14.setVisibility(View.INVISIBLE);
                waterLayout15.setVisibility(View.INVISIBLE);
                waterLayout16.setVisibility(View.INVISIBLE);
                waterLayout17.setVisibility(View.INVISIBLE);
                waterLayout18.setVisibility(View.INVISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 6:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.INVISIBLE);
                waterLayout8.setVisibility(View.INVISIBLE);
                waterLayout9.setVisibility(View.INVISIBLE);
                waterLayout10.setVisibility(View.INVISIBLE);
                waterLayout11.setVisibility(View.INVISIBLE);
                waterLayout12.setVisibility(View.INVISIBLE);
                waterLayout13.setVisibility(View.INVISIBLE);
                waterLayout14.setVisibility(View.INVISIBLE);
                waterLayout15.setVisibility(View.INVISIBLE);
                waterLayout16.setVisibility(View.INVISIBLE);
                waterLayout17.setVisibility(View.INVISIBLE);
                waterLayout18.setVisibility(View.INVISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 7:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.INVISIBLE);
                waterLayout9.setVisibility(View.INVISIBLE);
                waterLayout10.setVisibility(View.INVISIBLE);
                waterLayout11.setVisibility(View.INVISIBLE);
                waterLayout12.setVisibility(View.INVISIBLE);
                waterLayout13.setVisibility(View.INVISIBLE);
                waterLayout14.setVisibility(View.INVISIBLE);
                waterLayout15.setVisibility(View.INVISIBLE);
                waterLayout16.setVisibility(View.INVISIBLE);
                waterLayout17.setVisibility(View.INVISIBLE);
                waterLayout18.setVisibility(View.INVISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 8:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.INVISIBLE);
                waterLayout10.setVisibility(View.INVISIBLE);
                waterLayout11.setVisibility(View.INVISIBLE);
                waterLayout12.setVisibility(View.INVISIBLE);
                waterLayout13.setVisibility(View.INVISIBLE);
                waterLayout14.setVisibility(View.INVISIBLE);
                waterLayout15.setVisibility(View.INVISIBLE);
                waterLayout16.setVisibility(View.INVISIBLE);
                waterLayout17.setVisibility(View.INVISIBLE);
                waterLayout18.setVisibility(View.INVISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 9:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.VISIBLE);
                waterLayout10.setVisibility(View.INVISIBLE);
                waterLayout11.setVisibility(View.INVISIBLE);
                waterLayout12.setVisibility(View.INVISIBLE);
                waterLayout13.setVisibility(View.INVISIBLE);
                waterLayout14.setVisibility(View.INVISIBLE);
                waterLayout15.setVisibility(View.INVISIBLE);
                waterLayout16.setVisibility(View.INVISIBLE);
                waterLayout17.setVisibility(View.INVISIBLE);
                waterLayout18.setVisibility(View.INVISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 10:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.VISIBLE);
                waterLayout10.setVisibility(View.VISIBLE);
                waterLayout11.setVisibility(View.INVISIBLE);
                waterLayout12.setVisibility(View.INVISIBLE);
                waterLayout13.setVisibility(View.INVISIBLE);
                waterLayout14.setVisibility(View.INVISIBLE);
                waterLayout15.setVisibility(View.INVISIBLE);
                waterLayout16.setVisibility(View.INVISIBLE);
                waterLayout17.setVisibility(View.INVISIBLE);
                waterLayout18.setVisibility(View.INVISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 11:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.VISIBLE);
                waterLayout10.setVisibility(View.VISIBLE);
                waterLayout11.setVisibility(View.VISIBLE);
                waterLayout12.setVisibility(View.INVISIBLE);
                waterLayout13.setVisibility(View.INVISIBLE);
                waterLayout14.setVisibility(View.INVISIBLE);
                waterLayout15.setVisibility(View.INVISIBLE);
                waterLayout16.setVisibility(View.INVISIBLE);
                waterLayout17.setVisibility(View.INVISIBLE);
                waterLayout18.setVisibility(View.INVISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 12:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.VISIBLE);
                waterLayout10.setVisibility(View.VISIBLE);
                waterLayout11.setVisibility(View.VISIBLE);
                waterLayout12.setVisibility(View.VISIBLE);
                waterLayout13.setVisibility(View.INVISIBLE);
                waterLayout14.setVisibility(View.INVISIBLE);
                waterLayout15.setVisibility(View.INVISIBLE);
                waterLayout16.setVisibility(View.INVISIBLE);
                waterLayout17.setVisibility(View.INVISIBLE);
                waterLayout18.setVisibility(View.INVISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 13:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.VISIBLE);
                waterLayout10.setVisibility(View.VISIBLE);
                waterLayout11.setVisibility(View.VISIBLE);
                waterLayout12.setVisibility(View.VISIBLE);
                waterLayout13.setVisibility(View.VISIBLE);
                waterLayout14.setVisibility(View.INVISIBLE);
                waterLayout15.setVisibility(View.INVISIBLE);
                waterLayout16.setVisibility(View.INVISIBLE);
                waterLayout17.setVisibility(View.INVISIBLE);
                waterLayout18.setVisibility(View.INVISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 14:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.VISIBLE);
                waterLayout10.setVisibility(View.VISIBLE);
                waterLayout11.setVisibility(View.VISIBLE);
                waterLayout12.setVisibility(View.VISIBLE);
                waterLayout13.setVisibility(View.VISIBLE);
                waterLayout14.setVisibility(View.VISIBLE);
                waterLayout15.setVisibility(View.INVISIBLE);
                waterLayout16.setVisibility(View.INVISIBLE);
                waterLayout17.setVisibility(View.INVISIBLE);
                waterLayout18.setVisibility(View.INVISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 15:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.VISIBLE);
                waterLayout10.setVisibility(View.VISIBLE);
                waterLayout11.setVisibility(View.VISIBLE);
                waterLayout12.setVisibility(View.VISIBLE);
                waterLayout13.setVisibility(View.VISIBLE);
                waterLayout14.setVisibility(View.VISIBLE);
                waterLayout15.setVisibility(View.VISIBLE);
                waterLayout16.setVisibility(View.INVISIBLE);
                waterLayout17.setVisibility(View.INVISIBLE);
                waterLayout18.setVisibility(View.INVISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 16:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.VISIBLE);
                waterLayout10.setVisibility(View.VISIBLE);
                waterLayout11.setVisibility(View.VISIBLE);
                waterLayout12.setVisibility(View.VISIBLE);
                waterLayout13.setVisibility(View.VISIBLE);
                waterLayout14.setVisibility(View.VISIBLE);
                waterLayout15.setVisibility(View.VISIBLE);
                waterLayout16.setVisibility(View.VISIBLE);
                waterLayout17.setVisibility(View.INVISIBLE);
                waterLayout18.setVisibility(View.INVISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 17:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.VISIBLE);
                waterLayout10.setVisibility(View.VISIBLE);
                waterLayout11.setVisibility(View.VISIBLE);
                waterLayout12.setVisibility(View.VISIBLE);
                waterLayout13.setVisibility(View.VISIBLE);
                waterLayout14.setVisibility(View.VISIBLE);
                waterLayout15.setVisibility(View.VISIBLE);
                waterLayout16.setVisibility(View.VISIBLE);
                waterLayout17.setVisibility(View.VISIBLE);
                waterLayout18.setVisibility(View.INVISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 18:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.VISIBLE);
                waterLayout10.setVisibility(View.VISIBLE);
                waterLayout11.setVisibility(View.VISIBLE);
                waterLayout12.setVisibility(View.VISIBLE);
                waterLayout13.setVisibility(View.VISIBLE);
                waterLayout14.setVisibility(View.VISIBLE);
                waterLayout15.setVisibility(View.VISIBLE);
                waterLayout16.setVisibility(View.VISIBLE);
                waterLayout17.setVisibility(View.VISIBLE);
                waterLayout18.setVisibility(View.VISIBLE);
                waterLayout19.setVisibility(View.INVISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 19:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.VISIBLE);
                waterLayout10.setVisibility(View.VISIBLE);
                waterLayout11.setVisibility(View.VISIBLE);
                waterLayout12.setVisibility(View.VISIBLE);
                waterLayout13.setVisibility(View.VISIBLE);
                waterLayout14.setVisibility(View.VISIBLE);
                waterLayout15.setVisibility(View.VISIBLE);
                waterLayout16.setVisibility(View.VISIBLE);
                waterLayout17.setVisibility(View.VISIBLE);
                waterLayout18.setVisibility(View.VISIBLE);
                waterLayout19.setVisibility(View.VISIBLE);
                waterLayout20.setVisibility(View.INVISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 20:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.VISIBLE);
                waterLayout10.setVisibility(View.VISIBLE);
                waterLayout11.setVisibility(View.VISIBLE);
                waterLayout12.setVisibility(View.VISIBLE);
                waterLayout13.setVisibility(View.VISIBLE);
                waterLayout14.setVisibility(View.VISIBLE);
                waterLayout15.setVisibility(View.VISIBLE);
                waterLayout16.setVisibility(View.VISIBLE);
                waterLayout17.setVisibility(View.VISIBLE);
                waterLayout18.setVisibility(View.VISIBLE);
                waterLayout19.setVisibility(View.VISIBLE);
                waterLayout20.setVisibility(View.VISIBLE);
                waterLayout21.setVisibility(View.INVISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 21:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.VISIBLE);
                waterLayout10.setVisibility(View.VISIBLE);
                waterLayout11.setVisibility(View.VISIBLE);
                waterLayout12.setVisibility(View.VISIBLE);
                waterLayout13.setVisibility(View.VISIBLE);
                waterLayout14.setVisibility(View.VISIBLE);
                waterLayout15.setVisibility(View.VISIBLE);
                waterLayout16.setVisibility(View.VISIBLE);
                waterLayout17.setVisibility(View.VISIBLE);
                waterLayout18.setVisibility(View.VISIBLE);
                waterLayout19.setVisibility(View.VISIBLE);
                waterLayout20.setVisibility(View.VISIBLE);
                waterLayout21.setVisibility(View.VISIBLE);
                waterLayout22.setVisibility(View.INVISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 22:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.VISIBLE);
                waterLayout10.setVisibility(View.VISIBLE);
                waterLayout11.setVisibility(View.VISIBLE);
                waterLayout12.setVisibility(View.VISIBLE);
                waterLayout13.setVisibility(View.VISIBLE);
                waterLayout14.setVisibility(View.VISIBLE);
                waterLayout15.setVisibility(View.VISIBLE);
                waterLayout16.setVisibility(View.VISIBLE);
                waterLayout17.setVisibility(View.VISIBLE);
                waterLayout18.setVisibility(View.VISIBLE);
                waterLayout19.setVisibility(View.VISIBLE);
                waterLayout20.setVisibility(View.VISIBLE);
                waterLayout21.setVisibility(View.VISIBLE);
                waterLayout22.setVisibility(View.VISIBLE);
                waterLayout23.setVisibility(View.INVISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 23:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.VISIBLE);
                waterLayout10.setVisibility(View.VISIBLE);
                waterLayout11.setVisibility(View.VISIBLE);
                waterLayout12.setVisibility(View.VISIBLE);
                waterLayout13.setVisibility(View.VISIBLE);
                waterLayout14.setVisibility(View.VISIBLE);
                waterLayout15.setVisibility(View.VISIBLE);
                waterLayout16.setVisibility(View.VISIBLE);
                waterLayout17.setVisibility(View.VISIBLE);
                waterLayout18.setVisibility(View.VISIBLE);
                waterLayout19.setVisibility(View.VISIBLE);
                waterLayout20.setVisibility(View.VISIBLE);
                waterLayout21.setVisibility(View.VISIBLE);
                waterLayout22.setVisibility(View.VISIBLE);
                waterLayout23.setVisibility(View.VISIBLE);
                waterLayout24.setVisibility(View.INVISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 24:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.VISIBLE);
                waterLayout10.setVisibility(View.VISIBLE);
                waterLayout11.setVisibility(View.VISIBLE);
                waterLayout12.setVisibility(View.VISIBLE);
                waterLayout13.setVisibility(View.VISIBLE);
                waterLayout14.setVisibility(View.VISIBLE);
                waterLayout15.setVisibility(View.VISIBLE);
                waterLayout16.setVisibility(View.VISIBLE);
                waterLayout17.setVisibility(View.VISIBLE);
                waterLayout18.setVisibility(View.VISIBLE);
                waterLayout19.setVisibility(View.VISIBLE);
                waterLayout20.setVisibility(View.VISIBLE);
                waterLayout21.setVisibility(View.VISIBLE);
                waterLayout22.setVisibility(View.VISIBLE);
                waterLayout23.setVisibility(View.VISIBLE);
                waterLayout24.setVisibility(View.VISIBLE);
                waterLayout25.setVisibility(View.INVISIBLE);
                break;
            case 25:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                waterLayout7.setVisibility(View.VISIBLE);
                waterLayout8.setVisibility(View.VISIBLE);
                waterLayout9.setVisibility(View.VISIBLE);
                waterLayout10.setVisibility(View.VISIBLE);
                waterLayout11.setVisibility(View.VISIBLE);
                waterLayout12.setVisibility(View.VISIBLE);
                waterLayout13.setVisibility(View.VISIBLE);
                waterLayout14.setVisibility(View.VISIBLE);
                waterLayout15.setVisibility(View.VISIBLE);
                waterLayout16.setVisibility(View.VISIBLE);
                waterLayout17.setVisibility(View.VISIBLE);
                waterLayout18.setVisibility(View.VISIBLE);
                waterLayout19.setVisibility(View.VISIBLE);
                waterLayout20.setVisibility(View.VISIBLE);
                waterLayout21.setVisibility(View.VISIBLE);
                waterLayout22.setVisibility(View.VISIBLE);
                waterLayout23.setVisibility(View.VISIBLE);
                waterLayout24.setVisibility(View.VISIBLE);
                waterLayout25.setVisibility(View.VISIBLE);
                break;
        }
        // Runs for every size, including sizes that matched no case above, so the row count always
        // follows the same banding.
        setVisiGlass(size);
    }


    /* Water Glass Clicked. */
    View.OnClickListener waterClickListner = new View.OnClickListener() {

        // Handles taps on the settings entry, the water icon and the glass containers. Settings
        // taps skip the debounce. Glass taps rebuild the icons, change the volume by position,
        // save it and schedule a chart refresh.
        @Override
        public void onClick(View v) {
            if (v == tv_water_setting) {
                // Sets the shared static to the water settings type and then starts the settings
                // screen. No glass state or stored volume changes on this path.
                AppConstants.CurrentSetting = DashboardSettingsInside.settingsType.water;
                mActivity.startActivity(new Intent(mActivity, DashboardSettingsInside.class));
            } else {
                v.getId();

                // Ignore taps that come within a second of the previous one.
                if ((System.currentTimeMillis() - waterClickedTime) < 1000) {
                    return;
                }
                // The time is stamped before the tag is parsed, so even a tap without a tag starts
                // a new one-second window during which glass taps are ignored.
                waterClickedTime = System.currentTimeMillis();
                try {
                    // toString on a missing tag throws, and the catch turns that into position 0.
                    // So any view without a numeric tag ends at the return below.
                    clickPosition = Integer.parseInt(v.getTag().toString());
                    MyLogger.println("Water Clicked Value is =1= " + clickPosition);

                } catch (Exception e) {
                    MyLogger.println("Water Clicked Value is =2= " + e.toString());
                    clickPosition = 0;
                }
                if (clickPosition == 0) {
                    // no glass: water_icon has no tag, and there is no glass 0 to fill
                    return;
                }

                // Read before any image or wave changes. Only an exact 100 counts as full; any
                // other value, such as 0 or a partial value, takes the fill path.
                int progressValue = getGlassWave(clickPosition).getProgressValue();
                // Every bottle is reset to the plain image first. The branches below then set only
                // the add icon, so at most one glass shows it after a tap.
                for (int i = 1; i <= MAX_GLASS; i++) {
                    if (Util.isDaskTheme(mActivity)) {
                        getImageView(i).setImageResource(R.drawable.waterbottleblack);

                    } else {
                        getImageView(i).setImageResource(R.drawable.waterbottle);
                    }
                }
                if (progressValue == 100) {
                    // A full glass was tapped: empty it and every glass after it.
                    for (int i = clickPosition; i <= MAX_GLASS; i++) {
                        // emptyGlass leaves each of these waves at 0, which the fill path later
                        // treats as empty. Later glasses lose their background at once, while the
                        // tapped glass keeps its own until the delayed step.
                        emptyGlass(getGlassWave(i));

                        if (i != clickPosition) {
                            getImageView(i).setBackgroundColor(Color.TRANSPARENT);

                        }
                    }

                    try {
                        // A Handler made with no looper binds to the current thread, which for a
                        // click is the main thread. The catch only prints the trace, so a failure
                        // here skips the add icon while the volume save below still runs.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs 500 ms after the tap. A glass tap in that window is
                                        // dropped by the one-second debounce before it can change
                                        // clickPosition, so this loop sees the same position as
                                        // the tap that posted it. Setting the amplitude to 0
                                        // flattens the waves that were just emptied, and the
                                        // tapped glass becomes the one marked with the add icon.
                                        for (int i = clickPosition; i <= MAX_GLASS; i++) {
                                            getGlassWave(i).setAmplitudeRatio(0);
                                        }
                                        getImageView(clickPosition).setBackgroundColor(Color.TRANSPARENT);
                                        if (Util.isDaskTheme(mActivity)) {
                                            getImageView(clickPosition).setImageResource(R.drawable.bottle_fill_addblack);
                                        } else {
                                            getImageView(clickPosition).setImageResource(R.drawable.bottle_fill_add);
                                        }
                                    }
                                });
                            }
                        }, 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Emptying from the tapped glass leaves only the glasses before it full.
                    // Example: with 250-unit glasses, tapping full glass 3 gives (3 − 1) × 250 =
                    // 500.
                    int waterVol = (clickPosition - 1) * waterglasssize;


                    System.out.println("checkvalue>>>>>>>here>>>" + waterVol);
                    waterDetail.setWaterVolume(waterVol + "");

                    // The label is the volume plus the unit, a slash, then the target. The target
                    // is the saved glass size times MAX_GLASS plus the unit, for example 500 and
                    // 2000 with the unit after each.
                    String text = waterVol + sharedDataNew.getWaterUnit();
                    String target = sharedDataNew.getWaterGlassSize() * MAX_GLASS + sharedDataNew.getWaterUnit();
                    String textandprogress = text + "/" + target;

                    SpannableString spannable = new SpannableString(textandprogress);

                    // Both spans use text's length as the split point. The volume keeps full size,
                    // and everything from the slash onward is drawn at 60 percent.
                    spannable.setSpan(new RelativeSizeSpan(1f), 0, String.valueOf(text).length(), 0);
                    spannable.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(text).length(), textandprogress.length(), 0);
                    waterVolLbl.setText(spannable);
                    MyLogger.println("check<<<<<<textandprogresss===5=" + MAX_GLASS + "===" + (sharedDataNew.getWaterGlasses() * sharedDataNew.getWaterGlassSize()));

                    // This path sets only the progress. The bar keeps whatever max an earlier fill
                    // tap or updateLiquidWave set.
                    progressbar_water.setProgress(waterVol);
                    // Saves the local waterVol declared above, which also feeds the record, the
                    // label and the progress bar.
                    sharedData.setTotalWaterVol(waterVol);
                    // The saved glass count is the settings value from getWaterGlasses, not
                    // MAX_GLASS. The saved size comes from the settings store as well.
                    waterDetail.setGlassNumber(sharedDataNew.getWaterGlasses());
                    waterDetail.setGlassVolume(sharedDataNew.getWaterGlassSize() + "");

                    // The record is written first, then a chart refresh is scheduled one second
                    // later.
                    saveWaterDetail(waterDetail);
                    setValueInGraph();

                } else {
                    String text;
                    String target;
                    String textandprogress;
                    SpannableString spannable;
                    // A new player is made for each fill tap and releases itself on completion.
                    // Players from quick taps therefore do not stay open.
                    MediaPlayer mp = MediaPlayer.create(mActivity, R.raw.water_fill);
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    mp.start();

                    MyLogger.println("Water Clicked Value is =3= " + progressValue);
                    // Only writes log lines; it changes no state.
                    for (int i = 1; i <= clickPosition + 1; i++) {
                        MyLogger.println("Water Clicked Value is =4= " + i);
                    }

                    // Only waves at exactly 0 are refilled, so glasses already full are not
                    // animated again. A wave left at a partial value is also skipped. Every glass
                    // up to the tapped one loses its background resource.
                    for (int i = 1; i <= clickPosition; i++) {
                        WaveLoadingView wave = getGlassWave(i);
                        if (wave.getProgressValue() == 0) {
                            fillGlass(wave);
                        }
                        getImageView(i).setBackgroundResource(0);
                    }

                    // The glass after the tapped one gets the add icon. When the tapped glass is
                    // the last one, for example glass 8 of 8, no glass gets the icon.
                    int lastglass = clickPosition + 1;
                    if (lastglass <= MAX_GLASS) {
                        if (Util.isDaskTheme(mActivity)) {
                            getImageView(lastglass).setImageResource(R.drawable.bottle_fill_addblack);
                        } else {
                            getImageView(lastglass).setImageResource(R.drawable.bottle_fill_add);

                        }
                    }

                    // The volume is set from the tapped position, not added to the old total. With
                    // 250-unit glasses, tapping glass 3 gives 750; tapping glass 5 afterwards
                    // gives 1250, not 2000.
                    int waterfill = clickPosition * waterglasssize;
                    waterDetail.setWaterVolume(waterfill + "");

                    text = waterfill + sharedDataNew.getWaterUnit();
                    target = sharedDataNew.getWaterGlassSize() * MAX_GLASS + sharedDataNew.getWaterUnit();
                    textandprogress = text + "/" + target;

                    spannable = new SpannableString(textandprogress);

                    spannable.setSpan(new RelativeSizeSpan(1f), 0, String.valueOf(text).length(), 0);
                    spannable.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(text).length(), textandprogress.length(), 0);

                    waterVolLbl.setText(spannable);
                    MyLogger.println("check<<<<<<textandprogresss===5=" + MAX_GLASS);

                    sharedData.setTotalWaterVol(waterfill);
                    waterDetail.setGlassNumber(sharedDataNew.getWaterGlasses());
                    waterDetail.setGlassVolume(sharedDataNew.getWaterGlassSize() + "");

                    saveWaterDetail(waterDetail);
                    // Unlike the emptying path, this path sets the max too, using the goal read in
                    // the constructor, before it sets the progress.
                    progressbar_water.setMax(waterGoal);
                    progressbar_water.setProgress(waterfill);
                    setValueInGraph();
                    MyLogger.println("check<<water<2<<" + waterGoal + "=====" + waterfill);
                }
            }
        }
    };

    /*Read data from where it is stored.*/
    public void performtask() {
        // Rebuilds the card from today's stored record. It parses the volume, fills that many
        // glasses, marks the next one with the add icon, optionally takes the glass size from the
        // record, sets totalWaterVolume and the label, updates the bar, and then resets the plain
        // images. The steps share local values such as the volume and nextGlasssize, so their
        // order matters.
        int glassIndex;
        // The record is fetched again so that saves made since the constructor ran, by taps or
        // elsewhere, are shown.
        waterDetail = waterDB.getWaterDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));

        // Stays "0" when no record came back, so the plain-number branch parses it as zero.
        String waterVolume = "0";

        if (waterDetail != null)
            waterVolume = waterDetail.getWaterVolume();
        MyLogger.println("check<<<<<<<<<waterVolString<" + waterVolume);
        int textandprogress = 0;
        // The stored volume can take three forms. A string containing "~#~" uses its first
        // segment; a plain number is parsed whole; text containing "{" is read as a JSON array.
        if (waterVolume != null && !waterVolume.contains("{")) {


            if (waterVolume.contains("~#~")) {


                // Only the first segment is used. Example: a stored value beginning "750~#~" gives
                // a volume of 750, and parseInt throws if that segment is not a number.
                String[] vols = waterVolume.split("~#~");
                if (vols.length > 0) {
                    textandprogress = Integer.parseInt(vols[0]);
                    String text = textandprogress + sharedDataNew.getWaterUnit();
                    String target = sharedDataNew.getWaterGlassSize() * MAX_GLASS + sharedDataNew.getWaterUnit();
                    String textandprogressval = text + "/" + target;

                    SpannableString spannable = new SpannableString(textandprogressval);

                    spannable.setSpan(new RelativeSizeSpan(1f), 0, String.valueOf(text).length(), 0);
                    spannable.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(text).length(), textandprogressval.length(), 0);
                    waterVolLbl.setText(spannable);
                    MyLogger.println("check<<<<<<textandprogresss===" + "1" + "=" + textandprogress);

                    progressbar_water.setProgress(textandprogress);
                    sharedData.setTotalWaterVol(textandprogress);

                }
            } else {
                // parseInt throws NumberFormatException for anything but an integer, and nothing
                // here catches it.
                textandprogress = Integer.parseInt(waterVolume);
                sharedData.setTotalWaterVol(textandprogress);

                String text = totalWaterVolume + sharedDataNew.getWaterUnit();
                String target = sharedDataNew.getWaterGlassSize() * MAX_GLASS + sharedDataNew.getWaterUnit();
                String textandprogressval = text + "/" + target;

                SpannableString spannable = new SpannableString(textandprogressval);

                spannable.setSpan(new RelativeSizeSpan(1f), 0, String.valueOf(text).length(), 0);
                spannable.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(text).length(), textandprogressval.length(), 0);
                waterVolLbl.setText(spannable);
                MyLogger.println("check<<<<<<textandprogresss===" + "2" + "=" + textandprogress);

            }
        } else {
            // Each array element is an object with "name" and "value". Only the first element's
            // value becomes the volume. A JSONException is printed and leaves the volume at 0,
            // which shows no full glasses.
            try {
                JSONArray array = new JSONArray(waterVolume);
                ArrayList<WaterItemEntity> waterItems = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    WaterItemEntity waterEntity = new WaterItemEntity();
                    waterEntity.setName(array.getJSONObject(i).getString("name"));
                    waterEntity.setValue(array.getJSONObject(i).getString("value"));
                    waterItems.add(waterEntity);
                }
                if (waterItems.size() > 0)
                    textandprogress = Integer.parseInt(waterItems.get(0).getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        int glassFilled = 0;

        MyLogger.println("check>>>>>>>>glassFilled1=" + glassFilled);
        // Integer division drops partial glasses. Example: 800 with 250-unit glasses gives 3 full
        // glasses. A volume of 0 leaves the count at 0 without dividing.
        if (textandprogress!= 0)
            glassFilled = (textandprogress/waterglasssize);
        MyLogger.println("check>>>>>>>>glassFilled2=" + glassFilled+"====="+textandprogress+"===="+waterglasssize);

        // The glass count shown is MAX_GLASS, the same count initView gave setGlassInDrink.
        int total_glas_valume = MAX_GLASS;

        for (glassIndex = 1; glassIndex <= MAX_GLASS; glassIndex++) {
            MyLogger.println("check>>>>>>>>glassFilled3="+glassIndex+"===glassToShow=="+total_glas_valume+"===glassFilled="+glassFilled);

            if (glassIndex <= total_glas_valume) {
                getWaterClickLayout(glassIndex).setVisibility(View.VISIBLE);
                // Glasses up to the full count are filled and given the plain bottle. The others
                // only lose their background here and are not emptied, so their waves keep
                // whatever state they already had.
                if (glassIndex <= glassFilled) {
                    ImageView ivAdd = getImageView(glassIndex);
                    fillGlass(getGlassWave(glassIndex));
                    if (ivAdd != null) {
                        if (Util.isDaskTheme(mActivity)) {
                            ivAdd.setImageResource(R.drawable.waterbottleblack);

                        } else {

                            ivAdd.setImageResource(R.drawable.waterbottle);
                        }


                    }
                } else {
                    int i = glassIndex;
                    getImageView(i).setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                getWaterClickLayout(glassIndex).setVisibility(View.INVISIBLE);
            }
        }

        // The first glass past the full ones gets the add icon. When every shown glass is full,
        // nextGlasssize is past the last glass and no icon is set.
        int nextGlasssize = glassFilled + 1;
        if (nextGlasssize <= total_glas_valume) {
            if (Util.isDaskTheme(mActivity)) {
                getImageView(nextGlasssize).setImageResource(R.drawable.bottle_fill_addblack);

            } else {
                getImageView(nextGlasssize).setImageResource(R.drawable.bottle_fill_add);

            }
        }

        // When no record came back, both strings keep their previous values, starting from "0".
        if (waterDetail != null) {
            liquidVolume = waterDetail.getWaterVolume();
            liquidSize = waterDetail.getGlassVolume();
        }
        // Applies only when the size string contains the separator and the sharedData flag is
        // false. The glass size then comes from the record's first segment and is stored, so
        // updateLiquidWave reads it back below. Example: a size beginning "300~#~" makes
        // WATER_GLASS_VOLUME 300.
        if (liquidSize != null && liquidSize.contains("~#~") && !sharedData.getWaterSetting()) {


            String[] vols = liquidSize.split("~#~");
            if (vols.length > 0) {
                WATER_GLASS_VOLUME = Integer.parseInt(vols[0]);
                sharedData.setWaterSize(WATER_GLASS_VOLUME);
            }
        }

        System.out.println("Liquid Volume is == " + liquidVolume + "===" + liquidSize + "===" + System.currentTimeMillis() + "===" + waterDetail.getDate());
        // In the separated form the first segment is assigned to totalWaterVolume, as the plain
        // branch below also does.
        if (liquidVolume.contains("~#~")) {
            // vols is a field reused as scratch storage for this split.
            vols = liquidVolume.split("~#~");
            if (vols.length > 0) {
                textandprogress = Integer.parseInt(vols[0]);
                totalWaterVolume = textandprogress;
                String text = textandprogress + sharedDataNew.getWaterUnit();
                String target = sharedDataNew.getWaterGlassSize() * MAX_GLASS + sharedDataNew.getWaterUnit();
                String textandprogressval = text + "/" + target;

                SpannableString spannable = new SpannableString(textandprogressval);

                spannable.setSpan(new RelativeSizeSpan(1f), 0, String.valueOf(text).length(), 0);
                spannable.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(text).length(), textandprogressval.length(), 0);
                waterVolLbl.setText(spannable);
                MyLogger.println("check<<<<<<textandprogresss===" + "3" + "=" + textandprogress);
                // The progress is set here, and updateLiquidWave below sets it again from
                // totalWaterVolume along with the max.
                progressbar_water.setProgress(totalWaterVolume);
                sharedData.setTotalWaterVol(textandprogress);

            }
        } else {
            // Plain form: this replaces totalWaterVolume rather than adding to it. parseInt throws
            // for non-numeric text; JSON text keeps the volume read above.
            if (!liquidVolume.contains("{"))
                textandprogress = Integer.parseInt(liquidVolume);
            totalWaterVolume = textandprogress;
            String text = totalWaterVolume + sharedDataNew.getWaterUnit();
            String target = sharedDataNew.getWaterGlassSize() * MAX_GLASS + sharedDataNew.getWaterUnit();
            String textandprogressval = text + "/" + target;

            SpannableString spannable = new SpannableString(textandprogressval);

            spannable.setSpan(new RelativeSizeSpan(1f), 0, String.valueOf(text).length(), 0);
            spannable.setSpan(new RelativeSizeSpan(0.6f), String.valueOf(text).length(), textandprogressval.length(), 0);
            waterVolLbl.setText(spannable);
            MyLogger.println("check<<<<<<textandprogresss===" + "4" + "=" + textandprogress);

            sharedData.setTotalWaterVol(textandprogress);
        }

        // A flag of 0 updates only the bar's max and progress; nothing is saved. The division
        // inside updateLiquidWave needs a nonzero size in sharedData.
        updateLiquidWave(0);

        // Sets every glass to the plain bottle image, except the one given the add icon above.
        for (int i = 1; i <= MAX_GLASS; i++) {
            // This skip is what keeps the add icon placed above. If the skip were removed, no
            // glass would show the add icon after a reload.
            if (i == nextGlasssize) continue;
            if (Util.isDaskTheme(mActivity)) {

                getImageView(i).setImageResource(R.drawable.waterbottleblack);
            } else {
                getImageView(i).setImageResource(R.drawable.waterbottle);
            }
        }

    }

    /**
     * Scratch array for splitting separated strings, and the last volume and size strings read
     * from the record. Both strings start as "0".
     */
    String[] vols;
    String liquidVolume = "0";
    String liquidSize = "0";

    /* Updates the progress bar; saves the water detail when saveFlag is not 0. */
    private void updateLiquidWave(int saveFlag) {
        // The size is reloaded from sharedData each time, so it matches the value performtask may
        // have stored just before.
        WATER_GLASS_VOLUME = sharedData.getWaterSize();

        // Integer division: it throws ArithmeticException if the stored size is 0. The result is
        // only logged.
        int glassWaterFill = waterVol / WATER_GLASS_VOLUME;

        progressbar_water.setMax(waterGoal);
        // The bar shows totalWaterVolume against waterGoal. Both are fields, so this method shows
        // whatever performtask last parsed.
        progressbar_water.setProgress(totalWaterVolume);
        MyLogger.println("check<<water<1<<water=" + glassWaterFill + "==" + waterGoal + "=====" + totalWaterVolume + "==total_glass_valume==" + WATER_GLASS_VOLUME);

        if (saveFlag == 0)
            return;
        waterDetail.setWaterVolume(waterVol + "");
        // The saved glass count is goal divided by size, for example 2000 / 250 = 8, with any
        // remainder dropped.
        waterDetail.setGlassNumber(waterGoal / WATER_GLASS_VOLUME);
        waterDetail.setGlassVolume(sharedData.getWaterSize() + "");
        saveWaterDetail(waterDetail);
    }

    /**
     * Daily goal read once in the constructor. It is used as the progress bar max.
     */
    int waterGoal;

    /**
     * Writes a water record as an update or an insert, keyed by date. A null record is replaced by
     * a new one, a missing date becomes today's key, and the current user's email is always set.
     * The id returned by isWaterExist, when nonzero, becomes the record's id, so the update
     * targets the existing row. A positive result from either write sends a completion action
     * through eventTrigger. parseLong throws NumberFormatException if the date text is not a
     * number.
     */
    private void saveWaterDetail(WaterLogsEntity.WaterEntity water) {
        if (water == null) {
            water = new WaterLogsEntity().new WaterEntity();
        }
        if (water.getDate() == null) {
            water.setDate("" + Utils.getTodayInitialDate(System.currentTimeMillis()));
        }
        water.setEmail(UserDetailEntity.getInstance(mActivity).getEmail());

        long count = waterDB.isWaterExist(Long.parseLong(water.getDate()));
        MyLogger.println("Water detail Exists handler1 ==" + count + "===" + Utils.getTodayInitialDate(System.currentTimeMillis()));
        MyLogger.println("Water detail Exists handler2==" + count + "===" + water.getGlassNumber());
        MyLogger.println("Water detail Exists handler3==" + count + "===" + UserDetailEntity.getInstance(mActivity).getEmail());

        if(count != 0) {
            water.setId(count);
            count = waterDB.updateWaterDetail(water, true, "waterhandler");
        } else
            count = waterDB.insertWater(water, true);
        if (count > 0) {
            // Sends the fixed action name and code after a write whose returned count is above 0.
            // A result of 0 or below sends nothing.
            eventTrigger.sendAction("Complete", "5JZ2ADN9T");
        }
    }

    /* Water View fill. */
    private void fillGlass(WaveLoadingView wave) {
        // Ignores a null wave; getGlassWave returns null for numbers below 1. The amplitude is
        // raised so the wave moves, and the loop steps the progress on the calling thread, ending
        // at 100, the value the click listener treats as full.
        if (wave != null) {
            wave.setAmplitudeRatio(20);

            for (int i = 0; i <= 100; i++) {
                wave.setProgressValue(i);
            }
        }
    }

    /* Water View empty. */
    private void emptyGlass(WaveLoadingView wave) {
        // Steps the progress down and leaves it at 0, the value the fill path tests for. The
        // amplitude is not changed here; the delayed step in the click listener sets it to 0.
        if (wave != null) {
            for (int i = 100; i >= 0; i--) {
                wave.setProgressValue(i);
            }
        }
    }

    /**
     * Maps glass numbers 1 to MAX_GLASS to their image views. A number of 0 or below matches no
     * case and returns null.
     */
    private ImageView getImageView(int size) {
        if (size > MAX_GLASS)
            return image12;
        switch (size) {
            case 1:
                return image1;
            case 2:
                return image2;
            case 3:
                return image3;
            case 4:
                return image4;
            case 5:
                return image5;
            case 6:
                return image6;
            case 7:
                return image7;
            case 8:
                return image8;
            case 9:
                return image9;
            case 10:
                return image10;
            case 11:
                return image11;
            case 12:
                return image12;
            case 13:
                return image13;
            case 14:
                return image14;
            case 15:
                return image15;
            case 16:
                return image16;
            case 17:
                return image17;
            case 18:
                return image18;
            case 19:
                return image19;
            case 20:
                return image20;

            case 21:
                return image21;
            case 22:
                return image22;
            case 23:
                return image23;
            case 24:
                return image24;
            case 25:
                return image25;
        }
        return null;
    }

    /**
     * Maps glass numbers 1 to MAX_GLASS to their wave views. A number of 0 or below returns null,
     * which fillGlass and emptyGlass ignore, though other callers do not check for it.
     */
    private WaveLoadingView getGlassWave(int size) {
        if (size > MAX_GLASS)
            return wave12;
        switch (size) {
            case 1:
                return wave1;
            case 2:
                return wave2;
            case 3:
                return wave3;
            case 4:
                return wave4;
            case 5:
                return wave5;
            case 6:
                return wave6;
            case 7:
                return wave7;
            case 8:
                return wave8;
            case 9:
                return wave9;
            case 10:
                return wave10;
            case 11:
                return wave11;
            case 12:
                return wave12;
            case 13:
                return wave13;
            case 14:
                return wave14;
            case 15:
                return wave15;
            case 16:
                return wave16;
            case 17:
                return wave17;
            case 18:
                return wave18;
            case 19:
                return wave19;
            case 20:
                return wave20;

            case 21:
                return wave21;
            case 22:
                return wave22;
            case 23:
                return wave23;
            case 24:
                return wave24;
            case 25:
                return wave25;
        }
        return null;
    }

    /**
     * Maps glass numbers 1 to MAX_GLASS to their clickable containers. A number of 0 or below
     * returns null.
     */
    private RelativeLayout getWaterClickLayout(int size) {
        if (size > MAX_GLASS)
            return waterLayout12;
        switch (size) {
            case 1:
                return waterLayout1;
            case 2:
                return waterLayout2;
            case 3:
                return waterLayout3;
            case 4:
                return waterLayout4;
            case 5:
                return waterLayout5;
            case 6:
                return waterLayout6;
            case 7:
                return waterLayout7;
            case 8:
                return waterLayout8;
            case 9:
                return waterLayout9;
            case 10:
                return waterLayout10;
            case 11:
                return waterLayout11;
            case 12:
                return waterLayout12;
            case 13:
                return waterLayout13;
            case 14:
                return waterLayout14;
            case 15:
                return waterLayout15;
            case 16:
                return waterLayout16;
            case 17:
                return waterLayout17;
            case 18:
                return waterLayout18;
            case 19:
                return waterLayout19;
            case 20:
                return waterLayout20;

            case 21:
                return waterLayout21;
            case 22:
                return waterLayout22;
            case 23:
                return waterLayout23;
            case 24:
                return waterLayout24;
            case 25:
                return waterLayout25;
        }
        return null;
    }


    /**
     * Rows open in bands of four glasses: 1–4 shows one row, 5–8 two, 9–12 three, and so on up to
     * 21–24 with six. A count of 25 is the only one that shows all seven. A count of 0, below 0 or
     * above 25 matches no band and leaves the rows as they were. Rows use GONE, so hidden rows
     * take no space, unlike the INVISIBLE glass containers.
     */
    private void setVisiGlass(int glassToShow) {
        if (glassToShow > 0 && glassToShow <= 4) {   // MIN 1 --- glasstoSHOW - 4
            ln_firstRow.setVisibility(View.VISIBLE);
            ln_secondRow.setVisibility(View.GONE);
            ln_thirdRow.setVisibility(View.GONE);
            ln_FourthRow.setVisibility(View.GONE);
            ln_FiftRow.setVisibility(View.GONE);
            ln_sixthrow.setVisibility(View.GONE);
            ln_seventhrow.setVisibility(View.GONE);

        } else if (4 < glassToShow && glassToShow <= 8) {  // MIN 5- glasstoSHOW-8
            ln_firstRow.setVisibility(View.VISIBLE);
            ln_secondRow.setVisibility(View.VISIBLE);
            ln_thirdRow.setVisibility(View.GONE);
            ln_FourthRow.setVisibility(View.GONE);
            ln_FiftRow.setVisibility(View.GONE);
            ln_sixthrow.setVisibility(View.GONE);
            ln_seventhrow.setVisibility(View.GONE);

        } else if (8 < glassToShow && glassToShow <= 12) {
            ln_firstRow.setVisibility(View.VISIBLE);
            ln_secondRow.setVisibility(View.VISIBLE);
            ln_thirdRow.setVisibility(View.VISIBLE);
            ln_FourthRow.setVisibility(View.GONE);
            ln_FiftRow.setVisibility(View.GONE);
            ln_sixthrow.setVisibility(View.GONE);
            ln_seventhrow.setVisibility(View.GONE);
        } else if (12 < glassToShow && glassToShow <= 16) {
            ln_firstRow.setVisibility(View.VISIBLE);
            ln_secondRow.setVisibility(View.VISIBLE);
            ln_thirdRow.setVisibility(View.VISIBLE);
            ln_FourthRow.setVisibility(View.VISIBLE);
            ln_FiftRow.setVisibility(View.GONE);
            ln_sixthrow.setVisibility(View.GONE);
            ln_seventhrow.setVisibility(View.GONE);
        } else if (16 < glassToShow && glassToShow <= 20) {
            ln_firstRow.setVisibility(View.VISIBLE);
            ln_secondRow.setVisibility(View.VISIBLE);
            ln_thirdRow.setVisibility(View.VISIBLE);
            ln_FourthRow.setVisibility(View.VISIBLE);
            ln_FiftRow.setVisibility(View.VISIBLE);
            ln_sixthrow.setVisibility(View.GONE);
            ln_seventhrow.setVisibility(View.GONE);
        } else if (20 < glassToShow && glassToShow <= 24) {
            ln_firstRow.setVisibility(View.VISIBLE);
            ln_secondRow.setVisibility(View.VISIBLE);
            ln_thirdRow.setVisibility(View.VISIBLE);
            ln_FourthRow.setVisibility(View.VISIBLE);
            ln_FiftRow.setVisibility(View.VISIBLE);
            ln_sixthrow.setVisibility(View.VISIBLE);
            ln_seventhrow.setVisibility(View.GONE);
        } else if (24 < glassToShow && glassToShow <= 25) {
            ln_firstRow.setVisibility(View.VISIBLE);
            ln_secondRow.setVisibility(View.VISIBLE);
            ln_thirdRow.setVisibility(View.VISIBLE);
            ln_FourthRow.setVisibility(View.VISIBLE);
            ln_FiftRow.setVisibility(View.VISIBLE);
            ln_sixthrow.setVisibility(View.VISIBLE);
            ln_seventhrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts a chart refresh one second later on the current thread's looper, passing a label for
     * this caller. Both tap paths call it after their save, so the chart is refreshed after the
     * record has been written.
     */
    private void setValueInGraph() {
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                NewMainCaloriesTrackerGWNew.getInstance().setRefreshChart("waterbottle Handler");
            }
        }, 1000);

    }
}

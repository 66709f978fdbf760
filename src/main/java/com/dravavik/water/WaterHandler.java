/*
 * Drives a dashboard card of up to 25 tappable water glasses. On construction it reads today's
 * stored water record to fix the daily goal, the glass size and how many glasses to show, then
 * wires one shared click listener to every glass and to the settings view. performtask re-reads
 * today's record, parses the stored volume from one of three text forms, and fills that many whole
 * glasses. A tap on a glass whose wave is not full fills it and the empty glasses before it, while
 * a tap on a full glass empties it and every glass after it. Either way the new total is saved to
 * the daily table, a timed row is inserted or deleted, and a chart refresh is posted a second
 * later. MAX_GLASS, waterglasssize, clickPosition and waterDetail are instance state shared by all
 * these paths, and three lookup methods map glass numbers 1 to 25 onto their views.
 */
package com.dravavik.water;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
 * Holds the glass views found in one card layout and keeps the glass count, glass size and today's
 * record in fields, so the click listener, performtask and the save helpers all work on the same
 * values. The constructor already reads the database and the settings, so the activity passed in
 * must be usable for database and preference access when the holder is created.
 */
public class WaterHandler extends DashboardCustomAdapter.ViewHolder {

    /**
     * Root of the inflated card, used by initView to look up every child view by id.
     */
    View view;
    /**
     * Tappable containers for glasses 1 to 25. initView tags each one with its glass number, and
     * the click listener parses that tag back into clickPosition, so a container's tag must equal
     * the index the lookup methods use for it.
     */
    RelativeLayout waterLayout1, waterLayout2, waterLayout3, waterLayout4, waterLayout5, waterLayout6, waterLayout7, waterLayout8, waterLayout9, waterLayout10, waterLayout11, waterLayout12, waterLayout13, waterLayout14, waterLayout15, waterLayout16, waterLayout17, waterLayout18, waterLayout19, waterLayout20, waterLayout21, waterLayout22, waterLayout23, waterLayout24, waterLayout25;
    /**
     * Volume total used for the display text in performtask. Its ~#~ branch adds the first stored
     * field to this field, while its plain branch assigns the parsed value outright.
     */
    int totalWaterVolume = 0;
    ImageView water_icon;
    /**
     * Time in milliseconds of the last accepted glass tap. The click listener drops any glass tap
     * that comes less than 1000 ms after it.
     */
    long waterClickedTime = 0;
    /**
     * Both hold the goal divided by the glass size, e.g. 2000 / 250 = 8, or 15 when the size
     * setting is 0. MAX_GLASS bounds every loop over glasses and decides when the index lookups
     * return their own view for an index.
     */
    int MAX_GLASS, MIN_GLASS;
    /**
     * Row containers of five glasses each, plus the settings view. firstRow and ln_firstRow are
     * both looked up from the same id.
     */
    LinearLayout ln_firstRow, ln_secondRow, ln_thirdRow, ln_FourthRow, ln_FiftRow, firstRow, tv_water_setting;
    /**
     * Glass number of the last accepted tap, 1 to 25, or 0 when the tag could not be parsed. The
     * delayed runnable in the emptying branch reads this field when it runs, not a copy taken at
     * tap time.
     */
    int clickPosition = 0;
    float waterDrink;
    Activity mActivity;
    /**
     * Icons inside each glass. They switch between the light and dark add drawables, and their
     * backgrounds are cleared to transparent as glasses fill or empty.
     */
    ImageView image1, image2, image3, image4, image5, image6, image7, image8, image9, image10, image11, image12, image13, image14, image15, image16, image17, image18, image19, image20,
            image21, image22, image23, image24, image25;
    /**
     * Wave views that draw each glass's fill level. The click listener treats a progress value of
     * 100 as a full glass.
     */
    WaveLoadingView wave1, wave2, wave3, wave4, wave5, wave6, wave7, wave8, wave9, wave10, wave11, wave12, wave13, wave14, wave15, wave16, wave17, wave18, wave19, wave20, wave21, wave22,
            wave23, wave24, wave25;
    /**
     * Assigned anew at the start of every click, which comes before any save in this class.
     * saveWaterDetail uses it to send an event after a successful insert or update.
     */
    MevoEventTrigger eventTrigger;
    /**
     * Pieces of liquidVolume after performtask splits it on ~#~.
     */
    String[] vols;
    /**
     * Raw volume string copied from today's record by performtask. The initial "0" remains only
     * when the record is null.
     */
    String liquidVolume = "0";
    /**
     * Raw glass-size string copied from today's record by performtask. It can be a plain number or
     * a ~#~-separated value.
     */
    String liquidSize = "0";
    AppSharedData sharedData;
    SettingSharedData sharedDataNew;
    /**
     * Access to the daily water table, which holds one row per date. It supplies today's record
     * and receives each save.
     */
    WaterDaoImpl waterDB;
    LoginAuthenticator authenticator;
    /**
     * Access to the per-tap water table. saveWaterTimeDetail inserts or deletes rows there by
     * glass position.
     */
    WaterDaoWithTimeImpl waterDBwithTime;
    /**
     * Today's record, fetched in initView and again by performtask. The click listener changes and
     * saves this same object, so its id, date and position carry over between taps.
     */
    WaterLogsEntity.WaterEntity waterDetail;
    /**
     * Glass size used by updateLiquidWave. It starts as waterglasssize and can be replaced by the
     * first ~#~ field of the stored glass size in performtask. updateLiquidWave then reloads it
     * from sharedData.getWaterSize.
     */
    private int WATER_GLASS_VOLUME;
    /**
     * waterGoal is read from settings at the end of the constructor. waterglasssize converts
     * volumes to glass counts, e.g. 1000 / 250 = 4, and falls back to 250 when the size setting is
     * 0.
     */
    int waterVol, waterGoal, waterglasssize;
    /**
     * This is constructor having itemview object which is inflated in current activity recyclerview adapter
     * @param mActivity - parent activity
     * @param itemView - adapter layout
     */
    public WaterHandler(Activity mActivity, View itemView) {
        // Passes the inflated card view to the parent holder type before any field of this class
        // is set.
        super(itemView);
        this.mActivity = mActivity;
        this.view = itemView;
        moduleName = "water";

        // The DAOs and preference helpers are created before initView, because initView reads
        // today's record and the water settings through them.
        waterDB = new WaterDaoImpl(mActivity);
        waterDBwithTime = new WaterDaoWithTimeImpl(mActivity);
        sharedData = new AppSharedData(mActivity);
        authenticator = new LoginAuthenticator(mActivity);
        sharedDataNew = new SettingSharedData(mActivity);
        // initView must run before any glass view is used. It looks up the views, fixes MAX_GLASS
        // and the glass size, and attaches the listeners.
        initView(view);
        // Read after initView, which may have rewritten the goal from today's record, so waterGoal
        // holds the updated goal rather than the earlier setting.
        waterGoal = sharedDataNew.getWaterGoal();
    }

    /**
     * Looks up all 25 containers, waves and icons plus the row containers, then derives the glass
     * count and size from today's record and the settings. It shows that many glasses and attaches
     * the shared listener. The lookups must come first because setGlassInDrink and setVisiGlass
     * act on these views.
     */
    private void initView(View view) {
        //first row ln
        firstRow = view.findViewById(R.id.ln_firstRow);
        //glass 1
        waterLayout1 = view.findViewById(R.id.rl_water1);
        // Each glass has a container that takes the tap and a wave view inside it. Both are found
        // by matching numbered ids.
        wave1 = view.findViewById(R.id.wave1);
        //glass 2
        waterLayout2 = view.findViewById(R.id.rl_water2);
        wave2 = view.findViewById(R.id.wave2);
        //glass 3
        waterLayout3 = view.findViewById(R.id.rl_water3);
        wave3 = view.findViewById(R.id.wave3);
        //glass 4
        waterLayout4 = view.findViewById(R.id.rl_water4);
        wave4 = view.findViewById(R.id.wave4);
        //glass 5
        waterLayout5 = view.findViewById(R.id.rl_water5);
        wave5 = view.findViewById(R.id.wave5);
        //glass 6
        waterLayout6 = view.findViewById(R.id.rl_water6);
        wave6 = view.findViewById(R.id.wave6);
        //glass 7
        waterLayout7 = view.findViewById(R.id.rl_water7);
        wave7 = view.findViewById(R.id.wave7);
        //glass 8
        waterLayout8 = view.findViewById(R.id.rl_water8);
        wave8 = view.findViewById(R.id.wave8);
        //glass 9
        waterLayout9 = view.findViewById(R.id.rl_water9);
        wave9 = view.findViewById(R.id.wave9);
        //glass 10
        waterLayout10 = view.findViewById(R.id.rl_water10);
        wave10 = view.findViewById(R.id.wave10);
        //Glass 11
        waterLayout11 = view.findViewById(R.id.rl_water11);
        wave11 = view.findViewById(R.id.wave11);
        //Glass 12
        waterLayout12 = view.findViewById(R.id.rl_water12);
        wave12 = view.findViewById(R.id.wave12);
        //Glass 13
        waterLayout13 = view.findViewById(R.id.rl_water13);
        wave13 = view.findViewById(R.id.wave13);
        //Glass 14
        waterLayout14 = view.findViewById(R.id.rl_water14);
        wave14 = view.findViewById(R.id.wave14);
        //Glass 15
        waterLayout15 = view.findViewById(R.id.rl_water15);
        wave15 = view.findViewById(R.id.wave15);
        //Glass 16
        waterLayout16 = view.findViewById(R.id.rl_water16);
        wave16 = view.findViewById(R.id.wave16);
        //Glass 17
        waterLayout17 = view.findViewById(R.id.rl_water17);
        wave17 = view.findViewById(R.id.wave17);
        //Glass 18
        waterLayout18 = view.findViewById(R.id.rl_water18);
        wave18 = view.findViewById(R.id.wave18);
        //Glass 19
        waterLayout19 = view.findViewById(R.id.rl_water19);
        wave19 = view.findViewById(R.id.wave19);
        //Glass 20
        waterLayout20 = view.findViewById(R.id.rl_water20);
        wave20 = view.findViewById(R.id.wave20);
        //Glass 21
        waterLayout21 = view.findViewById(R.id.rl_water21);
        wave21 = view.findViewById(R.id.wave21);
        //Glass 22
        waterLayout22 = view.findViewById(R.id.rl_water22);
        wave22 = view.findViewById(R.id.wave22);
        //Glass 23
        waterLayout23 = view.findViewById(R.id.rl_water23);
        wave23 = view.findViewById(R.id.wave23);
        //Glass 24
        waterLayout24 = view.findViewById(R.id.rl_water24);
        wave24 = view.findViewById(R.id.wave24);
        //Glass 25
        waterLayout25 = view.findViewById(R.id.rl_water25);
        wave25 = view.findViewById(R.id.wave25);
        // initialising images
        image1 = view.findViewById(R.id.iv_water1);
        // Icons are looked up by the same numbering as the containers, so getImageView(n) and
        // getWaterClickLayout(n) refer to the same glass.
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
        ln_firstRow = view.findViewById(R.id.ln_firstRow);
        ln_secondRow = view.findViewById(R.id.ln_secondRow);
        ln_thirdRow = view.findViewById(R.id.ln_thirdRow);
        ln_FourthRow = view.findViewById(R.id.ln_FourthRow);
        ln_FiftRow = view.findViewById(R.id.ln_FiftRow);
        // The settings view shares the glass listener. onClick tells it apart from the glasses by
        // comparing view identity.
        tv_water_setting = view.findViewById(R.id.tv_water_setting);
        //get today's stored water data
        waterDB = new WaterDaoImpl(mActivity);
        // Today's record is keyed by the start-of-day time. An id of 0 is taken to mean no row is
        // stored yet, and then the goal and size settings are left as they are.
        waterDetail = waterDB.getWaterDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));
        if (waterDetail.getId() != 0) {
            // With a stored glass size, the goal becomes glasses times size, e.g. 8 × 250 = 2000,
            // and that size is also saved as the glass size setting. getGlassVolume must be a
            // plain integer string here, or parseInt throws NumberFormatException.
            if (!waterDetail.getGlassVolume().equalsIgnoreCase("0")) {
                int requiredVolume = waterDetail.getGlassNumber() * Integer.parseInt(waterDetail.getGlassVolume());
                sharedDataNew.setWaterGoal(requiredVolume);
                sharedDataNew.setWaterGlassSize(Integer.parseInt(waterDetail.getGlassVolume()));
            } else {
                // A stored size of "0" keeps the current glass size setting and rebuilds the goal
                // from it, e.g. 8 glasses × 300 = 2400.
                sharedDataNew.setWaterGoal(waterDetail.getGlassNumber() * sharedDataNew.getWaterGlassSize());
            }
        }
        // The glass count is integer division, so a goal of 2100 at 250 gives 8 and the remainder
        // is not shown. A glass size of 0 skips the division and falls back to 15 glasses.
        if (sharedDataNew.getWaterGlassSize() != 0) {
            MIN_GLASS = sharedDataNew.getWaterGoal() / sharedDataNew.getWaterGlassSize();
            MAX_GLASS = sharedDataNew.getWaterGoal() / sharedDataNew.getWaterGlassSize();
        } else {
            MIN_GLASS = 15;
            MAX_GLASS = 15;
        }
        // Shows glasses 1 to MAX_GLASS and the rows they need. A count outside 1 to 25 matches no
        // case, so no glass or row visibility changes.
        setGlassInDrink(MAX_GLASS);
        // The fallback size of 250 goes with the 15-glass fallback above, both taken when the size
        // setting is 0.
        if (sharedDataNew.getWaterGlassSize() != 0) {
            waterglasssize = sharedDataNew.getWaterGlassSize();
        } else {
            waterglasssize = 250;
        }

        // Seeds WATER_GLASS_VOLUME with the same size that performtask and the click listener use
        // for volume arithmetic.
        WATER_GLASS_VOLUME = waterglasssize;


        // Tags are Integer glass numbers. onClick turns a tag back into clickPosition via toString
        // and parseInt.
        waterLayout1.setTag(1);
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

        // Every glass shares one listener, which reads the tag to learn which glass was tapped.
        waterLayout1.setOnClickListener(waterClickListner);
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
        // The settings view also uses the glass listener. Its identity check runs before the
        // double-tap guard, so settings taps are never dropped.
        tv_water_setting.setOnClickListener(waterClickListner);
    }

    /**
     * This is function for showing section depending upon set glass ex 4 draw for showing in UI
     *
     * @param count - number of glasses to show
     */
    private void setGlassInDrink(int count) {
        // Case n shows containers 1 to n and sets n+1 to 25 to INVISIBLE, e.g. count 8 shows
        // glasses 1 to 8 and hides 9 to 25. INVISIBLE keeps the hidden glasses' slots, so the
        // shown glasses stay at fixed places within their row.
        switch (count) {
            // A single glass: only the first container shows.
            case 1:
                waterLayout1.setVisibility(View.VISIBLE);
                //To hide another glass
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
                //To hide another glass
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
                //To hide another glass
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
                //To hide another glass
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
                //To hide another glass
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
                //To hide another glass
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
                //To hide another glass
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
                //To hide another glass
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
                //To hide another glass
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
                //To hide another glass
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
                //To hide another glass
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
                //To hide another glass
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
                //To hide another glass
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
                //To hide another glass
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
                //To hide another glass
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
                //To hide another glass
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
                //To hide another glass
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
                //To hide another glass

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
                //To hide another glass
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
                //To hide another glass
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
                //To hide another glass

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
                //To hide another glass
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
                //To hide another glass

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
                //To hide another glass
                waterLayout25.setVisibility(View.INVISIBLE);

                break;
            // 25 is the largest count with a case, and it shows every container.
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
        // Rows are settled after the glasses, so rows of five that hold no shown glass are
        // removed, e.g. count 8 leaves rows one and two.
        setVisiGlass(count);

    }

    /**
     * Loads today's water data and refreshes the glasses shown in the UI
     *
     */
    public void performtask() {

        // Re-reads today's record on each call, so the glasses follow whatever volume is currently
        // stored for the start of today.
        waterDetail = waterDB.getWaterDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));
        String waterVolString = "0";
        // A null record leaves the string as "0", which the plain branch parses to a volume of 0.
        if (waterDetail != null) {
            waterVolString = waterDetail.getWaterVolume();
        }
        MyLogger.println("check<<<<<<<<<waterVolString<" + waterVolString);
        int vol;
        // Three stored forms are handled: JSON text containing "{", a ~#~-separated string whose
        // first field is the volume, and a plain integer. A null string skips the first two checks
        // and goes to the JSON branch.
        if (waterVolString != null && !waterVolString.contains("{")) {
            if (waterVolString.contains("~#~")) {
                String[] vols = waterVolString.split("~#~");
                if (vols.length > 0) {
                    // Only the first field counts, e.g. "1250~#~…" gives 1250. A non-numeric first
                    // field makes parseInt throw NumberFormatException, which nothing here
                    // catches.
                    vol = Integer.parseInt(vols[0]);
                    // The text is consumed/goal with the unit appended. With 1250 drunk, 8 glasses
                    // of 250 and a two-letter unit u, it reads "1250u/2000u". Full size covers the
                    // first 6 characters, the water colour the 4 digits, and 0.6 size the
                    // remaining 6.
                    String text = vol + sharedDataNew.getWaterUnit();
                    String text2 = MAX_GLASS * sharedDataNew.getWaterGlassSize() + sharedDataNew.getWaterUnit();
                    String progressText = text + "/" + text2;
                    SpannableString ss1 = new SpannableString(progressText);
                    ss1.setSpan(new RelativeSizeSpan(1f), 0, String.valueOf(text).length(), 0);
                    ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorWaterText)), 0, String.valueOf(vol).length(), 0);
                    ss1.setSpan(new RelativeSizeSpan(.60f), String.valueOf(text).length(), progressText.length(), 0);
                    MyLogger.println("check<<<<<<textandprogresss===" + 1 + "=" + vol);

                    // The parsed volume is stored as today's total in app preferences.
                    sharedData.setTotalWaterVol(vol);
                } else {
                    vol = 0;
                }
            } else {
                // In the plain form the whole string must parse as an integer, e.g. "750" gives
                // vol 750, and that value becomes the stored total.
                vol = Integer.parseInt(waterVolString);
                sharedData.setTotalWaterVol(vol);

                // This text is built from the totalWaterVolume field, not from the vol just
                // parsed.
                String text = totalWaterVolume + sharedDataNew.getWaterUnit();
                String text2 = MAX_GLASS * sharedDataNew.getWaterGlassSize() + sharedDataNew.getWaterUnit();
                String progressText = text + "/" + text2;
                SpannableString ss1 = new SpannableString(progressText);
                ss1.setSpan(new RelativeSizeSpan(1f), 0, String.valueOf(text).length(), 0);
                ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorWaterText)), 0, String.valueOf(totalWaterVolume).length(), 0);
                ss1.setSpan(new RelativeSizeSpan(.60f), String.valueOf(text).length(), progressText.length(), 0);
                MyLogger.println("check<<<<<<textandprogresss===" + 2 + "=" + vol);
            }

        } else {
            try {
                vol = 0;
                // Parses an array of objects that each have name and value strings, and only the
                // first element's value becomes the volume. A JSONException from malformed text
                // resets vol to 0 and prints the stack trace.
                JSONArray jsonArray = new JSONArray(waterVolString);

                ArrayList<WaterItemEntity> array = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    WaterItemEntity model = new WaterItemEntity();
                    model.setName(jsonArray.getJSONObject(i).getString("name"));
                    model.setValue(jsonArray.getJSONObject(i).getString("value"));
                    array.add(model);
                }

                if (array.size() > 0) {
                    // A non-numeric value throws NumberFormatException, which the JSONException
                    // handler below does not catch.
                    vol = Integer.parseInt(array.get(0).getValue());
                }
            } catch (JSONException e) {
                vol = 0;

                e.printStackTrace();
            }

        }
        // Whole glasses come from integer division, e.g. 1300 / 250 = 5, so a partly drunk sixth
        // glass stays empty. A volume of 0 skips the division and leaves 0 glasses.
        int glassFilled = 0;
        MyLogger.println("check>>>>>>>>glassFilled1=" + glassFilled);
        if (vol != 0) {
            glassFilled = vol / waterglasssize;
        }
        MyLogger.println("check>>>>>>>>glassFilled2=" + glassFilled + "=====" + vol + "====" + waterglasssize);
        // j equals MAX_GLASS, so every index in this loop passes i <= j and its container is made
        // visible.
        int j = MAX_GLASS;
        for (int i = 1; i <= MAX_GLASS; i++) {
            MyLogger.println("check>>>>>>>>glassFilled3=" + i + "===glassToShow==" + j + "===glassFilled=" + glassFilled);
            if (i <= j) {
                RelativeLayout layout = getWaterClickLayout(i);
                layout.setVisibility(View.VISIBLE);
                // Glasses up to glassFilled get a full wave and the theme's add icon. Later
                // glasses have their icon background cleared to transparent.
                if (i <= glassFilled) {
                    ImageView iv = getImageView(i);
                    fillGlass(getGlassWave(i));
                    if (iv != null) {
                        if (Util.isDaskTheme(mActivity)) {
                            iv.setImageResource(R.drawable.water_add_iconblack);
                        } else {
                            iv.setImageResource(R.drawable.water_add_icon);
                        }
                    }
                } else {
                    ImageView iv = getImageView(i);
                    iv.setBackgroundColor(0);
                }
            } else {
                RelativeLayout layout = getWaterClickLayout(i);
                layout.setVisibility(View.INVISIBLE);

            }
        }
        // The glass after the last full one gets the add icon, e.g. glass 6 when 5 are full. When
        // every glass is full there is no next glass and this is skipped.
        if ((glassFilled + 1) <= MAX_GLASS) {
            if (Util.isDaskTheme(mActivity)) {
                getImageView(glassFilled + 1).setImageResource(R.drawable.water_add_iconblack);
            } else {
                getImageView(glassFilled + 1).setImageResource(R.drawable.water_add_icon);
            }
        }
        // Keeps the raw strings for the size and volume handling below. A null record leaves their
        // earlier values in place.
        if (waterDetail != null) {
            liquidVolume = waterDetail.getWaterVolume();
            liquidSize = waterDetail.getGlassVolume();

        }
        // When the stored glass size is in ~#~ form and the water setting flag is false, its first
        // field becomes the glass size kept in app preferences. updateLiquidWave reads that value
        // back.
        if (liquidSize != null && liquidSize.contains("~#~")) {
            if (!sharedData.getWaterSetting()) {
                String[] liquids = liquidSize.split("~#~");
                if (liquids.length > 0) {
                    WATER_GLASS_VOLUME = Integer.parseInt(liquids[0]);
                    sharedData.setWaterSize(WATER_GLASS_VOLUME);
                }
            }
        }
        // waterDetail must be non-null here, since getDate is called on it.
        System.out.println("Liquid Volume is == " + liquidVolume + "===" + liquidSize + "===" + System.currentTimeMillis() + "===" + waterDetail.getDate());
        // The raw volume is split again. This branch adds the first field to totalWaterVolume
        // rather than assigning it, while the branch below assigns.
        if (liquidVolume.contains("~#~")) {
            vols = liquidVolume.split("~#~");
            if (vols.length > 0) {
                int vol1 = Integer.parseInt(vols[0]);
                totalWaterVolume += vol1;

                // This text starts with the glass size, not the consumed volume. Its colour span
                // covers the digits of that size.
                String text = waterglasssize + sharedDataNew.getWaterUnit();
                String text2 = MAX_GLASS * sharedDataNew.getWaterGlassSize() + sharedDataNew.getWaterUnit();
                String progressText = text + "/" + text2;
                SpannableString ss1 = new SpannableString(progressText);
                ss1.setSpan(new RelativeSizeSpan(1f), 0, String.valueOf(text).length(), 0);
                ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorWaterText)), 0, String.valueOf(waterglasssize).length(), 0);
                ss1.setSpan(new RelativeSizeSpan(.60f), String.valueOf(text).length(), progressText.length(), 0);
                MyLogger.println("check<<<<<<textandprogresss===" + 3 + "=" + vol1);
                // The first field, not the running field, is what goes into preferences as today's
                // total.
                sharedData.setTotalWaterVol(vol1);
            }

        } else {
            // In the plain form, the whole string must parse as an integer; JSON text keeps the
            // volume read above.
            int vol1 = liquidVolume.contains("{") ? vol : Integer.parseInt(liquidVolume);
            totalWaterVolume = vol1;

            // The text starts with the freshly assigned total, e.g. 750 for a plain "750" or the
            // first JSON value.
            String text = totalWaterVolume + sharedDataNew.getWaterUnit();
            String text2 = MAX_GLASS * sharedDataNew.getWaterGlassSize() + sharedDataNew.getWaterUnit();

            String progressText = text + "/" + text2;
            SpannableString ss1 = new SpannableString(progressText);
            ss1.setSpan(new RelativeSizeSpan(1f), 0, String.valueOf(text).length(), 0);
            ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorWaterText)), 0, String.valueOf(totalWaterVolume).length(), 0);
            ss1.setSpan(new RelativeSizeSpan(.60f), String.valueOf(text).length(), progressText.length(), 0);
            MyLogger.println("check<<<<<<textandprogresss===" + 4 + "=" + vol1);
            sharedData.setTotalWaterVol(vol1);
        }

        // Passing 0 makes updateLiquidWave only reload the glass size and log, so nothing is saved
        // from here.
        updateLiquidWave(0);
        // Every shown glass, full or not, ends with the theme's add icon, replacing the icon
        // choices made in the loop above.
        for (int i = 1; i <= MAX_GLASS; i++) {
            if (Util.isDaskTheme(mActivity)) {
                getImageView(i).setImageResource(R.drawable.water_add_iconblack);
            } else {
                getImageView(i).setImageResource(R.drawable.water_add_icon);
            }
        }


    }

    /**
     * This is function for showing/saving water data for selected day
     *
     * @param isSave - flag to save data
     */
    private void updateLiquidWave(int isSave) {
        // getWaterSize must be non-zero, since both the log below and the glass count divide by
        // it.
        WATER_GLASS_VOLUME = sharedData.getWaterSize();
        MyLogger.println("check<<water<1<<water=" + waterVol / WATER_GLASS_VOLUME + "==" + waterGoal + "=====" + totalWaterVolume + "==total_glass_valume==" + WATER_GLASS_VOLUME);
        // 0 means refresh only. Any other value writes the volume, glass count and glass size into
        // today's record and saves it.
        if (isSave == 0) return;
        waterDetail.setWaterVolume(waterVol + "");
        // The glass count is goal over size, e.g. 2000 / 250 = 8.
        waterDetail.setGlassNumber(waterGoal / WATER_GLASS_VOLUME);
        waterDetail.setGlassVolume(sharedData.getWaterSize() + "");
        saveWaterDetail(waterDetail);

    }

    /**
     * THis is function for storing water glasses data in device DB
     *
     * @param saveObject - water entry to store
     */
    private void saveWaterDetail(WaterLogsEntity.WaterEntity saveObject) {
        // A null argument gets a fresh WaterEntity. It is created through an outer WaterLogsEntity
        // because WaterEntity is a non-static inner class.
        if (null == saveObject) {
            WaterLogsEntity waterLogs = new WaterLogsEntity();
            saveObject = waterLogs.new WaterEntity();
        }
        // The date string must parse as a long for the lookup below. A missing date defaults to
        // today's start-of-day time.
        if (saveObject.getDate() == null) {
            saveObject.setDate(Utils.getTodayInitialDate(System.currentTimeMillis()) + "");
        }
        // Each saved row carries the signed-in user's email.
        saveObject.setEmail(UserDetailEntity.getInstance(mActivity).getEmail());
        // isWaterExist gives the id of the row already stored for that date, or 0 when there is
        // none. A found id is copied into the object so that the update targets that row instead
        // of adding a second row for the same day.
        long idExist = waterDB.isWaterExist(Long.parseLong(saveObject.getDate()));
        long statusInsert;
        if (idExist != 0) {
            saveObject.setId(idExist);
            statusInsert = waterDB.updateWaterDetail(saveObject, true, "waterhandler");
        } else {
            statusInsert = waterDB.insertWater(saveObject, true);

        }
        // Only a positive status sends the completion event. eventTrigger was assigned by the
        // click that led to this call.
        if (statusInsert > 0) {
            eventTrigger.sendAction("Complete", "5JZ2ADN9T");
        }

    }

    /**
     * THis is function to save data in watertime table for particular time and date
     * @param saveObject - water entry to store
     * @param click - click status
     */
    private void saveWaterTimeDetail(WaterLogsEntity.WaterEntity saveObject, int click) {
        // The same defaults as saveWaterDetail: a fresh inner entity for null, today's
        // start-of-day date when none is set, and the user's email.
        if (null == saveObject) {
            WaterLogsEntity waterLogs = new WaterLogsEntity();
            saveObject = waterLogs.new WaterEntity();
        }
        if (saveObject.getDate() == null) {
            saveObject.setDate(Utils.getTodayInitialDate(System.currentTimeMillis()) + "");
        }
        saveObject.setEmail(UserDetailEntity.getInstance(mActivity).getEmail());
        // The existence check uses the tapped position, which the click listener stores as a
        // string just before calling this.
        boolean isDataExists = waterDBwithTime.isDataExistsTime(saveObject.getPosition());
        MyLogger.println("Water detail Exists handler5 ==" + isDataExists + "===" + saveObject.getPosition() + "====" + click);
        // Click 0 comes from emptying glasses and deletes the time row for this entry. Any other
        // value comes from filling and inserts one.
        if (click == 0) {
            MyLogger.println("Water detail Exists handler5 =if=" + waterDBwithTime.delete(saveObject) + "===" + saveObject.getPosition());
        } else
            waterDBwithTime.insertWater(saveObject, true);
        MyLogger.println("Water detail Exists handler5 =else=" + isDataExists + "===" + saveObject.getPosition());

    }

    /**
     * This is clicklistner for watergalsses
     */
    View.OnClickListener waterClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A new trigger is made on every click, before any save, so each call of
            // saveWaterDetail in this class finds it set.
            eventTrigger = new MevoEventTrigger(mActivity, "WaterHandler");

            // Identity check that separates the settings view from the glasses sharing this
            // listener.
            if (view == tv_water_setting) {

                // The setting type is stored in the shared constant before the settings screen
                // starts.
                AppConstants.CurrentSetting = DashboardSettingsInside.settingsType.water;
                mActivity.startActivity(new Intent(mActivity, DashboardSettingsInside.class));
            } else {
                // Taps within 1000 ms of the last accepted one are dropped, and the time updates
                // only on accepted taps. Rapid tapping therefore registers at most once per
                // second.
                if (System.currentTimeMillis() - waterClickedTime < 1000) { //check previous timing handling double tap
                    return;
                } else {
                    waterClickedTime = System.currentTimeMillis();
                }
                try {
                    // Tags set in initView give 1 to 25. Any failure to read or parse the tag sets
                    // clickPosition to 0.
                    clickPosition = Integer.parseInt(view.getTag().toString());
                    MyLogger.println("Water Clicked Value is =1= " + clickPosition);
                } catch (Exception e) {
                    MyLogger.println("Water Clicked Value is =2= " + e.toString());
                    clickPosition = 0;
                }
                // Reads the tapped glass's current wave progress. fillGlass leaves 100, so 100
                // marks a full glass.
                int currentGlassWaterValume = getGlassWave(clickPosition).getProgressValue();
                // Every shown glass gets the theme's add icon before the branch below changes the
                // waves.
                for (int i = 1; i <= MAX_GLASS; i++) {
                    if (Util.isDaskTheme(mActivity)) {
                        getImageView(i).setImageResource(R.drawable.water_add_iconblack);
                    } else {
                        getImageView(i).setImageResource(R.drawable.water_add_icon);
                    }
                }
                // Tapping a full glass empties it and every glass after it, e.g. with 8 glasses
                // tapping full glass 5 empties 5 to 8. The later glasses lose their icon
                // background now, and the tapped glass loses it after the delay.
                if (currentGlassWaterValume == 100) { // for empty glass
                    for (int i = clickPosition; i <= MAX_GLASS; i++) {
                        emptyGlass(getGlassWave(i), i);
                        if (i != clickPosition) {
                            getImageView(i).setBackgroundColor(0);
                        }
                    }
                    try {
                        // After 500 ms the emptied waves are flattened to amplitude 0 and the
                        // tapped glass gets its icon back. runOnUiThread keeps that view work on
                        // the main thread. Taps within 1000 ms are dropped, so clickPosition still
                        // holds this tap when the runnable runs.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = clickPosition; i <= MAX_GLASS; i++) {
                                            getGlassWave(i).setAmplitudeRatio(0);
                                        }
                                        getImageView(clickPosition).setBackgroundColor(0);
                                        if (Util.isDaskTheme(mActivity)) {
                                            getImageView(clickPosition).setImageResource(R.drawable.water_add_iconblack);
                                        } else {
                                            getImageView(clickPosition).setImageResource(R.drawable.water_add_icon);
                                        }

                                    }
                                });
                            }
                        }, 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Emptying from glass n leaves n − 1 full glasses, e.g. tapping glass 5 at 250
                    // each leaves 4 × 250 = 1000.
                    int remainingVolume = (clickPosition - 1) * waterglasssize;
                    System.out.println("checkvalue>>>>>>>here>>>" + remainingVolume);
                    waterDetail.setWaterVolume(remainingVolume + "");

                    String text = remainingVolume + sharedDataNew.getWaterUnit();

                    String text2 = MAX_GLASS * sharedDataNew.getWaterGlassSize() + sharedDataNew.getWaterUnit();

                    String progressText = text + "/" + text2;
                    SpannableString ss1 = new SpannableString(progressText);
                    ss1.setSpan(new RelativeSizeSpan(1f), 0, String.valueOf(text).length(), 0);
                    ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorWaterText)), 0, String.valueOf(remainingVolume).length(), 0);
                    ss1.setSpan(new RelativeSizeSpan(.60f), String.valueOf(text).length(), progressText.length(), 0);

                    MyLogger.println("check<<<<<<textandprogresss===" + 5 + "=" + MAX_GLASS + "===" + sharedDataNew.getWaterGlasses() * sharedDataNew.getWaterGlassSize());

                    // The reduced volume becomes today's total in app preferences.
                    sharedData.setTotalWaterVol(remainingVolume);
                    // Before saving, the record takes its glass count and glass size from the
                    // current settings.
                    waterDetail.setGlassNumber(sharedDataNew.getWaterGlasses());
                    waterDetail.setGlassVolume(sharedDataNew.getWaterGlassSize() + "");
                    // The tapped glass number is stored as a string. saveWaterTimeDetail uses it
                    // to find and delete the matching time row.
                    waterDetail.setPosition(clickPosition + "");
                    // The daily row is saved first, then the time row for this position is deleted
                    // with click 0, then a chart refresh is posted.
                    saveWaterDetail(waterDetail);
                    saveWaterTimeDetail(waterDetail, 0);
                    setValueInGraph();
                } else {
                    // Plays the fill sound. The player releases itself on completion, so each
                    // tap's player is freed once playback ends.
                    MediaPlayer mp = MediaPlayer.create(mActivity, R.raw.water_fill);
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    mp.start();
                    MyLogger.println("Water Clicked Value is =3= " + currentGlassWaterValume);
                    // This loop only logs the indices from 1 to one past the tapped glass.
                    for (int i = 1; i <= (clickPosition + 1); i++) {
                        MyLogger.println("Water Clicked Value is =4= " + i);
                    }
                    // Fills each glass from 1 to the tapped one whose progress is 0, so glasses
                    // already full keep their wave, e.g. with 3 full, tapping 5 fills 4 and 5.
                    // Every glass in the range has its icon background removed.
                    for (int i = 1; i <= (clickPosition); i++) {
                        WaveLoadingView waveLoadingView = getGlassWave(i);
                        if (waveLoadingView.getProgressValue() == 0) {
                            fillGlass(waveLoadingView);
                        }
                        ImageView iv = getImageView(i);
                        iv.setBackgroundResource(0);


                    }

                    // The glass after the tapped one gets the add icon when it exists within
                    // MAX_GLASS.
                    if (clickPosition + 1 <= MAX_GLASS) {

                        if (Util.isDaskTheme(mActivity)) {
                            getImageView(clickPosition + 1).setImageResource(R.drawable.water_add_iconblack);
                        } else {
                            getImageView(clickPosition + 1).setImageResource(R.drawable.water_add_icon);
                        }

                    }

                    // Filling up to glass n counts n full glasses, e.g. 5 × 250 = 1250, whatever
                    // the earlier total was.
                    int filledVolume = clickPosition * waterglasssize;
                    waterDetail.setWaterVolume(filledVolume + "");
                    String text = filledVolume + sharedDataNew.getWaterUnit();

                    String text2 = MAX_GLASS * sharedDataNew.getWaterGlassSize() + sharedDataNew.getWaterUnit();

                    String progressText = text + "/" + text2;
                    SpannableString ss1 = new SpannableString(progressText);
                    ss1.setSpan(new RelativeSizeSpan(1f), 0, String.valueOf(text).length(), 0);
                    ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorWaterText)), 0, String.valueOf(filledVolume).length(), 0);
                    ss1.setSpan(new RelativeSizeSpan(.60f), String.valueOf(text).length(), progressText.length(), 0);

                    MyLogger.println("check<<<<<<textandprogresss===" + 5 + "=" + MAX_GLASS);

                    // The new volume becomes today's total in app preferences.
                    sharedData.setTotalWaterVol(filledVolume);
                    waterDetail.setGlassNumber(sharedDataNew.getWaterGlasses());
                    waterDetail.setGlassVolume(sharedDataNew.getWaterGlassSize() + "");
                    // Position, goal settings and volume are set on the shared record before it is
                    // saved.
                    waterDetail.setPosition(clickPosition + "");
                    saveWaterDetail(waterDetail);
                    // Click 1 inserts a time row for this position after the daily row is saved.
                    saveWaterTimeDetail(waterDetail, 1);
                    setValueInGraph();
                    MyLogger.println("check<<water<2<<" + waterGoal + "=====" + filledVolume);


                }
            }
        }
    };

    /**
     * Sets a wave amplitude of 20 and steps the progress from 0 to 100 in one synchronous loop, so
     * the view ends at 100, the full value the click listener checks. A null wave is skipped.
     */
    private void fillGlass(final WaveLoadingView waveLoadingView) {
        if (waveLoadingView != null) {
            waveLoadingView.setAmplitudeRatio(20);
            for (int i = 0; i <= 100; i++) {
                waveLoadingView.setProgressValue(i);
            }
        }

    }

    /**
     * Steps the progress from 100 down to 0 in one loop, leaving 0, the value the fill branch
     * looks for. A null wave is skipped.
     */
    private void emptyGlass(final WaveLoadingView waveLoadingView, final int position) {
        if (waveLoadingView != null) {
            for (int i = 100; i >= 0; i--) {
                waveLoadingView.setProgressValue(i);
            }
        }
    }

    /**
     * Maps glass numbers 1 to 25 to their icons. An index above MAX_GLASS returns image12, and 0
     * or a negative index returns null. Every shown caller passes indices at or below MAX_GLASS.
     */
    private ImageView getImageView(int index) {
        if (index > MAX_GLASS) {
            return image12;
        }
        switch (index) {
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
            default:
                return null;


        }
    }

    /**
     * Maps glass numbers 1 to 25 to their wave views. An index above MAX_GLASS returns wave12, and
     * 0 or a negative index returns null, as happens for clickPosition 0.
     */
    private WaveLoadingView getGlassWave(int index) {
        if (index > MAX_GLASS) {
            return wave12;
        }
        switch (index) {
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
            default:
                return null;


        }
    }

    /**
     * Maps glass numbers 1 to 25 to their tappable containers. An index above MAX_GLASS returns
     * waterLayout12, and 0 or a negative index returns null.
     */
    private RelativeLayout getWaterClickLayout(int index) {
        if (index > MAX_GLASS) {
            return waterLayout12;
        }
        switch (index) {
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
            default:
                return null;


        }
    }

    /**
     * This is function to show rows in ui
     *
     * @param value - max glasses
     */
    private void setVisiGlass(int value) {

        // Rows hold five glasses each, so the number of rows shown is value divided by five
        // rounded up, e.g. 8 gives two rows and 16 gives four. Rows not needed become GONE and
        // take no space. Values of 0 or less, or above 25, match no branch and leave the rows as
        // they were.
        if (value > 0 && value <= 5) {
            ln_firstRow.setVisibility(View.VISIBLE);
            ln_secondRow.setVisibility(View.GONE);
            ln_thirdRow.setVisibility(View.GONE);
            ln_FourthRow.setVisibility(View.GONE);
            ln_FiftRow.setVisibility(View.GONE);
        } else if (5 < value && value <= 10) {
            ln_firstRow.setVisibility(View.VISIBLE);
            ln_secondRow.setVisibility(View.VISIBLE);
            ln_thirdRow.setVisibility(View.GONE);
            ln_FourthRow.setVisibility(View.GONE);
            ln_FiftRow.setVisibility(View.GONE);
        } else if (10 < value && value <= 15) {
            ln_firstRow.setVisibility(View.VISIBLE);
            ln_secondRow.setVisibility(View.VISIBLE);
            ln_thirdRow.setVisibility(View.VISIBLE);
            ln_FourthRow.setVisibility(View.GONE);
            ln_FiftRow.setVisibility(View.GONE);

        } else if (15 < value && value <= 20) {
            ln_firstRow.setVisibility(View.VISIBLE);
            ln_secondRow.setVisibility(View.VISIBLE);
            ln_thirdRow.setVisibility(View.VISIBLE);
            ln_FourthRow.setVisibility(View.VISIBLE);
            ln_FiftRow.setVisibility(View.GONE);

        } else if (20 < value && value <= 25) {
            ln_firstRow.setVisibility(View.VISIBLE);
            ln_secondRow.setVisibility(View.VISIBLE);
            ln_thirdRow.setVisibility(View.VISIBLE);
            ln_FourthRow.setVisibility(View.VISIBLE);
            ln_FiftRow.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Posts a refresh of the main chart one second later on the calling thread's looper. The click
     * listener calls this after each save so the chart picks up the new total.
     */
    private void setValueInGraph() {
        android.os.Handler handler = new android.os.Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NewMainCaloriesTrackerGWNew.getInstance().setRefreshChart("water Handler");
            }
        }, 1000);
    }
}

/*
 * Drives a dashboard card of up to six tappable cups that track today's coffee intake. The
 * constructor builds the DAO and preference helpers, then initView binds the views, rebuilds the
 * goal from today's stored row, shows the configured number of cups and registers one click
 * listener on all of them. performtask reads today's stored volume, which may be in any of three
 * encodings, and fills that many cups' waves. Each accepted tap either fills cups up to the tapped
 * one or empties from it onward, then writes the resulting volume through waterDB and coffeedao
 * and schedules a chart refresh one second later. MAX_GLASS, waterglasssize and waterDetail are
 * set in initView and read by every later call.
 */
package com.dravavik.coffee;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.social.LoginAuthenticator;
import com.dravavik.social.MevoEventTrigger;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.water.DashboardCustomAdapter;
import com.dravavik.water.NewMainCaloriesTrackerGWNew;
import com.dravavik.water.WaterItemEntity;
import com.dravavik.water.WaveLoadingView;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Extends the adapter's ViewHolder and sets moduleName to "coffee" in the constructor; one
 * instance owns all six cup views of the card it was built with.
 */
public class CoffeeHandler extends DashboardCustomAdapter.ViewHolder {

    /**
     * Divided by the shared water size in updateLiquidWave and saved there as the volume string;
     * it is not assigned anywhere in this class, so it keeps its default of 0.
     */
    int waterVol;
    /**
     * Holds the "~#~" segments of liquidVolume when performtask splits it; only the first segment
     * is read.
     */
    String vols[];
    WaveLoadingView wave1, wave2, wave3, wave4, wave5, wave6;
    ImageView image1, image2, image3, image4, image5, image6;
    RelativeLayout waterLayout1, waterLayout2, waterLayout3, waterLayout4, waterLayout5, waterLayout6;
    ImageView waterSetting;
    Activity mActivity;
    LinearLayout firstRow;
    CoffeeDaoImpl waterDB;
    CoffeeDaoWithTimeImle coffeedao;
    CoffeeEntity waterDetail;
    /**
     * Cup size used by updateLiquidWave. initView sets it from waterglasssize, performtask may
     * overwrite it from today's cup volume, and updateLiquidWave rereads it from
     * sharedData.getWaterSize() before dividing by it.
     */
    private int WATER_GLASS_VOLUME;
    AppSharedData sharedData;
    /**
     * Running total kept across performtask calls on the same instance; a "~#~" value adds its
     * first segment to it, while a plain or JSON value replaces it.
     */
    int totalWaterVolume = 0;
    SettingSharedData sharedDataNew;
    /**
     * Time in milliseconds of the last accepted tap; starts at 0, so the first tap always passes
     * the 1000 ms check.
     */
    long waterClickedTime = 0;
    /**
     * MIN_GLASS and MAX_GLASS both get goal divided by glass size, for example 600 / 150 = 4.
     * MAX_GLASS bounds every cup loop and the position lookups below.
     */
    int MIN_GLASS;
    int MAX_GLASS;
    MevoEventTrigger eventTrigger;
    LoginAuthenticator authenticator;
    /**
     * Read at the end of the constructor, after initView may have rewritten the stored goal;
     * updateLiquidWave divides it by the cup size to get the cup count.
     */
    int waterGoal;

    /**
     * Tag of the last tapped cup, from 1 to 6. It is a field because the delayed runnable in the
     * emptying branch reads it again 500 ms after the tap.
     */
    int clickPosition = 0;

    /**
     * Cup size for all volume math in the click handler and performtask: the stored glass size, or
     * 150 when that is 0.
     */
    int waterglasssize;

    View view;

    /**
     * Order matters: initView needs mActivity and sharedDataNew already set, and waterGoal is read
     * after initView so it sees any goal that initView recomputed from today's row.
     */
    public CoffeeHandler(Activity activity, View view) {
        super(view);
        this.mActivity = activity;
        this.view = view;
        moduleName = "coffee";
        waterDB = new CoffeeDaoImpl(mActivity);
        coffeedao = new CoffeeDaoWithTimeImle(mActivity);
        sharedData = new AppSharedData(mActivity);
        eventTrigger = new MevoEventTrigger(mActivity, "coffeeHandler");
        authenticator = new LoginAuthenticator(mActivity);
        sharedDataNew = new SettingSharedData(mActivity);
        initView(view);
        waterGoal = sharedDataNew.getcoffeeGoal();
    }

    /**
     * Must run before performtask or any tap, because those rely on the layout references,
     * MAX_GLASS and waterglasssize that it sets here.
     */
    private void initView(View view) {
        firstRow = (LinearLayout) view.findViewById(R.id.ln_firstRow);
        wave1 = (WaveLoadingView) view.findViewById(R.id.green_wave1);
        wave2 = (WaveLoadingView) view.findViewById(R.id.green_wave2);
        wave3 = (WaveLoadingView) view.findViewById(R.id.green_wave3);
        wave4 = (WaveLoadingView) view.findViewById(R.id.green_wave4);
        wave5 = (WaveLoadingView) view.findViewById(R.id.green_wave5);
        wave6 = (WaveLoadingView) view.findViewById(R.id.green_wave6);
        image1 = (ImageView) view.findViewById(R.id.green_iv_water1);
        image2 = (ImageView) view.findViewById(R.id.green_iv_water2);
        image3 = (ImageView) view.findViewById(R.id.green_iv_water3);
        image4 = (ImageView) view.findViewById(R.id.green_iv_water4);
        image5 = (ImageView) view.findViewById(R.id.green_iv_water5);
        image6 = (ImageView) view.findViewById(R.id.green_iv_water6);

        // Dark theme uses the grey cup drawable on a shaded row; otherwise the plain cup drawable
        // on a white row. The click handler repeats this choice whenever it resets the images.
        if (Util.isDaskTheme(mActivity)) {
            firstRow.setBackgroundResource(R.drawable.promptcolor_shade);
            image1.setImageResource(R.drawable.coffee_drink_grey);
            image2.setImageResource(R.drawable.coffee_drink_grey);
            image3.setImageResource(R.drawable.coffee_drink_grey);
            image4.setImageResource(R.drawable.coffee_drink_grey);
            image5.setImageResource(R.drawable.coffee_drink_grey);
            image6.setImageResource(R.drawable.coffee_drink_grey);
        } else {
            firstRow.setBackgroundResource(R.drawable.dashboard_white);
            image1.setImageResource(R.drawable.coffee_drink);
            image2.setImageResource(R.drawable.coffee_drink);
            image3.setImageResource(R.drawable.coffee_drink);
            image4.setImageResource(R.drawable.coffee_drink);
            image5.setImageResource(R.drawable.coffee_drink);
            image6.setImageResource(R.drawable.coffee_drink);
        }

        waterLayout1 = (RelativeLayout) view.findViewById(R.id.green_rl_water1);
        waterLayout2 = (RelativeLayout) view.findViewById(R.id.green_rl_water2);
        waterLayout3 = (RelativeLayout) view.findViewById(R.id.green_rl_water3);
        waterLayout4 = (RelativeLayout) view.findViewById(R.id.green_rl_water4);
        waterLayout5 = (RelativeLayout) view.findViewById(R.id.green_rl_water5);
        waterLayout6 = (RelativeLayout) view.findViewById(R.id.green_rl_water6);
        waterDB = new CoffeeDaoImpl(mActivity);
        // The goal is rebuilt only when today's row exists (non-zero id). For example, 4 cups of
        // 150 gives a goal of 600. A cup volume of "0" falls back to the stored glass size.
        // Integer.parseInt throws NumberFormatException if the cup volume's first "~#~" segment is
        // not a plain integer.
        waterDetail = waterDB.getCoffeeDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));
        // Only the non-"0" branch writes the glass size, so with a cup volume of "0" the
        // previously stored size is kept and reused in the goal.
        if (waterDetail.getId() != 0) {
            if (!waterDetail.getCupVolume().equalsIgnoreCase("0")) {
                int goal = waterDetail.getCupNumber() * Integer.parseInt(waterDetail.getCupVolume().split("~#~")[0]);
                sharedDataNew.setcoffeeGoal(goal);
                sharedDataNew.setcoffeeGlassSize(Integer.parseInt(waterDetail.getCupVolume().split("~#~")[0]));
            } else {
                sharedDataNew.setcoffeeGoal(waterDetail.getCupNumber() * sharedDataNew.getcoffeeGlassSize());
            }

        }
        MyLogger.println("check>>>noofglasses=getGreenGlasses=" + sharedDataNew.getcoffeeGlasses());
        // Shows the first n layouts and hides the others, where n is the stored glass count.
        setGlassInDrink(sharedDataNew.getcoffeeGlasses());

        // Integer division drops any remainder: a goal of 700 with size 150 gives 4 cups. The zero
        // check keeps the division from failing, and 4 cups are used instead.
        if (sharedDataNew.getcoffeeGlassSize() != 0) {
            MIN_GLASS = sharedDataNew.getcoffeeGoal() / sharedDataNew.getcoffeeGlassSize();
            MAX_GLASS = sharedDataNew.getcoffeeGoal() / sharedDataNew.getcoffeeGlassSize();

        } else {
            MIN_GLASS = 4;
            MAX_GLASS = 4;
        }

        // Same zero check as above, with 150 as the fallback cup size for volume math.
        if (sharedDataNew.getcoffeeGlassSize() != 0) {
            waterglasssize = sharedDataNew.getcoffeeGlassSize();
        } else {
            waterglasssize = 150;
        }
        MyLogger.println("greencheck<<<<<<<<<" + waterglasssize + "=====" + MIN_GLASS);
        WATER_GLASS_VOLUME = waterglasssize;
        // Each tag is the layout's 1-based position; the click listener parses it back to choose
        // which cups to fill or empty.
        waterLayout1.setTag(1);
        waterLayout2.setTag(2);
        waterLayout3.setTag(3);
        waterLayout4.setTag(4);
        waterLayout5.setTag(5);
        waterLayout6.setTag(6);
        waterLayout1.setOnClickListener(waterClickListner);
        waterLayout2.setOnClickListener(waterClickListner);
        waterLayout3.setOnClickListener(waterClickListner);
        waterLayout4.setOnClickListener(waterClickListner);
        waterLayout5.setOnClickListener(waterClickListner);
        waterLayout6.setOnClickListener(waterClickListner);
    }

    /**
     * Makes layouts 1 through position VISIBLE and the rest GONE. A value outside 1 to 6,
     * including 0, matches no case and leaves visibility as it was.
     */
    private void setGlassInDrink(int position) {
        switch (position) {
            case 1:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.GONE);
                waterLayout3.setVisibility(View.GONE);
                waterLayout4.setVisibility(View.GONE);
                waterLayout5.setVisibility(View.GONE);
                waterLayout6.setVisibility(View.GONE);
                break;
            case 2:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.GONE);
                waterLayout4.setVisibility(View.GONE);
                waterLayout5.setVisibility(View.GONE);
                waterLayout6.setVisibility(View.GONE);
                break;
            case 3:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.GONE);
                waterLayout5.setVisibility(View.GONE);
                waterLayout6.setVisibility(View.GONE);
                break;
            case 4:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.GONE);
                waterLayout6.setVisibility(View.GONE);
                break;
            case 5:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.GONE);
                break;
            case 6:
                waterLayout1.setVisibility(View.VISIBLE);
                waterLayout2.setVisibility(View.VISIBLE);
                waterLayout3.setVisibility(View.VISIBLE);
                waterLayout4.setVisibility(View.VISIBLE);
                waterLayout5.setVisibility(View.VISIBLE);
                waterLayout6.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Loads today's coffee entry and fills the glasses accordingly.
     */
    public void performtask() {


        // Today's row is looked up by the day's start time. Its volume can be a plain integer, a
        // "~#~"-joined string whose first segment is the volume, or a JSON array of objects whose
        // first "value" is the volume.
        waterDetail = waterDB.getCoffeeDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));
        String savedVolume = "0";
        if (waterDetail != null) {
            savedVolume = waterDetail.getGreenTeaVolume();
        }
        int coffeeVolume = 0;

        // Strings without "{" are parsed as integers, for example "300~#~x" gives 300, and the
        // result is stored with setTotalCoffeeVol. Integer.parseInt throws NumberFormatException
        // on any other text.
        if (savedVolume != null && !savedVolume.contains("{")) {
            if (savedVolume.contains("~#~")) {
                String[] vols = savedVolume.split("~#~");
                if (vols.length > 0) {
                    coffeeVolume = Integer.parseInt(vols[0]);
                    sharedData.setTotalCoffeeVol(coffeeVolume);
                }
            } else {
                coffeeVolume = Integer.parseInt(savedVolume);
                sharedData.setTotalCoffeeVol(coffeeVolume);
            }
        } else {
            // The JSON form sets only the local coffeeVolume and does not call setTotalCoffeeVol
            // here. A JSONException is logged and leaves coffeeVolume at 0, so no cups are filled.
            try {
                JSONArray jsonArray = new JSONArray(savedVolume);

                ArrayList<WaterItemEntity> waterItemEntities = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    WaterItemEntity waterItemEntity = new WaterItemEntity();
                    waterItemEntity.setName(jsonArray.getJSONObject(i).getString("name"));
                    waterItemEntity.setValue(jsonArray.getJSONObject(i).getString("value"));
                    waterItemEntities.add(waterItemEntity);
                }

                if (waterItemEntities.size() > 0) {
                    WaterItemEntity waterItemEntity = waterItemEntities.get(0);
                    coffeeVolume = Integer.parseInt(waterItemEntity.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Full cups to show, by integer division: 450 with size 150 gives 3, and 400 gives 2
        // because a partial cup is dropped.
        int noOfWaterBottle = 0;

        if (coffeeVolume != 0 && waterglasssize != 0) {
            noOfWaterBottle = coffeeVolume / waterglasssize;
        }
        // Each of the first MAX_GLASS layouts is made visible, and the first noOfWaterBottle of
        // them get a full wave plus their theme's cup drawable; the remaining cups keep whatever
        // wave they already show.
        int count = MAX_GLASS;
        for (int i = 1; i <= MAX_GLASS; i++) {
            if (i <= count) {
                getWaterClickLayout(i).setVisibility(View.VISIBLE);
                if (i <= noOfWaterBottle) {
                    ImageView imageBottle = getImageView(i);
                    WaveLoadingView waveLoadingView = getGlassWave(i);
                    fillGlass(waveLoadingView);

                    if (imageBottle != null) {
                        if (Util.isDaskTheme(mActivity)) {

                            imageBottle.setImageResource(R.drawable.coffee_drink_grey);
                        } else {
                            imageBottle.setImageResource(R.drawable.coffee_drink);
                        }
                    }
                }
            } else {
                getWaterClickLayout(i).setVisibility(View.INVISIBLE);
            }
        }
        // liquidVolume and liquidSize keep their previous values, "0" at first, when there is no
        // row.
        if (waterDetail != null) {
            liquidVolume = waterDetail.getGreenTeaVolume();
            liquidSize = waterDetail.getCupVolume();
        }
        // The stored cup size replaces WATER_GLASS_VOLUME and the shared water size only while
        // getWaterSetting() is false; for example "200~#~x" sets both to 200.
        if (liquidSize != null && liquidSize.contains("~#~")) {
            if (!sharedData.getWaterSetting()) {
                String[] vls = liquidSize.split("~#~");
                if (vls.length > 0) {
                    WATER_GLASS_VOLUME = Integer.parseInt(vls[0]);
                    sharedData.setWaterSize(WATER_GLASS_VOLUME);
                }
            }
        }
        System.out.println("Liquid Volume is == " + liquidVolume + "===" + liquidSize + "===" + System.currentTimeMillis() + "===" + waterDetail.getDate());
        // The "~#~" form adds its first segment to the running total, while a plain or JSON value
        // replaces the total outright.
        if (liquidVolume.contains("~#~")) {
            vols = liquidVolume.split("~#~");
            if (vols.length > 0) {
                int addedVolume = Integer.parseInt(vols[0]);
                totalWaterVolume = totalWaterVolume + addedVolume;
                sharedData.setTotalCoffeeVol(addedVolume);
            }
        } else {
            totalWaterVolume = liquidVolume.contains("{") ? coffeeVolume : Integer.parseInt(liquidVolume);
            sharedData.setTotalCoffeeVol(totalWaterVolume);
        }
        // With 0, updateLiquidWave only reloads WATER_GLASS_VOLUME from the shared size and logs;
        // nothing is saved.
        updateLiquidWave(0);

    }

    /**
     * Raw volume and cup-size strings from today's row, kept between performtask calls.
     */
    String liquidVolume = "0";
    String liquidSize = "0";

    // Set Wave...
    private void updateLiquidWave(int volume) {
        // Any non-zero volume saves waterVol as the volume, waterGoal / size as the cup count (600
        // / 150 = 4) and the size itself. The argument only decides whether to save; the saved
        // amount is always waterVol.
        WATER_GLASS_VOLUME = sharedData.getWaterSize();
        int noOfWaterBottle = waterVol / WATER_GLASS_VOLUME;
        MyLogger.println("check<<water<1<<" + waterVol + "=====" + totalWaterVolume);
        if (volume == 0) {
            return;
        }
        waterDetail.setGreenTeaVolume(waterVol + "");

        waterDetail.setCupNumber(waterGoal / WATER_GLASS_VOLUME);
        waterDetail.setCupVolume(sharedData.getWaterSize() + "");
        saveWaterDetail(waterDetail);
    }

    // Save Water Details in DB
    private void saveWaterDetail(CoffeeEntity waterDetail) {
        // Upserts one row per day. A null entity or date gets today's start time, and the user's
        // email is attached. A non-zero result from isCoffeeExist is used as the row id to update,
        // otherwise a new row is inserted. A positive result from either path fires the completion
        // event. A new entity made for a null argument stays local to this call.
        long result = 0;
        if (waterDetail == null) {
            waterDetail = new CoffeeEntity();
        }
        if (waterDetail.getDate() == null) {
            waterDetail.setDate(Utils.getTodayInitialDate(System.currentTimeMillis()) + "");
        }

        waterDetail.setEmail(UserDetailEntity.getInstance(mActivity).getEmail());
        long val = waterDB.isCoffeeExist(Long.parseLong(waterDetail.getDate()));
        System.out.println("Water detail Exists handler ==" + val + "===" + Utils.getTodayInitialDate(System.currentTimeMillis()));
        if (val != 0) {
            waterDetail.setId(val);
            result = waterDB.updateCoffeeDetail(waterDetail, true, "waterhandler");
        } else {
            result = waterDB.insertCoffee(waterDetail, true);
        }
        if (result > 0) {
            eventTrigger.sendAction("Complete", "5JZ2ADN9T");
        }

    }

    /**
     * Writes to the time-based store: actionType 0 deletes the entity and any other value inserts
     * it. The existence check by position is only logged and does not change which path runs.
     */
    private void saveWaterDetailDaily(CoffeeEntity waterDetail, int actionType) {
        if (waterDetail == null) {
            waterDetail = new CoffeeEntity();
        }
        if (waterDetail.getDate() == null) {
            waterDetail.setDate(Utils.getTodayInitialDate(System.currentTimeMillis()) + "");
        }

        waterDetail.setEmail(UserDetailEntity.getInstance(mActivity).getEmail());
        boolean val = coffeedao.isDataExistsTime(waterDetail.getPosition());
        System.out.println("Water detail Exists handler ==" + val + "===" + actionType);
        if (actionType == 0) {
            coffeedao.delete(waterDetail);
        } else {
            coffeedao.insertCoffee(waterDetail, true);
        }
    }


    /**
     * Sets amplitude 20, then steps progress from 0 to 100 in one synchronous loop, so the wave
     * always ends at 100, which the click handler reads as a full cup.
     */
    private void fillGlass(WaveLoadingView wave) {
        if (wave != null) {
            wave.setAmplitudeRatio(20);
            for (int progress = 0; progress <= 100; progress++) {
                wave.setProgressValue(progress);
            }
        }
    }

    /**
     * Steps progress down to 0 without touching amplitude; the click handler flattens the
     * amplitude 500 ms later.
     */
    private void emptyGlass(WaveLoadingView wave) {
        if (wave != null) {
            for (int i = 100; i >= 0; i--) {
                wave.setProgressValue(i);
            }
        }
    }

    View.OnClickListener waterClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            view.getId();

            /**
             * To avoid quick clicks
             */
            if (System.currentTimeMillis() - waterClickedTime < 1000) {
                return;
            }
            waterClickedTime = System.currentTimeMillis();

            try {
                // If the tag cannot be parsed, the exception is logged and clickPosition keeps its
                // previous value, so the tap acts on the last valid cup.
                clickPosition = Integer.parseInt(view.getTag().toString());
                MyLogger.println("Water Clicked Value is coffee=1= " + clickPosition);
            } catch (Exception e) {
                MyLogger.println("Water Clicked Value is coffee=2= " + e.toString());
            }

            // The tapped cup's progress decides the action: exactly 100 means full, so that cup
            // and every later one are emptied; any other value fills the cups up to it.
            int progress = getGlassWave(clickPosition).getProgressValue();

            for (int pos = 1; pos <= MAX_GLASS; pos++) {
                // reset every cup image on each click
                if (Util.isDaskTheme(mActivity)) {
                    getImageView(pos).setImageResource(R.drawable.coffee_drink_grey);
                } else {
                    getImageView(pos).setImageResource(R.drawable.coffee_drink);
                }
            }

            if (progress == 100) {
                /**
                 * Click on Full Glass, so discarding the Liquid for pos - MAX_GLASS
                 */
                for (int i = clickPosition; i <= MAX_GLASS; i++) {
                    emptyGlass(getGlassWave(i));
                }

                try {
                    // The no-argument Handler uses the calling thread's looper, which is the main
                    // thread for click callbacks, and the amplitude is zeroed there 500 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            mActivity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    for (int i = clickPosition; i <= MAX_GLASS; i++) {
                                        getGlassWave(i).setAmplitudeRatio(0);
                                    }

                                }
                            });

                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the cups before the tapped one count: tapping cup 3 with size 150 saves
                // 300, and tapping cup 1 saves 0.
                int waterVolume = 0;
                if (clickPosition == 1) {
                    waterVolume = 0;
                } else {
                    waterVolume = (clickPosition - 1) * waterglasssize;
                }
                // The same entity goes to both stores; the per-day row takes the new total, and
                // the time-based store deletes the entry for this position with action 0.
                waterDetail.setGreenTeaVolume(waterVolume + "");
                sharedData.setTotalCoffeeVol(waterVolume);
                waterDetail.setCupVolume(sharedDataNew.getcoffeeGlassSize() + "");
                waterDetail.setCupNumber(sharedDataNew.getcoffeeGlasses());
                waterDetail.setPosition(clickPosition + "");
                saveWaterDetail(waterDetail);
                saveWaterDetailDaily(waterDetail, 0);
                setValueInGraph();


            } else {

                /**
                 * Click on Empty Glass, so filling the Liquid
                 */
                for (int i = 1; i <= clickPosition + 1; i++) {
                }
                // Only cups still at progress 0 are filled, so cups that are already full are not
                // animated again, and cups after the tapped one are left unchanged.
                for (int i = 1; i <= clickPosition; i++) {
                    WaveLoadingView wave = getGlassWave(i);
                    if (wave.getProgressValue() == 0) {
                        fillGlass(wave);
                    }
                }


                // Every cup up to the tapped one counts: tapping cup 4 with size 150 saves 600.
                int waterVolume = clickPosition * waterglasssize;


                // Saved the same way as the emptying branch, except that action 1 inserts the
                // entry into the time-based store.
                waterDetail.setGreenTeaVolume(waterVolume + "");
                sharedData.setTotalCoffeeVol(waterVolume);
                waterDetail.setCupNumber(sharedDataNew.getcoffeeGlasses());
                waterDetail.setCupVolume(sharedDataNew.getcoffeeGlassSize() + "");
                waterDetail.setPosition(clickPosition + "");
                saveWaterDetail(waterDetail);
                saveWaterDetailDaily(waterDetail, 1);
                setValueInGraph();
                MyLogger.println("check<<water<2<<" + waterGoal + "=====" + waterVolume);
            }
        }
    };

    /**
     * Returns the Glass ImageView for the position
     *
     * @param position ImageView Position
     * @return ImageView
     */
    private ImageView getImageView (// Get Image View...
            int position) {
        // Positions above MAX_GLASS return the sixth image. Otherwise 1 to 6 map directly, and
        // anything else, such as 0, returns null.
        if (position > MAX_GLASS) return image6;
        switch (position) {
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
        }
        return null;
    }

    /**
     * Returns the Glass WaveLoadingView for the position
     *
     * @param position ImageView Position
     * @return WaveLoadingView
     */
    private WaveLoadingView getGlassWave(// Get Glass Wave...
                                         int position) {
        // Same mapping as getImageView, applied to the waves.
        if (position > MAX_GLASS) return wave6;
        switch (position) {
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
        }
        return null;
    }

    /**
     * Returns the Water Clickable layout for the position
     *
     * @param position ImageView Position
     * @return RelativeLayout
     */
    private RelativeLayout getWaterClickLayout(// Get RelativeLayout...
                                               int position) {
        // Same mapping as getImageView, applied to the clickable layouts.
        if (position > MAX_GLASS) return waterLayout6;
        switch (position) {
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
        }
        return null;
    }

    /**
     * Set the value in the Graph..
     */
    private void setValueInGraph() {
        // Refreshes the chart 1000 ms later on the current thread's looper, after both saves in
        // the click handler have already run.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                NewMainCaloriesTrackerGWNew.getInstance().setRefreshChart("coffee Handler");
            }
        }, 1000);
    }
}

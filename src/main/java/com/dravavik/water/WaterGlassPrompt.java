/*
 * Lets the user pick a daily target count of glasses or cups for water, tea or coffee on a numeric
 * wheel, then saves it and rewrites today's log entry for that drink. The "name" intent extra
 * chooses the drink, the wheel range and the labels, and the "value" extra sets where the wheel
 * starts. On done, the count and goal go into SettingSharedData first; 500 ms later the matching
 * update method reads them back, adjusts today's entity, and the save method updates the row
 * stored for today's date or inserts a new one. Cancel and done both end the activity after that
 * delay, with RESULT_CANCELED or RESULT_OK.
 */
package com.dravavik.water;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.demo.spinnerwheel.AbstractWheel;
import com.demo.spinnerwheel.OnWheelChangedListener;
import com.demo.spinnerwheel.OnWheelScrollListener;
import com.demo.spinnerwheel.adapters.AbstractWheelTextAdapter;
import com.demo.spinnerwheel.adapters.NumericWheelAdapter;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.coffee.CoffeeDaoImpl;
import com.dravavik.coffee.CoffeeEntity;
import com.dravavik.greentea.GreenEntity;
import com.dravavik.greentea.GreenTeaDaoImpl;
import com.dravavik.social.RippleView;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

public class WaterGlassPrompt extends Activity {

    TextView title;

    WaterDaoImpl waterDB;
    WaterLogsEntity.WaterEntity waterDetail;
    GreenTeaDaoImpl greenDB;
    GreenEntity greenDetail;
    CoffeeDaoImpl coffeeDB;
    CoffeeEntity coffeeDetail;

    SettingSharedData settingSharedData;

    TextView valueUnit1;
    RippleView cancel, done;
    AbstractWheel value1;
    /**
     * Count to show first, read from the "value" extra with 1 as the fallback; initforClock turns
     * it into a wheel index.
     */
    int glassesDefault;

    private boolean timeScrolled = false;

    /**
     * Drink key: "tea" and "coffee" match case-insensitively, and any other value goes down the
     * water branches.
     */
    String name = "Water";

    /**
     * Inclusive range of the wheel, 5 to 25 for water; tea and coffee narrow it in initView, and
     * wheel index 0 always stands for MIN_VALUE1.
     */
    int MIN_VALUE1 = 5;
    int MAX_VALUE1 = 25;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.water_glass_prompt);

        initView();
    }

    private void initView() {

        cancel = (RippleView) findViewById(R.id.txtCancel);
        done = (RippleView) findViewById(R.id.txtDone);

        settingSharedData = new SettingSharedData(this);
        waterDB = new WaterDaoImpl(this);
        greenDB = new GreenTeaDaoImpl(this);
        coffeeDB = new CoffeeDaoImpl(this);

        valueUnit1 = (TextView) findViewById(R.id.valueUnit1);
        title = (TextView) findViewById(R.id.title);

        glassesDefault = getIntent().getIntExtra("value", 1);

        try {
            name = getIntent().getStringExtra("name");
        } catch (Exception e) {
            name = "water";
        }
        // getStringExtra returns null when the extra is absent, so this falls back to water.
        if (name == null) {
            name = "water";
        }

        // The range has to be set before initforClock builds the adapter from MIN_VALUE1 and
        // MAX_VALUE1.
        if (name.equalsIgnoreCase("tea")) {
            MIN_VALUE1 = 1;
            MAX_VALUE1 = 8;
            valueUnit1.setText("Cups");

            title.setText("Tea Intake");
        }

        if (name.equalsIgnoreCase("coffee")) {
            MIN_VALUE1 = 1;
            MAX_VALUE1 = 6;
            valueUnit1.setText("Cups");

            title.setText("Coffee Intake");
        }


        initforClock();

        cancel.setOnClickListener(mClick);
        done.setOnClickListener(mClick);
    }

    View.OnClickListener mClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Cancel waits the same 500 ms as done before it finishes, without saving anything.
            if (id == cancel.getId()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                }, 500);
            } else if (id == done.getId()) {
                System.out.println("<<<< current value is :" + name + "====" + value1.getCurrentItem());
                // The wheel reports an index, so MIN_VALUE1 is added back to get the count; for
                // tea, index 2 gives 3 cups, and with a 200 cup size the goal becomes 3 * 200 =
                // 600.
                if (name.equalsIgnoreCase("tea")) {
                    settingSharedData.setGreenGlasses(value1.getCurrentItem() + MIN_VALUE1);
                    settingSharedData.setGreenGoal(settingSharedData.getGreenGlasses() * settingSharedData.getGreenGlassSize());
                } else if (name.equalsIgnoreCase("coffee")) {
                    settingSharedData.setcoffeelasses(value1.getCurrentItem() + MIN_VALUE1);
                    settingSharedData.setcoffeeGoal(settingSharedData.getcoffeeGlasses() * settingSharedData.getcoffeeGlassSize());
                } else {
                    settingSharedData.setWaterGlasses(value1.getCurrentItem() + MIN_VALUE1);
                    settingSharedData.setWaterGoal(settingSharedData.getWaterGlasses() * settingSharedData.getWaterGlassSize());
                }

                // This runs after the settings are written because the update methods read the new
                // count and size back from settingSharedData.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (name.equalsIgnoreCase("tea")) {
                            updateTeaDb();
                        } else if (name.equalsIgnoreCase("coffee")) {
                            updateCoffeeDb();
                        } else {
                            updateWaterDb();
                        }
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, 500);
            }

        }
    };


    private void initforClock() {
        // These are static fields, so the colour and size also apply to any wheel adapter created
        // later in the process.
        AbstractWheelTextAdapter.DEFAULT_TEXT_COLOR = R.color.text_clr;
        AbstractWheelTextAdapter.DEFAULT_TEXT_SIZE = 30;

        value1 = (AbstractWheel) findViewById(R.id.value1);
        value1.setViewAdapter(new NumericWheelAdapter(this, MIN_VALUE1, MAX_VALUE1, "%02d"));

        // Cyclic, so scrolling past MAX_VALUE1 wraps round to MIN_VALUE1.
        value1.setCyclic(true);

        System.out.println("<<<< initial value 0000 : " + glassesDefault);

        // Count to index: a water default of 8 with a minimum of 5 selects index 3.
        value1.setCurrentItem(glassesDefault - MIN_VALUE1);

        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(AbstractWheel wheel, int oldValue,
                                  int newValue) {
            }
        };

        OnWheelScrollListener o = new OnWheelScrollListener() {

            public void onScrollingStarted(AbstractWheel wheel) {
                timeScrolled = true;
            }

            public void onScrollingFinished(AbstractWheel wheel) {
                timeScrolled = false;
            }
        };

        value1.addScrollingListener(o);
    }


    /**
     * Copies the saved water count and glass size onto today's entry, then hands it to
     * saveWaterDetail to write.
     */
    public void updateWaterDb() {
        waterDetail = waterDB.getWaterDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));
        waterDetail.setGlassNumber(settingSharedData.getWaterGlasses());
        waterDetail.setGlassVolume("" + settingSharedData.getWaterGlassSize());
        MyLogger.println("updateWaterDb>>>>>" + settingSharedData.getWaterGlassSize());
        saveWaterDetail(waterDetail);
    }

    /**
     * Fills in what a stored row needs: an entity if none was given, today's start date if it has
     * none, and the current user's email. It then updates by the existing id or inserts.
     */
    private void saveWaterDetail(WaterLogsEntity.WaterEntity w) {
        if (w == null) {
            // WaterEntity is an inner class, so it needs an outer WaterLogsEntity instance to be
            // created.
            w = new WaterLogsEntity().new WaterEntity();
        }
        if (w.getDate() == null)
            w.setDate("" + Utils.getTodayInitialDate(System.currentTimeMillis()));

        w.setEmail(UserDetailEntity.getInstance(this).getEmail());

        // The date is kept as a string, so it is parsed back to a long for the lookup; a result of
        // 0 means no row for that date.
        long existId = waterDB.isWaterExist(Long.parseLong(w.getDate()));
        MyLogger.println("Water detail fragment saving ==" + existId + "==="
                + Utils.getTodayInitialDate(System.currentTimeMillis()) + " detail : " + w);
        if (existId != 0) {
            w.setId(existId);
            waterDB.updateWaterDetail(w, true, "waterEditPrompt");

        } else {
            waterDB.insertWater(w, true);
        }
    }

    /**
     * Rescales today's logged tea volume to the current cup size. It works out how many whole cups
     * were logged with the old size, then multiplies by the new size. Example: 600 logged with 150
     * cups gives 4 cups, and a new size of 200 makes 800. Integer division drops any part cup, so
     * 500 / 150 gives 3.
     */
    private void updateTeaDb() {
        greenDetail = greenDB.getGreenDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));
        int v = Integer.parseInt(greenDetail.getCupVolume());
        MyLogger.println("Update water db == " + v + "===" + settingSharedData.getGreenGlassSize() + "==" + greenDetail.getCupVolume());
        // A stored cup volume of 0 would divide by zero, so the current setting is used instead,
        // or 150 if that is also 0.
        if (v == 0) {
            if (settingSharedData.getGreenGlassSize() != 0) {
                v = settingSharedData.getGreenGlassSize();
            } else {
                v = 150;
            }

        }
        // Rescale the logged volume to the current cup size
        int totalCups = Integer.parseInt(greenDetail.getGreenTeaVolume()) / v;

        int total = settingSharedData.getGreenGlassSize() * totalCups;

        System.out.println("Update water db == " + totalCups + "===" + total + "==" + greenDetail.getGreenTeaVolume() + "==" + greenDetail.getCupVolume());
        // The rescaled total is kept in the settings as well as on the entity.
        settingSharedData.setGreenTeaVol(total);


        greenDetail.setGreenTeaVolume(String.valueOf(total));
        // Storing the new cup size means the next rescale divides by the size the total was built
        // from.
        greenDetail.setCupVolume("" + settingSharedData.getGreenGlassSize());
        greenDetail.setCupNumber(settingSharedData.getGreenGlasses());

        saveTeaDetail(greenDetail);
    }

    /**
     * Same steps as saveWaterDetail: create the entity if it is null, default the date, set the
     * email, then update by the existing id or insert.
     */
    private void saveTeaDetail(GreenEntity w) {
        if (w == null) {
            w = new GreenEntity();
        }
        if (w.getDate() == null)
            w.setDate("" + Utils.getTodayInitialDate(System.currentTimeMillis()));

        w.setEmail(UserDetailEntity.getInstance(this).getEmail());

        long existId = greenDB.isGreenExist(Long.parseLong(w.getDate()));

        MyLogger.println("Water detail fragment saving ==" + existId + "==="
                + Utils.getTodayInitialDate(System.currentTimeMillis()) + " detail : " + w);
        if (existId != 0) {
            w.setId(existId);
            greenDB.updateGreenDetail(w, true, "waterEditPrompt");

        } else {
            greenDB.insertGreen(w, true);
        }
    }

    /**
     * Mirrors updateTeaDb for coffee; CoffeeEntity keeps its logged volume under the
     * getGreenTeaVolume and setGreenTeaVolume accessors.
     */
    private void updateCoffeeDb() {

        coffeeDetail = coffeeDB.getCoffeeDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));
        int v = Integer.parseInt(coffeeDetail.getCupVolume());
        MyLogger.println("Update water db == " + v + "===" + settingSharedData.getcoffeeGlassSize() + "==" + coffeeDetail.getCupVolume());
        // Guards the division the same way as the tea path, with the setting size first and 150
        // last.
        if (v == 0) {
            if (settingSharedData.getcoffeeGlassSize() != 0) {
                v = settingSharedData.getcoffeeGlassSize();
            } else {
                v = 150;
            }

        }
        // Rescale the logged volume to the current cup size
        int totalCups = Integer.parseInt(coffeeDetail.getGreenTeaVolume()) / v;

        int total = settingSharedData.getcoffeeGlassSize() * totalCups;

        System.out.println("Update water db == " + totalCups + "===" + total + "==" + coffeeDetail.getGreenTeaVolume() + "==" + coffeeDetail.getCupVolume());
        settingSharedData.setcoffeeVol(total);


        coffeeDetail.setGreenTeaVolume(String.valueOf(total));
        coffeeDetail.setCupVolume("" + settingSharedData.getcoffeeGlassSize());
        // The cup count comes from the value the done handler just saved, so this has to run after
        // that handler's settings writes.
        coffeeDetail.setCupNumber(settingSharedData.getcoffeeGlasses());

        saveCoffeeDetail(coffeeDetail);

    }

    /**
     * Same steps as the other save methods, using isCoffeeExist to choose between
     * updateCoffeeDetail and insertCoffee.
     */
    private void saveCoffeeDetail(CoffeeEntity w) {
        if (w == null) {
            w = new CoffeeEntity();
        }
        if (w.getDate() == null)
            w.setDate("" + Utils.getTodayInitialDate(System.currentTimeMillis()));

        w.setEmail(UserDetailEntity.getInstance(this).getEmail());

        long existId = coffeeDB.isCoffeeExist(Long.parseLong(w.getDate()));

        MyLogger.println("Water detail fragment saving ==" + existId + "==="
                + Utils.getTodayInitialDate(System.currentTimeMillis()) + " detail : " + w);

        if (existId != 0) {
            w.setId(existId);
            coffeeDB.updateCoffeeDetail(w, true, "waterEditPrompt");

        } else {
            coffeeDB.insertCoffee(w, true);
        }
    }
}

/*
 * Dialog-style screen where the user picks a cup size for water, tea or coffee; the "name" intent
 * extra picks the drink and defaults to "water". initView relabels the size buttons for the drink
 * and for the stored unit, then sends every tap to one listener. A size tap maps the button to
 * millilitres, saveSize writes that size to the matching preference and rescales today's database
 * record, and the activity returns RESULT_OK and closes. The rescale keeps the number of whole
 * cups already logged and multiplies it by the new size, so saveSize must store the new size
 * before the update method reads it back.
 */
package com.dravavik.water;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.SettingSharedData;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.coffee.CoffeeDaoImpl;
import com.dravavik.coffee.CoffeeEntity;
import com.dravavik.greentea.GreenEntity;
import com.dravavik.greentea.GreenTeaDaoImpl;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

@SuppressLint("ResourceAsColor")
public class WaterGlassSizePrompt extends Activity {
    TextView cancel;
    SettingSharedData settingSharedData;
    /**
     * Size buttons are named by their water millilitres; for tea and coffee the first four carry
     * other labels and map to other sizes in mClick.
     */
    TextView size500, size350, size250, size100, size1000, size1500;
    ImageView tv_1000_imagev, tv_1500_imagev;

    WaterDaoImpl waterDB;
    WaterLogsEntity.WaterEntity waterDetail;

    GreenTeaDaoImpl greenDB;
    GreenEntity greenDetail;

    CoffeeDaoImpl coffeeDB;
    CoffeeEntity coffeeDetail;

    /**
     * Whole-ounce values of the water sizes, filled only when the unit setting is "oz" and used
     * only for labels.
     */
    int ounces100, ounces250, ounces500, ounces350, ounces1000, ounces1500;
    /**
     * Drink kind from the intent extra, compared case-insensitively with "water", "tea" and
     * "coffee" throughout.
     */
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.showDialogAnimation(this);
        setContentView(R.layout.water_glass_size_prompt);
        System.out.println("Glass size clicked ==111");
        // initView reads the unit setting, so the preferences must exist before it runs; the DAOs
        // are used later by the click path.
        settingSharedData = new SettingSharedData(this);
        waterDB = new WaterDaoImpl(this);
        greenDB = new GreenTeaDaoImpl(this);
        coffeeDB = new CoffeeDaoImpl(this);
        initView();
    }

    private void initView() {
        cancel = (TextView) findViewById(R.id.txtCancel);
        size500 = (TextView) findViewById(R.id.tv_500_value);
        size350 = (TextView) findViewById(R.id.tv_350_value);
        size250 = (TextView) findViewById(R.id.tv_250_value);
        size100 = (TextView) findViewById(R.id.tv_100_value);
        size100 = (TextView) findViewById(R.id.tv_100_value);
        size1000 = (TextView) findViewById(R.id.tv_1000_value);
        size1500 = (TextView) findViewById(R.id.tv_1500_value);

        tv_1000_imagev = (ImageView) findViewById(R.id.tv_1000_imagev);
        tv_1500_imagev = (ImageView) findViewById(R.id.tv_1500_imagev);

        // A missing extra gives null rather than an exception, so the null check below is what
        // sets the default in that case.
        try {
            name = getIntent().getStringExtra("name");
        } catch (Exception e) {
            name = "water";
        }
        if (name == null) {
            name = "water";
        }

        // Tea offers only four sizes, 100 to 250 ml; the 1000 and 1500 rows and their images are
        // hidden.
        if (name.equalsIgnoreCase("tea")) {
            size500.setText("250 ml");
            size350.setText("200 ml");
            size250.setText("150 ml");
            size100.setText("100 ml");
            size1000.setVisibility(View.GONE);
            size1500.setVisibility(View.GONE);
            tv_1000_imagev.setVisibility(View.GONE);
            tv_1500_imagev.setVisibility(View.GONE);
        }
        // When the stored unit is "oz", every label shows whole ounces, e.g. 500 ml gives 16.907,
        // cast to 16 and shown as "16 oz"; 1500 gives 50 and 100 gives 3. Taps still pass
        // millilitres.
        if (settingSharedData.getWaterUnit().equalsIgnoreCase("oz")) {
            // millilitres to fluid ounces, truncated
            ounces1500 = (int) (1500 * 0.0338140);
            ounces1000 = (int) (1000 * 0.0338140);
            ounces500 = (int) (500 * 0.0338140);
            ounces350 = (int) (350 * .0338140);
            ounces250 = (int) (250 * .0338140);
            ounces100 = (int) (100 * .0338140);

            size1500.setText(ounces1500 + " oz");
            size1000.setText(ounces1000 + " oz");
            size500.setText(ounces500 + " oz");
            size350.setText(ounces350 + " oz");
            size250.setText(ounces250 + " oz");
            size100.setText(ounces100 + " oz");
        }
        // These run after the ounce labels, so tea and coffee always show millilitre text on the
        // four smaller buttons whatever the unit; coffee keeps the 1000 and 1500 rows, labelled in
        // the stored unit.
        if (name.equalsIgnoreCase("tea")) {
            size500.setText("250 ml");
            size350.setText("200 ml");
            size250.setText("150 ml");
            size100.setText("100 ml");

        }
        if (name.equalsIgnoreCase("coffee")) {
            size500.setText("250 ml");
            size350.setText("200 ml");
            size250.setText("150 ml");
            size100.setText("100 ml");

        }

        System.out.println("TExt view valus is == " + size500 + "==" + size350 + "==" + size250 + "==" + size100);
        // One listener serves all buttons and tells them apart by view id.
        size1500.setOnClickListener(mClick);
        size1000.setOnClickListener(mClick);
        size500.setOnClickListener(mClick);
        size350.setOnClickListener(mClick);
        size250.setOnClickListener(mClick);
        size100.setOnClickListener(mClick);
        cancel.setOnClickListener(mClick);
    }

    /**
     * Each size tap passes millilitres, never ounces, to updateWaterGlassSize; for tea and coffee
     * a button maps to the value its relabelled text shows, e.g. size350 reads "200 ml" and saves
     * 200.
     */
    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel saves nothing and sets no result; the activity closes after 500 ms.
            if (v.getId() == cancel.getId()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);

            } else if (v.getId() == size1500.getId()) {
                // 1500 ml is saved for every drink kind.
                updateWaterGlassSize(1500);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            } else if (v.getId() == size1000.getId()) {
                if (name.equalsIgnoreCase("tea")) {
                    updateWaterGlassSize(250);
                } else {
                    updateWaterGlassSize(1000);

                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            } else if (v.getId() == size500.getId()) {
                if (name.equalsIgnoreCase("tea")) {
                    updateWaterGlassSize(250);
                } else if (name.equalsIgnoreCase("coffee")) {
                    updateWaterGlassSize(250);
                } else {
                    updateWaterGlassSize(500);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            } else if (v.getId() == size350.getId()) {
                if (name.equalsIgnoreCase("tea")) {
                    updateWaterGlassSize(200);
                } else if (name.equalsIgnoreCase("coffee")) {
                    updateWaterGlassSize(200);
                } else {
                    updateWaterGlassSize(350);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            } else if (v.getId() == size250.getId()) {
                if (name.equalsIgnoreCase("tea")) {
                    updateWaterGlassSize(150);
                } else if (name.equalsIgnoreCase("coffee")) {
                    updateWaterGlassSize(150);
                } else {
                    updateWaterGlassSize(250);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            } else if (v.getId() == size100.getId()) {
                updateWaterGlassSize(100);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);

            }
        }
    };

    /**
     * Saves the size for the current drink, reports RESULT_OK and closes at once; the result is OK
     * even when name matches no drink and nothing is saved.
     */
    private void updateWaterGlassSize(int waterGlassSize) {
        saveSize(String.valueOf(waterGlassSize));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Takes the size as a decimal string and parses it back to int. Each branch writes the
     * preference first, because the matching update method reads that preference as the new cup
     * size.
     */
    public void saveSize(String size) {

        if (name.equalsIgnoreCase("water")) {
            settingSharedData.setWaterGlassSize(Integer.parseInt(size));
            updateWaterDb();

        } else if (name.equalsIgnoreCase("Tea")) {
            settingSharedData.setGreenGlassSize(Integer.parseInt(size));
            updateTeaDb();

        } else if (name.equalsIgnoreCase("coffee")) {
            settingSharedData.setcoffeeGlassSize(Integer.parseInt(size));
            updateCoffeeDb();
        }
    }

    /**
     * Rescales today's coffee record to the new cup size while keeping the count of whole cups.
     * The record's cup volume is the old size, and when it is 0 the new preference is used
     * instead. Example: volume 600 at cup 200 is 3 cups, and a new size of 250 makes it 750.
     */
    private void updateCoffeeDb() {
        coffeeDetail = coffeeDB.getCoffeeDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));

        int coffeeCupSize = Integer.parseInt(coffeeDetail.getCupVolume());
        System.out.println("Update tea db 0000 == " + coffeeCupSize + " prefr tea volume " + Integer.parseInt(coffeeDetail.getGreenTeaVolume()) + " tea cup size : " + settingSharedData.getcoffeeGlassSize());
        if (coffeeCupSize == 0) {
            coffeeCupSize = settingSharedData.getcoffeeGlassSize();
        }
        System.out.println("Update tea db 1111 == " + coffeeCupSize + " prefr tea volume " + Integer.parseInt(coffeeDetail.getGreenTeaVolume()) + " tea cup size : " + settingSharedData.getcoffeeGlassSize() + " check drankglass : " + (Integer.parseInt(coffeeDetail.getGreenTeaVolume()) / coffeeCupSize));
        // Integer division drops a partial cup: 650 at cup 200 still counts as 3 cups.
        int drankGlasses = Integer.parseInt(coffeeDetail.getGreenTeaVolume()) / coffeeCupSize;

        int teaVol = settingSharedData.getcoffeeGlassSize() * drankGlasses;
        System.out.println("Update tea db 2222 == " + drankGlasses + "===" + teaVol + "==" + Integer.parseInt(coffeeDetail.getGreenTeaVolume()) + "==" + coffeeDetail.getCupVolume());

        // The rescaled volume goes to both the preference and the record, along with the new cup
        // size and the cup count from preferences, before saving.
        settingSharedData.setcoffeeVol(teaVol);
        coffeeDetail.setGreenTeaVolume(String.valueOf(teaVol));
        coffeeDetail.setCupVolume("" + settingSharedData.getcoffeeGlassSize());
        coffeeDetail.setCupNumber(settingSharedData.getcoffeeGlasses());
        saveCoffeeDetail(coffeeDetail);

    }

    /**
     * Upserts by date: fills in today's date when the record has none, stamps the current user's
     * email, then updates the row whose id isCoffeeExist returns for that date, or inserts when it
     * returns 0. The date must be a numeric string for Long.parseLong.
     */
    private void saveCoffeeDetail(CoffeeEntity coffeeDetail) {
        if (coffeeDetail == null) {
            coffeeDetail = new CoffeeEntity();
        }
        if (coffeeDetail.getDate() == null) {
            coffeeDetail.setDate("" + Utils.getTodayInitialDate(System.currentTimeMillis()));
        }
        coffeeDetail.setEmail(UserDetailEntity.getInstance(this).getEmail());

        long id = coffeeDB.isCoffeeExist(Long.parseLong(coffeeDetail.getDate()));
        MyLogger.println("tea detail fragment saving ==" + id + "===" + Utils.getTodayInitialDate(System.currentTimeMillis()) + " detail : " + coffeeDetail);
        if (id != 0) {
            coffeeDetail.setId(id);
            coffeeDB.updateCoffeeDetail(coffeeDetail, true, "teaEditPrompt");

        } else {
            coffeeDB.insertCoffee(coffeeDetail, true);

        }
    }

    /**
     * Same rescale as updateCoffeeDb, applied to today's water record: 1000 ml at glass 250 is 4
     * glasses, and a new 500 ml glass makes it 2000 ml.
     */
    private void updateWaterDb() {
        waterDetail = waterDB.getWaterDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));

        int glassSize = Integer.parseInt(waterDetail.getGlassVolume());
        if (glassSize == 0) {
            glassSize = settingSharedData.getWaterGlassSize();
        }
        // When the record's glass volume is 0 this divides by the new preference size, so 700 ml
        // with a new 500 ml glass becomes 1 glass and 500 ml.
        int drankGlasses = Integer.parseInt(waterDetail.getWaterVolume()) / glassSize;

        int waterVol = settingSharedData.getWaterGlassSize() * drankGlasses;
        System.out.println("Update water db == " + drankGlasses + "===" + waterVol + "==" + waterDetail.getWaterVolume() + "==" + waterDetail.getGlassVolume());

        settingSharedData.setWaterVol(waterVol);
        waterDetail.setWaterVolume(String.valueOf(waterVol));
        waterDetail.setGlassVolume("" + settingSharedData.getWaterGlassSize());
        waterDetail.setGlassNumber(settingSharedData.getWaterGlasses());
        saveWaterDetail(waterDetail);

    }

    /**
     * Same rescale for today's green tea record, using the green tea preferences; the cup volume
     * falls back to the new preference when it is 0.
     */
    private void updateTeaDb() {
        greenDetail = greenDB.getGreenDetailByDate(Utils.getTodayInitialDate(System.currentTimeMillis()));

        int teaCupSize = Integer.parseInt(greenDetail.getCupVolume());
        System.out.println("Update tea db 0000 == " + teaCupSize + " prefr tea volume " + Integer.parseInt(greenDetail.getGreenTeaVolume()) + " tea cup size : " + settingSharedData.getGreenGlassSize());
        if (teaCupSize == 0) {
            teaCupSize = settingSharedData.getGreenGlassSize();
        }
        System.out.println("Update tea db 1111 == " + teaCupSize + " prefr tea volume " + Integer.parseInt(greenDetail.getGreenTeaVolume()) + " tea cup size : " + settingSharedData.getGreenGlassSize() + " check drankglass : " + (Integer.parseInt(greenDetail.getGreenTeaVolume()) / teaCupSize));
        int drankGlasses = Integer.parseInt(greenDetail.getGreenTeaVolume()) / teaCupSize;

        int teaVol = settingSharedData.getGreenGlassSize() * drankGlasses;
        System.out.println("Update tea db 2222 == " + drankGlasses + "===" + teaVol + "==" + Integer.parseInt(greenDetail.getGreenTeaVolume()) + "==" + greenDetail.getCupVolume());

        settingSharedData.setGreenTeaVol(teaVol);
        greenDetail.setGreenTeaVolume(String.valueOf(teaVol));
        greenDetail.setCupVolume("" + settingSharedData.getGreenGlassSize());
        greenDetail.setCupNumber(settingSharedData.getGreenGlasses());
        saveTeaDetail(greenDetail);

    }

    /**
     * Same upsert by date as saveCoffeeDetail, against the water table; a null argument becomes a
     * new empty entity dated today.
     */
    private void saveWaterDetail(WaterLogsEntity.WaterEntity waterDetail) {
        if (waterDetail == null) {
            waterDetail = new WaterLogsEntity().new WaterEntity();
        }
        if (waterDetail.getDate() == null) {
            waterDetail.setDate("" + Utils.getTodayInitialDate(System.currentTimeMillis()));
        }
        waterDetail.setEmail(UserDetailEntity.getInstance(this).getEmail());

        long id = waterDB.isWaterExist(Long.parseLong(waterDetail.getDate()));
        MyLogger.println("Water detail fragment saving ==" + id + "===" + Utils.getTodayInitialDate(System.currentTimeMillis()) + " detail : " + waterDetail);
        if (id != 0) {
            waterDetail.setId(id);
            waterDB.updateWaterDetail(waterDetail, true, "waterEditPrompt");

        } else {
            waterDB.insertWater(waterDetail, true);

        }

    }

    /**
     * Same upsert for the green tea table: it updates by the id isGreenExist returns, or inserts
     * when that id is 0.
     */
    private void saveTeaDetail(GreenEntity teaDetail) {
        if (teaDetail == null) {
            teaDetail = new GreenEntity();
        }
        if (teaDetail.getDate() == null) {
            teaDetail.setDate("" + Utils.getTodayInitialDate(System.currentTimeMillis()));
        }
        teaDetail.setEmail(UserDetailEntity.getInstance(this).getEmail());

        long id = greenDB.isGreenExist(Long.parseLong(teaDetail.getDate()));
        MyLogger.println("tea detail fragment saving ==" + id + "===" + Utils.getTodayInitialDate(System.currentTimeMillis()) + " detail : " + teaDetail);
        if (id != 0) {
            teaDetail.setId(id);
            greenDB.updateGreenDetail(teaDetail, true, "teaEditPrompt");

        } else {
            greenDB.insertGreen(teaDetail, true);

        }
    }
}

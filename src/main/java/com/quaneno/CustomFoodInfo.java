/*
 * Gives a form for entering a food by hand and saves it for one meal: onCreate reads the meal type
 * and prefill extras from the starting intent and loads the foods already saved for "USER".
 * Pressing done passes through onClick, validateForm and addFoodRecipe, which copies the fields
 * into the shared static foodAddedEntity, writes it to FatToFitDB and then adds a linked calorie
 * entry through CaloriesTrackerImpl. The activity finishes with RESULT_OK only after both writes,
 * and it also finishes on either callback from the VolleyClient it creates.
 */
package com.quaneno;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.mevolife.IResponseUpdater;
import com.dravavik.social.LoginAuthenticator;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.userlogin.VolleyClient;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint("ResourceAsColor")
public class CustomFoodInfo extends Activity implements View.OnClickListener,
        IResponseUpdater {

    /**
     * Meal code from the "FoodType" extra; addFoodRecipe maps 1, 3, 5 and 7 to breakfast, lunch,
     * snacks and dinner.
     */
    int meal_type;
    private TextView addFood;
    private String calorie_per_serv_size = "";
    EditText brand_name, foodName, serv_size, serv_size_unit, tot_calories;
    /**
     * Foods already saved for "USER", loaded once in onCreate; isFoodExists checks new names
     * against this list.
     */
    ArrayList<FoodAddedEntity> foodAddArray;
    /**
     * Static, so every instance shares it, and each onCreate replaces it with a new empty entity
     * that onClick then fills.
     */
    static FoodAddedEntity foodAddedEntity;
    PromptUtil promptUtil;
    String t_calories;
    ImageView back;
    private Intent intent;
    FoodDetail foodDetail;
    CaloriesTrackerImpl calorieDB;
    FatToFitDB db;
    LoginAuthenticator authenticator;
    private VolleyClient client;
    public static boolean from = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_form);
        Utils.setstatusBarColor(R.color.calories_header_status, this);
        authenticator = new LoginAuthenticator(this);
        from = true;
        intent = getIntent();
        // getExtras() must be non-null and the intent must be built with a "FoodType" int, or
        // onCreate fails here.
        meal_type = intent.getExtras().getInt("FoodType");
        MyLogger.println("Meal type is = " + meal_type);
        calorieDB = new CaloriesTrackerImpl(this);
        db = new FatToFitDB(getApplicationContext());
        foodAddArray = db.getFoodAddedOnClick("USER");
        brand_name = (EditText) findViewById(R.id.et_create_brand);
        foodName = (EditText) findViewById(R.id.et_create_name);
        serv_size = (EditText) findViewById(R.id.et_create_size); //serving size value
        serv_size_unit = (EditText) findViewById(R.id.et_create_size_unit); //serving size unit
        tot_calories = (EditText) findViewById(R.id.et_create_calorie);
        addFood = (TextView) findViewById(R.id.tv_food_done);
        back = (ImageView) findViewById(R.id.iv_previouse);
        back.setOnClickListener(this);
        foodDetail = new FoodDetail();
        promptUtil = new PromptUtil();
        addFood.setOnClickListener(this);
        foodAddedEntity = new FoodAddedEntity();
        // A missing "isCustom" extra reads as false, so this prefill branch runs unless the caller
        // passes true.
        if (!intent.getExtras().getBoolean("isCustom")) {
            brand_name
                    .setText(intent.getExtras().getString("foodname"));
            tot_calories.setText(intent.getExtras().getString(
                    "calorie"));

            if(serv_size.getEditableText().toString().trim().equals("")){
                calorie_per_serv_size = intent.getExtras().getString(
                        "calorie");
            }

            // A prefilled food counts as one serving, and the calorie field is locked so its value
            // can't be edited.
            serv_size.setText("1");
            tot_calories.setKeyListener(null);
            tot_calories.setEnabled(false);
        }
        // This activity is both the context and the response listener, so either server callback
        // closes the screen.
        client=new VolleyClient(CustomFoodInfo.this,CustomFoodInfo.this);
    }

    /**
     * Checks run in order and stop at the first failure, which shows one prompt; brandName is
     * passed in but never checked.
     */
    private boolean validateForm(String brandName, String
            name, String servSize, String calorie, String servingUnit) {
        MyLogger.println("Inside validate = " + name);
        // Names of three or fewer characters fail, so "ab" is rejected and "abc" passes.
        if (name.equals("") || name.length() <= 2) {
            promptUtil.showPrompt(CustomFoodInfo.this,
                    getResources().getString(R.string.name_missing));
            return false;
        } else if (isFoodExists(name)) {
            promptUtil.showPrompt(CustomFoodInfo.this,
                    getResources().getString(R.string.food_exist));
            return false;
        } else if (servSize.equals("")) {
            promptUtil
                    .showPrompt(
                            CustomFoodInfo.this,
                            getResources().getString(
                                    R.string.servingsize_missing));
            return false;
        } else if (servingUnit.equals("")) {
            promptUtil
                    .showPrompt(
                            CustomFoodInfo.this,
                            getResources().getString(
                                    R.string.serving_unit_missing));
            return false;
        } else if (calorie.equals("")) {
            promptUtil
                    .showPrompt(CustomFoodInfo.this,
                            getResources().getString(R.string.calorie_missing));
            return false;
        } else if (Math.round(parseOrZero(calorie)) <= 0) {
            promptUtil
                    .showPrompt(CustomFoodInfo.this,
                            getResources().getString(R.string.calories_value_not_zero));
            return false;
        } else if (parseOrZero(servSize) <= 0) {
            promptUtil
                    .showPrompt(CustomFoodInfo.this,
                            getResources().getString(R.string.serving_value_not_zero));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Turns text that can't be parsed into 0 instead of throwing, so the positive-value checks in
     * validateForm reject it.
     */
    private static float parseOrZero(String value) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Matches names ignoring case against the list loaded in onCreate, so "Rice" clashes with a
     * saved "rice"; a null or empty list means no clash.
     */
    private boolean isFoodExists(String name) {
        boolean existflag = false;
        if (foodAddArray != null && foodAddArray.size() > 0) {
            for (FoodAddedEntity entity : foodAddArray) {
                if (entity.getName().equalsIgnoreCase(name)) {
                    existflag = true;
                    break;
                }
            }
        }
        return existflag;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == addFood.getId()) {
            // A user who isn't registered gets no prompt; the tap does nothing.
            if(!authenticator.isUserRegisterd()){
                return;
            }
            from = true;
            String brand_brand_name= brand_name.getEditableText().toString()
                    .trim();
            String name = foodName.getEditableText().toString().trim();
            String servingSize = serv_size.getEditableText().toString()
                    .trim();
            t_calories = tot_calories.getEditableText().toString()
                    .trim();
            String servingUnit = serv_size_unit.getEditableText().toString()
                    .trim();

            boolean isvalid = validateForm(brand_brand_name, name, servingSize,t_calories, servingUnit);
            MyLogger.println("Is Valid = " + isvalid);
            if (isvalid) {
                Calendar cal = Calendar.getInstance();
                String currentDate = ((cal.get(Calendar.YEAR)) + "-"
                        + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH));

                // Stored as whole seconds since the epoch, with the milliseconds dropped.
                foodAddedEntity.setDate(System.currentTimeMillis() / 1000L);

                foodAddedEntity.setCalories(t_calories);
                foodAddedEntity.setName(name);
                foodAddedEntity.setServing_size(servingSize);
                foodAddedEntity.setServing_size_unit(servingUnit);
                // The meal code is stored as text, e.g. 3 becomes "3".
                foodAddedEntity.setType(meal_type + "");
                foodAddedEntity.setEmail(UserDetailEntity.getInstance(CustomFoodInfo.this).getEmail());
                addFoodRecipe();
                MyLogger.println("Food Data is foodRequestParma=== " + SyncRequestParam.getAddFoodParam(foodAddedEntity));
            }
        } else if (v.getId() == back.getId()) {
            finish();

        }
    }

    public void addFoodRecipe() {
        long inserted_id = 0;
        if (foodAddedEntity != null) {

            MyLogger.println(" "
                    + foodAddedEntity.getType() + "==="
                    + foodAddedEntity.getDate());

            // The calorie entry and the OK result depend on this insert giving an id above 0;
            // otherwise the form stays open with no message.
            inserted_id = db.inserFoodAdded(foodAddedEntity, true, false, "customFood");
            if(inserted_id > 0){
                CaloriesTrackerEntity caloriesTrackerEntity = new CaloriesTrackerEntity();
                Calendar current = Calendar.getInstance();
                // The value from Utils.getHourlyTimeSeconds is divided by 1000 before it is stored
                // as the entry's time.
                caloriesTrackerEntity.setDatetime(Utils.getHourlyTimeSeconds(System.currentTimeMillis() )/1000L);

                // A meal code other than 1, 3, 5 or 7 leaves the module name unset.
                if (meal_type == 1) {
                    // break fast
                    caloriesTrackerEntity.setModuleName("breakfast");
                } else if (meal_type == 7) {
                    //DINNER
                    caloriesTrackerEntity.setModuleName("dinner");

                } else if (meal_type == 3) {
                    //LUNCH
                    caloriesTrackerEntity.setModuleName("lunch");

                } else if (meal_type == 5) {
                    //SNACKS
                    caloriesTrackerEntity.setModuleName("snacks");

                }
                caloriesTrackerEntity.setCalories(Float.parseFloat(t_calories));
                if (inserted_id > 0) {
                    // Links the calorie entry to the food row just inserted.
                    caloriesTrackerEntity.setParentDBId(inserted_id);
                }
                long id = calorieDB.addCalories(caloriesTrackerEntity);

                MyLogger.println("Food Inserted value = " + id);
                foodAddedEntity.setId(inserted_id);
                // The caller sees RESULT_OK only when the food row was inserted.
                setResult(RESULT_OK);
                finish();
            }

        }

    }

    @Override
    public void onServerResponseSuccess(String requestType, String response) {
        MyLogger.println("response is here " + response);
        finish();
    }

    @Override
    public void onServerResponseError(String requestType, String error) {
        finish();
    }

}

package com.mitano;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.userlogin.UserDetailEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.quaneno.CaloriesTrackerEntity;
import com.quaneno.CaloriesTrackerImpl;
import com.quaneno.CaloriesTrackerMain;
import com.quaneno.FatToFitDB;
import com.quaneno.FoodAddedEntity;
import com.quaneno.FoodDetail;
import com.quaneno.FoodSearchNew;

/**
 * Logs one food to the diary. The food comes either as the "objString" extra (a FoodAddedEntity,
 * from the recent list) or through the static foodDetail set by the caller before starting. The
 * meal is FoodSearchNew.MEAL_TYPE (breakfast when unset) and the day CaloriesTrackerMain.dateValue.
 * After a successful log addedFood holds the logged food and isFoodAddedSuccess is true; the diary
 * reads and clears them.
 */
public class AddFood extends AppCompatActivity {

    /** The food logged last; the diary shows its tip and then sets it back to null. */
    public static FoodAddedEntity addedFood;
    /** The food to log when it is not passed as the "objString" extra. */
    public static FoodDetail foodDetail;
    /** Whether the last log reached the database. */
    public static boolean isFoodAddedSuccess = false;

    private FoodAddedEntity food;
    private EditText caloriesText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFoodAddedSuccess = false;

        Object extra = getIntent().getSerializableExtra("objString");
        if (extra instanceof FoodAddedEntity) {
            food = (FoodAddedEntity) extra;
        } else if (foodDetail != null) {
            food = new FoodAddedEntity(foodDetail.getFoodName(), leadingNumber(foodDetail.getCalories()), "", 0);
            food.setFooduniqueId(foodDetail.getFoodId());
        }
        if (food == null) {
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(this);
        name.setText(food.getName());
        root.addView(name);
        TextView caloriesLabel = new TextView(this);
        caloriesLabel.setText(com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R.string.p7_food_calories);
        root.addView(caloriesLabel);
        caloriesText = new EditText(this);
        caloriesText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        caloriesText.setText(food.getCalories());
        root.addView(caloriesText);
        Button add = new Button(this);
        add.setText(android.R.string.ok);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logFood();
            }
        });
        root.addView(add);
        setContentView(root);
    }

    private void logFood() {
        String calories = leadingNumber(caloriesText.getText().toString());
        if (calories.length() == 0) {
            caloriesText.setError(getString(R.string.calorie_missing));
            return;
        }
        int mealType = FoodSearchNew.MEAL_TYPE > 0 ? FoodSearchNew.MEAL_TYPE : 1;
        if (CaloriesTrackerMain.dateValue == 0) {
            CaloriesTrackerMain.dateValue = System.currentTimeMillis();
        }
        FoodAddedEntity logged = new FoodAddedEntity(food.getName(), calories, "" + mealType,
                CaloriesTrackerMain.dateValue / 1000L);
        logged.setFooduniqueId(food.getFooduniqueId());
        logged.setServerId(food.getServerId());
        logged.setServing_size(food.getServing_size());
        logged.setServing_size_unit(food.getServing_size_unit());
        logged.setNutrition(food.getNutrition());
        logged.setEmail(UserDetailEntity.getInstance(this).getEmail());

        long id = new FatToFitDB(this).inserFoodAdded(logged, true, false, "addFood");
        if (id > 0) {
            CaloriesTrackerEntity tracker = new CaloriesTrackerEntity();
            tracker.setDatetime(logged.getDate());
            tracker.setModuleName(mealType == 1 ? "breakfast" : mealType == 3 ? "lunch"
                    : mealType == 5 ? "snacks" : "dinner");
            tracker.setCalories(Float.parseFloat(calories));
            tracker.setParentDBId(id);
            MyLogger.println("Food tracker row = " + new CaloriesTrackerImpl(this).addCalories(tracker));
            addedFood = logged;
            isFoodAddedSuccess = true;
            foodDetail = null;
            setResult(RESULT_OK);
            finish();
        }
    }

    /** The number a calories text starts with ("120 cal" gives "120"), or "" when there is none. */
    private static String leadingNumber(String text) {
        if (text == null)
            return "";
        String t = text.trim();
        int end = 0;
        while (end < t.length() && (Character.isDigit(t.charAt(end)) || t.charAt(end) == '.'))
            end++;
        String number = t.substring(0, end);
        try {
            Float.parseFloat(number);
            return number;
        } catch (Exception e) {
            return "";
        }
    }
}

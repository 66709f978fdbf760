/*
 * Shows a meal picker for a food or recipe entry and reports the chosen meal back to the caller. A
 * meal tap stores a code in the static MEAL_TYPE, and after a short delay validateRadioButtons
 * acts on it. If the "from" extra is dashboardQuick or caloriesearch, it returns that code at
 * once. Otherwise it opens RecipeDoneButton with the meal, recipe and calories. When
 * RecipeDoneButton succeeds, onActivityResult passes the meal and recipe up; otherwise the user
 * can pick again.
 */
package com.mitano;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.Util;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

@SuppressLint("ResourceAsColor")
public class AddRecipePrompt extends Activity {
    TextView cancel, breakfast, lunch, snacks, dinner;
    String eatingcalories = "";
    /**
     * The codes are 1 breakfast, 3 lunch, 5 snacks and 7 dinner. Because the field is static, all
     * instances share the value and it stays after the screen closes; onActivityResult reads it
     * back when RecipeDoneButton returns.
     */
    public static int MEAL_TYPE;
    String recipe;
    String from = "";
    // Set once a meal option is tapped, so later taps are ignored until RecipeDoneButton returns.
    private boolean choicePending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.onActivityCreateSetTheme(this,this);
        Utils.showDialogAnimation(this);
        setContentView(R.layout.add_recipe_prompt);
        // Each extra may be null; validateRadioButtons checks from, recipe and eatingcalories for
        // null before it uses them.
        from = getIntent().getStringExtra("from");
        recipe = getIntent().getStringExtra("recipesEntity");
        eatingcalories = getIntent().getStringExtra("calories");
        initView();
    }

    // taking View Id
    private void initView() {
        cancel = (TextView) findViewById(R.id.txtCancel);
        breakfast = (TextView) findViewById(R.id.rb_breakfast);
        lunch = (TextView) findViewById(R.id.rb_lunch);
        snacks = (TextView) findViewById(R.id.rb_snacks);
        dinner = (TextView) findViewById(R.id.rb_dinner);

        breakfast.setOnClickListener(mClick);
        lunch.setOnClickListener(mClick);
        snacks.setOnClickListener(mClick);
        dinner.setOnClickListener(mClick);
        cancel.setOnClickListener(mClick);
    }

    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel skips the guard, so it still works while a meal choice is pending.
            if (v.getId() != cancel.getId()) {
                if (choicePending) {
                    return;
                }
                choicePending = true;
            }
            if (v.getId() == cancel.getId()) {
                Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        // Finishing without setResult leaves the caller with RESULT_CANCELED.
                        finish();
                    }
                };
                // Each choice runs 500 ms after the tap. Further meal taps are ignored until
                // RecipeDoneButton returns, so only the first choice is posted.
                handler.postDelayed(r, 500);
            } else if (v.getId() == breakfast.getId()) {
                // Example: a breakfast tap sets 1 here, and 500 ms later validateRadioButtons puts
                // 1 into the mealtype or FoodType extra.
                MEAL_TYPE = 1;

                Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        validateRadioButtons();
                    }
                };
                handler.postDelayed(r, 500);
            } else if (v.getId() == lunch.getId()) {
                MEAL_TYPE = 3;

                Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        validateRadioButtons();
                    }
                };
                handler.postDelayed(r, 500);
            } else if (v.getId() == snacks.getId()) {
                MEAL_TYPE = 5;

                Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        validateRadioButtons();
                    }
                };
                handler.postDelayed(r, 500);
            } else if (v.getId() == dinner.getId()) {

                MEAL_TYPE = 7;

                Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        validateRadioButtons();
                    }
                };
                handler.postDelayed(r, 500);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyLogger.println("Add Prompt request code = " + requestCode + "==" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the RecipeDoneButton launch. On RESULT_OK the meal code and the
        // original recipe string go back to the caller and this screen closes.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Intent it = new Intent();
            it.putExtra("mealtype", MEAL_TYPE);
            it.putExtra("recipesEntity", recipe);
            setResult(RESULT_OK, it);
            AddRecipePrompt.this.finish();
        } else if (requestCode == 10) {
            // Any other result from RecipeDoneButton, such as leaving with back, clears the guard
            // so a meal can be chosen again. Other request codes change nothing.
            choicePending = false;
        }
    }

    // to Validate Radio Button When they are selected
    private void validateRadioButtons() {
        // A null from falls through to the else branch, and the comparison ignores case.
        if (from != null && (from.equalsIgnoreCase("dashboardQuick") || from.equalsIgnoreCase("caloriesearch"))) {
            Intent it = new Intent();
            it.putExtra("mealtype", MEAL_TYPE);

            // These quick paths return only the meal code, with no recipe, and finish without
            // opening RecipeDoneButton.
            setResult(RESULT_OK, it);
            AddRecipePrompt.this.finish();

        } else {
            Intent it = new Intent(AddRecipePrompt.this, RecipeDoneButton.class);
            it.putExtra("FoodType", MEAL_TYPE);
            if (recipe != null) {
                MyLogger.println("<<<< adding eating to recipe " + recipe);
                it.putExtra("recipesEntity", recipe);
            }
            // An empty calories string is treated like a missing one and is not passed on.
            if (eatingcalories != null && !eatingcalories.equalsIgnoreCase("")) {
                it.putExtra("calories", eatingcalories);
            }
            startActivityForResult(it, 10);
        }
    }
}

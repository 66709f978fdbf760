/*
 * Shows the meal name, optional calories and recipe text with OK and Cancel buttons; it stores
 * nothing itself. OK sets RESULT_OK and Cancel RESULT_CANCELED, each just before finishing, and
 * the caller acts on that code.
 */
package com.mitano;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirms logging a recipe to a meal. Given "FoodType" (meal code: breakfast 1, lunch 3,
 * snacks 5, dinner 7), and optionally "recipesEntity" and "calories". Done returns RESULT_OK,
 * which lets AddRecipePrompt hand the meal and recipe back to its caller; back cancels.
 */
public class RecipeDoneButton extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing FoodType defaults to 1, which shows as Breakfast.
        int mealType = getIntent().getIntExtra("FoodType", 1);
        String recipe = getIntent().getStringExtra("recipesEntity");
        String calories = getIntent().getStringExtra("calories");

        // 16dp in pixels; at density 2.0 this is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        // Any code other than 3, 5 or 7 shows as Breakfast, e.g. 2 gives "Breakfast".
        String meal = mealType == 3 ? "Lunch" : mealType == 5 ? "Snacks" : mealType == 7 ? "Dinner" : "Breakfast";
        TextView text = new TextView(this);
        StringBuilder sb = new StringBuilder(meal);
        // An empty calories text is left out; "250" adds the line "250 cal".
        if (calories != null && calories.length() > 0)
            sb.append("\n").append(calories).append(" cal");
        // Added as given, so an empty recipe still adds a blank line.
        if (recipe != null)
            sb.append("\n").append(recipe);
        text.setText(sb.toString());
        root.addView(text);

        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so it is delivered with the closing activity.
                setResult(RESULT_OK);
                finish();
            }
        });
        root.addView(done);

        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back without a button leaves the default RESULT_CANCELED as well.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }
}

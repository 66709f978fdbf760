/*
 * Builds its layout in code: a vertical column with a scrolling help text above an OK button that
 * finishes the screen; back closes it through the default activity behaviour.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Help page of the recipe filter screen (FilterPrompt): says what each filter group does.
 * Closes on its button or on back.
 */
public class Help extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 16 density-independent pixels to screen pixels, for example 32 on a screen of
        // density 2.0; the cast drops any fraction.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView text = new TextView(this);
        text.setText("Preference: vegetarian or non-vegetarian recipes.\n\n"
                + "Allergies: recipes with the chosen allergens are left out.\n\n"
                + "Cuisines, categories and meals: only recipes of the chosen ones are shown.\n\n"
                + "Workout: recipes suited to before or after a workout.\n\n"
                + "Calories budget: recipes within the chosen calories.\n\n"
                + "Refresh puts every filter back to its default.");
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        // Height 0 with weight 1 lets the scroll area take all the height the button leaves, so
        // the button stays visible at the bottom however long the text is.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        Button close = new Button(this);
        // Uses the platform's own OK string, so the label follows the device language.
        close.setText(android.R.string.ok);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close);
        setContentView(root);
    }
}

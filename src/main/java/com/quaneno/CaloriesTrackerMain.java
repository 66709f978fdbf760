package com.quaneno;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The food diary screen: it shows YesterdayFragment for the day in dateValue (today when unset).
 * dateValue is shared by the food screens; the diary moves it when the user changes the day.
 */
public class CaloriesTrackerMain extends AppCompatActivity {

    /** The diary's day, in milliseconds; 0 until a screen sets it. */
    public static long dateValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dateValue == 0) {
            dateValue = System.currentTimeMillis();
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            YesterdayFragment fragment = new YesterdayFragment();
            Bundle args = new Bundle();
            args.putString("from", "caloriestracker");
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}

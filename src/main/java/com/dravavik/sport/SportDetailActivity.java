/*
 * Displays one sport session as four lines of text in a vertical layout, reading a serialized
 * SportsDetailEntity from the intent.
 */
package com.dravavik.sport;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows one sport session passed as the "sportDetail" extra: start and end time, steps and
 * calories.
 */
public class SportDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Without the extra, the empty layout is shown.
        SportsDetailEntity detail = (SportsDetailEntity) getIntent().getSerializableExtra("sportDetail");
        if (detail != null) {
            // Uses the device locale and time zone; the long values are read as epoch
            // milliseconds, so 0 shows as 01 Jan 1970 00:00 in UTC.
            SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());
            addLine(layout, "Start: " + format.format(detail.getStartTime()));
            addLine(layout, "End: " + format.format(detail.getEndTime()));
            addLine(layout, "Steps: " + detail.getSportStep());
            // Calories are text, so a null value prints as "null KCal".
            addLine(layout, "Calorie: " + detail.getSportcal() + " KCal");
        }
        setContentView(layout);
    }

    private void addLine(LinearLayout layout, String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        layout.addView(textView);
    }
}

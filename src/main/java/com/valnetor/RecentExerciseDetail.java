/*
 * Reads the entity from the Intent and builds the whole screen in code inside a ScrollView. On
 * Add, both fields are checked, and an ExerciseDetail is built from the entity's name, the typed
 * values and the current time in seconds. It is inserted through ExerciseDaoImpl, and the screen
 * closes only when the insert succeeds.
 */
package com.valnetor;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravavik.social.ImageLoader;

/**
 * Detail of an exercise from the lists (extra "entity", an ExerciseRecentEntity or StrengthPart):
 * picture, name, sets with reps or seconds, description. The user can log it with the minutes
 * done and the calories burned (prefilled from the exercise); it is stored in ExerciseAdded and
 * the screen closes with RESULT_OK.
 */
public class RecentExerciseDetail extends Activity {

    private ExerciseRecentEntity entity;
    private EditText duration, calories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the extra to be an ExerciseRecentEntity or one of its subclasses. A
        // missing extra gives null.
        entity = (ExerciseRecentEntity) getIntent().getSerializableExtra("entity");
        if (entity == null) {
            finish();
            // finish() does not end onCreate, so the return is needed to keep the code below from
            // using the null entity.
            return;
        }
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);

        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        layout.addView(image);
        // Only thumbnails starting with "http" are loaded; otherwise the image view stays empty.
        if (entity.getThumb() != null && entity.getThumb().startsWith("http")) {
            image.setTag(entity.getThumb());
            new ImageLoader(this).DisplayImage(entity.getThumb(), this, image, "THUMB");
        }
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setText(entity.getName());
        layout.addView(title);
        TextView count = new TextView(this);
        // Uses the list adapter's formatter, so the detail and its list row show the same count
        // text.
        count.setText(RecentExerciseListAdapter.getCountText(entity));
        layout.addView(count);
        if (entity.getDescription() != null) {
            TextView desc = new TextView(this);
            // The description is parsed as HTML, so its tags are rendered rather than shown.
            desc.setText(Html.fromHtml(entity.getDescription()));
            layout.addView(desc);
        }

        duration = new EditText(this);
        duration.setHint("Duration (minutes)");
        // Minutes take whole numbers only, unlike calories, which also accept a decimal point.
        duration.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(duration);
        // The field comes filled in, so its hint never shows: the word stands above it.
        TextView caloriesLabel = new TextView(this);
        caloriesLabel.setText("Calories burned");
        layout.addView(caloriesLabel);
        calories = new EditText(this);
        calories.setHint("Calories burned");
        calories.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (entity.getCalories() != null) {
            // The server's calories value is a starting point the user can edit before adding.
            calories.setText(entity.getCalories());
        }
        layout.addView(calories);
        Button add = new Button(this);
        add.setText("Add");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logExercise();
            }
        });
        layout.addView(add);

        // The ScrollView keeps the fields and the Add button reachable when the description is
        // long.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(layout);
        setContentView(scroll);
    }

    private void logExercise() {
        String minutes = duration.getText().toString().trim();
        String kcal = calories.getText().toString().trim();
        // A prefilled calories value alone is not enough; duration must also be typed.
        if (TextUtils.isEmpty(minutes) || TextUtils.isEmpty(kcal)) {
            Toast.makeText(this, "Please enter the duration and calories", Toast.LENGTH_SHORT).show();
            return;
        }
        ExerciseDetail detail = new ExerciseDetail();
        detail.setExerName(entity.getName());
        detail.setDuration(minutes);
        detail.setCalories(kcal);
        detail.setDate(System.currentTimeMillis() / 1000L);
        // If the insert fails, a toast shows and the screen stays open with the entered values.
        if (new ExerciseDaoImpl(this).insertExerciseAddedDetail(detail) > 0) {
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, "Unable to save the exercise", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Builds its form in code, with three fields and an Add button and no layout file. On Add, all
 * three trimmed values must be non-empty. An ExerciseDetail is then filled, with the date in Unix
 * seconds, and inserted through ExerciseDaoImpl. Only a positive row id closes the screen.
 */
package com.valnetor;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Logs an exercise of the user's own: name, duration in minutes and calories burned. It is stored
 * in ExerciseAdded with the current time and the screen closes with RESULT_OK.
 */
public class ExerciseAdd extends Activity {

    /** True once this screen has been opened (like CustomFoodInfo.from); the caller clears it. */
    public static boolean from = false;

    private EditText name, duration, calories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set as soon as the screen opens, so it is true even if the user leaves
        // without adding anything.
        from = true;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels for the current screen density.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        name = addField(layout, "Exercise name", InputType.TYPE_CLASS_TEXT);
        // Number input only changes the keyboard; the value is still read and stored as text.
        duration = addField(layout, "Duration (minutes)", InputType.TYPE_CLASS_NUMBER);
        calories = addField(layout, "Calories burned", InputType.TYPE_CLASS_NUMBER);
        Button add = new Button(this);
        add.setText("Add");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addExercise();
            }
        });
        layout.addView(add);
        setContentView(layout);
    }

    private EditText addField(LinearLayout layout, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(inputType);
        layout.addView(field);
        return field;
    }

    private void addExercise() {
        String exName = name.getText().toString().trim();
        String minutes = duration.getText().toString().trim();
        String kcal = calories.getText().toString().trim();
        // The values were trimmed above, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(exName) || TextUtils.isEmpty(minutes) || TextUtils.isEmpty(kcal)) {
            Toast.makeText(this, "Please fill in all fields", Toast.LENGTH_SHORT).show();
            return;
        }
        from = true;
        ExerciseDetail detail = new ExerciseDetail();
        detail.setExerName(exName);
        detail.setDuration(minutes);
        detail.setCalories(kcal);
        // The date is stored in Unix seconds, the unit that getAddedExercise's date range uses.
        detail.setDate(System.currentTimeMillis() / 1000L);
        // insert gives -1 on failure. In that case the screen stays open with the entered values
        // kept, so the user can retry.
        if (new ExerciseDaoImpl(this).insertExerciseAddedDetail(detail) > 0) {
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, "Unable to save the exercise", Toast.LENGTH_SHORT).show();
        }
    }
}

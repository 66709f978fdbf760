/*
 * Asks the user to confirm, then deletes one diary entry chosen by the "module" extra. onCreate
 * reads every extra and builds the question and two buttons in code. Delete runs deleteEntry,
 * returns RESULT_OK and closes; Cancel returns RESULT_CANCELED. Depending on module, deleteEntry
 * removes a workout diary entry, an exercise row, or a food row together with its calorie log
 * rows.
 */
package com.quaneno;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.dao.DaoHandler;
import com.valnetor.ExerciseDaoImpl;
import com.valnetor.ExerciseDetail;
import com.valnetor.WorkoutImpl;

/**
 * Asks whether to delete one diary entry and deletes it on confirmation. "module" tells what the
 * entry is: a meal code (1, 3, 5, 7) with the logged food as "object", 10 with the logged
 * exercise as "objectExercise", or 12 with a workout diary entry given by "workoutLocalID" and
 * "workoutServerID". The diary reloads its lists when it is shown again.
 */
public class DeleteMove extends Activity {

    private int module;
    private FoodAddedEntity food;
    private ExerciseDetail exercise;
    private long workoutLocalId;
    private long workoutServerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "module" gives 0, which takes the food branch in deleteEntry.
        module = getIntent().getIntExtra("module", 0);
        food = (FoodAddedEntity) getIntent().getSerializableExtra("object");
        exercise = (ExerciseDetail) getIntent().getSerializableExtra("objectExercise");
        workoutLocalId = getIntent().getLongExtra("workoutLocalID", 0);
        workoutServerId = getIntent().getLongExtra("workoutServerID", 0);

        // Converts 16 dp to pixels: at density 2.0 the padding is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView message = new TextView(this);
        // The food name is used when both a food and an exercise are passed; with neither, the
        // question reads "Delete ?".
        String name = food != null ? food.getName() : exercise != null ? exercise.getExerName() : "";
        message.setText("Delete " + (name == null ? "" : name) + "?");
        root.addView(message);

        Button delete = new Button(this);
        delete.setText("Delete");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is set even when deleteEntry failed, because deleteEntry catches and
                // logs every exception.
                deleteEntry();
                setResult(RESULT_OK);
                finish();
            }
        });
        root.addView(delete);

        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    private void deleteEntry() {
        try {
            // Code 12 deletes the workout diary entry by its local and server ids through
            // WorkoutImpl.
            if (module == 12) {
                // Only an entry the server knows about needs a sync record.
                MyLogger.println("DeleteMove workout = " + new WorkoutImpl(this)
                        .deleteDiaryData(workoutLocalId, workoutServerId, workoutServerId > 0));
            } else if (module == 10) {
                // Code 10 without an exercise extra deletes nothing.
                if (exercise != null) {
                    SQLiteDatabase db = DaoHandler.getInstance(this).getDB();
                    MyLogger.println("DeleteMove exercise = " + db.delete(ExerciseDaoImpl.TABLE_EXERCISE_ADDED,
                            "_ID = ?", new String[]{String.valueOf(exercise.getId())}));
                }
            } else if (food != null) {
                FatToFitDB fatToFitDB = new FatToFitDB(this);
                int foods;
                try {
                    // The FatToFitDB helper is closed in finally, even when the delete throws.
                    foods = fatToFitDB.getWritableDatabase().delete(FatToFitDB.FOOD_ADDED_TABLE,
                            FatToFitDB.FOOD_ID + " = ?", new String[]{String.valueOf(food.getId())});
                } finally {
                    fatToFitDB.close();
                }
                // Maps the meal code to the module name the calorie log uses: 3 is lunch, 5 is
                // snacks, 7 is dinner, and 1 or any other code is breakfast.
                String meal = module == 3 ? "lunch" : module == 5 ? "snacks" : module == 7 ? "dinner" : "breakfast";
                // Removes the calorie log rows whose parent id is the food's id and whose module
                // is that meal, so the log no longer counts the food. The food row is deleted
                // first, so it is already gone if this step throws.
                int rows = DaoHandler.getInstance(this).getDB().delete(CaloriesTrackerImpl.TRACKER_TABLE,
                        CaloriesTrackerImpl.TRACKER_PARENT_ID + " = ? AND " + CaloriesTrackerImpl.TRACKER_MODULE + " = ?",
                        new String[]{String.valueOf(food.getId()), meal});
                MyLogger.println("DeleteMove food = " + foods + " tracker = " + rows);
            }
        } catch (Exception e) {
            MyLogger.println("DeleteMove failed " + e.getMessage());
        }
    }
}

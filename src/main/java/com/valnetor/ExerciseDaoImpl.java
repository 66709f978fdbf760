package com.valnetor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.dao.DaoHandler;

import java.util.ArrayList;

/**
 * The exercises the user logged (ExerciseAdded table of DaoHandler): name, calories and duration
 * as text, date in seconds.
 */
public class ExerciseDaoImpl {

    public static final String TABLE_EXERCISE_ADDED = "ExerciseAdded";
    protected static final String EXERCISE_ID = "_ID";
    protected static final String EXERCISE_NAME = "ExerciseName";
    protected static final String EXERCISE_CALORIES = "exerciseCalories";
    protected static final String EXERCISE_DURATION = "exerciseDuration";
    protected static final String EXERCISE_DATE = "exerciseDate";

    /** Diary module id of a logged exercise (the type the diary asks for). */
    public static final int TYPE_ADDED_EXERCISE = 10;

    Context mContext;
    DaoHandler daoHandler;
    private SQLiteDatabase db = null;

    public ExerciseDaoImpl(Context context) {
        this.mContext = context;
        daoHandler = DaoHandler.getInstance(context);
        db = daoHandler.getDB();
    }

    /** Logs one exercise; returns its row id, or -1 when the insert fails. */
    public long insertExerciseAddedDetail(ExerciseDetail exercise) {
        ContentValues values = new ContentValues();
        values.put(EXERCISE_NAME, exercise.getExerName());
        values.put(EXERCISE_CALORIES, exercise.getCalories());
        values.put(EXERCISE_DURATION, exercise.getDuration());
        values.put(EXERCISE_DATE, String.valueOf(exercise.getDate()));
        long id = db.insert(TABLE_EXERCISE_ADDED, null, values);
        if (id > 0) {
            exercise.setId(id);
        }
        return id;
    }

    /**
     * The exercises logged from dateRange[0] (included) to dateRange[1] (excluded), in seconds,
     * oldest first. Only logged exercises (type 10) are kept in this table; another type gives an
     * empty list.
     */
    public ArrayList<ExerciseDetail> getAddedExercise(long[] dateRange, int type) {
        ArrayList<ExerciseDetail> list = new ArrayList<ExerciseDetail>();
        if (type != TYPE_ADDED_EXERCISE || dateRange == null || dateRange.length < 2) {
            return list;
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT " + EXERCISE_ID + ", " + EXERCISE_NAME + ", " + EXERCISE_CALORIES + ", "
                            + EXERCISE_DURATION + ", " + EXERCISE_DATE + " FROM " + TABLE_EXERCISE_ADDED
                            + " WHERE CAST(" + EXERCISE_DATE + " AS INTEGER) >= ? AND CAST(" + EXERCISE_DATE
                            + " AS INTEGER) < ? ORDER BY CAST(" + EXERCISE_DATE + " AS INTEGER)",
                    new String[]{String.valueOf(dateRange[0]), String.valueOf(dateRange[1])});
            while (cursor.moveToNext()) {
                ExerciseDetail detail = new ExerciseDetail();
                detail.setId(cursor.getLong(0));
                detail.setExerName(cursor.getString(1));
                detail.setCalories(cursor.getString(2));
                detail.setDuration(cursor.getString(3));
                detail.setDate(cursor.getLong(4));
                list.add(detail);
            }
        } catch (Exception e) {
            MyLogger.println("Error on added exercise = " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}

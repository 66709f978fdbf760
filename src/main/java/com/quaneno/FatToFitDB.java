package com.quaneno;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.MyLogger;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The food diary's own database: one row per logged food (name, calories, meal type 1/3/5/7, date
 * in seconds, serving, owner email, server ids and its nutrition as JSON). Foods the user made
 * himself (source "customFood") are marked as added by "user"; all others by "app".
 * DaoHandler.deleteDatabase removes this file through deleteDatabase().
 */
public class FatToFitDB extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "FatToFitDB";
    private static final int DATABASE_VERSION = 1;

    public static final String FOOD_ADDED_TABLE = "FoodAdded";
    protected static final String FOOD_ID = "_id";
    protected static final String FOOD_NAME = "name";
    protected static final String FOOD_CALORIES = "calories";
    protected static final String FOOD_TYPE = "type";
    protected static final String FOOD_DATE = "date";
    protected static final String FOOD_EMAIL = "email";
    protected static final String FOOD_UNIQUE_ID = "fooduniqueid";
    protected static final String FOOD_SERVER_ID = "serverid";
    protected static final String FOOD_SERVING_SIZE = "serving_size";
    protected static final String FOOD_SERVING_UNIT = "serving_size_unit";
    protected static final String FOOD_NUTRITION = "nutrition";
    protected static final String FOOD_SOURCE = "source";
    protected static final String FOOD_ADDED_BY = "addedby";
    protected static final String FOOD_IS_SYNC = "issync";

    private static final String CUSTOM_FOOD_SOURCE = "customFood";

    private static final String CREATE_TABLE_FOOD_ADDED = "create table IF NOT EXISTS "
            + FOOD_ADDED_TABLE + "(" + FOOD_ID + " integer primary key autoincrement, "
            + FOOD_NAME + " text null, " + FOOD_CALORIES + " text null, "
            + FOOD_TYPE + " text null, " + FOOD_DATE + " integer null, "
            + FOOD_EMAIL + " text null, " + FOOD_UNIQUE_ID + " text null, "
            + FOOD_SERVER_ID + " integer null, " + FOOD_SERVING_SIZE + " text null, "
            + FOOD_SERVING_UNIT + " text null, " + FOOD_NUTRITION + " text null, "
            + FOOD_SOURCE + " text null, " + FOOD_ADDED_BY + " text null, "
            + FOOD_IS_SYNC + " text null)";

    private final Context mContext;
    private final Gson gson = new Gson();

    public FatToFitDB(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_FOOD_ADDED);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(CREATE_TABLE_FOOD_ADDED);
    }

    /**
     * Closes this helper and removes its file; false when there was nothing to delete.
     */
    public boolean deleteDatabase() {
        close();
        boolean isdeleted = mContext.deleteDatabase(DATABASE_NAME);
        MyLogger.println("FatToFitDB deleted === " + isdeleted);
        return isdeleted;
    }

    /**
     * Logs a food. isNewEntry false keeps the entity's own id (a row with that id is replaced);
     * isSynced marks rows that already came from the server. source names the screen that added
     * the food; "customFood" marks the user's own food. Returns the row id, or -1 on failure.
     */
    public long inserFoodAdded(FoodAddedEntity food, boolean isNewEntry, boolean isSynced, String source) {
        if (food == null)
            return -1;
        ContentValues values = toValues(food);
        if (!isNewEntry && food.getId() > 0) {
            values.put(FOOD_ID, food.getId());
        }
        values.put(FOOD_SOURCE, source);
        values.put(FOOD_ADDED_BY, CUSTOM_FOOD_SOURCE.equalsIgnoreCase(source) ? "user" : "app");
        values.put(FOOD_IS_SYNC, isSynced ? "1" : "0");
        long id = -1;
        try {
            id = getWritableDatabase().insertWithOnConflict(FOOD_ADDED_TABLE, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            MyLogger.println("FatToFitDB insert failed " + e.getMessage());
        }
        if (id > 0)
            food.setId(id);
        return id;
    }

    /**
     * Rewrites the row of food.getId() (meal type, date, calories, serving, nutrition) and marks it
     * unsynced. Returns the number of rows changed.
     */
    public long updateFoodAdded(FoodAddedEntity food) {
        if (food == null)
            return 0;
        ContentValues values = toValues(food);
        values.put(FOOD_IS_SYNC, "0");
        try {
            return getWritableDatabase().update(FOOD_ADDED_TABLE, values, FOOD_ID + " = ?",
                    new String[]{String.valueOf(food.getId())});
        } catch (Exception e) {
            MyLogger.println("FatToFitDB update failed " + e.getMessage());
            return 0;
        }
    }

    /**
     * Foods of one meal type logged within the day range (seconds, as MevoCalendar2.getInitialTime
     * gives it, end excluded), in the order they were logged.
     */
    public ArrayList<FoodAddedEntity> getFoodAdded(long[] dateRange, int mealType) {
        return query(FOOD_DATE + " >= ? AND " + FOOD_DATE + " < ? AND " + FOOD_TYPE + " = ?",
                new String[]{String.valueOf(dateRange[0]), String.valueOf(dateRange[1]),
                        String.valueOf(mealType)}, FOOD_ID + " ASC", null);
    }

    /**
     * Every food added by the given owner ("user" for the user's own foods, "app" for the rest),
     * whatever the date; the owner is matched case-insensitively.
     */
    public ArrayList<FoodAddedEntity> getFoodAddedOnClick(String addedBy) {
        return query(FOOD_ADDED_BY + " = ? COLLATE NOCASE", new String[]{addedBy}, FOOD_ID + " ASC", null);
    }

    /**
     * The owner's foods, one entry per name (the latest one), newest first.
     */
    public ArrayList<FoodAddedEntity> getMyFood(String addedBy) {
        return distinctByName(query(FOOD_ADDED_BY + " = ? COLLATE NOCASE", new String[]{addedBy},
                FOOD_DATE + " DESC, " + FOOD_ID + " DESC", null), 0);
    }

    /**
     * Foods logged within the range (milliseconds), one entry per name, newest first; limit 0 or
     * less means all of them.
     */
    public ArrayList<FoodAddedEntity> getRecentFood(long[] dateRange, int limit) {
        return distinctByName(query(FOOD_DATE + " >= ? AND " + FOOD_DATE + " <= ?",
                new String[]{String.valueOf(dateRange[0] / 1000L), String.valueOf(dateRange[1] / 1000L)},
                FOOD_DATE + " DESC, " + FOOD_ID + " DESC", null), limit);
    }

    /**
     * The latest logged food with this food id, or null.
     */
    public FoodAddedEntity getFoodDetailByFoodID(String foodId) {
        if (foodId == null)
            return null;
        ArrayList<FoodAddedEntity> list = query(FOOD_UNIQUE_ID + " = ?", new String[]{foodId},
                FOOD_ID + " DESC", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Sum of the calories logged within the day range (milliseconds), rounded down; entries whose
     * calories are not a number count as 0.
     */
    public int getTotalCaloriesConsumed(long[] dateRange) {
        ArrayList<FoodAddedEntity> list = query(FOOD_DATE + " >= ? AND " + FOOD_DATE + " <= ?",
                new String[]{String.valueOf(dateRange[0] / 1000L), String.valueOf(dateRange[1] / 1000L)},
                null, null);
        float total = 0;
        for (FoodAddedEntity food : list) {
            try {
                total += Float.parseFloat(food.getCalories().trim());
            } catch (Exception e) {
                // not a number
            }
        }
        return (int) total;
    }

    private ContentValues toValues(FoodAddedEntity food) {
        ContentValues values = new ContentValues();
        values.put(FOOD_NAME, food.getName());
        values.put(FOOD_CALORIES, food.getCalories());
        values.put(FOOD_TYPE, food.getType());
        values.put(FOOD_DATE, food.getDate());
        values.put(FOOD_EMAIL, food.email);
        values.put(FOOD_UNIQUE_ID, food.getFooduniqueId());
        values.put(FOOD_SERVER_ID, food.getServerId());
        values.put(FOOD_SERVING_SIZE, food.getServing_size());
        values.put(FOOD_SERVING_UNIT, food.getServing_size_unit());
        values.put(FOOD_NUTRITION, food.getNutrition() == null ? null : gson.toJson(food.getNutrition()));
        return values;
    }

    private ArrayList<FoodAddedEntity> query(String selection, String[] args, String orderBy, String limit) {
        ArrayList<FoodAddedEntity> list = new ArrayList<FoodAddedEntity>();
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(FOOD_ADDED_TABLE, null, selection, args, null, null,
                    orderBy, limit);
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            MyLogger.println("FatToFitDB query failed " + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    private FoodAddedEntity fromCursor(Cursor c) {
        FoodAddedEntity food = new FoodAddedEntity(c.getString(c.getColumnIndex(FOOD_NAME)),
                c.getString(c.getColumnIndex(FOOD_CALORIES)), c.getString(c.getColumnIndex(FOOD_TYPE)),
                c.getLong(c.getColumnIndex(FOOD_DATE)));
        food.setId(c.getLong(c.getColumnIndex(FOOD_ID)));
        food.setEmail(c.getString(c.getColumnIndex(FOOD_EMAIL)));
        food.setFooduniqueId(c.getString(c.getColumnIndex(FOOD_UNIQUE_ID)));
        food.setServerId(c.getLong(c.getColumnIndex(FOOD_SERVER_ID)));
        food.setServing_size(c.getString(c.getColumnIndex(FOOD_SERVING_SIZE)));
        food.setServing_size_unit(c.getString(c.getColumnIndex(FOOD_SERVING_UNIT)));
        String nutrition = c.getString(c.getColumnIndex(FOOD_NUTRITION));
        if (nutrition != null) {
            FoodAddedEntity.FoodNutrition n = gson.fromJson(nutrition, FoodAddedEntity.FoodNutrition.class);
            food.setNutrition(n);
        }
        return food;
    }

    private ArrayList<FoodAddedEntity> distinctByName(ArrayList<FoodAddedEntity> list, int limit) {
        ArrayList<FoodAddedEntity> result = new ArrayList<FoodAddedEntity>();
        HashSet<String> names = new HashSet<String>();
        for (FoodAddedEntity food : list) {
            String key = food.getName() == null ? "" : food.getName().toLowerCase();
            if (names.add(key)) {
                result.add(food);
                if (limit > 0 && result.size() >= limit)
                    break;
            }
        }
        return result;
    }
}

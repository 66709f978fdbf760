package com.quaneno;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.dao.DaoHandler;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Writes the calorie log (tracker_table of DaoHandler): each food or exercise logged adds a row
 * with its calories, module name, time in seconds and the id of its own row, plus the start of
 * its day and month (seconds) for the history lists.
 */
public class CaloriesTrackerImpl {

    public static final String TRACKER_TABLE = "tracker_table";
    protected static final String TRACKER_CALORIES = "calories";
    protected static final String TRACKER_MODULE = "modulename";
    protected static final String TRACKER_DATETIME = "datetime";
    protected static final String TRACKER_PARENT_ID = "parentid";
    protected static final String TRACKER_MONTH = "monthdate";
    protected static final String TRACKER_DAY = "daydate";

    Context mContext;
    DaoHandler daoHandler;
    private SQLiteDatabase db = null;

    public CaloriesTrackerImpl(Context context) {
        this.mContext = context;
        this.daoHandler = DaoHandler.getInstance(mContext);
        db = daoHandler.getDB();
    }

    /**
     * Adds one log row; returns its row id, or -1 when the insert fails.
     */
    public long addCalories(CaloriesTrackerEntity caloriesTrackerEntity) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(caloriesTrackerEntity.getDatetime() * 1000L);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long day = cal.getTimeInMillis() / 1000L;
        cal.set(Calendar.DAY_OF_MONTH, 1);
        long month = cal.getTimeInMillis() / 1000L;

        ContentValues values = new ContentValues();
        values.put(TRACKER_CALORIES, String.valueOf(caloriesTrackerEntity.getCalories()));
        values.put(TRACKER_MODULE, caloriesTrackerEntity.getModuleName());
        values.put(TRACKER_DATETIME, caloriesTrackerEntity.getDatetime());
        values.put(TRACKER_PARENT_ID, caloriesTrackerEntity.getParentDBId());
        values.put(TRACKER_MONTH, month);
        values.put(TRACKER_DAY, day);
        long id = db.insert(TRACKER_TABLE, null, values);
        MyLogger.println("Calories tracker insert " + id);
        if (id > 0)
            caloriesTrackerEntity.setId(id);
        return id;
    }

    /** One month of the history: its start (seconds) and its days. */
    public static class HistoryEntityMonthly {
        long dateMonth;
        ArrayList<HistoryEntityDaily> dailyDetail = new ArrayList<HistoryEntityDaily>();

        public long getDateMonth() { return dateMonth; }
        public ArrayList<HistoryEntityDaily> getDailyDetail() { return dailyDetail; }
    }

    /** One day of the history: its start (seconds), its calorie total and its tick in the list. */
    public static class HistoryEntityDaily {
        long dateDay;
        int totalCalories;
        boolean checked;

        public long getDateDay() { return dateDay; }
        public int getTotalCalories() { return totalCalories; }
        public boolean isChecked() { return checked; }
        public void setChecked(boolean checked) { this.checked = checked; }
    }
}

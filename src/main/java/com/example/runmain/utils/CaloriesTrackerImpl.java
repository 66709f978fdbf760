package com.example.runmain.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.example.runmain.models.PedoLogsEntity;

/**
 * Calorie log of the run tracker (tracker_table of its DaoHandler). A saved run adds a row with
 * the calories it burned, the module name, the run's end time (seconds) and the run's row id.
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
		daoHandler = DaoHandler.getInstance(context);
		db = daoHandler.getDB();
	}

	/**
	 * Logs the calories burned by the run stored under pedoLogId (PedometerTable _id) for the given
	 * module. An earlier row of the same run and module is replaced, so saving a run twice counts
	 * it once. Returns the row id, or -1 when the run is not found or the write fails.
	 */
	public long substrackCalories(final long pedoLogId, String moduleName) {
		PedometerDaoImpl pedoDB = new PedometerDaoImpl(mContext);
		PedoLogsEntity.PedoLogsDetail run = pedoDB.getPedometer(pedoLogId);
		if (run == null) {
			return -1;
		}
		long time = run.getStopTime();
		ContentValues values = new ContentValues();
		values.put(TRACKER_CALORIES, String.valueOf(run.getCalories()));
		values.put(TRACKER_MODULE, moduleName);
		values.put(TRACKER_DATETIME, time);
		values.put(TRACKER_PARENT_ID, pedoLogId);
		values.put(TRACKER_MONTH, pedoDB.getMonthDate(time));
		values.put(TRACKER_DAY, PedometerDaoImpl.getDateDay(time));
		try {
			db.delete(TRACKER_TABLE, TRACKER_PARENT_ID + " = ? AND " + TRACKER_MODULE + " = ?",
					new String[]{String.valueOf(pedoLogId), moduleName});
			return db.insert(TRACKER_TABLE, null, values);
		} catch (Exception e) {
			MyLogger.println("Calories tracker insert failed " + e.getMessage());
			return -1;
		}
	}
}

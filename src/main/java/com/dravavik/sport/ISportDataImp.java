/*
 * Stores sports session records in one SQLite table. Each row is tagged with the device type, user
 * name and band address read from app settings at call time, and every lookup and delete filters
 * on that triple. Column constants define the schema plus a statement that copies rows from an
 * older column layout. Inserts skip a record whose start time already exists for the triple. Reads
 * rebuild entities by column position. The database handle is fetched once at construction and
 * used by every method.
 */
package com.dravavik.sport;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.DaoHandler;

import java.util.ArrayList;

public class ISportDataImp implements ISportDataDao {

	DaoHandler daoHandler;
	/**
	 * Set once in the constructor. No method reopens or closes it.
	 */
	private SQLiteDatabase db = null;
	Context mContext;
	
	public static final String SPORTS_DATA_ID_KEY = BaseColumns._ID;
	/**
	 * Each column name is paired with an _OLD name, which this class reads only in COPY_TABLE.
	 * Where a pair differs, the column was renamed: sportcalories maps to caloreis, details to
	 * detail_data, endtime to end_unixtime, starttime to start_unixtime, and sporttype to
	 * sport_type.
	 */
	public static final String SPORTS_DATA_CALORIES = "caloreis";
	public static final String SPORTS_DATA_CALORIES_OLD = "sportcalories";
	public static final String SPORTS_DATA_DATAFROM = "datafrom";
	public static final String SPORTS_DATA_DATAFROM_OLD = "datafrom";
	public static final String SPORTS_DATA_DAY = "day";
	public static final String SPORTS_DATA_DAY_OLD = "day";
	public static final String SPORTS_DATA_DETAILDATA = "detail_data";
	public static final String SPORTS_DATA_DETAILDATA_OLD = "details";
	public static final String SPORTS_DATA_ENDTIME = "end_time";
	public static final String SPORTS_DATA_ENDTIME_OLD = "end_time";
	public static final String SPORTS_DATA_ENDUNIXTIME = "end_unixtime";
	public static final String SPORTS_DATA_ENDUNIXTIME_OLD = "endtime";
	public static final String SPORTS_DATA_MONTH = "month";
	public static final String SPORTS_DATA_MONTH_OLD = "month";
	public static final String SPORTS_DATA_SPORTSCOUNT = "sportscount";
	public static final String SPORTS_DATA_SPORTSCOUNT_OLD = "sportscount";
	public static final String SPORTS_DATA_SPORTSTYPE = "sport_type";
	public static final String SPORTS_DATA_SPORTSTYPE_OLD = "sporttype";
	public static final String SPORTS_DATA_STARTTIME = "start_time";
	public static final String SPORTS_DATA_STARTTIME_OLD = "start_time";
	public static final String SPORTS_DATA_STARTUNIXTIME = "start_unixtime";
	public static final String SPORTS_DATA_STARTUNIXTIME_OLD = "starttime";
	public static final String SPORTS_DATA_YEAR = "year";
	public static final String SPORTS_DATA_YEAR_OLD = "year";
	public static final String SPORTS_SERVERID = "sportsserverid";
	public static final String SPORTS_SERVERID_OLD = "sportsserverid";
	//for band data entry
		public static final String SPORTS_TYPE = "devicetype";
		public static final String SPORTS_TYPE_OLD = "devicetype";
		public static final String SPORTS_USER_NAME = "username";
		public static final String SPORTS_USER_NAME_OLD = "username";
		public static final String SPORTS_BAND_ID = "sportsbandvid";
		public static final String SPORTS_BAND_ID_OLD = "sportsbandvid";
	
	public static final String SPORTS_DATA_TABLE = "SportsDataTable";
	/**
	 * Source table for COPY_TABLE, read with the _OLD column names.
	 */
	public static final String SPORTS_DATA_TABLE_FOR_CHANGE = "SportsDataTableChange";
	
	
	/**
	 * Every data column is text, including year, month, day and the unix times, so the lookups
	 * compare against quoted strings. Column order fixes the cursor positions the list methods
	 * read: _id is 0, caloreis is 1, and so on up to year at 12. Reordering or inserting columns
	 * before year would shift those reads.
	 */
	public static final String CREATE_TABLE_SPORTS_DATA = "create table IF NOT EXISTS "
			+ SPORTS_DATA_TABLE + "(" + SPORTS_DATA_ID_KEY
			+ " integer primary key autoincrement , "
			+ SPORTS_DATA_CALORIES + "  text  null, "
			+ SPORTS_DATA_DATAFROM + "  text  null, "
			+ SPORTS_DATA_DAY + "  text  null, "
			+ SPORTS_DATA_DETAILDATA + "  text  null, "
			+ SPORTS_DATA_ENDTIME + "  text  null, "
			+ SPORTS_DATA_ENDUNIXTIME + "  text  null, "
			+ SPORTS_DATA_MONTH + "  text  null, "
			+ SPORTS_DATA_SPORTSCOUNT + "  text  null, "
			+ SPORTS_DATA_SPORTSTYPE + "  text  null, "
			+ SPORTS_DATA_STARTTIME + "  text  null, "
			+ SPORTS_DATA_STARTUNIXTIME + "  text  null, "
			+ SPORTS_DATA_YEAR + "  text  null, "
			+ SPORTS_SERVERID + "  text  null,"
			+ SPORTS_TYPE + "  text  ,"
			+ SPORTS_USER_NAME + "  text  ,"
			+ SPORTS_BAND_ID + "  text  "
			+ ")";

	 // copies rows from the old-layout table into the current one
	 public static final String COPY_TABLE = "insert into " + SPORTS_DATA_TABLE + "("
		        +SPORTS_DATA_CALORIES + "  , "
		        +SPORTS_DATA_DATAFROM + "  , " 
		        + SPORTS_DATA_DAY + "  , " 
		        + SPORTS_DATA_DETAILDATA + "  , " 
		        + SPORTS_DATA_ENDTIME + "  , " 
		        + SPORTS_DATA_ENDUNIXTIME + "  , " 
		        + SPORTS_DATA_MONTH + "  , " 
		        + SPORTS_DATA_SPORTSCOUNT + "  , " 
		        + SPORTS_DATA_SPORTSTYPE + "  , " 
		        + SPORTS_DATA_STARTTIME + "  , " 
		        + SPORTS_DATA_STARTUNIXTIME  + "  , " 
		        + SPORTS_DATA_YEAR  + "  , " 
		        + SPORTS_SERVERID + "  , "
		        + SPORTS_TYPE + "  , "
		        + SPORTS_USER_NAME + "  , "
		        + SPORTS_BAND_ID
		        
		+"  ) select "+ SPORTS_DATA_CALORIES_OLD + "  , "
		        + SPORTS_DATA_DATAFROM_OLD + "  , "
		        + SPORTS_DATA_DAY_OLD + "  , "
		        + SPORTS_DATA_DETAILDATA_OLD + "  , "
		        + SPORTS_DATA_ENDTIME_OLD + "  , "
		        + SPORTS_DATA_ENDUNIXTIME_OLD + "  , "
		        + SPORTS_DATA_MONTH_OLD + "  , "
		        + SPORTS_DATA_SPORTSCOUNT_OLD + "  , "
		        + SPORTS_DATA_SPORTSTYPE_OLD + "  , "
		        + SPORTS_DATA_STARTTIME_OLD + "  , "
		        + SPORTS_DATA_STARTUNIXTIME_OLD + "  , "
		        + SPORTS_DATA_YEAR_OLD + "  , "
		        + SPORTS_SERVERID_OLD + "  , "
		        + SPORTS_TYPE_OLD + "  , "
		        + SPORTS_USER_NAME_OLD + "  , "
		        + SPORTS_BAND_ID_OLD + " from " + SPORTS_DATA_TABLE_FOR_CHANGE;
	
	public ISportDataImp(Context mcontext) {
		// The context is kept because every query reads device type, user name and band address
		// through it at call time.
		this.mContext = mcontext;
		daoHandler = DaoHandler.getInstance(mcontext);
		db = daoHandler.getDB();
	}

	// escapes single quotes so a value can be placed inside a quoted SQL literal
	private static String escape(Object value) {
		// Doubles each single quote so the text stays one literal: it's becomes it''s.
		// String.valueOf turns null into the word null, so a missing setting is matched as that
		// text, not as SQL NULL.
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * Targets the row by _id alone, with no ownership filter. It returns the number of rows
	 * changed, 0 or 1 since _id is the primary key. The quoted id still matches the integer key
	 * because SQLite applies numeric affinity to the literal.
	 */
	public long updateServerId(long id, long serverid){
		ContentValues initialValues = new ContentValues();
		initialValues.put(SPORTS_SERVERID, serverid);
		long rowsUpdated = db.update(SPORTS_DATA_TABLE, initialValues, SPORTS_DATA_ID_KEY
				+ "='" + id + "'", null);
		MyLogger.println("RECIPE= Updated server id = " + id +"==="+ serverid +"==="+ rowsUpdated);
		return rowsUpdated;
	}
	
	@Override
	public boolean getSportsValue(String param) {

		// Returns false for any param.
		return false;
	}

	@Override
	public ArrayList<SportDataEntity> getAllSportsLogs() {
		ArrayList<SportDataEntity> sportDataList = new ArrayList<SportDataEntity>();
		try {
			// Filters on the same ownership triple that insertSportsEntity writes, newest
			// start_unixtime first.
			String getdata = "SELECT * from " + SPORTS_DATA_TABLE
							+" WHERE " + SPORTS_TYPE +"='" + escape(BleApplication.getDeviceType(mContext)) + "' AND "
							+ SPORTS_USER_NAME + "='" + escape(BleApplication.getUserName(mContext)) + "' AND "
							+ SPORTS_BAND_ID + "='"+ escape(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) +"'"
									+ " ORDER BY " + SPORTS_DATA_STARTUNIXTIME + " DESC";
			Cursor c = db.rawQuery(getdata, null);
			if (c != null) {
				c.moveToFirst();
				c.close();
			}
		} 
		catch (Exception e) {
			// Any failure is logged, and the list built so far is returned.
			MyLogger.println("Errorr on fatching = " + e.getMessage());
			e.printStackTrace();
		}

		return sportDataList;

	}

	@Override
	public long insertSportsEntity(SportDataEntity sportsEnt, boolean show_db) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(SPORTS_DATA_CALORIES, sportsEnt.getCaloreis());
		initialValues.put(SPORTS_DATA_DATAFROM, sportsEnt.getDatafrom());
		initialValues.put(SPORTS_DATA_DAY, sportsEnt.getDay());
		initialValues.put(SPORTS_DATA_DETAILDATA, sportsEnt.getDetail_data());
		initialValues.put(SPORTS_DATA_ENDTIME, sportsEnt.getEnd_time());
		initialValues.put(SPORTS_DATA_ENDUNIXTIME, sportsEnt.getEnd_unixtime());
		initialValues.put(SPORTS_DATA_MONTH, sportsEnt.getMonth());
		initialValues.put(SPORTS_DATA_SPORTSCOUNT, sportsEnt.getSportscount());
		initialValues.put(SPORTS_DATA_SPORTSTYPE, sportsEnt.getSport_type());
		initialValues.put(SPORTS_DATA_STARTTIME, sportsEnt.getStart_time());
		initialValues.put(SPORTS_DATA_STARTUNIXTIME, sportsEnt.getStart_unixtime());
		initialValues.put(SPORTS_DATA_YEAR, sportsEnt.getYear());
		initialValues.put(SPORTS_SERVERID, sportsEnt.getServerId());
		
		
		// Ownership comes from settings at insert time, so a record belongs to whichever user and
		// band are active when it is saved.
		initialValues.put(SPORTS_USER_NAME, BleApplication.getUserName(mContext));
		initialValues.put(SPORTS_TYPE, BleApplication.getDeviceType(mContext));
		initialValues.put(SPORTS_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
		
		// 0 is returned when the record is skipped as a duplicate. insertWithOnConflict itself
		// returns -1 on failure, otherwise the new row id.
		long id = 0;

		// A record counts as a duplicate only when the start_time matches and the triple also
		// matches. The same start time under another band or user is inserted as a new row.
		if (!isSportsDataExists(sportsEnt.getStart_time())) {
			id = db.insertWithOnConflict(SPORTS_DATA_TABLE, null, initialValues,
										SQLiteDatabase.CONFLICT_REPLACE);
		}
		return id;
	}

	@Override
	public boolean isSportsDataExists(String start_time) {
		Cursor c = null;
		try {
			// Selects rows instead of counting them, so the cursor size answers the question.
			c = db.query(SPORTS_DATA_TABLE, null, SPORTS_DATA_STARTTIME
					+ "='" + escape(start_time) +"' AND "
					+ SPORTS_TYPE +"='" + escape(BleApplication.getDeviceType(mContext)) + "' AND "
					+ SPORTS_BAND_ID + "='"+ escape(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) +"' AND "
					+ SPORTS_USER_NAME + "='"+ escape(BleApplication.getUserName(mContext)) +"'"
					, null, null, null, null);
			// The cursor is closed on both the found and not-found paths before returning.
			if (c != null) {
				if (c.getCount() > 0) {
					c.close();
					return true;
				} else {
					c.close();
				}

			}
		} catch (Exception e) {
			// A query failure is logged and reported as not existing, so insertSportsEntity then
			// goes ahead with the insert.
			MyLogger.println("Error here at iswater exists = " + e.getMessage());
			if (c != null) {
				c.close();
			}
		}
		return false;
	}

	@Override
	public ArrayList<SportDataEntity> getSportsEntityListSportsdata(int year,
			int month, int day, int sportType) {

		ArrayList<SportDataEntity> sportDataList = new ArrayList<SportDataEntity>();

		Cursor c = null;
		try {
			// The int arguments go in unescaped because they contain only digits. They are
			// compared as text, so a stored month of 03 does not match '3'.
			String selectQuery = "SELECT * from " + SPORTS_DATA_TABLE + " WHERE "
					+ SPORTS_TYPE +"='" + escape(BleApplication.getDeviceType(mContext)) + "' AND "
					+ SPORTS_DATA_SPORTSTYPE + "='" + sportType + "' AND "
					+ SPORTS_USER_NAME + "='" + escape(BleApplication.getUserName(mContext)) + "' AND "
					+ SPORTS_DATA_YEAR + "='" + year + "' AND "
					+ SPORTS_DATA_MONTH + "='" + month + "' AND "
					+ SPORTS_DATA_DAY + "='" + day+"' AND "
					+ SPORTS_BAND_ID + "='"+ escape(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) +"'";

			MyLogger.println("get food added = " + selectQuery);
			c = db.rawQuery(selectQuery, null);
			// moveToFirst runs only when rows exist. The loop then steps getCount times, one row
			// per pass.
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				for (int i = 0; i < c.getCount(); i++) {
					SportDataEntity sportDataEntity = new SportDataEntity();
					// Fields are read by position, matching the order in CREATE_TABLE_SPORTS_DATA.
					// Positions 13 to 16 (server id, device type, user name and band id) are not
					// copied into the entity.
					sportDataEntity.setId(c.getLong(0));
					sportDataEntity.setCaloreis(c.getString(1));
					sportDataEntity.setDatafrom(c.getString(2));
					sportDataEntity.setDay(c.getString(3));
					sportDataEntity.setDetail_data(c.getString(4));
					sportDataEntity.setEnd_time(c.getString(5));
					sportDataEntity.setEnd_unixtime(c.getString(6));
					sportDataEntity.setMonth(c.getString(7));
					sportDataEntity.setSportscount(c.getString(8));
					sportDataEntity.setSport_type(c.getString(9));
					sportDataEntity.setStart_time(c.getString(10));
					sportDataEntity.setStart_unixtime(c.getString(11));
					sportDataEntity.setYear(c.getString(12));

					sportDataList.add(sportDataEntity);
					c.moveToNext();
				}

			}
		} catch (Exception e) {
			// After a failure, the entities read so far are still returned, and finally closes the
			// cursor on every path.
			MyLogger.println("Errorr on fatching SleepData= " + e.getMessage());
			e.printStackTrace();
		}
		finally{
			if (c != null) {
				c.close();
			}
		}

		return sportDataList;

	}

	@Override
	public ArrayList<SportDataEntity> getSportsEntityList(int year, int month,
			int day) {

		ArrayList<SportDataEntity> sportDataList = new ArrayList<SportDataEntity>();

		Cursor c = null;
		try {
			String selectQuery = "SELECT * from " + SPORTS_DATA_TABLE + " WHERE "
							+ SPORTS_TYPE +"='" + escape(BleApplication.getDeviceType(mContext)) + "' AND "
							+ SPORTS_USER_NAME + "='" + escape(BleApplication.getUserName(mContext)) + "' AND "
							+ SPORTS_DATA_YEAR + "='" + year + "' AND "
							+ SPORTS_DATA_MONTH + "='" + month + "' AND "
							+ SPORTS_DATA_DAY + "='" + day+"' AND "
							+ SPORTS_BAND_ID + "='"+ escape(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) +"'";

			MyLogger.println("get food added = " + selectQuery);
			c = db.rawQuery(selectQuery, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				for (int i = 0; i < c.getCount(); i++) {
					SportDataEntity sportDataEntity = new SportDataEntity();
					sportDataEntity.setId(c.getLong(0));
					sportDataEntity.setCaloreis(c.getString(1));
					sportDataEntity.setDatafrom(c.getString(2));
					sportDataEntity.setDay(c.getString(3));
					sportDataEntity.setDetail_data(c.getString(4));
					sportDataEntity.setEnd_time(c.getString(5));
					sportDataEntity.setEnd_unixtime(c.getString(6));
					sportDataEntity.setMonth(c.getString(7));
					sportDataEntity.setSportscount(c.getString(8));
					sportDataEntity.setSport_type(c.getString(9));
					sportDataEntity.setStart_time(c.getString(10));
					sportDataEntity.setStart_unixtime(c.getString(11));
					sportDataEntity.setYear(c.getString(12));

					sportDataList.add(sportDataEntity);
					c.moveToNext();
				}

			}
		} catch (Exception e) {
			MyLogger.println("Errorr on fatching SleepData= " + e.getMessage());
			e.printStackTrace();
		}
		finally{
			if (c != null) {
				c.close();
			}
		}

		return sportDataList;

	}

	@Override
	public long updateSportsDetail(SportDataEntity sportsEntity,
			boolean show_db, String logic_name) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(SPORTS_DATA_CALORIES, sportsEntity.getCaloreis());
		initialValues.put(SPORTS_DATA_DATAFROM, sportsEntity.getDatafrom());
		initialValues.put(SPORTS_DATA_DAY, sportsEntity.getDay());
		initialValues.put(SPORTS_DATA_DETAILDATA,
				sportsEntity.getDetail_data());
		initialValues.put(SPORTS_DATA_ENDTIME, sportsEntity.getEnd_time());
		initialValues.put(SPORTS_DATA_ENDUNIXTIME,
				sportsEntity.getEnd_unixtime());
		initialValues.put(SPORTS_DATA_MONTH, sportsEntity.getMonth());
		initialValues.put(SPORTS_DATA_SPORTSCOUNT,
				sportsEntity.getSportscount());
		initialValues.put(SPORTS_DATA_SPORTSTYPE,
				sportsEntity.getSport_type());
		initialValues.put(SPORTS_DATA_STARTTIME, sportsEntity.getStart_time());
		initialValues.put(SPORTS_DATA_STARTUNIXTIME,
				sportsEntity.getStart_unixtime());
		initialValues.put(SPORTS_DATA_YEAR, sportsEntity.getYear());
		initialValues.put(SPORTS_USER_NAME, BleApplication.getUserName(mContext));
		initialValues.put(SPORTS_TYPE, BleApplication.getDeviceType(mContext));
		initialValues.put(SPORTS_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));

		// The server id is written only when non-zero, so an entity without one leaves the stored
		// value in place.
		if(sportsEntity.getServerId()!=0)
			initialValues.put(SPORTS_SERVERID, ""+sportsEntity.getServerId());
		
		// db.update returns the count of rows changed, not a row id: 1 when the _id exists,
		// otherwise 0.
		long id = db.update(SPORTS_DATA_TABLE, initialValues, SPORTS_DATA_ID_KEY
				+ "='" + sportsEntity.getId() + "'", null);

		MyLogger.println("Water update in db==" + logic_name + " id : "
				+ id + "===" + sportsEntity.toString());
		return id;

	}

	@Override
	public long deleteSportsData() {

		// Removes every row of the current device type, user and band, and returns how many were
		// deleted. Rows owned by other users or bands stay.
		int affected = db.delete(SPORTS_DATA_TABLE, SPORTS_TYPE +"='" + escape(BleApplication.getDeviceType(mContext)) + "' AND "
                + SPORTS_USER_NAME + "='" + escape(BleApplication.getUserName(mContext)) + "' AND "
                + SPORTS_BAND_ID + "='"+ escape(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) +"'", null);
		
		MyLogger.println("Deleted  calorie no is = " + affected);
		return affected;
	}

}

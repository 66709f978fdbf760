/*
 * Stores and reads per-day wrist band records (date, calories, steps, distance, server id) in one
 * SQLite table, using the database handle that DaoHandler supplies, and hands sync records to
 * AppSyncImpl. Most reads and updates limit rows to a scope of three values read at call time: the
 * device type and user name from BleApplication, and the device-address preference read through
 * PrefUtil. A change of user or device therefore changes which rows the same call sees. Readers
 * map columns by position, following the column order of the CREATE TABLE statement. The list
 * insert looks up each server id first and then inserts a new row or updates the existing one.
 */
package com.dravavik.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.bean.data.SportDetail;
import com.dravavik.bledemo.bean.sql.SportData;
import com.dravavik.bledemo.dravavik.MevoCalendar2;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.PrefUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.litepal.crud.DataSupport;

public class BandDaoImpl implements BandDao {
	Context mContext;
	/**
	 * Taken once in the constructor from DaoHandler.getInstance(context).getDB(); no method here
	 * opens or closes it.
	 */
	private SQLiteDatabase db = null;
	DaoHandler daoHandler;

	public BandDaoImpl(Context context) {
		mContext = context;
		daoHandler = DaoHandler.getInstance(mContext);
		db = daoHandler.getDB();
	}

	public static final String WRIST_TABLE = "WristTable";
	public static final String WRIST_BAND_ID = "wristbandvid";
	protected static final String WRIST_STEPS = "wriststep";
	protected static final String WRIST_DATE = "wristdate";
	protected static final String WRIST_CALORIES = "wristcalorie";
	protected static final String WRIST_DISTANCE = "wristdistance";
	protected static final String WRIST_SERVERID = "wristserverid";
	protected static final String WRIST_BANDID = "wristdevid";
	protected static final String USER_NAME = "username";
	protected static final String DEVICE_TYPE = "devicetype";
	/**
	 * Readers below use positional indexes that follow the CREATE TABLE order: 0 _id, 1
	 * WRIST_DATE, 2 WRIST_CALORIES, 3 WRIST_STEPS, 4 WRIST_DISTANCE, 5 WRIST_SERVERID, 6
	 * WRIST_BANDID, 7 DEVICE_TYPE, 8 USER_NAME, 9 WRIST_BAND_ID. Adding or reordering columns
	 * shifts every getString and getLong index.
	 */
	protected static final String WRIST_ID_KEY = "_id";
	// CREATE TABLE for WRIST band
	public static final String CREATE_TABLE_WRIST = "create table IF NOT EXISTS "
			+ WRIST_TABLE
			+ "("
			+ WRIST_ID_KEY
			+ " integer primary key autoincrement , "
			+ WRIST_DATE
			+ "  text  null, "
			+ WRIST_CALORIES
			+ "  text null,"
			+ WRIST_STEPS
			+ "  text null,"
			+ WRIST_DISTANCE
			+ "  text  null,"
			+ WRIST_SERVERID
			+ "  text  null,"
			+ WRIST_BANDID
			+ "  text  null,"
			+ DEVICE_TYPE
			+ "  text  ,"
			+ USER_NAME
			+ "  text  ,"
			+ WRIST_BAND_ID
			+ "  text  )";

	/**
	 * Looks up one row by its _id within the current scope and copies all ten columns into a new
	 * entity. When no row matches or the query throws, the entity comes back with no setter
	 * called.
	 */
	@Override
	public BandSyncDataEntity getWristDetailByID(long id) {
		Cursor cursor = null;
		BandSyncDataEntity bandSyncDataEntity = new BandSyncDataEntity();
		try {
			// The id is concatenated into the WHERE text, while the three scope values are bound
			// as ? arguments in the order device type, user name, device address. String.valueOf
			// turns a null object into the text null, which never equals a column holding SQL
			// NULL.
			cursor = db.query(WRIST_TABLE, null, WRIST_ID_KEY + "='" + id
					+ "' AND " + DEVICE_TYPE + "=? AND "
					+ USER_NAME + "=? AND " + WRIST_BAND_ID + "=?",
					new String[] {
							String.valueOf(BleApplication.getDeviceType(mContext)),
							String.valueOf(BleApplication.getUserName(mContext)),
							String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) },
					null, null, null);
			if (cursor != null) {
				// moveToFirst runs before the count check; on an empty cursor it just returns
				// false, and the count check keeps the getters from running.
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					bandSyncDataEntity.setId(cursor.getLong(0));
					bandSyncDataEntity.setStepDate(cursor.getString(1));
					bandSyncDataEntity.setCalories(cursor.getString(2));
					bandSyncDataEntity.setSteps(cursor.getString(3));
					bandSyncDataEntity.setDistance(cursor.getString(4));
					bandSyncDataEntity.setServerId(cursor.getLong(5));
					bandSyncDataEntity.setBandId(cursor.getString(6));
					bandSyncDataEntity.setDeviceType(cursor.getString(7));
					bandSyncDataEntity.setUserName(cursor.getString(8));
					bandSyncDataEntity.setWristBandId(cursor.getString(9));
				}
			}
		} catch (Exception e) {
			MyLogger.println("Errorr on fatching SleepData= "
					+ e.getMessage());
			e.printStackTrace();
		}finally {
			if(cursor!=null){
				cursor.close();
			}
		}
		return bandSyncDataEntity;
	}

	/**
	 * Returns the _id of the first in-scope row whose date equals stepDate, or 0 when none matches
	 * or the query fails. Because _id is an autoincrement key that starts at 1, 0 can stand for
	 * absent.
	 */
	@Override
	public long isWristDetailExist(long stepDate) {
		Cursor cursor = null;
		try {
			// stepDate is a long but is compared as the quoted text of its digits against the text
			// date column, e.g. 1700000000 becomes '1700000000'.
			cursor = db
					.query(WRIST_TABLE, null,
							WRIST_DATE + "='" + stepDate + "' AND "
									+ DEVICE_TYPE + "=? AND "
									+ USER_NAME + "=? AND "
									+ WRIST_BAND_ID + "=?",
							new String[] {
									String.valueOf(BleApplication.getDeviceType(mContext)),
									String.valueOf(BleApplication.getUserName(mContext)),
									String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) },
							null, null, null);
			// There is no finally block, so each return path closes the cursor itself, and the
			// catch also closes it before returning 0.
			if (cursor == null)
				return 0;
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				long id = cursor.getLong(0);
				cursor.close();
				return id;
			}
			cursor.close();
		} catch (Exception e) {
			MyLogger.println("Error here at iswater exists = " + e.getMessage());
			if (cursor != null)
				cursor.close();
			return 0;
		}
		return 0;
	}

	/**
	 * Reads column 3 (steps) of the first in-scope row whose date text equals stepDate, with all
	 * four values bound as arguments. getLong has SQLite convert the stored text, so a row with
	 * steps '1234' gives 1234 and no matching row gives 0.
	 */
	private long getTodayStep(String stepDate) {
		Cursor cursor = null;
		try {
			cursor = db
					.query(WRIST_TABLE, null,
							WRIST_DATE + "=? AND "
									+ DEVICE_TYPE + "=? AND "
									+ USER_NAME + "=? AND "
									+ WRIST_BAND_ID + "=?",
							new String[] {
									String.valueOf(stepDate),
									String.valueOf(BleApplication.getDeviceType(mContext)),
									String.valueOf(BleApplication.getUserName(mContext)),
									String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) },
							null, null, null);
			if (cursor == null)
				return 0;
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				long steps = cursor.getLong(3);
				cursor.close();
				return steps;
			}
			cursor.close();
		} catch (Exception e) {
			MyLogger.println("Error here at iswater exists = " + e.getMessage());
			if (cursor != null)
				cursor.close();
			return 0;
		}
		return 0;
	}

	/**
	 * Sums steps over the half-open range [values[0], values[1]) of the day of time (in
	 * milliseconds), in seconds as the sync keys the rows. SQLite converts the text step values to
	 * numbers for SUM.
	 */
	public long getTodayTotalSteps(long time) {
		long[] values = MevoCalendar2.getInitialTime(time, 1, 0, "Graph");
		BandSyncDataEntity bandSyncDataEntity = new BandSyncDataEntity();
		Cursor cursor = null;
		try {

			// SELECT SUM(column_name)

			String query = "SELECT SUM(" + WRIST_STEPS + ")  from "
					+ WRIST_TABLE + "  WHERE " + WRIST_DATE + " >= '"
					+ values[0] + "' and " + WRIST_DATE + " < '" + values[1]
					+ "' AND " + DEVICE_TYPE + "=? AND "
					+ USER_NAME + "=? AND " + WRIST_BAND_ID + "=?";
			// The printed query holds only the date bounds; the scope values are bound separately
			// and do not appear in it.
			System.out.println("Wrist band data is == " + query);
			cursor = db.rawQuery(query, new String[] {
					String.valueOf(BleApplication.getDeviceType(mContext)),
					String.valueOf(BleApplication.getUserName(mContext)),
					String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) });

			// An aggregate without GROUP BY returns exactly one row even when nothing matches. SUM
			// is then NULL, which getLong reads as 0, so no rows and zero steps both give 0.
			if (cursor != null) {
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {

					return (cursor.getLong(0));
				}
			}
		} catch (Exception e) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "
					+ e.getMessage());
			e.printStackTrace();
		}finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return 0;

	}

	/**
	 * Sums WRIST_DISTANCE over [values[0], values[1]) from Utils.getDatePair(time) with no scope
	 * filter, so rows of every user and device in that range are added. getLong drops any
	 * fractional part: distances '1.5' and '2.25' sum to 3.75 and return 3.
	 */
	public long getTodayTotalDistance(long time) {
		long[] values = Utils.getDatePair(time);
		BandSyncDataEntity bandSyncDataEntity = new BandSyncDataEntity();
		Cursor cursor = null;
		try {

			// SELECT SUM(column_name)

			String query = "SELECT SUM(" + WRIST_DISTANCE + ")  from "
					+ WRIST_TABLE + "  WHERE " + WRIST_DATE + " >= '"
					+ values[0] + "' and " + WRIST_DATE + " < '" + values[1]
					+ "'";
			System.out.println("Wrist band data is == " + query);
			// The selection arguments are null because this query has no ? placeholders.
			cursor = db.rawQuery(query, null);

			if (cursor != null) {
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {

					return (cursor.getLong(0));
				}
			}
		} catch (Exception e) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "
					+ e.getMessage());
			e.printStackTrace();
		}finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return 0;

	}
	/**
	 * Reads the SportData rows for the given year through LitePal, whose where call binds year as
	 * text to the placeholder. It then opens the scoped range query over [values[0], values[1])
	 * and closes that cursor in the finally block.
	 */
	public List<SportDetail> getWristDetailByDateAll(long[] values,String date,int year,int month,int day) {
		Cursor cursor = null;
		List<SportDetail> sportDetailList = new ArrayList<>();
		try {
			List<SportData> sportDatas =new ArrayList<>() ;
			sportDatas = DataSupport
					.where("year =?",String.valueOf(year)).find(SportData.class);
			System.out.println("BandDaoImpl.getWristDetailByDateAll sports >>>>>>>>>>>>>>>    "+sportDatas.size());

			cursor = db.query(WRIST_TABLE, null, WRIST_DATE + " >= '"
					+ values[0] + "' and " + WRIST_DATE + " < '" + values[1]
					+ "' AND " + DEVICE_TYPE + "=? AND "
					+ USER_NAME + "=? AND " + WRIST_BAND_ID + "=?",
					new String[] {
							String.valueOf(BleApplication.getDeviceType(mContext)),
							String.valueOf(BleApplication.getUserName(mContext)),
							String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) },
					null, null, null);
			System.out.println("Wrist band data is == " + values[0] + "===" + values[1]);
			if (cursor != null) {
				cursor.moveToFirst();
				cursor.getCount();
			}
		} catch (Exception e) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "
					+ e.getMessage());
			e.printStackTrace();
		}finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return sportDetailList;
	}
	@Override
	public BandSyncDataEntity getWristDetailByDate(long[] values) {
		Cursor cursor = null;
		BandSyncDataEntity bandSyncDataEntity = new BandSyncDataEntity();
		try {
			cursor = db.query(WRIST_TABLE, null, WRIST_DATE + " >= '"
					+ values[0] + "' and " + WRIST_DATE + " < '" + values[1]
					+ "' AND " + DEVICE_TYPE + "=? AND "
					+ USER_NAME + "=? AND " + WRIST_BAND_ID + "=?",
					new String[] {
							String.valueOf(BleApplication.getDeviceType(mContext)),
							String.valueOf(BleApplication.getUserName(mContext)),
							String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) },
					null, null, null);
			System.out.println("Wrist band data is == " + values[0] + "===" + values[1]);
			if (cursor != null) {
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					bandSyncDataEntity.setId(cursor.getLong(0));
					bandSyncDataEntity.setStepDate(cursor.getString(1));
					bandSyncDataEntity.setCalories(cursor.getString(2));
					bandSyncDataEntity.setSteps(cursor.getString(3));
					bandSyncDataEntity.setDistance(cursor.getString(4));
					bandSyncDataEntity.setServerId(cursor.getLong(5));
					bandSyncDataEntity.setBandId(cursor.getString(6));
					bandSyncDataEntity.setDeviceType(cursor.getString(7));
					bandSyncDataEntity.setUserName(cursor.getString(8));
					bandSyncDataEntity.setWristBandId(cursor.getString(9));
				}
			}
		} catch (Exception e) {
			MyLogger.println("<<<< getting data of band by date 2222 exc : "
					+ e.getMessage());
			e.printStackTrace();
		}finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return bandSyncDataEntity;

	}



	/**
	 * Adds one row from the entity, filling the scope columns from the current device type, user
	 * name and address, and returns the new row id. When steps is exactly the text "0" it returns
	 * 0 without touching the table; null steps throws NullPointerException from equalsIgnoreCase.
	 */
	@Override
	public long insertBandEntity(BandSyncDataEntity bandSyncDataEntity,
			boolean isSyncingNeeded) {
		ContentValues values = new ContentValues();
		long rId = 0;

		values.put(WRIST_BANDID, bandSyncDataEntity.getId());
		values.put(WRIST_DATE, bandSyncDataEntity.getStepDate());
		values.put(WRIST_CALORIES, bandSyncDataEntity.getCalories());
		values.put(WRIST_STEPS, bandSyncDataEntity.getSteps());
		values.put(WRIST_DISTANCE, bandSyncDataEntity.getDistance());
		values.put(WRIST_SERVERID, bandSyncDataEntity.getServerId());
		// WRIST_BANDID is put a second time here; ContentValues keeps the later value, so the
		// column holds getBandId() rather than getId().
		values.put(WRIST_BANDID, bandSyncDataEntity.getBandId());
		values.put(USER_NAME, BleApplication.getUserName(mContext));
		values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
		values.put(WRIST_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
		// A non-zero server id replaces the long put above with its decimal text, e.g. 42 becomes
		// "42". A server id of 0 stays a long, which the text column stores as '0'.
		if (bandSyncDataEntity.getServerId() != 0) {
			values.put(WRIST_SERVERID,
					"" + bandSyncDataEntity.getServerId());
		}

		if (!bandSyncDataEntity.getSteps().equalsIgnoreCase("0")) {
			// _id is not among the values and the schema has no other constraint, so
			// CONFLICT_REPLACE simply inserts a fresh row. insertWithOnConflict returns -1 if the
			// insert fails.
			rId = db.insertWithOnConflict(WRIST_TABLE, null, values,
					SQLiteDatabase.CONFLICT_REPLACE);
			// The sync entry is built on every insert, but it is handed to AppSyncImpl only when
			// isSyncingNeeded is true.
			final AppSyncEntity syncEntity = new AppSyncEntity();
			syncEntity.setLocalId(rId);
			syncEntity.setModuleName(14); // WRIST module
			syncEntity.setOperationType(1); // Insert
			if (isSyncingNeeded) {
				// The sync insert runs on the main looper 500 ms later. This method returns before
				// the sync row exists, so a caller that reads sync data immediately afterwards
				// will not see it yet.
				new Handler(Looper.getMainLooper())
						.postDelayed(new Runnable() {

							@Override
							public void run() {
								MyLogger.println("Sync bAND inserted = "
										+ new AppSyncImpl(mContext)
												.insertSyncingData(syncEntity));
							}
						}, 500);
			}
		}
		return rId;
	}

	/**
	 * Overwrites the calories, steps, distance, date and the three scope columns of the row whose
	 * _id equals the entity id, and returns the number of rows changed (0 when no row has that
	 * id). Steps must parse as an int: "abc" throws NumberFormatException to the caller, and "-5"
	 * returns 0 before any write.
	 */
	@Override
	public long updateWristDetail(
			BandSyncDataEntity bandSyncDataEntity,
			boolean isSyncingNeeded,String operation) {
		ContentValues values = new ContentValues();
		long rId = 0;
		if (Integer.parseInt(bandSyncDataEntity.getSteps()) < 0)
			return 0;
		int mySteps = Integer.parseInt(bandSyncDataEntity.getSteps());
		values.put(WRIST_CALORIES, bandSyncDataEntity.getCalories());
		values.put(WRIST_STEPS, bandSyncDataEntity.getSteps());
		values.put(WRIST_DISTANCE, bandSyncDataEntity.getDistance());
		values.put(WRIST_DATE, bandSyncDataEntity.getStepDate());
		values.put(USER_NAME, BleApplication.getUserName(mContext));
		values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
		values.put(WRIST_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
		// The WHERE clause matches on _id alone, so the row is rewritten whatever scope it was
		// stored under. Its server id and band id columns keep their old values.
		rId = db.update(WRIST_TABLE, values, WRIST_ID_KEY + "='"
				+ bandSyncDataEntity.getId() + "'", null);
		MyLogger.println("Water update in db==" + operation + " id : " + rId + "==="
				+ bandSyncDataEntity.toString());

		// Unlike the insert path, this sync entry uses operation type 3 and is passed to
		// AppSyncImpl at once on the calling thread when isSyncingNeeded is true.
		final AppSyncEntity syncEntity = new AppSyncEntity();
		syncEntity.setLocalId(bandSyncDataEntity.getId());
		syncEntity.setModuleName(14); // WRIST module
		syncEntity.setOperationType(3);
		if (isSyncingNeeded) {
			MyLogger.println("Sync water inserted = "
					+ new AppSyncImpl(mContext).insertSyncingData(syncEntity));
		}
		return rId;
	}

	/**
	 * Returns every in-scope row whose date text lies between dates[0] and dates[1], with both
	 * ends included. With dates {100, 200}, a row dated '200' is returned. Rows come in the order
	 * SQLite returns them.
	 */
	@Override
	public ArrayList<BandSyncDataEntity> getBandEntityList(long[] dates) {
		ArrayList<BandSyncDataEntity> bandLogsList = new ArrayList<BandSyncDataEntity>();
		Cursor cursor = null;
		try {

			String query = "SELECT * from " + WRIST_TABLE
					+ " WHERE " + WRIST_DATE + " >= '" + dates[0]
					+ "' and " + WRIST_DATE + " <= '" + dates[1] + "'" + " AND "
					+ DEVICE_TYPE  +"=? AND "
					+ USER_NAME + "=? AND "
					+ WRIST_BAND_ID +  "=?";

			MyLogger.println("get food added = " + query);
			cursor = db.rawQuery(query, new String[] {
					String.valueOf(BleApplication.getDeviceType(mContext)),
					String.valueOf(BleApplication.getUserName(mContext)),
					String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) });
			if (cursor != null) {
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					// The loop maps the current row and then calls moveToNext, running once per
					// row counted by the cursor.
					for (int i = 0; i < cursor.getCount(); i++) {
						BandSyncDataEntity bandSyncDataEntity = new BandSyncDataEntity();
						bandSyncDataEntity.setId(cursor.getLong(0));
						bandSyncDataEntity.setStepDate(cursor.getString(1));
						bandSyncDataEntity.setCalories(cursor.getString(2));
						bandSyncDataEntity.setSteps(cursor.getString(3));
						bandSyncDataEntity.setDistance(cursor.getString(4));
						bandSyncDataEntity.setServerId(cursor.getLong(5));
						bandSyncDataEntity.setBandId(cursor.getString(6));
						bandSyncDataEntity.setDeviceType(cursor.getString(7));
						bandSyncDataEntity.setUserName(cursor.getString(8));
						bandSyncDataEntity.setWristBandId(cursor.getString(9));
						bandLogsList.add(bandSyncDataEntity);
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			MyLogger.println("Error on fetching = " + e.getMessage());
			e.printStackTrace();
		}finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return bandLogsList;

	}

	/**
	 * Same as getBandEntityList, except the upper bound is exclusive: with dates {100, 200}, a row
	 * dated '200' is left out. This lets back-to-back ranges that share an end point avoid
	 * counting a row twice.
	 */
	public ArrayList<BandSyncDataEntity> getBandEntityListNew(long[] dates) {
		ArrayList<BandSyncDataEntity> bandLogsList = new ArrayList<BandSyncDataEntity>();
		Cursor cursor = null;
		try {

			String query = "SELECT * from " + WRIST_TABLE
					+ " WHERE " + WRIST_DATE + " >= '" + dates[0]
					+ "' and " + WRIST_DATE + " < '" + dates[1] + "'" + " AND "
					+ DEVICE_TYPE  +"=? AND "
					+ USER_NAME + "=? AND "
					+ WRIST_BAND_ID +  "=?";

			MyLogger.println("get food added = " + query);
			cursor = db.rawQuery(query, new String[] {
					String.valueOf(BleApplication.getDeviceType(mContext)),
					String.valueOf(BleApplication.getUserName(mContext)),
					String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) });
			if (cursor != null) {
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					for (int i = 0; i < cursor.getCount(); i++) {
						BandSyncDataEntity bandSyncDataEntity = new BandSyncDataEntity();
						bandSyncDataEntity.setId(cursor.getLong(0));
						bandSyncDataEntity.setStepDate(cursor.getString(1));
						bandSyncDataEntity.setCalories(cursor.getString(2));
						bandSyncDataEntity.setSteps(cursor.getString(3));
						bandSyncDataEntity.setDistance(cursor.getString(4));
						bandSyncDataEntity.setServerId(cursor.getLong(5));
						bandSyncDataEntity.setBandId(cursor.getString(6));
						bandSyncDataEntity.setDeviceType(cursor.getString(7));
						bandSyncDataEntity.setUserName(cursor.getString(8));
						bandSyncDataEntity.setWristBandId(cursor.getString(9));
						bandLogsList.add(bandSyncDataEntity);
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			MyLogger.println("Error on fetching = " + e.getMessage());
			e.printStackTrace();
		}finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return bandLogsList;

	}
	/**
	 * Returns the first in-scope row whose date text is at or after dates. The query has no ORDER
	 * BY, so when several rows qualify SQLite decides which comes first; when none qualifies, the
	 * entity keeps its unset fields.
	 */
	@Override
	public BandSyncDataEntity getBandEntityByDateList(long dates) {
		BandSyncDataEntity stepsEntity = new BandSyncDataEntity();
		Cursor cursor = null;
		try {
			String query = "SELECT * from " + WRIST_TABLE
					+ " WHERE " + WRIST_DATE + " >= '" + dates + "' AND "
					+ DEVICE_TYPE
					+ "=? AND " + USER_NAME + "=? AND "
					+ WRIST_BAND_ID +  "=?";

			MyLogger.println("get food added = " + query);
			cursor = db.rawQuery(query, new String[] {
					String.valueOf(BleApplication.getDeviceType(mContext)),
					String.valueOf(BleApplication.getUserName(mContext)),
					String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) });
			if (cursor != null) {
				cursor.moveToFirst();
				if (cursor != null && (cursor).getCount() > 0) {

					stepsEntity.setId(cursor.getLong(0));
					stepsEntity.setStepDate(cursor.getString(1));
					stepsEntity.setCalories(cursor.getString(2));
					stepsEntity.setSteps(cursor.getString(3));
					stepsEntity.setDistance(cursor.getString(4));
					stepsEntity.setServerId(cursor.getLong(5));
					stepsEntity.setBandId(cursor.getString(6));
					stepsEntity.setDeviceType(cursor.getString(7));
					stepsEntity.setUserName(cursor.getString(8));
					stepsEntity.setWristBandId(cursor.getString(9));
				}
			}
		} catch (Exception e) {
			MyLogger.println("Errorr on fatching SleepData= "
					+ e.getMessage());
			e.printStackTrace();
		}finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return stepsEntity;
	}

	/**
	 * Returns true when at least one in-scope row carries this server id, and false when none does
	 * or the query fails. The id is compared as quoted text, e.g. 42 as '42'.
	 */
	@Override
	public boolean isDataExists(long serverId) {
		Cursor cursor = null;
		try {
			cursor = db
					.query(WRIST_TABLE, null,
							WRIST_SERVERID + "='" + serverId + "' AND "
									+ DEVICE_TYPE + "=? AND "
									+ USER_NAME + "=? AND "
									+ WRIST_BAND_ID + "=?",
							new String[] {
									String.valueOf(BleApplication.getDeviceType(mContext)),
									String.valueOf(BleApplication.getUserName(mContext)),
									String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) },
							null, null, null);
			if (cursor == null)
				return false;
			MyLogger.println("Data exist cursor countwrist="
					+ cursor.getCount());
			if (cursor.getCount() > 0) {
				cursor.close();
				return true;
			}
			cursor.close();
		} catch (Exception e) {
			MyLogger.println("is Synced dta countwrist===" + e.getMessage());
			if (cursor != null)
				cursor.close();
			return false;
		}
		return false;
	}

	/**
	 * Returns the _id of the first in-scope row with this server id, or 0 if there is none. There
	 * is no catch, so a query failure reaches the caller after the finally block closes the
	 * cursor.
	 */
	private long getLocalIdByServerId(long serverId) {
		Cursor cursor = null;
		try {
			cursor = db.query(WRIST_TABLE, new String[] { WRIST_ID_KEY },
					WRIST_SERVERID + "=? AND "
							+ DEVICE_TYPE + "=? AND "
							+ USER_NAME + "=? AND "
							+ WRIST_BAND_ID + "=?",
					new String[] { String.valueOf(serverId),
							String.valueOf(BleApplication.getDeviceType(mContext)),
							String.valueOf(BleApplication.getUserName(mContext)),
							String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) },
					null, null, null);
			if (cursor != null && cursor.moveToFirst())
				return cursor.getLong(0);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return 0;
	}

	/**
	 * For each entity, an in-scope row with the same server id is updated in place, and otherwise
	 * a new row is inserted. One try wraps the whole loop, so an exception on one entity, such as
	 * non-numeric steps, stops the remaining entities and is only logged.
	 */
	@Override
	public void insertBandEntity(ArrayList<BandSyncDataEntity> bandSyncDataEntities,
			boolean isSyncingNeeded) {
		try {
			for (BandSyncDataEntity bandSyncDataEntity : bandSyncDataEntities) {
				boolean isDataExist = isDataExists(bandSyncDataEntity
						.getServerId());
				MyLogger.println("Value are syncing water = " + isDataExist);
				if (!isDataExist) {
					long id = insertBandEntity(bandSyncDataEntity,
							isSyncingNeeded);
					MyLogger.println("Data inserted is water= " + id);
				} else {
					// updateWristDetail matches by _id, so the entity's id is set to the local row
					// id found by server id before the call.
					bandSyncDataEntity.setId(getLocalIdByServerId(bandSyncDataEntity.getServerId()));
					long id = updateWristDetail(bandSyncDataEntity,
							isSyncingNeeded,"insert band list");
					MyLogger.println("Data updated is band= " + id);
				}
			}
		} catch (Exception e) {
			MyLogger.println("error on inserting band=="+e.getMessage());
		}
	}

	/**
	 * Collects rows date by date, newest date first. Both the distinct dates and the per-date
	 * rows are limited to the current scope.
	 */
	@Override
	public ArrayList<BandSyncDataEntity> getAllBandLogs() {
		ArrayList<BandSyncDataEntity> bandList = new ArrayList<BandSyncDataEntity>();

		Cursor cu = null, ca = null;
		try {
			String dateColumn = WRIST_DATE;
			String query = "SELECT DISTINCT " + dateColumn + " from "
					+ WRIST_TABLE + " WHERE " + DEVICE_TYPE + "=?"
					+ " AND "+ WRIST_BAND_ID +"=?"
					+ " AND " + USER_NAME + "=?"
					+ " ORDER BY "
					+ dateColumn + " DESC";

			// The bound values follow this query's placeholder order (device type, device address,
			// user name), which differs from the other methods; swapping them would match no rows.
			ca = db.rawQuery(query, new String[] {
					String.valueOf(BleApplication.getDeviceType(mContext)),
					String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")),
					String.valueOf(BleApplication.getUserName(mContext)) });
			if (ca != null) {
				ca.moveToFirst();
				if (ca.getCount() > 0) {
					for (int i = 0; i < ca.getCount(); i++) {

						query = "SELECT * from " + WRIST_TABLE
								+ " WHERE " + dateColumn + " =  '"
								+ ca.getString(0) + "'" + " AND " + DEVICE_TYPE + "=?"
								+ " AND " + WRIST_BAND_ID + "=?"
								+ " AND " + USER_NAME + "=?"
								+ " ORDER BY " + dateColumn
								+ " DESC";
						MyLogger.println("get water added111 = " + query);
						// The previous date's cursor is closed before rawQuery reuses the
						// variable, so only one inner cursor is open at a time and the finally
						// block closes just the last one.
						if (cu != null)
							cu.close();
						cu = db.rawQuery(query, new String[] {
								String.valueOf(BleApplication.getDeviceType(mContext)),
								String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")),
								String.valueOf(BleApplication.getUserName(mContext)) });

						if (cu != null) {
							cu.moveToFirst();
							if (cu.getCount() > 0) {
								MyLogger.println("get water added33333 ");

								// Only dates after the epoch are read
								if (Long.parseLong(cu.getString(1)) > 0) {

									// The date check reads only the first row, but every row in
									// this cursor has the same date, so the check covers the whole
									// group. A non-numeric date makes parseLong throw; the outer
									// catch logs it, and the rows collected so far are returned.
									for (int j = 0; j < cu.getCount(); j++) {
										BandSyncDataEntity bandEntity = new BandSyncDataEntity();
										bandEntity.setId(cu.getLong(0));
										bandEntity.setStepDate(cu.getString(1));
										bandEntity.setCalories(cu.getString(2));
										bandEntity.setSteps(cu.getString(3));
										bandEntity.setDistance(cu.getString(4));
										bandEntity.setServerId(cu.getLong(5));
										bandEntity.setBandId(cu.getString(6));
										bandEntity.setDeviceType(cu.getString(7));
										bandEntity.setUserName(cu.getString(8));
										bandEntity.setWristBandId(cu.getString(9));
										bandList.add(bandEntity);
										cu.moveToNext();
									}
								}
							}
						}
						// The outer cursor advances after each date, whether or not the inner
						// cursor had rows.
						ca.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			MyLogger.println("Errorr on fatching = " + e.getMessage());
			e.printStackTrace();
		}finally {
			if(ca != null){
				ca.close();
			}
			if (cu != null){
				cu.close();
			}
		}
		return bandList;
	}
	/**
	 * Collects the Utils.getInitialTimeWeek value for each distinct in-scope date whose first row
	 * has positive steps. Stored seconds are multiplied by 1000 first, so date 1700000000 becomes
	 * 1700000000000 ms. Dates that map to the same week value collapse into one set entry.
	 */
	@Override
	public HashSet<Long> getAllInitialCalWeeks() {
		HashSet<Long> mainSet = new HashSet<Long>();

		Cursor cc = null, cu = null;
		try {
			String dateColumn = WRIST_DATE;
			String query = "SELECT DISTINCT " + dateColumn + " from "
					+ WRIST_TABLE + " WHERE " + DEVICE_TYPE + "=?"
					+ " AND " + USER_NAME + "=?"
					+ " AND "+ WRIST_BAND_ID +"=?"
					+ " ORDER BY "
					+ dateColumn + " ASC";

			cc = db.rawQuery(query, new String[] {
					String.valueOf(BleApplication.getDeviceType(mContext)),
					String.valueOf(BleApplication.getUserName(mContext)),
					String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) });
			if (cc != null) {
				cc.moveToFirst();
				if (cc.getCount() > 0) {
					// Selecting the Datelist
					for (int i = 0; i < cc.getCount(); i++) {

						// The per-date query matches on date alone, so the steps checked come from
						// the first row SQLite returns for that date among all users and devices.
						query = "SELECT * from " + WRIST_TABLE
								+ " WHERE " + dateColumn + " =  '"
								+ cc.getString(0) + "'" + " ORDER BY " + dateColumn
								+ " DESC";
						MyLogger.println("get getAllInitialCalWeeks 111 = "
								+ query);
						if (cu != null)
							cu.close();
						cu = db.rawQuery(query, null);

						if (cu != null) {
							cu.moveToFirst();
							// Integer.parseInt throws on empty, decimal or non-numeric step text.
							// That ends the loop through the outer catch, and the weeks found so
							// far are returned.
							if (Integer.parseInt(cu.getString(3)) > 0) {
								MyLogger.println("get getAllInitialCalWeeks 333 b = "
										+ cu.getLong(1) + " steps : "
										+ cu.getString(3));
								MyLogger.println("get getAllInitialCalWeeks 333 c = "
										+ Utils.getInitialTimeWeek(
												cu.getLong(1)*1000));
								mainSet.add(Utils.getInitialTimeWeek(
										cu.getLong(1)*1000));
							}
						}
						cc.moveToNext();
					}
					System.out.println("get getAllInitialCalWeeks SIZE = "
							+ mainSet.toString());
					return mainSet;
				}
			}
		} catch (Exception e) {
			MyLogger.println("get getAllCalLogsPerDay Errorr on fatching = "
					+ e.getMessage());
			e.printStackTrace();
		}finally {
			if(cc != null){
				cc.close();
			}
			if(cu != null){
				cu.close();
			}
		}
		return mainSet;
	}

	/**
	 * Works like getAllInitialCalWeeks, but over every distinct date in the table with no scope
	 * filter and no step check, so any date that has a row adds its week.
	 */
	public HashSet<Long> getAllInitialAutoStepsWeeks() {
		HashSet<Long> mainSet = new HashSet<Long>();

		Cursor cc = null, cu = null;
		try {
			String dateColumn = WRIST_DATE;
			String query = "SELECT DISTINCT " + dateColumn + " from "
					+ WRIST_TABLE + " ORDER BY " 
					+ dateColumn + " ASC";

			cc = db.rawQuery(query, null);
			if (cc != null) {
				cc.moveToFirst();
				if (cc.getCount() > 0) {
					// Selecting the Datelist
					for (int i = 0; i < cc.getCount(); i++) {

						query = "SELECT * from " + WRIST_TABLE
								+ " WHERE " + dateColumn + " =  '"
								+ cc.getString(0) + "'" + " ORDER BY " + dateColumn
								+ " DESC";
						MyLogger.println("get getAllInitialWaterWeeks 111 = "
								+ query);
						if (cu != null)
							cu.close();
						cu = db.rawQuery(query, null);

						if (cu != null) {
							cu.moveToFirst();
							if (cu.getCount() > 0) {
								MyLogger.println("get getAllInitialWaterWeeks 333 = "
										+ cu.getLong(1) + " << == >> "
										+ cu.getLong(2) + " << == >> "
										+ cu.getLong(3));
								mainSet.add(Utils.getInitialTimeWeek(cu
										.getLong(1)*1000));
							}
						}
						cc.moveToNext();
					}
					System.out.println("get getAllInitialWaterWeeks SIZE = "
							+ mainSet.toString());
					return mainSet;
				}
			}
		} catch (Exception e) {
			MyLogger.println("get getAllInitialWaterWeeks Errorr on fatching = "
					+ e.getMessage());
			e.printStackTrace();
		}finally {
			if(cc != null){
				cc.close();
			}
			
			if(cu != null){
				cu.close();
			}
		}
		return mainSet;
	}

	/**
	 * Sets the server id of the row with this _id, but only if that row also matches the current
	 * scope. Returns the number of rows changed, which is 0 when the id is absent or out of scope.
	 * The long is stored in the text column as its decimal digits.
	 */
	public long updateServerId(long id, long serverId) {
		ContentValues values = new ContentValues();
		long rId = 0;

		values.put(WRIST_SERVERID, serverId);
		rId = db.update(WRIST_TABLE, values, WRIST_ID_KEY + "='" + id
				+ "'"+ " AND " + DEVICE_TYPE + "=? AND "
				+ USER_NAME + "=? AND " + WRIST_BAND_ID + "=?",
				new String[] {
						String.valueOf(BleApplication.getDeviceType(mContext)),
						String.valueOf(BleApplication.getUserName(mContext)),
						String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")) });
		MyLogger.println("RECIPE= Updated server id = " + id + "===" + serverId
				+ "===" + rId);
		return rId;
	}

	/**
	 * Returns the DEVICE_TYPE column (index 7) of the first row dated within
	 * Utils.getDatePair(timeStamp), from any user or device. Returns null when no row falls in the
	 * range or the query fails.
	 */
	public String getDeviceType(long timeStamp) {
		long[] values = Utils.getDatePair(timeStamp);
		String deviceType = null;
		Cursor c = null;
		try {
			c = db.query(WRIST_TABLE, null, WRIST_DATE + " >= '"
					+ values[0] + "' and " + WRIST_DATE + " < '"
					+ values[1] + "'", null, null, null, null);
			MyLogger.println("getDeviceType==========1===="
					+ c.getCount());
			if (c != null && (c).getCount() > 0) {
				c.moveToFirst();
				deviceType = c.getString(7);
				MyLogger.println("getDeviceType==========2===="
						+ deviceType);
			} else
				return null;
		} catch (Exception e) {
			MyLogger.println("getDeviceType==========3===="
					+ e.getMessage());
			e.printStackTrace();
		}finally {
			if(c != null){
				c.close();
			}
		}
		return deviceType;
	}

}

/*
 * Keeps water intake logs in a local SQLite table and reads them back by day, by date range, by
 * month and by week. Rows come either from the device or from a list, and insertWaterList uses the
 * server id to choose between insertWater and updateWaterDetail. Inserts and updates can also
 * queue an AppSyncEntity through AppSyncImpl so that the change is replayed on the server later.
 * Every read takes columns by position, so it depends on the column order of CREATE_TABLE_WATER.
 */
package com.dravavik.water;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.dao.AppSyncEntity;
import com.dravavik.dao.AppSyncImpl;
import com.dravavik.dao.DaoHandler;
import com.dravavik.userlogin.UserDetailEntity;
import com.dravavik.water.WaterLogsEntity.WaterEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;

public class WaterDaoImpl implements IWaterDao {
	/**
	 * Shared handle from the DaoHandler singleton; nothing in this class opens or closes it.
	 */
	private SQLiteDatabase db = null;
	Context mContext;
	DaoHandler daoHandler;
	AppSharedData sharedData;
	public static final String WATER_TABLE = "WaterTable";

	/**
	 * Scratch holders for query text; each method assigns them before use, so no value carries
	 * over between calls.
	 */
	String sql1 = null;
	String sql = null;

	protected static final String WATER_ID_KEY = "_id";

	protected static final String WATER_DATE = "waterdate";
	protected static final String WATER_VOLUME = "watervolume";
	protected static final String WATER_DATE_MONTH = "waterdateMONTH";
	private static final String WATER_EMAIL = "email";
	private static final String WATER_SERVERID = "serverid";
	private static final String WATER_GLASS_NO = "glassNo";
	private static final String WATER_GLASS_VOL = "glassVol";

	/**
	 * The column order fixes the indexes used by the readers: 0 _id, 1 date, 2 volume, 3 month, 4
	 * email, 5 server id, 6 glass number, 7 glass volume. Every column is text.
	 */
	public static final String CREATE_TABLE_WATER = "create table IF NOT EXISTS " + WATER_TABLE + "(_id integer primary key autoincrement , " +
			WATER_DATE + "  text  null, " + WATER_VOLUME + "  text null," + WATER_DATE_MONTH + "  text null," + WATER_EMAIL + "  text  null," + WATER_SERVERID
			+ "  text  null," + WATER_GLASS_NO + "  text  null," + WATER_GLASS_VOL + "  text  null)";

	public WaterDaoImpl(Context mContext) {
		this.mContext = mContext;
		daoHandler = DaoHandler.getInstance(mContext);
		sharedData = new AppSharedData(mContext);
		db = daoHandler.getDB();
	}

	
	
	
	/**
	 * Builds one entry per distinct date, newest first, by running a second query for each date
	 * and summing its volumes. The id comes from the first row of that date; the glass fields and
	 * server id come from the last row. For example, two rows dated "100" with volumes "250" and
	 * "500" give one entity with volume "750.0". A null or non-numeric volume aborts the whole
	 * read and returns null, and so does an empty table.
	 */
	@Override
	public ArrayList<WaterEntity> getAllWaterLogsPerDay(long dateMills[]) {
		Cursor cursor = null;
		Cursor dateCursor = null;
		try {
			sql1 = "SELECT DISTINCT " + WATER_DATE + " from " + WATER_TABLE + " ORDER BY " + WATER_DATE + " DESC";

			dateCursor = db.rawQuery(sql1, null);
			if (dateCursor == null) {
				return null;
			}

			dateCursor.moveToFirst();
			MyLogger.println("get water added FIRST SIZE " + dateCursor.getCount());
			if (dateCursor.getCount() > 0) {
				ArrayList<WaterEntity> listCount = new ArrayList<WaterEntity>();
				for (int i = 0; i < dateCursor.getCount(); i++) {
					sql = "SELECT * from " + WATER_TABLE + " WHERE " + WATER_DATE + " = ? ORDER BY " + WATER_DATE + " DESC";

					MyLogger.println("get water added111 = " + sql);
					// Only one per-date cursor is open at a time; the finally block closes the
					// last one.
					if (cursor != null) {
						cursor.close();
					}
					cursor = db.rawQuery(sql, new String[]{dateCursor.getString(0)});
					if (cursor != null) {
						cursor.moveToFirst();
						MyLogger.println("get water added222 = " + sql);

						if (cursor.getCount() > 0) {
							MyLogger.println("get water added33333 ");
							WaterEntity entity = new WaterLogsEntity().new WaterEntity();
							entity.setId(cursor.getLong(0));

							entity.setDate(cursor.getString(1));
							float getData = 0F;
							// sum the volumes of all rows recorded for this date
							for (int k = 0; k < cursor.getCount(); k++) {

								getData = getData + Float.parseFloat(cursor.getString(2));

								entity.setWaterVolume(getData + "");
								entity.setDate(cursor.getString(1));
								entity.setGlassNumber(cursor.getInt(6));
								entity.setGlassVolume(cursor.getString(7));
								entity.setServerId(cursor.getLong(5));
								cursor.moveToNext();
							}
							listCount.add(entity);
						}
					}
					dateCursor.moveToNext();
				}
				System.out.println("waTER LIST SIZE = " + listCount.size());

				return listCount;
			}
		} catch (Exception e) {
			MyLogger.println("Errorr on fatching = " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (dateCursor != null) {
				dateCursor.close();
			}
		}

		return null;

	}
	
	
	/**
	 * Collects, for each distinct date, the value that Utils.getInitialTimeWeek gives for it. The
	 * stored seconds are turned into milliseconds first, and dates that give the same value
	 * collapse in the set. An empty table or a failed read yields an empty set, never null.
	 */
	@Override
	public HashSet<Long> getAllInitialWaterWeeks() {

		Cursor cursor = null;
		Cursor dateCursor = null;
		HashSet<Long> weekNumbers = new HashSet<Long>();
		try {

			sql1 = "SELECT DISTINCT " + WATER_DATE + " from " + WATER_TABLE +  " ORDER BY " + WATER_DATE + " ASC";

			dateCursor = db.rawQuery(sql1, null);
			if (dateCursor == null) {
				return weekNumbers;
			}

			dateCursor.moveToFirst();
			MyLogger.println("get getAllInitialWaterWeeks FIRST SIZE " + dateCursor.getCount());
			if (dateCursor.getCount() > 0) {
			
				for (int i = 0; i < dateCursor.getCount(); i++) {
					sql = "SELECT * from " + WATER_TABLE + " WHERE " + WATER_DATE + " = ? ORDER BY " + WATER_DATE + " DESC";

					MyLogger.println("get getAllInitialWaterWeeks 111 = " + sql);
					if (cursor != null) {
						cursor.close();
					}
					cursor = db.rawQuery(sql, new String[]{dateCursor.getString(0)});
					if (cursor != null) {
						cursor.moveToFirst();
						MyLogger.println("get getAllInitialWaterWeeks 222 = " + sql);

						if (cursor.getCount() > 0) {
							MyLogger.println("get getAllInitialWaterWeeks 333 = " + cursor.getLong(1) + " << == >> " + cursor.getLong(2) + " << == >> "
									+ cursor.getLong(3));
							weekNumbers.add(Utils.getInitialTimeWeek(cursor.getLong(1) * 1000));
							
						}
					}
					dateCursor.moveToNext();
				}
				
				System.out.println("get getAllInitialWaterWeeks SIZE = " + weekNumbers.toString());
				
				return weekNumbers;
			}
		} catch (Exception e) {
			MyLogger.println("get getAllInitialWaterWeeks Errorr on fatching = " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (dateCursor != null) {
				dateCursor.close();
			}
		}
		return weekNumbers;

	}


	/**
	 * Reads rows with dateMills[0] <= date < dateMills[1], so the array needs at least two
	 * elements, and returns one entity, or null if no row matches. The id and date come from the
	 * newest row. Volume and glass fields are overwritten on each pass, so they end up from the
	 * oldest row. With no catch here, a glass number that Integer.parseInt rejects reaches the
	 * caller, though the cursor is still closed.
	 */
	@Override
	public WaterEntity getAllWaterLogs(long dateMills[]) {
		Cursor cursor = null;

		ArrayList<WaterEntity> listCount = new ArrayList<WaterEntity>();

		/**
		 * datemills array contains two distinct values which contains starting and end time values
		 */
		sql = "SELECT * from " + WATER_TABLE + " WHERE " + WATER_DATE + " >= ? and " + WATER_DATE + " < ? ORDER BY "
				+ WATER_DATE + " DESC";
		cursor = db.rawQuery(sql, new String[]{String.valueOf(dateMills[0]), String.valueOf(dateMills[1])});

		WaterEntity entity = null;
		try {
		if (cursor != null) {
			cursor.moveToFirst();

			if (cursor.getCount() > 0) {
				MyLogger.println("get original water added33333 " + " :  start " + dateMills[0] + " end : " + dateMills[1] + " water " + cursor.getString(1)
						+ " ==== " + cursor.getString(2));
				entity = new WaterLogsEntity().new WaterEntity();
				entity.setId(cursor.getLong(0));

				entity.setDate(cursor.getString(1));

				for (int k = 0; k < cursor.getCount(); k++) {

					cursor.moveToPosition(k);
					int cup = Integer.parseInt(cursor.getString(6));
					entity.setWaterVolume(cursor.getString(2));
					entity.setGlassNumber(cup);
					entity.setGlassVolume(cursor.getString(7));
				}
			}
		}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return entity;

	}

	/**
	 * Adds a row and returns its _id, or -1 if SQLite rejects it. A date that does not parse as a
	 * long throws before anything is written. With syncingFlag, an entry with operation 1 and the
	 * new local id is queued 500 ms later through a Handler created on the calling thread, which
	 * therefore needs a Looper.
	 */
	@Override
	public long insertWater(WaterEntity water, boolean syncingFlag) {
		ContentValues values = new ContentValues();
		values.put(WATER_VOLUME, water.getWaterVolume());
		values.put(WATER_DATE, water.getDate());
		values.put(WATER_EMAIL, water.getEmail());
		values.put(WATER_GLASS_NO, water.getGlassNumber());
		values.put(WATER_GLASS_VOL, water.getGlassVolume());
		
		long monthDate = getMonthDate(Long.parseLong(water.getDate()));
		MyLogger.println("Water Detail is == " + water + "=====" + water.getDate());
		values.put(WATER_DATE_MONTH, +monthDate + "");
		
		// A zero server id leaves the column null, so isDataExists and getLocalIdByServerId never
		// find such a row.
		if (water.getServerId() != 0) {
			values.put(WATER_SERVERID, water.getServerId() + "");
		}
		long insertedId = db.insertWithOnConflict(WATER_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);

		final AppSyncEntity sync = new AppSyncEntity();
		sync.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
		sync.setLocalId(insertedId);
		sync.setModuleName(15);
		sync.setOperationType(1);
		if (syncingFlag) {

			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					MyLogger.println("Sync water inserted = " + new AppSyncImpl(mContext).insertSyncingData(sync));

				}
			}, 500);
		}
		return insertedId;
	}
	
	/**
	 * Moves a time given in seconds to day 1 of its month in the device's time zone, keeps the
	 * time of day, and returns seconds. For example, 10:30 on the 17th becomes 10:30 on the 1st.
	 */
	public long getMonthDate(long recordDate) {
		Calendar instance = Calendar.getInstance();
		instance.setTimeInMillis(recordDate * 1000);
		
		instance.set(Calendar.DATE, 1);
		return instance.getTimeInMillis()/1000;
	}

	@Override
	public long delete(WaterEntity water) {
		return 0;
	}

	/**
	 * Rewrites only the volume, glass volume and glass number of the row with the entity's local
	 * _id; date, email and server id stay as they are. Returns the count of rows changed, which is
	 * 0 when no row has that id. The queued entry carries operation 3.
	 */
	@Override
	public long updateWaterDetail(WaterEntity water, boolean syncingFlag, String from) {
		ContentValues values = new ContentValues();
		values.put(WATER_VOLUME, water.getWaterVolume());
		values.put(WATER_GLASS_VOL, water.getGlassVolume());
		values.put(WATER_GLASS_NO, water.getGlassNumber());
		long isUpdated = db.update(WATER_TABLE, values, WATER_ID_KEY + "=?", new String[]{String.valueOf(water.getId())});
		MyLogger.println("Water update in db==" + UserDetailEntity.getInstance(mContext).getEmail() + "=====" + from + " id : " + isUpdated + "===" + water.getWaterVolume()
				+ "==" + water.getId() + "==" + water.getDate() + "===" + water.getGlassNumber());

		final AppSyncEntity sync = new AppSyncEntity();
		sync.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
		sync.setLocalId(water.getId());
		sync.setModuleName(15);
		sync.setOperationType(3);
		// Unlike insertWater, the sync entry is written at once on the calling thread.
		if (syncingFlag) {

			MyLogger.println("Sync water inserted = " + new AppSyncImpl(mContext).insertSyncingData(sync));
		}
		return isUpdated;
	}

	/**
	 * Returns the _id of the first row with this date, or 0 when there is none or the query fails.
	 * 0 works as "absent" because SQLite autoincrement ids start at 1.
	 */
	@Override
	public long isWaterExist(long dateMills) {
		Cursor cursor = null;
		try {

			cursor = db.query(WATER_TABLE, null, WATER_DATE + "=?", new String[]{String.valueOf(dateMills)}, null, null, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					long id = cursor.getLong(0);
					cursor.close();
					return id;
				}
				cursor.close();
			}

		} catch (Exception ex) {
			MyLogger.println("Error here at iswater exists = " + ex.getMessage());
			if (cursor != null) {
				cursor.close();
			}
		}

		return 0;
	}

	/**
	 * Merges a list by server id: an unknown server id becomes a new row, and a known one updates
	 * the matching row. The first exception ends the loop, so the rest of the list is skipped; the
	 * exception is only logged.
	 */
	@Override
	public void insertWaterList(ArrayList<WaterEntity> waterList, boolean syncingFlag) {
		WaterEntity waterEntity = null;
		try {
			for (Iterator<WaterLogsEntity.WaterEntity> iterator = waterList.iterator(); iterator.hasNext();) {
				waterEntity = iterator.next();

				boolean localDataIs = isDataExists(waterEntity.getServerId());
				MyLogger.println("Value are syncing water = " + localDataIs);

				if (!localDataIs) {
					long id = insertWater(waterEntity, syncingFlag);

					MyLogger.println("Data inserted is water= " + id);
				} else {
					// From here the entity's id is the local _id of the row holding this server
					// id, so updateWaterDetail matches that row.
					waterEntity.setId(getLocalIdByServerId(waterEntity.getServerId()));
					long id = updateWaterDetail(waterEntity, syncingFlag, "insert water list");

					MyLogger.println("Data updated is water= " + id);
				}
			}
		} catch (Exception ex) {
			MyLogger.println("error on inserting sleep==" + ex.getMessage());
		}
	}

	/**
	 * Returns the _id of a row with this server id, or 0. If several rows have it, no order is
	 * set, so any of them may be picked.
	 */
	private long getLocalIdByServerId(long serverId) {
		Cursor cursor = db.query(WATER_TABLE, new String[]{WATER_ID_KEY}, WATER_SERVERID + "=?", new String[]{String.valueOf(serverId)}, null, null, null);
		try {
			return cursor.moveToFirst() ? cursor.getLong(0) : 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * The argument is a server id, not a local _id. The result is false when no row has it or when
	 * the query fails.
	 */
	@Override
	public boolean isDataExists(long id) {
		Cursor cursor = null;
		boolean isExist = false;
		try {

			cursor = db.query(WATER_TABLE, null, WATER_SERVERID + "=?", new String[]{String.valueOf(id)}, null, null, null);
			if (cursor != null) {
				MyLogger.println("Data exist cursor count=" + cursor.getCount());
				if (cursor.getCount() > 0) {
					isExist = true;

					cursor.close();
				} else {
					isExist = false;
					cursor.close();
				}

			}

		} catch (Exception ex) {
			isExist = false;
			MyLogger.println("is Synced dta ===" + ex.getMessage());
			if (cursor != null) {
				cursor.close();
			}
		}

		return isExist;
	}

	/**
	 * Looks up a row by local _id and fills every column except the month; returns null when the
	 * row is missing or the read fails.
	 */
	@Override
	public WaterEntity getWaterDetail(long id) {
		Cursor cursor = null;
		WaterEntity entity = null;
		String selectQuery = "SELECT * from " + WATER_TABLE + " WHERE " + WATER_ID_KEY + " = ?";

		MyLogger.println("get exercise added = " + selectQuery);

		try {
			cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
			if (cursor != null) {
				cursor.moveToFirst();

				if (cursor.getCount() > 0) {
					entity = new WaterLogsEntity().new WaterEntity();
					entity.setId(cursor.getLong(0));
					entity.setWaterVolume(cursor.getString(2));
					entity.setDate(cursor.getLong(1) + "");
					entity.setEmail(cursor.getString(4));
					entity.setServerId(cursor.getLong(5));
					entity.setGlassNumber(cursor.getInt(6));
					entity.setGlassVolume(cursor.getString(7));

				}
			}
		} catch (Exception ex) {
			MyLogger.println("Errorr on fatching SleepData= " + ex.getMessage());
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return entity;
	}

	/**
	 * Unlike getWaterDetail, returns a new unfilled entity instead of null when no row has this
	 * date, so callers must check its fields. If several rows share the date, the first one
	 * returned wins.
	 */
	@Override
	public WaterEntity getWaterDetailByDate(long waterDate) {

		Cursor cursor = null;
		WaterEntity entity = new WaterLogsEntity().new WaterEntity();

		try {
			cursor = db.query(WATER_TABLE, null, WATER_DATE + "=?", new String[]{String.valueOf(waterDate)}, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();

				if (cursor.getCount() > 0) {
					entity.setId(cursor.getLong(0));
					entity.setWaterVolume("" + cursor.getString(2));
					entity.setDate(cursor.getLong(1) + "");
					entity.setEmail(cursor.getString(4));
					entity.setServerId(cursor.getLong(5));
					entity.setGlassNumber(cursor.getInt(6));
					entity.setGlassVolume(cursor.getString(7));

				}
			}
		} catch (Exception ex) {
			MyLogger.println("Errorr on fatching SleepData= " + ex.getMessage());
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return entity;
	}

	/**
	 * Stores the server's id for a local row and returns how many rows changed. From then on,
	 * isDataExists and insertWaterList recognise the row by that id.
	 */
	public long updateServerId(long id, long serverId) {
		ContentValues values = new ContentValues();
		values.put(WATER_SERVERID, serverId);
		long isUpdated = db.update(WATER_TABLE, values, WATER_ID_KEY + "=?", new String[]{String.valueOf(id)});
		MyLogger.println("Updated server id = " + isUpdated);
		return isUpdated;
	}

	/** All logs, one WaterLogsEntity per month (newest first), each with its rows newest first. */
	@Override
	public ArrayList<WaterLogsEntity> getAllWaterLogs() {
		ArrayList<WaterLogsEntity> months = new ArrayList<>();
		Cursor c = db.query(WATER_TABLE, null, null, null, null, null, WATER_DATE + " DESC");
		WaterLogsEntity month = null;
		while (c.moveToNext()) {
			String name = c.getString(3);
			// A new group starts whenever a row's month text differs from the current group's. A
			// row with a null month joins the group before it. Months whose rows are not adjacent
			// get more than one group, so months A, A, B, A give groups A, B, A.
			if (month == null || (name != null && !name.equals(month.getMonthName()))) {
				month = new WaterLogsEntity();
				month.setMonthName(name);
				month.setWaterEntity(new ArrayList<WaterEntity>());
				months.add(month);
			}
			// Glass number and email are not read here, so they keep the entity's defaults.
			WaterEntity entity = month.new WaterEntity();
			entity.setId(c.getLong(0));
			entity.setDate(c.getString(1));
			entity.setWaterVolume(c.getString(2));
			entity.setServerId(c.getLong(5));
			entity.setGlassVolume(c.getString(7));
			month.getWaterEntity().add(entity);
		}
		c.close();
		return months;
	}

	/** Whether a log with this date exists. */
	@Override
	public boolean isDataExistsTime(String date) {
		// Matches the stored date text exactly, so the caller must pass it in the same form in
		// which it was inserted.
		Cursor c = db.query(WATER_TABLE, new String[]{WATER_ID_KEY}, WATER_DATE + "=?", new String[]{date}, null, null, null);
		boolean exists = c.getCount() > 0;
		c.close();
		return exists;
	}

}

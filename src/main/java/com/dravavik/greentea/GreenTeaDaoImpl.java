/*
 * Stores green tea intake records in one SQLite table and reads them back, using the database
 * handle from DaoHandler and queuing change records for server sync through AppSyncImpl. Dates are
 * kept as text holding epoch seconds, as the multiplications by 1000 before Calendar and Utils
 * calls show. The read methods group rows by exact date value or by a start/end range, and
 * insertGreenList merges a list keyed by server id, updating rows it already holds and inserting
 * the rest. The sql and sql1 fields are scratch text shared by the query methods, so each query
 * overwrites the last one built.
 */
package com.dravavik.greentea;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;

public class GreenTeaDaoImpl implements IGreenTeaDao {
	/**
	 * Taken once from the shared DaoHandler in the constructor; the methods here use it but never
	 * open or close it.
	 */
	private SQLiteDatabase db = null;
	Context mContext;
	DaoHandler daoHandler;
	AppSharedData sharedData;
	public static final String GREEN_TABLE = "GreenTeaTable";

	/**
	 * Reused by several query methods to hold the SQL they build, so the value only reflects the
	 * most recent query.
	 */
	String sql1 = null;
	String sql = null;

	protected static final String GREEN_ID_KEY = "_id";

	protected static final String GREEN_DATE = "greendate";
	protected static final String GREEN_VOLUME = "greenvolume";
	protected static final String GREEN_DATE_MONTH = "greendateMONTH";
	private static final String GREEN_EMAIL = "email";
	private static final String GREEN_SERVERID = "serverid";
	private static final String GREEN_GLASS_NO = "glassNo";
	private static final String GREEN_GLASS_VOL = "glassVol";

	/**
	 * SELECT * returns columns in this order, which fixes the cursor indexes used by the readers:
	 * 0 _id, 1 date, 2 volume, 3 month, 4 email, 5 server id, 6 glass number, 7 glass volume.
	 * Every column but _id is text, so volumes and cup numbers are parsed back from strings.
	 */
	public static final String CREATE_TABLE_GREEN = "create table IF NOT EXISTS " + GREEN_TABLE + "(_id integer primary key autoincrement , " +
			GREEN_DATE + "  text  null, " + GREEN_VOLUME + "  text null," + GREEN_DATE_MONTH + "  text null," + GREEN_EMAIL + "  text  null," + GREEN_SERVERID
			+ "  text  null," + GREEN_GLASS_NO + "  text  null," + GREEN_GLASS_VOL + "  text  null)";

	/**
	 * The database handle is cached here, so DaoHandler must be able to supply it when this object
	 * is built.
	 */
	public GreenTeaDaoImpl(Context mContext) {
		this.mContext = mContext;
		daoHandler = DaoHandler.getInstance(mContext);
		sharedData = new AppSharedData(mContext);
		db = daoHandler.getDB();
	}

	
	
	
	@Override
	public ArrayList<GreenEntity> getAllGreenLogsPerDay(long dateMills[]) {
		Cursor cursor = null;
		Cursor dateCursor = null;
		try {
			sql1 = "SELECT DISTINCT " + GREEN_DATE + " from " + GREEN_TABLE + " ORDER BY " + GREEN_DATE + " DESC";

			dateCursor = db.rawQuery(sql1, null);
			if (dateCursor == null) {
				return null;
			}

			dateCursor.moveToFirst();
			MyLogger.println("get green added FIRST SIZE " + dateCursor.getCount());
			if (dateCursor.getCount() > 0) {
				ArrayList<GreenEntity> listCount = new ArrayList<GreenEntity>();
				for (int i = 0; i < dateCursor.getCount(); i++) {
					sql = "SELECT * from " + GREEN_TABLE + " WHERE " + GREEN_DATE + " =  '" + dateCursor.getString(0) + "' ORDER BY " + GREEN_DATE + " DESC";

					MyLogger.println("get green added111 = " + sql);
					// Closes the cursor from the previous date before replacing it, so at most one
					// row cursor is open; the finally block closes the last one.
					if (cursor != null) {
						cursor.close();
					}
					cursor = db.rawQuery(sql, null);
					if (cursor != null) {
						cursor.moveToFirst();
						MyLogger.println("get green added222 = " + sql);

						if (cursor.getCount() > 0) {
							MyLogger.println("get green added33333 ");
							GreenEntity entity = new GreenEntity();
							// Id and date come from the first row of the date. Cup number, cup
							// volume and server id are overwritten in the loop, so they end up
							// holding the last row's values.
							entity.setId(cursor.getLong(0));

							entity.setDate(cursor.getString(1));
							float getData = 0F;
							// sum the volumes of all rows recorded for this date
							for (int k = 0; k < cursor.getCount(); k++) {

								// Keeps a running total across the date's rows. For rows with
								// volumes "200" and "150" the entity's volume becomes "350.0",
								// because a float joined with "" keeps its decimal part. A
								// non-numeric volume throws, and the method returns null.
								getData = getData + Float.parseFloat(cursor.getString(2));

								entity.setGreenTeaVolume(getData + "");
								entity.setDate(cursor.getString(1));
								entity.setCupNumber(cursor.getInt(6));
								entity.setCupVolume(cursor.getString(7));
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
	
	
	@Override
	public HashSet<Long> getAllInitialGreenWeeks() {

		Cursor cursor = null;
		HashSet<Long> weekNumbers = new HashSet<Long>();
		Cursor dateCursor = null;
		try {

			sql1 = "SELECT DISTINCT " + GREEN_DATE + " from " + GREEN_TABLE +  " ORDER BY " + GREEN_DATE + " ASC";

			dateCursor = db.rawQuery(sql1, null);
			if (dateCursor == null) {
				return weekNumbers;
			}

			dateCursor.moveToFirst();
			MyLogger.println("get getAllInitialGreenWeeks FIRST SIZE " + dateCursor.getCount());
			if (dateCursor.getCount() > 0) {
			
				for (int i = 0; i < dateCursor.getCount(); i++) {
					sql = "SELECT * from " + GREEN_TABLE + " WHERE " + GREEN_DATE + " =  '" + dateCursor.getString(0) + "' ORDER BY " + GREEN_DATE + " DESC";

					MyLogger.println("get getAllInitialGreenWeeks 111 = " + sql);
					if (cursor != null) {
						cursor.close();
					}
					cursor = db.rawQuery(sql, null);
					if (cursor != null) {
						cursor.moveToFirst();
						MyLogger.println("get getAllInitialGreenWeeks 222 = " + sql);

						if (cursor.getCount() > 0) {
							MyLogger.println("get getAllInitialGreenWeeks 333 = " + cursor.getLong(1) + " << == >> " + cursor.getLong(2) + " << == >> "
									+ cursor.getLong(3));
							// Column 1 holds seconds, so it is scaled to milliseconds before being
							// passed to the Utils helper.
							weekNumbers.add(Utils.getInitialTimeWeek(cursor.getLong(1) * 1000));
							
						}
					}
					dateCursor.moveToNext();
				}
				
				System.out.println("get getAllInitialGreenWeeks SIZE = " + weekNumbers.toString());
				
				return weekNumbers;
			}
		} catch (Exception e) {
			MyLogger.println("get getAllInitialGreenWeeks Errorr on fatching = " + e.getMessage());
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


	@Override
	public GreenEntity getAllGreenLogs(long dateMills[]) {
		Cursor cursor = null;

		ArrayList<GreenEntity> listCount = new ArrayList<GreenEntity>();

		/**
		 * datemills array contains two distinct values which contains starting and end time values
		 */
		sql = "SELECT * from " + GREEN_TABLE + " WHERE " + GREEN_DATE + " >='" + dateMills[0] + "' and " + GREEN_DATE + " < '" + dateMills[1] + "' ORDER BY "
				+ GREEN_DATE + " DESC";
		// The query runs before the try, so if it throws there is no cursor to close. A
		// non-numeric glass number makes Integer.parseInt throw out of this method after the
		// finally block closes the cursor.
		cursor = db.rawQuery(sql, null);

		GreenEntity entity = null;
		try {
		if (cursor != null) {
			cursor.moveToFirst();

			if (cursor.getCount() > 0) {
				MyLogger.println("get original green added33333 " + " :  start " + dateMills[0] + " end : " + dateMills[1] + " green " + cursor.getString(1)
						+ " ==== " + cursor.getString(2));
				entity = new GreenEntity();
				entity.setId(cursor.getLong(0));

				entity.setDate(cursor.getString(1));

				for (int k = 0; k < cursor.getCount(); k++) {

					cursor.moveToPosition(k);
					int cup = Integer.parseInt(cursor.getString(6));
					entity.setGreenTeaVolume(cursor.getString(2));
					entity.setCupNumber(cup);
					entity.setCupVolume(cursor.getString(7));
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

	@Override
	public long insertGreen(GreenEntity green, boolean syncingFlag) {
		ContentValues values = new ContentValues();
		values.put(GREEN_VOLUME, green.getGreenTeaVolume());
		values.put(GREEN_DATE, green.getDate());
		values.put(GREEN_EMAIL, green.getEmail());
		values.put(GREEN_GLASS_NO, green.getCupNumber());
		values.put(GREEN_GLASS_VOL, green.getCupVolume());
		
		// A non-numeric date throws here, before anything is written.
		long monthDate = getMonthDate(Long.parseLong(green.getDate()));
		MyLogger.println("Green Detail is == " + green + "=====" + green.getDate());
		values.put(GREEN_DATE_MONTH, +monthDate + "");
		
		// A server id of 0 is treated as absent and leaves the column null. This matters because
		// isDataExists and getLocalIdByServerId look rows up by this column.
		if (green.getServerId() != 0) {
			values.put(GREEN_SERVERID, green.getServerId() + "");
		}
		long insertedId = db.insertWithOnConflict(GREEN_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);

		final AppSyncEntity sync = new AppSyncEntity();
		sync.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
		sync.setLocalId(insertedId);
		sync.setModuleName(19);
		sync.setOperationType(1);
		if (syncingFlag) {

			// new Handler() binds to the calling thread's Looper, so the caller must run on a
			// thread that has one. The sync record is written 500 ms after this method has
			// returned.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					MyLogger.println("Sync green inserted = " + new AppSyncImpl(mContext).insertSyncingData(sync));

				}
			}, 500);
		}
		return insertedId;
	}
	
	/**
	 * Moves a seconds timestamp to day 1 of its month in the default time zone and keeps the time
	 * of day. For example, the 15th at 08:30 local time becomes the 1st at 08:30, and the result
	 * is returned in seconds again.
	 */
	public long getMonthDate(long recordDate) {
		Calendar instance = Calendar.getInstance();
		instance.setTimeInMillis(recordDate * 1000);
		
		instance.set(Calendar.DATE, 1);
		return instance.getTimeInMillis()/1000;
	}

	@Override
	public long delete(GreenEntity green) {
		return 0;
	}

	@Override
	public long updateGreenDetail(GreenEntity green, boolean syncingFlag, String from) {
		ContentValues values = new ContentValues();
		values.put(GREEN_VOLUME, green.getGreenTeaVolume());
		values.put(GREEN_GLASS_VOL, green.getCupVolume());
		values.put(GREEN_GLASS_NO, green.getCupNumber());
		long isUpdated = db.update(GREEN_TABLE, values, GREEN_ID_KEY + "='" + green.getId() + "'", null);
		MyLogger.println("Green update in db==" + UserDetailEntity.getInstance(mContext).getEmail() + "=====" + from + " id : " + isUpdated + "===" + green.getGreenTeaVolume()
				+ "==" + green.getId() + "==" + green.getDate() + "===" + green.getCupNumber());

		final AppSyncEntity sync = new AppSyncEntity();
		sync.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
		sync.setLocalId(green.getId());
		sync.setModuleName(19);
		sync.setOperationType(3);
		if (syncingFlag) {

			MyLogger.println("Sync green inserted = " + new AppSyncImpl(mContext).insertSyncingData(sync));
		}
		return isUpdated;
	}

	@Override
	public long isGreenExist(long dateMills) {
		Cursor cursor = null;
		try {

			cursor = db.query(GREEN_TABLE, null, GREEN_DATE + "='" + dateMills + "'", null, null, null, null);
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
			MyLogger.println("Error here at isgreen exists = " + ex.getMessage());
			if (cursor != null) {
				cursor.close();
			}
		}

		return 0;
	}

	@Override
	public void insertGreenList(ArrayList<GreenEntity> greenList, boolean syncingFlag) {
		GreenEntity greenEntity = null;
		try {
			for (Iterator<GreenEntity> iterator = greenList.iterator(); iterator.hasNext();) {
				greenEntity = iterator.next();

				boolean localDataIs = isDataExists(greenEntity.getServerId());
				MyLogger.println("Value are syncing green = " + localDataIs);

				if (!localDataIs) {
					long id = insertGreen(greenEntity, syncingFlag);

					MyLogger.println("Data inserted is green= " + id);
				} else {
					// From here the entity's id is the local _id of the row that holds this
					// server id, so updateGreenDetail matches that row.
					greenEntity.setId(getLocalIdByServerId(greenEntity.getServerId()));
					long id = updateGreenDetail(greenEntity, syncingFlag, "insert green list");

					MyLogger.println("Data updated is green= " + id);
				}
			}
		} catch (Exception ex) {
			MyLogger.println("error on inserting sleep==" + ex.getMessage());
		}
	}

	private long getLocalIdByServerId(long serverId) {
		// Uses a bound argument for the server id. It returns the _id of the first matching row,
		// or 0 when none matches.
		Cursor cursor = db.query(GREEN_TABLE, new String[] { GREEN_ID_KEY }, GREEN_SERVERID + "=?", new String[] { String.valueOf(serverId) }, null, null, null);
		try {
			return cursor.moveToFirst() ? cursor.getLong(0) : 0;
		} finally {
			cursor.close();
		}
	}

	@Override
	public boolean isDataExists(long id) {
		Cursor cursor = null;
		boolean isExist = false;
		try {

			cursor = db.query(GREEN_TABLE, null, GREEN_SERVERID + "='" + id + "'", null, null, null, null);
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

	@Override
	public GreenEntity getGreenDetail(long id) {
		Cursor cursor = null;
		GreenEntity entity = null;
		String selectQuery = "SELECT * from " + GREEN_TABLE + " WHERE " + GREEN_ID_KEY + " = '" + id + "'";

		MyLogger.println("get exercise added = " + selectQuery);

		try {
			cursor = db.rawQuery(selectQuery, null);
			if (cursor != null) {
				cursor.moveToFirst();

				if (cursor.getCount() > 0) {
					entity = new GreenEntity();
					entity.setId(cursor.getLong(0));
					entity.setGreenTeaVolume(cursor.getString(2));
					entity.setDate(cursor.getLong(1) + "");
					entity.setEmail(cursor.getString(4));
					entity.setServerId(cursor.getLong(5));
					entity.setCupNumber(cursor.getInt(6));
					entity.setCupVolume(cursor.getString(7));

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

	@Override
	public GreenEntity getGreenDetailByDate(long greenDate) {

		Cursor cursor = null;
		GreenEntity entity = new GreenEntity();

		try {
			cursor = db.query(GREEN_TABLE, null, GREEN_DATE + "='" + greenDate + "'", null, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();

				if (cursor.getCount() > 0) {
					entity.setId(cursor.getLong(0));
					entity.setGreenTeaVolume("" + cursor.getString(2));
					entity.setDate(cursor.getLong(1) + "");
					entity.setEmail(cursor.getString(4));
					entity.setServerId(cursor.getLong(5));
					entity.setCupNumber(cursor.getInt(6));
					entity.setCupVolume(cursor.getString(7));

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
	 * Writes only the server id of the row with this local _id and queues no sync record. It
	 * returns the number of rows changed.
	 */
	public long updateServerId(long id, long serverId) {
		ContentValues values = new ContentValues();
		values.put(GREEN_SERVERID, serverId);
		long isUpdated = db.update(GREEN_TABLE, values, GREEN_ID_KEY + "='" + id + "'", null);
		MyLogger.println("Updated server id = " + isUpdated);
		return isUpdated;
	}

	@Override
	public ArrayList<GreenEntity> getAllGreenLogs() {
		return null;
	}

	@Override
	public boolean isDataExistsTime(String date) {
		return false;
	}

}

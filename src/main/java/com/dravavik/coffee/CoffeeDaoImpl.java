/*
 * Stores coffee intake logs in the SQLite table CoffeeTable, using the database handle that
 * DaoHandler supplies when the object is built. Each row keeps a date as text holding seconds
 * since 1970, the volume, the first day of that date's month, an email, an optional server id, and
 * the cup number and cup volume. The read methods either collapse rows that share a date into one
 * CoffeeEntity or return single rows. insertCoffee and updateCoffeeDetail can also queue an
 * AppSyncEntity (module 21; operation 1 for insert, 3 for update) through AppSyncImpl.
 * insertCoffeeList uses the server id to choose between inserting a row and updating the one that
 * already holds it. The fields sql and sql1 are shared by every method, and each query overwrites
 * them.
 */
package com.dravavik.coffee;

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

public class CoffeeDaoImpl implements ICoffeeDao {
	private SQLiteDatabase db = null;
	Context mContext;
	DaoHandler daoHandler;
	AppSharedData sharedData;
	public static final String COFFEE_TABLE = "CoffeeTable";

	String sql1 = null;
	String sql = null;

	protected static final String COFFEE_ID_KEY = "_id";

	protected static final String COFFEE_DATE = "greendate";
	protected static final String COFFEE_VOLUME = "greenvolume";
	protected static final String COFFEE_DATE_MONTH = "greendateMONTH";
	private static final String COFFEE_EMAIL = "email";
	private static final String COFFEE_SERVERID = "serverid";
	private static final String COFFEE_GLASS_NO = "glassNo";
	private static final String COFFEE_GLASS_VOL = "glassVol";

	/**
	 * Columns in table order, which the cursor indexes used below depend on: 0 _id, 1 date, 2
	 * volume, 3 month date, 4 email, 5 server id, 6 cup number, 7 cup volume. Reordering this
	 * statement would shift every getX(n) call in this class.
	 */
	public static final String CREATE_TABLE_COFFEE = "create table IF NOT EXISTS " + COFFEE_TABLE + "(_id integer primary key autoincrement , " +
			COFFEE_DATE + "  text  null, " + COFFEE_VOLUME + "  text null," + COFFEE_DATE_MONTH + "  text null," + COFFEE_EMAIL + "  text  null," + COFFEE_SERVERID
			+ "  text  null," + COFFEE_GLASS_NO + "  text  null," + COFFEE_GLASS_VOL + "  text  null)";

	public CoffeeDaoImpl(Context mContext) {
		this.mContext = mContext;
		daoHandler = DaoHandler.getInstance(mContext);
		sharedData = new AppSharedData(mContext);
		db = daoHandler.getDB();
	}

	
	
	
	/**
	 * Ignores dateMills and returns one entity for each distinct date, newest date first. Returns
	 * null when the table is empty or any step throws.
	 */
	@Override
	public ArrayList<CoffeeEntity> getAllCoffeeLogsPerDay(long dateMills[]) {
		Cursor cursor = null;
		Cursor dateCursor = null;
		try {
			sql1 = "SELECT DISTINCT " + COFFEE_DATE + " from " + COFFEE_TABLE + " ORDER BY " + COFFEE_DATE + " DESC";

			dateCursor = db.rawQuery(sql1, null);
			if (dateCursor == null) {
				return null;
			}

			dateCursor.moveToFirst();
			MyLogger.println("get coffee added FIRST SIZE " + dateCursor.getCount());
			if (dateCursor.getCount() > 0) {
				ArrayList<CoffeeEntity> listCount = new ArrayList<CoffeeEntity>();
				for (int i = 0; i < dateCursor.getCount(); i++) {
					sql = "SELECT * from " + COFFEE_TABLE + " WHERE " + COFFEE_DATE + " = ? ORDER BY " + COFFEE_DATE + " DESC";

					MyLogger.println("get coffee added111 = " + sql);
					// The per-date cursor is reopened on every pass, so the previous one is closed
					// first. The last one opened is closed in finally.
					if (cursor != null) {
						cursor.close();
					}
					cursor = db.rawQuery(sql, new String[]{dateCursor.getString(0)});
					if (cursor != null) {
						cursor.moveToFirst();
						MyLogger.println("get coffee added222 = " + sql);

						if (cursor.getCount() > 0) {
							MyLogger.println("get coffee added33333 ");
							CoffeeEntity entity = new CoffeeEntity();
							// The id comes from the first row of the date. The cup number, cup
							// volume and server id end up as those of the last row read in the
							// loop below.
							entity.setId(cursor.getLong(0));

							entity.setDate(cursor.getString(1));
							float getData = 0F;
							// sum the volumes of all rows recorded for this date
							for (int k = 0; k < cursor.getCount(); k++) {

								// Volumes are summed as floats and kept as text. For example, rows
								// "200" and "150" give "350.0", and "200" and "150.5" give
								// "350.5". A volume that is not a number throws, and the whole
								// method then returns null.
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
	
	
	/**
	 * Walks the distinct dates, oldest first, and adds one value per date. The set drops
	 * duplicates, so several dates can collapse into one entry. Unlike the per-day query, this
	 * returns an empty set, not null, when nothing is found or an error occurs.
	 */
	@Override
	public HashSet<Long> getAllInitialCoffeeWeeks() {

		Cursor cursor = null;
		HashSet<Long> weekNumbers = new HashSet<Long>();
		Cursor dateCursor = null;
		try {

			sql1 = "SELECT DISTINCT " + COFFEE_DATE + " from " + COFFEE_TABLE +  " ORDER BY " + COFFEE_DATE + " ASC";

			dateCursor = db.rawQuery(sql1, null);
			if (dateCursor == null) {
				return weekNumbers;
			}

			dateCursor.moveToFirst();
			MyLogger.println("get getAllInitialCoffeeWeeks FIRST SIZE " + dateCursor.getCount());
			if (dateCursor.getCount() > 0) {
			
				for (int i = 0; i < dateCursor.getCount(); i++) {
					sql = "SELECT * from " + COFFEE_TABLE + " WHERE " + COFFEE_DATE + " = ? ORDER BY " + COFFEE_DATE + " DESC";

					MyLogger.println("get getAllInitialCoffeeWeeks 111 = " + sql);
					if (cursor != null) {
						cursor.close();
					}
					cursor = db.rawQuery(sql, new String[]{dateCursor.getString(0)});
					if (cursor != null) {
						cursor.moveToFirst();
						MyLogger.println("get getAllInitialCoffeeWeeks 222 = " + sql);

						if (cursor.getCount() > 0) {
							MyLogger.println("get getAllInitialCoffeeWeeks 333 = " + cursor.getLong(1) + " << == >> " + cursor.getLong(2) + " << == >> "
									+ cursor.getLong(3));
							// The date column holds seconds, so it is multiplied by 1000 to give
							// Utils.getInitialTimeWeek a millisecond value.
							weekNumbers.add(Utils.getInitialTimeWeek(cursor.getLong(1) * 1000));
							
						}
					}
					dateCursor.moveToNext();
				}
				
				System.out.println("get getAllInitialCoffeeWeeks SIZE = " + weekNumbers.toString());
				
				return weekNumbers;
			}
		} catch (Exception e) {
			MyLogger.println("get getAllInitialCoffeeWeeks Errorr on fatching = " + e.getMessage());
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
	 * Returns null when no row falls in the range. The cursor is opened before the try block and
	 * closed in finally.
	 */
	@Override
	public CoffeeEntity getAllCoffeeLogs(long dateMills[]) {
		Cursor cursor = null;

		ArrayList<CoffeeEntity> listCount = new ArrayList<CoffeeEntity>();

		/**
		 * datemills array contains two distinct values which contains starting and end time values
		 */
		sql = "SELECT * from " + COFFEE_TABLE + " WHERE " + COFFEE_DATE + " >= ? and " + COFFEE_DATE + " < ? ORDER BY "
				+ COFFEE_DATE + " DESC";
		cursor = db.rawQuery(sql, new String[]{String.valueOf(dateMills[0]), String.valueOf(dateMills[1])});
		try {

		CoffeeEntity entity = null;
		if (cursor != null) {
			cursor.moveToFirst();

			if (cursor.getCount() > 0) {
				MyLogger.println("get original green added33333 " + " :  start " + dateMills[0] + " end : " + dateMills[1] + " green " + cursor.getString(1)
						+ " ==== " + cursor.getString(2));
				entity = new CoffeeEntity();
				// The id and date come from the newest row in the range, because rows are ordered
				// by date descending. The loop then overwrites volume, cup number and cup volume
				// with each row in turn, so the values of the oldest row win. Volumes are not
				// summed here.
				entity.setId(cursor.getLong(0));

				entity.setDate(cursor.getString(1));

				for (int k = 0; k < cursor.getCount(); k++) {

					cursor.moveToPosition(k);
					// The cup column is text, so a value that is not an integer throws
					// NumberFormatException out of this method.
					int cup = Integer.parseInt(cursor.getString(6));
					entity.setGreenTeaVolume(cursor.getString(2));
					entity.setCupNumber(cup);
					entity.setCupVolume(cursor.getString(7));
				}
			}
		}

		return entity;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}

	@Override
	public long insertCoffee(CoffeeEntity coffee, boolean syncingFlag) {
		ContentValues values = new ContentValues();
		values.put(COFFEE_VOLUME, coffee.getGreenTeaVolume());
		values.put(COFFEE_DATE, coffee.getDate());
		values.put(COFFEE_EMAIL, coffee.getEmail());
		values.put(COFFEE_GLASS_NO, coffee.getCupNumber());
		values.put(COFFEE_GLASS_VOL, coffee.getCupVolume());
		
		long monthDate = getMonthDate(Long.parseLong(coffee.getDate()));
		MyLogger.println("Coffee Detail is == " + coffee + "=====" + coffee.getDate());
		values.put(COFFEE_DATE_MONTH, +monthDate + "");
		
		if (coffee.getServerId() != 0) {
			values.put(COFFEE_SERVERID, coffee.getServerId() + "");
		}
		// Returns the new row id, or -1 if the insert fails. The sync entry is still built and
		// queued using that id.
		long insertedId = db.insertWithOnConflict(COFFEE_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);

		final AppSyncEntity sync = new AppSyncEntity();
		sync.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
		sync.setLocalId(insertedId);
		sync.setModuleName(21);
		sync.setOperationType(1);
		if (syncingFlag) {

			// new Handler() binds to the calling thread's Looper, so the caller needs a Looper
			// thread (for example, the main thread). The sync row is written 500 ms later.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					MyLogger.println("Sync coffee inserted = " + new AppSyncImpl(mContext).insertSyncingData(sync));

				}
			}, 500);
		}
		return insertedId;
	}
	
	/**
	 * Converts a time in seconds to the same time of day on the first day of its month, also in
	 * seconds. For example, 15th 08:30 becomes 1st 08:30 of that month, in the device's default
	 * time zone. The hour and minute are kept because only the day field is set.
	 */
	public long getMonthDate(long recordDate) {
		Calendar instance = Calendar.getInstance();
		instance.setTimeInMillis(recordDate * 1000);
		
		instance.set(Calendar.DATE, 1);
		return instance.getTimeInMillis()/1000;
	}

	@Override
	public long delete(CoffeeEntity coffee) {
		return 0;
	}

	@Override
	public long updateCoffeeDetail(CoffeeEntity coffee, boolean syncingFlag, String from) {
		ContentValues values = new ContentValues();
		values.put(COFFEE_VOLUME, coffee.getGreenTeaVolume());
		values.put(COFFEE_GLASS_VOL, coffee.getCupVolume());
		values.put(COFFEE_GLASS_NO, coffee.getCupNumber());
		long isUpdated = db.update(COFFEE_TABLE, values, COFFEE_ID_KEY + "=?", new String[]{String.valueOf(coffee.getId())});
		MyLogger.println("Coffee update in db==" + UserDetailEntity.getInstance(mContext).getEmail() + "=====" + from + " id : " + isUpdated + "===" + coffee.getGreenTeaVolume()
				+ "==" + coffee.getId() + "==" + coffee.getDate() + "===" + coffee.getCupNumber());

		final AppSyncEntity sync = new AppSyncEntity();
		sync.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
		sync.setLocalId(coffee.getId());
		sync.setModuleName(21);
		sync.setOperationType(3);
		// Unlike insertCoffee, the sync entry is written at once on the calling thread.
		if (syncingFlag) {

			MyLogger.println("Sync coffee inserted = " + new AppSyncImpl(mContext).insertSyncingData(sync));
		}
		return isUpdated;
	}

	@Override
	public long isCoffeeExist(long dateMills) {
		Cursor cursor = null;
		try {

			cursor = db.query(COFFEE_TABLE, null, COFFEE_DATE + "=?", new String[]{String.valueOf(dateMills)}, null, null, null);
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
			MyLogger.println("Error here at iscoffee exists = " + ex.getMessage());
			if (cursor != null) {
				cursor.close();
			}
		}

		return 0;
	}

	@Override
	public void insertCoffeeList(ArrayList<CoffeeEntity> coffeeList, boolean syncingFlag) {
		CoffeeEntity coffeeEntity = null;
		try {
			for (Iterator<CoffeeEntity> iterator = coffeeList.iterator(); iterator.hasNext();) {
				coffeeEntity = iterator.next();

				// The existence check uses the server id, not the local id, so a row stored
				// without a server id is never matched.
				boolean localDataIs = isDataExists(coffeeEntity.getServerId());
				MyLogger.println("Value are syncing green = " + localDataIs);

				if (!localDataIs) {
					long id = insertCoffee(coffeeEntity, syncingFlag);

					MyLogger.println("Data inserted is coffee= " + id);
				} else {
					// From here the entity's id is the local _id of the row holding this server id.
					coffeeEntity.setId(getLocalIdByServerId(coffeeEntity.getServerId()));
					long id = updateCoffeeDetail(coffeeEntity, syncingFlag, "insert green list");

					MyLogger.println("Data updated is coffee= " + id);
				}
			}
		} catch (Exception ex) {
			MyLogger.println("error on inserting sleep==" + ex.getMessage());
		}
	}

	/**
	 * Returns the _id of the first row holding this server id, or 0 when there is none.
	 */
	private long getLocalIdByServerId(long serverId) {
		Cursor cursor = db.query(COFFEE_TABLE, new String[]{COFFEE_ID_KEY}, COFFEE_SERVERID + "=?", new String[]{String.valueOf(serverId)}, null, null, null);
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

			cursor = db.query(COFFEE_TABLE, null, COFFEE_SERVERID + "=?", new String[]{String.valueOf(id)}, null, null, null);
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
	public CoffeeEntity getCoffeeDetail(long id) {
		Cursor cursor = null;
		CoffeeEntity entity = null;
		String selectQuery = "SELECT * from " + COFFEE_TABLE + " WHERE " + COFFEE_ID_KEY + " = ?";

		MyLogger.println("get exercise added = " + selectQuery);

		try {
			cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
			if (cursor != null) {
				cursor.moveToFirst();

				if (cursor.getCount() > 0) {
					entity = new CoffeeEntity();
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
	public CoffeeEntity getCoffeeDetailByDate(long greenDate) {

		Cursor cursor = null;
		CoffeeEntity entity = new CoffeeEntity();

		try {
			cursor = db.query(COFFEE_TABLE, null, COFFEE_DATE + "=?", new String[]{String.valueOf(greenDate)}, null, null, null);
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
	 * Stores the server-assigned id on the row with local id id and returns the number of rows
	 * changed.
	 */
	public long updateServerId(long id, long serverId) {
		ContentValues values = new ContentValues();
		values.put(COFFEE_SERVERID, serverId);
		long isUpdated = db.update(COFFEE_TABLE, values, COFFEE_ID_KEY + "=?", new String[]{String.valueOf(id)});
		MyLogger.println("Updated server id = " + isUpdated);
		return isUpdated;
	}

	@Override
	public ArrayList<CoffeeEntity> getAllCoffeeLogs() {
		return null;
	}

	@Override
	public boolean isDataExistsTime(String date) {
		return false;
	}

}

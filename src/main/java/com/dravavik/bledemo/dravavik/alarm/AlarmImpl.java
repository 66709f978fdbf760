/*
 * Keeps alarms in a SQLite table, with each row scoped to the current device type, user name and
 * wrist-band address read from preferences. insertAlarmData works as an upsert: it calls
 * isDataExist with the same four-column key, then updates or inserts. getAllDataAlarm lists the
 * alarms for the current scope. The database handle is taken once from DaoHandler in the
 * constructor. Update, delete and sync checks return fixed 0 or false.
 */
package com.dravavik.bledemo.dravavik.alarm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.DaoHandler;

import java.util.ArrayList;

public class AlarmImpl implements IAlarm{
	private SQLiteDatabase db = null;
	DaoHandler daoHandler;
	public static final String ALARM_TABLE = "Alarm_table";
	public static final String ID = "_id";
	public static final String ALARM_ID = "alarm_id";
	public static final String ALARM = "alarm";
	public static final String DEVICE_TYPE = "deviceType";
	public static final String USER_NAME = "username";
	public static final String WRIST_BANDID = "wristdevid";
	Context mContext;

	/**
	 * Column order is _id, alarm_id, alarm, deviceType, username, wristdevid. getAllDataAlarm
	 * reads positions 1 and 2 from SELECT *, so reordering columns breaks it.
	 */
	public static final String CREATE_TABLE_ALARM = "create table IF NOT EXISTS "
			+ ALARM_TABLE
			+ "("
			+ ""
			+ ID
			+ " integer primary key autoincrement , "
			+ "" + ALARM_ID + " integer not null, " + "" + ALARM + "  text  null, " + ""+DEVICE_TYPE+"  text ,"+ USER_NAME+" " +
            " text ," + ""+WRIST_BANDID+"  text "+")";
	/**
	 * The handle is fetched once here and reused by every query.
	 */
	public AlarmImpl(Context context) {
		mContext = context;
		daoHandler = DaoHandler.getInstance(mContext);
		db = daoHandler.getDB();
		
	}

	/**
	 * The return value means different things on each path. An update returns the number of rows
	 * changed, for example 1 for an existing alarm id 3. An insert returns the new row id, or -1
	 * on error.
	 */
	@Override
	public long insertAlarmData(AlarmEntity alarmEntity) {
		ContentValues values = new ContentValues();
		values.put(ALARM_ID, alarmEntity.getAlarmId());
		values.put(ALARM, alarmEntity.getAlarm());
		values.put(USER_NAME, BleApplication.getUserName(mContext));
		values.put(WRIST_BANDID, PrefUtil.getString(mContext,
                "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
		values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
		// The existence check uses the same alarm id, device type, band address and user, so the
		// same alarm id under another user or band is inserted as a new row.
		boolean isDataExist = isDataExist(alarmEntity.getAlarmId());
		if (isDataExist) {
			long count;
			// update the existing row
			count = db.update(ALARM_TABLE, values,
					ALARM_ID + "=?" + " AND "
							+ DEVICE_TYPE + "=?"  +" AND "
							+ WRIST_BANDID + "=?"  +" AND "
							+ USER_NAME + "=?"
							, new String[]{String.valueOf(alarmEntity.getAlarmId()),
							String.valueOf(BleApplication.getDeviceType(mContext)),
							String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")),
							String.valueOf(BleApplication.getUserName(mContext))});
			return count;
			
		} else {
			// insert
			long count = db.insertWithOnConflict(ALARM_TABLE, null, values,
					SQLiteDatabase.CONFLICT_REPLACE);
			return count;
			
		}
		

	}

	@Override
	public long updateAlarmData(AlarmEntity alarmEntity) {
		return 0;
	}

	@Override
	public long deleteAlarmData(AlarmEntity alarmEntity) {
		return 0;
	}

	@Override
	public boolean isSynced(int alarmSetID) {
		return false;
	}

	/**
	 * Returns true only when the scoped query returns at least one row. A null cursor or any
	 * exception returns false, which sends insertAlarmData down the insert path.
	 */
	@Override
	public boolean isDataExist(int alarmSetID) {
		Cursor mcursor = null;
		try {
			mcursor = db.query(ALARM_TABLE, null, ALARM_ID + "=?" + " AND " + DEVICE_TYPE + "=?"  +" AND "
					+ WRIST_BANDID + "=?"  +" AND "
					+ USER_NAME + "=?",
					new String[]{String.valueOf(alarmSetID),
							String.valueOf(BleApplication.getDeviceType(mContext)),
							String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")),
							String.valueOf(BleApplication.getUserName(mContext))},
					null, null, null);
			if (mcursor == null) {
				return false;
			} else {
				MyLogger.println("Data exist cursor count=" + mcursor.getCount());
					if (mcursor.getCount() > 0) {
						mcursor.close();
						return true;
						
					}
			}
			mcursor.close();
			return false;
		} catch (Exception e) {
			MyLogger.println("is Synced dta ===" + e.getMessage());
			if (mcursor != null) {
				mcursor.close();
			}
			return false;
		}
	}

	@Override
	public ArrayList<AlarmEntity> getAllDataAlarm() {
		ArrayList<AlarmEntity> alarmData = new ArrayList<AlarmEntity>();
		Cursor c = null;
		try {
			// The placeholders here run device type, user name, then band address, and the
			// argument array below follows that same order.
			String cQuery = "SELECT * from " + ALARM_TABLE + " WHERE "+DEVICE_TYPE+"=?" +" AND "+USER_NAME+"=?" +" AND "+WRIST_BANDID+"=?";
			
			MyLogger.println("get food added = " + cQuery);

			c = db.rawQuery(cQuery, new String[]{String.valueOf(BleApplication.getDeviceType(mContext)),
					String.valueOf(BleApplication.getUserName(mContext)),
					String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
			// looping through all rows and adding to list
			if (c != null) {
				// The cursor is positioned on the first row, then advanced once per row up to
				// getCount.
				c.moveToFirst();
				if (c.getCount() > 0) {
					for (int i = 0; i < c.getCount(); i++) {
						AlarmEntity alarm = new AlarmEntity();
						// Positions 1 and 2 are alarm_id and alarm by the CREATE_TABLE order.
						alarm.setAlarmId(c.getInt(1));
						alarm.setAlarm(c.getString(2));
						alarmData.add(alarm);
						c.moveToNext();
						
					}
				}
			}
		} catch (Exception e) {
			MyLogger.println("Error on fetching = " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}
		return alarmData;
	}

}

/*
 * Stores heart-rate records in one SQLite table and reads them back, with every query and insert
 * scoped to the current device type, user name and band address. The constructor takes the shared
 * database from DaoHandler, and every method uses that handle without opening or closing it. The
 * read methods walk a cursor from its first row and map the 13 columns by position into
 * BandSyncHeartDataEntity, so the column order in CREATE_TABLE_BAND_HEART must match those
 * indices. insertHeartData calls isDataExists to skip time stamps already stored, and both insert
 * and update can queue an AppSyncEntity through AppSyncImpl.
 */
package com.dravavik.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.PrefUtil;

import java.util.ArrayList;

public class BandHearIwowntDaoImpl implements BandHeartDaoIwown {
    Context mContext;
    DaoHandler daoHandler;
    public static final String HEART_TABLE = "BandHeartTableIwown";
    
    /**
     * Set once in the constructor and shared by every method; no method here closes it.
     */
    private SQLiteDatabase db =null;
    
    /**
     * Column names; the read methods use positions 0 to 12 in the order of
     * CREATE_TABLE_BAND_HEART, not these names.
     */
    protected static final String HEART_ID_KEY = "_id";
    protected static final String HEART_DAY = "day";       
    protected static final String HEART_MONTH = "month";        
    protected static final String HEART_YEAR = "year";
    protected static final String HEART_HOUR = "hours";
    protected static final String HEART_DETAIL = "detail_data";
    protected static final String HEART_RECARD_DATE = "recard_date";
    protected static final String HEART_TIME_STAMP = "time_stamp";
    protected static final String HEART_SERVERID = "serverId";
    protected static final String DEVICE_TYPE = "device_type";
    protected static final String USER_NAME = "username";
    protected static final String WRIST_BAND_ID = "wrist_band_id";
    protected static final String HEART_DATA_FROM = "data_from";

    /**
     * Every column except _id is TEXT, so SQLite stores the numeric values that are put, such as
     * year or time_stamp, as text, and comparisons against quoted literals are text comparisons.
     */
    public static final String CREATE_TABLE_BAND_HEART= "create table IF NOT EXISTS "+ HEART_TABLE +"" +
            "(_id integer primary key autoincrement ," +
            " " + HEART_DATA_FROM + "  text  null," +
            " " + HEART_DAY + "  text null," +
            "" + HEART_MONTH + "  text null," +
            "" + HEART_YEAR + "  text null," +
            "" + HEART_HOUR + "  text  null,"+
            "" + HEART_DETAIL + "  text null,"+
            "" + HEART_RECARD_DATE + "  text null,"+
            "" + HEART_TIME_STAMP + "  text null,"+
            "" + HEART_SERVERID + "  text  null,"+
            "" + DEVICE_TYPE + "  text  null,"+
            "" + USER_NAME + "  text  null,"+
            "" + WRIST_BAND_ID + "  text  null"+
            ")";

	/**
	 * The database is fetched once here, so an instance keeps using the handle DaoHandler returned
	 * at construction.
	 */
	public BandHearIwowntDaoImpl(Context context) {
		this.mContext = context;
		daoHandler = DaoHandler.getInstance(mContext);
		db = daoHandler.getDB();
	}

	// bound values for the device type, user name and band address placeholders
	private String[] userSelectionArgs() {
		// The order must match the three trailing ? placeholders in every query below: device
		// type, then user name, then band address.
		return new String[]{
				String.valueOf(BleApplication.getDeviceType(mContext)),
				String.valueOf(BleApplication.getUserName(mContext)),
				String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))};
	}

	@Override
	public ArrayList<BandSyncHeartDataEntity> getAllHeartLogs() {
		ArrayList<BandSyncHeartDataEntity> listData = new ArrayList<>();
		Cursor cursor = null;
		try {
			String query = "SELECT * from " + HEART_TABLE + " WHERE " + DEVICE_TYPE + "=?" +
					" AND " + USER_NAME + "=? AND " + WRIST_BAND_ID + "=? ORDER BY " + HEART_TIME_STAMP + " DESC";

			MyLogger.println("get getAllSleepLogs added111 = " + query);

			cursor = db.rawQuery(query, userSelectionArgs());
			if (cursor != null) {
				// The cursor is positioned on the first row before the loop; each pass maps one
				// row and then calls moveToNext, running getCount times.
				cursor.moveToFirst();
				MyLogger.println("get getAllSleepLogs added222 = " + query);
				if (cursor.getCount() > 0) {
					MyLogger.println("get getAllSleepLogs added33333 ");
					for (int i = 0; i < cursor.getCount(); i++) {
						BandSyncHeartDataEntity mSteps = new BandSyncHeartDataEntity();
						// Indices follow the table: 0 _id, 1 data_from, 2 day, 3 month, 4 year, 5
						// hours, 6 detail_data, 7 recard_date, 8 time_stamp, 9 serverId, 10
						// device_type, 11 username, 12 wrist_band_id.
						mSteps.setId(cursor.getLong(0));
						mSteps.setData_from(cursor.getString(1));
						mSteps.setDay(cursor.getInt(2));
						mSteps.setMonth(cursor.getInt(3));
						mSteps.setYear(cursor.getInt(4));
						mSteps.setHours(cursor.getInt(5));
						mSteps.setDetail_data(cursor.getString(6));
						mSteps.setRecord_date(cursor.getString(7));
						mSteps.setTime_stamp(cursor.getLong(8));
						mSteps.setServerId(cursor.getLong(9));
						mSteps.setDeviceType(cursor.getString(10));
						mSteps.setUserName(cursor.getString(11));
						mSteps.setBandId(cursor.getString(12));
						listData.add(mSteps);
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			MyLogger.println("Errorr on fatching = " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		
		return listData;
	}

	@Override
	public long insertHeartData(BandSyncHeartDataEntity bandSyncHeartDataEntity, boolean toSync, String from) {
		long id = 0;
        ContentValues initialValues = new ContentValues();
        initialValues.put(HEART_DATA_FROM, bandSyncHeartDataEntity.getData_from());
        initialValues.put(HEART_YEAR, bandSyncHeartDataEntity.getYear());
        initialValues.put(HEART_MONTH, bandSyncHeartDataEntity.getMonth());
        initialValues.put(HEART_DAY, bandSyncHeartDataEntity.getDay());
        initialValues.put(HEART_HOUR, bandSyncHeartDataEntity.getHours());
        initialValues.put(HEART_DETAIL, bandSyncHeartDataEntity.getDetail_data());
        initialValues.put(HEART_RECARD_DATE, bandSyncHeartDataEntity.getRecord_date());
        initialValues.put(HEART_TIME_STAMP, bandSyncHeartDataEntity.getTime_stamp());
        initialValues.put(HEART_SERVERID, bandSyncHeartDataEntity.getServerId());
        // The scope columns come from the current app state and preferences, not from the entity,
        // so the row is tied to whoever is active at insert time.
        initialValues.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
        initialValues.put(USER_NAME, BleApplication.getUserName(mContext));
        initialValues.put(WRIST_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));

        // A non-zero server id replaces the value put above with its decimal string; in the TEXT
        // column both forms end up as text.
        if(bandSyncHeartDataEntity.getServerId()!=0) {
            initialValues.put(HEART_SERVERID, "" + bandSyncHeartDataEntity.getServerId());
        }

        // data existing check
        if(!isDataExists(bandSyncHeartDataEntity.getTime_stamp())) {
            // The values carry no _id, so REPLACE only matters if another constraint is hit; a
            // failed insert returns -1, which the id > 0 check below also excludes from sync.
            id = db.insertWithOnConflict(HEART_TABLE, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
        }

		// inserting into sync
		final AppSyncEntity syncEntity = new AppSyncEntity();
		// Module code 25 is the same one updateHeartDetail uses; operation type 1 is set here and
		// 3 in the update.
		syncEntity.setLocalId(id);
		syncEntity.setModuleName(25);
		syncEntity.setOperationType(1);
		if (toSync && id > 0) {
			// Posted to the main looper with a 500 ms delay, so insertSyncingData runs on the main
			// thread after this method has already returned.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					AppSyncImpl appSyncImpl = new AppSyncImpl(mContext);
					long mId = appSyncImpl.insertSyncingData(syncEntity);
					MyLogger.println("Sync bAND inserted = " + mId);
				}
			}, 500);
		}
		return id;
	}

	@Override
	public ArrayList<BandSyncHeartDataEntity> getHeartDataByDate(long timestamp) {
		ArrayList<BandSyncHeartDataEntity> listData = new ArrayList<>();
		Cursor cursor = null;
		try {
			// The time stamp goes in as a quoted literal so it compares as text against the TEXT
			// column, e.g. 1000 becomes '1000'; only the scope values are bound.
			String query = "SELECT * from " + HEART_TABLE + " WHERE " + HEART_TIME_STAMP + "='" + timestamp + "'" + " AND " + DEVICE_TYPE + "=?" +
					" AND " + USER_NAME + "=? AND " + WRIST_BAND_ID + "=? ORDER BY " + HEART_TIME_STAMP + " DESC";

			MyLogger.println("get getAllSleepLogs added111 = " + query);

			cursor = db.rawQuery(query, userSelectionArgs());
			if (cursor != null) {
				cursor.moveToFirst();
				MyLogger.println("get getAllSleepLogs added222 = " + query);
				if (cursor.getCount() > 0) {
					MyLogger.println("get getAllSleepLogs added33333 ");
					for (int i = 0; i < cursor.getCount(); i++) {
						BandSyncHeartDataEntity mSteps = new BandSyncHeartDataEntity();
						mSteps.setId(cursor.getLong(0));
						mSteps.setData_from(cursor.getString(1));
						mSteps.setDay(cursor.getInt(2));
						mSteps.setMonth(cursor.getInt(3));
						mSteps.setYear(cursor.getInt(4));
						mSteps.setHours(cursor.getInt(5));
						mSteps.setDetail_data(cursor.getString(6));
						mSteps.setRecord_date(cursor.getString(7));
						mSteps.setTime_stamp(cursor.getLong(8));
						mSteps.setServerId(cursor.getLong(9));
						mSteps.setDeviceType(cursor.getString(10));
						mSteps.setUserName(cursor.getString(11));
						mSteps.setBandId(cursor.getString(12));
						listData.add(mSteps);
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			MyLogger.println("Errorr on fatching = " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		
		return listData;
	}
	@Override
    public ArrayList<BandSyncHeartDataEntity> getHeartDataByDate(long[] timestamp) {
        ArrayList<BandSyncHeartDataEntity> listData = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Both bounds are quoted, so the comparison is textual and orders as numbers only when
            // bounds and stored stamps have the same number of digits.
            String where = HEART_TIME_STAMP +" >= '" + timestamp[0] + "' and "+HEART_TIME_STAMP+" < '" + timestamp[1] + "'" +
                    " AND " + DEVICE_TYPE + "=?" +
                    " AND " + USER_NAME + "=? AND " + WRIST_BAND_ID + "=?";
            // A null column list selects every column in table order, which the index mapping
            // below relies on; there is no ORDER BY here, unlike the other reads.
            cursor = db.query(HEART_TABLE, null, where, userSelectionArgs(), null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    MyLogger.println("get getAllSleepLogs added33333 ");
                    for (int i = 0; i < cursor.getCount(); i++) {
                        BandSyncHeartDataEntity mSteps = new BandSyncHeartDataEntity();
                        mSteps.setId(cursor.getLong(0));
                        mSteps.setData_from(cursor.getString(1));
                        mSteps.setDay(cursor.getInt(2));
                        mSteps.setMonth(cursor.getInt(3));
                        mSteps.setYear(cursor.getInt(4));
                        mSteps.setHours(cursor.getInt(5));
                        mSteps.setDetail_data(cursor.getString(6));
                        mSteps.setRecord_date(cursor.getString(7));
                        mSteps.setTime_stamp(cursor.getLong(8));
                        mSteps.setServerId(cursor.getLong(9));
                        mSteps.setDeviceType(cursor.getString(10));
                        mSteps.setUserName(cursor.getString(11));
                        mSteps.setBandId(cursor.getString(12));
                        listData.add(mSteps);
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return listData;
    }
	@Override
    public BandSyncHeartDataEntity getHeartDataByTime(long timestamp) {
		BandSyncHeartDataEntity mSteps=null;
		Cursor cursor = null;
		try {
			String query = "SELECT * from " + HEART_TABLE + " WHERE " + HEART_TIME_STAMP + "='" + timestamp + "'" + " AND " + DEVICE_TYPE + "=?" +
					" AND " + USER_NAME + "=? AND " + WRIST_BAND_ID + "=? ORDER BY " + HEART_TIME_STAMP + " DESC";

			MyLogger.println("get getAllSleepLogs added111 = " + query);

			cursor = db.rawQuery(query, userSelectionArgs());
			if (cursor != null) {
				cursor.moveToFirst();
				MyLogger.println("get getAllSleepLogs added222 = " + query);
				if (cursor.getCount() > 0) {
					MyLogger.println("get getAllSleepLogs added33333 ");
					for (int i = 0; i < cursor.getCount(); i++) {
						// Each pass replaces the previous entity, so with several matching rows
						// the one returned is the last row the cursor visits.
						mSteps = new BandSyncHeartDataEntity();
						mSteps.setId(cursor.getLong(0));
						mSteps.setData_from(cursor.getString(1));
						mSteps.setDay(cursor.getInt(2));
						mSteps.setMonth(cursor.getInt(3));
						mSteps.setYear(cursor.getInt(4));
						mSteps.setHours(cursor.getInt(5));
						mSteps.setDetail_data(cursor.getString(6));
						mSteps.setRecord_date(cursor.getString(7));
						mSteps.setTime_stamp(cursor.getLong(8));
						mSteps.setServerId(cursor.getLong(9));
						mSteps.setDeviceType(cursor.getString(10));
						mSteps.setUserName(cursor.getString(11));
						mSteps.setBandId(cursor.getString(12));
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			MyLogger.println("Errorr on fatching = " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		
		return mSteps;
	}
	@Override
	public BandSyncHeartDataEntity getHeartDataByID(long id) {
		BandSyncHeartDataEntity mSteps = null;
		Cursor cursor = null;
		try {
			String query = "SELECT * from " + HEART_TABLE + " WHERE " + HEART_ID_KEY + "='" + id + "'" + " AND " + DEVICE_TYPE + "=?" +
					" AND " + USER_NAME + "=? AND " + WRIST_BAND_ID + "=? ORDER BY " + HEART_TIME_STAMP + " DESC";

			MyLogger.println("get getAllSleepLogs added111 = " + query);

			cursor = db.rawQuery(query, userSelectionArgs());
			if (cursor != null) {
				cursor.moveToFirst();
				MyLogger.println("get getAllSleepLogs added222 = " + query);
				if (cursor.getCount() > 0) {
					MyLogger.println("get getAllSleepLogs added33333 ");
					for (int i = 0; i < cursor.getCount(); i++) {
						mSteps = new BandSyncHeartDataEntity();
						mSteps.setId(cursor.getLong(0));
						mSteps.setData_from(cursor.getString(1));
						mSteps.setDay(cursor.getInt(2));
						mSteps.setMonth(cursor.getInt(3));
						mSteps.setYear(cursor.getInt(4));
						mSteps.setHours(cursor.getInt(5));
						mSteps.setDetail_data(cursor.getString(6));
						mSteps.setRecord_date(cursor.getString(7));
						mSteps.setTime_stamp(cursor.getLong(8));
						mSteps.setServerId(cursor.getLong(9));
						mSteps.setDeviceType(cursor.getString(10));
						mSteps.setUserName(cursor.getString(11));
						mSteps.setBandId(cursor.getString(12));
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			MyLogger.println("Errorr on fatching = " + e.getMessage());
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		
		return mSteps;
	}

	@Override
	public long updateHeartDetail(BandSyncHeartDataEntity bandSyncHeartDataEntity, boolean toSync, String from) {
		long result = 0;
		ContentValues initialValues = new ContentValues();
		initialValues.put(HEART_DATA_FROM, bandSyncHeartDataEntity.getData_from());
        initialValues.put(HEART_YEAR, bandSyncHeartDataEntity.getYear());
        initialValues.put(HEART_MONTH, bandSyncHeartDataEntity.getMonth());
        initialValues.put(HEART_DAY, bandSyncHeartDataEntity.getDay());
        initialValues.put(HEART_HOUR, bandSyncHeartDataEntity.getHours());
		initialValues.put(HEART_DETAIL, bandSyncHeartDataEntity.getDetail_data());
		initialValues.put(HEART_RECARD_DATE, bandSyncHeartDataEntity.getRecord_date());
		initialValues.put(HEART_TIME_STAMP, bandSyncHeartDataEntity.getTime_stamp());
		initialValues.put(HEART_SERVERID, bandSyncHeartDataEntity.getServerId());
		initialValues.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
		initialValues.put(USER_NAME, BleApplication.getUserName(mContext));
		initialValues.put(WRIST_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));

		if(bandSyncHeartDataEntity.getServerId()!=0) {
			initialValues.put(HEART_SERVERID, "" + bandSyncHeartDataEntity.getServerId());
		}

		// The WHERE clause matches _id only, so unlike the reads the update is not limited to the
		// current scope.
		result = db.update(HEART_TABLE, initialValues, HEART_ID_KEY + "='" + bandSyncHeartDataEntity.getId() + "'", null);
		MyLogger.println("Water update in db=="+from+" id : " + result+"==="+bandSyncHeartDataEntity.toString());
		final AppSyncEntity syncEntity = new AppSyncEntity();
		syncEntity.setLocalId(bandSyncHeartDataEntity.getId());
		syncEntity.setModuleName(25);
		syncEntity.setOperationType(3);
		// Unlike insertHeartData, the sync entry is written immediately on the calling thread and
		// whenever toSync is set, even if no row was updated.
		if (toSync) {
			AppSyncImpl appSyncImpl = new AppSyncImpl(mContext);
			long id = appSyncImpl.insertSyncingData(syncEntity);
			MyLogger.println("Sync water inserted = " + id);
		}
		return result;
	}
	@Override
    public long isHeartDetailExist(long timestamp) {
		long result=0;
		Cursor cursor = null;
		try {
			cursor = db.query(HEART_TABLE, null, HEART_TIME_STAMP + "='" + timestamp + "'" + " AND " + DEVICE_TYPE + "=?" +
					" AND " + USER_NAME + "=? AND " + WRIST_BAND_ID + "=?", userSelectionArgs(), null, null, null);
			if(cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					// Column 0 is _id because the null projection returns the table columns in
					// declared order.
					result = cursor.getLong(0);
					cursor.close();
				} else {
					cursor.close();
				}
			}
		}catch (Exception u){
			MyLogger.println("Error here at iswater exists = "+u.getMessage());
			if(cursor!=null)
				cursor.close();
		}
		return result;
	}

	@Override
	public boolean isDataExists(long timestamp) {
		Cursor cursor = null;
		try {
			String query = "SELECT * from " + HEART_TABLE + " WHERE " + HEART_TIME_STAMP + "='" + timestamp + "'" +
					" AND " + DEVICE_TYPE + "=?" +
					" AND " + USER_NAME + "=? AND " + WRIST_BAND_ID + "=?";
			cursor = db.rawQuery(query, userSelectionArgs());
			MyLogger.println("<<<< checking sleep insert data 2222 : " + cursor+" query "+query);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.close();
					return true;
				}
				cursor.close();
			}
		} catch (Exception e) {
			MyLogger.println("<<<< checking sleep insert data error : " + e);
			if (cursor != null)
				cursor.close();
		}
		return false;
	}
	
	/**
	 * Writes only the serverId column of the row with this _id, without the scope filter, and
	 * returns the number of rows changed.
	 */
	public long updateServerId(long id, long serverId) {
		long result = 0;
		ContentValues serverIdValues = new ContentValues();
		serverIdValues.put(HEART_SERVERID, serverId);
		String whereFields = HEART_ID_KEY + "='" + id + "'";
		result = db.update(HEART_TABLE, serverIdValues, whereFields, null);
		MyLogger.println("RECIPE= Updated server id = " + id + "===" + serverId + "===" + result);
		return result;
	}

}

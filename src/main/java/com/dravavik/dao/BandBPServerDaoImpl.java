/*
 * Stores blood-pressure readings, a high and a low value, in a SQLite table. Each row is stamped
 * with the save time in milliseconds as text, a server id, and the current device type, user name
 * and wristband address. insertBpData skips a reading whose low/high pair already exists, inserts
 * it and, on request, queues a sync record through AppSyncImpl on the main thread half a second
 * later. Some reads limit rows to the current device, user and band (full list, id lookup,
 * server-id check), while others ignore them (date range, duplicate check). The database handle
 * comes from the shared DaoHandler.
 */
package com.dravavik.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.bp.AppHalfHourBpData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;

import java.util.ArrayList;

import com.dravavik.bledemo.dravavik.AppConstants;
public class BandBPServerDaoImpl implements BandBpDao {
    Context mContext;
    public static final String BP_TABLE = "BandBpServer_Table";
    protected static final String BP_ID_KEY = "_id";
    protected static final String BP_DATE = "date";
    protected static final String BP_DATATIME = "heartdatatime";
    protected static final String BP_DATA_HIGH = "heartdata";
    protected static final String HEART_DATALow = "heartdataLow";
    protected static final String BP_SERVERID = "serverId";
    protected static final String DEVICE_TYPE = "device_type";
    protected static final String USER_NAME = "username";
    protected static final String WRIST_BAND_ID = "wrist_band_id";

    /**
     * Column order fixes the cursor positions read below: 0 _id, 1 date, 2 time, 3 high, 4 low.
     * All value columns are TEXT, so numbers put into them are stored and compared as text.
     */
    public static final String CREATE_TABLE_BP = "create table IF NOT EXISTS " + BP_TABLE + "("
            + BP_ID_KEY + " integer primary key autoincrement , " + BP_DATE + "  text  null, " +
            BP_DATATIME + "  text  null, " + BP_DATA_HIGH + "  text  null, " + HEART_DATALow + "  text  null, "
            + BP_SERVERID + "  text  null, " + DEVICE_TYPE + "  text  null, " + USER_NAME + "  text  null, "
            + WRIST_BAND_ID + "  text  " + ")";

    DaoHandler daoHandler;

    private SQLiteDatabase db = null;

    /**
     * @param context <Context> pass application context
     */
    public BandBPServerDaoImpl(Context context) {
        mContext = context;
        daoHandler = DaoHandler.getInstance(context);
        db = daoHandler.getDB();
    }

    @Override
    public ArrayList<BandBPEntity> getAllBptLogs() {
        ArrayList<BandBPEntity> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Binds device type, user name and wristband address in that order. ORDER BY date
            // sorts text: millisecond strings of equal length sort like numbers, but a shorter one
            // does not, so '999' sorts after '1000'.
            String where = "SELECT * from " + BP_TABLE +
                    " WHERE " + DEVICE_TYPE + "=? AND " +
                    USER_NAME + "=? AND " + WRIST_BAND_ID
                    + "=? ORDER BY " + BP_DATE + " DESC";
            MyLogger.println("get getAllHEARTLogs added111 = " + where);
            cursor = db.rawQuery(where, new String[]{String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(BleApplication.getUserName(mContext)),
                    String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
            if (cursor == null) ;
            else {
                cursor.moveToFirst();
                MyLogger.println("get getAllHEARTLogs added222 = " + where);
                if (cursor.getCount() > 0) {
                    MyLogger.println("get getAllHEARTLogs added33333 ");
                    // Only the first five columns are copied. The server id and the device, user
                    // and band columns are not set on the entity.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        BandBPEntity entity = new BandBPEntity();
                        entity.setId(cursor.getLong(0));
                        entity.setBpDate(cursor.getString(1));
                        entity.setBptime(cursor.getString(2));
                        entity.setBphigh(cursor.getString(3));
                        entity.setBplow(cursor.getString(4));
                        arrayList.add(entity);
                        cursor.moveToNext();
                    }
                }
            }
            return arrayList;
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return arrayList;
    }

    /**
     * Writes the server id into the row with the given _id and returns the number of rows changed:
     * 1 on a match and 0 when no row has that id. No user or device filter applies.
     */
    public long updateServerId(long bandID, long serverId) {
        ContentValues values = new ContentValues();
        values.put(BP_SERVERID, serverId);
        long rowID = db.update(BP_TABLE, values, BP_ID_KEY + "='" + bandID + "'", null);

        MyLogger.println("RECIPE= Updated server id = " + bandID + "===" + serverId + "===" + rowID);
        return rowID;
    }
    @Override
    public ArrayList<BandBPEntity> getBpDataByDate(long[] milisecs) {
        ArrayList<BandBPEntity> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The range includes the start and excludes the end, is compared as text against the
            // stored millisecond strings, and ignores user, device and band. An array shorter than
            // two elements throws inside the try, and an empty list is returned.
            cursor = db.query(BP_TABLE, null, BP_DATE + " >= '" + milisecs[0] + "' and " + BP_DATE + " < '" + milisecs[1] + "'", null, null, null, null);
            System.out.println("Wrist band data is == " + milisecs[0] + "===" + milisecs[1]);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    MyLogger.println("get getAllHEARTLogs added33333 ");
                    for (int i = 0; i < cursor.getCount(); i++) {
                        System.out.println("BandBpDaoImpl.getHeartDataByDate check value main " + cursor.getString(0) + "\t\t" + cursor.getString(1));
                        BandBPEntity entity = new BandBPEntity();
                        entity.setId(cursor.getLong(0));
                        entity.setBpDate(cursor.getString(1));
                        entity.setBptime(cursor.getString(2));
                        entity.setBphigh(cursor.getString(3));
                        entity.setBplow(cursor.getString(4));
                        arrayList.add(entity);
                        cursor.moveToNext();
                    }
                }
            }
            return arrayList;
        } catch (Exception e) {
            MyLogger.println("<<<< getting data of band by date 2222 exc : " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return arrayList;
    }

    @Override
    public BandBPEntity getBPDataByID(long bpDateId) {
        // Stays null when no row matches or the query fails, so callers must handle a null result.
        BandBPEntity entity = null;
        Cursor cursor = null;
        try {
            // The id is written into the SQL and the three device, user and band values are bound,
            // so a row saved under another user or band is not found even with the right id.
            String where = "SELECT * from " + BP_TABLE + " WHERE " + BP_ID_KEY + "='" + bpDateId + "' AND " + DEVICE_TYPE +
                    "=? AND " + USER_NAME + "=? AND " + WRIST_BAND_ID +
                    "=? ORDER BY " + BP_DATE + " DESC";
            MyLogger.println("get getAllSleepLogs added111 = " + where);
            cursor = db.rawQuery(where, new String[]{String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(BleApplication.getUserName(mContext)),
                    String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
            if (cursor == null) ;
            else {
                cursor.moveToFirst();
                MyLogger.println("get getAllSleepLogs added222 = " + where);
                if (cursor.getCount() > 0) {
                    MyLogger.println("get getAllSleepLogs added33333 ");
                    // Each pass replaces entity. Because _id is the primary key, at most one row
                    // matches, so that row is the one returned.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        entity = new BandBPEntity();
                        entity.setId(cursor.getLong(0));
                        entity.setBpDate(cursor.getString(1));
                        entity.setBptime(cursor.getString(2));
                        entity.setBphigh(cursor.getString(3));
                        entity.setBplow(cursor.getString(4));
                        cursor.moveToNext();
                    }
                }
            }
            return entity;
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return entity;
    }

    /**
     * The date argument is only logged. Both time columns take System.currentTimeMillis() at
     * insert, read twice, so they can differ by a millisecond. Returns 0 when bpRate is null or
     * its pair already exists; otherwise it returns the new row id, or -1 if SQLite rejects the
     * insert.
     */
    @Override
    public long insertBpData(AppHalfHourBpData bpRate, boolean isServerSync, String date) {
        MyLogger.println("<<<< checking insertBpData insert data 0000 : " + date + " << data >> " + bpRate);
        MyLogger.println("<<<< checking insertBpData insert data 1111 : " + date + " << data >> " + bpRate);
        long rawId = 0;
        if (bpRate != null) {
            ContentValues values = new ContentValues();
            values.put(BP_DATE, String.valueOf(System.currentTimeMillis()));
            values.put(BP_DATATIME, String.valueOf(System.currentTimeMillis()));
            values.put(BP_DATA_HIGH, String.valueOf(bpRate.highValue));
            values.put(HEART_DATALow, String.valueOf(bpRate.lowValue));
            values.put(BP_SERVERID, bpRate.getServerId());

            values.put(USER_NAME, BleApplication.getUserName(mContext));
            values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
            values.put(WRIST_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
            // The duplicate check covers the whole table. A 120/80 reading is skipped if any row,
            // from any user or time, already holds high 120 and low 80.
            if (!isExist(bpRate.lowValue, bpRate.highValue)) {
                // Both band types run the same insert. CONFLICT_REPLACE can only act on _id, which
                // is not supplied, so each call adds a new row.
                if (Util.getBandType(mContext) == AppConstants.SYNERGYBAND)
                    rawId = db.insertWithOnConflict(BP_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                else
                    rawId = db.insertWithOnConflict(BP_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);

                // The sync entity is built for every new row but written only when isServerSync is
                // true. Module code 26 and operation type 1 are fixed values.
                final AppSyncEntity sync = new AppSyncEntity();
                sync.setLocalId(rawId);
                sync.setModuleName(26);
                sync.setOperationType(1);

                if (isServerSync) {
                    // The sync row is written 500 ms later on the main thread, separately from the
                    // reading's insert; the ECG screen saves from a background thread with no Looper.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread after the delay. With operation type 1,
                            // AppSyncImpl inserts a new sync row; if one already exists for this
                            // row id and module 26, it rewrites that row's type to 3.
                            long synID = new AppSyncImpl(mContext).insertSyncingData(sync);
                            MyLogger.println("Sync bAND inserted = " + synID);
                        }
                    }, 500);
                }

            }
            System.out.println("BandBpDaoImpl.insertBpData check value db>>>>>>>>>>>>>> insertBpData " + rawId);
        }
        // Returned before the delayed sync write runs, so the sync row does not yet exist when the
        // caller receives this id.
        return rawId;
    }

    @Override
    public boolean isExist(int low, int high) {
        Cursor cursor = null;
        try {
            // Values match as quoted text because insertBpData stores them with String.valueOf.
            // Example: low 80 and high 120 build heartdataLow='80' AND heartdata='120'.
            String s = "SELECT * from " + BP_TABLE + " WHERE " + HEART_DATALow + "='" + low + "' AND " + BP_DATA_HIGH + "='" + high + "'";
            cursor = db.rawQuery(s, null);
            MyLogger.println("<<<< checking sleep insert data 2222 : " + cursor + " query " + s);
            // A null cursor or any exception counts as not existing, so insertBpData then goes on
            // to insert.
            if (cursor == null) {
                return false;
            } else if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            } else {
                cursor.close();
                return false;
            }
        } catch (Exception e) {
            MyLogger.println("<<<< checking sleep insert data error : " + e);
            if (cursor != null)
                cursor.close();

            return false;
        }
    }

    @Override
    public boolean isDataExists(long serverId) {
        Cursor cursor = null;
        try {
            // The server id is written into the SQL, and device type, user name and band address
            // are bound in that order. A matching row under another user or band gives false.
            cursor = db.query(BP_TABLE, null, BP_SERVERID +
                    "='" + serverId + "' AND " + DEVICE_TYPE + "=? AND " + USER_NAME + "=? AND " + WRIST_BAND_ID +
                    "=?", new String[]{String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(BleApplication.getUserName(mContext)),
                    String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))}, null, null, null);
            if (cursor == null)
                return false;
            else {
                MyLogger.println("Data exist cursor countwrist=" + cursor.getCount());
                if (cursor.getCount() > 0) {
                    cursor.close();
                    return true;
                } else {
                    cursor.close();
                    return false;
                }
            }
        } catch (Exception e) {
            MyLogger.println("is Synced dta countwrist===" + e.getMessage());
            if (cursor != null)
                cursor.close();
            return false;
        }
    }
}

/*
 * Stores band sleep records in one SQLite table and reads them back, always scoped to the current
 * device type, user name and saved device address. getUserArgs supplies those three values for the
 * trailing placeholders of every filtered query, and insertSleepData stamps the same values onto
 * each new row, so a row is only visible to the owner that wrote it. insertSleepData picks its
 * duplicate rule by band type, then writes or updates the row and, when asked, queues a sync entry
 * on the main thread after 500 ms. The cursor readers map columns by position, following the
 * column order of CREATE_TABLE_BAND_SLEEP.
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
import com.dravavik.bledemo.utils.Util;

import java.util.ArrayList;

import com.dravavik.bledemo.dravavik.AppConstants;
public class BandSleepDaoImpl implements BandSleepDao {
    private SQLiteDatabase db = null;
    Context mContext;
    public static final String SLEEP_TABLE = "BandSleepTable";
    DaoHandler daoHandler;
    public static final String SLEEP_TABLE_FOR_CHANGE = "BandSleepTableForChange";
    /**
     * The trailing numbers are positions in CREATE_TABLE_BAND_SLEEP, and the cursor readers use
     * them directly; reordering the create statement would misplace every field read. Position 4,
     * dummy, is never read.
     */
    protected static final String SLEEP_ID_KEY = "_id";   // 0
    protected static final String SLEEP_DATE_START = "starttime";  // 1
    protected static final String SLEEP_DATE_END = "endtime";   // 2
    protected static final String SLEEP_TYPE = "type";   // 3
    protected static final String SLEEP_DUMMY = "dummy";   //4
    protected static final String SLEEP_BANDID = "bandid";   //5
    protected static final String SLEEP_LIGHTSLEEP = "lightsleep";   //6
    protected static final String SLEEP_DEEPSLEEP = "deepslip";   //7
    protected static final String SLEEP_SERVERID = "serverId";   //8
    /**
     * Position 10 follows deviceType at 9 in the create statement, even though it is declared
     * first here.
     */
    protected static final String USER_NAME = "username";   // 10
    public static final String DEVICE_TYPE = "deviceType";   // 9
    protected static final String WRIST_BAND_ID = "wristdevid";   // 11
    public BandSleepDaoImpl(Context mContext) {
        this.mContext = mContext;
        daoHandler = DaoHandler.getInstance(mContext);
        // The handle is fetched once here and reused by every query and write in this class.
        db = daoHandler.getDB();
    }
    /**
     * Every column except _id is text, so times, types and ids written as numbers are stored as
     * text and compared as text by the quoted literals below. deviceType, username and wristdevid
     * have no null clause, but SQLite still allows NULL there.
     */
    public static final String CREATE_TABLE_BAND_SLEEP = "create table IF NOT EXISTS "+SLEEP_TABLE+"("+SLEEP_ID_KEY+" integer primary key autoincrement " +
            ", "+SLEEP_DATE_START+"  text "+" null"+
            ", "+SLEEP_DATE_END+"  text"+" null" +
            ","+SLEEP_TYPE+"  text"+" null" +
            ","+SLEEP_DUMMY+"  text"+" null" +
            ","+SLEEP_BANDID+"  text "+" null" +
            ","+SLEEP_LIGHTSLEEP+"  text "+" null" +
            ","+SLEEP_DEEPSLEEP+"  text "+" null" +
            ","+SLEEP_SERVERID+"  text "+" null" +
            ","+DEVICE_TYPE+"  text " +
            ","+USER_NAME+"  text " +
            ","+WRIST_BAND_ID+ "  text " +
            ")";

    /**
     * Bind values for the device type, user name and device address filters, in that order.
     */
    private String[] getUserArgs() {
        // The order must match the last three placeholders of each filtered query; getRunDataId
        // also reads this array by index 0, 1 and 2.
        return new String[]{String.valueOf(BleApplication.getDeviceType(mContext)),
                String.valueOf(BleApplication.getUserName(mContext)),
                String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))};
    }

    /**
     * Storing data
     * */
    @Override
    public long insertSleepData(BandSleepEntity sleepEntity, boolean isSync, String msg) {
        System.out.println("MainWristActivity.sleepdummy check value>>>>>>>>>>>>www "+sleepEntity.toString());
        final ContentValues values = new ContentValues();
        values.put(SLEEP_DATE_START, sleepEntity.getStartTime());
        values.put(SLEEP_DATE_END, sleepEntity.getEndTime());
        values.put(SLEEP_TYPE, sleepEntity.getSleepType());
        values.put(SLEEP_BANDID, sleepEntity.getBandId());
        values.put(SLEEP_SERVERID, sleepEntity.getServerId());
        values.put(SLEEP_LIGHTSLEEP, sleepEntity.getLightSleeTime());
        values.put(SLEEP_DEEPSLEEP, sleepEntity.getDeepSleep());
        // The owner columns come from current app state rather than the entity, so the rows they
        // produce are the ones the getUserArgs filters later find.
        values.put(USER_NAME, BleApplication.getUserName(mContext));
        values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
        values.put(WRIST_BAND_ID, PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"));
        long id = 0;
        MyLogger.println("<<<< checking sleep insert data 0000 : "+ msg + " << data >> "+ sleepEntity.toString());
        // A nonzero server id is put again as a string, replacing the long put above; a zero
        // server id stays stored as 0.
        if (sleepEntity.getServerId()!=0) {
            values.put(SLEEP_SERVERID, ""+sleepEntity.getServerId());
        }
        // This isExist call only feeds the log; the branches below run their own checks.
        MyLogger.println("<<<< checking sleep insert data 1111 :"+ isExist(sleepEntity.getStartTime(), sleepEntity.getEndTime(), sleepEntity.getSleepType()) + "==="+ msg + " << data >> "+ sleepEntity.toString());

        MyLogger.println("<<<< checking sleep insert RunWx 1111 :"+ isRunDataExist(sleepEntity.getStartTime(), sleepEntity.getSleepType()));
        // The duplicate rule depends on the band type: RUNWX1 and CRPBLE match on start time and
        // type only, while every other band also needs the same end time.
        if (Util.getBandType(mContext) ==AppConstants.RUNWX1) {
            // For RUNWX1 an existing row with the same start and type is left untouched and 0 is
            // returned.
            if (!isRunDataExist(sleepEntity.getStartTime(), sleepEntity.getSleepType())) {
                id = db.insert(SLEEP_TABLE, null, values);
                final AppSyncEntity sync = new AppSyncEntity();
                sync.setLocalId(id);
                // Module 9 with operation type 1 is used for inserts; the update branch uses
                // operation type 3.
                sync.setModuleName(9);
                sync.setOperationType(1);
                if (isSync) {
                    // The sync record is written on the main thread 500 ms later, so this method
                    // returns before it exists; sync is final so the Runnable can capture it.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyLogger.println("Sync bAND inserted = " + new AppSyncImpl(mContext).insertSyncingData(sync));
                        }
                    }, 500);
                }
            }
        }else  if (Util.getBandType(mContext) ==AppConstants.CRPBLE) {
            // CRPBLE rows are upserted: a repeat start time and type overwrites the stored row
            // instead of being skipped.
            if (!isRunDataExist(sleepEntity.getStartTime(), sleepEntity.getSleepType())) {
                id = db.insert(SLEEP_TABLE, null, values);
                final AppSyncEntity sync = new AppSyncEntity();
                sync.setLocalId(id);
                sync.setModuleName(9);
                sync.setOperationType(1);
                if (isSync) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyLogger.println("Sync bAND inserted = " + new AppSyncImpl(mContext).insertSyncingData(sync));
                        }
                    }, 500);
                }
            }else {

                // Matches on the id of the row isRunDataExist found; the update itself applies no
                // device, user or address filter.
                long rowId = getRunDataId(sleepEntity.getStartTime(), sleepEntity.getSleepType());
                // db.update returns the number of changed rows, so id becomes 1 for a single match
                // rather than the row id. When getRunDataId found nothing, rowId is 0, which no
                // autoincrement id has, so no row changes.
                id = db.update(SLEEP_TABLE, values,
                        SLEEP_ID_KEY + "='" + rowId+ "'", null);
                final AppSyncEntity sync = new AppSyncEntity();
                // The sync entry carries the found row id, not the update count held in id.
                sync.setLocalId(rowId);
                sync.setModuleName(9);
                sync.setOperationType(3);
                if (isSync) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyLogger.println("Sync bAND update = " + new AppSyncImpl(mContext).insertSyncingData(sync));
                        }
                    }, 500);
                }

            }
        }else {
            // A row is skipped only when start, end and type all match, so a record whose end time
            // changed is inserted as a new row.
            if (!isExist(sleepEntity.getStartTime(), sleepEntity.getEndTime(), sleepEntity.getSleepType())) {
                id = db.insert(SLEEP_TABLE, null, values);
                final AppSyncEntity sync = new AppSyncEntity();
                sync.setLocalId(id);
                sync.setModuleName(9);
                sync.setOperationType(1);
                if (isSync) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyLogger.println("Sync bAND inserted = " + new AppSyncImpl(mContext).insertSyncingData(sync));
                        }
                    }, 500);
                }
            }
        }


        return id;
    }
    @Override
    public boolean isExist(long startTime, long endTime, int type) {
        Cursor cursor = null;
        try {
            // Times and type are spliced in as quoted text, so start 5000 must equal the stored
            // text '5000'; only the owner filters are bound. Returns false on a null cursor, no
            // match or any exception.
            String getQuery = "SELECT * from "+ SLEEP_TABLE + " WHERE " + SLEEP_DATE_START+ "='" + startTime +
                    "' AND "+ SLEEP_DATE_END +"='" + endTime +
                    "' AND "+ SLEEP_TYPE +"='" + type +
                    "' AND "+ DEVICE_TYPE +"=?" +
                    " AND "+ USER_NAME +"=?" +
                    " AND "+ WRIST_BAND_ID +"=?";
            cursor = db.rawQuery(getQuery, getUserArgs());
            MyLogger.println("<<<< checking sleep insert data 2222 : "+ cursor + " query "+ getQuery);
            if (cursor == null)
                return false;
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        } catch (Exception e) {
            MyLogger.println("<<<< checking sleep insert data error : "+ e);
            if (cursor != null)
                cursor.close();
            return false;
        }
        return false;
    }
    @Override
    public boolean isRunDataExist(long startTime, int type) {
        Cursor cursor = null;
        try {
            String getQuery = "SELECT * from "+ SLEEP_TABLE + " WHERE " + SLEEP_DATE_START+ "='" + startTime +
                    "' AND "+ SLEEP_TYPE +"='" + type +
                    "' AND "+ DEVICE_TYPE +"=?" +
                    " AND "+ USER_NAME +"=?" +
                    " AND "+ WRIST_BAND_ID +"=?";
            cursor = db.rawQuery(getQuery, getUserArgs());
            MyLogger.println("<<<< checking sleep insert data 2222 : "+ cursor + " query "+ getQuery);
            if (cursor == null)
                return false;
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        } catch (Exception e) {
            MyLogger.println("<<<< checking sleep insert data error : "+ e);
            if (cursor != null)
                cursor.close();
            return false;
        }
        return false;
    }
    /**
     * Local id of the row matching start time and type for the current device, user and address,
     * or 0 when there is none.
     */
    private long getRunDataId(long startTime, int type) {
        Cursor cursor = null;
        String[] user = getUserArgs();
        try {
            // Here every value is bound, and only _id is selected, so column 0 of the result is
            // the id.
            cursor = db.rawQuery("SELECT " + SLEEP_ID_KEY + " from " + SLEEP_TABLE + " WHERE " + SLEEP_DATE_START + "=?" +
                    " AND " + SLEEP_TYPE + "=?" +
                    " AND " + DEVICE_TYPE + "=?" +
                    " AND " + USER_NAME + "=?" +
                    " AND " + WRIST_BAND_ID + "=?", new String[]{String.valueOf(startTime), String.valueOf(type),
                    user[0], user[1], user[2]});
            // If several rows share start and type, only the first is used; the finally block
            // still closes the cursor on this early return.
            if (cursor != null && cursor.moveToFirst())
                return cursor.getLong(0);
        } catch (Exception e) {
            MyLogger.println("<<<< checking sleep insert data error : "+ e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // 0 means no row or a failed query; autoincrement ids start at 1, so it never equals a
        // real id.
        return 0;
    }
    @Override
    public ArrayList<BandSleepEntity> getSleepDataByDate(long[] time) {
        // The list starts empty and is returned as is on any failure, including a time array
        // shorter than two elements, because that index error is thrown inside the try.
        ArrayList<BandSleepEntity >sleepEntities = new ArrayList<>();
        Cursor cursor = null;
        try {
             // A row is included when its start or its end falls in the half-open range [time[0],
             // time[1]). For example, with 2000 and 3000, a row from 1500 to 2200 matches by its
             // end, while one from 1500 to 3500 does not, since neither bound lies inside.
             cursor = db.query(SLEEP_TABLE, null, "((" + SLEEP_DATE_START + " >= '" +
                    (time[0]) + "' " + "and " + SLEEP_DATE_START + " < '" +
                    (time[1]) + "') or (" + SLEEP_DATE_END + " >= '" +
                    (time[0]) + "' " + "and " + SLEEP_DATE_END + " < '" +
                    (time[1]) + "')) AND "+ DEVICE_TYPE +"=?" +
                    " AND "+ USER_NAME +"=?" +
                    " AND "+ WRIST_BAND_ID +"=?", getUserArgs(), null, null, null);

            System.out.println("Wrist band data is == " + time[0] + "===" + time[1]);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                MyLogger.println("<<<< all sleep data 0000 getSleepDataByDate: "+ cursor.getCount());
                for (int i = 0; i < cursor.getCount(); i++) {
                    System.out.println("BandSleepDaoImpl.getSleepDataByDate check value >>>> miansss "+cursor.toString());
                    BandSleepEntity runData = new BandSleepEntity();
                    // Fields are read by position from the full row; index 4 is skipped, and text
                    // columns are turned into numbers by the cursor's own conversion.
                    runData.setId(cursor.getLong(0));
                    runData.setStartTime(cursor.getLong(1));
                    runData.setEndTime(cursor.getLong(2));
                    runData.setSleepType(cursor.getInt(3));
                    runData.setBandId(cursor.getString(5));
                    runData.setLightSleeTime(cursor.getLong(6));
                    runData.setDeepSleep(cursor.getLong(7));
                    runData.setServerId(cursor.getLong(8));
                    runData.setDeviceType(cursor.getString(9));
                    runData.setUserName(cursor.getString(10));
                    runData.setWristBandId(cursor.getString(11));
                    sleepEntities.add(runData);
                    System.out.println("BandSleepDaoImpl.getSleepDataByDate check value >>>> miansss "+(cursor.getLong(6)+cursor.getLong(7)));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            MyLogger.println("<<<< getting data of band by date 2222 exc : "+ e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return sleepEntities;
    }
    @Override
    public BandSleepEntity getSleepDataByID(long id) {
        Cursor cursor = null;
        try {
            // The id is matched together with the owner columns, so a row from another device,
            // user or address yields null just like a missing id.
            cursor = db.query(SLEEP_TABLE, null, SLEEP_ID_KEY + "='" + id +
                    "' AND "+ DEVICE_TYPE +"=?" +
                    " AND "+ USER_NAME +"=?" +
                    " AND "+ WRIST_BAND_ID +"=?", getUserArgs(), null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                // moveToFirst runs before the count check; with zero rows the method falls through
                // to null.
                if (cursor.getCount() > 0) {
                    BandSleepEntity runData = new BandSleepEntity();
                    runData.setId(cursor.getLong(0));
                    runData.setStartTime(cursor.getLong(1));
                    runData.setEndTime(cursor.getLong(2));
                    runData.setSleepType(cursor.getInt(3));
                    runData.setBandId(cursor.getString(5));
                    runData.setLightSleeTime(cursor.getLong(6));
                    runData.setDeepSleep(cursor.getLong(7));
                    runData.setServerId(cursor.getLong(8));
                    runData.setDeviceType(cursor.getString(9));
                    runData.setUserName(cursor.getString(10));
                    runData.setWristBandId(cursor.getString(11));
                    return runData;
                }
            }
        } catch (Exception e) {
            MyLogger.println(
                    "Errorr on fatching SleepData= " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
    @Override
    public boolean isDataExists(long serverId) {
        Cursor cursor = null;
        try {
            // Matches the server id as text; rows inserted with a zero server id hold '0' and are
            // found by isDataExists(0).
            cursor = db.query(SLEEP_TABLE, null, SLEEP_SERVERID + "='" + serverId+
                    "' AND "+ DEVICE_TYPE +"=?" +
                    " AND "+ USER_NAME +"=?" +
                    " AND "+ WRIST_BAND_ID +"=?", getUserArgs(), null, null, null);
            if (cursor == null)
                return false;
            MyLogger.println("Data exist cursor countwrist=" + cursor.getCount());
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
     * Sets the server id for a local row only when it belongs to the current owner; returns the
     * number of rows changed, so 0 means no such row for this owner.
     */
    public long updateServerId(long localId, long serverId) {
        ContentValues values = new ContentValues();
        values.put(SLEEP_SERVERID, serverId);
        long id = db.update(SLEEP_TABLE, values,
                SLEEP_ID_KEY + "='" + localId +
                        "' AND "+ DEVICE_TYPE +"=?" +
                        " AND "+ USER_NAME +"=?" +
                        " AND "+ WRIST_BAND_ID +"=?",
                getUserArgs());
        MyLogger.println("RECIPE= Updated server id = " + localId + "===" + serverId+ "===" + id);
        return id;
    }
    @Override
    public ArrayList<BandSleepEntity> getAllSleepLogs() {
        // Returns an empty list, never null, when there are no rows or the query fails.
        ArrayList<BandSleepEntity> dailyGoalEntities = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Rows come back ordered by the start column, descending.
            String getQuery = "SELECT * from "+ SLEEP_TABLE + " WHERE "+ DEVICE_TYPE +"=?" +
                    " AND "+ USER_NAME +"=?" +
                    " AND "+ WRIST_BAND_ID +"=?" +
                    " ORDER BY " + SLEEP_DATE_START + " DESC";
            MyLogger.println("get getAllSleepLogs added111 = "+ getQuery);
            cursor = db.rawQuery(getQuery, getUserArgs());
            if (cursor != null) {
                cursor.moveToFirst();
                MyLogger.println("get getAllSleepLogs added222 = "+ getQuery);
                int length = cursor.getCount();
                if (length > 0) {
                    MyLogger.println("get getAllSleepLogs added33333 ");
                    for (int i = 0; i < length; i++) {
                        BandSleepEntity entity = new BandSleepEntity();
                        entity.setId(cursor.getLong(0));
                        entity.setStartTime(cursor.getLong(1));
                        entity.setEndTime(cursor.getLong(2));
                        entity.setSleepType(cursor.getInt(3));
                        entity.setBandId(cursor.getString(5));
                        entity.setLightSleeTime(cursor.getLong(6));
                        entity.setDeepSleep(cursor.getLong(7));
                        entity.setServerId(cursor.getLong(8));
                        entity.setDeviceType(cursor.getString(9));
                        entity.setUserName(cursor.getString(10));
                        entity.setWristBandId(cursor.getString(11));
                        dailyGoalEntities.add(entity);
                        // The loop runs getCount times, advancing one row per pass after the first
                        // row was selected by moveToFirst.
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
        return dailyGoalEntities;
    }

    /**
     * Copies every row of BandSleepTableForChange into the main table. _id is not listed, so each
     * copied row gets a new autoincrement id, and table columns missing from the list are left
     * null.
     */
    public static final String COPY_SLEEP_TABLE = "insert into " + SLEEP_TABLE + "(" + SLEEP_DATE_START + "  "
            + ", " + SLEEP_DATE_END + "  " +
            ", " + SLEEP_TYPE + "  " +
            ", " + SLEEP_DUMMY + "  " +
            ", " + SLEEP_BANDID + "  " +
            ", " + SLEEP_SERVERID + "  " +
            ", " + DEVICE_TYPE + "  " +
            ", " + USER_NAME + "  " +
            ", "+ WRIST_BAND_ID + "  " +
            ") " +
            "select " + SLEEP_DATE_START + "  " + ", " +
            SLEEP_DATE_END + "  , " +SLEEP_TYPE + "  , " +SLEEP_DUMMY + "  , " +SLEEP_BANDID + "  , " +
            SLEEP_SERVERID + "  , "+DEVICE_TYPE+"  , " + USER_NAME + "  , " +WRIST_BAND_ID +
            " from "+ SLEEP_TABLE_FOR_CHANGE;

    @Override
    public void insertSleepData(ArrayList<BandSleepEntity> sleepEntities, boolean isSync) {

    }

}

/*
 * Stores and reads sports-session records in one SQLite table, each row scoped to the current
 * device type, user name and band address taken from the app context and preferences. Writes go
 * through insertSportsEntity, which first calls isSportsDataExists to look for a row with the same
 * start and end time in that scope and, if one is found, hands off to updateSportsDetail instead
 * of inserting. The read, delete and update methods filter on the same three scope values, so a
 * row is only visible while the app reports the scope it was written under. All methods share the
 * one database handle obtained in the constructor.
 */
package com.dravavik.sport;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.DaoHandler;

import java.util.ArrayList;

public class ISportsDetailImp implements SportsDetailDao {

    public static final String SPORTS_TABLE = "SportsDetailTable";
    public static final String SPORTS_ID_KEY = "_id";
    public static final String START_TIME = "starttime";
    public static final String END_TIME = "endtime";
    public static final String SPORTS_TYPE = "sporttype";
    public static final String SPORT_STEPS = "sportsteps";
    public static final String SPORT_CAl = "sportcal";
    public static final String DETAILS = "details";
    public static final String SPORTS_SERVERID = "sportsserverid";
    public static final String DEVICE_TYPE = "devicetype";
    public static final String SPORTS_USER_NAME = "username";
    public static final String SPORTS_BAND_ID = "sportsbandvid";

    /**
     * Column order here fixes the cursor indexes used by the readers: 0 is _id, then 1 start, 2
     * end, 3 type, 4 steps, 5 calories, 6 details, 7 server id, 8 device type, 9 user name, 10
     * band address. Every data column has text affinity, so longs and ints written through
     * ContentValues are stored as text, and the readers convert them back with getLong or getInt.
     */
    public static final String CREATE_TABLE_SPORTS = "create table IF NOT EXISTS SportsDetailTable("
            + SPORTS_ID_KEY + " integer primary key autoincrement , "
            + START_TIME + "  text  null, "
            + END_TIME + " text null,"
            + SPORTS_TYPE + "  text null,"
            + SPORT_STEPS + "  text null,"
            + SPORT_CAl + "  text null,"
            + DETAILS + "  text null,"
            + SPORTS_SERVERID + "  text  ,"
            + DEVICE_TYPE + "  text  ,"
            + SPORTS_USER_NAME + "  text  ,"
            + SPORTS_BAND_ID + "  text  "
            + ")";

    DaoHandler daoHandler;
    private SQLiteDatabase db = null;
    Context mContext;

    /**
     * The database is fetched once from the DaoHandler instance for this context and reused by
     * every later call.
     */
    public ISportsDetailImp(Context mContext) {
        this.mContext = mContext;
        daoHandler = DaoHandler.getInstance(mContext);
        db = daoHandler.getDB();
    }

    /**
     * The row is matched on _id using the value passed as serverId, and placeId is what gets
     * written into the server-id column. The result is the number of rows changed, so 0 means no
     * row had that _id.
     */
    public long updateServerId(long serverId, long placeId) {
        ContentValues values = new ContentValues();
        values.put(SPORTS_SERVERID, placeId);
        long id = db.update(SPORTS_TABLE, values, SPORTS_ID_KEY + "=\'" + serverId + "'", null);
        MyLogger.println("RECIPE= Updated server id = " + serverId + "===" + placeId + "===" + id);
        return id;
    }

    public boolean getSportsValue(String state) {
        return false;
    }

    /**
     * Returns every row for the current device type, user name and band address. The list comes
     * back empty when nothing matches, and it may be partial if an exception is thrown partway
     * through.
     */
    public ArrayList<SportsDetailEntity> getAllSportsLogs() {
        ArrayList<SportsDetailEntity> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * from " + SPORTS_TABLE + " WHERE " + DEVICE_TYPE + "=? AND " + SPORTS_USER_NAME + "=?" + " AND " + SPORTS_BAND_ID + "=?";
            // Scope values are bound as parameters rather than concatenated, and all three are
            // read fresh from the context on each call.
            cursor = db.rawQuery(selectQuery, new String[]{
                    String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(BleApplication.getUserName(mContext)),
                    String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
            if (cursor != null) {
                // The cursor is positioned before the count check, and the loop then advances once
                // per row, so the loop runs exactly getCount times.
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    MyLogger.println("get getAllSleepLogs added33333 ");
                    for (int i = 0; i < cursor.getCount(); i++) {
                        System.out.println("BandSleepDaoImpl.getSleepDataByDate check value >>>> miansss " + cursor.toString());
                        SportsDetailEntity mSportsDetailEntity = new SportsDetailEntity();
                        // Index 0 (_id) is skipped. Fields are read by position, which depends on
                        // SELECT * returning columns in the CREATE TABLE order.
                        mSportsDetailEntity.setStartTime(cursor.getLong(1));
                        mSportsDetailEntity.setEndTime(cursor.getLong(2));
                        mSportsDetailEntity.setSportType(cursor.getInt(3));
                        mSportsDetailEntity.setSportStep(cursor.getInt(4));
                        mSportsDetailEntity.setSportcal(cursor.getString(5));
                        mSportsDetailEntity.setDetails(cursor.getString(6));
                        mSportsDetailEntity.setServerId(cursor.getLong(7));
                        mSportsDetailEntity.setDeviceType(cursor.getString(8));
                        mSportsDetailEntity.setUserName(cursor.getString(9));
                        mSportsDetailEntity.setWristBandId(cursor.getString(10));

                        list.add(mSportsDetailEntity);
                        System.out.println("BandSleepDaoImpl.getSleepDataByDate check value >>>> miansss " + cursor.toString());
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed. The caller still gets whatever rows were added
            // before the failure, and the finally block closes the cursor.
            MyLogger.println("Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    public ArrayList<SportsDetailEntity> getSportsEntityList() {
        return null;
    }

    /**
     * Same read as getAllSportsLogs with one more filter: the sport-type column must equal
     * walking, compared as its decimal text. For example, passing 2 binds "2".
     */
    @Override
    public ArrayList<SportsDetailEntity> getSportLogs(int walking) {
        ArrayList<SportsDetailEntity> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * from " + SPORTS_TABLE + " WHERE " + DEVICE_TYPE + "=? AND " + SPORTS_TYPE
                    + "=?" + " AND " + SPORTS_USER_NAME + "=?" + " AND " + SPORTS_BAND_ID + "=?";
            cursor = db.rawQuery(selectQuery, new String[]{
                    String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(walking),
                    String.valueOf(BleApplication.getUserName(mContext)),
                    String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    MyLogger.println("get getAllSleepLogs added33333 ");
                    for (int i = 0; i < cursor.getCount(); i++) {
                        System.out.println("BandSleepDaoImpl.getSleepDataByDate check value >>>> miansss " + cursor.toString());
                        SportsDetailEntity mSportsDetailEntity = new SportsDetailEntity();
                        mSportsDetailEntity.setStartTime(cursor.getLong(1));
                        mSportsDetailEntity.setEndTime(cursor.getLong(2));
                        mSportsDetailEntity.setSportType(cursor.getInt(3));
                        mSportsDetailEntity.setSportStep(cursor.getInt(4));
                        mSportsDetailEntity.setSportcal(cursor.getString(5));
                        mSportsDetailEntity.setDetails(cursor.getString(6));
                        mSportsDetailEntity.setServerId(cursor.getLong(7));
                        mSportsDetailEntity.setDeviceType(cursor.getString(8));
                        mSportsDetailEntity.setUserName(cursor.getString(9));
                        mSportsDetailEntity.setWristBandId(cursor.getString(10));

                        list.add(mSportsDetailEntity);
                        System.out.println("BandSleepDaoImpl.getSleepDataByDate check value >>>> miansss " + cursor.toString());
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /**
     * Builds the full row, including details and the scope columns, and then decides between
     * update and insert. The return value is 0 when an existing row was updated. Otherwise it is
     * the value from insertWithOnConflict, which is the new row id, or -1 on failure.
     */
    public long insertSportsEntity(SportsDetailEntity mSportsDetailEntity, boolean fromServer) {
        ContentValues values = new ContentValues();
        values.put(START_TIME, mSportsDetailEntity.getStartTime());
        values.put(END_TIME, mSportsDetailEntity.getEndTime());
        values.put(SPORTS_TYPE, mSportsDetailEntity.getSportType());
        values.put(SPORT_STEPS, mSportsDetailEntity.getSportStep());
        values.put(SPORT_CAl, mSportsDetailEntity.getSportcal());
        values.put(DETAILS, mSportsDetailEntity.getDetails());
        values.put(SPORTS_SERVERID, mSportsDetailEntity.getServerId());
        values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
        values.put(SPORTS_USER_NAME, BleApplication.getUserName(mContext));
        values.put(SPORTS_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
        long id = 0;

        // Times are passed as their decimal text. For example, a start of 1000 and an end of 2000
        // bind "1000" and "2000", which match how those longs were stored in the text columns.
        long existingId = isSportsDataExists(String.valueOf(mSportsDetailEntity.getStartTime()), String.valueOf(mSportsDetailEntity.getEndTime()));

        if (existingId != 0) {
            // On a match, updateSportsDetail rewrites the matching rows, and the values built
            // above are discarded.
            updateSportsDetail(mSportsDetailEntity, true, "savesportDetails");
        } else {
            id = db.insertWithOnConflict(SPORTS_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        return id;
    }

    /**
     * Returns the _id of the first row whose start, end, device type, band address and user name
     * all match, or 0 when none does. Autoincrement ids start at 1, so 0 cannot be a real row.
     */
    public long isSportsDataExists(String startTime, String endTime) {
        long sportsId = 0;
        Cursor sportsCursor = null;
        try {
            // A null column list returns all columns in table order, so index 0 below is _id.
            sportsCursor = db.query(SPORTS_TABLE, null, START_TIME + "=?" + " AND " + END_TIME + "=?" + " AND " + DEVICE_TYPE + "=?" + " AND " + SPORTS_BAND_ID + "=?" + " AND " + SPORTS_USER_NAME + "=?",
                    new String[]{
                            String.valueOf(startTime),
                            String.valueOf(endTime),
                            String.valueOf(BleApplication.getDeviceType(mContext)),
                            String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")),
                            String.valueOf(BleApplication.getUserName(mContext))},
                    null, null, null);
            // The cursor is closed on each branch here and in the catch block, since this method
            // has no finally block.
            if (sportsCursor == null) return sportsId;
            if (sportsCursor.getCount() > 0) {
                sportsCursor.moveToFirst();
                sportsId = sportsCursor.getLong(0);
                sportsCursor.close();
            } else sportsCursor.close();
        } catch (Exception e) {
            // Any query error is logged and reported as "no match" by returning 0.
            MyLogger.println("Error here at iswater exists = " + e.getMessage());
            if (sportsCursor != null)
                sportsCursor.close();
        }
        return sportsId;
    }

    /**
     * Removes every row in the current device type, user name and band scope, and returns the
     * number of rows deleted (0 if none).
     */
    public long deleteSportsData() {
        int numberOfRows = db.delete(SPORTS_TABLE, DEVICE_TYPE + "=?" + " AND " + SPORTS_USER_NAME + "=?" + " AND " + SPORTS_BAND_ID + "=?",
                new String[]{
                        String.valueOf(BleApplication.getDeviceType(mContext)),
                        String.valueOf(BleApplication.getUserName(mContext)),
                        String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
        MyLogger.println("Deleted  calorie no is = " + numberOfRows);
        return numberOfRows;
    }

    /**
     * Despite the name, no date filter is applied. The result is built from the first row in the
     * current scope. If there are no rows it is a freshly constructed entity with nothing set.
     * Only times, server id, device type, user name and band address are copied; type, steps,
     * calories and details stay unset.
     */
    public SportsDetailEntity getSportsEntityByDateList() {
        SportsDetailEntity mSportsDetailEntity = new SportsDetailEntity();
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * from " + SPORTS_TABLE + " WHERE " + DEVICE_TYPE + "=?" + " AND " + SPORTS_USER_NAME + "=?" + " AND " + SPORTS_BAND_ID + "=?";
            MyLogger.println("get food added = " + selectQuery);
            cursor = db.rawQuery(selectQuery, new String[]{
                    String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(BleApplication.getUserName(mContext)),
                    String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
            if (cursor != null) {
                // The first row is used without ordering, so which row that is depends on the
                // order SQLite returns.
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    mSportsDetailEntity.setStartTime(cursor.getLong(1));
                    mSportsDetailEntity.setEndTime(cursor.getLong(2));
                    mSportsDetailEntity.setServerId(cursor.getLong(7));
                    mSportsDetailEntity.setDeviceType(cursor.getString(8));
                    mSportsDetailEntity.setUserName(cursor.getString(9));
                    mSportsDetailEntity.setWristBandId(cursor.getString(10));
                }
            }
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching SleepData= " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return mSportsDetailEntity;
    }

    /**
     * Rewrites every row that matches the entity's start and end time in the current scope, and
     * returns the count of rows changed. The details column is not written, so it keeps its stored
     * value. The message argument only appears in the log line.
     */
    public long updateSportsDetail(SportsDetailEntity result, boolean overridestepGoal, String message) {
        ContentValues values = new ContentValues();
        values.put(START_TIME, result.getStartTime());
        values.put(END_TIME, result.getEndTime());
        values.put(SPORTS_TYPE, result.getSportType());
        values.put(SPORT_STEPS, result.getSportStep());
        values.put(SPORT_CAl, result.getSportcal());
        values.put(SPORTS_SERVERID, result.getServerId());
        values.put(SPORTS_USER_NAME, BleApplication.getUserName(mContext));
        values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
        values.put(SPORTS_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
        // ContentValues keeps one value per key, so a non-zero server id replaces the long put
        // earlier with its string form. A zero id stays as the long 0.
        if (result.getServerId() != 0) {
            values.put(SPORTS_SERVERID, "" + result.getServerId());
        }

        // The match key is the same five columns isSportsDataExists uses, so a row found there is
        // the row updated here.
        long id = db.update(SPORTS_TABLE, values, START_TIME + "=?" + " AND " + END_TIME + "=?" + " AND " + DEVICE_TYPE + "=?" + " AND " + SPORTS_BAND_ID + "=?" + " AND " + SPORTS_USER_NAME + "=?",
                new String[]{
                        String.valueOf(result.getStartTime()),
                        String.valueOf(result.getEndTime()),
                        String.valueOf(BleApplication.getDeviceType(mContext)),
                        String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")),
                        String.valueOf(BleApplication.getUserName(mContext))});

        MyLogger.println("Water update in db==" + message + " id : " + id + "===" + result.toString());
        return id;
    }
}

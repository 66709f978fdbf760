/*
 * Stores sports selections in a SQLite table and reads them back, with most queries limited to the
 * current device type, user name and band id. The constructor takes the shared database from
 * DaoHandler, and every method then works on that one handle. Each insert and update stamps the
 * row with those three values, read at call time, so the reads can filter on them. Rows are
 * identified by the autoincrement _id, which insertSportsEntity returns and the update methods
 * match on. The reads map columns by position, so they depend on the column order in
 * CREATE_TABLE_SPORTS.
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

public class ISportsImp implements SportsDao {
    /**
     * Used on each call to read the device type, user name and band id, so the filter follows
     * whatever those getters return at that moment.
     */
    Context mContext;

    /**
     * Sports table name
     */
    public static final String SPORTS_TABLE = "SportsTable";


    /**
     * Column 0 of every SELECT * result; the reads take the row id from index 0.
     */
    public static final String SPORTS_ID_KEY = "_id";

    /**
     * sports offline storage date
     */
    public static final String SPORTS_DATE = "sportsdate";
    /**
     * sports Local Storage sports name
     */
    public static final String SPORTS_SNAME = "sportsname";

    /**
     * sports Local Storage checked flag
     */
    public static final String SPORTS_CHECK = "sportscheck";


    /**
     * sports Local Storage for server id
     */
    public static final String SPORTS_SERVERID = "sportsserverid";

    /**
     * sports Local Storage for device type
     */
    public static final String SPORTS_TYPE = "devicetype";


    /**
     * sports Local Storage for User name
     */
    public static final String SPORTS_USER_NAME = "username";
    /**
     * sports Local Storage for band id
     */
    public static final String SPORTS_BAND_ID = "sportsbandvid";


    /**
     * create table for sports
     */
    public static final String CREATE_TABLE_SPORTS = "create table IF NOT EXISTS " +
            SPORTS_TABLE +
            "(_id integer primary key autoincrement , " +
            SPORTS_DATE + "  text  null, " +
            SPORTS_SNAME + "  text null," +
            SPORTS_CHECK + "  text null," +
            SPORTS_SERVERID + "  text  null," +
            SPORTS_TYPE + "  text  ," +
            SPORTS_USER_NAME + "  text  ," +
            SPORTS_BAND_ID + "  text  )";


    /**
     * Fetched once in the constructor and never closed by this class.
     */
    private SQLiteDatabase db = null;
    DaoHandler daoHandler;

    public ISportsImp(Context context) {

        mContext = context;
        // The handle is obtained here and kept, so all methods of one instance share the same
        // database object.
        daoHandler = DaoHandler.getInstance(context);
        db = daoHandler.getDB();

    }

    /**
     * Writes serverId into the server id column of the row whose _id equals id, and returns the
     * number of rows changed. Because _id is the primary key, that is 1 when the row exists and 0
     * otherwise. For example, id 5 gives the clause _id='5'.
     */
    public long updateServerId(long id, long serverId) {
        ContentValues values = new ContentValues();
        values.put(SPORTS_SERVERID, serverId);
        long count = db.update(SPORTS_TABLE, values, SPORTS_ID_KEY + "='" + id + "'", null);
        MyLogger.println("RECIPE= Updated server id = " + id + "===" + serverId + "===" + count);
        return count;
    }

    /**
     * Builds the list in two stages. It first gets the distinct dates of rows matching the current
     * device type, band id and user name, newest first by text order. Then, for each date, it gets
     * every row with that date and band id. Any exception is logged and ends the scan, and
     * whatever was collected so far is returned. Both cursors are closed in finally.
     */
    @Override
    public ArrayList<SelectSportsEntity> getAllSportsLogs() {

        ArrayList<SelectSportsEntity> selectsportsEntityLust = new ArrayList<>();
        Cursor cursor = null;
        // Declared outside the try so that finally can close whichever cursor is still open.
        Cursor dateCursor = null;
        try {
            String query = "SELECT DISTINCT " + SPORTS_DATE
                    + " from " +
                    SPORTS_TABLE +
                    " WHERE " +
                    SPORTS_TYPE + "=? AND " +
                    SPORTS_BAND_ID + "=? AND " +
                    SPORTS_USER_NAME + "=?" +
                    " ORDER BY " +
                    SPORTS_DATE + " DESC";
            // Arguments bind in the same order as the placeholders: device type, band id, user
            // name.
            dateCursor = db.rawQuery(query, new String[]{
                    String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")),
                    String.valueOf(BleApplication.getUserName(mContext))});

            if (dateCursor != null) {
                // Positions on the first date; the loop then calls moveToNext once per pass, so
                // pass i reads date i.
                dateCursor.moveToFirst();
                if (dateCursor.getCount() > 0) {
                    // collect the entries of each distinct date
                    for (int i = 0; i < dateCursor.getCount(); i++) {
                        // This query filters only by date and band id, so it also returns rows of
                        // that date and band that were written under another user or device type.
                        String query2 = "SELECT * from " + SPORTS_TABLE + " WHERE " + SPORTS_DATE + " = ?" +
                                " AND " + SPORTS_BAND_ID + "=?" + " ORDER BY "
                                + SPORTS_DATE + " DESC";

                        MyLogger.println("get water added111 = " + query2);
                        // Closes the previous date's cursor before reassigning, so only one inner
                        // cursor is open at a time; the last one is closed in finally.
                        if (cursor != null)
                            cursor.close();
                        cursor = db.rawQuery(query2, new String[]{
                                String.valueOf(dateCursor.getString(0)),
                                String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
                        if (cursor != null) {
                            cursor.moveToFirst();
                            MyLogger.println("get water added222 = " + query2);
                            if (cursor.getCount() > 0) {
                                MyLogger.println("get water added33333 ");
                                // Column 1 is the date text, and this date's rows are added only
                                // when it parses as a long greater than zero. For example, "0"
                                // skips the group. Text that is not a number, such as "abc",
                                // throws NumberFormatException, which reaches the catch and stops
                                // the whole scan.
                                if (Long.parseLong(cursor.getString(1)) > 0) {
                                    for (int j = 0; j < cursor.getCount(); j++) {
                                        SelectSportsEntity dbData = new SelectSportsEntity();
                                        // Columns are read by position: 0 _id, 2 name, 3 check
                                        // flag, 4 server id, 5 device type, 6 user name, 7 band
                                        // id. The date in column 1 is not copied into the entity.
                                        dbData.setId(cursor.getLong(0));
                                        dbData.setSportsname(cursor.getString(2));
                                        dbData.setSportscheck(cursor.getString(3));
                                        dbData.setServerId(cursor.getLong(4));
                                        dbData.setDeviceType(cursor.getString(5));
                                        dbData.setUserName(cursor.getString(6));
                                        dbData.setWristBandId(cursor.getString((7)));
                                        selectsportsEntityLust.add(dbData);
                                        // j counts rows while moveToNext walks them, so both reach
                                        // getCount together.
                                        cursor.moveToNext();
                                    }
                                }
                            }
                        }
                        // Advances to the next date whether or not this date produced rows,
                        // keeping the cursor in step with i.
                        dateCursor.moveToNext();
                    }
                }
            }

        } catch (Exception e) {
            MyLogger.println("Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (dateCursor != null)
                dateCursor.close();
        }
        return selectsportsEntityLust;

    }

    /**
     * Inserts one row from the entity's date, name, check flag and server id, plus the current
     * device type, user name and band id. It returns the new row id, or -1 when SQLiteDatabase
     * reports a failure. Since _id is not supplied and no other column is unique, CONFLICT_REPLACE
     * never finds a conflict, and each call adds a new row.
     */
    @Override
    public long insertSportsEntity(SelectSportsEntity selectSportsEntity, boolean doToast) {

        ContentValues values = new ContentValues();
        values.put(SPORTS_DATE, selectSportsEntity.getDate());
        values.put(SPORTS_SNAME, selectSportsEntity.getSportsname());
        values.put(SPORTS_CHECK, selectSportsEntity.getSportscheck());
        values.put(SPORTS_SERVERID, selectSportsEntity.getServerId());
        values.put(SPORTS_USER_NAME, BleApplication.getUserName(mContext));
        values.put(SPORTS_TYPE, BleApplication.getDeviceType(mContext));
        values.put(SPORTS_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
        return db.insertWithOnConflict(SPORTS_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);

    }

    /**
     * Returns the _id of the first row whose name matches sportsname for the current device type,
     * band id and user name. It returns 0 when none match or the query throws. Autoincrement ids
     * start at 1, so 0 cannot be a real row id. A null column list selects all columns, which puts
     * _id at index 0.
     */
    @Override
    public long isSportsDataExists(String sportsname) {
        Cursor cursor = null;
        try {
            cursor = db.query(SPORTS_TABLE, null, SPORTS_SNAME + "=?" +
                    " AND " + SPORTS_TYPE + "=?" +
                    " AND " + SPORTS_BAND_ID + "=?" + " AND " +
                    SPORTS_USER_NAME + "=?",
                    new String[]{
                            String.valueOf(sportsname),
                            String.valueOf(BleApplication.getDeviceType(mContext)),
                            String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")),
                            String.valueOf(BleApplication.getUserName(mContext))},
                    null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    long id = cursor.getLong(0);
                    // Each return path closes the cursor itself, because this method has no
                    // finally block.
                    cursor.close();
                    return id;
                } else {
                    cursor.close();
                    return 0;
                }
            }
        } catch (Exception e) {
            MyLogger.println("Error here at iswater exists = " + e.getMessage());
            if (cursor != null)
                cursor.close();
        }
        // Reached only when the query throws or returns a null cursor.
        return 0;
    }

    /**
     * Uses the same two-stage scan as getAllSportsLogs, with one difference. Here the per-date
     * query filters on the date alone. For each date found under the current filter, it returns
     * rows from every device type, band and user that share that date text.
     */
    @Override
    public ArrayList<SelectSportsEntity> getSportsEntityList() {

        ArrayList<SelectSportsEntity> selectsportsEntityLust = new ArrayList<>();
        Cursor cursor = null;
        Cursor dateCursor = null;
        try {
            String query = "SELECT DISTINCT " + SPORTS_DATE
                    + " from " +
                    SPORTS_TABLE +
                    " WHERE " +
                    SPORTS_TYPE + "=? AND " +
                    SPORTS_BAND_ID + "=? AND "
                    + SPORTS_USER_NAME + "=?" +
                    " ORDER BY " +
                    SPORTS_DATE + " DESC";
            dateCursor = db.rawQuery(query, new String[]{
                    String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")),
                    String.valueOf(BleApplication.getUserName(mContext))});

            if (dateCursor != null) {
                dateCursor.moveToFirst();
                if (dateCursor.getCount() > 0) {
                    // collect the entries of each distinct date
                    for (int i = 0; i < dateCursor.getCount(); i++) {
                        String query2 = "SELECT * from " + SPORTS_TABLE + " WHERE " + SPORTS_DATE + " = ?" +
                                " ORDER BY "
                                + SPORTS_DATE + " DESC";

                        MyLogger.println("get water added111 = " + query2);
                        if (cursor != null)
                            cursor.close();
                        // Only the date is bound, matching the single placeholder in this query.
                        cursor = db.rawQuery(query2, new String[]{String.valueOf(dateCursor.getString(0))});
                        if (cursor != null) {
                            cursor.moveToFirst();
                            MyLogger.println("get water added222 = " + query2);
                            if (cursor.getCount() > 0) {
                                MyLogger.println("get water added33333 ");
                                if (Long.parseLong(cursor.getString(1)) > 0) {
                                    for (int j = 0; j < cursor.getCount(); j++) {
                                        SelectSportsEntity dbData = new SelectSportsEntity();
                                        dbData.setId(cursor.getLong(0));
                                        dbData.setSportsname(cursor.getString(2));
                                        dbData.setSportscheck(cursor.getString(3));
                                        dbData.setServerId(cursor.getLong(4));
                                        dbData.setDeviceType(cursor.getString(5));
                                        dbData.setUserName(cursor.getString(6));
                                        dbData.setWristBandId(cursor.getString((7)));
                                        selectsportsEntityLust.add(dbData);
                                        cursor.moveToNext();
                                    }
                                }
                            }
                        }
                        dateCursor.moveToNext();
                    }
                }
            }

        } catch (Exception e) {
            MyLogger.println("Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (dateCursor != null)
                dateCursor.close();
        }
        return selectsportsEntityLust;
    }

    /**
     * Loads the first matching row for the current device type, user name and band id into a new
     * entity. No ORDER BY is given, so this is the first row in SQLite's returned order. When
     * nothing matches or the query fails, the caller gets the newly constructed entity with no
     * fields set by this method. It never returns null.
     */
    @Override
    public SelectSportsEntity getSportsEntityByDateList() {

        SelectSportsEntity dbData = new SelectSportsEntity();
        Cursor cursor = null;
        try {
            String query = "SELECT * from " + SPORTS_TABLE + " WHERE " + SPORTS_TYPE + "=?" +
                    " AND " + SPORTS_USER_NAME + "=?" +
                    " AND " +
                    SPORTS_BAND_ID + "=?";

            MyLogger.println("get food added = " + query);
            // Binds in placeholder order: device type, user name, band id. This differs from the
            // order used in getAllSportsLogs.
            cursor = db.rawQuery(query, new String[]{
                    String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(BleApplication.getUserName(mContext)),
                    String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
            if (cursor != null) {
                cursor.moveToFirst();
                {
                    if (cursor.getCount() > 0) {
                            dbData.setId(cursor.getLong(0));
                            dbData.setSportsname(cursor.getString(2));
                            dbData.setSportscheck(cursor.getString(3));
                            dbData.setServerId(cursor.getLong(4));
                            dbData.setDeviceType(cursor.getString(5));
                            dbData.setUserName(cursor.getString(6));
                            dbData.setWristBandId(cursor.getString((7)));
                    }
                }
            }
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching SleepData= " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return dbData;
    }

    /**
     * Overwrites the name, check flag, date and the three filter columns of the row whose _id
     * equals the entity's id. It returns the changed row count, 0 or 1. The date argument appears
     * only in the log line.
     */
    @Override
    public long updateSportsDetail(SelectSportsEntity selectSportsEntity, boolean toast, String date) {
        int count = 0;
        ContentValues values = new ContentValues();
        values.put(SPORTS_SNAME, selectSportsEntity.getSportsname());
        values.put(SPORTS_CHECK, selectSportsEntity.getSportscheck());
        values.put(SPORTS_DATE, selectSportsEntity.getDate());
        values.put(SPORTS_USER_NAME, BleApplication.getUserName(mContext));
        values.put(SPORTS_TYPE, BleApplication.getDeviceType(mContext));
        values.put(SPORTS_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
        // An entity carrying server id 0 leaves the stored server id untouched instead of clearing
        // it.
        if (selectSportsEntity.getServerId() != 0)
            values.put(SPORTS_SERVERID, selectSportsEntity.getServerId() + "");
        count += db.update(SPORTS_TABLE, values,  SPORTS_ID_KEY + "='" + selectSportsEntity.getId() + "'", null);
        MyLogger.println("Water update in db==" + date + " id : " + count + "===" + selectSportsEntity.toString());
        return count;

    }

    /**
     * Returns true only when a row with this name exists for the current device type, user name
     * and band id, and its check column (index 3) reads as true. Boolean.valueOf accepts "true" in
     * any letter case; a missing row, a null value, "false" or "1" all give false. Only the first
     * matching row is examined.
     */
    @Override
    public boolean getSportsValue(String sportsname) {

        boolean check = false;
        Cursor cursor = null;
        try {

            String query = "SELECT * from " + SPORTS_TABLE + " WHERE " + SPORTS_SNAME + "=?" +
                    " AND " + SPORTS_TYPE + "=?" +
                    " AND " + SPORTS_USER_NAME + "=?" +
                    " AND " +
                    SPORTS_BAND_ID + "=?";

            MyLogger.println("get food added = " + query);
            cursor = db.rawQuery(query, new String[]{
                    String.valueOf(sportsname),
                    String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(BleApplication.getUserName(mContext)),
                    String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
            if (cursor != null) {
                cursor.moveToFirst();
                {
                    if (cursor.getCount() > 0) {
                        boolean boolean_value = Boolean.valueOf(cursor.getString(3));
                        if (boolean_value) {
                            check = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching SleepData= " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return check;
    }

    /**
     * Deletes every row of the current device type, user name and band id and returns how many
     * were removed. Rows stored under other values remain.
     */
    @Override
    public long deleteSportsData() {

        int no = db.delete(SPORTS_TABLE, SPORTS_TYPE + "=?" +
                " AND " + SPORTS_USER_NAME + "=?" +
                " AND " +
                SPORTS_BAND_ID + "=?",
                new String[]{
                        String.valueOf(BleApplication.getDeviceType(mContext)),
                        String.valueOf(BleApplication.getUserName(mContext)),
                        String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
        MyLogger.println("Deleted  calorie no is = " + no);
        return no;
    }

}

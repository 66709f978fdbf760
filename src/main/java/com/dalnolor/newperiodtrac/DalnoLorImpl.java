/*
 * Stores period-tracking records in one SQLite table, with each row tagged by the current user
 * name, device type and band address taken from app settings. The constructor borrows the shared
 * database from DaoHandler. Reads filter on those three tags, so rows written under another user,
 * device or band are not returned. insertPeriodData first calls isPeriodDetailExist with the
 * entity's last period date and uses the result to choose between updating the entity's row by _id
 * and inserting a new row.
 */
package com.dalnolor.newperiodtrac;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.DaoHandler;

public class DalnoLorImpl implements DalnoLorDao {
    /**
     * Borrowed from DaoHandler in the constructor; this class neither opens nor closes it.
     */
    private  SQLiteDatabase db = null;


    public static final String PERIOD_TABLE = "periodtable";
    protected static final String PERIOD_ID_KEY = "_id";
    protected static final String SLEEP_SERVERID = "serverId";
    protected static final String LASTPERIODDATE = "LastPeriodDate";
    protected static final String TOTALMENSTRUAL = "Totalmenstrual";
    protected static final String USER_NAME = "username";
    protected static final String PERIODLOGIN = "PeriodLogin";
    protected static final String LENGTHBPERIOD = "LengthBPeriod";
    protected static final String LOGCURRENTTIME = "LogCurrentTime";
    protected static final String WRIST_BAND_ID = "wristdevid";
    protected static final String SETTRACKPROG="settrackprog";

    public static final String DEVICE_TYPE = "deviceType";


    Context mContext;
    DaoHandler daoHandler;
    /**
     * getAllPeriodLogs reads columns by index 0 to 6, so the first seven columns must keep this
     * order. IF NOT EXISTS leaves an existing table untouched, so a column added here does not
     * reach a database that already has the table.
     */
    public static final String CREATE_TABLE_PERIOD = "create table IF NOT EXISTS " + PERIOD_TABLE + "("
            + PERIOD_ID_KEY + " integer primary key autoincrement , "
            + LASTPERIODDATE + "  text  null, "
            + TOTALMENSTRUAL + "  text null,"
            + PERIODLOGIN + "  text null,"
            + LENGTHBPERIOD + "  text null,"
            + LOGCURRENTTIME + "  text  null,"
            + SETTRACKPROG + "  text  null,"
            + SLEEP_SERVERID + "  text  null,"
            + DEVICE_TYPE + "  text ,"
            + USER_NAME + "  text ,"
            + WRIST_BAND_ID + "  text "
            + ")";


    public DalnoLorImpl(Context context) {
        this.mContext = context;
        daoHandler=DaoHandler.getInstance(mContext);
        db=daoHandler.getDB();
    }

    @Override
    public  PeriodEntity getAllPeriodLogs() {
        PeriodEntity periodEntity = null;
        Cursor cursor = null;
        try {

            String qry_total = "SELECT * from " + PERIOD_TABLE + " WHERE " + DalnoLorImpl.DEVICE_TYPE + "=? AND " +DalnoLorImpl.USER_NAME + "=? AND " + DalnoLorImpl.WRIST_BAND_ID + "=?";
            MyLogger.println("get food added = " + qry_total);
            // String.valueOf turns a null setting into the text "null" rather than binding SQL
            // NULL, so a row stored with a NULL tag does not match.
            cursor = db.rawQuery(qry_total, new String[]{
                    String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(BleApplication.getUserName(mContext)),
                    String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
            if (cursor != null) {
                // On an empty cursor moveToFirst simply fails, and the count check below skips the
                // mapping.
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    periodEntity = new PeriodEntity();
                    periodEntity.setPeriodId(cursor.getInt(0));
                    periodEntity.setLastPeriodDate(cursor.getString(1));
                    // The columns are declared text, so getInt relies on SQLite converting the
                    // stored text to a number.
                    periodEntity.setTotalmenstrual(cursor.getInt(2));
                    periodEntity.setPeriodLogin(cursor.getString(3));
                    periodEntity.setLengthBPeriod(cursor.getInt(4));
                    periodEntity.setLogCurrentTime(cursor.getLong(5));
                    periodEntity.setSettrackprog(cursor.getString(6));

                }
            }


        } catch (Exception e) {
            MyLogger.println("Error on fetching = " + e.getMessage());
           e.printStackTrace();
        } finally {
            // Runs on both the success path and the exception path, so the cursor never outlives
            // the call.
            if(cursor!=null)cursor.close();
        }
        return periodEntity;
    }

    @Override
    public  long insertPeriodData(PeriodEntity sleepEntity, boolean isSync, String email) {
        long id = -1;

        ContentValues values = new ContentValues();
        values.put(LASTPERIODDATE, sleepEntity.getLastPeriodDate());
        values.put(TOTALMENSTRUAL, sleepEntity.getTotalmenstrual());
        // Android stores a Boolean as 1 or 0, so getAllPeriodLogs later reads this column back as
        // the text "1" or "0".
        values.put(PERIODLOGIN, sleepEntity.isPeriodLogin());
        values.put(LENGTHBPERIOD, sleepEntity.getLengthBPeriod());
        values.put(LOGCURRENTTIME, sleepEntity.getLogCurrentTime());
        values.put(SETTRACKPROG, sleepEntity.isSettrackprog());

        values.put(SLEEP_SERVERID, sleepEntity.getServerId());
        values.put(USER_NAME,  BleApplication.getUserName(mContext));
        values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
        values.put(WRIST_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
        // A later put on the same key replaces the earlier one, so a non-zero server id is stored
        // in string form; a zero id keeps the value put above.
        if (sleepEntity.getServerId() != 0) {
            values.put(SLEEP_SERVERID,"" + sleepEntity.getServerId());
        }
        MyLogger.println("<<<< checking sleep insert data 0000 : " + sleepEntity.getId() + " << data >> " + isPeriodDetailExist(sleepEntity.getLastPeriodDate()));
        // Existence is decided by date plus the three tags, but the update targets the caller's
        // getId(). If that id is not the matching row's _id, zero rows change and 0 is returned.
        if (isPeriodDetailExist(sleepEntity.getLastPeriodDate())) {
            id = db.update(PERIOD_TABLE, values, PERIOD_ID_KEY + "='" + sleepEntity.getId() + "'", null);
        } else {
            // _id is not in the values and no other column is unique, so no conflict can arise and
            // this acts as a plain insert.
            id = db.insertWithOnConflict(PERIOD_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        return id;
    }


    @Override
    public  boolean isPeriodDetailExist(String date) {
        Cursor cursor = null;
        try {
            cursor = db.query(PERIOD_TABLE , null, LASTPERIODDATE + "=? AND " + DEVICE_TYPE + "=? AND " + WRIST_BAND_ID + "=? AND " +
                    USER_NAME +"=?", new String[]{
                    String.valueOf(date),
                    String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")),
                    String.valueOf(BleApplication.getUserName(mContext))}, null, null, null);
            if (cursor == null) {
                return false;
            }
            MyLogger.println("Data exist cursor count=" + cursor.getCount());
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            } else {
                cursor.close();
                return false;
            }
        } catch (Exception ex) {
            MyLogger.println("is Synced dta ===" + ex.getMessage());
            if(cursor!=null)cursor.close();
            return false;

        }
    }

    @Override
    public  boolean isDataExists(long index) {
        return false;
    }


    @Override
    public  PeriodEntity getPeriodDataByID(long id) {
        return null;
    }

}

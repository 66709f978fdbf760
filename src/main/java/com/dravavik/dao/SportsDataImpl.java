/*
 * Stores and reads wrist activity rows (calories, steps, distance, timestamp, server id) in one
 * SQLite table, through the database handle that the DaoHandler singleton supplies. Most queries
 * are narrowed to the current device type, user name and saved address, which are read from
 * BleApplication and PrefUtil on every call. Sync goes through the list form of insertBandEntity:
 * it asks isDataExists about each server id, then either inserts a row or has updateWristDetail
 * rewrite the row with the same timestamp. Reads map cursor columns by position into
 * SportsDataSyncEntity or SportDetail, or sum them over a range from Utils.getDatePair, and log
 * exceptions while returning empty or zero results.
 */
package com.dravavik.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateFormat;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.bean.data.SportDetail;
import com.dravavik.bledemo.bean.sql.SportData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.litepal.crud.DataSupport;

import com.dravavik.bledemo.dravavik.AppConstants;
public class SportsDataImpl implements SportsDataDao{


    /**
     * Shared database handle taken once from the DaoHandler singleton in the constructor. Nothing
     * in this class opens or closes it, so every method relies on the handle staying open for the
     * life of this object.
     */
    private SQLiteDatabase db = null;
    /**
     * Read on each query to get the current device type, user name and saved address. If any of
     * these change, the same method call reaches a different set of rows.
     */
    Context mContext;

    public static final String SPORTS_WRIST_TABLE="SportsWristTable";
    protected static final String SPORTS_WRIST_DATE="wristdate";
    protected static final String SPORTS_WRIST_ID_KEY="_id";
    protected static final String SPORTS_WRIST_CALORIES="wristcalorie";
    protected static final String SPORTS_WRIST_STEPS="wriststep";
    protected static final String SPORTS_WRIST_DISTANCE="wristdistance";
    protected static final String SPORTS_WRIST_TIMESTAMP="wristtime";
    protected static final String SPORTS_WRIST_SERVERID="wristserverid";
    protected static final String SPORTS_WRIST_BANDID="wristdevid";
    protected static final String DEVICE_TYPE="devicetype";
    protected static final String USER_NAME="username";
    /**
     * Third scope column, next to devicetype and username. Inserts and updates fill it from the
     * preference string under the device address key, and scoped queries bind that same string.
     */
    public static final String WRIST_BAND_ID="wristbandvid";

    /**
     * Every column except _id is declared text, so SQLite stores numbers put through ContentValues
     * as text; for example, calories 12.5 becomes '12.5'. SELECT * and query with null columns
     * return the columns in this order, and the cursor index reads below rely on it: 0 _id, 1
     * date, 2 calories, 3 steps, 4 distance, 5 timestamp, 6 server id, 7 band id, 8 device type, 9
     * user name, 10 address.
     */
    public static final String CREATE_TABLE_WRIST="create table IF NOT EXISTS "+SPORTS_WRIST_TABLE+
            "("+
            SPORTS_WRIST_ID_KEY+" integer primary key autoincrement , "+
            SPORTS_WRIST_DATE+"  text  null, "+
            SPORTS_WRIST_CALORIES+"  text null,"+
            SPORTS_WRIST_STEPS+"  text null,"+
            SPORTS_WRIST_DISTANCE+"  text  null,"+
            SPORTS_WRIST_TIMESTAMP+"  text  null,"+
            SPORTS_WRIST_SERVERID+"  text  null,"+
            SPORTS_WRIST_BANDID+"  text  null,"+
            DEVICE_TYPE+"  text  ,"+
            USER_NAME+"  text  ,"+
            WRIST_BAND_ID+"  text  "+
            ")";


    DaoHandler daoHandler;

    /**
     * Takes the database from the DaoHandler singleton once, at construction. Later calls reuse
     * this handle and never ask the singleton again.
     */
    public SportsDataImpl(Context context) {
        this.mContext = context;
        daoHandler = DaoHandler.getInstance(mContext);
        db = daoHandler.getDB();
    }


    /**
     * Returns every scoped row grouped by date, newest date first. An outer cursor lists the
     * distinct dates, and for each one an inner query fetches that date's rows. Those rows are
     * added only when the date text parses as a long greater than zero. A date that is not a
     * number throws inside the try, which ends the whole walk and returns the rows gathered so
     * far.
     */
    @Override
    public ArrayList<SportsDataSyncEntity> getAllBandLogs() {
        ArrayList<SportsDataSyncEntity> entities = new ArrayList<>();

        SportsDataSyncEntity entity;
        Cursor mCursor = null;
        Cursor dataCursor = null;
        try {

            // Placeholders here come in the order device type, address, user name, and the
            // argument array below follows that order. The other methods bind user name before
            // address, so argument arrays cannot be copied between them unchanged.
            String selectQuery = "SELECT DISTINCT " + SPORTS_WRIST_DATE + " from " + SPORTS_WRIST_TABLE + " WHERE " + DEVICE_TYPE + "=?"
                    + " AND " + WRIST_BAND_ID + "=?"
                    + " AND " + USER_NAME + "=?"
                    + " ORDER BY "+SPORTS_WRIST_DATE+" DESC";

            dataCursor = db.rawQuery(selectQuery, new String[]{
                    String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")),
                    String.valueOf(BleApplication.getUserName(mContext))});
            if (dataCursor != null && dataCursor.moveToFirst() && dataCursor.getCount() > 0) {
                for (int i = 0; i < dataCursor.getCount(); i++) {
                    // This inner query matches on date within the same device type, address and
                    // user as the outer query.
                    String selectQuery1 = "SELECT * from " + SPORTS_WRIST_TABLE + " WHERE " + SPORTS_WRIST_DATE + " = ?"
                            + " AND " + DEVICE_TYPE + "=?"
                            + " AND " + WRIST_BAND_ID + "=?"
                            + " AND " + USER_NAME + "=?"
                            + " ORDER BY "+SPORTS_WRIST_DATE+" DESC";
                    MyLogger.println("get water added111 = " + selectQuery1);
                    // The inner cursor is replaced once per date, so the previous one is closed
                    // first; the last one is closed in finally.
                    if (mCursor != null)
                        mCursor.close();
                    // Binds the outer cursor's current date first, then the same three scope
                    // values as the outer query, in the same order as its placeholders.
                    mCursor = db.rawQuery(selectQuery1, new String[]{String.valueOf(dataCursor.getString(0)),
                            String.valueOf(BleApplication.getDeviceType(mContext)),
                            String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")),
                            String.valueOf(BleApplication.getUserName(mContext))});

                    if (mCursor != null) {
                        mCursor.moveToFirst();
                        MyLogger.println("get water added222 = " + selectQuery1);
                        if (mCursor.getCount() > 0) {
                            MyLogger.println("get water added33333 ");
                            // Column 1 is the date that was just bound, so this tests the date
                            // itself. '0' or a negative value skips that date's rows, and
                            // non-numeric text throws and ends the loop.
                            if (Long.parseLong(mCursor.getString(1)) > 0) {
                                for (int j = 0; j < mCursor.getCount(); j++) {
                                    entity = new SportsDataSyncEntity();
                                    entity.setId(mCursor.getLong(0));
                                    entity.setStepDate(mCursor.getString(1));
                                    entity.setCalories(mCursor.getDouble(2));
                                    entity.setSteps(mCursor.getString(3));
                                    entity.setDistance(mCursor.getDouble(4));
                                    entity.setTimestamp(mCursor.getString(5));
                                    entity.setServerId(mCursor.getLong(6));
                                    entity.setBandId(mCursor.getString(7));
                                    entity.setDeviceType(mCursor.getString(8));
                                    entity.setUserName(mCursor.getString(9));
                                    entity.setWristBandId(mCursor.getString(10));
                                    entities.add(entity);
                                    mCursor.moveToNext();
                                }
                            }
                        }
                    }
                    dataCursor.moveToNext();
                }
            }
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching = " + e.getMessage());
            e.printStackTrace();

        } finally {
            if (mCursor != null)
                mCursor.close();
            if (dataCursor != null)
                dataCursor.close();
        }
        return entities;
    }


    /**
     * Writes one entity as a new row. The user name, device type and saved address come from the
     * context, not from the entity's own fields, so the stored scope is whatever is current at
     * insert time.
     */
    @Override
    public long insertBandEntity(SportsDataSyncEntity entity, boolean isInsert) {
        // Initializing content values
        ContentValues values = new ContentValues();
        values.put(SPORTS_WRIST_BANDID, entity.getId());
        values.put(SPORTS_WRIST_DATE, entity.getStepDate());
        values.put(SPORTS_WRIST_CALORIES, entity.getCalories());
        values.put(SPORTS_WRIST_STEPS, entity.getSteps());
        values.put(SPORTS_WRIST_DISTANCE, entity.getDistance());
        values.put(SPORTS_WRIST_TIMESTAMP, entity.getTimestamp());
        values.put(SPORTS_WRIST_SERVERID, entity.getServerId());
        values.put(SPORTS_WRIST_BANDID, entity.getBandId());
        values.put(USER_NAME,BleApplication.getUserName(mContext));
        // These three values set the row's scope, so later scoped queries see the row only while
        // the same user, device type and address are current.
        values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
        values.put(WRIST_BAND_ID, PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"));

        // No _id is put, so SQLite assigns a new autoincrement id and the only unique key cannot
        // clash. The returned value is that new row id, or -1 if the insert fails.
        return db.insertWithOnConflict(SPORTS_WRIST_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns the first scoped row whose date falls in [times[0], times[1]). With no match, or on
     * an exception, it returns a new entity with its default field values.
     */
    @Override
    public SportsDataSyncEntity getWristDetailByDate(long[] times) {

        SportsDataSyncEntity entity = new SportsDataSyncEntity();
        Cursor mCursor = null;
        try {
            // The bounds are pasted in as quoted text and compared with the text date column, so
            // the test is textual: 150 lies in ['100', '200'), but '99' sorts after '100'. Ranges
            // behave numerically only when the bounds and the stored values have the same number
            // of digits.
            mCursor = db.query(SPORTS_WRIST_TABLE, null, SPORTS_WRIST_DATE + " >= '" + times[0] + "' and " + SPORTS_WRIST_DATE + " < '" + times[1]
                    +"' AND "+DEVICE_TYPE+ "=?"
                    +" AND "+USER_NAME+ "=?"
                    +" AND "+WRIST_BAND_ID+ "=?",
                    new String[]{String.valueOf(BleApplication.getDeviceType(mContext)),
                            String.valueOf(BleApplication.getUserName(mContext)),
                            String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))},
                    null, null, null);
            System.out.println("Wrist band data is == "+times[0] +"==="+times[1]);
            // There is no ORDER BY, so which matching row comes first is left to SQLite; only that
            // one row is mapped.
            if (mCursor != null && mCursor.moveToFirst() && mCursor.getCount() > 0) {


                System.out.println("<<<< getting data of band by date 2222 : " + mCursor.getString(1) + " calories : " + mCursor.getString(2) + " Steps : " + mCursor.getString(3));

                entity.setId(mCursor.getLong(0));
                entity.setStepDate(mCursor.getString(1));
                entity.setCalories(mCursor.getDouble(2));
                entity.setSteps(mCursor.getString(3));
                entity.setDistance(mCursor.getDouble(4));
                entity.setTimestamp(mCursor.getString(5));
                entity.setServerId(mCursor.getLong(6));
                entity.setBandId(mCursor.getString(7));
                entity.setDeviceType(mCursor.getString(8));
                entity.setUserName(mCursor.getString(9));
                entity.setWristBandId(mCursor.getString(10));

            }
        } catch (Exception e) {
            MyLogger.println("<<<< getting data of band by date 2222 exc : " + e.getMessage());
            e.printStackTrace();

        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return entity;
    }


    public List<SportDetail> getWristDetailByDateAll(long[] times,String date,int year,int month,int day) {

        List<SportDetail> sportDetailList = new ArrayList<>();
        Cursor mCursor = null;
        try {
            List<SportData> savedSportData = new ArrayList<>();
            // LitePal's where/find loads every SportData row whose year column equals the given
            // year, passed as a string.
            savedSportData =DataSupport.where("year =?",String.valueOf(year)).find(SportData.class);
            System.out.println("BandDaoImpl.getWristDetailByDateAll sports >>>>>>>>>>>>>>>    "+savedSportData.size());
            mCursor = db.query(SPORTS_WRIST_TABLE, null, SPORTS_WRIST_DATE + " >= '" + times[0] + "' and " + SPORTS_WRIST_DATE + " < '" + times[1]
                    +"' AND "+DEVICE_TYPE+ "=?"
                    +" AND "+USER_NAME+ "=?"
                    +" AND "+WRIST_BAND_ID+ "=?",
                    new String[]{String.valueOf(BleApplication.getDeviceType(mContext)),
                            String.valueOf(BleApplication.getUserName(mContext)),
                            String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))},
                    null, null, null);
            System.out.println("Wrist band data is == "+times[0] +"==="+times[1]);
            if (mCursor != null && mCursor.moveToFirst() && mCursor.getCount() > 0) {


                System.out.println("<<<< getting data of band by date 2222 : " + mCursor.getString(1) + " calories : " + mCursor.getString(2) + " Steps : " + mCursor.getString(3));

            }
        } catch (Exception e) {
            MyLogger.println("<<<< getting data of band by date 2222 exc : " + e.getMessage());
            e.printStackTrace();

        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return sportDetailList;
    }



    /**
     * Formats a millisecond epoch value with android.text.format.DateFormat in the device's
     * default time zone. With "dd/MM/yyyy" it gives a two-digit day, a two-digit month and a
     * four-digit year, and the methods below compare these strings to detect the current day.
     */
    public static String convertDate(long dateInMilliseconds,String dateFormat){
        return DateFormat.format(dateFormat, dateInMilliseconds).toString();
    }

    /**
     * Sums the step column over the scoped range from Utils.getDatePair(date). It returns 0
     * without querying when Util.getBandType reports AppConstants.IDoBAND, or when date formats to
     * the same dd/MM/yyyy string as the current time.
     */
    public int getTodayTotalSteps(long date) {

        System.out.println("<<<< getTodayTotalSteps data of band getTodayTotalSteps0 a=: "+convertDate(date,"dd/MM/yyyy").equalsIgnoreCase(convertDate(System.currentTimeMillis(),"dd/MM/yyyy")));
        System.out.println("<<<< getTodayTotalSteps data of band getTodayTotalSteps0 a=: "+date+" =="+System.currentTimeMillis());

        int steps = 0;
        if(Util.getBandType(mContext) == AppConstants.IDoBAND){
            return steps;
        }
        // Comparing formatted day strings ignores the time of day: a timestamp from this morning
        // and one from tonight both count as today and return 0.
        if(convertDate(date,"dd/MM/yyyy").equalsIgnoreCase(convertDate(System.currentTimeMillis(),"dd/MM/yyyy"))){
            return steps;
        }
        // The first value of the pair is the inclusive lower bound of the query below and the
        // second is its exclusive upper bound.
        long[] times = Utils.getDatePair(date);

        SportsDataSyncEntity entity = new SportsDataSyncEntity();
        Cursor mCursor = null;
        try {
            mCursor = db.query(SPORTS_WRIST_TABLE, null, SPORTS_WRIST_DATE + " >= '" + times[0] + "' and " + SPORTS_WRIST_DATE + " < '" + times[1]
                    +"' AND "+DEVICE_TYPE+ "=?"
                    +" AND "+USER_NAME+ "=?"
                    +" AND "+WRIST_BAND_ID+ "=?",
                    new String[]{String.valueOf(BleApplication.getDeviceType(mContext)),
                            String.valueOf(BleApplication.getUserName(mContext)),
                            String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))},
                    null, null, null);
            if (mCursor != null) {
                mCursor.moveToFirst();

                System.out.println("<<<< getTodayTotalSteps data of band getTodayTotalSteps1 : " + mCursor.getCount());
                if(mCursor.getCount() > 0){
                    for(int i = 0; i < mCursor.getCount(); ++ i){
                        // Each row's step text is parsed as an int; for example, '120' and '45'
                        // total 165. A null or non-numeric value throws, the catch logs it, and
                        // the partial sum reached so far is returned.
                        steps = steps + Integer.parseInt(mCursor.getString(3));
                        MyLogger.println("<<<< getting data of band getTodayTotalSteps2 : " + steps +" = "+ mCursor.getString(3));
                        mCursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            MyLogger.println("<<<< getting data of band by date 2222 exc : " + e.getMessage());
            e.printStackTrace();

        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return steps;
    }


    /**
     * Returns one entity holding the summed calories, distance and steps over the scoped range
     * from Utils.getDatePair(date), with the step date of the last row read. For today's calendar
     * day, or when no row matches, the entity comes back with its default values.
     */
    public SportsDataSyncEntity getTodayTotalStepDistCalo(long date) {

        SportsDataSyncEntity entity = new SportsDataSyncEntity();
        System.out.println("<<<< getTodayTotalSteps data of band getTodayTotalSteps0 a=: "+convertDate(date,"dd/MM/yyyy").equalsIgnoreCase(convertDate(System.currentTimeMillis(),"dd/MM/yyyy")));
        System.out.println("<<<< getTodayTotalSteps data of band getTodayTotalSteps0 a=: "+date+" =="+System.currentTimeMillis());

        int steps = 0;
        double calories = 0;
        double distance = 0;
        // Unlike getTodayTotalSteps, there is no band-type check here; only the same-day test
        // returns early.
        if(convertDate(date,"dd/MM/yyyy").equalsIgnoreCase(convertDate(System.currentTimeMillis(),"dd/MM/yyyy"))){
            return entity;
        }
        long[] times = Utils.getDatePair(date);
        SportsDataSyncEntity entity1 = new SportsDataSyncEntity();
        Cursor mCursor = null;
        try {
            mCursor = db.query(SPORTS_WRIST_TABLE, null, SPORTS_WRIST_DATE + " >= '" + times[0] + "' and " + SPORTS_WRIST_DATE + " < '" + times[1]
                    +"' AND "+DEVICE_TYPE+ "=?"
                    +" AND "+USER_NAME+ "=?"
                    +" AND "+WRIST_BAND_ID+ "=?",
                    new String[]{String.valueOf(BleApplication.getDeviceType(mContext)),
                            String.valueOf(BleApplication.getUserName(mContext)),
                            String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))},
                    null, null, null);
            if (mCursor != null) {
                mCursor.moveToFirst();

                System.out.println("<<<< getTodayTotalSteps data of band getTodayTotalSteps1 : " + mCursor.getCount());
                if(mCursor.getCount() > 0){
                    for(int i = 0; i < mCursor.getCount(); ++ i){
                        MyLogger.println("<<<< getting data of band getTodayTotalStepDistCalo 1: " + mCursor.getString(4));

                        // Each row's calories and distance are added with their fractions kept.
                        // For example, 12.7 and 3.9 add up to 16.6.
                        calories = calories + Double.parseDouble(mCursor.getString(2));
                        // Steps go through Integer.parseInt, so a step text like '12.5' throws
                        // even though calories and distance accept decimals.
                        steps = steps + Integer.parseInt(mCursor.getString(3));

                        distance = distance + Double.parseDouble(mCursor.getString(4));

                        // This is overwritten on every row, so after the loop it holds the date of
                        // the last row the cursor visited.
                        entity1.setStepDate(mCursor.getString(1));
                        MyLogger.println("<<<< getting data of band getTodayTotalStepDistCalo 2: "+ steps + " = "+ calories+"==="+distance+"===="+entity1.getStepDate() );


                        mCursor.moveToNext();
                    }

                    // The totals are set only after the loop finishes, so a parse failure on any
                    // row leaves the returned entity with no totals at all rather than partial
                    // ones. Steps go back as text; for example, 350 becomes "350".
                    entity.setCalories(calories);
                    entity.setDistance(distance);
                    entity.setSteps(""+steps);
                    entity.setStepDate(entity1.getStepDate());
                }
            }
        } catch (Exception e) {
            MyLogger.println("<<<< getting data of band by date 2222 exc : " + e.getMessage());
            e.printStackTrace();

        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return entity;
    }

    /**
     * Sums the distance column over the scoped half-open range and truncates toward zero: rows of
     * 2.9 and 1.6 give 4.5, returned as 4. It returns 0 when no row matches or on an exception,
     * and unlike the two methods above it does not skip today.
     */
    public long getTodayTotalDistance(long date) {
        long[] times = Utils.getDatePair(date);
        SportsDataSyncEntity entity = new SportsDataSyncEntity();
        Cursor mCursor = null;
        try {
            mCursor = db.query(SPORTS_WRIST_TABLE, null, SPORTS_WRIST_DATE + " >= '" + times[0] + "' and " + SPORTS_WRIST_DATE + " < '" + times[1]
                    +"' AND "+DEVICE_TYPE+ "=?"
                    +" AND "+USER_NAME+ "=?"
                    +" AND "+WRIST_BAND_ID+ "=?",
                    new String[]{String.valueOf(BleApplication.getDeviceType(mContext)),
                            String.valueOf(BleApplication.getUserName(mContext)),
                            String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))},
                    null, null, null);
            if (mCursor != null) {
                mCursor.moveToFirst();
                System.out.println("<<<< getTodayTotalSteps data of band by date 2222 : " + mCursor);
                if (mCursor.getCount() > 0) {
                    double distance = 0;
                    for (int i = 0; i < mCursor.getCount(); i++) {
                        // getDouble lets SQLite convert the stored text, so '2.5' reads as 2.5,
                        // and non-numeric text reads as 0.0 instead of throwing.
                        distance = distance + mCursor.getDouble(4);
                        mCursor.moveToNext();
                    }
                    return (long) distance;
                }
            }
        } catch (Exception e) {
            MyLogger.println("<<<< getting data of band by date 2222 exc : " + e.getMessage());
            e.printStackTrace();

        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return 0;
    }

    /**
     * Looks up one row by its local _id within the current scope. An unknown id, or one belonging
     * to another user, device type or address, yields a new entity with default values.
     */
    @Override
    public SportsDataSyncEntity getWristDetailByID(long id) {
        SportsDataSyncEntity entity = new SportsDataSyncEntity();

        Cursor mCursor = null;
        try {
            // The id is quoted as text, but _id has integer affinity, so SQLite converts '7' to 7
            // before comparing and the row still matches.
            mCursor = db.query(SPORTS_WRIST_TABLE, null, SPORTS_WRIST_ID_KEY + "='" + id
                            +"' AND "+DEVICE_TYPE+ "=?"
                            +" AND "+USER_NAME+ "=?"
                            +" AND "+WRIST_BAND_ID+ "=?",
                    new String[]{String.valueOf(BleApplication.getDeviceType(mContext)),
                            String.valueOf(BleApplication.getUserName(mContext)),
                            String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))},
                    null, null, null);
            if (mCursor != null && mCursor.moveToFirst()) {
                if(mCursor.getCount() > 0) {
                    entity.setId(mCursor.getLong(0));
                    entity.setStepDate(mCursor.getString(1));
                    entity.setCalories(mCursor.getDouble(2));
                    entity.setSteps(mCursor.getString(3));
                    entity.setDistance(mCursor.getDouble(4));
                    entity.setTimestamp(mCursor.getString(5));

                    entity.setServerId(mCursor.getLong(6));
                    entity.setBandId(mCursor.getString(7));
                    entity.setDeviceType(mCursor.getString(8));
                    entity.setUserName(mCursor.getString(9));
                    entity.setWristBandId(mCursor.getString(10));



                }

            }
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching SleepData= " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (mCursor != null)
                mCursor.close();
        }
        return entity;
    }

    /**
     * Rewrites calories, steps, distance, timestamp, date and the three scope columns of the
     * scoped rows whose timestamp equals the entity's. Server id, band id and _id are not written
     * here.
     */
    @Override
    public long updateWristDetail(SportsDataSyncEntity entity, boolean isUpdate, String from) {
        ContentValues values = new ContentValues();
        // A negative step count returns 0, the same value as "no row matched", without touching
        // the table. Steps that are null or not an integer make Integer.parseInt throw, and
        // nothing here catches that, so the exception reaches the caller.
        if(Integer.parseInt(entity.getSteps()) < 0){
            return 0;
        }
        if(Integer.parseInt(entity.getSteps()) >= 0){

        }
        values.put(SPORTS_WRIST_CALORIES, entity.getCalories());
        values.put(SPORTS_WRIST_STEPS, entity.getSteps());
        values.put(SPORTS_WRIST_DISTANCE, entity.getDistance());
        values.put(SPORTS_WRIST_TIMESTAMP, entity.getTimestamp());
        values.put(SPORTS_WRIST_DATE, entity.getStepDate());
        values.put(USER_NAME,BleApplication.getUserName(mContext));
        values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
        values.put(WRIST_BAND_ID, PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"));

        // Matches on wristtime within the current user, device type and address. The return
        // value is the number of rows changed, not a row id.
        long id = db.update(SPORTS_WRIST_TABLE, values, SPORTS_WRIST_TIMESTAMP + "=?"
                        +" AND "+DEVICE_TYPE+ "=?"
                        +" AND "+USER_NAME+ "=?"
                        +" AND "+WRIST_BAND_ID+ "=?",
                new String[]{String.valueOf(entity.getTimestamp()),
                        String.valueOf(BleApplication.getDeviceType(mContext)),
                        String.valueOf(BleApplication.getUserName(mContext)),
                        String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
        MyLogger.println("Water update in db==" + from + " id : " + id + "===" + entity.toString());

        return id;
    }

    /**
     * Reads the step value of the first scoped row whose date text equals time exactly. It returns
     * 0 when no row matches or the query fails.
     */
    private long getTodayStep(String time) {
        Cursor mCursor = null;
        long step = 0;
        try {
            mCursor = db.query(SPORTS_WRIST_TABLE, null, SPORTS_WRIST_DATE + "=?"
                            +" AND "+DEVICE_TYPE+ "=?"
                            +" AND "+USER_NAME+ "=?"
                            +" AND "+WRIST_BAND_ID+ "=?",
                    new String[]{String.valueOf(time),
                            String.valueOf(BleApplication.getDeviceType(mContext)),
                            String.valueOf(BleApplication.getUserName(mContext)),
                            String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))},
                    null, null, null);
            if (mCursor != null) {
                if (mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    // getLong asks SQLite to convert the step text, so '350' reads as 350 and
                    // non-numeric text reads as 0 rather than throwing.
                    step = mCursor.getLong(3);
                    {
                        mCursor.close();
                        return step;
                    }
                }
            }
        } catch (Exception e) {
            MyLogger.println("Error here at iswater exists = " + e.getMessage());
        } finally {
            if (mCursor != null)
                mCursor.close();
        }
        return step;
    }

    /**
     * Checks by timestamp alone, across all users, device types and addresses. It returns true
     * when a row exists and the first row's step text is not "0". "00" still counts as true
     * because the test is a string comparison.
     */
    @Override
    public boolean isWristDetailExist(String time) {
        Cursor mCursor = null;
        try {
            mCursor = db.query(SPORTS_WRIST_TABLE, null, SPORTS_WRIST_TIMESTAMP + "=?",
                    new String[]{String.valueOf(time)}, null, null, null);
            if (mCursor != null) {
                if (mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    String value = mCursor.getString(3);
                    {
                        mCursor.close();
                        // A null step value makes equalsIgnoreCase throw a NullPointerException,
                        // which the catch turns into false.
                        if (!value.equalsIgnoreCase("0"))
                            return true;
                        else
                            return false;
                    }
                }
            }
        } catch (Exception e) {
            MyLogger.println("Error here at iswater exists = " + e.getMessage());
        } finally {
            if (mCursor != null)
                mCursor.close();
        }
        return false;
    }

    /**
     * The query matches on the step date and the step value within the current user scope, and the
     * returned value equals String.valueOf(step). So the result is true exactly when step is not 0
     * and a row of that date holds that step count. With step 0 it is always false.
     */
    @Override
    public boolean isWristDetailExistForSynergy(String time,int step) {
        Cursor mCursor = null;
        try {
            // The step is quoted and compared with the text column, so only identical text
            // matches: a stored '350' matches step 350, but a stored '0350' does not.
            mCursor = db.query(SPORTS_WRIST_TABLE, null, SPORTS_WRIST_STEPS + "='" + step + "'"
                            +" AND "+SPORTS_WRIST_DATE+ "=?"
                            +" AND "+DEVICE_TYPE+ "=?"
                            +" AND "+USER_NAME+ "=?"
                            +" AND "+WRIST_BAND_ID+ "=?",
                    new String[]{String.valueOf(time),
                            String.valueOf(BleApplication.getDeviceType(mContext)),
                            String.valueOf(BleApplication.getUserName(mContext)),
                            String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))},
                    null, null, null);
            MyLogger.println("Connection service logs Data Sync issue ====isWristDetailExistForSynergy==" + time + "====" +  step);
            if (mCursor != null) {
                if (mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    String value = mCursor.getString(3);
                    {
                        mCursor.close();
                        if (!value.equalsIgnoreCase("0"))
                            return true;
                        else
                            return false;
                    }
                }
            }
        } catch (Exception e) {
            MyLogger.println("Error here at iswater exists = " + e.getMessage());
        } finally {
            if (mCursor != null)
                mCursor.close();
        }
        return false;
    }

    /**
     * Upserts by server id. Entities whose server id is unknown within the current user scope are
     * inserted. Known ones take that server id as their local id and are updated by timestamp. Each
     * entity has its own try, so an exception skips only that entity.
     */
    @Override
    public void insertBandEntity(ArrayList<SportsDataSyncEntity> detailEntities, boolean isNotify) {
        // Each entity already has its own try, so this outer catch covers only failures of the
        // loop itself, such as a null list.
        try {
            long id;
            boolean check;
            for (SportsDataSyncEntity entity : detailEntities) {
                try {
                    // Server rows are told apart by server id within the current scope, so the
                    // same server id under another user or address counts as new.
                    check = isDataExists(entity.getServerId());
                    MyLogger.println("Value are syncing water = " + check);
                    if (!check) {
                        id = insertBandEntity(entity, isNotify);
                        MyLogger.println("Data inserted is water= " + id);

                    } else {
                        entity.setId(entity.getServerId());
                        // The update finds its row by timestamp, not by server id. A known server
                        // id whose timestamp differs from the stored one changes nothing, and 0 is
                        // logged as the result.
                        id = updateWristDetail(entity, isNotify, "insert band list");
                        MyLogger.println("Data updated is band= " + id);
                    }
                } catch (Exception e) {
                    MyLogger.println("error on inserting band==" + e.getMessage());
                }
            }
        } catch (Exception e) {
            MyLogger.println("error on inserting band==" + e.getMessage());
        }

    }

    /**
     * Returns true when at least one scoped row carries this server id, and false when none does
     * or the query throws.
     */
    @Override
    public boolean isDataExists(long serverId) {
        Cursor mCursor = null;
        try {
            // The server id is quoted and matched against the text column, so 42 finds a row
            // stored as '42'.
            mCursor = db.query(SPORTS_WRIST_TABLE, null, SPORTS_WRIST_SERVERID + "='" + serverId
                            +"' AND "+DEVICE_TYPE+ "=?"
                            +" AND "+USER_NAME+ "=?"
                            +" AND "+WRIST_BAND_ID+ "=?",
                    new String[]{String.valueOf(BleApplication.getDeviceType(mContext)),
                            String.valueOf(BleApplication.getUserName(mContext)),
                            String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))},
                    null, null, null);
            if (mCursor != null) {
                MyLogger.println("Data exist cursor countwrist=" + mCursor.getCount());
                if (mCursor.getCount() > 0) {
                    mCursor.close();
                    return true;
                }
            }
        } catch (Exception e) {
            MyLogger.println("is Synced dta countwrist===" + e.getMessage());
        } finally {
            if (mCursor != null)
                mCursor.close();
        }
        return false;
    }

    /**
     * Collects the week-start values that Utils.getInitialTimeWeek gives for every scoped date
     * whose first row has a positive step count. The outer cursor lists the distinct scoped dates
     * in ascending order. For each date an inner query loads that date's rows, and only the first
     * row is tested. The HashSet folds dates of the same week into one entry.
     */
    @Override
    public HashSet<Long> getAllInitialCalWeeks() {
        Cursor mCursor = null;
        Cursor dataCursor = null;
        HashSet<Long> initialWeeks = new HashSet<Long>();
        try {
            String selectQuery1 = "SELECT DISTINCT " + SPORTS_WRIST_DATE + " from " + SPORTS_WRIST_TABLE
                    + " WHERE " + DEVICE_TYPE + "=?"
                    + " AND " + USER_NAME + "=?"
                    + " AND " + WRIST_BAND_ID + "=?"
                    + " ORDER BY " +  SPORTS_WRIST_DATE + " ASC";
            dataCursor = db.rawQuery(selectQuery1, new String[]{
                    String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(BleApplication.getUserName(mContext)),
                    String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
            if (dataCursor == null)
                return initialWeeks;
            dataCursor.moveToFirst();
            MyLogger.println("get getAllInitialCalWeeks FIRST SIZE " + dataCursor.getCount());
            if (dataCursor != null && dataCursor.getCount() > 0) {
                for (int i = 0; i < dataCursor.getCount(); i++) {
                    String selectQuery = "SELECT * from " + SPORTS_WRIST_TABLE + " WHERE " + SPORTS_WRIST_DATE + " = ?"
                            + " ORDER BY "+SPORTS_WRIST_DATE+" DESC";
                    MyLogger.println("get getAllInitialCalWeeks 111 = " + selectQuery);
                    if (mCursor != null)
                        mCursor.close();
                    mCursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dataCursor.getString(0))});

                    if (mCursor != null) {
                        mCursor.moveToFirst();
                        MyLogger.println("get getAllInitialCalWeeks 222 = " + selectQuery);
                        MyLogger.println("get getAllInitialCalWeeks 333 a = " + mCursor.getLong(1) + " steps : "+ mCursor.getString(3));
                        // The first row's step text is parsed as an int. '0' skips the date, and a
                        // non-numeric value throws, which ends the walk with the weeks found so
                        // far.
                        if (Integer.parseInt(mCursor.getString(3)) > 0) {
                            MyLogger.println("get getAllInitialCalWeeks 333 b = " + mCursor.getLong(1) + " steps : "+ mCursor.getString(3));

                            Long time =  mCursor.getLong(1);

                            // The stored date is multiplied by 1000 before the week lookup; for
                            // example, 1600 becomes 1600000.
                            time = time * 1000;

                            MyLogger.println("get getAllInitialCalWeeks 333 c = " + Utils.getInitialTimeWeek(time));
                            initialWeeks.add(Utils.getInitialTimeWeek(time));
                        }
                    }
                    dataCursor.moveToNext();
                }
                System.out.println("get getAllInitialCalWeeks SIZE = " + initialWeeks.toString());
            }
        } catch (Exception e) {
            MyLogger.println("get getAllCalLogsPerDay Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (mCursor != null)
                mCursor.close();
            if (dataCursor != null)
                dataCursor.close();
        }
        return initialWeeks;
    }

    /**
     * Works like getAllInitialCalWeeks, but the outer date list has no scope filter, and every
     * date with at least one row contributes its week, whatever its step count.
     */
    public HashSet<Long> getAllInitialAutoStepsWeeks() {
        Cursor mCursor = null;
        Cursor dataCursor = null;
        HashSet<Long> initialWeeks = new HashSet<Long>();
        try {
            String selectQuery1 = "SELECT DISTINCT " + SPORTS_WRIST_DATE + " from " + SPORTS_WRIST_TABLE
                    + " ORDER BY " +  SPORTS_WRIST_DATE + " ASC";
            dataCursor = db.rawQuery(selectQuery1, null);
            if (dataCursor == null)
                return initialWeeks;
            dataCursor.moveToFirst();
            MyLogger.println("get getAllInitialWaterWeeks FIRST SIZE " + dataCursor.getCount());
            if (dataCursor != null && dataCursor.getCount() > 0) {
                for (int i = 0; i < dataCursor.getCount(); i++) {
                    String selectQuery = "SELECT * from " + SPORTS_WRIST_TABLE + " WHERE " + SPORTS_WRIST_DATE + " = ?"
                            + " ORDER BY "+SPORTS_WRIST_DATE+" DESC";
                    MyLogger.println("get getAllInitialWaterWeeks 111 = " + selectQuery);
                    if (mCursor != null)
                        mCursor.close();
                    mCursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dataCursor.getString(0))});

                    if (mCursor != null) {
                        mCursor.moveToFirst();
                        MyLogger.println("get getAllInitialWaterWeeks 222 = " + selectQuery);
                        // The date came from the table, so this count is normally at least one.
                        // The week of that date is added without looking at steps, calories or
                        // distance.
                        if (mCursor.getCount() > 0) {
                            MyLogger.println("get getAllInitialWaterWeeks 333 = " + mCursor.getLong(1) + " << == >> " + mCursor.getLong(2) + " << == >> " + mCursor.getLong(3));

                            Long time =  mCursor.getLong(1);

                            time = time * 1000;

                            initialWeeks.add(Utils.getInitialTimeWeek(time));
                        }
                    }
                    dataCursor.moveToNext();
                }
                System.out.println("get getAllInitialWaterWeeks SIZE = " + initialWeeks.toString());
            }
        } catch (Exception e) {
            MyLogger.println("get getAllInitialWaterWeeks Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (mCursor != null)
                mCursor.close();
            if (dataCursor != null)
                dataCursor.close();
        }
        return initialWeeks;
    }

    /**
     * Returns every scoped row whose date lies between the two values from
     * Utils.getDatePair(time), with both ends inclusive, mapped to entities in cursor order. On an
     * exception it returns the rows mapped so far.
     */
    @Override
    public ArrayList<SportsDataSyncEntity> getBandEntityList(long time) {

        long[] date = Utils.getDatePair(time);

        ArrayList<SportsDataSyncEntity> entities = new ArrayList<>();
        Cursor mCursor = null;
        try {
            // This range uses <= on the upper bound, where getWristDetailByDate and the daily
            // totals use <, so a row dated exactly date[1] appears here but not there. The
            // comparison is textual, as in those methods.
            String selectQuery = "SELECT * from " + SPORTS_WRIST_TABLE + " WHERE "
                    + SPORTS_WRIST_DATE + " >= '" + date[0] + "' and "
                    + SPORTS_WRIST_DATE + " <= '" + date[1]+"' AND "
                    +DEVICE_TYPE+"=? AND "
                    +USER_NAME + "=? AND "
                    +WRIST_BAND_ID + "=?";
            MyLogger.println("get food added = " + selectQuery);
            mCursor = db.rawQuery(selectQuery, new String[]{
                    String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(BleApplication.getUserName(mContext)),
                    String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
            // This code will execute when we will get valid cursor
            if (mCursor != null) {
                mCursor.moveToFirst();
                if (mCursor.getCount() > 0) {
                    for (int i = 0; i < mCursor.getCount(); i++) {

                        SportsDataSyncEntity entity = new SportsDataSyncEntity();
                        entity.setId(mCursor.getLong(0));
                        entity.setStepDate(mCursor.getString(1));
                        entity.setCalories(mCursor.getDouble(2));
                        entity.setSteps(mCursor.getString(3));
                        entity.setDistance(mCursor.getDouble(4));
                        entity.setTimestamp(mCursor.getString(5));
                        entity.setServerId(mCursor.getLong(6));
                        entity.setBandId(mCursor.getString(7));
                        entity.setDeviceType(mCursor.getString(8));
                        entity.setUserName(mCursor.getString(9));
                        entity.setWristBandId(mCursor.getString(10));
                        entities.add(entity);
                        mCursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            MyLogger.println("Error on fetching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (mCursor != null)
                mCursor.close();
        }

        return entities;
    }

    /**
     * Returns the first scoped row dated at or after time. There is no upper bound and no ORDER
     * BY, so which of several matching rows is returned is left to SQLite. With no match it
     * returns an entity with default values.
     */
    @Override
    public SportsDataSyncEntity getBandEntityByDateList(long time) {

        SportsDataSyncEntity entity = new SportsDataSyncEntity();
        Cursor mCursor = null;
        try {
            String selectQuery = "SELECT * from " + SPORTS_WRIST_TABLE + " WHERE "
                    + SPORTS_WRIST_DATE + " >= '" + time + "' AND "
                    +DEVICE_TYPE+"=? AND "
                    +USER_NAME + "=? AND "
                    +WRIST_BAND_ID + "=?";
            MyLogger.println("get food added = " + selectQuery);
            mCursor = db.rawQuery(selectQuery, new String[]{
                    String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(BleApplication.getUserName(mContext)),
                    String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
            // This code will execute when we will get valid cursor
            if (mCursor != null) {
                mCursor.moveToFirst();
                if (mCursor.getCount() > 0) {

                    entity.setId(mCursor.getLong(0));
                    entity.setStepDate(mCursor.getString(1));
                    entity.setCalories(mCursor.getDouble(2));
                    entity.setSteps(mCursor.getString(3));
                    entity.setDistance(mCursor.getDouble(4));
                    entity.setTimestamp(mCursor.getString(5));
                    entity.setServerId(mCursor.getLong(6));
                    entity.setBandId(mCursor.getString(7));
                    entity.setDeviceType(mCursor.getString(8));
                    entity.setUserName(mCursor.getString(9));
                    entity.setWristBandId(mCursor.getString(10));

                }
            }
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching SleepData= " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (mCursor != null)
                mCursor.close();
        }
        return entity;
    }

    /**
     * Uses the same inclusive scoped range as getBandEntityList, but each row becomes a
     * SportDetail holding calories, steps, distance and the timestamp as start time, all copied as
     * text.
     */
    @Override
    public List<SportDetail> getDayList(long time) {

        long[] date = Utils.getDatePair(time);

        List<SportDetail> entities = new ArrayList<>();
        Cursor mCursor = null;
        try {



            String sql = "SELECT * from " + SPORTS_WRIST_TABLE + " WHERE " + SPORTS_WRIST_DATE + " >= '" + date[0] + "' and " + SPORTS_WRIST_DATE + " <= '" + date[1]+"' AND "+DEVICE_TYPE+"=? AND "+USER_NAME + "=? AND "+WRIST_BAND_ID + "=?";
            MyLogger.println("get food added = " + sql);
            mCursor = db.rawQuery(sql, new String[]{
                    String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(BleApplication.getUserName(mContext)),
                    String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
            // This code will execute when we will get valid cursor
            if (mCursor != null) {
                mCursor.moveToFirst();
                if (mCursor.getCount() > 0) {
                    for (int i = 0; i < mCursor.getCount(); i++) {
                        SportDetail sportdetails = new SportDetail();
                        sportdetails.setCalorie(mCursor.getString(2));
                        sportdetails.setSteps(mCursor.getString(3));
                        sportdetails.setDistance(mCursor.getString(4));
                        sportdetails.setStartTime(mCursor.getString(5));
                        entities.add(sportdetails);
                        mCursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            MyLogger.println("Error on fetching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (mCursor != null)
                mCursor.close();
        }

        return entities;    }

    /**
     * Sets the server id of the scoped row with this local _id and returns the number of rows
     * changed. Because _id is unique, this is 1 when the row exists in the current scope and 0
     * otherwise. Exceptions from update are not caught here.
     */
    public long updateServerId(long internalId, long serverId) {

        ContentValues values = new ContentValues();
        values.put(SPORTS_WRIST_SERVERID, serverId);

        long id = db.update(SPORTS_WRIST_TABLE, values,
                SPORTS_WRIST_ID_KEY + "='" + internalId
                        +"' AND "+DEVICE_TYPE+ "=?"
                        +" AND "+USER_NAME+ "=?"
                        +" AND "+WRIST_BAND_ID+ "=?",
                new String[]{String.valueOf(BleApplication.getDeviceType(mContext)),
                        String.valueOf(BleApplication.getUserName(mContext)),
                        String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
        MyLogger.println("RECIPE= Updated server id = " + internalId + "===" + serverId + "===" + id);


        return id;    }

    /**
     * Reads the highest step value in the inclusive day range, or 0 when none match. Rows are
     * ordered by their step column read as an integer, highest first.
     */
    public long getHeighestData(long time) {
        long step = 0;
        long[] date = Utils.getDatePair(time);
        Cursor mCursor = null;
        try {

            // Ordering by the cast value sorts numerically. For steps '90' and '1200', plain text
            // order would put '90' first, but the cast puts 1200 first, so the first row holds the
            // maximum.
            mCursor = db.query(SPORTS_WRIST_TABLE, null, SPORTS_WRIST_DATE + " >= '" + date[0] + "' and " + SPORTS_WRIST_DATE + " <= '" + date[1]
                            +"' AND "+DEVICE_TYPE+ "=?"
                            +" AND "+USER_NAME+ "=?"
                            +" AND "+WRIST_BAND_ID+ "=?",
                    new String[]{String.valueOf(BleApplication.getDeviceType(mContext)),
                            String.valueOf(BleApplication.getUserName(mContext)),
                            String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))},
                    null, null, "CAST(" + SPORTS_WRIST_STEPS + " AS INTEGER) DESC");

            if (mCursor != null) {
                if (mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    step = mCursor.getLong(3);
                    {
                        mCursor.close();
                        return step;
                    }
                }
            }
        } catch (Exception e) {
            MyLogger.println("Error here at iswater exists = " + e.getMessage());
        } finally {
            if (mCursor != null)
                mCursor.close();
        }
        return step;    }
}

/*
 * Stores daily step records (steps, calories, distance) in one local SQLite table and reads them
 * back grouped by month, by exact date or by a date range. The database handle is taken from
 * DaoHandler once in the constructor and every method uses it directly. Writes go through
 * insertAutoSteps and updateAutoStepsDetail, which can also queue an AppSyncEntity through
 * AppSyncImpl; insertAutoStepsList picks one of the two for each item by looking up its server id.
 * Dates are stored as text holding seconds since the epoch, and numeric values are stored in text
 * columns and parsed back when summed.
 */
package com.ixretra.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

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

public class GoogleFit_Api implements GoogleFit_Dao {

    /**
     * CREATE_TABLE_GOOGLE_FIT spells this table name out again, so both must be changed together.
     */
    public static final String GOOGLE_TABLE = "GoogleFitStepsTable";

    // database Field
    protected static final String GOOGLE_ID_KEY = "_id";
    /**
     * Holds seconds since the epoch as text; getMonthDate and getAllInitialAutoStepsWeeks multiply
     * it by 1000 to get milliseconds.
     */
    protected static final String GOOGLE_DATE = "googlestepsdate";
    /**
     * Step count, kept in a text column; readers take it back with getInt or Float.parseFloat.
     */
    protected static final String GOOGLE_VOLUME = "googlestepsvolume";

    protected static final String GOOGLE_CALORIES = "googlecalories";

    protected static final String GOOGLE_DISTANCE = "googledistance";

    /**
     * Month bucket written by insertAutoSteps: the seconds of the same local time of day moved to
     * the 1st of the month, so every row of a month shares one key.
     */
    protected static final String GOOGLE_DATE_MONTH = "googlestepsdateMONTH";

    private static final String GOOGLE_EMAIL = "email";
    /**
     * Left null on insert when the entity's server id is 0, and filled in later by updateServerId.
     */
    private static final String GOOGLE_SERVERID = "serverid";


    DaoHandler daoHandler;
    Context mContext;
    AppSharedData sharedData;

    // table
    public static final String CREATE_TABLE_GOOGLE_FIT = "create table IF NOT EXISTS GoogleFitStepsTable" + "(" + GOOGLE_ID_KEY
            + " integer primary key autoincrement , " + GOOGLE_DATE + "  text  null, "
            + GOOGLE_VOLUME + "  text null," + GOOGLE_CALORIES + "  text null," + GOOGLE_DISTANCE + "  text null," + GOOGLE_DATE_MONTH + "  text null," + GOOGLE_EMAIL
            + "  text  null," + GOOGLE_SERVERID + "  text  null" + ")";

    /**
     * Readers fetch columns by position, which follows the order in CREATE_TABLE_GOOGLE_FIT: 0
     * _id, 1 date, 2 steps, 3 calories, 4 distance, 5 month, 6 email, 7 serverid. Adding or
     * reordering columns changes those indexes.
     */
    private SQLiteDatabase db = null;
    /**
     * Scratch query strings that several methods overwrite, so their values don't outlive a single
     * call.
     */
    String sql = null, sql1 = null;

    /**
     * Takes the database from DaoHandler once; every later query and write runs on this one
     * handle.
     */
    public GoogleFit_Api(Context context) {
        mContext = context;
        daoHandler = DaoHandler.getInstance(context);
        sharedData = new AppSharedData(mContext);
        db = daoHandler.getDB();
    }

    /**
     * Builds one GoogleFitEntity per distinct month key, newest first, and attaches that month's
     * rows ordered by date descending. Each row carries id, date, steps and server id; calories
     * and distance are not read here. A month whose row query comes back empty gets no list set.
     * If anything throws, the months gathered so far are still returned, because the catch only
     * logs.
     */
    @Override
    public ArrayList<GoogleFitEntity> getAllStepsLogs() {
        ArrayList<GoogleFitEntity> datesList = new ArrayList<GoogleFitEntity>();
        String monthsSql = "SELECT DISTINCT " + GOOGLE_DATE_MONTH + " from " + GOOGLE_TABLE + " ORDER BY " + GOOGLE_DATE_MONTH + " DESC";


        Cursor c = null;
        // rows of the current month; each is closed before the next is opened and at the end
        Cursor stepsCursor = null;

        try {
            c = db.rawQuery(monthsSql, null);

            if (c != null) {
                c.moveToFirst();
                if (c.getCount() > 0) {

                    for (int i = 0; i < c.getCount(); i++) {
                        GoogleFitEntity entity = new GoogleFitEntity();
                        entity.setMonthName(c.getString(0));

                        // The month key comes straight from the outer cursor, so it matches the
                        // stored text exactly.
                        String sql2 = "SELECT * from " + GOOGLE_TABLE + " WHERE " + GOOGLE_DATE_MONTH + " =  '" + c.getString(0) + "' ORDER BY " + GOOGLE_DATE + " DESC";
                        MyLogger.println("get water added111 = " + sql2);

                        // The inner cursor is reused for each month, so the previous one is closed
                        // before a new query replaces it.
                        if (stepsCursor != null) {
                            stepsCursor.close();
                        }
                        stepsCursor = db.rawQuery(sql2, null);
                        if (stepsCursor != null) {
                            stepsCursor.moveToFirst();
                            MyLogger.println("get water added222 = " + sql2);
                            ArrayList<GoogleFitEntity.GoogleEntity> listData = new ArrayList<>();
                            if (stepsCursor.getCount() > 0) {
                                MyLogger.println("get water added33333 ");
                                for (int j = 0; j < stepsCursor.getCount(); j++) {
                                    // GoogleEntity is an inner class, so each row object is
                                    // created through the month entity it belongs to.
                                    GoogleFitEntity.GoogleEntity googleEntity = entity.new GoogleEntity();
                                    googleEntity.setId(stepsCursor.getLong(0));
                                    googleEntity.setDate(stepsCursor.getString(1));
                                    googleEntity.setGoogleStepsNumber(stepsCursor.getInt(2));
                                    // Index 7 is the serverid column.
                                    googleEntity.setServerId(stepsCursor.getLong(7));

                                    listData.add(googleEntity);
                                    stepsCursor.moveToNext();
                                }
                                entity.setGoogleEntity(listData);
                            }
                        }
                        datesList.add(entity);

                        // Advances the month cursor; the loop runs by count and doesn't check
                        // moveToNext's result.
                        c.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            // Falls through to return the partly filled list rather than null.
            MyLogger.println("Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            if (stepsCursor != null) {
                stepsCursor.close();
            }
        }
        return datesList;
    }

    /**
     * Returns one GoogleEntity per distinct date, newest first, whose step count is the sum of all
     * rows with that exact date. For example, two rows "1200" and "300" on the same date give
     * 1500. Id and date come from the first row of the group. The result is null when the table is
     * empty or any step fails, and otherwise a list.
     */
    @Override
    public ArrayList<GoogleFitEntity.GoogleEntity> getAllAutoStepsLogsPerDay() {
        ArrayList<GoogleFitEntity.GoogleEntity> datesList = null;
        sql1 = "SELECT DISTINCT " + GOOGLE_DATE + " from " + GOOGLE_TABLE + " ORDER BY " + GOOGLE_DATE + " DESC";


        Cursor c = null;
        // rows of the current day; each is closed before the next is opened and at the end
        Cursor stepsCursor = null;

        try {
            c = db.rawQuery(sql1, null);

            if (c != null) {
                c.moveToFirst();
                MyLogger.println("get water added FIRST SIZE " + c.getCount());
                if (c.getCount() > 0) {
                    // The list is only created once at least one date exists, which is why an
                    // empty table gives null rather than an empty list.
                    datesList = new ArrayList<>();

                    for (int i = 0; i < c.getCount(); i++) {


                        sql = "SELECT * from " + GOOGLE_TABLE + " WHERE " + GOOGLE_DATE + " =  '" + c.getString(0) + "' ORDER BY " + GOOGLE_DATE + " DESC";
                        MyLogger.println("get water added111 = " + sql);

                        if (stepsCursor != null) {
                            stepsCursor.close();
                        }
                        stepsCursor = db.rawQuery(sql, null);
                        if (stepsCursor != null) {
                            stepsCursor.moveToFirst();
                            MyLogger.println("get water added222 = " + sql);

                            if (stepsCursor.getCount() > 0) {
                                MyLogger.println("get water added33333 ");
                                GoogleFitEntity.GoogleEntity googleEntity = (new GoogleFitEntity()).new GoogleEntity();
                                float volume = 0f;
                                googleEntity.setId(stepsCursor.getLong(0));
                                googleEntity.setDate(stepsCursor.getString(1));
                                for (int j = 0; j < stepsCursor.getCount(); j++) {

                                    // A null or non-numeric step value makes parseFloat throw,
                                    // which ends the whole call with null through the catch. The
                                    // float sum is cut down to an int after each row, so the value
                                    // set after the last row is the total.
                                    volume = volume + Float.parseFloat(stepsCursor.getString(2));
                                    googleEntity.setGoogleStepsNumber((int) volume);
                                    stepsCursor.moveToNext();
                                }

                                datesList.add(googleEntity);

                            }
                        }
                        c.moveToNext();
                    }


                    System.out.println("waTER LIST SIZE = " + datesList.size());
                }
            }
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
            // The finally block still closes both cursors before this null reaches the caller.
            return null;
        } finally {
            if (stepsCursor != null) {
                stepsCursor.close();
            }
            if (c != null) {
                c.close();
            }
        }
        return datesList;
    }

    /**
     * Collects the week keys that contain data: for each distinct date, the first matching row's
     * date is turned into milliseconds and passed to Utils.getInitialTimeWeek. Since the results
     * go into a HashSet, several days that give the same value add one entry. An empty table gives
     * an empty set; on an exception the set holds what was added before the failure.
     */
    @Override
    public HashSet<Long> getAllInitialAutoStepsWeeks() {
        HashSet<Long> datesString = new HashSet<>();
        sql1 = "SELECT DISTINCT " + GOOGLE_DATE + " from " + GOOGLE_TABLE + " ORDER BY " + GOOGLE_DATE + " ASC";


        Cursor c = null;
        // rows of the current day; each is closed before the next is opened and at the end
        Cursor stepsCursor = null;

        try {
            c = db.rawQuery(sql1, null);

            if (c != null) {
                c.moveToFirst();
                MyLogger.println("get getAllInitialWaterWeeks FIRST SIZE " + c.getCount());
                if (c.getCount() > 0) {


                    for (int i = 0; i < c.getCount(); i++) {

                        sql = "SELECT * from " + GOOGLE_TABLE + " WHERE " + GOOGLE_DATE + " =  '" + c.getString(0) + "' ORDER BY " + GOOGLE_DATE + " DESC";
                        MyLogger.println("get getAllInitialWaterWeeks 111 = " + sql);

                        if (stepsCursor != null) {
                            stepsCursor.close();
                        }
                        stepsCursor = db.rawQuery(sql, null);
                        if (stepsCursor != null) {
                            stepsCursor.moveToFirst();
                            MyLogger.println("get getAllInitialWaterWeeks 222 = " + sql);

                            if (stepsCursor.getCount() > 0) {
                                // Reads columns 2 and 3 as longs only for logging.
                                MyLogger.println("get getAllInitialWaterWeeks 333 = " + stepsCursor.getLong(1) + " << == >> " + stepsCursor.getLong(2) + " << == >> " + stepsCursor.getLong(3));
                                // dates are stored in seconds
                                datesString.add(Utils.getInitialTimeWeek(stepsCursor.getLong(1) * 1000));

                            }
                        }
                        c.moveToNext();
                    }


                    System.out.println("get getAllInitialWaterWeeks SIZE = " + datesString.toString());
                }
            }
        } catch (Exception e) {
            MyLogger.println("get getAllInitialWaterWeeks Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            if (stepsCursor != null) {
                stepsCursor.close();
            }
        }
        return datesString;
    }

    /**
     * Totals steps, calories and distance over every row whose date falls in the half-open range
     * from datesMillies[0] up to but not including datesMillies[1]; the array needs at least two
     * elements. Id and date come from the first row in descending date order, so the latest one.
     * With no matching rows the entity is returned as newly constructed. Parse errors are not
     * caught and reach the caller, while the finally still closes the cursor.
     */
    @Override
    public GoogleFitEntity.GoogleEntity getAllAutoStepsLogs(long[] datesMillies, String day, String message) {
        sql = "SELECT * from " + GOOGLE_TABLE + " WHERE " + GOOGLE_DATE + " >='" + datesMillies[0] + "' and " + GOOGLE_DATE + " < '" + datesMillies[1] + "' ORDER BY " + GOOGLE_DATE + " DESC";
        Cursor c = null;

        GoogleFitEntity.GoogleEntity googleEntity = (new GoogleFitEntity()).new GoogleEntity();


        MyLogger.println("get original water added111 = " + message + " " + sql);

        // The query runs before the try, so if rawQuery itself throws, no cursor exists to close.
        c = db.rawQuery(sql, null);
        try {
        if (c != null) {
            c.moveToFirst();
            MyLogger.println("get original water added222 = " + message + " sql " + sql);
            if (c.getCount() > 0) {
                MyLogger.println("get original water added33333 :  start " + datesMillies[0] + " end : " + datesMillies[1]
                        + " water " + c.getString(1) + " ==== " + c.getString(2));
                float volume = 0f;
                float calories = 0f;
                float distance = 0f;
                googleEntity.setId(c.getLong(0));
                googleEntity.setDate(c.getString(1));
                for (int j = 0; j < c.getCount(); j++) {
                    // Positions the cursor explicitly for each index, so the loop reads rows 0 to
                    // count-1 in order.
                    c.moveToPosition(j);
                    volume = volume + Float.parseFloat(c.getString(2));
                    calories = calories + Float.parseFloat(c.getString(3));
                    distance = distance + Float.parseFloat(c.getString(4));
                    MyLogger.println("get original water added33333gggggggg a : " + c.getString(3) + " ==== " + c.getString(4));
                    int stepsValue = (int) volume;
                    // A total of exactly 1 step is reported as 0, for example rows "1" and "0" sum
                    // to 1 and become 0, while 2 or more pass through unchanged.
                    if (stepsValue == 1)
                        stepsValue = 0;
                    googleEntity.setGoogleStepsNumber(stepsValue);
                    googleEntity.setCalories(calories);
                    googleEntity.setDistance(distance);

                }
            }
        }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        MyLogger.println("get original water added444666 = " + message + " << entity >> " + googleEntity);
        return googleEntity;


    }

    /**
     * Writes one row and returns its row id from insertWithOnConflict, which is -1 if the insert
     * fails. The date must parse as a long, or Long.parseLong throws before anything is written.
     * With the schema above the only key is the autoincrement _id, which isn't put, so each call
     * adds a new row. When isSyncNeeded is set, the sync record is written about 500 ms later on
     * the main thread, so it doesn't exist yet when this method returns.
     */
    @Override
    public long insertAutoSteps(GoogleFitEntity.GoogleEntity googleEntity, final boolean isSyncNeeded) {

        ContentValues values = new ContentValues();

        values.put(GOOGLE_DATE, googleEntity.getDate());
        values.put(GOOGLE_VOLUME, googleEntity.getGoogleStepsNumber());
        values.put(GOOGLE_CALORIES, googleEntity.getCalories());
        values.put(GOOGLE_DISTANCE, googleEntity.getDistance());
        // The month key is derived from the same seconds value that goes into the date column.
        long monthDate = getMonthDate(Long.parseLong(googleEntity.getDate()));
        values.put(GOOGLE_DATE_MONTH, "" + monthDate);
        values.put(GOOGLE_EMAIL, googleEntity.getEmail());

        MyLogger.println("Water Detail is == " + (monthDate) + "=====" + googleEntity.getDate());


        // A server id of 0 leaves the column null, which keeps isDataExists and
        // getLocalIdByServerId from matching this row until updateServerId stores a real id.
        if (googleEntity.getServerId() != 0) {

            values.put(GOOGLE_SERVERID, "" + googleEntity.getServerId());

        }
        long localId = db.insertWithOnConflict(GOOGLE_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);


        final AppSyncEntity syncEntity = new AppSyncEntity();
        syncEntity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
        syncEntity.setLocalId(localId);
        // Module 23 with operation type 1 is the pair recorded for an insert;
        // updateAutoStepsDetail records type 3 for the same module.
        syncEntity.setModuleName(23);
        syncEntity.setOperationType(1);
        MyLogger.println("Water Detail is == " + (monthDate) + "=====" + googleEntity.getDate());
        // The entity is final and captured by the Runnable, so it is built here and only stored
        // once the delay has passed.
        if (isSyncNeeded)
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    long syncId = new AppSyncImpl(mContext).insertSyncingData(syncEntity);
                    MyLogger.println("Sync water inserted = " + syncId);
                }
            }, 500);
        return localId;
    }

    /**
     * Takes seconds, moves the date to day 1 of the same month in the device's default time zone
     * and returns seconds again. Hour, minute and second are kept, so a time on the 20th at 08:30
     * becomes the 1st at 08:30, 19 × 86400 = 1,641,600 seconds earlier unless a daylight saving
     * change falls in between. The input has no milliseconds, so the division back is exact.
     */
    public long getMonthDate(long time) {

        Calendar cal = Calendar.getInstance();

        cal.setTimeInMillis(time * 1000);
        cal.set(Calendar.DAY_OF_MONTH, 1);

        return cal.getTimeInMillis() / 1000;

    }

    /**
     * Changes only steps, calories and distance of the row whose _id equals the entity's id; date,
     * month key, email and server id stay as they are. Returns the number of rows changed, 0 if no
     * row has that id. Unlike insertAutoSteps, the sync record is written at once on the calling
     * thread, and it is written whatever the update count.
     */
    @Override
    public long updateAutoStepsDetail(GoogleFitEntity.GoogleEntity googleEntity, final boolean isShareNeeded, String message) {

        ContentValues values = new ContentValues();

        values.put(GOOGLE_VOLUME, googleEntity.getGoogleStepsNumber());
        values.put(GOOGLE_CALORIES, googleEntity.getCalories());
        values.put(GOOGLE_DISTANCE, googleEntity.getDistance());

        long row = db.update(GOOGLE_TABLE, values,
                GOOGLE_ID_KEY + "='" + googleEntity.getId() + "'", null);
        MyLogger.println("Water update in db==" + message + " id : " + row + "===" + googleEntity.getGoogleStepsNumber() + "=="
                + googleEntity.getId() + "==" + googleEntity.getDate());
        final AppSyncEntity syncEntity = new AppSyncEntity();
        syncEntity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
        syncEntity.setLocalId(googleEntity.getId());
        syncEntity.setModuleName(23);
        syncEntity.setOperationType(3);
        if (isShareNeeded) {
            long syncId = new AppSyncImpl(mContext).insertSyncingData(syncEntity);
            MyLogger.println("Sync water inserted = " + syncId);
        }

        return row;
    }

    /**
     * Returns the _id of the first row whose date equals the given seconds value, or 0 when there
     * is none or the query fails. Autoincrement ids start at 1, so any non-zero result means a row
     * exists.
     */
    @Override
    public long isAutoStepsExist(long date) {
        Cursor c = null;
        try {
            c = db.query(GOOGLE_TABLE, null, GOOGLE_DATE + "='" + date + "'", null, null, null,
                    null);
            if (c != null) {
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    long count = c.getLong(0);
                    c.close();
                    return count;
                } else {
                    c.close();
                    return 0;
                }
            } else
                return 0;

        } catch (Exception e) {
            MyLogger.println("Error here at iswater exists = " + e.getMessage());
            if (c != null) {
                c.close();
            }
            return 0;
        }

    }

    /**
     * For each item, looks the server id up: unknown ids are inserted, known ones update the local
     * row that holds them. An item with server id 0 is usually inserted, because inserts leave
     * serverid null for 0. An exception stops the loop and is only logged, so items handled before
     * it stay written and the later ones are skipped.
     */
    @Override
    public void insertAutoStepsList(ArrayList<GoogleFitEntity.GoogleEntity> list, final boolean isSynced) {
        try {
            for (GoogleFitEntity.GoogleEntity model : list) {

                boolean isData = isDataExists(model.getServerId());
                MyLogger.println("Value are syncing water = " + isData);

                if (!isData) {

                    // isSynced is passed on as the flag that decides whether a sync record is
                    // queued.
                    long i = insertAutoSteps(model, isSynced);
                    MyLogger.println("Data inserted is water= " + i);

                } else {


                    // Rows are found here by serverid, but the update keys on _id. So the local
                    // _id of the row holding this server id is put into the id.
                    model.setId(getLocalIdByServerId(model.getServerId()));

                    long x = updateAutoStepsDetail(model, isSynced, "insert water list");
                    MyLogger.println("Data updated is water= " + x);


                }


            }
        } catch (Exception e) {
            MyLogger.println("error on inserting sleep==" + e.getMessage());
        }

    }

    /**
     * Looks up the local _id by server id with a bound parameter; returns the first match's id, or
     * 0 when none exists. If several rows share a server id, only the one the query returns first
     * is updated by the caller.
     */
    private long getLocalIdByServerId(long serverId) {
        Cursor c = db.query(GOOGLE_TABLE, new String[]{GOOGLE_ID_KEY}, GOOGLE_SERVERID + "=?", new String[]{String.valueOf(serverId)}, null, null, null);
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * True when at least one row has this server id; false when none does or the query throws.
     */
    @Override
    public boolean isDataExists(long serverId) {
        boolean status = false;
        Cursor c = null;
        try {
            c = db.query(GOOGLE_TABLE, null, GOOGLE_SERVERID + "='" + serverId + "'", null, null,
                    null, null);
            if (c != null) {
                MyLogger.println("Data exist cursor count=" + c.getCount());
                if (c.getCount() > 0) {

                    status = true;
                    c.close();
                } else {
                    status = false;
                    c.close();
                }
            } else
                status = false;

        } catch (Exception e) {
            MyLogger.println("is Synced dta ===" + e.getMessage());
            if (c != null) {
                c.close();
            }
            status = false;

        }

        return status;

    }

    /**
     * Like the overload without arguments, but only counts rows whose date is inside the half-open
     * range and also sums calories and distance. It still walks every distinct date in the table
     * and queries each one; dates outside the range return no rows and are skipped. Returns null
     * for an empty table or on failure, and an empty list when rows exist but none fall in the
     * range.
     */
    @Override
    public  ArrayList<GoogleFitEntity.GoogleEntity>  getAllAutoStepsLogsPerDay(long[] datesMillies) {
        ArrayList<GoogleFitEntity.GoogleEntity> datesList = null;
        sql1 = "SELECT DISTINCT " + GOOGLE_DATE + " from " + GOOGLE_TABLE + " ORDER BY " + GOOGLE_DATE + " DESC";


        Cursor c = null;
        // rows of the current day inside the given range; each is closed before the next is opened and at the end
        Cursor stepsCursor = null;

        try {
            c = db.rawQuery(sql1, null);

            if (c != null) {
                c.moveToFirst();
                MyLogger.println("get water added FIRST SIZE " + c.getCount());
                if (c.getCount() > 0) {
                    datesList = new ArrayList<>();

                    for (int i = 0; i < c.getCount(); i++) {


                        // The day comes from the outer cursor and is bound through the ?
                        // placeholder, while the range bounds are placed into the text as quoted
                        // values.
                        sql = "SELECT * from " + GOOGLE_TABLE + " WHERE " + GOOGLE_DATE + " = ? and " + GOOGLE_DATE + " >='" + datesMillies[0] + "' and " + GOOGLE_DATE + " < '" + datesMillies[1] + "' ORDER BY " + GOOGLE_DATE + " DESC";
                        MyLogger.println("get water added111 = " + sql);

                        if (stepsCursor != null) {
                            stepsCursor.close();
                        }
                        stepsCursor = db.rawQuery(sql, new String[]{c.getString(0)});
                        if (stepsCursor != null) {
                            stepsCursor.moveToFirst();
                            MyLogger.println("get water added222 = " + sql);

                            if (stepsCursor.getCount() > 0) {
                                MyLogger.println("get water added33333 ");
                                GoogleFitEntity.GoogleEntity googleEntity = (new GoogleFitEntity()).new GoogleEntity();
                                float volume = 0f;
                                float calories = 0f;
                                float distance = 0f;

                                googleEntity.setId(stepsCursor.getLong(0));
                                googleEntity.setDate(stepsCursor.getString(1));
                                for (int j = 0; j < stepsCursor.getCount(); j++) {

                                    // Calories and distance are parsed the same way as steps, so a
                                    // null or non-numeric value in any of the three makes the
                                    // whole call return null.
                                    volume = volume + Float.parseFloat(stepsCursor.getString(2));
                                    calories = calories + Float.parseFloat(stepsCursor.getString(3));
                                    distance = distance + Float.parseFloat(stepsCursor.getString(4));
                                    googleEntity.setGoogleStepsNumber((int) volume);
                                    googleEntity.setCalories(calories);
                                    googleEntity.setDistance(distance);
                                    stepsCursor.moveToNext();
                                }

                                datesList.add(googleEntity);

                            }
                        }
                        c.moveToNext();
                    }


                    System.out.println("waTER LIST SIZE = " + datesList.size());
                }
            }
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
            return null;
        } finally {
            if (stepsCursor != null) {
                stepsCursor.close();
            }
            if (c != null) {
                c.close();
            }
        }
        return datesList;
    }

    /**
     * Loads one row by _id, filling id, steps, date, email and server id but not calories or
     * distance. Returns null when no row has that id or the read fails.
     */
    @Override
    public GoogleFitEntity.GoogleEntity getAutoStepsDetail(long steps_id) {
        Cursor c = null;
        GoogleFitEntity.GoogleEntity googleFitEntity = null;
        try {
            String detailSql = "SELECT * from " + GOOGLE_TABLE + " WHERE " + GOOGLE_ID_KEY + " = '" + steps_id + "'";
            MyLogger.println("get exercise added = " + detailSql);
            c = db.rawQuery(detailSql, null);
            if (c != null) {
                c.moveToFirst();
                if (c.getCount() > 0) {
                    googleFitEntity = (new GoogleFitEntity()).new GoogleEntity();
                    googleFitEntity.setId(c.getLong(0));
                    googleFitEntity.setGoogleStepsNumber(c.getInt(2));
                    // Reading the date with getLong and turning it back into text stores it as a
                    // plain number string, whatever its stored form.
                    googleFitEntity.setDate("" + c.getLong(1));
                    googleFitEntity.setEmail(c.getString(6));
                    googleFitEntity.setServerId(c.getLong(7));
                }
            }

        } catch (Exception e) {
            MyLogger.println("Errorr on fatching SleepData= " + e.getMessage());
            e.printStackTrace();
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return googleFitEntity;
    }

    /**
     * Loads the first row with exactly this date. It never returns null: with no match or on
     * failure the entity is returned as newly constructed, so callers have to inspect its fields
     * to tell whether a row was found.
     */
    @Override
    public GoogleFitEntity.GoogleEntity getAutoStepsDetailByDate(long date) {
        Cursor c = null;
        GoogleFitEntity googleFitEntity = new GoogleFitEntity();
        GoogleFitEntity.GoogleEntity googleEntity = googleFitEntity.new GoogleEntity();
        try {

            c = db.query(GOOGLE_TABLE, null, GOOGLE_DATE + "='" + date + "'", null, null, null, null);
            if (c != null) {
                c.moveToFirst();
                if (c.getCount() > 0) {

                    googleEntity.setId(c.getLong(0));
                    googleEntity.setGoogleStepsNumber(c.getInt(2));
                    googleEntity.setDate("" + c.getLong(1));
                    googleEntity.setEmail(c.getString(6));
                    googleEntity.setServerId(c.getLong(7));

                }
            }

        } catch (Exception e) {
            MyLogger.println("Errorr on fatching SleepData= " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return googleEntity;
    }

    /**
     * Stores the id assigned by the server on the row with the given local _id and returns the
     * number of rows changed. No sync record is queued here. Once stored, isDataExists and
     * getLocalIdByServerId can find the row by this id.
     */
    public long updateServerId(long localId, long serverId) {

        ContentValues values = new ContentValues();

        values.put(GOOGLE_SERVERID, serverId);

        long row = db.update(GOOGLE_TABLE, values,
                GOOGLE_ID_KEY + "='" + localId + "'", null);
        MyLogger.println("Updated server id = " + row);

        return row;
    }
}

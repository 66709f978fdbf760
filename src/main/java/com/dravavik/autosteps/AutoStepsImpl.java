/*
 * Stores automatic step counts in one SQLite table and reads them back grouped by month key, by
 * exact date value, by week, or summed over a time range. Each row holds an epoch-seconds date, a
 * step volume, a month key derived from that date, an email and an optional server id, all in text
 * columns. Writes go through insertAutoSteps and updateAutoStepsDetail, which can also add a sync
 * record through AppSyncImpl. insertAutoStepsList chooses between the two by looking up each
 * entry's server id. The readers fill AutoStepsEntity and AutoEntity objects by column position,
 * so they depend on the column order of the create statement. Every method uses the one database
 * handle that the constructor takes from DaoHandler.
 */
package com.dravavik.autosteps;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.dravavik.autosteps.AutoStepsEntity.AutoEntity;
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

public class AutoStepsImpl implements AutoStepsDao {

    AppSharedData sharedData;
    //Basic table database.
    public static final String AUTO_STEPS_TABLE = "AutoStepsTable";
    protected static final String AUTO_STEPS_VOLUME = "autostepsvolume";
    protected static final String AUTO_STEPS_DATE = "autostepsdate";
    protected static final String AUTO_STEPS_ID_KEY = "_id";
    protected static final String AUTO_STEPS_DATE_MONTH = "autostepsdateMONTH";
    private static final String AUTO_STEPS_SERVERID = "serverid";
    private static final String AUTO_STEPS_EMAIL = "email";
    /**
     * Column order fixes the positions the readers use: 0 _id, 1 date, 2 volume, 3 month key, 4
     * email, 5 serverid. Adding or moving a column shifts every getLong/getString index in this
     * class. IF NOT EXISTS makes running the statement again harmless.
     */
    public static final String CREATE_TABLE_AUTO_STEPS = "create table IF NOT EXISTS " + AUTO_STEPS_TABLE + "(" + AUTO_STEPS_ID_KEY + " integer" +
            " primary key autoincrement , " + AUTO_STEPS_DATE + "  text  null" + ", " + AUTO_STEPS_VOLUME + "  text null" + "," + AUTO_STEPS_DATE_MONTH + "  text null" + "," + AUTO_STEPS_EMAIL + "  text  null" + "," + AUTO_STEPS_SERVERID + "  text  null" +
            ")";

    DaoHandler daoHandler;
    private SQLiteDatabase db = null;
    Context mContext;
    /**
     * Scratch SQL strings shared by several methods. Each call overwrites them before use, so they
     * carry nothing from one call to the next, but two threads using one instance would overwrite
     * each other's text.
     */
    String query = null, distinctQuery = null;

    /**
     * The database handle is fetched once here and reused by every method, so the DaoHandler
     * database must already be open when this object is built.
     */
    public AutoStepsImpl(Context context) {
        this.mContext = context;
        daoHandler = DaoHandler.getInstance(mContext);
        sharedData = new AppSharedData(context);
        db = daoHandler.getDB();

    }

    /**
     * Returns one AutoStepsEntity per distinct month key, newest month first. Each carries that
     * month's rows, newest date first, as its entity list. An empty table yields an empty list
     * rather than null. An exception partway through returns only the months gathered so far.
     */
    @Override
    public ArrayList<AutoStepsEntity> getAllStepsLogs() {

        Cursor c = null, allLogsCursor = null;
        ArrayList<AutoStepsEntity> stepslist = new ArrayList<AutoStepsEntity>();
        try {

            String distinctQuery = "SELECT DISTINCT " + AUTO_STEPS_DATE_MONTH + " from " + AUTO_STEPS_TABLE + " ORDER BY " + AUTO_STEPS_DATE_MONTH + " DESC";
            allLogsCursor = db.rawQuery(distinctQuery, null);

            if (allLogsCursor == null)
                return stepslist;
            // The cursor must be positioned on the first row before getString(0) can be read in
            // the loop.
            allLogsCursor.moveToFirst();

            if (allLogsCursor.getCount() <= 0)
                return stepslist;

            for (int month = 0; month < allLogsCursor.getCount(); month++) {
                AutoStepsEntity autoSteps = new AutoStepsEntity();
                autoSteps.setMonthName(allLogsCursor.getString(0));

                String query = "SELECT * from " + AUTO_STEPS_TABLE + " WHERE " + AUTO_STEPS_DATE_MONTH + " =  '" + allLogsCursor.getString(0) + "' ORDER BY " + AUTO_STEPS_DATE + " DESC";
                MyLogger.println("get water added111 = " + query);
                // Only one per-month cursor is open at a time. The previous one is closed before
                // the next query, and the last one is closed in finally.
                if (c != null)
                    c.close();
                c = db.rawQuery(query, null);

                if (c != null) {
                    c.moveToFirst();
                    MyLogger.println("get water added222 = " + query);

                    ArrayList<AutoEntity> hourlyStepslist = new ArrayList<AutoStepsEntity.AutoEntity>();

                    if (c.getCount() > 0) {
                        MyLogger.println("get water added33333 ");
                        for (int i = 0; i < c.getCount(); i++) {
                            AutoEntity autoEntity = autoSteps.new AutoEntity();
                            autoEntity.setId(c.getLong(0));
                            autoEntity.setDate(c.getString(1));
                            autoEntity.setAutoStepsNumber(c.getInt(2));
                            // Column 5 is serverid, which stays NULL for rows inserted without a
                            // server id.
                            autoEntity.setServerId(c.getLong(5));

                            hourlyStepslist.add(autoEntity);
                            c.moveToNext();
                        }

                        autoSteps.setWaterEntity(hourlyStepslist);
                    }
                }
                stepslist.add(autoSteps);
                allLogsCursor.moveToNext();
            }
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
            if (allLogsCursor != null)
                allLogsCursor.close();
        }
        return stepslist;
    }

    /**
     * Groups rows by their exact date string, newest first, and returns one AutoEntity per date.
     * Its id and date come from the first row of the group, and its count is the sum of the
     * group's volumes. For example, two rows with date "1700000000" and volumes "120" and "35"
     * give one entity with 155. Unlike getAllStepsLogs, this returns null both for an empty table
     * and on any error.
     */
    @Override
    public ArrayList<AutoEntity> getAllAutoStepsLogsPerDay() {

        Cursor dateCursor = null, dayCursor = null;
        ArrayList<AutoEntity> allAutoStepsList = null;
        try {

            distinctQuery = "SELECT DISTINCT " + AUTO_STEPS_DATE + " from " + AUTO_STEPS_TABLE + " ORDER BY " + AUTO_STEPS_DATE + " DESC";
            dateCursor = db.rawQuery(distinctQuery, null);

            if (dateCursor == null)
                return null;

            dateCursor.moveToFirst();
            MyLogger.println("get water added FIRST SIZE " + dateCursor.getCount());
            if (dateCursor.getCount() <= 0)
                return null;

            allAutoStepsList = new ArrayList<AutoEntity>();

            for (int date = 0; date < dateCursor.getCount(); date++) {
                query = "SELECT * from " + AUTO_STEPS_TABLE + " WHERE " + AUTO_STEPS_DATE + " =  '" + dateCursor.getString(0) + "' ORDER BY " + AUTO_STEPS_DATE + " DESC";
                MyLogger.println("get water added111 = " + query);
                if (dayCursor != null)
                    dayCursor.close();
                dayCursor = db.rawQuery(query, null);

                if (dayCursor != null) {
                    dayCursor.moveToFirst();
                    MyLogger.println("get water added222 = " + query);

                    if (dayCursor.getCount() > 0) {
                        MyLogger.println("get water added33333 ");

                        AutoEntity autoStepsEntity = null;
                        float totalAutoSteps = 0;
                        autoStepsEntity = new AutoStepsEntity().new AutoEntity();
                        autoStepsEntity.setId(dayCursor.getLong(0));
                        autoStepsEntity.setDate(dayCursor.getString(1));
                        for (int i = 0; i < dayCursor.getCount(); i++) {
                            // Volumes are stored as text, so each is parsed as a float, added up,
                            // and truncated to int. A NULL or non-numeric volume throws, and the
                            // catch below turns the whole result into null.
                            totalAutoSteps = totalAutoSteps + Float.parseFloat(dayCursor.getString(2));
                            autoStepsEntity.setAutoStepsNumber((int) totalAutoSteps);
                            dayCursor.moveToNext();
                        }
                        allAutoStepsList.add(autoStepsEntity);
                    }
                }

                dateCursor.moveToNext();
            }

            System.out.println("waTER LIST SIZE = " + allAutoStepsList.size());
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
            return null;
        } finally {
            if (dayCursor != null)
                dayCursor.close();
            if (dateCursor != null)
                dateCursor.close();
        }
        return allAutoStepsList;
    }

    /**
     * Collects one value from Utils.getInitialTimeWeek for each distinct date in the table. The
     * HashSet keeps a single copy of equal results, so dates that map to the same value collapse
     * into one entry. The set does not keep the ascending order of the query. It returns an empty
     * set, never null, when the table is empty or a query fails.
     */
    @Override
    public HashSet<Long> getAllInitialAutoStepsWeeks() {

        Cursor dateCursor = null, dayCursor = null;
        HashSet<Long> allAutoStepsList = new HashSet<Long>();
        try {

            distinctQuery = "SELECT DISTINCT " + AUTO_STEPS_DATE + " from " + AUTO_STEPS_TABLE + " ORDER BY " + AUTO_STEPS_DATE + " ASC";
            dateCursor = db.rawQuery(distinctQuery, null);

            if (dateCursor == null)
                return allAutoStepsList;

            dateCursor.moveToFirst();
            MyLogger.println("get getAllInitialWaterWeeks FIRST SIZE " + dateCursor.getCount());
            if (dateCursor.getCount() <= 0)
                return allAutoStepsList;

            for (int date = 0; date < dateCursor.getCount(); date++) {
                query = "SELECT * from " + AUTO_STEPS_TABLE + " WHERE " + AUTO_STEPS_DATE + " =  '" + dateCursor.getString(0) + "' ORDER BY " + AUTO_STEPS_DATE + " DESC";
                MyLogger.println("get getAllInitialWaterWeeks 111 = " + query);
                if (dayCursor != null)
                    dayCursor.close();
                dayCursor = db.rawQuery(query, null);

                if (dayCursor != null) {
                    dayCursor.moveToFirst();
                    MyLogger.println("get getAllInitialWaterWeeks 222 = " + query);

                    if (dayCursor.getCount() > 0) {

                        MyLogger.println("get getAllInitialWaterWeeks 333 = " + dayCursor.getLong(1) + " << == >> " + dayCursor.getLong(2) + " << == >> " + dayCursor.getLong(3));

                        // Stored dates are epoch seconds, so they are multiplied by 1000 to give
                        // milliseconds before the Utils call.
                        allAutoStepsList.add(Utils.getInitialTimeWeek(dayCursor.getLong(1) * 1000));
                    }
                }
                dateCursor.moveToNext();
            }

            System.out.println("get getAllInitialWaterWeeks SIZE = " + allAutoStepsList.toString());
        } catch (Exception e) {
            MyLogger.println("get getAllInitialWaterWeeks Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (dayCursor != null)
                dayCursor.close();
            if (dateCursor != null)
                dateCursor.close();
        }
        return allAutoStepsList;
    }

    /**
     * Sums every row whose date falls in the half-open range [weekRange[0], weekRange[1]) into a
     * single entity. Because of the DESC order, the entity's id and date come from the newest row.
     * The date bounds are quoted, so the comparison is between text values. The tag only appears
     * in log output. An entity is returned even when no row matches, with its fields left at their
     * defaults.
     */
    @Override
    public AutoEntity getAllAutoStepsLogs(long[] weekRange, String dates, String tag) {

        Cursor dayCursor = null;
        AutoEntity autoStepsEntity = null;

        query = "SELECT * from " + AUTO_STEPS_TABLE + " WHERE " + AUTO_STEPS_DATE + " >='" + weekRange[0] + "' and " + AUTO_STEPS_DATE + " < '" + weekRange[1] + "' ORDER BY " + AUTO_STEPS_DATE + " DESC";
        autoStepsEntity = new AutoStepsEntity().new AutoEntity();

        MyLogger.println("get original water added111 = " + tag + " " + query);
        // The query runs before the try. There is no catch, so a parse error on a volume reaches
        // the caller, while the finally block still closes the cursor.
        dayCursor = db.rawQuery(query, null);
        try {
        if (dayCursor != null) {
            dayCursor.moveToFirst();
            MyLogger.println("get original water added222 = " + tag + " sql " + query);

            if (dayCursor.getCount() > 0) {
                MyLogger.println("get original water added33333 :  start " + weekRange[0] + " end : " + weekRange[1] + " water " + dayCursor.getString(1) + " ==== " + dayCursor.getString(2));
                autoStepsEntity.setId(dayCursor.getLong(0));
                autoStepsEntity.setDate(dayCursor.getString(1));
                int autoSteps = 0;
                float totalAutoSteps = 0;
                for (int i = 0; i < dayCursor.getCount(); i++) {
                    dayCursor.moveToPosition(i);
                    totalAutoSteps = totalAutoSteps + Float.parseFloat(dayCursor.getString(2));
                    MyLogger.println("get original water added33333 a : " + dayCursor.getString(1) + " ==== " + dayCursor.getString(2));

                    // The running total is truncated to int after each row, and a total of exactly
                    // 1 is stored as 0. For example, a single row with "1" gives 0, while rows
                    // "400" and "1" give 401.
                    autoSteps = (int) (totalAutoSteps);
                    if (autoSteps == 1)
                        autoSteps = 0;

                    autoStepsEntity.setAutoStepsNumber(autoSteps);


                }
            }
        }
        } finally {
            if (dayCursor != null)
                dayCursor.close();
        }
        MyLogger.println("get original water added444666 = " + tag + " << entity >> " + autoStepsEntity);


        return autoStepsEntity;
    }

    /**
     * Writes one new row and returns its rowid, which Android's insert methods report as -1 on
     * failure. The entity's date must be an epoch-seconds string; Long.parseLong throws on
     * anything else before any row is written.
     */
    @Override
    public long insertAutoSteps(AutoEntity autoStepsTable, boolean syncToServer) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(AUTO_STEPS_DATE, autoStepsTable.getDate());
        initialValues.put(AUTO_STEPS_VOLUME, autoStepsTable.getAutoStepsNumber());

        // The month key is the date moved to the start of its month, so every entry of one month
        // shares the value that getAllStepsLogs groups by.
        long monthRange = getMonthDate(Long.parseLong(autoStepsTable.getDate()));
        initialValues.put(AUTO_STEPS_DATE_MONTH, monthRange + "");
        initialValues.put(AUTO_STEPS_EMAIL, autoStepsTable.getEmail());

        MyLogger.println("Water Detail is == " + monthRange + "=====" + autoStepsTable.getDate());
        // A server id of 0 means none. The column is then left NULL, so isDataExists and
        // getLocalIdByServerId will not match this row until updateServerId fills it in.
        if (autoStepsTable.getServerId() != 0)
            initialValues.put(AUTO_STEPS_SERVERID, autoStepsTable.getServerId() + "");

        long insertedId = 0;

        // The values never include _id, and _id is the only constraint in the table, so the
        // replace rule has no conflict to act on and each call adds a row.
        insertedId = db.insertWithOnConflict(AUTO_STEPS_TABLE, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);

        final AppSyncEntity appSyncEntity = new AppSyncEntity();
        appSyncEntity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
        appSyncEntity.setLocalId(insertedId);
        // Module 23 with operation type 1 marks this sync record as an insert in this module;
        // updateAutoStepsDetail uses type 3 for updates.
        appSyncEntity.setModuleName(23);
        appSyncEntity.setOperationType(1);

        MyLogger.println("Water Detail is == " + monthRange + "=====" + autoStepsTable.getDate());
        if (syncToServer) {
            // The sync record is written 500 ms later on the calling thread's Looper, and new
            // Handler() throws on a thread without one. The row insert itself has already happened
            // by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    long entryId = new AppSyncImpl(mContext).insertSyncingData(appSyncEntity);
                    MyLogger.println("Sync water inserted = " + entryId);
                }
            }, 500);
        }
        return insertedId;
    }


    /**
     * Takes and returns epoch seconds, in the device's default time zone: midnight on the 1st of
     * the input's month, so every entry of a month gets the same month key.
     */
    public long getMonthDate(long dateInput) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateInput * 1000);

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return Utils.getTodayInitialDate(calendar.getTimeInMillis()) / 1000;
    }

    /**
     * Changes only the volume of the row whose local _id matches the entity's id. Date, month key,
     * email and server id stay as they are. The return value is the number of rows changed, so an
     * unknown id gives 0. The tag only appears in log output.
     */
    @Override
    public long updateAutoStepsDetail(AutoEntity autoStepsTable, boolean syncToServer, String tag) {
        long rowsUpdated = 0;

        ContentValues initialValues = new ContentValues();
        initialValues.put(AUTO_STEPS_VOLUME, autoStepsTable.getAutoStepsNumber());

        rowsUpdated = db.update(AUTO_STEPS_TABLE, initialValues, AUTO_STEPS_ID_KEY + "='" + autoStepsTable.getId() + "'", null);
        MyLogger.println("Water update in db==" + tag + " id : " + rowsUpdated + "===" + autoStepsTable.getAutoStepsNumber() + "==" + autoStepsTable.getId() + "==" + autoStepsTable.getDate());

        final AppSyncEntity appSyncEntity = new AppSyncEntity();
        appSyncEntity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
        appSyncEntity.setLocalId(autoStepsTable.getId());
        appSyncEntity.setModuleName(23);
        appSyncEntity.setOperationType(3);


        // Unlike insertAutoSteps, the sync record is written at once, on the caller's thread. It
        // is written even when no row was updated.
        if (syncToServer) {
            long entryId = new AppSyncImpl(mContext).insertSyncingData(appSyncEntity);
            MyLogger.println("Sync water inserted = " + entryId);
        }

        return rowsUpdated;
    }

    /**
     * Returns the _id of a row whose date text equals the given value, or 0 when none exists or
     * the query fails. Autoincrement ids start at 1, so 0 cannot be mistaken for a real row. If
     * several rows share the date, the first one the query returns wins.
     */
    @Override
    public long isAutoStepsExist(long date) {
        Cursor cursor = null;
        long existingId = 0;
        try {

            cursor = db.query(AUTO_STEPS_TABLE, null, AUTO_STEPS_DATE + "='" + date + "'", null, null, null, null);

            if (cursor == null)
                return 0;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                existingId = cursor.getLong(0);
                cursor.close();
                return existingId;
            }

            cursor.close();

        } catch (Exception e) {
            MyLogger.println("Error here at iswater exists = " + e.getMessage());
            if (cursor != null)
                cursor.close();
        }
        return 0;
    }

    /**
     * Merges a list by server id. Entries whose server id is already stored are updated in place
     * through their local id; all others are inserted. An entry with server id 0 never matches,
     * because inserts leave that column NULL, so it is always added as a new row. One exception
     * stops the loop. Entries handled before it stay written.
     */
    @Override
    public void insertAutoStepsList(ArrayList<AutoEntity> stepsLoglist, boolean syncToServer) {
        try {
            boolean isSynced = false;

            for (AutoEntity autoStepsTables : stepsLoglist) {
                isSynced = isDataExists(autoStepsTables.getServerId());
                MyLogger.println("Value are syncing water = " + isSynced);
                if (!isSynced) {
                    long insertedId = insertAutoSteps(autoStepsTables, syncToServer);
                    MyLogger.println("Data inserted is water= " + insertedId);
                } else {

                    // Server entries carry no local id, so it is looked up first;
                    // updateAutoStepsDetail matches rows by _id only.
                    autoStepsTables.setId(getLocalIdByServerId(autoStepsTables.getServerId()));
                    long rowsUpdated = updateAutoStepsDetail(autoStepsTables, syncToServer, "insert water list");
                    MyLogger.println("Data updated is water= " + rowsUpdated);
                }


            }
        } catch (Exception e) {
            MyLogger.println("error on inserting sleep==" + e.getMessage());
        }
    }

    /**
     * Maps a server id to the local _id, or 0 when no row has it. If several rows share the server
     * id, the first one returned is used.
     */
    private long getLocalIdByServerId(long serverId) {
        Cursor cursor = db.query(AUTO_STEPS_TABLE, new String[]{AUTO_STEPS_ID_KEY}, AUTO_STEPS_SERVERID + "=?", new String[]{String.valueOf(serverId)}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean isDataExists(long mainId) {
        Cursor cursor = null;
        try {

            cursor = db.query(AUTO_STEPS_TABLE, null, AUTO_STEPS_SERVERID + "='" + mainId + "'", null, null, null, null);

            if (cursor == null)
                return false;

            MyLogger.println("Data exist cursor count=" + cursor.getCount());
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }

            cursor.close();

        } catch (Exception e) {
            MyLogger.println("is Synced dta ===" + e.getMessage());
            if (cursor != null)
                cursor.close();
        }
        return false;
    }

    /**
     * Like the no-argument version, but each date group keeps only rows in the half-open range
     * [range[0], range[1]). It still walks every distinct date in the table, and dates outside the
     * range add nothing. The result is null for an empty table or on error, and an empty list when
     * rows exist but none fall in the range.
     */
    @Override
    public ArrayList<AutoEntity> getAllAutoStepsLogsPerDay(long[] range) {

        Cursor dateCursor = null, dayCursor = null;
        ArrayList<AutoEntity> allAutoStepsList = null;

        try {

            distinctQuery = "SELECT DISTINCT " + AUTO_STEPS_DATE + " from " + AUTO_STEPS_TABLE + " ORDER BY " + AUTO_STEPS_DATE + " DESC";
            dateCursor = db.rawQuery(distinctQuery, null);

            if (dateCursor == null)
                return null;

            dateCursor.moveToFirst();
            MyLogger.println("get water added FIRST SIZE " + dateCursor.getCount());

            if (dateCursor.getCount() <= 0)
                return null;

            allAutoStepsList = new ArrayList<AutoEntity>();

            for (int date = 0; date < dateCursor.getCount(); date++) {
                query = "SELECT * from " + AUTO_STEPS_TABLE + " WHERE " + AUTO_STEPS_DATE + " = ? and " + AUTO_STEPS_DATE + " >='" + range[0] + "' and " + AUTO_STEPS_DATE + " < '" + range[1] + "' ORDER BY " + AUTO_STEPS_DATE + " DESC";
                MyLogger.println("get water added111 = " + query);
                if (dayCursor != null)
                    dayCursor.close();
                // The current date is bound as a parameter, while the range bounds are written
                // into the SQL as quoted text.
                dayCursor = db.rawQuery(query, new String[]{dateCursor.getString(0)});

                if (dayCursor != null) {
                    dayCursor.moveToFirst();
                    MyLogger.println("get water added222 = " + query);

                    if (dayCursor.getCount() > 0) {
                        MyLogger.println("get water added33333 ");

                        AutoEntity autoStepsEntity = null;
                        float totalAutoSteps = 0;
                        autoStepsEntity = new AutoStepsEntity().new AutoEntity();
                        autoStepsEntity.setId(dayCursor.getLong(0));
                        autoStepsEntity.setDate(dayCursor.getString(1));
                        for (int i = 0; i < dayCursor.getCount(); i++) {
                            totalAutoSteps = totalAutoSteps + Float.parseFloat(dayCursor.getString(2));
                            autoStepsEntity.setAutoStepsNumber((int) totalAutoSteps);
                            dayCursor.moveToNext();
                        }
                        allAutoStepsList.add(autoStepsEntity);
                    }
                }

                dateCursor.moveToNext();
            }

            System.out.println("waTER LIST SIZE = " + allAutoStepsList.size());
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
            return null;
        } finally {
            if (dayCursor != null)
                dayCursor.close();
            if (dateCursor != null)
                dateCursor.close();
        }
        return allAutoStepsList;
    }


    /**
     * Loads a single row by local _id, or returns null when there is none or on error. The date is
     * read as a long and turned back into a string, so a stored value such as "01700000000" comes
     * back as "1700000000".
     */
    @Override
    public AutoEntity getAutoStepsDetail(long autoStepsId) {
        Cursor c = null;
        try {

            String query = "SELECT * from " + AUTO_STEPS_TABLE + " WHERE " + AUTO_STEPS_ID_KEY + " = '" + autoStepsId + "'";
            MyLogger.println("get exercise added = " + query);
            c = db.rawQuery(query, null);


            if (c != null) {
                c.moveToFirst();
                if (c.getCount() > 0) {
                    AutoEntity autoStepsEntity = null;
                    autoStepsEntity = new AutoStepsEntity().new AutoEntity();

                    autoStepsEntity.setId(c.getLong(0));
                    autoStepsEntity.setAutoStepsNumber(c.getInt(2));
                    autoStepsEntity.setDate(c.getLong(1) + "");
                    autoStepsEntity.setEmail(c.getString(4));
                    autoStepsEntity.setServerId(c.getLong(5));
                    return autoStepsEntity;
                }
            }
            return null;


        } catch (Exception e) {
            MyLogger.println("Errorr on fatching SleepData= " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }
        return null;
    }

    /**
     * Unlike getAutoStepsDetail, this never returns null. When no row has this exact date, or a
     * query fails, the entity keeps its default field values. Callers have to inspect its id to
     * tell a hit from a miss. Only the first matching row is used.
     */
    @Override
    public AutoEntity getAutoStepsDetailByDate(long autoStepsdate) {
        Cursor c = null;
        AutoEntity autoStepsEntity = new AutoStepsEntity().new AutoEntity();
        try {


            c = db.query(AUTO_STEPS_TABLE, null, AUTO_STEPS_DATE + "='" + autoStepsdate + "'", null, null, null, null);

            if (c != null) {
                c.moveToFirst();
                if (c.getCount() > 0) {

                    autoStepsEntity.setId(c.getLong(0));
                    autoStepsEntity.setAutoStepsNumber(c.getInt(2));
                    autoStepsEntity.setDate(c.getLong(1) + "");
                    autoStepsEntity.setEmail(c.getString(4));
                    autoStepsEntity.setServerId(c.getLong(5));
                }
            }
            return autoStepsEntity;


        } catch (Exception e) {
            MyLogger.println("Errorr on fatching SleepData= " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }
        return autoStepsEntity;
    }

    /**
     * Stores the server-side id on the row with local id id, and returns the number of rows
     * changed. Once set, insertAutoStepsList treats later server entries with the same id as
     * updates to this row instead of new inserts.
     */
    public long updateServerId(long id, long mainId) {
        long rowsUpdated = 0;

        ContentValues initialValues = new ContentValues();
        initialValues.put(AUTO_STEPS_SERVERID, mainId);


        rowsUpdated = db.update(AUTO_STEPS_TABLE, initialValues, AUTO_STEPS_ID_KEY + "='" + id + "'", null);

        MyLogger.println("Updated server id = " + rowsUpdated);
        return rowsUpdated;
    }
}

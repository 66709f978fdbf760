/*
 * Stores coffee intake entries in a local SQLite table and reads them back, using the database
 * handle taken from the shared DaoHandler when the object is built. Inserts and updates write a
 * row. When the caller asks, they also queue an AppSyncEntity through AppSyncImpl, holding the
 * signed-in user's email and the local row id. Lookups match rows by date, position or server id
 * and build CoffeeEntity objects by reading cursor columns by index, so they depend on the column
 * order fixed in the create statement. Dates are handled as epoch seconds stored as text.
 */
package com.dravavik.coffee;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.dao.AppSyncEntity;
import com.dravavik.dao.AppSyncImpl;
import com.dravavik.dao.DaoHandler;
import com.dravavik.userlogin.UserDetailEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

public class CoffeeDaoWithTimeImle implements ICoffeeDao {
    public static final String COFFEETIME_TABLE = "CoffeeTableTime";

    protected static final String COFFEETIME_DATE = "greendate";
    protected static final String COFFEETIME_TIME = "greentime";
    protected static final String COFFEETIME_POSITION = "greenposition";
    protected static final String COFFEETIME_VOLUME ="greenvolume";

    protected static final String COFFEETIME_ID_KEY = "_id";
    protected static final String COFFEETIME_DATE_MONTH = "greendateMONTH";
    private static final String COFFEETIME_SERVERID = "serverid";
    private static final String COFFEETIME_EMAIL = "email";
    private static final String COFFEETIME_GLASS_NO = "glassNo";
    private static final String COFFEETIME_GLASS_VOL = "glassVol";

    /**
     * The column order here fixes cursor indices 0 to 9: id, date, time, position, volume, month,
     * email, server id, glass number and glass volume. The read methods use these indices, so
     * reordering or inserting a column breaks them. Every column except the id is text, so numbers
     * are stored and compared as strings.
     */
    public static final String CREATE_COFFEETIME = "create table IF NOT EXISTS " + COFFEETIME_TABLE + "("
            + COFFEETIME_ID_KEY + " integer primary key autoincrement , "
            + COFFEETIME_DATE + "  text  null, "
            + COFFEETIME_TIME + "  text  null, "
            + COFFEETIME_POSITION + "  text  null, "
            + COFFEETIME_VOLUME + "  text null,"
            + COFFEETIME_DATE_MONTH + "  text null,"
            + COFFEETIME_EMAIL + "  text  null,"
            + COFFEETIME_SERVERID + "  text  null,"
            + COFFEETIME_GLASS_NO + "  text  null,"
            + COFFEETIME_GLASS_VOL + "  text  null)";

    /**
     * The handle comes from DaoHandler, and this class never opens or closes it, so its lifetime
     * belongs to the handler.
     */
    private SQLiteDatabase db = null;

    String sql =null;
    Context mContext;
    DaoHandler daoHandler;
    AppSharedData sharedData;

    /**
     * The context is used for DaoHandler, for the current user's email when building sync records,
     * and for AppSyncImpl. The database handle is fetched once here and reused by every method.
     */
    public CoffeeDaoWithTimeImle(Context context) {
        mContext = context;
        daoHandler =DaoHandler.getInstance(context);
        sharedData =new AppSharedData(context);
        db = daoHandler.getDB();
    }


    /**
     * Removes every row whose position text equals the entity's position, not just one, and
     * returns how many rows were deleted, which is 0 when none match.
     */
    @Override
    public long delete(CoffeeEntity greenEntity) {
        String whereClause = "greenposition" + "=?";
        return db.delete(COFFEETIME_TABLE, whereClause, new String[]{String.valueOf(greenEntity.getPosition())});
    }

    @Override
    public long insertCoffee(CoffeeEntity entity, boolean shouldSync) {

        ContentValues values = new ContentValues();
        // The time column gets the current wall clock in milliseconds, while the date and month
        // columns hold seconds.
        values.put(COFFEETIME_TIME,System.currentTimeMillis());
        values.put(COFFEETIME_POSITION, entity.getPosition());
        values.put(COFFEETIME_VOLUME, entity.getGreenTeaVolume());
        values.put(COFFEETIME_DATE, entity.getDate());
        values.put(COFFEETIME_GLASS_NO, entity.getCupNumber());
        values.put(COFFEETIME_GLASS_VOL, entity.getCupVolume());
        // The entity date must be a decimal string of epoch seconds; anything else makes parseLong
        // throw before the row is written. The derived month start is stored alongside it.
        long month = getMonthDate(Long.parseLong(entity.getDate()));
        MyLogger.println("Green Detail is == " + entity + "=====" + entity.getDate());
        values.put(COFFEETIME_DATE_MONTH, month + "");
        // A server id of 0 leaves the server id column null.
        if (entity.getServerId() != 0) {
            values.put(COFFEETIME_SERVERID, entity.getServerId() + "");
        }
        // Returns the new row id, or -1 if SQLite reports an error; that value is what the sync
        // record points to.
        long rowId = db.insertWithOnConflict(COFFEETIME_TABLE, null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
        // The sync record is built every time but only queued when shouldSync is true, so callers
        // can store a row without queueing it.
        AppSyncEntity syncEntity = new AppSyncEntity();
        syncEntity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
        syncEntity.setLocalId(rowId);
        syncEntity.setModuleName(21);
        syncEntity.setOperationType(1);
        if (shouldSync) {
            MyLogger.println("Sync coffee inserted = " + new AppSyncImpl(mContext).insertSyncingData(syncEntity));
        }
        return rowId;
    }

    /**
     * Converts epoch seconds to the first day of the same month in the device's default time zone,
     * keeping the hour, minute and second. For example, an input falling on day 17 at 14:05
     * becomes day 1 of that month at 14:05. Because the input is whole seconds, the milliseconds
     * are zero and dividing by 1000 is exact.
     */
    public long getMonthDate( long date1) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date1 * 1000);

        cal.set(Calendar.DAY_OF_MONTH, 1);//here 1 as first date of Month

        return cal.getTimeInMillis()/1000;
    }

    @Override
    public long updateCoffeeDetail(CoffeeEntity entity, boolean shouldSync, String keyword) {
        // Only volume, glass volume and glass number change; date, position and server id stay as
        // stored.
        ContentValues values = new ContentValues();
        values.put(COFFEETIME_VOLUME, entity.getGreenTeaVolume());

        values.put(COFFEETIME_GLASS_VOL,entity.getCupVolume());
        values.put(COFFEETIME_GLASS_NO,entity.getCupNumber());
        // Rows are matched on _id, and db.update returns the number of rows changed rather than an
        // id. The result is therefore 1 when the row exists and 0 when it does not.
        long insertId = db.update(COFFEETIME_TABLE, values, COFFEETIME_ID_KEY + "='" + entity.getId() + "'", null);
        MyLogger.println("Green update in db==" + keyword + " id : " + insertId + "===" + entity.getGreenTeaVolume() + "==" + entity.getId() + "==" + entity.getDate()+"==="+entity.getCupNumber());
        AppSyncEntity syncEntity = new AppSyncEntity();
        syncEntity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
        // The sync record uses the entity's own id as the local id, since an update produces no
        // new row id.
        syncEntity.setLocalId(entity.getId());
        syncEntity.setModuleName(21);
        syncEntity.setOperationType(3);
        if (shouldSync) {
            long insertSync = new AppSyncImpl(mContext).insertSyncingData(syncEntity);
            MyLogger.println("Sync green inserted = " + insertSync);
        }

        return insertId;
    }

    /**
     * Returns the _id of the first row whose date equals the given epoch, or 0 when none matches
     * or the query fails. Autoincrement ids start at 1, so 0 cannot be mistaken for a real row.
     */
    @Override
    public long isCoffeeExist(long epoch) {

        Cursor cursor = null;

        try {
            cursor = db.query(COFFEETIME_TABLE, null, COFFEETIME_DATE + "='" + epoch + "'", null, null, null, null);
            if (cursor == null)
                return 0;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                long id = cursor.getLong(0);
                if (cursor != null)
                    cursor.close();
                return id;
            } else {
                if (cursor != null)
                    cursor.close();
                return 0;
            }
        } catch (Exception e) {
            MyLogger.println("Error here at isgreen exists = " + e.getMessage());
            if (cursor != null)
                cursor.close();
            return 0;
        }

    }

    /**
     * The given string is compared with the position column. The method returns true when at least
     * one row matches, and false when none match or any error occurs.
     */
    @Override
    public boolean isDataExistsTime(String time) {

        Cursor cursor = null;

        try {
            cursor = db.query(COFFEETIME_TABLE, null, COFFEETIME_POSITION + "=?", new String[]{String.valueOf(time)}, null, null, null);
            if (cursor == null)
                return false;

            MyLogger.println("Data exist cursor count=" + cursor.getCount());
            if (cursor != null && cursor.getCount() > 0) {
                cursor.close();
                return true;
            } else {
                cursor.close();
                return false;
            }
        } catch (Exception e) {
            MyLogger.println("is Synced dta ===" + e.getMessage());
            if (cursor != null)
                cursor.close();
            return false;
        }

    }

    /**
     * Matches on the server id column, which holds the id as text, so the long is written as its
     * decimal string for the comparison.
     */
    @Override
    public boolean isDataExists(long serverId) {

        Cursor cursor = null;

        try {
            cursor = db.query(COFFEETIME_TABLE, null, COFFEETIME_SERVERID + "='" + serverId + "'", null, null, null, null);
            if (cursor == null)
                return false;

            MyLogger.println("Data exist cursor count=" + cursor.getCount());
            if (cursor != null && cursor.getCount() > 0) {
                cursor.close();
                return true;
            } else {
                cursor.close();
                return false;
            }
        } catch (Exception e) {
            MyLogger.println("is Synced dta ===" + e.getMessage());
            if (cursor != null)
                cursor.close();
            return false;
        }

    }

    /**
     * Never returns null. When no row has that date or the read fails, the caller gets a freshly
     * constructed CoffeeEntity with nothing set from the table. Only the first matching row is
     * read.
     */
    @Override
    public CoffeeEntity getCoffeeDetailByDate(long epoch) {
        CoffeeEntity entity = new CoffeeEntity();
        Cursor mValues = null;
        try {

            mValues = db.query(COFFEETIME_TABLE, null, COFFEETIME_DATE + "='" + epoch + "'", null, null, null, null);

            if (mValues != null) {
                // moveToFirst runs before the count check; on an empty cursor it simply returns
                // false, and the count test then skips the reads.
                mValues.moveToFirst();

                if (mValues != null && mValues.getCount() > 0) {

                    entity.setId(mValues.getLong(0));                   // id
                    entity.setGreenTeaVolume("" + mValues.getString(4));
                    entity.setDate(mValues.getLong(1)+"");               // date
                    entity.setEmail(""+mValues.getString(6));
                    entity.setServerId(mValues.getLong(7));
                    entity.setCupNumber(mValues.getInt(8));
                    entity.setCupVolume(mValues.getString(9));
                }
            }

        } catch (Exception e) {
            MyLogger.println("Errorr on fatching SleepData= " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (mValues != null)
                mValues.close();
        }
        return entity;
    }

    /**
     * Reads every row whose date lies between epocDate[0] and epocDate[1], both ends included. The
     * array needs at least two entries; otherwise the index error is caught and an empty list is
     * returned.
     */
    @Override
    public ArrayList<CoffeeEntity> getAllCoffeeLogsPerDay( long[] epocDate) {

        ArrayList<CoffeeEntity> sleepList = new ArrayList<>();
        Cursor mValues = null;
        try {
            // The date column is text and the bounds are quoted, so SQLite compares strings. This
            // matches numeric order only while the stored dates and the bounds have the same
            // number of digits.
            String sql = "SELECT * from " + COFFEETIME_TABLE + " WHERE " + COFFEETIME_DATE
                    + " >= '" + epocDate[0] + "' and " +
                    COFFEETIME_DATE + " <= '" + epocDate[1] + "'";
            MyLogger.println("get food added = " + sql);
            mValues = db.rawQuery(sql, null);
            if (mValues != null) {
                mValues.moveToFirst();

                if (mValues != null && mValues.getCount() > 0) {
                    int count = mValues.getCount();
                    // Walks the cursor from the first row with moveToNext, building one entity per
                    // row, so the list keeps the order the query returns.
                    for (int i = 0; i < count; i++) {

                        CoffeeEntity coffeeEntity = new CoffeeEntity();
                        coffeeEntity.setId(mValues.getLong(0));
                        coffeeEntity.setDate(mValues.getString(1));
                        coffeeEntity.setTime(mValues.getString(2));
                        coffeeEntity.setPosition(mValues.getString(3));
                        coffeeEntity.setCupVolume(mValues.getString(4));
                        coffeeEntity.setServerId(mValues.getLong(7));
                        coffeeEntity.setCupNumber(mValues.getInt(8));
                        coffeeEntity.setGreenTeaVolume(mValues.getString(9));

                        sleepList.add(coffeeEntity);
                        mValues.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            MyLogger.println("Error on fetching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on both success and failure; after an error, any
            // rows read before it stay in the returned list.
            if (mValues != null)
                mValues.close();
        }
        return sleepList;
    }



    @Override
    public ArrayList<CoffeeEntity> getAllCoffeeLogs() {
        return null;
    }

    @Override
    public void insertCoffeeList(ArrayList<CoffeeEntity> coffeeEntities, boolean shouldSync) {

    }

    @Override
    public CoffeeEntity getCoffeeDetail(long id) {
        return null;
    }

    @Override
    public CoffeeEntity getAllCoffeeLogs( long[] epochWeek) {
        return null;
    }

    @Override
    public HashSet<Long> getAllInitialCoffeeWeeks() {
        return null;
    }
}

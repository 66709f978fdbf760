/*
 * Keeps green tea cup entries in a local SQLite table and, when asked, queues each insert or
 * update for server sync. The constructor takes the shared database from DaoHandler, and every
 * method runs its query or write on that one handle. insertGreenList ties the parts together: for
 * each incoming entry it checks by server id whether a local row exists. It then either inserts
 * the entry through insertGreen, or finds the row's local id and updates it through
 * updateGreenDetail. Read methods turn rows back into GreenEntity objects by column position, so
 * they depend on the column order in the create statement.
 */
package com.dravavik.greentea;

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

/**
 * Stores green tea cup entries in the GreenTeatime table of the shared database and can queue
 * inserts and updates for server sync.
 */
public class GreenTeaDaoWithTimeImple implements IGreenTeaDao {



    DaoHandler daoHandler;
    Context mContext;

    public static final String GREENTIME_TABLE = "GreenTeatime";

    protected static final String GREENTIME_DATE = "greendate";
    protected static final String GREENTIME_TIME = "greentime";
    protected static final String GREENTIME_POSITION = "greenposition";
    protected static final String GREENTIME_VOLUME = "greenvolume";
    protected static final String GREENTIME_ID_KEY = "_id";
    protected static final String GREENTIME_DATE_MONTH = "greendateMONTH";
    private static final String GREENTIME_EMAIL = "email";
    /**
     * Server id of the row, used to find rows that already exist locally
     */
    private static final String GREENTIME_SERVERID = "serverid";
    private static final String GREENTIME_GLASS_NO = "glassNo";
    private static final String GREENTIME_GLASS_VOL = "glassVol";

    /**
     * Column positions follow this order: 0 _id, 1 date, 2 time, 3 position, 4 volume, 5 month
     * start, 6 email, 7 server id, 8 cup number, 9 cup volume. The cursor readers below index by
     * these positions, so adding or reordering columns means changing them too. Every column
     * except _id is text, so numbers written here are stored and compared as text.
     */
    public static final String CREATE_TABLE_GREENTIME = "create table IF NOT EXISTS GreenTeatime(_id integer primary key autoincrement , "
            + "" + GREENTIME_DATE + "  text  null, "
            + "" + GREENTIME_TIME + "  text  null, "
            + "" + GREENTIME_POSITION + "  text  null, "
            + "" + GREENTIME_VOLUME + "  text null,"
            + "" + GREENTIME_DATE_MONTH + "  text null,"
            + "" + GREENTIME_EMAIL + "  text  null,"
            + "" + GREENTIME_SERVERID + "  text  null,"
            + "" + GREENTIME_GLASS_NO + "  text  null,"
            + "" + GREENTIME_GLASS_VOL + "  text  null"
            + ")";

    AppSharedData sharedData;

    public GreenTeaDaoWithTimeImple(Context ctx) {
        mContext = ctx;
        daoHandler = DaoHandler.getInstance(ctx);
        sharedData=new AppSharedData(mContext);
        // db is declared below with an initializer of null, but field initializers run before the
        // constructor body, so this assignment is the value that remains.
        db = daoHandler.getDB();
    }

    private SQLiteDatabase db = null;
    String sql1 = null;
    String sql = null;

    @Override
    public HashSet<Long> getAllInitialGreenWeeks() {
        return null;
    }

    @Override
    public GreenEntity getAllGreenLogs(long[] date) {
        return null;
    }

    @Override
    public ArrayList<GreenEntity> getAllGreenLogs() {
        return null;
    }


    @Override
    public ArrayList<GreenEntity> getAllGreenLogsPerDay(long[] date) {

        ArrayList<GreenEntity> greenList = new ArrayList<GreenEntity>();
        Cursor c = null;
        try {
            // date must hold at least two elements, with date[0] as the inclusive lower bound and
            // date[1] as the inclusive upper bound. The bounds are quoted and the column is text,
            // so the range compares strings; it follows numeric order only when the stored dates
            // and both bounds have the same number of digits.
            String sql = "SELECT * from " + GREENTIME_TABLE + " WHERE " + GREENTIME_DATE + " >= '" + date[0] + "'" + " and " + GREENTIME_DATE + " <= '" + date[1] + "'";
            MyLogger.println("get food added = " + sql);
            c = db.rawQuery(sql, null);

            if (c != null) {

                // On an empty result moveToFirst returns false and the count check below skips the
                // loop, so an empty list comes back.
                c.moveToFirst();

                if (c.getCount() > 0) {
                    for (int i = 0; i < c.getCount(); i++) {
                        GreenEntity greenentity = new GreenEntity();
                        greenentity.setId(c.getLong(0));
                        greenentity.setDate(c.getString(1));
                        greenentity.setTime(c.getString(2));
                        greenentity.setPosition(c.getString(3));
                        greenentity.setCupVolume(c.getString(4));
                        greenentity.setServerId(c.getLong(7));
                        greenentity.setCupNumber(c.getInt(8));
                        greenentity.setGreenTeaVolume(c.getString(9));
                        greenList.add(greenentity);
                        c.moveToNext();
                    }
                }
            }


        } catch (Exception e) {
            // A failure is only logged, so the caller gets whatever rows were read before it,
            // possibly none.
            MyLogger.println("Error on fetching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }

        return greenList;
    }

    @Override
    public boolean isDataExistsTime(String select_date) {
        Cursor c = null;
        try {
            // The match is on the position column, not a date: the result is true if any row holds
            // exactly this position string.
            c = db.query(GREENTIME_TABLE, null, GREENTIME_POSITION + "=?", new String[]{String.valueOf(select_date)}, null, null, null);
            if (c == null) {
                return false;
            } else {

                MyLogger.println("Data exist cursor count=" + c.getCount());
                if (c.getCount() > 0) {
                    c.close();

                    return true;
                } else {
                    c.close();

                    return false;
                }


            }


        } catch (Exception e) {
            MyLogger.println("is Synced dta ===" + e.getMessage());
            if (c != null) {
                c.close();
            }
        }

        return false;
    }

    @Override
    public long delete(GreenEntity greenEntity) {
        // Removes every row sharing the entry's position and returns how many were deleted;
        // nothing is queued for sync.
        return db.delete(GREENTIME_TABLE, GREENTIME_POSITION + "=?", new String[]{String.valueOf(greenEntity.getPosition())});
    }

    @Override
    public long insertGreen(GreenEntity greenEntity, boolean toppushToserver) {
        ContentValues values = new ContentValues();
        // The time column records when the row was written locally, in milliseconds, rather than a
        // value taken from the entry.
        values.put(GREENTIME_TIME, System.currentTimeMillis());
        values.put(GREENTIME_POSITION, greenEntity.getPosition());
        values.put(GREENTIME_VOLUME, greenEntity.getGreenTeaVolume());
        values.put(GREENTIME_DATE, greenEntity.getDate());
        values.put(GREENTIME_EMAIL, greenEntity.getEmail());
        values.put(GREENTIME_GLASS_NO, greenEntity.getCupNumber());
        values.put(GREENTIME_GLASS_VOL, greenEntity.getCupVolume());


        // The entry's date must be a numeric string of seconds; a non-numeric or null date throws
        // here before anything is written, and this method does not catch it.
        long monthDate = getMonthDate(Long.parseLong(greenEntity.getDate()));

        MyLogger.println("Green Detail is == " + greenEntity +"====="+ greenEntity.getDate());
        values.put(GREENTIME_DATE_MONTH, monthDate + "");

        //setting the server id on local db
        if (greenEntity.getServerId() != 0) {
            // With a zero server id the column stays null, so isDataExists cannot find this row by
            // server id until updateServerId sets it.
            values.put(GREENTIME_SERVERID, greenEntity.getServerId() + "");
        }
        /**
         * A conflicting row is replaced by the new one.
         */
        long rowId = db.insertWithOnConflict(GREENTIME_TABLE, null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
        // The only unique key is _id, which is never put here, so each call adds a new row. rowId
        // is -1 if the insert failed, and it is still recorded in this sync entity, which is
        // queued only when toppushToserver is true.
        AppSyncEntity entity=new AppSyncEntity();
        entity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
        entity.setLocalId(rowId);
        // green tea module, insert operation
        entity.setModuleName(19);
        entity.setOperationType(1);
        if (toppushToserver) {
            MyLogger.println("Sync green inserted = "+new AppSyncImpl(mContext).insertSyncingData(entity));
        }
        return rowId;

    }

    /**
     * Takes a time in seconds, moves it to day 1 of the same month in the device's default time
     * zone, and returns seconds again; the time of day is kept. For example, an input falling on
     * the 14th comes back 13 days earlier, 1,123,200 seconds less, unless a daylight-saving change
     * lies between.
     */
    public long getMonthDate(long date) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(1000 * date);
        cal.set(Calendar.DATE, 1);
        return (cal.getTimeInMillis() / 1000);
    }

    @Override
    public long updateGreenDetail(GreenEntity greenEntity, boolean toppushToserver, String extra) {

        ContentValues values = new ContentValues();
        values.put(GREENTIME_VOLUME, greenEntity.getGreenTeaVolume());
        values.put(GREENTIME_GLASS_VOL,greenEntity.getCupVolume());
        values.put(GREENTIME_GLASS_NO,greenEntity.getCupNumber());
        // Only the two volume columns and the cup number change; date, position, email and server
        // id keep their stored values. The match is on _id, so the result is the count of changed
        // rows, 0 when no row has that id.
        long list = db.update(GREENTIME_TABLE, values, GREENTIME_ID_KEY + "=" + "'" + greenEntity.getId() + "'", null);
        MyLogger.println("Green update in db=="+ UserDetailEntity.getInstance(mContext).getEmail()+"====="+extra+ " id : " + list + "===" + greenEntity.getGreenTeaVolume() + "==" + greenEntity.getId() + "==" + greenEntity.getDate()+"==="+greenEntity.getCupNumber());
        AppSyncEntity entity=new AppSyncEntity();
        entity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
        // The sync entry carries the entity's id as given, whether or not the update matched a
        // row; extra appears only in the log line above.
        entity.setLocalId(greenEntity.getId());
        // green tea module, update operation
        entity.setModuleName(19);
        entity.setOperationType(3);
        if (toppushToserver) {
            MyLogger.println("Sync green inserted = "+new AppSyncImpl(mContext).insertSyncingData(entity));
        }
        return list;
    }

    @Override
    public long isGreenExist(long greenTeaDate) {
        Cursor c = null;
        try {
            // Returns the _id of the first row whose date equals the given value, or 0 when there
            // is none or the query fails; autoincrement ids start at 1, so 0 is never a real row.
            c = db.query(GREENTIME_TABLE, null, GREENTIME_DATE + "" + "='" + greenTeaDate + "'", null, null, null, null);
            if (c == null) {
                return 0;
            } else {
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    long id = c.getLong(0);
                    c.close();
                    return id;
                } else {
                    c.close();

                    return 0;
                }


            }


        } catch (Exception e) {
            MyLogger.println("Error here at isgreen exists = " + e.getMessage());
            if (c != null) {
                c.close();
            }
        }

        return 0;
    }

    @Override
    public void insertGreenList(ArrayList<GreenEntity> greenList, boolean toppushToserver) {
        try {
            // There is no transaction: an exception on one entry is caught outside the loop, so
            // the entries before it stay written and the rest are skipped.
            for (GreenEntity greenEntity : greenList) {

                boolean value=isDataExists(greenEntity.getServerId());
                MyLogger.println("Value are syncing green = "+value);
                if(!value) {
                    long id = insertGreen(greenEntity, toppushToserver);
                    MyLogger.println("Data inserted is green= " + id);

                }
                else
                {
                    // The local _id is looked up because updateGreenDetail matches on _id, not on
                    // server id; if several rows share the server id, only the first found is
                    // updated.
                    greenEntity.setId(getLocalIdByServerId(greenEntity.getServerId()));
                    long id = updateGreenDetail(greenEntity, toppushToserver,"insert green list");
                    MyLogger.println("Data updated is green= " + id);

                }
            }
        } catch (Exception e) {
            MyLogger.println("error on inserting sleep==" + e.getMessage());

        }

    }

    /**
     * Returns the _id of the first row holding this server id, or 0 if none; exceptions are not
     * caught here and reach the caller.
     */
    private long getLocalIdByServerId(long serverId) {
        Cursor c = null;
        try {
            c = db.query(GREENTIME_TABLE, new String[]{GREENTIME_ID_KEY}, GREENTIME_SERVERID + "=?", new String[]{String.valueOf(serverId)}, null, null, null);
            if (c != null && c.moveToFirst()) {
                return c.getLong(0);
            }
        } finally {
            if (c != null)
                c.close();
        }
        return 0;
    }

    @Override
    public boolean isDataExists(long id) {
        Cursor c = null;
        try {
            // The id is quoted against the text serverid column, so a row matches when its stored
            // text equals the decimal form of id.
            c = db.query(GREENTIME_TABLE, null, GREENTIME_SERVERID + "" + "='" + id + "'", null, null, null, null);
            if (c == null) {
                return false;
            } else {

                MyLogger.println("Data exist cursor count=" + c.getCount());
                if (c.getCount() > 0) {
                    c.close();

                    return true;
                } else {
                    c.close();

                    return false;
                }


            }


        } catch (Exception e) {
            MyLogger.println("is Synced dta ===" + e.getMessage());
            if (c != null) {
                c.close();
            }
        }

        return false;
    }

    @Override
    public GreenEntity getGreenDetail(long id) {
        Cursor c = null;
        try {

            String sql = "SELECT * from " + GREENTIME_TABLE + " WHERE " + GREENTIME_ID_KEY + " = '" + id + "'";
            MyLogger.println("get exercise added = " + sql);
            c = db.rawQuery(sql, null);

            if (c != null) {

                c.moveToFirst();

                if (c.getCount() > 0) {
                    GreenEntity greenEntity = new GreenEntity();

                    greenEntity.setId(c.getLong(0));
                    greenEntity.setGreenTeaVolume((c.getString(4)));
                    greenEntity.setDate(c.getLong(1)+"");
                    greenEntity.setEmail(c.getString(6));
                    greenEntity.setServerId(c.getLong(7));
                    greenEntity.setCupNumber(c.getInt(8));
                    greenEntity.setCupVolume(c.getString(9));

                    return greenEntity;
                }
            }
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching SleepData= " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }
        // null means no row has this id or the read failed.
        return null;
    }

    @Override
    public GreenEntity getGreenDetailByDate(long id) {
        Cursor c = null;
        // This blank entity is returned when nothing matches or the read fails, so callers get a
        // non-null result and must check its fields rather than test for null.
        GreenEntity greenEntity = new GreenEntity();
        try {

            // Only the first row with this date is read, even if several share it.
            c = db.query(GREENTIME_TABLE, null, GREENTIME_DATE + "" + "='" + id + "'", null, null, null, null);
            if (c == null) {
                return greenEntity;
            } else {
                c.moveToFirst();
                if (c.getCount() > 0) {
                    greenEntity.setId(c.getLong(0));
                    greenEntity.setGreenTeaVolume("" + (c.getString(4)));
                    greenEntity.setDate(c.getLong(1)+"");
                    greenEntity.setEmail(c.getString(6));
                    greenEntity.setServerId(c.getLong(7));
                    greenEntity.setCupNumber(c.getInt(8));
                    greenEntity.setCupVolume(c.getString(9));

                    return greenEntity;
                }


            }


        } catch (Exception e) {
            MyLogger.println("Errorr on fatching SleepData= " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }
        return greenEntity;

    }

    /**
     * Updates the server id of the local green tea row
     *
     * @param id
     * @param serverId
     */
    public long updateServerId(long id, long serverId) {


        ContentValues values = new ContentValues();
        values.put(GREENTIME_SERVERID, serverId);
        // Returns the count of changed rows, 0 if no row has this local id. The long lands in a
        // text column and is kept as its decimal text, which is how isDataExists later matches it.
        long list = db.update(GREENTIME_TABLE, values, GREENTIME_ID_KEY + "=" + "'" + id + "'", null);
        MyLogger.println("Updated server id = " + list);

        return list;
    }
}

/*
 * Stores and reads daily total-sleep rows in a SQLite table, using the database taken once from
 * the DaoHandler singleton in the constructor. Every query and insert is scoped to the current
 * device type, user name and band address, the address being read from preferences. Rows stored
 * under another user, device or band are therefore never returned. insertSleepData calls isExist
 * first and writes only a date not yet stored for that scope. The readers map columns by position,
 * which relies on the column order in CREATE_TABLE_TOTAL_SLEEP.
 */
package com.dravavik.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.PrefUtil;

import java.util.ArrayList;

public class BandTotalSleepImp implements BandTotalSleepDao {
    DaoHandler daoHandler;
    /**
     * Taken once from DaoHandler in the constructor and used by every method, so no method opens
     * or closes the database itself.
     */
    private SQLiteDatabase db = null;
    Context mContext;

    public static final String SLEEP_TABLE = "BandTotalSleepTable";


    protected static final String SLEEP_ID_KEY = "_id";
    protected static final String SLEEP_TOTAL_SLEEP = "total_sleep";
    protected static final String SLEEP_DATE_DATE = "date";
    protected static final String USER_NAME = "username";
    public static final String DEVICE_TYPE = "deviceType";
    protected static final String WRIST_BAND_ID = "wristdevid";


    public BandTotalSleepImp(Context context){
        mContext=context;
        daoHandler=DaoHandler.getInstance(context);
        db=daoHandler.getDB();
    }

    /**
     * Column order here fixes the cursor indexes the readers use: 0 is _id, 1 is date, 2 is
     * total_sleep, then deviceType, username and wristdevid. Adding or reordering columns would
     * shift those reads.
     */
    public static final String CREATE_TABLE_TOTAL_SLEEP="create table IF NOT EXISTS "+SLEEP_TABLE+"("+SLEEP_ID_KEY+" integer primary key autoincrement , "+SLEEP_DATE_DATE+"  text  null, "+SLEEP_TOTAL_SLEEP+"  text  null,"+DEVICE_TYPE+"  text ,"+USER_NAME+"  text ,"+WRIST_BAND_ID+"  text )";

    @Override
    public ArrayList<BandSleepTotalEntity> getAllSleepLogs() {
        final ArrayList<BandSleepTotalEntity> list=new ArrayList<BandSleepTotalEntity>();
        Cursor cursor = null;
        try {
            // Filters on the same three scope values as every other query here and sorts by date
            // descending, so the newest day comes first in the list.
            String query = "SELECT *" + " from " + SLEEP_TABLE + " WHERE " + DEVICE_TYPE + "=? AND " + USER_NAME + "=? AND " + WRIST_BAND_ID + "=? ORDER BY " + SLEEP_DATE_DATE + " DESC";
            MyLogger.println("get getAllSleepLogs added111 = " + query);
            cursor = db.rawQuery(query, new String[]{
                    String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(BleApplication.getUserName(mContext)),
                    String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))});
            if (cursor != null) {
                // Positions on the first row before the loop; each pass reads one row and then
                // advances, so the number of passes equals getCount.
                cursor.moveToFirst();
                MyLogger.println("get getAllSleepLogs added222 = " + query);
                if (cursor.getCount() > 0) {
                    MyLogger.println("get getAllSleepLogs added33333 ");
                    for (int i = 0; i < cursor.getCount(); i++) {
                        BandSleepTotalEntity entity=new BandSleepTotalEntity();
                        // Indexes 0, 1 and 2 depend on SELECT * returning columns in table order.
                        entity.setId(cursor.getLong(0));
                        entity.setDate(cursor.getLong(1));
                        entity.setTotalsleep(cursor.getInt(2));
                        list.add(entity);
                        cursor.moveToNext();
                    }
                }
            }
        }catch (Exception e) {
            MyLogger.println("Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    @Override
    public long insertSleepData(BandSleepTotalEntity data) {
        // Stays 0 when the date already exists for this user, device and band, so callers can tell
        // a skipped insert from a new row id. insertWithOnConflict itself gives -1 on failure.
        long value=0;
        ContentValues values = new ContentValues();
        values.put(SLEEP_DATE_DATE, data.getDate());
        values.put(SLEEP_TOTAL_SLEEP, data.getTotalsleep());
        // The scope columns come from current app state, not from the entity, so the row is filed
        // under whichever user, device and band are active when this runs.
        values.put(USER_NAME,BleApplication.getUserName(mContext));
        values.put(DEVICE_TYPE,BleApplication.getDeviceType(mContext));
        values.put(WRIST_BAND_ID, PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"));
        MyLogger.println("<<<< checking sleep insert data 0000 : data >> "+data.toString());
        MyLogger.println("<<<< checking sleep insert data 1111 :<< data >> "+isExist(data.getDate()));
        // The table's only unique key is _id, which values never sets, so the replace mode does
        // not merge same-day rows. This exact-date check is what keeps one row per date and scope.
        if (!isExist(data.getDate())) {
            value = db.insertWithOnConflict(SLEEP_TABLE, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
        return value;
    }

    @Override
    public ArrayList<BandSleepTotalEntity> getSleepDataByDate(long[] date) {
        Cursor cursor = null;
        ArrayList<BandSleepTotalEntity> bandSleepEntityArray=new ArrayList<BandSleepTotalEntity>();
        try {
            // The range is half-open: date[0] is inclusive and date[1] is exclusive. For {1000,
            // 2000}, a row dated 1000 is returned and a row dated 2000 is not. The array needs at
            // least two elements.
            cursor = db.query(SLEEP_TABLE, null, SLEEP_DATE_DATE + " >= ? and "+ SLEEP_DATE_DATE+" < ? AND " + DEVICE_TYPE + "=? AND "
                            + USER_NAME + "=? AND " + WRIST_BAND_ID + "=?",
                    new String[]{
                            String.valueOf(date[0]),
                            String.valueOf(date[1]),
                            String.valueOf(BleApplication.getDeviceType(mContext)),
                            String.valueOf(BleApplication.getUserName(mContext)),
                            String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))},
                    null, null, null);
            if(cursor!=null && cursor.getCount()>0) {
                cursor.moveToFirst();
                MyLogger.println("get getAllSleepLogs added33333 ");
                if (cursor.getCount() > 0) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        BandSleepTotalEntity mBandSleepTotalEntity = new BandSleepTotalEntity();
                        // Only date and total sleep are copied, so the id stays at the entity's
                        // default here, unlike in getAllSleepLogs.
                        mBandSleepTotalEntity.setDate(cursor.getLong(1));
                        mBandSleepTotalEntity.setTotalsleep(cursor.getInt(2));
                        bandSleepEntityArray.add(mBandSleepTotalEntity);
                        cursor.moveToNext();
                    }
                }
            }

        }   catch (Exception e) {
            MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
            e.printStackTrace();
        }  finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bandSleepEntityArray;
    }

    @Override
    public BandSleepTotalEntity getWristDetailByDate(long[] date) {
        // Created before the query so that a blank entity is still returned when no row matches or
        // the query fails.
        BandSleepTotalEntity mBandSleepTotalEntity = new BandSleepTotalEntity();

        Cursor cursor = null;
        try {
            // Uses the same half-open range and scope as getSleepDataByDate, but keeps only the
            // first row. With no ORDER BY, which row comes first among several in the range is
            // left to SQLite.
            cursor = db.query(SLEEP_TABLE, null, SLEEP_DATE_DATE + " >= ? and "+ SLEEP_DATE_DATE+" < ? AND " + DEVICE_TYPE + "=? AND "
                            + USER_NAME + "=? AND " + WRIST_BAND_ID + "=?",
                    new String[]{
                            String.valueOf(date[0]),
                            String.valueOf(date[1]),
                            String.valueOf(BleApplication.getDeviceType(mContext)),
                            String.valueOf(BleApplication.getUserName(mContext)),
                            String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))},
                    null, null, null);
            System.out.println("Wrist band data is == "+date[0]+"==="+date[1]);
                    if(cursor!=null) {
                cursor.moveToFirst();
                System.out.println("<<<< getting data of TotalSleep 2222 : "+cursor.getLong(0)+" date : "+cursor.getLong(1)+" sleeptotal : "+cursor.getInt(2));
                if (cursor.getCount() > 0) {
                    mBandSleepTotalEntity.setId(cursor.getLong(0));
                    mBandSleepTotalEntity.setDate(cursor.getLong(1));
                    mBandSleepTotalEntity.setTotalsleep(cursor.getInt(2));
                }
            }

        }   catch (Exception e) {
            MyLogger.println("<<<< getting data of band by date 2222 exc : "+e.getMessage());
            e.printStackTrace();
        }  finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mBandSleepTotalEntity;
    }

    @Override
    public boolean isExist(long date) {
        Cursor cursor = null;
        try {
            // Exact match on the date within the current scope; any matching row makes the result
            // true.
            cursor = db.query(SLEEP_TABLE, null, SLEEP_DATE_DATE + "=? AND " + DEVICE_TYPE + "=? AND "
                            + USER_NAME + "=? AND " + WRIST_BAND_ID + "=?",
                    new String[]{
                            String.valueOf(date),
                            String.valueOf(BleApplication.getDeviceType(mContext)),
                            String.valueOf(BleApplication.getUserName(mContext)),
                            String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))},
                    null, null, null);
            if (cursor == null) {
                return false;
            }
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                cursor.getLong(0);
                cursor.close();
                return true;
            }
            cursor.close();
        } catch (Exception e) {
            MyLogger.println("TotalSleep exists = "+e.getMessage());
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }

    @Override
    public void insertSleepData(ArrayList<BandSleepTotalEntity> list, boolean isDelete) {

    }
}

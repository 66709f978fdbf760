/*
 * Keeps a queue of pending sync records in one SQLite table, each holding a module code, a local
 * row id and an operation code, and stamped with the current user name, device type and wristband
 * address. Both insert methods first look for a row with the same local id and module and update
 * it instead of adding a second one, except for operation type 2, which always inserts. Rows are
 * read per module for the current user, device and band, removed by local id and module, and
 * counted per module to tell whether anything is left to sync.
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

public class AppSyncImpl implements IAppSyncing {
    Context mContext;
    public static final String SYNC_TABLE = "Sync_Table";
    protected static final String SYNC_ID = "_id";
    protected static final String SYNC_MODULE_NAME = "name";
    protected static final String SYNC_LOCAL_ID = "localid";
    protected static final String SYNC_OPERATION_TYPE = "operation";
    protected static final String SYNC_EMAIL = "email";
    public static final String DEVICE_TYPE = "deviceType";
    protected static final String USER_NAME = "username";
    protected static final String WRIST_BANDID = "wristdevid";

    /**
     * Column order here fixes the cursor positions read in getAllDataToSync: 0 _id, 1 name, 2
     * localid, 3 email, 4 operation, 5 deviceType, 6 username, 7 wristdevid. Reordering the
     * columns breaks that mapping.
     */
    public static final String CREATE_TABLE_SYNC = "create table IF NOT EXISTS " + SYNC_TABLE +
            "(" + SYNC_ID + " integer primary key autoincrement , " + SYNC_MODULE_NAME + "  text  null, " + SYNC_LOCAL_ID + "  text  null, " +
            SYNC_EMAIL + "  text  null, " + SYNC_OPERATION_TYPE + "  integer  null," + DEVICE_TYPE + "  text ," + USER_NAME + "  text ," +
            WRIST_BANDID + "  text " + ")";
    DaoHandler daoHandler;

    /**
     * Shared handle taken from the DaoHandler singleton in the constructor; this class never opens
     * or closes it.
     */
    private SQLiteDatabase db = null;

    /**
     * @param context <Context> pass application context
     */
    public AppSyncImpl(Context context) {
        mContext = context;
        daoHandler = DaoHandler.getInstance(context);
        db = daoHandler.getDB();
    }


    /**
     * On the insert paths the result is a row id, or -1 if SQLite rejects the insert. On the
     * update path it is the number of rows changed, so the result is not always an id. The email
     * column is never set, so it stays null on new rows.
     */
    @Override
    public long insertSyncingData(AppSyncEntity appsync) {
        ContentValues values = new ContentValues();
        values.put(SYNC_MODULE_NAME, appsync.getModuleName());
        values.put(SYNC_LOCAL_ID, appsync.getLocalId());
        values.put(SYNC_OPERATION_TYPE, appsync.getOperationType());
        // Stamps the row with the same user name, wristband address preference and device type
        // that getAllDataToSync filters on. A row stamped under another user or band is not
        // returned there.
        values.put(USER_NAME, BleApplication.getUserName(mContext));
        values.put(WRIST_BANDID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
        values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));

        // The existence check spans all users and devices, because isDataExist filters only on
        // local id and module.
        boolean isExist = isDataExist(appsync.getLocalId(), appsync.getModuleName());
        MyLogger.println("sync date insert ==" + isExist + "=" + appsync.toString());
        long syncID = 0;
        // Type 2 skips the existence check. CONFLICT_REPLACE can only act on _id, which is not
        // supplied, so a new row is always added. Example: two calls with local id 7, module 26
        // and type 2 leave two rows.
        if (appsync.getOperationType() == 2)
            syncID = db.insertWithOnConflict(SYNC_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        else if (isExist) {
            // An existing row is rewritten with operation type 3 whatever type was passed, so a
            // type 1 entry for an already queued record becomes type 3.
            values.put(SYNC_OPERATION_TYPE, 3);
            MyLogger.println("Syncing value are == 123==" + appsync.getLocalId() + "===" + appsync.getModuleName());

            // Updates every row that matches the local id and module, which can be more than one
            // after type 2 inserts; the returned count reflects that.
            syncID = db.update(SYNC_TABLE, values, SYNC_LOCAL_ID + "='" + appsync.getLocalId() + "' AND "
                    + SYNC_MODULE_NAME + " = '" + appsync.getModuleName() + "'", null);
        } else
            syncID = db.insertWithOnConflict(SYNC_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);

        MyLogger.println("Sync Id is == " + syncID);

        return syncID;
    }

    @Override
    public long updateSyncingData(AppSyncEntity appsync) {

        return 0;
    }

    /**
     * Same flow as insertSyncingData, except that an existing row keeps the caller's operation
     * type instead of being set to 3. Returns a row id on insert and an update count otherwise.
     */
    public long insertSyncingDataFromMeal(AppSyncEntity appsync) {
        ContentValues values = new ContentValues();
        values.put(SYNC_MODULE_NAME, appsync.getModuleName());
        values.put(SYNC_LOCAL_ID, appsync.getLocalId());
        values.put(SYNC_OPERATION_TYPE, appsync.getOperationType());
        values.put(USER_NAME, BleApplication.getUserName(mContext));
        values.put(WRIST_BANDID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
        values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));

        boolean isExist = isDataExist(appsync.getLocalId(), appsync.getModuleName());
        MyLogger.println("sync date insert ==" + isExist + "=" + appsync.toString());
        long syncID = 0;
        if (appsync.getOperationType() == 2)
            syncID = db.insertWithOnConflict(SYNC_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        else if (isExist) {
            values.put(SYNC_OPERATION_TYPE, appsync.getOperationType());
            MyLogger.println("Syncing value are == 123==" + appsync.getLocalId() + "===" + appsync.getModuleName());

            syncID = db.update(SYNC_TABLE, values, SYNC_LOCAL_ID + "='" + appsync.getLocalId() + "' AND "
                    + SYNC_MODULE_NAME + " = '" + appsync.getModuleName() + "'", null);
        } else
            syncID = db.insertWithOnConflict(SYNC_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);

        MyLogger.println("Sync Id is == " + syncID);

        return syncID;
    }
    @Override
    public long deleteSyncingData(AppSyncEntity appSyncEntity) {
        // Removes all rows for the local id and module, whatever their user or device. Returns the
        // number removed, which is 0 when none matched.
        long deletedNo = db.delete(SYNC_TABLE, SYNC_LOCAL_ID + "='" + appSyncEntity.getLocalId() + "' AND "
                + SYNC_MODULE_NAME + "='" + appSyncEntity.getModuleName() + "'", null);
        MyLogger.println("Deleted  calorie no is = " + deletedNo);
        return deletedNo;
    }

    /**
     * @return true when no sync rows are pending for the module, false otherwise or on error
     */
    @Override
    public boolean isSynced(int moduleName) {
        Cursor cursor = null;
        try {
            // Only the module code filters this count. The device, band and user values logged
            // below take no part, so a pending row from any user makes this return false.
            cursor = db.query(SYNC_TABLE, null, SYNC_MODULE_NAME +
                    "='" + moduleName + "'", null, null, null, null);
            MyLogger.println("isSynced>>>>>>>>>>>1>>"+BleApplication.getDeviceType(mContext));
            MyLogger.println("isSynced>>>>>>>>>>>2>>"+PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
            MyLogger.println("isSynced>>>>>>>>>>>3>>"+BleApplication.getUserName(mContext));

            // A null cursor counts as not synced, as does any exception caught below.
            if (cursor == null)
                return false;
            else if (cursor.getCount() > 0) {
                cursor.close();
                return false;
            } else {
                cursor.close();
                return true;
            }
        } catch (Exception e) {
            MyLogger.println("is Synced dta ===" + e.getMessage());
            if (cursor != null)
                cursor.close();

            return false;
        }
    }

    /**
     * @return true if a sync row exists for the local id and module
     */
    @Override
    public boolean isDataExist(long localId, int type) {
        Cursor cursor = null;
        try {
            // TEXT columns store the numbers written by the insert methods as text, and the quoted
            // literals match them. Example: localId 12 and type 26 build localid='12' AND name =
            // '26'.
            cursor = db.query(SYNC_TABLE, null, SYNC_LOCAL_ID +
                    "='" + localId + "' AND " + SYNC_MODULE_NAME + " = '" + type + "'", null, null, null, null);
            if (cursor == null)
                return false;
            else {
                MyLogger.println("Data exist cursor count=" + cursor.getCount());
                if (cursor.getCount() > 0) {
                    cursor.close();
                    return true;
                } else {
                    cursor.close();
                    return false;
                }
            }
        } catch (Exception e) {
            MyLogger.println("is Synced dta ===" + e.getMessage());
            if (cursor != null)
                cursor.close();

            return false;
        }
    }


    /**
     * @return all sync rows of the module for the current device and user
     */
    @Override
    public ArrayList<AppSyncEntity> getAllDataToSync(int type) {
        ArrayList<AppSyncEntity> arrayList = new ArrayList<AppSyncEntity>();
        Cursor cursor = null;
        try {
            // The module is written into the SQL, while device type, wristband address and user
            // name are bound to the three placeholders in that order; the argument array must keep
            // the same order.
            String where = "SELECT * from " + SYNC_TABLE + " where " + SYNC_MODULE_NAME + " = '" + type +
                    "' AND " + DEVICE_TYPE + "=? AND "
                    + WRIST_BANDID + "=? AND "
                    + USER_NAME + "=?";
            cursor = db.rawQuery(where, new String[]{String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")),
                    String.valueOf(BleApplication.getUserName(mContext))});
            if (cursor == null) ;
            else {
                // moveToFirst runs before the count check. With zero rows the loop is skipped and
                // an empty list is returned.
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    // Reads columns by position, relying on SELECT * returning them in the order
                    // CREATE_TABLE_SYNC creates them.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        AppSyncEntity entity = new AppSyncEntity();
                        entity.setId(cursor.getLong(0));
                        entity.setModuleName(cursor.getInt(1));
                        entity.setLocalId(cursor.getLong(2));
                        entity.setEmail(cursor.getString(3));
                        entity.setOperationType(cursor.getInt(4));
                        entity.setDeviceType(cursor.getString(5));
                        entity.setUserName(cursor.getString(6));
                        entity.setBandId(cursor.getString(7));
                        arrayList.add(entity);
                        cursor.moveToNext();
                    }
                }
            }
            // The finally block closes the cursor after this value is computed. On an exception,
            // whatever entities were already added are returned.
            return arrayList;
        } catch (Exception e) {
            MyLogger.println("is Synced alldata ===" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return arrayList;
    }
}

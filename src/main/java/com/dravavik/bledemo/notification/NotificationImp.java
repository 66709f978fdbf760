/*
 * Stores per-app notification settings in a SQLite table and reads them back, with each row scoped
 * to the current device type, band address preference and user name. The constructor takes the
 * shared database from DaoHandler once. Every query, insert and update then reads those three
 * scope values again from BleApplication and PrefUtil, so switching user or band changes which
 * rows are visible. insertNotification acts as an upsert: it asks isNotificationExist whether the
 * package already has a row in scope, then either calls updateNotification or inserts a new row.
 */
package com.dravavik.bledemo.notification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.dao.DaoHandler;
import com.dravavik.sport.SelectSportsEntity;

import java.util.ArrayList;

public class NotificationImp implements NotificationDao {

    DaoHandler daoHandler;
    /**
     * Taken from DaoHandler in the constructor and shared by every method. Nothing in this class
     * opens or closes it.
     */
    private SQLiteDatabase db = null;
    Context mContext;

    public NotificationImp(Context applicationContext) {
        mContext = applicationContext;
        daoHandler = DaoHandler.getInstance(mContext);
        db = daoHandler.getDB();
    }


    /**
     * CREATE_TABLE_Notification lays these columns out in the order _id, ICON, APP_NAME,
     * PACKAGE_NAME, IS_ENABLE, IS_DEFAULT, then the three scope columns. getAllNotifcaiton reads
     * the SELECT * result by positions 0 to 5 in that order, so reordering the schema would shift
     * what it reads.
     */
    public static final String NOTI_ICON = "ICON", NOTI_APP_NAME = "APP_NAME", NOTI_PACKAGE_NAME = "PACKAGE_NAME",
            NOTI_IS_ENABLE = "IS_ENABLE", NOTI_IS_DEFAULT = "IS_DEFAULT", Notification_USER_NAME = "username",
            Notification_TYPE = "devicetype", Notification_BAND_ID = "Notificationbandvid",
            Notification_TABLE = "NotificationTable", Notification_ID_KEY = "_id";

    // creating table for notifications
    public static final String CREATE_TABLE_Notification = "create table IF NOT EXISTS " + Notification_TABLE + "(" +
            Notification_ID_KEY + " integer primary key autoincrement , " +
            NOTI_ICON + "  text  null, " +
            NOTI_APP_NAME + "  text null," +
            NOTI_PACKAGE_NAME + "  text null," +
            NOTI_IS_ENABLE + "  text  null," +
            NOTI_IS_DEFAULT + "  text  null," +
            Notification_TYPE + "  text  ," +
            Notification_USER_NAME + "  text  ," +
            Notification_BAND_ID + "  text  " +

            ")";

    /**
     * Returns the notifications of the current device, band and user whose enabled state equals isEnableOrALL.
     *
     * @param isEnableOrALL
     */
    @Override
    public ArrayList<NotificationDaoModel> getAllNotifcaiton(boolean isEnableOrALL) {
        Cursor cursor = null;
        ArrayList<NotificationDaoModel> notificationList = new ArrayList<>();
        try {
            // Only the scope is filtered in SQL. Both enabled and disabled rows come back, and the
            // enabled filter is applied row by row below.
            String selectAllQUERY = "SELECT * from " + Notification_TABLE + " WHERE " + Notification_TYPE + "=?" +
                    " AND " + Notification_BAND_ID + "=?" +
                    " AND " + Notification_USER_NAME + "=?";
            // String.valueOf turns a null scope value into the text "null", so none of the bound
            // arguments is ever null.
            cursor = db.rawQuery(selectAllQUERY, new String[]{
                    String.valueOf(BleApplication.getDeviceType(mContext)),
                    String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")),
                    String.valueOf(BleApplication.getUserName(mContext))});
            if (cursor != null) {
                // On an empty result moveToFirst finds no row, and the getCount check skips the
                // loop, so the method returns an empty list.
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {

                    for (int i = 0; i < cursor.getCount(); i++) {
                        NotificationDaoModel notificationModel = new NotificationDaoModel();
                        notificationModel.setId(Integer.parseInt(cursor.getString(0)));
                        // Column 1 is handed to Drawable.createFromPath as a file path.
                        notificationModel.setIcon(Drawable.createFromPath(cursor.getString(1)));
                        notificationModel.setAppname(cursor.getString(2));
                        notificationModel.setPackageName(cursor.getString(3));
                        // Both flags count as true only for the text "1"; any other value,
                        // including "0", is false. A null IS_ENABLE throws at the equals call
                        // below, and the catch then returns the rows collected up to that point.
                        notificationModel.setDefaultNotification("1".equals(cursor.getString(5)));
                        if (cursor.getString(4).equals("1")) {
                            notificationModel.setEnable(true);
                        } else {
                            notificationModel.setEnable(false);
                        }
                        // Keeps the row only when its enabled state matches the argument: true
                        // returns enabled apps, false returns disabled ones.
                        if ((notificationModel.isEnable() == isEnableOrALL)) {
                            notificationList.add(notificationModel);
                        }
                        cursor.moveToNext();

                    }
                }

            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so callers never see an exception and get whatever
            // list was built before the failure.
            MyLogger.println("Errorr on fatching = " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return notificationList;


    }

    @Override
    public long insertNotification(NotificationDaoModel notification) {
        // Builds a full row. The three scope columns come from the current user, device type and
        // band preference, matching what the queries filter on.
        ContentValues values = new ContentValues();
        values.put(NotificationImp.NOTI_ICON, String.valueOf(notification.getIcon()));
        values.put(NotificationImp.NOTI_APP_NAME, notification.getAppname());
        values.put(NotificationImp.NOTI_PACKAGE_NAME, notification.getPackageName());
        values.put(NotificationImp.NOTI_IS_ENABLE, notification.isEnable());
        values.put(NotificationImp.NOTI_IS_DEFAULT, notification.isDefaultNotification());
        values.put(NotificationImp.Notification_USER_NAME, BleApplication.getUserName(mContext));
        values.put(NotificationImp.Notification_TYPE, BleApplication.getDeviceType(mContext));
        values.put(NotificationImp.Notification_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));
        // A nonzero _id means the package already has a row in this scope. For example, if the
        // package is stored with _id 7, the update path returns the count of changed rows (1), not
        // 7. Otherwise the insert returns the new row id, or -1 on failure. updateNotification
        // builds its own values.
        long alreadyExist = isNotificationExist(notification.getPackageName());
        if (alreadyExist != 0) {
            return updateNotification(notification);
        } else {
            // _id is not set in values, so autoincrement assigns it. The table has no unique
            // constraint on package name, so the existence check above is what keeps one row per
            // package in scope.
            return db.insertWithOnConflict(NotificationImp.Notification_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);

        }
    }

    @Override
    public long updateNotification(NotificationDaoModel notification) {
        ContentValues values = new ContentValues();
        values.put(NotificationImp.NOTI_ICON, String.valueOf(notification.getIcon()));
        values.put(NotificationImp.NOTI_APP_NAME, notification.getAppname());
        values.put(NotificationImp.NOTI_PACKAGE_NAME, notification.getPackageName());
        values.put(NotificationImp.NOTI_IS_ENABLE, notification.isEnable());
        values.put(NotificationImp.NOTI_IS_DEFAULT, notification.isDefaultNotification());
        values.put(NotificationImp.Notification_USER_NAME, BleApplication.getUserName(mContext));
        values.put(NotificationImp.Notification_TYPE, BleApplication.getDeviceType(mContext));
        values.put(NotificationImp.Notification_BAND_ID, PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS"));

        // Rows are matched by package name within the current device, band and user scope.
        long raw = db.update(Notification_TABLE, values, NOTI_PACKAGE_NAME + "=?"
                        + " AND " + Notification_TYPE + "=?" +
                        " AND " + Notification_BAND_ID + "=?" +
                        " AND " + Notification_USER_NAME + "=?",
                new String[]{String.valueOf(notification.getPackageName()),
                        String.valueOf(BleApplication.getDeviceType(mContext)),
                        String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")),
                        String.valueOf(BleApplication.getUserName(mContext))});
        // Number of rows changed: 0 when no row in scope has this package name.
        return raw;

    }

    @Override
    public long isNotificationExist(String packageName) {
        Cursor result = null;
        try {
            // Uses the same four-column scope match as updateNotification. Passing null for
            // columns selects all of them, so column 0 of the result is _id.
            result = db.query(Notification_TABLE, null, NotificationImp.NOTI_PACKAGE_NAME + "=?"
                    + " AND " + NotificationImp.Notification_TYPE + "=?" +
                    " AND " + Notification_BAND_ID + "=?" +
                    " AND " + Notification_USER_NAME + "=?",
                    new String[]{
                            String.valueOf(packageName),
                            String.valueOf(BleApplication.getDeviceType(mContext)),
                            String.valueOf(PrefUtil.getString(mContext, "com.zeroner.app.ACTION_DEVICE_ADDRESS")),
                            String.valueOf(BleApplication.getUserName(mContext))},
                    null, null, null);
            if (result == null) {
                return 0L;
            }
            // When several rows match, only the first row's _id is returned.
            if ((result.getCount()) > 0) {
                result.moveToFirst();
                long id = result.getLong(0);
                result.close();
                return id;
            }
            result.close();
        } catch (Exception e) {
            // Any failure yields 0, the same as not found, so insertNotification would then insert
            // a new row.
            MyLogger.println("Error here at iswater exists = " + e.getMessage());
            if (result != null) {
                result.close();
            }

        }

        return 0L;
    }

    @Override
    public ArrayList<SelectSportsEntity> getSportsEntityList() {
        return null;
    }


}

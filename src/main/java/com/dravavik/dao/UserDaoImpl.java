/*
 * Persists the user's profile in one SQLite table, using the database taken from the DaoHandler
 * singleton at construction. Inserts and updates copy every profile field from a UserDetailEntity
 * and add the current device type and band address. Reads find a row by device type, email and
 * band address, with the email compared against BleApplication's user name. getUserDetail fills
 * the UserDetailEntity instance from the matching row and registers it back, and getUserDBID
 * stores the found id on that instance. Both therefore change shared state as well as returning a
 * value.
 */
package com.dravavik.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.userlogin.UserDetailEntity;

public class UserDaoImpl implements IUserDao{
    DaoHandler daoHandler;
    private SQLiteDatabase db = null;
    Context mContext;

    public static final String USER_TABLE = "usertable";

    public static final   String USER_ID_KEY = "_id";
    public static final String USER_EMAIL_KEY = "email";
    public static final String USER_NAME_KEY = "name";
    public static final String USER_GENDER_KEY = "gender";
    public static final String USER_AGE_KEY = "age";
    public static final String USER_HEIGHT_KEY = "height";
    public static final String USER_HEIGHTUNIT_KEY = "heightunit";
    public static final String USER_WEIGHT_KEY = "weigth";
    public static final String USER_WEIGHTUNIT_KEY = "weigthunit";
    public static final String USER_TARGETWEIGHT_KEY = "targetweigth";
    public static final String USER_TARGETWEIGHT_UNIT_KEY = "targetweigthunit";
    public static final String USER_LOGINTYPE_KEY = "logintype";
    public static final String USER_ACTIVITY_LEVEL="activity_level";
    public static final String USER_PASSWORD = "password";
    public static final String USER_PICPATH = "pic_path";
    public static final String USER_TARGET_WEEK = "targetweek";
    public static final String USER_TARGET_WEEK_UNIT = "targetweekunit";
    public static final String DEVICE_TYPE = "deviceType";
    protected static final String WRIST_BANDID = "wristdevid";

    /**
     * Column order sets the cursor indexes in getUserDetail: 0 _id, 1 email, 2 name, 3 gender, 4
     * age, 5 height, 6 heightunit, 7 weigth, 8 weigthunit, 9 targetweigth, 10 targetweigthunit, 11
     * logintype, 12 activity_level, 13 password, 14 pic_path, 15 targetweek, 16 targetweekunit, 17
     * deviceType, 18 wristdevid. Every column is text, so numbers are stored as text and parsed
     * back by getInt and getFloat.
     */
    protected static final String CREATE_TABLE_USER = "create table IF NOT EXISTS " + USER_TABLE +
            "(" + USER_ID_KEY + " integer primary key autoincrement , " + USER_EMAIL_KEY + "  text  null, " + USER_NAME_KEY
            + "  text  null, " + " " + USER_GENDER_KEY + "  text  null, " + " " + USER_AGE_KEY + "  text  null, "
            + " " + USER_HEIGHT_KEY + "  text  null, " + " " + USER_HEIGHTUNIT_KEY + "  text  null, "
            + " " + USER_WEIGHT_KEY + "  text  null, " + " " + USER_WEIGHTUNIT_KEY + "  text  null, "+
            " " + USER_TARGETWEIGHT_KEY + "  text  null, " + " " + USER_TARGETWEIGHT_UNIT_KEY + "  text  null, "+
            " " +USER_LOGINTYPE_KEY +"  text  null, " +" " +USER_ACTIVITY_LEVEL +"  text  null, " +" " +USER_PASSWORD +"  text  null, " +" "+
            USER_PICPATH +"  text  null, " +" "+USER_TARGET_WEEK +"  text  null, " +
            " "+USER_TARGET_WEEK_UNIT +"  text  null," +
            DEVICE_TYPE+"  text  ,"+
            WRIST_BANDID+"  text  )";



    public UserDaoImpl(Context context){
        mContext=context;
        daoHandler=DaoHandler.getInstance(mContext);
        db=daoHandler.getDB();
    }

    @Override
    public long insertUserDetails(UserDetailEntity data) {
        // Returns the new row id, or -1 if insertWithOnConflict fails.
        long value = 0;
        ContentValues values = new ContentValues();
        values.put(USER_EMAIL_KEY, data.getEmail());
        values.put(USER_NAME_KEY, data.getName());
        values.put(USER_GENDER_KEY, data.getGender());
        values.put(USER_AGE_KEY, data.getAge());
        values.put(USER_HEIGHT_KEY, data.getHeight());
        values.put(USER_HEIGHTUNIT_KEY, data.getHeightunit());
        // Weight comes from the static UserDetailEntity.getWeight(), not from data, so the stored
        // value is whatever weight is currently set on the class.
        values.put(USER_WEIGHT_KEY, UserDetailEntity.getWeight());
        values.put(USER_WEIGHTUNIT_KEY, data.getWeightunit());
        values.put(USER_TARGETWEIGHT_KEY, data.getTargetweight());
        values.put(USER_TARGETWEIGHT_UNIT_KEY, data.getTargetweightUnit());
        values.put(USER_LOGINTYPE_KEY, data.getLoginType());
        values.put(USER_ACTIVITY_LEVEL, data.getActivity_level());
        values.put(USER_PASSWORD, data.getPassword());
        values.put(USER_PICPATH, data.getPic_path());
        values.put(USER_TARGET_WEEK, data.getTargetWeightPerWeek());
        // Device type and band address come from current app state, which ties the row to the keys
        // that getUserDetail and getUserDBID look it up by.
        values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
        values.put(WRIST_BANDID, PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"));
        values.put(USER_TARGET_WEEK_UNIT, data.getTargetWeightPerWeekUnit());

        MyLogger.println("data base is " + db);

        // No _id is supplied, and _id is the table's only unique key, so each call adds a new row.
        // Repeated inserts for the same user leave several rows, and the lookups read only the
        // first one returned.
        value = db.insertWithOnConflict(USER_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);

        MyLogger.println("data base is " + db+"===="+value);

        return value;
    }

    @Override
    public long updateUserDetail(UserDetailEntity data) {
        // Returns the number of rows changed, which is 0 when no row has data's id.
        long value = 0;
        ContentValues values = new ContentValues();
        values.put(USER_EMAIL_KEY, data.getEmail());
        values.put(USER_NAME_KEY, data.getName());
        values.put(USER_GENDER_KEY, data.getGender());
        values.put(USER_AGE_KEY, data.getAge());
        values.put(USER_HEIGHT_KEY, data.getHeight());
        values.put(USER_HEIGHTUNIT_KEY, data.getHeightunit());
        values.put(USER_WEIGHT_KEY, UserDetailEntity.getWeight());
        values.put(USER_WEIGHTUNIT_KEY, data.getWeightunit());
        values.put(USER_TARGETWEIGHT_KEY, data.getTargetweight());
        values.put(USER_TARGETWEIGHT_UNIT_KEY, data.getTargetweightUnit());
        values.put(USER_LOGINTYPE_KEY, data.getLoginType());
        values.put(USER_ACTIVITY_LEVEL, data.getActivity_level());
        values.put(USER_PASSWORD, data.getPassword());
        values.put(USER_PICPATH, data.getPic_path());
        values.put(USER_TARGET_WEEK, data.getTargetWeightPerWeek());
        values.put(USER_TARGET_WEEK_UNIT, data.getTargetWeightPerWeekUnit());
        // Rewrites the device type and band address to the current ones, so after an update the
        // row is found under the present device and band.
        values.put(DEVICE_TYPE, BleApplication.getDeviceType(mContext));
        values.put(WRIST_BANDID, PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"));

        MyLogger.println("data base is " + db);
        // Matches by _id alone, so data.getId() must hold a stored row id, such as one set by
        // getUserDetail or getUserDBID. The id is written into the SQL text rather than passed as
        // an argument.
        value = db.update(USER_TABLE, values, USER_ID_KEY + "='"
                        + data.getId() + "'",
                null);
        return value;
    }

    @Override
    public UserDetailEntity getUserDetail() {
        // The email column is compared with BleApplication.getUserName, so a match needs the user
        // name to equal the email stored at insert time.
        Cursor cursor = db.query(USER_TABLE, null, DEVICE_TYPE + "=? AND " + USER_EMAIL_KEY
                + "=? AND " + WRIST_BANDID + "=?",
                new String[]{
                        String.valueOf(BleApplication.getDeviceType(mContext)),
                        String.valueOf(BleApplication.getUserName(mContext)),
                        String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))},
                null, null, null);

        // moveToFirst returns false when no row matches this email, device and band, and the
        // method then returns null.
        if (cursor != null && cursor.moveToFirst()) {
            cursor.moveToFirst();
            // Fills the object returned by getInstance rather than a new one, then passes it to
            // setUserDetailEntity.
            UserDetailEntity instance = UserDetailEntity.getInstance(mContext);
            MyLogger.println("INside user detail 111email = "+cursor.getString(1)+"==="+cursor.getFloat(7));
                    instance.setId(cursor.getLong(0));
                    instance.setEmail(cursor.getString(1),"userdaoimpl");
                    instance.setName(cursor.getString(2));
                    instance.setGender(cursor.getString(3));
                    instance.setAge(cursor.getInt(4));
                    instance.setHeight(cursor.getFloat(5),"DaoImpl");
                    instance.setHeightunit(cursor.getString(6));
                    // Weight is set through the static setter, matching the static getter used
                    // when writing the row.
                    UserDetailEntity.setWeight(cursor.getFloat(7),"userdaoimpl");
                    instance.setWeightunit(cursor.getString(8));
                    instance.setTargetweight(cursor.getFloat(9),"UserdetailImpl");
                    instance.setTargetweightUnit(cursor.getString(10));
                    instance.setLoginType(cursor.getString(11));
                    instance.setActivity_level(cursor.getString(12),"userdaoimpl");
                    instance.setPassword(cursor.getString(13));
                    instance.setPic_path(cursor.getString(14),"userdaoimpl");
                    instance.setTargetWeightPerWeek(cursor.getFloat(15));
                    instance.setTargetWeightPerWeekUnit(cursor.getString(16));
                    // Indexes 17 and 18 read the scope columns, which hold the same values as the
                    // query's own arguments.
                    instance.setDeviceType(cursor.getString(17));
                    instance.setBandId(cursor.getString(18));
                    UserDetailEntity.setUserDetailEntity(instance);
            cursor.close();
            return instance;

        }
        if (cursor != null) cursor.close();
        return null;
    }

    @Override
    public long getUserDBID() {
        // Stays 0 when no row matches; SQLite autoincrement ids start at 1, so 0 means not found.
        long id = 0;
        Cursor cursor = db.query(USER_TABLE, new String[] {USER_ID_KEY}, DEVICE_TYPE + "=? AND " + USER_EMAIL_KEY
                        + "=? AND " + WRIST_BANDID + "=?",
                new String[]{
                        String.valueOf(BleApplication.getDeviceType(mContext)),
                        String.valueOf(BleApplication.getUserName(mContext)),
                        String.valueOf(PrefUtil.getString(mContext,"com.zeroner.app.ACTION_DEVICE_ADDRESS"))},
                null, null, null);
        // Only the _id column is requested, so index 0 is the id. It is also stored on the
        // getInstance object, whose id updateUserDetail later matches on.
        if (cursor.moveToFirst())
        {
            UserDetailEntity instance = UserDetailEntity.getInstance(mContext);
            id=cursor.getLong(0);
            instance.setId(id);
        }
        cursor.close();
        return id;
    }
}

/*
 * Defines and maintains the app's local SQLite store: over forty tables of band, activity, sleep,
 * drink, workout and user records, plus routines that migrate or wipe them. Construction runs in a
 * fixed order. A database named MevoLifeDB and its folders are deleted, SQLiteOpenHelper opens the
 * file and calls onCreate or onUpgrade, and initializeDB opens a second handle into db and creates
 * any table still missing. onUpgrade first lets setDeviceTypeOnUpdate store band preferences and
 * reshape tables, then runs one step chosen by the stored version, partly on background
 * AsyncTasks. Callers share one instance from getInstance, reach tables through getDB, and can
 * later reset or rewrite the store with deleteDatabase and callUpdateTableValues.
 */
package com.dravavik.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.quaneno.FatToFitDB;
import com.ido.ble.BLEManager;
import com.syrofen.activities.SyncAdaptor;
import com.dravavik.Utility;
import com.dravavik.bledemo.BleApplication;
import com.dravavik.bledemo.dravavik.AppPreference;
import com.dravavik.bledemo.dravavik.FileReadWrite;
import com.dravavik.bledemo.dravavik.FitSharedPrefreces;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.bledemo.utils.PrefUtil;
import com.dravavik.bledemo.utils.Util;
import com.dravavik.supportsetting.SupportSettingShared;

import java.io.File;
import java.util.Calendar;

import com.dravavik.bledemo.dravavik.AppConstants;
/**
 * One instance, kept in daoHandler, owns both the SQLiteOpenHelper connection and the db field
 * that the query methods use. Table definitions appear three times, in initializeDB, onCreate and
 * OnUpgradeAsync. A column added to only one of those create statements therefore reaches only the
 * files that go through that path, and newly created files and upgraded files end up with
 * different table shapes.
 */
public class DaoHandler extends SQLiteOpenHelper {
    /**
     * Column name used to build the date-range filter in getDeviceType. It matches the wristdate
     * column of WristTable.
     */
    protected static final String WRIST_DATE = "wristdate";
   /**
    * Schema version handed to SQLiteOpenHelper. When the stored version is lower, opening the file
    * calls onUpgrade with the stored value as oldVersion and 5 as newVersion. A file with no
    * version gets onCreate instead, and in both cases the helper then records 5. Raising this
    * number without a matching case in the onUpgrade switch sends existing files to the default
    * branch, which only logs.
    */
   private static final int DATABASE_VERSION = 5;
   /**
    * Chosen once, when the class loads. The echotrackers package, compared ignoring case, gets
    * EchronicsFitBandDB, and every other package gets EvnoMexBandDB. The initializer calls
    * BleApplication.getInstance(), so that call must return an instance before anything touches
    * DaoHandler. The same name is used by the helper, by initializeDB and by deleteDatabase, so
    * all three address one file.
    */
   public static final String DATABASE_NAME =BleApplication.getInstance().getApplicationContext().getPackageName().equalsIgnoreCase("com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers")?"EchronicsFitBandDB":"EvnoMexBandDB";

    /**
     * Application context captured by the constructor. It is static, so it survives daoHandler
     * being reset in deleteDatabase. getDB, onUpgrade, setDeviceTypeOnUpdate and both background
     * tasks all read it.
     */
    private static Context ctx = null;
    /**
     * Shared handle used by tableExists, getDB and callUpdateTableValues. onCreate first sets it
     * to the helper's handle, and initializeDB then replaces it with its own openOrCreateDatabase
     * handle. getDB swaps in getWritableDatabase only when the current handle has been closed.
     */
    private SQLiteDatabase db = null;
    /**
     * Lazily created singleton. It is null until the first getInstance call and again after
     * deleteDatabase, so the next getInstance builds a new handler and reruns the whole
     * constructor setup.
     */
    public static DaoHandler daoHandler;

    /**
     * Returns the shared handler, creating it on first use. Only the application context is passed
     * on, so the handler and the static ctx hold no Activity. Later calls ignore their argument
     * and return the existing instance.
     */
    public static DaoHandler getInstance(Context context) {
        if (daoHandler != null)
            return daoHandler;
        daoHandler = new DaoHandler(context.getApplicationContext());
        return daoHandler;

    }

    /**
     * Same lookup and creation as getInstance. Both read and write the same daoHandler field, so
     * either one may create the instance the other later returns.
     */
    public static DaoHandler getInstanceNew(Context context) {
        if (daoHandler != null)
            return daoHandler;
        daoHandler = new DaoHandler(context.getApplicationContext());
        return daoHandler;

    }

    /**
     * Setup runs in three stages. It removes the MevoLifeDB store and the data tied to it, then
     * opens through the helper so onCreate or onUpgrade can run, then lets initializeDB add
     * missing tables. Each stage catches its own exceptions, so a failure in either still yields a
     * handler. getDB later calls initializeDB again if db was left null.
     */
    private DaoHandler(Context context) {
        

        // The helper opens nothing at this point. The file is opened, created or upgraded on the
        // first getWritableDatabase call below.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Set before any open, because onUpgrade and setDeviceTypeOnUpdate, which the first
        // getWritableDatabase may trigger, read the static ctx.
        ctx = context;
        try {
            // getDatabasePath only builds the path. exists() decides whether the cleanup runs, so
            // when no MevoLifeDB file is present this block does nothing.
            File oldDb = ctx.getDatabasePath("MevoLifeDB");
            if (oldDb.exists()) {
                MyLogger.println("Old Db Exists");
                // The boolean result is only logged. A false result does not stop the preference
                // and folder cleanup that follows.
                boolean isdeleted = ctx.deleteDatabase("MevoLifeDB");
                MyLogger.println("Database deleted === " + isdeleted);
                // Clears every key in the default shared preferences, not only keys tied to
                // MevoLifeDB. commit() writes synchronously, so the clear is done before the
                // helper opens the new store.
                PreferenceManager.getDefaultSharedPreferences(ctx).edit().clear().commit();


                File fitBandFolder = new File(FileReadWrite.getFolderPath(ctx) + "WorkoutMyPlan");
                File weightTrackerFolder = new File(FileReadWrite.getFolderPath(ctx) + "WeightTracker");

                // WorkoutMyPlan is removed first, then the whole folder that
                // FileReadWrite.getFolderPath returns. deleteDir stops at the first entry it
                // cannot delete. Neither result is checked, so a partly deleted folder does not
                // stop construction.
                boolean del = deleteDir(fitBandFolder);

                del = deleteDir(new File(FileReadWrite.getFolderPath(ctx)));


            }


        } catch (Exception e) {

        }

        try {

            // First open through the helper. For a file with no version this calls onCreate, and
            // for a stored version below 5 it calls onUpgrade; in both cases the helper then
            // records version 5. The returned handle is not kept here: onCreate stores one in db,
            // but onUpgrade does not, so db is still null while onUpgrade runs.
            getWritableDatabase();

            // The file named here is DATABASE_NAME directly under Environment.getDataDirectory().
            // The boolean result is ignored, so a failure here changes nothing that follows.
            new File(Environment.getDataDirectory(), DATABASE_NAME).setWritable(true);
            // Runs after the helper open, so any onUpgrade work done inline has already happened.
            // The exceptions are the work that OnUpgradeAsync and AsyncSetSetting run later in the
            // background. initializeDB opens its own handle into db and creates only the tables
            // tableExists reports missing.
            initializeDB(context);
            // The helper keeps the handle it opened at the first call, so this call returns that
            // same open handle without rerunning onCreate or onUpgrade. Its result is not stored.
            getWritableDatabase();

        } catch (Exception e) {
            // Any failure in opening or table creation is logged and swallowed, so the singleton
            // is still created. db may then be null, and getDB will call initializeDB again on
            // first use.
            MyLogger.println("Error on Creating Tables===" + e.getMessage());
            e.printStackTrace();

        }
    }

    /**
     * Returns true if the file at the given path opens read-only. checkDB is assigned before
     * close(), so a successful open still counts after the handle is closed. A SQLiteException
     * from a missing or unreadable file leaves checkDB null and gives false; other exception types
     * are not caught here.
     */
    private boolean checkDataBase(String datbasePathValue) {
        SQLiteDatabase checkDB = null;

        try {
            String myPath = datbasePathValue;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

            checkDB.close();

        } catch (SQLiteException e) {
            // database doesn't exist yet.
        }

        return checkDB != null ? true : false;
    }

    /**
     * Creates every table listed here that tableExists does not find. It works on a handle opened
     * with context.openOrCreateDatabase rather than through the helper, and that handle goes into
     * db for later queries. tableExists probes db, so the open has to come before the first check.
     * NotificationTable is not in this list, so it exists only where onCreate built it.
     */
    private void initializeDB(Context context) {
        db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        // Applies only to this second handle. The helper's own handle is a separate SQLiteDatabase
        // object and is not changed by this call.
        db.setLockingEnabled(false);
        // A table that already exists keeps its columns and rows untouched. A column added to one
        // of the statements below therefore reaches only devices where that table does not exist
        // yet.
        if (!tableExists("WristTable")) {

            db.execSQL("create table IF NOT EXISTS " +
                    "WristTable(_id integer primary key autoincrement , " +
                    "wristdate  text  null, " +
                    "wristcalorie  text null," +
                    "wriststep  text null," +
                    "wristdistance  text  null," +
                    "wristserverid  text  null," +
                    "wristdevid  text  null," +
                    "devicetype  text  ," +
                    "username  text  ," +
                    "wristbandvid  text  )");
        }
        if (!tableExists("BandSleepTable")) {
            db.execSQL("create table IF NOT EXISTS " +
                    "BandSleepTable(_id integer primary key autoincrement , " +
                    "starttime  text  null, " +
                    "endtime  text null," +
                    "type  text null," +
                    "dummy  text null," +
                    "bandid  text  null," +
                    "lightsleep  text  null," +
                    "deepslip  text  null," +
                    "serverId  text  null," +
                    "deviceType  text ," +
                    "username  text ," +
                    "wristdevid  text )");
        }
        if (!tableExists("usertable")) {
            db.execSQL("create table IF NOT EXISTS usertable(_id integer primary key autoincrement , " +
                    "email  text  null, " +
                    "name  text  null, " +
                    " gender  text  null, " +
                    " age  text  null, " +
                    " height  text  null, " +
                    " heightunit  text  null, " +
                    " weigth  text  null, " +
                    " weigthunit  text  null, " +
                    " targetweigth  text  null, " +
                    " targetweigthunit  text  null, " +
                    " logintype  text  null, " +
                    " activity_level  text  null, " +
                    " password  text  null, " +
                    " pic_path  text  null, " +
                    " targetweek  text  null, " +
                    " targetweekunit  text  null," +
                    "deviceType  text  ," +
                    "wristdevid  text  )");

        }
        if (!tableExists("Sync_Table")) {
            db.execSQL("create table IF NOT EXISTS Sync_Table" +
                    "(_id integer primary key autoincrement , " +
                    "name  text  null, " +
                    "localid  text  null, " +
                    "email  text  null, " +
                    "operation  integer  null," +
                    "deviceType  text ," +
                    "username  text ," +
                    "wristdevid  text )");
        }

        if (!tableExists("WaterTable")) {

            db.execSQL("create table IF NOT EXISTS WaterTable(_id integer primary key autoincrement , " +
                    "waterdate  text  null, " +
                    "watervolume  text null," +
                    "waterdateMONTH  text null," +
                    "email  text  null," +
                    "serverid  text  null," +
                    "glassNo  text  null," +
                    "glassVol  text  null)");

        }

        // the whole statement is passed as the table name, so this check never finds it and the create always runs
        if (!tableExists("create table IF NOT EXISTS "
                + "Reminder_Table"
                + "(_id integer primary key autoincrement, userid TEXT not null, remindertitle text not null,reminderdescription text not null,remindermodtype integer not null,remindersubmodtype integer not null,reminderhour integer not null,reminderminute integer not null,reminderstartday integer ,reminderstartmonth integer,reminderstartyear integer ,reminderendday integer ,reminderendmonth integer ,reminderendyear integer ,reminderdays text not null ,reminder_isrepeat text ,remindrstatus integer);")) {

            // The IF NOT EXISTS in the statement itself is what leaves an existing Reminder_Table
            // and its rows in place on each start.
            db.execSQL("create table IF NOT EXISTS "
                    + "Reminder_Table"
                    + "(_id integer primary key autoincrement, userid TEXT not null, remindertitle text not null,reminderdescription text not null,remindermodtype integer not null,remindersubmodtype integer not null,reminderhour integer not null,reminderminute integer not null,reminderstartday integer ,reminderstartmonth integer,reminderstartyear integer ,reminderendday integer ,reminderendmonth integer ,reminderendyear integer ,reminderdays text not null ,reminder_isrepeat text ,remindrstatus integer);"
            );

        }

        if (!tableExists("AutoStepsTable")) {

            db.execSQL("create table IF NOT EXISTS " +
                    "AutoStepsTable(_id integer primary key autoincrement , " +
                    "autostepsdate  text  null, " +
                    "autostepsvolume  text null," +
                    "autostepsdateMONTH  text null," +
                    "email  text  null," +
                    "serverid  text  null)");

        }
        if (!tableExists("GreenTeaTable")) {

            db.execSQL("create table IF NOT EXISTS GreenTeaTable(_id integer primary key autoincrement , " +
                    "greendate  text  null, " +
                    "greenvolume  text null," +
                    "greendateMONTH  text null," +
                    "email  text  null," +
                    "serverid  text  null," +
                    "glassNo  text  null," +
                    "glassVol  text  null)");

        }

        // CoffeeTable reuses the green-prefixed column names of GreenTeaTable. Code reading coffee
        // rows has to query greendate, greenvolume and greendateMONTH.
        if (!tableExists("CoffeeTable")) {

            db.execSQL("create table IF NOT EXISTS CoffeeTable(_id integer primary key autoincrement , " +
                    "greendate  text  null, " +
                    "greenvolume  text null," +
                    "greendateMONTH  text null," +
                    "email  text  null," +
                    "serverid  text  null," +
                    "glassNo  text  null," +
                    "glassVol  text  null)");

        }

        // BandHeart_Table, BandBp_Table and Band_blood_oxygen_Table declare no primary key or
        // unique column. Rows are told apart only by SQLite's hidden rowid, and identical readings
        // can be stored twice.
        if (!tableExists("BandHeart_Table")) {
            db.execSQL("create table IF NOT EXISTS " +
                    "BandHeart_Table(date  text  null, " +
                    "heartdatatime  text  null, " +
                    "heartdata  text  null," +
                    "bandid  text  null," +
                    "device_type  text  null," +
                    "username  text  null," +
                    "wrist_band_id  text  null," +
                    "serverId  text  null)");
        }

        if (!tableExists("BandBp_Table")) {
            db.execSQL("create table IF NOT EXISTS " +
                    "BandBp_Table(date  text  null, " +
                    "heartdatatime  text  null, " +
                    "heartdataLow  text  null," +
                    "heartdata  text  null," +
                    "bandid  text  null," +
                    "serverId  text  null)");
        }
        if (!tableExists("Band_blood_oxygen_Table")) {
            db.execSQL("create table IF NOT EXISTS " +
                    "Band_blood_oxygen_Table(date  text  null, " +
                    "heartdatatime  text  null, " +
                    "BLOOD_OXYGEN  text  null," +
                    "bandid  text  null," +
                    "device_type  text  null," +
                    "username  text  null," +
                    "wrist_band_id  text  null)");
        }


        if (!tableExists("SportsTable")) {

            db.execSQL("create table IF NOT EXISTS SportsTable(_id integer primary key autoincrement , " +
                    "sportsdate  text  null, " +
                    "sportsname  text null," +
                    "sportscheck  text null," +
                    "sportsserverid  text  null," +
                    "devicetype  text  ," +
                    "username  text  ," +
                    "sportsbandvid  text  )");
        }

        if (!tableExists("SportsDataTable")) {
            db.execSQL("create table IF NOT EXISTS SportsDataTable(_id integer primary key autoincrement , " +
                    "caloreis  text  null, " +
                    "datafrom  text  null, " +
                    "day  text  null, " +
                    "detail_data  text  null, " +
                    "end_time  text  null, " +
                    "end_unixtime  text  null, " +
                    "month  text  null, " +
                    "sportscount  text  null, " +
                    "sport_type  text  null, " +
                    "start_time  text  null, " +
                    "start_unixtime  text  null, " +
                    "year  text  null, " +
                    "sportsserverid  text  null," +
                    "devicetype  text  ," +
                    "username  text  ," +
                    "sportsbandvid  text  )");
        }

        if (!tableExists("SportsDetailTable")) {
            db.execSQL("create table IF NOT EXISTS SportsDetailTable(_id integer primary key autoincrement , " +
                    "starttime  text  null, " +
                    "endtime  text null," +
                    "sporttype  text null," +
                    "sportsteps  text null," +
                    "sportcal  text null," +
                    "details  text null," +
                    "sportsserverid  text  ," +
                    "devicetype  text  ," +
                    "username  text  ," +
                    "sportsbandvid  text  )");
        }

        if (!tableExists("SportsWristTable")) {
            db.execSQL("create table IF NOT EXISTS " +
                    "SportsWristTable(_id integer primary key autoincrement , " +
                    "wristdate  text  null, " +
                    "wristcalorie  text null," +
                    "wriststep  text null," +
                    "wristdistance  text  null," +
                    "wristtime  text  null," +
                    "wristserverid  text  null," +
                    "wristdevid  text  null," +
                    "devicetype  text  ," +
                    "username  text  ," +
                    "wristbandvid  text  )");
        }
        if (!tableExists("Alarm_table")) {
            db.execSQL("create table IF NOT EXISTS " +
                    "Alarm_table(_id integer primary key autoincrement , " +
                    "alarm_id integer not null, " +
                    "alarm  text  null, " +
                    "deviceType  text ," +
                    "username  text ," +
                    "wristdevid  text )");
        }

        if (!tableExists("BandTotalSleepTable")) {
            db.execSQL("create table IF NOT EXISTS BandTotalSleepTable(_id integer primary key autoincrement , " +
                    "date  text  null, " +
                    "total_sleep  text  null," +
                    "deviceType  text ," +
                    "username  text ," +
                    "wristdevid  text )");
        }

if (!tableExists("tracker_table")) {

    // datetime, parentid, monthdate and daydate are declared integer, unlike the text date columns
    // of most tables here. Values stored in them compare and sort numerically rather than as
    // strings.
    db.execSQL("create table IF NOT EXISTS tracker_table(_id integer primary key autoincrement , " +
            "calories  text  null, " +
            "modulename  text  null, " +
            "datetime  integer  null, " +
            "parentid  integer  null," +
            "monthdate  integer  null," +
            "daydate  integer  null)");
}
        if (!tableExists("periodtable")) {
            db.execSQL("create table IF NOT EXISTS periodtable(_id integer primary key autoincrement , " +
                    "LastPeriodDate  text  null, " +
                    "Totalmenstrual  text null," +
                    "PeriodLogin  text null," +
                    "LengthBPeriod  text null," +
                    "LogCurrentTime  text  null," +
                    "settrackprog  text  null," +
                    "serverId  text  null," +
                    "deviceType  text ," +
                    "username  text ," +
                    "wristdevid  text )");
        }

        if (!tableExists("Exercise")) {
            db.execSQL("create table IF NOT EXISTS Exercise" +
                    "(_ID integer primary key autoincrement, " +
                    "ExerciseName text null," +
                    "exerciseCalories text null," +
                    "exerciseDuration text null," +
                    "exerciseRatio text null," +
                    "exerciseDescription text null," +
                    "issync text null," +
                    "api text null," +
                    "serverid text null)");
        }
        if (!tableExists("ExerciseAdded")) {
            db.execSQL("create table IF NOT EXISTS ExerciseAdded" +
                    "(_ID integer primary key autoincrement, " +
                    "ExerciseName text null," +
                    "exerciseCalories text null," +
                    "exerciseDuration text null," +
                    "exerciseRatio text null," +
                    "exerciseDescription text null," +
                    "exerciseDate text null," +
                    "issync text null," +
                    "api text null," +
                    "serverid text null)");
        }

        if (!tableExists("MyRecipeTable")) {
            // This create and the two after it have no IF NOT EXISTS and rely on the tableExists
            // guard alone. If tableExists returned false for a table that is present, execSQL
            // would throw. With no try in this method, that exception would reach the
            // constructor's catch, and the creates after it would not run.
            db.execSQL("create table MyRecipeTable(_id integer , recipedetailjson text, recipejson  text, recipedate text, serverid text);");
        }
        if (!tableExists("tips_Table")) {
            // _id is integer primary key without autoincrement, so it is the rowid alias. An
            // insert with an _id already in use fails instead of adding a second row.
            db.execSQL("create table tips_Table(_id integer primary key , tipsdate text, tipstitle  text, tipsdesc text, serverId text);");
        }
        if (!tableExists("shopping_Table")) {
            // Rows are keyed by shopping_id. The trailing _id is an ordinary integer with no key
            // or uniqueness, so many rows can share one _id value.
            db.execSQL("create table shopping_Table(shopping_id integer primary key autoincrement , shoppingjson  text, shoppingrecipe text, shoppingimage text, shoppingdate text,_id integer);");
        }


        if (!tableExists("workout_exercisediary")) {


            // Rows inserted without categoryid or subcategoryid get 0 from the column defaults.
            db.execSQL("create table IF NOT EXISTS workout_exercisediary(" +
                    "id integer primary key autoincrement, " +
                    "image text null," +
                    "name text null," +
                    "type text null," +
                    "data text null," +
                    "date text null," +
                    "serverId text null, " +
                    "categoryid text DEFAULT 0, " +
                    "subcategoryid text DEFAULT 0, " +
                    "moduletype text DEFAULT NA" +
                    ")");
        }

        if (!tableExists("exercise_workoutdiary")) {


            db.execSQL("create table IF NOT EXISTS exercise_workoutdiary(" +
                    "id integer primary key autoincrement, " +
                    "planId text null," +
                    "planName text null," +
                    "planImage text null," +
                    "planDescription text null," +
                    "planExercise text null," +
                    "planCalories text null," +
                    "date text null," +
                    "serverId text null)");
        }

        if (!tableExists("workout_plan")) {


            db.execSQL("create table IF NOT EXISTS workout_plan(" +
                    "id integer primary key autoincrement, " +
                    "image text null," +
                    "title text null," +
                    "period text null," +
                    "type text null)");
        }
        if (!tableExists("workout_plancategory")) {


            db.execSQL("create table IF NOT EXISTS workout_plancategory(" +
                    "id integer primary key autoincrement , " +
                    "thumb text null," +
                    "name text null," +
                    "day text null," +
                    "total text null," +
                    "duration text null," +
                    "categoryid text null," +
                    "type text null)");
        }
        if (!tableExists("workout_planexercise")) {


            db.execSQL("create table IF NOT EXISTS workout_planexercise(" +
                    "name text , " +
                    "thumb text null," +
                    "rest text null," +
                    "reps text null," +
                    "sets text null," +
                    "type text null," +
                    "catId text null)");
        }
        if (!tableExists("workout_exercisecategory")) {


            db.execSQL("create table IF NOT EXISTS workout_exercisecategory(" +
                    "id text , " +
                    "thumb text null," +
                    "rest text null," +
                    "reps text null," +
                    "type text null)");
        }
        if (!tableExists("workout_exercisedetail")) {


            db.execSQL("create table IF NOT EXISTS workout_exercisedetail(" +
                    "description text , " +
                    "targetMuscles text null," +
                    "image text null," +
                    "type text null)");
        }

        if (!tableExists("JuicerTable")) {

            db.execSQL("create table IF NOT EXISTS JuicerTable(id integer primary key autoincrement , " +
                    "juiceDate  text  null, " +
                    "juiceIngredient  text null," +
                    "serverId  text null," +
                    "JuiceName text null," +
                    "type text null)");

        }

        if (!tableExists("PurchaseTable")) {

            db.execSQL("create table IF NOT EXISTS PurchaseTable(_id integer primary key autoincrement , " +
                    "inappID  text  null, " +
                    "nameinapp  text  null, " +
                    "purchaseStatus  text null," +
                    "totalDays  text null," +
                    "inappprice  text null," +
                    "inapptype  text  )");
        }
        if (!tableExists("BandHeartTableIwown")) {
            db.execSQL("create table IF NOT EXISTS " +
                    "BandHeartTableIwown(_id integer primary key autoincrement , " +
                    "data_from  text  null, " +
                    "day  text null," +
                    "month  text null," +
                    "year  text null," +
                    "hours  text  null," +
                    "detail_data  text null," +
                    "recard_date  text null," +
                    "time_stamp  text null," +
                    "serverId  text  null," +
                    "device_type  text  null," +
                    "username  text  null," +
                    "wrist_band_id  text  null)");
        }


        if (!tableExists("WaterTable_time")) {

            db.execSQL("create table IF NOT EXISTS WaterTable_time(_id integer primary key autoincrement , " +
                    "glassposition  text  null, "+
                    "waterdate  text  null, " +
                    "watervolume  text null," +
                    "waterdateMONTH  text null," +
                    "watergetTime  text null," +
                    "email  text  null," +
                    "serverid  text  null," +
                    "glassNo  text  null," +
                    "glassVol  text  null)");

        }
        if (!tableExists("GreenTeatime")) {

            db.execSQL("create table IF NOT EXISTS GreenTeatime(_id integer primary key autoincrement , " +
                    "greendate  text  null, " +
                    "greentime  text  null, " +
                    "greenposition  text  null, " +
                    "greenvolume  text null," +
                    "greendateMONTH  text null," +
                    "email  text  null," +
                    "serverid  text  null," +
                    "glassNo  text  null," +
                    "glassVol  text  null)");

        }

        if (!tableExists("CoffeeTableTime")) {

            db.execSQL("create table IF NOT EXISTS CoffeeTableTime(_id integer primary key autoincrement , " +
                    "greendate  text  null, " +
                    "greentime  text  null, " +
                    "greenposition  text  null, " +
                    "greenvolume  text null," +
                    "greendateMONTH  text null," +
                    "email  text  null," +
                    "serverid  text  null," +
                    "glassNo  text  null," +
                    "glassVol  text  null)");

        }

        // Without IF NOT EXISTS, this create depends on the guard above. The matching statement in
        // onCreate runs unguarded, on a file that has no tables yet.
        if (!tableExists("EcgData")) {
            db.execSQL("create table EcgData(" +
                    "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "date text, " +
                    "time text, " +
                    "ecgdata text," +
                    "Hrv text," +
                    "Fatigue text," +
                    "LoadIndex text," +
                    "HealthBodyIndex text," +
                    "HeartIndex text," +
                    "HrData text," +
                    "BpData text," +
                    "timestamp text, " +
                    "devicetype  text," +
                    "username  text  ," +
                    "bandid  text  )");
        }

        // The foreign key is only declared. SQLite accepts a reference to a parent table that does
        // not exist yet, so creating GPSDataListTable after this one works.
        if (!tableExists("GPSDataTable")) {
            db.execSQL("create table IF NOT EXISTS " +
                    "GPSDataTable(" +
                    "_id integer, " +
                    "date  text  null, " +
                    "lat  text null," +
                    "lng  text null," +
                    "step  text  null," +
                    "heaRtrate  text, " +
                    "FOREIGN KEY (_id) REFERENCES " + "GPSDataListTable(_id)" + ")");
        }

        if (!tableExists("GPSDataListTable")) {
            db.execSQL("create table IF NOT EXISTS " +
                    "GPSDataListTable(" +
                    "_id integer primary key autoincrement , " +
                    "startDate  text  null, " +
                    "endDate  text null," +
                    "distance  text null," +
                    "calories  text  null," +
                    "averagePace  text  null," +
                    "cadence  text  null," +
                    "stepSport  text  null," +
                    "timeDuration  text  null," +
                    "sportModel  text  null," +
                    "devicetype  text  ," +
                    "username  text  ," +
                    "wristbandvid  text  )");
        }

        if (!tableExists("GoogleFitStepsTable")) {

            db.execSQL("create table IF NOT EXISTS GoogleFitStepsTable(_id integer primary key autoincrement , " +
                    "googlestepsdate  text  null, " +
                    "googlestepsvolume  text null," +
                    "googlecalories  text null," +
                    "googledistance  text null," +
                    "googlestepsdateMONTH  text null," +
                    "email  text  null," +
                    "serverid  text  null)");

        }
        if (!tableExists("BandBpServer_Table")) {
            db.execSQL("create table IF NOT EXISTS " +
                    "BandBpServer_Table" +
                    "(_id integer primary key autoincrement , " +
                    "date  text  null, " +
                    "heartdatatime  text  null, " +
                    "heartdata  text  null, " +
                    "heartdataLow  text  null, " +
                    "serverId  text  null, " +
                    "device_type  text  null, " +
                    "username  text  null, " +
                    "wrist_band_id  text  )");
        }


    }

    /**
     * Returns the shared handle, repairing it first. A null db with a known ctx is rebuilt by
     * initializeDB, which also creates missing tables. A closed db is replaced by the helper's
     * writable handle. If that reopen throws SQLException, the closed handle is returned
     * unchanged, and null is returned when ctx was never set.
     */
    public SQLiteDatabase getDB() {
        if (db == null && ctx != null) {
            initializeDB(ctx);
        }
        if (db != null && !db.isOpen()) {
            try {
                // From here on, queries go through the helper's connection instead of the one
                // initializeDB opened.
                db = getWritableDatabase();
            } catch (SQLException e) {
                MyLogger.println("check>>>>>>>sqliteException>>>>" + e.toString());
            }
        }
        return db;
    }

    /**
     * SQLiteOpenHelper calls this only for a file with no recorded version, for example from the
     * constructor's first getWritableDatabase. Storing db1 in db gives tableExists and other
     * callers a handle before initializeDB runs. All creates sit in one try, so the first failing
     * statement skips every create after it. initializeDB, which runs next in the constructor,
     * then fills in what is missing.
     */
    @Override
    public void onCreate(SQLiteDatabase db1) {
        db = db1;
        if (db != null) {
            try {

                db.execSQL("create table IF NOT EXISTS " +
                        "WristTable(_id integer primary key autoincrement , " +
                        "wristdate  text  null, " +
                        "wristcalorie  text null," +
                        "wriststep  text null," +
                        "wristdistance  text  null," +
                        "wristserverid  text  null," +
                        "wristdevid  text  null," +
                        "devicetype  text  ," +
                        "username  text  ," +
                        "wristbandvid  text  )");
                db.execSQL("create table IF NOT EXISTS " +
                        "BandSleepTable(_id integer primary key autoincrement , " +
                        "starttime  text  null, " +
                        "endtime  text null," +
                        "type  text null," +
                        "dummy  text null," +
                        "bandid  text  null," +
                        "lightsleep  text  null," +
                        "deepslip  text  null," +
                        "serverId  text  null," +
                        "deviceType  text ," +
                        "username  text ," +
                        "wristdevid  text )");
                db.execSQL("create table IF NOT EXISTS usertable(_id integer primary key autoincrement , " +
                        "email  text  null, " +
                        "name  text  null, " +
                        " gender  text  null, " +
                        " age  text  null, " +
                        " height  text  null, " +
                        " heightunit  text  null, " +
                        " weigth  text  null, " +
                        " weigthunit  text  null, " +
                        " targetweigth  text  null, " +
                        " targetweigthunit  text  null, " +
                        " logintype  text  null, " +
                        " activity_level  text  null, " +
                        " password  text  null, " +
                        " pic_path  text  null, " +
                        " targetweek  text  null, " +
                        " targetweekunit  text  null," +
                        "deviceType  text  ," +
                        "wristdevid  text  )");
                db.execSQL("create table IF NOT EXISTS Sync_Table" +
                        "(_id integer primary key autoincrement , " +
                        "name  text  null, " +
                        "localid  text  null, " +
                        "email  text  null, " +
                        "operation  integer  null," +
                        "deviceType  text ," +
                        "username  text ," +
                        "wristdevid  text )");

                db.execSQL("create table IF NOT EXISTS WaterTable(_id integer primary key autoincrement , " +
                        "waterdate  text  null, " +
                        "watervolume  text null," +
                        "waterdateMONTH  text null," +
                        "email  text  null," +
                        "serverid  text  null," +
                        "glassNo  text  null," +
                        "glassVol  text  null)");

                db.execSQL("create table IF NOT EXISTS "
                        + "Reminder_Table"
                        + "(_id integer primary key autoincrement, userid TEXT not null, remindertitle text not null,reminderdescription text not null,remindermodtype integer not null,remindersubmodtype integer not null,reminderhour integer not null,reminderminute integer not null,reminderstartday integer ,reminderstartmonth integer,reminderstartyear integer ,reminderendday integer ,reminderendmonth integer ,reminderendyear integer ,reminderdays text not null ,reminder_isrepeat text ,remindrstatus integer);"
                );

                db.execSQL("create table IF NOT EXISTS " +
                        "AutoStepsTable(_id integer primary key autoincrement , " +
                        "autostepsdate  text  null, " +
                        "autostepsvolume  text null," +
                        "autostepsdateMONTH  text null," +
                        "email  text  null," +
                        "serverid  text  null)");

                db.execSQL("create table IF NOT EXISTS GreenTeaTable(_id integer primary key autoincrement , " +
                        "greendate  text  null, " +
                        "greenvolume  text null," +
                        "greendateMONTH  text null," +
                        "email  text  null," +
                        "serverid  text  null," +
                        "glassNo  text  null," +
                        "glassVol  text  null)");

                db.execSQL("create table IF NOT EXISTS CoffeeTable(_id integer primary key autoincrement , " +
                        "greendate  text  null, " +
                        "greenvolume  text null," +
                        "greendateMONTH  text null," +
                        "email  text  null," +
                        "serverid  text  null," +
                        "glassNo  text  null," +
                        "glassVol  text  null)");

                db.execSQL("create table IF NOT EXISTS " +
                        "BandHeart_Table(date  text  null, " +
                        "heartdatatime  text  null, " +
                        "heartdata  text  null," +
                        "bandid  text  null," +
                        "device_type  text  null," +
                        "username  text  null," +
                        "wrist_band_id  text  null," +
                        "serverId  text  null)");

                db.execSQL("create table IF NOT EXISTS " +
                        "BandBp_Table(date  text  null, " +
                        "heartdatatime  text  null, " +
                        "heartdataLow  text  null," +
                        "heartdata  text  null," +
                        "bandid  text  null," +
                        "serverId  text  null)");
                db.execSQL("create table IF NOT EXISTS " +
                        "Band_blood_oxygen_Table(date  text  null, " +
                        "heartdatatime  text  null, " +
                        "BLOOD_OXYGEN  text  null," +
                        "bandid  text  null," +
                        "device_type  text  null," +
                        "username  text  null," +
                        "wrist_band_id  text  null)");


                db.execSQL("create table IF NOT EXISTS SportsTable(_id integer primary key autoincrement , " +
                        "sportsdate  text  null, " +
                        "sportsname  text null," +
                        "sportscheck  text null," +
                        "sportsserverid  text  null," +
                        "devicetype  text  ," +
                        "username  text  ," +
                        "sportsbandvid  text  )");

                db.execSQL("create table IF NOT EXISTS SportsDetailTable(_id integer primary key autoincrement , " +
                        "starttime  text  null, " +
                        "endtime  text null," +
                        "sporttype  text null," +
                        "sportsteps  text null," +
                        "sportcal  text null," +
                        "details  text null," +
                        "sportsserverid  text  ," +
                        "devicetype  text  ," +
                        "username  text  ," +
                        "sportsbandvid  text  )");

                db.execSQL("create table IF NOT EXISTS SportsDataTable(_id integer primary key autoincrement , " +
                        "caloreis  text  null, " +
                        "datafrom  text  null, " +
                        "day  text  null, " +
                        "detail_data  text  null, " +
                        "end_time  text  null, " +
                        "end_unixtime  text  null, " +
                        "month  text  null, " +
                        "sportscount  text  null, " +
                        "sport_type  text  null, " +
                        "start_time  text  null, " +
                        "start_unixtime  text  null, " +
                        "year  text  null, " +
                        "sportsserverid  text  null," +
                        "devicetype  text  ," +
                        "username  text  ," +
                        "sportsbandvid  text  )");

                db.execSQL("create table IF NOT EXISTS " +
                        "SportsWristTable(_id integer primary key autoincrement , " +
                        "wristdate  text  null, " +
                        "wristcalorie  text null," +
                        "wriststep  text null," +
                        "wristdistance  text  null," +
                        "wristtime  text  null," +
                        "wristserverid  text  null," +
                        "wristdevid  text  null," +
                        "devicetype  text  ," +
                        "username  text  ," +
                        "wristbandvid  text  )");


                db.execSQL("create table IF NOT EXISTS BandTotalSleepTable(_id integer primary key autoincrement , " +
                        "date  text  null, " +
                        "total_sleep  text  null," +
                        "deviceType  text ," +
                        "username  text ," +
                        "wristdevid  text )");


    db.execSQL("create table IF NOT EXISTS tracker_table(_id integer primary key autoincrement , " +
            "calories  text  null, " +
            "modulename  text  null, " +
            "datetime  integer  null, " +
            "parentid  integer  null," +
            "monthdate  integer  null," +
            "daydate  integer  null)");

                db.execSQL("create table IF NOT EXISTS periodtable(_id integer primary key autoincrement , " +
                        "LastPeriodDate  text  null, " +
                        "Totalmenstrual  text null," +
                        "PeriodLogin  text null," +
                        "LengthBPeriod  text null," +
                        "LogCurrentTime  text  null," +
                        "settrackprog  text  null," +
                        "serverId  text  null," +
                        "deviceType  text ," +
                        "username  text ," +
                        "wristdevid  text )");
                // NotificationTable is created only here. initializeDB and OnUpgradeAsync never
                // create it, so it exists only on files where this onCreate reached this
                // statement.
                db.execSQL("create table IF NOT EXISTS NotificationTable(_id integer primary key autoincrement , " +
                        "ICON  text  null, " +
                        "APP_NAME  text null," +
                        "PACKAGE_NAME  text null," +
                        "IS_ENABLE  text  null," +
                        "IS_DEFAULT  text  null," +
                        "devicetype  text  ," +
                        "username  text  ," +
                        "Notificationbandvid  text  )");

                db.execSQL("create table IF NOT EXISTS Exercise" +
                        "(_ID integer primary key autoincrement, " +
                        "ExerciseName text null," +
                        "exerciseCalories text null," +
                        "exerciseDuration text null," +
                        "exerciseRatio text null," +
                        "exerciseDescription text null," +
                        "issync text null," +
                        "api text null," +
                        "serverid text null)");
                db.execSQL("create table IF NOT EXISTS ExerciseAdded" +
                        "(_ID integer primary key autoincrement, " +
                        "ExerciseName text null," +
                        "exerciseCalories text null," +
                        "exerciseDuration text null," +
                        "exerciseRatio text null," +
                        "exerciseDescription text null," +
                        "exerciseDate text null," +
                        "issync text null," +
                        "api text null," +
                        "serverid text null)");

                // usertable was already created above with the same columns, so IF NOT EXISTS
                // makes this second statement a no-op.
                db.execSQL("create table IF NOT EXISTS usertable(_id integer primary key autoincrement , " +
                        "email  text  null, " +
                        "name  text  null, " +
                        " gender  text  null, " +
                        " age  text  null, " +
                        " height  text  null, " +
                        " heightunit  text  null, " +
                        " weigth  text  null, " +
                        " weigthunit  text  null, " +
                        " targetweigth  text  null, " +
                        " targetweigthunit  text  null, " +
                        " logintype  text  null, " +
                        " activity_level  text  null, " +
                        " password  text  null, " +
                        " pic_path  text  null, " +
                        " targetweek  text  null, " +
                        " targetweekunit  text  null," +
                        "deviceType  text  ," +
                        "wristdevid  text  )");
                // These three creates and EcgData below have no IF NOT EXISTS. They succeed
                // because onCreate runs on a file with no tables. If one of these tables were
                // already present, execSQL would throw and the catch would end the method at that
                // point.
                db.execSQL("create table MyRecipeTable(_id integer , recipedetailjson text, recipejson  text, recipedate text, serverid text);");
                db.execSQL("create table tips_Table(_id integer primary key , tipsdate text, tipstitle  text, tipsdesc text, serverId text);");

                db.execSQL("create table shopping_Table(shopping_id integer primary key autoincrement , shoppingjson  text, shoppingrecipe text, shoppingimage text, shoppingdate text,_id integer);");

                // exercise_workoutdiary has no create in onCreate. The initializeDB pass that
                // follows in the constructor adds it.
                db.execSQL("create table IF NOT EXISTS workout_plan(" +
                        "id integer primary key autoincrement, " +
                        "image text null," +
                        "title text null," +
                        "period text null," +
                        "type text null)");
                db.execSQL("create table IF NOT EXISTS workout_plancategory(" +
                        "id integer primary key autoincrement , " +
                        "thumb text null," +
                        "name text null," +
                        "day text null," +
                        "total text null," +
                        "duration text null," +
                        "categoryid text null," +
                        "type text null)");
                db.execSQL("create table IF NOT EXISTS workout_planexercise(" +
                        "name text , " +
                        "thumb text null," +
                        "rest text null," +
                        "reps text null," +
                        "sets text null," +
                        "type text null," +
                        "catId text null)");
                db.execSQL("create table IF NOT EXISTS workout_exercisecategory(" +
                        "id text , " +
                        "thumb text null," +
                        "rest text null," +
                        "reps text null," +
                        "type text null)");
                db.execSQL("create table IF NOT EXISTS workout_exercisedetail(" +
                        "description text , " +
                        "targetMuscles text null," +
                        "image text null," +
                        "type text null)");


                db.execSQL("create table IF NOT EXISTS workout_exercisediary(" +
                        "id integer primary key autoincrement, " +
                        "image text null," +
                        "name text null," +
                        "type text null," +
                        "data text null," +
                        "date text null," +
                        "serverId text null, " +
                        "categoryid text DEFAULT 0, " +
                        "subcategoryid text DEFAULT 0, " +
                        "moduletype text DEFAULT NA" +
                        ")");

                db.execSQL("create table IF NOT EXISTS JuicerTable(id integer primary key autoincrement , " +
                        "juiceDate  text  null, " +
                        "juiceIngredient  text null," +
                        "serverId  text null," +
                        "JuiceName text null," +
                        "type text null)");

                db.execSQL("create table IF NOT EXISTS PurchaseTable(_id integer primary key autoincrement , " +
                        "inappID  text  null, " +
                        "nameinapp  text  null, " +
                        "purchaseStatus  text null," +
                        "totalDays  text null," +
                        "inappprice  text null," +
                        "inapptype  text  )");


                db.execSQL("create table IF NOT EXISTS " +
                        "BandHeartTableIwown(_id integer primary key autoincrement , " +
                        "data_from  text  null, " +
                        "day  text null," +
                        "month  text null," +
                        "year  text null," +
                        "hours  text  null," +
                        "detail_data  text null," +
                        "recard_date  text null," +
                        "time_stamp  text null," +
                        "serverId  text  null," +
                        "device_type  text  null," +
                        "username  text  null," +
                        "wrist_band_id  text  null)");

                db.execSQL("create table IF NOT EXISTS WaterTable_time(_id integer primary key autoincrement , " +
                        "glassposition  text  null, "+
                        "waterdate  text  null, " +
                        "watervolume  text null," +
                        "waterdateMONTH  text null," +
                        "watergetTime  text null," +
                        "email  text  null," +
                        "serverid  text  null," +
                        "glassNo  text  null," +
                        "glassVol  text  null)");

                db.execSQL("create table IF NOT EXISTS GreenTeatime(_id integer primary key autoincrement , " +
                        "greendate  text  null, " +
                        "greentime  text  null, " +
                        "greenposition  text  null, " +
                        "greenvolume  text null," +
                        "greendateMONTH  text null," +
                        "email  text  null," +
                        "serverid  text  null," +
                        "glassNo  text  null," +
                        "glassVol  text  null)");

                db.execSQL("create table IF NOT EXISTS CoffeeTableTime(_id integer primary key autoincrement , " +
                        "greendate  text  null, " +
                        "greentime  text  null, " +
                        "greenposition  text  null, " +
                        "greenvolume  text null," +
                        "greendateMONTH  text null," +
                        "email  text  null," +
                        "serverid  text  null," +
                        "glassNo  text  null," +
                        "glassVol  text  null)");
                db.execSQL("create table EcgData(" +
                        "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "date text, " +
                        "time text, " +
                        "ecgdata text," +
                        "Hrv text," +
                        "Fatigue text," +
                        "LoadIndex text," +
                        "HealthBodyIndex text," +
                        "HeartIndex text," +
                        "HrData text," +
                        "BpData text," +
                        "timestamp text, " +
                        "devicetype  text," +
                        "username  text  ," +
                        "bandid  text  )");

                db.execSQL("create table IF NOT EXISTS " +
                        "GPSDataTable(" +
                        "_id integer, " +
                        "date  text  null, " +
                        "lat  text null," +
                        "lng  text null," +
                        "step  text  null," +
                        "heaRtrate  text, " +
                        "FOREIGN KEY (_id) REFERENCES " + "GPSDataListTable(_id)" + ")");

                db.execSQL("create table IF NOT EXISTS " +
                        "GPSDataListTable(" +
                        "_id integer primary key autoincrement , " +
                        "startDate  text  null, " +
                        "endDate  text null," +
                        "distance  text null," +
                        "calories  text  null," +
                        "averagePace  text  null," +
                        "cadence  text  null," +
                        "stepSport  text  null," +
                        "timeDuration  text  null," +
                        "sportModel  text  null," +
                        "devicetype  text  ," +
                        "username  text  ," +
                        "wristbandvid  text  )");

                db.execSQL("create table IF NOT EXISTS GoogleFitStepsTable(_id integer primary key autoincrement , " +
                        "googlestepsdate  text  null, " +
                        "googlestepsvolume  text null," +
                        "googlecalories  text null," +
                        "googledistance  text null," +
                        "googlestepsdateMONTH  text null," +
                        "email  text  null," +
                        "serverid  text  null)");

                db.execSQL("create table IF NOT EXISTS " +
                        "BandBpServer_Table" +
                        "(_id integer primary key autoincrement , " +
                        "date  text  null, " +
                        "heartdatatime  text  null, " +
                        "heartdata  text  null, " +
                        "heartdataLow  text  null, " +
                        "serverId  text  null, " +
                        "device_type  text  null, " +
                        "username  text  null, " +
                        "wrist_band_id  text  )");
            } catch (Exception e) {
                // Only the message is logged. Creates after the failing statement do not run, yet
                // the helper still records version 5, because no exception leaves onCreate.
                MyLogger.println("Sqlite exeption at daohandler= " + e.getMessage());
            }
        }

    }

    /**
     * Probes for a table by running SELECT * on it through the shared db, not through a handle
     * passed in. A missing table makes query throw SQLiteException, which becomes false. Any other
     * exception also gives false, including a NullPointerException while db is still null. An
     * existing table, empty or not, gives true. The rows are never read, and the cursor is closed
     * on both paths.
     */
    public boolean tableExists(String tableName) {
        Cursor cursor = null;
        try {
            cursor = db.query(tableName, null, null, null, null, null, null);
            if (cursor == null) {
                return false;
            }
            cursor.close();
            return true;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }

            return false;
        }
    }

    /**
     * Runs inside the helper's upgrade transaction when the stored version is below 5, in three
     * stages. First, setDeviceTypeOnUpdate writes band preferences and may alter tables. Next, the
     * upgrade flag is set and a sync is started. Last, a switch case is chosen by oldVersion.
     */
    @Override
    public void onUpgrade(SQLiteDatabase upgradeDb, int oldVersion, int newVersion) {
        MyLogger.println("onUpgrade Upgrading database from version " + oldVersion + " to " + newVersion);
        // Runs on the upgrade handle, before the switch and before setIsUpgradable(true). It
        // catches its own exceptions, so a failure there never stops the steps below.
        setDeviceTypeOnUpdate(upgradeDb, ctx);

        try {

            // This comes after setDeviceTypeOnUpdate, which may call setIsUpgradable(false), so
            // the true passed here is the last value onUpgrade gives that setter.
            AppPreference.getInstance(ctx).setIsUpgradable(true);
            SyncAdaptor syncAdaptor = new SyncAdaptor();
            // Started before the version switch, so it is called even for a stored version that
            // only reaches the default branch.
            syncAdaptor.startSynchingMevo(ctx, "Email", "");

            if (newVersion > oldVersion) {

                // Only the case matching the stored version runs, with no fall-through into later
                // cases. A file at version 2 runs case 2 alone, and a file at version 3 runs case
                // 3 alone. A file at version 4 reaches default, which only logs, after
                // setDeviceTypeOnUpdate and the sync start above have already run.
                switch (oldVersion) {

                    case 1:

                        // The task keeps upgradeDb and runs after onUpgrade has returned. Its
                        // statements therefore execute outside the upgrade transaction, after the
                        // helper has already recorded version 5. A failure inside the task does
                        // not undo that version.
                        new OnUpgradeAsync(upgradeDb).execute();
                        break;

                    case 2:
                        // Resets the battery prompt setting to 0, only for files coming from
                        // version 2.
                        AppPreference.getInstance(ctx).setBatteryPromptShow(0);
                        // tableExists probes the shared db, not upgradeDb. During the
                        // constructor's first open db is still null, so the probe fails inside and
                        // returns false, and the create runs. Its own IF NOT EXISTS is then what
                        // leaves an existing SportsWristTable untouched.
                        if (!tableExists("SportsWristTable")) {
                            upgradeDb.execSQL("create table IF NOT EXISTS " +
                                    "SportsWristTable(_id integer primary key autoincrement , " +
                                    "wristdate  text  null, " +
                                    "wristcalorie  text null," +
                                    "wriststep  text null," +
                                    "wristdistance  text  null," +
                                    "wristtime  text  null," +
                                    "wristserverid  text  null," +
                                    "wristdevid  text  null," +
                                    "devicetype  text  ," +
                                    "username  text  ," +
                                    "wristbandvid  text  )");
                        }
                        break;

                    case 3:
                        // Same pattern as case 2. The create carries IF NOT EXISTS, so an existing
                        // BandTotalSleepTable keeps its rows whatever tableExists returns.
                        if (!tableExists("BandTotalSleepTable")) {
                            upgradeDb.execSQL("create table IF NOT EXISTS BandTotalSleepTable(_id integer primary key autoincrement , " +
                                    "date  text  null, " +
                                    "total_sleep  text  null," +
                                    "deviceType  text ," +
                                    "username  text ," +
                                    "wristdevid  text )");
                        }
                        break;
                    case 5:
                        // Starts the same background task as case 1, for a stored version of 5.
                        new OnUpgradeAsync(upgradeDb).execute();
                        break;
                    default:
                        // Only logs; nothing is dropped or created in this branch. For such a
                        // file, the later initializeDB pass in the constructor is what adds
                        // missing tables.
                        MyLogger.println("onUpgrade Unknown version " + oldVersion + ". Creating new database.");
                        break;
                }
            } else {
                // Reached when newVersion is not greater than oldVersion. The stored schema is
                // left as it is.
                MyLogger.println("onUpgrade Don't know how to downgrade. Will not touch database and hope they are compatible.");
            }


        } catch (SQLException e) {
            // Catches only SQLException. Any other runtime exception from the preference or sync
            // calls leaves onUpgrade, so the helper does not commit the upgrade transaction. The
            // constructor's catch then logs it, and the next open calls onUpgrade again.
            MyLogger.println("ondaohandler>>>>>>>exception--" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * FatToFitDB's own database is removed first, then this file, then the default preferences and
     * the app folder. db and the helper are closed and daoHandler is reset first, so the next
     * access reopens the file and recreates the tables.
     */
    public void deleteDatabase() {
        // FatToFitDB is given the same static ctx and deletes its own store before this handler
        // touches its file.
        FatToFitDB fatToFitDB = new FatToFitDB(ctx);
        fatToFitDB.deleteDatabase();
        // db may be initializeDB's separate handle, which close() on the helper does not reach, so
        // it is closed here first. close() then shuts the helper's own handle.
        if (db != null && db.isOpen()) {
            db.close();
        }
        db = null;
        close();
        // Any reference to this instance held elsewhere still sees a null db. getDB on such a
        // reference would call initializeDB, which opens or creates a file under DATABASE_NAME
        // again.
        daoHandler = null;

        // Context.deleteDatabase removes the file together with its journal files. It runs after
        // both handles are closed, and its result is only logged.
        boolean isdeleted = ctx.deleteDatabase(DATABASE_NAME);
        MyLogger.println("Database deleted === " + isdeleted);
        // As in the constructor, every key in the default shared preferences is cleared, not just
        // keys tied to the database.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().clear().commit();
        File fitBandFolder = new File(FileReadWrite.getFolderPath(ctx) + "WorkoutMyPlan");
        File weightTrackerFolder = new File(FileReadWrite.getFolderPath(ctx) + "WeightTracker");

        // Removes WorkoutMyPlan and then the whole app folder. The results are not checked, so a
        // file that cannot be deleted leaves the entries after it in place, and the method still
        // returns normally.
        boolean del = deleteDir(fitBandFolder);
        del = deleteDir(new File(FileReadWrite.getFolderPath(ctx)));
    }


    /**
     * Deletes a file, or a directory tree depth first, with each child removed before its parent.
     * The first child that cannot be deleted makes the call return false, and later siblings stay.
     * A folder holding a/x.txt and b.txt loses x.txt, a and b.txt in the order list() gives, then
     * the folder itself. A path that does not exist is not a directory, so dir.delete() runs and
     * returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // list() returns null when the directory cannot be read. That case counts as success,
            // and the directory itself is not deleted.
            if(children==null)
                return true;
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * This uses the shared handle from getDB, opening one only when none is open. The
     * UPDATEs have no WHERE clause, so every row in the four tables gets this email as username,
     * overwriting values set during the upgrade.
     */
    public void callUpdateTableValues(Context context, String email) {
        try {
            MyLogger.println("onUpgrade upgrade setDbUpgradeCall setuser name true userDetails.getEmail() userDetailswww" + email);
            // The return value is ignored. The call is made for its effect on the db field,
            // reopening a closed handle or running initializeDB, so the statements below use the
            // repaired field.
            getDB();
            // email is bound as a parameter, so it is stored as given rather than read as SQL. The
            // four UPDATEs are not in a transaction. If one throws, the tables before it keep the
            // new username and the tables after it do not.
            db.execSQL("UPDATE WristTable SET username=?;", new Object[]{email});
            db.execSQL("UPDATE Sync_Table SET username=?;", new Object[]{email});
            db.execSQL("UPDATE BandSleepTable SET username=?;", new Object[]{email});
            db.execSQL("UPDATE BandHeart_Table SET username=?;", new Object[]{email});

            FitSharedPrefreces prefreces = new FitSharedPrefreces(context);

            // Clears the flag OnUpgradeAsync sets to true before it alters tables. It is reached
            // only when all four UPDATEs succeeded, so after a failure the flag stays set.
            prefreces.setDbUpgradeCall(false);
            MyLogger.println("onUpgrade upgrade callUpdateTableValues complete");
        } catch (SQLException e) {
            MyLogger.println("onUpgrade upgrade callUpdateTableValues exception");
            e.printStackTrace();

        }
    }



    /**
     * Background part of upgrading from version 1 or 5. It adds device, user and band-address
     * columns to existing tables, fills the nulls in them from current app state, and creates
     * tables that are missing. As a raw AsyncTask it runs on a background thread after onUpgrade,
     * and possibly the constructor, have returned.
     */
    class OnUpgradeAsync extends AsyncTask {
        /**
         * Holds the upgrade handle passed in and shadows the outer db. The ALTERs and creates here
         * go to upgradeDb, while tableExists still probes DaoHandler's own field.
         */
        private SQLiteDatabase db;

        public OnUpgradeAsync(SQLiteDatabase upgradeDb) {
            this.db = upgradeDb;
        }

        /**
         * Runs on the main thread after doInBackground, whether or not its SQL succeeded, since
         * doInBackground returns null on both paths. For an IDo band it calls
         * BLEManager.onApplicationCreate with the application instance, and any exception from
         * that call is ignored.
         */
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            try {
                if (Util.getBandType(ctx) == AppConstants.IDoBAND)
                    BLEManager.onApplicationCreate(BleApplication.getInstance());


            } catch (Exception e) {

            }
        }

        /**
         * Statements run in a fixed order inside one try. The flag and settings come first, then
         * per-table ALTERs each followed by UPDATEs, then guarded creates. The first SQLException
         * ends the method with only a log line, and nothing after it runs.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                MyLogger.println("onUpgrade upgrade 1->2: adding new column" + Util.getBandType(ctx));
                FitSharedPrefreces prefreces = new FitSharedPrefreces(ctx);
                // Set before any ALTER and never cleared in this task. callUpdateTableValues is
                // the method shown that sets it back to false.
                prefreces.setDbUpgradeCall(true);
                // Runs only for an IDo band with a saved device address. The support-setting
                // profile built here is separate from the three in AsyncSetSetting, and band_type
                // is stored as 0.
                if (Util.getBandType(ctx) == AppConstants.IDoBAND && !"".equals(PrefUtil.getString(ctx, "com.zeroner.app.ACTION_DEVICE_ADDRESS"))) {
                    new SupportSettingShared.Builder(ctx)
                            .setAlarmView(true)
                            .setSedentryView(true)
                            .setSportsView(false)
                            .setGestureView(true)
                            .setWindicatorlightview(false)
                            .settimeFormateView(true)
                            .setCameraView(true)
                            .setStopWatch(false)
                            .setweathertempView(false)
                            .setRebootView(true)
                            .setNotDisturbView(true)
                            .setAntiThiefView(false)
                            .setDisplayModeView(true)
                            .setPhoneFindView(false)
                            .setAutoSleepView(false).build();
                    // Stores band_type 0, only inside this IDo-with-address branch. Other band
                    // types keep whatever band_type was saved before.
                    PrefUtil.save(ctx, "band_type", 0);
                }
                MyLogger.println("onUpgrade upgrade setDbUpgradeCall set true");

                // A WristTable built by the current create statement already has devicetype. On
                // such a file this ALTER throws a duplicate-column SQLException, and the catch
                // skips everything below it, including every create.
                db.execSQL("ALTER TABLE " +
                        "WristTable ADD COLUMN " +
                        "devicetype TEXT; ");

                db.execSQL("ALTER TABLE " +
                        "WristTable ADD COLUMN " +
                        "username TEXT; ");

                db.execSQL("ALTER TABLE " +
                        "WristTable ADD COLUMN " +
                        "wristbandvid TEXT; ");

                // Each UPDATE fills only rows where the new column is still NULL, so values
                // already set are kept. The three values are read from BleApplication and the
                // saved device address at the moment the task runs.
                db.execSQL("UPDATE WristTable SET devicetype=? WHERE devicetype IS NULL;", new Object[]{BleApplication.getDeviceType(ctx)});
                db.execSQL("UPDATE WristTable SET wristbandvid=? WHERE wristbandvid IS NULL;", new Object[]{PrefUtil.getString(ctx, "com.zeroner.app.ACTION_DEVICE_ADDRESS")});
                db.execSQL("UPDATE WristTable SET username=? WHERE username IS NULL;", new Object[]{BleApplication.getUserName(ctx)});


                //bandsleeptable

                db.execSQL("ALTER TABLE BandSleepTable ADD COLUMN deviceType TEXT;");
                db.execSQL("ALTER TABLE BandSleepTable ADD COLUMN username TEXT;");
                db.execSQL("ALTER TABLE BandSleepTable ADD COLUMN wristdevid TEXT;");

                // The SET names deviceType and the WHERE names devicetype. SQLite matches column
                // names without regard to case, so both refer to the column just added.
                db.execSQL("UPDATE BandSleepTable SET deviceType=? WHERE devicetype IS NULL;", new Object[]{BleApplication.getDeviceType(ctx)});
                db.execSQL("UPDATE BandSleepTable SET wristdevid=? WHERE wristdevid IS NULL;", new Object[]{PrefUtil.getString(ctx, "com.zeroner.app.ACTION_DEVICE_ADDRESS")});
                db.execSQL("UPDATE BandSleepTable SET username=? WHERE username IS NULL;", new Object[]{BleApplication.getUserName(ctx)});

                //user table
                db.execSQL("ALTER TABLE usertable ADD COLUMN deviceType TEXT;");
                db.execSQL("ALTER TABLE usertable ADD COLUMN wristdevid TEXT;");
                // usertable gets deviceType and wristdevid but no username column in this step,
                // and these UPDATEs fill only those two.
                db.execSQL("UPDATE usertable SET deviceType=? WHERE devicetype IS NULL;", new Object[]{BleApplication.getDeviceType(ctx)});
                db.execSQL("UPDATE usertable SET wristdevid=? WHERE wristdevid IS NULL;", new Object[]{PrefUtil.getString(ctx, "com.zeroner.app.ACTION_DEVICE_ADDRESS")});
//SYNC TABLE
                db.execSQL("ALTER TABLE Sync_Table ADD COLUMN deviceType TEXT;");
                // Sync_Table receives the same three columns and the same null-filling as
                // BandSleepTable, with username taken from BleApplication.getUserName.
                db.execSQL("ALTER TABLE Sync_Table ADD COLUMN username TEXT;");
                db.execSQL("ALTER TABLE Sync_Table ADD COLUMN wristdevid TEXT;");
                db.execSQL("UPDATE Sync_Table SET deviceType=? WHERE devicetype IS NULL;", new Object[]{BleApplication.getDeviceType(ctx)});
                db.execSQL("UPDATE Sync_Table SET username=? WHERE username IS NULL;", new Object[]{BleApplication.getUserName(ctx)});
                db.execSQL("UPDATE Sync_Table SET wristdevid=? WHERE wristdevid IS NULL;", new Object[]{PrefUtil.getString(ctx, "com.zeroner.app.ACTION_DEVICE_ADDRESS")});


                //HEART
                db.execSQL("ALTER TABLE BandHeart_Table ADD COLUMN device_type TEXT;");
                // BandHeart_Table uses the names device_type and wrist_band_id rather than
                // deviceType and wristdevid. Code reading this table must use those exact names.
                db.execSQL("ALTER TABLE BandHeart_Table ADD COLUMN username TEXT;");
                db.execSQL("ALTER TABLE BandHeart_Table ADD COLUMN wrist_band_id TEXT;");
                db.execSQL("UPDATE BandHeart_Table SET device_type=? WHERE device_type IS NULL;", new Object[]{BleApplication.getDeviceType(ctx)});
                db.execSQL("UPDATE BandHeart_Table SET username=? WHERE username IS NULL;", new Object[]{BleApplication.getUserName(ctx)});
                db.execSQL("UPDATE BandHeart_Table SET wrist_band_id=? WHERE wrist_band_id IS NULL;", new Object[]{PrefUtil.getString(ctx, "com.zeroner.app.ACTION_DEVICE_ADDRESS")});


                //TOTAL SLEEP
                db.execSQL("ALTER TABLE BandTotalSleepTable ADD COLUMN deviceType TEXT;");
                // setDeviceTypeOnUpdate, which runs first, adds these same three columns for an
                // IWOWN band on other packages. In that case this ALTER throws if the task gets
                // this far, so the serverId ALTERs and the creates below are skipped.
                db.execSQL("ALTER TABLE BandTotalSleepTable ADD COLUMN username TEXT;");
                db.execSQL("ALTER TABLE BandTotalSleepTable ADD COLUMN wristdevid TEXT;");

                db.execSQL("UPDATE BandTotalSleepTable SET deviceType=? WHERE devicetype IS NULL;", new Object[]{BleApplication.getDeviceType(ctx)});
                db.execSQL("UPDATE BandTotalSleepTable SET wristdevid=? WHERE wristdevid IS NULL;", new Object[]{PrefUtil.getString(ctx, "com.zeroner.app.ACTION_DEVICE_ADDRESS")});
                db.execSQL("UPDATE BandTotalSleepTable SET username=? WHERE username IS NULL;", new Object[]{BleApplication.getUserName(ctx)});


                // BandHeart_Table and BandBp_Table from before serverId joined their create
                // statements lack it, and these ALTERs add it. setDeviceTypeOnUpdate adds the same
                // two columns and runs before this task. When it has done so, these ALTERs throw
                // and every create below is skipped for this run.
                db.execSQL("ALTER TABLE BandHeart_Table ADD COLUMN serverId TEXT;");
                db.execSQL("ALTER TABLE BandBp_Table ADD COLUMN serverId TEXT;");

                // tableExists probes DaoHandler's db field, not this task's db. The create then
                // runs on the task's handle, and its IF NOT EXISTS keeps any table that is already
                // there.
                if (!tableExists("SportsTable")) {

                    db.execSQL("create table IF NOT EXISTS SportsTable(_id integer primary key autoincrement , " +
                            "sportsdate  text  null, " +
                            "sportsname  text null," +
                            "sportscheck  text null," +
                            "sportsserverid  text  null," +
                            "devicetype  text  ," +
                            "username  text  ," +
                            "sportsbandvid  text  )");
                }

                if (!tableExists("SportsDetailTable")) {
                    db.execSQL("create table IF NOT EXISTS SportsDetailTable(_id integer primary key autoincrement , " +
                            "starttime  text  null, " +
                            "endtime  text null," +
                            "sporttype  text null," +
                            "sportsteps  text null," +
                            "sportcal  text null," +
                            "details  text null," +
                            "sportsserverid  text  ," +
                            "devicetype  text  ," +
                            "username  text  ," +
                            "sportsbandvid  text  )");
                }

                if (!tableExists("BandBp_Table")) {
                    db.execSQL("create table IF NOT EXISTS " +
                            "BandBp_Table(date  text  null, " +
                            "heartdatatime  text  null, " +
                            "heartdataLow  text  null," +
                            "heartdata  text  null," +
                            "bandid  text  null)");
                }
                if (!tableExists("Band_blood_oxygen_Table")) {
                    db.execSQL("create table IF NOT EXISTS " +
                            "Band_blood_oxygen_Table(date  text  null, " +
                            "heartdatatime  text  null, " +
                            "BLOOD_OXYGEN  text  null," +
                            "bandid  text  null," +
                            "device_type  text  null," +
                            "username  text  null," +
                            "wrist_band_id  text  null)");
                }
                if (!tableExists("periodtable")) {
                    db.execSQL("create table IF NOT EXISTS periodtable(_id integer primary key autoincrement , " +
                            "LastPeriodDate  text  null, " +
                            "Totalmenstrual  text null," +
                            "PeriodLogin  text null," +
                            "LengthBPeriod  text null," +
                            "LogCurrentTime  text  null," +
                            "settrackprog  text  null," +
                            "serverId  text  null," +
                            "deviceType  text ," +
                            "username  text ," +
                            "wristdevid  text )");
                }

                if (!tableExists("workout_exercisediary")) {


                    db.execSQL("create table IF NOT EXISTS workout_exercisediary(" +
                            "id integer primary key autoincrement, " +
                            "image text null," +
                            "name text null," +
                            "type text null," +
                            "data text null," +
                            "date text null," +
                            "serverId text null, " +
                            "categoryid text DEFAULT 0, " +
                            "subcategoryid text DEFAULT 0, " +
                            "moduletype text DEFAULT NA" +
                            ")");
                }

                if (!tableExists("exercise_workoutdiary")) {


                    db.execSQL("create table IF NOT EXISTS exercise_workoutdiary(" +
                            "id integer primary key autoincrement, " +
                            "planId text null," +
                            "planName text null," +
                            "planImage text null," +
                            "planDescription text null," +
                            "planExercise text null," +
                            "planCalories text null," +
                            "date text null," +
                            "serverId text null)");
                }
                if (!tableExists("workout_plan")) {


                    db.execSQL("create table IF NOT EXISTS workout_plan(" +
                            "id integer primary key autoincrement, " +
                            "image text null," +
                            "title text null," +
                            "period text null," +
                            "type text null)");
                }
                if (!tableExists("workout_plancategory")) {


                    db.execSQL("create table IF NOT EXISTS workout_plancategory(" +
                            "id integer primary key autoincrement , " +
                            "thumb text null," +
                            "name text null," +
                            "day text null," +
                            "total text null," +
                            "duration text null," +
                            "categoryid text null," +
                            "type text null)");
                }
                if (!tableExists("workout_planexercise")) {


                    db.execSQL("create table IF NOT EXISTS workout_planexercise(" +
                            "name text , " +
                            "thumb text null," +
                            "rest text null," +
                            "reps text null," +
                            "sets text null," +
                            "type text null," +
                            "catId text null)");
                }
                if (!tableExists("workout_exercisecategory")) {


                    db.execSQL("create table IF NOT EXISTS workout_exercisecategory(" +
                            "id text , " +
                            "thumb text null," +
                            "rest text null," +
                            "reps text null," +
                            "type text null)");
                }
                if (!tableExists("workout_exercisedetail")) {


                    db.execSQL("create table IF NOT EXISTS workout_exercisedetail(" +
                            "description text , " +
                            "targetMuscles text null," +
                            "image text null," +
                            "type text null)");
                }
                if (!tableExists("JuicerTable")) {

                    db.execSQL("create table IF NOT EXISTS JuicerTable(id integer primary key autoincrement , " +
                            "juiceDate  text  null, " +
                            "juiceIngredient  text null," +
                            "serverId  text null," +
                            "JuiceName text null," +
                            "type text null)");

                }

                if (!tableExists("PurchaseTable")) {

                    db.execSQL("create table IF NOT EXISTS PurchaseTable(_id integer primary key autoincrement , " +
                            "inappID  text  null, " +
                            "nameinapp  text  null, " +
                            "purchaseStatus  text null," +
                            "totalDays  text null," +
                            "inappprice  text null," +
                            "inapptype  text  )");
                }

                if (!tableExists("BandHeartTableIwown")) {
                    db.execSQL("create table IF NOT EXISTS " +
                            "BandHeartTableIwown(_id integer primary key autoincrement , " +
                            "data_from  text  null, " +
                            "day  text null," +
                            "month  text null," +
                            "year  text null," +
                            "hours  text  null," +
                            "detail_data  text null," +
                            "recard_date  text null," +
                            "time_stamp  text null," +
                            "serverId  text  null," +
                            "device_type  text  null," +
                            "username  text  null," +
                            "wrist_band_id  text  null)");
                }

                if (!tableExists("SportsDataTable")) {
                    db.execSQL("create table IF NOT EXISTS SportsDataTable(_id integer primary key autoincrement , " +
                            "caloreis  text  null, " +
                            "datafrom  text  null, " +
                            "day  text  null, " +
                            "detail_data  text  null, " +
                            "end_time  text  null, " +
                            "end_unixtime  text  null, " +
                            "month  text  null, " +
                            "sportscount  text  null, " +
                            "sport_type  text  null, " +
                            "start_time  text  null, " +
                            "start_unixtime  text  null, " +
                            "year  text  null, " +
                            "sportsserverid  text  null," +
                            "devicetype  text  ," +
                            "username  text  ," +
                            "sportsbandvid  text  )");
                }

                if (!tableExists("GreenTeatime")) {

                    db.execSQL("create table IF NOT EXISTS GreenTeatime(_id integer primary key autoincrement , " +
                            "greendate  text  null, " +
                            "greentime  text  null, " +
                            "greenposition  text  null, " +
                            "greenvolume  text null," +
                            "greendateMONTH  text null," +
                            "email  text  null," +
                            "serverid  text  null," +
                            "glassNo  text  null," +
                            "glassVol  text  null)");

                }

                if (!tableExists("CoffeeTableTime")) {

                    db.execSQL("create table IF NOT EXISTS CoffeeTableTime(_id integer primary key autoincrement , " +
                            "greendate  text  null, " +
                            "greentime  text  null, " +
                            "greenposition  text  null, " +
                            "greenvolume  text null," +
                            "greendateMONTH  text null," +
                            "email  text  null," +
                            "serverid  text  null," +
                            "glassNo  text  null," +
                            "glassVol  text  null)");

                }
                if (!tableExists("EcgData")) {
                    db.execSQL("create table EcgData(" +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "date text, " +
                            "time text, " +
                            "ecgdata text," +
                            "Hrv text," +
                            "Fatigue text," +
                            "LoadIndex text," +
                            "HealthBodyIndex text," +
                            "HeartIndex text," +
                            "HrData text," +
                            "BpData text," +
                            "timestamp text, " +
                            "devicetype  text," +
                            "username  text  ," +
                            "bandid  text  )");
                }

                if (!tableExists("GPSDataTable")) {
                    db.execSQL("create table IF NOT EXISTS " +
                            "GPSDataTable(" +
                            "_id integer, " +
                            "date  text  null, " +
                            "lat  text null," +
                            "lng  text null," +
                            "step  text  null," +
                            "heaRtrate  text, " +
                            "FOREIGN KEY (_id) REFERENCES " + "GPSDataListTable(_id)" + ")");
                }

                if (!tableExists("GPSDataListTable")) {
                    db.execSQL("create table IF NOT EXISTS " +
                            "GPSDataListTable(" +
                            "_id integer primary key autoincrement , " +
                            "startDate  text  null, " +
                            "endDate  text null," +
                            "distance  text null," +
                            "calories  text  null," +
                            "averagePace  text  null," +
                            "cadence  text  null," +
                            "stepSport  text  null," +
                            "timeDuration  text  null," +
                            "sportModel  text  null," +
                            "devicetype  text  ," +
                            "username  text  ," +
                            "wristbandvid  text  )");
                }
                if (!tableExists("GoogleFitStepsTable")) {

                    db.execSQL("create table IF NOT EXISTS GoogleFitStepsTable(_id integer primary key autoincrement , " +
                            "googlestepsdate  text  null, " +
                            "googlestepsvolume  text null," +
                            "googlecalories  text null," +
                            "googledistance  text null," +
                            "googlestepsdateMONTH  text null," +
                            "email  text  null," +
                            "serverid  text  null)");

                }
                if (!tableExists("BandBpServer_Table")) {
                    db.execSQL("create table IF NOT EXISTS " +
                            "BandBpServer_Table" +
                            "(_id integer primary key autoincrement , " +
                            "date  text  null, " +
                            "heartdatatime  text  null, " +
                            "heartdata  text  null, " +
                            "heartdataLow  text  null, " +
                            "serverId  text  null, " +
                            "device_type  text  null, " +
                            "username  text  null, " +
                            "wrist_band_id  text  )");
                }
                // Logged only when every statement in the try succeeded.
                MyLogger.println("onUpgrade upgrade 1->2: adding new column action complete");
            } catch (SQLException e) {
                // Only SQLException is caught here. The flag set at the start stays true, and
                // onPostExecute still runs.
                MyLogger.println("onUpgrade Error executing SQL: " + e);
            }


            return null;
        }
    }

    /**
     * Sets band preferences from stored data and adjusts tables, taking one of two paths by
     * package name. For echotrackers it reads the device type of a WristTable row and stores
     * band_type 2 or 0. For other packages it rebuilds several tables when the band type is IWOWN,
     * then adds serverId to the two heart tables. A single catch covers everything, so the first
     * failure ends the method and leaves earlier changes in place.
     */
    private void setDeviceTypeOnUpdate(SQLiteDatabase db, Context ctx) {

        MyLogger.println("Slim-Hr>>>>setDeviceTypeOnUpdate==daohandler1===");
        Utility.writeReminderLogs("in upgrade is clled");
        try {
            String pkg = ctx.getPackageName();
            MyLogger.println("Slim-Hr>>>>setDeviceTypeOnUpdate==daohandlerpackage===" + pkg);
            if (pkg.equalsIgnoreCase("com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers")) {
                // db is the upgrade handle passed from onUpgrade. The read sees the file as stored
                // before any upgrade step of this run, using the range getDatePair derives from
                // the current time.
                String deviceTpe = getDeviceType(db, Calendar.getInstance().getTimeInMillis());
                MyLogger.println("Slim-Hr>>>>setDeviceTypeOnUpdate==daohandler2===" + deviceTpe);

                Utility.writeReminderLogs("device type is called " + deviceTpe);
                // contains is case-sensitive, so only a value holding Ultra with a capital U gives
                // band_type 2. Every other value gives 0.
                if (deviceTpe.contains("Ultra")) {
                    PrefUtil.save(ctx, "band_type", 2);
                    PrefUtil.save(ctx, "need_call_init", true);
                    PrefUtil.save(ctx, "scan_complete", true);
                    // Both branches store the same need_call_init, scan_complete and upgrade-flag
                    // values and differ only in band_type, 2 or 0. onUpgrade later calls
                    // setIsUpgradable(true) after this false.
                    AppPreference.getInstance(ctx).setIsUpgradable(false);
                } else {

                    PrefUtil.save(ctx, "band_type", 0);
                    PrefUtil.save(ctx, "need_call_init", true);
                    PrefUtil.save(ctx, "scan_complete", true);
                    AppPreference.getInstance(ctx).setIsUpgradable(false);
                }
            } else {
                System.out.println("DaoHandler.setDeviceTypeOnUpdate--------- iwon alter command" + Util.getBandType(ctx));
                // On packages other than echotrackers, tables are reshaped only for an IWOWN band.
                // Every other band type goes straight to the two serverId ALTERs after this block.
                if (Util.getBandType(ctx) == AppConstants.IWOWN) {

                    //setting values for support setting
                    AsyncSetSetting setSetting = new AsyncSetSetting(ctx);
                    // The settings task runs in the background and nothing here waits for it. Its
                    // SupportSettingShared values may be written after the preferences and table
                    // changes below.
                    setSetting.execute();
                    // band_type 4 is stored for IWOWN, next to the same need_call_init,
                    // scan_complete and upgrade-flag values as the echotrackers branch.
                    PrefUtil.save(ctx, "band_type", 4);
                    PrefUtil.save(ctx, "need_call_init", true);
                    PrefUtil.save(ctx, "scan_complete", true);
                    AppPreference.getInstance(ctx).setIsUpgradable(false);
                    System.out.println("DaoHandler.setDeviceTypeOnUpdate-------------1");

                    //total sleep
                    db.execSQL("ALTER TABLE BandTotalSleepTable ADD COLUMN deviceType TEXT;");
                    // These ALTERs throw if BandTotalSleepTable already has the column, as a table
                    // from the current create does. The catch then skips the rebuilds and serverId
                    // ALTERs that follow.
                    db.execSQL("ALTER TABLE BandTotalSleepTable ADD COLUMN username TEXT;");
                    db.execSQL("ALTER TABLE BandTotalSleepTable ADD COLUMN wristdevid TEXT;");
                    System.out.println("DaoHandler.setDeviceTypeOnUpdate-------------2");
                    // Null-filling only: rows that already have a value keep it. The values are
                    // the device type, user name and saved device address at upgrade time.
                    db.execSQL("UPDATE BandTotalSleepTable SET deviceType=? WHERE devicetype IS NULL;", new Object[]{BleApplication.getDeviceType(ctx)});
                    db.execSQL("UPDATE BandTotalSleepTable SET wristdevid=? WHERE wristdevid IS NULL;", new Object[]{PrefUtil.getString(ctx, "com.zeroner.app.ACTION_DEVICE_ADDRESS")});
                    db.execSQL("UPDATE BandTotalSleepTable SET username=? WHERE username IS NULL;", new Object[]{BleApplication.getUserName(ctx)});
                    System.out.println("DaoHandler.setDeviceTypeOnUpdate-------------3");


                    //sports data table
                    db.execSQL("ALTER TABLE SportsDataTable RENAME TO SportsDataTableChange;");
                    System.out.println("DaoHandler.setDeviceTypeOnUpdate-------------4");

                    // SportsDataTable was renamed to SportsDataTableChange just above, which frees
                    // the name. Without the rename, this IF NOT EXISTS create would do nothing and
                    // the table would keep its old columns.
                    String sql = "create table IF NOT EXISTS SportsDataTable(_id integer primary key autoincrement , " +
                            "caloreis  text  null, " +
                            "datafrom  text  null, " +
                            "day  text  null, " +
                            "detail_data  text  null, " +
                            "end_time  text  null, " +
                            "end_unixtime  text  null, " +
                            "month  text  null, " +
                            "sportscount  text  null, " +
                            "sport_type  text  null, " +
                            "start_time  text  null, " +
                            "start_unixtime  text  null, " +
                            "year  text  null, " +
                            "sportsserverid  text  null," +
                            "devicetype  text  ," +
                            "username  text  ," +
                            "sportsbandvid  text  )";

                    db.execSQL(sql);
                    // Copies rows from the renamed table. sportcalories maps to caloreis, details
                    // to detail_data, endtime to end_unixtime, sporttype to sport_type and
                    // starttime to start_unixtime; the other eleven names match one to one. _id is
                    // not listed, so autoincrement gives rows new ids. The renamed table must have
                    // all sixteen source columns, or the insert throws, the catch ends the method,
                    // and the rows stay in SportsDataTableChange.
                    String insert = "insert into SportsDataTable" +
                            "(caloreis  , " +

                            "datafrom  , " +

                            "day  , " +

                            "detail_data  , " +

                            "end_time  , " +

                            "end_unixtime  , " +

                            "month  , " +

                            "sportscount  , " +

                            "sport_type  , " +

                            "start_time  , " +

                            "start_unixtime  , " +

                            "year  , " +

                            "sportsserverid  , " +

                            "devicetype  , " +

                            "username  , " +

                            "sportsbandvid  )" +
                            " select " +
                            "sportcalories  , " +
                            "datafrom  , " +

                            "day  , " +

                            "details  , " +

                            "end_time  , " +

                            "endtime  , " +

                            "month  , " +

                            "sportscount  , " +

                            "sporttype  , " +

                            "start_time  , " +

                            "starttime  , " +

                            "year  , " +

                            "sportsserverid  , " +

                            "devicetype  , " +

                            "username  , " +

                            "sportsbandvid " +
                            "from SportsDataTableChange";
                    db.execSQL(insert);
                    // Reached only after the copy succeeded, since a failing insert jumps to the
                    // catch before this line.
                    db.execSQL("DROP TABLE SportsDataTableChange;");

                    System.out.println("DaoHandler.setDeviceTypeOnUpdate-------------5");

                    //BandSleepTable
                    db.execSQL("ALTER TABLE BandSleepTable RENAME TO BandSleepTableForChange;");

                    // Same rename-then-create step as for SportsDataTable. The rename frees the
                    // name, so this create builds the table with the column list shown here.
                    db.execSQL("create table IF NOT EXISTS BandSleepTable(_id integer primary key autoincrement , " +
                            "starttime  text  null, " +
                            "endtime  text null," +
                            "type  text null," +
                            "dummy  text null," +
                            "bandid  text  null," +
                            "lightsleep  text  null," +
                            "deepslip  text  null," +
                            "serverId  text  null," +
                            "deviceType  text ," +
                            "username  text ," +
                            "wristdevid  text )");

                    // Copies nine columns by the same name. _id, lightsleep and deepslip are not
                    // listed, so copied rows get new _id values and NULL in the two sleep columns.
                    // The old table must have every listed column, serverId, deviceType, username
                    // and wristdevid included, or the insert throws and the rows stay in
                    // BandSleepTableForChange.
                    db.execSQL("insert into BandSleepTable" +
                            "(starttime  , " +

                            "endtime  , " +

                            "type  , " +

                            "dummy  , " +

                            "bandid  , " +

                            "serverId  , " +

                            "deviceType  , " +

                            "username  , " +

                            "wristdevid  )" +
                            " select " +
                            "starttime  , " +
                            "endtime  , " +

                            "type  , " +

                            "dummy  , " +

                            "bandid  , " +


                            "serverId  , " +

                            "deviceType  , " +

                            "username  , " +

                            "wristdevid " +
                            "from BandSleepTableForChange");

                    System.out.println("DaoHandler.setDeviceTypeOnUpdate-------------6");
                    // Runs after the copy, so the old table is removed only once its rows are in
                    // the new BandSleepTable.
                    db.execSQL("DROP TABLE BandSleepTableForChange;");


                    // This create has IF NOT EXISTS and no guard. When EcgData already exists,
                    // it is left as it is, and the serverId ALTERs after this block still run.
                    db.execSQL("create table IF NOT EXISTS EcgData(" +
                            "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "date text, " +
                            "time text, " +
                            "ecgdata text," +
                            "Hrv text," +
                            "Fatigue text," +
                            "LoadIndex text," +
                            "HealthBodyIndex text," +
                            "HeartIndex text," +
                            "HrData text," +
                            "BpData text," +
                            "timestamp text, " +
                            "devicetype  text," +
                            "username  text  ," +
                            "bandid  text  )");
                    System.out.println("DaoHandler.setDeviceTypeOnUpdate-------------7");
                }

                // Reached on every non-echotrackers upgrade, IWOWN or not, once the block above
                // has finished without an exception. Each ALTER throws when its table already has
                // serverId, and a failure on the first one skips the second.
                db.execSQL("ALTER TABLE BandHeart_Table ADD COLUMN serverId TEXT;");
                db.execSQL("ALTER TABLE BandBp_Table ADD COLUMN serverId TEXT;");
                MyLogger.println("Slim-Hr>>>>setDeviceTypeOnUpdate==daohandler3===" + 4 + "");


            }
        } catch (Exception e) {
            // Logs the exception to both logs and returns. Nothing is undone here, so statements
            // that ran before the failure stay applied within onUpgrade's transaction.
            Utility.writeReminderLogs("device type is called exception" + e.toString());
            MyLogger.println("Slim-Hr>>>>setDeviceTypeOnUpdate==daohandler3===" + e.toString());
        }
    }

    /**
     * Reads the devicetype value of the first WristTable row whose wristdate falls in the range
     * from Utils.getDatePair(val). It returns null when no row matches, the value is NULL or the
     * query fails. No ORDER BY is given, so with several rows in range the one used depends on
     * SQLite's scan order.
     */
    public String getDeviceType(SQLiteDatabase db, long val) {
        // longs[0] serves as the inclusive lower bound and longs[1] as the exclusive upper bound
        // in the filter below.
        long[] longs = Utils.getDatePair(val);
        Cursor cursor = null;
        String deviceType = null;

        try {

            // Both bounds are quoted, so they are compared with the text wristdate as strings.
            // That order matches numeric order only when values and bounds have the same number of
            // digits; for example '999' sorts after '1000'.
            cursor = db.query("WristTable",
                    null, WRIST_DATE + " >= '" + longs[0] + "' and " + WRIST_DATE + " < '" + longs[1] + "'",
                    null, null, null, null);
            MyLogger.println("getDeviceType==========1====" + cursor.getCount());
            // A row whose table has no column at index 7 makes getString throw, and the catch
            // turns that into a null result.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // column 7 is devicetype
                deviceType = cursor.getString(7);
                MyLogger.println("getDeviceType==========2====" + deviceType);

            }
        } catch (Exception e) {
            MyLogger.println("getDeviceType==========3====" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();

        }
        // null here means no matching row, a stored NULL, or a failed query.
        return deviceType;
    }

    /**
     * Writes the support-setting flags for an IWOWN band in the background, choosing one of three
     * fixed profiles from FitSharedPrefreces. The profiles differ in only four flags. Window
     * indicator light and camera are on only for a drive device, distance unit and weather unit
     * are on only for a bold device, and the fallback has all four off.
     */
    class AsyncSetSetting extends AsyncTask {
        /**
         * Receives the static ctx, which is the application context, so the task keeps no Activity
         * alive.
         */
        private Context context;

        public AsyncSetSetting(Context ctx) {
            System.out.println("DaoHandler.setDeviceTypeOnUpdate--------- iwon AsyncSetSetting context");
            context = ctx;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            System.out.println("DaoHandler.setDeviceTypeOnUpdate--------- iwon setting values");
            FitSharedPrefreces prefreces = new FitSharedPrefreces(context);
            // isDriveDevice is checked first, so a device for which both checks are true gets the
            // drive profile.
            if (prefreces.isDriveDevice()) {
                System.out.println("DaoHandler.setDeviceTypeOnUpdate--------- iwon setting values  drive SupportSettingShared.Builder set");
                new SupportSettingShared.Builder(context)
                        .setAlarmView(true)
                        .setSedentryView(true)
                        .setSportsView(true)
                        .setGestureView(true)
                        .setWindicatorlightview(true)
                        .settimeFormateView(true)
                        .setCameraView(true)
                        .setStopWatch(false)
                        .setweathertempView(false)
                        .setRebootView(false)
                        .setNotDisturbView(false)
                        .setAntiThiefView(false)
                        .setDisplayModeView(false)
                        .setPhoneFindView(false)
                        .setSocialTab(true)
                        .setReminderTab(true)
                        .setAppPermission(true)
                        .setDistanceUnit(false)
                        .setBloodPressure(false)
                        .setWeatherUnit(false)
                        .setAutoDetectHr(false)
                        .setAutoSleepView(true)
                        .build();

            } else if (prefreces.isBoldDevice()) {
                // Bold profile: the same as the fallback except that distance unit and weather
                // unit are on.
                System.out.println("DaoHandler.setDeviceTypeOnUpdate--------- iwon setting values bold SupportSettingShared.Builder set");
                new SupportSettingShared.Builder(context)
                        .setAlarmView(true)
                        .setSedentryView(true)
                        .setSportsView(true)
                        .setGestureView(true)
                        .setWindicatorlightview(false)
                        .settimeFormateView(true)
                        .setCameraView(false)
                        .setStopWatch(false)
                        .setweathertempView(false)
                        .setRebootView(false)
                        .setNotDisturbView(false)
                        .setAntiThiefView(false)
                        .setDisplayModeView(false)
                        .setPhoneFindView(false)
                        .setSocialTab(true)
                        .setReminderTab(true)
                        .setAppPermission(true)
                        .setDistanceUnit(true)
                        .setBloodPressure(false)
                        .setWeatherUnit(true)
                        .setAutoDetectHr(false)
                        .setAutoSleepView(true)
                        .build();
            } else {
                // Fallback for devices that are neither drive nor bold, with window light, camera,
                // distance unit and weather unit all off.
                System.out.println("DaoHandler.setDeviceTypeOnUpdate--------- iwon  else setting values SupportSettingShared.Builder set");
                new SupportSettingShared.Builder(context)
                        .setAlarmView(true)
                        .setSedentryView(true)
                        .setSportsView(true)
                        .setGestureView(true)
                        .setWindicatorlightview(false)
                        .settimeFormateView(true)
                        .setCameraView(false)
                        .setStopWatch(false)
                        .setweathertempView(false)
                        .setRebootView(false)
                        .setNotDisturbView(false)
                        .setAntiThiefView(false)
                        .setDisplayModeView(false)
                        .setPhoneFindView(false)
                        .setSocialTab(true)
                        .setReminderTab(true)
                        .setAppPermission(true)
                        .setDistanceUnit(false)
                        .setBloodPressure(false)
                        .setWeatherUnit(false)
                        .setAutoDetectHr(false)
                        .setAutoSleepView(true)
                        .build();

            }


            System.out.println("DaoHandler.setDeviceTypeOnUpdate--------- iwon setting values SupportSettingShared.Builder set");
            // No result is used, and the task defines no onPostExecute, so it ends after the
            // builder call.
            return null;
        }
    }
}

/*
 * Keeps one process-wide SQLite helper that owns the app database and the files tied to it.
 * Construction removes a legacy database, along with default preferences and the app storage
 * folder, when one is found, then opens the database and creates any missing pedometer, user,
 * tracker, sync and location tables. Callers get the helper through getInstance, which builds it
 * once from the application context, and read the live handle through getDB, which reopens it if
 * closed. modifyTable rebuilds a table through a temporary copy, and deleteDatabase wipes the
 * database, preferences and storage folder using the recursive deleteDir.
 */
package com.example.runmain.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * Class for initialize sqlite, create table and other database related hander
 */
public class DaoHandler extends SQLiteOpenHelper {

    /**
     * Handle that every query method here runs on; set by initializeDB or onCreate and replaced in
     * getDB when found closed.
     */
    private SQLiteDatabase db = null;
    public static final String DATABASE_NAME = "MyMevoLifeDB";
    private static final int DATABASE_VERSION = 1;
    /**
     * Shared instance returned by getInstance; getInstanceNew overwrites it on each call.
     */
    public static DaoHandler daoHandler = null;
    /**
     * Static, so each construction overwrites it; getDB, deleteDatabase and onUpgrade read it.
     */
    private static Context ctx;

    //private Constructor for implement singleton
    private DaoHandler(Context ctx) {
        // Registers the database name and version 1 with the helper; the file itself is opened
        // later, by getWritableDatabase below.
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);

        this.ctx = ctx;

        try{
            //Check if exsiting older DB Exists
            File olddb = ctx.getDatabasePath("MevoLifeDB");
            // The legacy database, all default shared preferences and the app storage folder are
            // removed only when the older file exists, so later starts skip this cleanup once it
            // is gone.
            if(olddb.exists()){
                MyLogger.println("Old Db Exists");
                boolean result = ctx.deleteDatabase("MevoLifeDB");
                MyLogger.println("Database deleted === " + result);

                // Clear shared prefernce
                PreferenceManager.getDefaultSharedPreferences(ctx)
                        .edit().clear().commit();

                File f = new File(FileReadWrite.getFolderPath(ctx) + "WorkoutMyPlan");
                File f1 = new File(FileReadWrite.getFolderPath(ctx) + "WeightTracker");
                deleteDir(f);
                // Deleting the whole storage folder also covers the WorkoutMyPlan folder removed
                // just above.
                deleteDir(new File(FileReadWrite.getFolderPath(ctx)));
            }
        }
        catch (Exception ex){}

        // Any failure in the legacy cleanup above is swallowed, so this block still opens the
        // database.
        try {
            // Opening through the helper first lets onCreate run on a new file before initializeDB
            // opens its own handle on the same database name.
            getWritableDatabase();
            File db = new File(android.os.Environment.getDataDirectory(),
                    DATABASE_NAME);
            db.setWritable(true);
            initializeDB(ctx);
            getWritableDatabase();

        } catch (Exception e) {
            // Errors are logged, not thrown, so the instance is still returned and db may be left
            // null; getDB then retries initializeDB.
            MyLogger.println("Error on Creating Tables===" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Get database instance
     */
    public static DaoHandler getInstance(Context ctx) {
        // Not synchronized: the first call builds the instance, and later calls return it even
        // when given a different context.
        if (daoHandler != null) {
            return daoHandler;
        }
        // Passing the application context means the stored static context is not tied to any one
        // activity.
        daoHandler = new DaoHandler(ctx.getApplicationContext());
        return daoHandler;
    }

    /**
     * Get database instance
     */
    public static DaoHandler getInstanceNew(Context ctx) {
        // Builds a new helper on every call and replaces the shared one, rerunning the legacy
        // check and table creation; references to the earlier instance keep their own db handle.
        daoHandler = new DaoHandler(ctx.getApplicationContext());
        return daoHandler;
    }

    /**
     * Check Database,if exists or not
     */
    private boolean checkDataBase(String DB_PATH) {
        // Returns true only when the file at DB_PATH opens read-only; any failure leaves checkDB
        // null and yields false. The handle is closed at once, so this only probes.
        SQLiteDatabase checkDB = null;
        try {

            checkDB = SQLiteDatabase.openDatabase(DB_PATH, null,
                    SQLiteDatabase.OPEN_READONLY);
            checkDB.close();
        } catch (Exception e) {
            // database does't exist yet.
        }
        if (checkDB == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Initialize DB
     */
    private void initializeDB(Context ctx) {
        // this method will open database if exist otherwise create new one.

        db =ctx.openOrCreateDatabase(DATABASE_NAME,
                ctx.MODE_PRIVATE, null);

        db.setLockingEnabled(false);

        //Create Table
        if(!tableExists("PedometerTable")) {
            // tableExists queries db, so these checks run on the handle just opened; IF NOT EXISTS
            // keeps the create harmless if a check misreports.
            db.execSQL("create table IF NOT EXISTS PedometerTable(_id integer primary key autoincrement , pedodate  text  null, pedomonth  text  null,  pedosteps  text  null, pedoduration  text  null," +
                    "pedocalories  text  null, pedodistance  text  null, pedoDay  text  null, severid  text  null, location_json  text  null," +
                    "detail_json text null,startdate text null,enddate text null,mode text  null,provider text null)");
        }
        // usertable is created only here, not in onCreate, so it depends on initializeDB running.
        if(!tableExists("usertable")) {
            db.execSQL("create table IF NOT EXISTS usertable(_id integer primary key autoincrement , email  text  null, name  text  null," +
                    "  gender  text  null,  age  text  null,  height  text  null,  heightunit  text  null," +
                    "  weigth  text  null,  weigthunit  text  null,  targetweigth  text  null,  targetweigthunit  text  null," +
                    "  logintype  text  null,  activity_level  text  null,  password  text  null,  pic_path  text  null,  targetweek  text  null,  targetweekunit  text  null)");
        }

        if(!tableExists("tracker_table")) {
            db.execSQL("create table IF NOT EXISTS tracker_table(_id integer primary key autoincrement , calories  text  null, modulename  text  null," +
                    " datetime  integer  null, parentid  integer  null,monthdate  integer  null,daydate  integer  null)");
        }
        if(!tableExists("Sync_Table")) {
            db.execSQL("create table IF NOT EXISTS Sync_Table(_id integer primary key autoincrement , name  text  null, localid  text  null," +
                    " email  text  null, operation  integer  null)");
        }
        if(!tableExists("Location_Table")) {
            // lat is declared with the type name image, which SQLite gives NUMERIC affinity,
            // unlike the text columns beside it.
            db.execSQL("create table IF NOT EXISTS Location_Table(_id integer primary key autoincrement , lat  image  null, lng  text  null," +
                    " alt  text  null)");
        }
    }

    /**
     * Rebuilds the handle if the constructor failed before initializeDB and swaps a closed handle
     * for the helper's writable one; it can still return null when ctx is null.
     */
    public SQLiteDatabase getDB() {
        if(db==null&&ctx!=null)
        {
            initializeDB(ctx);
        }
        if(db!=null&&!db.isOpen())
        {
            // The helper's writable database is the same file that openOrCreateDatabase opened
            // under DATABASE_NAME.
            db=getWritableDatabase();
        }
        return db;
    }

    /**
     * The helper calls this only on first open of a database with no version, here through
     * getWritableDatabase in the constructor; it keeps the passed handle in db and creates every
     * table except usertable.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        //callto create tables when application will be in used 1st time
        db=database;
        // Errors are logged and swallowed, so the helper still records version 1; initializeDB's
        // existence checks then create any table missing.
        try {
            if(db!=null) {
                db.execSQL("create table IF NOT EXISTS PedometerTable(_id integer primary key autoincrement , pedodate  text  null, pedomonth  text  null,  pedosteps  text  null, pedoduration  text  null," +
                        "pedocalories  text  null, pedodistance  text  null, pedoDay  text  null, severid  text  null, location_json  text  null," +
                        "detail_json text null,startdate text null,enddate text null,mode text  null,provider text null)");


                db.execSQL("create table IF NOT EXISTS tracker_table(_id integer primary key autoincrement , calories  text  null, modulename  text  null," +
                        " datetime  integer  null, parentid  integer  null,monthdate  integer  null,daydate  integer  null)");

                db.execSQL("create table IF NOT EXISTS Sync_Table(_id integer primary key autoincrement , name  text  null, localid  text  null," +
                        " email  text  null, operation  integer  null)");
                db.execSQL("create table IF NOT EXISTS Location_Table(_id integer primary key autoincrement , lat  image  null, lng  text  null," +
                        " alt  text  null)");
            }
        }
        catch(Exception ex)
        {
            MyLogger.println("Sqlite exeption at daohandler= " + ex.getMessage());
        }

    }



    /**
     * Probes by querying the table with all columns: a missing table makes the query throw, which
     * is caught and reported as false, while any returned cursor counts as present. The query runs
     * on db, so with db unset the thrown exception also yields false.
     */
    public boolean tableExists( String tableName ) {
        boolean isTableExists = false;

        Cursor cursor=null;

        try
        {
            cursor = db.query(tableName,
                    null, null, null, null, null, null);

            if (cursor == null) {
                isTableExists = false;
            } else {
                isTableExists = true;
                cursor.close();
            }

        }
        catch ( Exception e) {
            if (cursor != null)
                cursor.close();

            return false;
        }



        return isTableExists;
    }

    /**
     * Only logs the version pair and shows a toast; no schema change happens, so raising
     * DATABASE_VERSION migrates nothing by itself.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MyLogger.println("OnUpgrade DB = "+ oldVersion + "=="+newVersion);
        Utils.showToast(ctx,"Database OnUpgradeCalled");

    }



    /**
     * Modify table (drop or alter table, add or delete column)
     * @param tempTable
     * @param customQuery
     */
    public void modifyTable(String tempTable, String customQuery) {
        // Rebuilds tempTable in one transaction: rename it to diaryTempTAble, run customQuery,
        // which must create a new table named tempTable, copy every row back, then drop the copy.
        // INSERT ... SELECT * maps columns by position, so the new table needs the same column
        // count; e.g. a 3-column table can change column types but not gain a fourth column. If
        // any step throws, setTransactionSuccessful is skipped and endTransaction rolls everything
        // back.
        try {
            db.beginTransaction();
            try {
                String ALTER_TBL = "ALTER TABLE " + tempTable + " RENAME TO "
                        + "diaryTempTAble";

                db.execSQL(ALTER_TBL);

                db.execSQL(customQuery);

                db.execSQL("INSERT INTO " + tempTable + " SELECT * FROM "
                        + "diaryTempTAble;");

                db.execSQL("DROP TABLE " + "diaryTempTAble" + ";");

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

        } catch (Exception e) {
            // Failures are only logged, so callers cannot tell whether the table changed.
            MyLogger.println("Error on altering table = " + e.getMessage());
        }
    }

    /**
     * Removes the database file, clears default shared preferences and recursively deletes the app
     * storage folder; the shared instance and its db handle are left as they were.
     */
    public void deleteDatabase() {
        boolean result = ctx.deleteDatabase(DATABASE_NAME);
        MyLogger.println("Database deleted === " + result);

        // Clear shared prefernce
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                .clear().commit();

        File f = new File(FileReadWrite.getFolderPath(ctx) + "WorkoutMyPlan");
        File f1 = new File(FileReadWrite.getFolderPath(ctx)  + "WeightTracker");
        deleteDir(f);

        deleteDir(new File(FileReadWrite.getFolderPath(ctx)));
    }

    /**
     * Depth-first delete: children go before their directory because File.delete fails on a
     * non-empty directory. Returns false at the first child that cannot be deleted, leaving the
     * rest; a directory whose listing is null returns true without being deleted. Example: for dir
     * a holding file b, b is deleted, then a.delete gives the result.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if(children==null)
            {
                return true;
            }
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }



}

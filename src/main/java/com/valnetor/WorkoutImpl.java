/*
 * Keeps workout plans, plan categories, plan exercises and the exercise diary in a local SQLite
 * database, using the shared handle from DaoHandler. Each write copies an entity's getters into
 * ContentValues. Each read walks a cursor and fills entities by column index, so the reads depend
 * on the column order in the CREATE TABLE strings above them. Diary writes merge with a matching
 * entry in the same date range, link rows to server ids and can queue an AppSyncEntity through
 * AppSyncImpl. Diary deletes can queue a sync record in the same way.
 */
package com.valnetor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.bledemo.dravavik.Utils;
import com.dravavik.dao.AppSyncEntity;
import com.dravavik.dao.AppSyncImpl;
import com.dravavik.dao.DaoHandler;
import com.dravavik.userlogin.UserDetailEntity;

import java.util.ArrayList;

/**
 * Every query runs on the one db handle taken in the constructor; no method here opens or closes
 * the database itself.
 */
public class WorkoutImpl implements IWorkoutDao {

    public static final String TAG = "workout_";

    /*Table's name start*/
    //Exercise Category Table
    public static final String TABLE_WORKOUT_EXERCISE_CATEGORY = "workout_exercisecategory";
    //Exercise Details Table
    public static final String TABLE_WORKOUT_EXERCISE_DETAIL = "workout_exercisedetail";
    //Exercise diary Table
    public static final String TABLE_WORKOUT_DIARY = "workout_exercisediary";
    //Workout plan Table
    public static final String TABLE_WORKOUT_PLAN = "workout_plan";
    //Workout plan category Table
    public static final String TABLE_WORKOUT_PLAN_CATEGORY = "workout_plancategory";
    //Workout plan exercise Table
    public static final String TABLE_WORKOUT_PLAN_EXERCISE = "workout_planexercise";
    //Exercise List Table
    public static final String TABLE_WORKOUT_EXERCISE_LIST = "workout_exerciselist";
    /*Table's name end*/

    /*Exercise category Table start*/
    public static final String EXERCISEC_ID = "id";
    public static final String EXERCISEC_IMAGE = "thumb";
    public static final String EXERCISEC_NAME = "rest";
    public static final String EXERCISEC_TOTAL = "reps";
    public static final String EXERCISEC_TYPE = "type";
    /*Exercise category Table end*/

    /*Exercise detail Table start*/
    public static final String EXERCISECDETAIL_ID = "id";
    public static final String EXERCISECDETAIL_TARGET = "targetMuscles";
    public static final String EXERCISECDETAIL_DESC = "description";
    public static final String EXERCISECDETAIL_IMAGE = "image";
    public static final String EXERCISECDETAIL_TYPE = "type";
    /*Exercise detail Table end*/

    /*Inserting Diary start */
    public static final String DIARY_ID = "id";
    public static final String DIARY_IMAGE = "image";
    public static final String DIARY_NAME = "name";
    public static final String DIARY_TYPE = "type";
    public static final String DIARY_DATA = "data";
    public static final String DIARY_DATE = "date";
    public static final String DIARY_SERVERID = "serverId";
    public static final String DIARY_CATEGORYID = "categoryid";
    public static final String DIARY_SUBCATEGORYID = "subcategoryid";
    public static final String DIARY_MODULETYPE = "moduletype";
    /*Inserting Diary end */

    /*Plan start */
    public static final String PLAN_ID = "id";
    public static final String PLAN_IMAGE = "image";
    public static final String PLAN_TITLE = "title";
    public static final String PLAN_PERIOD = "period";
    public static final String PLAN_TYPE = "type";
    /*Plan end */
    /*Plan category start */
    public static final String PLANCATEGORY_ID = "categoryid";
    public static final String PLANCATEGORY_NAME = "name";
    public static final String PLANCATEGORY_THUMB = "thumb";
    public static final String PLANCATEGORY_DAY = "day";
    public static final String PLANCATEGORY_DURATION = "duration";
    public static final String PLANCATEGORY_TOTAL = "total";
    public static final String PLANCATEGORY_TYPE = "type";
    /*Plan category end */
    /*PlanExercise start */
    public static final String PLANID = "id";
    public static final String PLANEXERCISE_NAME = "name";
    public static final String PLANEXERCISE_THUMB = "thumb";
    public static final String PLANEXERCISE_REST = "sets";
    public static final String PLANEXERCISE_SETS = "rest";
    public static final String PLANEXERCISE_REPS = "reps";
    public static final String PLANEXERCISE_CATID = "catId";
    public static final String PLANEXERCISE_TYPE = "type";
    /*PlanExercise end */
    //queries for creating table

    public static final String CREATE_TABLE__EXERCISECATEGORY = "create table IF NOT EXISTS "
            + TABLE_WORKOUT_EXERCISE_CATEGORY + "(" + EXERCISEC_ID + " text , " + EXERCISEC_IMAGE
            + " text null," + EXERCISEC_NAME + " text null," + EXERCISEC_TOTAL + " text null," +
            EXERCISEC_TYPE + " text null" + ")";

    public static final String CREATE_TABLE__EXERCISEDETAIL = "create table IF NOT EXISTS "
            + TABLE_WORKOUT_EXERCISE_DETAIL + "(" + EXERCISECDETAIL_DESC + " text , "
            + EXERCISECDETAIL_TARGET + " text null," + EXERCISECDETAIL_IMAGE + " text null," +
            EXERCISECDETAIL_TYPE + " text null" + ")";

    /**
     * This column order fixes indexes 0 to 9 for the diary readers: id, image, name, type, data,
     * date, serverId, categoryid, subcategoryid, moduletype. date and serverId are text columns,
     * so a range written with quoted literals compares characters, not numbers. That matches
     * numeric order only while bounds and stored values have the same digit count. categoryid and
     * subcategoryid default to 0 when an insert leaves them out.
     */
    public static final String CREATE_TABLE_WORKOUTDIARY = "create table IF NOT EXISTS " + TABLE_WORKOUT_DIARY + "(" + DIARY_ID + " integer primary key autoincrement, "
            + DIARY_IMAGE + " text null," + DIARY_NAME + " text null," + DIARY_TYPE + " text null,"
            + DIARY_DATA + " text null," + DIARY_DATE + " text null," + DIARY_SERVERID + " text null, " + DIARY_CATEGORYID +
            " text DEFAULT 0, " + DIARY_SUBCATEGORYID + " text DEFAULT 0, " + DIARY_MODULETYPE + " text DEFAULT NA)";

    /**
     * The autoincrement key is the column named by PLANID ("id"), which update and delete match
     * on. PLANCATEGORY_ID is the separate text column "categoryid" that getWorkoutPlanCategory
     * filters on. Readers take the columns in this order: id, thumb, name, day, total, duration,
     * categoryid, type.
     */
    public static final String CREATE_TABLE_PLAN_CATEGORY = "create table IF NOT EXISTS " + TABLE_WORKOUT_PLAN_CATEGORY + "(" + PLANID + " integer primary key autoincrement , "
            + PLANCATEGORY_THUMB + " text null," + PLANCATEGORY_NAME + " text null," + PLANCATEGORY_DAY + " text null,"
            + PLANCATEGORY_TOTAL + " text null," + PLANCATEGORY_DURATION + " text null," + PLANCATEGORY_ID + " text null,"
            + PLANCATEGORY_TYPE + " text null" + ")";

    /**
     * getWorkoutPlan reads indexes 0 to 4 in this order: id, image, title, period, type.
     */
    public static final String CREATE_TABLE_PLAN = "create table IF NOT EXISTS " + TABLE_WORKOUT_PLAN + "(" + PLAN_ID + " integer primary key autoincrement, "
            + PLAN_IMAGE + " text null," + PLAN_TITLE + " text null," + PLAN_PERIOD + " text null,"
            + PLAN_TYPE + " text null)";

    /**
     * No key or unique constraint exists here, so the replace mode used on insert never meets a
     * conflict and each insert adds a row. Index 2 holds the value written from getSets and index
     * 4 the value written from getRest, and getWorkoutPlanExercise reads them back from those
     * positions.
     */
    public static final String CREATE_TABLE_PLAN_EXERCISE = "create table IF NOT EXISTS " + TABLE_WORKOUT_PLAN_EXERCISE + "(" + PLANEXERCISE_NAME + " text , "
            + PLANEXERCISE_THUMB + " text null," + PLANEXERCISE_SETS + " text null," + PLANEXERCISE_REPS + " text null,"
            + PLANEXERCISE_REST + " text null," + PLANEXERCISE_TYPE + " text null," + PLANEXERCISE_CATID + " text null" + ")";

    /**
     * Needed later for the user's email and for building AppSyncImpl when a sync record is queued.
     */
    Context mContext;

    DaoHandler daoHandler;

    /**
     * Fetched once in the constructor and reused by every method, so this object always works
     * against the database DaoHandler held at construction.
     */
    private SQLiteDatabase db = null;

    public WorkoutImpl(Context mContext) {
        this.mContext = mContext;

        // DaoHandler is reached through getInstance, so all WorkoutImpl objects built from it
        // share its database.
        daoHandler = DaoHandler.getInstance(mContext);

        db = daoHandler.getDB();
    }

    @Override
    public long insertWorkoutPlan(WorkoutPlanEntity workout) {
        // No id is put, so SQLite assigns the next autoincrement key and the replace mode has
        // nothing to clash with. The return is that new row id, or -1 if the insert fails.
        long rowId = 0l;
        ContentValues values = new ContentValues();

        values.put(PLAN_IMAGE, workout.getImage());
        values.put(PLAN_TITLE, workout.getTitle());
        values.put(PLAN_PERIOD, workout.getPeriod());
        values.put(PLAN_TYPE, workout.getType());

        MyLogger.println("insertToDiary data base is " + db);

        rowId = db.insertWithOnConflict(TABLE_WORKOUT_PLAN, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        MyLogger.println("insertWorkoutPlan data base is " + db + "====" + rowId);

        return rowId;
    }

    @Override
    public ArrayList<WorkoutPlanEntity> getWorkoutPlan() {
        ArrayList<WorkoutPlanEntity> workoutList = new ArrayList<WorkoutPlanEntity>();

        Cursor c = null;

        try {
            // There is no ORDER BY, so rows come back in whatever order SQLite gives. An empty
            // table yields an empty list, not null; an exception returns whatever was added before
            // it.
            c = db.rawQuery("SELECT * from " + TABLE_WORKOUT_PLAN, null);

            if (c != null) {
                c.moveToFirst();

                for (int r = 0; r < c.getCount(); r++) {
                    c.moveToPosition(r);
                    WorkoutPlanEntity workout = new WorkoutPlanEntity();
                    // These indexes follow CREATE_TABLE_PLAN: 0 id, 1 image, 2 title, 3 period, 4
                    // type.
                    workout.setId(c.getLong(0));
                    workout.setImage(c.getString(1));
                    workout.setTitle(c.getString(2));
                    workout.setPeriod(c.getString(3));
                    workout.setType(c.getString(4));
                    workoutList.add(workout);
                }
            }

        } catch (Exception ex) {
            MyLogger.println("Errorr on fatching getWorkoutPlan= " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return workoutList;
    }

    @Override
    public long insertWorkoutPlanCategory(WorkoutPlanCategoryEntity workout) {
        // As with plans, no id is put, so each call adds a new row and returns its key, or -1 on
        // failure.
        long rowId = 0l;
        ContentValues values = new ContentValues();

        values.put(PLANCATEGORY_NAME, workout.getName());
        values.put(PLANCATEGORY_THUMB, workout.getThumb());
        values.put(PLANCATEGORY_DAY, workout.getDay());
        values.put(PLANCATEGORY_DURATION, workout.getDuration());
        values.put(PLANCATEGORY_TOTAL, workout.getTotal());
        values.put(PLANCATEGORY_ID, workout.getCategoryID());
        values.put(PLANCATEGORY_TYPE, workout.getType());

        MyLogger.println("insertWorkoutPlanCategory data base is " + db);

        rowId = db.insertWithOnConflict(TABLE_WORKOUT_PLAN_CATEGORY, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        MyLogger.println("insertWorkoutPlanCategory data base is " + db + "====" + rowId);

        return rowId;
    }

    @Override
    public long updateWorkoutPlanCategory(WorkoutPlanCategoryEntity workout) {
        long rowID = 0l;

        ContentValues values = new ContentValues();

        values.put(PLANCATEGORY_NAME, workout.getName());
        values.put(PLANCATEGORY_THUMB, workout.getThumb());
        values.put(PLANCATEGORY_DAY, workout.getDay());
        values.put(PLANCATEGORY_DURATION, workout.getDuration());
        values.put(PLANCATEGORY_TOTAL, workout.getTotal());
        values.put(PLANCATEGORY_ID, workout.getCategoryID());
        values.put(PLANCATEGORY_TYPE, workout.getType());

        MyLogger.println("updateWorkoutPlanCategory data base is " + db);

        // The row is matched on the autoincrement id from the entity, not on categoryid, and every
        // other column is overwritten, categoryid included. The return is the count of rows
        // changed, 0 when no row has that id.
        rowID = db.update(TABLE_WORKOUT_PLAN_CATEGORY, values, "id = '" + workout.getId() + "'", null);
        return rowID;
    }

    @Override
    public long deleteWorkoutPlanCategory(WorkoutPlanCategoryEntity workout) {

        long rowID = 0l;

        // Since id is the primary key, the count returned is 0 or 1.
        rowID = db.delete(TABLE_WORKOUT_PLAN_CATEGORY, "id=" + workout.getId(), null);

        return rowID;
    }

    @Override
    public ArrayList<WorkoutPlanCategoryEntity> getWorkoutPlanCategory(long categoryId) {
        ArrayList<WorkoutPlanCategoryEntity> workoutList = new ArrayList<WorkoutPlanCategoryEntity>();

        Cursor c = null;

        try {
            // categoryid is a text column, so the number is compared as quoted text; for example
            // categoryId 7 matches rows whose categoryid holds "7".
            String query = "SELECT * from " + TABLE_WORKOUT_PLAN_CATEGORY + " WHERE " + PLANCATEGORY_ID + " = '" + categoryId + "'";
            c = db.rawQuery(query, null);

            if (c != null) {
                c.moveToFirst();
                MyLogger.println("workout category db count =  " + c.getCount());
                for (int r = 0; r < c.getCount(); r++) {
                    c.moveToPosition(r);
                    WorkoutPlanCategoryEntity workout = new WorkoutPlanCategoryEntity();
                    workout.setId(c.getLong(0));
                    workout.setThumb(c.getString(1));
                    workout.setName(c.getString(2));
                    workout.setDay(c.getString(3));
                    // Duration is read from index 5 and total from index 4 to match the table
                    // order (total before duration), so the reads are not in setter order.
                    workout.setDuration(c.getInt(5));
                    workout.setTotal(c.getInt(4));
                    workout.setCategoryID(c.getLong(6));
                    workout.setType(c.getString(7));
                    workoutList.add(workout);
                }
            }

        } catch (Exception ex) {
            MyLogger.println("Errorr on fatching getWorkoutPlan= " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return workoutList;
    }

    @Override
    public long insertWorkoutPlanExercise(WorkoutPlanExerciseEntity workout) {
        // Each call adds a row, as the table has no key, and returns its rowid, or -1 when the
        // insert fails.
        long rowId = 0l;
        ContentValues values = new ContentValues();

        values.put(PLANEXERCISE_CATID, workout.getCatId());
        values.put(PLANEXERCISE_NAME, workout.getName());
        values.put(PLANEXERCISE_THUMB, workout.getThumb());
        values.put(PLANEXERCISE_REPS, workout.getReps());
        values.put(PLANEXERCISE_REST, workout.getRest());
        values.put(PLANEXERCISE_SETS, workout.getSets());
        values.put(PLANEXERCISE_TYPE, workout.getType());

        MyLogger.println("insertWorkoutPlanCategory data base is " + db);

        rowId = db.insertWithOnConflict(TABLE_WORKOUT_PLAN_EXERCISE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        MyLogger.println("insertWorkoutPlanCategory data base is " + db + "====" + rowId);

        return rowId;
    }

    @Override
    public ArrayList<WorkoutPlanExerciseEntity> getWorkoutPlanExercise(long catId) {
        ArrayList<WorkoutPlanExerciseEntity> workoutList = new ArrayList<WorkoutPlanExerciseEntity>();

        Cursor c = null;

        try {
            // Only exercises whose catId text equals this number are returned; with none, the list
            // is empty.
            String query = "SELECT * from " + TABLE_WORKOUT_PLAN_EXERCISE + " WHERE " + PLANEXERCISE_CATID + " = '" + catId + "'";
            MyLogger.println("Query for workout paln exercise == " + query);
            c = db.rawQuery(query, null);

            if (c != null) {
                c.moveToFirst();
                MyLogger.println("getWorkoutPlanExercise count size = " + c.getCount());
                for (int r = 0; r < c.getCount(); r++) {
                    c.moveToPosition(r);
                    WorkoutPlanExerciseEntity workout = new WorkoutPlanExerciseEntity();
                    // Columns are read in table order. Sets come from index 2 and rest from index
                    // 4, the same positions the insert wrote them to.
                    workout.setName(c.getString(0));
                    workout.setThumb(c.getString(1));
                    workout.setSets(c.getInt(2));
                    workout.setReps(c.getInt(3));
                    workout.setRest(c.getInt(4));
                    workout.setType(c.getString(5));
                    workout.setCatId(c.getLong(6));
                    workoutList.add(workout);
                }
            }

        } catch (Exception ex) {
            MyLogger.println("Errorr on fatching getWorkoutPlan= " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return workoutList;
    }

    @Override
    public long insertToDiary(WorkoutDiaryEntity workout, boolean insertSync) {
        // The return is the local id of the row written or merged into. It stays 0 if an exception
        // is thrown before any write.
        long rowId = 0l;

        try {
            ContentValues values = new ContentValues();

            values.put(DIARY_NAME, workout.getName());
            values.put(DIARY_IMAGE, workout.getImage());
            values.put(DIARY_TYPE, workout.getType());
            values.put(DIARY_CATEGORYID, workout.getCategoryId());
            values.put(DIARY_SUBCATEGORYID, workout.getSubcategoryId());
            values.put(DIARY_MODULETYPE, workout.getModuleType());
            MyLogger.println("Sets data in database is == insert " + workout.getSetsFactory().toString() + "==" + workout.toString());
            // The sets are stored as the text of getSetsFactory().toString(). Readers rebuild them
            // by passing the entry type and this text to the SetsFactory constructor.
            values.put(DIARY_DATA, workout.getSetsFactory().toString());
            long date = 0;
            // An empty date becomes the current time in seconds and is written back to the entity
            // as well. A null date throws here, the catch below logs it, and 0 is returned.
            if (workout.getDate().equalsIgnoreCase("")) {
                workout.setDate("" + System.currentTimeMillis() / 1000);
                values.put(DIARY_DATE, workout.getDate());
            } else {
                // The date is taken as a number. More than 10 digits is treated as milliseconds:
                // for example 1234567890123 (13 digits) becomes 1234567890. Shorter values are
                // kept as they are.
                date = Long.parseLong(workout.getDate());
                // Dates longer than 10 digits are in milliseconds; store seconds
                if (String.valueOf(date).length() > 10) {
                    date = date / 1000;
                }
                workout.setDate("" + date);
                values.put(DIARY_DATE, date);
            }

            // Stored dates are seconds, but this lookup is passed milliseconds, hence the multiply
            // by 1000. It finds an earlier entry with the same module type, category and subcategory
            // inside the date pair around this date.
            WorkoutDiaryEntity entity = getDiaryData(workout.getModuleType(), workout.getCategoryId(), workout.getSubcategoryId(), Long.parseLong(workout.getDate()) * 1000);
            MyLogger.println("Workout diary insertion == " + entity);
            AppSyncEntity syncEntity = new AppSyncEntity();

            MyLogger.println("Workout diary coming is  == " + workout.toString());
            // A server id of 0 is not written, so purely local entries keep a null serverId
            // column.
            if (workout.getServerId() != 0)
                values.put(DIARY_SERVERID, "" + workout.getServerId());

            // There are three outcomes. With an unknown or zero server id, an entry already found
            // in the same range is updated in place, or else a new row is inserted. A server id
            // already present instead updates the row that carries it.
            if (!isExist(workout.getServerId())) {
                MyLogger.println("Inside food doest not exist" + workout.getServerId() + "====" + values.get(DIARY_DATE));
                // In a merge the earlier entry's date is put back, so the matched row keeps its
                // original date while its name, image, type, data and ids take the new values. For
                // example, a match with id 5 updates row 5, and 5 is returned.
                if (entity != null) {
                    rowId = entity.getId();
                    values.put(DIARY_DATE, entity.getDate());
                    db.update(TABLE_WORKOUT_DIARY, values, "id='" + entity.getId() + "'", null);
                    MyLogger.println("Workout diary insertion update== " + rowId + "===" + entity.getId());
                } else {
                    // No id is put, so this adds a fresh row and rowId becomes its key, or -1 if
                    // the insert fails.
                    rowId = db.insertWithOnConflict(TABLE_WORKOUT_DIARY, null, values,
                            SQLiteDatabase.CONFLICT_REPLACE);
                }
                // Operation type 1 is used both for a fresh insert and for a merge into an
                // existing entry.
                syncEntity.setOperationType(1);
            } else {
                // On this path rowId is the local id of the row carrying the server id.
                db.update(TABLE_WORKOUT_DIARY, values, "serverId='" + workout.getServerId() + "'", null);
                // The update does not return the id, so a separate query looks it up. If no row is
                // found rowId stays 0.
                Cursor idCursor = db.query(TABLE_WORKOUT_DIARY, new String[]{DIARY_ID}, DIARY_SERVERID + " = ?", new String[]{"" + workout.getServerId()}, null, null, null);
                if (idCursor.moveToFirst())
                    rowId = idCursor.getLong(0);
                idCursor.close();
                syncEntity.setOperationType(3);
            }

            // The sync record carries the current user's email, the local row id and module number
            // 18, the same number deleteDiaryData uses.
            syncEntity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());

            syncEntity.setLocalId(rowId);
            syncEntity.setModuleName(18);
            // With insertSync false the diary row is still written, but no sync record is queued.
            if (insertSync) {

                long workoutRowId = new AppSyncImpl(mContext).insertSyncingData(syncEntity);
                MyLogger.println("Sync Exercise inserted = " + workoutRowId);
            }

            MyLogger.println("insertToDiary data base is " + workout.toString());
            MyLogger.println("insertToDiary data base is " + db + "====" + rowId);
        } catch (Exception e) {
            // Any exception is only logged. The method then returns whatever rowId held, which may
            // already be a real id if the failure came after the write.
            MyLogger.println("Exception at workout == " + e.getMessage());
        }
        return rowId;
    }

    @Override
    public WorkoutDiaryEntity getDiaryData(long diaryId) {
        WorkoutDiaryEntity workoutDiaryEntity = null;

        Cursor c = null;

        try {
            String query = "SELECT * from " + TABLE_WORKOUT_DIARY + " WHERE " + DIARY_ID + " = '" + diaryId + "'";
            c = db.rawQuery(query, null);

            System.out.println("<<<< getting workout data 001101 : " + query);

            if (c != null) {
                c.moveToFirst();
                if (c.getCount() > 0) {
                    workoutDiaryEntity = new WorkoutDiaryEntity();
                    workoutDiaryEntity.setId(c.getLong(0));
                    workoutDiaryEntity.setImage(c.getString(1));
                    workoutDiaryEntity.setName(c.getString(2));
                    workoutDiaryEntity.setType(c.getString(3));
                    workoutDiaryEntity.setDate(c.getString(5));
                    workoutDiaryEntity.setServerId(c.getLong(6));
                    workoutDiaryEntity.setCategoryId(c.getString(7));
                    workoutDiaryEntity.setSubcategoryId(c.getString(8));
                    workoutDiaryEntity.setModuleType(c.getString(9));
                    // Built last because the SetsFactory needs the type already set from index 3
                    // along with the data text at index 4.
                    workoutDiaryEntity.setSetsFactory(new SetsFactory(workoutDiaryEntity.getType(), c.getString(4)));

                    System.out.println("<<<< getting workout data 001100 : " + workoutDiaryEntity.toString());
                    return workoutDiaryEntity;
                } else {
                    return null;
                }
            } else {
                return null;
            }

        } catch (Exception ex) {
            MyLogger.println("Errorr on fatching WorkoutDiaryEntity= " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    @Override
    public WorkoutDiaryEntity getDiaryData(String moduleType, String categoryRefid, String subcategoryId, long nowDate) {
        WorkoutDiaryEntity workoutDiaryEntity = null;
        // The date pair from Utils gives the lower and upper bounds, both inclusive in the query
        // below.
        long[] dates = Utils.getDatePair(nowDate);
        Cursor c = null;

        try {
            // Category, subcategory and module type are bound as arguments. The date bounds are
            // inclusive at both ends.
            String query = "SELECT * from " + TABLE_WORKOUT_DIARY + " WHERE " + DIARY_CATEGORYID + " = ? and " + DIARY_SUBCATEGORYID + " = ? and " + DIARY_MODULETYPE + " = ? and " + DIARY_DATE + " >= '" + dates[0] + "' and " + DIARY_DATE + " <= '" + dates[1] + "'";
            MyLogger.println("Diary get Data = " + query);
            // String.valueOf on a null String yields the text "null", so a null argument matches
            // only rows holding that text, not SQL NULL.
            c = db.rawQuery(query, new String[]{String.valueOf(categoryRefid), String.valueOf(subcategoryId), String.valueOf(moduleType)});


            if (c != null) {
                // Only the first matching row is used when several fall in the range. With no
                // ORDER BY, which one comes first is up to SQLite.
                c.moveToFirst();
                if (c.getCount() > 0) {
                    workoutDiaryEntity = new WorkoutDiaryEntity();
                    workoutDiaryEntity.setId(c.getLong(0));
                    workoutDiaryEntity.setImage(c.getString(1));
                    workoutDiaryEntity.setName(c.getString(2));
                    workoutDiaryEntity.setType(c.getString(3));
                    workoutDiaryEntity.setDate(c.getString(5));
                    workoutDiaryEntity.setServerId(c.getLong(6));
                    workoutDiaryEntity.setCategoryId(c.getString(7));
                    workoutDiaryEntity.setSubcategoryId(c.getString(8));
                    workoutDiaryEntity.setModuleType(c.getString(9));
                    workoutDiaryEntity.setSetsFactory(new SetsFactory(workoutDiaryEntity.getType(), c.getString(4)));
                } else {
                    return null;
                }
            } else {
                return null;
            }

        } catch (Exception ex) {
            MyLogger.println("Errorr on fatching WorkoutDiaryEntity= " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return workoutDiaryEntity;
    }

    @Override
    public WorkoutExerciseDetailEntity getWorkoutExerciseDetail(long categoryId) {

        return null;
    }

    @Override
    public ArrayList<WorkoutExerciseCategoryEntity> getWorkoutExerciseList(long categoryId) {

        return null;
    }

    @Override
    public ArrayList<WorkoutExerciseCategoryEntity> getWorkoutPlanExerciseCategory() {

        return null;
    }

    @Override
    public long insertWorkoutExerciseCategory(WorkoutExerciseCategoryEntity workout) {

        return 0;
    }

    @Override
    public long insertWorkoutExerciseDetail(WorkoutExerciseDetailEntity workout) {

        return 0;
    }

    @Override
    public long insertWorkoutExerciseList(WorkoutExerciseCategoryEntity workout) {

        return 0;
    }

    /**
     * A server id of 0 means the entry was never linked to the server, so the answer is false
     * without any query.
     */
    public boolean isExist(long serverId) {

        if (serverId == 0) {
            return false;
        }

        Cursor cursor = null;
        boolean status;
        try {
            // Any matching row counts, so true means at least one diary row carries this server
            // id. A failed query is logged and treated as false.
            cursor = db.query(TABLE_WORKOUT_DIARY, null, DIARY_SERVERID + "='"
                    + serverId + "'", null, null, null, null);

            if (cursor == null)
                status = false;
            else if (cursor.getCount() > 0) {
                status = true;
                cursor.close();
            }
            else {
                status = false;
                cursor.close();
            }

        } catch (Exception e) {
            MyLogger.println("is Synced dta ===" + e.getMessage());
            status = false;
            if (cursor != null) {
                cursor.close();
            }
        }
        return status;
    }

    @Override
    public ArrayList<WorkoutDiaryEntity> getDiaryData(long[] dates) {
        ArrayList<WorkoutDiaryEntity> list = null;
        Cursor c = null;
        try {
            // Both bounds are inclusive, and dates must hold at least two values. The method
            // returns null rather than an empty list when nothing matches, so callers must check
            // for null.
            String query = "SELECT * from " + TABLE_WORKOUT_DIARY + " WHERE " + DIARY_DATE + " >= '" + dates[0] + "' and " + DIARY_DATE + " <= '" + dates[1] + "'";
            MyLogger.println("Query for diary is == " + query);
            c = db.rawQuery(query, null);

            if (c != null) {
                c.moveToFirst();
                if (c.getCount() > 0) {
                    list = new ArrayList<>();
                    c.moveToFirst();
                    for (int r = 0; r < c.getCount(); r++) {
                        c.moveToPosition(r);
                        WorkoutDiaryEntity workoutDiaryEntity = new WorkoutDiaryEntity();
                        // Only id, image, name, type and sets are filled in. Date, server id,
                        // category, subcategory and module type stay unset on these entities.
                        workoutDiaryEntity.setId(c.getLong(0));
                        workoutDiaryEntity.setImage(c.getString(1));
                        workoutDiaryEntity.setName(c.getString(2));
                        workoutDiaryEntity.setType(c.getString(3));
                        MyLogger.println("Sets data in database is == fetch" + c.getString(4));
                        workoutDiaryEntity.setSetsFactory(new SetsFactory(workoutDiaryEntity.getType(), c.getString(4)));
                        list.add(workoutDiaryEntity);
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }

        } catch (Exception ex) {
            MyLogger.println("Errorr on list fatching getDiaryData= " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    @Override
    public ArrayList<WorkoutDiaryEntity> getDiaryData(long[] dates, String moduleType) {
        ArrayList<WorkoutDiaryEntity> list = null;
        Cursor c = null;
        try {
            String query = "";
            // "ALL" in any letter case drops the module filter. A null moduleType throws here, is
            // caught, and the method returns null.
            if (moduleType.equalsIgnoreCase("ALL")) {
                query = "SELECT * from " + TABLE_WORKOUT_DIARY + " WHERE " + DIARY_DATE + " >= '" + dates[0] + "' and " + DIARY_DATE + " <= '" + dates[1] + "'";
                c = db.rawQuery(query, null);
            } else {
                query = "SELECT * from " + TABLE_WORKOUT_DIARY + " WHERE " + DIARY_DATE + " >= '" + dates[0] + "' and " + DIARY_DATE + " <= '" + dates[1] + "' and " + DIARY_MODULETYPE + " = ?";
                // The module type is bound as an argument, while the date bounds are written into
                // the text as in the other range queries.
                c = db.rawQuery(query, new String[]{moduleType});
            }
            MyLogger.println("<<<< sql getDiary Data : " + query);

            if (c != null) {
                c.moveToFirst();
                if (c.getCount() > 0) {
                    list = new ArrayList<>();
                    c.moveToFirst();
                    for (int r = 0; r < c.getCount(); r++) {
                        c.moveToPosition(r);
                        WorkoutDiaryEntity workoutDiaryEntity = new WorkoutDiaryEntity();
                        workoutDiaryEntity.setId(c.getLong(0));
                        workoutDiaryEntity.setImage(c.getString(1));
                        workoutDiaryEntity.setName(c.getString(2));
                        workoutDiaryEntity.setType(c.getString(3));
                        // Unlike the single-argument range read, this one also fills in the server
                        // id. Date and category fields are still left unset.
                        workoutDiaryEntity.setServerId(c.getLong(6));
                        MyLogger.println("Sets data in database is == fetch" + c.getString(4));
                        workoutDiaryEntity.setSetsFactory(new SetsFactory(workoutDiaryEntity.getType(), c.getString(4)));
                        list.add(workoutDiaryEntity);
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }

        } catch (Exception ex) {
            MyLogger.println("Errorr on list fatching getDiaryData= " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /**
     * Links a local diary row to its server id. The return is the count of rows changed, 0 when no
     * row has that local id.
     */
    public long updateServerId(long id, long serverId) {
        ContentValues values = new ContentValues();
        values.put(DIARY_SERVERID, serverId);
        long rowId = db.update(TABLE_WORKOUT_DIARY, values, "id='"
                + id + "'", null);
        MyLogger.println("Workout Diary Updated server id = " + rowId + "===" + id + "===" + serverId);

        return rowId;
    }

    public int deleteSyncedMeal(long serverId) {
        // Removes every diary row with this server id and returns how many were deleted.
        return db.delete(TABLE_WORKOUT_DIARY, DIARY_SERVERID + "=" + serverId,
                null);
    }

    /**
     * The row is deleted by its local key diaryId. The sync record instead carries the separate
     * localId argument.
     */
    public long deleteDiaryData(long diaryId, long localId, boolean insertSync) {
        long rowID = db.delete(TABLE_WORKOUT_DIARY, DIARY_ID + "=" + diaryId,
                null);

        // When nothing was deleted, no sync record is queued and 0 is returned.
        if (rowID == 0) {
            return 0l;
        }

        AppSyncEntity syncEntity = new AppSyncEntity();
        syncEntity.setLocalId(localId);

        syncEntity.setModuleName(18);
        // Operation type 2 goes with deletes, next to 1 and 3 set by insertToDiary, all under
        // module 18.
        syncEntity.setOperationType(2);

        if (insertSync) {
            MyLogger.println("deleteDiaryData deleted record= " + syncEntity.toString());
            MyLogger.println("Sync deleteDiaryData deleted = " + new AppSyncImpl(mContext).insertSyncingData(syncEntity));
        }

        // On success the deleted diaryId is returned rather than the delete count.
        return diaryId;
    }

}

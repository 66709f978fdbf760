/*
 * Stores workout diary entries in one SQLite table, using the shared database from DaoHandler. A
 * plan is written either from a locally built plan, which also queues a sync record keyed by the
 * new row id, or from a server response, which carries a server id and queues nothing.
 * updateServerId writes a server id onto a local row. Exercises are kept as Gson JSON text and
 * dates as epoch seconds in text. Readers use SELECT * and read columns by position, so the column
 * order in the create statement must stay as it is.
 */
package com.evrevo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.dao.AppSyncEntity;
import com.dravavik.dao.AppSyncImpl;
import com.dravavik.dao.DaoHandler;
import com.dravavik.userlogin.UserDetailEntity;

import java.util.ArrayList;

public class WorkoutNewImpl implements IWorkoutDaoNew {

    /**
     * Prefix for this module's table names.
     */
    public static final String TAG = "exercise_";

    public static final String TABLE_WORKOUT_DIARY = TAG + "workoutdiary";
    public static final String DIARY_ID = "id";
    public static final String PLAN_ID = "planId";
    public static final String PLAN_NAME = "planName";
    public static final String PLAN_IMAGE = "planImage";
    public static final String PLAN_DESCRIPTION = "planDescription";
    public static final String PLAN_EXERISE = "planExercise";
    public static final String DIARY_DATE = "date";
    public static final String PLAN_CALORIES = "planCalories";
    public static final String DIARY_SERVERID = "serverId";
    /**
     * Column positions are 0 id, 1 planId, 2 planName, 3 planImage, 4 planDescription, 5
     * planExercise, 6 planCalories, 7 date and 8 serverId, and the readers below depend on this
     * order. No insert here writes planCalories, and no reader reads it.
     */
    public static final String CREATE_TABLE_WORKOUTDIARY = "create table IF NOT EXISTS " + TABLE_WORKOUT_DIARY + "(" +
            DIARY_ID + " integer primary key autoincrement, " + PLAN_ID + " text null," + PLAN_NAME + " text null,"
            + PLAN_IMAGE + " text null,"
            + PLAN_DESCRIPTION + " text null,"
            + PLAN_EXERISE + " text null,"
            + PLAN_CALORIES + " text null,"
            + DIARY_DATE + " text null,"
            + DIARY_SERVERID + " text null" + ")";
    Context mContext;
    private DaoHandler daoHandler;
    private SQLiteDatabase db = null;

    public WorkoutNewImpl(Context context) {
        this.mContext = context;
        daoHandler = DaoHandler.getInstance(context);
        // The database handle is taken once here, and every method uses it.
        db = daoHandler.getDB();
    }

    /**
     * Returns the new row id, or -1 if SQLite rejects the insert, or 0 if an exception is thrown
     * before the insert runs; errors are only logged. If the sync step fails after the insert, the
     * row id is still returned.
     */
    @Override
    public long insertToDiary(WorkoutPlan workoutPlan) {
        long plan_id = 0;
        try {
            ContentValues values = new ContentValues();
            values.put(PLAN_ID, workoutPlan.getPlanId());
            values.put(PLAN_NAME, workoutPlan.getPlanName());
            values.put(PLAN_IMAGE, workoutPlan.getPlanImage());
            values.put(PLAN_DESCRIPTION, workoutPlan.getPlanDescription());
            values.put(PLAN_EXERISE, new Gson().toJson(workoutPlan.getPlanExercises()));
            // Seconds since the epoch as text, with milliseconds dropped: 5,999 ms gives "5".
            values.put(DIARY_DATE, (System.currentTimeMillis() / 1000L) + "");
            // CONFLICT_REPLACE can act only on the id key, and no id is supplied, so each call
            // adds a new row.
            plan_id = db.insertWithOnConflict(TABLE_WORKOUT_DIARY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            AppSyncEntity appSyncEntity = new AppSyncEntity();
            // 1 = insert operation, 20 = workout module
            appSyncEntity.setOperationType(1);
            appSyncEntity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
            // The sync record holds the same local row id that updateServerId takes.
            appSyncEntity.setLocalId(plan_id);
            appSyncEntity.setModuleName(20);
            AppSyncImpl appSyncImpl = new AppSyncImpl(mContext);
            appSyncImpl.insertSyncingData(appSyncEntity);
        } catch (Exception e) {
            MyLogger.println("Exception at workout == " + e.getMessage());
        }
        return plan_id;
    }

    /**
     * Writes the same columns as insertToDiary, plus serverId from the response, and queues no
     * sync record. The return value follows the same rules.
     */
    @Override
    public long insertToDiaryResponse(WorkoutPlanResponse workoutPlan) {
        long plan_id = 0;
        try {
            ContentValues values = new ContentValues();
            values.put(PLAN_ID, workoutPlan.getPlanId());
            values.put(PLAN_NAME, workoutPlan.getPlanName());
            values.put(PLAN_IMAGE, workoutPlan.getImage());
            values.put(PLAN_DESCRIPTION, workoutPlan.getPlanDesc());
            values.put(DIARY_SERVERID, workoutPlan.getServerId());
            values.put(PLAN_EXERISE, new Gson().toJson(workoutPlan.getExerciseDesc()));
            values.put(DIARY_DATE, (System.currentTimeMillis() / 1000L) + "");
            plan_id = db.insertWithOnConflict(TABLE_WORKOUT_DIARY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            MyLogger.println("Exception at workout == " + e.getMessage());
        }
        return plan_id;
    }


    @Override
    public WorkoutPlan getDiaryData(long id) {
        Cursor cursor = null;
        try {
            // Returns null both when no row has this id and when reading fails.
            String selectQuery = "SELECT * from " + TABLE_WORKOUT_DIARY + " WHERE " + DIARY_ID + " = " + "'" + id + "'";
            cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    WorkoutPlan workoutPlan = new WorkoutPlan();
                    workoutPlan.setId(cursor.getLong(0));
                    workoutPlan.setPlanId(cursor.getString(1));
                    workoutPlan.setPlanName(cursor.getString(2));
                    workoutPlan.setPlanImage(cursor.getString(3));
                    workoutPlan.setPlanDescription(cursor.getString(4));
                    TypeToken<ArrayList<PlanExercise>> token = new TypeToken<ArrayList<PlanExercise>>() {
                    };
                    // The exercise JSON is parsed as stored, without the "null" check and cleanup
                    // that the list readers apply.
                    workoutPlan.setPlanExercises(new Gson().fromJson(cursor.getString(5), token.getType()));
                    // Column 6 is skipped; date and serverId sit at 7 and 8.
                    workoutPlan.setDate(cursor.getString(7));
                    workoutPlan.setServerId(cursor.getString(8));
                    return workoutPlan;
                }
            }
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching getWorkoutPlan= " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns rows in date order. An empty table gives an empty list, and a read error returns
     * only the rows built before it.
     */
    @Override
    public ArrayList<WorkoutPlan> getAllDairyData() {
        ArrayList<WorkoutPlan> workoutPlans = new ArrayList<>();
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * from " + TABLE_WORKOUT_DIARY + " ORDER BY date";
            cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    WorkoutPlan workoutPlan = new WorkoutPlan();
                    workoutPlan.setId(cursor.getLong(0));
                    workoutPlan.setPlanId(cursor.getString(1));
                    workoutPlan.setPlanName(cursor.getString(2));
                    workoutPlan.setPlanImage(cursor.getString(3));
                    workoutPlan.setPlanDescription(cursor.getString(4));
                    // The text is parsed only if it does not contain "null" anywhere, which covers
                    // Gson's output for a null list. Rows that match keep no exercise list.
                    if (!cursor.getString(5).contains("null")) {
                        TypeToken<ArrayList<PlanExercise>> token = new TypeToken<ArrayList<PlanExercise>>() {
                        };
                        // Removes every backslash, then one leading and one trailing double quote.
                        // Text stored as a quoted, escaped JSON string, such as "[{\"k\":1}]" with
                        // its outer quotes, becomes the plain array [{"k":1}].
                        workoutPlan.setPlanExercises(new Gson().fromJson(cursor.getString(5).replaceAll("\\\\", "").replaceAll("^\"|\"$", ""), token.getType()));
                    }
                    workoutPlan.setDate(cursor.getString(7));
                    workoutPlan.setServerId(cursor.getString(8));
                    workoutPlans.add(workoutPlan);
                }
            }
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching getWorkoutPlan= " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return workoutPlans;
    }

    /**
     * time[0] and time[1] are the inclusive lower and upper bounds in epoch seconds, matching the
     * stored date, and the array needs at least two elements. The bounds are quoted, so they are
     * compared with the column's text values as text.
     */
    @Override
    public ArrayList<WorkoutPlan> getAllDairyDataByTime(long[] time) {
        ArrayList<WorkoutPlan> workoutPlans = new ArrayList<>();
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * from " + TABLE_WORKOUT_DIARY + " WHERE " + DIARY_DATE + " >= '" + time[0] + "' and " + DIARY_DATE + " <= '" + time[1] + "' ORDER BY date";
            cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    WorkoutPlan workoutPlan = new WorkoutPlan();
                    workoutPlan.setId(cursor.getLong(0));
                    workoutPlan.setPlanId(cursor.getString(1));
                    workoutPlan.setPlanName(cursor.getString(2));
                    workoutPlan.setPlanImage(cursor.getString(3));
                    workoutPlan.setPlanDescription(cursor.getString(4));
                    // Uses the same "null" check and cleanup as getAllDairyData.
                    if (!cursor.getString(5).contains("null")) {
                        TypeToken<ArrayList<PlanExercise>> token = new TypeToken<ArrayList<PlanExercise>>() {
                        };
                        workoutPlan.setPlanExercises(new Gson().fromJson(cursor.getString(5).replaceAll("\\\\", "").replaceAll("^\"|\"$", ""), token.getType()));
                    }
                    workoutPlan.setDate(cursor.getString(7));
                    workoutPlan.setServerId(cursor.getString(8));
                    workoutPlans.add(workoutPlan);
                }
            }
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching getWorkoutPlan= " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return workoutPlans;
    }

    /**
     * Writes the server id onto the row with this local id. Returns the number of rows changed: 1
     * if the row exists and 0 if it does not, since id is the primary key.
     */
    public long updateServerId(long localId, long serverId) {
        ContentValues values = new ContentValues();
        // The long goes into a text column, so SQLite stores it as text and readers get it back
        // with getString.
        values.put(DIARY_SERVERID, serverId);
        String query = DIARY_ID + "=" + "'" + localId + "'";
        long result = db.update(TABLE_WORKOUT_DIARY, values, query, null);
        MyLogger.println("Workout Diary Updated server id = " + result + "===" + localId + "===" + serverId);
        return result;
    }
}

/*
 * Keeps saved juices and "my meal" entries in one SQLite table and queues matching records for
 * server sync. Reads rebuild a JuicerEntity from each row by column position, and the ingredient
 * column is parsed back from JSON text into a list. insertJuice either inserts a new row or
 * updates the row that already holds the same server id. Each insert and each successful delete
 * can add an AppSyncEntity through AppSyncImpl, tagged with module 10 and operation 1 or 2.
 * updateServerId and deleteSyncedData work on the serverId column that links a local row to its
 * server copy.
 */
package com.quaneno;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.mitano.FoodSuggestionEntity;
import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.dao.AppSyncEntity;
import com.dravavik.dao.AppSyncImpl;
import com.dravavik.dao.DaoHandler;
import com.dravavik.userlogin.UserDetailEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class JuicerDaoImpl implements IJuicerDao{

    /**
     * Shared database handle from the DaoHandler singleton; every query in this class runs on it.
     */
    private SQLiteDatabase db = null;
    DaoHandler daoHandler;
    Context mContext;
    AppSharedData sharedData;


    //COLUMNS
    protected static final String JUICE_ID = "id";
    protected static final String JUICE_INGREDIENT = "juiceIngredient";
    protected static final String JUICE_DATE = "juiceDate";
    private static final String JUICE_SERVERID = "serverId";
    private static final String JUICE_NAME = "JuiceName";
    private static final String JUICE_TYPE = "type";

    public static final String JUICER_TABLE = "JuicerTable";

    /**
     * Readers fetch columns by index, so this order (id, date, ingredient, serverId, name, type)
     * is part of the contract and must not change without updating getAllRecentData and
     * getJuiceByID.
     */
    public static final String CREATE_TABLE_JUICER = "create table IF NOT EXISTS "
            + JUICER_TABLE + "(" +
            JUICE_ID +" integer primary key autoincrement , "
            + JUICE_DATE + "  text  null, "
            + JUICE_INGREDIENT + "  text null,"
            + JUICE_SERVERID + "  text null,"
            + JUICE_NAME + " text null,"
            + JUICE_TYPE + " text null"+")";


    public JuicerDaoImpl(Context mContext){
        this.mContext = mContext;
        daoHandler = DaoHandler.getInstance(mContext);
        sharedData = new AppSharedData(mContext);
        db = daoHandler.getDB();
    }

    /**
     * Returns every row of one kind, newest date first, or an empty list when there are none or
     * the query fails.
     */
    @Override
    public ArrayList<JuicerEntity> getAllRecentData(MealJuiceType mealJuiceType) {
        Cursor cursor = null;
        ArrayList<JuicerEntity> list = new ArrayList<JuicerEntity>();
        String selectQuery = null;
        try {
            if(mealJuiceType == MealJuiceType.TYPE_JUICE){
                // Only the literal type values 'juice' and 'mymeal' are selected, so rows saved
                // with any other type never appear here.
                selectQuery = "SELECT * from "+ JUICER_TABLE + " where type = 'juice'" + " ORDER BY "+ JUICE_DATE +" DESC";
            }else {
                // my meal
                selectQuery = "SELECT * from "+ JUICER_TABLE + " where type = 'mymeal'" + " ORDER BY "+ JUICE_DATE +" DESC";
            }
            MyLogger.println("get getAllRecentJuice added111 = " + selectQuery);
            cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {
                // The cursor is moved to the first row and then advanced once per pass, so the
                // loop visits exactly getCount() rows.
                cursor.moveToFirst();
                MyLogger.println("get getAllRecentJuice added222 = " + selectQuery);
                if (cursor.getCount()>0) {
                    MyLogger.println("get getAllRecentJuice added33333 ");
                    for(int i=0; i<cursor.getCount(); i++){
                        JuicerEntity juicerEntity = new JuicerEntity();
                        juicerEntity.setId(cursor.getLong(0));
                        juicerEntity.setDate(cursor.getLong(1));
                        // Column 2 holds the ingredient list as JSON array text and is rebuilt
                        // into entities by getAllFood.
                        juicerEntity.setIngredientList(getAllFood(cursor.getString(2)));

                        juicerEntity.setServerId(cursor.getLong(3));
                        juicerEntity.setJuiceName(cursor.getString(4));
                        juicerEntity.setType(cursor.getString(5));

                        list.add(juicerEntity);
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and the rows collected so far are still returned, never an
            // exception.
            MyLogger.println("Errorr on fatching getAllRecentJuice = "+e.getMessage());
            e.printStackTrace();
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Parses a JSON array into FoodSuggestionEntity objects. A JSONException stops parsing, and
     * the elements parsed before it are kept, so malformed text gives a partial or empty list.
     */
    private ArrayList<FoodSuggestionEntity> getAllFood(String foodList) {
        ArrayList<FoodSuggestionEntity> ingredientList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(foodList);
            for (int i = 0; i < jsonArray.length(); i++) {
                System.out.println("Jucier object value == " + jsonArray.get(i));
                // getString gives the element's JSON text, which Gson then maps field by field
                // onto a FoodSuggestionEntity.
                FoodSuggestionEntity object = gson.fromJson(jsonArray.getString(i), FoodSuggestionEntity.class);
                ingredientList.add(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("Exception here at jucicer == "+e.getMessage());
        }
        return ingredientList;
    }

    /**
     * Returns the local row id of the saved entry: the new row id on insert, or the id read back
     * after an update. It stays 0 if no row is found.
     */
    @Override
    public long insertJuice(JuicerEntity juicerEntity, boolean isDontSync) {

        long id = 0;
        ContentValues contentValues = new ContentValues();
        if (juicerEntity != null) {
            contentValues.put(JUICE_INGREDIENT, juicerEntity.getIngredientList().toString());
            // The date is stored as whole seconds since the epoch, replacing any date on the
            // entity.
            contentValues.put(JUICE_DATE, System.currentTimeMillis()/1000);

            contentValues.put(JUICE_NAME, juicerEntity.getJuiceName());
            contentValues.put(JUICE_TYPE, juicerEntity.getType());

        }
        // A server id of 0 means the entry is not known to the server, so the column is left
        // empty.
        if(juicerEntity.getServerId() != 0){
            contentValues.put(JUICE_SERVERID, ""+juicerEntity.getServerId());
        }
        // Example: serverId 42 already stored on row 7 updates that row and returns 7. serverId 0
        // always takes the insert branch, because isExist returns false for 0.
        if(!isExist(juicerEntity.getServerId())){
            id = db.insertWithOnConflict(JUICER_TABLE, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }else {
            db.update(JUICER_TABLE, contentValues, JUICE_SERVERID + "=" + '\'' + juicerEntity.getServerId() + "'", null);
            // update() gives only a row count, so the local id is looked up again by server id.
            Cursor idCursor = db.query(JUICER_TABLE, new String[]{JUICE_ID}, JUICE_SERVERID + "=?", new String[]{"" + juicerEntity.getServerId()}, null, null, null);
            if (idCursor != null) {
                if (idCursor.moveToFirst()) {
                    id = idCursor.getLong(0);
                }
                idCursor.close();
            }
        }

        // The sync record points at the local row id with operation 1; module 10 marks this table.
        final AppSyncEntity appSyncEntity = new AppSyncEntity();
        appSyncEntity.setEmail(UserDetailEntity.getInstance(mContext).getEmail());
        appSyncEntity.setLocalId(id);
        appSyncEntity.setModuleName(10);
        appSyncEntity.setOperationType(1);

        // The sync record is added 500 ms later on a Handler bound to the calling thread's Looper,
        // so the caller must run on a looper thread such as the main thread.
        if(isDontSync) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyLogger.println("Sync insertJuice inserted = " + new AppSyncImpl(mContext).insertSyncingData(appSyncEntity));
                }
            }, 500);
        }

        return id;
    }

    /**
     * True when any row holds this id in the serverId column. It returns false for 0, for an empty
     * result and for any query error.
     */
    public boolean isExist(long id){
        Cursor cursor = null;
        if(id == 0){
            return false;
        }
        try{
            cursor = db.query(JUICER_TABLE, null, JUICE_SERVERID+"="+'\''+id+"'", null, null, null, null);
            if(cursor == null){
                return false;
            }
            if(cursor.getCount()>0) {
                cursor.close();
                return true;
            } else{
                cursor.close();
                return false;
            }
        }catch (Exception e){
            MyLogger.println("is Synced dta ==="+e.getMessage());
            if(cursor != null){
                cursor.close();
            }
            return false;
        }
    }

    /**
     * Looks up one row by local id and returns null when no row matches or the read fails.
     */
    @Override
    public JuicerEntity getJuiceByID(long juiceerID) {
        Cursor cursor = null;
        JuicerEntity juicerEntity = null;
        String selectQuery = null;
        try {
                selectQuery = "SELECT * from "+ JUICER_TABLE + " WHERE "+JUICE_ID+" = "+"'"+juiceerID+"'";
            MyLogger.println("get getJuiceByID added111 = " + selectQuery);
            cursor = db.rawQuery(selectQuery, null);
            if (cursor != null) {
                cursor.moveToFirst();
                MyLogger.println("gget getJuiceByID added111 =  " + selectQuery);
                if (cursor.getCount()>0) {
                    MyLogger.println("get getJuiceByID added33333 ");
                    juicerEntity = new JuicerEntity();
                    juicerEntity.setId(cursor.getLong(0));
                    juicerEntity.setDate(cursor.getLong(1));

                    juicerEntity.setIngredientList(getAllFood(cursor.getString(2)));

                    juicerEntity.setServerId(cursor.getLong(3));
                    juicerEntity.setJuiceName(cursor.getString(4));
                    juicerEntity.setType(cursor.getString(5));

                }
                System.out.println("Juice Entity is  DB = "+juicerEntity);
            }
        } catch (Exception e) {
            MyLogger.println("Errorr on fatching getAllRecentJuice = "+e.getMessage());
            e.printStackTrace();
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }

        return juicerEntity;
    }


    /**
     * Deletes the row by local id. When nothing is deleted it returns 0 and queues no sync record.
     */
    @Override
    public int deleteMyMeal(final JuicerEntity juicerEntity, boolean shouldSync) {

        int updatedRow = db.delete(JUICER_TABLE, JUICE_ID+" = " + juicerEntity.getId(), null);
        if(updatedRow == 0){
            return 0;
        }
        
        final AppSyncEntity appSyncEntity = new AppSyncEntity();
        // The delete record carries the server id in its localId field, and unlike inserts it
        // carries no email.
        appSyncEntity.setLocalId(juicerEntity.getServerId());
        appSyncEntity.setModuleName(10);
        appSyncEntity.setOperationType(2);
        if(shouldSync) {
            MyLogger.println("deleteMyMeal deleted record= " + appSyncEntity.toString());
            // Unlike insertJuice, the delete sync record is written at once rather than after a
            // delay.
            MyLogger.println("Sync deleteMyMeal deleted = " + new AppSyncImpl(mContext).insertSyncingData(appSyncEntity));
        }
        return updatedRow;
    }

    /**
     * Stores the server-assigned id as text on the row with the given local id and returns how
     * many rows changed.
     */
    public  long updateServerId(long localId, long serverId){
        ContentValues contentValues = new ContentValues();
        contentValues.put("serverId", ""+serverId);
        long updatedCount = db.update(JUICER_TABLE, contentValues, "id='"+localId+"'", null);
        MyLogger.println("Updated server id = "+updatedCount);
        return updatedCount;
    }

    /**
     * Removes rows by server id and returns the number deleted, which is 0 when none match.
     */
    public int deleteSyncedData(long serverId){
        return db.delete(JUICER_TABLE, JUICE_SERVERID+"="+serverId, null);
    }
}

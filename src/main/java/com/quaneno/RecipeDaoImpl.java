package com.quaneno;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.dao.DaoHandler;

import java.util.ArrayList;

/**
 * The user's saved recipes in MyRecipeTable: _id is the recipe id, recipejson the list entry
 * (RecipieEntity), recipedetailjson the detail (RecipeDetailEntity), serverid the id the server
 * gave the saved entry.
 */
public class RecipeDaoImpl {
    Context mContext;
    DaoHandler daoHandler;
    private SQLiteDatabase db = null;
    private final Gson gson = new Gson();

    public static final String RECIPE_TABLE = "MyRecipeTable";
    protected static final String RECIPE_ID = "_id";
    protected static final String RECIPE_DETAIL_JSON = "recipedetailjson";
    protected static final String RECIPE_JSON = "recipejson";
    protected static final String RECIPE_DATE = "recipedate";
    protected static final String RECIPE_SERVER_ID = "serverid";

    public RecipeDaoImpl(Context context) {
        this.mContext = context;
        this.daoHandler = DaoHandler.getInstance(mContext);
        db = daoHandler.getDB();
    }

    /**
     * Saves a recipe under its recipe id. replaceExisting true first removes a row with the same
     * id, so a recipe is kept once. Returns the new row id, or -1.
     */
    public long insertRecipe(RecipeStuffEntity recipe, boolean replaceExisting) {
        if (recipe == null || recipe.getMainRecipe() == null)
            return -1;
        long recipeId = recipe.getMainRecipe().getId();
        if (replaceExisting) {
            db.delete(RECIPE_TABLE, RECIPE_ID + " = ?", new String[]{String.valueOf(recipeId)});
        }
        ContentValues values = new ContentValues();
        values.put(RECIPE_ID, recipeId);
        values.put(RECIPE_JSON, recipe.getMainRecipe().toString());
        values.put(RECIPE_DETAIL_JSON, recipe.getRecipeDetail());
        values.put(RECIPE_DATE, String.valueOf(System.currentTimeMillis() / 1000L));
        values.put(RECIPE_SERVER_ID, String.valueOf(recipe.getServerId()));
        long id = db.insert(RECIPE_TABLE, null, values);
        MyLogger.println("Recipe insert " + id);
        return id;
    }

    /** The saved list entries, oldest first; rows that don't parse are left out. */
    public ArrayList<RecipieEntity> getAllRecipes() {
        ArrayList<RecipieEntity> list = new ArrayList<RecipieEntity>();
        for (String json : readColumn(RECIPE_JSON)) {
            try {
                RecipieEntity entity = gson.fromJson(json, RecipieEntity.class);
                if (entity != null)
                    list.add(entity);
            } catch (Exception e) {
                MyLogger.println("Recipe parse failed " + e.getMessage());
            }
        }
        return list;
    }

    /** The saved details, oldest first; rows that don't parse are left out. */
    public ArrayList<RecipeDetailEntity> getAllRecipesDetail() {
        ArrayList<RecipeDetailEntity> list = new ArrayList<RecipeDetailEntity>();
        for (String json : readColumn(RECIPE_DETAIL_JSON)) {
            try {
                RecipeDetailEntity entity = gson.fromJson(json, RecipeDetailEntity.class);
                if (entity != null)
                    list.add(entity);
            } catch (Exception e) {
                MyLogger.println("Recipe detail parse failed " + e.getMessage());
            }
        }
        return list;
    }

    /** The server id stored for the recipe id, or 0 when there is none. */
    public long getRecipeServerID(long recipeId) {
        Cursor cursor = null;
        try {
            cursor = db.query(RECIPE_TABLE, new String[]{RECIPE_SERVER_ID}, RECIPE_ID + " = ?",
                    new String[]{String.valueOf(recipeId)}, null, null, null);
            if (cursor.moveToFirst()) {
                return Long.parseLong(cursor.getString(0));
            }
        } catch (Exception e) {
            MyLogger.println("Recipe server id failed " + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return 0;
    }

    /**
     * Removes a saved recipe: by its recipe id when byRecipeId is true, else by its server id.
     * Returns the number of rows removed.
     */
    public long deleteAddedRecipe(long recipeId, long serverId, boolean byRecipeId) {
        long deleted;
        if (byRecipeId) {
            deleted = db.delete(RECIPE_TABLE, RECIPE_ID + " = ?", new String[]{String.valueOf(recipeId)});
        } else {
            deleted = db.delete(RECIPE_TABLE, RECIPE_SERVER_ID + " = ?", new String[]{String.valueOf(serverId)});
        }
        MyLogger.println("Recipe delete " + deleted);
        return deleted;
    }

    private ArrayList<String> readColumn(String column) {
        ArrayList<String> values = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = db.query(RECIPE_TABLE, new String[]{column}, null, null, null, null, RECIPE_DATE + " ASC");
            while (cursor.moveToNext()) {
                String value = cursor.getString(0);
                if (value != null)
                    values.add(value);
            }
        } catch (Exception e) {
            MyLogger.println("Recipe read failed " + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return values;
    }
}

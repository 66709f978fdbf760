/*
 * Stores shopping-list ingredients in one SQLite table, one row per ingredient, each tagged with a
 * recipe id, recipe name and image. Rows are added one at a time and removed by row id, by
 * ingredient text or by recipe id. They are read back grouped by recipe name into
 * ShoppingDiaryEntity objects that each hold ShoppingEntity rows. The database handle is taken
 * from DaoHandler once, in the constructor, and every method uses it.
 */
package com.quaneno;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.dao.DaoHandler;

import java.util.ArrayList;

public class ShoppingDaoImpl implements IShoppingDao {
	Context mContext;

	public ShoppingDaoImpl(Context context) {
		this.mContext = context;
		this.daoHandler = DaoHandler.getInstance(mContext);
		db = daoHandler.getDB();
	}

	DaoHandler daoHandler;

	public static final String SHOPPING_TABLE = "shopping_Table";
	protected static final String SHOPPING_DBID = "shopping_id";
	protected static final String SHOPPING_ID_KEY = "_id";
	protected static final String SHOPPING_JSON = "shoppingjson";
	protected static final String SHOPPING_RECIPE = "shoppingrecipe";
	protected static final String SHOPPING_IMAGE = "shoppingimage";
	protected static final String SHOPPING_DATE = "shoppingdate";

	/**
	 * The column order here fixes the indexes read back by SELECT *: 0 shopping_id, 1
	 * shoppingjson, 2 shoppingrecipe, 3 shoppingimage, 4 shoppingdate, 5 _id. The _id column holds
	 * the recipe id and has no unique constraint.
	 */
	public static final String CREATE_TABLE_SHOPPING = "create table "
			+ SHOPPING_TABLE + "(" + SHOPPING_DBID
			+ " integer primary key autoincrement , " + SHOPPING_JSON
			+ "  text, " + SHOPPING_RECIPE + " text, " + SHOPPING_IMAGE
			+ " text, " + SHOPPING_DATE + " text," + SHOPPING_ID_KEY
			+ " integer);";

	private SQLiteDatabase db = null;

	/**
	 * The only key is shopping_id, and it is not set here, so CONFLICT_REPLACE never finds a
	 * conflict and adding the same ingredient twice stores two rows. Returns the new row id, or -1
	 * if the insert fails.
	 */
	@Override
	public long insertIngredients(String ingredient, RecipeDetailEntity recipes,
			String imgurl) {
		ContentValues intialValues = new ContentValues();
		intialValues.put(SHOPPING_ID_KEY, recipes.getId());
		intialValues.put(SHOPPING_JSON, ingredient.toString());
		intialValues.put(SHOPPING_RECIPE, recipes.getName());
		intialValues.put(SHOPPING_IMAGE, imgurl);
		System.out.println("<<<< ingredient exists adding : " + ingredient
				+ " << enitity >> " + recipes);
		long i = db.insertWithOnConflict(SHOPPING_TABLE, null, intialValues,
				SQLiteDatabase.CONFLICT_REPLACE);
		MyLogger.println("Value : insert " + i);
		return i;
	}

	/**
	 * Removes only the row with the entity's dbid and returns the number of rows deleted, either 0
	 * or 1.
	 */
	@Override
	public long deleteIngredients(ShoppingEntity ingredient) {
		long i = db.delete(SHOPPING_TABLE, SHOPPING_DBID + " = "
				+ ingredient.getDbid(), null);
		MyLogger.println("Value : delete " + i);
		return i;
	}

	/**
	 * Deletes every row whose ingredient text equals key, whatever recipe it belongs to.
	 */
	@Override
	public long delete(String key) {
		long i = db.delete(SHOPPING_TABLE, SHOPPING_JSON + " = ?",
				new String[] { key.toString() });
		MyLogger.println("Value : delete " + i);
		return i;
	}

	/**
	 * Deletes all ingredient rows of one recipe, matched on the recipe id stored in _id.
	 */
	@Override
	public long deleteRecipe(int index) {
		long i = db.delete(SHOPPING_TABLE, SHOPPING_ID_KEY + " = " + index, null);
		MyLogger.println("Value : delete " + i);
		return i;
	}

	/**
	 * Runs one query for the distinct recipe names, then one query per name for its rows, closing
	 * the previous cursor before each new query. For example, rows named Soup, Soup and Salad give
	 * two groups holding 2 and 1 entries. A name whose second query finds nothing still gets a
	 * group, with a null ingredient list. An exception stops the loop and returns the groups built
	 * so far.
	 */
	@Override
	public ArrayList<ShoppingDiaryEntity> getAllIngredients() {

		ArrayList<ShoppingDiaryEntity> list = new ArrayList<>();

		Cursor c = null;
		Cursor cursor = null;
		try {

			ShoppingDiaryEntity diaryEntity;
			ArrayList<ShoppingEntity> ingredients;

			String sql = "SELECT  DISTINCT " + SHOPPING_RECIPE + " from "
					+ SHOPPING_TABLE;
			cursor = db.rawQuery(sql, null);

			if (cursor == null) {
				return list;
			}

			cursor.moveToFirst();
			for (int j = 0; j < cursor.getCount(); j++) {
				ingredients = new ArrayList<ShoppingEntity>();
				cursor.moveToPosition(j);
				diaryEntity = new ShoppingDiaryEntity();
				diaryEntity.setRecipeName(cursor.getString(0));

				String query = "SELECT  * from " + SHOPPING_TABLE + " WHERE "
						+ SHOPPING_RECIPE + " = ?";
				if (c != null) {
					c.close();
				}
				c = db.rawQuery(query,
						new String[] { String.valueOf(cursor.getString(0)) });

				if (c.getCount() > 0) {
					c.moveToFirst();

					// moveToPosition(i) chooses the row to read, so the moveToNext at the end of
					// each pass does not change which row is read next.
					for (int i = 0; i < c.getCount(); i++) {

						c.moveToPosition(i);
						System.out.println("<<<< getingredient 3333 : "
								+ c.getString(1));
						ShoppingEntity ing = new ShoppingEntity();
						ing.setRecipeName(c.getString(2));
						ing.setRecipeImage(c.getString(3));
						ing.setId(c.getInt(5));
						ing.setContent(c.getString(1));
						ing.setDbid((c.getInt(0)));
						ingredients.add(ing);
						c.moveToNext();
					}

					diaryEntity.setIngredientList(ingredients);
				}
				list.add(diaryEntity);

				cursor.moveToNext();
			}
		} catch (Exception exception) {
			MyLogger.println("Error on fetching = " + exception.getMessage());
			exception.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;

	}

	/**
	 * Returns true only when a row matches both the recipe id and the exact ingredient text. A
	 * null text returns false without running a query, and any query error also gives false.
	 */
	@Override
	public boolean isIngredientExist(long id, String string) {
		if (null == string)
			return false;
		Cursor c = null;
		try {
			String query = "SELECT  * from " + SHOPPING_TABLE + " WHERE "
					+ SHOPPING_ID_KEY + " = ? AND " + SHOPPING_JSON + " = ?";
			c = db.rawQuery(query, new String[] { String.valueOf(id), string });
			System.out.println("<<<< ingredient exists : " + string + " << =="
					+ " >> " + id + " << ==" + " >> " + c.getCount());
			if (null != c) {
				if (c.getCount() > 0) {
					c.close();
					return true;
				} else {
					c.close();
					return false;
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			if (null != c) {
				c.close();
			}
			return false;
		}
	}

	/**
	 * Sums the ingredient list sizes of every group returned by getAllIngredients; for example,
	 * groups of 3 and 2 rows give 5.
	 */
	@Override
	public int getAllIngredientsCount() {

		int count = 0;
		ArrayList<ShoppingDiaryEntity> list = getAllIngredients();
		if (list != null) {
			for (int j = 0; j < list.size(); j++) {
				count += list.get(j).getIngredientList().size();
			}
		}
		return count;
	}

	/**
	 * Counts the rows stored for one recipe id, and returns 0 if the query throws.
	 */
	@Override
	public int getRecipeIngredientsCount(long recipeId) {
		System.out.println("<<<< getting recipe ingredient count : "
				+ recipeId);
		Cursor c = null;
		try {
			String query = "SELECT  * from " + SHOPPING_TABLE + " WHERE "
					+ SHOPPING_ID_KEY + " ='" + recipeId + "'";
			c = db.rawQuery(query, null);
			int count = c.getCount();
			c.close();
			return count;
		} catch (Exception e) {
			if (null != c) {
				c.close();
			}
			return 0;
		}
	}
}

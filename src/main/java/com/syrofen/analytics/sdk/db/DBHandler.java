/*
 * Keeps analytics events in a local SQLite database, one table per event kind, until they are read
 * out and deleted. Callers reach the single shared handler through getInstance; the first
 * getWritableDatabase call creates the file and, through onCreate, every table listed in
 * createTables. Most tables follow the same cycle: an insert method appends one row of text
 * columns, a fetch method reads every row into a list of strings, JsonParser data objects or
 * Product objects, and a clear method deletes every row. The user profile table differs: its
 * insert clears the table first and its fetch returns one object. Every insert, fetch and clear
 * method is synchronized on the one instance, so such calls from different threads run one at a
 * time.
 */
package com.syrofen.analytics.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrofen.analytics.sdk.builders.Product;
import com.syrofen.analytics.sdk.net.JsonParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Extends SQLiteOpenHelper, so the framework opens the file, decides when onCreate runs and hands
 * out the connection through getWritableDatabase. Every data method below calls
 * getWritableDatabase itself rather than keeping a connection in a field.
 */
public final class DBHandler extends SQLiteOpenHelper {

	/**
	 * Holds the one handler per process once getInstance has run; nothing here resets it, so the
	 * handler lives as long as the class stays loaded.
	 */
	private static DBHandler dbHandler;

	/**
	 * Weak reference, so the handler does not by itself keep the passed context alive.
	 */
	private WeakReference<Context> ctx;


	/**
	 * Name of the database file that SQLiteOpenHelper opens in the app's database directory;
	 * changing it makes the next open start a new, empty file and leaves rows in the old one
	 * unread.
	 */
	private static final String DATABASE_NAME = "megoanalytics.db";
	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade instead of onCreate for a file
	 * created at a lower version, so createTables does not run for such a file.
	 */
	private static final int DATABASE_VERSION = 1;


	/**
	 * Table names; the same constant is used in the table's CREATE statement and in its insert,
	 * query and delete calls. Renaming one leaves an existing database with the table under its
	 * old name, because tables are only created from onCreate.
	 */
	private final String PRODUCT_SEARCH_TABLE = "product_search_table";
	private final String PRODUCT_VIEW_TABLE = "product_view_table";
	private final String PRODUCT_FILTERED_TABLE = "product_filter_table";
	private final String PRODUCT_CLICKED_TABLE = "product_click_table";
	private final String ADD_CART_TABLE = "cart_add_table";
	private final String REMOVE_CART_TABLE = "cart_remove_table";
	private final String CART_VIEW_TABLE = "cart_view";
	private final String WISHLIST = "wishlist";
	private final String WISHLIST_ADD_TABLE = "wishlist_add_table";
	private final String WISHLIST_REMOVE_TABLE = "wishlist_remove_table";
	private final String COUPON_ENTER_TABLE = "coupon_enter";
	private final String COUPON_APPLIED_TABLE = "coupon_applied";
	private final String COUPON_DENIED_TABLE = "coupon_denied";
	private final String COUPON_REMOVED_TABLE = "coupon_removed";
	private final String CHECKOUT_TABLE = "checkout_started";
	private final String ORDER_CANCEL_TABLE = "order_cancel";
	private final String MENU_ACTION_TABLE = "menu_action";	
	private final String SCREENS_TABLE = "screens";
	private final String GENERAL_INFO_TABLE = "general_info";
	private final String ME_USER_TABLE = "meuser";
	private final String ME_WARD_TABLE = "meward";
	private final String ME_PRO_TABLE = "mepro";
	private final String ME_SHOP_COIN_TABLE = "meshopcoin";
	private final String ME_PUSH_TABLE = "mepush";
	

	/**
	 * Creates the handler on the first call and returns that same object afterwards; the context
	 * passed on later calls is ignored. Example: getInstance(first) then getInstance(second) both
	 * return the handler built with first. The static lock stops two threads from each building a
	 * handler on the first call.
	 */
	public static synchronized DBHandler getInstance(Context context) {
		if (dbHandler == null) {
			dbHandler = new DBHandler(context);
		}
		return dbHandler;
	}

	/**
	 * Only records the open parameters: SQLiteOpenHelper does not open or create the file in its
	 * constructor. Instance fields, including every CREATE string, are assigned after this super
	 * call returns, so they are set before onCreate can run.
	 */
	private DBHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		ctx = new WeakReference<Context>(context);
	}

	/**
	 * SQLiteOpenHelper calls this once, the first time the file is opened and has no stored
	 * version yet, and wraps it in a transaction, so a failing CREATE rolls everything back and
	 * creation is tried again on the next open.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		createTables(sqLiteDatabase);	

	}
	// Every table the handler writes is created on database creation.
	private void createTables(SQLiteDatabase db){			
		// Pairs each table name, at index 0, with its CREATE statement, at index 1; a new table
		// needs an entry here or the file will not contain it. The checkout table is paired with
		// the field named CREATE_TABLE.
		String[][] tables = {{PRODUCT_SEARCH_TABLE, CREATE_PRODUCT_SEARCH_TABLE}, {PRODUCT_VIEW_TABLE, CREATE_PRODUCT_VIEW_TABLE},
				{PRODUCT_FILTERED_TABLE, CREATE_PRODUCT_FILTERED_TABLE}, {PRODUCT_CLICKED_TABLE, CREATE_PRODUCT_CLICKED_TABLE},
				{ADD_CART_TABLE, CREATE_ADD_CART_TABLE}, {REMOVE_CART_TABLE, CREATE_REMOVE_CART_TABLE}, {CART_VIEW_TABLE, CREATE_CART_VIEW_TABLE},
				{WISHLIST, CREATE_WISHLIST_TABLE}, {WISHLIST_ADD_TABLE, CREATE_WISHLIST_ADD_TABLE}, {WISHLIST_REMOVE_TABLE, CREATE_WISHLIST_REMOVE_TABLE},
				{COUPON_ENTER_TABLE, CREATE_COUPON_ENTER_TABLE}, {COUPON_APPLIED_TABLE, CREATE_COUPON_APPLIED_TABLE},
				{COUPON_DENIED_TABLE, CREATE_COUPON_DENIED_TABLE}, {COUPON_REMOVED_TABLE, CREATE_COUPON_REMOVED_TABLE},
				{CHECKOUT_TABLE, CREATE_TABLE}, {ORDER_CANCEL_TABLE, CREATE_ORDER_CANCEL_TABLE}, {MENU_ACTION_TABLE, CREATE_MENU_ACTION_TABLE},
				{SCREENS_TABLE, CREATE_SCREENS_TABLE}, {GENERAL_INFO_TABLE, CREATE_GENERAL_INFO_TABLE}, {ME_USER_TABLE, CREATE_ME_USER_TABLE},
				{ME_WARD_TABLE, CREATE_ME_WARD_TABLE}, {ME_PRO_TABLE, CREATE_ME_PRO_TABLE}, {ME_SHOP_COIN_TABLE, CREATE_ME_SHOP_COIN_TABLE},
				{ME_PUSH_TABLE, CREATE_ME_PUSH_TABLE}};
		// Runs in array order and skips any statement whose table already exists, so running over
		// a file that already holds some of these tables does not fail with a table-already-exists
		// error.
		for (String[] table : tables) {
			if (!isTableExists(db, table[0])) {
				db.execSQL(table[1]);
			}
		}
	}
	/**
	 * Counts rows in sqlite_master of type table with the given name, passing the name as a bound
	 * argument rather than splicing it into the SQL. Example: on a fresh file, screens gives a
	 * count of 0, so createTables runs its CREATE; afterwards the same check gives 1 and returns
	 * true. A null name, a null database or a closed one gives false without querying.
	 */
	private synchronized boolean isTableExists(SQLiteDatabase db, String tableName) {
		if (tableName == null || db == null || !db.isOpen()) {
			return false;
		}
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {
				"table", tableName });
		// COUNT(*) always yields one row, so this branch is only reached if the cursor cannot be
		// positioned; the table is then reported as absent.
		if (!cursor.moveToFirst()) {
			return false;
		}
		int count = cursor.getInt(0);
		cursor.close();
		return count > 0;
	}
	/**
	 * SQLiteOpenHelper calls this only when DATABASE_VERSION exceeds the version stored in the
	 * file; at version 1 an existing file is opened as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

	}

	//product search
	private final String CLMN_SEARCH_QUERY = "query";

	/**
	 * One text column holding the raw search string; fetchProductSearchRows reads it at index 0.
	 */
	protected String CREATE_PRODUCT_SEARCH_TABLE = "create table " + PRODUCT_SEARCH_TABLE + "(" + CLMN_SEARCH_QUERY + " text" + ");";

	/**
	 * Appends one row per call with no duplicate check: searching shoes twice leaves two rows, and
	 * the next fetch returns both. A null query is stored as SQL NULL.
	 */
	public synchronized void insertProductSearchRow(String query) {

		SQLiteDatabase db = getWritableDatabase();
			
		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_SEARCH_QUERY, query);
		db.insert(PRODUCT_SEARCH_TABLE, null, contentValues);

	}
	/**
	 * Reads every row with a query that has no selection, grouping or ordering, so the list holds
	 * all stored queries in whatever order SQLite returns them. The list itself is created up
	 * front, so an empty table yields an empty list rather than null.
	 */
	public synchronized ArrayList<String> fetchProductSearchRows() {

		ArrayList<String> arrayList = new ArrayList<String>();
		SQLiteDatabase database = getWritableDatabase();		
		Cursor cursor = database.query(PRODUCT_SEARCH_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		// An empty cursor is closed at once; rows are only read when the query returned at least
		// one row.
		if (cursor != null && cursor.getCount() > 0) {
			// moveToFirst places the cursor on the first row; the loop reads column 0 and advances
			// until isAfterLast, so a table with three rows gives a list of three strings.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				arrayList.add(cursor.getString(0));
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}
	
	/**
	 * A null where clause deletes every row, including any inserted after the last fetch; a fetch
	 * followed by this clear only covers the same rows if the caller holds this handler's lock
	 * across both calls.
	 */
	public synchronized void clearProductSearchTable() {
		
		SQLiteDatabase database  = getWritableDatabase();		
		database.delete(PRODUCT_SEARCH_TABLE, null, null);
		
	}

	// product view
	private final String CLMN_CAT_ID = "categoryCubeId";
	/**
	 * Category and product cube id columns are shared by the view, filter, click, cart, wishlist,
	 * checkout and other tables; each table lists them in its own order, and each fetch reads them
	 * by position, not by name.
	 */
	private final String CLMN_CAT_NAME = "categoryName";
	private final String CLMN_PRO_CUBE_ID = "productCubeId";

	/**
	 * Columns in the order categoryCubeId, categoryName, productCubeId; fetchProductViewRows reads
	 * indexes 0, 1 and 2 in that order, so adding or moving a column here needs the matching index
	 * change there.
	 */
	protected String CREATE_PRODUCT_VIEW_TABLE = "create table " + PRODUCT_VIEW_TABLE + "(" + CLMN_CAT_ID + " text, " + CLMN_CAT_NAME + " text, " + CLMN_PRO_CUBE_ID + " text" + ");";

	/**
	 * Stores one view event. Example: insertProductViewRow("12", "Shoes", "p9") adds a row that
	 * the next fetch returns as a ProductViewData with categoryCubeId "12", categoryName "Shoes"
	 * and productCubeId "p9".
	 */
	public synchronized void insertProductViewRow(String categoryId, String categoryName, String productCubeId) {

		SQLiteDatabase db = getWritableDatabase();
		
		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_CAT_ID, categoryId);
		contentValues.put(CLMN_CAT_NAME, categoryName);
		contentValues.put(CLMN_PRO_CUBE_ID, productCubeId);
		db.insert(PRODUCT_VIEW_TABLE, null, contentValues);

	}
	/**
	 * Builds one new ProductViewData per row by column position; a NULL column comes back as a
	 * null field because Cursor.getString returns null for SQL NULL.
	 */
	public synchronized ArrayList<JsonParser.ProductViewData> fetchProductViewRows() {

		ArrayList<JsonParser.ProductViewData> arrayList = new ArrayList<JsonParser.ProductViewData>();
		SQLiteDatabase database = getWritableDatabase();		
		Cursor cursor = database.query(PRODUCT_VIEW_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				JsonParser.ProductViewData data = new JsonParser.ProductViewData();
				data.categoryCubeId = cursor.getString(0);
				data.categoryName = cursor.getString(1);
				data.productCubeId = cursor.getString(2);
				arrayList.add(data);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}
	
	/**
	 * Removes every stored view event; the next fetch returns an empty list until another insert
	 * happens.
	 */
	public synchronized void clearProductViewTable() {
		
		SQLiteDatabase database  = getWritableDatabase();		
		database.delete(PRODUCT_VIEW_TABLE, null, null);
		
	}

	// product filter
	private final String CLMN_FIL_NAME = "filterName";

	/**
	 * The view columns plus filterName, which sits at index 2 and pushes productCubeId to index 3;
	 * fetchProductFilterRows reads the same layout.
	 */
	protected String CREATE_PRODUCT_FILTERED_TABLE = "create table " + PRODUCT_FILTERED_TABLE + "(" + CLMN_CAT_ID + " text, " + CLMN_CAT_NAME + " text, " + CLMN_FIL_NAME + " text, " + CLMN_PRO_CUBE_ID + " text" + ");";

	/**
	 * ContentValues is keyed by column name, so the order of the put calls does not matter; only
	 * the CREATE order and the fetch indexes must agree.
	 */
	public synchronized void insertProductFilterRow(String categoryId, String categoryName, String filterName, String productCubeId) {

		SQLiteDatabase db = getWritableDatabase();		

		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_CAT_ID, categoryId);
		contentValues.put(CLMN_CAT_NAME, categoryName);
		contentValues.put(CLMN_FIL_NAME, filterName);
		contentValues.put(CLMN_PRO_CUBE_ID, productCubeId);
		db.insert(PRODUCT_FILTERED_TABLE, null, contentValues);
		
	}
	/**
	 * Fills ProductFilterData from indexes 0 to 3; the category id goes into categoryId here,
	 * whereas the view fetch uses categoryCubeId.
	 */
	public synchronized ArrayList<JsonParser.ProductFilterData> fetchProductFilterRows() {

		ArrayList<JsonParser.ProductFilterData> arrayList = new ArrayList<JsonParser.ProductFilterData>();
		SQLiteDatabase database  = getWritableDatabase();		
		Cursor cursor = database.query(PRODUCT_FILTERED_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				JsonParser.ProductFilterData data = new JsonParser.ProductFilterData();
				data.categoryId = cursor.getString(0);
				data.categoryName = cursor.getString(1);
				data.filterName = cursor.getString(2);
				data.productCubeId = cursor.getString(3);
				arrayList.add(data);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}
	
	/**
	 * Deletes every filter row regardless of how many were last fetched.
	 */
	public synchronized void clearProductFilterTable() {
		
		SQLiteDatabase database  = getWritableDatabase();		
		database.delete(PRODUCT_FILTERED_TABLE, null, null);
		
	}

	// product click
	private final String CLMN_PRO_NAME = "productName";
	/**
	 * Product detail columns shared by the click, cart and wishlist tables. Every column is
	 * declared text, so prices, quantities and positions are kept exactly as the caller's strings,
	 * with no numeric parsing.
	 */
	private final String CLMN_PRO_BRAND = "productBrand";
	private final String CLMN_PRO_VARIANT = "productVariant";
	private final String CLMN_PRO_PRICE = "productPrice";
	private final String CLMN_PRO_QTY = "productQuantity";
	private final String CLMN_PRO_POS = "pos";
	private final String CLMN_PRO_CRNCY = "currency";

	/**
	 * Nine text columns at indexes 0 to 8: category id, category name, product name, brand,
	 * variant, price, quantity, pos and currency.
	 */
	protected String CREATE_PRODUCT_CLICKED_TABLE = "create table " + PRODUCT_CLICKED_TABLE + "(" + CLMN_CAT_ID + " text, " + CLMN_CAT_NAME + " text, " + CLMN_PRO_NAME + " text, " + CLMN_PRO_BRAND + " text, " + CLMN_PRO_VARIANT + " text, " + CLMN_PRO_PRICE + " text, "
			+ CLMN_PRO_QTY + " text, " + CLMN_PRO_POS + " text, " + CLMN_PRO_CRNCY + " text" + ");";

	/**
	 * Stores each argument unchanged under its column: a price of "19.90" stays the text "19.90",
	 * and a null argument becomes SQL NULL.
	 */
	public synchronized void insertProductClickRow(String categoryId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String pos, String currency) {

		SQLiteDatabase db = getWritableDatabase();

		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_CAT_ID, categoryId);
		contentValues.put(CLMN_CAT_NAME, categoryName);
		contentValues.put(CLMN_PRO_NAME, productName);
		contentValues.put(CLMN_PRO_BRAND, productBrand);
		contentValues.put(CLMN_PRO_VARIANT, productVariant);
		contentValues.put(CLMN_PRO_PRICE, productPrice);
		contentValues.put(CLMN_PRO_QTY, productQuantity);
		contentValues.put(CLMN_PRO_POS, pos);
		contentValues.put(CLMN_PRO_CRNCY, currency);
		db.insert(PRODUCT_CLICKED_TABLE, null, contentValues);

	}
	/**
	 * Creates one ProductClickData per row from indexes 0 to 8, assigned in the same order as the
	 * CREATE string lists the columns.
	 */
	public synchronized ArrayList<JsonParser.ProductClickData> fetchProductClickRows() {

		ArrayList<JsonParser.ProductClickData> arrayList = new ArrayList<JsonParser.ProductClickData>();
		SQLiteDatabase database  = getWritableDatabase();		
		Cursor cursor = database.query(PRODUCT_CLICKED_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				JsonParser.ProductClickData data = new JsonParser.ProductClickData();
				data.categoryId = cursor.getString(0);
				data.categoryName = cursor.getString(1);
				data.productName = cursor.getString(2);
				data.productBrand = cursor.getString(3);
				data.productVariant = cursor.getString(4);
				data.productPrice = cursor.getString(5);
				data.productQuantity = cursor.getString(6);
				data.pos = cursor.getString(7);
				data.currency = cursor.getString(8);				
				arrayList.add(data);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}
	
	/**
	 * Deletes every stored click row with a single delete call.
	 */
	public synchronized void clearProductClickTable() {
		
		SQLiteDatabase database  = getWritableDatabase();		
		database.delete(PRODUCT_CLICKED_TABLE, null, null);
		
	}

	// add cart
	private final String CLMN_PRO_COPN = "coupon";

	/**
	 * The click layout with a tenth column, coupon, at index 9; the remove cart, add wishlist and
	 * remove wishlist tables use the same ten columns in the same order.
	 */
	protected String CREATE_ADD_CART_TABLE = "create table " + ADD_CART_TABLE + "(" + CLMN_CAT_ID + " text, " + CLMN_CAT_NAME + " text, " + CLMN_PRO_NAME + " text, " + CLMN_PRO_BRAND + " text, " + CLMN_PRO_VARIANT + " text, " + CLMN_PRO_PRICE + " text, "
			+ CLMN_PRO_QTY + " text, " + CLMN_PRO_POS + " text, " + CLMN_PRO_CRNCY + " text, "+ CLMN_PRO_COPN + " text" + ");";

	/**
	 * Stores one add-to-cart event; the ten parameters map one to one onto the ten columns.
	 */
	public synchronized void insertAddCartRow(String categoryId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String pos, String currency, String coupon) {

		SQLiteDatabase db = getWritableDatabase();	

		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_CAT_ID, categoryId);
		contentValues.put(CLMN_CAT_NAME, categoryName);
		contentValues.put(CLMN_PRO_NAME, productName);
		contentValues.put(CLMN_PRO_BRAND, productBrand);
		contentValues.put(CLMN_PRO_VARIANT, productVariant);
		contentValues.put(CLMN_PRO_PRICE, productPrice);
		contentValues.put(CLMN_PRO_QTY, productQuantity);
		contentValues.put(CLMN_PRO_POS, pos);
		contentValues.put(CLMN_PRO_CRNCY, currency);
		contentValues.put(CLMN_PRO_COPN, coupon);
		db.insert(ADD_CART_TABLE, null, contentValues);

	}
	/**
	 * Returns AddRemoveData, the same type returned for removed cart items and for wishlist
	 * additions and removals; which event a list holds is known only from the fetch method that
	 * produced it.
	 */
	public synchronized ArrayList<JsonParser.AddRemoveData> fetchAddCartRows() {

		ArrayList<JsonParser.AddRemoveData> arrayList = new ArrayList<JsonParser.AddRemoveData>();
		SQLiteDatabase database  = getWritableDatabase();		
		Cursor cursor = database.query(ADD_CART_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				JsonParser.AddRemoveData data = new JsonParser.AddRemoveData();
				data.categoryId = cursor.getString(0);
				data.categoryName = cursor.getString(1);
				data.productName = cursor.getString(2);
				data.productBrand = cursor.getString(3);
				data.productVariant = cursor.getString(4);
				data.productPrice = cursor.getString(5);
				data.productQuantity = cursor.getString(6);
				data.pos = cursor.getString(7);
				data.currency = cursor.getString(8);
				data.coupon = cursor.getString(9);
				arrayList.add(data);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}
	
	/**
	 * Deletes every add-to-cart row.
	 */
	public synchronized void clearAddCartTable() {
		
		SQLiteDatabase database  = getWritableDatabase();		
		database.delete(ADD_CART_TABLE, null, null);
		
	}

	// remove cart
	protected String CREATE_REMOVE_CART_TABLE = "create table " + REMOVE_CART_TABLE + "(" + CLMN_CAT_ID + " text, " + CLMN_CAT_NAME + " text, " + CLMN_PRO_NAME + " text, " + CLMN_PRO_BRAND + " text, " + CLMN_PRO_VARIANT + " text, " + CLMN_PRO_PRICE + " text, "
			+ CLMN_PRO_QTY + " text, " + CLMN_PRO_POS + " text, " + CLMN_PRO_CRNCY + " text, " + CLMN_PRO_COPN + " text" + ");";

	/**
	 * Same columns as the add cart table, so the body differs from insertAddCartRow only in the
	 * target table name.
	 */
	public synchronized void insertRemoveCartRow(String categoryId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String pos, String currency, String coupon) {

		SQLiteDatabase db = getWritableDatabase();		

		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_CAT_ID, categoryId);
		contentValues.put(CLMN_CAT_NAME, categoryName);
		contentValues.put(CLMN_PRO_NAME, productName);
		contentValues.put(CLMN_PRO_BRAND, productBrand);
		contentValues.put(CLMN_PRO_VARIANT, productVariant);
		contentValues.put(CLMN_PRO_PRICE, productPrice);
		contentValues.put(CLMN_PRO_QTY, productQuantity);
		contentValues.put(CLMN_PRO_POS, pos);
		contentValues.put(CLMN_PRO_CRNCY, currency);
		contentValues.put(CLMN_PRO_COPN, coupon);
		db.insert(REMOVE_CART_TABLE, null, contentValues);

	}
	/**
	 * Reads removed cart rows with the same index mapping as fetchAddCartRows, coupon at index 9.
	 */
	public synchronized ArrayList<JsonParser.AddRemoveData> fetchRemoveCartRows() {

		ArrayList<JsonParser.AddRemoveData> arrayList = new ArrayList<JsonParser.AddRemoveData>();
		SQLiteDatabase database = getWritableDatabase();
		Cursor cursor = database.query(REMOVE_CART_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				JsonParser.AddRemoveData data = new JsonParser.AddRemoveData();
				data.categoryId = cursor.getString(0);
				data.categoryName = cursor.getString(1);
				data.productName = cursor.getString(2);
				data.productBrand = cursor.getString(3);
				data.productVariant = cursor.getString(4);
				data.productPrice = cursor.getString(5);
				data.productQuantity = cursor.getString(6);
				data.pos = cursor.getString(7);
				data.currency = cursor.getString(8);
				data.coupon = cursor.getString(9);				
				arrayList.add(data);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}
	
	/**
	 * Deletes every removed-cart row.
	 */
	public synchronized void clearRemoveCartTable() {
		
		SQLiteDatabase database  = getWritableDatabase();		
		database.delete(REMOVE_CART_TABLE, null, null);
		
	}
	
	// view cart
	protected String CREATE_CART_VIEW_TABLE = "create table " + CART_VIEW_TABLE + "(" + CLMN_PRO_CUBE_ID + " text, " + CLMN_PRO_PRICE + " text" + ");";

	/**
	 * Stores a product cube id and a price in the two-column cart view table, one row per call;
	 * recording several products needs one call each.
	 */
	public synchronized void insertViewCartRow(String productCubeId,String price) {

		SQLiteDatabase db = getWritableDatabase();	
		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_PRO_CUBE_ID, productCubeId);
		contentValues.put(CLMN_PRO_PRICE, price);

		db.insert(CART_VIEW_TABLE, null, contentValues);

	}
	/**
	 * Index 0 is the cube id and index 1 the price, matching the cart view CREATE string.
	 */
	public synchronized ArrayList<JsonParser.ViewCartData> fetchViewCartRows() {

		ArrayList<JsonParser.ViewCartData> arrayList = new ArrayList<JsonParser.ViewCartData>();
		SQLiteDatabase database  = getWritableDatabase();		
		Cursor cursor = database.query(CART_VIEW_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				JsonParser.ViewCartData data = new JsonParser.ViewCartData();
				data.productCubeId = cursor.getString(0);
				data.productPrice = cursor.getString(1);
				arrayList.add(data);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}

	/**
	 * Deletes every cart view row.
	 */
	public synchronized void clearViewCartTable() {

		SQLiteDatabase database  = getWritableDatabase();		
		database.delete(CART_VIEW_TABLE, null, null);

	}

	// wishlist
	protected String CREATE_WISHLIST_TABLE = "create table " + WISHLIST + "(" + CLMN_CAT_ID + " text, " + CLMN_PRO_NAME + " text, " + CLMN_PRO_BRAND + " text, " + CLMN_PRO_VARIANT + " text, " + CLMN_PRO_PRICE + " text, " + CLMN_PRO_QTY
			+ " text, " + CLMN_PRO_POS + " text" + ");";

	/**
	 * Wishlist rows have seven columns, category id at index 0 through pos at index 6, and lack
	 * the category name, currency and coupon columns of the wishlist add and remove tables.
	 */
	public synchronized void insertWishListRow(String categoryId, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String pos) {

		SQLiteDatabase db = getWritableDatabase();
	
		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_CAT_ID, categoryId);
		contentValues.put(CLMN_PRO_NAME, productName);
		contentValues.put(CLMN_PRO_BRAND, productBrand);
		contentValues.put(CLMN_PRO_VARIANT, productVariant);
		contentValues.put(CLMN_PRO_PRICE, productPrice);
		contentValues.put(CLMN_PRO_QTY, productQuantity);
		contentValues.put(CLMN_PRO_POS, pos);
		db.insert(WISHLIST, null, contentValues);

	}
	/**
	 * Fills JsonParser.WishList objects from indexes 0 to 6 in CREATE order.
	 */
	public synchronized ArrayList<JsonParser.WishList> fetchWishListRows() {

		ArrayList<JsonParser.WishList> arrayList = new ArrayList<JsonParser.WishList>();
		SQLiteDatabase database  = getWritableDatabase();
		Cursor cursor = database.query(WISHLIST, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				JsonParser.WishList data = new JsonParser.WishList();
				data.categoryId = cursor.getString(0);
				data.productName = cursor.getString(1);
				data.productBrand = cursor.getString(2);
				data.productVariant = cursor.getString(3);
				data.productPrice = cursor.getString(4);
				data.productQuantity = cursor.getString(5);
				data.pos = cursor.getString(6);
				arrayList.add(data);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}

	/**
	 * Deletes every wishlist row.
	 */
	public synchronized void clearWishListTable() {
		
		SQLiteDatabase database  = getWritableDatabase();
		database.delete(WISHLIST, null, null);
		
	}
	
	
	// add wishlist
	protected String CREATE_WISHLIST_ADD_TABLE = "create table " + WISHLIST_ADD_TABLE + "(" + CLMN_CAT_ID + " text, " + CLMN_CAT_NAME + " text, " + CLMN_PRO_NAME + " text, " + CLMN_PRO_BRAND + " text, " + CLMN_PRO_VARIANT + " text, " + CLMN_PRO_PRICE + " text, "
			+ CLMN_PRO_QTY + " text, " + CLMN_PRO_POS + " text, " + CLMN_PRO_CRNCY + " text, " + CLMN_PRO_COPN + " text" + ");";

	/**
	 * Writes into the wishlist add table, which has the ten-column cart layout rather than the
	 * seven-column wishlist layout.
	 */
	public synchronized void insertAddWishListRow(String categoryId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String pos, String currency, String coupon) {

		SQLiteDatabase db = getWritableDatabase();	
		
		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_CAT_ID, categoryId);
		contentValues.put(CLMN_CAT_NAME, categoryName);
		contentValues.put(CLMN_PRO_NAME, productName);
		contentValues.put(CLMN_PRO_BRAND, productBrand);
		contentValues.put(CLMN_PRO_VARIANT, productVariant);
		contentValues.put(CLMN_PRO_PRICE, productPrice);
		contentValues.put(CLMN_PRO_QTY, productQuantity);
		contentValues.put(CLMN_PRO_POS, pos);
		contentValues.put(CLMN_PRO_CRNCY, currency);
		contentValues.put(CLMN_PRO_COPN, coupon);
		db.insert(WISHLIST_ADD_TABLE, null, contentValues);

	}
	/**
	 * Reads wishlist additions into AddRemoveData with the same ten indexes used by the cart
	 * fetches.
	 */
	public synchronized ArrayList<JsonParser.AddRemoveData> fetchAddWishRows() {

		ArrayList<JsonParser.AddRemoveData> arrayList = new ArrayList<JsonParser.AddRemoveData>();
		SQLiteDatabase database  = getWritableDatabase();
		Cursor cursor = database.query(WISHLIST_ADD_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				JsonParser.AddRemoveData data = new JsonParser.AddRemoveData();
				data.categoryId = cursor.getString(0);
				data.categoryName = cursor.getString(1);
				data.productName = cursor.getString(2);
				data.productBrand = cursor.getString(3);
				data.productVariant = cursor.getString(4);
				data.productPrice = cursor.getString(5);
				data.productQuantity = cursor.getString(6);
				data.pos = cursor.getString(7);
				data.currency = cursor.getString(8);
				data.coupon = cursor.getString(9);
				arrayList.add(data);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}
	
	/**
	 * Deletes every wishlist addition row.
	 */
	public synchronized void clearAddWishTable() {
		
		SQLiteDatabase database  = getWritableDatabase();
		database.delete(WISHLIST_ADD_TABLE, null, null);
		
	}

	// remove wishlist
	protected String CREATE_WISHLIST_REMOVE_TABLE = "create table " + WISHLIST_REMOVE_TABLE + "(" + CLMN_CAT_ID + " text, " + CLMN_CAT_NAME + " text, " + CLMN_PRO_NAME + " text, " + CLMN_PRO_BRAND + " text, " + CLMN_PRO_VARIANT + " text, " + CLMN_PRO_PRICE + " text, "
			+ CLMN_PRO_QTY + " text, " + CLMN_PRO_POS + " text, " + CLMN_PRO_CRNCY + " text, " + CLMN_PRO_COPN + " text" + ");";

	/**
	 * Same ten columns as insertAddWishListRow, written to the wishlist remove table.
	 */
	public synchronized void insertRemoveWishListRow(String categoryId, String categoryName, String productName, String productBrand, String productVariant, String productPrice, String productQuantity, String pos, String currency, String coupon) {

		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_CAT_ID, categoryId);
		contentValues.put(CLMN_CAT_NAME, categoryName);
		contentValues.put(CLMN_PRO_NAME, productName);
		contentValues.put(CLMN_PRO_BRAND, productBrand);
		contentValues.put(CLMN_PRO_VARIANT, productVariant);
		contentValues.put(CLMN_PRO_PRICE, productPrice);
		contentValues.put(CLMN_PRO_QTY, productQuantity);
		contentValues.put(CLMN_PRO_POS, pos);
		contentValues.put(CLMN_PRO_CRNCY, currency);
		contentValues.put(CLMN_PRO_COPN, coupon);
		db.insert(WISHLIST_REMOVE_TABLE, null, contentValues);

	}
	/**
	 * Reads wishlist removals with the index mapping shared by the cart and wishlist add fetches.
	 */
	public synchronized ArrayList<JsonParser.AddRemoveData> fetchRemoveWishRows() {

		ArrayList<JsonParser.AddRemoveData> arrayList = new ArrayList<JsonParser.AddRemoveData>();
		SQLiteDatabase database  = getWritableDatabase();
		Cursor cursor = database.query(WISHLIST_REMOVE_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				JsonParser.AddRemoveData data = new JsonParser.AddRemoveData();
				data.categoryId = cursor.getString(0);
				data.categoryName = cursor.getString(1);
				data.productName = cursor.getString(2);
				data.productBrand = cursor.getString(3);
				data.productVariant = cursor.getString(4);
				data.productPrice = cursor.getString(5);
				data.productQuantity = cursor.getString(6);
				data.pos = cursor.getString(7);
				data.currency = cursor.getString(8);
				data.coupon = cursor.getString(9);				
				arrayList.add(data);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}
	
	/**
	 * Deletes every wishlist removal row.
	 */
	public synchronized void clearRemoveWishTable() {
		SQLiteDatabase database  = getWritableDatabase();
		database.delete(WISHLIST_REMOVE_TABLE, null, null);		
	}

	// coupon enter 
	private final String CLMN_CPN_ID = "couponId";

	/**
	 * One text column holding the coupon id as passed to insertCouponEnterRow.
	 */
	protected String CREATE_COUPON_ENTER_TABLE = "create table " + COUPON_ENTER_TABLE + "(" + CLMN_CPN_ID + " text" + ");";

	/**
	 * Adds one row per entered coupon; entering the same id twice stores it twice.
	 */
	public synchronized void insertCouponEnterRow(String couponId) {

		SQLiteDatabase db = getWritableDatabase();		
		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_CPN_ID, couponId);
		db.insert(COUPON_ENTER_TABLE, null, contentValues);

	}
	/**
	 * Returns the entered coupon ids as plain strings, one per row, duplicates kept.
	 */
	public synchronized ArrayList<String> fetchCouponEnterRows() {

		ArrayList<String> arrayList = new ArrayList<String>();
		SQLiteDatabase database = getWritableDatabase();	
		Cursor cursor = database.query(COUPON_ENTER_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {				
				arrayList.add(cursor.getString(0));
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}
	
	/**
	 * Deletes every entered-coupon row.
	 */
	public synchronized void clearCouponEnterTable() {
		
		SQLiteDatabase database  = getWritableDatabase();
		database.delete(COUPON_ENTER_TABLE, null, null);
		
	}

	// coupon applied 
	private final String CLMN_CPN_CODE = "couponCode";
	/**
	 * The coupon code column is also used by the denied and removed tables; discount appears only
	 * in the applied table.
	 */
	private final String CLMN_CPN_DIS = "discount";

	/**
	 * Columns couponId, couponCode and discount at indexes 0 to 2.
	 */
	protected String CREATE_COUPON_APPLIED_TABLE = "create table " + COUPON_APPLIED_TABLE + "(" + CLMN_CPN_ID + " text, " + CLMN_CPN_CODE + " text, " + CLMN_CPN_DIS + " text" + ");";

	/**
	 * The discount is stored as given, since the column is text; "10%" and "5.00" are both kept as
	 * written.
	 */
	public synchronized void insertCouponAppliedRow(String couponId, String couponCode, String discount) {

		SQLiteDatabase db = getWritableDatabase();	

		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_CPN_ID, couponId);
		contentValues.put(CLMN_CPN_CODE, couponCode);
		contentValues.put(CLMN_CPN_DIS, discount);
		db.insert(COUPON_APPLIED_TABLE, null, contentValues);

	}
	/**
	 * Fills CouponAppliedData from indexes 0 to 2.
	 */
	public synchronized ArrayList<JsonParser.CouponAppliedData> fetchCouponAppliedRows() {

		ArrayList<JsonParser.CouponAppliedData> arrayList = new ArrayList<JsonParser.CouponAppliedData>();
		SQLiteDatabase database  = getWritableDatabase();	
		Cursor cursor = database.query(COUPON_APPLIED_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				JsonParser.CouponAppliedData data = new JsonParser.CouponAppliedData();
				data.couponId = cursor.getString(0);
				data.couponCode = cursor.getString(1);
				data.discount = cursor.getString(2);
				arrayList.add(data);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}
	
	/**
	 * Deletes every applied-coupon row.
	 */
	public synchronized void clearCouponAppliedTable() {		
		SQLiteDatabase database  = getWritableDatabase();
		database.delete(COUPON_APPLIED_TABLE, null, null);		
	}
	
	// coupon denied 
	private final String CLMN_CPN_REASON = "reason";

	/**
	 * Same layout as the applied table with reason in place of discount at index 2.
	 */
	protected String CREATE_COUPON_DENIED_TABLE = "create table " + COUPON_DENIED_TABLE + "(" + CLMN_CPN_ID + " text, " + CLMN_CPN_CODE + " text, " + CLMN_CPN_REASON + " text" + ");";

	/**
	 * Stores the coupon id, code and reason text as passed; null values become SQL NULL.
	 */
	public synchronized void insertCouponDeniedRow(String couponId, String couponCode, String reason) {

		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_CPN_ID, couponId);
		contentValues.put(CLMN_CPN_CODE, couponCode);
		contentValues.put(CLMN_CPN_REASON, reason);
		db.insert(COUPON_DENIED_TABLE, null, contentValues);

	}
	/**
	 * Fills CouponDeniedData from indexes 0 to 2.
	 */
	public synchronized ArrayList<JsonParser.CouponDeniedData> fetchCouponDeniedRows() {

		ArrayList<JsonParser.CouponDeniedData> arrayList = new ArrayList<JsonParser.CouponDeniedData>();
		SQLiteDatabase database  = getWritableDatabase();	
		Cursor cursor = database.query(COUPON_DENIED_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				JsonParser.CouponDeniedData data = new JsonParser.CouponDeniedData();
				data.couponId = cursor.getString(0);
				data.couponCode = cursor.getString(1);
				data.reason = cursor.getString(2);
				arrayList.add(data);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}
	
	/**
	 * Deletes every denied-coupon row.
	 */
	public synchronized void clearCouponDeniedTable() {
		
		SQLiteDatabase database  = getWritableDatabase();
		database.delete(COUPON_DENIED_TABLE, null, null);		
	}

	// coupon removed 
	protected String CREATE_COUPON_REMOVED_TABLE = "create table " + COUPON_REMOVED_TABLE + "(" + CLMN_CPN_ID + " text, " + CLMN_CPN_CODE + " text, " + CLMN_CPN_REASON + " text" + ");";

	/**
	 * The removed table has the denied table's three columns, so this insert puts the same three
	 * column constants.
	 */
	public synchronized void insertCouponRemovedRow(String couponId, String couponCode, String reason) {

		SQLiteDatabase db = getWritableDatabase();	

		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_CPN_ID, couponId);
		contentValues.put(CLMN_CPN_CODE, couponCode);
		contentValues.put(CLMN_CPN_REASON, reason);
		db.insert(COUPON_REMOVED_TABLE, null, contentValues);

	}
	/**
	 * Returns CouponDeniedData for removed coupons because the row layout of id, code and reason
	 * is the same.
	 */
	public synchronized ArrayList<JsonParser.CouponDeniedData> fetchCouponRemovedRows() {

		ArrayList<JsonParser.CouponDeniedData> arrayList = new ArrayList<JsonParser.CouponDeniedData>();
		SQLiteDatabase database  = getWritableDatabase();
		Cursor cursor = database.query(COUPON_REMOVED_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				JsonParser.CouponDeniedData data = new JsonParser.CouponDeniedData();
				data.couponId = cursor.getString(0);
				data.couponCode = cursor.getString(1);
				data.reason = cursor.getString(2);
				arrayList.add(data);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}
	
	/**
	 * Deletes every removed-coupon row.
	 */
	public synchronized void clearCouponRemovedTable() {
		
		SQLiteDatabase database  = getWritableDatabase();
		database.delete(COUPON_REMOVED_TABLE, null, null);		
	}

	// checkout started 
	private final String CLMN_ORDER_ID = "orderId";
	/**
	 * Checkout totals and shipping columns; together with coupon, currency and product cube id
	 * they give the checkout table eleven columns.
	 */
	private final String CLMN_PRICE_WITH_TAX = "totalPriceIncludingTax";
	private final String CLMN_PRICE_WITHOUT_TAX = "totalPriceExcludingTax";
	private final String CLMN_SHIPPING_MODE = "shippingMode";
	private final String CLMN_TOTAL_TAX = "totalAppliedTax";
	private final String CLMN_TOTAL_DISCOUNT = "totalDiscountAchieved";
	private final String CLMN_SHIPPING_METHOD = "shippingMethod";
	private final String CLMN_PAYMENT_METHOD = "paymentMethod";

	/**
	 * Eleven text columns at indexes 0 to 10: order id, price with tax, price without tax,
	 * shipping mode, tax, discount, coupon, currency, shipping method, payment method and product
	 * cube id; createTables pairs this field with the checkout table.
	 */
	protected String CREATE_TABLE = "create table " + CHECKOUT_TABLE + "(" + CLMN_ORDER_ID + " text, " + CLMN_PRICE_WITH_TAX + " text, " + CLMN_PRICE_WITHOUT_TAX + " text, " + CLMN_SHIPPING_MODE + " text, " + CLMN_TOTAL_TAX
			+ " text, " + CLMN_TOTAL_DISCOUNT + " text, " + CLMN_PRO_COPN + " text, " + CLMN_PRO_CRNCY + " text, " + CLMN_SHIPPING_METHOD + " text, " + CLMN_PAYMENT_METHOD + " text, " + CLMN_PRO_CUBE_ID + " text" + ");";

	/**
	 * Each argument is stored under the column at the same position in the checkout CREATE string,
	 * so productCubeId is one text value per row.
	 */
	public synchronized void insertCheckoutRow(String orderId,String totalPriceWithTax,String totalPriceWithoutTax,String shippingMode,String totalTax,String totalDiscount,String coupon,String currency,
			String shippingMethod,String paymentMethod,String productCubeId) {

		SQLiteDatabase db = getWritableDatabase();		

		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_ORDER_ID, orderId);
		contentValues.put(CLMN_PRICE_WITH_TAX, totalPriceWithTax);
		contentValues.put(CLMN_PRICE_WITHOUT_TAX, totalPriceWithoutTax);
		contentValues.put(CLMN_SHIPPING_MODE, shippingMode);
		contentValues.put(CLMN_TOTAL_TAX, totalTax);
		contentValues.put(CLMN_TOTAL_DISCOUNT, totalDiscount);		
		contentValues.put(CLMN_PRO_COPN, coupon);
		contentValues.put(CLMN_PRO_CRNCY, currency);
		contentValues.put(CLMN_SHIPPING_METHOD, shippingMethod);
		contentValues.put(CLMN_PAYMENT_METHOD, paymentMethod);
		contentValues.put(CLMN_PRO_CUBE_ID, productCubeId);
		db.insert(CHECKOUT_TABLE, null, contentValues);

	}
	/**
	 * Reads indexes 0 to 10 into CheckoutData; index 6 is the coupon and index 10 the product cube
	 * id, matching the insert order.
	 */
	public synchronized ArrayList<JsonParser.CheckoutData> fetchCheckoutRows() {

		ArrayList<JsonParser.CheckoutData> arrayList = new ArrayList<JsonParser.CheckoutData>();
		SQLiteDatabase database  = getWritableDatabase();		
		Cursor cursor = database.query(CHECKOUT_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				JsonParser.CheckoutData data = new JsonParser.CheckoutData();
				data.orderId = cursor.getString(0);
				data.totalPriceIncludingTax = cursor.getString(1);
				data.totalPriceExcludingTax = cursor.getString(2);
				data.shippingMode = cursor.getString(3);
				data.totalAppliedTax = cursor.getString(4);
				data.totalDiscountAchieved = cursor.getString(5);
				data.coupon = cursor.getString(6);
				data.currency = cursor.getString(7);
				data.shippingMethod = cursor.getString(8);
				data.paymentMethod = cursor.getString(9);
				data.productCubeId = cursor.getString(10);
				arrayList.add(data);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}
	
	/**
	 * Deletes every checkout row.
	 */
	public synchronized void clearCheckoutTable() {
		
		SQLiteDatabase database  = getWritableDatabase();
		database.delete(CHECKOUT_TABLE, null, null);
	}

	// order cancel
	protected String CREATE_ORDER_CANCEL_TABLE = "create table " + ORDER_CANCEL_TABLE + "(" + CLMN_ORDER_ID + " text" + ");";

	/**
	 * Stores only the order id of a cancelled order, one row per call.
	 */
	public synchronized void insertCancelOrderRow(String orderId) {

		SQLiteDatabase db = getWritableDatabase();	
		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_ORDER_ID, orderId);
		db.insert(ORDER_CANCEL_TABLE, null, contentValues);

	}
	/**
	 * Returns the cancelled order ids as strings, one per row, in the order SQLite returns them.
	 */
	public synchronized ArrayList<String> fetchCancelOrderRows() {

		ArrayList<String> arrayList = new ArrayList<String>();
		SQLiteDatabase database  = getWritableDatabase();		
		Cursor cursor = database.query(ORDER_CANCEL_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {				
				arrayList.add(cursor.getString(0));
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}
	
	/**
	 * Deletes every cancelled-order row.
	 */
	public synchronized void clearCancelOrderTable() {
		
		SQLiteDatabase database  = getWritableDatabase();
		database.delete(ORDER_CANCEL_TABLE, null, null);
	}

	// menu activity
	private final String CLMN_CAT = "category";
	/**
	 * The action column constant is also used by the me push table.
	 */
	private final String CLMN_ACT = "action";
	private final String CLMN_LAB = "label";

	/**
	 * Three text columns, category, action and label, at indexes 0 to 2.
	 */
	protected String CREATE_MENU_ACTION_TABLE = "create table " + MENU_ACTION_TABLE + "(" + CLMN_CAT + " text, " + CLMN_ACT + " text, " + CLMN_LAB + " text" + ");";

	/**
	 * Stores one menu action row; any of the three values may be null and is then stored as SQL
	 * NULL.
	 */
	public synchronized void insertMenuRow(String category, String action, String label) {
		
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_CAT, category);
		contentValues.put(CLMN_ACT, action);
		contentValues.put(CLMN_LAB, label);
		db.insert(MENU_ACTION_TABLE, null, contentValues);

	}
	/**
	 * Fills MenuData with category, action and label from indexes 0 to 2.
	 */
	public synchronized ArrayList<JsonParser.MenuData> fetchMenuRows() {

		ArrayList<JsonParser.MenuData> arrayList = new ArrayList<JsonParser.MenuData>();
		SQLiteDatabase database  = getWritableDatabase();		
		Cursor cursor = database.query(MENU_ACTION_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				JsonParser.MenuData data = new JsonParser.MenuData();
				data.category = cursor.getString(0);
				data.action = cursor.getString(1);
				data.label = cursor.getString(2);
				arrayList.add(data);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}
	
	/**
	 * Deletes every menu action row.
	 */
	public synchronized void clearMenuTable() {
		
		SQLiteDatabase database  = getWritableDatabase();
		database.delete(MENU_ACTION_TABLE, null, null);
	}
	
	// screens
	private final String CLMN_SCREEN_NAME = "screen_name";

	/**
	 * One text column holding a screen name.
	 */
	protected String CREATE_SCREENS_TABLE = "create table " + SCREENS_TABLE + "(" + CLMN_SCREEN_NAME + " text" + ");";

	/**
	 * Adds a row per call, so opening the same screen twice records it twice and the next fetch
	 * lists it twice.
	 */
	public synchronized void insertScreenRow(String sceenName) {

		SQLiteDatabase db = getWritableDatabase();
		
		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_SCREEN_NAME, sceenName);
		db.insert(SCREENS_TABLE, null, contentValues);

	}
	/**
	 * Returns the stored screen names as strings in the order SQLite returns them.
	 */
	public synchronized ArrayList<String> fetchScreenRows() {

		ArrayList<String> arrayList = new ArrayList<String>();
		SQLiteDatabase database  = getWritableDatabase();		
		Cursor cursor = database.query(SCREENS_TABLE, null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() == 0) cursor.close();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {				
				arrayList.add(cursor.getString(0));
				cursor.moveToNext();
			}
			cursor.close();
		}
		return arrayList;

	}
	
	/**
	 * Deletes every screen row.
	 */
	public synchronized void clearScreenTable() {
		
		SQLiteDatabase database  = getWritableDatabase();
		database.delete(SCREENS_TABLE, null, null);
	}
	
	// general info
	private final String CLMN_DEVICE_ID = "deviceId";
	/**
	 * Device and app columns of the general info table; the time zone column constant is also used
	 * by the me push table.
	 */
	private final String CLMN_DEVICE_MODEL = "deviceModel";
	private final String CLMN_LANGAUAGE = "language";
	private final String CLMN_COUNTRY = "country";
	private final String CLMN_TIME_ZONE = "timeZOne";
	private final String CLNM_APP_INS_DATE = "installedDate";
	private final String CLMN_F_LAUNH_DATE = "firstLaunchDate";
	private final String CLMN_OS = "Os";
	private final String CLMN_LAST_OPEN_TIME = "lastOpentime";
	private final String CLMN_SESSION_COUNT = "sesssionCount";
	private final String CLMN_APP_VERSION = "app_version";

	/**
	 * Eleven text columns created with the other tables; dates, the session count and the app
	 * version are stored as text like every other column.
	 */
	protected String CREATE_GENERAL_INFO_TABLE = "create table " + GENERAL_INFO_TABLE + "(" + CLMN_DEVICE_ID + " text, " + CLMN_DEVICE_MODEL + " text, " + CLMN_LANGAUAGE + " text, " + CLMN_COUNTRY + " text, "
			+ CLMN_TIME_ZONE + " text, " + CLNM_APP_INS_DATE + " text, " + CLMN_F_LAUNH_DATE + " text, " + CLMN_OS + " text, " + CLMN_LAST_OPEN_TIME + " text, " + CLMN_SESSION_COUNT + " text, " + CLMN_APP_VERSION + " text"
			+ ");";
	
	// me user
	private final String CLMN_REG_STATUS = "regStatus";
	/**
	 * Profile columns; the City argument of insertUserAppRow is stored in the column that
	 * CLMN_CITY names.
	 */
	private final String CLMN_F_NAME = "F_Name";
	private final String CLMN_L_NAME = "L_Name";
	private final String CLMN_AGE = "age";
	private final String CLMN_GENDER = "gender";
	private final String CLMN_CITY = "appPkg";
	private final String CLMN_ADD = "address";
	private final String CLMN_PH_NO = "phNo";
	private final String CLMN_CONTACT_INFO = "contact_name";

	/**
	 * Nine text columns at indexes 0 to 8, read back in the same order by fetchUserAppRow.
	 */
	protected String CREATE_ME_USER_TABLE = "create table " + ME_USER_TABLE + "(" + CLMN_REG_STATUS + " text, " + CLMN_F_NAME
			+ " text, " + CLMN_L_NAME + " text, " + CLMN_AGE + " text, " + CLMN_GENDER	+ " text, " + CLMN_CITY + " text, "
			+ CLMN_ADD + " text, " + CLMN_PH_NO + " text, " + CLMN_CONTACT_INFO + " text" + ");";

	/**
	 * Replaces rather than appends: the table is cleared first, so after a successful delete it
	 * holds only the new row. The nested call is allowed because Java monitors are reentrant and
	 * both methods lock this handler.
	 */
	public synchronized void insertUserAppRow(String Registration_Status,String F_Name,String L_Name,String Age,
			String Gender,String City,String Address,String Phone_No, String Contact_Info) {
		
		// The delete has to come before the insert; the other way round would remove the row just
		// written. Exceptions in the delete are caught inside clearMeUserTable, so the insert
		// still runs.
		clearMeUserTable();
		SQLiteDatabase db = getWritableDatabase();	

		ContentValues contentValues = new ContentValues();
		contentValues.put(CLMN_REG_STATUS, Registration_Status);
		contentValues.put(CLMN_F_NAME, F_Name);
		contentValues.put(CLMN_L_NAME, L_Name);
		contentValues.put(CLMN_AGE, Age);
		contentValues.put(CLMN_GENDER, Gender);
		contentValues.put(CLMN_CITY, City);		
		contentValues.put(CLMN_ADD, Address);
		contentValues.put(CLMN_PH_NO, Phone_No);
		contentValues.put(CLMN_CONTACT_INFO, Contact_Info);	
		db.insert(ME_USER_TABLE, null, contentValues);

	}

	/**
	 * Returns one UserData, not a list: the loop overwrites every field for each row, so with
	 * several rows the last one read wins, and with none the object keeps its default field
	 * values.
	 */
	public synchronized JsonParser.UserData fetchUserAppRow() {

		JsonParser.UserData arrayList = new JsonParser.UserData();
		SQLiteDatabase database  = getWritableDatabase();
		// When the query or a column read throws, the exception is printed and the object as
		// filled so far is returned; an exception from getWritableDatabase, outside this block,
		// still propagates.
		try
		{
			Cursor cursor = database.query(ME_USER_TABLE, null, null, null, null, null, null);
			if (cursor != null && cursor.getCount() == 0) cursor.close();
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {

					arrayList.Registration_Status = cursor.getString(0);
					arrayList.F_Name = cursor.getString(1);
					arrayList.L_Name = cursor.getString(2);
					arrayList.Age = cursor.getString(3);
					arrayList.Gender = cursor.getString(4);
					arrayList.City = cursor.getString(5);
					arrayList.Address = cursor.getString(6);
					arrayList.Phone_No = cursor.getString(7);
					arrayList.Contact_Info = cursor.getString(8);
					
					cursor.moveToNext();
				}
				cursor.close();
			}
		}
		catch(Exception e){e.printStackTrace();}
		return arrayList;

	}
	
	/**
	 * Exceptions from opening the database or deleting are printed and not rethrown, so this
	 * method returns normally either way.
	 */
	public synchronized void clearMeUserTable() {
		try
		  {
			SQLiteDatabase database  = getWritableDatabase();
			database.delete(ME_USER_TABLE, null, null);	
		  }
		catch(Exception e){e.printStackTrace();}
	}

	
	// me ward
		private final String CLMN_EVENT_ID = "event_id";
		/**
		 * Event and rule id columns of the me ward table, stored as text.
		 */
		private final String CLMN_RULE_ID = "rule_id";

		/**
		 * Two text columns, event id at index 0 and rule id at index 1.
		 */
		protected String CREATE_ME_WARD_TABLE = "create table " + ME_WARD_TABLE + "(" + CLMN_EVENT_ID + " text, " + CLMN_RULE_ID
				+ " text" + ");";

		/**
		 * Stores one event and rule id pair per call; the same pair can be stored more than once.
		 */
		public synchronized void insertMewardRow(String eventId,String ruleId) {

			SQLiteDatabase db = getWritableDatabase();	

			ContentValues contentValues = new ContentValues();
			contentValues.put(CLMN_EVENT_ID, eventId);
			contentValues.put(CLMN_RULE_ID, ruleId);			
			db.insert(ME_WARD_TABLE, null, contentValues);

		}

		/**
		 * Fills MewardData from indexes 0 and 1 for every row.
		 */
		public synchronized ArrayList<JsonParser.MewardData> fetchMewardRow() {

			ArrayList<JsonParser.MewardData> arrayList = new ArrayList<JsonParser.MewardData>();
			SQLiteDatabase database  = getWritableDatabase();
			
				Cursor cursor = database.query(ME_WARD_TABLE, null, null, null, null, null, null);
				if (cursor != null && cursor.getCount() == 0) cursor.close();
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						JsonParser.MewardData data = new JsonParser.MewardData();
						data.eventId = cursor.getString(0);
						data.ruleId = cursor.getString(1);			
						
						arrayList.add(data);
						cursor.moveToNext();
					}
					cursor.close();
				}
			
			return arrayList;

		}	
		
		/**
		 * Deletes every me ward row.
		 */
		public synchronized void clearMewardTable() {
			SQLiteDatabase database  = getWritableDatabase();
			database.delete(ME_WARD_TABLE, null, null);
		}

	// me pro
		protected String CREATE_ME_PRO_TABLE = "create table " + ME_PRO_TABLE + "(" + CLMN_PRO_CUBE_ID + " text" + ");";

		/**
		 * Stores a single product cube id per row in the me pro table.
		 */
		public synchronized void insertMeProRow(String productCubeId) {

			SQLiteDatabase db = getWritableDatabase();	

			ContentValues contentValues = new ContentValues();
			contentValues.put(CLMN_PRO_CUBE_ID, productCubeId);		
			db.insert(ME_PRO_TABLE, null, contentValues);

		}

		/**
		 * Builds one MeproData per row with cubeId from index 0.
		 */
		public synchronized ArrayList<JsonParser.MeproData> fetchMeProRow() {

			ArrayList<JsonParser.MeproData> arrayList = new ArrayList<JsonParser.MeproData>();
			SQLiteDatabase database  = getWritableDatabase();			
				Cursor cursor = database.query(ME_PRO_TABLE, null, null, null, null, null, null);
				if (cursor != null && cursor.getCount() == 0) cursor.close();
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						JsonParser.MeproData data = new JsonParser.MeproData();
						data.cubeId = cursor.getString(0);
						// The table has no action or label columns, so both fields are set to null
						// for every item.
						data.action = null;
						data.label = null;
						
						arrayList.add(data);
						cursor.moveToNext();
					}
					cursor.close();
				}
			
			return arrayList;

		}
		
		/**
		 * Deletes every me pro row.
		 */
		public synchronized void clearMeProTable() {		
			SQLiteDatabase database  = getWritableDatabase();
			database.delete(ME_PRO_TABLE, null, null);
		}
	// me shopcoin
		private final String CLMN_PURCHASE_TYPE = "PurchaseType";
		/**
		 * Purchase and item type columns, stored as text next to the product cube id.
		 */
		private final String CLMN_ITEM_TYPE = "ItemType";

		/**
		 * Three text columns: product cube id at index 0, purchase type at 1 and item type at 2.
		 */
		protected String CREATE_ME_SHOP_COIN_TABLE = "create table " + ME_SHOP_COIN_TABLE + "(" + CLMN_PRO_CUBE_ID + " text, "
				+ CLMN_PURCHASE_TYPE + " text, " + CLMN_ITEM_TYPE + " text" + ");";

		/**
		 * Stores one row per call with the three values as passed.
		 */
		public synchronized void insertMeShopcoinRow(String productCubeId,String purchaseType,String itemType) {

			SQLiteDatabase db = getWritableDatabase();	

			ContentValues contentValues = new ContentValues();
			contentValues.put(CLMN_PRO_CUBE_ID, productCubeId);
			contentValues.put(CLMN_PURCHASE_TYPE, purchaseType);
			contentValues.put(CLMN_ITEM_TYPE, itemType);
			db.insert(ME_SHOP_COIN_TABLE, null, contentValues);

		}

		/**
		 * Returns Product objects filled through their setters: index 0 goes to setProductId,
		 * index 1 to setPurchaseType and index 2 to setItemType.
		 */
		public synchronized ArrayList<Product> fetchMeShopcoinRow() {

			ArrayList<Product> arrayList = new ArrayList<Product>();
			SQLiteDatabase database  = getWritableDatabase();			
			Cursor cursor = database.query(ME_SHOP_COIN_TABLE, null, null, null, null, null, null);
			if (cursor != null && cursor.getCount() == 0) cursor.close();
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					Product data = new Product();
					data.setProductId(cursor.getString(0));
					data.setPurchaseType(cursor.getString(1));
					data.setItemType(cursor.getString(2));				

					arrayList.add(data);
					cursor.moveToNext();
				}
				cursor.close();
			}
			return arrayList;
		}
		
		/**
		 * Deletes every me shopcoin row.
		 */
		public synchronized void clearMeShopcoinTable() {		
			SQLiteDatabase database  = getWritableDatabase();
			database.delete(ME_SHOP_COIN_TABLE, null, null);
		}
		// me push
		private final String CLMN_RECIEVE_STATUS = "RecieveStatus";
		/**
		 * Opened and clicked status columns, kept as text alongside the receive status.
		 */
		private final String CLMN_OPENED_STATUS = "OpenedStatus";
		private final String CLMN_CLICKED_STATUS = "ClickedStatus";

		/**
		 * Five text columns at indexes 0 to 4: receive status, opened status, clicked status, time
		 * zone and action; the last two reuse the general info and menu column constants.
		 */
		protected String CREATE_ME_PUSH_TABLE = "create table " + ME_PUSH_TABLE + "(" + CLMN_RECIEVE_STATUS + " text, "
				+ CLMN_OPENED_STATUS + " text, " + CLMN_CLICKED_STATUS + " text, " + CLMN_TIME_ZONE + " text, " + CLMN_ACT + " text"
				+ ");";

		/**
		 * Stores one push status row with the five values as passed; null values become SQL NULL.
		 */
		public synchronized void insertMePushRow(String recieveStatus,String openedStatus,String clickedStatus,String timeZone, String action) {

			SQLiteDatabase db = getWritableDatabase();	
			ContentValues contentValues = new ContentValues();
			contentValues.put(CLMN_RECIEVE_STATUS, recieveStatus);
			contentValues.put(CLMN_OPENED_STATUS, openedStatus);
			contentValues.put(CLMN_CLICKED_STATUS, clickedStatus);
			contentValues.put(CLMN_TIME_ZONE, timeZone);
			contentValues.put(CLMN_ACT, action);
			db.insert(ME_PUSH_TABLE, null, contentValues);

		}

		/**
		 * Fills MePushData from indexes 0 to 4 for every row.
		 */
		public synchronized ArrayList<JsonParser.MePushData> fetchMePushRow() {

			ArrayList<JsonParser.MePushData> arrayList = new ArrayList<JsonParser.MePushData>();
			SQLiteDatabase database  = getWritableDatabase();
			Cursor cursor = database.query(ME_PUSH_TABLE, null, null, null, null, null, null);
			if (cursor != null && cursor.getCount() == 0) cursor.close();
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					JsonParser.MePushData data = new JsonParser.MePushData();
					// The table has no opt-in column, so Opt_InOut is set to null for every item.
					data.Opt_InOut = null;
					data.RecieveStatus = cursor.getString(0);
					data.OpenedStatus = cursor.getString(1);
					data.ClickedStatus = cursor.getString(2);
					data.Time_Zone = cursor.getString(3);
					data.action = cursor.getString(4);
					arrayList.add(data);
					cursor.moveToNext();
				}
				cursor.close();
			}
			return arrayList;
		}
		
		/**
		 * Deletes every me push row.
		 */
		public synchronized void clearMePushTable() {
			SQLiteDatabase database  = getWritableDatabase();
			database.delete(ME_PUSH_TABLE, null, null);
		}

}

/*
 * Stores in-app product rows in the SQLite table PurchaseTable and answers lookups by in-app ID.
 * The constructor takes its database from the shared DaoHandler, so every query here runs on that
 * one handle. A batch sync goes through insertBandEntity(list), which calls isDataExists for each
 * item and then inserts or updates it. Purchase state is kept as text in the status column:
 * updatePurchaseStatusShop writes it, and isUnlocked, getPurchaseStatus and getMevoItem read it
 * back. The readers use fixed column indexes, so the column order in CREATE_TABLE_PURCHASE must
 * stay as it is.
 */
package com.welrovo.purchaseUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravavik.bledemo.dravavik.MyLogger;
import com.dravavik.dao.DaoHandler;

import java.util.ArrayList;

public class PurchaseDaoImp implements purchaseInfor {

	public static final String PURCHASE_TABLE = "PurchaseTable";
	/**
	 * The column order sets the cursor indexes the readers use: 0 _id, 1 inappID, 2 nameinapp, 3
	 * purchaseStatus, 4 totalDays, 5 inappprice, 6 inapptype. Every column except _id is nullable
	 * text.
	 */
	public static final String CREATE_TABLE_PURCHASE = "create table IF NOT EXISTS "
			+ PURCHASE_TABLE
			+ "("
			+ PurchaseDaoImp.PURCHASE_ID_KEY
			+ " integer primary key autoincrement , "
			+ PurchaseDaoImp.PURCHASE_INAPPID
			+ "  text  null, "
			+ PurchaseDaoImp.PURCHASE_NAME
			+ " "
			+ " text  null, "
			+ PurchaseDaoImp.PURCHASE_STATUS
			+ " "
			+ " text null,"
			+ PurchaseDaoImp.PURCHASE_TOTALDAYS
			+ "  text null,"
			+ PurchaseDaoImp.PURCHASE_INAPPPRICE
			+ "  text null,"
			+ PurchaseDaoImp.PURCHASE_INAPPTYPE + "  text  )";

	protected static final String PURCHASE_ID_KEY = "_id";
	protected static final String PURCHASE_INAPPID = "inappID";
	protected static final String PURCHASE_NAME = "nameinapp";
	protected static final String PURCHASE_STATUS = "purchaseStatus";
	protected static final String PURCHASE_TOTALDAYS = "totalDays";
	protected static final String PURCHASE_INAPPTYPE = "inapptype";
	protected static final String PURCHASE_INAPPPRICE = "inappprice";

	Context mContext;
	DaoHandler daoHandler;

	/**
	 * Obtained once in the constructor and shared by every query in this class. Nothing here
	 * closes it.
	 */
	private SQLiteDatabase db = null;

	public PurchaseDaoImp(Context context) {
		this.mContext = context;
		daoHandler = DaoHandler.getInstance(context);
		db = daoHandler.getDB();
	}
	 
	@Override
	public long insertBandEntity(PurchaseItem purchaseItem) {
		ContentValues cv = new ContentValues();
		cv.put(PURCHASE_INAPPID, purchaseItem.getInappID());
		cv.put(PURCHASE_NAME, purchaseItem.getNameinapp());
		cv.put(PURCHASE_STATUS, purchaseItem.isPurchaseStatus());
		cv.put(PURCHASE_TOTALDAYS, purchaseItem.getTotalDays());
		cv.put(PURCHASE_INAPPTYPE, purchaseItem.getInapptype());
		cv.put(PURCHASE_INAPPPRICE, purchaseItem.getInappprice());
		
		// Returns the new row ID, or -1 if SQLite rejects the insert. The _id column is never
		// supplied, so SQLite fills it by autoincrement. The status is stored as the item's status
		// text exactly as it is.
		return db.insertWithOnConflict(PURCHASE_TABLE, null, cv,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	@Override
	public void insertBandEntity(ArrayList<PurchaseItem> purchaseItem) {
		// For each item, an inappID that already has a row is updated in place and any other is
		// inserted, so repeating a sync does not add duplicate rows.
		try {
			boolean ifValueExists = false;
			for (PurchaseItem purchasItems : purchaseItem) {
				ifValueExists = isDataExists(purchasItems.getInappID());
				MyLogger.println("Value are syncing water = " + ifValueExists);
				if (!ifValueExists) {
					long l = insertBandEntity(purchasItems);
					MyLogger.println("Data inserted is water= " + l);

				} else {
					updatePurchaseDetail(purchasItems);

				}
			}
		} catch (Exception ex) {
			// An exception on any item ends the loop. Items after it are neither inserted nor
			// updated, and the caller is not told.
			MyLogger.println("error on inserting band=="+ex.getMessage());
		}

	}

	/**
	 * Returns true only when at least one row matches the in-app ID. A query exception is logged
	 * and counts as no match.
	 */
	@Override
	public boolean isDataExists(String inappid) {
		Cursor cursor = null;
		try {

			// String.valueOf turns a null ID into the text "null", so a null lookup matches only a
			// row stored with that literal.
			cursor = db.query(PURCHASE_TABLE, null, PURCHASE_INAPPID + "=?",
					new String[] { String.valueOf(inappid) }, null, null, null);

			if (cursor != null) {

				MyLogger.println("Data exist cursor countwrist=" + cursor.getCount());
				if (cursor.getCount() > 0) {
					cursor.close();
					return true;
				} else {
					cursor.close();
				}

			}

		} catch (Exception e) {
			MyLogger.println("is Synced dta countwrist===" + e.getMessage());
			if (cursor != null)
				cursor.close();
		}
		return false;
	}

	@Override
	public PurchaseItem getPurchaseInfo(String bookid) {
		return null;
	}

	/**
	 * Builds a display item from the first row that matches the ID and ignores any extra rows with
	 * the same ID. Returns null when no row matches.
	 */
	@Override
	public MevoItem getMevoItem(String inappID) {

		Cursor cursor = db.query(PURCHASE_TABLE, null, PURCHASE_INAPPID + "=?",
				new String[] { String.valueOf(inappID) }, null, null, null);
		MevoItem entity = null;
		try {
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					entity = new MevoItem();
					
					// column positions follow CREATE_TABLE_PURCHASE
					entity.setId(cursor.getString(1));
					
					entity.setName(cursor.getString(2));
					// Index 3 is the status text, for example "1" after
					// updatePurchaseStatusShop(id, 1). Index 5 is the price.
					entity.setPurchaseInfo(cursor.getString(3));
					entity.setPrice(cursor.getString(5));
					
					// The currency is fixed text and is not read from the table.
					entity.setCurrencyType("Rs");
				}
			}
		} finally {
			cursor.close();
		}
		return entity;
	}
	 

	/**
	 * Returns the raw status text of the first matching row, or null when no row matches.
	 */
	@Override
	public String getPurchaseStatus(String cubeID,
			Mode mode) {
 
		Cursor cursor = db.query(PURCHASE_TABLE, null, PURCHASE_INAPPID + "=?",
				new String[] { String.valueOf(cubeID) }, null, null, null);
		String entity = null;
		try {
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					entity = cursor.getString(3);
					cursor.close();
				}
			}
		} finally {
			cursor.close();
		}
		return entity;
	}
	
	
	/**
	 * Returns column 6 (inapptype) of the first matching row, or null when no row exists.
	 */
	@Override
	public String getInappType(String cubeID ) {
		
				Cursor cursor = db.query(PURCHASE_TABLE, null, PURCHASE_INAPPID + "=?",
						new String[] { String.valueOf(cubeID) }, null, null, null);
				String entity = null;
				try {
					if (cursor != null) {
						if (cursor.getCount() > 0) {
							cursor.moveToFirst();
							entity = cursor.getString(6);
							cursor.close();
						}
					}
				} finally {
					cursor.close();
				}
				return entity;
			 
	}

	@Override
	public void updatePurchaseStatusShop(String cubeID,
			int purchase_key) {

		ContentValues cv = new ContentValues();
		// The int is stored as text, so 1 becomes "1", which is the exact value isUnlocked
		// compares against.
		cv.put(PURCHASE_STATUS, ""+purchase_key);
		// Updates every row with this in-app ID. When no such row exists nothing is written, so no
		// status can be recorded for a product that has no local row.
		db.update(PURCHASE_TABLE, cv, PURCHASE_INAPPID + "=?",
				new String[] { String.valueOf(cubeID) });

		
	}

	/**
	 * A product counts as unlocked when the status text of the first matching row equals "1",
	 * ignoring case. A missing row, a null status or any other value such as "0" gives false.
	 */
	@Override
	public boolean isUnlocked(String cubeID) {

		Cursor cursor = db.query(PURCHASE_TABLE, null, PURCHASE_INAPPID + "=?",
				new String[] { String.valueOf(cubeID) }, null, null, null);
		boolean flag = false;
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				if ("1".equalsIgnoreCase(cursor.getString(3))) {
					flag = true;
				}
			}
			cursor.close();
		}
		return flag;

	}

	@Override
	public long updatePurchaseDetail(PurchaseItem purchaseItem) {
		ContentValues cv = new ContentValues();
		cv.put(PURCHASE_INAPPID, purchaseItem.getInappID());
		cv.put(PURCHASE_NAME, purchaseItem.getNameinapp());
		cv.put(PURCHASE_STATUS, purchaseItem.isPurchaseStatus());
		cv.put(PURCHASE_TOTALDAYS, purchaseItem.getTotalDays());
		cv.put(PURCHASE_INAPPTYPE, purchaseItem.getInapptype());
		cv.put(PURCHASE_INAPPPRICE, purchaseItem.getInappprice());

		// Returns the number of rows changed. All six columns are overwritten from the item, and
		// null fields are written as null.
		return db.update(PURCHASE_TABLE, cv, PURCHASE_INAPPID + "=?",
				new String[] { String.valueOf(purchaseItem.getInappID()) });
	}
}

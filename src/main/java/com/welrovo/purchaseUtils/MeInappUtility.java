/*
 * Gives the whole process one entry point to the purchase table. A single instance is created
 * lazily and builds one PurchaseDaoImp on first use, then forwards each lookup or status update to
 * it. Every method repeats the same lazy check, so whichever method runs first decides which
 * Context the DAO is built from.
 */
package com.welrovo.purchaseUtils;

import android.content.Context;

public class MeInappUtility {

	/**
	 * Created by the first getInstance call and reused after that.
	 */
	private static MeInappUtility inappUtility;
	private PurchaseDaoImp dbHelper;
	private MeInappUtility() {
	
	}
	
	public static MeInappUtility getInstance() {
		if (inappUtility == null) {
			inappUtility = new MeInappUtility();
		}
		return inappUtility;
	}	
	
	
	public String getPurchaseStatus(Context context, String cubeID,
			Mode mode) {
		// Later calls reuse this DAO and ignore the Context they pass in.
		if (dbHelper == null) {
			dbHelper = new PurchaseDaoImp(context);
		}
		return dbHelper.getPurchaseStatus(cubeID, mode);

	}

	public MevoItem getRecepiesItemList(Context context, String cubeID) {
		if (dbHelper == null) {
			dbHelper = new PurchaseDaoImp(context);
		}
		return  dbHelper.getMevoItem(cubeID);

	}
 
	public PurchaseItem getPurchaseInfo(Context context, String inAppID) {
		if (dbHelper == null) {
			dbHelper = new PurchaseDaoImp(context);
		}
		return dbHelper.getPurchaseInfo(inAppID);
	} 
	public String getInappType(Context context, String inAppID) {
		if (dbHelper == null) {
			dbHelper = new PurchaseDaoImp(context);
		}
		return dbHelper.getInappType(inAppID);
	} 
	
	public void updatePurchaseStatusShop(Context context, String cubeID,
			int purchase_type) {

		if (dbHelper == null) {
			dbHelper = new PurchaseDaoImp(context);
		}
		dbHelper.updatePurchaseStatusShop(cubeID, purchase_type);

	}
	public boolean isUnlocked(Context context, String cubeID) {
		
		if (dbHelper == null) {
			dbHelper = new PurchaseDaoImp(context);
		}
		return dbHelper.isUnlocked(cubeID);
	}
	
}

/*
 * Defines the operations on the purchase table: batch and single-row writes, existence checks, and
 * reads of status, type and display data for one ID. PurchaseDaoImp implements it, and
 * MeInappUtility wraps that implementation.
 */
package com.welrovo.purchaseUtils;

import java.util.ArrayList;

public interface purchaseInfor {
	
	public long insertBandEntity(PurchaseItem item);
	public void insertBandEntity(ArrayList<PurchaseItem> item);
	public boolean isDataExists(String inappID);
	public PurchaseItem getPurchaseInfo(String cubeID);
	public String getPurchaseStatus(String cubeID,Mode mode);
	public String getInappType(String cubeID);
	public MevoItem getMevoItem(String cubeID);
	/**
	 * The int status is stored as text. isUnlocked later treats only "1" as purchased.
	 */
	public void updatePurchaseStatusShop(String cubeID,int purchase_type);
	public boolean isUnlocked(String cubeID);
	public long updatePurchaseDetail(PurchaseItem item);
}

/*
 * Plain holder for one in-app product as stored in PurchaseTable. Every field is public text,
 * including the price, the day count and the status. isUnlocked treats the status as purchased
 * only when it equals "1".
 */
package com.welrovo.purchaseUtils;

public class PurchaseItem{

	public String inappID;
	public String nameinapp;
	public String purchaseStatus;
	public String totalDays;
	public String inappprice;
	public String inapptype;
	
	
	
	public String getInappprice() {
		return inappprice;
	}
	public void setInappprice(String _inappprice) {
		inappprice = _inappprice;
	}
	public String getInappID() {
		return inappID;
	}
	public void setInappID(String inappID) {
		this.inappID = inappID;
	}
	public String getNameinapp() {
		return nameinapp;
	}
	public void setNameinapp(String nameinapp) {
		this.nameinapp = nameinapp;
	}
	/**
	 * Returns the status string unchanged. Both insert and update write it straight into the
	 * status column.
	 */
	public String isPurchaseStatus() {
		return purchaseStatus;
	}
	public void setPurchaseStatus(String purchaseStatus) {
		this.purchaseStatus = purchaseStatus;
	}
	public String getInapptype() {
		return inapptype;
	}
	public void setInapptype(String inapptype) {
		this.inapptype = inapptype;
	}
	public String getTotalDays() {
		return totalDays;
	}
	public void setTotalDays(String totalDays) {
		this.totalDays = totalDays;
	}

	 
	
}

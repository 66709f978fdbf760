package com.quaneno;

import com.google.gson.Gson;

/**
 * One tips category of getTipsCategory (Gson, by field name): id, name, icon, tip count, type
 * ("food" or "workout"), "true" in isNew for new ones, and whether it is free/bought.
 * toString gives Gson JSON.
 */
public class TipsCategoryEntity {
	private long id;
	private String catName;
	private String catIcon;
	private int total;
	private String type;
	private String isNew;
	private boolean purchaseStatus;

	public long getId() {
		return id;
	}

	public String getCatName() {
		return catName;
	}

	public String getCatIcon() {
		return catIcon;
	}

	public int getTotal() {
		return total;
	}

	public String getType() {
		return type;
	}

	public String getIsNew() {
		return isNew;
	}

	public boolean isPurchaseStatus() {
		return purchaseStatus;
	}

	public void setPurchaseStatus(boolean purchaseStatus) {
		this.purchaseStatus = purchaseStatus;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}

/*
 * Plain holder for one water record with an id, a date filter string, a time value and a glass
 * status string.
 */
package com.dravavik.water;

public class WaterDetail {
	private int waterID;
	private String waterDateFilter,waterGlass;
	private long waterTime;
	public int getWaterID() {
		return waterID;
	}
	public void setWaterID(int waterID) {
		this.waterID = waterID;
	}
	public String getWaterDateFilter() {
		return waterDateFilter;
	}
	public void setWaterDateFilter(String waterDateFilter) {
		this.waterDateFilter = waterDateFilter;
	}
	public long getWaterTime() {
		return waterTime;
	}
	public void setWaterTime(long waterTime) {
		this.waterTime = waterTime;
	}
	/**
	 * The glass status accessors read and write the waterGlass field.
	 */
	public String getWaterGlassStatus() {
		return waterGlass;
	}
	public void setWaterGlassStatus(String waterGlass) {
		this.waterGlass = waterGlass;
	}
	
	

}

/*
 * Holds one day's report: a date string, a status, a message and two colors. The calendar card
 * compares the status with None to decide styling. It paints colorCodeTrans as the cell background
 * and colorCode as the top border, and getStatus matches date against dd/MM/yyyy text.
 */
package com.wt.calendarcard;

public class PerformanceReportEntity {
	
	private String stauts;
	private String mesz;
	private String date;
	private int colorCodeTrans;
	
	private int colorCode;

	public PerformanceReportEntity(String date) {
		this.date = date;
	}
	public String getStauts() {
		return stauts;
	}

	public void setStauts(String stauts) {
		this.stauts = stauts;
	}

	public String getMesz() {
		return mesz;
	}

	public void setMesz(String mesz) {
		this.mesz = mesz;
	}

	public String getDate() {
		return date;
	}

	public int getColorCode() {
		return colorCode;
	}

	public void setColorCode(int colorCode) {
		this.colorCode = colorCode;
	}

	public void setDate(String date) {
		this.date = date;
	}
	public int getColorCodeTrans() {
		return colorCodeTrans;
	}
	public void setColorCodeTrans(int colorCodeTrans) {
		this.colorCodeTrans = colorCodeTrans;
	}
	
	
}

package com.wt.calendarcard;

import java.util.Calendar;

/**
 * Tag of one day cell: the day of month, whether the day belongs to the shown month (enabled)
 * and, for days of the shown month, the date itself. Setters return this for chaining.
 */
public class CardGridItem {

	private Integer dayOfMonth;
	private boolean enabled;
	private Calendar date;

	public CardGridItem(Integer dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	public Integer getDayOfMonth() {
		return dayOfMonth;
	}

	public CardGridItem setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public CardGridItem setDate(Calendar date) {
		this.date = date;
		return this;
	}

	public Calendar getDate() {
		return date;
	}
}

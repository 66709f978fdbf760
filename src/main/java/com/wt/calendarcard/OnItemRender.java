package com.wt.calendarcard;

/**
 * Lets a client fill a day cell of a PerformanceCalendarCard from the cell's item.
 */
public interface OnItemRender {

	void onRender(CheckableLayout v, CardGridItem item);
}

package com.wt.calendarcard;

import android.view.View;

/**
 * Told when a day cell of a PerformanceCalendarCard is tapped; item is the cell's tag.
 */
public interface OnCellItemClick {

	void onCellClick(View v, CardGridItem item);
}

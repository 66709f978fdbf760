/*
 * Supplies a single page holding one PerformanceCalendarCard for the month in cal, styled from a
 * private copy of the report entries. instantiateItem builds a fresh card each time and remembers
 * the latest one in card. refreshCalendar then updates that card in place before notifying the
 * pager. The default click listener is attached only to cards that have none.
 */
package com.wt.calendarcard;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;

public class PerformanceCardPagerAdapter extends PagerAdapter {

	private Context mContext;
	private OnCellItemClick defaultOnCellItemClick;
	ArrayList<PerformanceReportEntity> reportList = new ArrayList<PerformanceReportEntity>();
	Calendar cal = Calendar.getInstance();
	/**
	 * Last card created by instantiateItem; null until the pager asks for a page.
	 */
	PerformanceCalendarCard card;
	int currentPosition;
	public PerformanceCardPagerAdapter(Context context,
			ArrayList<PerformanceReportEntity> reportList) {
		super();
		mContext = context;
		if (this.reportList != null) {
			this.reportList.clear();
			this.reportList.addAll(reportList);
		}
	}

	public void refreshCalendar(Calendar cal,
			ArrayList<PerformanceReportEntity> reportList) {
		this.cal = cal;
		if (this.reportList != null) {
			this.reportList.clear();
			this.reportList.addAll(reportList);
		}
		if (card != null) {
			// Data is applied before the month, so notifyChanges is still needed to redraw against
			// the new month.
			card.setData(reportList);
			card.setDateDisplay(cal);
			card.notifyChanges();
			if (card.getOnCellItemClick() == null) {
				card.setOnCellItemClick(defaultOnCellItemClick);
			}

		}

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One page only: the card changes month through refreshCalendar rather than by paging.
		return 1;
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		System.out.println("Position for cal is ="+position);
		currentPosition =  position;
		if (cal == null) {
			cal = Calendar.getInstance();
		}

		// A new card starts with no click listener, so the default below is applied whenever it
		// has been set.
		card = new PerformanceCalendarCard(mContext);
		card.setData(reportList);
		card.setDateDisplay(cal);
		card.notifyChanges();

		if (card.getOnCellItemClick() == null) {
			card.setOnCellItemClick(defaultOnCellItemClick);
		}
		((ViewPager) collection).addView(card, 0);
		return card;
	}
	public Calendar getCurrentCalendar(){
		return cal;
	}
	public int getCurrentPosition()
	{
		return currentPosition;
	}
	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, so the page is rebuilt from cal and reportList.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}

	public OnCellItemClick getDefaultOnCellItemClick() {
		return defaultOnCellItemClick;
	}

	public void setDefaultOnCellItemClick(
			OnCellItemClick defaultOnCellItemClick) {
		this.defaultOnCellItemClick = defaultOnCellItemClick;
	}
}

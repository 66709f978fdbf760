/*
 * Hosts the performance calendar card in a ViewPager whose swiping is gated by a static flag
 * shared by every instance. Each setData or refreshCalendar copies the entries into its own list.
 * It then rebuilds a fresh adapter through init, which passes on the stored month, entries and
 * click listener before attaching it. The click listener is kept here so it survives each rebuild,
 * and it is also pushed to cards already on screen.
 */
package com.wt.calendarcard;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;

public class PerformanceCalendarCardPager extends ViewPager {
	private PerformanceCardPagerAdapter mCardPagerAdapter;
	private OnCellItemClick mOnCellItemClick;
	ArrayList<PerformanceReportEntity> reportList = new ArrayList<PerformanceReportEntity>();
	Calendar cal;
	Context mContext;
	/**
	 * Static, so one value governs all pagers; while false, both touch methods report the event
	 * unhandled and nothing scrolls.
	 */
	public static boolean enabled;

	public PerformanceCalendarCardPager(Context context) {
		super(context);
		init(context);
		mContext = context;
	}

	public PerformanceCalendarCardPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		mContext = context;
	}

	public PerformanceCalendarCardPager(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs);
		enabled = false;
		init(context);
		mContext = context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (enabled)
			return super.onTouchEvent(event);
		else
			return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (enabled)
			return super.onInterceptTouchEvent(event);
		else
			return false;
	}

	public static void setPagingEnabled(boolean setEnabled) {
	}

	public void setData(ArrayList<PerformanceReportEntity> reportList) {
		if (this.reportList != null) {
			this.reportList.clear();
			this.reportList.addAll(reportList);
		}
		init(mContext);

	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		super.setOnPageChangeListener(listener);
		System.out.println("On page change == ");

	}

	public Calendar getCurrentCalendar() {
		return mCardPagerAdapter.getCurrentCalendar();
	}

	/**
	 * Replaces any previous adapter; cal may be null, and the adapter then falls back to the
	 * current month when it builds its card.
	 */
	private void init(Context context) {
		mCardPagerAdapter = new PerformanceCardPagerAdapter(context, reportList);
		if (mOnCellItemClick != null) {
			mCardPagerAdapter.setDefaultOnCellItemClick(mOnCellItemClick);
		}
		mCardPagerAdapter.refreshCalendar(cal, reportList);
		setAdapter(mCardPagerAdapter);
		// diff*12 counts the months from January 1900 to January of this year; ViewPager clamps
		// the item to the last page, which is page 0 while the adapter reports one page.
		int diff = Calendar.getInstance().get(Calendar.YEAR) - 1900;
		System.out.println("differnce year=" + diff + "=="
				+ mCardPagerAdapter.getCount());
		setCurrentItem(diff * 12);

	}

	public PerformanceCardPagerAdapter getCardPagerAdapter() {
		return mCardPagerAdapter;
	}

	public OnCellItemClick getOnCellItemClick() {
		return mOnCellItemClick;
	}

	/**
	 * Relies on init having created the adapter, which every constructor does.
	 */
	public void setOnCellItemClick(OnCellItemClick onCellItemClick) {
		this.mOnCellItemClick = onCellItemClick;
		mCardPagerAdapter.setDefaultOnCellItemClick(mOnCellItemClick);
		if (getChildCount() > 0) {
			for (int i = 0; i < getChildCount(); i++) {
				View card = getChildAt(i);
				if (card instanceof PerformanceCalendarCard) {
					((PerformanceCalendarCard) card)
							.setOnCellItemClick(mOnCellItemClick);
				}
			}
		}
	}

	/**
	 * Stores the month for later rebuilds and updates the current adapter's card in place; init
	 * then swaps in a new adapter built from the same data.
	 */
	public void refreshCalendar(Calendar cal,
			ArrayList<PerformanceReportEntity> reportList) {
		this.cal = cal;
		if (this.reportList != null) {
			this.reportList.clear();
			this.reportList.addAll(reportList);
		}
		if (mCardPagerAdapter != null) {
			mCardPagerAdapter.refreshCalendar(cal, reportList);
		}
		init(mContext);

	}
}

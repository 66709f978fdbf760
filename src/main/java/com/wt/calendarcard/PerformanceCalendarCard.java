/*
 * Draws one month as a Monday-first grid of checkable cells and tints each day from a list of
 * report entries. The constructor inflates the header and week rows once, caches every cell in
 * order, and wires a click handler that keeps a single cell checked. updateCells then walks that
 * cache left to right: it fills leading days of the previous month, then the days of the displayed
 * month, then trailing days of the next month, and hides whatever is left. Report entries are
 * matched to days purely by list position, so entry 0 styles day 1. setData and notifyChanges
 * redraw; setDateDisplay only retitles, so a redraw must follow it.
 */
package com.wt.calendarcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wt.calendar_card.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class PerformanceCalendarCard extends RelativeLayout {
	private TextView cardTitle;
	private Calendar dateDisplay;
	private int itemLayout = R.layout.card_item_simple;
	private LinearLayout cardGrid;

	private OnItemRender mOnItemRender; // optional; allows client to
										// customize each cell
	private OnCellItemClick mOnCellItemClick; // optional; used to handle clicks on cells
	private OnItemRender mOnItemRenderDefault;
	/**
	 * Filled in row-major order during init; updateCells relies on this order to map grid
	 * positions to dates, and onLayout resizes every entry.
	 */
	private ArrayList<CheckableLayout> cells = new ArrayList<CheckableLayout>();// Caching card cells
	Context mContext;
	/**
	 * Owned list whose contents setData replaces, rather than swapping in the caller's list
	 * reference.
	 */
	ArrayList<PerformanceReportEntity> reportList = new ArrayList<PerformanceReportEntity>();

	public PerformanceCalendarCard(Context context) {
		super(context);
		this.mContext = context;
		init(context);
	}

	public PerformanceCalendarCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init(context);
	}

	public PerformanceCalendarCard(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Copies the given entries into reportList and redraws at once with the current display month.
	 */
	public void setData(ArrayList<PerformanceReportEntity> reportList) {
		if (this.reportList != null) {
			this.reportList.clear();
			this.reportList.addAll(reportList);
			notifyChanges();

		}

	}

	/**
	 * Builds the card once and returns early in the layout editor, leaving cells empty and
	 * skipping the first draw.
	 */
	private void init(Context context) {
		if (isInEditMode()) {
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent and attached with addView only after every cell is wired.
		View view = inflater.inflate(R.layout.card_view, null, false);
		if (dateDisplay == null) {
			dateDisplay = Calendar.getInstance();
		}

		// Get the title and the grid of week rows
		cardTitle = (TextView) view.findViewById(R.id.cardTitle);
		cardGrid = (LinearLayout) view.findViewById(R.id.cardGrid);

		// Initialize layout
		SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy",
				Locale.getDefault());
		cardTitle.setText(sdf.format(dateDisplay.getTime()));
		cardTitle.setVisibility(View.GONE);
		Calendar today = Calendar.getInstance();
		// Header labels start at Monday and advance one day per label, matching getDaySpacing,
		// which treats Monday as column 0.
		today.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		((TextView) view.findViewById(R.id.cardDay1)).setText(today
				.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,
						Locale.getDefault()));
		today.add(Calendar.DAY_OF_WEEK, 1);
		((TextView) view.findViewById(R.id.cardDay2)).setText(today
				.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,
						Locale.getDefault()));
		today.add(Calendar.DAY_OF_WEEK, 1);
		((TextView) view.findViewById(R.id.cardDay3)).setText(today
				.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,
						Locale.getDefault()));
		today.add(Calendar.DAY_OF_WEEK, 1);
		((TextView) view.findViewById(R.id.cardDay4)).setText(today
				.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,
						Locale.getDefault()));
		today.add(Calendar.DAY_OF_WEEK, 1);
		((TextView) view.findViewById(R.id.cardDay5)).setText(today
				.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,
						Locale.getDefault()));
		today.add(Calendar.DAY_OF_WEEK, 1);
		((TextView) view.findViewById(R.id.cardDay6)).setText(today
				.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,
						Locale.getDefault()));
		today.add(Calendar.DAY_OF_WEEK, 1);
		((TextView) view.findViewById(R.id.cardDay7)).setText(today
				.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,
						Locale.getDefault()));

		inflater = LayoutInflater.from(context);
		for (int week = 0; week < cardGrid.getChildCount(); week++) {
			LinearLayout row = (LinearLayout) cardGrid.getChildAt(week);
			for (int day = 0; day < row.getChildCount(); day++) {
				CheckableLayout cell = (CheckableLayout) row.getChildAt(day);
				// Clearing every cached cell first keeps at most one cell checked across the grid;
				// the listener receives the CardGridItem tag that updateCells stored.
				cell.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						for (CheckableLayout cl : cells) {
							cl.setChecked(false);
						}
						((CheckableLayout) v).setChecked(true);
						if (getOnCellItemClick() != null) {
							getOnCellItemClick().onCellClick(v,
									(CardGridItem) v.getTag());
						}
					}
				});
				// Each cell holds the item layout as child 0, which the default renderer casts to
				// a TextView.
				cell.addView(inflater.inflate(itemLayout, cell, false));
				cells.add(cell);

			}

		}

		addView(view);

		// Default renderer shows the day of month in the cell's first child

		mOnItemRenderDefault = new OnItemRender() {
			@Override
			public void onRender(CheckableLayout cell, CardGridItem item) {
				TextView textView = (TextView) cell.getChildAt(0);
				textView.setText(item.getDayOfMonth().toString());
			}
		};
		updateCells();
	}

	/**
	 * Fills cells in three passes, then hides the rest. Example: a 30-day month starting on a
	 * Wednesday, after a 30-day month. getDaySpacing gives 2, so cells 0 and 1 show 29 and 30
	 * disabled. Cells 2 to 31 show days 1 to 30. The 30th is a Thursday, so getDaySpacingEnd gives
	 * 3 trailing cells numbered 1 to 3.
	 */
	private void updateCells() {
		Integer cell = 0;
		// Works on a clone so moving to day 1 and to the month's end never changes dateDisplay
		// itself.
		Calendar cal = dateDisplay == null ? Calendar.getInstance()
				: (Calendar) dateDisplay.clone();
		cal.set(Calendar.DATE, 1);
		// Recalculate day offset for 1st of month; update if needed
		int daySpacing = getDaySpacing(cal.get(Calendar.DAY_OF_WEEK));
		if (daySpacing > 0) {
			Calendar monthBack = (Calendar) cal.clone();
			monthBack.add(Calendar.MONTH, -1);
			monthBack
					.set(Calendar.DATE, monthBack.getActualMaximum(Calendar.DATE) - daySpacing + 1);
			for (int i = 0; i < daySpacing; i++) {
				CheckableLayout tv = cells.get(cell);
				tv.setTag(new CardGridItem(monthBack.get(Calendar.DATE))
						.setEnabled(false));
				tv.setEnabled(false);
				tv.setBackgroundColor(getResources().getColor(R.color.grid_bg));
				tv.removeTopBorder();
				if (mOnItemRender != null) {
					mOnItemRender.onRender(tv, (CardGridItem) (tv.getTag()));
				} else {
					mOnItemRenderDefault.onRender(tv, (CardGridItem) (tv.getTag()));
				}
				cell++;
				monthBack.add(Calendar.DATE, 1);
			}
		}

		// Always 1 here, since DATE was set to 1 above.
		int days = cal.get(Calendar.DATE);
		cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
		int daysInMonth = cal.get(Calendar.DATE) + 1;
		for (int day = days; day < daysInMonth; day++) {
			// Setting DATE to day-1 and adding one yields the date for day; for day 1 this relies
			// on lenient Calendar rolling 0 back to the previous month's last day.
			cal.set(Calendar.DATE, day - 1);
			Calendar thisDay = (Calendar) cal.clone();
			thisDay.add(Calendar.DATE, 1);
			CheckableLayout tv = cells.get(cell);
			tv.setBackgroundColor(getResources().getColor(R.color.grid_bg));
			tv.setTag(new CardGridItem(day).setEnabled(true).setDate(thisDay));
			tv.setEnabled(true);
			tv.setVisibility(View.VISIBLE);
			if (mOnItemRender != null) {
				mOnItemRender.onRender(tv, (CardGridItem) (tv.getTag()));
			} else {
				mOnItemRenderDefault.onRender(tv, (CardGridItem) (tv.getTag()));
			}
			System.out.println("updateCells reportList" + reportList.size()
					+ "==" + String.valueOf(reportList.size() >= day));
			// Each month cell is reset to a transparent top border first, so a cell reused from an
			// earlier draw keeps no old status color.
			tv.setTopBorder(
					getResources().getColor(android.R.color.transparent),
					mContext);
			// Entry day-1 styles this day; days past the list length keep the default look. A
			// status of None, in any case, strips the border. Any other status paints
			// colorCodeTrans as background and colorCode as border.
			if (reportList != null && reportList.size() >= day) {
				if (!reportList.get(day - 1).getStauts()
						.equalsIgnoreCase("None")) {

					System.out.println("111 Inside view add");
					tv.setBackgroundColor(reportList.get(day - 1)
							.getColorCodeTrans());
					tv.setTopBorder(reportList.get(day - 1).getColorCode(),
							mContext);

				} else {
					System.out.println("111 Inside view remove");
					tv.removeTopBorder();
				}

			}

			cell++;
		}

		Calendar lastDayOfMonth = dateDisplay == null ? Calendar.getInstance()
				: (Calendar) dateDisplay.clone();
		lastDayOfMonth.set(Calendar.DATE,
				lastDayOfMonth.getActualMaximum(Calendar.DATE));
		daySpacing = getDaySpacingEnd(lastDayOfMonth.get(Calendar.DAY_OF_WEEK));

		if (daySpacing > 0) {
			for (int i = 0; i < daySpacing; i++) {
				CheckableLayout tv = cells.get(cell);
				// Trailing cells always count from 1, the first days of the next month.
				tv.setTag(new CardGridItem(i + 1).setEnabled(false));
				tv.setEnabled(false);
				tv.setBackgroundColor(getResources().getColor(R.color.grid_bg));
				tv.removeTopBorder();
				tv.setVisibility(View.VISIBLE);
				if (mOnItemRender != null) {
					mOnItemRender.onRender(tv, (CardGridItem) (tv.getTag()));
				} else {
					mOnItemRenderDefault.onRender(tv, (CardGridItem) (tv.getTag()));
				}

				cell++;
			}
		}
		// Cells past the last filled position are set GONE; month and trailing cells were set
		// VISIBLE above, so a later draw can reveal them again.
		if (cell < cells.size()) {
			for (int i = cell; i < cells.size(); i++) {
				CheckableLayout tv = cells.get(i);
				tv.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Formats the calendar's instant as dd/MM/yyyy using the default locale and time zone.
	 */
	public static String getFormatedDate(Calendar mCal) {
		Calendar cal = (Calendar) mCal.clone();
		SimpleDateFormat mSDMOnly = new SimpleDateFormat("dd/MM/yyyy");
		return mSDMOnly.format(new Date(cal.getTimeInMillis()));
	}

	/**
	 * Returns the entity only when its date string equals the formatted day, ignoring case;
	 * otherwise null.
	 */
	private PerformanceReportEntity getStatus(Calendar mCal,
			PerformanceReportEntity mPerformanceReportEntity) {
		Calendar cal = (Calendar) mCal.clone();
		SimpleDateFormat mSDMOnly = new SimpleDateFormat("dd/MM/yyyy");
		String outString2 = mSDMOnly.format(new Date(cal.getTimeInMillis()));
		System.out.println("PerformanceReportEntity getStatus=" + outString2
				+ "===" + mPerformanceReportEntity.getDate());
		if (outString2.equalsIgnoreCase(mPerformanceReportEntity.getDate())) {
			return mPerformanceReportEntity;

		}
		return null;

	}

	/**
	 * On a bounds change, sets every cell's height to one seventh of this view's width; 700 px
	 * wide gives cells 100 px tall.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed && cells.size() > 0) {
			int height = (r - l) / 7;
			Iterator<CheckableLayout> cellIterator = cells.iterator();
			while (cellIterator.hasNext()) {
				CheckableLayout cell = cellIterator.next();
				cell.getLayoutParams().height = height;
			}
		}
	}

	/**
	 * Columns before the 1st in a Monday-first week: Monday (2) gives 0, Tuesday (3) gives 1,
	 * Sunday (1) gives 6.
	 */
	private int getDaySpacing(int dayOfWeek) {
		if (Calendar.SUNDAY == dayOfWeek)
			return 6;
		else
			return dayOfWeek - 2;
	}

	/**
	 * Cells after the last day up to the week's end: Monday (2) gives 6, Saturday (7) gives 1.
	 */
	private int getDaySpacingEnd(int dayOfWeek) {
		// Weeks end on Sunday, so no trailing cells are needed then
		if (Calendar.SUNDAY == dayOfWeek)
			return 0;
		return 8 - dayOfWeek;
	}

	public int getItemLayout() {
		return itemLayout;
	}

	/**
	 * Only read in init, so it has no effect on a card already built.
	 */
	public void setItemLayout(int itemLayout) {
		this.itemLayout = itemLayout;
	}

	public OnItemRender getOnItemRender() {
		return mOnItemRender;
	}

	public void setOnItemRender(OnItemRender onItemRender) {
		this.mOnItemRender = onItemRender;
	}

	public Calendar getDateDisplay() {
		return dateDisplay;
	}

	/**
	 * Keeps the given Calendar itself and updates the hidden title, but does not redraw; call
	 * notifyChanges afterwards, as the pager adapter does.
	 */
	public void setDateDisplay(Calendar dateDisplay) {
		this.dateDisplay = dateDisplay;

		// Set layout
		SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy",
				Locale.getDefault());
		cardTitle.setText(sdf.format(dateDisplay.getTime()));
	}

	public OnCellItemClick getOnCellItemClick() {
		return mOnCellItemClick;
	}

	public void setOnCellItemClick(OnCellItemClick onCellItemClick) {
		this.mOnCellItemClick = onCellItemClick;
	}

	public void notifyChanges() {
		updateCells();
	}
}

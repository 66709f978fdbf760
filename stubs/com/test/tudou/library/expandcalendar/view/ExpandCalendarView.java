/*
 * Stand-in for ExpandCalendar's ExpandCalendarView: a "today" button over a scrolling list of
 * months (bound through the in-tree ExpandCalendarView_ViewBinding). setData gives the range of
 * months, setSelectDay colours a run of days, and taps on a day go to the OnDayClickListener.
 */
package com.test.tudou.library.expandcalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.tudou.library.model.CalendarDay;

import java.util.Calendar;

public class ExpandCalendarView extends LinearLayout {

    ExpandMonthRecyclerView mRecyclerView;
    View mBtnView;

    public ExpandCalendarView(Context context) {
        this(context, null);
    }

    public ExpandCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView today = new TextView(context);
        today.setId(android.R.id.button1);
        today.setGravity(Gravity.CENTER);
        addView(today, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ExpandMonthRecyclerView months = new ExpandMonthRecyclerView(context);
        months.setId(android.R.id.content);
        addView(months, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        new ExpandCalendarView_ViewBinding(this);
        ((TextView) mBtnView).setText(new java.text.SimpleDateFormat("dd MMM yyyy").format(new java.util.Date()));
        mBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                mRecyclerView.showMonth(new CalendarDay(now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
            }
        });
    }

    /** Shows the months from first's month to last's month, starting at the current one. */
    public void setData(CalendarDay first, CalendarDay last) {
        mRecyclerView.setRange(first, last);
        Calendar now = Calendar.getInstance();
        mRecyclerView.showMonth(new CalendarDay(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
    }

    public void setOnDayClickListener(ExpandCalendarMonthView.OnDayClickListener listener) {
        mRecyclerView.setOnDayClickListener(listener);
    }

    /** Colours count days from the dd/MM/yyyy date on; an unreadable date selects nothing. */
    public void setSelectDay(String date, int count, int color) {
        if (date == null) return;
        String[] parts = date.split("/");
        if (parts.length != 3) return;
        try {
            int day = Integer.parseInt(parts[0].trim());
            int month = Integer.parseInt(parts[1].trim());
            int year = Integer.parseInt(parts[2].trim());
            for (int i = 0; i < Math.max(1, count); i++) {
                mRecyclerView.select(new CalendarDay(year, month, day + i), color);
            }
        } catch (NumberFormatException e) {
            // not a dd/MM/yyyy date
        }
    }
}

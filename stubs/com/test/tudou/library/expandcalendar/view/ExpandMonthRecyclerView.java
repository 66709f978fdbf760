/*
 * Stand-in for ExpandCalendar's month list: a vertical RecyclerView with one
 * ExpandCalendarMonthView per month from the first to the last day given.
 */
package com.test.tudou.library.expandcalendar.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.test.tudou.library.model.CalendarDay;

import java.util.HashMap;
import java.util.Map;

public class ExpandMonthRecyclerView extends RecyclerView {

    private CalendarDay first = new CalendarDay(2000, 1, 1);
    private CalendarDay last = new CalendarDay(2000, 1, 1);
    private final Map<CalendarDay, Integer> selected = new HashMap<>();
    private ExpandCalendarMonthView.OnDayClickListener listener;

    public ExpandMonthRecyclerView(Context context) {
        this(context, null);
    }

    public ExpandMonthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ExpandCalendarMonthView view = new ExpandCalendarMonthView(parent.getContext());
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                int months = first.month - 1 + position;
                ((ExpandCalendarMonthView) holder.itemView).setMonth(first.year + months / 12,
                        months % 12 + 1, selected, listener);
            }

            @Override
            public int getItemCount() {
                return Math.max(0, (last.year - first.year) * 12 + last.month - first.month + 1);
            }
        });
    }

    void setRange(CalendarDay first, CalendarDay last) {
        this.first = first;
        this.last = last;
        getAdapter().notifyDataSetChanged();
    }

    void setOnDayClickListener(ExpandCalendarMonthView.OnDayClickListener listener) {
        this.listener = listener;
        getAdapter().notifyDataSetChanged();
    }

    void select(CalendarDay day, int color) {
        selected.put(day, color);
        getAdapter().notifyDataSetChanged();
    }

    /** Scrolls to the month holding the day. */
    void showMonth(CalendarDay day) {
        int position = (day.year - first.year) * 12 + day.month - first.month;
        if (position >= 0 && position < getAdapter().getItemCount()) scrollToPosition(position);
    }
}

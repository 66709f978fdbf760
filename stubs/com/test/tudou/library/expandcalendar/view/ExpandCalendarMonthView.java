/*
 * Stand-in for ExpandCalendar's month view: draws one month as a title and a 7-column day grid,
 * fills selected days with their colour, and reports a tapped day to its OnDayClickListener.
 */
package com.test.tudou.library.expandcalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.test.tudou.library.model.CalendarDay;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Map;

public class ExpandCalendarMonthView extends View {

    public interface OnDayClickListener {
        void onDayClick(CalendarDay calendarDay);
    }

    private static final int ROWS = 8; // title, weekday names, up to 6 weeks

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int year;
    private int month; // 1-based
    private Map<CalendarDay, Integer> selected;
    private OnDayClickListener listener;

    public ExpandCalendarMonthView(Context context) {
        super(context);
    }

    void setMonth(int year, int month, Map<CalendarDay, Integer> selected, OnDayClickListener listener) {
        this.year = year;
        this.month = month;
        this.selected = selected;
        this.listener = listener;
        invalidate();
    }

    private float cell() {
        return getWidth() / 7f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (width / 7f * 0.8f * ROWS));
    }

    private int firstColumn() {
        Calendar cal = new CalendarDay(year, month, 1).toCalendar();
        return cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        return new CalendarDay(year, month, 1).toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = cell();
        float h = getHeight() / (float) ROWS;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(h * 0.45f);
        paint.setColor(Color.DKGRAY);
        String title = new DateFormatSymbols().getMonths()[month - 1] + " " + year;
        canvas.drawText(title, getWidth() / 2f, h * 0.65f, paint);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int c = 0; c < 7; c++) {
            canvas.drawText(names[Calendar.SUNDAY + c], w * (c + 0.5f), h * 1.65f, paint);
        }
        int first = firstColumn();
        for (int d = 1; d <= daysInMonth(); d++) {
            int pos = first + d - 1;
            float cx = w * (pos % 7 + 0.5f);
            float cy = h * (2 + pos / 7 + 0.5f);
            Integer color = selected != null ? selected.get(new CalendarDay(year, month, d)) : null;
            if (color != null) {
                paint.setColor(color);
                canvas.drawCircle(cx, cy, Math.min(w, h) * 0.45f, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            canvas.drawText(String.valueOf(d), cx, cy + paint.getTextSize() / 3f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        float h = getHeight() / (float) ROWS;
        int row = (int) (event.getY() / h) - 2;
        int col = (int) (event.getX() / cell());
        if (row < 0 || col < 0 || col > 6) return true;
        int d = row * 7 + col - firstColumn() + 1;
        if (d >= 1 && d <= daysInMonth() && listener != null) {
            listener.onDayClick(new CalendarDay(year, month, d));
        }
        return true;
    }
}

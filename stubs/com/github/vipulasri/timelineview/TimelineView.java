/*
 * Stand-in for TimelineView: a vertical timeline cell drawn plainly, a marker circle with a
 * line above and below it; initLine(viewType) drops the line above for the first cell
 * (START), below for the last (END), both for a single one (ONLYONE).
 */
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    public static final int NORMAL = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean lineAbove = true;
    private boolean lineBelow = true;

    public TimelineView(Context context) {
        super(context);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initLine(int viewType) {
        lineAbove = viewType != START && viewType != ONLYONE;
        lineBelow = viewType != END && viewType != ONLYONE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 4f;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(Math.max(2f, r / 4f));
        if (lineAbove) canvas.drawLine(cx, 0, cx, cy - r, paint);
        if (lineBelow) canvas.drawLine(cx, cy + r, cx, getHeight(), paint);
        canvas.drawCircle(cx, cy, r, paint);
    }
}

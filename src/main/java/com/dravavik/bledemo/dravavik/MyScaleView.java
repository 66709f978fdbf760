/*
 * Scale view whose only state is a float value, the scale position under the centre marker.
 * Drawing lays ticks one unit apart at a fixed dp spacing around that value. A touch drag shifts
 * the value by the horizontal movement divided by that spacing, clamps it at zero, repaints and
 * notifies the listener. setStartingPoint sets the value directly without notifying.
 */
package com.dravavik.bledemo.dravavik;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal scale that the user drags sideways. The value under the centre marker is reported to
 * the update listener on every move; one unit of the scale is one small tick, and every tenth tick
 * is long and labelled.
 */
public class MyScaleView extends View {

    /**
     * Spacing between adjacent ticks; at density 2 one unit is 24 px.
     */
    private static final float UNIT_DP = 12f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float unitPx;
    private final float density;

    private float value;
    private float lastX;
    private onViewUpdateListener listener;

    public MyScaleView(Context context) {
        this(context, null);
    }

    public MyScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        unitPx = UNIT_DP * density;
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(density);
        markerPaint.setColor(Color.RED);
        markerPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Puts the given value under the centre marker without telling the listener. */
    public void setStartingPoint(float point) {
        value = point;
        invalidate();
    }

    public void setUpdateListener(onViewUpdateListener onViewUpdateListener) {
        listener = onViewUpdateListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width always takes the given size; height is 80 dp unless the parent fixes it exactly.
        int wanted = (int) (80 * density);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : wanted;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getWidth() / 2f;
        int height = getHeight();
        // One extra tick is drawn beyond each edge so ticks sliding in are not cut short; with
        // width 360, unitPx 24 and value 12.5, the centre is 180 and units 4 to 21 are drawn.
        int first = (int) Math.floor(value - centre / unitPx) - 1;
        int last = (int) Math.ceil(value + centre / unitPx) + 1;
        for (int unit = first; unit <= last; unit++) {
            // In that example, unit 10 lands at 180 + (10 - 12.5) * 24 = 120 px.
            float x = centre + (unit - value) * unitPx;
            // Negative units also pass this test, so -10 is long and labelled when a negative
            // starting point puts it on screen.
            boolean major = unit % 10 == 0;
            float lineHeight = major ? height * 0.5f : height * 0.25f;
            canvas.drawLine(x, 0, x, lineHeight, linePaint);
            if (major) {
                canvas.drawText(String.valueOf(unit), x, lineHeight + textPaint.getTextSize() + 2 * density, textPaint);
            }
        }
        canvas.drawLine(centre, 0, centre, height * 0.6f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stops the parent from intercepting the rest of the gesture, so a scrolling
                // container does not take over the sideways drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                lastX = event.getX();
                // Dragging to the left brings higher values under the marker.
                value -= dx / unitPx;
                if (value < 0) {
                    value = 0;
                }
                invalidate();
                if (listener != null) {
                    listener.onViewUpdate(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hands touch interception back to the parent once the finger lifts or the gesture
                // is cancelled.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}

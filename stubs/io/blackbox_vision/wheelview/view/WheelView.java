/*
 * Stand-in for the blackbox_vision WheelView, as a plain working looping picker: it shows the
 * item list round the selected position, moves one item per row dragged (wrapping round), and
 * reports the settled item to its OnLoopScrollListener when the drag ends.
 */
package io.blackbox_vision.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    public interface OnLoopScrollListener {
        void onLoopScrollFinish(@NonNull Object item, int position);
    }

    private static final int VISIBLE_ROWS = 7;

    private final List<Object> items = new ArrayList<>();
    private int position;
    private int lineColor = 0xFFC5C5C5;
    private int overflowTextColor = 0xFFAFAFAF;
    private int centerTextColor = 0xFF313131;
    private OnLoopScrollListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    private boolean moved;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInitialPosition(int initialPosition) {
        position = initialPosition;
        invalidate();
    }

    /** Shows a copy of the given list, still showing the item shown before when the new list has it (else the position stays, wrapped). */
    public void setItems(List<?> list) {
        Object shown = items.isEmpty() ? null : items.get(wrap(position));
        items.clear();
        if (list != null) items.addAll(list);
        if (items.contains(shown)) position = items.indexOf(shown);
        invalidate();
    }

    /** The item the wheel shows selected, the one it reports when a drag settles, or null without items. */
    public Object getCurrentItems(int index) {
        if (items.isEmpty()) return null;
        return items.get(wrap(position));
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    public void setOverflowTextColor(int color) {
        overflowTextColor = color;
        invalidate();
    }

    public void setOnLoopScrollListener(OnLoopScrollListener l) {
        listener = l;
    }

    private int wrap(int index) {
        int n = items.size();
        return ((index % n) + n) % n;
    }

    private float rowHeight() {
        return getHeight() > 0 ? (float) getHeight() / VISIBLE_ROWS : 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                moved = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((event.getY() - lastY) / rowHeight());
                if (steps != 0) {
                    lastY += steps * rowHeight();
                    position = wrap(position - steps);
                    moved = true;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moved && listener != null) {
                    position = wrap(position);
                    listener.onLoopScrollFinish(items.get(position), position);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) return;
        float row = rowHeight();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(row * 0.5f);
        int half = VISIBLE_ROWS / 2;
        for (int r = 0; r < VISIBLE_ROWS; r++) {
            int offset = r - half;
            paint.setColor(offset == 0 ? centerTextColor : overflowTextColor);
            float y = row * r + row / 2f + paint.getTextSize() / 3f;
            canvas.drawText(String.valueOf(items.get(wrap(position + offset))), getWidth() / 2f, y, paint);
        }
        paint.setColor(lineColor);
        paint.setStrokeWidth(2f);
        canvas.drawLine(0, row * half, getWidth(), row * half, paint);
        canvas.drawLine(0, row * (half + 1), getWidth(), row * (half + 1), paint);
    }
}

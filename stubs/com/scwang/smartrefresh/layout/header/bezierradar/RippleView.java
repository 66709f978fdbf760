/*
 * Stand-in for SmartRefreshLayout's bezier-radar RippleView: a clickable view that draws a
 * growing circle from the touch point while pressed.
 */
package com.scwang.smartrefresh.layout.header.bezierradar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Grows its circle from the touch point while pressed; SmartRefreshLayout's RippleView instead
 * grows it from the centre by an animation started in code.
 */
public class RippleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX, touchY, radius;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x33000000);
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                radius = 0f;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                radius = (float) Math.hypot(event.getX() - touchX, event.getY() - touchY)
                        + Math.max(getWidth(), getHeight()) / 4f;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                radius = 0f;
                invalidate();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isPressed() || radius > 0f) {
            canvas.drawCircle(touchX, touchY, Math.max(radius, Math.max(getWidth(), getHeight()) / 4f), paint);
        }
    }
}

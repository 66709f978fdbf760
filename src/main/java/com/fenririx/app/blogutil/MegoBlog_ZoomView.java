/*
 * Zoom and pan are applied to every child as scale and translation, not to this view itself. The
 * ScaleGestureDetector sets scale during a pinch, and onTouchEvent adds one-finger drags to dx/dy.
 * apply pushes both values to the children.
 */
package com.fenririx.app.blogutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/** Container whose content can be pinch-zoomed (1x to 4x) and dragged while zoomed. */
public class MegoBlog_ZoomView extends FrameLayout {

    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX, lastY, dx, dy;

    public MegoBlog_ZoomView(Context context) {
        this(context, null);
    }

    public MegoBlog_ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale is clamped to 1–4. Example: at 3.5, a factor of 1.5 gives 5.25, which
                // is cut to 4.
                scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                apply();
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches are taken from the children during multi-finger gestures or while zoomed; at 1x,
        // single taps still reach the children.
        return ev.getPointerCount() > 1 || scale > 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event goes to the detector first, so isInProgress is current below.
        scaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && scale > 1f) {
                    dx += ev.getX() - lastX;
                    dy += ev.getY() - lastY;
                    // Children scale around their centre, so the extra size is split over both
                    // sides. Example: 1000 px wide at 2x allows ±500 px.
                    float maxX = getWidth() * (scale - 1f) / 2f;
                    float maxY = getHeight() * (scale - 1f) / 2f;
                    dx = Math.max(-maxX, Math.min(maxX, dx));
                    dy = Math.max(-maxY, Math.min(maxY, dy));
                    apply();
                }
                // The last position is updated even when not panning, so a drag after a pinch does
                // not jump.
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            default:
                break;
        }
        return true;
    }

    private void apply() {
        // At 1x the offsets reset, so the content returns to its place.
        if (scale <= 1f) {
            dx = 0;
            dy = 0;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(dx);
            child.setTranslationY(dy);
        }
    }
}

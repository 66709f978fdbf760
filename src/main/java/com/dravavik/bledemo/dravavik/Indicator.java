/*
 * Base drawable for animated loading indicators: a subclass supplies the painting and the
 * animators, and this class owns the shared paint, the animator list and the update listeners. The
 * animators are created on the first start() and reused after that. Listeners registered through
 * addUpdateListener are kept in a map and attached to their animator on each start, because stop()
 * strips every listener from a running animator. Subclasses read their size from getWidth and
 * getHeight, which follow the latest bounds.
 */
package com.dravavik.bledemo.dravavik;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of the loading indicators: a Drawable that a subclass paints in draw(canvas, paint) and
 * moves with the animators it gives from onCreateAnimators(). start() runs them, stop() ends them.
 */
public abstract class Indicator extends Drawable implements Animatable {

    /**
     * Keyed by animator, so registering again for the same animator replaces the earlier listener.
     */
    private final HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();
    private final Paint paint = new Paint();
    private ArrayList<ValueAnimator> animators;
    private int alpha = 255;
    /**
     * Holds a copy of the last bounds and is empty until the drawable first gets bounds, so
     * getWidth and getHeight return 0 before that.
     */
    private Rect drawBounds = new Rect();

    public Indicator() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    public int getColor() {
        return paint.getColor();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, paint);
    }

    /** Remembers the listener so start() attaches it to its animator. */
    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
        updateListeners.put(animator, updateListener);
    }

    @Override
    public void start() {
        // Built once per drawable; later starts run the same animator instances.
        if (animators == null) {
            animators = onCreateAnimators();
        }
        if (isStarted()) {
            return;
        }
        for (ValueAnimator animator : animators) {
            ValueAnimator.AnimatorUpdateListener listener = updateListeners.get(animator);
            if (listener != null) {
                // Removing the listener first keeps it from being attached twice when start() runs
                // while it is still registered.
                animator.removeUpdateListener(listener);
                animator.addUpdateListener(listener);
            }
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                if (animator != null && animator.isStarted()) {
                    // The listeners are dropped along with the stop, which is why start() attaches
                    // them again from the map.
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }

    private boolean isStarted() {
        // Reports only the first animator's state; an empty list counts as not started.
        for (ValueAnimator animator : animators) {
            return animator.isStarted();
        }
        return false;
    }

    @Override
    public boolean isRunning() {
        if (animators == null) {
            return false;
        }
        for (ValueAnimator animator : animators) {
            return animator.isRunning();
        }
        return false;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        drawBounds = new Rect(bounds);
    }

    public void postInvalidate() {
        invalidateSelf();
    }

    public int getWidth() {
        return drawBounds.width();
    }

    public int getHeight() {
        return drawBounds.height();
    }
}

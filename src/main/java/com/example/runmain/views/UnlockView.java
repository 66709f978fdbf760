/*
 * Draws a ring, a grey tint disc that grows inside it, and a centred hint, and turns a held touch
 * into an unlock. A press starts expand(), which animates the shared fraction from its current
 * value up to 1. A release or cancel starts collect(), which shrinks it to 0. Each animator step
 * stores fraction and redraws, so onDraw shows the latest value, and each start cancels the
 * running animator so only one drives fraction. Once fraction reaches 1 the view stops taking
 * touches until resetState locks it again.
 */
package com.example.runmain.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lock overlay of the run screen. A tint circle grows while the user holds a finger on the view;
 * when it has filled the view the screen unlocks (OnUnlockListener.onUnlock). Lifting the finger
 * early lets the tint shrink back and the view stays locked.
 */
public class UnlockView extends View {

    /**
     * This is the full grow time from an empty tint, and expand() scales it by what is left; a
     * shrink always takes 300 ms whatever the starting size.
     */
    private static final long EXPAND_DURATION = 1200L;
    private static final long COLLECT_DURATION = 300L;

    public interface OnUnlockListener {
        void onUnlock();

        void onLock();

        void onTintExpanding(float mAnimatedFraction);

        void onTintExpanded();

        void onTintCollecting(float mAnimatedFraction);

        void onTintCollected();
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnUnlockListener listener;
    private ValueAnimator animator;
    /**
     * Tint size runs from 0 (none) to 1 (fills the ring). Both animators write it and onDraw reads
     * it.
     */
    private float fraction;
    /**
     * Starts true. It is set false only in expand's update when the tint is full, and back to true
     * only by resetState.
     */
    private boolean locked = true;

    public UnlockView(Context context) {
        super(context);
        init();
    }

    public UnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Grey, not white: the run screen is light, and a white ring and tint did not show on it.
        circlePaint.setColor(Color.GRAY);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(4f);
        tintPaint.setColor(Color.argb(160, 128, 128, 128));
        tintPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Sets the text to 14 scaled pixels, so the hint follows the user's font size setting.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnUnlockListener(OnUnlockListener listener) {
        this.listener = listener;
    }

    /** Back to the locked state with no tint; notifies onLock when asked to. */
    public void resetState(boolean notify) {
        // Cancelling first stops a running grow from unlocking just after the reset.
        if (animator != null) {
            animator.cancel();
        }
        fraction = 0f;
        locked = true;
        invalidate();
        if (notify && listener != null) {
            listener.onLock();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once unlocked the view returns false, so touches fall through to the views beneath it.
        if (!locked) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                expand();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (locked) {
                    collect();
                }
                return true;
            default:
                return true;
        }
    }

    private void expand() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(fraction, 1f);
        // The duration shrinks with what is left, so the grow speed stays steady: from fraction
        // 0.5 it runs 1200 × 0.5 = 600 ms.
        animator.setDuration((long) (EXPAND_DURATION * (1f - fraction)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
                if (listener != null) {
                    // This is the progress of this run, not the tint size: a grow resumed at 0.5
                    // reports 0.5 when the tint is at 0.75.
                    listener.onTintExpanding(animation.getAnimatedFraction());
                }
                if (fraction >= 1f && locked) {
                    // Cleared before the callbacks so that any further frame at 1 cannot unlock a
                    // second time.
                    locked = false;
                    if (listener != null) {
                        listener.onTintExpanded();
                        listener.onUnlock();
                    }
                }
            }
        });
        animator.start();
    }

    private void collect() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(fraction, 0f);
        animator.setDuration(COLLECT_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
                if (listener != null) {
                    listener.onTintCollecting(animation.getAnimatedFraction());
                    // The animator's end value is exactly 0, so this fires on the last frame of a
                    // shrink.
                    if (fraction <= 0f) {
                        listener.onTintCollected();
                    }
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the shorter side less the stroke width keeps the ring inside the view: a 200×300
        // view gives centre (100, 150) and radius 96.
        float radius = Math.min(cx, cy) - circlePaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, circlePaint);
        if (fraction > 0f) {
            // The tint radius grows linearly with fraction, up to the ring's radius.
            canvas.drawCircle(cx, cy, radius * fraction, tintPaint);
        }
        // The only word on the locked screen: what the user does to unlock it.
        canvas.drawText("Hold to unlock", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}

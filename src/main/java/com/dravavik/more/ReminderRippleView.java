/*
 * Draws a tap ripple over a RelativeLayout row. onTouchEvent starts the ripple on a finger lift.
 * animateRipple runs a ValueAnimator that grows rippleRadius and redraws on every frame, and
 * dispatchDraw paints the circle over the children. When the animation ends, the radius and the
 * running flag are reset and the completion listener is called. animationRunning is shared by
 * these steps and blocks a second ripple until the first has ended.
 */
package com.dravavik.more;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Row of the reminder screens: a RelativeLayout that, when tapped, draws an expanding circle
 * from the touch point and, once that ripple has finished, tells its OnRippleCompleteListener.
 */
public class ReminderRippleView extends RelativeLayout {

    private static final long RIPPLE_DURATION = 300L;

    public interface OnRippleCompleteListener {
        void onComplete(ReminderRippleView rippleView);
    }

    private OnRippleCompleteListener onCompletionListener;
    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rippleX;
    private float rippleY;
    private float rippleRadius;
    /**
     * Set when a ripple starts and cleared in onAnimationEnd before the listener runs, so a tap
     * made inside onComplete can start a new ripple.
     */
    private boolean animationRunning;

    public ReminderRippleView(Context context) {
        super(context);
        init();
    }

    public ReminderRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReminderRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Clears the ViewGroup default of skipping its own drawing, so invalidate() redraws this
        // layout while the ripple grows.
        setWillNotDraw(false);
        // Makes super.onTouchEvent treat the row as clickable; a plain OnClickListener then fires
        // on the finger lift, before the ripple ends, whereas OnRippleCompleteListener fires after
        // it.
        setClickable(true);
        // Black at alpha 60 of 255, about 24% opacity, so children stay visible under the ripple.
        ripplePaint.setColor(Color.argb(60, 0, 0, 0));
        ripplePaint.setStyle(Paint.Style.FILL);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP && !animationRunning) {
            animateRipple(event.getX(), event.getY());
        }
        super.onTouchEvent(event);
        // Always consumes the event, even when the view is disabled or a ripple is running, so
        // this view keeps every touch sequence that reaches it.
        return true;
    }

    private void animateRipple(float x, float y) {
        animationRunning = true;
        rippleX = x;
        rippleY = y;
        // The distance to the farthest corner, so the circle ends up covering the whole view. For
        // a 400 by 100 view tapped at (100, 30), this is hypot(max(100, 300), max(30, 70)) =
        // hypot(300, 70), about 308.
        float maxRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, maxRadius);
        animator.setDuration(RIPPLE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rippleRadius = (Float) animation.getAnimatedValue();
                // Each frame stores the new radius and asks for a redraw, which reaches
                // dispatchDraw.
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets the radius to 0 so that dispatchDraw stops painting the circle after the
                // final redraw.
                rippleRadius = 0f;
                animationRunning = false;
                invalidate();
                if (onCompletionListener != null) {
                    onCompletionListener.onComplete(ReminderRippleView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first so that the ripple circle is painted on top of them.
        super.dispatchDraw(canvas);
        // The radius is 0 when no ripple is running, so nothing extra is drawn while the row is
        // idle.
        if (rippleRadius > 0f) {
            canvas.drawCircle(rippleX, rippleY, rippleRadius, ripplePaint);
        }
    }
}

/*
 * A text view that paints a translucent circle growing from the touch point on each press.
 * onTouchEvent records the touch and calls startRipple, whose ValueAnimator stores each new radius
 * and invalidates the view. onDraw then paints the circle over the text while the radius is
 * positive.
 */
package com.dravavik.social;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Text button of the two-button prompts (OK / Cancel / Done) that shows a short expanding circle
 * from the touch point when pressed; clicks are handled by the ordinary OnClickListener.
 */
public class RippleView extends AppCompatTextView {

    private static final long RIPPLE_DURATION = 250L;

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rippleX;
    private float rippleY;
    private float rippleRadius;
    private ValueAnimator animator;

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Black at alpha 60 of 255, about a quarter opaque, so the text stays readable under the
        // circle.
        ripplePaint.setColor(Color.argb(60, 0, 0, 0));
        ripplePaint.setStyle(Paint.Style.FILL);
        // Makes the view clickable so that super.onTouchEvent consumes the press even before any
        // click listener is set.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event starts a ripple, and a disabled view gets none but still passes the
        // event on.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isEnabled()) {
            startRipple(event.getX(), event.getY());
        }
        // Returning the parent's answer keeps normal press and click handling intact.
        return super.onTouchEvent(event);
    }

    private void startRipple(float x, float y) {
        rippleX = x;
        rippleY = y;
        // A new press cancels the running ripple, so only one circle is ever being animated.
        if (animator != null) {
            animator.cancel();
        }
        // The radius grows to the farthest corner: on a 200x100 view touched at (50,30) it reaches
        // hypot(150,70), about 165.5, so the circle covers the whole view at the end.
        float maxRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        animator = ValueAnimator.ofFloat(0f, maxRadius);
        animator.setDuration(RIPPLE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rippleRadius = (Float) animation.getAnimatedValue();
                // On the last frame the radius is reset to 0, so the circle vanishes instead of
                // staying drawn.
                if (animation.getAnimatedFraction() >= 1f) {
                    rippleRadius = 0f;
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rippleRadius > 0f) {
            canvas.drawCircle(rippleX, rippleY, rippleRadius, ripplePaint);
        }
    }
}

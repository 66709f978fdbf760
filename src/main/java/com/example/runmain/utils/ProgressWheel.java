/*
 * Draws a faint full circle with a 90-degree arc over it, both inside a square centred in the
 * view. While the view is visible, each draw moves the arc on by 6 degrees and asks for another
 * frame, so the arc keeps turning and takes 60 frames per full turn.
 */
package com.example.runmain.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Indeterminate progress: an arc turning round while the view is shown. */
public class ProgressWheel extends View {

	private static final float SWEEP = 90f;
	private static final float STEP = 6f;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private float angle;
	private int rimColor = 0x22000000;
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ProgressWheel(Context context) {
		super(context);
		init();
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint.setColor(Color.GRAY);
		paint.setStyle(Paint.Style.STROKE);
		// The stroke is 6 dp converted to pixels. rimPaint copies this width below, so it must be
		// set first.
		paint.setStrokeWidth(6f * getResources().getDisplayMetrics().density);
		paint.setStrokeCap(Paint.Cap.ROUND);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(paint.getStrokeWidth());
		rimPaint.setColor(rimColor);
	}

	public int getBarColor() {
		return paint.getColor();
	}

	public void setBarColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	/** The full circle drawn under the turning arc. */
	public int getRimColor() {
		return rimColor;
	}

	public void setRimColor(int color) {
		rimColor = color;
		rimPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float half = paint.getStrokeWidth() / 2f;
		float size = Math.min(getWidth(), getHeight());
		float left = (getWidth() - size) / 2f + half;
		float top = (getHeight() - size) / 2f + half;
		// Insetting by half the stroke keeps the stroke inside the view. For example, a 200x100
		// view at density 2 has stroke 12 and size 100, which gives bounds from 56,6 to 144,94.
		bounds.set(left, top, left + size - 2 * half, top + size - 2 * half);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		canvas.drawArc(bounds, angle, SWEEP, false, paint);
		if (getVisibility() == VISIBLE) {
			angle = (angle + STEP) % 360f;
			postInvalidateOnAnimation();
		}
	}
}

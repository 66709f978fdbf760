package com.wt.calendarcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * Day cell of the calendar card: a layout that can be checked (state_checked for its
 * background selector) and can draw a coloured border line along its top edge.
 */
public class CheckableLayout extends RelativeLayout implements Checkable {

	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
	private static final float TOP_BORDER_DP = 3f;

	private boolean checked;
	private boolean topBorder;
	private float topBorderHeight;
	private final Paint topBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CheckableLayout(Context context) {
		super(context);
		init();
	}

	public CheckableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CheckableLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setWillNotDraw(false);
		topBorderPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		if (this.checked != checked) {
			this.checked = checked;
			refreshDrawableState();
		}
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	/** Draws a line of the given colour along the top edge; context gives the screen density. */
	public void setTopBorder(int color, Context context) {
		Context c = context != null ? context : getContext();
		topBorderHeight = TOP_BORDER_DP * c.getResources().getDisplayMetrics().density;
		topBorderPaint.setColor(color);
		topBorder = true;
		invalidate();
	}

	public void removeTopBorder() {
		topBorder = false;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (topBorder) {
			canvas.drawRect(0, 0, getWidth(), topBorderHeight, topBorderPaint);
		}
	}
}

/*
 * Stand-in for MPAndroidChart v2's BarLineChartBase: a chart with an x axis and left/right y
 * axes. It lays out a content area, draws grid, axis lines, labels and limit lines plainly, and
 * leaves the data to LineChart or BarChart. Zoom and drag switches are kept; the stand-in
 * shows the whole data (up to the visible x range) without zooming.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders;
    private float mBorderWidth = 1f;
    private boolean mPinchZoom;
    /**
     * The drag and scale switches are only stored and no gesture reads them, so the chart never
     * pans or zooms, unlike the library, which pans, zooms and pinch-zooms when these are on.
     */
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private int mMaxVisibleCount = 100;
    private float mVisibleXRangeMaximum = Float.NaN;
    private float mMinOffsetDp = 15f;
    protected final RectF mContent = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Value range of the left axis, worked out in drawChart. */
    protected float mYMin, mYMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Values are written on the chart only while there are fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** At most this many x-indices are shown at once (the first ones). */
    public void setVisibleXRangeMaximum(float maxXRange) {
        // Only the first x-indices up to this range are drawn and the rest cannot be scrolled to,
        // unlike the library, where the range caps zooming out and the user can scroll.
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    public void setMinOffset(float minOffsetDp) {
        mMinOffsetDp = minOffsetDp;
    }

    /** Number of x slots drawn. */
    protected int visibleXCount() {
        int count = Math.max(1, mData.getXValCount());
        if (!Float.isNaN(mVisibleXRangeMaximum)) {
            count = Math.max(1, Math.min(count, (int) Math.ceil(mVisibleXRangeMaximum)));
        }
        return count;
    }

    protected boolean drawValuesAllowed(int entryCount) {
        return entryCount < mMaxVisibleCount;
    }

    /** Pixel y of a value on the left axis. */
    protected float yPixel(float value) {
        float range = mYMax - mYMin;
        float f = range == 0 ? 0f : (value - mYMin) / range;
        if (mAxisLeft.isInverted()) f = 1f - f;
        return mContent.bottom - f * mContent.height();
    }

    protected abstract float xPixel(float xIndex);

    @Override
    protected int xIndexAt(float x) {
        if (!mContent.contains(x, mContent.centerY())) return -1;
        int count = visibleXCount();
        int best = -1;
        float dist = Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            float d = Math.abs(xPixel(i) - x);
            if (d < dist) {
                dist = d;
                best = i;
            }
        }
        return best;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mYMin = Float.isNaN(mAxisLeft.getAxisMinValue()) ? Math.min(0f, mData.getYMin()) : mAxisLeft.getAxisMinValue();
        mYMax = Float.isNaN(mAxisLeft.getAxisMaxValue()) ? mData.getYMax() : mAxisLeft.getAxisMaxValue();
        if (Float.isNaN(mAxisLeft.getAxisMaxValue())) mYMax += Math.abs(mYMax - mYMin) * 0.1f;
        if (mYMax <= mYMin) mYMax = mYMin + 1f;

        float off = dp(mMinOffsetDp);
        float textH = dp(mXAxis.getTextSize()) * 1.5f;
        float left = off + (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled() ? dp(30f) : 0f);
        float right = getWidth() - off - (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled() ? dp(30f) : 0f);
        // TOP_INSIDE and BOTTOM_INSIDE match neither test, so no x labels are drawn for them,
        // unlike the library, which draws them inside the content area.
        boolean xTop = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()
                && (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED);
        boolean xBottom = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()
                && (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED);
        float top = off + (xTop ? textH : 0f);
        float bottom = getHeight() - off - (xBottom ? textH : 0f);
        mContent.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        // Both axes use the left axis's range from yPixel, and limit lines on either axis are
        // placed with it too, unlike the library, which works out a separate range for the right
        // axis from the data sets that depend on it.
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas, xTop, xBottom);

        int save = canvas.save();
        canvas.clipRect(mContent.left - dp(5f), mContent.top - dp(5f), mContent.right + dp(5f), mContent.bottom);
        drawData(canvas);
        canvas.restoreToCount(save);

        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            List<LimitLine> lines = axis.getLimitLines();
            for (LimitLine l : lines) {
                float y = yPixel(l.getLimit());
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(l.getLineColor());
                mPaint.setStrokeWidth(dp(l.getLineWidth()));
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
                if (l.getLabel() != null && !l.getLabel().isEmpty()) {
                    mTextPaint.setColor(l.getTextColor());
                    mTextPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(l.getLabel(), mContent.right, y - dp(2f), mTextPaint);
                }
            }
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.BLACK);
            mPaint.setStrokeWidth(dp(mBorderWidth));
            canvas.drawRect(mContent, mPaint);
        }
        drawHighlight(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean leftSide) {
        if (!axis.isEnabled()) return;
        // Six labels at even steps are always drawn, unlike the library, which reads the axis's
        // label count and picks rounded steps.
        int labels = 6;
        for (int i = 0; i < labels; i++) {
            float value = mYMin + (mYMax - mYMin) * i / (labels - 1);
            float y = yPixel(value);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(axis.getGridColor());
                mPaint.setStrokeWidth(1f);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mTextPaint.setColor(axis.getTextColor());
                mTextPaint.setTextSize(dp(axis.getTextSize()));
                mTextPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
                String text = value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
                canvas.drawText(text, leftSide ? mContent.left - dp(4f) : mContent.right + dp(4f),
                        y + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(axis.getAxisLineColor());
            mPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            float x = leftSide ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean top, boolean bottom) {
        if (!mXAxis.isEnabled()) return;
        List<String> labels = mData.getXVals();
        int count = visibleXCount();
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        int skip = mXAxis.getLabelsToSkip();
        if (skip < 0) {
            float widest = 1f;
            for (int i = 0; i < Math.min(count, labels.size()); i++) {
                widest = Math.max(widest, mTextPaint.measureText(labels.get(i)));
            }
            float space = widest + mTextPaint.measureText("h") * mXAxis.getSpaceBetweenLabels();
            float slot = mContent.width() / count;
            skip = Math.max(0, (int) Math.ceil(space / slot) - 1);
        }
        for (int i = 0; i < count; i++) {
            float x = xPixel(i);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(mXAxis.getGridColor());
                mPaint.setStrokeWidth(1f);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled() && i < labels.size() && i % (skip + 1) == 0) {
                String label = labels.get(i);
                float w = mTextPaint.measureText(label) / 2f;
                float lx = x;
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    lx = Math.max(w, Math.min(getWidth() - w, lx));
                }
                if (bottom) {
                    canvas.drawText(label, lx, mContent.bottom + mTextPaint.getTextSize() * 1.2f, mTextPaint);
                }
                if (top) {
                    canvas.drawText(label, lx, mContent.top - mTextPaint.getTextSize() * 0.4f, mTextPaint);
                }
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            if (bottom || !top) canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
            if (top) canvas.drawLine(mContent.left, mContent.top, mContent.right, mContent.top, mPaint);
        }
    }

    /** Draws the marker (or a plain line) at the touched x-index. */
    private void drawHighlight(Canvas canvas) {
        if (mHighlightIndex < 0) return;
        float x = xPixel(mHighlightIndex);
        com.github.mikephil.charting.data.Entry e = entryAt(mHighlightIndex);
        if (getMarkerView() != null && e != null) {
            getMarkerView().refreshContent(e,
                    new com.github.mikephil.charting.highlight.Highlight(mHighlightIndex, 0));
            getMarkerView().draw(canvas, x, yPixel(e.getVal() * mPhaseY));
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            // A fixed colour is used instead of the data set's highlight colour, which is what the
            // library draws with.
            mPaint.setColor(Color.rgb(255, 187, 115));
            mPaint.setStrokeWidth(dp(1f));
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
    }

    /** The first data set's entry at an x-index, or null. */
    protected abstract com.github.mikephil.charting.data.Entry entryAt(int xIndex);

    protected abstract void drawData(Canvas canvas);
}

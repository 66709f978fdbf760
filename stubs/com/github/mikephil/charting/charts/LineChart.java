/*
 * Stand-in for MPAndroidChart v2's LineChart: draws each line data set as a polyline through
 * its points, with optional fill below and circles on the points.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected float xPixel(float xIndex) {
        int count = visibleXCount();
        if (count <= 1) return mContent.centerX();
        return mContent.left + mContent.width() * xIndex / (count - 1);
    }

    @Override
    protected Entry entryAt(int xIndex) {
        if (mData.getDataSetCount() == 0) return null;
        ILineDataSet set = mData.getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getXIndex() == xIndex) return set.getEntryForIndex(i);
        }
        return null;
    }

    @Override
    protected void drawData(Canvas canvas) {
        int maxIndex = (int) Math.floor((visibleXCount() - 1) * mPhaseX);
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            // Points are always joined by straight segments and the set's cubic setting is never
            // read, unlike the library, which can draw smooth curves.
            Path line = new Path();
            float firstX = 0f, lastX = 0f;
            boolean started = false;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getXIndex() > maxIndex) break;
                float x = xPixel(e.getXIndex());
                float y = yPixel(e.getVal() * mPhaseY + mYMin * (1f - mPhaseY));
                if (!started) {
                    line.moveTo(x, y);
                    firstX = x;
                    started = true;
                } else {
                    line.lineTo(x, y);
                }
                lastX = x;
            }
            if (!started) continue;
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(lastX, mContent.bottom);
                fill.lineTo(firstX, mContent.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                // A fixed alpha is used in place of the set's fill alpha, which is what the
                // library applies.
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, mPaint);

            boolean values = set.isDrawValuesEnabled() && drawValuesAllowed(set.getEntryCount());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getXIndex() > maxIndex) break;
                float x = xPixel(e.getXIndex());
                float y = yPixel(e.getVal() * mPhaseY + mYMin * (1f - mPhaseY));
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2f, mPaint);
                    }
                }
                if (values) {
                    mTextPaint.setColor(set.getValueTextColor());
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(e.getVal()), x, y - dp(5f), mTextPaint);
                }
            }
        }
    }
}

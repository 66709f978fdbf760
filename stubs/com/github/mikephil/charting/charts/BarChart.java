/*
 * Stand-in for MPAndroidChart v2's BarChart: draws one bar per entry in its x slot, with the
 * data set's bar space, optional grey shadow behind each bar and the fork's rounded tops.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Centre of the x slot. */
    @Override
    protected float xPixel(float xIndex) {
        float slot = mContent.width() / visibleXCount();
        return mContent.left + slot * (xIndex + 0.5f);
    }

    @Override
    protected Entry entryAt(int xIndex) {
        if (mData.getDataSetCount() == 0) return null;
        return mData.getDataSetByIndex(0).getEntryForXIndex(xIndex);
    }

    @Override
    protected void drawData(Canvas canvas) {
        int count = visibleXCount();
        int sets = Math.max(1, mData.getDataSetCount());
        float slot = mContent.width() / count;
        RectF bar = new RectF();
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isVisible()) continue;
            float width = slot * (1f - Math.max(0f, Math.min(0.95f, set.getBarSpace()))) / sets;
            float base = yPixel(Math.max(mYMin, 0f));
            boolean values = set.isDrawValuesEnabled() && drawValuesAllowed(set.getEntryCount());
            // mPhaseX is not read here, so animateX leaves the bars as they are, unlike the
            // library, where it reveals them from left to right.
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.getXIndex() >= count) continue;
                float left = mContent.left + slot * e.getXIndex() + (slot - width * sets) / 2f + width * s;
                if (mDrawBarShadow) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getBarShadowColor());
                    canvas.drawRect(left, mContent.top, left + width, mContent.bottom, mPaint);
                }
                float top = yPixel(e.getVal() * mPhaseY);
                bar.set(left, Math.min(top, base), left + width, Math.max(top, base));
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                if (set.isRounded()) {
                    float r = width / 2f;
                    canvas.drawRoundRect(bar, r, r, mPaint);
                } else {
                    canvas.drawRect(bar, mPaint);
                }
                if (values) {
                    mTextPaint.setColor(set.getValueTextColor());
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(e.getVal()), bar.centerX(), bar.top - dp(3f), mTextPaint);
                }
            }
        }
    }
}

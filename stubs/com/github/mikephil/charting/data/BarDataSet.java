/*
 * Stand-in for MPAndroidChart v2's BarDataSet: entries drawn as bars, with the gap between bars
 * as a percentage of the bar slot, an optional shadow colour and (fork addition) rounded tops.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private float mBarSpacePercent = 15f;
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private boolean mRounded;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    /** Gap between bars, in percent of the slot each bar has. */
    public void setBarSpacePercent(float percent) {
        mBarSpacePercent = percent;
    }

    public float getBarSpace() {
        return mBarSpacePercent / 100f;
    }

    public void setBarShadowColor(int color) {
        mBarShadowColor = color;
    }

    public int getBarShadowColor() {
        return mBarShadowColor;
    }

    /** Fork addition: draw the bars with rounded corners. */
    public void setRounded(boolean rounded) {
        mRounded = rounded;
    }

    public boolean isRounded() {
        return mRounded;
    }
}

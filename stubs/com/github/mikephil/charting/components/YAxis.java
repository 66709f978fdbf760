/*
 * Stand-in for MPAndroidChart v2's YAxis: a left or right value axis with optional fixed
 * minimum/maximum and an inverted direction.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mDependency;
    private float mCustomMin = Float.NaN;
    private float mCustomMax = Float.NaN;
    private boolean mInverted;
    private boolean mDrawZeroLine;

    public YAxis(AxisDependency dependency) {
        mDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mDependency;
    }

    public void setAxisMinValue(float min) {
        mCustomMin = min;
    }

    public void setAxisMaxValue(float max) {
        mCustomMax = max;
    }

    /** The fixed minimum, or NaN when it follows the data. */
    public float getAxisMinValue() {
        return mCustomMin;
    }

    /** The fixed maximum, or NaN when it follows the data. */
    public float getAxisMaxValue() {
        return mCustomMax;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public boolean isInverted() {
        return mInverted;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }
}

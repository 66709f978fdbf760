/*
 * Stand-in for MPAndroidChart v2's ChartData: the x-axis labels and the data sets of a chart.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {

    private final List<String> mXVals;
    private final List<T> mDataSets;

    /**
     * No check is made here that a data set has at most as many entries as there are x-values;
     * MPAndroidChart v2's ChartData throws IllegalArgumentException in that case.
     */
    public ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals != null ? xVals : new ArrayList<String>();
        mDataSets = dataSets != null ? dataSets : new ArrayList<T>();
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public abstract float getYMin();

    public abstract float getYMax();
}

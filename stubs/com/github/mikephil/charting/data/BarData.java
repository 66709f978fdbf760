/*
 * Stand-in for MPAndroidChart v2's BarData: x labels plus bar data sets.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    public BarData(List<String> xVals, BarDataSet dataSet) {
        super(xVals, new ArrayList<>(Collections.singletonList(dataSet)));
    }

    /**
     * This range is recomputed from the data sets on every call; MPAndroidChart caches it until
     * notifyDataChanged runs.
     */
    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (BarDataSet s : getDataSets()) {
            if (s.getEntryCount() > 0) min = Math.min(min, s.getYMin());
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (BarDataSet s : getDataSets()) {
            if (s.getEntryCount() > 0) max = Math.max(max, s.getYMax());
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}

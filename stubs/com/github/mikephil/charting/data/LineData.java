/*
 * Stand-in for MPAndroidChart v2's LineData: x labels plus line data sets.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        super(xVals, dataSets);
    }

    /**
     * This range is recomputed from the data sets on every call; MPAndroidChart caches it until
     * notifyDataChanged runs.
     */
    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (ILineDataSet s : getDataSets()) {
            if (s.getEntryCount() > 0) min = Math.min(min, s.getYMin());
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (ILineDataSet s : getDataSets()) {
            if (s.getEntryCount() > 0) max = Math.max(max, s.getYMax());
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}

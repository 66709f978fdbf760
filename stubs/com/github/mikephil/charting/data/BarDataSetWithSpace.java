/*
 * Stand-in for the chart fork's BarDataSetWithSpace: a BarDataSet whose bars start out with a
 * wide gap between them (half of each bar slot).
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSetWithSpace extends BarDataSet {

    public BarDataSetWithSpace(List<BarEntry> values, String label) {
        super(values, label);
        setBarSpacePercent(50f);
    }
}

/*
 * Stand-in for MPAndroidChart v2's BarLineScatterCandleBubbleDataProvider: the common parent of
 * the chart data-provider interfaces (the in-tree LineDataProvider extends it).
 */
package com.github.mikephil.charting.interfaces.dataprovider;

public interface BarLineScatterCandleBubbleDataProvider {
}

/*
 * Stand-in for MPAndroidChart: what LineChart reads from a line data set when it draws it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();

    int getColor();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    LineDataSet.Mode getMode();

    boolean isHorizontalHighlightIndicatorEnabled();

    boolean isVerticalHighlightIndicatorEnabled();
}

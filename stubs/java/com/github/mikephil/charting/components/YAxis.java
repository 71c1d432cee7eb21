/*
 * Stand-in for MPAndroidChart: a y axis (left or right); spaceTop is the percent of room left
 * above the highest value.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public enum AxisDependency { LEFT }

    private float mSpacePercentTop = 10f;

    /** LineChart always draws the y labels outside the chart. */
    public void setPosition(YAxisLabelPosition pos) {
    }

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public float getSpaceTop() {
        return mSpacePercentTop;
    }
}

/*
 * Stand-in for MPAndroidChart: the chart's description label. This stand-in draws no text for it;
 * it only keeps whether it is enabled.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

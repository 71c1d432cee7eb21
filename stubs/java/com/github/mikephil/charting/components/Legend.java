/*
 * Stand-in for MPAndroidChart: the chart legend. This stand-in draws no legend; it only keeps
 * whether it is enabled.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

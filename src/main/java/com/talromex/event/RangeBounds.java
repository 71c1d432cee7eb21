/*
 * Two public int bounds, with nothing enforcing minValue at most maxValue.
 */
package com.talromex.event;

public class RangeBounds {
    public int minValue;
    public int maxValue;
}

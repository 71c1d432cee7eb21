/*
 * Stand-in for MPAndroidChart: common base of the chart parts (axes, legend, description) that
 * can be switched on and off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}

/*
 * Private boolean visibility flag behind a getter and setter, false by default.
 */
package com.talromex.event;

public class VisibilityFlag {
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}

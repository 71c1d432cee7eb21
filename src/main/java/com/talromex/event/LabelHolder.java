/*
 * Mutable holder for a single label string, null until set.
 */
package com.talromex.event;

public class LabelHolder {

    String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

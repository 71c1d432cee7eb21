/*
 * Mutable holder for a single name string, null until set.
 */
package com.talromex.event;

public class NameHolder {

    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

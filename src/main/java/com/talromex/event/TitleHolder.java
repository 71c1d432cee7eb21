/*
 * Mutable holder for a single title string, null until set.
 */
package com.talromex.event;

public class TitleHolder {

    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Single callback reporting the position of the page that was selected.
 */
package com.talromex.listener;

public interface PageListener {

    void selectPage(int position);
}

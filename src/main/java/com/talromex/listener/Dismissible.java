/*
 * Declares one dismiss method for anything that can be closed.
 */
package com.talromex.listener;

public interface Dismissible {
    void dismiss();
}

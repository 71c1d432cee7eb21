/*
 * Single no-argument callback asking the implementer to refresh its content.
 */
package com.talromex.listener;

public interface RefreshListener {
    void refresh();
}

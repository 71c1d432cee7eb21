/*
 * Single no-argument callback asking the implementer to reload its content.
 */
package com.talromex.listener;

public interface ReloadListener {
    void reload();
}

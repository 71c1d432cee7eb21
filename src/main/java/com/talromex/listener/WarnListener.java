/*
 * Single no-argument callback through which a warning is raised.
 */
package com.talromex.listener;

public interface WarnListener {

    void warn();
}

/*
 * Callbacks keyed by a uuid that report a boolean status change or an integer code.
 */
package com.talromex.listener;

public interface StatusListener {

    void onStatusChanged(String uuid, boolean flag);

    void onCodeReceived(String uuid, int flag);
}

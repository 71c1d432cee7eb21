/*
 * Success and failure callbacks, each given the id of the item concerned.
 */
package com.talromex.listener;

public interface TextEventListener {
    void onSuccess(String id);
    void onFailure(String id);
}

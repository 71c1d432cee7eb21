/*
 * Single no-argument callback asking the implementer to retry an operation.
 */
package com.talromex.listener;

public interface RetryListener  {

    void retry();
}

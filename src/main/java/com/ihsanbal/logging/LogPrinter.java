/*
 * Receives LoggingInterceptor's output lines instead of the default java.util.logging output.
 */
package com.ihsanbal.logging;

public interface LogPrinter {
    void log(int level, String tag, String msg);
}

/*
 * Gives the JSON body LoggingInterceptor returns for a request when mocking is on.
 */
package com.ihsanbal.logging;

import okhttp3.Request;

public interface MockResponder {
    String respond(Request request);
}

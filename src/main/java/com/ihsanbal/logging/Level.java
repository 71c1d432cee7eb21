/*
 * How much LoggingInterceptor prints: nothing, the request and status lines, those plus the
 * headers, or those plus the bodies.
 */
package com.ihsanbal.logging;

public enum Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}

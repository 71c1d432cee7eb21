/*
 * Sends a message to a java.util.logging Logger named after the tag. Type 4 logs at INFO and any
 * other type at WARNING. The logger name can alternate between two prefixed forms of the tag.
 */
package com.ihsanbal.logging;

import java.util.logging.Logger;

class LogHelper {
    private static int toggle;

    // Alternates between the two prefixes on every call
    private static String withPrefix(String tag, boolean useAlternating) {
        if (useAlternating) {
            // Toggle starts at 0, so successive alternating calls use prefix index 1, then 0, then
            // 1, shared across all callers.
            toggle ^= 1;
            return prefixes[toggle] + tag;
        }
        return tag;
    }

    private static String[] prefixes = {". ", " ."};

    static void log(int type, String tag, String msg, boolean alternating) {
        String actualTag = withPrefix(tag, alternating);
        Logger logger = Logger.getLogger(alternating ? actualTag : tag);
        switch (type) {
            case 4:
                logger.log(java.util.logging.Level.INFO, msg);
                break;
            default:
                logger.log(java.util.logging.Level.WARNING, msg);
                break;
        }
    }
}

/*
 * Null-safe empty check for the logging tags.
 */
package com.ihsanbal.logging;

class TextUtil {
    static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}

/*
 * Text helpers for contact names: empty/blank checks and a display form of a name (trimmed, empty
 * for none).
 */
package com.library.utils;

public class PinyinUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static String formatName(String name) {
        return name == null ? "" : name.trim();
    }
}

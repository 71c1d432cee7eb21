/*
 * Null-safe string checks and a visibility helper for rows that show a value only when there is one.
 */
package com.talromex.util;

import android.view.View;

public class StringUtils {

    /** True for null, "" and strings of blanks only. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean hasText(String text) {
        return !isEmpty(text);
    }

    /** VISIBLE when the condition holds, GONE otherwise. */
    public static void setVisibleIf(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

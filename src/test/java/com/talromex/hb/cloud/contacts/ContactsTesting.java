/*
 * Helpers of the contacts screens' tests: a row of a contacts list found by the name it shows, and
 * a tap that ButterKnife's click debounce lets through.
 */
package com.talromex.hb.cloud.contacts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import testing.Rows;

final class ContactsTesting {

    private ContactsTesting() {
    }

    /** The first row whose R.id.name text starts with the given text, or null. */
    static View named(RecyclerView list, String name) {
        int count = Rows.count(list);
        for (int i = 0; i < count; i++) {
            View row = Rows.of(list, i);
            TextView text = row == null ? null : row.findViewById(com.talromex.hunan.cloud.all.R.id.name);
            if (text != null && text.getText().toString().startsWith(name)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Taps a view after idling the main looper: ButterKnife's click listeners ignore a second
     * click until the looper has run once since the first.
     */
    static void tap(View view) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }
}

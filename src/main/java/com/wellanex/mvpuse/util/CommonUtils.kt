/*
 * Helpers that parse date strings into epoch milliseconds and display errors.
 */
package com.wellanex.mvpuse.util

import android.content.Context
import android.widget.Toast
import com.wellanex.expand.util.date.DateUtils
import com.wellanex.mvpuse.http.HttpResultError

fun String.parseDate(): Long {
    return DateUtils.parse(this, "yyyy-MM-dd").time
}

fun Throwable.showError(context: Context) {
    // Only HttpResultError is shown in a long toast, and a null message appears as the text null.
    // Any other throwable is only printed.
    if (this is HttpResultError) {
        Toast.makeText(context, this.message.toString(), Toast.LENGTH_LONG).show()
    } else {
        printStackTrace()
    }
}

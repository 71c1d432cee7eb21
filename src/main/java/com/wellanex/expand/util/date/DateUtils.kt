/*
 * Parses a date string with a SimpleDateFormat pattern; text after the pattern is ignored.
 */
package com.wellanex.expand.util.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    fun parse(text: String, pattern: String): Date = SimpleDateFormat(pattern, Locale.getDefault()).parse(text)!!
}

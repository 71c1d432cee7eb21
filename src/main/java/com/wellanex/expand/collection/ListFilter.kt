/*
 * Extension that hands the predicate to IterableHelper.removeIf and returns its Boolean result.
 */
package com.wellanex.expand.collection

import com.wellanex.expand.util.IterableHelper

fun <E> List<E>.filterList(filter: (E)->Boolean):Boolean {
    return IterableHelper.removeIf(this) { filter(it) }
}

/*
 * Removes from a mutable list every element the predicate accepts, and tells whether any went.
 */
package com.wellanex.expand.util

object IterableHelper {
    fun <E> removeIf(list: List<E>, predicate: (E) -> Boolean): Boolean {
        var removed = false
        val iterator = (list as MutableList<E>).iterator()
        while (iterator.hasNext()) {
            if (predicate(iterator.next())) {
                iterator.remove()
                removed = true
            }
        }
        return removed
    }
}

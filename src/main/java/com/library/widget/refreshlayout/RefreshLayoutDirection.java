/*
 * Which ends of a RefreshLayout react to a pull: the top (refresh), the bottom (load more) or both.
 */
package com.library.widget.refreshlayout;

public enum RefreshLayoutDirection {
    TOP,
    BOTTOM,
    BOTH
}

/*
 * Marker interface with no methods, handed from RecyclerAdapter to each BaseViewHolder.
 */
package com.library.listener;

public interface OnItemClickListener {
}

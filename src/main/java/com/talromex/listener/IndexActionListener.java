/*
 * Callbacks for favorite and delete actions, each given an item position.
 */
package com.talromex.listener;

public interface IndexActionListener {
    void onFavorite(int position);

    void onDelete(int position);
}

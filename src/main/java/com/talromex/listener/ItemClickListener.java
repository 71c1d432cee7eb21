/*
 * Click and long-click callbacks, each given the view and its position.
 */
package com.talromex.listener;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View holder, int position);

    void onItemLongClick(View holder, int position);
}

/*
 * Stand-in for EasyRecyclerView: a row holder over its item view; RecyclerArrayAdapter hands it
 * its item through setData.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** Position of this row's item in the adapter's data. */
    protected int getDataPosition() {
        return getAdapterPosition();
    }
}

/*
 * Adapter base whose size and bindings come straight from the items list: each position binds
 * items.get(position) through the holder's bind, and view creation is left to subclasses.
 */
package com.library.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 多种ViewHolder的 Adapter
 */
public abstract class MutiRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> items; // 数据源


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

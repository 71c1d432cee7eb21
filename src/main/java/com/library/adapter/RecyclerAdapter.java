/*
 * RecyclerView adapter base that inflates one layout for every row and leaves holder creation to
 * subclasses. On each bind it hands the shared click listener to the holder, then calls
 * bindWithItems with the whole list, and finally bind with the single item.
 */
package com.library.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.library.listener.OnItemClickListener;

import java.util.List;

/**
 * 泛型,带有ViewHolder的 Adapter
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private int layoutId; // 布局id
    private List<T> items; // 数据源
    protected OnItemClickListener itemClickListener; // 外部控制item监听事件

    public RecyclerAdapter(int layoutId, List<T> items) {
        this.layoutId = layoutId;
        this.items = items;
    }

    /**
     * RecyclerView拿到我们返回的ViewHolder之后
     * 会直接将ViewHolder的 itemView 加到RecyclerView
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // Every view type inflates the same layoutId; itemType only reaches createViewHolder.
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), itemType);
    }

    /**
     * 返回ViewHolder，通过onCreateViewHolder传递view
     */
    public abstract BaseViewHolder createViewHolder(View view, int itemType);

    /**
     * 将对应位置的数据item绑定到ViewHolder
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The order matters: bind runs last, so anything it sets wins over what bindWithItems set
        // for the same views.
        holder.setOnItemClickListener(itemClickListener);
        holder.bindWithItems(items.get(position), position, items);
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Applies only to holders bound after this call, since the listener is handed over during
     * onBindViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListeners) {
        itemClickListener = itemClickListeners;
    }
}

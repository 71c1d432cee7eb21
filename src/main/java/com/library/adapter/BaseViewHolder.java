/*
 * Base RecyclerView holder for items of type T. Adapters call bind with the item and its position,
 * and RecyclerAdapter first passes its listener and the whole list through the hook methods.
 */
package com.library.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.listener.OnItemClickListener;

import java.util.List;

/**
 * BaseViewHolder
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The default does nothing, so only subclasses that override it keep the listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener){


    }

    /**
     * 实现来绑定ViewHolder
     *
     * @param item 数据item，所在List<Item>中的一个
     * @param position 位置
     */
    public abstract void bind(T item, int position);

    /**
     * 实现来绑定ViewHolder，与bind相比，允许访问父数组
     *
     * @param item 数据item，所在List<Item>中的一个
     * @param position 位置
     * @param items 所在列表
     */
    public void bindWithItems(T item, int position, List<T> items) {


    }
}

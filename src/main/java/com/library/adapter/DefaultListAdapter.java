/*
 * List adapter that uses the shared ViewHolder, so subclasses only write convert. Holders are
 * created or reused through ViewHolder.obtain with the layout for each position.
 */
package com.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ListAdapter的基础泛型类，使用了通用的ViewHolder
 */
public abstract class DefaultListAdapter<T> extends BaseListAdapter<T, ViewHolder> {


    public DefaultListAdapter(Context context, int layoutId, List<T> items) {
        super(context, layoutId, items);
    }


    @Override
    protected ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        // Without a provider every row uses the constructor's layoutId; with one, the layout is
        // chosen per item, and obtain builds a new holder when it differs from the recycled row's
        // layout.
        return viewTypeProvider == null ? // 有特殊的ViewType处理吗
                ViewHolder.obtain(context, convertView, parent, layoutId, position) :
                ViewHolder.obtain(context, convertView, parent,
                        viewTypeProvider.getLayoutType(position, items.get(position)), position);
    }
}

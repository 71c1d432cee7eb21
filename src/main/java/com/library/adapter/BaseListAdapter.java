/*
 * ListView adapter base that keeps its own copy of the items and can append one extra loading row
 * at the end. View type 0 marks that loading row, which gets a FrameLayout holding a ProgressBar.
 * Every other row goes to a subclass, which creates or reuses a holder, receives the item and
 * fills the views in convert. An optional ViewTypeProvider supplies item view types in place of
 * the default type 1.
 */
package com.library.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * ListAdapter的基础泛型类，支持带有ViewHolder 的列表  核心 BaseAdapter
 */
public abstract class BaseListAdapter<T, H extends ViewHolder> extends BaseAdapter {

    protected ViewTypeProvider<T> viewTypeProvider; // 不同的ViewType处理接口
    protected int layoutId; // 布局Id

    protected final Context context; // 上下文
    protected final List<T> items; // 数据源

    /**
     * When true, getCount adds one position past the last item for the loading row.
     */
    protected boolean loadingMore = false; // 是否显示加载更多View


    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        // The list is copied, so later changes to the caller's list are not seen; a null list
        // starts empty.
        this.items = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
        this.context = context;
        this.layoutId = layoutId;
    }

    private View getLoadingView(View convertView, ViewGroup parent) {
        // A non-null convertView here comes from an earlier type-0 row, since ListView recycles
        // views per view type, so it is returned as is.
        if (convertView == null) {
            FrameLayout titleContainer = new FrameLayout(context);
            titleContainer.setForegroundGravity(Gravity.CENTER);
            ProgressBar view = new ProgressBar(context);
            titleContainer.addView(view);
            convertView = titleContainer;
        }
        return convertView;
    }

    public void replaceItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        // Refills the copy in place and tells the ListView to query the count and views again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 5 items with loadingMore give 6 rows, the last one being the loading row.
        int count = this.loadingMore ? 1 : 0;
        return (this.items.size() + count);
    }

    @Override
    public T getItem(int position) {
        // Positions past the items, such as the loading row, return null instead of throwing.
        if (position >= items.size()) {
            //越界时返回null
            return null;
        }

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is reserved for the loading row, so without a provider there are two types, 0 and
        // 1. A provider with 3 types gives 4, so provider types should fall in 1 to n.
        return viewTypeProvider == null ? 2 : viewTypeProvider.getViewTypeCount() + 1;
    }

    /**
     * 获取ViewType
     *
     * @param position 位置
     * @return >=1 时说明是存在ViewHolder的，0 为加载更多
     */
    @Override
    public int getItemViewType(int position) {
        // With loadingMore and 3 items, positions 0 to 2 get type 1 or the provider's type, and
        // position 3 gets 0.
        if (loadingMore) {
            return viewTypeProvider == null ? (position < items.size() ? 1 : 0) : // 0:加载更多
                    position < items.size() ? viewTypeProvider.getItemType(position, items.get(position)) : 0;
        }

        // Without loadingMore every position is below items.size(), so the provider is asked about
        // each item; a provider that returns 0 sends that row to the loading view.
        return viewTypeProvider == null ?
                position < items.size() ? 1 : 0 : //如果没有特殊的ViewType就用默认的1
                viewTypeProvider.getItemType(position, items.get(position));
    }

    @Override
    public boolean isEnabled(int position) {
        // Only real item rows are clickable; the loading row is disabled.
        return position < items.size();
    }

    /**
     * 处理BaseListAdapter的核心
     * 对于 ListView 的复用Item的机制，这里做了处理来重复使用 convertView
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            return getLoadingView(convertView, parent);
        }

        // createHolder 会根据 position 处理 ListView 复用 Item 的情况
        H holder = createHolder(position, convertView, parent);
        // Fetched after createHolder, so the holder already exists when its data is set.
        T data = getItem(position); // 获取数据

        holder.setData(data); // 把数据丢进去
        convert(holder, data); // 进行item布局中的数据赋值

        // The holder's row view is returned, and its tag lets obtain find this holder when the row
        // is recycled.
        return holder.getItemView();//返回ViewHolder的itemView
    }

    /**************************************abstract*****************************************/

    /**
     * 需要子类来完成的ViewHolder的创建
     */
    protected abstract H createHolder(int position, View convertView, ViewGroup parent);

    /**
     * 需要子类来完成从Holder获取到View，并填充他们数据的部分
     */
    protected abstract void convert(H holder, T item);

}

/*
 * Holder for a ListView row that inflates one layout, stores itself in the row view's tag and
 * caches child views by id. Subclasses of BaseListAdapter call obtain with the convertView that
 * ListView hands back. It reuses the stored holder when the layout matches and builds a new one
 * otherwise. Setters then fill the cached views and return the holder for chaining.
 */
package com.library.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder驱动的Adapter中使用的 基础ViewHolder
 */
public class ViewHolder {
    /**
     * 用 SparseArray 缓存 id 对应的 View
     */
    private final SparseArray<View> views;
    /**
     * ViewHolder所持有的 itemView
     */
    private View itemView;
    /**
     * ViewHolder的数据，在BaseListAdapter里赋值
     */
    Object data;
    /**
     * itemView对应 layoutResId
     */
    public int layoutId;
    /**
     * 当前的position，复用时由 obtain 赋值
     */
    private int position;

    /**
     * 由 obtain 进行调用
     */
    protected ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        views = new SparseArray<View>();
        this.layoutId = layoutId;

        // Inflated with attachToRoot false because ListView adds the returned row itself; the tag
        // set next is what obtain reads back on reuse.
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this); // 存储 ViewHolder
    }

    /**
     * 用于 BaseListAdapter 用于创建或复用ViewHolder
     */
    static ViewHolder obtain(Context context, View itemView, ViewGroup parent, int layoutId, int position) {
        // No recycled view, so a fresh holder and row are inflated.
        if (itemView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }

        //利用了不同类型的item layoutId不同的特性
        ViewHolder holder = (ViewHolder) itemView.getTag();
        // A recycled row of another layout cannot be refilled, for example a header row handed
        // back for a text item, so a new holder is inflated instead.
        if (holder.layoutId != layoutId) {
            return new ViewHolder(context, parent, layoutId, position);
        }

        // Only the position is updated; the cached child views stay valid because the layout is
        // the same.
        holder.position = position;
        return holder;
    }

    public View getItemView() {
        return itemView;
    }

    public <T extends View> T getView(int viewId) {
        return findView(viewId); // 优先从内存中拿View，做了缓存，推荐用这个
    }

    protected <T extends View> T findView(int viewId) {
        // Lookups hit the cache after the first call; a null result from findViewById is cached
        // too, but because it is null, each later call looks it up again.
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is used.
        return (T) v;
    }


    /*****************************************数据部分****************************************/
    /**
     * 由框架调用，使用者不应该使用此方法。
     */
    public void setData(Object data) {
        this.data = data;
    }

    //设置 图片资源
    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = (ImageView) findView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    //设置 文字
    public ViewHolder setText(int viewId, CharSequence text) {
        TextView v = (TextView) findView(viewId);
        // Both null and empty text become an empty string.
        if (TextUtils.isEmpty(text)) {
            v.setText("");
        } else {
            v.setText(text);
        }
        return this;
    }

    //设置 可见性
    public ViewHolder setVisibility(int viewId, int visible) {
        View view = findView(viewId);
        // visible is passed straight to View.setVisibility, so it takes VISIBLE, INVISIBLE or
        // GONE.
        view.setVisibility(visible);
        return this;
    }
}

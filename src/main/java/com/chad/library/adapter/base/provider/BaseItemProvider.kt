/*
 * Defines how one item view type is built, bound and clicked: a subclass supplies a layout
 * resource through layoutId and binds an item's data into a BaseViewHolder in convert.
 * onCreateViewHolder inflates that layout into the parent without attaching it. The lifecycle
 * hooks, the payload convert and the click callbacks do nothing or return false by default, so a
 * subclass overrides only what it needs. Two id lists for child clicks and long clicks are handed
 * out as the live lists, so callers fill them in place. context is lateinit and must be assigned
 * before it is read.
 */
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.util.inflate
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * This is a base provider class which is used to implement the item view type as you want.
 */
abstract class BaseItemProvider<T> {

    /**
     * The list is created lazily on first access with LazyThreadSafetyMode.NONE, which means no
     * lock is taken while it is created; a provider whose ids are never touched allocates no list.
     */
    private val childClickViewIds: ArrayList<Int> by lazy(mode = LazyThreadSafetyMode.NONE) { ArrayList<Int>() }
    /**
     * Uses the same lazy, unlocked creation as the child click id list, but holds ids for long
     * clicks.
     */
    private val longClickViewIds: ArrayList<Int> by lazy(mode = LazyThreadSafetyMode.NONE) { ArrayList<Int>() }
    /**
     * Nothing in this class assigns it, so reading it before some caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * The layout resource id of each item.
     *
     * @return layout resource id
     */
    @LayoutRes
    abstract fun layoutId(): Int

    /**
     * Create View Holder.
     *
     * @param parent
     * @param viewType
     * @return
     */
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = BaseViewHolder(parent.inflate(layoutId()))

    /**
     * When the View is attached to the window, e.g. [android.widget.Gallery]
     */
    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    /**
     * When the View is detached to the window, like click to go to the other Activity.
     */
    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}

    /**
     * Fired when a view has been recycled.
     */
    open fun onViewRecycled(viewHolder: BaseViewHolder, position: Int) {}

    /**
     * Bind the data of the item to the view holder.
     *
     * @param helper A fully initialized helper.
     * @param item The data of the item.
     */
    abstract fun convert(helper: BaseViewHolder, item: T)

    /**
     * Bind the data of the item to the view holder with payloads.
     *
     * @param helper A fully initialized helper.
     * @param item The data of the item.
     * @param payloads The payloads of the partial update.
     */
    open fun convert(helper: BaseViewHolder, item: T, payloads: List<Any>) {}

    /**
     * Callback when the item of child view is clicked.
     *
     * @param helper A fully initialized helper.
     * @param view The view that is clicked.
     * @param item The data of the item.
     * @param position The position of the view in the adapter.
     */
    open fun onClick(helper: BaseViewHolder, view: View, item: T, position: Int) {}

    /**
     * Callback when the item of child view is longClicked.
     *
     * @param helper
     * @param view The view whitch be clicked
     * @param item The data of this view
     * @param position The position of this view
     */
    open fun onLongClick(helper: BaseViewHolder, view: View, item: T, position: Int): Boolean = false

    /**
     * Callback when the item of child view is clicked.
     *
     * @param helper A fully initialized helper.
     * @param view The view that is clicked.
     * @param item The data of the item.
     * @param position The position of the view in the adapter.
     */
    open fun onItemChildClick(helper: BaseViewHolder, view: View, item: T, position: Int) {}

    /**
     * Callback when the item of child view is longClicked.
     *
     * @param helper A fully initialized helper.
     * @param view The view that is longClicked.
     * @param item The data of the item.
     * @param position The position of the view in the adapter.
     */
    open fun onItemChildLongClick(helper: BaseViewHolder, view: View, item: T, position: Int): Boolean = false

    /**
     * Returns the backing list itself rather than a copy, so ids a caller adds stay in the
     * provider; the first call also creates the list.
     */
    fun getChildClickViewIds(): ArrayList<Int> = childClickViewIds

    /**
     * Returns the live long-click id list, the same way getChildClickViewIds returns the click
     * list.
     */
    fun getChildLongClickViewIds(): ArrayList<Int> = longClickViewIds
}

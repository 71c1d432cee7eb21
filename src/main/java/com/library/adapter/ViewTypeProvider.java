package com.library.adapter;

/**
 * 接管 View Type 与 layout 的对应关系，需要设置到 BaseListAdapter
 */
public interface ViewTypeProvider<T> {

    /**
     * 获取ViewType 总数
     * <p>
     * note: 这里不需要包含加载更多的ViewType，BaseListAdapter 会在此基础上加1
     */
    int getViewTypeCount();

    /**
     * 根据 position 获取 ViewType
     */
    int getItemType(int position, T object);

    /**
     * 根据 position 获取 ItemLayout
     */
    int getLayoutType(int position, T object);

}

/*
 * FragmentPagerAdapter that serves pages from a fragment list and their titles from a parallel
 * title list. The page count is the fragment count, and the create, destroy and position callbacks
 * all keep the superclass behaviour.
 */
package com.library.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * viewpager适配器
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    protected ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Only the fragment list sets the page count; the title list is not counted.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }


    /**
     * 销毁指定位置的页面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * 创建指定位置的页面视图
     *
     * @param container ViewPager
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }


    /**
     * 视图废弃前回调，允许重写返回结果
     * POSITION_NONE：被废弃,需要重新加载
     * POSITION_UNCHANGED：未改变，使用原来的
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty title list gives an empty title for every page; otherwise titles needs an entry
        // for each page position, so three fragments need three titles.
        if (titles.size() > 0)
            return titles.get(position);
        else
            return "";
    }
}

/*
 * Pages through a caller-supplied list of fragments in list order.
 */
package com.talromex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> fragments ;

    public CommonFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.fragments = fragmentList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages; getItem reads the list directly, so it is reached only
        // when the count is above zero.
        return fragments != null ? fragments.size():0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

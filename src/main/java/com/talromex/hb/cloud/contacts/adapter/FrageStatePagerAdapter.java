/*
 * Serves a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter. After the
 * base class creates or restores a page, a separate transaction shows it. When a page leaves, it
 * is only hidden, and the base removal is never called. Positions map straight to indices in the
 * list given to the constructor.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FrageStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    /**
     * Kept so the show and hide transactions run on the same manager that was given to super.
     */
    FragmentManager fragmentManager;
    public FrageStatePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragmentManager=fragmentManager;
        this.fragments = fragments;
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // commit is asynchronous, so the show takes effect when the transaction queue runs, not
        // before this method returns.
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // super.destroyItem is not called, so the fragment stays added with its state and is
        // merely hidden, and instantiateItem can show it again later.
        fragmentManager.beginTransaction().hide(fragment).commit();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position,
                               Object object) {
        super.setPrimaryItem(container, position, object);
    }


}

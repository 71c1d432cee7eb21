/*
 * Pages a list of fragments but replaces the state adapter's destroy step: pages leaving view are
 * hidden rather than destroyed, and pages coming back are shown again in instantiateItem.
 * setFragments tears down the old set before swapping in the new list.
 */
package com.talromex.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class MyViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }
    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // super finds or creates the page's fragment; the extra transaction shows it, so a
        // fragment hidden earlier by destroyItem becomes visible again.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }
    public void setFragments(List<Fragment> fragments) {
        if(this.fragments != null){
            // All old fragments are removed in one transaction, and executePendingTransactions
            // runs it at once, so the removal is finished before the new list is installed.
            // commitAllowingStateLoss lets this commit even after the host has saved its state.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for(Fragment f:this.fragments){
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            // The state adapter still keeps the removed fragments by position; an empty saved
            // state clears that, so those positions are filled from the new list.
            restoreState(new Bundle(), null);
        }
        this.fragments = fragments;
    }

    @Override
    public int getItemPosition(Object object) {
        // A page whose fragment has left the list is dropped when the pager is refreshed.
        return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

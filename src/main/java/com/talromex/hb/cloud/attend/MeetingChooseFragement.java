/*
 * Hosts a paged set of meeting fragments in a TabViewPager, built once the view is created.
 * onViewCreated puts a MeetingFragment in the fragments list, gives the pager two tab titles each
 * half the screen wide, and hides the tab host. It then attaches ChooseFragmentPagerAdapter on the
 * child fragment manager. The adapter serves pages straight from fragments and only shows a page
 * when it is instantiated and hides it when destroyed, rather than letting the state adapter tear
 * it down. The page the pager marks as primary is recorded in primaryFragment.
 */
package com.talromex.hb.cloud.attend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class MeetingChooseFragement extends Fragment {

    /**
     * Set by setPrimaryItem to the page the pager currently marks as primary.
     */
    private Fragment primaryFragment;
    private ChooseFragmentPagerAdapter pagerAdapter;
    private View rootView;
    private MeetingFragment voiceFragment;

    View contentView;

    TabViewPager tabPager = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in a field because onViewCreated looks up its children through it rather than
        // through the passed view.
        contentView = inflater.inflate(R.layout.fragement_meet_choose, container, false);

        return contentView;
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        rootView = contentView.findViewById(R.id.rl_root);
        voiceFragment = new MeetingFragment();
        new MeetingVideoFragment();

        // The list is the adapter's only data source, so the pager has as many pages as it holds,
        // here one.
        fragments.clear();
        fragments.add(voiceFragment);
        tabPager = (TabViewPager)contentView.findViewById(R.id.vp_view);
        tabPager.setOffscreenPageLimit(0);
        String[] TabTitles1 = new String[]{"语音会议", "视频会议"};
        // Each tab gets half the screen width, e.g. 540 pixels on a 1080-pixel-wide screen.
        tabPager.setTabTitles(TabTitles1,getResources().getDisplayMetrics().widthPixels/2);
        tabPager.hideTabHost();
        // The child fragment manager keeps the pages scoped to this fragment.
        pagerAdapter = new ChooseFragmentPagerAdapter(getChildFragmentManager());
        tabPager.setAdapter(pagerAdapter);

    }

    /**
     * Initialised at construction, so it exists before onViewCreated adds to it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    class ChooseFragmentPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The same manager passed to the superclass, kept for the show and hide transactions
         * below.
         */
        FragmentManager fragmentManager;
        public ChooseFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public Fragment instantiateItem(final ViewGroup container, int position) {

            Fragment item = (Fragment)super.instantiateItem(container, position);
            // A page coming back after destroyItem was only hidden, so it is shown again; each
            // call commits its own transaction.
            fragmentManager.beginTransaction().show(item).commit();
            return item;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {

            Fragment item = (Fragment)object;
            // Skipping super leaves the fragment added to the manager and saves no state for it;
            // it is only hidden.
            fragmentManager.beginTransaction().hide(item).commit();
        }

        @Override
        public void finishUpdate(final ViewGroup container) {

            super.finishUpdate(container);
        }

        @Override
        public int getCount() {

            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {

            // Pages are the same instances held in fragments, never created anew here.
            return fragments.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Recorded before super so it always matches the pager's current page.
            primaryFragment = (Fragment)object;
            super.setPrimaryItem(container, position, object);
        }
    }
}

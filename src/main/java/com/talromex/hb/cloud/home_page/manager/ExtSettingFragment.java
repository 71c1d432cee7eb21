/*
 * Hosts a two-tab pager for single and one-key distribution, whose pages are two fragment
 * instances created along with this fragment. onCreateView inflates and binds the layout and then
 * builds the pager. The adapter serves pages from the fragments list and records whichever page is
 * in front.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class ExtSettingFragment extends Fragment {
    /**
     * Page order follows insertion: index 0 is single distribution and index 1 is one-key
     * distribution, matching tabNames.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Fragment currentFragment;
    private View rootView;
    private ExtSettingOneFragment oneFragment = new ExtSettingOneFragment();
    private ExtSettingAllFragment allFragment = new ExtSettingAllFragment();
    private ExtSettingPagerAdapter pagerAdapter;
    @BindView(R.id.vp_view)
    TabViewPager vpView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ext_setting_layout, container, false);
        ButterKnife.bind(this, rootView);
        initViewPager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binds again only to obtain an Unbinder and unbinds it at once, which clears vpView.
        ButterKnife.bind(this, rootView).unbind();
    }

    public void initViewPager() {
        fragments.clear();
        fragments.add(oneFragment);
        fragments.add(allFragment);
        String[] tabNames = {
                getString(R.string.single_distribution),
                getString(R.string.one_key_distribute),
        };
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Each tab title gets half the screen width, for example 540 px on a 1080 px wide screen.
        vpView.setTabTitles(tabNames, screenWidth / 2);
        vpView.setOffscreenPageLimit(0);
        pagerAdapter = new ExtSettingPagerAdapter(getChildFragmentManager());
        vpView.setAdapter(pagerAdapter);
    }

    /**
     * Returns the fixed instances instead of creating new ones, so each tab always shows the same
     * fragment object.
     */
    class ExtSettingPagerAdapter extends FragmentStatePagerAdapter {
        public ExtSettingPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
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
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Updated before the superclass call on every primary-item change, so currentFragment
            // always names the page in front.
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            super.finishUpdate(container);
        }

    }
}

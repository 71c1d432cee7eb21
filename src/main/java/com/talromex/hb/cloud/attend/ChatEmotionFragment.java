/*
 * The emoticon page of the chat input panel: the emoticons of EmojiMap in pages of 20 (plus the
 * delete key) with a dot per page; a tap inserts the emoticon into the chat field through
 * ExpressionInputHelper.
 */
package com.talromex.hb.cloud.attend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.talromex.adapter.EmotionAdapter;
import com.talromex.adapter.EmotionPagerAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.EmojiMap;
import com.talromex.util.ExpressionInputHelper;
import com.talromex.util.PhoneUtils;
import com.talromex.widget.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ChatEmotionFragment extends BaseFragment {

    /**
     * Emoticons per grid page. For example, 45 keys give pages 0–19, 20–39 and 40–44, which is
     * three grids and three dots.
     */
    private static final int PAGE_SIZE = 20;
    private static final int COLUMNS = 7;

    ViewPager fragmentChatVp;
    IndicatorView fragmentChatGroup;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned again when the view is recreated, so binding and
        // page building run only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chat_emotion, container, false);
            ButterKnife.bind(this, rootView);
            initPages();
        }
        return rootView;
    }

    private void initPages() {
        // Cell size is the screen width split across the seven columns, using integer division.
        // For example, 1080 / 7 gives 154 pixels.
        int size = PhoneUtils.getScreenWidth(getActivity()) / COLUMNS;
        // Page order follows the iteration order of the map's key set.
        List<String> all = new ArrayList<>(EmojiMap.resourceIds.keySet());
        List<GridView> pages = new ArrayList<>();
        for (int i = 0; i < all.size(); i += PAGE_SIZE) {
            GridView grid = new GridView(getActivity());
            grid.setNumColumns(COLUMNS);
            // Math.min clips the last page to the remaining keys. subList is a view onto the list
            // built above.
            grid.setAdapter(new EmotionAdapter(getActivity(), all.subList(i, Math.min(i + PAGE_SIZE, all.size())), size));
            // All grids share a listener made by the same helper instance for this activity.
            grid.setOnItemClickListener(ExpressionInputHelper.getInstance(getActivity()).createItemClickListener());
            pages.add(grid);
        }
        fragmentChatVp.setAdapter(new EmotionPagerAdapter(pages));
        fragmentChatGroup.createDots(pages.size());
        fragmentChatVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Holds the previously selected page so selectDot can clear its dot. It starts at 0
            // because the pager opens on the first page.
            int last = 0;

            @Override
            public void onPageSelected(int position) {
                fragmentChatGroup.selectDot(position, last);
                last = position;
            }
        });
    }
}

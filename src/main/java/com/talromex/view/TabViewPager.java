/*
 * Wraps a ViewPager inflated from tab_view_pager beneath a two-tab header, plus a second
 * icon-style header row, and keeps both rows' text colors and indicator views in step with the
 * selected page. The constructor inflates the layout and looks up every child in initViews, so all
 * view fields are filled before any public method runs. Tapping a tab or swiping routes through
 * setCurrentItem, which recolors both rows and then moves the pager. Page-change events reach the
 * caller's PageChangeListener also after setAdapter installs its own listener in place of the
 * forwarding one, since that listener forwards them as well.
 */
package com.talromex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talromex.hunan.cloud.all.R;

/**
 * @Description: 适用viewpager滑动，带tabbar的场景
 */
public class TabViewPager extends LinearLayout {

    private ViewPager viewPager;
    private LinearLayout tabHost, tabHostIcon;
    private TextView tvAllCall, tvNoCall, tvAllCallIcon, tvNoCallIcon;
    private View viewAllCall, viewNoCall, viewAllCallIcon, viewNoCallIcon, lineView;
    private LinearLayout llAllCall, llNoCall, llAllCallIcon, llNoCallIcon;
    private ImageView ivGroup, ivAb;
    /**
     * Optional caller hook; the forwarding listeners from initViews and setAdapter check it for
     * null on every event, so it may be set or cleared at any time.
     */
    private PageChangeListener pageChangeListener;
    private Context context;

    public interface PageChangeListener {

        //viewpager滑动状态改变时的回调
        void onPageScrollStateChanged(int state);

        //viewpager滚动时的回调
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        //viewpager内容换页滑动完成的回调，返回的是滑到第几个子页面
        void onPageSelected(int position);
    }

    //暴露给外部使用
    public void setMyOnPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    /*隐藏tab*/
    public void hideTabHost() {
        tabHost.setVisibility(View.GONE);
    }

    //设置tab文字
    public void setTabTitles(String[] tittles, int displaywidth) {
        ImageView imgScroll = new ImageView(context);
        int one3 = displaywidth / tittles.length;
        // Index 0 fills the first tab and marks it selected; every later index writes into the
        // second tab, so with three titles the second tab ends up showing the third one. The icon
        // row gets no titles here.
        for (int i = 0; i < tittles.length; i++) {
            if (i == 0) {
                tvAllCall.setText(tittles[i]);
                tvAllCall.setTextColor(getResources().getColor(R.color.blue));
                viewAllCall.setVisibility(View.VISIBLE);
            }
            else {
                tvNoCall.setText(tittles[i]);
                tvNoCall.setTextColor(getResources().getColor(R.color.black));
                viewNoCall.setVisibility(View.INVISIBLE);
            }
        }
        // Both tabs are wired to pages 0 and 1 whatever the number of titles passed in.
        tvAllCall.setOnClickListener(new MyOnClickListener(0));
        tvNoCall.setOnClickListener(new MyOnClickListener(1));
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    public void showLine() {
        lineView.setVisibility(View.VISIBLE);
    }

    public void setAdapter(PagerAdapter pagerAdapter) {
        viewPager.setAdapter(pagerAdapter);
        // 替换掉initViews中设置的监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(i, v, i1);
                }
            }
            @Override
            public void onPageSelected(int i) {
                setCurrentItem(i);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(i);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(i);
                }
            }
        });
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this as the root attaches the layout's children directly to this view, so
        // initViews has to run after it or every lookup returns null.
        LinearLayout.inflate(context, R.layout.tab_view_pager, this);
        initViews();
    }

    private void initViews() {
        tabHost = (LinearLayout) this.findViewById(R.id.tab_host);
        viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        llAllCall = (LinearLayout) findViewById(R.id.ll_all_call);
        llNoCall = (LinearLayout) findViewById(R.id.ll_no_call);
        tvAllCall = (TextView) findViewById(R.id.tv_all_call);
        tvNoCall = (TextView) findViewById(R.id.tv_no_call);
        viewAllCall = findViewById(R.id.view_all_call);
        viewNoCall = findViewById(R.id.view_no_call);
        tvAllCallIcon = (TextView) findViewById(R.id.tv_all_call_icon);
        tvNoCallIcon = (TextView) findViewById(R.id.tv_no_call_icon);
        llAllCallIcon = (LinearLayout) findViewById(R.id.ll_all_call_icon);
        tabHostIcon = (LinearLayout) findViewById(R.id.tab_host_icon);
        llNoCallIcon = (LinearLayout) findViewById(R.id.ll_no_call_icon);
        ivGroup = (ImageView) findViewById(R.id.iv_group);
        ivAb = (ImageView) findViewById(R.id.iv_ab);
        viewNoCallIcon = findViewById(R.id.view_no_call_icon);
        viewAllCallIcon = findViewById(R.id.view_all_call_icon);
        lineView = findViewById(R.id.line);
        // Forwards all three pager events unchanged to pageChangeListener; setAdapter later swaps
        // this listener out.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(arg0);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(arg0, arg1, arg2);
                }
            }

            @Override
            public void onPageSelected(int arg0) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(arg0);
                }
            }
        });
    }

    public void setCurrentItem(int currentPage) {
        // Only the loop index equal to currentPage does anything, and only pages 0 and 1 have
        // styling, so other pages leave the tabs as they were; if tabHost has fewer than
        // currentPage+1 children the styling is skipped while the pager still moves.
        for (int i = 0; i < tabHost.getChildCount(); i++) {
            if (i == currentPage && currentPage == 0) {
                tvAllCall.setTextColor(getResources().getColor(R.color.blue));
                tvNoCall.setTextColor(getResources().getColor(R.color.black));
                viewAllCall.setVisibility(VISIBLE);
                viewNoCall.setVisibility(INVISIBLE);

                tvAllCallIcon.setTextColor(getResources().getColor(R.color.blue));
                tvNoCallIcon.setTextColor(getResources().getColor(R.color.black));
                viewAllCallIcon.setVisibility(VISIBLE);
                viewNoCallIcon.setVisibility(INVISIBLE);
            }
            else if (i == currentPage && currentPage == 1) {
                tvNoCall.setTextColor(getResources().getColor(R.color.blue));
                tvAllCall.setTextColor(getResources().getColor(R.color.black));
                viewAllCall.setVisibility(INVISIBLE);
                viewNoCall.setVisibility(VISIBLE);

                tvNoCallIcon.setTextColor(getResources().getColor(R.color.blue));
                tvAllCallIcon.setTextColor(getResources().getColor(R.color.black));
                viewAllCallIcon.setVisibility(INVISIBLE);
                viewNoCallIcon.setVisibility(VISIBLE);
            }
        }

        int beforeCurrentItem = viewPager.getCurrentItem();
        // Moves the pager last; while the listener from setAdapter is attached, the resulting
        // onPageSelected calls back into this method, so a swipe and a tap restyle the tabs
        // through the same path.
        viewPager.setCurrentItem(currentPage);
        int currentItem = viewPager.getCurrentItem();
    }

    /**
     * Click handler bound to one tab index; 0 means the first tab, any other value the second.
     */
    private class MyOnClickListener implements View.OnClickListener {

        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Recolors only the text row at once; setCurrentItem then repeats the styling for both
            // rows and switches the page.
            if (index == 0) {//tvAllCall和tvNoCall互换颜色
                tvAllCall.setTextColor(getResources().getColor(R.color.blue));
                tvNoCall.setTextColor(getResources().getColor(R.color.black));
                viewAllCall.setVisibility(VISIBLE);
                viewNoCall.setVisibility(INVISIBLE);
            }
            else {
                tvNoCall.setTextColor(getResources().getColor(R.color.blue));
                tvAllCall.setTextColor(getResources().getColor(R.color.black));
                viewAllCall.setVisibility(INVISIBLE);
                viewNoCall.setVisibility(VISIBLE);
            }
            setCurrentItem(index);
        }
    }
}

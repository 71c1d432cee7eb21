/*
 * The load-more footer of the contact lists: a spinner while the next page loads, and the text set
 * through setmTextNothing once the list has no more data.
 */
package com.talromex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.talromex.util.PhoneUtils;

/**
 * Shows, in a refresh layout's footer slot, a centred spinner while more pages can load and a line
 * of text once the layout reports no more data. setNoMoreData records the flag and swaps the two
 * views. onStateChanged restores the spinner only while the flag is clear, so after no-more-data
 * every later pull keeps the text until setNoMoreData(false) is called.
 */
public class BaseRefreshFooter extends SimpleComponent implements RefreshFooter {

    private final ProgressBar progressBar;
    private final TextView textView;
    private boolean noMoreData;

    public BaseRefreshFooter(Context context) {
        this(context, null);
    }

    public BaseRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Translate style moves the footer up together with the content as the list is pulled,
        // instead of leaving it fixed behind the list.
        mSpinnerStyle = SpinnerStyle.Translate;
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        int pad = PhoneUtils.dip2px(context, 12);
        content.setPadding(0, pad, 0, pad);
        progressBar = new ProgressBar(context);
        int size = PhoneUtils.dip2px(context, 20);
        content.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        textView = new TextView(context);
        // Hidden at first, so a new footer shows only the spinner; the text appears only after
        // setNoMoreData(true).
        textView.setVisibility(View.GONE);
        content.addView(textView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The text shown once there is nothing more to load. */
    public void setmTextNothing(String text) {
        textView.setText(text);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        progressBar.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
        textView.setVisibility(noMoreData ? View.VISIBLE : View.GONE);
        // Returning true tells the refresh layout that the footer displays the no-more-data state
        // itself.
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (!noMoreData) {
            progressBar.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }
    }
}

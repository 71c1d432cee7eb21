/*
 * Binds the fragment's month list view from an inflated layout and releases it again as a
 * ButterKnife Unbinder: the constructor fills the field, and unbind clears it.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.WrapContentListView;

public class SixMonthInfoListFragment_ViewBinding implements Unbinder {
    private SixMonthInfoListFragment target;

    @UiThread
    public SixMonthInfoListFragment_ViewBinding(SixMonthInfoListFragment target, View source) {
        this.target = target;

        target.lvMonthList = Utils.findRequiredViewAsType(source, R.id.lv_month_list, "field 'lvMonthList'", WrapContentListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SixMonthInfoListFragment target = this.target;
        // unbind may run only once, because the target is nulled right after this check and a
        // second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lvMonthList = null;
    }
}

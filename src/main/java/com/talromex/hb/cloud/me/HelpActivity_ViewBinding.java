/*
 * Connects HelpActivity's annotated fields to the views in its layout, and sends clicks on the
 * placeholder view and on the cancel button to onViewClicked. The constructor assigns every field
 * from the source view, and unbind later clears the same fields and removes the listeners. Each
 * binding object can be unbound only once.
 */
package com.talromex.hb.cloud.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.ClearEditTextView;

public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;

    /**
     * These two views are kept here so unbind can detach the click listeners it attached.
     */
    private View viewNoEdit;
    private View viewCancel;

    @UiThread
    public HelpActivity_ViewBinding(final HelpActivity target, View source) {
        this.target = target;

        View view;
        // The third argument is the description used if a view is missing.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.llHelpBack = Utils.findRequiredViewAsType(source, R.id.ll_help_back, "field 'llHelpBack'", LinearLayout.class);
        target.rlHelpTitle = Utils.findRequiredViewAsType(source, R.id.rl_help_title, "field 'rlHelpTitle'", RelativeLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
        target.tvRemenhuati = Utils.findRequiredViewAsType(source, R.id.tv_remenhuati, "field 'tvRemenhuati'", TextView.class);
        target.viewHelp = Utils.findRequiredView(source, R.id.view_help, "field 'viewHelp'");
        target.lvHelp = Utils.findRequiredViewAsType(source, R.id.lv_help, "field 'lvHelp'", ListView.class);
        target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.v_no_edit, "field 'vNoEdit' and method 'onViewClicked'");
        target.vNoEdit = view;
        viewNoEdit = view;
        // Both click bindings route to the same onViewClicked, which decides what to do from the
        // clicked view's id. The debouncing listener filters rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        // tvCancel is taken from the view already looked up for the click binding, so one lookup
        // serves both the field and the listener.
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and listeners drops this object's links to the activity's views.
        target.ivBack = null;
        target.llHelpBack = null;
        target.rlHelpTitle = null;
        target.etSearch = null;
        target.tvRemenhuati = null;
        target.viewHelp = null;
        target.lvHelp = null;
        target.ivHelp = null;
        target.vNoEdit = null;
        target.tvCancel = null;

        viewNoEdit.setOnClickListener(null);
        viewNoEdit = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}

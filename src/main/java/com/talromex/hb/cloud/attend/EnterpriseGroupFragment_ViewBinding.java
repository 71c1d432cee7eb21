/*
 * Wires EnterpriseGroupFragment's view fields and click handling to its layout. The constructor
 * finds each view by id, checks its class and stores it on the fragment. For et_search, v_no_edit
 * and tv_cancel it also keeps the view and attaches a listener that forwards the click to
 * onViewClicked. unbind reverses both steps: it nulls the fragment's fields, removes the three
 * listeners and drops the kept views. It succeeds only once per binding.
 */
package com.talromex.hb.cloud.attend;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.ClearEditTextView;
import com.talromex.view.TabViewPager;

public class EnterpriseGroupFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is null after unbind, which marks the binding as cleared.
     */
    private EnterpriseGroupFragment target;
    /**
     * The clickable views are kept here so unbind can remove their listeners after the fragment's
     * own fields have been nulled.
     */
    private View etSearchView;
    private View vNoEditView;
    private View tvCancelView;

    @UiThread
    public EnterpriseGroupFragment_ViewBinding(final EnterpriseGroupFragment enterpriseGroupFragment, View view) {
        this.target = enterpriseGroupFragment;
        enterpriseGroupFragment.listGroup = Utils.findRequiredViewAsType(view, R.id.list_group, "field 'listGroup'", RecyclerView.class);
        enterpriseGroupFragment.listPeople = Utils.findRequiredViewAsType(view, R.id.list_people, "field 'listPeople'", RecyclerView.class);
        // findRequiredView throws if the id is absent. castView then checks the class separately,
        // because this view serves both as a field and as a click source.
        View searchView = Utils.findRequiredView(view, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        enterpriseGroupFragment.etSearch = Utils.castView(searchView, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
        this.etSearchView = searchView;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so a
        // quick double tap reaches onViewClicked once.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                enterpriseGroupFragment.onViewClicked(view2);
            }
        });
        enterpriseGroupFragment.vpView = Utils.findRequiredViewAsType(view, R.id.vp_view, "field 'vpView'", TabViewPager.class);
        enterpriseGroupFragment.llNoSearch = Utils.findRequiredViewAsType(view, R.id.ll_no_search, "field 'llNoSearch'", RelativeLayout.class);
        enterpriseGroupFragment.listSearch = Utils.findRequiredViewAsType(view, R.id.list_search, "field 'listSearch'", RecyclerView.class);
        enterpriseGroupFragment.slNoSearch = Utils.findRequiredViewAsType(view, R.id.sl_no_search, "field 'slNoSearch'", ScrollView.class);
        View noEditView = Utils.findRequiredView(view, R.id.v_no_edit, "field 'vNoEdit' and method 'onViewClicked'");
        // vNoEdit is declared as a plain View, so no cast or class check is needed.
        enterpriseGroupFragment.vNoEdit = noEditView;
        this.vNoEditView = noEditView;
        noEditView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                enterpriseGroupFragment.onViewClicked(view2);
            }
        });
        enterpriseGroupFragment.tvSearch = Utils.findRequiredViewAsType(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        View cancelView = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        enterpriseGroupFragment.tvCancel = Utils.castView(cancelView, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        this.tvCancelView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                enterpriseGroupFragment.onViewClicked(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseGroupFragment enterpriseGroupFragment = this.target;
        if (enterpriseGroupFragment != null) {
            // The target is cleared first so that a repeated unbind reaches the exception below.
            this.target = null;
            enterpriseGroupFragment.listGroup = null;
            enterpriseGroupFragment.listPeople = null;
            enterpriseGroupFragment.etSearch = null;
            enterpriseGroupFragment.vpView = null;
            enterpriseGroupFragment.llNoSearch = null;
            enterpriseGroupFragment.listSearch = null;
            enterpriseGroupFragment.slNoSearch = null;
            enterpriseGroupFragment.vNoEdit = null;
            enterpriseGroupFragment.tvSearch = null;
            enterpriseGroupFragment.tvCancel = null;
            // Removing the listeners stops these views from holding the fragment through the
            // anonymous listener objects.
            this.etSearchView.setOnClickListener(null);
            this.etSearchView = null;
            this.vNoEditView.setOnClickListener(null);
            this.vNoEditView = null;
            this.tvCancelView.setOnClickListener(null);
            this.tvCancelView = null;
            return;
        }
        // Reached on a second unbind of the same binding. onDestroyView avoids this by creating a
        // fresh binding before it unbinds.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

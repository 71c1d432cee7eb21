/*
 * Connects the fragment's view fields and click handlers to its inflated layout and releases them
 * again. The constructor looks up each required id in the source view and assigns it to the
 * matching field on the target. Clicks on v_no_edit and tv_cancel are routed to onViewClicked
 * through debouncing listeners. unbind nulls the same fields and detaches those listeners.
 */
package com.talromex.hb.cloud.attend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.ClearEditTextView;

/**
 * Kept so that unbind can clear the same fields it set.
 */
public class AttendCustomFragment_ViewBinding implements Unbinder {
    private AttendCustomFragment target;

    /**
     * The two clickable views are held here so their listeners can be removed during unbind.
     */
    private View vNoEditView;
    private View tvCancelView;

    @UiThread
    public AttendCustomFragment_ViewBinding(final AttendCustomFragment target, View source) {
        this.target = target;

        View view;
        // Fails when the id is missing from the layout; the message names the field and method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.v_no_edit, "field 'vNoEdit' and method 'onViewClicked'");
        target.vNoEdit = view;
        vNoEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.listCustom = Utils.findRequiredViewAsType(source, R.id.list_custom, "field 'listCustom'", RecyclerView.class);
        target.listSearch = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'listSearch'", RecyclerView.class);
        target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", LinearLayout.class);
        target.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendCustomFragment target = this.target;
        // A second unbind throws, because the target reference has already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vNoEdit = null;
        target.tvSearch = null;
        target.etSearch = null;
        target.tvCancel = null;
        target.listCustom = null;
        target.listSearch = null;
        target.letter = null;
        target.word = null;

        vNoEditView.setOnClickListener(null);
        vNoEditView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}

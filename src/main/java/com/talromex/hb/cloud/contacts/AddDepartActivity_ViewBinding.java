/*
 * Wires AddDepartActivity to its layout. It fills the name field and confirm button, and routes
 * clicks on the confirm button and the back area to the activity's onViewClicked, which tells them
 * apart by view id. unbind clears the fields and removes both click listeners.
 */
package com.talromex.hb.cloud.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class AddDepartActivity_ViewBinding implements Unbinder {
    private AddDepartActivity target;

    /**
     * Kept only so unbind can detach the listeners set on these views.
     */
    private View btnAddSureView;
    private View backView;

    @UiThread
    public AddDepartActivity_ViewBinding(final AddDepartActivity target, View source) {
        this.target = target;

        target.etAddDepart = Utils.findRequiredViewAsType(source, R.id.et_add_depart, "field 'etAddDepart'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_add_sure, "field 'btnAddSure' and method 'onViewClicked'");
        target.btnAddSure = Utils.castView(view, R.id.btn_add_sure, "field 'btnAddSure'", Button.class);
        btnAddSureView = view;
        // The debouncing listener ignores further clicks until the main thread has moved past the
        // current one, so a fast double tap does not submit the department twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_custom_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        AddDepartActivity target = this.target;
        // target is cleared first, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAddDepart = null;
        target.btnAddSure = null;

        btnAddSureView.setOnClickListener(null);
        btnAddSureView = null;
        backView.setOnClickListener(null);
        backView = null;

    }
}

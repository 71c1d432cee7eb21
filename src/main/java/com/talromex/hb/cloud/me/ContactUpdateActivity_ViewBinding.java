/*
 * Connects ContactUpdateActivity's annotated view fields and its back-button handler to views in
 * its layout, and undoes that on unbind. The constructor fills the three view fields and wires
 * tv_back to onViewClicked. unbind clears the fields and the listener and can run only once.
 */
package com.talromex.hb.cloud.me;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class ContactUpdateActivity_ViewBinding implements Unbinder {
    private ContactUpdateActivity target;

    private View backView;

    @UiThread
    public ContactUpdateActivity_ViewBinding(ContactUpdateActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the error
        // message names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.swAuto = Utils.findRequiredViewAsType(source, R.id.sw_auto, "field 'swAuto'", Switch.class);
        target.unitList = Utils.findRequiredViewAsType(source, R.id.unit_list, "field 'unitList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before it calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactUpdateActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.swAuto = null;
        target.unitList = null;

        // Removing the listener means the back view no longer refers to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}

/*
 * Connects AttendContactFragment's annotated view fields and click handlers to the views of an
 * inflated layout, and undoes that in unbind. The constructor fills each target field by view id,
 * and for the clickable views it installs debouncing listeners that forward to the fragment's
 * onViewClicked methods. It keeps each clickable view in its own field so unbind can later remove
 * those listeners after the target's fields have been nulled.
 */
package com.talromex.hb.cloud.attend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.ClearEditTextView;

public class AttendContactFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses the null value to detect a second
     * call.
     */
    private AttendContactFragment target;
    /**
     * Clickable views kept only so unbind can remove their listeners; the fragment's fields for
     * the same views are nulled separately.
     */
    private View noEditView;
    private View cancelView;
    private View localContactView;
    private View addContactView;
    private View companyView;
    private View customerContactView;

    @UiThread
    public AttendContactFragment_ViewBinding(AttendContactFragment target, View source) {
        this.target = target;
        // v_no_edit is found with findRequiredView, so the layout must contain it even though the
        // fragment field is marked @Nullable.
        View view = Utils.findRequiredView(source, R.id.v_no_edit, "method 'onViewClicked'");
        target.vNoEdit = view;
        this.noEditView = view;
        // Debounced clicks on the placeholder, cancel, local contacts, add contact and company
        // views all go to onViewClicked(View), which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
        // Views that are both a field and a click target are found once, then given to Utils.a for
        // the typed field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.unitContactList = Utils.findRequiredViewAsType(source, R.id.unit_contact_list, "field 'unitContactList'", RecyclerView.class);
        target.unitContact = Utils.findRequiredViewAsType(source, R.id.unit_contact, "field 'unitContact'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.local_contact, "field 'localContact' and method 'onViewClicked'");
        target.localContact = Utils.castView(view, R.id.local_contact, "field 'localContact'", TextView.class);
        this.localContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.lvSearch = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'lvSearch'", RecyclerView.class);
        target.svContact = Utils.findRequiredViewAsType(source, R.id.sv_contact, "field 'svContact'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.add_contact, "field 'add_contact' and method 'onViewClicked'");
        target.add_contact = Utils.castView(view, R.id.add_contact, "field 'add_contact'", TextView.class);
        this.addContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_contact_company, "field 'company' and method 'onViewClicked'");
        target.company = Utils.castView(view, R.id.app_contact_company, "field 'company'", TextView.class);
        this.companyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // line10 is stored as a plain View, so it is not passed to Utils.a or Utils.d.
        target.line10 = Utils.findRequiredView(source, R.id.line10, "field 'line10'");
        view = Utils.findRequiredView(source, R.id.customer_contact, "field 'customerContact' and method 'onViewClicked'");
        target.customerContact = Utils.castView(view, R.id.customer_contact, "field 'customerContact'", TextView.class);
        this.customerContactView = view;
        // customer_contact is the only view whose clicks go to the no-argument onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendContactFragment target = this.target;
        // A second unbind call fails with IllegalStateException instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so any later unbind call hits the check above.
            this.target = null;
            target.vNoEdit = null;
            target.tvSearch = null;
            target.etSearch = null;
            target.tvCancel = null;
            target.unitContactList = null;
            target.unitContact = null;
            target.localContact = null;
            target.root = null;
            target.lvSearch = null;
            target.svContact = null;
            target.add_contact = null;
            target.company = null;
            target.line10 = null;
            target.customerContact = null;
            // Each click listener is removed before its view reference is dropped, so the views no
            // longer call back into the fragment.
            this.noEditView.setOnClickListener(null);
            this.noEditView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.localContactView.setOnClickListener(null);
            this.localContactView = null;
            this.addContactView.setOnClickListener(null);
            this.addContactView = null;
            this.companyView.setOnClickListener(null);
            this.companyView = null;
            this.customerContactView.setOnClickListener(null);
            this.customerContactView = null;
        }
    }
}

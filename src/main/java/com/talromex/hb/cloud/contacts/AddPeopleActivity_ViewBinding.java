/*
 * Wires AddPeopleActivity to its layout. The constructor fills eight view fields and attaches
 * debouncing click listeners to five views: confirm, password, back, phone picker and department
 * picker. All five forward to the activity's single onViewClicked. Views that only carry a
 * listener are kept in private fields so unbind can detach them and also null the activity's
 * fields.
 */
package com.talromex.hb.cloud.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.WrapContentRecyclerView;

public class AddPeopleActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are gone and another unbind throws.
     */
    private AddPeopleActivity target;

    /**
     * References held only for unbind. Confirm and password are also stored in the activity, while
     * the back, phone and department rows are not fields of the activity.
     */
    private View btnAddSureView;
    private View edPasswordView;
    private View backView;
    private View phoneView;
    private View dapartView;

    @UiThread
    public AddPeopleActivity_ViewBinding(final AddPeopleActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        View view;
        // Confirm and password are both fields and click targets, so each is found once as a plain
        // View, cast for the field, and then given a listener. The cast throws if the view is not
        // of the expected type.
        view = Utils.findRequiredView(source, R.id.btn_add_sure, "field 'btnAddSure' and method 'onViewClicked'");
        target.btnAddSure = Utils.castView(view, R.id.btn_add_sure, "field 'btnAddSure'", Button.class);
        btnAddSureView = view;
        // Debouncing ignores further clicks until the main thread has moved past the current one,
        // which keeps a double tap from sending two add requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvDapart = Utils.findRequiredViewAsType(source, R.id.tv_dapart, "field 'tvDapart'", TextView.class);
        target.phoneList = Utils.findRequiredViewAsType(source, R.id.phoneList, "field 'phoneList'", WrapContentRecyclerView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ed_password, "field 'edPassword' and method 'onViewClicked'");
        target.edPassword = Utils.castView(view, R.id.ed_password, "field 'edPassword'", TextView.class);
        edPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        // The back, phone and department rows need only a click handler, so they are looked up
        // without a cast.
        view = Utils.findRequiredView(source, R.id.ll_custom_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_dapart, "method 'onViewClicked'");
        dapartView = view;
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
        AddPeopleActivity target = this.target;
        // target is cleared before any work starts, so a repeated call fails here instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.btnAddSure = null;
        target.tvDapart = null;
        target.phoneList = null;
        target.tvPhone = null;
        target.etPosition = null;
        target.edPassword = null;
        target.rlRoot = null;

        // Listeners are removed so the views no longer hold the anonymous handlers, which capture
        // the activity.
        btnAddSureView.setOnClickListener(null);
        btnAddSureView = null;
        edPasswordView.setOnClickListener(null);
        edPasswordView = null;
        backView.setOnClickListener(null);
        backView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        dapartView.setOnClickListener(null);
        dapartView = null;
    }
}

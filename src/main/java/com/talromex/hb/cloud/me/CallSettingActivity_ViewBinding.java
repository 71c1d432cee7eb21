/*
 * Binds CallSettingActivity's title, both switches and the c1 layout under the given root. It
 * forwards taps on the back button and the call help row to onViewClicked, which chooses the
 * action by view id. Every lookup is required, so a layout missing any of these ids fails during
 * binding.
 */
package com.talromex.hb.cloud.me;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class CallSettingActivity_ViewBinding implements Unbinder {
    private CallSettingActivity target;

    /**
     * These views are held only so unbind can remove their click listeners; neither has a matching
     * field in the activity.
     */
    private View backView;
    private View callHelpView;

    @UiThread
    public CallSettingActivity_ViewBinding(final CallSettingActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.swCallIn = Utils.findRequiredViewAsType(source, R.id.sw_call_in, "field 'swCallIn'", Switch.class);
        target.swCallOut = Utils.findRequiredViewAsType(source, R.id.sw_call_out, "field 'swCallOut'", Switch.class);
        target.c1 = Utils.findRequiredViewAsType(source, R.id.c1, "field 'c1'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.c_call_help, "method 'onViewClicked'");
        callHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CallSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.swCallIn = null;
        target.swCallOut = null;
        target.c1 = null;

        backView.setOnClickListener(null);
        backView = null;
        callHelpView.setOnClickListener(null);
        callHelpView = null;
    }
}

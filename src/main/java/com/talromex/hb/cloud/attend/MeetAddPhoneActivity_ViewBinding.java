/*
 * Wires MeetAddPhoneActivity's fields and clicks for ButterKnife. The constructor looks up each
 * required view in source and stores it on the activity. It routes clicks on tv_sure and tv_back
 * to onViewClicked and keeps its own references to those two views. unbind reverses all of it and
 * may be called only once.
 */
package com.talromex.hb.cloud.attend;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class MeetAddPhoneActivity_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; null afterwards marks the binding as already released.
     */
    private MeetAddPhoneActivity target;

    private View viewTvSure;
    private View viewTvBack;

    @UiThread
    public MeetAddPhoneActivity_ViewBinding(final MeetAddPhoneActivity target, View source) {

        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
        target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
        // tv_sure is both a field and a click target, so it is fetched once and then cast, keeping
        // the same view for the listener.
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        viewTvSure = view;
        // The debouncing listener drops clicks that arrive right after another one, so a fast
        // double tap on confirm does not set the result twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        // tv_back has no field on the activity; this reference exists only so unbind can detach
        // its listener.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        viewTvBack = view;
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

        MeetAddPhoneActivity target = this.target;
        if (target == null) {
            // A second unbind fails here rather than dereferencing the already cleared view
            // references.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.etInputName = null;
        target.etInputPhone = null;
        target.tvSure = null;

        // Detaching the listeners drops the anonymous classes that hold target, so the views no
        // longer reach the activity.
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
    }
}

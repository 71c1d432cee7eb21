/*
 * Connects AboutCloudActivity's annotated fields and click handler to views under a given layout
 * root, and undoes that on unbind. The constructor looks up the title, version label and badge by
 * id and fails if any of them is missing. It routes taps on the back button and the update row to
 * the single onViewClicked method, which tells them apart by view id.
 */
package com.talromex.hb.cloud.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class AboutCloudActivity_ViewBinding implements Unbinder {
    private AboutCloudActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View backView;
    private View updateView;

    @UiThread
    public AboutCloudActivity_ViewBinding(final AboutCloudActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.currentVersion = Utils.findRequiredViewAsType(source, R.id.current_version, "field 'currentVersion'", TextView.class);
        target.newVersion = Utils.findRequiredViewAsType(source, R.id.new_version, "field 'newVersion'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.c, "method 'onViewClicked'");
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Can be called once only: a second call finds target already null and throws. Clears the
     * activity's view fields and both listeners so neither side keeps the other's views.
     */
    @Override
    @CallSuper
    public void unbind() {
        AboutCloudActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.currentVersion = null;
        target.newVersion = null;

        backView.setOnClickListener(null);
        backView = null;
        updateView.setOnClickListener(null);
        updateView = null;
    }
}

/*
 * Binds CallHelpActivity's image, next button and title to views under the given root, and
 * forwards taps on next, last and back to the activity. The next view serves both as a field and
 * as a click source, so a single lookup feeds both the cast and the listener. unbind reverses all
 * of this and can run once.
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

public class CallHelpActivity_ViewBinding implements Unbinder {
    private CallHelpActivity target;

    private View nextView;
    private View lastView;
    private View backView;

    @UiThread
    public CallHelpActivity_ViewBinding(final CallHelpActivity target, View source) {
        this.target = target;

        View view;
        target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        // Looked up once as a plain View, so the same object is cast to TextView for the field and
        // also kept for removing its listener.
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The last button has no field in the activity, so only lastView holds it.
        view = Utils.findRequiredView(source, R.id.last, "method 'onViewClicked'");
        lastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both onViewClicked overloads are bound to back. One tap calls the View version, which
        // finishes the activity, and then the empty no-argument version.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked' and method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CallHelpActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivHelp = null;
        target.next = null;
        target.tvTitle = null;

        nextView.setOnClickListener(null);
        nextView = null;
        lastView.setOnClickListener(null);
        lastView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}

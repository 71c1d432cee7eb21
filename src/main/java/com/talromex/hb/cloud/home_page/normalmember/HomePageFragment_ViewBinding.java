/*
 * Wires HomePageFragment's view fields and click handling to an inflated layout. Each required
 * view is looked up by id and cast to its field type, and each clickable one gets a debouncing
 * listener that forwards to onViewClicked. References to the clickable views are kept only so
 * unbind can detach their listeners, and unbind clears everything exactly once.
 */
package com.talromex.hb.cloud.home_page.normalmember;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class HomePageFragment_ViewBinding implements Unbinder {
    private HomePageFragment target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View ivCallOutTimeView;
    private View closeView;
    private View detailView;
    private View tipCallView;
    private View callNowView;

    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the message text names the
        // field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.iv_call_out_time, "field 'ivCallOutTime' and method 'onViewClicked'");
        target.ivCallOutTime = Utils.castView(view, R.id.iv_call_out_time, "field 'ivCallOutTime'", ImageView.class);
        ivCallOutTimeView = view;
        // Debounces repeated clicks before forwarding them to onViewClicked, which tells the views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", RelativeLayout.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail, "field 'detail' and method 'onViewClicked'");
        target.detail = Utils.castView(view, R.id.detail, "field 'detail'", RelativeLayout.class);
        detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlCallOut = Utils.findRequiredViewAsType(source, R.id.rl_call_out, "field 'rlCallOut'", RelativeLayout.class);
        target.useTime = Utils.findRequiredViewAsType(source, R.id.use_time, "field 'useTime'", TextView.class);
        target.rlCallLimit = Utils.findRequiredViewAsType(source, R.id.rl_call_limit, "field 'rlCallLimit'", RelativeLayout.class);

        // tv_tip_call and tv_call_now have no field; they are looked up only to attach the shared
        // click handler.
        view = Utils.findRequiredView(source, R.id.tv_tip_call, "method 'onViewClicked'");
        tipCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_call_now, "method 'onViewClicked'");
        callNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePageFragment target = this.target;
        // Guards against a second unbind, since target is cleared just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCallOutTime = null;
        target.close = null;
        target.detail = null;
        target.rlCallOut = null;
        target.useTime = null;
        target.rlCallLimit = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the fragment.
        ivCallOutTimeView.setOnClickListener(null);
        ivCallOutTimeView = null;

        closeView.setOnClickListener(null);
        closeView = null;

        detailView.setOnClickListener(null);
        detailView = null;

        tipCallView.setOnClickListener(null);
        tipCallView = null;

        callNowView.setOnClickListener(null);
        callNowView = null;
    }
}

/*
 * Wires MeetingAttendActivity's views for ButterKnife and is created when the activity calls
 * ButterKnife.bind(this) in init. The constructor finds each required view in source and stores it
 * on the activity. Clicks on ll_choose_back and tv_choose_sure go to onViewClicked through
 * debouncing listeners. unbind clears the fields and listeners and throws on a second call.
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

public class MeetingAttendActivity_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind, which is how a repeated unbind is detected.
     */
    private MeetingAttendActivity target;

    private View viewLlChooseBack;
    private View viewTvChooseSure;

    @UiThread
    public MeetingAttendActivity_ViewBinding(final MeetingAttendActivity target, View source) {

        this.target = target;

        View view;
        // Looked up once as a plain view and then cast, so the field and the click listener share
        // the same instance.
        view = Utils.findRequiredView(source, R.id.ll_choose_back, "field 'llChooseBack' and method 'onViewClicked'");
        target.llChooseBack = Utils.castView(view, R.id.ll_choose_back, "field 'llChooseBack'", LinearLayout.class);
        viewLlChooseBack = view;
        // Debouncing drops a click that follows another too quickly, so a double tap on back does
        // not pop two fragments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        // Only a field, with no click handler, so no reference is kept for unbind.
        target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_choose_sure, "field 'tvChooseSure' and method 'onViewClicked'");
        target.tvChooseSure = Utils.castView(view, R.id.tv_choose_sure, "field 'tvChooseSure'", TextView.class);
        viewTvChooseSure = view;
        // A debounced confirm keeps a double tap from setting the result and finishing twice.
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

        MeetingAttendActivity target = this.target;
        if (target == null) {
            // Fails fast if unbind is called again after the references are gone.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llChooseBack = null;
        target.selectList = null;
        target.tvChooseSure = null;

        // Clearing the listeners releases the anonymous classes that capture target.
        viewLlChooseBack.setOnClickListener(null);
        viewLlChooseBack = null;
        viewTvChooseSure.setOnClickListener(null);
        viewTvChooseSure = null;
    }
}

/*
 * Connects ModifyPhoneActivity's three annotated fields to its layout views and sends clicks on
 * the confirm button to onViewClicked. unbind clears those fields and removes the listener, and it
 * can run only once per binding.
 */
package com.talromex.hb.cloud.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
    private ModifyPhoneActivity target;

    /**
     * Kept only so unbind can remove the confirm button's click listener.
     */
    private View viewSure;

    @UiThread
    public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.ll_edit_card_back, "field 'back'", LinearLayout.class);
        target.modigyPhoneList = Utils.findRequiredViewAsType(source, R.id.modifyPhoneList, "field 'modigyPhoneList'", RecyclerView.class);
        // The confirm view is looked up only for its click binding and is not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPhoneActivity target = this.target;
        // Calling unbind twice throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAdd = null;
        target.back = null;
        target.modigyPhoneList = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}

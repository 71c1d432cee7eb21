/*
 * Connects AttendPositionFragment's listPosition field to the list_position view of an inflated
 * layout and clears it again on unbind. The binding can be unbound only once.
 */
package com.talromex.hb.cloud.attend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class AttendPositionFragment_ViewBinding implements Unbinder {
    private AttendPositionFragment target;

    @UiThread
    public AttendPositionFragment_ViewBinding(AttendPositionFragment target, View source) {
        this.target = target;

        // The lookup throws, naming the field, if list_position is missing or is not a
        // RecyclerView.
        target.listPosition = Utils.findRequiredViewAsType(source, R.id.list_position, "field 'listPosition'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Because target is nulled before the field is cleared, a second unbind sees null and
        // throws IllegalStateException.
        AttendPositionFragment target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.listPosition = null;
        }
    }
}

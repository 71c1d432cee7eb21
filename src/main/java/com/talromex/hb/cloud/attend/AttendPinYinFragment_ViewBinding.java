/*
 * Connects AttendPinYinFragment's three annotated view fields to views in an inflated layout, and
 * clears them again. The constructor looks up each id in source and casts the view; unbind nulls
 * the fields and drops the fragment, so a binding can be unbound only once.
 */
package com.talromex.hb.cloud.attend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.LetterBar;

public class AttendPinYinFragment_ViewBinding implements Unbinder {
    private AttendPinYinFragment target;

    @UiThread
    public AttendPinYinFragment_ViewBinding(AttendPinYinFragment target, View source) {
        this.target = target;

        target.listContact = Utils.findRequiredViewAsType(source, R.id.list_contact, "field 'listContact'", RecyclerView.class);
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
        target.letterBar = Utils.findRequiredViewAsType(source, R.id.letter_bar, "field 'letterBar'", LetterBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling target first makes the binding single-use: a second call
        // sees null and throws IllegalStateException.
        AttendPinYinFragment target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.listContact = null;
            target.tvLetter = null;
            target.letterBar = null;
        }
    }
}

/*
 * Keeps a LinearLayout root and hands it out from getRoot, satisfying ViewBinding. No child views
 * are held.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RingPhoneDialogBinding implements ViewBinding {
    @NonNull
    private LinearLayout ringPhoneDialogRoot;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return ringPhoneDialogRoot;
    }
}

/*
 * Exposes only a LinearLayout root through getRoot, satisfying ViewBinding. No child view of this
 * dialog layout is kept.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PhoneNumberTypeDialogBinding implements ViewBinding {
    @NonNull
    private LinearLayout phoneNumberTypeDialogRoot;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return phoneNumberTypeDialogRoot;
    }
}

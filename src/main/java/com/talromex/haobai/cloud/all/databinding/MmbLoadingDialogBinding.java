/*
 * Exposes a LinearLayout root through getRoot, the one ViewBinding member. The binding holds no
 * child view references.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MmbLoadingDialogBinding implements ViewBinding {
    @NonNull
    private LinearLayout mmbLoadingDialogRoot;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mmbLoadingDialogRoot;
    }
}

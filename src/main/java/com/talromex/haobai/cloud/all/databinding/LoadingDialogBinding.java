/*
 * Holds a RelativeLayout root and returns it from getRoot, the sole ViewBinding member. No child
 * views are bound.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoadingDialogBinding implements ViewBinding {
    @NonNull
    private RelativeLayout loadingDialogRoot;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return loadingDialogRoot;
    }
}

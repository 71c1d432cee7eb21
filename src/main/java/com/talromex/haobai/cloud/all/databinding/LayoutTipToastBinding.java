/*
 * Exposes only a RelativeLayout root through getRoot, the one member ViewBinding requires. No
 * child views are held.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutTipToastBinding implements ViewBinding {
    @NonNull
    private RelativeLayout tipToastRoot;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return tipToastRoot;
    }
}

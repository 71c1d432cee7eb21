/*
 * Wraps a ConstraintLayout root, handed out by getRoot. The class declares no references to any of
 * the layout's child views.
 */
package com.talromex.haobai.cloud.all.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OutCallViewBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout outCallViewRoot;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return outCallViewRoot;
    }
}

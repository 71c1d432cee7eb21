/*
 * Wraps a ConstraintLayout root returned by getRoot. The class keeps no fields referring to any
 * child view of this layout.
 */
package com.talromex.haobai.cloud.all.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopuFunCardBoxBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout popuFunCardBoxRoot;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return popuFunCardBoxRoot;
    }
}

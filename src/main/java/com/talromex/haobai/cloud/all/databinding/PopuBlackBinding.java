/*
 * Holds a ConstraintLayout root and returns it from getRoot, the sole ViewBinding member. No child
 * views are bound.
 */
package com.talromex.haobai.cloud.all.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopuBlackBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout popuBlackRoot;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return popuBlackRoot;
    }
}

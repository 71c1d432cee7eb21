/*
 * Wraps a ConstraintLayout root handed out by getRoot as ViewBinding requires. No child view
 * references are declared here.
 */
package com.talromex.haobai.cloud.all.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ShareDialogBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout shareDialogRoot;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return shareDialogRoot;
    }
}

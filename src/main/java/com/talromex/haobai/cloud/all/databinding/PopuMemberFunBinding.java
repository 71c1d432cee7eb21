/*
 * Exposes a ConstraintLayout root through getRoot as ViewBinding requires. The binding declares no
 * references to child views.
 */
package com.talromex.haobai.cloud.all.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopuMemberFunBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout popuMemberFunRoot;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return popuMemberFunRoot;
    }
}

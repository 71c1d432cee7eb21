/*
 * Holds a ConstraintLayout root and returns it from getRoot as ViewBinding requires. No fields are
 * declared for child views.
 */
package com.talromex.haobai.cloud.all.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NetworkErrorBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout networkErrorRoot;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return networkErrorRoot;
    }
}

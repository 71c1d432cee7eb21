/*
 * Exposes a LinearLayout root via getRoot, the one member ViewBinding requires. The layout's
 * children are not bound.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RingTypeDialogBinding implements ViewBinding {
    @NonNull
    private LinearLayout ringTypeDialogRoot;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return ringTypeDialogRoot;
    }
}

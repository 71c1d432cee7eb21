/*
 * Holds a LinearLayout root and returns it from getRoot. The binding keeps no fields for any child
 * view in this layout.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ServiceIpcallLayoutBinding implements ViewBinding {
    @NonNull
    private LinearLayout serviceIpcallLayoutRoot;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return serviceIpcallLayoutRoot;
    }
}

/*
 * Keeps a LinearLayout root and returns it from getRoot. There are no fields for the layout's
 * children.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopDialBinding implements ViewBinding {
    @NonNull
    private LinearLayout popDialRoot;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return popDialRoot;
    }
}

/*
 * Holds a RelativeLayout root and returns it from getRoot. The binding keeps no fields for child
 * views.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopAddNumberBinding implements ViewBinding {
    @NonNull
    private RelativeLayout popAddNumberRoot;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return popAddNumberRoot;
    }
}

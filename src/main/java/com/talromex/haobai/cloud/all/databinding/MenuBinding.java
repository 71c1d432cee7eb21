/*
 * Keeps a RelativeLayout root and returns it from getRoot. No fields refer to any child view.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MenuBinding implements ViewBinding {
    @NonNull
    private RelativeLayout menuRoot;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return menuRoot;
    }
}

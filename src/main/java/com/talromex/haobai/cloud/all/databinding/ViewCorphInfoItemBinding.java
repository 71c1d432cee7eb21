/*
 * Keeps a RelativeLayout root and returns it from getRoot as ViewBinding requires. The binding
 * declares no child view fields.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewCorphInfoItemBinding implements ViewBinding {
    @NonNull
    private RelativeLayout viewCorphInfoItemRoot;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return viewCorphInfoItemRoot;
    }
}

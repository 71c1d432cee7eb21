/*
 * Exposes a layout's root LinearLayout through ViewBinding; getRoot returns the value stored in
 * the root field, doing no lookup.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRtcVideoTitleBinding implements ViewBinding {
    @NonNull
    private LinearLayout root;

    @NonNull @Override
    public LinearLayout getRoot() {
        return root;
    }
}

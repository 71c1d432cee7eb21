/*
 * Gives ViewBinding callers a layout's root LinearLayout; getRoot returns whatever the root field
 * currently holds, with no lookup.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRtcVideoLittleBinding implements ViewBinding {
    @NonNull
    private LinearLayout root;

    @NonNull @Override
    public LinearLayout getRoot() {
        return root;
    }
}

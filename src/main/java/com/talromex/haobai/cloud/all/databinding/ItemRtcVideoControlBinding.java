/*
 * Exposes a layout's root LinearLayout to ViewBinding callers; getRoot hands back the value held
 * in the root field.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRtcVideoControlBinding implements ViewBinding {
    @NonNull
    private LinearLayout root;

    @NonNull @Override
    public LinearLayout getRoot() {
        return root;
    }
}

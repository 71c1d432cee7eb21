/*
 * Exposes a FrameLayout root through getRoot. No fields are declared for any child view of the
 * layout.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewLoadMoreBinding implements ViewBinding {
    @NonNull
    private FrameLayout viewLoadMoreRoot;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return viewLoadMoreRoot;
    }
}

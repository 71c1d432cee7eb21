/*
 * Exposes only the LinearLayout root through getRoot, satisfying ViewBinding. Child views are not
 * kept as fields.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoadMoreViewBinding implements ViewBinding {
    @NonNull
    private LinearLayout loadMoreViewRoot;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return loadMoreViewRoot;
    }
}

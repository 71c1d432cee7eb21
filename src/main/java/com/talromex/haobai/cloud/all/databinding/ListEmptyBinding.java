/*
 * The whole layout is a single TextView, which is both the root and the only view getRoot returns.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListEmptyBinding implements ViewBinding {
    @NonNull
    private TextView listEmptyRoot;

    @Override
    @NonNull
    public TextView getRoot() {
        return listEmptyRoot;
    }
}

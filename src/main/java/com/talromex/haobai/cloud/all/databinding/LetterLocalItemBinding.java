/*
 * Wraps a LinearLayout root, returned by getRoot as ViewBinding requires, without any fields for
 * child views.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LetterLocalItemBinding implements ViewBinding {
    @NonNull
    private LinearLayout letterLocalItemRoot;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return letterLocalItemRoot;
    }
}

/*
 * Holds a LinearLayout root and returns it from getRoot. The binding declares no references to
 * child views.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListFragmentBinding implements ViewBinding {
    @NonNull
    private LinearLayout listFragmentRoot;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return listFragmentRoot;
    }
}

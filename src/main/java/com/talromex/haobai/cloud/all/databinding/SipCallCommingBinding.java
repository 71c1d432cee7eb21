/*
 * Exposes a RelativeLayout root through getRoot. This class keeps no fields for the layout's child
 * views.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SipCallCommingBinding implements ViewBinding {
    @NonNull
    private RelativeLayout sipCallCommingRoot;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return sipCallCommingRoot;
    }
}

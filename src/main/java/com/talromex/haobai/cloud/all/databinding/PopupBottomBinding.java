/*
 * Holds a LinearLayout root and returns it from getRoot. No child view fields are declared.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopupBottomBinding implements ViewBinding {
    @NonNull
    private LinearLayout popupBottomRoot;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return popupBottomRoot;
    }
}

/*
 * Holds a LinearLayout root and returns it from getRoot. Child views of the layout are not kept as
 * fields.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopUpDispatchBinding implements ViewBinding {
    @NonNull
    private LinearLayout popUpDispatchRoot;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return popUpDispatchRoot;
    }
}

/*
 * Holds a RelativeLayout root, returned from getRoot as ViewBinding requires. This class declares
 * no child view fields.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopUpAutostartConfirmBinding implements ViewBinding {
    @NonNull
    private RelativeLayout popUpAutostartConfirmRoot;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return popUpAutostartConfirmRoot;
    }
}

/*
 * Holds a RelativeLayout root and returns it from getRoot, the one ViewBinding member. No child
 * views are kept.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopUpConfirmHungBinding implements ViewBinding {
    @NonNull
    private RelativeLayout popUpConfirmHungRoot;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return popUpConfirmHungRoot;
    }
}

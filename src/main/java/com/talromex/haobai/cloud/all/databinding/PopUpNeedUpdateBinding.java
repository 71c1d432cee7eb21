/*
 * Keeps a RelativeLayout root, returned from getRoot as ViewBinding requires. The binding holds no
 * child view references.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopUpNeedUpdateBinding implements ViewBinding {
    @NonNull
    private RelativeLayout popUpNeedUpdateRoot;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return popUpNeedUpdateRoot;
    }
}

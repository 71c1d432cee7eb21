/*
 * Wraps a RelativeLayout root handed out by getRoot. The class keeps no references to the layout's
 * child views.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopUpConfirmKickBinding implements ViewBinding {
    @NonNull
    private RelativeLayout popUpConfirmKickRoot;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return popUpConfirmKickRoot;
    }
}

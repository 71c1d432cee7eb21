/*
 * Exposes a LinearLayout root through getRoot. The binding declares no fields referring to child
 * views.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopUpConfirmBinding implements ViewBinding {
    @NonNull
    private LinearLayout popUpConfirmRoot;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return popUpConfirmRoot;
    }
}

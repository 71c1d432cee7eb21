/*
 * Exposes only the RelativeLayout root via getRoot, satisfying ViewBinding. No fields are declared
 * for any child view.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopUpConfirmSwitchBinding implements ViewBinding {
    @NonNull
    private RelativeLayout popUpConfirmSwitchRoot;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return popUpConfirmSwitchRoot;
    }
}

/*
 * Exposes a LinearLayout root via getRoot, the single member ViewBinding needs. No child views are
 * bound here.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopCallSettingMenuBinding implements ViewBinding {
    @NonNull
    private LinearLayout popCallSettingMenuRoot;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return popCallSettingMenuRoot;
    }
}

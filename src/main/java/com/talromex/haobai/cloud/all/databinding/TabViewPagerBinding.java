/*
 * Holds a LinearLayout root and returns it from getRoot, the sole ViewBinding member. Child views
 * are not kept.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TabViewPagerBinding implements ViewBinding {
    @NonNull
    private LinearLayout tabViewPagerRoot;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return tabViewPagerRoot;
    }
}

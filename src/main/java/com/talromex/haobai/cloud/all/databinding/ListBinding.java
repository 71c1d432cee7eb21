/*
 * The layout's root is a ListView itself, returned from getRoot. No child views are exposed.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    @NonNull
    private ListView listRoot;

    @Override
    @NonNull
    public ListView getRoot() {
        return listRoot;
    }
}

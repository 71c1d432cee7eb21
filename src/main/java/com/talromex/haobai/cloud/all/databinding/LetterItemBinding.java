/*
 * Holds just a RelativeLayout root and hands it out from getRoot. No child view fields are
 * declared here.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LetterItemBinding implements ViewBinding {
    @NonNull
    private RelativeLayout letterItemRoot;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return letterItemRoot;
    }
}

/*
 * Exposes a RelativeLayout root through getRoot. This binding declares no fields for the dialog's
 * child views.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopUpQuitMeetingBinding implements ViewBinding {
    @NonNull
    private RelativeLayout popUpQuitMeetingRoot;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return popUpQuitMeetingRoot;
    }
}

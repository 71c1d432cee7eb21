/*
 * Exposes a RelativeLayout root through getRoot as ViewBinding requires. This binding declares no
 * fields for the layout's child views.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MeetinghistoryDetailsItemBinding implements ViewBinding {
    @NonNull
    private RelativeLayout meetinghistoryDetailsItemRoot;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return meetinghistoryDetailsItemRoot;
    }
}

/*
 * Wraps a LinearLayout root returned by getRoot. The class keeps no fields for any child view of
 * this layout.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MeetinghistoryDetailsBinding implements ViewBinding {
    @NonNull
    private LinearLayout meetinghistoryDetailsRoot;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return meetinghistoryDetailsRoot;
    }
}

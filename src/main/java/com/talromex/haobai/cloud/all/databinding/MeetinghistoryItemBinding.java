/*
 * Holds only the RelativeLayout root, returned from getRoot. No child views of the item layout are
 * kept as fields.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MeetinghistoryItemBinding implements ViewBinding {
    @NonNull
    private RelativeLayout meetinghistoryItemRoot;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return meetinghistoryItemRoot;
    }
}

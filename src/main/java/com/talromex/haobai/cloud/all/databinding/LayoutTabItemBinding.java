/*
 * Binds a tab item whose FrameLayout root holds a title and a message-count TextView. inflate
 * creates the view tree from layout_tab_item and optionally attaches it to a parent, then passes
 * it to bind. bind resolves both children by id and fails on the first one absent.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talromex.hunan.cloud.all.R;

public final class LayoutTabItemBinding implements ViewBinding {
    @NonNull
    public final TextView msgSizeView;
    @NonNull
    public final TextView titleView;
    @NonNull
    private final FrameLayout rootLayout;

    private LayoutTabItemBinding(@NonNull FrameLayout rootLayout, @NonNull TextView msgSizeView2, @NonNull TextView titleView2) {
        this.rootLayout = rootLayout;
        msgSizeView = msgSizeView2;
        titleView = titleView2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutTabItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The message-count view is checked first, so when both children are absent the
            // exception names tv_msg_size.
            id = R.id.tv_msg_size;
            TextView msgSizeView = rootView.findViewById(id);
            if (msgSizeView == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, or this cast throws ClassCastException after both
            // lookups have succeeded.
            return new LayoutTabItemBinding((FrameLayout) rootView, msgSizeView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so parent only supplies layout params.
        // Attaching is done by hand just below, which means a non-null parent is required whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing child throws with the view already added to
        // parent.
        return bind(root);
    }
}

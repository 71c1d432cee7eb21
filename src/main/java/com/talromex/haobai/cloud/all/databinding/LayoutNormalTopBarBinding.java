/*
 * Binds the top bar layout. bind looks up the back, right, title and background children under a
 * ConstraintLayout root and keeps them in final fields, so callers can reach each child without
 * further lookups. The private constructor makes bind the only way to build an instance. The first
 * absent child ends binding with an exception naming that child's resource.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talromex.hunan.cloud.all.R;

public final class LayoutNormalTopBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView backView;
    @NonNull
    public final TextView rightView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View backgroundView;
    @NonNull
    private final ConstraintLayout rootLayout;

    private LayoutNormalTopBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout container, @NonNull TextView backView, @NonNull TextView rightView, @NonNull TextView titleView, @NonNull View backgroundView) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.backView = backView;
        this.rightView = rightView;
        this.titleView = titleView;
        this.backgroundView = backgroundView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutNormalTopBarBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the missing child's
        // id, and the code after the block reports that id.
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException, not the missing-view error.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.tv_back;
            TextView backView = rootView.findViewById(id);
            if (backView == null) {
                break missingId;
            }
            id = R.id.tv_right;
            TextView rightView = rootView.findViewById(id);
            if (rightView == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.v_bg;
            View backgroundView = rootView.findViewById(id);
            if (backgroundView == null) {
                break missingId;
            }

            return new LayoutNormalTopBarBinding((ConstraintLayout) rootView, container, backView,
                    rightView, titleView, backgroundView);
        }
        // getResourceName returns the full package:type/entry form. If the back view is absent,
        // the message therefore ends in id/tv_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the search bar layout. bind finds the ClearEditTextView input, the cancel and search
 * TextViews and a plain view under a ConstraintLayout root, and keeps them in final fields.
 * Instances come only from bind, since the constructor is private. Lookups run in a fixed order
 * and stop at the first child that is absent, which becomes an exception naming that id.
 */
package com.talromex.haobai.cloud.all.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.ClearEditTextView;

public final class LayoutSearchBinding implements ViewBinding {
    @NonNull
    public final ClearEditTextView searchEdit;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView cancelView;
    @NonNull
    public final TextView searchView;
    @NonNull
    public final View noEditView;
    @NonNull
    private final ConstraintLayout rootLayout;

    private LayoutSearchBinding(@NonNull ConstraintLayout rootLayout, @NonNull ClearEditTextView searchEdit2, @NonNull ConstraintLayout container2, @NonNull TextView cancelView2, @NonNull TextView searchView2, @NonNull View noEditView2) {
        this.rootLayout = rootLayout;
        searchEdit = searchEdit2;
        container = container2;
        cancelView = cancelView2;
        searchView = searchView2;
        noEditView = noEditView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutSearchBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id on the failed lookup. For example, a missing tv_cancel skips
        // tv_search and v_no_edit and reports tv_cancel.
        missingId: {
            id = R.id.et_search;
            ClearEditTextView searchEdit = rootView.findViewById(id);
            if (searchEdit == null) {
                break missingId;
            }
            // The cast comes after the et_search lookup, so a root missing et_search reports that
            // id even when the root is not a ConstraintLayout. Otherwise a wrong root type throws
            // ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.tv_cancel;
            TextView cancelView = rootView.findViewById(id);
            if (cancelView == null) {
                break missingId;
            }
            id = R.id.tv_search;
            TextView searchView = rootView.findViewById(id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.v_no_edit;
            View noEditView = rootView.findViewById(id);
            if (noEditView == null) {
                break missingId;
            }

            return new LayoutSearchBinding((ConstraintLayout) rootView, searchEdit, container, cancelView, searchView, noEditView);
        }
        // Builds the error text from the resource name of the first id not found. The lookup can
        // itself throw if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

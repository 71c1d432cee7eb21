/*
 * Connects CallHistoryListFragment's callList and refreshWidget fields to the rv_list and swipe
 * views under the given root, and fails if either view is missing or of the wrong type. unbind
 * clears both fields and may run only once; a second call throws IllegalStateException.
 */
package com.talromex.hb.cloud.call;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class CallHistoryListFragment_ViewBinding implements Unbinder {

    private CallHistoryListFragment target;

    @UiThread
    public CallHistoryListFragment_ViewBinding(CallHistoryListFragment target, View source) {
        this.target = target;
	    target.callList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'callList'", RecyclerView.class);
	    target.refreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'refreshWidget'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallHistoryListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind reach the exception above.
        this.target = null;

		target.callList = null;
		target.refreshWidget = null;
    }
}

/*
 * Looks up the fragment's four views by id in the inflated layout and assigns them to its fields,
 * failing if any is missing or of the wrong type. unbind nulls those fields and may run only once
 * per binding.
 */
package com.talromex.hb.cloud.contacts.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.BaseRefreshFooter;

public class ContactPinYinFragment_ViewBinding implements Unbinder {
    private ContactPinYinFragment target;

    @UiThread
    public ContactPinYinFragment_ViewBinding(ContactPinYinFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not the given class;
        // the quoted text names the field in that error.
        target.listContact = Utils.findRequiredViewAsType(source, R.id.list_contact, "field 'listContact'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", BaseRefreshFooter.class);
        target.listContact2 = Utils.findRequiredViewAsType(source, R.id.list_contact2, "field 'listContact2'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactPinYinFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listContact = null;
        target.refreshLayout = null;
        target.footer = null;
        target.listContact2 = null;
    }
}

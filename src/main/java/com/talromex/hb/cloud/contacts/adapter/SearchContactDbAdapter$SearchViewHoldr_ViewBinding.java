/*
 * Fills the seven @BindView fields of SearchContactDbAdapter.SearchViewHoldr from a result row
 * view and nulls them on unbind. ButterKnife.bind in the holder's constructor creates this class.
 * Every lookup is required, so a missing id or a view of another type throws IllegalStateException
 * when the holder is created.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.hunan.cloud.all.R;

public class SearchContactDbAdapter$SearchViewHoldr_ViewBinding implements Unbinder {
    private SearchContactDbAdapter.SearchViewHoldr holder;

    @UiThread
    public SearchContactDbAdapter$SearchViewHoldr_ViewBinding(SearchContactDbAdapter.SearchViewHoldr holder,
                                                              View source) {
        this.holder = holder;
        holder.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
        holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        holder.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'",
                TextView.class);
        holder.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'",
                RelativeLayout.class);
        holder.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'",
                TextView.class);
        holder.ivCardBox = Utils.findRequiredViewAsType(source, R.id.iv_card_box, "field 'ivCardBox'",
                ImageView.class);
        holder.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", TextView
                .class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchContactDbAdapter.SearchViewHoldr holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before nulling the fields is what makes a second unbind throw
        // "Bindings already cleared."
        this.holder = null;
        holder.photo = null;
        holder.name = null;
        holder.tvPosition = null;
        holder.rlRoot = null;
        holder.tvDepartment = null;
        holder.ivCardBox = null;
        holder.bottom = null;
    }
}

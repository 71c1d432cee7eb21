/*
 * Fills every @BindView field of PinyinAdapter.ContactViewHolder from the inflated row view and
 * clears them again on unbind. ButterKnife.bind, called in the holder's constructor, creates this
 * class, and its constructor looks up each id in source. unbind may run only once.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.widget.SlidingDeleteView;
import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.RoundedImageView;

public class PinyinAdapter$ContactViewHolder_ViewBinding implements Unbinder {
    private PinyinAdapter.ContactViewHolder holder;

    @UiThread
    public PinyinAdapter$ContactViewHolder_ViewBinding(PinyinAdapter.ContactViewHolder holder, View
            source) {
        // Every lookup is required: ButterKnife's Utils throws IllegalStateException, naming the
        // field text given here, when an id is missing or the view has another type. A layout
        // change must keep all ten ids.
        this.holder = holder;
        holder.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", RoundedImageView.class);
        holder.slidingview = Utils.findRequiredViewAsType(source, R.id.slidingview, "field 'slidingview'", SlidingDeleteView
                .class);
        holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        holder.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        holder.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        holder.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        // line is kept as a plain View, so only its presence is checked, not its type.
        holder.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        holder.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        holder.ivCardBox = Utils.findRequiredViewAsType(source, R.id.iv_card_box, "field 'ivCardBox'", ImageView.class);
        holder.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder reference is cleared first, so a second unbind throws instead of silently
        // doing nothing. The fields are then nulled so the holder no longer holds its views.
        PinyinAdapter.ContactViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.photo = null;
        holder.slidingview = null;
        holder.name = null;
        holder.phone = null;
        holder.rootView = null;
        holder.rlRoot = null;
        holder.line = null;
        holder.tvPosition = null;
        holder.ivCardBox = null;
        holder.tvDelete = null;
    }
}

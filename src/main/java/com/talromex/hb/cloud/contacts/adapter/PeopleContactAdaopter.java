/*
 * Declares a RecyclerView adapter over its own ContactViewHolder that reports zero items, so a
 * RecyclerView using it never calls onCreateViewHolder or onBindViewHolder and shows no rows.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talromex.hunan.cloud.all.R;

public class PeopleContactAdaopter extends RecyclerView.Adapter<PeopleContactAdaopter.ContactViewHolder> {


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Holds ButterKnife ids for photo, name, phone, row root and divider, but its constructor
     * takes no view and calls no bind.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.line)
        View line;

        protected ContactViewHolder() {
            super(null);
        }
    }
}

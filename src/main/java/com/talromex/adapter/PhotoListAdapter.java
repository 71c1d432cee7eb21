/*
 * Shows a read-only list of phone numbers, each labelled with a numbered prefix, with dividers
 * between rows but none after the last. setPhones only swaps the list reference, leaving the
 * refresh to the caller.
 */
package com.talromex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.ViewHolder> {


    List<String> phones;

    public PhotoListAdapter(List<String> phones) {
        this.phones = phones;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String phone = phones.get(position);
        // The label is the phone_number_ string followed by the 1-based row number, so position 0
        // is labelled with 1 and position 2 with 3.
        holder.indexText.setText(holder.indexText.getContext().getString(R.string.phone_number_) + (position + 1));
        holder.phoneText.setText(phone);

        // With a single phone, row 0 is also the last row and shows no divider.
        if (position == phones.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    @Override
    public int getItemCount() {
        return phones.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView indexText;
        private TextView phoneText;
        View divider;

        public ViewHolder(View view) {
            super(view);
            indexText = (TextView) view.findViewById(R.id.tv_phone_num);
            phoneText = (TextView) view.findViewById(R.id.tv_phone);
            divider = view.findViewById(R.id.line);
        }
    }

}

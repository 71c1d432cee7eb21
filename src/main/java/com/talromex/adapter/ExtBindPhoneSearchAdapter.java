/*
 * Lists searched extension phone numbers, one text row each. Tapping a number passes its position
 * to the registered OnItemClickListener, which resolves it against its own copy of the list.
 */
package com.talromex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talromex.entity.ExtPhoneInfo;
import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class ExtBindPhoneSearchAdapter extends RecyclerView.Adapter<ExtBindPhoneSearchAdapter.PhoneHolder> {

    List<ExtPhoneInfo> phones;

    OnItemClickListener onItemClickListener;

    public ExtBindPhoneSearchAdapter(List<ExtPhoneInfo> phones) {
        this.phones = phones;
    }

    @NonNull
    @Override
    public PhoneHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ext_bind_search_phone_layout, viewGroup, false);
        return new PhoneHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PhoneHolder phoneHolder, int i) {
        final ExtPhoneInfo info = phones.get(i);
        phoneHolder.phoneText.setText(info.getPhone());
        // The position is captured at bind time; the click reports it even if the list has changed
        // since.
        final int position = i;
        phoneHolder.phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, taps are ignored.
                if (null != onItemClickListener) {

                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return phones.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class PhoneHolder extends RecyclerView.ViewHolder {
        TextView phoneText;

        public PhoneHolder(@NonNull View itemView) {
            super(itemView);
            // The phone text view has the id extPhoneInfoList in
            // item_ext_bind_search_phone_layout.
            phoneText = itemView.findViewById(R.id.extPhoneInfoList);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

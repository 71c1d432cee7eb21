/*
 * Shows a list of phone numbers in editable, clearable fields, each with a delete button. A delete
 * tap is passed out as the row position through OnDeleteClickListener. The adapter itself never
 * removes anything from the list, and text typed into a field is not copied back into phones.
 */
package com.talromex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talromex.hunan.cloud.all.R;
import com.talromex.view.ClearEditTextView;

import java.util.List;

public class ModifyPhoneAdapter extends RecyclerView.Adapter<ModifyPhoneAdapter.ViewHolder> {

    List<String> phones;
    private OnDeleteClickListener listener;


    public ModifyPhoneAdapter(List<String> phones) {
        this.phones = phones;
    }

    /**
     * position is captured when the row is bound, so a delete tap reports the index as of that
     * bind; after the list changes, rows must be rebound for the reported index to match the list.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String phone = phones.get(position);
        holder.phoneEdit.setText(phone);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDelete(position);
                }
            }
        });

        // Only the last row drops its divider: with three phones, rows 0 and 1 show it and row 2
        // hides it.
        if (position == phones.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_modify_phone, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Only swaps the list reference; visible rows update after the RecyclerView is told the data
     * changed.
     */
    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return phones.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ClearEditTextView phoneEdit;
        LinearLayout deleteButton;
        View divider;
        View rootView;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            phoneEdit = (ClearEditTextView) view.findViewById(R.id.et_one);
            deleteButton = (LinearLayout) view.findViewById(R.id.iv_del);
            divider = view.findViewById(R.id.line);

        }
    }

    public interface OnDeleteClickListener {
        void onDelete(int position);
    }

}

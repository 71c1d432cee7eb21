/*
 * Shows a list of phone-number strings as editable rows in a RecyclerView, one row per entry of
 * phones. Each row has two icons: the outer one removes that number from the list, the inner one
 * only clears the text box. The row views are the four fields of AddPhoneViewHolder, which
 * AddPhoneAdapter$AddPhoneViewHolder_ViewBinding assigns.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talromex.hunan.cloud.all.R;

import java.util.ArrayList;
import java.util.List;

public class AddPhoneAdapter  extends RecyclerView.Adapter<AddPhoneAdapter.AddPhoneViewHolder> {
    /**
     * Starts as an empty list rather than null, so getItemCount reports 0 before any number is
     * present.
     */
    private List<String> phones=new ArrayList<>();

    @Override
    public void onBindViewHolder(final AddPhoneViewHolder holder, int position) {
      // Captured as a value for the click handler below, so the handler removes this string and
      // not whatever the position holds later.
      final String   phone=phones.get(position);
        holder.etAddPhone.setText(phone);
        holder.ivAddPhoneDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Removes by value, not by position. If the list holds the same number twice, the
               // first occurrence goes, whichever of the two rows was tapped.
               phones.remove(phone);
               notifyDataSetChanged();
            }
        });
        holder.ivAddPhoneDeleteIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the text shown in the box; the string stored in phones stays as it
                // was.
                holder.etAddPhone.setText("");
            }
        });
    }

    @Override
    public AddPhoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_phone,parent,false);
        AddPhoneViewHolder viewHolder=new AddPhoneViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return phones!=null?phones.size():0;
    }
    class AddPhoneViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rl_root)
        RelativeLayout  rlRoot;
        @BindView(R.id.iv_add_phone_delete)
        ImageView ivAddPhoneDelete;
        @BindView(R.id.et_add_phone)
        EditText etAddPhone;
        @BindView(R.id.iv_add_phone_delete_in)
        ImageView  ivAddPhoneDeleteIn;

        public AddPhoneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

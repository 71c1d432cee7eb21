/*
 * Shows frequent contacts as a RecyclerView of names and reports taps by position.
 * onBindViewHolder stores the bound position in the holder, and the holder's click handler passes
 * it to the OnItemClickListener set through setOnItemClickListener. A listener must be set before
 * any name is tapped.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talromex.entity.CorphbInfo;
import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class FrequentContactAdapter extends RecyclerView.Adapter<FrequentContactAdapter.FrequentContactViewHolder> {
    List<CorphbInfo> contacts;
    OnItemClickListener listener;
    public FrequentContactAdapter(List<CorphbInfo> list){
        contacts= list;
    }
    @Override
    public void onBindViewHolder(FrequentContactViewHolder holder, int position) {
        CorphbInfo contact=contacts.get(position);
        // Written on every bind, so a holder recycled for another contact reports the new position
        // and not the one it was first created for.
        holder.position=position;
        holder.name.setText(contact.getUserName());
    }

    @Override
    public FrequentContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View frequentView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frequent_contact,parent,false);
        FrequentContactViewHolder frequentContactViewHolder=new FrequentContactViewHolder(frequentView);
        return frequentContactViewHolder;
    }



    @Override
    public int getItemCount() {
        return contacts.size();
    }
    class FrequentContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView name;
        public int position;
        public FrequentContactViewHolder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            // Only the name view receives clicks, not the rest of the row.
            name.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so one set after the rows were created still
            // receives the taps. The value passed is the position stored at the last bind.
            listener.onItemClick(position);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public interface OnItemClickListener{
        void onItemClick(int pos);
    }
}

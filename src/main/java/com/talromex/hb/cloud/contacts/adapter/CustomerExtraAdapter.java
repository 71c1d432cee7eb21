/*
 * Lists CustomerExtra entries as name/value rows in a RecyclerView. Each position's getName and
 * getValue are bound to two text views, which the holder looks up once when it is created. The
 * list is kept by reference from the constructor, so the row count and contents follow whatever
 * the caller's list holds.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talromex.entity.mvpResponse.CustomerExtra;
import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class CustomerExtraAdapter extends RecyclerView.Adapter<CustomerExtraAdapter.CustomerExtraViewHolder> {
    /**
     * Same list object the caller passed in, not a copy; it must not be null, because getItemCount
     * calls size on it directly.
     */
    List<CustomerExtra> extras;
    public CustomerExtraAdapter(List<CustomerExtra> list){
        extras=list;
    }
    @Override
    public void onBindViewHolder(@NonNull CustomerExtraViewHolder holder, int position) {
        CustomerExtra customerExtra=extras.get(position);
        holder.keyView.setText(customerExtra.getName());
        holder.valueView.setText(customerExtra.getValue());
    }

    @NonNull
    @Override
    public CustomerExtraViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_extra,null);
        CustomerExtraViewHolder viewHolder=new CustomerExtraViewHolder(view);
        return viewHolder;
    }



    @Override
    public int getItemCount() {
        return extras.size();
    }

    class CustomerExtraViewHolder extends RecyclerView.ViewHolder{

        TextView keyView,valueView;
        
        /**
         * Looks both text views up once here, so onBindViewHolder only sets text and does no view
         * searches.
         */
        public CustomerExtraViewHolder(@NonNull View itemView) {
            super(itemView);
            keyView=itemView.findViewById(R.id.extra_key);
            valueView=itemView.findViewById(R.id.extra_value);
        }
    }
}

/*
 * Lists enterprises by name. Tapping a name reports the row position through OnEntClickListener,
 * and a divider separates rows except after the last one. The list given to the constructor is
 * read directly on every bind and count, so changes to it show after the RecyclerView is notified.
 */
package com.talromex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talromex.dbbean.CorphInfoBean;
import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class ShareMessageAdapter extends RecyclerView.Adapter<ShareMessageAdapter.EntViewHolder> {
    List<CorphInfoBean> ents;
    OnEntClickListener listener;


    public ShareMessageAdapter(List<CorphInfoBean> ents) {
        this.ents = ents;
    }


    @Override
    public void onBindViewHolder(@NonNull EntViewHolder holder, final int position) {
        CorphInfoBean ent = ents.get(position);
        holder.entText.setText(ent.getEntName());
        // Only the name text is clickable, not the whole row, and the reported position is fixed
        // at bind time.
        holder.entText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onEntClick(position);
                }
            }
        });

        // With two enterprises, row 0 shows a divider and row 1 hides it.
        if (position == ents.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }


    }

    @NonNull
    @Override
    public EntViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row root's layout parameters resolve
        // against the RecyclerView, which attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ent, parent, false);
        EntViewHolder viewHolder = new EntViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return ents.size();
    }

    public void setOnItemClickListener(OnEntClickListener listener) {
        this.listener = listener;
    }

    class EntViewHolder extends RecyclerView.ViewHolder {
        TextView entText;
        View divider;

        public EntViewHolder(View itemView) {
            super(itemView);
            entText = (TextView) itemView.findViewById(R.id.ent);
            divider = itemView.findViewById(R.id.line);
        }
    }

    public interface OnEntClickListener {
        void onEntClick(int position);
    }
}

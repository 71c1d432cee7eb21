/*
 * RecyclerView adapter that shows a list of department names, each row drawn as a dot, a name and
 * a line above and below it. One highlighted flag picks the colour scheme for every row: grey
 * lines, a blue dot and black text, or an all-white scheme. Only in the highlighted scheme does
 * binding attach a click handler, which forwards the row position to PageListener.selectPage.
 * setDepts and setHighlighted only replace fields, so the caller must notify the adapter before
 * the rows redraw.
 */
package com.talromex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talromex.hunan.cloud.all.R;
import com.talromex.listener.PageListener;

import java.util.List;

public class AllDeptAdapter extends RecyclerView.Adapter<AllDeptAdapter.DeptViewHolder> {

    List<String> depts;
    /**
     * Defaults to true, so rows bind in the grey/blue/black scheme with a click handler until
     * setHighlighted(false) is called and the rows are rebound.
     */
    boolean highlighted = true;

    PageListener itemClickListener;

    public AllDeptAdapter(List<String> depts) {
        this.depts = depts;
    }

    @NonNull
    @Override
    public DeptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_dept, parent, false);
        return new DeptViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeptViewHolder holder, int position) {
        String departName = depts.get(position);
        holder.nameView.setText(departName);
        if (highlighted) {
            holder.topLine.setBackgroundColor(holder.topLine.getResources().getColor(R.color.col_9b9b9b));
            holder.bottomLine.setBackgroundColor(holder.topLine.getResources().getColor(R.color.col_9b9b9b));
            holder.dot.setBackground(holder.dot.getResources().getDrawable(R.drawable.bg_blue_circle));
            holder.nameView.setTextColor(holder.nameView.getResources().getColor(R.color.black));

            // The handler captures the position from this bind. If depts changes, the rows must be
            // rebound, or clicks keep reporting the old indices.
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; taps before setOnItemClickListener are ignored
                    // instead of throwing.
                    if (itemClickListener != null) {
                        itemClickListener.selectPage(position);
                    }
                }
            });
        } else {
            holder.topLine.setBackgroundColor(holder.topLine.getResources().getColor(R.color.white));
            holder.bottomLine.setBackgroundColor(holder.topLine.getResources().getColor(R.color.white));
            holder.dot.setBackground(holder.dot.getResources().getDrawable(R.drawable.bg_white_circle));
            holder.nameView.setTextColor(holder.nameView.getResources().getColor(R.color.white));
            holder.clickArea.setOnClickListener(null);
        }
        // Hides the connector beyond each end of the list. With three depts, row 0 hides its top
        // line, row 2 hides its bottom line and row 1 shows both. A one-item list hides both
        // lines. Every branch sets both lines explicitly because recycled holders keep their
        // previous visibility.
        if (position == 0) {
            if (depts.size() == 1) {
                holder.topLine.setVisibility(View.INVISIBLE);
                holder.bottomLine.setVisibility(View.INVISIBLE);
            } else {
                holder.topLine.setVisibility(View.INVISIBLE);
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        } else if (position == depts.size() - 1) {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return depts.size();
    }

    /**
     * Replaces the list reference without notifying; call a notify method afterwards so
     * getItemCount and the bound rows match the new list.
     */
    public void setDepts(List<String> depts) {
        this.depts = depts;
    }

    /**
     * Affects only rows bound after the change, so a full notify is needed to recolour visible
     * rows.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setOnItemClickListener(PageListener l) {
        itemClickListener = l;
    }

    /**
     * Looks the row's child views up once per inflated view so that each bind reuses them. Clicks
     * are attached to the item_click area rather than to the whole item view.
     */
    class DeptViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        View topLine;
        View bottomLine;
        View dot;
        ConstraintLayout clickArea;

        public DeptViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.dept_name);
            topLine = itemView.findViewById(R.id.top_line);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            dot = itemView.findViewById(R.id.dot);
            clickArea = itemView.findViewById(R.id.item_click);
        }
    }
}

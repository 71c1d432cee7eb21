/*
 * Shows a department list for picking one department, with a check box on each row and an arrow on
 * rows that have sub-departments. Rows read their state from the shared CorpFrameWork list. Both
 * click handlers change that list's checked flags, report through CorpListener, then redraw every
 * row. deselectDepart lets outside code clear a choice by department code. setListener must be
 * called before any row is tapped, since the handlers call the listener directly.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talromex.entity.CorpFrameWork;
import com.talromex.hunan.cloud.all.R;
import com.talromex.listener.CorpListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectDepartAdapter extends RecyclerView.Adapter<SelectDepartAdapter.DepartmentViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before setDepartments. It is replaced by reference, so
     * the caller and this adapter share the same objects and flags.
     */
    private List<CorpFrameWork> departments = new ArrayList<>();
    private Context context;
    private CorpListener listener;

    public SelectDepartAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull DepartmentViewHolder holder, int position) {
        // The click handlers below capture this department object, so a recycled holder gets fresh
        // listeners on every bind.
        CorpFrameWork department = departments.get(position);

        holder.checkBox.setChecked(department.isChecked());
        holder.name.setText(department.getDeptName());
        if (department.isHasSubDepartment()) {
            holder.ivNextDepart.setVisibility(View.VISIBLE);
        } else {
            holder.ivNextDepart.setVisibility(View.GONE);
        }

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every row first keeps at most one department checked; the tapped row is
                // then flipped and its new state is sent to update.
                boolean wasChecked = department.isChecked();
                for (CorpFrameWork depart : departments) {
                    depart.setChecked(false);
                }
                department.setChecked(!wasChecked);

                listener.update(department, department.isChecked());
                notifyDataSetChanged();
            }
        });

        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean wasChecked = department.isChecked();
                for (CorpFrameWork depart : departments) {
                    depart.setChecked(false);
                }
                // A row with sub-departments is not selected here; its code goes to onError
                // instead, and this branch does not redraw, so the cleared flags show only at the
                // next refresh.
                if (department.isHasSubDepartment()) {
                    listener.onError(department.getDeptCode());
                } else {

                    if (!wasChecked) {
                        for (CorpFrameWork depart : departments) {
                            // Matches by code rather than identity, so every entry with the same
                            // deptCode is checked.
                            if (depart.getDeptCode().equals(department.getDeptCode())) {
                                depart.setChecked(true);
                            }
                        }
                    } else {
                        for (CorpFrameWork depart : departments) {
                            depart.setChecked(false);
                        }
                    }

                    listener.update(department, department.isChecked());
                    notifyDataSetChanged();
                }
            }
        });


    }

    @NonNull
    @Override
    public DepartmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_depart, parent, false);
        return new DepartmentViewHolder(view);
    }

    /**
     * Unchecks every entry whose code equals the given department's, then refreshes the whole
     * list. The argument and its code must be non-null because equals is called on it.
     */
    public void deselectDepart(CorpFrameWork department){
        for (CorpFrameWork depart : departments) {
            if (department.getDeptCode().equals(depart.getDeptCode())) {
                depart.setChecked(false);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return departments != null ? departments.size() : 0;
    }

    /**
     * No refresh is triggered here, so the caller must call notifyDataSetChanged after swapping
     * lists; passing null makes getItemCount return 0.
     */
    public void setDepartments(List<CorpFrameWork> departments) {
        this.departments = departments;
    }

    public void setListener(CorpListener listener) {
        this.listener = listener;
    }

    class DepartmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.check_box)
        CheckBox checkBox;
        @BindView(R.id.iv_next_depart)
        ImageView ivNextDepart;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        public DepartmentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

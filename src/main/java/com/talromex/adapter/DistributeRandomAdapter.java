/*
 * Lists departments (CorpFrameWork) with a checkbox, the department name and its unbound-user
 * count. A row shows as checked when selectAll is set, or when the department is in selectedList.
 * Tapping a row flips its checkbox and posts an EventBus event: CorpFrameWorkHolder when it
 * becomes checked, FrameWorkContainer when a listed department is unchecked. The adapter never
 * edits selectedList itself; the event receiver must update the selection and pass it back through
 * the setters, then refresh.
 */
package com.talromex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.talromex.event.CorpFrameWorkHolder;
import com.talromex.event.FrameWorkContainer;
import com.talromex.entity.CorpFrameWork;
import com.talromex.hunan.cloud.all.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DistributeRandomAdapter extends RecyclerView.Adapter<DistributeRandomAdapter.DeptHolder> {

    List<CorpFrameWork> items;

    /**
     * The selection shared with the caller through setSelectedList; contains relies on
     * CorpFrameWork equality.
     */
    List<CorpFrameWork> selectedList = new ArrayList<>();

    /**
     * When true, every row shows as checked whatever selectedList holds.
     */
    boolean selectAll;

    public DistributeRandomAdapter(List<CorpFrameWork> items) {

        this.items = items;
    }

    @NonNull
    @Override
    public DeptHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_distribute_random_1, viewGroup, false);
        return new DeptHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DeptHolder holder, int i) {
        final CorpFrameWork dept = items.get(i);
        holder.deptName.setText(dept.getDeptName());
        // A count of 4 renders as "(4" followed by the sure_people_count_af string.
        holder.peopleCount.setText("(" + dept.getUnBindUserCount() + holder.peopleCount.getContext().getString(R.string.sure_people_count_af));
        if ( selectAll) {
            holder.groupCheckBox.setChecked(selectAll);
        } else {
            if (selectedList.contains(dept)) {
                holder.groupCheckBox.setChecked(true);
            } else {
                holder.groupCheckBox.setChecked(false);
            }
        }

        // The divider always reaches the parent's bottom and right edges; the last row's divider
        // starts at the parent's left edge, and the others start under the department name.
        ConstraintSet set = new ConstraintSet();
        set.clone(holder.rootView);
        set.connect(R.id.line, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        set.connect(R.id.line, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
        if (i == items.size() - 1) {
            set.connect(R.id.line, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        } else {
            set.connect(R.id.line, ConstraintSet.LEFT, R.id.dept_name, ConstraintSet.LEFT, 0);
        }
        set.applyTo(holder.rootView);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is flipped before the branch, so the branch tests the new state.
                holder.groupCheckBox.setChecked(!holder.groupCheckBox.isChecked());
                if (holder.groupCheckBox.isChecked()) {
                    CorpFrameWorkHolder corpFrameWorkHolder = new CorpFrameWorkHolder();
                    corpFrameWorkHolder.frameWork = dept;
                    EventBus.getDefault().post(corpFrameWorkHolder);
                } else if (selectedList.size()>0){
                    if (selectedList.contains(dept)) {
                        FrameWorkContainer container = new FrameWorkContainer();
                        container.frameWork = dept;
                        EventBus.getDefault().post(container);
                    }

                }
            }
        });
    }

    class DeptHolder extends RecyclerView.ViewHolder {
        CheckBox groupCheckBox;

        TextView deptName;

        TextView peopleCount;

        View line;

        ConstraintLayout rootView;

        public DeptHolder(@NonNull View itemView) {
            super(itemView);
            groupCheckBox = itemView.findViewById(R.id.group_check_box);
            deptName = itemView.findViewById(R.id.dept_name);
            peopleCount = itemView.findViewById(R.id.people_count);
            line = itemView.findViewById(R.id.line);
            rootView = itemView.findViewById(R.id.root_view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<CorpFrameWork> items) {
        this.items = items;
    }

    /**
     * Neither setter refreshes the list; call notifyDataSetChanged afterwards.
     */
    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    public void setSelectedList(List<CorpFrameWork> selectedList) {
        this.selectedList = selectedList;
    }
}

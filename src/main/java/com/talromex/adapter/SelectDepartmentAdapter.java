/*
 * Lists departments for single selection. The row whose department code equals selectedCode shows
 * its check mark selected, and rows with sub-departments show an arrow. A row tap reports its
 * position through OnItemClickListener, while an arrow tap builds an intent naming the department
 * code and SelectDepartmentFragment and hands it to j on the default EventBus.
 */
package com.talromex.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talromex.entity.CorpFrameWork;
import com.talromex.hb.cloud.me.SelectDepartmentFragment;
import com.talromex.hunan.cloud.all.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectDepartmentAdapter extends RecyclerView.Adapter<SelectDepartmentAdapter.ViewHolder> {

    List<CorpFrameWork> depts;
    private OnItemClickListener listener;
    /**
     * Department code of the current choice; when it is null, every row is left unselected.
     */
    String selectedCode;

    public interface OnItemClickListener {
        void onItemClick(int nextPosition);
    }

    public SelectDepartmentAdapter(List<CorpFrameWork> depts, String code) {
        new ArrayList<>();
        this.depts = depts;
        this.selectedCode = code;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.position = position;
        final CorpFrameWork dept = depts.get(position);
        holder.deptName.setText(dept.getDeptName());
        String code = dept.getDeptCode();
        holder.checkText.setVisibility(View.VISIBLE);
        // getDeptCode() is the receiver of equals, so a department with a null code throws here.
        if (code.equals(selectedCode)) {
            holder.checkText.setSelected(true);
        } else {
            holder.checkText.setSelected(false);
        }

        // The arrow is GONE for leaf departments, so its click listener below cannot fire for
        // them.
        if (dept.isHasSubDepartment()) {
            holder.arrow.setVisibility(View.VISIBLE);
        } else {
            holder.arrow.setVisibility(View.GONE);
        }

        holder.arrow.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("deptCode", dept.getDeptCode());
            intent.putExtra("fragment", SelectDepartmentFragment.class.getName());
            // The intent carries the code under deptCode and the fragment's class name under
            // fragment.
            EventBus.getDefault().post(intent);
        });

        holder.rootLayout.setOnClickListener(view -> {
            if (listener != null) {
                // position is the one captured at bind time, so it matches depts only while rows
                // are rebound after list changes.
                listener.onItemClick(position);
            }

        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_deptment, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Only stores the code; rows show the new selection once they are rebound.
     */
    public void setSelectedCode(String code) {
        this.selectedCode = code;
    }

    @Override
    public int getItemCount() {
        return depts.size();
    }

    public void refreshDepts(List<String> datas) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView checkText;
        TextView deptName;
        ImageView arrow;
        RelativeLayout rootLayout;
        int position;

        public ViewHolder(View view) {
            super(view);
            checkText = (TextView) view.findViewById(R.id.check);
            deptName = (TextView) view.findViewById(R.id.tv_department);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_select);
            arrow = (ImageView) view.findViewById(R.id.arrow);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}

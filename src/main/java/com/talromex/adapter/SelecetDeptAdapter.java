/*
 * Lists chosen departments by name, each with a delete icon. Tapping the icon hands the row's
 * CorpFrameWork object to OnDeptClickListener, and the adapter leaves removal and refreshing to
 * that listener. setDepts only replaces the list reference, so rows change once the RecyclerView
 * is notified.
 */
package com.talromex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talromex.entity.CorpFrameWork;
import com.talromex.hunan.cloud.all.R;

import java.util.List;

public class SelecetDeptAdapter extends RecyclerView.Adapter<SelecetDeptAdapter.ViewHolder> {
    List<CorpFrameWork> depts;

    public interface OnDeptClickListener {

        /**
         * Receives the department object itself rather than a position, so the callback names the
         * right department even if positions shifted after binding.
         */
        void onDeptClick(CorpFrameWork dept);
    }

    OnDeptClickListener listener;

    public SelecetDeptAdapter(List<CorpFrameWork> depts) {
        this.depts = depts;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CorpFrameWork dept = depts.get(position);
        // phoneLayout holds the view with id rl_view_photo and photoLayout the one with id
        // rl_view_phone, so these two lines hide the rl_view_photo block and show the
        // rl_view_phone block on every row.
        holder.phoneLayout.setVisibility(View.GONE);
        holder.photoLayout.setVisibility(View.VISIBLE);
        holder.phoneText.setText(dept.getDeptName());
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap with no listener set does nothing.
                if (listener != null) {
                    listener.onDeptClick(dept);
                }

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setDepts(List<CorpFrameWork> depts) {
        this.depts = depts;
    }

    public void setOnDeptClickListener(OnDeptClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return depts.size();
    }

    /**
     * The four views are looked up once per created row and reused for every department later
     * bound to it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView phoneText;
        private ImageView deleteIcon;
        private RelativeLayout phoneLayout;
        private RelativeLayout photoLayout;

        public ViewHolder(View view) {
            super(view);
            phoneLayout = (RelativeLayout) view.findViewById(R.id.rl_view_photo);
            photoLayout = (RelativeLayout) view.findViewById(R.id.rl_view_phone);
            deleteIcon = (ImageView) view.findViewById(R.id.view_delete_phone);
            phoneText = (TextView) view.findViewById(R.id.recycler_phone);
        }
    }

}

/*
 * RecyclerView adapter listing Apply records. Each row shows the date and the time split out of
 * getAddTime, the duration, and a status badge. The integer status chooses the badge drawable, the
 * badge text, the result text and the text colours. Two tap targets report to IndexActionListener:
 * the result text calls onDelete only for status 2, and the cancel text calls onFavorite only for
 * status 0. setApplies swaps the list without notifying the adapter.
 */
package com.talromex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talromex.entity.mvpResponse.Apply;
import com.talromex.hunan.cloud.all.R;
import com.talromex.listener.IndexActionListener;
import com.talromex.util.DateUtil;

import java.util.List;

public class ApplyAdapter extends RecyclerView.Adapter<ApplyAdapter.ApplyViewHolder> {

    List<Apply> applies;
    IndexActionListener actionListener;

    public ApplyAdapter(List<Apply> applies) {
        this.applies = applies;
    }

    @NonNull
    @Override
    public ApplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply, parent, false);
        return new ApplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyViewHolder holder, int position) {
        Apply apply = applies.get(position);
        // The first row hides its divider with GONE, so no separator sits above the top item. Both
        // branches are needed because a recycled holder may arrive with either state.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The same add-time value is reformatted twice, once with the date pattern and once with
        // the time pattern, so the date and the time land in separate views.
        holder.dateView.setText(DateUtil.reformatDateTime(apply.getAddTime(), "yyyy.MM.dd"));
        holder.timeView.setText(DateUtil.reformatDateTime(apply.getAddTime(), "HH:mm:ss"));
        holder.durationView.setText(apply.getDuration());
        //0待审批,1通过,2不通过,3撤回
        int status = apply.getStatus();
        // A status outside 0 to 3 matches no branch, so the row keeps whatever badge, texts and
        // colours its recycled holder last had.
        if (status == 0) {
            holder.statusView.setBackground(holder.statusView.getContext().getResources().getDrawable(R.drawable.bg_5683ba_3_corners));
            holder.statusView.setText(holder.statusView.getContext().getString(R.string.wait_for_review));
            holder.resultView.setText(holder.statusView.getContext().getString(R.string.reviewing));
            holder.resultView.setTextColor(holder.resultView.getContext().getResources().getColor(R.color.b6));
            // In the pending state only the cancel text gets the col_5683BA colour; every other
            // state paints it b6, which matches the state in which its tap handler does anything.
            holder.cancelView.setTextColor(holder.cancelView.getContext().getResources().getColor(R.color.col_5683BA));
        } else if (status == 1) {
            holder.statusView.setBackground(holder.statusView.getContext().getResources().getDrawable(R.drawable.bg_03c77b_3_corners));
            holder.statusView.setText(holder.statusView.getContext().getString(R.string.review_suc));
            holder.resultView.setText(holder.statusView.getContext().getString(R.string.agree));
            holder.resultView.setTextColor(holder.resultView.getContext().getResources().getColor(R.color.b6));
            holder.cancelView.setTextColor(holder.cancelView.getContext().getResources().getColor(R.color.b6));
        } else if (status == 2) {
            holder.statusView.setBackground(holder.statusView.getContext().getResources().getDrawable(R.drawable.bg_ec5f50_3_corners));
            holder.statusView.setText(holder.statusView.getContext().getString(R.string.apply_fail));
            holder.resultView.setText(holder.statusView.getContext().getString(R.string.see_detail));
            // Status 2 is the only state that colours the result text col_03c77b, and it is also
            // the only state in which tapping that text reaches the listener.
            holder.resultView.setTextColor(holder.resultView.getContext().getResources().getColor(R.color.col_03c77b));
            holder.cancelView.setTextColor(holder.cancelView.getContext().getResources().getColor(R.color.b6));
        } else if (status == 3) {
            holder.statusView.setBackground(holder.statusView.getContext().getResources().getDrawable(R.drawable.bg_9b9b9b_3_corners));
            holder.statusView.setText(holder.statusView.getContext().getString(R.string.already_cancel));
            holder.resultView.setText(holder.statusView.getContext().getString(R.string.active_cancel));
            holder.resultView.setTextColor(holder.resultView.getContext().getResources().getColor(R.color.b6));
            holder.cancelView.setTextColor(holder.cancelView.getContext().getResources().getColor(R.color.b6));
        }

        // Rebound on every bind, capturing this bind's status and position. For status 2 a tap
        // calls onDelete(position); for any other status, or with no listener set, the tap does
        // nothing.
        holder.resultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 2 && actionListener != null) {
                    actionListener.onDelete(position);
                }
            }
        });

        // Active only while status is 0, where it calls onFavorite(position); every other status
        // ignores the tap.
        holder.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 0 && actionListener != null) {
                    actionListener.onFavorite(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return applies.size();
    }

    /**
     * Holds the row's views, looked up once per inflated item. The view id is the divider that
     * onBindViewHolder hides on the first row.
     */
    class ApplyViewHolder extends RecyclerView.ViewHolder {
        View divider;
        TextView dateView;
        TextView timeView;
        TextView durationView;
        TextView statusView;
        TextView cancelView;
        TextView resultView;

        public ApplyViewHolder(@NonNull View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.view);
            dateView = itemView.findViewById(R.id.date_time);
            timeView = itemView.findViewById(R.id.time);
            durationView = itemView.findViewById(R.id.apply_time);
            statusView = itemView.findViewById(R.id.apply_status);
            cancelView = itemView.findViewById(R.id.cancel);
            resultView = itemView.findViewById(R.id.apply_result);
        }
    }

    /**
     * Replaces the backing list without notifying; the caller must notify the adapter, or
     * getItemCount and the rows on screen drift from the data.
     */
    public void setApplies(List<Apply> applies) {
        this.applies = applies;
    }

    /**
     * Optional listener; both click handlers check for null, so leaving it unset makes every tap a
     * no-op.
     */
    public void setOnClickListener(IndexActionListener l) {
        actionListener = l;
    }
}

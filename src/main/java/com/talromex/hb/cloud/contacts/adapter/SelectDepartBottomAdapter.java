/*
 * Shows the departments already picked, as rows with a name and a delete icon. Tapping delete
 * unchecks that department, drops it from the shared list, hands it to CorpInfoListener so other
 * views can react, then redraws. The list is taken by reference, so a removal changes the caller's
 * list too.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talromex.entity.CorpFrameWork;
import com.talromex.hunan.cloud.all.R;
import com.talromex.listener.CorpInfoListener;

import java.util.ArrayList;
import java.util.List;

public class SelectDepartBottomAdapter extends RecyclerView.Adapter<SelectDepartBottomAdapter.SelectDepartViewHolder> {
    private List<CorpFrameWork> departments = new ArrayList<>();
    private Context context;
    private CorpInfoListener listener;

    public SelectDepartBottomAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectDepartViewHolder holder, int position) {
        CorpFrameWork department = departments.get(position);
        holder.name.setText(department.getDeptName());

        holder.viewDeletePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because it is unchecked before removal, the listener receives the object with
                // its flag already cleared.
                department.setChecked(false);
                // Removes through List.remove(Object) using the captured object rather than a
                // position, so it stays correct after earlier removals have shifted positions.
                departments.remove(department);
                // The listener is optional here; without it only the list and the display change.
                if (listener != null) {
                    listener.showCorpInfo(department);
                }
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public SelectDepartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching lets the row take its layout parameters from
        // the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_name_add, parent, false);
        return new SelectDepartViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return departments != null ? departments.size() : 0;
    }


    public void setDepartments(List<CorpFrameWork> departments) {
        this.departments = departments;
    }

    class SelectDepartViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.view_delete_phone)
        ImageView viewDeletePhone;
        @BindView(R.id.rl_view_phone)
        RelativeLayout rlViewPhone;

        public SelectDepartViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setListener(CorpInfoListener listener) {
        this.listener = listener;
    }
}

/*
 * Lists company departments and turns a tap on one into a navigation request. onBindViewHolder
 * fills a row from the CorpFrameWork at that position and sets its click handler, which posts an
 * Intent on the default EventBus carrying the department and the name of the fragment to open.
 * Departments with sub-departments lead to EnterpriseGroupFragment, and the rest lead to
 * AttendPersonFragment. setDepartments stores the list without refreshing, so callers notify the
 * adapter afterward.
 */
package com.talromex.hb.cloud.attend.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.widget.SlidingDeleteView;
import com.talromex.entity.CorpFrameWork;
import com.talromex.global.Global;
import com.talromex.hb.cloud.attend.AttendPersonFragment;
import com.talromex.hb.cloud.attend.EnterpriseGroupFragment;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.PhoneUtils;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AttendDepartmentAdapter extends RecyclerView.Adapter<AttendDepartmentAdapter.DepartmentViewHolder> {
    /**
     * Held by reference; a null list gives a count of 0.
     */
    List<CorpFrameWork> departments = new ArrayList<>();
    private Context context;
    /**
     * Only read in onBindViewHolder; when true, rows show the concact_unit icon instead of the
     * layout's own image.
     */
    private boolean contactMode;
    /**
     * Department objects whose user count has already been lowered, compared by identity.
     */
    private final Map<CorpFrameWork, Boolean> adjustedFrames = new IdentityHashMap<>();

    public AttendDepartmentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(DepartmentViewHolder holder, int position) {
        CorpFrameWork frame = departments.get(position);
        holder.name.setText(frame.getDeptName());
        // Every row is stretched to the full screen width on each bind.
        holder.rootView.getLayoutParams().width = PhoneUtils.getScreenWidth(context);
        if (contactMode) {
            holder.photo.setImageResource(R.drawable.concact_unit);
        }
        // For type 0 departments whose code equals the logged-in user's department code, the
        // stored user count is lowered by one on the model object itself, once per object, e.g. 5 becomes 4. This
        // needs a logged-in user with a CorphbInfo, and a non-null department code on the frame.
        if (frame.getCorpFrameWorkType() == 0) {

            if (frame.getDeptCode().equals(Global.getGlobal().getLoginUser().getCorphbInfo().getDeptCode())
                    && adjustedFrames.put(frame, Boolean.TRUE) == null) {
                frame.setUserCount(frame.getUserCount() - 1);
            }

            holder.name.setText(frame.getDeptName());

        } else {
            holder.name.setText(frame.getDeptName());
        }
        // Sliding is switched off on every row via setEnable(false).
        holder.slidingDeleteView.setEnable(false);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (frame.isHasSubDepartment()) {
                    Intent intent = new Intent();
                    intent.putExtra("corpFrameWork", frame);
                    intent.putExtra("fragment", EnterpriseGroupFragment.class.getName());
                    EventBus.getDefault().post(intent);
                } else {

                    Intent intent = new Intent();
                    intent.putExtra("corpFrameWork", frame);
                    intent.putExtra("fragment", AttendPersonFragment.class.getName());
                    EventBus.getDefault().post(intent);
                }
            }
        });


    }

    @Override
    public AttendDepartmentAdapter.DepartmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the list, so the item root gets its layout params from the XML.
        View view = LayoutInflater.from(context).inflate(R.layout.group_item, parent, false);
        return new DepartmentViewHolder(view);
    }

    public void setDepartments(List<CorpFrameWork> departments) {
        this.departments = departments;
    }

    @Override
    public int getItemCount() {
        return departments != null ? departments.size() : 0;
    }

    class DepartmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.root_view)
        RelativeLayout rootView;
        @BindView(R.id.slidingview)
        SlidingDeleteView slidingDeleteView;

        public DepartmentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


}

/*
 * Feeds a RecyclerView list that mixes department rows (CorpFrameWork) and contact rows
 * (CorphbInfo) for picking meeting attendees. getItemViewType picks the row kind from each
 * element's class, onCreateViewHolder inflates the matching layout and onBindViewHolder fills it.
 * A department tap posts an Intent on the default EventBus that names the next fragment. A contact
 * tap checks the per-meeting-type limit against the hosting MeetingAttendActivity, flips the
 * contact's checked flag and passes the contact to IAttendView. dataList and attendView have to be
 * set before the list is shown or tapped.
 */
package com.talromex.hb.cloud.attend.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.library.utils.PinyinUtil;
import com.library.widget.SlidingDeleteView;
import com.talromex.entity.Attendee;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.convert.ToastHelper;
import com.talromex.global.Global;
import com.talromex.hb.cloud.attend.AttendPersonFragment;
import com.talromex.hb.cloud.attend.EnterpriseGroupFragment;
import com.talromex.hb.cloud.attend.MeetingAttendActivity;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAttendView;
import com.talromex.util.PhoneUtils;
import com.talromex.util.StringUtils;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class AttendDepartmentAndPeopleAdapter extends RecyclerView.Adapter {

    /**
     * Attendees already in the meeting. When the list is non-empty it shrinks the audio limit to
     * 9 - (size - 1), so 4 chosen leaves a limit of 6.
     */
    private List<Attendee> selectedAttendees = (List<Attendee>) Global.getGlobal().getGlobalData("metting_online_data");

    /**
     * The two view-type ids must differ for onCreateViewHolder to tell the rows apart;
     * departmentViewType has no initializer and is 0. Both are static and non-final, so changing
     * one changes it for every adapter instance.
     */
    public static int contactViewType = 0x1;
    public static int departmentViewType;
    /**
     * Mixed CorpFrameWork and CorphbInfo elements in display order. It should hold only these two
     * classes, since any other class gets the default type 0, which is the department type.
     */
    List dataList;

    /**
     * Used for screen width, image loading and toasts, and cast to MeetingAttendActivity on a
     * contact tap, so it has to be that activity.
     */
    private Context context;

    /**
     * Told about every contact whose checked state is flipped, whether it is being checked or
     * unchecked.
     */
    private IAttendView attendView;

    /**
     * Department entities whose user count has already been lowered for the logged-in user.
     */
    private final Set<CorpFrameWork> countAdjusted = Collections.newSetFromMap(new IdentityHashMap<CorpFrameWork, Boolean>());

    public AttendDepartmentAndPeopleAdapter(Context context) {
        this.context = context;
    }

    public void setAttendView(IAttendView attendView) {
        this.attendView = attendView;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind follows the element's runtime class, not its position.
        if (dataList.get(position) instanceof  CorpFrameWork)
        {
            return departmentViewType;
        }else if (dataList.get(position) instanceof  CorphbInfo)
        {
            return contactViewType;
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof  DepartmentViewHolder)
        {
            final DepartmentViewHolder departmentViewHolder = (DepartmentViewHolder)holder;

            final CorpFrameWork department = (CorpFrameWork)dataList.get(position);

            departmentViewHolder.name.setText(department.getDeptName());

            // Each bind stretches the row to the full screen width.
            departmentViewHolder.rootView.getLayoutParams().width = PhoneUtils.getScreenWidth(context);

            // For a type-0 department whose code equals the logged-in user's department code, the
            // entity's user count is lowered by one in place, so every other holder of the same
            // object sees the lowered count.
            if (department.getCorpFrameWorkType() == 0)
            {
                //判断是不是自己的公司
                if (department.getDeptCode().equals(Global.getGlobal().getLoginUser().getCorphbInfo().getDeptCode()) && countAdjusted.add(department)){
                  department.setUserCount(department.getUserCount()-1);   
                }
                departmentViewHolder.name.setText(department.getDeptName());
            }else
            {
                departmentViewHolder.name.setText(department.getDeptName());
            }
            // Swipe-to-delete is switched off for department rows.
            departmentViewHolder.slidingDeleteView.setEnable(false);//设置不要删除
            departmentViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A department with sub-departments opens EnterpriseGroupFragment and a leaf
                    // opens AttendPersonFragment. In both cases the Intent only carries the
                    // department under "corpFrameWork" and the fragment's class name under
                    // "fragment" on the EventBus.
                    if (department.isHasSubDepartment()){
                        Intent intent = new Intent();
                        intent.putExtra("corpFrameWork",department);
                        intent.putExtra("fragment", EnterpriseGroupFragment.class.getName());
                        org.greenrobot.eventbus.EventBus.getDefault().post(intent);
                    }else {
                        //传递department
                        Intent intent = new Intent();
                        intent.putExtra("corpFrameWork",department);
                        intent.putExtra("fragment", AttendPersonFragment.class.getName());
                        org.greenrobot.eventbus.EventBus.getDefault().post(intent);
                    }
                }
            });


        }else {

            //普通联系人部分
            final CorphbInfo contact = (CorphbInfo) dataList.get(position);

            final ContactViewHolder newsViewHolder = (ContactViewHolder) holder;

            // Recycled holders keep the previous row's state, so the checkbox, photo, position
            // label and card icon are all reset on every bind.
            newsViewHolder.checkBox.setChecked(contact.isChecked());
            newsViewHolder.name.setText(PinyinUtil.formatName(contact.getUserName()));

            // A non-null picture path is loaded from baseApiUrl + "static/" + path; a null path
            // falls back to the default drawable.
            if (contact.getUserPic() != null) {
                Glide.with(context).load(ApiUrls.baseApiUrl + "static/" + contact.getUserPic()).into(newsViewHolder.photo);
            } else {
                newsViewHolder.photo.setImageResource(R.drawable.me_pohto);
            }

            if (contact.getPosition() != null) {
                newsViewHolder.tvPosition.setVisibility(View.VISIBLE);
                newsViewHolder.tvPosition.setText(contact.getPosition());
            } else {
                newsViewHolder.tvPosition.setVisibility(View.GONE);
            }

            // Card status is read as an integer; any non-zero value shows the card icon and 0
            // hides it.
            int statu = Integer.valueOf(contact.getCardStatus()).intValue();
            if (statu != 0) {
                newsViewHolder.ivCardBox.setVisibility(View.VISIBLE);
            } else {
                newsViewHolder.ivCardBox.setVisibility(View.GONE);
            }

            newsViewHolder.rlRootNormal.getLayoutParams().width = PhoneUtils.getScreenWidth(context);
            newsViewHolder.slidingview.setEnable(false);//设置不要删除

            newsViewHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MeetingAttendActivity activity = (MeetingAttendActivity) context;
                    // Contacts without a mobile phone can't be chosen; the tap shows a tip and
                    // leaves the checked state as it is.
                    if (StringUtils.isEmpty(contact.getMobilePhone())) {
                        ToastHelper.getInstance().showTip(context, "因权限不可选");
                        return;
                    }

                    // Audio limit example: with no preselected attendees it stays 9. With 3 it
                    // becomes 9 - 2 = 7, and a tap on an unchecked contact is refused once the
                    // activity already holds 7.
                    int maxCountSelect = 9;

                    if (selectedAttendees != null && !selectedAttendees.isEmpty()) {
                        maxCountSelect = maxCountSelect - (selectedAttendees.size() - 1);
                    }

                    //最多选中9个
                    if ("audio".equals(activity.getMeetType()) && activity.getSelectCorphbInfoList().size() >= maxCountSelect && !contact.isChecked()) {
                        Toast.makeText(context, "选择人数不能超过" + maxCountSelect + "个", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //最多选中5个
                    if ("video".equals(activity.getMeetType()) && activity.getSelectCorphbInfoList().size() >= 5 && !contact.isChecked()) {
                        Toast.makeText(context, "选择人数不能超过5个", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The entity is flipped first and the checkbox follows it, so the model and
                    // the view agree before attendView is told.
                    contact.setChecked(!contact.isChecked());
                    newsViewHolder.checkBox.setChecked(contact.isChecked());

                    attendView.selectPeople(contact);
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both layouts are inflated from the parent's context and against the parent, so the
        // layouts' own root layout params apply.
        if (viewType == departmentViewType)
        {
            View contactView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.group_item, viewGroup, false);
            DepartmentViewHolder contactViewHolder = new DepartmentViewHolder(contactView);

            return contactViewHolder;

        }else{

            View contactView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contact_local_item, viewGroup, false);
            ContactViewHolder contactViewHolder = new ContactViewHolder(contactView);

            return contactViewHolder;

        }

    }

    /**
     * Plain holder base shared by ContactViewHolder and LetterViewHolder.
     */
    class BaseViewHolder2 extends RecyclerView.ViewHolder {
        public BaseViewHolder2(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row views are looked up by id through ButterKnife.bind in the constructor.
     */
    class ContactViewHolder extends BaseViewHolder2 {
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.iv_card_box)
        ImageView ivCardBox;
        @BindView(R.id.check_box)
        CheckBox checkBox;
        @BindView(R.id.slidingview)
        SlidingDeleteView slidingview;

        @BindView(R.id.rl_root_normal)
        RelativeLayout rlRootNormal;


        public ContactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class LetterViewHolder extends BaseViewHolder2 {
        @BindView(R.id.letter)
        TextView letter;

        protected LetterViewHolder() {
            super(null);
        }
    }


    /**
     * Extends RecyclerView.ViewHolder directly. onBindViewHolder recognises it by instanceof
     * DepartmentViewHolder and handles every other holder as a contact.
     */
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

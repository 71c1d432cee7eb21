/*
 * Shows a company address-book list in a RecyclerView, mixing alphabet header rows, contact rows
 * and, outside select mode, one trailing "no more" footer. getItemViewType decides each position's
 * kind from the shared items list, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. The inSelectMode flag changes the item count, the row layout and what
 * a click does. In select mode a click toggles the contact and reports it to attendView; otherwise
 * it opens the contact's detail screen. markCheckedUsers copies an outside selection onto the
 * items' checked flags and redraws the list.
 */
package com.talromex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.widget.SlidingDeleteView;
import com.talromex.convert.ToastHelper;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.global.Global;
import com.talromex.hb.cloud.attend.MeetingAttendActivity;
import com.talromex.hb.cloud.contacts.ContactInfoActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAttendView;
import com.talromex.util.LogUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.util.StringUtils;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.BaseHolder> {

    /**
     * Backing list shared with the caller; setItems swaps it without notifying, so the caller must
     * refresh the adapter after replacing it.
     */
    List<Corpinhb> items;

    /**
     * Controls the footer, whether checkboxes or company names show, and the click behaviour;
     * setInSelectMode does not refresh, so the caller must notify after changing it.
     */
    boolean inSelectMode;

    /**
     * Called when a row's delete text is tapped; must be set through setDeleteListener before that
     * can happen.
     */
    DeleteListener deleteListener;

    Context context;

    /**
     * Receives every check and uncheck made in select mode; must be set through setAttendView
     * before the first selection click.
     */
    private IAttendView attendView;

    public CustomAdapter(Context context, List<Corpinhb> items) {
        this.context = context;
        Global.getGlobal().getLoginUser().getCorphbInfo().getUserType();
        this.items = items;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Types 1 to 3 come from getItemViewType; type 0 is never requested for a valid position,
        // because in select mode getItemCount equals items.size().
        if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.letter_local_item, viewGroup, false);
            LetterViewHolder viewHolder = new LetterViewHolder(view);
            return viewHolder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contact_item, viewGroup, false);
            CustomViewHolder viewHolder = new CustomViewHolder(view);
            return viewHolder;
        } else if (viewType == 3) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_no_more, viewGroup, false);
            return new EmptyHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder baseHolder, int i) {
        // The footer (type 3) has nothing to bind, so only header and contact rows are filled.
        if (getItemViewType(i) == 1) {
            Corpinhb model = items.get(i);
            LetterViewHolder holder = (LetterViewHolder) baseHolder;
            holder.letter.setText(model.getInitial());
        } else if (getItemViewType(i) == 2) {
            Corpinhb model = items.get(i);
            CustomViewHolder holder = (CustomViewHolder) baseHolder;
            // Row width is the screen width minus 25 dp; for example, if dip2px gives 75 px on a
            // 1080 px screen, the row becomes 1005 px wide.
            holder.rootLayout.getLayoutParams().width = PhoneUtils.getScreenWidth(context) - PhoneUtils.dip2px(context, 25.0F);
            holder.slidingView.setEnable(false);
            // In select mode the checkbox mirrors the model's checked flag and the department text
            // is left as it was; in browse mode the company name shows on one ellipsized line, or
            // is hidden when empty.
            if (inSelectMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(model.isChecked());
            } else {
                holder.checkBox.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(model.getCompanyName())) {
                    holder.departmentText.setVisibility(View.VISIBLE);
                    holder.departmentText.setLines(1); //设置为1,即单行
                    holder.departmentText.setEllipsize(TextUtils.TruncateAt.END);
                    holder.departmentText.setText(model.getCompanyName());
                } else {
                    holder.departmentText.setVisibility(View.GONE);
                }
            }
            holder.nameText.setLines(1); //设置为1,即单行
            holder.nameText.setEllipsize(TextUtils.TruncateAt.END);
            holder.nameText.setText(model.getUserName());
            // The listener captures this bind's model and holder, so a click always acts on the
            // row as it was bound.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A contact with all three mobile numbers empty can be neither selected nor
                    // opened; only a tip is shown.
                    if (StringUtils.isEmpty(model.getMobilePhone1()) && StringUtils.isEmpty(model.getMobilePhone2()) && StringUtils.isEmpty(model.getMobilePhone3())) {
                        ToastHelper.getInstance().showTip(context, context.getString(R.string.no_number_select));
                        return;
                    }
                    if (inSelectMode) {
                        // Select mode requires the adapter's context to be a
                        // MeetingAttendActivity, which supplies the meeting type, the current
                        // selection and maxPeople.
                        MeetingAttendActivity activity = (MeetingAttendActivity) context;
                        int maxCount = activity.maxPeople;
                        // For audio meetings the cap is maxPeople, and it only blocks new checks.
                        // With maxPeople 3 and 3 people selected, tapping an unchecked row shows
                        // the toast, while tapping a checked row still unchecks it.
                        if ("audio".equals(activity.getMeetType()) && activity.getSelectCorphbInfoList().size() >= maxCount) {
                            if (!model.isChecked()) {
                                Toast.makeText(context, "选择人数不能超过" + maxCount + "个", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // Video meetings use a fixed cap of 5, applied the same way, so unchecking
                        // stays possible at the limit.
                        if ("video".equals(activity.getMeetType()) && activity.getSelectCorphbInfoList().size() >= 5 && !model.isChecked()) {
                            Toast.makeText(context, "选择人数不能超过5个", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The model is toggled first, so the CorphbInfo built below carries the
                        // new state; only the first mobile number is passed on, with user type 5.
                        model.setChecked(!model.isChecked());
                        holder.checkBox.setChecked(model.isChecked());
                        CorphbInfo info = new CorphbInfo();
                        info.setChecked(model.isChecked());
                        info.setUserId(model.getCustId());
                        info.setUserName(model.getUserName());
                        info.setMobilePhone(model.getMobilePhone1());
                        info.setUserType(5);
                        attendView.selectPeople(info);
                    } else {
                        // In browse mode the whole model is passed serialized under "corpinhb",
                        // with an empty framework name and openContactInfoWay set to 5.
                        Intent intent = new Intent(context, ContactInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("corpFrameWorkName", "");
                        bundle.putSerializable("corpinhb", model);
                        intent.putExtra("openContactInfoWay", 5);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });

            // Closes the sliding view, then reports the position this row was bound at, along with
            // the contact's custId.
            holder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.slidingView.close();

                    deleteListener.onDelete(i, model.getCustId());
                }
            });
        }
    }

    /**
     * With 10 items, browse mode reports 11 (the footer sits at position 10) and select mode
     * reports 10; an empty list reports 0, so no footer appears on its own.
     */
    @Override
    public int getItemCount() {
        if (inSelectMode) {
            return items.size();
        }
        if (items.size() == 0) {
            return 0;
        }
        return items.size() + 1;
    }

    /**
     * First clears every checked flag, then sets it again on each item whose custId equals some
     * userId in the given list, and finally redraws everything. Null userIds never match. For
     * example, items with custIds a, b, c and a list holding b give checked states false, true,
     * false.
     */
    public void markCheckedUsers(List<CorphbInfo> corphbInfoList) {
        LogUtil.logDebug("refreshCorphbList  ", "refreshCorphbList   " + corphbInfoList.size());
        for (int i = 0; i < items.size(); i++) {
            Corpinhb corphbInfo = items.get(i);
            corphbInfo.setChecked(false);
            items.set(i, corphbInfo);
        }
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < corphbInfoList.size(); j++) {
                String userId = corphbInfoList.get(j).getUserId();
                String vcId = items.get(i).getCustId();
                if (userId != null && userId.equals(vcId)) {
                    Corpinhb corphbInfo = items.get(i);
                    corphbInfo.setChecked(true);
                    items.set(i, corphbInfo);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Implemented by the owner of the list to remove a contact; it receives the bound position and
     * the contact's custId.
     */
    public interface DeleteListener {

        void onDelete(int position, String id);

    }

    public void setInSelectMode(boolean inSelectMode) {
        this.inSelectMode = inSelectMode;
    }

    /**
     * Contact row holder; its views are looked up by id in contact_item instead of through
     * ButterKnife.
     */
    public class CustomViewHolder extends BaseHolder {

        TextView nameText, deleteText, departmentText;

        RelativeLayout rootLayout;

        CheckBox checkBox;

        SlidingDeleteView slidingView;

        public CustomViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name);
            deleteText = itemView.findViewById(R.id.tv_delete);
            checkBox = itemView.findViewById(R.id.check_box);
            slidingView = itemView.findViewById(R.id.slidingview);
            departmentText = (TextView) itemView.findViewById(R.id.tv_department);
            rootLayout = itemView.findViewById(R.id.rl_root_normal);
        }
    }

    /**
     * Header row holder; its letter field is filled by the generated ButterKnife binding.
     */
    class LetterViewHolder extends BaseHolder {

        @BindView(R.id.letter)
        TextView letter;

        public LetterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer holder for item_no_more; it has no views to fill.
     */
    class EmptyHolder extends BaseHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Common supertype, so the adapter can be typed over all three holders and onBindViewHolder
     * can cast by view type.
     */
    class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setAttendView(IAttendView attendView) {
        this.attendView = attendView;
    }

    // 1: letter header, 2: contact, 3: "no more" footer, 0: none
    @Override
    public int getItemViewType(int position) {
        // A row inside the list counts as a header only when both its jianpin and its custId are
        // empty. Past the end of the list, only the footer position of browse mode exists.
        if (position <= items.size() - 1) {
            if (TextUtils.isEmpty(items.get(position).getNameJianpin()) && TextUtils.isEmpty(items.get(position).getCustId())) {
                return 1;
            } else {
                return 2;
            }
        }
        if (inSelectMode) {
            return 0;
        } else {
            return 3;
        }
    }

    public void setItems(List<Corpinhb> items) {
        this.items = items;
    }
}

/*
 * Lists contact search results; each row either opens the contact's detail screen or, when
 * selection is enabled, toggles the contact as a meeting attendee. The selectable flag sets
 * checkbox visibility on each bind, and the click handler reads that visibility to choose between
 * starting ContactInfoActivity and the selection path. Before flipping the shared CorphbInfo's
 * checked flag and reporting it to the IAttendView, selection checks the phone numbers required
 * for the user type and the hosting MeetingAttendActivity's audio or video head-count limit.
 * refreshCorphbList rebuilds the checked flags from an outside selection, matching by user id or,
 * for entries without ids, by phone number.
 */
package com.talromex.hb.cloud.attend.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.library.utils.PinyinUtil;
import com.library.widget.SlidingDeleteView;
import com.talromex.convert.ToastHelper;
import com.talromex.entity.CorphbInfo;
import com.talromex.global.Global;
import com.talromex.hb.cloud.attend.MeetingAttendActivity;
import com.talromex.hb.cloud.contacts.ContactInfoActivity;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAttendView;
import com.talromex.listener.WarnListener;
import com.talromex.util.LogUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchContactAdapter extends RecyclerView.Adapter<SearchContactAdapter.SearchViewHoldr> {
    /**
     * While false, binding the last row of a list with 20 or more entries calls the WarnListener.
     */
    boolean loadComplete ;
    private List<CorphbInfo> corphbList = new ArrayList<>();
    private Context context;
    /**
     * Decides whether rows show a checkbox, and so whether a tap selects the contact or opens its
     * details.
     */
    private boolean selectable;
    /**
     * Called through warn() from the load-more check in onBindViewHolder.
     */
    private WarnListener loadMoreListener;
    private IAttendView attendView;

    /**
     * Only the context is kept; in selection mode, taps cast it to MeetingAttendActivity.
     */
    public SearchContactAdapter(Context context) {
        List<CorphbInfo> contactDataList = (List<CorphbInfo>) Global.getGlobal().getGlobalData("metting_online_data");
        this.context = context;

    }



    @Override
    public void onBindViewHolder(final SearchViewHoldr holder, final int position) {
        final CorphbInfo corphbInfo = corphbList.get(position);
        holder.name.setText(PinyinUtil.formatName(corphbInfo.getUserName()));
        holder.tvDepartment.setVisibility(View.GONE);
        // Only card status 1 shows the card icon; any other value hides it.
        if(corphbInfo.getCardStatus()==1){
            holder.ivCardBox.setVisibility(View.VISIBLE);
        }else {
            holder.ivCardBox.setVisibility(View.GONE);
        }
        if (corphbInfo.getUserType() == 4) {
            if (!TextUtils.isEmpty(corphbInfo.getDeptName())) {
                holder.phone.setVisibility(View.VISIBLE);
                holder.phone.setText(corphbInfo.getDeptName());
            } else {
                holder.phone.setVisibility(View.GONE);
            }
        } else {
            holder.phone.setVisibility(View.GONE);
        }

        // A null or empty position hides the position text.
        if (corphbInfo.getPosition() != null && !"".equals(corphbInfo.getPosition())) {
            holder.tvPosition.setVisibility(View.VISIBLE);
            holder.tvPosition.setText(corphbInfo.getPosition());
        } else {
            holder.tvPosition.setVisibility(View.GONE);
        }

        // A blank or whitespace-only picture name shows me_pohto directly; otherwise the image
        // loads from BASE_API_URL + "static/" + the untrimmed name.
        if (corphbInfo.getUserPic() != null && !"".equals(corphbInfo.getUserPic().trim())) {
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.me_pohto)
                    .error(R.drawable.me_pohto).diskCacheStrategy(DiskCacheStrategy.ALL);
            Uri uri;
            uri = Uri.parse(ApiUrls.BASE_API_URL + "static/" +
                        corphbInfo.getUserPic());
            Glide.with(context).load(uri).apply(options).into(holder.photo);
        } else {
            Glide.with(context).clear(holder.photo);
            holder.photo.setImageResource(R.drawable.me_pohto);
        }
        // Entries without a user id show no avatar at all.
        if((corphbInfo.getUserId()==null)){
            holder.photo.setVisibility(View.GONE);
        }else {
            holder.photo.setVisibility(View.VISIBLE);
        }
        // Row width and disabled sliding are applied again on every bind for recycled holders.
        holder.rlNormal.getLayoutParams().width = PhoneUtils.getScreenWidth(context);
        holder.slidingview.setEnable(false);

        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without selection mode a tap opens the contact details
                if (holder.checkBox.getVisibility() != View.VISIBLE) {
                    Intent intent = new Intent(context, ContactInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("corphbInfo", corphbInfo);
                    // openContactInfoWay is 3 for entries with a user id and 7 for those without;
                    // the whole CorphbInfo travels as a Serializable extra.
                    if (corphbInfo.getUserId() != null) {
                        intent.putExtra("openContactInfoWay", 3);
                    } else {
                        intent.putExtra("openContactInfoWay", 7);
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    // Selection mode assumes the context is a MeetingAttendActivity.
                    MeetingAttendActivity activity=(MeetingAttendActivity) context;
                    // Type 4 needs mobilePhone or mobilePhone2, and types 5 and 7 also accept
                    // mobilePhone3; other types are not checked. When the numbers are missing, a
                    // tip is shown and the flag is left unchanged.
                    if (corphbInfo.getUserType() == 4) {
                        if (StringUtils.isEmpty(corphbInfo.getMobilePhone()) && StringUtils.isEmpty(corphbInfo.getMobilePhone2())) {
                            ToastHelper.getInstance().showTip(context, context.getString(R.string.no_number_select));
                            return;
                        }
                    } else if (corphbInfo.getUserType() == 5 || corphbInfo.getUserType() == 7) {
                        if (TextUtils.isEmpty(corphbInfo.getMobilePhone()) && TextUtils.isEmpty(corphbInfo.getMobilePhone2())
                                && TextUtils.isEmpty(corphbInfo.getMobilePhone3())) {
                            ToastHelper.getInstance().showTip(context, context.getString(R.string.no_number_select));
                            return;
                        }
                    }
                    int limit=activity.maxPeople;
                    // Adding is refused once the selection reaches maxPeople for audio or 5 for
                    // video, but a checked row can always be cleared. For example, in a video
                    // meeting with 5 selected, tapping a new row shows the toast, while tapping a
                    // selected row unchecks it.
                    if("audio".equals(activity.getMeetType())&&activity.getSelectCorphbInfoList().size()>=limit&&corphbInfo.isChecked()==false){
                        Toast.makeText(context,"选择人数不能超过"+limit+"个",Toast.LENGTH_SHORT).show();
                        return;
                    }else if("video".equals(activity.getMeetType())&&activity.getSelectCorphbInfoList().size()>=5&&corphbInfo.isChecked()==false){
                        Toast.makeText(context,"选择人数不能超过5个",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    corphbInfo.setChecked(!corphbInfo.isChecked());
                    holder.checkBox.setChecked(corphbInfo.isChecked());
                    // Without an attend view the flag and checkbox still flip; only the report is
                    // skipped.
                    if (attendView != null) {
                        attendView.selectPeople(corphbInfo);
                    }
                }
            }
        });
        // The checkbox state and visibility are set later in this same bind, so a later tap reads
        // the current selectable mode.
        holder.checkBox.setChecked(corphbInfo.isChecked());
        if (selectable) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // Binding the last item notifies the listener
        if (!loadComplete) {
            // Same threshold as AttendPeopleAdapter: position 19 or later, so at least 20 rows. It
            // repeats on every rebind of the last row until setLoadComplete(true).
            if (position == getItemCount() - 1) {
                if (loadMoreListener != null) {
                    if (position >= 19) {
                        if (loadMoreListener != null) {
                            loadMoreListener.warn();
                        }
                    }
                }
            }
        }



    }

    @Override
    public SearchViewHoldr onCreateViewHolder(ViewGroup parent, int viewType) {
        // One contact_item layout serves every row, because this adapter has no view types.
        View view = LayoutInflater.from(context).inflate(R.layout.contact_item, parent, false);
        SearchViewHoldr contactViewHolder = new SearchViewHoldr(view);
        return contactViewHolder;
    }

    /**
     * Unchecks every row, checks rows that match any selected entry, then redraws everything. Two
     * non-null ids must be equal; when both ids are null, the row matches if its mobilePhone
     * equals the selection's bindingPhone or mobilePhone, and an id on only one side never
     * matches. For example, a selected entry with no id and mobilePhone "123" checks a row with no
     * id and mobilePhone "123".
     */
    public void refreshCorphbList(List<CorphbInfo> selectedCorphbList) {
        LogUtil.logDebug("refreshCorphbList  ", "refreshCorphbList   " + selectedCorphbList.size());

        for (int j = 0; j < corphbList.size(); j++) {
            corphbList.get(j).setChecked(false);
        }

        for (int j = 0; j < corphbList.size(); j++) {
            // An empty selection leaves every row unchecked from the first pass.
            if (selectedCorphbList.size() > 0) {
                for (int k = 0; k < selectedCorphbList.size(); k++) {
                    CorphbInfo selectCorphbInfo = selectedCorphbList.get(k);
                    CorphbInfo corphb = corphbList.get(j);
                    String selectUserId = selectedCorphbList.get(k).getUserId();
                    String userId = corphbList.get(j).getUserId();
                    if (selectUserId != null && userId != null &&
                            selectUserId.equals(userId)
                            ) {
                        corphbList.get(j).setChecked(true);

                    } else if ((selectUserId == null && userId == null) && ((selectCorphbInfo.getBindingPhone() != null && selectCorphbInfo.getBindingPhone().equals(corphb.getMobilePhone()))
                            || (selectCorphbInfo.getMobilePhone() != null && selectCorphbInfo.getMobilePhone().equals(corphb.getMobilePhone())))
                            ) {
                        corphbList.get(j).setChecked(true);
                    }
                }

            }

        }
        notifyDataSetChanged();
    }

    /**
     * Shares the caller's list without notifying, so call refreshCorphbList or notify the adapter
     * afterwards.
     */
    public void setCorphbList(List<CorphbInfo> corphbList) {
        this.corphbList = corphbList;
    }

    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.corphbList != null ? this.corphbList.size() : 0;
    }

    /**
     * Takes effect only on the next bind of each row.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setLoadMoreListener(WarnListener loadMoreListener){
        this.loadMoreListener=loadMoreListener;
    }

    public void setAttendView(IAttendView attendView) {
        this.attendView = attendView;
    }

    class SearchViewHoldr extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.slidingview)
        SlidingDeleteView slidingview;
        @BindView(R.id.rl_root_normal)
        RelativeLayout rlNormal;
        @BindView(R.id.tv_department)
        TextView tvDepartment;
        @BindView(R.id.iv_card_box)
        ImageView ivCardBox;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.check_box)
        CheckBox checkBox;


        public SearchViewHoldr(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}

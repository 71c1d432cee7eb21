/*
 * Shows meeting attendee candidates as a RecyclerView list that mixes letter headers and contact
 * rows; an entry with a null user name is a header that shows its first character. Tapping a
 * contact first checks the hosting MeetingAttendActivity's audio or video head-count limit, then
 * toggles the checked flag on the shared CorphbInfo object and reports it to the IAttendView.
 * refreshCorphbList rebuilds the checked flags from an outside selection. Binding the last contact
 * of a list of at least twenty entries asks the LoadMoreListener for more, until
 * setLoadComplete(true) is called. The host must call setCorphbList, setAttendView and
 * setLoadMoreListener before binding, and none of the setters refreshes the view.
 */
package com.talromex.hb.cloud.attend.adapter;

import android.content.Context;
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
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAttendView;
import com.talromex.util.LogUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AttendPeopleAdapter extends RecyclerView.Adapter<AttendPeopleAdapter.BaseViewHolder2> {

    /**
     * View type ids returned by getItemViewType; onCreateViewHolder treats any value other than
     * contactViewType as a letter header.
     */
    private int letterViewType = 1;
    private int contactViewType = 2;
    /**
     * Rows in display order; setCorphbList replaces this by reference, so the adapter and its
     * caller share the same list and the same CorphbInfo objects.
     */
    private List<CorphbInfo> corphbList = new ArrayList();
    private Context context;
    private IAttendView attendView;
    private LoadMoreListener loadMoreListener;
    /**
     * False until the host reports that every page is loaded; while false, binding the last
     * contact can trigger onLoadMore.
     */
    private boolean loadComplete ;

    /**
     * Only the context is kept; it is used for inflating, image loading and toasts, and it is cast
     * to MeetingAttendActivity when a contact is tapped.
     */
    public AttendPeopleAdapter(Context context) {
        Global global;
        global = Global.getGlobal();
        List<Object> list = (List<Object>)global.getGlobalData("metting_online_data");
        this.context = context;
    }

    public List<CorphbInfo> getCorphbList() {
        return corphbList;
    }

    /**
     * Headers only get their letter, while contact rows are fully rebound because holders are
     * recycled, so every visibility and the click listener are set again on each bind.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder2 holder, final int position) {
        final CorphbInfo corphbInfo = corphbList.get(position);
        // This uses the same null-name test as getItemViewType, so the cast always matches the
        // holder created for this position.
        if (corphbInfo.getUserName() == null) {
            ((LetterViewHolder) holder).letter.setText(corphbInfo.getFirstChar());
        } else {
            final AttendPeopleAdapter.ContactViewHolder contactHolder = (ContactViewHolder) holder;
            contactHolder.checkBox.setChecked(corphbInfo.isChecked());
            contactHolder.name.setText( PinyinUtil.formatName(corphbInfo.getUserName()));
            // With a picture name the image loads from BASE_API_URL + "static/" + name, so
            // "u1.png" gives BASE_API_URL + "static/u1.png"; an empty or null name shows the
            // me_pohto drawable directly.
            if (!TextUtils.isEmpty(corphbInfo.getUserPic())) {
                RequestOptions options = new RequestOptions().centerCrop()
                        .placeholder(R.drawable.me_pohto)
                        .error(R.drawable.me_pohto).diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context).load(ApiUrls.BASE_API_URL + "static/" + corphbInfo.getUserPic()).apply(options).into(contactHolder.photo);
            } else {
                Glide.with(context).clear(contactHolder.photo);
                contactHolder.photo.setImageResource(R.drawable.me_pohto);
            }

            if (corphbInfo.getPosition() != null) {
                contactHolder.tvPosition.setVisibility(View.VISIBLE);
                contactHolder.tvPosition.setText(corphbInfo.getPosition());

            } else {
                contactHolder.tvPosition.setVisibility(View.GONE);
            }
            // Any nonzero card status shows the card icon, unlike SearchContactAdapter, which
            // shows it only for status 1.
            if(corphbInfo.getCardStatus()!=0){
                contactHolder.ivCardBox.setVisibility(View.VISIBLE);
            }else {
                contactHolder.ivCardBox.setVisibility(View.GONE);
            }
            // The normal row is stretched to the screen width and sliding is turned off on every
            // bind, since a recycled holder keeps whatever the previous row set.
            contactHolder.rlRootNormal.getLayoutParams().width = PhoneUtils.getScreenWidth(context);
            contactHolder.slidingview.setEnable(false);
            contactHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Assumes the adapter was built with a MeetingAttendActivity as context; any
                    // other context fails this cast on the first tap.
                    MeetingAttendActivity activity= (MeetingAttendActivity) context;
                    // User type 4 can only be toggled when at least one of its two mobile numbers
                    // is present; other user types skip this check.
                    if (corphbInfo.getUserType()==4) {
                        if (StringUtils.isEmpty(corphbInfo.getMobilePhone())  && StringUtils.isEmpty(corphbInfo.getMobilePhone2())) {
                            ToastHelper.getInstance().showTip(context, context.getString(R.string.no_number_select));
                        } else {
                            int limit=activity.maxPeople;
                            // The limit only blocks adding: an unchecked contact is refused once
                            // the selection holds maxPeople entries (audio) or 5 (video), while a
                            // checked one can still be cleared. For example, with maxPeople 8 and
                            // 8 selected, tapping a new contact shows the toast and returns.
                            if("audio".equals(activity.getMeetType())&&activity.getSelectCorphbInfoList().size()>=limit&&corphbInfo.isChecked()==false){
                                Toast.makeText(context,"选择人数不能超过"+limit+"个",Toast.LENGTH_SHORT).show();
                                return;
                            }else if("video".equals(activity.getMeetType())&&activity.getSelectCorphbInfoList().size()>=5&&corphbInfo.isChecked()==false){
                                Toast.makeText(context,"选择人数不能超过5个",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The flag is flipped on the shared CorphbInfo first, so the checkbox
                            // and the attend view both see the new state.
                            corphbInfo.setChecked(!corphbInfo.isChecked());
                            contactHolder.checkBox.setChecked(corphbInfo.isChecked());
                            attendView.selectPeople(corphbInfo);
                        }
                    } else  {
                        // Same limit rule as the type 4 branch, without the phone number check.
                        int limit=activity.maxPeople;
                        if("audio".equals(activity.getMeetType())&&activity.getSelectCorphbInfoList().size()>=limit&&corphbInfo.isChecked()==false){
                            Toast.makeText(context,"选择人数不能超过"+limit+"个",Toast.LENGTH_SHORT).show();
                            return;
                        }else if("video".equals(activity.getMeetType())&&activity.getSelectCorphbInfoList().size()>=5&&corphbInfo.isChecked()==false){
                            Toast.makeText(context,"选择人数不能超过5个",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        corphbInfo.setChecked(!corphbInfo.isChecked());
                        contactHolder.checkBox.setChecked(corphbInfo.isChecked());
                        attendView.selectPeople(corphbInfo);
                    }

                }
            });
            // Binding the last contact asks the listener for more data
            if (!loadComplete) {
                // Fires only when the bound row is the last one and its position is at least 19,
                // meaning the list holds 20 or more entries; with 15 entries no load is requested.
                // The check sits in the contact branch, so a header in last place never triggers
                // it, and it fires again on each rebind of the last row.
                if (position == getItemCount() - 1) {
                    if (loadMoreListener != null) {
                        if (position >= 19) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        }
    }

    @Override
    public AttendPeopleAdapter.BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than contactViewType gets a letter header row; both layouts are
        // inflated against the parent without being attached.
        if (viewType == contactViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_attend_corphb, parent, false);
            return new AttendPeopleAdapter.ContactViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.letter_local_item, parent, false);
            return new AttendPeopleAdapter.LetterViewHolder(view);
        }
    }

    /**
     * Clears every checked flag, checks each row whose userId equals a non-null userId in the
     * selection, then redraws the whole list. It makes rows × selected comparisons, and a null
     * selectedCorphbList throws on the log call. For example, rows A, B, C with a selection of B
     * leave only B checked.
     */
    public void refreshCorphbList(List<CorphbInfo> selectedCorphbList) {
        LogUtil.logDebug("refreshCorphbList  ", "refreshCorphbList   " + selectedCorphbList.size());
        for (int j = 0; j < corphbList.size(); j++) {
            CorphbInfo corphbInfo = corphbList.get(j);
            corphbInfo.setChecked(false);
            // Writes the same object back, so the list must support set().
            corphbList.set(j, corphbInfo);
        }

        for (int j = 0; j < corphbList.size(); j++) {
            for (int k = 0; k < selectedCorphbList.size(); k++) {
                String selectUserId = selectedCorphbList.get(k).getUserId();
                String userId = corphbList.get(j).getUserId();
                if (selectUserId != null && selectUserId.equals(userId)) {
                    CorphbInfo corphbInfo = corphbList.get(j);
                    corphbInfo.setChecked(true);
                    corphbList.set(j, corphbInfo);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the reference without notifying the RecyclerView, so the caller must trigger a
     * refresh.
     */
    public void setCorphbList(List<CorphbInfo> corphbList) {
        this.corphbList = corphbList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.corphbList != null ? this.corphbList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null user name marks a letter header row.
        if (corphbList.get(position).getUserName() == null) {
            return letterViewType;
        }
        return contactViewType;
    }

    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }

    /**
     * Common base that lets one adapter return both header and contact holders.
     */
    class BaseViewHolder2 extends RecyclerView.ViewHolder {
        public BaseViewHolder2(View itemView) {
            super(itemView);
        }
    }

    class LetterViewHolder extends BaseViewHolder2 {

        @BindView(R.id.letter)
        TextView letter;

        public LetterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ContactViewHolder extends BaseViewHolder2 {
        @BindView(R.id.check_box)
        CheckBox checkBox;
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
        @BindView(R.id.slidingview)
        SlidingDeleteView slidingview;
        @BindView(R.id.rl_root_normal)
        RelativeLayout rlRootNormal;

        public ContactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called from onBindViewHolder when the last contact is bound.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }



    /**
     * Receives each contact toggled by the click handler.
     */
    public void setAttendView(IAttendView attendView) {
        this.attendView = attendView;
    }
    /**
     * A null listener turns off load-more requests.
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener){
        this.loadMoreListener=loadMoreListener;
    }
}

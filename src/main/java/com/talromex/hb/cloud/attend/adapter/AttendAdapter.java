/*
 * Shows the attendees picked for a meeting as a RecyclerView list and lets each one be removed
 * with a delete button. getItemViewType picks a holder layout from the attendee's user type,
 * onCreateViewHolder inflates it, and onBindViewHolder fills it and wires the delete click. The
 * list is shared by reference with the caller of setAttendees and with the hosting
 * MeetingAttendActivity, so one removal changes all of them. Each removal is then reported to the
 * optional listener and posted on the default EventBus. setAttendees does not refresh the view, so
 * callers must notify the adapter themselves afterward.
 */
package com.talromex.hb.cloud.attend.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talromex.listener.CorpInfoListener;
import com.talromex.entity.CorphbInfo;
import com.talromex.hb.cloud.attend.MeetingAttendActivity;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttendAdapter extends RecyclerView.Adapter<AttendAdapter.BaseViewHolder2> {
    /**
     * Held by reference, not copied; it starts empty so the adapter can be shown before
     * setAttendees is called.
     */
    private List<CorphbInfo> attendees = new ArrayList<>();
    /**
     * View type codes; onCreateViewHolder maps any code other than attendViewType and
     * phoneViewType to the name layout.
     */
    private int attendViewType = 0;
    private int phoneViewType = 1;
    private int nameViewType = 2;
    /**
     * Must be a MeetingAttendActivity, because every delete click casts it to one to write
     * selectCorphbInfoList; any other Context makes the click throw ClassCastException.
     */
    private Context context;
    /**
     * Optional; stays null until setListener is called, and each delete handler checks for null
     * before calling it.
     */
    private CorpInfoListener listener;

    public AttendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        CorphbInfo info = attendees.get(position);
        // Each branch below casts the holder, which relies on onCreateViewHolder having built the
        // holder class for this same type code.
        int viewType = getItemViewType(position);
        if (viewType == attendViewType) {
            AttendViewHolder verifyViewHolder = (AttendViewHolder) holder;
            // Within the attend layout, user type 6 shows the phone row and hides the photo row,
            // and every other type does the reverse; both rows are set each time because holders
            // are recycled.
            if (info.getUserType() == 6) {
                verifyViewHolder.rlViewPhone.setVisibility(View.VISIBLE);
                verifyViewHolder.rlViewPhoto.setVisibility(View.GONE);
                // Falls back to the binding phone only when the mobile phone is null; an empty
                // mobile string is shown as it is.
                verifyViewHolder.recyclerPhone.setText(info.getMobilePhone() != null ? info.getMobilePhone() : info.getBindingPhone());
                verifyViewHolder.viewDeletePhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The steps run in order: the item is unchecked and removed first, so the
                        // activity, the listener and EventBus subscribers all see the list without
                        // it, and notifyDataSetChanged comes last to redraw from that list. The
                        // handler captures info rather than the position, so it still removes the
                        // right element after other rows shift.
                        info.setChecked(false);
                        attendees.remove(info);
                        ((MeetingAttendActivity) context).selectCorphbInfoList = attendees;
                        if (listener != null)
                            listener.showHbInfo(info);
                        EventBus.getDefault().post(attendees);
                        notifyDataSetChanged();
                    }
                });
            } else {
                verifyViewHolder.rlViewPhone.setVisibility(View.GONE);
                verifyViewHolder.rlViewPhoto.setVisibility(View.VISIBLE);
                verifyViewHolder.recyclerPhoto.setCornerRadius(4.0F);
                // With a picture name, the URL is the base API URL plus "static/" plus that name,
                // e.g. "a.png" gives baseApiUrl + "static/a.png"; with a null or empty name the
                // me_pohto drawable is set directly.
                if (!TextUtils.isEmpty(info.getUserPic())) {

                    RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.me_pohto).error(R.drawable.me_pohto).diskCacheStrategy(DiskCacheStrategy.ALL);
                    com.bumptech.glide.Glide.with(context).load(ApiUrls.baseApiUrl + "static/" + info.getUserPic()).apply(options).into(verifyViewHolder.recyclerPhoto);
                } else {
                    com.bumptech.glide.Glide.with(context).clear(verifyViewHolder.recyclerPhoto);
                    verifyViewHolder.recyclerPhoto.setImageResource(R.drawable.me_pohto);
                }
                verifyViewHolder.viewDeletePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info.setChecked(false);
                        attendees.remove(info);
                        ((MeetingAttendActivity) context).selectCorphbInfoList = attendees;
                        if (listener != null)
                            listener.showHbInfo(info);
                        EventBus.getDefault().post(attendees);
                        notifyDataSetChanged();
                    }
                });
            }
        } else if (viewType == phoneViewType) {
            PhoneViewHolder phoneViewHolder = (PhoneViewHolder) holder;
            // Uses the same mobile-then-binding phone choice as the phone row of the attend
            // layout.
            phoneViewHolder.phone.setText(info.getMobilePhone() != null ? info.getMobilePhone() : info.getBindingPhone());
            phoneViewHolder.viewDeletePhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    info.setChecked(false);
                    attendees.remove(info);
                    ((MeetingAttendActivity) context).selectCorphbInfoList = attendees;
                    if (listener != null)
                        listener.showHbInfo(info);
                    EventBus.getDefault().post(attendees);
                    notifyDataSetChanged();
                }
            });
        } else {
            NameViewHolder nameViewHolder = (NameViewHolder) holder;
            // Name rows show only the user name; users of type 7 reach this branch.
            nameViewHolder.name.setText(info.getUserName());
            nameViewHolder.viewDeletePhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    info.setChecked(false);
                    attendees.remove(info);
                    ((MeetingAttendActivity) context).selectCorphbInfoList = attendees;
                    if (listener != null)
                        listener.showHbInfo(info);
                    EventBus.getDefault().post(attendees);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public AttendAdapter.BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == attendViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_layout, parent, false);
            return new AttendViewHolder(view);
        } else if (viewType == phoneViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_phone_add, parent, false);
            return new PhoneViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_name_add, parent, false);
            return new NameViewHolder(view);
        }
    }

    /**
     * Stores the caller's list itself, so later deletes remove from it; a null list makes
     * getItemCount return 0.
     */
    public void setAttendees(List<CorphbInfo> attendees) {
        this.attendees = attendees;
    }

    public void setListener(CorpInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return attendees != null ? attendees.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        CorphbInfo info = attendees.get(position);
        if (info.getUserType() == 7) {
            return nameViewType;
        } else
            return attendViewType;
    }

    /**
     * A common base type lets the adapter be declared with one holder class while three layouts
     * are used.
     */
    class BaseViewHolder2 extends RecyclerView.ViewHolder {
        public BaseViewHolder2(View itemView) {
            super(itemView);
        }
    }

    class AttendViewHolder extends BaseViewHolder2 {
        /**
         * Optional, so the layout may omit recycler_photo without the bind failing; the other
         * fields are required.
         */
        @Nullable
        @BindView(R.id.recycler_photo)
        RoundedImageView recyclerPhoto;
        @BindView(R.id.view_delete_photo)
        ImageView viewDeletePhoto;
        @BindView(R.id.rl_view_photo)
        RelativeLayout rlViewPhoto;
        @BindView(R.id.recycler_phone)
        TextView recyclerPhone;
        @BindView(R.id.view_delete_phone)
        ImageView viewDeletePhone;
        @BindView(R.id.rl_view_phone)
        RelativeLayout rlViewPhone;

        public AttendViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the matching _ViewBinding class and fills the annotated
            // fields from this view.
            ButterKnife.bind(this, view);
        }
    }

    class PhoneViewHolder extends BaseViewHolder2 {
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.view_delete_phone)
        ImageView viewDeletePhone;
        @BindView(R.id.rl_view_phone)
        RelativeLayout rlViewPhone;

        public PhoneViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class NameViewHolder extends BaseViewHolder2 {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.view_delete_phone)
        ImageView viewDeletePhone;

        public NameViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

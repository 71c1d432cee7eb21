/*
 * Renders a contact's call history as a flat list. Title entries show a relative date header; the
 * other entries show time, direction, result, phone and a recording icon. Whether phones are
 * masked is decided once, at construction, from the logged-in user. Binding the last row drives
 * paging: while more data may exist and the number of non-title rows is a multiple of 30,
 * loadMoreListener.retry is called. setCallInfos recounts titles for that check; a list given only
 * to the constructor leaves titleCount at 0.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talromex.entity.CallInfo;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.hunan.cloud.all.R;
import com.talromex.listener.ItemClickListener;
import com.talromex.listener.RetryListener;
import com.talromex.util.DateUtil;
import com.talromex.util.PhoneUtils;

import java.util.List;

public class ContactInfoCallListAdapter extends RecyclerView.Adapter<ContactInfoCallListAdapter.ViewHolder> {

    /**
     * Defaults to 0, so title rows use type 0 and call rows type 1; neither value is final.
     */
    private static int viewTypeTitle;
    private static int viewTypeItem = 1;
    /**
     * Number of title entries in callInfos, subtracted from the row count in the paging check.
     */
    int titleCount = 0;
    LoginUser loginUser;
    /**
     * True only when the user has corphb info with a non-zero user type and the encryption flag
     * set; numbers PhoneUtils.shouldEncrypt accepts are then shown masked.
     */
    boolean encryptPhoneNumbers;
    /**
     * Once true, binding the last row never asks for another page.
     */
    boolean noMoreData;
    private Context context;
    private List<CallInfo> callInfos;
    private ItemClickListener callClickListener;
    private RetryListener loadMoreListener;

    public ContactInfoCallListAdapter(Context context, List<CallInfo> callInfos) {
        loginUser = Global.getGlobal().getLoginUser();
        this.context = context;
        this.callInfos = callInfos;
        if (loginUser.getCorphbInfo() != null) {
            if (loginUser.getCorphbInfo().getUserType() != 0 && loginUser.isEncryptionPhoneInfo()) {
                encryptPhoneNumbers = true;
            } else {
                encryptPhoneNumbers = false;
            }
        } else {
            encryptPhoneNumbers = false;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Both row kinds share one layout, so each branch sets every visibility explicitly; a
        // recycled holder would otherwise keep the previous row's state.
        CallInfo info = callInfos.get(position);

        if (getItemViewType(position) == viewTypeTitle) {
            holder.dataView.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
            holder.infoLayout.setVisibility(View.GONE);
            holder.dataView.setText(DateUtil.formatRelativeDateString(context, info.getStartTime()));

        } else {
            holder.dataView.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
            holder.infoLayout.setVisibility(View.VISIBLE);
            holder.timeView.setText(DateUtil.extractHourMinute(info.getStartTime()));
            // Incoming rows show the caller, outgoing rows the called number. Each branch also
            // sets icon and text color, because recycled rows keep the old ones.
            if (1 == info.getCallResult()) {
                //正常
                if (2 == info.getCallFlag()) {
                    //呼入
                    holder.callResultView.setText(context.getString(R.string.received));
                    holder.callFlagIcon.setImageResource(R.drawable.ic_dialled_arrows_in_success);
                    String phone = info.getCaller();
                    if (encryptPhoneNumbers && PhoneUtils.shouldEncrypt(phone)) {
                        holder.phoneView.setText(PhoneUtils.encryptPhone(phone));
                    } else {
                        holder.phoneView.setText(phone);
                    }

                } else {
                    //呼出
                    holder.callResultView.setText(context.getString(R.string.dialed));
                    holder.callFlagIcon.setImageResource(R.drawable.ic_dialled_arrows_out_gray);
                    String phone = info.getCalled();
                    if (encryptPhoneNumbers && PhoneUtils.shouldEncrypt(phone)) {
                        holder.phoneView.setText(PhoneUtils.encryptPhone(phone));
                    } else {
                        holder.phoneView.setText(phone);
                    }
                }
                holder.callResultView.setTextColor(context.getResources().getColor(R.color.gray));
            } else {
                //未接
                if (2 == info.getCallFlag()) {
                    //呼入
                    holder.callResultView.setText(context.getString(R.string.unreceived));
                    holder.callResultView.setTextColor(context.getResources().getColor(R.color.red));
                    holder.callFlagIcon.setImageResource(R.drawable.ic_dialled_arrows_in);
                    String phone = info.getCaller();
                    if (encryptPhoneNumbers && PhoneUtils.shouldEncrypt(phone)) {
                        holder.phoneView.setText(PhoneUtils.encryptPhone(phone));
                    } else {
                        holder.phoneView.setText(phone);
                    }
                } else {
                    //呼出
                    holder.callResultView.setText(context.getString(R.string.dialed));
                    holder.callFlagIcon.setImageResource(R.drawable.ic_dialled_arrows_out);
                    String phone = info.getCalled();
                    if (encryptPhoneNumbers && PhoneUtils.shouldEncrypt(phone)) {
                        holder.phoneView.setText(PhoneUtils.encryptPhone(phone));
                    } else {
                        holder.phoneView.setText(phone);
                    }
                    holder.callResultView.setTextColor(context.getResources().getColor(R.color.red));
                }

            }
            // The icon shows whenever a recording path exists, even an empty one, with a different
            // drawable for missed calls.
            if (info.getRecordFilePath() != null) {
                holder.recordIcon.setVisibility(View.VISIBLE);
                if (1 == info.getCallResult()) {
                    holder.recordIcon.setImageResource(R.drawable.ic_record_history);
                } else {
                    holder.recordIcon.setImageResource(R.drawable.icon_calllist_record);
                }
            } else {
                holder.recordIcon.setVisibility(View.GONE);
            }
            // Tapping the recording icon reports onItemLongClick with the position captured at
            // bind time.
            holder.recordIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callClickListener != null) {
                        callClickListener.onItemLongClick(v, position);
                    }
                }
            });


            // Divider line3 shows when the next row is a date title or this is the last row,
            // closing each day's group.
            if (position < callInfos.size() - 1) {
                if (getItemViewType(position + 1) == viewTypeTitle) {
                    holder.line3View.setVisibility(View.VISIBLE);
                } else {
                    holder.line3View.setVisibility(View.GONE);

                }

            } else {
                holder.line3View.setVisibility(View.VISIBLE);

            }


        }

        // Example: 30 calls and 2 titles give 32 rows, and binding position 31 gives (31 + 1 - 2)
        // % 30 == 0, so retry fires. With 20 calls and 1 title, (20 + 1 - 1) % 30 is 20, so a
        // short page stops paging. Rebinding the last row, for example after scrolling back, can
        // fire retry again.
        if (!noMoreData) {
            if (position == callInfos.size() - 1) {
                if (loadMoreListener != null) {
                    if ((position + 1 - titleCount) % 30 == 0) {

                        loadMoreListener.retry();
                    }
                }
            }
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the list, so the XML layout params on the row root apply.
        View view = LayoutInflater.from(context).inflate(R.layout.contact_info_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    public void setCallClickListener(ItemClickListener callClickListener) {
        this.callClickListener = callClickListener;
    }

    /**
     * Replaces the reference without notifying the RecyclerView; a null list throws in the loop.
     */
    public void setCallInfos(List<CallInfo> callInfos) {
        this.callInfos = callInfos;
        titleCount = 0;
        for (CallInfo info : callInfos
        ) {
            if (info.isTitle()) {
                titleCount++;
            }

        }
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setLoadMoreListener(RetryListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return callInfos.size();
    }

    /**
     * The type comes only from the entry's isTitle flag, matching the check in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (callInfos.get(position).isTitle()) {
            return viewTypeTitle;
        } else {
            return viewTypeItem;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout line2Layout;
        private RelativeLayout infoLayout;
        private TextView timeView, callResultView, phoneView, dataView;
        private ImageView recordIcon, callFlagIcon;
        private View lineView, line3View;


        public ViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            callResultView = itemView.findViewById(R.id.tv_call_result);
            recordIcon = itemView.findViewById(R.id.iv_record);
            callFlagIcon = itemView.findViewById(R.id.iv_call_flag);
            phoneView = itemView.findViewById(R.id.tv_call_phone);

            dataView = itemView.findViewById(R.id.tv_data);
            infoLayout = itemView.findViewById(R.id.rl_info);
            lineView = itemView.findViewById(R.id.line);

            line2Layout = itemView.findViewById(R.id.line2);
            line3View = itemView.findViewById(R.id.line3);
        }

    }


}

/*
 * Shows call log entries grouped under date headers, and each call row has a query icon that opens
 * ContactInfoActivity for that entry. getItemViewType sorts entries by isTitle. getView ignores
 * convertView and inflates every row anew, so no state carries over between positions. Numbers are
 * masked when encryptPhone was set at construction from the global LoginUser. Call type and
 * outcome come from the CallLog.Calls type constants.
 */
package com.talromex.adapter;

import android.content.Context;
import android.content.Intent;
import android.provider.CallLog.Calls;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.entity.CallLogInfo;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.hb.cloud.contacts.ContactInfoActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.DateUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.widget.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CallHistoryAdapter2 extends BaseAdapter {
    Context context;
    /**
     * This empty list is replaced by the constructor argument, so it is never used for display.
     */
    List<CallLogInfo> callLogs = new ArrayList<CallLogInfo>();
    private static int itemViewType = 1;
    private static int titleViewType = 0;
    LoginUser loginUser = Global.getGlobal().getLoginUser();
    boolean encryptPhone = false;

    public CallHistoryAdapter2(Context context, List<CallLogInfo> callLogs) {
        this.context = context;
        this.callLogs = callLogs;
        // Requires a logged-in user, because loginUser is dereferenced without a null check. When
        // corp info is null, masking stays off.
        if (loginUser.getCorphbInfo() != null) {
            encryptPhone = loginUser.getCorphbInfo().getUserType() != 0 && loginUser.isEncryptionPhoneInfo();
        }
    }

    @Override
    public int getCount() {
        return callLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return callLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (callLogs.get(position).isTitle()) {
            return titleViewType;
        }
        return itemViewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CallLogInfo callLog = callLogs.get(position);
        if (getItemViewType(position) == titleViewType) {
            CallHistoryAdapter2.CallHistoryTitleViewHolder  titleViewHolder = new CallHistoryAdapter2.CallHistoryTitleViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.contact_info_title_item, null);
            titleViewHolder.dateText = (TextView) convertView.findViewById(R.id.tv_data);
            convertView.setTag(titleViewHolder);
            // Header rows show a relative date built from the entry's time in milliseconds.
            titleViewHolder.dateText.setText(DateUtil.formatRelativeDateMillis(context, callLog.getDate()));
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.call_history_list_item, null);
            CallLogViewHolder holder = new CallLogViewHolder();
            holder.portrait= (RoundedImageView) convertView.findViewById(R.id.tv_portrait);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.callResultText = (TextView) convertView.findViewById(R.id.tv_call_result);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_call_date);
            holder.callFlag = (ImageView) convertView.findViewById(R.id.iv_call_flag);
            holder.queryIcon = (ImageView) convertView.findViewById(R.id.iv_query);
            holder.voiceIcon = (ImageView) convertView.findViewById(R.id.iv_voice);
            holder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.cardIcon = (ImageView) convertView.findViewById(R.id.iv_card);
            holder.line = (View) convertView.findViewById(R.id.line);
            convertView.setTag(holder);
            holder.portrait.setCornerRadius(4.0F);
            // The card and voice icons are always hidden in this list.
            holder.cardIcon.setVisibility(View.GONE);
            holder.voiceIcon.setVisibility(View.GONE);
            // Formats the time of day in the device's default time zone, so a call at a quarter
            // past two in the afternoon shows "14:15".
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(new Date(callLog.getDate()));
            holder.dateText.setText(time);
            // An empty or null number leaves the phone text at the layout's default, because the
            // row was just inflated.
            if (!TextUtils.isEmpty(callLog.getNumber())) {

                // Masking applies only when it is enabled and PhoneUtils recognizes the value as a
                // phone number. Other values are shown as stored.
                if(encryptPhone&& PhoneUtils.isPhoneNumber(callLog.getNumber())){
                    holder.phoneText.setText(PhoneUtils.encryptPhoneNumber(callLog.getNumber()));
                }else {
                    holder.phoneText.setText(callLog.getNumber());
                }
            }
            if (!TextUtils.isEmpty(callLog.getName())) {

                holder.nameText.setText(callLog.getName());
            } else {
                holder.nameText.setText(context.getString(R.string.unknown_user));
            }
            // Incoming calls get the received label. Outgoing calls get the gray arrow with the
            // default colour when isCallLogState is true, and the red arrow and red text
            // otherwise. Missed and rejected calls share the red unreceived look. Any other type
            // leaves the label and icon as the layout defines them.
            switch (callLog.type) {
                case Calls.INCOMING_TYPE:
                    holder.callResultText.setText(context.getString(R.string.received));
                    holder.callFlag.setImageResource(R.drawable.ic_dialled_arrows_in_success);
                    break;
                case Calls.OUTGOING_TYPE:
                    if (callLog.isCallLogState()) {
                        holder.callResultText.setText(context.getString(R.string.dialed));
                        holder.callFlag.setImageResource(R.drawable.ic_dialled_arrows_out_gray);
                    } else {
                        holder.callResultText.setText(context.getString(R.string.dialed));
                        holder.callFlag.setImageResource(R.drawable.ic_dialled_arrows_out);
                        holder.callResultText.setTextColor(context.getResources().getColor(R.color.red));
                    }
                    break;
                case Calls.MISSED_TYPE:
                    holder.callResultText.setText(context.getString(R.string.unreceived));
                    holder.callResultText.setTextColor(context.getResources().getColor(R.color.red));
                    holder.callFlag.setImageResource(R.drawable.ic_dialled_arrows_in);
                    break;

                case Calls.REJECTED_TYPE:
                    holder.callResultText.setText(context.getString(R.string.unreceived));
                    holder.callResultText.setTextColor(context.getResources().getColor(R.color.red));
                    holder.callFlag.setImageResource(R.drawable.ic_dialled_arrows_in);
                    break;
                default:
                    break;

            }

            // callLog is final, so each listener carries its own row's entry into the intent.
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so this adapter expects an Activity context.
            holder.queryIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ContactInfoActivity.class);
                    intent.putExtra("callLogInfo", callLog);
                    intent.putExtra("userType", 9);
                    intent.putExtra("openContactInfoWay", 9);
                    context.startActivity(intent);
                }
            });
            // A divider appears under the last call before a header and always under the final
            // row, and is hidden between calls of the same date.
            if (position < callLogs.size()-1){
                if (getItemViewType(position + 1) == titleViewType) {
                    holder.line.setVisibility(View.VISIBLE);
                } else {
                    holder.line.setVisibility(View.GONE);
                }}else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Holds the date text of a header row.
     */
    public class CallHistoryTitleViewHolder {

        private TextView dateText;
    }

    /**
     * Holds a call row's views. A new holder is created for every bind here.
     */
    public class CallLogViewHolder {
        RoundedImageView portrait;
        TextView nameText;
        TextView callResultText;
        TextView dateText;
        ImageView callFlag;
        TextView phoneText;
        ImageView queryIcon;
        ImageView voiceIcon;
        ImageView cardIcon;
        View line;
    }
}

/*
 * Builds rows of a call history list from CallInfo records. For each call, getView inflates a new
 * row and picks the label, arrow icon and text colour from the call's result and flag, along with
 * which party's number, name and picture to show. It also sets the divider from the neighbouring
 * call and wires the recording icon to open RecordActivity. setCalls must supply a list before
 * rows are requested, since getItem and getView read it directly.
 */
package com.talromex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talromex.entity.CallInfo;
import com.talromex.hb.cloud.call.RecordActivity;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.DateUtil;

import java.util.List;

@Deprecated
public class CallListAdapter extends BaseAdapter {

    /**
     * getItemViewType always returns this value, 1, which lies inside the range 0 to
     * getViewTypeCount() minus one that the adapter contract requires.
     */
    private static int viewType = 1;
    private List<CallInfo> calls;
    private Activity activity;
    private String callerPhone;

    public CallListAdapter(Activity activity, String callerPhone) {
        this.activity = activity;
        this.callerPhone = callerPhone;
    }

    @Override
    public CallInfo getItem(int index) {
        return calls.get(index);
    }

    /**
     * A null argument is ignored, so any previous list stays in place.
     */
    public void setCalls(List<CallInfo> calls) {
        if (calls != null) {
            this.calls = calls;
        }
    }

    /**
     * Reports zero both when no list was set and when the list is empty.
     */
    @Override
    public int getCount() {
        if (calls != null && calls.size() > 0) {
            return calls.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int i) {
        return viewType;
    }

    @Override
    public View getView(final int index, View recvView, ViewGroup parent) {
        CallInfo call = calls.get(index);
        CallViewHolder holder = null;
        holder = new CallViewHolder();
        // The incoming recvView is replaced by a freshly inflated row on every call, so no row is
        // reused and each view starts from the layout's defaults.
        recvView = LayoutInflater.from(activity).inflate(R.layout.item_black_call, null);
        holder.portrait = (ImageView) recvView.findViewById(R.id.tv_portrait);
        holder.name = (TextView) recvView.findViewById(R.id.tv_name);
        holder.resultText = (TextView) recvView.findViewById(R.id.tv_call_result);
        holder.dateText = (TextView) recvView.findViewById(R.id.tv_call_date);
        holder.flagIcon = (ImageView) recvView.findViewById(R.id.iv_call_flag);
        holder.voiceIcon = (ImageView) recvView.findViewById(R.id.iv_voice);
        holder.phoneText = (TextView) recvView.findViewById(R.id.tv_phone);
        holder.divider = (View) recvView.findViewById(R.id.different_name);
        recvView.setTag(holder);

        String pic = null;
        String path = null;
        holder.dateText.setText(DateUtil.formatRelativeDateTime(activity, call.getStartTime()));

        // A call result of 1 takes the grey branch, and anything else the red branch. Within each,
        // flag 2 shows the dialed label with the caller's number, name and picture, and any other
        // flag shows the called party's. Example: result 0 with flag 1 gives the unreceived label,
        // the incoming arrow, red text and the called party's details.
        if (1 == call.getCallResult()) { // 已接
            if (2 == call.getCallFlag()) {
                holder.resultText.setText(activity.getString(R.string.dialed));
                holder.flagIcon.setImageResource(R.drawable.ic_dialled_arrows_out_gray);
                holder.phoneText.setText(call.getCaller());
                holder.name.setText(call.getCallerUserName());
                pic = call.getCallerUserPic();
            } else {
                holder.resultText.setText(activity.getString(R.string.received));
                holder.flagIcon.setImageResource(R.drawable.ic_dialled_arrows_in_success);
                holder.phoneText.setText(call.getCalled());
                holder.name.setText(call.getCalledUserName());
                pic = call.getCalledUserPic();
            }
            // The picture URL is the API base plus static/ plus the picture name; it is built even
            // when pic is null, but it is used only when pic is non-empty.
            path = ApiUrls.baseApiUrl + "static/" + pic;
            holder.resultText.setTextColor(activity.getResources().getColor(
                    R.color.gray));
        } else { // 未接
            if (2 == call.getCallFlag()) {
                holder.resultText.setText(activity.getString(R.string.dialed));
                holder.flagIcon.setImageResource(R.drawable.ic_dialled_arrows_out);
                holder.phoneText.setText(call.getCaller());
                holder.name.setText(call.getCallerUserName());
                pic = call.getCallerUserPic();
            } else {
                holder.resultText.setText(activity.getString(R.string.unreceived));
                holder.flagIcon.setImageResource(R.drawable.ic_dialled_arrows_in);
                holder.phoneText.setText(call.getCalled());
                holder.name.setText(call.getCalledUserName());
                pic = call.getCalledUserPic();
            }
            path = ApiUrls.baseApiUrl + "static/" + pic;
            holder.resultText.setTextColor(activity.getResources().getColor(
                    R.color.red));
        }

        // Divider rules, traced for five calls: row 0 hides it; rows 1 to 3 show it only when the
        // next call's displayed user name differs from this one's; row 4 hides it. The user name is
        // taken from the same side that the flag selects above.
        if (index == 0) {
            holder.divider.setVisibility(View.GONE);
        } else if (index < calls.size() - 1) {
            String userName = 2 == call.getCallFlag() ? call.getCallerUserName() : call.getCalledUserName();
            CallInfo nextCall = calls.get(index + 1);
            if (!userName.equals(2 == nextCall.getCallFlag() ? nextCall.getCallerUserName() : nextCall.getCalledUserName())) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
            }
        } else if (index == calls.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        }

        // The voice icon shows whenever getRecordFilePath() is non-null, with a different image
        // for answered calls than for the rest.
        if (call.getRecordFilePath() != null) {
            holder.voiceIcon.setVisibility(View.VISIBLE);
            if (1 == call.getCallResult()) {
                holder.voiceIcon.setImageResource(R.drawable.ic_record_history);
            } else {
                holder.voiceIcon.setImageResource(R.drawable.icon_calllist_record);
            }
        } else {
            holder.voiceIcon.setVisibility(View.GONE);
        }
        // An empty displayed name is replaced with the unknown_user text.
        if (holder.name.getText().toString().isEmpty()) {
            holder.name.setText(activity.getString(R.string.unknown_user));
        }
        // Without a picture name the default portrait image is used; otherwise Glide loads the
        // built URL into the portrait view.
        if (pic == null || pic.isEmpty()) {
            holder.portrait.setImageResource(R.drawable.me_pohto);
        } else {
            Uri uri = Uri.parse(path);
            Glide.with(activity)
                    .load(uri)
                    .into(holder.portrait);
        }
        // The listener is set on every row, but a hidden voice icon cannot be tapped;
        // RecordActivity receives the call under callInfo and the caller phone under callerphone.
        holder.voiceIcon.setOnClickListener(v -> {
            Intent intent = new Intent(activity, RecordActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("callInfo", call);
            bundle.putString("callerphone", callerPhone);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });
        return recvView;
    }

    @Override
    public long getItemId(int arg0) {
        // The row id is just its position.
        return arg0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    class CallViewHolder {
        ImageView portrait;
        TextView phoneText;
        TextView name;
        TextView resultText;
        ImageView flagIcon;
        TextView dateText;
        ImageView voiceIcon;
        View divider;
    }
}

/*
 * Shows pending blacklist entries as rows with the submitter's name and phone. Each row's confirm
 * button sends a review request for that phone through HttpRequestTask, using the logged-in user's
 * session and enterprise id. Tapping the rest of the row opens BlackListInfoDetialActivity with
 * the entry attached. setBlackList replaces the whole list and does not notify the RecyclerView,
 * so the caller must refresh it. Every successful callback posts a RefreshBlackListEvent so other
 * screens can reload, and a toast reports the outcome.
 */
package com.talromex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talromex.event.RefreshBlackListEvent;
import com.talromex.task.HttpRequestTask;
import com.talromex.entity.BaseResponse;
import com.talromex.entity.BlacklistInfo;
import com.talromex.global.Global;
import com.talromex.hb.cloud.home_page.manager.BlackListInfoDetialActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.http.HttpCallback;
import com.talromex.listener.SilentListenerI;
import com.talromex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfirmBlackListAdapter extends RecyclerView.Adapter<ConfirmBlackListAdapter.ConfirmdViewHolder> {

    /**
     * The only context used here: it inflates rows, shows toasts, runs the HTTP task and starts
     * the detail screen.
     */
    private Activity activity;
    /**
     * Starts as an empty list, so getItemCount returns 0 before any data is set; a later null from
     * setBlackList is also counted as 0 rows.
     */
    private List<BlacklistInfo> blackList;

    public ConfirmBlackListAdapter(Activity activity) {
        blackList = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * 黑名单审核
     *
     * @param objId 对象标识
     * @param phone 电话号码
     */
    public void confirmBlackList(String objId, String phone) {
        // The execute arguments are the session id, the object id and the phone, in that order.
        new HttpRequestTask(new HttpCallback() {
            @Override
            public void onStart() {
                LogUtil.logDebug(getClass().getSimpleName(), "黑名单审核  networkError");
            }

            @Override
            public void onSuccess(BaseResponse result) {
                LogUtil.logDebug(getClass().getSimpleName(), "黑名单审核  " + result.getResult());
                // The event is posted before the response code is checked, so listeners are told
                // even when the review was refused.
                EventBus.getDefault().post(new RefreshBlackListEvent());
                // "000" means accepted; otherwise the server's description is shown, and the
                // generic failure string is used when that description is null or empty.
                if ("000".equals(result.getRespCode())) {
                    Toast.makeText(activity, activity.getString(R.string.add_black_suc), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(result.getRespDesc())) {
                    Toast.makeText(activity, activity.getString(R.string.add_black_fail), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, result.getRespDesc(), Toast.LENGTH_SHORT).show();
                }
            }
        }, activity).execute(
                Global.getGlobal().getLoginUser().getSessionId(),
                objId,
                phone
        );
    }

    /**
     * Keeps the caller's list reference rather than copying it, and triggers no redraw.
     */
    public void setBlackList(List<BlacklistInfo> blackList) {
        this.blackList = blackList;
    }

    @Override
    public int getItemCount() {

        LogUtil.logDebug("getItemCount", (blackList != null ? blackList.size() : 0) + "");

        return blackList != null ? blackList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ConfirmdViewHolder holder, int position) {

        // Indexes the current list directly, so the list must not shrink between the last count
        // and this bind.
        final BlacklistInfo info = blackList.get(position);

        String phone = info.getPhone();
        String invitorName = info.getSubmitterUserName();
        holder.tvBlackListApplyName.setText(invitorName);
        holder.tvBlackListApplyPhone.setText(phone);

        holder.btnConfirmBlack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The object id is the logged-in user's enterprise id, not something from the
                // entry; only the phone comes from the row. The chain needs the corphb and corpgl
                // info to be non-null.
                confirmBlackList(Global.getGlobal().getLoginUser().getCorphbInfo().getCorpglInfo().getEntId(), info.getPhone());
            }
        });


        holder.rlCallHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtra accepts the whole entry only because it is Serializable or Parcelable;
                // the detail screen reads it back under the key "blacklistBean".
                activity.startActivity(new Intent(activity, BlackListInfoDetialActivity.class).
                        putExtra("blacklistBean", info));
            }
        });

    }


    @Override
    public ConfirmdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false applies the row's XML layout params without
        // adding the view twice.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_confirm_black_list, parent, false);
        ConfirmdViewHolder mViewHolder = new ConfirmdViewHolder(view);

        return mViewHolder;
    }

    public void onEventReceived(SilentListenerI event) {


    }

    /**
     * The fields are package-private so the matching binding class can assign them;
     * ButterKnife.bind fills them in the constructor.
     */
    public class ConfirmdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_black_list_apply_name)
        TextView tvBlackListApplyName;
        @BindView(R.id.tv_black_list_apply_phone)
        TextView tvBlackListApplyPhone;
        @BindView(R.id.btn_confirm_black)
        Button btnConfirmBlack;
        @BindView(R.id.rl_call_history)
        RelativeLayout rlCallHistory;


        public ConfirmdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

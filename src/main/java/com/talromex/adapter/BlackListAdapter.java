/*
 * Lists blacklisted phone numbers in a RecyclerView and sends a delete request when a row's remove
 * button is tapped. setBlacklist must supply a list before the adapter is counted, since
 * getItemCount reads it directly. Each tap builds a JSONArray from that row's phone and hands it to
 * removeFromBlacklist. That method posts it with the session id through BlackListService and, on
 * response "000", calls the registered ActionListener and rebinds the rows. The activity must be
 * an RxAppCompatActivity, because the request chain casts it.
 */
package com.talromex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.annotation.base.BaseBean;
import com.talromex.listener.ActionListener;
import com.talromex.entity.BlacklistInfo;
import com.talromex.global.Global;
import com.talromex.http.PampRequests;
import com.talromex.http.ResponseThrowable;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxTransformers;
import com.talromex.http.api.BlackListService;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.PhoneUtils;
import com.talromex.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONArray;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.ViewHolder> {
    /** 上下文对象 */
    private Activity activity;
    /**
     * Called with no null check after a successful removal, so it must be set before any remove
     * tap can succeed.
     */
    private ActionListener blacklistListener;
    /**
     * Stays null until setBlacklist is called; onBindViewHolder and getItemCount dereference it.
     */
    private List<BlacklistInfo> blacklist;

    public BlackListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 从黑名单中删除对应的号码
     */
    public void removeFromBlacklist(final JSONArray blacklistRequest) {
        BlackListService blacklistService = RetrofitClient.getInstance().createService(BlackListService.class);
        RequestBody body = null;
        try {
            // On JSONException only the stack trace is printed, and body stays null.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampRequests.deleteBlacklist(Global.getGlobal().getLoginUser().getSessionId(), blacklistRequest));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        blacklistService.deleteBlacklist(body)
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .compose(((RxAppCompatActivity) activity).bindToLifecycle())
                .subscribe(new io.reactivex.functions.Consumer<BaseBean>() {

                    @Override
                    public void accept(BaseBean baseBean) {
                        // Calling equals on the literal means a null response code falls to the
                        // else branch instead of throwing.
                        if ("000".equals(baseBean.getRespCode())) {
                            // This adapter never edits its own list; notifyDataSetChanged only
                            // rebinds whatever list it holds at that moment.
                            blacklistListener.onAction();
                            notifyDataSetChanged();
                            ToastUtil.showMessage(activity, activity.getString(R.string.remove_black_suc));
                        } else {
                            ToastUtil.showMessage(activity, baseBean.getRespDesc());
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A ResponseThrowable carries its own message field; any other throwable
                        // falls back to getMessage().
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtil.showMessage(activity, ((ResponseThrowable) throwable).message);
                        } else {
                            ToastUtil.showMessage(activity, throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BlacklistInfo info = blacklist.get(position);
        holder.phoneView.setText(info.getPhone());
        // Each row is forced to the full screen width reported by PhoneUtils, with height matching
        // its parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PhoneUtils.getScreenWidth(activity), ViewGroup.LayoutParams.MATCH_PARENT);
        holder.listLayout.setLayoutParams(layoutParams);
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh request object is built on every tap, carrying only the phone number of
                // the row's BlacklistInfo.
                JSONArray blacklistRequest = new JSONArray();
                blacklistRequest.put(info.getPhone());
                removeFromBlacklist(blacklistRequest);
            }
        });
        // On the last row the divider's existing params are widened to the screen width in place.
        if (position == blacklist.size() - 1) {
            holder.divider.getLayoutParams().width = PhoneUtils.getScreenWidth(activity);
        } else {
            ViewGroup.LayoutParams params = holder.divider.getLayoutParams();
            params.width = holder.dividerWidth;
            holder.divider.setLayoutParams(params);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the list, so the XML root's layout params apply; onBindViewHolder
        // still sets the row's params itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_black_list_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setOnBlacklistChangedListener(ActionListener listener) {
        this.blacklistListener = listener;
    }

    /**
     * Only replaces the reference; the caller must trigger a refresh for the new list to show.
     */
    public void setBlacklist(List<BlacklistInfo> blacklist) {
        this.blacklist = blacklist;
    }

    @Override
    public int getItemCount() {
        return blacklist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View divider;
        private int dividerWidth;
        private TextView phoneView;
        private LinearLayout listLayout;
        private TextView removeButton;

        public ViewHolder(View itemView) {

            super(itemView);
            this.phoneView = (TextView) itemView.findViewById(R.id.tv_black_phone);
            this.listLayout = (LinearLayout) itemView.findViewById(R.id.ll_black_list);
            this.removeButton = (TextView) itemView.findViewById(R.id.tv_remove);
            divider = itemView.findViewById(R.id.line);
            dividerWidth = divider.getLayoutParams().width;
        }
    }
}

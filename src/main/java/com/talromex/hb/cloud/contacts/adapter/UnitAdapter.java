/*
 * Binds a list of CorpFrameWork units to RecyclerView rows. Each row shows the unit name, a start
 * control and a download-progress control. A unit's rate compares the CorphInfoBeanDao rows stored
 * for the logged-in user and that unit's entId with a user total the server returns for the
 * request built by PampRequests.getExtAddrBookUserCount. startDownload, autoLoadContacts and
 * syncDownloadRate all send that same request: the first opens a confirm popup, the second may
 * start a download through the listener, and the third writes the rate into the row. OkHttp
 * answers arrive off the main thread and switch back through context, which must be an Activity
 * and is set when the first view holder is created.
 */
package com.talromex.hb.cloud.contacts.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.event.RangeBounds;
import com.talromex.listener.SilentListenerN;
import com.talromex.bean.UpdateNumberBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.http.ApiUrls;
import com.talromex.http.PampRequests;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.LogUtil;
import com.talromex.util.OptionPopup;
import com.talromex.util.PhoneUtils;
import com.talromex.util.ToastUtil;
import com.talromex.view.RoundProgressBar;
import com.talromex.widget.CircleProgressBar;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;

public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.ViewHolder> {
    /**
     * Backing list, indexed by adapter position. Replacing it through setCorpFrameWorks only swaps
     * the reference, so callers must notify the RecyclerView themselves.
     */
    private List<CorpFrameWork> corpFrameWorks;
    /**
     * Taken from the parent in onCreateViewHolder and cast to Activity for runOnUiThread, popup
     * inflation and background dimming. It is null until the first view holder exists.
     */
    Context context;
    /**
     * Dereferenced in ViewHolder.onClick without a null check, so it must be set before any row is
     * tapped.
     */
    ItemClickListener itemClickListener;
    /**
     * Package-private so the CheckCountCallback runnables can call it too. It must be set before a
     * start tap, a popup confirm or an auto-load reply.
     */
    DownloadClickListener downloadListener;
    /**
     * When false, binding hides both controls and skips the local count query and rate sync.
     */
    boolean showActions = true;

    public void onEventReceived(SilentListenerN changeBean) {

    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface DownloadClickListener {
        /**
         * Note the argument order: deptcode comes before entid, the reverse of startDownload and
         * autoLoadContacts.
         */
        void onDownloadClick(String deptcode, String entid, int position);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Leaves showActions at true, so rows show their download controls.
     */
    public UnitAdapter(List<CorpFrameWork> corpFrameWorks) {
        this.corpFrameWorks = corpFrameWorks;
    }


    public UnitAdapter(List<CorpFrameWork> corpFrameWorks, boolean showActions) {
        this.corpFrameWorks = corpFrameWorks;
        this.showActions = showActions;
    }

    /**
     * Holds the LoginUser that Global returned when this adapter was built. DownloadCallback and
     * CheckCountCallback read it through this package-private field.
     */
    LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * Overwritten on every bind with the bound item's flag and read straight afterwards, so it
     * carries no state between rows.
     */
    boolean autoLoadContact;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the callbacks and popups, which need an Activity rather than a plain Context.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unit, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CorpFrameWork corpFrameWork = corpFrameWorks.get(position);
        // Stored so the row's own click listener can report which item was tapped.
        holder.position = position;
        holder.downloadText.setTag(corpFrameWork.getEntId());
        holder.contactName.setText(corpFrameWork.getDeptName());
        // Only the last row loses its divider; with three items, position 2 hides it and positions
        // 0 and 1 show it.
        if (position == corpFrameWorks.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Tapping the progress control sends the count request. DownloadCallback then opens the
        // confirm popup anchored on the row root. The tap is ignored while the item reports it is
        // downloading.
        holder.downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (corpFrameWork.isDownloading()) {
                } else {
                    startDownload(holder.rootView, corpFrameWork.getEntId(), corpFrameWork.getDeptCode(), position, corpFrameWork.getDeptName());
                }
            }
        });

        // Without a network connection only a toast is shown and the controls stay as they are.
        // Otherwise the controls swap at once and the listener is asked to download.
        holder.startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhoneUtils.isNetworkConnected(context)) {
                    holder.startLayout.setVisibility(View.INVISIBLE);
                    holder.downloadLayout.setVisibility(View.VISIBLE);
                    downloadListener.onDownloadClick(corpFrameWork.getDeptCode(), corpFrameWork.getEntId(), position);
                } else {
                    ToastUtil.showMessage(context, context.getResources().getString(R.string.network_error_1));
                }
            }
        });
        // A failed or idle download brings the start control back, so later steps decide the
        // final visibility.
        if (corpFrameWork.isDownloadFailure() || !corpFrameWork.isDownloading()) {
            holder.startLayout.setVisibility(View.VISIBLE);
            holder.downloadLayout.setVisibility(View.INVISIBLE);
        }
        if (!showActions) {
            holder.downloadLayout.setVisibility(View.GONE);
            holder.startLayout.setVisibility(View.GONE);
        } else {
            // The local row count for this unit decides whether the row starts in progress mode.
            AbstractDao dao = MyApplication.getInstance().getDaoSession().getCorphInfoBeanDao();
            long count = 0;
            // With no CorphInfo on the login user, count stays 0 and the controls keep the
            // visibility set above.
            if (loginUser.getCorphbInfo() != null) {
                String userId = loginUser.getCorphbInfo().getUserId();
                count = dao.queryBuilder().where(CorphInfoBeanDao.Properties.LocalUserId.eq(userId), CorphInfoBeanDao.Properties.EntId.eq(corpFrameWork.getEntId())).count();
            }

            // contacts of this unit were already stored locally: show the current download rate
            if (count > 0) {
                holder.startLayout.setVisibility(View.INVISIBLE);
                holder.downloadLayout.setVisibility(View.VISIBLE);
                // Fetches the server total now so the progress ring shows the stored share of
                // contacts.
                syncDownloadRate(holder.progressBar, holder.downloadText, corpFrameWork.getEntId(), corpFrameWork.getDeptCode(), position);
            }


        }
        // Applied after showActions and the count check, so it hides both controls whatever they
        // decided.
        if (hideDownload) {
            holder.startLayout.setVisibility(View.GONE);
            holder.downloadLayout.setVisibility(View.GONE);
        }
        autoLoadContact = corpFrameWork.isAutoLoadContact();
        if (autoLoadContact) {
            LogUtil.logDebug("请求了比较代码", "请求了比较代码");
            // Passing isDownloading lets CheckCountCallback skip a second listener call for a unit
            // that is already downloading.
            autoLoadContacts(corpFrameWork.getEntId(), corpFrameWork.getDeptCode(), position, holder.startLayout, holder.downloadLayout, corpFrameWork.isDownloading());
        }
    }

    /**
     * Sends the count request for one unit and hands the reply to DownloadCallback, which opens
     * the confirm popup. If PampRequests throws JSONException, the stack trace is printed and
     * nothing is sent, so no popup appears.
     */
    private void startDownload(View v, String entId, String deptcode, int position, String deptName) {
        try {
            String sessionId = loginUser.getSessionId();
            String requestJson = null;


            requestJson = PampRequests.getExtAddrBookUserCount(sessionId, entId);
            // Each request builds its own OkHttpClient; enqueue runs the call asynchronously and
            // returns at once.
            OkHttpClient client = new OkHttpClient();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
            Request request = new Request.Builder().url(ApiUrls.mainServletUrl).post(requestBody).build();
            // The adapter reference lets the callback reach context, loginUser and
            // showUpdateDialog.
            client.newCall(request).enqueue(new DownloadCallback(this, entId, v, deptcode, position, deptName));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same count request as startDownload, but CheckCountCallback handles the reply. It
     * switches the given layouts and may start a download when local and server counts differ.
     */
    private void autoLoadContacts(String entId, String deptcode, int position, ConstraintLayout startLayout, ConstraintLayout downloadLayout, boolean downloading) {

        try {
            String sessionId = loginUser.getSessionId();
            String requestJson = null;


            requestJson = PampRequests.getExtAddrBookUserCount(sessionId, entId);
            OkHttpClient client = new OkHttpClient();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
            Request request = new Request.Builder().url(ApiUrls.mainServletUrl).post(requestBody).build();
            client.newCall(request).enqueue(new CheckCountCallback(this, entId, startLayout, downloadLayout, downloading, deptcode, position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes a row's rate from the server total and the local count, updates the ring and
     * label on the main thread, and posts a RangeBounds event. The views passed in belong to the
     * holder bound at call time.
     */
    private void syncDownloadRate(CircleProgressBar progressBar, TextView downloadText, String entId, String deptcode, int position) {

        String sessionId = loginUser.getSessionId();
        String requestJson = null;
        try {

            requestJson = PampRequests.getExtAddrBookUserCount(sessionId, entId);
            OkHttpClient client = new OkHttpClient();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
            Request request = new Request.Builder().url(ApiUrls.mainServletUrl).post(requestBody).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.logDebug("times", "");

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A failed or non-success reply is only logged, so the row keeps whatever rate
                    // it showed.
                    if (response.isSuccessful()) {
                        String responseJson = response.body().string();
                        Gson gson = new Gson();
                        UpdateNumberBean updateNumberResult = gson.fromJson(responseJson, UpdateNumberBean.class);

                        long userTotalCount = updateNumberResult.getUserTotalCount();
                        // Runs on the OkHttp thread; with no CorphInfo the local count is 0, as
                        // during binding.
                        long count = loginUser.getCorphbInfo() == null ? 0 : MyApplication.getInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()), CorphInfoBeanDao.Properties.EntId.eq(entId)).count();
                        // the larger value is used as the total so the rate stays at or below 100%
                        if (count > userTotalCount) {
                            long temp = userTotalCount;
                            userTotalCount = count;
                            count = temp;
                            updateNumberResult.setUserTotalCount(userTotalCount);

                        }
                        // After the swap, userTotalCount can only be 0 when the local count is 0
                        // too. The else branch therefore reports 100% for a unit with nothing on
                        // either side.
                        if (userTotalCount != 0) {
                            // Truncates toward zero: 30 of 120 gives 25.0, so 25; 2 of 3 gives 66.
                            // The String round trip returns the same int.
                            int rate = Integer.valueOf(String.valueOf((int) (Double.valueOf(count) / Double.valueOf(Long.valueOf(updateNumberResult.getUserTotalCount())) * 100)));
                            LogUtil.logDebug(getClass().getSimpleName(), "比率   " + count + "  :  " + updateNumberResult.getUserTotalCount());

                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (entId == null ? downloadText.getTag() == null : entId.equals(downloadText.getTag())) {
                                        progressBar.setProgress(rate);
                                        downloadText.setText(rate + "%");
                                    }
                                    // The event carries the row position in maxValue and the rate
                                    // in minValue, so subscribers must read the fields that way.
                                    RangeBounds event = new RangeBounds();
                                    event.maxValue = position;
                                    event.minValue = rate;
                                    EventBus.getDefault().post(event);
                                }
                            });

                        } else {

                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (entId == null ? downloadText.getTag() == null : entId.equals(downloadText.getTag())) {
                                        progressBar.setProgress(100);
                                        downloadText.setText("100%");
                                    }
                                    RangeBounds event = new RangeBounds();
                                    event.maxValue = position;
                                    event.minValue = 100;
                                    EventBus.getDefault().post(event);
                                }
                            });

                        }
                    } else {
                        LogUtil.logDebug("times", "");
                        response.close();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // One row per CorpFrameWork in the current list.
        return corpFrameWorks.size();
    }

    /**
     * Caches the row's views and sends whole-row taps to itemClickListener using the position
     * saved at the last full bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CircleProgressBar progressBar;
        public ConstraintLayout downloadLayout, startLayout;
        TextView contactName;
        View divider;
        public TextView downloadText;
        View rootView;
        /**
         * Written by the two-argument onBindViewHolder only; payload binds leave it unchanged.
         */
        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            contactName = itemView.findViewById(R.id.contact_name);
            divider = itemView.findViewById(R.id.line);
            progressBar = itemView.findViewById(R.id.circle_progressbar);
            downloadLayout = itemView.findViewById(R.id.download_layout);
            // The start control is the view with id constraintLayout.
            startLayout = itemView.findViewById(R.id.constraintLayout);
            downloadText = itemView.findViewById(R.id.download);
            // Used as the anchor for the centred confirm popup.
            rootView = itemView.findViewById(R.id.root_view);

            // The whole row is clickable, apart from child views with their own listeners.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * Only replaces the reference; the caller must trigger a refresh.
     */
    public void setCorpFrameWorks(List<CorpFrameWork> corpFrameWorks) {
        this.corpFrameWorks = corpFrameWorks;
    }


    /**
     * Must run on the main thread; ShowRateRunnable and ShowZeroRateRunnable call it there. It
     * shows a centred, focusable popup with the unit name and rate. Confirming calls the download
     * listener with the same unit and position and then closes the popup.
     */
    public void showUpdateDialog(View rootView, String entid, String deptCode, int rate, int position, String deptName) {
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_up_need_update, null);
        final PopupWindow popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        RoundProgressBar progressBar = popView.findViewById(R.id.progress);
        TextView depertmentName = popView.findViewById(R.id.tv_department_name);
        TextView tvRate = popView.findViewById(R.id.tv_update_rate);
        TextView tvCancel = popView.findViewById(R.id.tv_update_cancel);
        TextView tvSure = popView.findViewById(R.id.tv_update_sure);
        progressBar.setProgress(rate);
        tvRate.setText(rate + "%");
        depertmentName.setText(deptName);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadListener.onDownloadClick(deptCode, entid, position);
                popupWindow.dismiss();
            }
        });
        // However the popup closes, by cancel, confirm or outside dismissal, the background
        // returns to full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                OptionPopup.setBackgroundAlpha(1, (Activity) context);
            }
        });

        // Dims the Activity to 40% opacity before showing; the dismiss listener undoes it.
        OptionPopup.setBackgroundAlpha(0.4f, (Activity) context);
        //设置显示到屏幕中央
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    public void setOnDownLoadClickListener(UnitAdapter.DownloadClickListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Hiding wins over every other visibility choice made during a full bind.
     */
    public void setHideDownload(boolean hideDownload) {
        this.hideDownload = hideDownload;
    }

    private boolean hideDownload;

    /**
     * Partial bind for payload updates. Only a CorpFrameWork at payload index 0 is handled;
     * payloads of any other type change nothing. An empty payload list falls back to the full
     * bind.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            if (payloads.get(0) instanceof CorpFrameWork) {
                CorpFrameWork corpFrameWork = (CorpFrameWork) payloads.get(0);
                // Set before the range check, so a rate of 0 still shows "0%".
                holder.downloadText.setText(corpFrameWork.getRate() + "%");
                holder.progressBar.setProgress(corpFrameWork.getRate());
                LogUtil.logDebug(UnitAdapter.class.getSimpleName(), "下载进度  " + corpFrameWork.getRate());
                // A rate from 1 to 100 switches the row into progress mode; 0 or out-of-range
                // values leave visibility alone.
                if (corpFrameWork.getRate() > 0 && corpFrameWork.getRate() <= 100) {
                    holder.downloadLayout.setVisibility(View.VISIBLE);
                    holder.startLayout.setVisibility(View.INVISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(corpFrameWork.getRate());
                }
                // Checked after the rate, so a failure overrides progress mode and replaces the
                // percentage text.
                if (corpFrameWork.isDownloadFailure()) {
                    holder.startLayout.setVisibility(View.VISIBLE);
                    holder.downloadLayout.setVisibility(View.INVISIBLE);
                    holder.downloadText.setText("更新出错");
                }
                autoLoadContact = corpFrameWork.isAutoLoadContact();
                if (autoLoadContact) {
                    autoLoadContacts(corpFrameWork.getEntId(), corpFrameWork.getDeptCode(), position, holder.startLayout, holder.downloadLayout, corpFrameWork.isDownloading());
                }
                // For an item that is not downloading, syncDownloadRate later replaces the text
                // and progress set above with the rate computed from the counts.
                if (!corpFrameWork.isDownloading()) {
                    syncDownloadRate(holder.progressBar, holder.downloadText, corpFrameWork.getEntId(), corpFrameWork.getDeptCode(), position);
                }

            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

}

/*
 * Shows saved business cards in a list grouped by the month each card was added, with a month
 * header on the first card of each month and an inset divider between cards of the same month.
 * Each row takes its name, company, department and position from the card's field list, opens
 * ContactInfoActivity when tapped, and has a cancel action that posts a remove command to the main
 * servlet. deleteCard runs the request on OkHttp's background thread, returns to the UI thread for
 * toasts, and on success calls the RefreshListener set through setListener. Grouping only compares
 * each card's month with its neighbours, so cards of one month must be adjacent to share a single
 * header.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talromex.entity.CardBoxInfo;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.hb.cloud.contacts.ContactInfoActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.http.ApiUrls;
import com.talromex.http.DesCipher;
import com.talromex.listener.RefreshListener;
import com.talromex.util.CommonUtils2;
import com.talromex.util.DateUtil;
import com.talromex.util.LogUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.widget.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CardBoxAdapter extends BaseAdapter {
    private List<CardBoxInfo> cards;
    private Activity activity;
    private RefreshListener listener;

    public CardBoxAdapter(Activity activity, List<CardBoxInfo> cards) {
        this.activity = activity;
        this.cards = cards;
    }
    /**
     * Sends the remove request asynchronously with the JSON from buildRemoveRequest as its body;
     * if building the body throws JSONException, the trace is printed and no request is sent.
     */
    private void deleteCard(final String cardId) {
        OkHttpClient okHttpClient;
        try {
            okHttpClient = new OkHttpClient();
            MediaType contentType = MediaType.parse("application/json; charset=utf-8");
            String postInfo = buildRemoveRequest(cardId);
            RequestBody postparams = RequestBody.create(contentType, postInfo);
            Request request = new Request.Builder()
                    .url(ApiUrls.mainServletUrl)
                    .post(postparams)
                    .build();
            // Both callbacks run off the main thread, so each toast is posted through
            // runOnUiThread.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.logDebug("times", "" + e.getMessage());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "删除名片失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only a 2xx status counts as deleted. Reading body().string() consumes and
                    // closes the body, while the other branch closes it directly. A non-2xx reply
                    // shows no toast and triggers no refresh.
                    if (response.isSuccessful()) {
                        LogUtil.logDebug("times", "" + response.body().string());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "删除名片成功", Toast.LENGTH_SHORT).show();
                                // The owner reloads through refresh so that the removed card
                                // disappears; this adapter does not change its own list.
                                listener.refresh();
                            }
                        });
                    } else {
                        LogUtil.logDebug("times", "");
                        response.body().close();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the signed remove command. The given id becomes the only element of fromUserIdList,
     * and sessionId comes from the global login user, which must be non-null.
     */
    public String buildRemoveRequest(String userId) throws JSONException {
        JSONObject paraInfo = new JSONObject();
        LoginUser loginUser = Global.getGlobal().getLoginUser();
        String sessionId = loginUser.getSessionId();
        // The timestamp, formatted with the pattern yyyyMMddHHmmss, and a fresh UUID serial id
        // make each request distinct; both are also part of the verifyData input.
        String timestamp = CommonUtils2.formatToShanghai(CommonUtils2.getCurrentTimeString(), "yyyyMMddHHmmss");
        String serialId = CommonUtils2.generateUuid();
        String sender = "PAMP_APP";
        String command = "removeCardHolderItem";
        String verifyData = null;
        // verifyData is the DES encryption, with the fixed key below, of sender, a fixed password
        // text, command, timestamp and serial id joined in that order; if encryption throws,
        // verifyData stays null.
        String password = sender + "PAMP_APP_PWD" + command + timestamp+ serialId;
        String key = "PAMP_ENCODE_KEY_12345678";
        try {
            verifyData = DesCipher.encrypt(password, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paraInfo.put("sender", sender);
        paraInfo.put("command", command);
        paraInfo.put("timestamp", timestamp);
        paraInfo.put("serialId", serialId);
        paraInfo.put("sessionId", sessionId);
        List<String> fromUserIdList = new ArrayList<String>();
        fromUserIdList.add(userId);
        paraInfo.put("fromUserIdList", fromUserIdList);
        paraInfo.put("verifyData", verifyData);

        // The returned body is serialised by Gson from this map of seven entries.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("sender", sender);
        dataMap.put("command", command);
        dataMap.put("timestamp", timestamp);
        dataMap.put("serialId", serialId);
        dataMap.put("sessionId", sessionId);
        dataMap.put("fromUserIdList", fromUserIdList);
        dataMap.put("verifyData", verifyData);

        return new Gson().toJson(dataMap);
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor is used by reference and must not be null.
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CardBoxInfo card = cards.get(position);
        CardHolder holder;
        // Rows are recycled through the CardHolder tag, so each view below must be reset on every
        // bind.
        if (convertView == null) {
            holder = new CardHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_card_box_layout, null);
            holder.portrait = (RoundedImageView) convertView.findViewById(R.id.iv_pictrue);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.department = (TextView) convertView.findViewById(R.id.tv_department);
            holder.position = (TextView) convertView.findViewById(R.id.tv_position);
            holder.company = (TextView) convertView.findViewById(R.id.tv_company);
            holder.cancelCollect = (TextView) convertView.findViewById(R.id.tv_cancal_collect);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.dateLayout = (LinearLayout) convertView.findViewById(R.id.ll_date);
            holder.divider = (View) convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (CardHolder) convertView.getTag();
        }

        // The month key is the add time reformatted as yyyy/MM; neighbouring cards with equal keys
        // belong to the same group.
        String currentDate = DateUtil.reformatDateTime(card.getCardInfo().getAddTime(), "yyyy/MM");

        // The header is made visible first because a recycled row may have hidden it; it is hidden
        // again only when the previous card has the same month. Example: months A, A, B show the
        // header at positions 0 and 2 only.
        holder.dateLayout.setVisibility(View.VISIBLE);
        if(position >0 && position <= cards.size()-1) {
        	String previousDate = DateUtil.reformatDateTime(cards.get(position-1).getCardInfo().getAddTime(), "yyyy/MM");
        	if(previousDate.equals(currentDate)) {
            	holder.dateLayout.setVisibility(View.GONE);
            }
        }

        // For the same recycling reason, the divider margin is reset to zero and then indented
        // 15dp only when the next card shares the month, so full-width dividers end each month and
        // the last row.
        RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams)holder.divider.getLayoutParams();
        dividerParams.setMargins(0, 0, 0, 0);
        holder.divider.setLayoutParams(dividerParams);
        if(position < cards.size()-1) {
        	String lastDate = DateUtil.reformatDateTime(cards.get(position+1).getCardInfo().getAddTime(), "yyyy/MM");
        	if(lastDate.equals(currentDate)) {
            	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.divider.getLayoutParams();
            	int section = PhoneUtils.dip2px(activity, 15);
            	params.setMargins(section, 0, 0, 0);
            	holder.divider.setLayoutParams(params);
        	}
        }
        
        holder.date.setText(currentDate);
        holder.portrait.setCornerRadius(10f);
        // With no thumbnail URL, Glide is given a null model, so the image from a recycled row
        // does not remain.
        if (null != card.getCardInfo().getThumbnailUrl()) {
        	Uri uri = Uri.parse(card.getCardInfo().getThumbnailUrl());
            Glide.with(activity).load(uri).into(holder.portrait);
        } else {
            Glide.with(activity).load((Uri) null).into(holder.portrait);
        }

        holder.name.setText(card.getCardInfo().getName());
        String company = null;
        String department = null;
        String jobPosition = null;
        // The three texts are cleared before the scan so that a card lacking one of the named
        // fields does not show a recycled value. Fields are matched by their Chinese names for
        // company, department and position, and a later duplicate overwrites an earlier one.
        holder.company.setText("");
        holder.department.setText("");
        holder.position.setText("");
        for (CardBoxInfo.UserInfoBean.FieldsBean fields : card.getUserInfo().getFields()) {
            if ("公司".equals(fields.getName())) {
                company = fields.getValue();
                holder.company.setText(company);
            } else if ("部门".equals(fields.getName())) {
                department = fields.getValue();
                holder.department.setText(department);
            } else if ("职位".equals(fields.getName())) {
                jobPosition = fields.getValue();
                holder.position.setText(jobPosition);
            }
        }

        // Cancel deletes by the card's from-user id, the same id that is passed as cardId to the
        // detail screen.
        holder.cancelCollect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteCard(card.getCardInfo().getFromUserId());
            }
        });

        // The detail screen receives the whole card as a Parcelable, open mode 6 and the card id.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("cardboxinfo", card);
                intent.putExtra("openContactInfoWay", 6);
                intent.putExtra("cardId", card.getCardInfo().getFromUserId());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holder tagged on each row view to avoid repeated findViewById lookups.
     */
    public class CardHolder {
        private RoundedImageView portrait;
        private TextView name;
        private TextView department;
        private TextView position;
        private TextView company;
        private TextView cancelCollect;
        private TextView date;
        private LinearLayout dateLayout;
        private View divider;
    }

}

/*
 * Shows call history as a mixed list of date header rows (view type 0) and call rows (view type
 * 1). The constructor passes each type with its layout to l0. j fills a row from its
 * MultiTimeCallEntity: headers get a relative date from the call start time, and call rows get
 * direction, result, number, name, avatar, record and card indicators. Numbers are masked only
 * when hidePhoneNumbers is set and PhoneUtils reports the number as encrypted. Taps on the query
 * and record icons go to one ItemClickListener as onItemClick and onItemLongClick, carrying the
 * item's index in the data list.
 */
package com.talromex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talromex.listener.ItemClickListener;
import com.talromex.entity.LoginUser;
import com.talromex.entity.MultiTimeCallEntity;
import com.talromex.global.Global;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.DateUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.widget.RoundedImageView;

import java.util.List;

public class BravhCallHistoryListAdapter extends BaseMultiItemQuickAdapter<MultiTimeCallEntity, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {
    /**
     * The same list handed to the superclass, used to turn an item back into its index.
     */
    private List<MultiTimeCallEntity> entities;
    private ItemClickListener clickListener;
    /**
     * Read once when the adapter is built; later login changes do not reach it.
     */
    LoginUser loginUser = Global.getGlobal().getLoginUser();
    boolean hidePhoneNumbers;

    public BravhCallHistoryListAdapter(List<MultiTimeCallEntity> data) {
        super(data);
        entities = data;
        addItemType(0, R.layout.contact_info_title_item);
        addItemType(1, R.layout.call_history_list_item);
        if (null != loginUser && null != loginUser.getCorphbInfo()) {
            // Fixed at construction. For example, user type 2 with encryption on gives true, while
            // user type 0, or encryption off, gives false.
            hidePhoneNumbers = loginUser.getCorphbInfo().getUserType() != 0 && loginUser.isEncryptionPhoneInfo();
        } else {
            hidePhoneNumbers = false;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiTimeCallEntity item) {

        // Only types 0 and 1 are filled; any other type is left unbound.
        switch (helper.getItemViewType()) {
            case 0:
                TextView timeTv = (TextView) helper.getView(R.id.tv_data);
                // Header rows show only the date from the call's start time, formatted relative to
                // today by DateUtil.
                timeTv.setText(DateUtil.formatRelativeDateString(helper.getView(R.id.tv_data).getContext(), item.getCallInfo().getStartTime()));
                break;
            case 1:
                RoundedImageView portraitImage = helper.getView(R.id.tv_portrait);
                TextView name = helper.getView(R.id.tv_name);
                TextView callResult = helper.getView(R.id.tv_call_result);
                TextView callDate = helper.getView(R.id.tv_call_date);
                ImageView callFlagImage = helper.getView(R.id.iv_call_flag);
                ImageView queryImage = helper.getView(R.id.iv_query);
                ImageView voiceImage = helper.getView(R.id.iv_voice);
                TextView phoneTv = helper.getView(R.id.tv_phone);
                ImageView cardImg = helper.getView(R.id.iv_card);
                ImageView videoImg = helper.getView(R.id.iv_video);
                View line = helper.getView(R.id.line);
                portraitImage.setCornerRadius(4.0F);
                Context context = callResult.getContext();
                callDate.setText(DateUtil.extractHourMinute(item.getCallInfo().getStartTime()));

                // A callResult of 1 gets the received or dialed text in gray; any other value gets
                // unreceived or dialed in red. Within each branch, callFlag 2 shows the caller's
                // number with an inward arrow, and any other flag shows the called number with an
                // outward arrow.
                if (1 == item.getCallInfo().getCallResult()) {
                    if (2 == item.getCallInfo().getCallFlag()) {
                        String caller;
                        callResult.setText(callResult.getContext().getString(R.string.received));
                        callFlagImage.setImageResource(R.drawable.ic_dialled_arrows_in_success);
                        caller = item.getCallInfo().getCaller();
                        // Masking needs both the user-level switch and PhoneUtils reporting this
                        // particular number as encrypted; otherwise the raw number is shown.
                        if (hidePhoneNumbers && PhoneUtils.isEncryptedPhone(caller)) {
                            phoneTv.setText(PhoneUtils.maskPhone(caller));
                        } else {
                            phoneTv.setText(caller);
                        }
                    } else {
                        String called;
                        callResult.setText(callResult.getContext().getString(R.string.dialed));
                        callFlagImage.setImageResource(R.drawable.ic_dialled_arrows_out_gray);
                        called = item.getCallInfo().getCalled();
                        if (hidePhoneNumbers && PhoneUtils.isEncryptedPhone(called)) {
                            phoneTv.setText(PhoneUtils.maskPhone(called));
                        } else {
                            phoneTv.setText(called);
                        }
                    }
                    callResult.setTextColor(callResult.getContext().getResources().getColor(R.color.gray));
                } else {
                    if (2 == item.getCallInfo().getCallFlag()) {
                        String caller;
                        callResult.setText(context.getString(R.string.unreceived));
                        callResult.setTextColor(context.getResources().getColor(R.color.red));
                        callFlagImage.setImageResource(R.drawable.ic_dialled_arrows_in);
                        caller = item.getCallInfo().getCaller();
                        if (hidePhoneNumbers && PhoneUtils.isEncryptedPhone(caller)) {
                            phoneTv.setText(PhoneUtils.maskPhone(caller));
                        } else {
                            phoneTv.setText(caller);
                        }
                    } else {
                        String called;
                        callResult.setText(context.getString(R.string.dialed));
                        callFlagImage.setImageResource(R.drawable.ic_dialled_arrows_out);
                        called = item.getCallInfo().getCalled();
                        if (hidePhoneNumbers && PhoneUtils.isEncryptedPhone(called)) {
                            phoneTv.setText(PhoneUtils.maskPhone(called));
                        } else {
                            phoneTv.setText(called);
                        }
                        callResult.setTextColor(context.getResources().getColor(R.color.red));
                    }
                }
                // Any non-null record path shows the record icon, an empty string included. The
                // icon differs between callResult 1 and other results.
                if (null != item.getCallInfo().getRecordFilePath()) {
                    voiceImage.setVisibility(View.VISIBLE);
                    if (1 == item.getCallInfo().getCallResult()) {
                        voiceImage.setImageResource(R.drawable.ic_record_history);
                    } else {
                        voiceImage.setImageResource(R.drawable.icon_calllist_record);
                    }
                } else {
                    voiceImage.setVisibility(View.GONE);
                }

                // User type 0 gets the unknown_user text. Otherwise an empty name is set
                // explicitly, so a recycled row does not keep an older name.
                if (item.getCallInfo().getUserType() == 0) {
                    name.setText(context.getString(R.string.unknown_user));
                } else {
                    if (!TextUtils.isEmpty(item.getCallInfo().getCallUserName())) {
                        name.setText(item.getCallInfo().getCallUserName());
                    } else {
                        name.setText("");
                    }
                }

                // A non-null picture path is loaded from ApiUrls.baseApiUrl + "static/" + path;
                // otherwise the default me_pohto image is set directly.
                if (null != item.getCallInfo().getUserPic()) {
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.me_pohto).error(R.drawable.me_pohto).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                    Uri uri = Uri.parse(ApiUrls.baseApiUrl + "static/" + item.getCallInfo().getUserPic());
                    com.bumptech.glide.Glide.with(context).load(uri).apply(options).into(portraitImage);
                } else {
                    com.bumptech.glide.Glide.with(context).clear(portraitImage);
                    portraitImage.setImageResource(R.drawable.me_pohto);
                }

                // The card icon shows only when cardStatus is non-zero and numbers are not hidden.
                if (item.getCallInfo().getCardStatus() == 0) {
                    cardImg.setVisibility(View.GONE);
                } else {
                    if (!hidePhoneNumbers) {
                        cardImg.setVisibility(View.VISIBLE);
                    } else {
                        cardImg.setVisibility(View.GONE);
                    }
                }
                // The video icon is hidden on every call row.
                videoImg.setVisibility(View.GONE);

                // indexOf matches by equals, so the first equal item's index is used; the lookup
                // scans the whole list on every bind.
                final int position = entities.indexOf(item);
                queryImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.onItemClick(view, position);
                        }
                    }
                });
                // The record icon reports through onItemLongClick, so the listener can tell it
                // apart from the query icon's onItemClick.
                voiceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.onItemLongClick(view, position);
                        }
                    }
                });

                // The divider shows when the next row is a header or this is the last row, and is
                // hidden between two call rows. For example, a call at index 3 followed by a
                // header at 4 shows its line, while one followed by a call hides it.
                if (position < entities.size() - 1) {
                    if (getItemViewType(position + 1) == 0) {
                        line.setVisibility(View.VISIBLE);
                    } else {
                        line.setVisibility(View.GONE);
                    }
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Shared by the query and record icons of every call row; it may stay null, and both taps then
     * do nothing.
     */
    public void setOnCallHistoryClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }
}

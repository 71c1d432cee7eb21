/*
 * Shows call records in a list that mixes date header rows with call rows, where each call row has
 * a delete checkbox. getItemViewType uses CallInfo.isTitle to sort every entry into one of two
 * layouts. getView then inflates a view or reuses one through a per-type holder, and fills call
 * rows from callResult and callFlag. Phone numbers are masked with PhoneUtils when encryptPhone
 * was set at construction from the global LoginUser. The checkbox only shows CallInfo.isOnclick()
 * and has no listener here, so the selection lives in the CallInfo objects that the caller owns.
 */
package com.talromex.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talromex.entity.CallInfo;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.hunan.cloud.all.R;
import com.talromex.http.ApiUrls;
import com.talromex.util.DateUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.widget.RoundedImageView;

import java.util.List;

public class DelCallListAdapter extends BaseAdapter {
    /**
     * BaseAdapter requires type ids in 0..getViewTypeCount()-1, so header rows use 0 and call rows
     * use 1.
     */
    private static int itemViewType = 1;
    private static int titleViewType = 0;
    /**
     * This is read once, when the field initializes before the constructor body runs, so masking
     * follows whichever user was logged in when the adapter was built.
     */
    LoginUser loginUser = Global.getGlobal().getLoginUser();
    private List<CallInfo> callInfos;
    private Activity activity;
    boolean encryptPhone;

    public DelCallListAdapter(List<CallInfo> callInfos, Activity activity) {
        this.callInfos = callInfos;
        this.activity = activity;
        // Masking turns on only when a user with corp info exists, its user type is nonzero, and
        // the encryption flag is set. A null anywhere in that chain leaves it false.
        encryptPhone = loginUser != null && loginUser.getCorphbInfo() != null && loginUser.getCorphbInfo().getUserType() != 0 && loginUser.isEncryptionPhoneInfo();

    }

    @Override
    public int getCount() {
        return callInfos.size();
    }

    @Override
    public CallInfo getItem(int position) {
        return callInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only the reference is swapped. The ListView does not redraw until the caller invokes
     * notifyDataSetChanged.
     */
    public void setCallInfos(List<CallInfo> callInfos) {
        this.callInfos = callInfos;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep header views and call views in separate recycle pools, so the getTag cast
        // in getView always matches the holder class for that type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (callInfos.get(position).isTitle()) {
            return titleViewType;
        } else {
            return itemViewType;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CallInfo callInfo = callInfos.get(position);

        if (getItemViewType(position) == titleViewType) {
            TitleViewHolder titleViewHolder = null;
            if (convertView == null) {
                titleViewHolder = new TitleViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.contact_info_title_item, null);
                titleViewHolder.dateText = (TextView) convertView.findViewById(R.id.tv_data);
                convertView.setTag(titleViewHolder);
            } else {
                titleViewHolder = (TitleViewHolder) convertView.getTag();
            }
            // Header rows show only a relative date string built from the entry's start time.
            titleViewHolder.dateText.setText(DateUtil.formatRelativeDateString(activity, callInfo.getStartTime()));
        } else {
            ItemViewHolder itemViewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_del_call_list_layout, null);
                itemViewHolder = new ItemViewHolder();
                itemViewHolder.portrait = (RoundedImageView) convertView.findViewById(R.id.tv_portrait);
                itemViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                itemViewHolder.callResultText = (TextView) convertView.findViewById(R.id.tv_call_result);
                itemViewHolder.callDateText = (TextView) convertView.findViewById(R.id.tv_call_date);
                itemViewHolder.callFlag = (ImageView) convertView.findViewById(R.id.iv_call_flag);
                itemViewHolder.deleteCheck = (CheckBox) convertView.findViewById(R.id.check_item_del);
                itemViewHolder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
                itemViewHolder.bottomLine = convertView.findViewById(R.id.bottom_line);
                convertView.setTag(itemViewHolder);

            } else {
                itemViewHolder = (ItemViewHolder) convertView.getTag();
            }
            // Characters 11 through 15 are the HH:mm part of a start time shaped yyyy-MM-dd
            // HH:mm:ss. A string shorter than 16 characters throws
            // StringIndexOutOfBoundsException.
            itemViewHolder.callDateText.setText(callInfo.getStartTime().substring(11, 16));
            itemViewHolder.portrait.setCornerRadius(4.0F);

            // callResult 1 gives the gray received or dialed labels, and any other value gives the
            // red ones. Inside each case, callFlag 2 shows the caller's number and any other flag
            // shows the called number. Every branch sets the label, colour, arrow icon and phone
            // text, so a recycled row keeps nothing from the item it showed before.
            if (1 == callInfo.getCallResult()) {
                if (2 == callInfo.getCallFlag()) {
                    itemViewHolder.callResultText.setText(activity.getString(R.string.received));
                    itemViewHolder.callFlag.setImageResource(R.drawable.ic_dialled_arrows_in_success);
                    if (encryptPhone && PhoneUtils.isPhoneNumber(callInfo.getCaller())) {
                        itemViewHolder.phoneText.setText(PhoneUtils.encryptPhoneNumber(callInfo.getCaller()));
                    } else {
                        itemViewHolder.phoneText.setText(callInfo.getCaller());
                    }
                } else {
                    itemViewHolder.callResultText.setText(activity.getString(R.string.dialed));
                    itemViewHolder.callFlag.setImageResource(R.drawable.ic_dialled_arrows_out_gray);
                    if (encryptPhone && PhoneUtils.isPhoneNumber(callInfo.getCalled())) {
                        itemViewHolder.phoneText.setText(PhoneUtils.encryptPhoneNumber(callInfo.getCalled()));
                    } else {
                        itemViewHolder.phoneText.setText(callInfo.getCalled());
                    }
                }
                itemViewHolder.callResultText.setTextColor(activity.getResources().getColor(R.color.gray));
            } else {
                if (2 == callInfo.getCallFlag()) {
                    itemViewHolder.callResultText.setText(activity.getString(R.string.unreceived));
                    itemViewHolder.callResultText.setTextColor(activity.getResources().getColor(R.color.red));
                    itemViewHolder.callFlag.setImageResource(R.drawable.ic_dialled_arrows_in);
                    if (encryptPhone && PhoneUtils.isPhoneNumber(callInfo.getCaller())) {
                        itemViewHolder.phoneText.setText(PhoneUtils.encryptPhoneNumber(callInfo.getCaller()));
                    } else {
                        itemViewHolder.phoneText.setText(callInfo.getCaller());
                    }

                } else {
                    itemViewHolder.callResultText.setText(activity.getString(R.string.dialed));
                    itemViewHolder.callFlag.setImageResource(R.drawable.ic_dialled_arrows_out);
                    itemViewHolder.callResultText.setTextColor(activity.getResources().getColor(R.color.red));
                    if (encryptPhone && PhoneUtils.isPhoneNumber(callInfo.getCalled())) {
                        itemViewHolder.phoneText.setText(PhoneUtils.encryptPhoneNumber(callInfo.getCalled()));
                    } else {
                        itemViewHolder.phoneText.setText(callInfo.getCalled());
                    }

                }
            }
            // For every row except the last, the divider is visible only when the next entry is a
            // header, which marks the last call of each date group. The last row always shows it.
            if (position < callInfos.size() - 1) {
                if (getItemViewType(position + 1) == titleViewType) {
                    itemViewHolder.bottomLine.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.bottomLine.setVisibility(View.GONE);
                }
            } else {
                itemViewHolder.bottomLine.setVisibility(View.VISIBLE);
            }
            String phone = null;
            if (2 == callInfo.getCallFlag()) {
                phone = callInfo.getCaller();
            } else {
                phone = callInfo.getCalled();
            }

            // A null or empty name falls back to the unknown_user string.
            if (TextUtils.isEmpty(callInfo.getCallUserName())) {
                itemViewHolder.nameText.setText(activity.getString(R.string.unknown_user));
            } else {
                itemViewHolder.nameText.setText(callInfo.getCallUserName());
            }
            // A non-null picture path is appended to ApiUrls.baseUrl plus "static/" and loaded by
            // Glide, with the default portrait as both placeholder and error image. A null path
            // sets the default portrait directly.
            if (callInfo.getUserPic() != null) {
                Uri uri = Uri.parse(ApiUrls.baseUrl + "static/" + callInfo.getUserPic());
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.me_pohto)
                        .placeholder(R.drawable.me_pohto)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(activity).load(uri).apply(options).into(itemViewHolder.portrait);
            } else {
                Glide.with(activity).clear(itemViewHolder.portrait);
                itemViewHolder.portrait.setImageResource(R.drawable.me_pohto);
            }

            // The check state is set in both cases so a reused row never shows the previous item's
            // selection.
            if (callInfo.isOnclick()) {
                itemViewHolder.deleteCheck.setChecked(true);
            } else {
                itemViewHolder.deleteCheck.setChecked(false);
            }

        }
        return convertView;
    }

    /**
     * Caches the call-row child views so findViewById runs only when the row is first inflated.
     */
    class ItemViewHolder {
        RoundedImageView portrait;
        TextView nameText;
        TextView callResultText;
        TextView callDateText;
        ImageView callFlag;
        CheckBox deleteCheck;
        TextView phoneText;
        View bottomLine;
    }

    /**
     * Holds the date text of a header row for reuse.
     */
    private class TitleViewHolder {

        private TextView dateText;
    }
}

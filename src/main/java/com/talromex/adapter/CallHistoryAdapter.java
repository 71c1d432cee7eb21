/*
 * Builds the rows of a call history list in which date header entries and call entries share one
 * list of CallInfo objects, and each entry's isTitle flag decides which layout getView produces.
 * The login user is read once in the constructor, and it decides for the adapter's whole lifetime
 * whether phone numbers are masked and whether the card icon may show. setData supplies the list.
 * getView looks at the next entry through getItemViewType to set divider visibility, so each
 * header is expected to sit directly before the calls it groups. Clicks on a row's query and
 * recording icons are passed to the registered ItemClickListener with the row position.
 */
package com.talromex.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.talromex.listener.ItemClickListener;
import com.talromex.util.DateUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.widget.RoundedImageView;

import java.util.List;

public class CallHistoryAdapter extends BaseAdapter {
	/**
	 * View type ids returned by getItemViewType; they must stay within 0 to getViewTypeCount() -
	 * 1, which here means 0 and 1.
	 */
	private static  int TYPE_TITLE = 0;//时间item
	private static  int TYPE_ITEM = 1;//通话记录item
    private List<CallInfo> callInfos;
    private Activity activity;
    private ItemClickListener listener;
	/**
	 * Set once in the constructor; when true, numbers that PhoneUtils recognises are masked and
	 * the card icon is hidden on call rows.
	 */
	boolean encryptedPhone;
	LoginUser loginUser;
	
    /**
     * Masking is on only when a login user with corporate info exists, its user type is not 0 and
     * its encryption flag is set; a missing user or missing corporate info leaves masking off.
     */
    public CallHistoryAdapter(Activity activity) {
    	loginUser = Global.getGlobal().getLoginUser();
    	this.activity = activity;
    	if(loginUser !=null && loginUser.getCorphbInfo() !=null) {
    		if(loginUser.getCorphbInfo().getUserType() == 0 || !loginUser.isEncryptionPhoneInfo()) { //不加密
    			encryptedPhone = false;
    		}else {
    			encryptedPhone = true;
    		}
    	}else {
    		encryptedPhone = false;
    	}
    }

    @Override
    public CallInfo getItem(int i) {
        return callInfos.get(i);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored, so the previous data stays; the list is kept by reference, so the
     * caller must still notify the adapter before new contents are drawn.
     */
    public void setData(List<CallInfo> callInfos) {
        if (callInfos != null) {
            this.callInfos = callInfos;
        }
    }

    @Override
    public int getCount() {
        // Reports zero rows until setData has been given a list.
        return callInfos != null ? callInfos.size() : 0;
    }

	@Override
	public int getItemViewType(int position) {
		CallInfo callInfo = callInfos.get(position);
		if(callInfo.isTitle()) {
			return TYPE_TITLE;
		}else {
			return TYPE_ITEM;
		}
	}
	
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    
    @Override
    public long getItemId(int i) {
        return i;
    }
    
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final CallInfo callInfo = callInfos.get(position);
        int type = getItemViewType(position);
        // Header rows reuse a recycled header view through its TitleHolder tag; the ListView only
        // hands back views of the same type, so the tag here is a TitleHolder.
        if(type ==TYPE_TITLE) {
        	TitleHolder mTitleHolder;
        	if(view == null) {
        		mTitleHolder = new TitleHolder();
        		view = LayoutInflater.from(activity).inflate(R.layout.contact_info_title_item, null);
        		mTitleHolder.title = (TextView)view.findViewById(R.id.tv_data);
        		view.setTag(mTitleHolder);
        	}else {
        		mTitleHolder = (TitleHolder)view.getTag();
        	}
            // The header shows the entry's start time as a relative date string built by DateUtil.
            mTitleHolder.title.setText(DateUtil.formatRelativeDateString(activity, callInfo.getStartTime()));
        	
        }else {
        	// Call rows inflate a fresh layout on each call and set every field below, so no value
        	// from an earlier row carries over.
        	view = LayoutInflater.from(activity).inflate(R.layout.call_history_list_item, null);
            final CallHistoryHolder mViewHolder = new CallHistoryHolder();
            mViewHolder.portrait = (RoundedImageView) view.findViewById(R.id.tv_portrait);
            mViewHolder.name = (TextView) view.findViewById(R.id.tv_name);
            mViewHolder.callResult = (TextView) view.findViewById(R.id.tv_call_result);
            mViewHolder.callDate = (TextView) view.findViewById(R.id.tv_call_date);
            mViewHolder.callFlagIcon = (ImageView) view.findViewById(R.id.iv_call_flag);
            mViewHolder.queryIcon = (ImageView) view.findViewById(R.id.iv_query);
            mViewHolder.voiceIcon = (ImageView) view.findViewById(R.id.iv_voice);
            mViewHolder.phone = (TextView) view.findViewById(R.id.tv_phone);
            mViewHolder.cardIcon = (ImageView) view.findViewById(R.id.iv_card);
            mViewHolder.videoIcon = (ImageView) view.findViewById(R.id.iv_video);
            mViewHolder.divider = view.findViewById(R.id.line);
            view.setTag(mViewHolder);
            mViewHolder.portrait.setCornerRadius(4f);
            // Only the hour and minute of the start time appear on a call row; the date is shown
            // by the header row above it.
            mViewHolder.callDate.setText(DateUtil.extractHourMinute(callInfo.getStartTime()));

            // Call result 1 counts as connected. Call flag 2 marks an incoming call, whose number
            // comes from the caller field; any other flag uses the called field. Example: result 0
            // with flag 2 gives the unreceived text in red with the caller's number.
            if (1 == callInfo.getCallResult()) {//接通
                if (2 == callInfo.getCallFlag()) {//接收
                    mViewHolder.callResult.setText(activity.getString(R.string.received));
                    mViewHolder.callFlagIcon.setImageResource(R.drawable.ic_dialled_arrows_in_success);
                    String phone = callInfo.getCaller();
                    // The number is masked only when masking is on and PhoneUtils accepts the
                    // string as a phone number; any other string is shown as it is.
                    if(encryptedPhone && PhoneUtils.isPhoneNumber(phone)) {
                    	mViewHolder.phone.setText(PhoneUtils.encryptPhoneNumber(phone));
                    }else {
                    	mViewHolder.phone.setText(phone);
                    }
                    
                } else {//拨打
                    mViewHolder.callResult.setText(activity.getString(R.string.dialed));
                    mViewHolder.callFlagIcon.setImageResource(R.drawable.ic_dialled_arrows_out_gray);
                    String phone = callInfo.getCalled();
                    if(encryptedPhone && PhoneUtils.isPhoneNumber(phone)) {
                    	mViewHolder.phone.setText(PhoneUtils.encryptPhoneNumber(phone));
                    }else {
                    	mViewHolder.phone.setText(phone);
                    }
                }
                // Connected calls in either direction get gray result text, while both unconnected
                // branches set it to red.
                mViewHolder.callResult.setTextColor(activity.getResources().getColor(R.color.gray));
            } else {//未接通
                if (2 == callInfo.getCallFlag()) {//接收
                    mViewHolder.callResult.setText(activity.getString(R.string.unreceived));
                    mViewHolder.callResult.setTextColor(activity.getResources().getColor(R.color.red));
                    mViewHolder.callFlagIcon.setImageResource(R.drawable.ic_dialled_arrows_in);
                    String phone = callInfo.getCaller();
                    if(encryptedPhone && PhoneUtils.isPhoneNumber(phone)) {
                    	mViewHolder.phone.setText(PhoneUtils.encryptPhoneNumber(phone));
                    }else {
                    	mViewHolder.phone.setText(phone);
                    }
                } else {//拨打
                    mViewHolder.callResult.setText(activity.getString(R.string.dialed));
                    mViewHolder.callFlagIcon.setImageResource(R.drawable.ic_dialled_arrows_out);
                    String phone = callInfo.getCalled();
                    if(encryptedPhone && PhoneUtils.isPhoneNumber(phone)) {
                    	mViewHolder.phone.setText(PhoneUtils.encryptPhoneNumber(phone));
                    }else {
                    	mViewHolder.phone.setText(phone);
                    }
                    mViewHolder.callResult.setTextColor(activity.getResources().getColor(R.color.red));
                }
            }

            // The recording icon appears whenever a file path is present, even for unconnected
            // calls, and its image depends on whether the call connected.
            if (null != callInfo.getRecordFilePath()) {
                mViewHolder.voiceIcon.setVisibility(View.VISIBLE);
                if(1 ==callInfo.getCallResult()) {
                	mViewHolder.voiceIcon.setImageResource(R.drawable.ic_record_history);
                }else {
                	mViewHolder.voiceIcon.setImageResource(R.drawable.icon_calllist_record);
                }
            }else {
                mViewHolder.voiceIcon.setVisibility(View.GONE);
            }

            // A user type of 0 marks an unknown number and shows the unknown_user text; otherwise
            // the stored name is shown, or empty text when the name is null or empty.
            if (0 == callInfo.getUserType()) {//陌生号码
                mViewHolder.name.setText(activity.getString(R.string.unknown_user));
            } else {
                if (!TextUtils.isEmpty(callInfo.getCallUserName())) {
                    mViewHolder.name.setText(callInfo.getCallUserName());
                }else {
                    mViewHolder.name.setText("");
                }
            }

            // Portrait paths are relative and are resolved against the API base URL under static/;
            // the placeholder also covers load errors, and Glide caches both the source and the
            // transformed image on disk.
            if (null != callInfo.getUserPic()) {
            	RequestOptions options = new RequestOptions()
                		.centerCrop()
                		.placeholder(R.drawable.me_pohto)
                		.error(R.drawable.me_pohto)
                		.diskCacheStrategy(DiskCacheStrategy.ALL);
            	Uri uri = Uri.parse(ApiUrls.baseApiUrl + "static/" + callInfo.getUserPic());
                Glide.with(activity).load(uri).apply(options).into(mViewHolder.portrait);

            } else {
            	// Clearing cancels any Glide request still bound to this view before the default
            	// image is set.
            	Glide.with(activity).clear(mViewHolder.portrait);
            	mViewHolder.portrait.setImageResource(R.drawable.me_pohto);
            }

            // The card icon shows only when the card status is nonzero and masking is off.
            if (0 == callInfo.getCardStatus()) {
                mViewHolder.cardIcon.setVisibility(View.GONE);
            } else {
            	if(!encryptedPhone) {
            		mViewHolder.cardIcon.setVisibility(View.VISIBLE);
            	}else {
            		mViewHolder.cardIcon.setVisibility(View.GONE);
            	}
            }
            mViewHolder.videoIcon.setVisibility(View.GONE);

            // Both click handlers capture the row position at bind time; the query icon reports
            // onItemClick and the recording icon reports onItemLongClick, so the listener tells
            // the two apart by which method is called.
            mViewHolder.queryIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != listener) {
                        listener.onItemClick(view, position);
                    }
                }
            });

            mViewHolder.voiceIcon.setOnClickListener(view1 -> {
                if (null != listener) {
                    listener.onItemLongClick(view1, position);
                }
            });

            // The divider is shown when the next entry is a header or this is the last entry, and
            // hidden between consecutive calls. Example: entries header, call, call, header, call
            // give a hidden divider at 1 and shown dividers at 2 and 4.
            if (position < callInfos.size()-1) {
                int isLastItem = getItemViewType(position + 1);
                if(isLastItem ==TYPE_TITLE) {
                    mViewHolder.divider.setVisibility(View.VISIBLE);
                }else {
                	mViewHolder.divider.setVisibility(View.GONE);
                }
            }else {
            	mViewHolder.divider.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }
    
    /**
     * Holder tagged on header views so a recycled header skips the findViewById lookup.
     */
    private class TitleHolder {
    	private TextView title;
    }

    /**
     * Holder tagged on call rows; getView fills it right after inflating the layout.
     */
    class CallHistoryHolder {
        RoundedImageView portrait;
        TextView name;
        TextView callResult;
        TextView callDate;
        TextView phone;
        ImageView callFlagIcon;
        ImageView queryIcon;
        ImageView voiceIcon;
        ImageView cardIcon;
        ImageView videoIcon;
        View divider;
    }

}

/*
 * Shows a contact list in a RecyclerView where a bean with a null userName is a letter header row
 * and every other bean is a contact row. getItemViewType tells the two apart, and onBindViewHolder
 * casts back using the same null test. A contact row opens ContactInfoActivity with a CorphbInfo
 * copy of its bean. When sliding is enabled for a row, it shows a delete button that asks for
 * confirmation in a dialog and then posts a delete request for that userId. The logged-in user is
 * read once at construction and decides both whether card badges are hidden and who may slide
 * rows.
 */
package com.talromex.hb.cloud.contacts.adapter;

import net.http.client.core.builder.RequestBuilder;
import net.http.client.core.HttpClient;
import net.http.client.core.builder.PostBuilder;
import net.http.client.core.callback.HttpCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.library.utils.PinyinUtil;
import com.library.widget.SlidingDeleteView;
import com.talromex.event.IntHolder;
import com.talromex.event.StatusHolder;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.hb.cloud.contacts.ContactInfoActivity;
import com.talromex.http.PampRequests;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.LogUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.view.OnUrlClickListener;
import com.talromex.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PinyinAdapter extends RecyclerView.Adapter<PinyinAdapter.PinyinViewHolder> {

    private Activity activity;
    /**
     * Holds the exact list passed to setItems, not a copy. getItemCount treats null as empty, and
     * every other access assumes a non-null list and a position below its size.
     */
    private List<CorphInfoBean> items = new ArrayList<>();
    /**
     * When true, no row can be slid open, whatever the user type. setEditMode does not notify the
     * adapter, so rows already on screen keep their old state until they are bound again.
     */
    private boolean editMode;
    private boolean encryptPhone;//是否加密手机号
    /**
     * Captured once when the adapter is created, so a later login change is not seen.
     * onBindViewHolder expects its getCorphbInfo() to be non-null.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    public PinyinAdapter(Activity activity) {
        this.activity = activity;
        // encryptPhone is true only when the user has a CorphbInfo, its userType is not 0 and
        // isEncryptionPhoneInfo() is true. For example, userType 2 with encryption on gives true,
        // while userType 0 gives false whatever the flag says.
        if(loginUser.getCorphbInfo() != null){
            if (loginUser.getCorphbInfo().getUserType() == 0 || !loginUser.isEncryptionPhoneInfo()){
                encryptPhone = false;
            }else {
                encryptPhone = true;
            }
        }else {
            encryptPhone = false;
        }
    }


    /**
     * Stores the list by reference and calls no notify method, so the caller must notify the
     * adapter after replacing or changing the list.
     */
    public void setItems(List<CorphInfoBean> items) {
        this.items = items;
    }

    public void setCheckable(boolean checkAble) {
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setItemListener(OnUrlClickListener urlClickListener) {
    }

    public List<CorphInfoBean> getItems() {
        return items;
    }

    /**
     * Type 1 marks a header row (null userName) and type 2 a contact row. For example, [{firstChar
     * A, userName null}, {userName Li}] yields 1 and then 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).getUserName() == null) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Any type other than 1 gets the contact layout. Both layouts are inflated against the parent
     * with attachToRoot false, as RecyclerView requires.
     */
    @NonNull
    @Override
    public PinyinViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.letter_local_item, viewGroup, false);
            return new LetterViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.contact_local_item, viewGroup, false);
            return new ContactViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PinyinViewHolder holder, int position) {
        // The cast below uses the same null test as getItemViewType. A bean's userName must
        // therefore not switch between null and non-null while it is on screen, or the holder will
        // not match the cast.
        CorphInfoBean item = items.get(position);
        if (item.getUserName() == null) {
            LetterViewHolder letterViewHolder = (LetterViewHolder) holder;
            letterViewHolder.letter.setText(item.firstChar);
        } else {
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            contactViewHolder.photo.setCornerRadius(4.0F);
            contactViewHolder.name.setText(PinyinUtil.formatName(item.getUserName()));
            // Sets the row content to the full screen width on every bind, independent of the
            // RecyclerView's own width.
            contactViewHolder.rootView.getLayoutParams().width = PhoneUtils.getScreenWidth(activity);
            //设置滑动权限：仅管理员在非编辑状态下可滑动
            if (loginUser.getCorphbInfo().getUserType() == 0 && !editMode) {
                // Compares the logged-in user's id with this row's id; a row whose userId is null
                // is unequal and stays slidable. Every branch sets the flag, so a recycled holder
                // never keeps a stale value.
                if (loginUser.getCorphbInfo().getUserId().equals(item.getUserId())) {//自己不能滑动
                    contactViewHolder.slidingview.setEnable(false);
                } else {
                    contactViewHolder.slidingview.setEnable(true);
                }
            } else {
                contactViewHolder.slidingview.setEnable(false);
            }
            // Visibility is set in both branches so a recycled holder does not keep showing the
            // previous contact's position.
            if (item.getPosition() != null) {
                contactViewHolder.tvPosition.setVisibility(View.VISIBLE);
                contactViewHolder.tvPosition.setText(item.getPosition());
            } else {
                contactViewHolder.tvPosition.setVisibility(View.GONE);
            }

            // Any non-zero cardStatus counts here, while the search list tests for exactly 1. For
            // example, cardStatus 2 shows the badge in this list (when encryptPhone is false) but
            // not in search results.
            if (item.getCardStatus() != 0) {
                if ( encryptPhone ) {//加密手机号不显示特号
                        contactViewHolder.ivCardBox.setVisibility(View.GONE);
                }else {
                    contactViewHolder.ivCardBox.setVisibility(View.VISIBLE);
                }
            } else {
                contactViewHolder.ivCardBox.setVisibility(View.GONE);
            }
            if (item.getUserPic() != null) {
                // The options pass the me_pohto drawable as both placeholder and error; it is the same image set
                // directly when userPic is null.
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.me_pohto)
                        .error(R.drawable.me_pohto)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // The URL is baseApiUrl followed by "static/" and the stored path. For example,
                // userPic "u/1.png" gives baseApiUrl + "static/u/1.png". Only null skips this
                // branch.
                Glide.with(activity)
                        .load(ApiUrls.baseApiUrl + "static/" + item.getUserPic())
                        .apply(requestOptions)
                        .into((contactViewHolder).photo);
            } else {
                Glide.with(activity).clear((contactViewHolder).photo);
                (contactViewHolder).photo.setImageResource(R.drawable.me_pohto);
            }
            // The divider is hidden when the next row is a letter header, so the last contact in a
            // group has none. For example, rows [A, Li, B, Wu] hide it under Li. The final row
            // instead gets its divider resized to full width and 0.5dp high.
            if (position < items.size() - 1) {
                CorphInfoBean bean = items.get(position + 1);
                if (bean.getUserName() == null) {
                    (contactViewHolder).line.setVisibility(View.GONE);
                } else {
                    (contactViewHolder).line.setVisibility(View.VISIBLE);
                }
            } else {
                (contactViewHolder).line.setVisibility(View.VISIBLE);
                (contactViewHolder).line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PhoneUtils.dpToPx(activity, 0.5f)));
            }

            (contactViewHolder).rlRoot.setOnClickListener(v -> {
                // The listener is replaced on every bind and captures this bind's item, so a
                // recycled row opens the contact it currently shows.
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                Bundle bundle = new Bundle();
                // Copies the bean's fields into a Serializable CorphbInfo stored under the key
                // corphbInfo. ContactInfoActivity receives it together with openContactInfoWay 3.
                CorphbInfo corphbInfo = new CorphbInfo();
                corphbInfo.setUserId(item.getUserId());
                corphbInfo.setUserName(item.getUserName());
                corphbInfo.setUserType(item.getUserType());
                corphbInfo.setCardStatus(item.getCardStatus());
                corphbInfo.setPosition(item.getPosition());
                corphbInfo.setMobilePhone(item.getMobilePhone());
                corphbInfo.setMobilePhone2(item.getMobilePhone2());
                corphbInfo.setMobilePhone3(item.getMobilePhone3());
                corphbInfo.setEntId(item.getEntId());
                corphbInfo.setDeptCode(item.getDeptCode());
                corphbInfo.setUserPic(item.getUserPic());
                bundle.putSerializable("corphbInfo", corphbInfo);
                intent.putExtra("openContactInfoWay", 3);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            });

            (contactViewHolder).tvDelete.setOnClickListener(new View.OnClickListener() {
                // Closes the slid-open row before asking, so the row is back in place whether the
                // user confirms or cancels.
                @Override
                public void onClick(View v) {
                    (contactViewHolder).slidingview.close();
                    showDeleteDialog(item.getUserId());
                }
            });

        }

    }

    /**
     * Builds and shows a centred confirmation dialog for deleting userId. Confirm sends the delete
     * request and closes the dialog at once without waiting for the reply; cancel only closes it.
     * The adapter never removes the row itself.
     */
    private void showDeleteDialog(String userId) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View root = inflater.inflate(R.layout.dialog_two_btn, null);
        TextView title = root.findViewById(R.id.title);
        TextView agree = root.findViewById(R.id.sure);
        TextView content = root.findViewById(R.id.content);
        TextView disagree = root.findViewById(R.id.cancel);
        agree.setText(activity.getString(R.string.sure));
        title.setText(activity.getString(R.string.meeting_dialog_tip));
        content.setText(activity.getString(R.string.sure_or_not_to_delete_member));
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PampRequests.batchDeleteUser builds the body from the session id and this single
                // userId. The body is posted to mainServletUrl with a JSON content type.
                String content = PampRequests.batchDeleteUser(loginUser.getSessionId(), userId);
                RequestBuilder postMapRequest = HttpClient.postString();
                postMapRequest.url(ApiUrls.mainServletUrl);
                PostBuilder postStringRequest = (PostBuilder) postMapRequest;
                postStringRequest.content(content);
                postStringRequest.mediaType(MediaType.parse("application/json; charset=utf-8"));
                postStringRequest.build().execute(new HttpCallback() {
                            // Parses the whole response body as JSON and branches on respCode. A
                            // missing respCode, or one that is not an integer, makes this method
                            // throw JSONException or NumberFormatException instead of showing
                            // anything.
                            @Override
                            public Object parseResponse(Response response, int id) throws Exception {
                                String respContent = response.body().string();
                                JSONObject entity = new JSONObject(respContent);
                                int respCode = Integer.valueOf(entity.getString("respCode"));
                                // Only respCode 0 counts as success. Both events are posted on the
                                // main thread; since nothing here changes items, any refresh of
                                // the list has to come from their subscribers.
                                if (respCode == 0) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().post(new StatusHolder());
                                            EventBus.getDefault().post(new IntHolder());
                                        }
                                    });
                                } else {
                                    // Any other code shows the server's respDesc. If respDesc is
                                    // absent, the JSONException is caught and only printed, so the
                                    // user sees nothing.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Toast.makeText(activity, entity.getString("respDesc"), Toast.LENGTH_SHORT).show();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                                return null;
                            }

                            // A failed call is logged under the tag PinyinAdapter and shown to the
                            // user as the exception's toString text, posted to the main thread.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtil.logDebug("PinyinAdapter", e.toString() + "");
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Object response, int id) {
                            }
                        }
                );
                // The dialog closes right after the call above returns, so it is gone before the
                // reply arrives and confirm cannot be pressed a second time.
                dialog.dismiss();
            }
        });
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window is adjusted after setContentView and before show, so the first display
        // already uses these settings.
        dialog.setContentView(root);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽度为铺满，高度为包裹内容
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    /**
     * A null list counts as empty, which also keeps getItemViewType and onBindViewHolder from
     * being called on it.
     */
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Common base type, so onCreateViewHolder can return either row holder under one adapter type
     * parameter.
     */
    class PinyinViewHolder extends RecyclerView.ViewHolder {

        public PinyinViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for header rows; ButterKnife.bind fills letter through the generated LetterViewHolder
     * binding.
     */
    class LetterViewHolder extends PinyinViewHolder {
        @BindView(R.id.letter)
        TextView letter;

        public LetterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for contact rows. ButterKnife.bind assigns every annotated view in the constructor
     * and fails if the contact layout lacks any of these ids.
     */
    class ContactViewHolder extends PinyinViewHolder {
        @BindView(R.id.photo)
        RoundedImageView photo;
        @BindView(R.id.iv_card_box)
        ImageView ivCardBox;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.root_view)
        LinearLayout rootView;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.slidingview)
        SlidingDeleteView slidingview;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Lists department managers in a RecyclerView: an entry with a null userName becomes a fixed-text
 * header row, and every other CorphInfoBean becomes a member row with avatar, position and card
 * icon. Whether rows can be swiped to reveal a delete button depends on the logged-in user read
 * from Global in the constructor. Tapping delete opens a confirmation dialog that posts a
 * batch-delete request; on respCode 0 it posts StatusHolder and IntHolder on EventBus. Tapping a
 * row opens ContactInfoActivity with the member copied into a CorphbInfo.
 */
package com.talromex.hb.cloud.contacts.adapter;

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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.library.utils.PinyinUtil;
import com.library.widget.SlidingDeleteView;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.event.IntHolder;
import com.talromex.event.StatusHolder;
import com.talromex.global.Global;
import com.talromex.hb.cloud.contacts.ContactInfoActivity;
import com.talromex.http.ApiUrls;
import com.talromex.http.PampRequests;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.LogUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.view.OnUrlClickListener;
import com.talromex.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.http.client.core.HttpClient;
import net.http.client.core.builder.PostBuilder;
import net.http.client.core.callback.HttpCallback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerAdapter extends RecyclerView.Adapter<ManagerAdapter.ManagerBaseViewHolder> {

    /**
     * Starts as an empty list, but setMembers can replace it with null, which getItemCount then
     * reports as 0.
     */
    private List<CorphInfoBean> members = new ArrayList<>();
    private LoginUser loginUser;
    private Activity activity;
    /**
     * Fixed once in the constructor; it only decides whether the card icon is hidden in
     * onBindViewHolder.
     */
    private boolean encryptPhone; // true: 加密

    public ManagerAdapter(Activity activity) {
        this.loginUser = Global.getGlobal().getLoginUser();
        this.activity = activity;
        // encryptPhone is true only when the login user has a CorphbInfo, its userType is not 0,
        // and isEncryptionPhoneInfo() returns true; a missing CorphbInfo leaves it false.
        if (loginUser.getCorphbInfo() != null) {
            if ((loginUser.getCorphbInfo().getUserType() != 0) && loginUser.isEncryptionPhoneInfo()) {
                encryptPhone = true;
            } else {
                encryptPhone = false;
            }
        } else {
            encryptPhone = false;
        }
    }

    /**
     * Builds a two-button confirmation dialog for one userId. Confirming sends the delete request
     * and dismisses the dialog at once without waiting for the reply, while cancel only dismisses
     * it.
     */
    private void showDeleteDialog(String userId) {
        final Dialog deletNumDialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        View layout = LayoutInflater.from(activity).inflate(
                R.layout.dialog_two_btn, null);

        TextView title = (TextView) layout.findViewById(R.id.title);
        TextView sure = (TextView) layout.findViewById(R.id.sure);
        TextView content = (TextView) layout.findViewById(R.id.content);
        TextView cancel = (TextView) layout.findViewById(R.id.cancel);

        //设置标题
        sure.setText(activity.getString(R.string.sure));
        title.setText(activity.getString(R.string.meeting_dialog_tip));
        //设置消息提
        content.setText(activity.getString(R.string.sure_or_not_to_delete_member));
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        //设置确定按钮点
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The JSON body comes from PampRequests.batchDeleteUser with the session id and
                // this single userId, and is posted as UTF-8 JSON to the main servlet URL.
                String requestBody = PampRequests.batchDeleteUser(loginUser.getSessionId(), userId);

                PostBuilder requestBuilder = (PostBuilder) HttpClient.postString();
                requestBuilder.url(ApiUrls.mainServletUrl);
                requestBuilder.content(requestBody);
                requestBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));
                requestBuilder.build().execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.logDebug("PinyinAdapter", "" + e.toString());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    // Left empty because parseResponse already handles the reply and returns null.
                    @Override
                    public void onResponse(Object o, int i) {

                    }

                    @Override
                    public Object parseResponse(Response response, int i) throws Exception {
                        // The body is parsed as JSON, and respCode is read as a string and
                        // converted to an integer, with 0 meaning success.
                        String result = response.body().string();
                        JSONObject json = new JSONObject(result);
                        if (Integer.valueOf(json.getString("respCode")) == 0) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The adapter does not remove the member itself, so the list
                                    // only changes if something responding to these events reloads
                                    // it and calls setMembers.
                                    EventBus.getDefault().post(new StatusHolder());
                                    EventBus.getDefault().post(new IntHolder());
                                }
                            });
                        } else {
                            // Any non-zero code toasts the server's respDesc; a missing respDesc
                            // is caught and printed instead of shown.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Toast.makeText(activity, json.getString("respDesc"), Toast.LENGTH_SHORT).show();
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });

                        }
                        return null;
                    }
                });
                // Runs right after the request is queued, so the dialog closes before the result
                // arrives.
                deletNumDialog.dismiss();
            }
        });

        //设置取消按钮点
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deletNumDialog.dismiss();
            }
        });

        //将布局添加
        deletNumDialog.setContentView(layout);
        Window dialogWindow = deletNumDialog.getWindow();
        // The dialog window is centred and stretched to full screen width, with its height
        // wrapping the two-button layout.
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        deletNumDialog.show();
    }


    @Override
    public void onBindViewHolder(ManagerBaseViewHolder baseHolder, int position) {
        CorphInfoBean member = members.get(position);
        int viewHolder = getItemViewType(position);
        // Type 1 rows (null userName) always show the same fixed header text, whatever else the
        // entry holds.
        if ((viewHolder == 1)) {
            LetterViewHolder letterViewHolder = (LetterViewHolder) baseHolder;
            letterViewHolder.letter.setText("部门管理员");


        } else {
            ContactViewHolder mViewHolder = (ContactViewHolder) baseHolder;

            mViewHolder.photo.setCornerRadius(4.0f);
            mViewHolder.name.setText(PinyinUtil.formatName(member.getUserName()));

            mViewHolder.rootView.getLayoutParams().width = PhoneUtils.getScreenWidth(activity);

            // Swipe-to-delete is enabled only when the login user's userType is 0, inEditMode is
            // false, and the member is not the login user, so nobody can delete themselves; every
            // other case disables it.
            if ((loginUser.getCorphbInfo().getUserType() == 0) && (!inEditMode)) {
                if (loginUser.getCorphbInfo().getUserId().equals(member.getUserId())) {
                    mViewHolder.slidingview.setEnable(false);
                } else {
                    mViewHolder.slidingview.setEnable(true);
                }
            } else {
                mViewHolder.slidingview.setEnable(false);
            }

            // With position "Engineer", deptName "Sales" and userType 1, the text is "Engineer
            // Sales" plus the department_manager string. Without a position, a type 1 member shows
            // "Sales" plus that string, and anyone else has the view hidden.
            if (member.getPosition() != null) {
                mViewHolder.tvPosition.setVisibility(View.VISIBLE);
                if (member.getUserType() == 1) {
                    mViewHolder.tvPosition.setText(member.getPosition() + " " + member.getDeptName() + activity.getString(R.string.department_manager));
                } else {
                    mViewHolder.tvPosition.setText(member.getPosition());
                }
            } else {
                if (member.getUserType() == 1) {
                    mViewHolder.tvPosition.setVisibility(View.VISIBLE);
                    mViewHolder.tvPosition.setText(member.getDeptName() + activity.getString(R.string.department_manager));
                } else {
                    mViewHolder.tvPosition.setVisibility(View.GONE);
                }
            }

            // The card icon shows only when cardStatus is not 0 and encryptPhone is false.
            if (member.getCardStatus() != 0) {
                if (encryptPhone) {
                    mViewHolder.ivCardBox.setVisibility(View.GONE);
                } else {
                    mViewHolder.ivCardBox.setVisibility(View.VISIBLE);
                }
            } else {
                mViewHolder.ivCardBox.setVisibility(View.GONE);
            }

            // A non-null userPic such as "a.png" is loaded with Glide from baseApiUrl +
            // "static/a.png" into the rounded photo. A null userPic shows the me_pohto drawable
            // directly.
            if (member.getUserPic() != null) {
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop()
                        .placeholder(R.drawable.me_pohto)
                        .error(R.drawable.me_pohto)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(activity)
                        .load(ApiUrls.baseApiUrl + "static/"
                                + member.getUserPic())
                        .apply(options)
                        .into(mViewHolder.photo);
            } else {
                Glide.with(activity).clear(mViewHolder.photo);
                mViewHolder.photo.setImageResource(R.drawable.me_pohto);
            }

            // Same divider rule as the local list: hidden before a header row, and the last row
            // instead gets a 0.5dp full-width height.
            if (position < (members.size() - 1)) {
                CorphInfoBean nextObj = members.get(position + 1);
                if (nextObj.getUserName() == null) {
                    mViewHolder.line.setVisibility(View.GONE);
                } else {
                    mViewHolder.line.setVisibility(View.VISIBLE);
                }
            } else {
                mViewHolder.line.setVisibility(View.VISIBLE);
                mViewHolder.line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PhoneUtils.dip2px(activity, 0.5f)));
            }

            // Copies the member's id, name, type, card status, position, three phone numbers,
            // enterprise, department and picture into a CorphbInfo, then opens ContactInfoActivity
            // with openContactInfoWay 3.
            mViewHolder.rlRoot.setOnClickListener(v -> {
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                Bundle bundle = new Bundle();

                CorphbInfo corphbInfo = new CorphbInfo();
                corphbInfo.setUserId(member.getUserId());
                corphbInfo.setUserName(member.getUserName());
                corphbInfo.setUserType(member.getUserType());
                corphbInfo.setCardStatus(member.getCardStatus());
                corphbInfo.setPosition(member.getPosition());
                corphbInfo.setMobilePhone(member.getMobilePhone());
                corphbInfo.setMobilePhone2(member.getMobilePhone2());
                corphbInfo.setMobilePhone3(member.getMobilePhone3());
                corphbInfo.setEntId(member.getEntId());
                corphbInfo.setDeptCode(member.getDeptCode());
                corphbInfo.setUserPic(member.getUserPic());
                bundle.putSerializable("corphbInfo", corphbInfo);
                intent.putExtra("openContactInfoWay", 3);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            });

            // Closes the swiped menu first so the row returns to rest, then asks for confirmation
            // before deleting this member's userId.
            mViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mViewHolder.slidingview.close();
                    showDeleteDialog(member.getUserId());
                }
            });
        }
    }

    @Override
    public ManagerBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers reuse letter_local_item. Member rows use contact_local_item, which must hold
        // every id ContactViewHolder binds, including tv_delete and iv_card_box.
        if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.letter_local_item, parent, false);
            return new LetterViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.contact_local_item, parent, false);
            return new ContactViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return members != null ? members.size() : 0;
    }

    /**
     * Reads the entry directly, so position must be inside members; a null userName gives header
     * type 1, and anything else gives member type 2.
     */
    @Override
    public int getItemViewType(int position) {
        CorphInfoBean member = members.get(position);
        if (member.getUserName() == null) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Only swaps the reference without notifying the adapter, so callers must request a redraw
     * themselves.
     */
    public void setMembers(List<CorphInfoBean> members) {
        this.members = members;
    }

    public void setEditMode(boolean editMode) {
    }

    public void setCallback(OnUrlClickListener onUrlClickListener) {
    }

    /**
     * Part of the swipe condition in onBindViewHolder; it starts false.
     */
    private boolean inEditMode = false;

    class LetterViewHolder extends ManagerBaseViewHolder {

        @BindView(R.id.letter)
        TextView letter;

        public LetterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 基类ViewHolder
     */
    class ManagerBaseViewHolder extends RecyclerView.ViewHolder {
        public ManagerBaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * photo is a RoundedImageView so onBindViewHolder can set its 4.0 corner radius, and tvDelete
     * is the button revealed by slidingview.
     */
    class ContactViewHolder extends ManagerBaseViewHolder {
        @BindView(R.id.photo)
        RoundedImageView photo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.root_view)
        LinearLayout rootView;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.iv_card_box)
        ImageView ivCardBox;
        @BindView(R.id.slidingview)
        SlidingDeleteView slidingview;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public ContactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

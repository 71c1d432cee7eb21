/*
 * Drives a contacts list on BaseMultiItemQuickAdapter that mixes department rows (type 0), member
 * rows (type 1) and letter headers (type 2), and convert fills each row by its type. For a user of
 * type 0, department and member rows can slide open a delete button. Department deletion sends its
 * request at once, while member deletion first asks for confirmation in a dialog. Results come
 * back as toasts, through the messageDialog listener, or as objects handed to the default
 * EventBus. context and messageDialog must be set through their setters before rows are bound or
 * clicked.
 */
package com.talromex.hb.cloud.contacts.adapter;

import net.http.client.core.HttpClient;
import net.http.client.core.builder.PostBuilder;
import net.http.client.core.callback.HttpCallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.utils.PinyinUtil;
import com.library.widget.SlidingDeleteView;
import com.talromex.event.IntHolder;
import com.talromex.event.StatusHolder;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.MultiDeptMemGroupEntity;
import com.talromex.global.Global;
import com.talromex.hb.cloud.contacts.ContactInfoActivity;
import com.talromex.hb.cloud.contacts.DeptContActivity;
import com.talromex.hb.cloud.contacts.PeopleContactActivity;
import com.talromex.http.ApiUrls;
import com.talromex.http.PampRequests;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.LogUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.view.OnUrlClickListener;
import com.talromex.widget.RoundedImageView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DeptAndContactBrvahAdapter extends BaseMultiItemQuickAdapter<MultiDeptMemGroupEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Passed on to DeptContActivity. When true, it also keeps member rows from sliding open for
     * deletion.
     */
    boolean isUnit;
    /**
     * Taken from Global once, when the adapter is created, and not looked up again for each row.
     */
    LoginUser loginUser = Global.getGlobal().getLoginUser();
    Context context;
    /**
     * Counted once in the constructor from the initial data, so later changes to the list do not
     * update them. convert uses groupCount to find the last department row.
     */
    int groupCount = 0, contactCount = 0;
    /**
     * True only when the user's own CorphbInfo exists, its user type is not 0 and the login user
     * has phone encryption on. When true, the card-box icon is hidden on member rows.
     */
    boolean encryptPhone;

    /**
     * Sends the delete request for deptCode and reports the outcome on the UI thread. The
     * overridden callback methods run their toasts through runOnUiThread, which requires context
     * to be an Activity because of the casts.
     */
    private void deleteDept(final String deptCode) {
        try {
            String body = PampRequests.deleteDepartment(loginUser.getSessionId(), deptCode);
            PostBuilder builder = (PostBuilder) HttpClient.postString();
            builder.url(ApiUrls.mainServletUrl);
            builder.content(body);
            builder.mediaType(MediaType.parse("application/json; charset=utf-8"));
            builder.build().execute(new HttpCallback() {
                // The c override only shows the request-failure toast.
                @Override
                public void onError(Call call, Exception e, int id) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, context.getResources().getString(R.string.delete_dept_req_fail), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public Object parseResponse(Response response, int id) throws Exception {
                    // respCode arrives as a string and is parsed to an int. A non-numeric code
                    // throws NumberFormatException out of e, and in that case no toast is shown.
                    String resp = response.body().string();
                    final JSONObject json = new JSONObject(resp);
                    // Code 0 shows the success toast, then passes a StatusHolder to the default
                    // EventBus through j. That holder is marked active and carries the deleted
                    // deptCode.
                    if (Integer.parseInt(json.getString("respCode")) == 0) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, context.getResources().getString(R.string.delete_dept_suc), Toast.LENGTH_SHORT).show();
                                StatusHolder status = new StatusHolder();
                                status.setActive(true);
                                status.setStatus(deptCode);
                                EventBus.getDefault().post(status);
                            }
                        });

                    } else if (Integer.parseInt(json.getString("respCode")) == 999) {
                        // the server's description is handed to the listener
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    messageDialog.onUrlClick(json.getString("respDesc"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, context.getResources().getString(R.string.delete_dept_req_fail), Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                    // The returned value is not used anywhere in this class, because the d
                    // override below is empty.
                    return null;
                }

                @Override
                public void onResponse(Object response, int id) {

                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a centred, full-width two-button dialog that asks before deleting userId. Only the
     * sure button sends the batch delete request, and the dialog closes as soon as the request
     * call returns, before any answer arrives.
     */
    private void showDeleteMemberDialog(final String userId) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_two_btn, null);

        TextView sureView = (TextView) view.findViewById(R.id.sure);
        TextView contentView = (TextView) view.findViewById(R.id.content);
        TextView cancelView = (TextView) view.findViewById(R.id.cancel);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        sureView.setText(context.getString(R.string.sure));
        titleView.setText(context.getString(R.string.meeting_dialog_tip));
        contentView.setText(context.getString(R.string.sure_or_not_to_delete_member));
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body is built at tap time, not when the dialog opens, so it uses the session
                // id held at that moment.
                String body = PampRequests.batchDeleteUser(loginUser.getSessionId(), userId);
                PostBuilder builder = (PostBuilder) HttpClient.postString();
                builder.url(ApiUrls.mainServletUrl);
                builder.content(body);
                builder.mediaType(MediaType.parse("application/json; charset=utf-8"));
                builder.build().execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.logDebug(getClass().getSimpleName(), e.toString()+"");

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, context.getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();

                            }
                        });
                    }

                    @Override
                    public Object parseResponse(Response response, int id) throws Exception {

                        String resp = response.body().string();
                        final JSONObject json = new JSONObject(resp);
                        // On code 0, a fresh, empty StatusHolder and IntHolder go to the default
                        // EventBus, unlike deleteDept, which fills its StatusHolder. Any other
                        // code shows the server's respDesc as a toast.
                        if (Integer.parseInt(json.getString("respCode")) == 0) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new StatusHolder());
                                    EventBus.getDefault().post(new IntHolder());
                                }
                            });
                        } else {
                            ((Activity) context).runOnUiThread(() -> {
                                try {
                                    Toast.makeText(context, json.getString("respDesc"), Toast.LENGTH_SHORT).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });

                        }

                        return null;
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                    }
                });

                // Because the dialog closes here, the user learns the result only from the toasts
                // or the EventBus events.
                dialog.dismiss();
            }
        });
        cancelView.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        dialog.setContentView(view);
        // Window attributes are changed after setContentView, so the dialog spans the screen width
        // and wraps its content height.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    /**
     * The same list object given to super, kept so convert can find a row's index with indexOf.
     * indexOf uses equals, so two equal entries both map to the first one's index.
     */
    private List<MultiDeptMemGroupEntity>  items;

    public void setUnit(boolean unit) {
        isUnit = unit;
    }

    /**
     * Registers one layout for each item type, then works out encryptPhone and counts rows. Only
     * departments (type 0) and members (type 1) are counted; letter rows (type 2) are not. For
     * example, 3 departments, 2 letters and 5 members give groupCount 3 and contactCount 5.
     */
    public DeptAndContactBrvahAdapter(List<MultiDeptMemGroupEntity> data) {
        super(data);
        items=data;
        addItemType(0, R.layout.group_item);
        addItemType(1, R.layout.contact_local_item);
        addItemType(2, R.layout.letter_local_item);
        // Without the user's own CorphbInfo, encryption stays off even when isEncryptionPhoneInfo
        // is true.
        if (loginUser.getCorphbInfo()!=null) {
            if (loginUser.getCorphbInfo().getUserType() != 0 && loginUser.isEncryptionPhoneInfo()) {
                encryptPhone = true;
            } else {
                encryptPhone = false;
            }
        } else {
            encryptPhone = false;
        }
        for (int i=0;i<data.size();i++){
            if (data.get(i).getItemType()==0){
                groupCount++;
            }
            else if (data.get(i).getItemType()==1){
                contactCount++;
            }
        }
    }

    public void setEnableEncryption(boolean isEncryption) {
    }

    /**
     * Must be called before rows are bound, because convert, the click handlers and the request
     * callbacks all use context, and the callbacks cast it to Activity.
     */
    public void setContext(Context context) {
        this.context = context;
    }
/**
 * Receives the server's respDesc when a department delete answers with code 999.
 */
private OnUrlClickListener messageDialog;
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MultiDeptMemGroupEntity dataBean) {
        // The view type here is the item type registered in the constructor, so each case uses the
        // matching layout.
        switch (helper.getItemViewType()) {
            case 0:
                final CorpFrameWork corpFrameWork = dataBean.getCorpFrameWork();
                TextView tv_name_dept = (TextView) helper.getView(R.id.name);
                RelativeLayout rootView = helper.getView(R.id.root_view);

                TextView deleteView = helper.getView(R.id.tv_delete);
                SlidingDeleteView slidingView = helper.getView(R.id.slidingview);

                View line = helper.getView(R.id.line);
                // Only frame type 0 departments show their total in parentheses; for example, a
                // total of 12 is shown as the name followed by "  (12)".
                if (corpFrameWork.getCorpFrameWorkType() == 0) {
                    tv_name_dept.setText(corpFrameWork.getDeptName() + "  (" + corpFrameWork.getTotalCorpFrame() + ")");
                } else {
                    tv_name_dept.setText(corpFrameWork.getDeptName());
                }
                final int width = PhoneUtils.getScreenWidth(deleteView.getContext());
                rootView.getLayoutParams().width = width;
                // Sliding delete is enabled only when the user's type is 0 and the department's
                // frame type is 0. Unlike the constructor, this line reads the user's CorphbInfo
                // without a null check.
                if (loginUser.getCorphbInfo().getUserType() == 0 && corpFrameWork.getCorpFrameWorkType() == 0) {

                    slidingView.setEnable(true);
                } else {
                    slidingView.setEnable(false);

                }
                rootView.setOnClickListener((v) -> {
                    // Departments with sub-departments open DeptContActivity and pass isUnit
                    // along. Other departments open PeopleContactActivity with the department
                    // only.
                    if (corpFrameWork.isHasSubDepartment()) {
                        Intent intent = new Intent(context, DeptContActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("corpFrameWork", corpFrameWork);
                        intent.putExtras(bundle);
                        intent.putExtra("isUnit", isUnit);
                        context.startActivity(intent);
                    }else{
                        Intent intent = new Intent(context, PeopleContactActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("corpFrameWork", corpFrameWork);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }


                });

                // Closes the slide first, then deletes straight away with no confirmation dialog,
                // unlike member rows.
                deleteView.setOnClickListener((v) -> {
                    slidingView.close();
                    deleteDept(corpFrameWork.getDeptCode());
                });
                // The row at index groupCount - 1 is the last department only when department rows
                // lead the list. With 3 departments that is index 2, and it gets a 0.5 dp
                // full-width line aligned to the bottom.
                if (items.indexOf(dataBean)==groupCount-1){
                    RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, PhoneUtils.dip2px(context,0.5f));
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    line.setLayoutParams(params);

                }else {
                    line.setLayoutParams(line.getLayoutParams());
                }
                break;
            case 1:
                final CorphbInfo corphbInfo = dataBean.getCorphbInfo();
                RoundedImageView photo = (RoundedImageView) helper.getView(R.id.photo);
                TextView mTvName = (TextView) helper.getView(R.id.name);
                LinearLayout rootView1 = helper.getView(R.id.root_view);
                SlidingDeleteView slidingView1 = helper.getView(R.id.slidingview);
                TextView mTvPosition = (TextView) helper.getView(R.id.tv_position);
                ImageView mIvCardbox = (ImageView) helper.getView(R.id.iv_card_box);
                View line1 = helper.getView(R.id.line);

                RelativeLayout rl_root = (RelativeLayout) helper.getView(R.id.rl_root);
                TextView deleteView1 = helper.getView(R.id.tv_delete);
                photo.setCornerRadius(4.0f);
                mTvName.setText(PinyinUtil.formatName(corphbInfo.getUserName()));

                int width1;
                width1 = PhoneUtils.getScreenWidth(context);
                rootView1.getLayoutParams().width = width1;
                // Members slide open for deletion only for a user of type 0 and only when the list
                // is not a unit list.
                if (loginUser.getCorphbInfo().getUserType() == 0 && !isUnit) {
                    slidingView1.setEnable(true);
                } else {
                    slidingView1.setEnable(false);
                }


                // A type 1 member gets the department name and the department_manager string
                // added, so the position line shows even when the member has no position. Other
                // members without a position hide the line.
                if (corphbInfo.getPosition() != null) {
                    mTvPosition.setVisibility(View.VISIBLE);
                    if (corphbInfo.getUserType() == 1) {
                        mTvPosition.setText(corphbInfo.getPosition() + " " + corphbInfo.getCorpFrameWork().getDeptName() + context.getString(R.string.department_manager));
                    } else {
                        mTvPosition.setText(corphbInfo.getPosition());
                    }

                } else {
                    if (corphbInfo.getUserType() == 1) {
                        mTvPosition.setVisibility(View.VISIBLE);
                        mTvPosition.setText(corphbInfo.getCorpFrameWork().getDeptName() + context.getString(R.string.department_manager));
                    } else {
                        mTvPosition.setVisibility(View.GONE);
                    }

                }
                // The card-box icon shows only when the card status is non-zero and encryptPhone
                // is off.
                if (corphbInfo.getCardStatus() != 0) {
                    if (encryptPhone) {
                        mIvCardbox.setVisibility(View.GONE);
                    } else {
                        mIvCardbox.setVisibility(View.VISIBLE);

                    }
                } else {
                    mIvCardbox.setVisibility(View.GONE);
                }
                // The picture URL is baseApiUrl plus "static/" plus the stored path. Without a
                // path, me_pohto is set directly, which also replaces any picture left over from a
                // recycled row.
                if (corphbInfo.getUserPic() != null) {
                    com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().centerCrop()
                            .placeholder(R.drawable.me_pohto).error(R.drawable.me_pohto)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(context).load(ApiUrls.baseApiUrl + "static/" + corphbInfo.getUserPic()).apply(requestOptions).into(photo);
                } else {
                    Glide.with(context).clear(photo);
                    photo.setImageResource(R.drawable.me_pohto);
                }
                // The divider check compares the row's list index with the adapter count and looks
                // at the next index, position + 1. For example, at position 5, index 6 is
                // checked, and if that row is a letter (type 2) the line is hidden.
                // Rows at or after getItemCount() - 2 instead get a fresh 0.5 dp full-width line.
                int position = items.indexOf(dataBean);
                if (position < getItemCount() - 2) {
                    if (items.get(position + 1).getItemType() == 2) {
                        line1.setVisibility(View.GONE);
                    } else {
                        line1.setVisibility(View.VISIBLE);
                    }
                } else {
                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, PhoneUtils.dip2px(context,0.5f));
                    line1.setLayoutParams(params);

                }
                rl_root.setOnClickListener((v) -> {
                    // openContactInfoWay 3 travels with the serialized member, so
                    // ContactInfoActivity receives both.
                    Intent intent = new Intent(context, ContactInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("corphbInfo", corphbInfo);
                    intent.putExtra("openContactInfoWay", 3);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                });

                // Unlike department rows, member deletion goes through the confirmation dialog
                // before any request is sent.
                deleteView1.setOnClickListener((v) -> {
                    slidingView1.close();
                    showDeleteMemberDialog(corphbInfo.getUserId());
                });


                break;
            case 2:
                TextView localTextView = (TextView) helper.getView(R.id.letter);
                localTextView.setText(dataBean.getLetterGroup());
                break;

        }
    }

    /**
     * Must be called before a department delete can answer with code 999, because that branch
     * calls this listener.
     */
    public void setMessageDialog(OnUrlClickListener  messageDialog) {
        this.messageDialog = messageDialog;
    }
}

/*
 * Provides a form for assigning an extension. The user picks a phone number and a member through
 * ExtSettingBindPhoneActivity, types a short number, picks a call permission level from a bottom
 * sheet and toggles recording and video. Every text change checks the short number locally, and
 * from four characters on it also asks ExtSettingOnePresenter to check it; the reply in checkExtNo
 * sets saveEnabled, which updateSaveButton combines with the filled-in fields to decide whether
 * saving is allowed. Saving sends the collected values through the presenter, and on success
 * bindPhone resets the form and posts an IntHolder on the default EventBus. The presenter, the
 * view bindings and the bus registration live only between onCreateView and onDestroyView.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annotation.base.BaseBean;
import com.talromex.base.BaseFragment;
import com.talromex.bean.AddPeopleSuccessBean;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.mvpResponse.CheckExtNoInfo;
import com.talromex.event.IntHolder;
import com.talromex.global.Global;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IExtSettingOneView;
import com.talromex.presenter.ExtSettingOnePresenter;
import com.talromex.util.CloudPrefs;
import com.talromex.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExtSettingOneFragment extends BaseFragment implements View.OnClickListener, IExtSettingOneView {

    @BindView(R.id.tv_ext_phone_tip)
    TextView tvExtPhoneTip;
    @BindView(R.id.iv_ext_phone_add)
    ImageView ivExtPhoneAdd;
    @BindView(R.id.tv_ext_phone_number)
    TextView tvExtPhoneNumber;
    @BindView(R.id.rl_ext_phone_number)
    RelativeLayout rlExtPhoneNumber;
    @BindView(R.id.tv_ext_short_tip)
    TextView tvExtShortTip;
    @BindView(R.id.et_ext_short_number)
    EditText etExtShortNumber;
    @BindView(R.id.tv_warning)
    TextView tvWarning;
    @BindView(R.id.rl_ext_short_number)
    RelativeLayout rlExtShortNumber;
    @BindView(R.id.tv_ext_user_tip)
    TextView tvExtUserTip;
    @BindView(R.id.iv_ext_user_add)
    ImageView ivExtUserAdd;
    @BindView(R.id.tv_ext_user)
    TextView tvExtUser;
    @BindView(R.id.rl_ext_user)
    RelativeLayout rlExtUser;
    @BindView(R.id.iv_ext_call_type_add)
    ImageView ivExtCallTypeAdd;
    @BindView(R.id.tv_ext_call_type)
    TextView tvExtCallType;
    @BindView(R.id.rl_ext_call_type)
    RelativeLayout rlExtCallType;
    @BindView(R.id.sw_ext_record)
    Switch swExtRecord;
    @BindView(R.id.rl_ext_record)
    RelativeLayout rlExtRecord;
    @BindView(R.id.sw_ext_video)
    Switch swExtVideo;
    @BindView(R.id.rl_ext_video)
    RelativeLayout rlExtVideo;
    @BindView(R.id.tv_eex_save)
    TextView tvEexSave;

    private Unbinder unbinder;

    private View rootView;

    private String extId;

    private String userId;

    /**
     * True only while the last checkExtNo reply reported success; setWarningState is the only
     * writer, and updateSaveButton reads it.
     */
    private boolean saveEnabled;
    /**
     * Refreshed from the EditText on every text change; this untrimmed value is what gets
     * submitted.
     */
    private String shortNumber;

    private String recordEnabled = "0";   //录音
    private String videoEnabled = "0";    //视频
    /**
     * The dialog sets one of "0" to "3"; the default "1" matches the allow_intercity_telephone
     * label that initViews shows first.
     */
    private String callTypeCode = "1";    //1 可以呼出市内电话;2 可以呼出长途电话

    /**
     * Created once in initViews and reused; showCallTypeDialog replaces its content view each time
     * it opens.
     */
    private Dialog callTypeDialog;

    /**
     * The two request codes tell onActivityResult which picker returned, phone number (0) or
     * member (1).
     */
    private int requestPhoneCode = 0;

    private int requestUserCode = 1;

    /**
     * Seeded from CloudPrefs in initViews, then lowered by every IntHolder received in
     * changeExtPhoneEvent, including the one bindPhone posts on success.
     */
    private int bindPhoneCount;

    ExtSettingOnePresenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ext_setting_one_layout, container, false);
        // Binding must come before initViews, which sets listeners on the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // The presenter is created before the text watcher is attached, because the watcher can
        // call presenter.checkExtNo as soon as text changes.
        presenter = new ExtSettingOnePresenter(this);
        // Registration is needed for changeExtPhoneEvent to receive IntHolder events;
        // onDestroyView undoes it.
        EventBus.getDefault().register(this);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter = null;
        // Clearing the shared entry stops a later instance of this form from pre-filling the
        // member that initViews read from it.
        Global.getGlobal().setGlobalData("add_people_bean", null);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Cancelled pickers return a non-OK result and leave the form as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestPhoneCode) {
                // extId is not shown on screen; it is kept here only so the save step can submit
                // it.
                this.extId = data.getStringExtra("extId");
                tvExtPhoneNumber.setText(data.getStringExtra("phone"));

                updateSaveButton();
            } else if (requestCode == requestUserCode) {
                // A missing member extra leaves the previous member in place, but the save button
                // state is still recomputed.
                CorphbInfo corphbInfo = (CorphbInfo) data.getSerializableExtra("data");
                if (corphbInfo != null) {
                    this.userId = corphbInfo.getUserId();
                    tvExtUser.setText(corphbInfo.getUserName());
                }

                updateSaveButton();
            }
        }
    }

    public void initViews() {
        // An empty preference leaves bindPhoneCount at 0; a value that is not an integer makes
        // Integer.parseInt throw NumberFormatException.
        String countUnusedExtension = CloudPrefs.getCountUnusedExtension(getContext());
        if (!TextUtils.isEmpty(countUnusedExtension)) {
            bindPhoneCount = Integer.parseInt(countUnusedExtension);
        }

        AddPeopleSuccessBean addPeopleSuccessBean = (AddPeopleSuccessBean) Global.getGlobal().getGlobalData("add_people_bean");
        // Pre-fills the member when the shared add_people_bean entry is present, so the user does
        // not need to open the member picker.
        if (addPeopleSuccessBean != null) {
            tvExtUser.setText(addPeopleSuccessBean.getName());
            userId = addPeopleSuccessBean.getUserId();
        }

        rlExtPhoneNumber.setOnClickListener(this);
        rlExtUser.setOnClickListener(this);
        rlExtCallType.setOnClickListener(this);
        tvEexSave.setOnClickListener(this);
        tvExtCallType.setText(getString(R.string.allow_intercity_telephone));

        etExtShortNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shortNumber = etExtShortNumber.getText().toString();
                // For one to three characters the warning is always shown and saveEnabled is set
                // to false. Example: typing "0", "1" or "9" as the first digit shows
                // only_num_limit and wipes the field; typing "5" shows short_num_limit and keeps
                // the text.
                if (!shortNumber.isEmpty() && shortNumber.length() < 4) {
                    char firstNum = shortNumber.charAt(0);
                    //警告
                    if (firstNum == '0' || firstNum == '1' || firstNum == '9') {
                        tvWarning.setText(R.string.only_num_limit);
                        setWarningState(false);
                        // Clearing the text runs this watcher again with an empty string; that
                        // nested pass skips both branches and only refreshes the save button.
                        etExtShortNumber.setText("");
                    } else {
                        tvWarning.setText(R.string.short_num_limit);
                        setWarningState(false);
                    }

                    tvWarning.setVisibility(View.VISIBLE);
                }

                //校验
                if (!shortNumber.isEmpty() && shortNumber.length() >= 4) {
                    requestCheckExtNo(shortNumber);
                }

                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etExtShortNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //如果删除时，EditText已经为空，则设置tvWarming为不可见
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (etExtShortNumber.getText().length() == 0)) {
                    tvWarning.setVisibility(View.GONE);
                }
                return false;
            }
        });

        swExtRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch states are kept as the strings "1" and "0" because submitExtSetting
                // passes them on as strings.
                if (isChecked) recordEnabled = "1";
                else recordEnabled = "0";
            }
        });

        swExtVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) videoEnabled = "1";
                else videoEnabled = "0";
            }
        });

        // Only the Dialog shell is built here; its layout is inflated afresh in each
        // showCallTypeDialog call.
        callTypeDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
    }

    /**
     * 校验是否有重复下发
     *
     * @param shortNum
     */
    private void requestCheckExtNo(String shortNum) {
        // Asks the presenter to verify the short number; the result comes back through checkExtNo.
        presenter.checkExtNo(shortNum);
    }

    public void showCallTypeDialog() {
        // Inflates a new sheet on every call. Each option sets callTypeCode from "0" (no outgoing
        // calls) to "3" (international) and copies its own label into tvExtCallType; cancel only
        // dismisses, so the previous code and label stay in place.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ext_setting_one_dialog, null);
        TextView tvNoCallOut = (TextView) view.findViewById(R.id.tv_no_call_out);
        TextView tvCanCallCity = (TextView) view.findViewById(R.id.tv_can_call_city);
        TextView tvCanCallLong = (TextView) view.findViewById(R.id.tv_can_call_long);
        TextView tvCanCallInternational = (TextView) view.findViewById(R.id.tv_can_call_international);
        TextView tvCancle = (TextView) view.findViewById(R.id.tv_dialog_cancle);
        tvNoCallOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTypeCode = "0";
                tvExtCallType.setText(tvNoCallOut.getText().toString());
                callTypeDialog.dismiss();
            }
        });

        tvCanCallCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTypeCode = "1";
                tvExtCallType.setText(tvCanCallCity.getText().toString());
                callTypeDialog.dismiss();
            }
        });

        tvCanCallLong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTypeCode = "2";
                tvExtCallType.setText(tvCanCallLong.getText().toString());
                callTypeDialog.dismiss();
            }
        });

        tvCanCallInternational.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTypeCode = "3";
                tvExtCallType.setText(tvCanCallInternational.getText().toString());
                callTypeDialog.dismiss();
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTypeDialog.dismiss();
            }
        });
        callTypeDialog.setContentView(view);
        Window dialogWindow = callTypeDialog.getWindow();
        // Anchors the sheet at the bottom of the screen and stretches it to full width. The
        // attributes are read, changed and written back before show().
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        callTypeDialog.show();
    }

    /**
     * 更新保存按钮
     */
    public void updateSaveButton() {
        // Saving is allowed only when the phone number, the member and the short number all have
        // text, the short number has at least four characters, and saveEnabled is true. Example: a
        // phone and a member are chosen, "1234" is typed and the check returns success, so the
        // button becomes clickable with bg_btn_blue; with "123" it stays disabled with
        // bg_btn_nolmer_blue.
        if (!tvExtPhoneNumber.getText().toString().equals("") && !tvExtUser.getText().toString().equals("") && !etExtShortNumber.getText().toString().equals("")) {
            String string = etExtShortNumber.getText().toString();
            if (!string.isEmpty() && string.length() < 4) {
                tvEexSave.setClickable(false);
                tvEexSave.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
            } else {
                if (saveEnabled) {
                    tvEexSave.setClickable(true);
                    tvEexSave.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_btn_blue));
                } else {
                    tvEexSave.setClickable(false);
                    tvEexSave.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
                }
            }
        } else {
            tvEexSave.setClickable(false);
            tvEexSave.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
        }
    }

    /**
     * 提交分机配置信息
     */
    public void submitExtSetting(String extId, String extNo, String userId, String recordEnabled, String videoEnabled, String callTypeCode) {
        // The server reply is delivered to bindPhone.
        presenter.submitBindPhone(extId, extNo, userId, recordEnabled, videoEnabled, callTypeCode);
    }

    /**
     * Sets saveEnabled as well as the look of the warning: false gives red text with the me_warn
     * icon, and true gives btn_recall text with the selected icon. Callers must run
     * updateSaveButton afterwards for the button to reflect the new state.
     */
    private void setWarningState(boolean warnIsSelected) {
        this.saveEnabled = warnIsSelected;
        int textColor;
        Drawable iconDrawable;
        if (!warnIsSelected) {
            textColor = ContextCompat.getColor(getActivity(), R.color.red);
            iconDrawable = getResources().getDrawable(R.drawable.me_warn);
        } else {
            textColor = ContextCompat.getColor(getActivity(), R.color.btn_recall);
            iconDrawable = getResources().getDrawable(R.drawable.selected);
        }
        tvWarning.setTextColor(textColor);

        // The icon is sized to a square whose side is its minimum height, because
        // setCompoundDrawables draws only drawables whose bounds have been set.
        iconDrawable.setBounds(0, 0, iconDrawable.getMinimumHeight(), iconDrawable.getMinimumHeight());
        tvWarning.setCompoundDrawables(iconDrawable, null, null, null);
        tvWarning.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.px10dp));  //设置 图片和文字间的padding值
    }

    @Subscribe
    public void changeExtPhoneEvent(IntHolder intHolder) {
        int holderValue = intHolder.getValue();
        bindPhoneCount -= holderValue;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_ext_phone_number:
                // Both picker rows open the same activity; the "type" extra tells it which list to
                // show, and the request code tells onActivityResult which field to fill.
                intent = new Intent(getActivity(), ExtSettingBindPhoneActivity.class);
                intent.putExtra("type", "bindPhone");
                startActivityForResult(intent, requestPhoneCode);
                break;
            case R.id.rl_ext_user:
                intent = new Intent(getActivity(), ExtSettingBindPhoneActivity.class);
                intent.putExtra("type", "extUser");
                startActivityForResult(intent, requestUserCode);
                break;
            case R.id.tv_eex_save:
                String extPhoneNum = tvExtPhoneNumber.getText().toString().trim();
                String shortNum = etExtShortNumber.getText().toString().trim();
                String extUser = tvExtUser.getText().toString().trim();
                // The R.string.choose text marks an unselected phone number or member. The checks
                // run in a fixed order, and only the first failure is shown; for example "123"
                // passes the empty check and stops at the less-than-four message.
                String choose = getString(R.string.choose);
                if (extPhoneNum.equals(choose) || extPhoneNum.isEmpty()) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.unit_extension_can_not_null));
                    return;
                } else if (TextUtils.isEmpty(shortNum)) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.extension_cornet_can_not_null));
                    return;
                } else if (shortNum.length() < 4) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.extension_cornet_can_not_less_than_4_number));
                    return;
                } else if (extUser.equals(choose) || extUser.isEmpty()) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.distribute_member_can_not_null));
                    return;
                }
                // Sends the shortNumber field kept by the text watcher, not the trimmed local
                // shortNum.
                submitExtSetting(extId, shortNumber, userId, recordEnabled, videoEnabled, callTypeCode);
                break;
            case R.id.rl_ext_call_type:    //点击弹出分机权限
                showCallTypeDialog();
                break;
        }
    }

    /**
     * 绑定分机号码
     *
     * @param addOrgBean
     */
    @Override
    public void bindPhone(BaseBean addOrgBean) {
        // Response code "000" clears the phone number, short number and member back to their
        // hints, resets the call-type label and hides the warning, then posts IntHolder(1), which
        // lowers bindPhoneCount. Code "006" calls logoutWithError. Any other code only shows a
        // failure toast.
        if ("000".equals(addOrgBean.getRespCode())) {
            tvExtPhoneNumber.setText("");
            tvExtPhoneNumber.setHint(getString(R.string.choose));
            etExtShortNumber.setText("");
            etExtShortNumber.setHint(getString(R.string.short_num_limit));
            tvExtUser.setText("");
            tvExtUser.setHint(getString(R.string.choose));
            tvExtCallType.setText(getString(R.string.allow_intercity_telephone));
            callTypeCode = "1";
            tvWarning.setVisibility(View.GONE);
            EventBus.getDefault().post(new IntHolder(1));
            Toast.makeText(getActivity(), getString(R.string.distribute_suc), Toast.LENGTH_SHORT).show();
        } else if ("006".equals(addOrgBean.getRespCode())) {
            logoutWithError();
        } else {
            Toast.makeText(getActivity(), getString(R.string.distribut_fail), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 校验是否有重复下发
     *
     * @param checkExtNoInfo
     */

    @Override
    public void checkExtNo(CheckExtNoInfo checkExtNoInfo) {
        // The server message is shown for every reply. The short number counts as accepted only
        // when the response code is "000" and status is "success"; any other reply sets
        // saveEnabled to false.
        tvWarning.setText(checkExtNoInfo.message);
        if ("000".equals(checkExtNoInfo.getRespCode())) {
            if (checkExtNoInfo.status.equals("success")) {
                setWarningState(true);
            } else {
                setWarningState(false);
            }
        } else {
            setWarningState(false);
        }
        updateSaveButton();

    }

    @Override
    public void error(String code) {
        // An empty code falls back to a generic network error message; otherwise the code text
        // itself is shown.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showMessage(getContext(), getString(R.string.network_error_1));
        } else {
            ToastUtil.showMessage(getContext(), code);
        }
    }
}

/*
 * A single-field editor for one detail of the logged-in member's card. The caller passes "type",
 * "content", "deptCode" and a serialized CorphbInfo. initView uses the type to choose the title,
 * hint, length cap and keyboard, then prefills the content. On confirm, onClick trims and
 * validates the text for that type, and updateCardInfo sends only the changed field to
 * EditMemberPresenter, with every other field null. The presenter replies through editMember or
 * error. On success the value is cached per type, events are posted, and the text is returned to
 * the caller as "data" before the screen closes.
 */
package com.talromex.hb.cloud.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.library.utils.PinyinUtil;
import com.talromex.event.PersonInfoRefreshEvent;
import com.talromex.event.UrlHolder;
import com.talromex.base.BasicActivity;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.RandomPassword;
import com.talromex.global.Global;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IEditMemberView;
import com.talromex.presenter.EditMemberPresenter;
import com.talromex.util.CloudPrefs;
import com.talromex.util.ToastUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.view.ClearEditTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class CardDetalEditInfoActivity extends BasicActivity implements View.OnClickListener,IEditMemberView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_edit_card_back)
    LinearLayout llEditCardBack;
    @BindView(R.id.tv_edit_title)
    TextView tvEditTitle;
    @BindView(R.id.rl_edit_card_title)
    RelativeLayout rlEditCardTitle;
    @BindView(R.id.et_edit_card)
    ClearEditTextView etEditCard;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Every branch in initView, onClick and editMember calls equals on this value without a null
     * check, so callers must always supply the "type" extra.
     */
    private String editType;
    private String initialContent;
    /**
     * Set in onClick just before the request and read again in editMember, so the value cached and
     * returned on success is the one that was sent.
     */
    private String inputText;
    /**
     * onClick reads the sex from this object for every request it sends, so the "data" extra must
     * be present for any type that reaches updateCardInfo.
     */
    CorphbInfo corpInfo;
    EditMemberPresenter cardEditPresenter;
    /**
     * Captured once when the activity is constructed; editMember changes its CorphbInfo and stores
     * it back into Global.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    String deptCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_detal_edit_info;
    }

    @Override
    public void editMember(BaseBean baseBean) {
        // "000" is the success code; any other code leaves the screen open so the user can retry.
        if ("000".equals(baseBean.getRespCode())) {
            // Both position variants update the cached login user, so screens that read Global see
            // the new position without reloading.
            if (editType.equals("position") || editType.equals("position_card")) {
                loginUser.getCorphbInfo().setPosition(inputText);
                Global.getGlobal().setLoginUser(loginUser);
            } else if (editType.equals("phone1")) {
                // Phone entries are persisted only through CloudPrefs, one slot per type.
                CloudPrefs.setMobilePhone1(this, inputText);
            } else if (editType.equals("phone2")) {
                CloudPrefs.setMobilePhone2(this, inputText);
            } else if (editType.equals("phone3")) {
                CloudPrefs.setMobilePhone3(this, inputText);
            } else if (editType.equals("name")) {
                // A successful name change is broadcast on EventBus as a UrlHolder whose url field
                // carries the new name.
                UrlHolder urlHolder=new UrlHolder();
                urlHolder.url=inputText;
                EventBus.getDefault().post(urlHolder);
            }
            // PersonInfoRefreshEvent is posted after every successful edit, whatever the type (the Me tab reloads).
            EventBus.getDefault().post(new PersonInfoRefreshEvent());

            Intent intent = new Intent();
            intent.putExtra("data", inputText);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // "006" forces a logout and returns without a toast; any other failure code shows the
            // server's description.
            if (baseBean.getRespCode().equals("006")) {
                forceLogout();
                return;
            }
            ToastUtil.showMessage(this, baseBean.getRespDesc());
        }
    }

    /**
     * Required by IEditMemberView; this screen never requests a random password, so nothing
     * arrives here.
     */
    @Override
    public void getRandomPwd(RandomPassword randomPassword) {

    }

    @Override
    public void error(String message) {
        // Uses the presenter's message when there is one, otherwise the generic network error
        // string.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showMessage(this, message);
        } else {
            ToastUtil.showToast(this, R.string.network_error_1);
        }
    }

    public void initView() {
        editType = getIntent().getStringExtra("type");
        initialContent = getIntent().getStringExtra("content");
        deptCode = getIntent().getStringExtra("deptCode");
        corpInfo = (CorphbInfo) getIntent().getSerializableExtra("data");
        if (editType.equals("email") || editType.equals("email_no_card")) {
            etEditCard.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        if (editType.equals("cope")) {
            etEditCard.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        etEditCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String editable = charSequence.toString();
                // This only changes the button's colour: it is blue while the field has text and
                // the normal style when empty. onClick does not check it.
                if (!PinyinUtil.isEmpty(editable)) {
                    tvSure.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue));
                } else {
                    tvSure.setBackground(getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
                }
                // For fax, any character other than a digit or '-' is removed as it is typed. For
                // example, "12a3" becomes "123". The setText call fires this listener again, but
                // on that pass the text already matches the filtered text, so the loop stops.
                if (editType.equals("fax")){
                    // 过滤非数字字符，只允许有0-9,-三个字符
                    String regEx = "[^-0-9]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(editable);
                    String reStr = m.replaceAll("").trim();
                    if (!editable.equals(reStr)) {
                        etEditCard.setText(reStr);
                        //设置新的光标所在位置
                        etEditCard.setSelection(reStr.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Each type sets its own hard length cap through a LengthFilter. For example, a postcode
        // is capped at 6 characters and a website or address at 50.
        if ("email".equals(editType) || editType.equals("email_no_card")) {
            tvEditTitle.setText(getString(R.string.email));
            etEditCard.setHint(getString(R.string.input_email));
            etEditCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        } else if ("fax".equals(editType)) {
            tvEditTitle.setText(getString(R.string.fax));
            etEditCard.setHint(getString(R.string.input_fax));
            etEditCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
            tvTip.setVisibility(View.VISIBLE);
        } else if ("web".equals(editType)) {
            tvEditTitle.setText(getString(R.string.website));
            etEditCard.setHint(getString(R.string.input_web));
            etEditCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        } else if ("cope".equals(editType)) {
            tvEditTitle.setText(getString(R.string.postcode));
            etEditCard.setHint(getString(R.string.input_postcode));
            etEditCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else if ("address".equals(editType)) {
            tvEditTitle.setText(getString(R.string.address));
            etEditCard.setHint(getString(R.string.input_address));
            etEditCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        } else if ("name".equals(editType)) {
            tvEditTitle.setText(getString(R.string.name));
            etEditCard.setHint(getString(R.string.input_name));
            etEditCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else if ("position_card".equals(editType)) {
            etEditCard.setHint(getString(R.string.input_position));
            etEditCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else if ("phone1".equals(editType)) {
            etEditCard.setHint("请输入手机号");
        } else if ("phone2".equals(editType)) {
            etEditCard.setHint("请输入手机号");
        } else if ("phone3".equals(editType)) {
            etEditCard.setHint("请输入手机号");
        }else if ("position".equals(editType)) {
            etEditCard.setHint(getString(R.string.input_position));
            etEditCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        // Prefilling after the filters and the watcher are installed means the initial content is
        // capped to the type's length, filtered for fax, and already lights the confirm button.
        if (initialContent != null) {
            etEditCard.setText(initialContent);
        }
    }

    /**
     * The user id always comes from the logged-in user, not from corpInfo. sex is turned into a
     * string, and a fixed "" is inserted after tel, so the argument order must match the
     * presenter's editMember exactly.
     */
    private void updateCardInfo(String name, String visitor, String position, String remark, String mobile, String tel,
                                int sex, String corphb, String fax, String mail, String cope, String web, String addr) {
        cardEditPresenter.editMember(loginUser.getCorphbInfo().getUserId(),
                name, visitor, position, remark, mobile, tel, "", sex + "", corphb, fax, mail, cope, web, addr);
    }

    @Override
    @OnClick({R.id.ll_edit_card_back, R.id.tv_sure})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_edit_card_back) {
            finish();
        } else if (id == R.id.tv_sure) {
            // The text is trimmed before both validation and sending, so a value of only spaces
            // counts as empty.
            inputText = etEditCard.getText().toString().trim();
            // Only a name is refused when empty. For every other type an empty string passes the
            // checks below and is sent as the new value.
            if (TextUtils.isEmpty(inputText)) {
                if (editType.equals("name")) {
                    ToastUtil.showMessage(this, getString(R.string.input_name_can_not_null));
                    return;
                }
            }else{
                // A name is sent here; none of the later branches matches "name", so only one
                // request goes out.
                if("name".equals(editType)){
                    updateCardInfo(inputText, null, null, null, null, null, corpInfo.getSex(), null, null, null, null, null, null);
                }
            }
            if ("email".equals(editType) || editType.equals("email_no_card")) {
                // The format checks run only on non-empty text. An empty email, fax or postcode
                // skips them and is still sent.
                if (!TextUtils.isEmpty(inputText) && !PhoneUtils.isEmail(inputText)) {
                    showToast(getString(R.string.email_format_error));
                    return;
                }
                updateCardInfo(null, null, null, null, null, null, corpInfo.getSex(), null, null, inputText, null, null, null);
            } else if ("fax".equals(editType)) {
                if (!TextUtils.isEmpty(inputText) && !PhoneUtils.isFax(inputText)) {
                    showToast(getString(R.string.fax_format_error));
                    return;
                }
                updateCardInfo(null, null, null, null, null, null, corpInfo.getSex(), null, inputText, null, null, null, null);
            } else if ("web".equals(editType)) {
                updateCardInfo(null, null, null, null, null, null, corpInfo.getSex(), null, null, null, null, inputText, null);
            } else if ("cope".equals(editType)) {
                if (!TextUtils.isEmpty(inputText) && !PhoneUtils.isPostcode(inputText)) {
                    showToast(getString(R.string.postcode_format_error));
                    return;
                }
                updateCardInfo(null, null, null, null, null, null, corpInfo.getSex(), null, null, null, inputText, null, null);
            } else if ("address".equals(editType)) {
                updateCardInfo(null, null, null, null, null, null, corpInfo.getSex(), null, null, null, null, null, inputText);
            } else if ("position_card".equals(editType)) {
                updateCardInfo(null, null, inputText, null, null, null, corpInfo.getSex(), null, null, null, null, null, null);
            }else if ("position".equals(editType)) {
                updateCardInfo(null, null, inputText, null, null, null, corpInfo.getSex(), null, null, null, null, null, null);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before initView, so it exists before any confirm click can
        // reach updateCardInfo.
        cardEditPresenter= new EditMemberPresenter(this);
        initView();
    }
}

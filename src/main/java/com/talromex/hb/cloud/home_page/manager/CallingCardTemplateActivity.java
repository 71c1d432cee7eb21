/*
 * A form for creating a calling-card SMS template from two text fields: the content and the scene
 * description. Text watchers copy each field into contentText or scenedescText. Once both fields
 * have been edited at least once, they make the save view clickable and give it a blue background.
 * When onClick gets the save view, it passes the stored strings to
 * CallCardTemplatePresenter.addResult. The outcome comes back in the addResult callback: "000"
 * shows a success toast, "006" goes to login and closes every activity, and any other code shows a
 * failure toast.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.annotation.base.BaseBean;
import com.library.utils.AppManager;
import com.talromex.base.BasicActivity;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICallCardTemplateView;
import com.talromex.presenter.CallCardTemplatePresenter;
import com.talromex.util.ToastUtil;

/**
 * 描述：call show card create template
 */
public class CallingCardTemplateActivity extends BasicActivity implements View.OnClickListener, ICallCardTemplateView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_call_card_info_back)
    LinearLayout llCallCardInfoBack;
    @BindView(R.id.rl_call_card_info_title)
    RelativeLayout rlCallCardInfoTitle;
    @BindView(R.id.tv_tip_exp)
    TextView tvTipExp;
    @BindView(R.id.tv_tip_scenedesc)
    TextView tvTipScenedesc;
    @BindView(R.id.et_scenedesc)
    EditText etScenedesc;
    @BindView(R.id.tv_tip_content)
    TextView tvTipContent;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_tip_into)
    TextView tvTipInto;
    @BindView(R.id.tv_tip_campeny)
    TextView tvTipCampeny;
    @BindView(R.id.tv_tip_username)
    TextView tvTipUsername;
    @BindView(R.id.tv_save_exp)
    TextView tvSaveExp;

    /**
     * Created in onCreate before the watchers are attached, so it exists before any save click.
     */
    CallCardTemplatePresenter presenter;

    /**
     * Null until the content field first changes. After that it holds the field's whole current
     * text, not just the change.
     */
    private String contentText;
    /**
     * Follows the same rule as contentText, for the scene-description field.
     */
    private String scenedescText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calling_card_template;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before bindTextWatchers makes saving possible.
        presenter = new CallCardTemplatePresenter(this);
        llCallCardInfoBack.setOnClickListener(this);
        tvSaveExp.setOnClickListener(this);
        bindTextWatchers();
    }

    /**
     * Either argument can be null, because onClick passes the stored strings as they are,
     * including for a field that was never edited.
     */
    public void submitTemplate(String content, String scenedesc) {
        presenter.addResult(content, scenedesc);
    }

    @Override
    public void addResult(BaseBean baseResult) {
        String respCode = baseResult.getRespCode();
        // A null response code fails both checks and shows the failure toast.
        if ("000".equals(respCode)) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        } else if ("006".equals(respCode)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            AppManager.getInstance().finishAllActivity();
        } else {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void bindTextWatchers() {
        // The save view starts unclickable. Nothing here turns it off again once it is enabled.
        tvSaveExp.setClickable(false);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check is for null, not for emptiness. Example: typing "a" in content leaves
                // scenedescText null, so saving stays off. The first change in the
                // scene-description field then turns it on, and deleting all the text later leaves
                // "" which still counts.
                contentText = etContent.getText().toString();
                if (contentText != null && scenedescText != null) {
                    tvSaveExp.setClickable(true);
                    tvSaveExp.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etScenedesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the content watcher, so the order in which the two fields are edited
                // does not matter.
                scenedescText = etScenedesc.getText().toString();
                if (contentText != null && scenedescText != null) {
                    tvSaveExp.setClickable(true);
                    tvSaveExp.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A null or empty message falls back to the generic network-error string.
     */
    @Override
    public void error(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, R.string.network_error_1);
        } else {
            ToastUtil.showMessage(this, msg);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through the switch and are ignored.
        switch (v.getId()) {
            case R.id.ll_call_card_info_back:
                this.finish();
                break;
            case R.id.tv_save_exp:
                submitTemplate(contentText, scenedescText);
                break;
        }
    }
}

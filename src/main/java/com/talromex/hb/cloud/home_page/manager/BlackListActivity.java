/*
 * Lets the user type a phone number and add it to the blacklist. A text watcher switches the add
 * button between a light and a deep blue background depending on whether the trimmed input is
 * empty. A click on the add button checks the input and sends the request through
 * BlackListPresenter2. The presenter answers through the IBlackView callbacks, and only addBlack
 * and error act here. The watcher touches etAddBlacklist, so init must run after the views are
 * bound.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.library.utils.AppManager;
import com.talromex.base.BasicActivity;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IBlackView;
import com.talromex.presenter.BlackListPresenter2;

import org.json.JSONArray;

public class BlackListActivity extends BasicActivity implements IBlackView {

    /**
     * Created in init and set to null in onDestroy. Results come back to this activity through the
     * IBlackView methods.
     */
    private BlackListPresenter2 presenter;

    @BindView(R.id.et_add_blacklist)
    EditText etAddBlacklist;

    @BindView(R.id.btn_add_black_list)
    TextView btnAddBlackList;

    private void initPresenter() {
        presenter = new BlackListPresenter2(this);
    }

    private void initAddBlacklistWatcher() {
        // Only afterTextChanged does any work; the other two callbacks are empty because
        // TextWatcher requires them.
        etAddBlacklist.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The input is trimmed, so whitespace-only text counts as empty: "  " keeps the
                // light background and " 123" gets the deep one. The click handler trims the same
                // way.
                if ("".equals(text.trim())) {
                    btnAddBlackList.setBackgroundResource(R.drawable.shape_btn_light_blue);
                } else {
                    btnAddBlackList.setBackgroundResource(R.drawable.shape_btn_deep_blue);
                }
            }
        });
    }

    /**
     * iv_back, tv_back and the back row close the screen and btn_add_black_list sends the request.
     */
    @OnClick({R.id.iv_back, R.id.tv_back, R.id.btn_add_black_list, R.id.ll_black_list_info_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
            case R.id.ll_black_list_info_back:
                finish();
                break;
            case R.id.btn_add_black_list:
                // Trimmed the same way as in the watcher, so " 123 " is sent as "123". Blank input
                // shows a toast and returns before any request is built.
                String addblacklist_number = etAddBlacklist.getText().toString().trim();
                if (TextUtils.isEmpty(addblacklist_number)) {
                    showToast(getString(R.string.phone_can_not_null));
                    return;
                }
                // The trimmed number is passed to put on a new JSONArray, and that instance is what
                // addToBlack receives.
                JSONArray jsonObject = new JSONArray();
                jsonObject.put(addblacklist_number);
                presenter.addToBlack(jsonObject);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter reference once the activity is destroyed.
        presenter = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs only after super.onCreate has finished.
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_black_list;
    }

    /**
     * Neither step depends on the other, so their order here has no effect.
     */
    protected void init() {
        initAddBlacklistWatcher();
        initPresenter();
    }

    /**
     * Empty on purpose: IBlackView requires it, and this screen only adds numbers.
     */
    @Override
    public void deleteBlack(BaseBean baseBean) {

    }

    /**
     * A null bean is ignored. For "000" a success toast is shown and the screen closes. For "006"
     * LoginActivity is started, this screen finishes and AppManager then finishes all activities.
     * Any other code shows the server's respDesc.
     */
    @Override
    public void addBlack(BaseBean baseBean) {
        if (baseBean != null) {
            if (baseBean.getRespCode().equals("000")) {
                showToast(getString(R.string.add_black_name_list_suc));
                finish();
            } else if (baseBean.getRespCode().equals("006")) {
                startActivity(new Intent(BlackListActivity.this, LoginActivity.class));
                finish();
                AppManager.getInstance().finishAllActivity();
            } else {
                showToast(baseBean.getRespDesc());
            }
        }
    }

    @Override
    public void error(String msg) {
        // A null or empty message falls back to the network_error_1 string resource.
        if (TextUtils.isEmpty(msg)) {
            showToast(getString(R.string.network_error_1));
        } else {
            showToast(msg);
        }
    }

    /**
     * The list-query callbacks below do nothing on this screen.
     */
    @Override
    public void getWaitBlack(BlackList blackList) {

    }

    @Override
    public void getWaitNewWorkError(String msg) {

    }

    @Override
    public void getBlack(BlackList blackList) {

    }

    @Override
    public void isInBlack(BlackPhone blackPhone) {

    }
}

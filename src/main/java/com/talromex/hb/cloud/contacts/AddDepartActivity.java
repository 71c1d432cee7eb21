/*
 * Screen for creating a sub-department under a parent department. onCreate reads the parent code
 * and the list of existing department names from the launching intent, builds the presenter, and
 * watches the name field to enable or grey out the confirm button. A confirm click validates the
 * name locally, then asks the presenter to add it. The presenter answers through addDept or error,
 * and a successful add broadcasts a StatusHolder event and closes the screen.
 */
package com.talromex.hb.cloud.contacts;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.talromex.base.BasicActivity;
import com.talromex.event.StatusHolder;
import com.talromex.presenter.AddDepartPresenter;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddDepartView;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddDepartActivity extends BasicActivity implements IAddDepartView {

    @BindView(R.id.btn_add_sure)
    Button btnAddSure;
    @BindView(R.id.et_add_depart)
    EditText etAddDepart;
    /**
     * Code of the department the new one is added under; it defaults to "0" when the intent extras
     * carry no such key.
     */
    private String parentCode;
    AddDepartPresenter presenter;
    /**
     * Names used only to reject duplicates before any request is sent. onCreate replaces this list
     * with the intent extra, which may leave it null.
     */
    ArrayList<String> deptNameList = new ArrayList<>();


    private void addNameTextWatcher() {
        etAddDepart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a completely empty field disables the button. A name of spaces alone keeps
                // it clickable, so the confirm handler repeats the check with trim.
                if ("".equals(s.toString())) {
                    btnAddSure.setClickable(false);
                    btnAddSure.setBackgroundResource(R.drawable.bg_btn_nolmer_blue);
                } else {
                    btnAddSure.setClickable(true);
                    btnAddSure.setBackgroundResource(R.drawable.bg_btn_blue);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_department;
    }

    @Override
    public void addDept(BaseBean baseBean) {
        // The response code drives three outcomes: "000" notifies EventBus subscribers with a
        // StatusHolder and closes, "006" forces a logout, and any other code shows the server's
        // description.
        if (baseBean.getRespCode().equals("000")) {
            EventBus.getDefault().post(new StatusHolder());
            finish();
        } else if (baseBean.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, baseBean.getRespDesc());
        }
    }

    @Override
    public void error(String message) {
        // An empty or null message falls back to the generic network error string.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showMessage(this,message);
        }else{
            ToastUtil.showToast(this,R.string.network_error_1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentCode = getIntent().getExtras().getString("parentCode", "0");
        deptNameList = getIntent().getStringArrayListExtra("deptNameList");
        presenter = new AddDepartPresenter(this);
        addNameTextWatcher();
    }

    @OnClick({R.id.ll_custom_back, R.id.btn_add_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_custom_back:
                finish();
                break;
            case R.id.btn_add_sure:
                // The blank check uses trim, but the name that is compared and sent has every
                // space removed, not just the ends: typing " Sales Team " sends "SalesTeam".
                if (TextUtils.isEmpty(etAddDepart.getText().toString().trim())) {
                    showToast(getString(R.string.dept_name_can_not_null));
                    return;
                } else {
                    if(deptNameList!=null){
                        for (int i = 0; i <deptNameList.size() ; i++) {
                            // The comparison is exact and case-sensitive against the
                            // space-stripped input, so "SalesTeam" matches an existing "SalesTeam"
                            // but not an existing "Sales Team".
                            if(deptNameList.get(i).equals(etAddDepart.getText().toString().replace(" ", ""))){
                                showToast(getString(R.string.dept_already_exist));
                                return;
                            }
                        }
                    }
                    presenter.requestAddDept(parentCode, etAddDepart.getText().toString().replace(" ", ""));
                    return;
                }
        }
    }
}

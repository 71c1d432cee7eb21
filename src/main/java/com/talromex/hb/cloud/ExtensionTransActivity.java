/*
 * Shows and edits call-transfer settings: three transfer numbers, a ring mode and the outbound
 * caller display. onCreate reads two parallel phone lists from the intent, finds the views, binds
 * one shared click handler, then queries the current settings with the login session id and
 * renders them. Each settings row opens a BottomPopup picker. Number picks are checked against the
 * other two displayed numbers and then written into transferInfo. The caller-display pick writes
 * transferInfo, while the ring-mode pick changes only its text view.
 */
package com.talromex.hb.cloud;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talromex.base.BasicActivity;
import com.talromex.task.QueryTransferInfoTask;
import com.talromex.entity.BaseResponse;
import com.talromex.entity.CorphbTransInfo;
import com.talromex.global.Global;
import com.talromex.http.HttpCallback;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.BottomPopup;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ExtensionTransActivity extends BasicActivity implements View.OnClickListener {
    /**
     * Option labels shown in the number picker and used to find the index of the picked label;
     * phoneNumbersOnlyPhone holds the value actually stored for that option.
     */
    private ArrayList<String> phoneNumbers;
    private ArrayList<String> phoneNumbersOnlyPhone;
    /**
     * Starts as an empty object so the pickers can write into it before the query answers;
     * replaced by the server's object on a "000" response.
     */
    private CorphbTransInfo transferInfo = new CorphbTransInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNumbers = getIntent().getStringArrayListExtra("phoneStrArrNoExt");
        phoneNumbersOnlyPhone = getIntent().getStringArrayListExtra("phoneStrArrNoExtOnlyPhone");

        // Views must be found before listeners are bound and before the query callback writes text
        // into them.
        initViews();
        bindClickListeners();
        loadTransferInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extension_trans;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        transferNum1Layout = (RelativeLayout) findViewById(R.id.rl_transfer_num1);
        transferNum2Layout = (RelativeLayout) findViewById(R.id.rl_transfer_num2);
        transferNum3Layout = (RelativeLayout) findViewById(R.id.rl_transfer_num3);
        transferWayLayout = (RelativeLayout) findViewById(R.id.rl_transfer_way);
        transferShowLayout = (RelativeLayout) findViewById(R.id.rl_transfer_show);
        transferNum1View = (TextView) findViewById(R.id.tv_transfer_num1);
        transferNum2View = (TextView) findViewById(R.id.tv_transfer_num2);
        transferNum3View = (TextView) findViewById(R.id.tv_transfer_num3);
        transferWayView = (TextView) findViewById(R.id.tv_transfer_way);
        transferShowView = (TextView) findViewById(R.id.tv_transfer_show);
        commitView = (TextView) findViewById(R.id.tv_commit);
    }

    /**
     * 绑定监听器
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        transferNum1Layout.setOnClickListener(this);
        transferNum2Layout.setOnClickListener(this);
        transferNum3Layout.setOnClickListener(this);
        transferWayLayout.setOnClickListener(this);
        transferShowLayout.setOnClickListener(this);
        commitView.setOnClickListener(this);
    }

    /**
     * Sends the session id through QueryTransferInfoTask; the activity is passed as the task's
     * context.
     */
    private void loadTransferInfo() {
        new QueryTransferInfoTask(new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                if ("000".equals(result.respCode)) {
                    CorphbTransInfo info = result.corphbTransInfo;
                    // A missing info object is swapped for an empty one so showTransferInfo and
                    // the later setters never act on null.
                    if (info == null) {
                        transferInfo = new CorphbTransInfo();
                    } else {
                        transferInfo = info;
                    }
                    showTransferInfo(transferInfo);
                } else if ("006".equals(result.respCode)) {
                    // On "006" the same query is sent again with the current session id; any other
                    // code leaves the screen unchanged.
                    loadTransferInfo();
                }
            }
        }, ExtensionTransActivity.this).execute(Global.getGlobal().getLoginUser().getSessionId());
    }

    /**
     * 展示数据
     *
     * @param transferInfo
     */
    private void showTransferInfo(CorphbTransInfo transferInfo) {
        transferNum1View.setText(transferInfo.getTransferNumber1());
        transferNum2View.setText(transferInfo.getTransferNumber2());
        transferNum3View.setText(transferInfo.getTransferNumber3());
        // Only type "2" shows 同振; any other value, including null, shows 顺振.
        if ("2".equals(transferInfo.getTransferType())) {
            transferWayView.setText("同振");
        } else {
            transferWayView.setText("顺振");
        }
        // An outCallShowType of 1 shows 总机号; every other value, such as 0 or 2, shows 分机号, the
        // same mapping showShowTypePicker writes back.
        if (1 == transferInfo.getOutCallShowType()) {
            transferShowView.setText("总机号");
        } else {
            transferShowView.setText("分机号");
        }
    }

    /**
     * Assigned in initViews; every click target here routes to onClick.
     */
    private ImageView backButton;
    private RelativeLayout transferNum1Layout;
    private RelativeLayout transferNum2Layout;
    private RelativeLayout transferNum3Layout;
    private RelativeLayout transferWayLayout;
    private TextView transferNum1View;
    private TextView transferNum2View;
    private TextView transferNum3View;
    private TextView transferWayView;
    private TextView transferShowView;
    private RelativeLayout transferShowLayout;
    private TextView commitView;

    /**
     * The type label is both the popup title and the key that picks which transferInfo field is
     * set and which other two views are compared.
     */
    private void showTransferNumberPicker(final String type, final TextView target) {
        BottomPopup popup = new BottomPopup(this);
        popup.setData(type, phoneNumbers);
        popup.setListener(new BottomPopup.ButtonClickListener() {
            @Override
            public void onButtonClick(View popupWindow, String selected) {
                // 选项列表比号码列表多一个前置项，下标需减一
                String num = "不使用".equals(selected) ? "" : phoneNumbersOnlyPhone.get(phoneNumbers.indexOf(selected) - 1);
                // num is empty for 不使用; otherwise a label at index 2 of phoneNumbers maps to entry
                // 1 of phoneNumbersOnlyPhone. A rejected number leaves both the view and
                // transferInfo unchanged.
                if (checkNumberAvailable(type, num)) {
                    target.setText(num);
                    if ("转接电话1".equals(type)) {
                        transferInfo.setTransferNumber1(num);
                    } else if ("转接电话2".equals(type)) {
                        transferInfo.setTransferNumber2(num);
                    } else {
                        transferInfo.setTransferNumber3(num);
                    }
                }
            }
        });
        popup.show(getWindow().getDecorView());
    }

    /**
     * 校验新输入的数值是否可用
     *
     * @param type 类型：转接电话1、转接电话2 或 转接电话3
     * @param num  输入的电话
     * @return 可用时返回 true
     */
    private boolean checkNumberAvailable(String type, String num) {
        // An empty number always passes, so any slot can be cleared and several slots may be empty
        // at once.
        if (TextUtils.isEmpty(num)) {
            return true;
        }

        // Duplicates are judged against the trimmed text now shown in the other two slots, which
        // covers numbers loaded from the server as well as earlier picks.
        if ("转接电话1".equals(type)) {
            if (num.equals(transferNum2View.getText().toString().trim()) || num.equals(transferNum3View.getText().toString().trim())) {
                ToastUtil.showMessage(ExtensionTransActivity.this,"该电话已被选用!");
                return false;
            }
        } else if ("转接电话2".equals(type)) {
            if (num.equals(transferNum1View.getText().toString().trim()) || num.equals(transferNum3View.getText().toString().trim())) {
                ToastUtil.showMessage(ExtensionTransActivity.this,"该电话已被选用!");
                return false;
            }
        } else {
            if (num.equals(transferNum1View.getText().toString().trim()) || num.equals(transferNum2View.getText().toString().trim())) {
                ToastUtil.showMessage(ExtensionTransActivity.this,"该电话已被选用!");
                return false;
            }
        }
        return true;
    }

    /**
     * Picking 总机号 stores 1 and anything else stores 2, matching the mapping used when the loaded
     * info is displayed.
     */
    private void showShowTypePicker(final TextView target) {
        List<String> showTypes = new ArrayList<>();
        showTypes.add("总机号");
        showTypes.add("分机号");
        BottomPopup popup = new BottomPopup(this);
        popup.setData("外呼显示", showTypes);
        popup.setListener(new BottomPopup.ButtonClickListener() {
            @Override
            public void onButtonClick(View popupWindow, String str) {
                target.setText(str);
                if ("总机号".equals(str)) {
                    transferInfo.setOutCallShowType(1);
                } else {
                    transferInfo.setOutCallShowType(2);
                }
            }
        });
        popup.show(getWindow().getDecorView());
    }

    /**
     * The chosen mode only replaces the view's text; transferInfo's transfer type is not set here.
     */
    private void showTransferWayPicker(final TextView target) {
        List<String> showTypes = new ArrayList<>();
        showTypes.add("顺振");
        showTypes.add("同振");
        BottomPopup popup = new BottomPopup(this);
        popup.setData("转接方式", showTypes);
        popup.setListener(new BottomPopup.ButtonClickListener() {
            @Override
            public void onButtonClick(View popupWindow, String str) {
                target.setText(str);
            }
        });
        popup.show(getWindow().getDecorView());
    }

    @Override
    public void onClick(View v) {
        // Routes each registered view to its action; row layouts are paired with the text view
        // their picker updates.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_transfer_num1:
                showTransferNumberPicker("转接电话1", transferNum1View);
                break;
            case R.id.rl_transfer_num2:
                showTransferNumberPicker("转接电话2", transferNum2View);
                break;
            case R.id.rl_transfer_num3:
                showTransferNumberPicker("转接电话3", transferNum3View);
                break;
            case R.id.rl_transfer_show:
                showShowTypePicker(transferShowView);
                break;
            case R.id.rl_transfer_way:
                showTransferWayPicker(transferWayView);
                break;
            case R.id.tv_commit:
                // Shows a warning only when all three trimmed number texts are empty; if any
                // number is set, this case does nothing more.
                if (("".equals(transferNum1View.getText().toString().trim()))
                        && ("".equals(transferNum2View.getText().toString().trim()))
                        && ("".equals(transferNum3View.getText().toString().trim()))) {
                    ToastUtil.showMessage(ExtensionTransActivity.this,"转接电话不能均设置为空");
                }
                break;
            default:
                break;
        }
    }


}

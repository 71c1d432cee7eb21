/*
 * The conversation settings menu of the Me tab (layout activity_conversation). It loads the call
 * way (getUserStatus: callbackstatus 0 = direct call "直呼", otherwise call-back "回呼"), the ring
 * mode and ring number (getCorphbTransinfo: transferType 1 顺振, 2 同振, 3 仅分机响铃) and the
 * call-back number (getCallBackNumber), and shows the first two. The call-way row opens
 * ConversationDetitalActivity in "callBack" mode and the ring row in "callring" mode, passing the
 * current values; when that screen reports a change the settings are loaded again.
 */
package com.talromex.hb.cloud.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.annotation.base.BaseBean;
import com.talromex.base.BasicActivity;
import com.talromex.entity.mvpResponse.CallBackNum;
import com.talromex.entity.mvpResponse.CallBackNumList;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICallSettingView;
import com.talromex.presenter.CallSettingPresenter;
import com.talromex.util.ToastUtil;

public class ConversationActivity extends BasicActivity implements ICallSettingView {

    /**
     * Both rows use this one request code, so any RESULT_OK return reloads all three settings, not
     * only the one that was edited.
     */
    private static final int REQUEST_SETTING = 1;

    private CallSettingPresenter presenter;
    private TextView tvCallWay;
    private TextView tvRingWay;
    /**
     * Current values, handed to ConversationDetitalActivity as its "call", "callBackNum", "ring"
     * and "callRingNum" extras.
     */
    private String callType;
    /**
     * These stay null until their replies arrive. A row tapped before then passes null extras to
     * the detail screen.
     */
    private String callBackNum;
    private String ringType;
    private String callRingNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter answers through the ICallSettingView methods below, each of which updates
        // only its own fields.
        presenter = new CallSettingPresenter(this);
        tvCallWay = findViewById(R.id.tv_conversation_callback);
        tvRingWay = findViewById(R.id.tv_conversation_ring);
        findViewById(R.id.ll_conversation_back).setOnClickListener(v -> finish());
        findViewById(R.id.rl_conversation_callback).setOnClickListener(v -> {
            Intent intent = new Intent(this, ConversationDetitalActivity.class);
            intent.putExtra("showView", "callBack");
            intent.putExtra("call", callType);
            intent.putExtra("callBackNum", callBackNum);
            startActivityForResult(intent, REQUEST_SETTING);
        });
        findViewById(R.id.rl_conversation_ring).setOnClickListener(v -> {
            Intent intent = new Intent(this, ConversationDetitalActivity.class);
            intent.putExtra("showView", "callring");
            intent.putExtra("ring", ringType);
            intent.putExtra("callRingNum", callRingNum);
            startActivityForResult(intent, REQUEST_SETTING);
        });
        // The three requests are issued together and their replies can come back in any order. No
        // callback depends on another having run.
        loadSettings();
    }

    private void loadSettings() {
        presenter.loadCallBackStatus();
        presenter.loadCorphbTransInfo();
        presenter.loadCallBackNum();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled detail screen leaves the shown values as they were, without a reload.
        if (requestCode == REQUEST_SETTING && resultCode == RESULT_OK) {
            loadSettings();
        }
    }

    /**
     * True for "000"; "006" logs out and any other code shows the server text.
     */
    private boolean accepted(BaseBean bean) {
        if ("000".equals(bean.getRespCode())) {
            return true;
        }
        if ("006".equals(bean.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, bean.getRespDesc());
        }
        return false;
    }

    @Override
    public void getCallBackStatus(CallBackStatus data) {
        if (accepted(data)) {
            // Any status other than 0 is treated as call-back. For example, 1 shows 回呼.
            callType = data.callbackstatus == 0 ? "直呼" : "回呼";
            tvCallWay.setText(callType);
        }
    }

    @Override
    public void getCorphbTransinfo(GetCorphbTransInfo data) {
        // A success reply without transfer info leaves the earlier ring values and text untouched.
        if (accepted(data) && data.corphbTransInfo != null) {
            String type = data.corphbTransInfo.getTransferType();
            // Any type outside 1–3, null included, becomes an empty string and blanks the ring
            // row. For example, "2" shows 同振.
            ringType = "1".equals(type) ? "顺振" : "2".equals(type) ? "同振" : "3".equals(type) ? "仅分机响铃" : "";
            // The ring number handed on as "callRingNum" is the server's second transfer number.
            callRingNum = data.corphbTransInfo.getTransferNumber2();
            tvRingWay.setText(ringType);
        }
    }

    @Override
    public void getCallBackNum(CallBackNum data) {
        if (accepted(data)) {
            // The call-back number is only kept for the detail screen's extras and is never shown
            // here.
            callBackNum = data.phone;
        }
    }

    @Override
    public void error(String msg) {
        // A null or empty message falls back to the generic network error string.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(this, msg);
        } else {
            ToastUtil.showToast(this, R.string.network_error_1);
        }
    }

    @Override
    public void setCallBackNum(BaseBean baseBean) {
    }

    @Override
    public void setTransferType(BaseBean baseBean) {
    }

    @Override
    public void setTransferNumber(BaseBean baseBean) {
    }

    @Override
    public void setCallbackNumberType(BaseBean baseBean) {
    }

    @Override
    public void getCallBackNumberList(CallBackNumList callBackNumList) {
    }

    @Override
    public void deleteCallBackNumberList(BaseBean baseBean) {
    }

    @Override
    public void editCallBackNumberList(BaseBean baseBean) {
    }

    @Override
    public void addCallBackNumberList(BaseBean baseBean) {
    }

    @Override
    public void changeUserStatus(BaseBean baseBean) {
    }
}

/*
 * Drives a call-settings screen in one of three modes picked by the "showView" intent extra.
 * "callBack" picks direct or call-back dialing and manages the call-back number list, "callring"
 * picks a ring mode and the incoming number, and "addphone" takes one typed number and hands it
 * back to the caller. User actions become CallSettingPresenter requests, and the answers come back
 * through the ICallSettingView callbacks. Each callback treats "000" as success, "006" as a forced
 * logout, and anything else as a message to show. numberList is shared with the adapter and
 * rebuilt on every list load, with the bound mobile first; successful changes set RESULT_OK for
 * the caller.
 */
package com.talromex.hb.cloud.me;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.annotation.base.BaseBean;
import com.google.gson.JsonObject;
import com.talromex.adapter.ConversionDetialAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.presenter.CallSettingPresenter;
import com.talromex.entity.CallBackNumListInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.CallBackNum;
import com.talromex.entity.mvpResponse.CallBackNumList;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;
import com.talromex.global.Global;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICallSettingView;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the bound rows and as the view the presenter reports results
 * to.
 */
public class ConversationDetitalActivity extends BasicActivity implements View.OnClickListener, ICallSettingView {
    /**
     * These two values go as the last (enable) argument of updateCallSetting, with every other
     * argument empty, to choose direct or call-back dialing.
     */
    private static final String TYPEIDONLINE = "0" ;
    private static final String TYPEIDCALLBACK = "1";
    /**
     * The ring-mode ids are parsed with Integer.valueOf in setRingType, so they must stay digit
     * strings; "1" here shares its text with TYPEIDCALLBACK but feeds a different request.
     */
    private static final String TYPEIDCORPORATESHUN = "1"; //顺振
    private static final String TYPEIDCORPORATETONG = "2"; //同振
    private static final String TYPEIDCORPORATEFEN = "3"; //仅分机响铃
    /**
     * Both start from intent extras and are given to the adapter as the selected phone;
     * showNumberMenu reassigns them when the user picks another entry.
     */
    private String callBackNum ;
    private String callRingNum ;

    @BindView(R.id.ll_conversation_back)
    LinearLayout llConversationBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rl_conversation_title)
    RelativeLayout rlConversationTitle;
    @BindView(R.id.rl_call_online)
    RelativeLayout rlCallOnline;
    @BindView(R.id.rl_call_back)
    RelativeLayout rlCallBack;
    @BindView(R.id.iv_call_online)
    ImageView ivCallOnline;
    @BindView(R.id.iv_call_back)
    ImageView ivCallBack;
    @BindView(R.id.view_conversation_call)
    View viewConversationCall;
    @BindView(R.id.layout_call_back)
    RelativeLayout layoutCallBack;
    @BindView(R.id.include_call_back)
    View includeCallBack;
    @BindView(R.id.layout_call_ring)
    RelativeLayout layoutCallRing;

    @BindView(R.id.rl_ring_tong)
    RelativeLayout rlRingTong;
    @BindView(R.id.iv_ring_tong)
    ImageView ivRingTong;
    @BindView(R.id.view_ring_tong)
    View viewRingTong;
    @BindView(R.id.rl_ring_shun)
    RelativeLayout rlRingShun;
    @BindView(R.id.iv_ring_shun)
    ImageView ivRingShun;
    @BindView(R.id.rl_ring_fen)
    RelativeLayout rlRingFen;
    @BindView(R.id.iv_ring_fen)
    ImageView ivRingFen;
    @BindView(R.id.view_ring_fen)
    View viewRingFen;
    @BindView(R.id.rl_ring_setting)
    RelativeLayout rlRingSetting;
    @BindView(R.id.iv_ring_setting)
    ImageView ivRingSetting;
    @BindView(R.id.include_call_ring)
    View includeCallRing;
    @BindView(R.id.rl_callring_type)
    RelativeLayout rlCallringType;
    @BindView(R.id.rl_callback_type)
    RelativeLayout rlCallbackType;
    //手动添加电话号码布控
    @BindView(R.id.rl_add_phone_number)
    RelativeLayout rlAddPhoneNumber;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_suer)
    TextView tvSuer;
    /**
     * Not bound by annotation because both include layouts carry the same ids; initViews looks it
     * up inside the include that matches the mode, and it stays null in "addphone" mode.
     */
    TextView tvTip;
    @BindView(R.id.tv_call_online)
    TextView tvCallOnline;
    @BindView(R.id.tv_call_back)
    TextView tvCallBack;
    @BindView(R.id.tv_ring_tong)
    TextView tvRingTong;
    @BindView(R.id.tv_ring_shun)
    TextView tvRingShun;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.rl_phone_number)
    RelativeLayout rlPhoneNumber;
    /**
     * Looked up from the active include in initViews, like tvTip; its image switches to the grey
     * icon once the list holds 5 entries.
     */
    ImageView ivAdds;
@BindView(R.id.iv_must_add)
ImageView ivMustAdd;
    /**
     * Resolved from the active include; left null in "addphone" mode, which makes initViews skip
     * the list setup.
     */
    RecyclerView recyclerView;
    /**
     * Created in onCreate before initViews, because initViews can call refreshNumberList, which
     * goes through it.
     */
    CallSettingPresenter presenter;
    /**
     * Built over numberList itself, so changes to that list show after a notify call.
     */
    ConversionDetialAdapter adapter;

    //paramers
    String otherPhone1 ;
   /**
    * Filled from intent extras in initViews and compared with the manual entry so it does not
    * repeat one of these numbers.
    */
   String otherPhone2 ;
    String otherPhone3 ;

    /**
     * One dialog reused for every add or edit; showAddNumberDialog replaces its content view on
     * each call.
     */
    private Dialog dialog;

    /**
     * 界面判断
     */
    private String showView;
    /**
     * 回呼方式
     */
    private String callType;
    /**
     * 响铃方式
     */
    private String ringType;
    /**
     * Gathers the manually entered number objects before the screen returns its result.
     */
    private JSONArray phoneArray = new JSONArray();
    /**
     * Read from Global once, when the activity instance is created.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    /**
     * Index 0 holds the bound mobile after each successful load, and server entries follow, so
     * adapter positions map straight onto this list.
     */
    List<CallBackNumListInfo> numberList = new ArrayList<>();//来电号码数据

    /**
     * Cleared at the start of every submitNumberList call, so it holds at most one slot at a time.
     */
    private Map<String, JSONObject> phoneMap = new HashMap<>();

    /**
     * 是否是第一次打开
     */
    boolean isFirstOpen = true;
    /**
     * 0 为直呼，1 为回呼
     */
    int callBackType = 0;
    /**
     * 1 顺振，2 同振，3 仅分机响铃
     */
    int ringTypeIndex = 1;

    //已添加来电号码数量
    int phoneCount = 0;


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_conversation_back://返回
                finish();
                break;
            case R.id.tv_suer: //保存修改电话号码，在手动输入电话号码时使用
                // The text is trimmed before validation, so input of only spaces counts as empty.
                String phoneNumber = etPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast(getString(R.string.phone_can_not_null));
                    return;
                }
                // Only a minimum length is checked: a 10-character entry is rejected, while 11 or
                // more characters pass.
                if (phoneNumber.length() < 11) {
                    showToast(getString(R.string.phone_fromat_error));
                    return;
                }
                // The repeat check runs only while isFirstOpen is set and compares against the
                // three numbers passed in by the caller.
                if (isFirstOpen ){
                    if (otherPhone1.equals(phoneNumber)||otherPhone2.equals(phoneNumber)|| otherPhone3.equals(phoneNumber)) {
                        showToast(getString(R.string.phone_can_not_repat));
                        return;
                    }
                }

                // The entry pairs the phone with the phoneType from the intent and is added to
                // phoneArray before the screen closes.
                JSONObject jo1 = new JSONObject();
                try {
                    jo1.put("phone", etPhoneNumber.getText().toString().trim());
                    jo1.put("type", phoneType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                phoneArray.put(jo1);

                // The caller gets the trimmed phone and the same type back as extras together with
                // RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("phone", etPhoneNumber.getText().toString().trim());
                intent.putExtra("type", phoneType);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rl_call_online:
                updateCallSetting( "","", "","",TYPEIDONLINE);
                break;
            case R.id.rl_call_back:
                // callBackType is set before the request, so changeUserStatus can show the
                // call-back check mark once the server answers.
                callBackType = 1;
                updateCallSetting( "","", "","",TYPEIDCALLBACK);
                break;
            case R.id.iv_adds: //手动添加分机电话号码
                // The count is taken from the list rather than kept in step. With 4 entries the
                // count becomes 5, the dialog opens and the icon turns grey; with 5 entries
                // nothing happens.
                phoneCount = numberList.size();
                if (phoneCount < 5) {
                    phoneCount += 1;
                    showAddNumberDialog("", "", "add", "");
                    if (phoneCount == 5) {
                        ivAdds.setImageResource(R.drawable.me_add_grey);
                    }
                } else {
                    return;
                }

                break;
            case R.id.rl_ring_tong:
              // ringTypeIndex is set before the request because setTransferType reads it to choose
              // which ring icon to show.
              ringTypeIndex = 2;
                setRingType(TYPEIDCORPORATETONG);
                break;
            case R.id.rl_ring_shun:
                ringTypeIndex = 1;
                setRingType(TYPEIDCORPORATESHUN);
                break;
            case R.id.rl_ring_fen:
               ringTypeIndex = 3;
                setRingType(TYPEIDCORPORATEFEN);
                break;
            default:
                break;
        }
    }

    @Override
    public void addCallBackNumberList(BaseBean data) {
        // Success reloads the whole list from the server instead of editing numberList locally.
        if ("000".equals(data.getRespCode())) {
            refreshNumberList();
        } else if ("006".equals(data.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, data.getRespDesc());
        }
    }

    /**
     * Passes straight to the presenter; the outcome arrives in changeUserStatus.
     */
    public void updateCallSetting(String typeId, String typeSign, String oldMEdia, String newMedia, String enable) {
        presenter.updateUserStatus(typeId, typeSign, oldMEdia, newMedia, enable);
    }

    private String phoneType;

    @Override
    public void changeUserStatus(BaseBean data) {
        // finish() only schedules closing, so when isFirstOpen is set the icon update below still
        // runs on the closing screen.
        if ("000".equals(data.getRespCode())) {
           setResult(RESULT_OK);
            if(isFirstOpen){
                finish();
            }
            // The shown icon follows callBackType, so it matches the last option for which that
            // field was set.
            if (callBackType == 0) {
                ivCallBack.setVisibility(View.GONE);
                ivCallOnline.setVisibility(View.VISIBLE);
            } else if (callBackType == 1) {
                ivCallBack.setVisibility(View.VISIBLE);
                ivCallOnline.setVisibility(View.GONE);
            }
        } else if ("006".equals(data.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, data.getRespDesc());
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_detital;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the presenter exists; everything that sends requests is set up afterwards.
        super.onCreate(savedInstanceState);
        presenter = new CallSettingPresenter(this);
        initViews();
        bindListeners();
        // Made once here and reused by showAddNumberDialog, which is only reached from clicks
        // after creation.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
    }

    @Override
    public void deleteCallBackNumberList(BaseBean data) {
        if ("000".equals(data.getRespCode())) {
            refreshNumberList();
        } else if ("006".equals(data.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, data.getRespDesc());
        }
    }

    public void initViews() {
        // The "showView" extra picks the mode; any other value sets up no section, and the method
        // still reads the otherPhone extras.
        showView = getIntent().getStringExtra("showView");
        if ("callBack".equals(showView)) {
            tvTip = includeCallBack.findViewById(R.id.tv_tip);
            ivAdds = includeCallBack.findViewById(R.id.iv_adds);
            recyclerView = includeCallBack.findViewById(R.id.modifyCallBackPhoneList);
            callType = getIntent().getStringExtra("call");
            callBackNum = getIntent().getStringExtra("callBackNum");

            // The adapter receives the live numberList and the current call-back number, which it
            // treats as the selected phone.
            adapter = new ConversionDetialAdapter(ConversationDetitalActivity.this,
                    numberList, callBackNum);
            tvTitleName.setText(getString(R.string.call_way));

            rlCallbackType.setVisibility(View.VISIBLE);

            // The list is only fetched here when isFirstOpen is false; otherwise the call-back
            // list section stays hidden.
            if (!isFirstOpen) {
                refreshNumberList();
                layoutCallBack.setVisibility(View.VISIBLE);

            }
            // callType is the label text the caller passed in; a value other than these two leaves
            // both check marks as the layout defines them.
            if ("回呼".equals(callType)) {
                ivCallBack.setVisibility(View.VISIBLE);
                ivCallOnline.setVisibility(View.GONE);
            } else if ("直呼".equals(callType)) {
                ivCallBack.setVisibility(View.GONE);
                ivCallOnline.setVisibility(View.VISIBLE);
            }
        } else if ("callring".equals(showView)) {
            tvTip = includeCallRing.findViewById(R.id.tv_tip);
            ivAdds = includeCallRing.findViewById(R.id.iv_adds);
            recyclerView = includeCallRing.findViewById(R.id.modifyCallBackPhoneList);
            ringType = getIntent().getStringExtra("ring");
            callRingNum = getIntent().getStringExtra("callRingNum");

            adapter = new ConversionDetialAdapter(ConversationDetitalActivity.this,
                    numberList, callRingNum);
            tvTitleName.setText(getString(R.string.ring_way));

            rlCallringType.setVisibility(View.VISIBLE);
            // Only this mode replaces the tip text of the shared include.
            tvTip.setText(getString(R.string.incoming_number_tip));

            if(!isFirstOpen){
                rlRingSetting.setVisibility(View.VISIBLE);
                rlRingFen.setVisibility(View.VISIBLE);
                viewRingFen.setVisibility(View.VISIBLE);
                layoutCallRing.setVisibility(View.VISIBLE);
                //来电号码数据

                refreshNumberList();
            }

            // The ring extra is matched against the three label texts; a value that matches none
            // leaves the three icons as the layout sets them.
            if ("同振".equals(ringType)) {
                ivRingTong.setVisibility(View.VISIBLE);
                ivRingShun.setVisibility(View.GONE);
                ivRingFen.setVisibility(View.GONE);
            } else if ("顺振".equals(ringType)) {
                ivRingTong.setVisibility(View.GONE);
                ivRingShun.setVisibility(View.VISIBLE);
                ivRingFen.setVisibility(View.GONE);
            } else if ("仅分机响铃".equals(ringType)) {
                ivRingTong.setVisibility(View.GONE);
                ivRingShun.setVisibility(View.GONE);
                ivRingFen.setVisibility(View.VISIBLE);
            }
        } else if ("addphone".equals(showView)) {//手动输入电话号码
            tvTitleName.setText(getString(R.string.manual_add_phone));
            rlAddPhoneNumber.setVisibility(View.VISIBLE);
            // phoneType is kept only to be echoed back with the manually entered number.
            phoneType = getIntent().getStringExtra("type");

        }
        if(isFirstOpen){
            otherPhone1 = getIntent().getStringExtra("otherPhone1");
            otherPhone2 = getIntent().getStringExtra("otherPhone2");
            otherPhone3  = getIntent().getStringExtra("otherPhone3");

        }
        // numberList has not been filled by any server answer yet, so this check acts only if the
        // list was filled earlier.
        phoneCount = numberList.size();
        if (phoneCount == 5) {
            ivAdds.setImageResource(R.drawable.me_add_grey);
        }


        // The "addphone" mode creates neither object, so the list setup below is skipped there.
        if (recyclerView == null || adapter == null) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // A tap on a row opens the select, edit and delete menu for that position.
        adapter.setOnItemClickListener((view, position) -> {
            //此处设置相应的点击事件
            showNumberMenu(view, position);
        });

    }

    public void bindListeners() {
        llConversationBack.setOnClickListener(this);
        rlCallBack.setOnClickListener(this);
        rlCallOnline.setOnClickListener(this);
        rlRingTong.setOnClickListener(this);
        rlRingShun.setOnClickListener(this);
        rlRingFen.setOnClickListener(this);
        rlRingSetting.setOnClickListener(this);
        tvSuer.setOnClickListener(this);
        // The listener only changes the confirm button's look; the real checks run when tv_suer is
        // clicked.
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty text, even spaces, gives the active background.
                if(charSequence.length()>0){
                    tvSuer.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue));
                }else {
                    tvSuer.setBackground(getResources().getDrawable(R.drawable.bg_btn_nolmer_blue));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void editCallBackNumberList(BaseBean data) {

        // As with add and delete, a successful edit reloads the list from the server.
        if ("000".equals(data.getRespCode())) {
            refreshNumberList();
        } else if ("006".equals(data.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, data.getRespDesc());

        }
    }

    @Override
    public void error(String msg) {
        // An empty message falls back to a generic network error string.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(this, msg);
        } else {
            ToastUtil.showToast(this, R.string.network_error_1);
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void getCallBackNumberList(CallBackNumList data) {
        if ("000".equals(data.getRespCode())) {
            numberList.clear();
            // The adapter is told about the cleared list before rebuilding, so it never holds
            // positions past the list's end.
            adapter.notifyDataSetChanged();
            CallBackNumListInfo bean = new CallBackNumListInfo();
            bean.setName("已绑定手机");
            // The first row is always the bound mobile taken from the current Global login user,
            // named with a fixed label.
            bean.setPhone(Global.getGlobal().getLoginUser().getCorphbInfo().getMobilePhone());
            numberList.add(0, bean);

            if (data.getCallBackNumListInfos().size() > 0) {
                // Server entries follow the first row: 3 entries from the server give a list of 4,
                // with the server items at positions 1 to 3.
                for (int i = 0; i < data.getCallBackNumListInfos().size(); i++) {
                    numberList.add(i + 1, data.getCallBackNumListInfos().get(i));
                }
            }

            // At 5 or more entries, counting the bound mobile, adding is shown as unavailable: 4
            // server entries make 5 and turn the icon grey.
            phoneCount = numberList.size();
            if (phoneCount >= 5) {
                ivAdds.setImageResource(R.drawable.me_add_grey);
            } else {
                ivAdds.setImageResource(R.drawable.me_add_normal);
            }
            adapter.notifyDataSetChanged();
        } else if ("006".equals(data.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, data.getRespDesc());
        }
    }


    @Override
    public void getCallBackNum(CallBackNum data) {

    }

    @Override
    public void getCallBackStatus(CallBackStatus data) {

    }

    @Override
    public void setCallBackNum(BaseBean data) {
        if ("000".equals(data.getRespCode())) {
            // RESULT_OK tells the caller a setting changed, and the reload shows the new selection
            // from the server.
            setResult(RESULT_OK);
            refreshNumberList();
        } else if ("006".equals(data.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, data.getRespDesc());
        }
    }

    @Override
    public void setCallbackNumberType(BaseBean data) {

    }

    public void refreshNumberList() {
        // The answer arrives asynchronously in getCallBackNumberList, which rebuilds numberList.
        presenter.loadCallBackNumberList();
    }

    public void setRingType(String ringType) {
        // Converts the id string to an int for the presenter, so "2" is sent as 2; text that is
        // not digits would throw NumberFormatException.
        presenter.setTransferType(Integer.valueOf(ringType));
    }

    @Override
    public void getCorphbTransinfo(GetCorphbTransInfo data) {

    }

    @Override
    public void setTransferType(BaseBean data) {
        // Like changeUserStatus, this closes the screen when isFirstOpen is set, but the icons are
        // still updated before it goes.
        if ("000".equals(data.getRespCode())) {
            setResult(RESULT_OK);
           if(isFirstOpen){
               finish();
           }
             if (ringTypeIndex==2) {
                ivRingTong.setVisibility(View.VISIBLE);
                ivRingShun.setVisibility(View.GONE);
                ivRingFen.setVisibility(View.GONE);
            } else if (ringTypeIndex==1) {
                ivRingTong.setVisibility(View.GONE);
                ivRingShun.setVisibility(View.VISIBLE);
                ivRingFen.setVisibility(View.GONE);
            }else if(ringTypeIndex == 3){
                 ivRingFen.setVisibility(View.VISIBLE);
                 ivRingTong.setVisibility(View.GONE);
                 ivRingShun.setVisibility(View.GONE);
             }
        } else if ("006".equals(data.getRespCode())) {
            forceLogout();
        } else {
            // Failures show a fixed ring-mode error rather than the server's description.
            showToast(getString(R.string.modify_ring_way_error));
        }
    }

    @Override
    public void setTransferNumber(BaseBean data) {
        if ("000".equals(data.getRespCode())) {
            // The caller is told of the change, and the list reload refreshes the shown numbers.
            setResult(RESULT_OK);
            refreshNumberList();
        } else if ("006".equals(data.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, data.getRespDesc());
        }
    }

    public void showAddNumberDialog(String name, String phone, String type, String id) {
        // A new view is inflated on every call, so the listeners below capture this call's
        // arguments: name, phone, type and id.
        View wheelViewHour = LayoutInflater.from(ConversationDetitalActivity.this).inflate(R.layout.pop_add_number, null);
        EditText etName = (EditText) wheelViewHour.findViewById(R.id.et_name);
        EditText etPhone = (EditText) wheelViewHour.findViewById(R.id.et_phone);
        TextView tvYes = (TextView) wheelViewHour.findViewById(R.id.tv_main_screen_yes);
        TextView tvNo = (TextView) wheelViewHour.findViewById(R.id.tv_main_screen_no);
        // Only "edit" pre-fills the fields; "add" opens them empty.
        if (type.equals("edit")) {
            etName.setText(name);
            etPhone.setText(phone);
        }
        tvYes.setOnClickListener(view -> {
            // An empty name or phone makes the confirm click do nothing, with no message and the
            // dialog left open.
            if (TextUtils.isEmpty(etName.getText().toString())) {
                return;
            }
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                return;
            }
            // The new phone is compared with every row, the bound mobile at index 0 included; an
            // edit skips its own row, so keeping the same phone is not a repeat.
            for (int i = 0; i < numberList.size(); i++) {//检验号码不能重复
                if (type.equals("edit") && id != null && id.equals(numberList.get(i).getId())) {
                    continue;
                }
                if (etPhone.getText().toString().equals(numberList.get(i).getPhone())) {
                    showToast(getString(R.string.phone_number_can_not_repeat));
                    return;
                }

            }
            // The id is used only for edits; adds send just the name and phone.
            if (type.equals("edit")) {
                presenter.editCallBackNumber(etName.getText().toString(), etPhone.getText().toString(), id);
            } else {
                presenter.addCallBackNumber(etName.getText().toString(), etPhone.getText().toString());
            }
            // The dialog closes right after the request is sent; the list only changes once the
            // server answer triggers a reload.
            dialog.dismiss();
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Setting the content each time swaps out any view left from an earlier call on the shared
        // dialog.
        dialog.setContentView(wheelViewHour);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // A small vertical offset applied to the centred dialog.
        lp.y = 5;
        window.setAttributes(lp);
        dialog.show();

    }

    /**
     * 分机，手机号码修改，删除界面选项
     */

    public void showNumberMenu(View v, int position) {
        // The menu view is inflated per tap, so each menu is bound to the tapped position.
        View wheelViewHour = LayoutInflater.from(ConversationDetitalActivity.this).inflate(R.layout.pop_call_setting_menu, null);

        // The popup is 400 pixels wide and focusable, so touches outside it dismiss it.
        final PopupWindow popupWindow = new PopupWindow(wheelViewHour, 400, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvCall = wheelViewHour.findViewById(R.id.tv_call);
        RelativeLayout rlCall = wheelViewHour.findViewById(R.id.rl_call);
        RelativeLayout rlEdit = wheelViewHour.findViewById(R.id.rl_edit);
        RelativeLayout rlDelete = wheelViewHour.findViewById(R.id.rl_delete);
        // Row 0 is the bound mobile, so it may only be selected, never edited or deleted.
        if (position == 0) {
            rlEdit.setVisibility(View.GONE);
            rlDelete.setVisibility(View.GONE);
        }
        if ("callring".equals(showView)) {
            tvCall.setText(getString(R.string.incoming_number));
        }
        rlCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In ring mode the chosen phone is sent as slot "2" of the transfer number array;
                // in call-back mode it goes to setCallBackNumber.
                if ("callring".equals(showView)) {
                    JSONObject jo1 = new JSONObject();
                    try {
                        jo1.put("phone", numberList.get(position).getPhone());
                        jo1.put("type", "2");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callRingNum = numberList.get(position).getPhone();
                    // The adapter shows the new selection at once, before the server confirms it.
                    adapter.setSelectedPhone(callRingNum);
                    submitNumberList("2", jo1);
                } else {
                    callBackNum = numberList.get(position).getPhone();
                    adapter.setSelectedPhone(callBackNum);
                    presenter.setCallBackNumber(numberList.get(position).getPhone());
                }
                popupWindow.dismiss();
            }
        });
        rlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddNumberDialog(numberList.get(position).getName(), numberList.get(position).getPhone(), "edit", numberList.get(position).getId());
                popupWindow.dismiss();
            }
        });
        rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is by the entry's server id; the list reloads after
                // deleteCallBackNumberList reports success.
                presenter.deleteCallBackNumber(numberList.get(position).getId());
                popupWindow.dismiss();

            }
        });
        // The menu drops below the tapped row, shifted 300 pixels to the right.
        popupWindow.showAsDropDown(v, 300, 0);
    }

    /**
     * Builds a three-slot array ordered by slot keys "1" to "3" with only the given slot filled,
     * and sends it as the transfer numbers.
     */
    public void submitNumberList(String type, JSONObject phone) {
        // Clearing first means only this call's slot is filled and the others are sent empty.
        phoneMap.clear();
        JsonObject object = new JsonObject();

        phoneMap.put(type, phone);
        String mapText = "" + phoneMap;
        String json= "";
        // 按 1~3 的顺序组装号码数组，缺少的位置用空对象占位
        JSONArray ja = new JSONArray();
        // With type "2" the loop gives an empty object, then the phone object, then another empty
        // object.
        for(int i =1;i<4;i++){
            if(phoneMap.containsKey(String.valueOf(i))){
                ja.put(phoneMap.get(String.valueOf(i)));
            }else {
                ja.put(new JSONObject());
            }
        }
        json = ja+"";
        // The result comes back through setTransferNumber, which reloads the list on success.
        presenter.setTransferNumber(ja);
    }
}

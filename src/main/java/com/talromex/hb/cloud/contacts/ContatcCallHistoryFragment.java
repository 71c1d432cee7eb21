/*
 * Shows one contact's call history inside ContactInfoActivity and lets the user mark or unmark
 * that contact's number on a block list. The rows come from one of two sources. When a CallLogInfo
 * argument is present, the list is built once from the device call log. Otherwise onResume starts
 * a server query through CallListPresenter, getCallList appends each page with date header rows,
 * and retry fetches the next page. Every block-list action first checks the number's status
 * through BlackListPresenter2, and isInBlack then uses isRemovingBlack and the user type to add,
 * remove or only show a message. The status is kept in the host activity's blackStatus field, so
 * the host must be a ContactInfoActivity.
 */
package com.talromex.hb.cloud.contacts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annotation.base.BaseBean;
import com.talromex.event.FlagHolder;
import com.talromex.adapter.ContactInfoCallListAdapter;
import com.talromex.listener.ItemClickListener;
import com.talromex.listener.RetryListener;
import com.talromex.base.BaseFragment;
import com.talromex.presenter.BlackListPresenter2;
import com.talromex.presenter.CallListPresenter;
import com.talromex.presenter.CustomPresenter;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CallLogInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;
import com.talromex.global.Global;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.call.RecordActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IBlackView;
import com.talromex.iview.ICallListView;
import com.talromex.iview.ICustomView;
import com.talromex.util.CallLogReader;
import com.talromex.util.CloudPrefs;
import com.talromex.util.DateUtil;
import com.talromex.util.LogUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.util.ToastUtil;
import com.talromex.util.ContactSorter;
import com.library.utils.AppManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

/**
 * Receives results from the call list, block list and customer presenters created in onCreateView.
 * Through RetryListener it is also the adapter's load-more listener, so scrolling to the end calls
 * retry.
 */
public class ContatcCallHistoryFragment
        extends BaseFragment
        implements
        View.OnClickListener,
        PopupMenu.OnMenuItemClickListener,
        ICallListView,
        IBlackView,
        RetryListener,
        ICustomView {
    /**
     * swipeMenuCreator compares each row's position with this value, and only the row where they
     * are equal gets a delete item.
     */
    private static int DELETE_MENU_POSITION = 1;
    private SwipeMenuRecyclerView recyclerView;
    private View rootView;
    @BindView(R.id.cmm_recyc)
    SwipeMenuRecyclerView cmmRecyc;
    /**
     * Serial ids of call records to delete. Each swipe delete resets it to hold one id and then
     * sends the whole array.
     */
    private JSONArray deleteRequest = new JSONArray();
    /**
     * Phone numbers sent with add and remove block-list requests: each action sets it to a new
     * array holding only bindPhone.
     */
    private JSONArray blackRequest = new JSONArray();
    private ContactInfoCallListAdapter adapter;
    private Bundle arguments;
    private Corpinhb corpinhb;
    private CorphbInfo corphbInfo;
    @BindView(R.id.iv_delete_call)
    ImageView ivDeleteCall;
    private Dialog dialog;
    /**
     * Backing list shared with the adapter, holding call entries mixed with date header rows.
     * Positions reported by the adapter and by the swipe menu index into this list, headers
     * included.
     */
    private List<CallInfo> callInfos = new ArrayList<>();
    /**
     * Copy of the host activity's blackStatus, taken when the delete icon is tapped. The callbacks
     * below write the values 1, 2 or 3 into the activity.
     */
    private int blackStatus;
    /**
     * Login user's type, read in initCallList. A value of 0 changes which block actions are
     * offered and which toasts appear.
     */
    private int myUserType;
    private int addStatus;
    /**
     * Stays -1 only when there are no arguments. Bundle.getInt returns 0 for a missing key, and 0
     * shows the delete icon and enables the block check.
     */
    private int argUserType = -1;
    /**
     * A non-null value selects device call log mode, in which onResume and retry never query the
     * server.
     */
    private CallLogInfo callLogInfo;
    /**
     * Set in onCreateView. When true, the add-contact entry in the block popup stays hidden.
     */
    private boolean isenCryptedPhone;
    /**
     * In flow task mode the delete icon stays hidden, and opening a record fills in the user name
     * from corphbInfo.
     */
    private boolean isFlowTask;
    @BindView(R.id.lv_phone_list)
    ListView lvPhoneList;

    CallListPresenter callListPresenter;
    CustomPresenter customerPresenter;
    BlackListPresenter2 blackPresenter;

    /**
     * Makes the initial load in onResume run only on the first resume. Later resumes keep the
     * loaded list.
     */
    boolean firstResume = true;
    private LoginUser loginUser = Global.getGlobal().getLoginUser();

    /**
     * One-based page number used by every server query. refreshCallList resets it to 1, retry
     * increments it, and getCallList clears the list when it is 1.
     */
    int page = 1;
    int pageSize = 30;

    PopupWindow popupWindow;
    private String bindPhone;
    /**
     * Set only when onResume starts the initial check, so that isInBlack response only updates the
     * displayed status. Every later response also acts on the user's request.
     */
    boolean isFirstBlackCheck = false;

    public final String TYPE_CUSTOMER = "3";
    public final String TYPE_USER = "2";
    public final String TYPE_PHONE = "1";

    /**
     * The searchtype its callers pass depends on the source: "3" with a customer id, "2" with the
     * id of a user of type 4, and "1" with other user ids.
     */
    private void requestCallList(String id, String page, String pageSize, String searchtype) {
        callListPresenter.queryCallListByRange(id, page, pageSize, searchtype);
    }

    /**
     * A null or empty phone becomes "", and any other value is trimmed. The query uses the shared
     * page and the startTime and endTime set in onCreateView.
     */
    private void loadCallListByPhone(boolean forceRefetchCustomerPhone, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            phone = phone.trim();
        } else {
            phone = "";
        }

        callListPresenter.queryCallListFromFragment(phone, page + "", pageSize + "", null, startTime, endTime);
    }

    /**
     * @param callInfos     需要插入日期的数组
     * @param startDate     上一页最后一个日期，第一页传null
     */
    private List<CallInfo> insertDateHeaders(List<CallInfo> callInfos, String startDate) {
        // Walks the items in order and adds a header CallInfo whenever the date part changes. For
        // example, with start times "D1 09:00", "D1 08:00", "D2 17:00" and startDate null, the
        // result is header, item, item, header, item. With startDate "D1", the leading header is
        // left out.
        List<CallInfo> newCallInfos = new ArrayList<>();
        for (CallInfo callInfo : callInfos) {
            // Each item needs a non-null start time, and the date is the text before the first
            // space.
            String currentDate = callInfo.getStartTime().split(" ")[0];

            if (newCallInfos.size() == 0) {

                // Only the first item is compared with startDate. This keeps a page that continues
                // the previous page's day from repeating that day's header.
                if (currentDate != null && !currentDate.equals(startDate)) {
                    newCallInfos.add(new CallInfo(true, callInfo.getStartTime()));
                }
            } else {
                // Compares with the last entry added, which may be a header built from a call's
                // start time.
                String lastDate = newCallInfos.get(newCallInfos.size() - 1).getStartTime().split(" ")[0];
                if (!lastDate.equals(currentDate)) {
                    newCallInfos.add(new CallInfo(true, callInfo.getStartTime()));
                }
            }


            // Every input item is kept, in the same order, after any header inserted for it.
            newCallInfos.add(callInfo);
        }
        return newCallInfos;
    }

    /**
     * Sends blackRequest exactly as the caller left it. The result arrives in addBlack.
     */
    public void addToBlack() {
        blackPresenter.addToBlackFromFragment(blackRequest);
    }


    /**
     * Sends blackRequest as it stands. The result arrives in deleteBlack.
     */
    public void removeFromBlack() {
        blackPresenter.removeFromBlack(blackRequest);
    }

    /**
     * The result arrives in deleteCallList, which reloads the list from page 1 when the delete
     * succeeds.
     */
    public void deleteCallRecord(JSONArray request, String test, String remarklist) {
        callListPresenter.deleteCallListFromFragment(request, test, remarklist);
    }

    /**
     * Set just before each queryBlackStatus call. The later isInBlack response reads it to tell
     * whether the user asked to add or to remove.
     */
    private boolean isRemovingBlack;

    /**
     * Reads the arguments, chooses the data source and attaches the adapter. It must run after
     * initViews, because it uses recyclerView and ivDeleteCall.
     */
    public void initCallList() {
        arguments = getArguments();
        if (arguments != null) {
            isFlowTask = arguments.getBoolean("isflow_task");
            bindPhone = arguments.getString("bindPhone");
            callLogInfo = (CallLogInfo) arguments.getSerializable("callLogInfo");
            argUserType = arguments.getInt("userType");
            corpinhb = (Corpinhb) arguments.getSerializable("corpinhb");
        }

        // Spaces are stripped so the status check and the block requests all send the same number.
        if (bindPhone != null) {
            bindPhone = bindPhone.replace(" ", "");
        }

        myUserType = loginUser.getCorphbInfo().getUserType();

        String logText = argUserType + " " + isFlowTask + " " + loginUser.getCorphbInfo().isAdmin();

        // The delete icon opens the block-list popup. It is shown only outside flow tasks, when
        // argUserType is 0.
        if (!isFlowTask) {
            if (argUserType == 0) {
                ivDeleteCall.setVisibility(View.VISIBLE);
            }
        }

        // Starts the request array with the contact's number, which the paths that append to
        // blackRequest rely on.
        blackRequest.put(bindPhone);
        new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        new Dialog(getActivity(), R.style.ActionSheetDialogStyle);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Device call log mode: the rows are read locally once, and no server paging happens.
        if (callLogInfo != null) {
            // Without READ_CALL_LOG, the adapter is built over the empty list and a toast explains
            // why.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                //提示无权限
                ToastUtil.showMessage(getContext(), getResources().getString(R.string.read_call_permission_denied));
                adapter = new ContactInfoCallListAdapter(getActivity(), callInfos);
            } else {
                List<CallLogInfo> callLogInfos2 = new ArrayList<>();
                List<CallLogInfo> callLogInfos = new CallLogReader().readCallLogs(getContext());
                adapter = new ContactInfoCallListAdapter(getActivity(), callInfos);
                adapter.setNoMoreData(true);
                if (!callLogInfos.isEmpty()) {
                    // Keeps only entries whose number string equals the argument's number exactly,
                    // so the same number stored with other formatting is not matched.
                    for (CallLogInfo callInfo : callLogInfos) {
                        if (callInfo.getNumber().equals(callLogInfo.getNumber()))
                            callLogInfos2.add(callInfo);
                    }

                    // groupByDate returns entries that carry an isTitle flag, which is copied into
                    // each CallInfo. In this mode the headers come from the sorter, not from
                    // insertDateHeaders.
                    List<CallLogInfo> callLogInfoList = ContactSorter.groupByDate(callLogInfos2);
                    for (CallLogInfo callLogInfo : callLogInfoList) {
                        CallInfo callInfo = new CallInfo();
                        callInfo.setTitle(callLogInfo.isTitle());
                        // The device timestamp is formatted as yyyy-MM-dd HH:mm:ss, the same shape
                        // the list uses elsewhere when it splits on the space. The number is
                        // stored as both caller and called.
                        callInfo.setStartTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(callLogInfo.getDate())));
                        callInfo.setCaller(callLogInfo.getNumber());
                        callInfo.setCalled(callLogInfo.getNumber());
                        // Call log type 1 becomes flag 2 with result 1, type 2 becomes flag 1 with
                        // result 1, and type 3 becomes flag 2 with result 2. Any other type leaves
                        // flag and result unset.
                        if (callLogInfo.getType() == 1) {
                            callInfo.setCallFlag(2);
                            callInfo.setCallResult(1);
                        } else if (callLogInfo.getType() == 2) {
                            callInfo.setCallFlag(1);
                            callInfo.setCallResult(1);
                        } else if (callLogInfo.getType() == 3) {
                            callInfo.setCallFlag(2);
                            callInfo.setCallResult(2);
                        }
                        callInfos.add(callInfo);
                    }
                    adapter = new ContactInfoCallListAdapter(getActivity(), callInfos);
                    // The whole log is already loaded, so load-more is switched off at once.
                    adapter.setNoMoreData(true);
                }
            }
        } else {
            // Swipe-to-delete is enabled only in server mode, and only when the login user's
            // forceAdmin is 0.
            if (loginUser.getForceAdmin() == 0) {
                recyclerView.setSwipeMenuCreator(swipeMenuCreator);
                recyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
            }
            adapter = new ContactInfoCallListAdapter(getActivity(), callInfos);
        }
        // The adapter calls retry when the user reaches the end of the list.
        adapter.setLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setCallClickListener(new ItemClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                Intent intent = new Intent(getActivity(), RecordActivity.class);

                Bundle bundle = new Bundle();

                // The position indexes callInfos, headers included, and the chosen entry is passed
                // to RecordActivity.
                CallInfo callInfo = callInfos.get(position);
                // In flow tasks, the user name goes on the caller side when callFlag is 2 and on
                // the called side otherwise. corphbInfo is read from the arguments in onResume.
                if (isFlowTask) {
                    if (callInfo.getCallFlag() == 2) {
                        callInfo.setCallerUserName(corphbInfo.getUserName());
                    } else {
                        callInfo.setCalledUserName(corphbInfo.getUserName());
                    }
                }
                bundle.putSerializable("callInfo", callInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    /**
     * Finds the views inside the inflated root. The dialog created here is reused every time
     * showMarkBlackDialog is called.
     */
    public void initViews() {
        lvPhoneList = (ListView) rootView.findViewById(R.id.lv_phone_list);
        ivDeleteCall = (ImageView) rootView.findViewById(R.id.iv_delete_call);
        recyclerView = (SwipeMenuRecyclerView) rootView.findViewById(R.id.cmm_recyc);
        ivDeleteCall.setOnClickListener(this);
        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
    }

    /**
     * The result arrives in isInBlack, which performs the add or remove. With an empty bindPhone
     * nothing is sent, so a pending isRemovingBlack value has no effect.
     */
    public void queryBlackStatus() {
        // 如果手机号为null. 暂不检查了
        if (!TextUtils.isEmpty(bindPhone)) {
            blackPresenter.checkInBlackFromFragment(bindPhone);
        }
    }

    /**
     * Builds a delete item from the red colour, the delete text, white and the width of the
     * delete_button dimension. The item is built only for the row whose position equals
     * DELETE_MENU_POSITION.
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.delete_button);
        if (position == DELETE_MENU_POSITION) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.color.red)
                    .setText(getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(-1);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private SwipeMenuItemClickListener swipeMenuItemClickListener = menuBridge -> {
        menuBridge.closeMenu(); // 关闭被点击的菜单。
        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单
        int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position
        int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
        // Only a menu whose direction is -1 triggers a delete. The serial id comes from the entry
        // at adapterPosition in callInfos.
        if (direction == -1) {
            deleteRequest = new JSONArray();
            deleteRequest.put(callInfos.get(adapterPosition).getSerialId());
            deleteCallRecord(deleteRequest, "false", "");
        }
    };

    /**
     * Reloads from page 1, so getCallList replaces the list instead of appending. It chooses the
     * source the same way onResume does, but uses the customer's custId directly instead of
     * reloading the customer.
     */
    public void refreshCallList() {
        page = 1;
        if (corpinhb != null) {
            requestCallList(corpinhb.getCustId(), page + "", pageSize + "", "3");
        } else if (corphbInfo != null) {
            if (corphbInfo.getUserType() == 4) {
                requestCallList(corphbInfo.getUserId(), page + "", pageSize + "", "2");
            } else if (corphbInfo.getUserType() == 7) {
                loadCallListByPhone(false, bindPhone);
            } else {
                requestCallList(corphbInfo.getUserId(), page + "", pageSize + "", "1");
            }
        } else {
            loadCallListByPhone(false, bindPhone);
        }
    }

    /**
     * Shows the shared dialog as a full-width sheet at the bottom of the screen. Confirming checks
     * the current status before anything is added, and isInBlack then decides what to do.
     */
    public void showMarkBlackDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_black, null);
        RelativeLayout ll_add_black = view.findViewById(R.id.ll_add_black);
        TextView tv_dialog_cancle = view.findViewById(R.id.tv_dialog_cancle);
        ll_add_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to false so the isInBlack response that follows treats the request as an
                // add.
                isRemovingBlack = false;
                queryBlackStatus();
                dialog.dismiss();
            }
        });
        tv_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.show();
    }

    /**
     * Load-more handler that requests the next page from the same source refreshCallList uses. In
     * device call log mode, page is still incremented but no request is made.
     */
    @Override
    public void retry() {
        page++;
        if (callLogInfo == null) {
            if (corpinhb != null) {
                requestCallList(corpinhb.getCustId(), page + "", pageSize + "", "3");
            } else if (corphbInfo != null) {
                if (corphbInfo.getUserType() == 4) {
                    requestCallList(corphbInfo.getUserId(), page + "", pageSize + "", "2");
                } else if (corphbInfo.getUserType() == 7) {
                    loadCallListByPhone(false, bindPhone);
                } else {
                    requestCallList(corphbInfo.getUserId(), page + "", pageSize + "", "1");
                }
            } else {
                loadCallListByPhone(false, bindPhone);
            }
        }
    }


    @Override
    public void error(String msg) {
        // An empty message falls back to the generic network error string.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        } else {
            ToastUtil.showMessage(getContext(), msg);
        }
    }

    /**
     * On "000", the activity's blackStatus becomes 2 for a user of type 0 and 1 for any other
     * type. The preference is saved, and a local broadcast with action sing_add_black_succse goes
     * to ContactInfoActivity.AddBlackReceiver. A "006" response logs the user out.
     */
    @Override
    public void addBlack(BaseBean baseBean) {
        if ("000".equals(baseBean.getRespCode())) {
            if (myUserType == 0) {
                ((ContactInfoActivity) requireActivity()).blackStatus = 2;
            } else {
                ((ContactInfoActivity) requireActivity()).blackStatus = 1;
            }
            CloudPrefs.setBlackStudusIsAccuse(getActivity(), "true");
            // The result toasts appear only when argUserType is not 0.
            if (argUserType != 0) {
                Toast.makeText(getActivity(), getString(R.string.mark_suc), Toast.LENGTH_SHORT).show();
            }
            Intent addBlackSucIntent = new Intent(getContext(), ContactInfoActivity.AddBlackReceiver.class);
            addBlackSucIntent.setAction("sing_add_black_succse");
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(addBlackSucIntent);

        } else if ("006".equals(baseBean.getRespCode())) {
            logoutWithError();
        } else {
            if (argUserType != 0) {
                Toast.makeText(getActivity(), getString(R.string.mark_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * On "000" the host activity's status follows the reported status, and the check that follows
     * depends on it. After the first check, status "1" removes or marks the number, depending on
     * isRemovingBlack and myUserType. Status "2" removes the number, or shows that it is already
     * listed. Any other status removes or adds it. A "006" response restarts at LoginActivity and
     * finishes all activities.
     */
    @Override
    public void isInBlack(BlackPhone blackPhone) {
        if (("000").equals(blackPhone.getRespCode())) {
            if (blackPhone.getStatus().equals("1")) {
                ((ContactInfoActivity) requireActivity()).blackStatus = 1;
                // The first check, started from onResume, only syncs the status shown. Every later
                // check carries out the user's request.
                if (!isFirstBlackCheck) {
                    if (isRemovingBlack) {
                        if (myUserType != 0) {
                            removeFromBlack();
                        }
                    } else {
                        if (myUserType != 0) {
                            ToastUtil.showMessage(getActivity(), getString(R.string.phone_is_marked));
                        } else {
                            addToBlack();
                        }
                    }
                }
            } else if (blackPhone.getStatus().equals("2")) {
                ((ContactInfoActivity) requireActivity()).blackStatus = 2;
                ((ContactInfoActivity) requireActivity()).tvIsAddblack.setText(getString(R.string.it_is_already_in_black_name_list));
                ((ContactInfoActivity) requireActivity()).tvIsAddblack.setVisibility(View.VISIBLE);
                // Only a user of type 0 may remove a number with status "2". For any other user,
                // that status also hides the delete icon.
                if (myUserType == 0) {
                    if (!isFirstBlackCheck) {
                        if (isRemovingBlack) {
                            removeFromBlack();
                        } else {
                            ToastUtil.showMessage(getActivity(), getString(R.string.phone_already_in_black_name_list));
                        }
                    }
                } else {
                    if (!isFirstBlackCheck) {
                        ToastUtil.showMessage(getActivity(), getString(R.string.phone_already_in_black_name_list));
                    }
                    ivDeleteCall.setVisibility(View.GONE);
                }
            } else {
                ((ContactInfoActivity) requireActivity()).tvIsAddblack.setVisibility(View.GONE);
                ((ContactInfoActivity) requireActivity()).blackStatus = 3;
                if (!isFirstBlackCheck) {
                    if (isRemovingBlack) {
                        removeFromBlack();
                    } else {
                        addToBlack();
                    }
                }
            }
        } else if (("006").equals(blackPhone.getRespCode())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            requireActivity().finish();
            AppManager.getInstance().finishAllActivity();
        } else {
            ToastUtil.showMessage(getActivity(), blackPhone.getRespDesc());
        }

        // Cleared after every response, failures included, so every later check carries out the
        // user's request.
        isFirstBlackCheck = false;
    }

    /**
     * Block list results are not used on this screen.
     */
    @Override
    public void getBlack(BlackList blackList) {

    }

    /**
     * Appends one page of server results, with date headers, to callInfos. On "006" it logs out.
     * Any other code shows the server's message.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void getCallList(CallList callList) {
        if ("000".equals(callList.getRespCode())) {
            List<CallInfo> items = callList.getCallList();
            // A first page replaces the old rows instead of being appended to them.
            if (page == 1) {
                callInfos.clear();
            }
            if (items != null && items.size() > 0) {
                // A short page ends the paging. For example, with pageSize 30, a page of 12 items
                // sets noMoreData to true, while a page of 30 items keeps load-more active.
                if (adapter != null)
                    adapter.setNoMoreData(items.size() < pageSize);

                // The date of the last existing row is passed so that a page continuing the same
                // day gets no duplicate header.
                String startDate = null;
                if (callInfos.size() > 0) {
                    startDate = callInfos.get(callInfos.size() - 1).getStartTime().split(" ")[0];
                }
                List<CallInfo> newCallInfos = insertDateHeaders(items, startDate);
                callInfos.addAll(newCallInfos);
                if (adapter != null)
                    adapter.setCallInfos(callInfos);
            } else {
                // An empty or null page also stops load-more; a later page keeps the rows.
                if (adapter != null)
                    adapter.setNoMoreData(true);
            }
            if (adapter != null)
                adapter.notifyDataSetChanged();
        } else if ("006".equals(callList.getRespCode())) {
            logoutWithError();

        } else {
            ToastUtil.showMessage(getContext(), callList.getRespDesc());
        }
    }

    /**
     * On "000", the host's blackStatus becomes 3, and a local broadcast with action
     * sing_add_black_faile goes to AddBlackReceiver. Toasts appear only when myUserType is not 0.
     */
    @Override
    public void deleteBlack(BaseBean baseBean) {
        if ("000".equals(baseBean.getRespCode())) {
            ((ContactInfoActivity) requireActivity()).blackStatus = 3;
            if (myUserType != 0) {
                Toast.makeText(getActivity(), getString(R.string.cancel_mark_suc), Toast.LENGTH_SHORT).show();
            }
            Intent removeBlackSucIntent = new Intent(getContext(), ContactInfoActivity.AddBlackReceiver.class);
            removeBlackSucIntent.setAction("sing_add_black_faile");
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(removeBlackSucIntent);
        } else if ("006".equals(baseBean.getRespCode())) {
            logoutWithError();
        } else {
            if (myUserType != 0) {
                Toast.makeText(getActivity(), getString(R.string.cancel_mark_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * On "000", the list reloads from page 1 so the deleted row disappears. On "006", the user is
     * logged out.
     */
    @Override
    public void deleteCallList(BaseBean baseBean) {
        if ("000".equals(baseBean.getRespCode())) {
            refreshCallList();
            Toast.makeText(getActivity(), getString(R.string.delete_suc), Toast.LENGTH_SHORT).show();
        } else if ("006".equals(baseBean.getRespCode())) {
            logoutWithError();

        } else {
            Toast.makeText(getActivity(), getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragement_contac_history_layout, viewGroup, false);

        startTime = DateUtil.formatDateWithPattern("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis())); //当前时间
        endTime = DateUtil.formatDateWithPattern("yyyy-MM-dd HH:mm:ss", DateUtil.subtractYears(new Date(System.currentTimeMillis()), 2)); // 两年前的时间

        // The presenters are created before initCallList and onResume, which both call them.
        blackPresenter = new BlackListPresenter2(this);
        callListPresenter = new CallListPresenter(this);
        customerPresenter = new CustomPresenter(this);

        // Phone info counts as encrypted only for a user whose type is not 0 and whose login has
        // encryption enabled. If there is no CorphbInfo, it is not encrypted.
        if (null != loginUser.getCorphbInfo()) {
            if (loginUser.getCorphbInfo().getUserType() != 0 && loginUser.isEncryptionPhoneInfo()) {
                isenCryptedPhone = true;
            } else {
                isenCryptedPhone = false;
            }
        } else {
            isenCryptedPhone = false;
        }

        // initViews must come before initCallList, which uses the views it finds.
        initViews();

        initCallList();

        // Registering here is matched by unregistering in onDestroyView, so events stop once the
        // view is gone.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.bind(this, rootView).unbind();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 加载最新通话记录
    ///////////////////////////////////////////////////////////////////////////

    @Subscribe
    public void onEventMainThread(FlagHolder flagHolder) {
        // In server mode, any FlagHolder event reloads the list from page 1.
        if (callLogInfo == null) {
            refreshCallList();
        }
    }

    /**
     * Builds a popup of block-list actions from the host's current blackStatus and the login
     * user's type. For a user of type 0: status 3 adds, status 2 removes, and any other status
     * adds after a check. For any other user: status 1 removes, status 3 opens the confirmation
     * dialog, and other statuses show no popup.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_delete_call) {
            blackStatus = ((ContactInfoActivity) requireActivity()).blackStatus;
            // arguments is read without a null check here, so the fragment must have been created
            // with arguments.
            addStatus = arguments.getInt("addStatus");
            LogUtil.logDebug("status", blackStatus + " " + myUserType);
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popu_black, null);
            TextView status = contentView.findViewById(R.id.status);
            TextView add_custom = contentView.findViewById(R.id.add_custom);
            View line = contentView.findViewById(R.id.line);

            // 隐藏
            add_custom.setVisibility(View.GONE);
            line.setVisibility(View.GONE);


            if (blackStatus == 2) {
                line.setVisibility(View.GONE);
                add_custom.setVisibility(View.GONE);
            }

            add_custom.setVisibility(View.GONE);

            if (isenCryptedPhone) {
                line.setVisibility(View.GONE);
                add_custom.setVisibility(View.GONE);
            }


            //保存通讯录
            add_custom.setOnClickListener(vi -> {
                popupWindow.dismiss();
                if (null != bindPhone)
                    startActivity(new Intent(getActivity(), AddCustomActivity.class).putExtra("type", "save").putExtra("mobilPhone", bindPhone));
            });

            if(myUserType == 0) {
                if (blackStatus == 3) {
                    status.setOnClickListener(view -> {
                        popupWindow.dismiss();
                        // A new array holding only the contact's number is sent, so numbers from
                        // earlier requests are not included.
                        blackRequest = new JSONArray();
                        blackRequest.put(bindPhone);
                        isRemovingBlack = false;
                        queryBlackStatus();
                        line.setVisibility(View.GONE);
                        add_custom.setVisibility(View.GONE);
                    });
                } else if (blackStatus == 2) {
                    status.setText(getString(R.string.remove_black));
                    status.setOnClickListener(view -> {
                        popupWindow.dismiss();
                        blackRequest = new JSONArray().put(bindPhone);
                        isRemovingBlack = true;
                        queryBlackStatus();
                        line.setVisibility(View.VISIBLE);
                        add_custom.setVisibility(View.VISIBLE);
                    });
                } else {
                    status.setOnClickListener(view -> {
                        popupWindow.dismiss();
                        blackRequest = new JSONArray();
                        blackRequest.put(bindPhone);
                        isRemovingBlack = false;
                        queryBlackStatus();
                    });
                }

                // The popup is 150dp wide and is placed 15dp from the right edge and 130dp from
                // the bottom edge. Tapping outside it dismisses it.
                popupWindow = new PopupWindow(
                        contentView,
                        PhoneUtils.dip2px(requireActivity(), 150.0F),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(v,
                        Gravity.END | Gravity.BOTTOM,
                        PhoneUtils.dip2px(requireActivity(), 15.0F),
                        PhoneUtils.dip2px(getActivity(), 130.0F)
                );

            } else {

                // For a user whose type is not 0, only statuses 1 and 3 produce a popup.
                if (blackStatus == 1) {
                    status.setText(getString(R.string.cancel_black));
                    status.setOnClickListener(view -> {
                        popupWindow.dismiss();
                        blackRequest = new JSONArray().put(bindPhone);
                        isRemovingBlack = true;
                        queryBlackStatus();
                    });
                    popupWindow = new PopupWindow(
                            contentView,
                            PhoneUtils.dip2px(requireActivity(), 150.0F),
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.showAtLocation(v,
                            Gravity.END | Gravity.BOTTOM,
                            PhoneUtils.dip2px(requireActivity(), 15.0F),
                            PhoneUtils.dip2px(getActivity(), 130.0F)
                    );
                } else if (blackStatus == 3) {
                    status.setText(getString(R.string.mark_black));
                    status.setOnClickListener(view -> {
                        popupWindow.dismiss();
                        blackRequest = new JSONArray();
                        blackRequest.put(bindPhone);
                        showMarkBlackDialog();
                    });
                    popupWindow = new PopupWindow(
                            contentView,
                            PhoneUtils.dip2px(getActivity(), 150.0F),
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.showAtLocation(
                            v,
                            Gravity.RIGHT | Gravity.BOTTOM,
                            PhoneUtils.dip2px(getActivity(), 15.0F),
                            PhoneUtils.dip2px(getActivity(), 130.0F)
                    );
                }

            }
        }
    }

    String startTime = "";
    String endTime = "";

    /**
     * The three save entries all open AddCustomActivity with the contact's number.
     * into_black_black appends the number and removes it without checking. custom_add_black adds
     * the number directly, skipping the status check. into_black goes through the confirmation
     * dialog.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            case R.id.save_info_black: {
                Intent intent = new Intent(getActivity(), AddCustomActivity.class);
                intent.putExtra("mobilPhone", bindPhone);
                intent.putExtra("type", "save");
                startActivity(intent);
                break;
            }
            case R.id.into_black_black: {
                blackRequest.put(bindPhone);
                removeFromBlack();
                break;
            }

            case R.id.save_info_no_black: {
                Intent intent = new Intent(getActivity(), AddCustomActivity.class);
                intent.putExtra("mobilPhone", bindPhone);
                intent.putExtra("type", "save");
                startActivity(intent);
                break;
            }
            case R.id.custom_add_black: {
                blackRequest = new JSONArray();
                blackRequest.put(bindPhone);
                addToBlack();
                break;
            }

            case R.id.save_info: {
                Intent intent = new Intent(getActivity(), AddCustomActivity.class);
                intent.putExtra("mobilPhone", bindPhone);
                intent.putExtra("type", "save");
                startActivity(intent);
                break;
            }
            case R.id.into_black: {
                blackRequest = new JSONArray();
                blackRequest.put(bindPhone);
                showMarkBlackDialog();
                break;
            }
            default:
                break;
        }
        // Returns false for every item.
        return false;
    }

    /**
     * Joins the customer's extension, first mobile and PBX numbers into bindPhone, separated by
     * commas and skipping empty ones. For example, extension "A" and PBX "B" give "A,B," and then
     * "A,B" once the last comma is dropped. After that it requests the customer's calls with
     * searchtype "3".
     */
    @Override
    public void getCustomer(Customer customer) {
        if ("000".equals(customer.getRespCode())) {
            Corpinhb corpinhb = customer.getCustomer();
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(corpinhb.getExtPhone())) {
                sb.append(corpinhb.getExtPhone());
                sb.append(",");
            }
            if (!TextUtils.isEmpty(corpinhb.getMobilePhone1())) {
                sb.append(corpinhb.getMobilePhone1());
                sb.append(",");
            }
            if (!TextUtils.isEmpty(corpinhb.getPbxPhone())) {
                sb.append(corpinhb.getPbxPhone());
                sb.append(",");
            }
            // 去掉末尾的逗号
            bindPhone = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
            requestCallList(corpinhb.getCustId(), page + "", pageSize + "", "3");
        } else if ("006".equals(customer.getRespCode())) {
            logoutWithError();

        }
    }

    /**
     * On the first resume in server mode, it loads corphbInfo from the arguments and starts the
     * initial call list load. It may also run the first block-status check, whose response only
     * syncs the displayed status.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null == callLogInfo) {
            if (firstResume) {
                firstResume = false;
                if (getArguments() != null) {
                    corphbInfo = (CorphbInfo) getArguments().getSerializable("corphbInfo");
                }

                // A customer argument loads the customer first, and getCustomer then requests the
                // calls.
                if (corpinhb != null) {
                    customerPresenter.loadCustomer(corpinhb.getCustId());
                } else if (corphbInfo != null) {
                    String userId = corphbInfo.getUserId();
                    if (!TextUtils.isEmpty(userId)) {
                        if (corphbInfo.getUserType() == 4) {
                            requestCallList(userId, page + "", pageSize + "", "2");
                        } else if (corphbInfo.getUserType() == 7) {
                            loadCallListByPhone(false, bindPhone);
                        } else {
                            requestCallList(userId, page + "", pageSize + "", "1");
                        }
                    } else {
                        // A user without an id falls back to a query by phone.
                        loadCallListByPhone(false, bindPhone);
                    }
                    // 查询黑名单
                    if (argUserType == 0) {
                        if (corphbInfo.getUserType() != 4) {
                            isFirstBlackCheck = true;
                            queryBlackStatus();
                        }
                    }

                } else {
                    loadCallListByPhone(false, bindPhone);
                    if (argUserType == 0) {
                        // Without a user or a customer, the initial status check is skipped during
                        // flow tasks.
                        if (!isFlowTask) {
                            isFirstBlackCheck = true;
                            queryBlackStatus();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void getWaitBlack(BlackList blackList) {

    }

    @Override
    public void getWaitNewWorkError(String errorMsg) {

    }

    /**
     * Customer and contact list callbacks other than getCustomer do nothing on this screen.
     */
    @Override
    public void addCustom(AddCustomResult addCustomResult) {

    }

    @Override
    public void deleteCustom(BaseBean baseBean, int i) {

    }


    @Override
    public void getCustomList(CustomList customList) {
    }


    @Override
    public void searchCustomerList(CustomList customList) {

    }

    @Override
    public void getZongjiContactList(ChildDeptAndMember childDeptAndMember) {

    }

    @Override
    public void getZongjiContactListError() {

    }
}

/*
 * Shows the user's custom contact list with an A–Z side index and lets rows be deleted after a
 * confirm dialog. It also runs a contact search that merges several sources into one sorted list.
 * Customer loading and deletion go through CustomPresenter, and its results arrive in
 * getCustomList and deleteCustom; search goes through AddressBookPresenter and the local greenDAO
 * database. A search first adds local phone contacts and locally cached unit members. It then asks
 * the network for each uncached unit, one unit per callback, through searchNextGroup, then for
 * zongji contacts and, when isInitialLoad is false, customers. The shared search state
 * (contactList, hasMoreFlags, searchPage, pendingIndex) is reset when a search starts and filled
 * by each callback in turn.
 */
package com.talromex.hb.cloud.contacts;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talromex.adapter.CustomAdapter;
import com.talromex.listener.WarnListener;
import com.talromex.base.BasicActivity;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.presenter.CustomPresenter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.contacts.adapter.SearchContactDbAdapter;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.ICustomView;
import com.talromex.util.ContactListConverter;
import com.talromex.util.ToastUtil;
import com.talromex.util.ContactUtils.ContactDbQuery;
import com.talromex.util.ContactUtils.ContactSorter;
import com.talromex.util.ContactUtils.CorpInfoHelper;
import com.talromex.view.ClearEditTextView;
import com.yunqu.modules_basic.handler.ActivityHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both presenters, so each response method below is a callback from one of
 * them. It also receives delete requests from CustomAdapter and is registered as the search
 * adapter's load-more listener, with warn() requesting the next search page.
 */
public class CustomGroupActivity extends BasicActivity
        implements ICustomView, IAddressBookView, OnRefreshLoadMoreListener, CustomAdapter.DeleteListener, WarnListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_custom_back)
    LinearLayout llCustomBack;

    @BindView(R.id.ll_enter_custom_add)
    LinearLayout llEnterCustomAdd;

    @BindView(R.id.rl_custom_title)
    RelativeLayout rlCustomTitle;

    @BindView(R.id.list_custom)
    RecyclerView listCustom;

    @BindView(R.id.list_search_contact)
    RecyclerView listSearchContact;

    /**
     * Merged search results from every source. Each callback appends to it and then replaces it
     * with ContactSorter's sorted result, so the adapter has to be handed the new reference after
     * every sort.
     */
    private List<CorphInfoBean> contactList = new ArrayList<>();

    private String searchKeyword;
    /**
     * Twenty-seven index entries, A to Z then '#'. Their count divides the side bar's measured
     * height into touch rows, so changing the array changes letterHeight and the touch-to-letter
     * mapping.
     */
    private String[] indexLetters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Rows shown in listCustom. getCustomList replaces this reference, and the side-bar touch
     * handler and deleteCustom work on whichever list it currently holds.
     */
    private List<Corpinhb> customerList = new ArrayList();
    private CustomPresenter customRequest;
    private AddressBookPresenter contactRequest;

    /**
     * The custom list is requested as a single page of up to 1000 entries; both reload paths (s, i
     * and the broadcast receiver) use this pair.
     */
    int refreshPage = 1;
    int refreshPageSize = 1000;
    int userType;
    boolean isCorpUser;
    /**
     * searchPage restarts at 1 for each new search and is raised by warn(). A source that returns
     * fewer than searchPageSize (30) rows is treated as having no more rows.
     */
    int searchPage = 1;
    int searchPageSize = 30;
    private CustomAdapter customAdapter;
    RefreshReceiver refreshReceiver = new RefreshReceiver();
    List<CorpFrameWork> corpFrameWorks = new ArrayList<>();
    /**
     * One flag per network result in the current round, true when that source returned a full
     * page. Example: a unit page of 30 rows adds true and a zongji page of 12 adds false;
     * contains(true) is then true, so the bottom view stays hidden and more can be asked for.
     */
    List<Boolean> hasMoreFlags = new ArrayList<>();
    /**
     * Index in corpFrameWorks of the first unit with no locally cached members, or -1 when there
     * is none. searchNextGroup puts it back to -1 when the walk over units ends.
     */
    int pendingIndex = -1;
    private SearchContactDbAdapter searchAdapter;
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * While true, the zongji callback ends the search round itself instead of going on to the
     * customer search; cleared once the customer list has loaded (getCustomList).
     */
    private boolean isInitialLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customRequest = new CustomPresenter(this);
        contactRequest = new AddressBookPresenter(this);
        // userType and the unit list are read once here, and the search paths depend on both.
        userType = Global.getGlobal().getLoginUser().getCorphbInfo().getUserType();
        corpFrameWorks = MyApplication.getApplicationInstance().getCorpList();
        // A user counts as a corp user when the local database holds at least one corp-info row
        // for the user's id; this picks the unit-based search over the global search.
        if (CorpInfoHelper.countByUser(loginUser.getCorphbInfo().getUserId()) > 0) {
            isCorpUser = true;
        } else {
            isCorpUser = false;
        }
        initViews();
        // Requested after initViews so customAdapter already exists when getCustomList runs.
        customRequest.loadCustomList(refreshPage + "", refreshPageSize + "");

        getIntent().getIntExtra("type", 0);
        // Paired with the unregister in onDestroy. Each broadcast with this action reloads the
        // first page of the custom list.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("sing_add_custom_succse"));
    }

    /**
     * Reloads the customer list when the matching local broadcast arrives, such as after a
     * customer is added elsewhere.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reset so the reload always asks for the first page.
            refreshPage = 1;
            customRequest.loadCustomList(refreshPage + "", refreshPageSize + "");
        }
    }

    /**
     * Switches between the search placeholder (noEdit plus tvSearch) and the live input
     * (searchEdit plus tvCancel). Each branch acts only when its own view is visible, so repeated
     * taps do nothing.
     */
    @OnClick({R.id.tv_cancel, R.id.v_no_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    tvCancel.setVisibility(View.GONE);
                    searchEdit.setVisibility(View.GONE);
                    noEdit.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.VISIBLE);
                    // Clearing the text fires afterTextChanged with empty input, which hides the
                    // search list and brings back the customer list.
                    searchEdit.setText("");
                }
                break;
            case R.id.v_no_edit:
                if (noEdit.getVisibility() == View.VISIBLE) {
                    noEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    searchEdit.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                    // The input is made focusable before requestFocus, then the soft keyboard is
                    // toggled so typing can start straight away.
                    etSearch.setFocusable(true);
                    etSearch.setFocusableInTouchMode(true);
                    etSearch.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
        }
    }

    // SearchView
    @BindView(R.id.et_search)
    ClearEditTextView etSearch;

    private ListView lvSearch;                  //搜索出来的用户列表
    @BindView(R.id.letter)
    LinearLayout letter;      //右侧的字母列表
    @BindView(R.id.word)
    TextView word;            //弹出的字母

    @BindView(R.id.count)
    TextView count;           //联系人总人数

    private LinearLayout backLayout;
    /**
     * Looked up in initViews with the same id as etSearch, so both names refer to the search input
     * view.
     */
    private ClearEditTextView searchEdit;

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.v_no_edit)
    View noEdit;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.search_no_data)
    TextView searchNoData;
    /**
     * Stays 0 until the delayed task in initViews measures the side bar, so the letter rows and
     * the touch mapping are set at that point.
     */
    private int letterHeight;            //字母布局的每一块区域的高度


    /**
     * Wires the back button, both lists and their adapters, the search input listeners, the add
     * button and the side letter bar.
     */
    private void initViews() {
        /*****searchview******/
        lvSearch = (ListView) findViewById(R.id.lv_search);
        letter = (LinearLayout) findViewById(R.id.letter);
        word = (TextView) findViewById(R.id.word);
        count = (TextView) findViewById(R.id.count);
        searchEdit = (ClearEditTextView) findViewById(R.id.et_search);

        backLayout = (LinearLayout) findViewById(R.id.ll_custom_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listCustom.setLayoutManager(new LinearLayoutManager(this));
        listCustom.setNestedScrollingEnabled(false);
        // The adapter starts on the empty customerList; getCustomList later gives it the loaded
        // rows through setItems.
        customAdapter = new CustomAdapter(this, customerList);
        customAdapter.setDeleteListener(this);
        listCustom.setAdapter(customAdapter);

        listSearchContact.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchContactDbAdapter(this);
        // Registers this activity as the search adapter's load-more listener, which leads to
        // warn().
        searchAdapter.setLoadMoreListener(this);
        listSearchContact.setAdapter(searchAdapter);

        letter.setVisibility(View.VISIBLE);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
                //搜索功能
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    searchContacts(textView.getText().toString());
                    return true;
                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only empty text is acted on; typing alone starts no search, and search runs on
                // Enter.
                if (TextUtils.isEmpty(s)) {
                    listSearchContact.setVisibility(View.GONE);
                    listCustom.setVisibility(View.VISIBLE);
                    searchNoData.setVisibility(View.GONE);
                }
            }
        });

        llEnterCustomAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "add" type extra is passed to AddCustomActivity, and the broadcast receiver
                // reloads this list after an add.
                Intent intent = new Intent(CustomGroupActivity.this, AddCustomActivity.class);
                intent.putExtra("type", "add");
                startActivity(intent);
            }
        });

        //页面加载完成后，绑定右侧Letter列表
        new ActivityHandler(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The measured bar height is split evenly into one row per index entry, e.g. 810
                // px / 27 = 30 px per letter. The 1500 ms delay gives layout time to measure the
                // bar first.
                letterHeight = letter.getMeasuredHeight() / indexLetters.length;
                fillLetterBar();
            }
        }, 1500);

        letter.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Maps the touch y position to an index row. Example: with 30 px rows, y = 95
                // gives 95 / 30 = 3.17, so idx 3, which is "D".
                int idx = (int) (event.getY() / letterHeight);
                if (idx > -1 && idx < indexLetters.length) {
                    String indexLetter = indexLetters[idx];
                    int index = -1;
                    // Scrolls to the first customer whose initial equals the touched letter. A
                    // letter with no matching customer leaves the list where it is and shows no
                    // popup letter.
                    for (int i = 0; i < customerList.size(); i++) {
                        if (customerList.get(i).getInitial().equals(indexLetter)) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        word.setVisibility(View.VISIBLE);
                        word.setText(indexLetters[idx]);
                        listCustom.getLayoutManager().scrollToPosition(index);
                    }
                }

                // Key up hides the popup letter again. Returning true keeps the move events
                // coming, so dragging along the bar keeps scrolling.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        letter.setBackgroundColor(Color.parseColor("#ffffff"));
                        break;
                    case MotionEvent.ACTION_UP:
                        letter.setBackgroundColor(Color.parseColor("#ffffff"));
                        word.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Starts a new search round. Blank input just restores the customer list. Otherwise the state
     * is reset and results are gathered from local contacts, cached units, network units, zongji
     * and customers, or from the global search when the user is not a corp user or there are no
     * units.
     */
    private void searchContacts(String content) {
        // The blank check uses trimmed text, but the untrimmed text is used as the keyword below.
        if (TextUtils.isEmpty(content.trim())) {
            listCustom.setVisibility(View.VISIBLE);
            listSearchContact.setVisibility(View.GONE);
            searchNoData.setVisibility(View.GONE);
        } else {
            listCustom.setVisibility(View.GONE);
            listSearchContact.setVisibility(View.VISIBLE);
            searchNoData.setVisibility(View.GONE);
            // Clears the paging, flags and merged list so a new keyword never mixes with the
            // previous round's rows.
            searchKeyword = content;
            searchAdapter.setBottomVisible(false);
            searchPage = 1;
            contactList.clear();
            hasMoreFlags.clear();
            pendingIndex = -1;
            // Local phone contacts are merged first; they go through getLocalContactList like any
            // other source.
            getLocalContactList(ContactDbQuery.queryLocalContacts(currentActivity, content));
            if (corpFrameWorks != null && corpFrameWorks.size() > 0) {
                if (isCorpUser) {
                    for (int i = 0; i < corpFrameWorks.size(); i++) {
                        CorpFrameWork corpFrameWork = corpFrameWorks.get(i);
                        // This unit has members cached locally, so it is searched in the database
                        // and needs no request.
                        if (CorpInfoHelper.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), corpFrameWork.getEntId()) > 0) {  //单位
                            // greenDAO ANDs the where conditions with the whereOr group: the local
                            // user id and the unit must match, and any of name, mobile or jianpin
                            // must contain the keyword as a substring.
                            List<CorphInfoBean> corphInfoBeanList = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                                    .where(CorphInfoBeanDao.Properties.LocalUserId.eq(loginUser.getCorphbInfo().getUserId()),
                                            CorphInfoBeanDao.Properties.EntId.eq(corpFrameWork.getEntId()))
                                    .whereOr(CorphInfoBeanDao.Properties.UserName.like("%" + content + "%"),
                                            CorphInfoBeanDao.Properties.MobilePhone.like("%" + content + "%"),
                                            CorphInfoBeanDao.Properties.NameJianpin.like("%" + content + "%")).list();
                            List<CorphInfoBean> corphInfoBeans = new ArrayList<>();
                            for (CorphInfoBean corphInfoBean : corphInfoBeanList) {
                                // Fills in the department name from the first framework row with
                                // the same user, unit and department code. A member with no match
                                // keeps its own deptName.
                                List<CorpFrameWorkBean> corpFrameWorkBeanList = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                                        .where(CorpFrameWorkBeanDao.Properties.UserId.eq(loginUser.getCorphbInfo().getUserId()),
                                                CorpFrameWorkBeanDao.Properties.EntId.eq(corpFrameWork.getEntId()),
                                                CorpFrameWorkBeanDao.Properties.DeptCode.eq(corphInfoBean.getDeptCode())).list();
                                if (corpFrameWorkBeanList.size() > 0) {
                                    CorpFrameWorkBean corpFrameWorkBean = corpFrameWorkBeanList.get(0);
                                    corphInfoBean.setDeptName(corpFrameWorkBean.getDeptName());
                                }
                                corphInfoBeans.add(corphInfoBean);
                            }
                            getUnitContactListByDb(corphInfoBeans);
                        } else {
                            // Only the first uncached unit is recorded; later ones are reached by
                            // searchNextGroup.
                            if (pendingIndex == -1) {
                                pendingIndex = i;
                            }
                        }
                    }
                    // Starts the network chain at the first uncached unit, passing its index as
                    // pageNumber so the callback knows where to continue. The loading indicator is
                    // closed later by the zongji callback or by searchNextGroup.
                    if (pendingIndex != -1) {
                        showLoading();
                        CorpFrameWork corpFrameWork = corpFrameWorks.get(pendingIndex);
                        contactRequest.loadUnitContacts(corpFrameWork.getEntId(), content,
                                searchPage, searchPageSize, pendingIndex);
                    } else {
                        // With every unit cached there is no network chain, so the zongji request
                        // is made directly, except for userType 4.
                        if (4 != userType) {
                            contactRequest.loadZongjiContacts(searchPage + "", searchPageSize + "", searchKeyword);
                        }
                    }
                } else {
                    // Users with no corp data go straight to the global search, handled by
                    // globalSearch.
                    contactRequest.searchGlobalContacts(content, searchPage + "", searchPageSize + "");
                }
            } else {
                contactRequest.searchGlobalContacts(content, searchPage + "", searchPageSize + "");
            }
        }
    }

    /**
     * 给右侧的字母列表填充内容
     */
    public void fillLetterBar() {
        // Every letter view gets the height letterHeight, so the drawn rows line up with the touch
        // index computed as y / letterHeight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, letterHeight);

        // Cleared first so that calling this again never adds a second set of letters.
        letter.removeAllViews();

        for (int i = 0; i < indexLetters.length; i++) {
            TextView tv = new TextView(this);
            tv.setLayoutParams(params);
            tv.setText(indexLetters[i]);
            tv.setPadding(10, 0, 10, 0);
            letter.addView(tv);
        }
    }

    @Override
    public void onDelete(int position, String custId) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_two_btn, null);
        TextView title = dialog_view.findViewById(R.id.title);
        TextView sure = dialog_view.findViewById(R.id.sure);
        TextView content = dialog_view.findViewById(R.id.content);
        TextView cancel = dialog_view.findViewById(R.id.cancel);
        sure.setText("确定");
        title.setText("提示");
        content.setText("确定要删除该客户吗？");
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is passed through the presenter so that deleteCustom can remove the
                // matching row when the response comes back.
                customRequest.deleteCustom(custId, position);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialog_view);
        // The window attributes are changed after setContentView and before show, so the dialog
        // opens already full width.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void deleteCustom(BaseBean baseBean, int position) {
        if (baseBean.getRespCode().equals("000")) {
            ToastUtil.showMessage(this, "删除成功");

            // Removing a row shifts later positions, so the later rows are rebound. Example: 10
            // rows, delete at 3; the list keeps 9 and rows 3 to 8 (count 9 - 3 = 6) are refreshed.
            customerList.remove(position);
            customAdapter.notifyItemRemoved(position);
            customAdapter.notifyItemRangeChanged(position, customerList.size() - position);
        } else if (baseBean.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, baseBean.getRespDesc());
        }
    }

    @Override
    public void error(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showMessage(this, message);
        } else {
            ToastUtil.showToast(this, R.string.network_error_1);
        }
    }

    @Override
    public void addCustom(AddCustomResult addCustomResult) {

    }

    @Override
    public void getCustomList(CustomList customList) {
        if (customList.getRespCode().equals("000")) {
            isInitialLoad = false;

            List<Corpinhb> customerLists = customList.getCustomerList();

            // An empty or missing list leaves the rows already shown in place.
            if (customerLists != null && customerLists.size() > 0) {
                this.customerList = ContactListConverter.convert(customerLists);
                customAdapter.setItems(this.customerList);
                customAdapter.notifyDataSetChanged();
            }
        } else if (customList.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, customList.getRespDesc());
        }
    }

    @Override
    public void getUnitList(UnitList corpFrameWorkBean) {

    }

    @Override
    public void getUnitContactListByNetWork(UnitContact unitContact, int pageNumber) {
        if (unitContact.getRespCode().equals("000")) {
            List<CorphInfoBean> userList = unitContact.getUserList();
            if (userList != null && userList.size() > 0) {
                // A short page marks this unit as having no more rows for the current page size.
                if (userList.size() < searchPageSize) {
                    hasMoreFlags.add(false);
                } else {
                    hasMoreFlags.add(true);
                }
                searchNoData.setVisibility(View.GONE);
                contactList.addAll(userList);
                contactList = ContactSorter.sort(contactList);
                searchAdapter.setItems(contactList);
            } else {
                hasMoreFlags.add(false);
            }
            searchAdapter.notifyDataSetChanged();
        } else if (unitContact.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, unitContact.getRespDesc());
        }
        // Runs after every response code, so a failing unit does not stop the walk over the
        // remaining units.
        searchNextGroup(pageNumber);
    }

    //查询下一单位的联系人
    public void searchNextGroup(int pageNumber) {
        if (pageNumber < corpFrameWorks.size() - 1) {
            int nextIndex = pageNumber + 1;
            CorpFrameWork corpFrameWork = corpFrameWorks.get(nextIndex);
            if (CorpInfoHelper.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), corpFrameWork.getEntId()) > 0) {
                searchNextGroup(nextIndex);
            } else {
                contactRequest.loadUnitContacts(corpFrameWork.getEntId(), searchKeyword, searchPage, searchPageSize, nextIndex);
            }
        } else {
            // The unit walk is over. For userType other than 4 the zongji source comes next;
            // otherwise the round ends here and the bottom view is decided from the collected
            // flags.
            pendingIndex = -1;
            if (4 != userType) {
                contactRequest.loadZongjiContacts(searchPage + "", searchPageSize + "", searchKeyword);
            } else {
                dismissLoading();
                // The bottom view is shown only when no source in this round returned a full page.
                if (hasMoreFlags.contains(true)) {
                    searchAdapter.setBottomVisible(false);
                } else {
                    searchAdapter.setBottomVisible(true);
                }
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> corpFrameWorkBeans) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> corphInfoBeans) {

    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember childDeptAndMember) {

    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int pageNumber) {

    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> corphInfoBeans) {
        if (corphInfoBeans != null && corphInfoBeans.size() > 0) {
            contactList.addAll(corphInfoBeans);
            contactList = ContactSorter.sort(contactList);
            searchAdapter.setItems(contactList);
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> corphInfoBeans) {
        if (corphInfoBeans != null && corphInfoBeans.size() > 0) {
            contactList.addAll(corphInfoBeans);
            contactList = ContactSorter.sort(contactList);
            searchAdapter.setItems(contactList);
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getZongjiContactList(ZongjiContact zongjiContact) {
        dismissLoading();
        if (zongjiContact.getRespCode().equals("000")) {
            List<CorphInfoBean> userList = zongjiContact.getUserList();
            if (userList != null && userList.size() > 0) {
                if (userList.size() < searchPageSize) {
                    hasMoreFlags.add(false);
                } else {
                    hasMoreFlags.add(true);
                }
                searchNoData.setVisibility(View.GONE);
                contactList.addAll(userList);
                contactList = ContactSorter.sort(contactList);
                searchAdapter.setItems(contactList);
            } else {
                hasMoreFlags.add(false);
            }
            if (!isInitialLoad) {
                // 执行查询关键字等操作
                customRequest.searchCustomers(searchPage + "", searchPageSize + "", searchKeyword);
            } else {
                if (hasMoreFlags.contains(true)) {
                    searchAdapter.setBottomVisible(false);
                } else {
                    searchAdapter.setBottomVisible(true);
                }
                searchAdapter.notifyDataSetChanged();
            }
        } else if (zongjiContact.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, zongjiContact.getRespDesc());
        }
    }

    @Override
    public void globalSearch(GlobalContact globalContact) {

        if (globalContact.getRespCode().equals("000")) {
            List<CorphInfoBean> userList = globalContact.getUserList();
            if (userList != null && userList.size() > 0) {
                searchNoData.setVisibility(View.GONE);
                contactList.addAll(userList);
                contactList = ContactSorter.sort(contactList);
                // Fewer than 30 rows means this was the last page for the keyword.
                if (userList.size() < searchPageSize) {
                    searchAdapter.setBottomVisible(true);
                }
                searchAdapter.setItems(contactList);
            } else {
                // An empty later page means the previous page held the last rows, so only the
                // bottom view is shown.
                if (searchPage == 1) {
                    if (contactList.size() == 0) {
                        searchNoData.setVisibility(View.VISIBLE);
                    } else {
                        searchNoData.setVisibility(View.GONE);
                        searchAdapter.setBottomVisible(true);
                    }
                } else {
                    searchAdapter.setBottomVisible(true);
                }
            }
            searchAdapter.notifyDataSetChanged();
        } else if (globalContact.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, globalContact.getRespDesc());
        }
    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {

    }

    @Override
    public void getCustomer(Customer customer) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        customRequest.loadCustomList(refreshPage + "", refreshPageSize + "");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        refreshPage = 1;
        customRequest.loadCustomList(refreshPage + "", refreshPageSize + "");
    }

    @Override
    public void warn() {
        searchPage++;
        hasMoreFlags.clear();
        if (corpFrameWorks != null && corpFrameWorks.size() > 0) {
            if (isCorpUser) {
                // For corp users the walk starts at the first unit. A request goes out for it when
                // it is not cached locally; otherwise searchNextGroup continues from index 0.
                CorpFrameWork corpFrameWork = corpFrameWorks.get(0);
                if (CorpInfoHelper.countByUserAndEnt(loginUser.getCorphbInfo().getUserId(), corpFrameWork.getEntId()) <= 0) {
                    showLoading();
                    contactRequest.loadUnitContacts(corpFrameWork.getEntId(), searchKeyword,
                            searchPage, searchPageSize, 0);
                } else {
                    showLoading();
                    searchNextGroup(0);
                }
            } else {
                // Non-corp users, and users with no units, page through the global search with the
                // raised searchPage.
                contactRequest.searchGlobalContacts(searchKeyword, searchPage + "", searchPageSize + "");
            }
        } else {
            contactRequest.searchGlobalContacts(searchKeyword, searchPage + "", searchPageSize + "");
        }
    }

    @Override
    public void searchCustomerList(CustomList customList) {
        if (customList.getRespCode().equals("000")) {
            List<CorphInfoBean> userList = new ArrayList<>();
            if (customList.getCustomerList() != null) {
                for (Corpinhb customBean : customList.getCustomerList()) {
                    CorphInfoBean corphInfoBean = new CorphInfoBean();
                    corphInfoBean.setUserId(customBean.getCustId());
                    corphInfoBean.setUserType(5);
                    corphInfoBean.setMobilePhone(customBean.getMobilePhone1());
                    corphInfoBean.setUserName(customBean.getUserName());
                    if (!TextUtils.isEmpty(customBean.getDuty())){
                        corphInfoBean.setPosition(customBean.getDuty());
                    }
                    if (!TextUtils.isEmpty(customBean.getDept())){
                        corphInfoBean.setDeptName(customBean.getDept());
                    }
                    if (!TextUtils.isEmpty(customBean.getCompanyName())){
                        corphInfoBean.setEntName(customBean.getCompanyName());
                    }
                    userList.add(corphInfoBean);
                }
            }
            if (userList.size() > 0) {
                if (userList.size() < searchPageSize) {
                    hasMoreFlags.add(false);
                } else {
                    hasMoreFlags.add(true);
                }
                searchNoData.setVisibility(View.GONE);
                contactList.addAll(userList);
                contactList = ContactSorter.sort(contactList);
                searchAdapter.setItems(contactList);
            } else {
                hasMoreFlags.add(false);
            }
            // The bottom view is shown only when no source in this round returned a full page.
            if (hasMoreFlags.contains(true)) {
                searchAdapter.setBottomVisible(false);
            } else {
                searchAdapter.setBottomVisible(true);
            }
            // The no-data text is shown only when every source together returned nothing.
            if (contactList.size() == 0) {
                searchNoData.setVisibility(View.VISIBLE);
            }
            searchAdapter.setItems(contactList);
            searchAdapter.notifyDataSetChanged();
        } else if (customList.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, customList.getRespDesc());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}

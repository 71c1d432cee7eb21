/*
 * Serves two selection flows, chosen by the "type" extra: picking a unit extension phone from a
 * paged grid, or browsing unbound members in a list grouped by initial. Requests go through the
 * presenter, which answers through getExtPhoneList, getUnBindUser or error. Those callbacks
 * replace the backing lists, rebuild or refresh adapters, and show or hide the two layouts. Member
 * pages build up in allMembers and are re-sorted into memberList with a header row per initial,
 * which the letter bar scrolls to. The search box filters memberList locally or, in the extension
 * flow, asks the server; a grid pick or a search pick ends the activity with the chosen extId and
 * phone.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talromex.adapter.DistributeMemberAdapter;
import com.talromex.adapter.ExtBindPhoneSearchAdapter;
import com.talromex.adapter.ExtPhoneAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.presenter.ExtSettingBindPhonePresenter;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.ExtPhoneInfo;
import com.talromex.entity.mvpResponse.ExtPhoneList;
import com.talromex.entity.mvpResponse.UnBindUserList;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IExtSettingBindPhoneView;
import com.talromex.iview.ISearchView;
import com.talromex.util.ContactDbQuery;
import com.talromex.util.LetterIndexUtils;
import com.talromex.util.ToastUtil;
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.BaseRefreshFooter;
import com.talromex.widget.LetterBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ExtSettingBindPhoneActivity extends BasicActivity implements View.OnClickListener,
        ISearchView, OnRefreshLoadMoreListener, IExtSettingBindPhoneView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_ext_bind_phone_back)
    LinearLayout llExtBindPhoneBack;
    @BindView(R.id.tv_ext_bind_phone)
    TextView tvExtBindPhone;
    @BindView(R.id.rl_ext_bind_phone_title)
    RelativeLayout rlExtBindPhoneTitle;
    @BindView(R.id.gv_participants)
    GridView gvParticipants;
    @BindView(R.id.ll_change_bind_phone_list)
    LinearLayout llChangeBindPhoneList;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;
    @BindView(R.id.lv_ext_user)
    RecyclerView lvExtUser;
    @BindView(R.id.letter_bar)
    LetterBar letterBar;
    @BindView(R.id.tv_choose_sure)
    TextView tvChooseSure;
    @BindView(R.id.recucler_count)
    RecyclerView recuclerCount;
    @BindView(R.id.rl_ext_user_all)
    RelativeLayout rlExtUserAll;
    @BindView(R.id.v_no_edit)
    View vNoEdit;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    ClearEditTextView etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_letter)
    TextView tvLetter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.distribute_member_layout)
    RelativeLayout distributeMemberLayout;
    @BindView(R.id.footer)
    BaseRefreshFooter footer;
    /**
     * Created only in the member flow, so the text watcher uses a non-null value to tell that the
     * member list is on screen.
     */
    private DistributeMemberAdapter memberAdapter;
    /**
     * "bindPhone" selects the extension grid and "extUser" the member list; any other value sets
     * up neither flow.
     */
    private String bindType;
    /**
     * Current page of extension phones; each successful non-empty unsearched response replaces it wholesale,
     * and grid click positions index into it.
     */
    private List<ExtPhoneInfo> extPhoneList = new ArrayList<>();
    /**
     * Non-null only in the extension flow, which is how search chooses a server search over local
     * filtering.
     */
    private ExtPhoneAdapter extPhoneAdapter;
    private List<ExtPhoneInfo> searchExtPhoneList = new ArrayList<>();
    private ExtBindPhoneSearchAdapter searchAdapter;
    ExtSettingBindPhonePresenter presenter;
    /**
     * Every unbound member received so far across pages; buildSortedList sorts it in place.
     */
    private List<CorphbInfo> allMembers = new ArrayList<>();
    /**
     * Maps a letter to the position of its header row in memberList and is rebuilt together with
     * that list.
     */
    private HashMap<String, Integer> letterIndex;
    private String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Display list of header rows interleaved with member copies; it must be empty before
     * buildLetterIndex will rebuild it.
     */
    private List<CorphbInfo> memberList = new ArrayList<>();
    private List<String> selectedList = new ArrayList<>();
    private int selectedCount = 0;
    private List<CorphbInfo> searchResultList = new ArrayList<>();
    /**
     * Next member page to request, starting at 1; it advances only after a non-empty page arrives
     * and is reset to 1 by the refresh callback i.
     */
    int pageIndex = 1;
    int pageSize = 20;
    /**
     * Extension page shown in the grid; the change-batch click bumps it, and it wraps back to 1
     * when a later page comes back empty.
     */
    int extPageIndex = 1;
    String pageSizeText = "20";

    /**
     * 查找字母分组头在列表中的位置
     */
    private int indexOfUnboundUser(String str, List<CorphbInfo> list) {
        // Scans the whole list and keeps the last match rather than stopping at the first. A row
        // matches when it has no user id and its user name equals the letter, the same name test
        // buildLetterIndex uses to find group headers. Returns -1 when the letter has no group,
        // for example "Q" when no member starts with Q.
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            CorphbInfo user = list.get(i);
            if (TextUtils.isEmpty(user.getUserId()) && user.getUserName().equals(str)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * 初始化列表
     */
    private void initMemberList() {
        // The adapter holds memberList itself, so later clears and rebuilds of that same list show
        // up after notifyDataSetChanged.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        lvExtUser.setLayoutManager(layoutManager);
        memberAdapter = new DistributeMemberAdapter(memberList);
        lvExtUser.setAdapter(memberAdapter);
    }

    private void setupSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an emptied box triggers work here: clearing restores the full list through
                // search(""), while non-empty text waits for the keyboard search action.
                if (s.length() == 0) {
                    if (memberAdapter != null) {
                        refreshLayout.setEnableRefresh(true);
                        refreshLayout.setEnableLoadMore(true);
                    }
                    search("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED also counts, so an Enter key that reports no specific
                // action still searches; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    search(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setFooterHeight(30.0f);
    }

    private void setupLetterBar() {
        letterBar.setOnLetterChangeListener(new LetterBar.OnLetterChangeListener() {
            @Override
            public void onLetterSelected(String letter) {
                // The overlay letter shows at 0.7 alpha while the bar is touched; on release it
                // fades over 500 ms and is set GONE when the fade ends.
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setAlpha(0.7f);
                tvLetter.setText(letter);
            }

            @Override
            public void onLetterReleased(String letter) {
                tvLetter.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        tvLetter.setVisibility(View.GONE);
                    }
                });
                // Scrolls to the released letter's header row; a letter with no group leaves the
                // list where it is.
                // searchResultList is emptied by search(""), so it is non-empty only while
                // search results are on screen.
                List<CorphbInfo> shownList = searchResultList.isEmpty() ? memberList : searchResultList;
                int index = indexOfUnboundUser(letter, shownList);
                if (index != -1) {
                    lvExtUser.smoothScrollToPosition(index);
                }
            }
        });
    }

    private void finishWithExtPhone(int position) {
        // Returns the chosen extension to the caller as RESULT_OK with extras extId and phone; the
        // grid adapter was built over this same list, so positions line up.
        ExtPhoneInfo info = extPhoneList.get(position);
        Intent intent = new Intent();
        intent.putExtra("extId", info.getExtId());
        intent.putExtra("phone", info.getPhone());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void finishWithSearchPhone(int position) {
        // Same result as finishWithExtPhone, but positions come from the search adapter, which was
        // given this exact list.
        ExtPhoneInfo info = searchExtPhoneList.get(position);
        Intent intent = new Intent();
        intent.putExtra("extId", info.getExtId());
        intent.putExtra("phone", info.getPhone());
        setResult(RESULT_OK, intent);
        finish();
    }

    // 搜索
    private void search(String str) {
        // Clears the previous local results first so a stale filter does not carry into the new
        // query.
        searchResultList.clear();
        // Blank or whitespace-only text restores the unfiltered view: the member adapter goes back
        // to memberList, and in the extension flow the grid layout returns in place of the results
        // list.
        if ("".equals(str.trim())) {
            if (memberAdapter != null) {
                memberAdapter.setItems(memberList);
                memberAdapter.notifyDataSetChanged();
            }
            if (extPhoneAdapter != null) {
                distributeMemberLayout.setVisibility(View.GONE);
                letterBar.setVisibility(View.GONE);
                rlBindPhone.setVisibility(View.VISIBLE);
            }
        } else {
            if (extPhoneAdapter != null) {
                searchExtPhoneList.clear();
                // The server search asks for page 1 with size 10000 so the results arrive in one
                // response; getExtPhoneList sends them to the results list because the box still
                // holds text.
                loadExtPhones(str, "1", "10000");
                distributeMemberLayout.setVisibility(View.VISIBLE);
                rlBindPhone.setVisibility(View.GONE);
            } else {
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                // The member flow filters the full sorted list locally, header rows included, and
                // shows the result through refreshSearchCorphbInfo.
                List<CorphbInfo> list = ContactDbQuery.filter(memberList, str);
                refreshSearchCorphbInfo(list, 3);
            }
        }
    }

    /**
     * 构建map
     */
    private void buildLetterIndex() {
        // Does nothing while memberList already has rows, so callers must clear it first, as
        // getUnBindUser does. After the rebuild, each letter maps to its header's position; for
        // example [A-header, Ann, B-header, Bob] gives A→0 and B→2.
        if (memberList.size() == 0) {
            ExtSettingBindPhoneActivity.this.buildSortedList(allMembers, memberList);
            letterIndex = new HashMap<>();
            for (int i = 0; i < letters.length; i++) {
                for (int j = 0; j < memberList.size(); j++) {
                    if (memberList.get(j).getUserName().equals(letters[i])) {
                        letterIndex.put(letters[i], j);
                    }
                }
            }
        }
    }

    /**
     * 按姓名首字母排序
     *
     * @param members
     * @param destList 结果集
     */
    private void buildSortedList(List<CorphbInfo> members, List<CorphbInfo> destList) {
        for (CorphbInfo member : members) {
            // Each member's initial is stamped first, because both the comparator and the grouping
            // loop below read it.
            member.setInitial(LetterIndexUtils.getFirstLetter(member.getUserName()));
        }
        // 排序
        Collections.sort(members, new Comparator<CorphbInfo>() {
            @Override
            public int compare(CorphbInfo lhs, CorphbInfo rhs) {
                // Members with the same initial order by full user name. Otherwise "#" sorts after
                // every letter and other initials compare as strings, so initials B, #, A come out
                // A, B, #. The sort rearranges the passed list itself, which is allMembers.
                if (lhs.getInitial().equals(rhs.getInitial())) {
                    return lhs.getUserName().compareTo(rhs.getUserName());
                }
                if ("#".equals(lhs.getInitial())) {
                    return 1;
                }
                if ("#".equals(rhs.getInitial())) {
                    return -1;
                }
                return lhs.getInitial().compareTo(rhs.getInitial());
            }
        });
        //遍历排序后的字母，如果有不同的首字母，就设置一个只有首字母的分组item，如果相同的，就分在同一组
        String lastInitial = "";
        // Adds a header row whenever the initial changes; sorted initials A, A, B yield header A,
        // member, member, header B, member.
        for (CorphbInfo template : members) {
            if ("".equals(lastInitial) || !lastInitial.equals(template.getInitial())) {
                //添加首字母放在listview中
                destList.add(new CorphbInfo(template.getInitial(), 0));
                lastInitial = template.getInitial();
            }
            // Display rows are new objects, so memberList never shares row objects with
            // allMembers; every copy is given type 1.
            CorphbInfo member = new CorphbInfo();
            member.setUserId(template.getUserId());
            member.setPbxPhone(template.getPbxPhone());
            member.setBindingPhone(template.getBindingPhone());
            member.setOfficePhone(template.getOfficePhone());
            member.setExtNo(template.getExtNo());
            member.setHomePhone(template.getHomePhone());
            member.setMobilePhone(template.getMobilePhone());
            member.setMobilePhone2(template.getMobilePhone2());
            member.setUserName(template.getUserName());
            member.setBirthday(template.getBirthday());
            member.setSex(template.getSex());
            member.setExtStatus(template.getExtStatus());
            member.setVoiceName(template.getVoiceName());
            member.setTransferType(template.getTransferType());
            member.setPosition(template.getPosition());
            member.setCorpglInfo(template.getCorpglInfo());
            member.setCorpFrameWork(template.getCorpFrameWork());
            member.setUserPic(template.getUserPic());
            member.setPinYinName(template.getPinYinName());
            member.setChecked(template.isChecked());
            member.setType(1);
            member.setOnline(template.isOnline());
            member.setCardStatus(template.getCardStatus());
            destList.add(member);
        }
    }

    public void loadUnBindUsers() {
        // Requests page pageIndex of pageSize members, both sent as strings; the answer comes back
        // through getUnBindUser or error.
        presenter.loadUnBindUserList(pageIndex + "", pageSize + "");
    }

    public void loadExtPhones(String condition, String pageIndex, String pageSize) {
        // Results come back through getExtPhoneList, which decides from the search box, not from
        // the condition, whether they fill the grid or the results list.
        presenter.loadExtPhoneList(condition, pageIndex, pageSize);
    }

    @Override
    public void error(String error) {
        // Makes the same two refresh-layout calls as the end of getUnBindUser, then shows the
        // message, falling back to a generic network error string when it is null or empty.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (TextUtils.isEmpty(error)) {
            ToastUtil.showMessage(this, getString(R.string.network_error_1));
        } else {
            ToastUtil.showMessage(this, error);
        }
    }

    public void initFromIntent() {
        Intent intent = getIntent();
        bindType = intent.getStringExtra("type");
        if (bindType.equals("bindPhone")) {
            tvExtBindPhone.setText(getString(R.string.unit_extension));
            rlBindPhone.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            lvExtUser.setLayoutManager(layoutManager);
            distributeMemberLayout.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            letterBar.setVisibility(View.GONE);
            rlExtUserAll.setVisibility(View.GONE);
            // The first page is requested before the grid adapter exists; when the response
            // arrives the adapter is replaced, so this one only shows the empty starting list.
            loadExtPhones("", String.valueOf(extPageIndex), pageSizeText);
            extPhoneAdapter = new ExtPhoneAdapter(this, extPhoneList);
            gvParticipants.setAdapter(extPhoneAdapter);
            gvParticipants.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    finishWithExtPhone(position);
                }
            });
        } else if (bindType.equals("extUser")) {
            tvExtBindPhone.setText(getString(R.string.distribute_member));
            rlBindPhone.setVisibility(View.GONE);
            distributeMemberLayout.setVisibility(View.VISIBLE);
            rlExtUserAll.setVisibility(View.GONE);
            // The member adapter must exist before the first request, because getUnBindUser calls
            // it directly.
            initMemberList();
            loadUnBindUsers();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ext_setting_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initFromIntent, which issues the first request through
        // it straight away.
        presenter = new ExtSettingBindPhonePresenter(this);
        llExtBindPhoneBack.setOnClickListener(this);
        tvChooseSure.setOnClickListener(this);
        llChangeBindPhoneList.setOnClickListener(this);
        setupSearch();
        setupRefresh();
        initFromIntent();
        setupLetterBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    public void refreshSearchInfo(List<CorphInfoBean> list, int type) {

    }

    @Override
    public void refreshSearchCorphbInfo(List<CorphbInfo> list, int type) {
        // A null list is ignored and the current display stays. Otherwise searchResultList points
        // at the passed list itself, so the clear at the start of the next search empties that
        // list too.
        if (list == null) {
            return;
        }
        searchResultList = list;
        if (memberAdapter != null) {
            memberAdapter.setItems(searchResultList);
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getExtPhoneList(ExtPhoneList extPhoneList) {
        // "000" means success and "006" forces a logout; any other code shows the server's
        // description. On success, the current search box text decides the target: empty text
        // updates the paged grid, and any text shows the results in the list.
        if ("000".equals(extPhoneList.getRespCode())) {
            if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                // An empty page wraps around. On page 1 it means there are no extensions and a
                // toast says so. On a later page, say page 3, extPageIndex resets to 1 and page 1
                // is requested again, so the change-batch button cycles.
                if (extPhoneList.extPhoneList.size() == 0) {
                    if (extPageIndex == 1) {
                        Toast.makeText(this, getString(R.string.no_more_unit_extension), Toast.LENGTH_SHORT).show();
                    } else {
                        extPageIndex = 1;
                        loadExtPhones("", String.valueOf(extPageIndex), pageSizeText);
                    }
                } else {
                    // A new grid adapter is built because extPhoneList now refers to the
                    // response's list, not the one the old adapter holds.
                    this.extPhoneList = extPhoneList.extPhoneList;
                    extPhoneAdapter = new ExtPhoneAdapter(this, this.extPhoneList);
                    gvParticipants.setAdapter(extPhoneAdapter);
                    extPhoneAdapter.notifyDataSetChanged();
                }
            } else {
                searchExtPhoneList = extPhoneList.extPhoneList;
                // Search results reuse lvExtUser with their own adapter; picking one ends the
                // activity through finishWithSearchPhone.
                searchAdapter = new ExtBindPhoneSearchAdapter(searchExtPhoneList);
                searchAdapter.setOnItemClickListener(new ExtBindPhoneSearchAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        finishWithSearchPhone(position);
                    }
                });
                lvExtUser.setAdapter(searchAdapter);
            }
        } else if ("006".equals(extPhoneList.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, extPhoneList.getRespDesc());
        }
    }

    @Override
    public void getUnBindUser(UnBindUserList unBindUserList) {
        // On a non-empty page, page 1 replaces allMembers and later pages append to it. memberList
        // is then cleared and rebuilt from all members, so groups stay merged across pages; after
        // pages of 20 and 5 it holds 25 members plus headers.
        if (unBindUserList.getRespCode().equals("000")) {
            List<CorphbInfo> list = unBindUserList.corphbList;
            if (list != null && list.size() > 0) {
                memberList.clear();
                if (pageIndex == 1) {
                    allMembers = list;
                } else {
                    allMembers.addAll(list);
                }
                buildLetterIndex();
                memberAdapter.setItems(memberList);
                memberAdapter.notifyDataSetChanged();
                refreshLayout.resetNoMoreData();
                pageIndex++;
            } else {
                // An empty page 1 clears everything and shows the no-data footer text; an empty
                // later page keeps the loaded list and shows the end-of-data text.
                if (pageIndex == 1) {
                    allMembers.clear();
                    memberList.clear();
                    memberAdapter.setItems(memberList);
                    memberAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing(getString(R.string.contact_no_data));
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    footer.setmTextNothing(getString(R.string.data_is_end));
                }
            }
        } else if (unBindUserList.getRespCode().equals("006")) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, unBindUserList.getRespDesc());
        }
        // Runs on every outcome, success or not, like the matching calls in error().
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // Requests the page pageIndex points at; getUnBindUser has already moved it past the last
        // loaded page, so this loads the next one.
        presenter.loadUnBindUserList(pageIndex + "", pageSize + "");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Restarts at page 1, so getUnBindUser replaces allMembers instead of appending to it.
        pageIndex = 1;
        presenter.loadUnBindUserList(pageIndex + "", pageSize + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ext_bind_phone_back:
                finish();
                break;
            case R.id.tv_choose_sure: //点击确定 返回选中数据列表
                Intent intent = new Intent();
                // The cast is needed because Intent.putExtra has no List overload; the list is an
                // ArrayList, which is Serializable.
                intent.putExtra("addCorphbInfoList", (Serializable) selectedList);
                intent.putExtra("count", selectedCount);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_change_bind_phone_list:
                extPageIndex++;
                // Each click asks for the next page of the plain list, and an empty page sends it
                // back to page 1 in getExtPhoneList.
                loadExtPhones("", String.valueOf(extPageIndex), pageSizeText);
                break;
        }
    }

    @OnClick({R.id.v_no_edit, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_no_edit:
                // Tapping the placeholder swaps it for the edit box and the cancel button; the
                // visibility check turns repeat taps into no-ops.
                if (vNoEdit.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    etSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_cancel:
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    tvCancel.setVisibility(View.GONE);
                    etSearch.setVisibility(View.GONE);
                    vNoEdit.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.VISIBLE);
                    // Cancel restores the placeholder and empties the box, and search("") then
                    // brings back the unfiltered view.
                    etSearch.setText("");
                    search("");
                }
                break;
        }
    }
}

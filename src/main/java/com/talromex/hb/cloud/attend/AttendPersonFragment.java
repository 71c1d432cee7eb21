/*
 * Lets the user pick meeting attendees from an organization directory, either by browsing a pager
 * of list fragments or by keyword search. initContent reads the "corpFrameWork" argument to decide
 * whether the pager holds one list or two tabbed lists. Tapping the placeholder opens search mode,
 * which swaps the pager for a results list. A search first adds matches from the local database,
 * then requests paged server results through the presenter; these arrive in globalCorphInfoSearch,
 * which filters, sorts and marks them against the host activity's selection. Choices are forwarded
 * to the host activity, which the casts require to be MeetingAttendActivity. Selection lists
 * posted on EventBus refresh the checkmarks, and the EventBus registration made in
 * onActivityCreated is undone in onDestroy.
 */
package com.talromex.hb.cloud.attend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talromex.listener.WarnListener;
import com.talromex.base.BaseFragment;
import com.talromex.presenter.AddressBookPresenter;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.Attendee;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;
import com.talromex.global.Global;
import com.talromex.hb.cloud.attend.adapter.SearchContactAdapter;
import com.talromex.hb.cloud.contacts.adapter.FrageStatePagerAdapter;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IAddressBookView;
import com.talromex.iview.IAttendView;
import com.talromex.util.LogUtil;
import com.talromex.util.ToastUtil;
import com.talromex.util.ContactUtils.ContactSorter;
import com.talromex.util.ContactUtils.ContactDbQuery;
import com.talromex.util.StringUtils;
import com.talromex.view.ClearEditTextView;
import com.talromex.view.TabViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AttendPersonFragment extends BaseFragment implements IAddressBookView, WarnListener, IAttendView {
    @BindView(R.id.et_search)
    ClearEditTextView etSearch;
    @BindView(R.id.lv_search)
    RecyclerView lv_search;
    private View rootView;
    private AttendPositionFragment positionFragment;
    private AttendPinYinFragment pinYinFragment;
    private List<Fragment> fragments = new ArrayList<>();
    private CorpFrameWork corpFrameWork;
    private int fragmentType;
    @BindView(R.id.v_no_edit)
    View noEdit;
    AddressBookPresenter presenter;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.tv_title_meet)
    TextView tvTitleMeet;

    @BindView(R.id.vp_view)
    TabViewPager vpView;
    private List<CorphbInfo> contactList=new ArrayList<>();
    /**
     * Read once, when the fragment is constructed; if it is null or empty, excludeSelected passes
     * every server result through unchanged.
     */
    private List<Attendee> onlineAttendees=(List<Attendee>) Global.getGlobal().getGlobalData("metting_online_data");
    private SearchContactAdapter searchAdapter;
    /**
     * Pages are 1-based: performSearch resets to 1 and warn increments it, and both values are
     * sent to the presenter as strings, e.g. "2" and "30".
     */
    private int pageIndex =1;
    private int pageSize=30;
    private String searchKeyword="";
    private boolean noMoreData = false;
    Activity activity3;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_attend_people_contact, null);

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept because the search callbacks and click handlers need a Context and the host
        // activity after this point.
        activity3 = getActivity();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter=new AddressBookPresenter(this);
        // initContent touches bound views, so it relies on onCreateView having run
        // ButterKnife.bind first.
        initContent();
        initEvents();
    }

    private void initEvents() {
    }
    /**
     * Returns the same source list when there are no online attendees, and a new empty list for
     * null or empty input. Otherwise it matches by userId when both sides have one. Failing that,
     * it needs equal names plus the attendee phone equal to the binding phone, mobile phone or
     * extension number. Example: an attendee with no userId, name "A" and phone "123" removes an
     * entry named "A" whose mobilePhone is "123".
     */
    private List<CorphbInfo> excludeSelected(List<CorphbInfo> source){
        List<CorphbInfo> target=new ArrayList<>();
        if(onlineAttendees==null || onlineAttendees.isEmpty())return source;
        if(source==null || source.isEmpty())return new ArrayList<>();
        for(CorphbInfo info:source){
            boolean hasSelected = false;
            for(Attendee attendee:onlineAttendees){
                boolean isEqual=false;
                if(!StringUtils.isEmpty(info.getUserId()) && !StringUtils.isEmpty(attendee.getUserId())){
                    isEqual=info.getUserId().equals(attendee.getUserId());
                }else{
                    if(!(StringUtils.isEmpty(attendee.getAttendeeName()))&&!(StringUtils.isEmpty(attendee.getAttendeePhone()))){
                        isEqual=attendee.getAttendeeName().equals(info.getUserName()) && (attendee.getAttendeePhone().equals(info.getBindingPhone()) || attendee.getAttendeePhone().equals(info.getMobilePhone()) || attendee.getAttendeePhone().equals(info.getExtNo()));
                    }
                }
                if(isEqual){
                    hasSelected=true;
                    break;
                }
            }
            if(!hasSelected){
                target.add(info);
            }
        }
        return target;
    }
    private void setupViews() {
        // Type 0 shows only the pinyin list; any other type puts the position list first, which
        // matches the tab title order set in setupTabs.
        if (fragmentType == 0) {
            pinYinFragment = new AttendPinYinFragment();
            pinYinFragment.setArguments(getArguments());
            fragments.add(pinYinFragment);
        } else {
            positionFragment = new AttendPositionFragment();
            pinYinFragment = new AttendPinYinFragment();
            positionFragment.setArguments(getArguments());
            pinYinFragment.setArguments(getArguments());
            fragments.add(positionFragment);
            fragments.add(pinYinFragment);
        }
        FrageStatePagerAdapter adapter = new FrageStatePagerAdapter(getChildFragmentManager(), fragments);
        vpView.setAdapter(adapter);
        // Enters search mode: it hides the placeholder and label, shows the input and the cancel
        // button, and focuses the input.
        noEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noEdit.getVisibility() == View.VISIBLE) {
                    noEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    etSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                    etSearch.setFocusable(true);
                    etSearch.setFocusableInTouchMode(true);
                    etSearch.requestFocus();
                    // 打开软键盘
                    InputMethodManager inputManager = (InputMethodManager) activity3
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard open now that the input has focus.
                    inputManager.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noEdit.setVisibility(View.VISIBLE);
                tvSearch.setVisibility(View.VISIBLE);
                etSearch.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                // Clearing the text fires afterTextChanged, which brings the pager back and
                // refreshes the pinyin list.
                etSearch.setText("");
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME action buttons can report a null event, so only an actual Enter key event
                // triggers a search.
                if (null == event) {
                    return false;
                }
                // 判断是否是回车键
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Value 1 is KeyEvent.ACTION_UP, so the search runs once per press; the
                    // key-down is also consumed so the Enter key is not handled elsewhere.
                    if (event.getAction() == 1) {
                        LogUtil.logDebug("onEditorAction", "onEditorAction");
                        performSearch(v.getText().toString());
                        return true;
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())){
                    vpView.setVisibility(View.VISIBLE);
                    lv_search.setVisibility(View.GONE);
                    // pinYinFragment is created in both branches of setupViews, so it is set
                    // whenever this listener can fire.
                    pinYinFragment.refreshSelectedPeople();
                }
            }
        });
    }

    private void setupTabs() {
        if (fragmentType == 0) {//去掉TAB ，只展示
            vpView.hideTabHost();
        } else {
            String[] strings = {getString(R.string.default_order), getString(R.string.name_order)};
            // Each of the two tabs gets half the screen width.
            vpView.setTabTitles(strings, getResources().getDisplayMetrics().widthPixels / 2);
        }
    }
    private void initContent(){
        // If the argument is absent, fragmentType stays 0, which gives the single-list layout, and
        // the title is left unchanged.
        corpFrameWork = (CorpFrameWork) getArguments().getSerializable("corpFrameWork");
        if (null != corpFrameWork) {
            fragmentType = corpFrameWork.getCorpFrameWorkType();
            tvTitleMeet.setText(corpFrameWork.getDeptName());
        }
        vpView.showLine();
        setupTabs();
        setupViews();


        lv_search.setLayoutManager(new LinearLayoutManager(activity3));
        searchAdapter = new SearchContactAdapter(activity3);
        // The adapter's load-more callback is this fragment's warn method, which fetches the next
        // server page.
        searchAdapter.setLoadMoreListener(this);
        searchAdapter.setSelectable(true);
        searchAdapter.setAttendView(this);
        lv_search.setAdapter(searchAdapter);
    }

    /**
     * An empty keyword only restores the pager. A new keyword discards earlier results and resets
     * paging. Local database matches are added synchronously before server page 1 is requested,
     * and the server results are appended when globalCorphInfoSearch receives them.
     */
    private void performSearch(String keyword){
        if(TextUtils.isEmpty(keyword)){
            vpView.setVisibility(View.VISIBLE);
            lv_search.setVisibility(View.GONE);
        } else {
            vpView.setVisibility(View.GONE);
            lv_search.setVisibility(View.VISIBLE);
            contactList.clear();
            pageIndex =1;
            searchKeyword=keyword;
            searchAdapter.setLoadComplete(false);
            getLocalContactList(ContactDbQuery.search(getContext(), searchKeyword));
            presenter.searchGlobalCorphInfoFromFragment(searchKeyword, pageIndex+"", pageSize+"");
        }
    }

    /**
     * Subscribed by the erased type List, so any List posted on the default bus reaches this
     * method and updates the search results' checkmarks.
     */
    @Subscribe
    public void onEventMainThread(List<CorphbInfo> selectedInfos){
        searchAdapter.refreshCorphbList(selectedInfos);
    }
    @Override
    public void initDepartmentInfo(List<CorpFrameWork> corpFrameWorks) {

    }

    @Override
    public void initPeopleInfo(List<CorphbInfo> corpHbInfos) {

    }

    @Override
    public void getChildDeptAndMember(ChildDeptAndMember result) {

    }

    @Override
    public void error(String error) {
        // A server-supplied message is shown as is; an empty message falls back to the generic
        // network error string.
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showMessage(getContext(), error);
        } else {
            ToastUtil.showToast(getContext(), R.string.network_error_1);
        }
    }

    @Override
    public void getUnitContactListByNetWork(UnitContact result, int chatId) {

    }

    @Override
    public void getUnitList(UnitList unitList) {

    }

    @Override
    public void getZongjiContactList(ZongjiContact result) {

    }

    @Override
    public void getUnitContactListByDb(List<CorphInfoBean> corpHbInfos) {

    }

    @Override
    public void getDownloadUrl(DownloadInfo downloadInfo, int position) {

    }

    @Override
    public void getChildDeptByDb(List<CorpFrameWorkBean> corpFrameWorks) {

    }

    @Override
    public void getChildDeptMemberByDb(List<CorphInfoBean> memberBeanList) {

    }

    @Override
    public void globalSearch(GlobalContact result) {

    }

    @Override
    public void getLocalContactList(List<CorphInfoBean> globalCorphInfoContact) {
        // Only the name and three mobile numbers are copied, and userType 7 tags these entries as
        // local. They stay unsorted until a non-empty server page triggers a sort of the whole
        // list.
        List<CorphbInfo> list=new ArrayList<>();
        if(globalCorphInfoContact!=null && globalCorphInfoContact.size()>0){
            for(CorphInfoBean infoBean:globalCorphInfoContact){
                CorphbInfo info=new CorphbInfo();
                info.setUserName(infoBean.getUserName());
                info.setMobilePhone(infoBean.getMobilePhone());
                info.setMobilePhone2(infoBean.getMobilePhone2());
                info.setMobilePhone3(infoBean.getMobilePhone3());
                info.setUserType(7);
                list.add(info);
            }
            contactList.addAll(list);
        }
    }

    @Override
    public void globalCorphInfoSearch(GlobalCorphInfoContact globalCorphInfoContact) {
       // Response code "000" carries results, "006" logs the user out, and any other code just
       // shows the server's description.
       if(globalCorphInfoContact.getRespCode().equals("000")){
           List<CorphbInfo> serach_corphbinfo= globalCorphInfoContact.getUserList();
           List<CorphbInfo> serach_corphbinfo1;
           if(serach_corphbinfo==null||serach_corphbinfo.isEmpty()){
               // An empty page marks loading complete so the adapter stops asking for more; the
               // list is still re-set below.
               searchAdapter.setLoadComplete(true);
           }else{
               List<CorphbInfo> serach_corphbinfo2=new ArrayList<>();
               for(CorphbInfo info:serach_corphbinfo){
                   // Entries without a userId are kept; the entry whose userId equals the
                   // logged-in user's is dropped, so users cannot invite themselves.
                   if(info.getUserId() == null){
                       serach_corphbinfo2.add(info);
                   }else {
                       if(!info.getUserId().equals(Global.getGlobal().getLoginUser().getCorphbInfo().getUserId())){
                           serach_corphbinfo2.add(info);
                       }
                   }
               }
               serach_corphbinfo1=excludeSelected(serach_corphbinfo2);
               contactList.addAll(serach_corphbinfo1);
               // Sorts the whole accumulated list, including earlier pages and local entries, so
               // existing rows may move as each page arrives.
               ContactSorter.sort(contactList);
           }
           searchAdapter.setCorphbList(contactList);
           // Re-applies the host activity's current selection so the new rows show the right
           // checked state.
           List<CorphbInfo> selectedInfos=((MeetingAttendActivity)activity3).getSelectCorphbInfoList();
           searchAdapter.refreshCorphbList(selectedInfos);
       }else if(globalCorphInfoContact.getRespCode().equals("006")) {
           logoutWithError();
       }else{
           ToastUtil.showMessage(getContext(),globalCorphInfoContact.getRespDesc());
       }
    }

    @Override
    public void showRearchInfo(List<CorphbInfo> searchResultBeen) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated, so the bus no longer delivers events
        // to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void selectPeople(CorphbInfo info) {
        ((MeetingAttendActivity)activity3).updateSelect(info);
    }

    @Override
    public void warn() {
        // Requests the next page for the keyword of the last search; the results are appended by
        // globalCorphInfoSearch.
        if(!noMoreData){
            pageIndex++;
            presenter.searchGlobalCorphInfoFromFragment(searchKeyword, pageIndex+"", pageSize+"");
        }
    }
}

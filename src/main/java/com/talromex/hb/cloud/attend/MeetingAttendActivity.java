/*
 * Lets the user build a list of meeting attendees and returns it to the screen that started it.
 * Preselected contacts arrive as an intent extra and become checked CorphbInfo entries in
 * selectCorphbInfoList, which backs both a horizontal strip of chosen people and the confirm
 * button's count label. Browsing happens in fragments inside fl_add: AttendContactFragment first,
 * and later ones are opened by posting an Intent on EventBus that names a Fragment class.
 * Fragments report ticks through updateSelect, which adds or removes entries with type-specific
 * matching and refreshes the strip and button. Confirm converts the list to ContactsInfo and
 * finishes with result 102 for audio meetings or 104 otherwise.
 */
package com.talromex.hb.cloud.attend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talromex.listener.CorpInfoListener;
import com.talromex.base.BasicActivity;
import com.talromex.entity.Attendee;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.global.Global;
import com.talromex.hb.cloud.attend.adapter.AttendAdapter;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 选择与会人员页
 */

public class MeetingAttendActivity extends BasicActivity implements CorpInfoListener {
    private static final String TAG = "MeetingAttendActivity";
    @BindView(R.id.ll_choose_back)
    LinearLayout llChooseBack;
    @BindView(R.id.select_list)
    RecyclerView selectList;
    @BindView(R.id.tv_choose_sure)
    TextView tvChooseSure;
    private FragmentManager fragmentManager;
    private AttendAdapter adapter;
    private AttendContactFragment attendContactFragment;
    private String meetType;
    /**
     * Read once, when the activity object is created, from shared global data. A null or empty
     * list means no one is already in the meeting, which keeps the confirm button enabled and the
     * cap unreduced.
     */
    public List<Attendee> onlineAttendees = (List<Attendee>) Global.getGlobal().getGlobalData("metting_online_data");
    public List<ContactsInfo> contactsList;
    /**
     * Overwritten in init. Since isRecord starts true and this class never changes it, init sets
     * this to 9 before setupView adjusts it.
     */
    public int maxPeople = 19;
    boolean isRecord = true;
    /**
     * 已选中的与会人员
     */
    public List<CorphbInfo> selectCorphbInfoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_attend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    protected void init() {
        if (isRecord) {
            maxPeople = 9;
        } else {
            maxPeople = 19;
        }

        // Binding must come before setupView, which uses selectList and tvChooseSure.
        ButterKnife.bind(this);
        meetType = getIntent().getStringExtra("meetType");
        // A missing extra gives null, which convertContacts turns into an empty starting
        // selection.
        contactsList = (List<ContactsInfo>) getIntent().getSerializableExtra("contactparticipantsCount");
        // Runs before setupView so the adapter and the first count label already include the
        // preselected people.
        convertContacts(contactsList);
        setupView();
        onDataReady();
    }

    /**
     * 把ContactsInfo 转为选中列表，并勾上选中
     */
    private void convertContacts(List<ContactsInfo> contactsList) {
        if (contactsList == null) {
            return;
        }
        // The form's list ends with its add placeholder (ContactsInfo(true)), which is not a person.
        for (int i = 0; i < contactsList.size()-1; i++) {
            ContactsInfo contactsInfo = contactsList.get(i);
            // Each converted entry is created already checked, the same state updateSelect uses to
            // mean "add".
            CorphbInfo corphbInfo = new CorphbInfo(contactsInfo.getContactsId(), contactsInfo.getContactMoblePhone(),
                contactsInfo.getContactsPhone(), contactsInfo.getContactsName(), contactsInfo.getPicString(), true);
            // User type is copied separately because containsInfo and removeInfo choose their
            // matching rule from it.
            corphbInfo.setUserType(contactsInfo.getUserType());
            selectCorphbInfoList.add(corphbInfo);
        }
    }

    private void onDataReady() {
    }

    private void setupView() {

        fragmentManager = getSupportFragmentManager();
        attendContactFragment = new AttendContactFragment();
        // The first fragment itself goes on the back stack, so the back handlers check its
        // visibility to decide between finishing the activity and popping to the previous
        // fragment.
        fragmentManager.beginTransaction().add(R.id.fl_add, attendContactFragment).addToBackStack(null).commit();

        LinearLayoutManager lm = new LinearLayoutManager(currentActivity);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectList.setLayoutManager(lm);
        adapter = new AttendAdapter(currentActivity);
        adapter.setListener(this);
        adapter.setAttendees(selectCorphbInfoList);
        selectList.setAdapter(adapter);
        if (onlineAttendees != null && !onlineAttendees.isEmpty()) {
            // Example: a cap of 9 with 3 people already online gives 9 - (3 - 1) = 7 more
            // invitees. The button also starts disabled and greyed until updateSelect sees a
            // non-empty selection.
            maxPeople -= onlineAttendees.size() - 1;
            tvChooseSure.setTextColor(getResources().getColor(R.color.none_invite_btn));
            tvChooseSure.setEnabled(false);
        }
        // Only audio meetings show maxPeople; other types show a fixed 5 in the label. The confirm
        // handler enforces a cap only for audio.
        if("audio".equals(meetType)) {
            tvChooseSure.setText(getString(R.string.sure_people_count_max_19, String.valueOf(selectCorphbInfoList.size()),
                String.valueOf(maxPeople)));
        }else{
            tvChooseSure.setText(getString(R.string.sure_people_count_max_19, String.valueOf(selectCorphbInfoList.size()),
                "5"));
        }
        // Paired with the unregister in onDestroy; until then, any Intent posted to the default
        // bus reaches onEventMainThread.
        EventBus.getDefault().register(this);
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread, so the fragment
     * transaction runs wherever the Intent was posted.
     */
    @Subscribe
    public void onEventMainThread(Intent intent) {
        CorpFrameWork bean = (CorpFrameWork) intent.getSerializableExtra("corpFrameWork");
        String fragemnt = intent.getStringExtra("fragment");
        try {
            LogUtil.logVerbose(TAG, fragemnt);
            // The "fragment" extra must be a fully qualified class name with a public no-argument
            // constructor. The three caught failures are only printed, so a bad name leaves the
            // current fragment in place.
            Class<?> clazz = Class.forName(fragemnt);
            Fragment addFragement = (Fragment) clazz.newInstance();
            Bundle bundle = new Bundle();
            // The department bean is passed on to the new fragment as an argument under the same
            // "corpFrameWork" key.
            bundle.putSerializable("corpFrameWork", bean);
            addFragement.setArguments(bundle);
            showFragment(addFragement);
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InstantiationException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 是否包含该选中信息
     */
    private boolean containsInfo(List<CorphbInfo> corphbInfos, CorphbInfo corphbInfo) {
        // An equal object short-circuits all the field comparisons below, which pick their rule
        // from the candidate's user type.
        if (corphbInfos.contains(corphbInfo)) {
            return true;
        }
        // User type 6 matches on mobile phone plus user name; user id is ignored.
        if (corphbInfo.getUserType() == 6) {
            for (CorphbInfo info : corphbInfos) {
                if (info.getMobilePhone() != null && info.getMobilePhone().equals(corphbInfo.getMobilePhone()) && info.getUserName()
                    .equals(corphbInfo.getUserName())) {
                    return true;
                }
            }
        } else if (corphbInfo.getUserType() == 7) {
            // User type 7 matches only stored entries that have no user id and the same mobile
            // phone.
            for (CorphbInfo info : corphbInfos) {
                if (info.getUserId() == null && info.getMobilePhone() != null &&
                    (info.getMobilePhone().equals(corphbInfo.getMobilePhone()))) {
                    return true;
                }
            }
        } else {
            // Other types match by user id when the stored entry has one. A stored entry without
            // an id matches if either of its phones equals either of the candidate's, e.g. a
            // stored binding phone equal to the candidate's mobile phone.
            for (CorphbInfo info : corphbInfos) {
                if (info.getUserId() != null) {
                    if (info.getUserId().equals(corphbInfo.getUserId())) {
                        return true;
                    }
                } else {
                    LogUtil.logDebug("times", "空  ？  " + info.getMobilePhone());
                    LogUtil.logDebug("times", "空 2 ？  " + info.getBindingPhone());
                    if (info.getMobilePhone() != null && info.getMobilePhone()
                        .equals(corphbInfo.getMobilePhone())) {
                        return true;
                    } else if (info.getMobilePhone() != null && info.getMobilePhone()
                        .equals(corphbInfo.getBindingPhone())) {
                        return true;
                    } else if (info.getBindingPhone() != null && info.getBindingPhone()
                        .equals(corphbInfo.getMobilePhone())) {
                        return true;
                    } else if (info.getBindingPhone() != null && info.getBindingPhone()
                        .equals(corphbInfo.getBindingPhone())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 删除一个选中信息
     */
    private void removeInfo(List<CorphbInfo> corphbInfos, CorphbInfo corphbInfo) {
        // Unlike containsInfo, the fallback below picks its rule from each stored entry's user
        // type, not the candidate's.
        if (corphbInfos.contains(corphbInfo)) {
            corphbInfos.remove(corphbInfo);
        } else {
            // Kept when nothing matches, so the remove call after the loop then gets this fresh
            // object instead of a list entry.
            CorphbInfo removeInfo = new CorphbInfo();
            for (CorphbInfo info : corphbInfos) {
                if (info.getUserType() == 6) {
                    if (info.getUserName().equals(corphbInfo.getUserName()) &&
                        info.getMobilePhone().equals(corphbInfo.getMobilePhone())) {
                        removeInfo = info;
                        break;
                    }
                } else if (info.getUserType() == 7) {
                    // Prefers the stored mobile phone, falls back to the binding phone, then
                    // accepts a match with either of the candidate's numbers.
                    String mphone;
                    if (info.getMobilePhone() == null) {
                        mphone = info.getBindingPhone();
                    } else {
                        mphone = info.getMobilePhone();
                    }
                    if (mphone.equals(corphbInfo.getMobilePhone()) || mphone
                        .equals(corphbInfo.getBindingPhone())) {
                        removeInfo = info;
                        break;
                    }
                } else {
                    if (info.getUserId() != null && info.getUserId().equals(corphbInfo.getUserId())) {
                        removeInfo = info;
                        break;
                    }
                }
            }
            corphbInfos.remove(removeInfo);
        }
    }

    @OnClick({R.id.ll_choose_back, R.id.tv_choose_sure})
    public void onViewClicked(View view) {

        int i = view.getId();
        if (i == R.id.ll_choose_back) {
            // While the first fragment shows, back closes the screen; a deeper fragment is popped
            // instead.
            if (attendContactFragment.isVisible()) {
                finish();
            } else {
                fragmentManager.popBackStack();
            }
        } else if (i == R.id.rl_choose_title) {
            finish();
        } else if (i == R.id.tv_choose_sure) {
            Intent intent = new Intent();
            // The list is converted before the cap check, so a refused confirm still builds it but
            // sends nothing.
            intent.putExtra("select_people_list", (Serializable)toContactsList(selectCorphbInfoList));
            if("audio".equals(meetType)) {
                // Example: with maxPeople 7, 8 selected shows the toast and keeps the screen open,
                // while 7 selected passes.
                if(selectCorphbInfoList.size()>maxPeople){
                    showToast("语音会议邀请人数不能大于"+maxPeople);
                    return;
                }
                setResult(102, intent);
            }else{
                setResult(104, intent);
            }
            finish();
        }

    }

    /**
     * 选中列表转为ContactsInfo
     */
    private List<ContactsInfo> toContactsList(List<CorphbInfo> corphbInfos) {
        List<ContactsInfo> contactsInfoList = new ArrayList<>();
        for (CorphbInfo corphbInfo : corphbInfos) {

            LogUtil.logDebug("选中的电话号码，mobile:",
                corphbInfo.getMobilePhone() + " 绑定：" + corphbInfo.getBindingPhone() + " homePhone:" +
                    corphbInfo.getHomePhone() + " phxPhone:" + corphbInfo.getPbxPhone() + " sipphone:" +
                    corphbInfo.getSipPhone() + " extNo:" + corphbInfo.getExtNo());

            // Phone priority is extension number, then mobile, then binding phone. An entry from
            // manual input, which only has a binding phone, therefore sends that number.
            String contactPhone = corphbInfo.getExtNo() != null ? corphbInfo.getExtNo() :
                corphbInfo.getMobilePhone() != null ? corphbInfo.getMobilePhone() : corphbInfo.getBindingPhone();

            contactsInfoList
                .add(new ContactsInfo(corphbInfo.getUserId(), corphbInfo.getUserName(), contactPhone,
                    corphbInfo.getMobilePhone(), corphbInfo.getUserPic(), corphbInfo.getUserType()));
        }
        return contactsInfoList;
    }

    public void showFragment(Fragment addFragement) {
        // Replacing into fl_add with a back-stack entry lets back and ll_choose_back return to the
        // previous fragment.
        fragmentManager.beginTransaction().replace(R.id.fl_add, addFragement).addToBackStack(null).commit();
    }

    @Override
    public void showHbInfo(CorphbInfo corphbInfo) {
        // An empty selection greys the button, but disables it only if people are already online.
        // Otherwise it stays clickable and returns an empty list.
        if (selectCorphbInfoList.size() == 0) {
            tvChooseSure.setTextColor(getResources().getColor(R.color.none_invite_btn));
            if (onlineAttendees != null && !onlineAttendees.isEmpty()) {
                tvChooseSure.setEnabled(false);
            }
        } else {
            tvChooseSure.setEnabled(true);
            tvChooseSure.setTextColor(getResources().getColor(R.color.has_invite_btn));
        }
        if("audio".equals(meetType)) {
            tvChooseSure.setText(getString(R.string.sure_people_count_max_19, String.valueOf(selectCorphbInfoList.size()),
                String.valueOf(maxPeople)));
        }else{
            tvChooseSure.setText(getString(R.string.sure_people_count_max_19, String.valueOf(selectCorphbInfoList.size()),
                "5"));
        }
    }

    @Override
    public void showCorpInfo(CorpFrameWork corpFrameWork) {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed still runs after finish here, so the fragment back stack is popped
        // in both cases.
        if (attendContactFragment.isVisible()) {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the live list itself, so a caller that changes it changes this screen's selection
     * without the button being refreshed.
     */
    public List<CorphbInfo> getSelectCorphbInfoList() {
        return selectCorphbInfoList;
    }

    public String getMeetType() {
        return meetType;
    }

    /**
     * 更新选中状态编辑 add remove 并刷新ui
     */
    public void updateSelect(CorphbInfo corphbInfo) {
        // Adds a checked entry only if no match is already selected, and removes an unchecked one
        // only if a match exists. It then pushes the list to the adapter and recomputes the
        // button.
        if (corphbInfo.isChecked()) {
            if (!containsInfo(selectCorphbInfoList, corphbInfo)) {
                LogUtil.logDebug("selectCorphbInfoList", "重复选中");
                selectCorphbInfoList.add(corphbInfo);
            }
        } else {
            LogUtil.logDebug("selectCorphbInfoList", "取消选中");
            if (containsInfo(selectCorphbInfoList, corphbInfo)) {
                LogUtil.logDebug("selectCorphbInfoList", "取消选中IN");
                removeInfo(selectCorphbInfoList, corphbInfo);
            }
        }
        // The same list object is handed back, so this mainly makes sure the adapter and listener
        // are set before notifyDataSetChanged redraws the strip.
        adapter.setAttendees(selectCorphbInfoList);
        adapter.setListener(this);
        adapter.notifyDataSetChanged();
        if (selectCorphbInfoList.size() == 0) {
            tvChooseSure.setTextColor(getResources().getColor(R.color.none_invite_btn));
            if (onlineAttendees != null && !onlineAttendees.isEmpty()) {
                tvChooseSure.setEnabled(false);
            }
        } else {
            tvChooseSure.setEnabled(true);
            tvChooseSure.setTextColor(getResources().getColor(R.color.has_invite_btn));
        }
        if("audio".equals(meetType)) {
            tvChooseSure.setText(getString(R.string.sure_people_count_max_19, String.valueOf(selectCorphbInfoList.size()),
                String.valueOf(maxPeople)));
        }else{
            tvChooseSure.setText(getString(R.string.sure_people_count_max_19, String.valueOf(selectCorphbInfoList.size()),
                "5"));
        }
    }
}

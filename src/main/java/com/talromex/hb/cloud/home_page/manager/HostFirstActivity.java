/*
 * Hosts one content fragment under a shared title bar, and the launching Intent chooses which
 * fragment that is. onCreate inflates the layout, binds the views and then calls loadPageFragment,
 * which reads the "type" and "title" extras, sets the title and adds the matching fragment to the
 * fragment_host_first container. A type that matches no branch leaves the container empty while
 * the title is still shown. The back row finishes the activity.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talromex.base.BaseFragmentActivity;
import com.talromex.hb.cloud.attend.MeetingFragment;
import com.talromex.hb.cloud.attend.MeetingVideoFragment;
import com.talromex.hb.cloud.call.CallHistoryFragment;
import com.talromex.hunan.cloud.all.R;

public class HostFirstActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_host_first_back)
    LinearLayout llHostFirstBack;
    @BindView(R.id.tv_host_first)
    TextView tvHostFirst;
    @BindView(R.id.rl_host_first_title)
    RelativeLayout rlHostFirstTitle;
    @BindView(R.id.fragment_host_first)
    FrameLayout fragmentHostFirst;

    /**
     * Both extras are read once per loadPageFragment call and used only to choose the fragment and
     * fill the title.
     */
    private String pageType;
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_first);
        ButterKnife.bind(this);
        llHostFirstBack.setOnClickListener(this);
        // The fragment is loaded only after ButterKnife.bind, because loadPageFragment writes to
        // the bound title view.
        loadPageFragment();
    }

    /**
     * 加载子内容页
     */
    public void loadPageFragment(){
        pageType = getIntent().getStringExtra("type");
        pageTitle = getIntent().getStringExtra("title");
        // A missing title extra gives null, and TextView shows null as empty text.
        tvHostFirst.setText(pageTitle);
        // A fragment restored by the framework already fills the container.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_host_first) != null) {
            return;
        }

        // Each key is compared with "constant".equals(pageType), so a missing type extra matches
        // no branch without throwing. Every branch adds a new fragment instance with add() and
        // commits it straight away.
        if("callPhone".equals(pageType)){   //主持电话
            CallHistoryFragment com = new CallHistoryFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, com).commit();
        }else if("audioMeet".equals(pageType)){ //语音会议
           MeetingFragment meetingFragment = new MeetingFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, meetingFragment).commit();
        }else if("videoMeet".equals(pageType)){
           MeetingVideoFragment meetingVideoFragment = new MeetingVideoFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, meetingVideoFragment).commit();
        }else if("pbxSetting".equals(pageType)){    //PBX设置
            PbxSettingFragment meetingVideoFragment = new PbxSettingFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, meetingVideoFragment).commit();
        }else if("etxSetting".equals(pageType)){
            ExtSettingFragment extSettingFragment = new ExtSettingFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, extSettingFragment).commit();
        }else if("blackList".equals(pageType)){     //黑名单
            BlackListFragment blackListFragment = new BlackListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, blackListFragment).commit();
        }else if("enterInfo".equals(pageType)){     //批量导入名单
            EnterInfoFragment enterInfoFragment = new EnterInfoFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, enterInfoFragment).commit();
        }else if("callCard".equals(pageType)){     //识别号码名片
            CallingCardFragment callingCardFragment = new CallingCardFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, callingCardFragment).commit();
        }else if("checkRepote".equals(pageType)){
            CheckReportFragment checkReportFragment = new CheckReportFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_first, checkReportFragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back row is compared here; this method is called only for views that have this
        // activity set as their click listener.
        if (v.getId() ==R.id.ll_host_first_back){
            finish();
        }
    }
}

/*
 * Lets the user switch the app between Chinese and English. A tap compares the choice with the
 * saved language, or with the system locale if none is saved. Only when they differ does it record
 * pendingLanguage and ask LanguagePresenter to report the change. Both presenter callbacks,
 * changeLan and error, then call switchLanguage. switchLanguage saves the preference at once, and
 * after 500 ms applies the locale and restarts into a home screen chosen by the user's login
 * state, clearing the task.
 */
package com.talromex.hb.cloud.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.talromex.base.BasicActivity;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.hb.cloud.LocaleUtils;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hb.cloud.home_page.unitmember.UnitMainActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IChangeLanView;
import com.talromex.presenter.LanguagePresenter;
import com.talromex.util.CloudPrefs;
import com.talromex.util.ToastUtil;
import com.yunqu.modules_basic.handler.ActivityHandler;

import java.util.Locale;

public class ChangeLanguageActivity extends BasicActivity implements IChangeLanView {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    LanguagePresenter languagePresenter;
    LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * Holds the short code ("zh" or "en") from the tap until the presenter answers. The callbacks
     * map it to the stored names "chinese" and "english"; if it is empty, no switch happens.
     */
    String pendingLanguage="";

    /**
     * Read once in onCreate and compared with the stored names "chinese" and "english"; it is null
     * when no language has ever been saved.
     */
    private String currentLanguage;
    // Handler，用于在语言切换时延迟操作
    ActivityHandler handler=new ActivityHandler(this);
    Runnable r;
    private void switchLanguage(final String language) {
        // The preference is written at once, while the locale is applied only when the delayed
        // runnable runs.
        CloudPrefs.setLanguage(this, language);
        r=new Runnable() {
            @Override
            public void run() {
                LocaleUtils.applyLocale(getApplicationContext(),language);
                Intent  intent;
                if(loginUser!=null){
                    if(loginUser.getCorphbInfo()!=null){
                        // User type 4 goes to UnitMainActivity and any other type to MainActivity.
                        // A missing user or missing CorphbInfo sends the user to LoginActivity.
                        if (loginUser.getCorphbInfo().getUserType() == 4) {
                            intent = new Intent(ChangeLanguageActivity.this, UnitMainActivity.class);
                        } else {
                            intent = new Intent(ChangeLanguageActivity.this, MainActivity.class);
                        }
                    }else{
                        intent = new Intent(ChangeLanguageActivity.this, LoginActivity.class);
                    }
                }else{
                    intent = new Intent(ChangeLanguageActivity.this, LoginActivity.class);
                }
                // NEW_TASK with CLEAR_TASK discards every existing activity, so no screen still
                // showing the old language stays on the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        };
        // The locale change and restart run 500 ms after the preference is saved.
        handler.postDelayed(r,500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_language;
    }

    @Override
    public void changeLan(BaseBean baseBean) {
        // A failure still falls through to the switch below: even after forceLogout or an error
        // toast, the local language changes.
        if(!baseBean.getRespCode().equals("000")){
            if(baseBean.getRespCode().equals("006")){
                forceLogout();
            }else{
                showToast(baseBean.getRespDesc());
            }
        }
        if(!TextUtils.isEmpty(pendingLanguage)){
            if(pendingLanguage.equals("zh")){
                switchLanguage("chinese");
            }else if(pendingLanguage.equals("en")){
                switchLanguage("english");
            }
        }
    }

    @Override
    public void error(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showMessage(this,message);
        } else {
            ToastUtil.showToast(this, R.string.network_error_1);
        }
        // A failed request also switches the language locally, so the user's choice takes effect
        // whether or not the server was reached.
        if(!TextUtils.isEmpty(pendingLanguage)){
            if(pendingLanguage.equals("zh")){
                switchLanguage("chinese");
            }else if(pendingLanguage.equals("en")){
                switchLanguage("english");
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getString(R.string.change_language));
        languagePresenter=new LanguagePresenter(this);
        currentLanguage=CloudPrefs.getLanguage(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler = null;
        }
    }

    @OnClick({R.id.chinese, R.id.english,R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chinese:
                // Example: with "english" saved, tapping Chinese sets pendingLanguage to "zh" and
                // calls the presenter. Tapping the language already saved does nothing.
                if(currentLanguage!=null){
                    if(!currentLanguage.equals("chinese")){
                        pendingLanguage="zh";
                        languagePresenter.changeLanguage("zh");
                    }
                }else{
                    // With no saved language, the check falls back to the system locale, comparing
                    // only the language code.
                    if (!Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage()) ) {
                        pendingLanguage="zh";
                        languagePresenter.changeLanguage("zh");
                    }
                }
                break;
            case R.id.english:
                if(currentLanguage!=null){
                    if(!currentLanguage.equals("english")){
                        pendingLanguage="en";
                        languagePresenter.changeLanguage("en");
                    }
                }else{
                    if (!Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                        pendingLanguage="en";
                        languagePresenter.changeLanguage("en");
                    }
                }
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
        }
    }
}

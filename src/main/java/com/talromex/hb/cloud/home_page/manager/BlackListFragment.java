/*
 * Shows the blacklist tab. Each resume asks the presenter for both the blacklist and the list of
 * pending numbers. getBlack fills the RecyclerView. getWaitBlack shows a banner with the pending
 * count and a tappable link to BlackListMessageActivity. The add-by-hand row opens
 * BlackListActivity. onAction, the adapter's ActionListener callback, reloads both lists.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annotation.base.BaseBean;
import com.library.utils.AppManager;
import com.talromex.adapter.BlackListAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.entity.BlacklistInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.global.Global;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IBlackView;
import com.talromex.listener.ActionListener;
import com.talromex.presenter.BlackListPresenter2;
import com.talromex.util.ToastUtil;

import java.util.List;

import org.json.JSONArray;

public class BlackListFragment extends BaseFragment implements ActionListener, IBlackView {

    /**
     * Created in setupRecyclerView but attached to the RecyclerView only when the first successful
     * getBlack arrives.
     */
    private BlackListAdapter adapter;
    BlackListPresenter2 presenter;
    /**
     * This field is never read by the fragment.
     */
    private JSONArray jsonObject = new JSONArray();
    /**
     * Read from Global once, when the fragment is constructed.
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();
    /**
     * Set in onActivityCreated and used as the Context for the intents and the layout manager.
     */
    private Activity activity11;

    @BindView(R.id.list_black_list)
    RecyclerView listBlackList;
    @BindView(R.id.tv_black_list_warning)
    TextView tvBlackListWarning;
    @BindView(R.id.ll_black_list_warning)
    LinearLayout llBlackListWarning;
    @BindView(R.id.ll_black_add_hand)
    LinearLayout llBlackAddHand;


    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_black_list_layout, container, false);
        ButterKnife.bind(this, rootView);
        // A new presenter is created each time the view is created, and it is set to null again in
        // onDestroyView.
        presenter = new BlackListPresenter2(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, rootView);
        activity11 = getActivity();
        // Sets the layout manager and builds the adapter. It does not attach the adapter.
        setupRecyclerView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter = null;
        ButterKnife.bind(this, rootView).unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both queries run on every resume, so coming back from BlackListActivity after an add
        // shows the new list.
        loadBlackList();
        loadWaitBlackList();
    }

    private void showWarning(String data) {
        llBlackListWarning.setVisibility(View.VISIBLE);
        // The text is you_have + data + deal_with_message + do_deal_with. The span offsets below
        // are derived from the lengths of these parts in the same order.
        SpannableString spannableString = new SpannableString(getString(R.string.you_have) + data + getString(R.string.deal_with_message) + getString(R.string.do_deal_with));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // The red span covers only the count. For example, if you_have has 3 chars and data is
        // "5", the span is [3, 4).
        int start1 = getString(R.string.you_have).length();
        int end1 = start1 + data.length();
        spannableString.setSpan(colorSpan, start1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan blueSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity11, BlackListMessageActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // 去掉下划线
                ds.setUnderlineText(false);
                // Sets the link colour in place of the default link colour.
                ds.setColor(Color.parseColor("#467CB8"));
            }
        };
        // The link starts after the first three parts. Continuing the example, if
        // deal_with_message has 6 chars, start2 = 3 + 1 + 6 = 10 and the span runs to 10 + the
        // length of do_deal_with.
        int start2 = (getString(R.string.you_have) + data + getString(R.string.deal_with_message)).length();
        int end2 = start2 + getString(R.string.do_deal_with).length();
        spannableString.setSpan(blueSpan, start2, end2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvBlackListWarning.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tvBlackListWarning.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Only valid while presenter is set, which is between onCreateView and onDestroyView.
     */
    public void loadBlackList() {
        presenter.loadBlackList();
    }

    public void loadWaitBlackList() {
        presenter.loadWaitBlackListFromFragment();
    }

    /**
     * The id check is redundant with the annotation but harmless.
     */
    @OnClick(R.id.ll_black_add_hand)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_black_add_hand) {
            Intent intent = new Intent(activity11, BlackListActivity.class);
            startActivity(intent);
        }
    }

    public void setupRecyclerView() {
        // The layout manager is attached here. The adapter is only created.
        listBlackList.setLayoutManager(new LinearLayoutManager(activity11));
        adapter = new BlackListAdapter(getActivity());
        // Rows report actions back through onAction, which reloads both lists.
        adapter.setOnBlacklistChangedListener(this);
    }

    /**
     * The add, delete and membership callbacks do nothing on this screen.
     */
    @Override
    public void addBlack(BaseBean baseBean) {

    }

    @Override
    public void deleteBlack(BaseBean baseBean) {

    }

    @Override
    public void isInBlack(BlackPhone blackPhone) {

    }

    @Override
    public void onAction() {
        loadBlackList();
        loadWaitBlackList();
    }

    @Override
    public void error(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(getActivity(), R.string.network_error_1);
        } else {
            ToastUtil.showMessage(getActivity(), msg);
        }
    }

    @Override
    public void getBlack(BlackList blackList) {
        // On "000" the list is handed to the adapter. On "006" LoginActivity is started and the
        // host activity and all other activities are finished. Any other code shows respDesc as a
        // toast.
        if ("000".equals(blackList.getRespCode())) {
            List<BlacklistInfo> blacklistInfos = blackList.blacklist;
            adapter.setBlacklist(blacklistInfos);
            // The adapter is attached again on every successful result. The first attachment
            // happens here.
            listBlackList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if ("006".equals(blackList.getRespCode())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
            AppManager.getInstance().finishAllActivity();
        } else {
            ToastUtil.showMessage(getActivity(), blackList.getRespDesc());
        }
    }

    @Override
    public void getWaitBlack(BlackList blackList) {
        // This uses the same three-way code handling as getBlack, but only the size of the list
        // matters here.
        if ("000".equals(blackList.getRespCode())) {
            List<BlacklistInfo> blackLists = blackList.blacklist;
            // A null list leaves the banner as it is. An empty list hides it. A size of n > 0
            // shows the banner with String.valueOf(n), for example "3".
            if (blackLists != null) {
                if (blackLists.size() > 0) {
                    showWarning(blackLists.size() + "");
                } else {
                    llBlackListWarning.setVisibility(View.GONE);
                }
            }
        } else if ("006".equals(blackList.getRespCode())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
            AppManager.getInstance().finishAllActivity();
        } else {
            ToastUtil.showMessage(getActivity(), blackList.getRespDesc());
        }
    }

    @Override
    public void getWaitNewWorkError(String msg) {
        // A null or empty message falls back to the network_error_1 string resource.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(getActivity(), R.string.network_error_1);
        } else {
            ToastUtil.showMessage(getActivity(), msg);
        }
    }
}

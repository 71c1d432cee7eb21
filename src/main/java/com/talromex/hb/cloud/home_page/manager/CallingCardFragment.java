/*
 * Shows the calling-card SMS templates in two lists: entries whose validation is 0 go to the inok
 * list and all others go to the ok list. CallCardPresenter loads the templates, and
 * getSmsTemplateList receives the response. On success it empties the local lists and hands the
 * new entries to showTemplates, which sorts them and rebuilds both adapters. Loading happens once
 * in onCreateView and again on every onResume except the first, which the firstLoad flag tracks.
 * The add icon opens CallingCardTemplateActivity.
 */
package com.talromex.hb.cloud.home_page.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.utils.AppManager;
import com.talromex.adapter.SmsTemplateAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.entity.SmsTempleteListInfo;
import com.talromex.entity.mvpResponse.SmsTempleteList;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICallCardView;
import com.talromex.presenter.CallCardPresenter;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：call showing card
 */
public class CallingCardFragment extends BaseFragment implements ICallCardView {

    @BindView(R.id.ll_calling_card_tip)
    LinearLayout llCallingCardTip;
    @BindView(R.id.tv_calling_card_tip)
    TextView tvCallingCardTip;
    @BindView(R.id.lv_calling_card_ok)
    ListView lvCallingCardOk;
    @BindView(R.id.tv_calling_card_unok_tip)
    TextView tvCallingCardUnokTip;
    @BindView(R.id.lv_calling_card_inok)
    ListView lvCallingCardInok;
    @BindView(R.id.iv_calling_card_add)
    ImageView ivCallingCardAdd;

    /**
     * Created in onCreateView just before the first template request.
     */
    CallCardPresenter presenter;

    /**
     * The inflated layout. initViews and the ButterKnife binding both look up views inside it.
     */
    private View rootView;
    private SmsTemplateAdapter okAdapter;
    private SmsTemplateAdapter inokAdapter;
    /**
     * Replaced by the response's own list object on each successful load, not refilled.
     */
    private List<SmsTempleteListInfo> allTemplates = new ArrayList<>();
    /**
     * This list and inokTemplates are only added to in showTemplates. They are emptied before each
     * successful response so entries are not repeated.
     */
    private List<SmsTempleteListInfo> okTemplates = new ArrayList<>();
    private List<SmsTempleteListInfo> inokTemplates = new ArrayList<>();

    /**
     * True until the first onResume. It stops a second request right after the one sent from
     * onCreateView.
     */
    private boolean firstLoad = true;

    public void loadTemplateList() {
        presenter.loadSmsTemplates();
    }


    /**
     * templateList must not be null, because the loop walks it directly. Example: validations 0, 1
     * and 2 put the first entry in inokTemplates and the other two in okTemplates.
     */
    public void showTemplates(List<SmsTempleteListInfo> templateList) {
        for (SmsTempleteListInfo info : templateList) {
            if (info.getValidation() == 0) {
                inokTemplates.add(info);
            } else {
                okTemplates.add(info);
            }
        }
        // New adapters are built on every call over the same backing lists. This works because the
        // lists were cleared just before.
        okAdapter = new SmsTemplateAdapter(getActivity(), okTemplates);
        lvCallingCardOk.setAdapter(okAdapter);
        okAdapter.notifyDataSetChanged();
        inokAdapter = new SmsTemplateAdapter(getActivity(), inokTemplates);
        lvCallingCardInok.setAdapter(inokAdapter);
        inokAdapter.notifyDataSetChanged();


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
    public void getSmsTemplateList(SmsTempleteList templateList) {
        if ("000".equals(templateList.getRespCode())) {
            // allTemplates is cleared before it is reassigned, so the list object from the
            // previous response is emptied too.
            allTemplates.clear();
            okTemplates.clear();
            inokTemplates.clear();
            // From here allTemplates and the response share one list object.
            allTemplates = templateList.smsTempleteList;

            showTemplates(allTemplates);
        } else if ("006".equals(templateList.getRespCode())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
            AppManager.getInstance().finishAllActivity();
        } else {
            ToastUtil.showMessage(getActivity(), templateList.getRespDesc());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first, since initViews reads rootView.
        rootView = inflater.inflate(R.layout.fragment_calling_card_layout, container, false);
        // initViews sets three view fields and the add-icon listener by hand. The bind call below
        // then sets those same fields again along with the other three.
        initViews();
        presenter = new CallCardPresenter(this);
        // showTemplates only touches the two ListViews, and initViews has already set them, so a
        // response is handled correctly even if it comes back before the bind call.
        loadTemplateList();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Creates a fresh binding on rootView and unbinds it at once. The net effect is that all
        // six bound view fields are set to null.
        ButterKnife.bind(this, rootView).unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // the first load already happens in onCreateView
        if (!firstLoad) {
            loadTemplateList();
        }
        // Cleared after the first resume so every later resume reloads the list.
        firstLoad = false;
    }

    /**
     * Only the add icon gets a click handler. The two ListViews are only looked up here.
     */
    public void initViews() {
        lvCallingCardOk = (ListView) rootView.findViewById(R.id.lv_calling_card_ok);
        lvCallingCardInok = (ListView) rootView.findViewById(R.id.lv_calling_card_inok);
        ivCallingCardAdd = (ImageView) rootView.findViewById(R.id.iv_calling_card_add);
        ivCallingCardAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CallingCardTemplateActivity.class);
                startActivity(intent);
            }
        });
    }
}

/*
 * Common base of the two history pages of CallHistoryFragment (all calls, missed calls). It builds
 * the page's view, a RefreshLayout around a ListView that shows the CallHistoryAdapter, and holds
 * the paging state, the accumulated rows and the presenter that the subclasses fill in. A tap on a
 * call row hands that CallInfo to the CallHistoryListener set by the parent fragment.
 */
package com.talromex.hb.cloud.call;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.library.widget.refreshlayout.RefreshLayout;
import com.talromex.adapter.CallHistoryAdapter;
import com.talromex.base.BaseFragment;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.presenter.CallListPresenter;

import java.util.ArrayList;
import java.util.List;

public class BaseCallHistoryFragment extends BaseFragment {

    /**
     * Told which call row the user tapped.
     */
    public interface CallHistoryListener {
        void setCallInfo(CallInfo callInfo);
    }

    /**
     * Paging state. CallHistoryAllFragment pages with pageNo/startPage, CallHistoryMissedFragment
     * with pageNumber/pageIndex; both ask for pageSize rows a page.
     */
    protected int pageNo = 1;
    protected int startPage = 1;
    protected int pageNumber = 1;
    protected int pageIndex = 1;
    protected int pageSize = 30;

    /**
     * The rows shown, title rows included: callInfoList in CallHistoryAllFragment, callInfos in
     * CallHistoryMissedFragment. Both start as the list handed to the constructor.
     */
    protected List<CallInfo> callInfoList;
    protected List<CallInfo> callInfos;
    protected CallHistoryAdapter adapter;
    protected RefreshLayout refreshLayout;
    protected CallListPresenter callListPresenter;

    protected CallHistoryFragment parentFragment;
    protected List<CorphbInfo> corphbList;
    private CallHistoryListener listener;

    public BaseCallHistoryFragment() {
        this(new ArrayList<>(), null, new ArrayList<>());
    }

    public BaseCallHistoryFragment(List<CallInfo> callInfos, CallHistoryFragment parent, List<CorphbInfo> corphbList) {
        this.callInfoList = callInfos;
        this.callInfos = callInfos;
        this.parentFragment = parent;
        this.corphbList = corphbList;
    }

    public void setListener(CallHistoryListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        refreshLayout = new RefreshLayout(getActivity());
        ListView listView = new ListView(getActivity());
        refreshLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new CallHistoryAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            CallInfo callInfo = adapter.getItem(position);
            if (listener != null && !callInfo.isTitle()) {
                listener.setCallInfo(callInfo);
            }
        });
        return refreshLayout;
    }
}

/*
 * Shows the logged-in user's own card thumbnail and a list of collected cards, which are loaded
 * through CardBoxPresenter. onCreate registers with EventBus, builds the presenter and then calls
 * initViews, which sets up the thumbnail and asks for the first list. The results come back to
 * this activity through the ICardBoxView callbacks getCardList and error. Later reloads come
 * either from the adapter's RefreshListener (refresh) or from a CardBoxChangedEvent on the EventBus.
 * The loginUser read in the constructor is shared by initViews and getCardList, and its card
 * status decides which views are hidden.
 */
package com.talromex.hb.cloud.contacts;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.annotation.base.BaseBean;
import com.bumptech.glide.Glide;
import com.talromex.event.StringHolder;
import com.talromex.adapter.CardBoxAdapter;
import com.talromex.listener.RefreshListener;
import com.talromex.base.BasicActivity;
import com.talromex.presenter.CardBoxPresenter;
import com.talromex.entity.CardBoxInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.mvpResponse.CardBoxList;
import com.talromex.global.Global;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.ICardBoxView;
import com.talromex.util.CloudPrefs;
import com.talromex.util.ToastUtil;
import com.talromex.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description: 名片盒界面
 */
public class CardBoxActivity extends BasicActivity implements View.OnClickListener, RefreshListener, ICardBoxView {
    @BindView(R.id.ll_cardbox_back)
    LinearLayout llCardboxBack;
    @BindView(R.id.rl_cardbox_title)
    RelativeLayout rlCardboxTitle;
    @BindView(R.id.iv_card_box_me)
    RoundedImageView ivCardBoxMe;
    @BindView(R.id.lv_card_list)
    ListView lvCardList;
    @BindView(R.id.iv_no_card)
    ImageView ivNoCard;
    @BindView(R.id.ll_no_card)
    LinearLayout llNoCard;
    @BindView(R.id.iv_no_card_list)
    ImageView ivNoCardList;
    @BindView(R.id.ll_no_card_list)
    LinearLayout llNoCardList;

    /**
     * Replaced, not appended to, by the list from each successful response; it starts empty so it
     * is non-null before the first load.
     */
    private List<CardBoxInfo> cardList = new ArrayList<>();
    private CardBoxAdapter cardAdapter;
    /**
     * Read once when the activity is constructed, so a change to the global login user afterwards
     * is not seen here.
     */
    private LoginUser loginUser;
    CardBoxPresenter cardBoxPresenter;


    public CardBoxActivity() {
        // Runs before onCreate, so Global must already hold a login user with CorphbInfo;
        // initViews and getCardList read it with no null check.
        loginUser = Global.getGlobal().getLoginUser();
    }

    /**
     * Every reload path goes through here: the first load, the adapter's refresh and
     * CardBoxChangedEvent. It needs cardBoxPresenter, which onCreate sets.
     */
    public void refreshCards() {
        cardBoxPresenter.loadCardList();
    }

    public void initViews() {
        ivCardBoxMe.setOnClickListener(this);
        llCardboxBack.setOnClickListener(this);
        ivCardBoxMe.setCornerRadius(10f);
        // The thumbnail URL comes from preferences, not from loginUser, so the two sources can
        // disagree.
        String cardURL = CloudPrefs.getThumbnailUrl(this);
        /*名片状态为0或名片地址为空时隐藏自己的名片，否则加载名片图片*/
        if (0 != loginUser.getCorphbInfo().getCardStatus()) {
            if (TextUtils.isEmpty(cardURL)) {
                ivCardBoxMe.setVisibility(View.GONE);
            } else {
                Uri uri = Uri.parse(cardURL);
                Glide.with(this)
                        .load(uri)
                        .into(ivCardBoxMe);
            }
        } else {
            ivCardBoxMe.setVisibility(View.GONE);
        }
        // The list is requested only after the own-card header is settled.
        refreshCards();
    }

    @Override
    public void error(String msg) {
        // A null or empty message falls back to the generic network error string; any other text
        // is shown as given.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, R.string.network_error_1);
        } else {
            ToastUtil.showMessage(this, msg);
        }
    }

    @Override
    public void getCardList(CardBoxList cardBoxList) {
        // Only "000" fills the list and "006" forces a logout. Any other code shows respDesc and
        // leaves the current views unchanged.
        if ("000".equals(cardBoxList.getRespCode())) {
            cardList = cardBoxList.getCards();
            if (cardList.size() > 0) {
                // A new adapter is built on every successful response, so the ListView always
                // shows the newest list rather than an updated old one.
                cardAdapter = new CardBoxAdapter(this, cardList);
                cardAdapter.setListener(this);
                lvCardList.setAdapter(cardAdapter);
                lvCardList.setVisibility(View.VISIBLE);
                llNoCard.setVisibility(View.GONE);
                llNoCardList.setVisibility(View.GONE);
                cardAdapter.notifyDataSetChanged();
            } else {
                // With an empty list, a non-zero card status shows llNoCardList, and a status of 0
                // shows llNoCard. For example, status 1 with zero cards gives llNoCardList visible
                // and llNoCard hidden.
                if (loginUser.getCorphbInfo().getCardStatus() != 0) {
                    lvCardList.setVisibility(View.GONE);
                    llNoCardList.setVisibility(View.VISIBLE);
                    llNoCard.setVisibility(View.GONE);
                } else {
                    lvCardList.setVisibility(View.GONE);
                    llNoCard.setVisibility(View.VISIBLE);
                    llNoCardList.setVisibility(View.GONE);
                }
            }
        } else if ("006".equals(cardBoxList.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, cardBoxList.getRespDesc());
        }
    }

    @Override
    public void cancleCollection(BaseBean baseBean) {

    }

    @Override
    public void collectCard(BaseBean baseBean) {

    }

    @Override
    public void refresh() {
        refreshCards();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_cardbox_back:
                finish();
                break;
            case R.id.iv_card_box_me:
                // The activity does not navigate itself. It only posts a StringHolder tagged
                // "cardBox" for any subscriber on the default bus.
                EventBus.getDefault().post(new StringHolder("cardBox"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the first load, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Must come before initViews, because initViews ends by calling refreshCards on this
        // presenter.
        cardBoxPresenter = new CardBoxPresenter(this);
        initViews();
        initState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the default bus from keeping a reference to the destroyed activity
        // and delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id used by the @BindView fields above.
        return R.layout.activity_card_box;
    }

    private void initState() {

    }

    @Subscribe
    public void onEventMainThread(com.talromex.event.CardBoxChangedEvent refreshCardEvent) {
        refreshCards();
    }

}

/*
 * Shows one IM conversation, either one-to-one (chat type "1") or group (chat type "2"), with the
 * peer or group picked from intent extras in initViews. Setup registers the activity with
 * WebSocketMessenger as its chat, history and group listener and sends the first history and
 * member requests. It then builds the input panel, the pager of input fragments and the message
 * list. The handler field turns each incoming Message, whose obj is usually a JSON string, into
 * MessageInfo rows through Gson. It keeps the messages list and chatAdapter in step, because item
 * clicks use the adapter position to index messages. Every way out (back, menu, dialogs) returns
 * to ChatListedActivity and finishes this screen.
 */
package com.talromex.hb.cloud.attend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.talromex.adapter.ChatAdapter;
import com.talromex.adapter.CommonFragmentPagerAdapter;
import com.talromex.listener.SilentListenerD;
import com.talromex.listener.SilentListenerF;
import com.talromex.listener.SilentListenerU;
import com.talromex.base.BaseFragmentActivity;
import com.talromex.entity.FullImageInfo;
import com.talromex.entity.LoginUser;
import com.talromex.entity.MessageInfo;
import com.talromex.entity.chatMessageInfo.ChatDataMessageInfo;
import com.talromex.entity.chatMessageInfo.ChatGroupUserInfo;
import com.talromex.entity.chatMessageInfo.ChatHistoryGroupMessageInfo;
import com.talromex.entity.chatMessageInfo.ChatHistoryMessageInfo;
import com.talromex.entity.chatMessageInfo.ChatMessageInfo;
import com.talromex.global.Global;
import com.talromex.hb.cloud.FullImageActivity;
import com.talromex.http.WebSocketMessenger;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.AudioPlayer;
import com.talromex.util.ExpressionInputHelper;
import com.talromex.widget.ChatInputPanel;
import com.talromex.widget.NoScrollViewPager;
import com.talromex.widget.StateButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class ChatMessageActivity extends BaseFragmentActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, SilentListenerF, SilentListenerU, SilentListenerD {
    /**
     * These are the msg.what codes that the handler field switches on.
     * REFRESH_ALL_OR_LEAVE_GROUP_ACTIVITY and IM_INIT_SUCCESS_ACTIVITY fall into the same branch.
     */
    private static final int UPDATE_CHAT_ACTIVITY = 0;
    private static final int REFRESH_CHAT_ACTIVITY = 2;
    private static final int REFRESH_GROUP_CHAT_ACTIVITY = 3;
    private static final int REFRESH_ALL_OR_LEAVE_GROUP_ACTIVITY = 5;
    private static final int IM_INIT_SUCCESS_ACTIVITY = 6;
    private static final int REFRESH_GROUP_USER_ACTIVITY = 7;
    private static final int GROUP_REMOVED_USER = 8;
    /**
     * ButterKnife fills these view fields during onCreate. They stay null until ButterKnife.bind
     * has run, so initViews must only be called after it.
     */
    @BindView(R.id.iv_chat_back)
    ImageView ivChatBack;
    @BindView(R.id.tv_chat_name)
    TextView tvChatName;
    @BindView(R.id.tv_chat_add)
    TextView tvChatAdd;
    @BindView(R.id.rl_chat_name)
    RelativeLayout rlChatName;
    @BindView(R.id.chat_list)
    EasyRecyclerView chatList;
    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    @BindView(R.id.emotion_add)
    ImageView emotionAdd;
    @BindView(R.id.emotion_voice)
    ImageView emotionVoice;
    @BindView(R.id.emotion_button)
    ImageView emotionButton;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.emotion_send)
    StateButton emotionSend;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.voice_text)
    TextView voiceText;
    @BindView(R.id.srf_layout)
    SwipeRefreshLayout srfLayout;
    /**
     * These are the pages of viewpager in order: index 0 is the emotion fragment and index 1 is
     * the function fragment. setCurrentItem(0) therefore opens on the emotion page.
     */
    private ArrayList<Fragment> fragments;
    private ChatEmotionFragment emotionFragment;
    private ChatFunctionFragment functionFragment;
    private CommonFragmentPagerAdapter pagerAdapter;
    /**
     * Set once at the end of the input-panel setup in initViews. The scroll listener and
     * onBackPressed call into it, so they assume initViews has completed.
     */
    private ChatInputPanel chatInputHelper;
    private ChatAdapter chatAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Taken from whichever intent extra is found first in initViews. It stays null if none of the
     * three keys is present.
     */
    private String chatId;
    /**
     * "1" means a one-to-one chat and "2" means a group chat. Any other value sends no history
     * requests and gives the add button an empty menu.
     */
    private String chatType;
    private String chatName;
    private PopupMenu popupMenu;
    /**
     * Filled from each group history reply. It is null until the first reply arrives, and onClick
     * then treats the user as a plain member.
     */
    private String groupHostId;

    /**
     * Both resource ids are set on each voice click according to message type. voiceIconRes is
     * read again later to put back the static icon when playback ends or another voice is tapped.
     */
    int voiceDrawableRes = 0;// 播放语音的背景 AnimationDrawable
    int voiceIconRes = 0;// 播放语音的图标
    AnimationDrawable voiceAnimation = null;
    private ImageView playingView;// 正在播放语音的View
    /**
     * Kept in the same order as chatAdapter's rows, since click callbacks index it by adapter
     * position. Every add or clear here is paired with the same call on the adapter.
     */
    private List<MessageInfo> messages;
    /**
     * The history page number sent to the server. The first load uses "0", and each
     * pull-to-refresh adds one before sending, so the first pull asks for "1" and the second for
     * "2".
     */
    private int pageIndex = 0;

    /**
     * Becomes true the first time the list stops at its top and is never set back to false in this
     * class. From then on, rendered history rows pass 9 (10 - 1) to chatList.scrollToPosition instead of the last
     * row index.
     */
    private boolean scrolledToTop = false;
    /**
     * Starts true. Only the handler's shared branch for codes 5 and 6 sets it false, and only
     * initViews reads it: to decide whether to send requests, and to hand it to the input panel.
     */
    private boolean imConnected = true;
    /**
     * Replaced wholesale by each member-list reply, and may become null if that reply lacks the
     * list. Incoming group messages from other users are shown only when their sender id matches
     * an entry here.
     */
    private List<ChatGroupUserInfo> groupUsers = new ArrayList<>();

    /**
     * Read once when the activity object is built. Every request and the own-message checks below
     * use its getCorphbInfo().getUserId().
     */
    private LoginUser loginUser = Global.getGlobal().getLoginUser();


    /**
     * Sets the layout and binds the views before initViews, because initViews uses the bound
     * fields straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Hooks the item click and voice callbacks into the adapter. It must run after initViews has
     * created chatAdapter.
     */
    private void initChatAdapter() {


        chatAdapter.setOnChatItemActionListener(itemClickListener);

    }

    /**
     * 初始化消息列表数据
     */
    private void initMessageList() {
        // Both the list and the adapter start empty here. Adding the empty list gives no rows but
        // keeps the two in step from the start.
        messages = new ArrayList<MessageInfo>();
        chatAdapter.addAll(messages);// 数据源
    }

    /**
     * 设置下滑刷新监听
     */
    private void setupRefreshListener() {
        // Called each time the list settles at its top, and each call installs a fresh listener in
        // place of the last. The refresh branch is chosen by chatType. The spinner is only stopped
        // by the history reply handling in the handler.
        srfLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page number moves forward before the request goes out, even when chatType
                // matches neither branch and nothing is sent.
                pageIndex = pageIndex + 1;
                String pageNum = String.valueOf(pageIndex);
                if ("1".equals(chatType)) {
                    WebSocketMessenger.requestPersonMessages("getPerMes", loginUser.getCorphbInfo().getUserId(), chatId, pageNum);
                } else if ("2".equals(chatType)) {
                    WebSocketMessenger.requestGroupHistory("getGroupHisMes", loginUser.getCorphbInfo().getUserId(), chatId, pageNum);
                }
            }
        });
    }

    /**
     * 弹出是否解散群聊的对话框
     */
    private void showDeleteGroupDialog() {
        // Asks before dissolving the group. Cancel only closes the dialog. Confirm sends delGroup,
        // opens the conversation list and finishes this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.meeting_dialog_tip);
        builder.setMessage(R.string.del_dialog_chatmeesage);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The delete request is sent before navigating, while chatId still names the group
                // being shown.
                WebSocketMessenger.deleteGroup("delGroup", loginUser.getCorphbInfo().getUserId(), chatId);
                Intent intent = new Intent(ChatMessageActivity.this, ChatListedActivity.class);
                startActivity(intent);
                dialogInterface.dismiss();
                finish();
            }
        });
        builder.show();
    }

    /*
     * 初始化所有
     * */
    private void initViews() {
        //初始常用语和工具的fragment
        fragments = new ArrayList<>();
        // Each fragment is created once here and kept in fields, so the input panel and pager
        // always work on these same two instances.
        emotionFragment = new ChatEmotionFragment();
        fragments.add(emotionFragment);
        functionFragment = new ChatFunctionFragment();
        fragments.add(functionFragment);
        pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(0);
        tvChatAdd.setOnClickListener(this);
        // Pull-to-refresh starts disabled. The scroll listener enables it only while the list
        // cannot scroll further up.
        srfLayout.setEnabled(false);

        //设置IM聊天监听
        WebSocketMessenger.setChatListener(this);
        WebSocketMessenger.setChatHistoryListener(this);
        WebSocketMessenger.setChatGroupListener(this);

        //初始化IM聊天基本信息
        if (this.getIntent().getStringExtra("EnterId") != null) {
            this.chatId = this.getIntent().getStringExtra("EnterId");
        } else if (this.getIntent().getStringExtra("UserId") != null) {
            this.chatId = this.getIntent().getStringExtra("UserId");
        } else if (this.getIntent().getStringExtra("GroupId") != null) {
            this.chatId = this.getIntent().getStringExtra("GroupId");
        }

        if (this.getIntent().getStringExtra("EnterName") != null) {
            this.chatName = this.getIntent().getStringExtra("EnterName");
        } else if (this.getIntent().getStringExtra("UserName") != null) {
            this.chatName = this.getIntent().getStringExtra("UserName");
        } else if (this.getIntent().getStringExtra("GroupTitle") != null) {
            this.chatName = this.getIntent().getStringExtra("GroupTitle");
        }

        if (this.getIntent().getStringExtra("EnterType") != null) {
            this.chatType = this.getIntent().getStringExtra("EnterType");
        } else if (this.getIntent().getStringExtra("UserType") != null) {
            this.chatType = this.getIntent().getStringExtra("UserType");
        } else if (this.getIntent().getStringExtra("GroupType") != null) {
            this.chatType = this.getIntent().getStringExtra("GroupType");
        }

        //发送IM聊天信息
        if (imConnected) {
            // A one-to-one chat requests the history summary and message page "0". The add button
            // is hidden because its popup only has entries for groups.
            if ("1".equals(this.chatType)) {
                WebSocketMessenger.requestPersonHistory("getPerHisMes", loginUser.getCorphbInfo().getUserId(), this.chatId);
                WebSocketMessenger.requestPersonMessages("getPerMes", loginUser.getCorphbInfo().getUserId(), this.chatId, "0");
                tvChatAdd.setVisibility(View.GONE);
            } else if ("2".equals(this.chatType)) {
                // A group chat requests history page "0" and the member list; the member list
                // fills groupUsers for filtering incoming group messages.
                WebSocketMessenger.requestGroupHistory("getGroupHisMes", loginUser.getCorphbInfo().getUserId(), this.chatId, "0");
                WebSocketMessenger.requestAllMembers("getAllMember", loginUser.getCorphbInfo().getUserId(), this.chatId);
                tvChatAdd.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(this, "与IM服务器断开连接", Toast.LENGTH_SHORT).show();
        }

        //初始化输入框的view
        ChatInputPanel inputPanel = ChatInputPanel.with(this);
        inputPanel.setEmotionLayout(emotionLayout);
        inputPanel.setViewPager(viewpager);
        inputPanel.setContentLayout(srfLayout);
        inputPanel.setEditText(editText);
        inputPanel.setEmotionButton(emotionButton);
        inputPanel.setAddButton(emotionAdd);
        inputPanel.setChatInfo(chatId, chatName, chatType, imConnected);
        inputPanel.setSendButton(emotionSend);
        inputPanel.setVoiceButton(emotionVoice);
        inputPanel.setVoiceText(voiceText);
        inputPanel.build();
        chatInputHelper = inputPanel;

        //初始化聊天的list
        ExpressionInputHelper.getInstance(this).setEditText(editText);
        chatAdapter = new ChatAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);
        chatList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(-1) is false only when the list is at its top. Only then
                // does pulling down page in older history; at any other position refresh is
                // switched off.
                if (!recyclerView.canScrollVertically(-1)) {
                    scrolledToTop = true;
                    srfLayout.setEnabled(true);
                    setupRefreshListener(); // 只有当滚动到顶部时才设置监听器
                } else {
                    srfLayout.setEnabled(false);
                }
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // When the user starts dragging, pending callbacks on the adapter's
                        // handler are dropped, and the emotion panel and soft keyboard are closed
                        // to free the screen.
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        chatInputHelper.hideEmotionLayout(false);
                        chatInputHelper.hideSoftInput();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // When scrolling stops, pending adapter callbacks are dropped and all rows
                        // are rebound.
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        chatAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        initChatAdapter();
        initMessageList();
        tvChatName.setText(chatName);
    }

    /**
     * Shown when the current user has been removed from the group. Its only button returns to the
     * conversation list and finishes this activity.
     */
    private void showRemovedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.meeting_dialog_tip);
        builder.setMessage("您已被移出" + chatName + "群聊");
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(ChatMessageActivity.this, ChatListedActivity.class);
                startActivity(intent);
                dialogInterface.dismiss();
                finish();
            }
        });
        builder.show();
    }

    /**
     * Runs on the main thread and updates views directly. Each case casts msg.obj to a String: a
     * JSON payload for every case except GROUP_REMOVED_USER.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GROUP_REMOVED_USER:
                    String groupId = (String) msg.obj;
                    // The dialog names the group with chatName rather than with the id carried in
                    // msg.obj.
                    showRemovedDialog();
                    break;
                case REFRESH_GROUP_USER_ACTIVITY:
                    String groupUserData = (String) msg.obj;
                    Gson gson2 = new Gson();
                    ChatMessageInfo chatMessageInfo2 = gson2.fromJson(groupUserData, ChatMessageInfo.class);
                    // The whole member list is replaced. If the reply has no groupUserList, this
                    // becomes null and the check before the member loop skips all incoming group
                    // messages from others.
                    groupUsers = chatMessageInfo2.groupUserList;
                    break;
                case REFRESH_CHAT_ACTIVITY:
                    String chat = (String) msg.obj;
                    Gson gson = new Gson();
                    ChatMessageInfo chatMessageInfo = gson.fromJson(chat, ChatMessageInfo.class);
                    // A reply without personMesList leaves the current rows untouched.
                    if (chatMessageInfo.personMesList != null) {
                        // Each reply replaces the whole list, so a refresh that loads an older
                        // page shows only that page's rows.
                        messages.clear();
                        chatAdapter.clear();
                        List<ChatHistoryMessageInfo> messageInfoList = chatMessageInfo.personMesList;
                        // Sorted by ChatHistoryMessageInfo's own compareTo before rows are built.
                        Collections.sort(messageInfoList);
                        for (ChatHistoryMessageInfo chatHistoryMessageInfo : messageInfoList) {
                            // Each row is posted on a main-thread Handler 100 ms later. Later
                            // posts get later due times, so rows keep the sorted order.
                            // runOnUiThread then runs the body at once, because it is already on
                            // the UI thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A sender equal to chatId is the peer and gets a left
                                            // row (type 1) headed by chatName. Any other sender is
                                            // shown only when it is the logged-in user (type 2).
                                            // For example, with chatId "B" and own id "A", rows
                                            // from "A" and "B" show and rows from "C" are dropped.
                                            if (!chatId.equals(chatHistoryMessageInfo.getFromId())) {
                                                if (loginUser.getCorphbInfo().getUserId().equals(chatHistoryMessageInfo.getFromId())) {//本人信息
                                                    MessageInfo messageInfo = new MessageInfo();
                                                    messageInfo.setContent(chatHistoryMessageInfo.getMessage());
                                                    messageInfo.setType(2);
                                                    messageInfo.setHeader(loginUser.getCorphbInfo().getUserName());
                                                    messageInfo.setTime(chatHistoryMessageInfo.getTime());
                                                    messages.add(messageInfo);
                                                    chatAdapter.add(messageInfo);
                                                    // After the first scroll to the top, 9 is passed to
                                                    // chatList.scrollToPosition; otherwise the last row index is
                                                    // passed. With 25 rows that is 24.
                                                    if (scrolledToTop) {
                                                        chatList.scrollToPosition(10 - 1);
                                                    } else {
                                                        chatList.scrollToPosition(chatAdapter.getCount() - 1);
                                                    }
                                                }
                                            } else {//对方信息
                                                MessageInfo messageInfo = new MessageInfo();
                                                messageInfo.setContent(chatHistoryMessageInfo.getMessage());
                                                messageInfo.setType(1);
                                                messageInfo.setHeader(chatName);
                                                messageInfo.setTime(chatHistoryMessageInfo.getTime());
                                                messages.add(messageInfo);
                                                chatAdapter.add(messageInfo);
                                                if (scrolledToTop) {
                                                    chatList.scrollToPosition(10 - 1);
                                                } else {
                                                    chatList.scrollToPosition(chatAdapter.getCount() - 1);
                                                }
                                            }
                                        }
                                    });
                                }
                            }, 100);
                            // These three calls run on every loop pass, before any posted row has
                            // been added. The spinner is stopped and refresh disabled as soon as a
                            // non-null list arrives.
                            chatAdapter.notifyDataSetChanged();
                            srfLayout.setEnabled(false);
                            srfLayout.setRefreshing(false);
                        }
                    }
                    break;
                case REFRESH_GROUP_CHAT_ACTIVITY:
                    String chatGroup = (String) msg.obj;
                    Gson gsonGroup = new Gson();
                    ChatMessageInfo chatMessageGroupInfo = gsonGroup.fromJson(chatGroup, ChatMessageInfo.class);
                    // The host id is taken even when the reply has no message list, so the popup
                    // menu can use it.
                    groupHostId = chatMessageGroupInfo.groupHostId;
                    if (chatMessageGroupInfo.groupMesList != null) {
                        messages.clear();
                        chatAdapter.clear();
                        List<ChatHistoryGroupMessageInfo> messageInfoList = chatMessageGroupInfo.groupMesList;
                        Collections.sort(messageInfoList);
                        for (ChatHistoryGroupMessageInfo chatHistoryGroupMessageInfo : messageInfoList) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Messages whose user id is the logged-in user become
                                            // right rows (type 2) headed by the user's own name.
                                            // All others become left rows (type 1) headed by the
                                            // sender name in the message.
                                            if (loginUser.getCorphbInfo().getUserId().equals(chatHistoryGroupMessageInfo.getUserId())) {
                                                MessageInfo messageInfo = new MessageInfo();
                                                messageInfo.setContent(chatHistoryGroupMessageInfo.getMessage());
                                                messageInfo.setType(2);
                                                messageInfo.setTime(chatHistoryGroupMessageInfo.getTime());
                                                messageInfo.setHeader(loginUser.getCorphbInfo().getUserName());
                                                messages.add(messageInfo);
                                                chatAdapter.add(messageInfo);
                                                if (scrolledToTop) {
                                                    chatList.scrollToPosition(10 - 1);
                                                } else {
                                                    chatList.scrollToPosition(chatAdapter.getCount() - 1);
                                                }
                                            } else {
                                                MessageInfo messageInfo = new MessageInfo();
                                                messageInfo.setContent(chatHistoryGroupMessageInfo.getMessage());
                                                messageInfo.setType(1);
                                                messageInfo.setHeader(chatHistoryGroupMessageInfo.getUserName());
                                                messageInfo.setTime(chatHistoryGroupMessageInfo.getTime());
                                                messages.add(messageInfo);
                                                chatAdapter.add(messageInfo);
                                                if (scrolledToTop) {
                                                    chatList.scrollToPosition(10 - 1);
                                                } else {
                                                    chatList.scrollToPosition(chatAdapter.getCount() - 1);
                                                }
                                            }
                                        }
                                    });
                                }
                            }, 100);
                            chatAdapter.notifyDataSetChanged();
                            srfLayout.setEnabled(false);
                            srfLayout.setRefreshing(false);
                        }
                    }
                    break;
                case UPDATE_CHAT_ACTIVITY:
                    // A single live message. The reply's tip must equal the success string,
                    // otherwise a format-failure toast is shown and nothing is added.
                    String data = (String) msg.obj;

                    Gson gsonChatMessageSend = new Gson();
                    com.talromex.entity.chatMessageInfo.ChatMessageInfo messagePublic = gsonChatMessageSend.fromJson(data, com.talromex.entity.chatMessageInfo.ChatMessageInfo.class);
                    ChatDataMessageInfo messageInfo = messagePublic.data;
                    String fk = messagePublic.fk;
                    if ("发送成功".equals(messagePublic.tip)) {
                        // For one-to-one messages, a sender equal to chatId gives a left row and
                        // the logged-in user gives a right row. Messages from anyone else belong
                        // to another conversation and are ignored.
                        if ("1".equals(messageInfo.getMsgType())) {
                            if (messageInfo.getFromUserId().equals(chatId)) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MessageInfo info = new MessageInfo();
                                                info.setContent(messageInfo.getContext());
                                                info.setType(1);
                                                info.setHeader(messageInfo.getFormNickName());
                                                info.setTime(messageInfo.getTimestamp());
                                                messages.add(info);
                                                chatAdapter.add(info);
                                                chatList.scrollToPosition(chatAdapter.getCount() - 1);
                                            }
                                        });
                                    }
                                }, 100);

                            } else if (messageInfo.getFromUserId().equals(loginUser.getCorphbInfo().getUserId())) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MessageInfo info = new MessageInfo();
                                                info.setContent(messageInfo.getContext());
                                                info.setType(2);
                                                info.setHeader(messageInfo.getFormNickName());
                                                info.setTime(messageInfo.getTimestamp());
                                                messages.add(info);
                                                chatAdapter.add(info);
                                                chatList.scrollToPosition(chatAdapter.getCount() - 1);
                                            }
                                        });
                                    }
                                }, 100);
                            }

                        } else if ("2".equals(messageInfo.getMsgType())) {
                            if (messageInfo.getGroupId().equals(chatId)) {
                                if (messageInfo.getFromUserId().equals(loginUser.getCorphbInfo().getUserId())) {//本人信息
                                    if ("1".equals(fk)) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MessageInfo info = new MessageInfo();
                                                        info.setContent(messageInfo.getContext());
                                                        info.setType(2);
                                                        info.setHeader(messageInfo.getFormNickName());
                                                        info.setTime(messageInfo.getTimestamp());
                                                        messages.add(info);
                                                        chatAdapter.add(info);
                                                        chatList.scrollToPosition(chatAdapter.getCount() - 1);
                                                    }
                                                });
                                            }
                                        }, 100);
                                    }
                                } else {
                                    if (groupUsers != null) {
                                        // One row is posted for each matching entry, so a user
                                        // listed twice in groupUsers would produce two rows for
                                        // one message.
                                        for (ChatGroupUserInfo groupUserInfo : groupUsers) {
                                            if (groupUserInfo.getUserId().equals(messageInfo.getFromUserId())) {
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                MessageInfo info = new MessageInfo();
                                                                info.setContent(messageInfo.getContext());
                                                                info.setType(1);
                                                                info.setHeader(messageInfo.getFormNickName());
                                                                info.setTime(messageInfo.getTimestamp());
                                                                messages.add(info);
                                                                chatAdapter.add(info);
                                                                chatList.scrollToPosition(chatAdapter.getCount() - 1);
                                                            }
                                                        });
                                                    }
                                                }, 100);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(ChatMessageActivity.this, "发送失败，不支持该格式", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case REFRESH_ALL_OR_LEAVE_GROUP_ACTIVITY:
                case IM_INIT_SUCCESS_ACTIVITY:
                    // Within this class only initViews reads this flag, and it has already run by
                    // the time any handler message is processed.
                    imConnected = false;
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * The input panel gets the back press first, for example to close its panel. When it reports
     * that it consumed the press, the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (chatInputHelper.interceptBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Handles the back arrow and the add button. The back arrow ends the talk on the server before
     * returning to the conversation list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_chat_back:
                //结束会话
                if ("1".equals(this.chatType)) {
                    // quitTalk gets the peer id in the third argument for one-to-one chats, and
                    // the group id in the fourth argument for groups, with the other left empty.
                    WebSocketMessenger.quitTalk("quitTalk", loginUser.getCorphbInfo().getUserId(), this.chatId, "");
                } else if ("2".equals(this.chatType)) {
                    WebSocketMessenger.quitTalk("quitTalk", loginUser.getCorphbInfo().getUserId(), "", this.chatId);
                }
                //跳转到会话列表
                startActivity(new Intent(this, ChatListedActivity.class));
                finish();
                break;
            case R.id.tv_chat_add:
                // A new popup is built on each tap. The host menu is used only when groupHostId
                // equals the logged-in id. A one-to-one chat inflates no menu, so an empty popup
                // opens.
                popupMenu = new PopupMenu(this, view);
                MenuInflater inflater = popupMenu.getMenuInflater();
                if ("2".equals(this.chatType)) {
                    if (groupHostId != null && groupHostId.equals(loginUser.getCorphbInfo().getUserId())) {
                        inflater.inflate(R.menu.item_group_host_popupmenu, popupMenu.getMenu());
                    } else {
                        inflater.inflate(R.menu.item_group_user_popupmenu, popupMenu.getMenu());
                    }
                } else if ("1".equals(this.chatType)) {
                }
                popupMenu.setOnMenuItemClickListener(this);
                popupMenu.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        WebSocketMessenger.setChatListener(null);
        WebSocketMessenger.setChatHistoryListener(null);
        WebSocketMessenger.setChatGroupListener(null);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * On a back key-down, first lets the input panel consume the press. Otherwise it
     * ends the talk with the same quitTalk call as the back arrow, opens the
     * conversation list and finishes. The event is still passed to the superclass afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (chatInputHelper.interceptBackPress()) {
                return true;
            }
            //结束会话
            if ("1".equals(this.chatType)) {
                WebSocketMessenger.quitTalk("quitTalk", loginUser.getCorphbInfo().getUserId(), this.chatId, "");
            } else if ("2".equals(this.chatType)) {
                WebSocketMessenger.quitTalk("quitTalk", loginUser.getCorphbInfo().getUserId(), "", this.chatId);
            }
            //跳转到会话列表
            startActivity(new Intent(this, ChatListedActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both user entries open ChatAddSettingActivity with the group id and host id. Only query_user
     * adds queryUser "1", which is what separates the two entries. The method always returns
     * false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Intent intent = null;
        switch (menuItem.getItemId()) {
            case R.id.query_user:
                intent = new Intent(this, ChatAddSettingActivity.class);
                intent.putExtra("GroupId", chatId);
                intent.putExtra("GroupHostId", groupHostId);
                intent.putExtra("queryUser", "1");
                startActivity(intent);
                break;
            case R.id.kick_user:
                intent = new Intent(this, ChatAddSettingActivity.class);
                intent.putExtra("GroupId", chatId);
                intent.putExtra("GroupHostId", groupHostId);
                startActivity(intent);
                break;
            case R.id.del_group:
                showDeleteGroupDialog();
                break;
            case R.id.quit_Group:
                // The quitGroup request is sent before this screen closes and returns to the list.
                WebSocketMessenger.quitGroup("quitGroup", loginUser.getCorphbInfo().getUserId(), chatId);
                startActivity(new Intent(this, ChatListedActivity.class));
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Receives the adapter's item callbacks. Each position is used to index messages, so it relies
     * on messages and the adapter staying the same length and order.
     */
    private ChatAdapter.OnChatItemActionListener itemClickListener = new ChatAdapter.OnChatItemActionListener() {
        @Override
        public void onMessageClick(View view, int position) {
            // getLocationOnScreen fills x into index 0 and y into index 1. Together with the width
            // and height, this records where the tapped image sits on screen.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            FullImageInfo fullImageInfo = new FullImageInfo();
            fullImageInfo.setLocationX(location[0]);
            fullImageInfo.setLocationY(location[1]);
            fullImageInfo.setWidth(view.getWidth());
            fullImageInfo.setHeight(view.getHeight());
            fullImageInfo.setImageUrl(messages.get(position).getImageUrl());
            // The image info is passed to EventBus.getDefault().postSticky before FullImageActivity is
            // started. The transition animation is then turned off with
            // overridePendingTransition(0, 0).
            EventBus.getDefault().postSticky(fullImageInfo);
            startActivity(new Intent(ChatMessageActivity.this, FullImageActivity.class));
            overridePendingTransition(0, 0);
        }


        @Override
        public void onImageClick(ImageView view, int position) {
            //语音消息点击
            if (playingView != null) { // 停止之前正在播放的
                playingView.setImageResource(voiceIconRes);
                playingView = null;
            }
            // A type other than 1 or 2 keeps the resource ids from the last click.
            switch (messages.get(position).getType()) {
                case 1: // 对方
                    voiceDrawableRes = R.drawable.voice_left;
                    voiceIconRes = R.mipmap.icon_voice_left3;
                    break;
                case 2: // 自己
                    voiceDrawableRes = R.drawable.voice_right;
                    voiceIconRes = R.mipmap.icon_voice_right3;
                    break;
            }
            playingView = view;
            playingView.setImageResource(voiceDrawableRes);
            // The cast relies on voice_left and voice_right being animation drawables, which
            // getDrawable returns right after setImageResource.
            voiceAnimation = (AnimationDrawable) view.getDrawable();
            voiceAnimation.start();
            AudioPlayer.playAudio(messages.get(position).getFilepath(), new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // playingView and voiceIconRes are read when playback completes, not when it
                    // starts. If another voice was tapped in the meantime, the newer view gets the
                    // static icon.
                    playingView.setImageResource(voiceIconRes);
                }
            });
        }
    };

}

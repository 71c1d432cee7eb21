/*
 * Shows a paged list of past audio or video meetings, filtered by an optional search keyword and
 * date, and lets the user restart a meeting from a row. Every reload goes through requestHistory,
 * which passes the shared page, pageSize, keyword and date to MeetingHistoryPresenter. The
 * presenter answers through getMeetingList, which fills items and calls refreshList to rebind the
 * adapter and toggle the empty view. The date picker, search box, cancel button and load-more
 * callback each set page before requesting. The screen closes itself after a restart broadcast,
 * whether the restart comes from a row or from the detail screen.
 */
package com.talromex.hb.cloud.attend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talromex.event.MeetingHistoryClosedEvent;
import com.talromex.adapter.MeetingHistoryAdapter2;
import com.talromex.listener.Dismissible;
import com.talromex.base.BasicActivity;
import com.talromex.presenter.MeetingHistoryPresenter;
import com.talromex.entity.HistoryItem;
import com.talromex.entity.mvpResponse.AttendeeList;
import com.talromex.entity.mvpResponse.MeetingHistoryDetail;
import com.talromex.entity.mvpResponse.MeetingList;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IMeetingHistoryView;
import com.talromex.util.LogUtil;
import com.talromex.util.DateUtil;
import com.talromex.util.ToastUtil;
import com.talromex.view.ClearEditTextView;
import com.talromex.view.CustomDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, the adapter's load-more listener and the date picker's dismiss
 * listener, so all three feed back into the same paging fields.
 */
public class MeetingHistoryActivity extends BasicActivity implements View.OnClickListener, Dismissible,
        IMeetingHistoryView, MeetingHistoryAdapter2.OnLoadMoreListener {
    private TextView dateText;
    private TextView tipsText;
    private TextView titleText;
    private TextView subtitleText;
    private ImageView chooseIcon;
    private LinearLayout backLayout;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private ListView historyList;
    private CustomDatePicker datePicker;
    private MeetingHistoryAdapter2 adapter;
    private HistoryReceiver historyReceiver;

    /**
     * Holds the date text read when the date field is tapped; it is only compared against the
     * placeholder there.
     */
    private String dateLabel;
    /**
     * Date filter sent with every request; an empty string means no date filter and is set by the
     * picker's cancel, by dismiss and by the cancel button.
     */
    private String selectedDate;

    /**
     * Rows shown by the adapter; getMeetingList replaces this reference with the response list on
     * page 1 and appends on later pages, so refreshList must hand it to the adapter again.
     */
    private List<HistoryItem> items = new ArrayList<HistoryItem>();
    /**
     * Read from the Intent before init so the adapter built there receives it.
     */
    private boolean isOnMeeting = false;

    // 页码
    int page = 1;
    // 每页请求数
    int pageSize = 30;
    /**
     * Keyword used by onLoadMore; searchHistory stores it after sending its request and the cancel
     * button clears it, while the date picker and dismiss read the search box directly.
     */
    private String keyword;

    /**
     * From the "meetingType" Intent extra; "audio" maps to request type 0 and "video" to 3, and
     * any other value sends no request.
     */
    private String meetingType;
    private ClearEditTextView searchEdit;
    private View noEditView;
    private TextView searchText;
    private TextView cancelText;

    MeetingHistoryPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_metting_history;
    }

    /**
     * Parses a yyyy-MM-dd string and maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is
     * Saturday, to a localized weekday name. If parsing fails the exception is only printed and
     * the calendar keeps the current time, so today's weekday is returned.
     */
    private String getWeekdayName(String time) {
        String dateStr = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date;
        try {
            date = sdf.parse(time);
            calendar.setTime(date);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        if (calendar.get(Calendar.DAY_OF_WEEK) == 1)
            dateStr = dateStr + getString(R.string.sunday);
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2)
            dateStr = dateStr + getString(R.string.monday);
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3)
            dateStr = dateStr + getString(R.string.tuesday);
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4)
            dateStr = dateStr + getString(R.string.wednesday);
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5)
            dateStr = dateStr + getString(R.string.thursday);
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6)
            dateStr = dateStr + getString(R.string.friday);
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7)
            dateStr = dateStr + getString(R.string.saturday);
        return dateStr;
    }

    /**
     * Builds the date picker whose callbacks reload the list; its header starts as today's date in
     * year-month-day form followed by the weekday.
     */
    private void setupDatePicker() {
        datePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {

            @Override
            public void onTimeSelected(String time) {
                // The extracted value becomes both the displayed date text and the request filter.
                selectedDate = DateUtil.extractYearMonth(time);
                // Only the part before the first space is formatted, so a picked "yyyy-MM-dd
                // HH:mm" value gives its yyyy-MM-dd part to both helpers.
                String label = formatChineseDate(time.split(" ")[0]) + " "
                        + getWeekdayName(time.split(" ")[0]); // 格式：yyyy-MM-dd
                dateText.setText(selectedDate);
                LogUtil.logInfo("bbb", "time:::" + time + "     after::"
                        + DateUtil.extractYearMonth(time));
                // Reads the search box directly, so text typed but not yet submitted also filters
                // this request.
                String keyword = searchEdit.getText().toString().trim();
                // Page 1 plus cleared items makes the response replace the list instead of
                // appending to it.
                page = 1;
                items.clear();
                if (meetingType.equals("audio")) {
                    requestHistory(keyword, selectedDate, "0");
                } else if (meetingType.equals("video")) {
                    requestHistory(keyword, selectedDate, "3");
                }
                chooseIcon.setImageResource(R.drawable.bt_down);
                datePicker.setDateText(label);
                // Gray marks the placeholder text and black marks a chosen date.
                if (getString(R.string.choose).equals(dateText.getText().toString().trim())) {
                    dateText.setTextColor(MeetingHistoryActivity.this.getResources().getColor(
                            R.color.select_gray));
                } else {
                    dateText.setTextColor(MeetingHistoryActivity.this.getResources().getColor(
                            R.color.black));
                }

            }

            @Override
            public void cancel() {
                // Clears the date filter, reloads with the current search text and puts the
                // placeholder back.
                String keyword = searchEdit.getText().toString().trim();
                selectedDate = "";
                page = 1;
                if (meetingType.equals("audio")) {
                    requestHistory(keyword, selectedDate, "0");
                } else if (meetingType.equals("video")) {
                    requestHistory(keyword, selectedDate, "3");
                }
                dateText.setText(MeetingHistoryActivity.this.getString(R.string.choose));
                chooseIcon.setImageResource(R.drawable.bt_down);
            }
        }, "1900-01-01 00:00", "2200-01-01 00:00", true);
        datePicker.setShowTime(false);
        datePicker.setLoop(true);
        datePicker.setDateText(formatChineseDate(DateUtil.todayDate()) + "  "
                + getWeekdayName(DateUtil.todayDate()));
        // Dismissing the picker calls this activity's dismiss, which also clears the date filter
        // and reloads.
        datePicker.setDismissListener(this);
    }

    private void readIsOnMeeting() {
        isOnMeeting = getIntent().getBooleanExtra("isOnMeeting", false);
    }

    /**
     * Listens for the detail screen's restart action so this list closes too when a meeting is
     * restarted there; onDestroy unregisters it.
     */
    private void registerHistoryReceiver() {
        historyReceiver = new HistoryReceiver();
        IntentFilter filter = new IntentFilter("recreate_inhistory_detial_action");
        LocalBroadcastManager.getInstance(this).registerReceiver(historyReceiver, filter);
    }

    private void requestHistory(String keyword, String date, String type) {
        // The type string is parsed with Integer.valueOf, so only numeric strings such as "0" or
        // "3" are accepted; page and pageSize come from the fields.
        presenter.requestMeetingList(keyword, date, Integer.valueOf(type), page, pageSize);

    }

    private void searchHistory(String keyword) {
        // Starts a fresh search from page 1 and clears the no-more flag so load-more can fire
        // again; the keyword is stored afterwards so later onLoadMore calls reuse it.
        page = 1;
        items.clear();
        adapter.setNoMore(false);
        if (meetingType.equals("audio")) {
            requestHistory(keyword, selectedDate, "0");
        } else if (meetingType.equals("video")) {
            requestHistory(keyword, selectedDate, "3");
        }
        this.keyword = searchEdit.getText().toString().trim();
    }

    // 将 yyyy-MM-dd 转换为 X年X月X日 格式
    private String formatChineseDate(String str) {
        // Reads fixed positions, so input must be exactly yyyy-MM-dd; a leading zero is dropped
        // from month and day, e.g. month "07" gives "7" while "12" stays "12", and day "08" gives
        // "8". When the day has no leading zero, substring(8) keeps everything from index 8 on.
        String year = str.substring(0, 4);
        String month = "";
        if (str.substring(5, 6).equals("0")) {
            month = str.substring(6, 7);
        } else {
            month = str.substring(5, 7);
        }
        String day = "";
        if (str.substring(8, 9).equals("0")) {
            day = str.substring(9, 10);
        } else {
            day = str.substring(8);
        }
        return year + getString(R.string.year) + month + getString(R.string.month) + day
                + getString(R.string.day);
    }

    /**
     * 更新会议记录列表方法
     */
    public void refreshList() {
        // init already creates the adapter, so this branch only builds one if refreshList runs
        // before init.
        if (adapter == null) {
            adapter = new MeetingHistoryAdapter2(this, items, isOnMeeting, keyword, meetingType);
            adapter.setMeetingHistoryActivity(this);
            historyList.setVisibility(View.VISIBLE);

            historyList.setAdapter(adapter);
        }
        // Needed because getMeetingList may have swapped the items reference for the response
        // list.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // Replaces the listener set in init on every refresh, so after the first refresh a restart
        // is sent to MeetingVideoFragment.RecreateReceiver and also carries the meeting type under
        // "histroy_type".
        adapter.setOnRecreateMeetingListener(new MeetingHistoryAdapter2.RecreateListener() {
            @Override
            public void onRecreateMeeting(int position) { // 再起会议
                // position indexes items, the same list just given to the adapter.
                HistoryItem item = items.get(position);

                Intent intent = new Intent(MeetingHistoryActivity.this,
                        MeetingVideoFragment.RecreateReceiver.class);
                intent.setAction("recreate_in_history_list_action");
                Bundle bundle = new Bundle();
                bundle.putSerializable("historyItem", item);

                bundle.putString("histroy_type", meetingType);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(MeetingHistoryActivity.this)
                        .sendBroadcast(intent);

                // The activity finishes right after sending, leaving the restart to the receiver.
                MeetingHistoryActivity.this.finish();
            }
        });
        updateEmptyView();
    }

    public void updateEmptyView() {
        // An empty list hides the ListView and shows the empty layout; any row reverses that.
        if (items.size() == 0) {
            historyList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            historyList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        // Called when the date picker is dismissed: resets to the placeholder, no date filter and
        // page 1, then reloads with the current search text; items stay until the page-1 response
        // replaces or clears them.
        dateText.setText(MeetingHistoryActivity.this.getString(R.string.choose));
        selectedDate = "";
        page = 1;
        String keyword = searchEdit.getText().toString().trim();
        if (meetingType.equals("audio")) {
            requestHistory(keyword, selectedDate, "0");
        } else if (meetingType.equals("video")) {
            requestHistory(keyword, selectedDate, "3");
        }
    }

    @Override
    public void error(String msg) {
        // A blank message falls back to the generic network error string.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(this, msg);
        } else {
            ToastUtil.showToast(this, R.string.network_error_1);
        }
    }

    @Override
    public void getMeetingList(MeetingList meetingList) {
        // "000" is handled as success, "006" forces a logout, and any other code shows the
        // response description.
        if ("000".equals(meetingList.getRespCode())) {

            // An empty search box reads the history list, otherwise titleHistory; both branches
            // follow the same paging rules.
            if ("".equals(searchEdit.getText().toString().trim())) {
                List<HistoryItem> newItems = meetingList.history;
                if (newItems != null && newItems.size() > 0) {
                    // On page 1 the response list becomes items; later pages are appended.
                    if (page == 1) {
                        items.clear();
                        items = newItems;
                    } else {
                        items.addAll(newItems);
                    }

                    // 判断是否还有更多数据
                    if (newItems.size() < pageSize) {
                        // A short page ends paging: with pageSize 30, a response of 12 rows sets
                        // no-more, while exactly 30 keeps load-more on.
                        adapter.setNoMore(true);
                    } else {
                        adapter.setNoMore(false);
                    }
                } else {
                    // An empty response on page 1 empties the list; on later pages the loaded rows
                    // stay and only paging stops.
                    if (page == 1) {
                        items.clear();
                    }
                    adapter.setNoMore(true);
                }
                refreshList(); // 刷新列表
            } else {
                List<HistoryItem> newItems = meetingList.titleHistory;
                if (newItems != null && newItems.size() > 0) {
                    if (page == 1) {
                        items.clear();
                        items = newItems;
                    } else {
                        items.addAll(newItems);
                    }

                    // 判断是否还有更多数据
                    if (newItems.size() < pageSize) {
                        adapter.setNoMore(true);
                    } else {
                        adapter.setNoMore(false);
                    }
                } else {
                    if (page == 1) {
                        items.clear();
                    }
                    adapter.setNoMore(true);
                }
                refreshList(); // 刷新列表
            }

        } else if ("006".equals(meetingList.getRespCode())) {
            forceLogout();
        } else {
            ToastUtil.showMessage(this, meetingList.getRespDesc());
        }
    }

    @Override
    public void getAttendeeList(AttendeeList attendeeList) {

    }

    @Override
    public void meetingHistoryDetail(MeetingHistoryDetail meetingHistoryDetail) {

    }

    /**
     * 初始化控件方法
     */
    public void init() {
        // Binds views and click listeners; v_no_edit and tv_cancel switch between the search
        // placeholder and the editable search box in onClick.
        titleText = (TextView) findViewById(R.id.tv_history_meet_title);
        dateText = (TextView) findViewById(R.id.tv_meetingdata);
        subtitleText = (TextView) findViewById(R.id.textView2);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        chooseIcon = (ImageView) findViewById(R.id.bt_choose);
        backLayout = (LinearLayout) findViewById(R.id.ll_history_back);
        emptyImage = (ImageView) findViewById(R.id.imageVeiw_empty);
        emptyLayout = (LinearLayout) findViewById(R.id.image_meet_layout);
        historyList = (ListView) findViewById(R.id.lv_mettingHistory);
        searchEdit = (ClearEditTextView) findViewById(R.id.et_search);
        noEditView = findViewById(R.id.v_no_edit);
        searchText = (TextView) findViewById(R.id.tv_search);
        cancelText = (TextView) findViewById(R.id.tv_cancel);

        backLayout.setOnClickListener(this);
        dateText.setOnClickListener(this);
        chooseIcon.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        noEditView.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Enter key is handled: the search runs on key-up, both key-down and
                // key-up are consumed by returning true, and other editor actions return false.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    switch (event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            LogUtil.logDebug("onEditorAction", "onEditorAction");
                            searchHistory(v.getText().toString().trim());
                            break;
                        default:
                            break;
                    }
                    return true;
                }
                return false;
            }
        });

        // Built from the current items, isOnMeeting, keyword and meetingType; onCreate sets
        // isOnMeeting and meetingType before calling init so the adapter gets them.
        adapter = new MeetingHistoryAdapter2(this, items, isOnMeeting, keyword, meetingType);
        adapter.setMeetingHistoryActivity(this);
        adapter.setOnRefreshLoadMoreListener(this);
        historyList.setAdapter(adapter);

        // First restart listener, sent to MeetingFragment.MeetingActionReceiver without a meeting
        // type; refreshList replaces it.
        adapter.setOnRecreateMeetingListener(new MeetingHistoryAdapter2.RecreateListener() {
            @Override
            public void onRecreateMeeting(int position) { // 再起会议
                HistoryItem item = items.get(position);

                Intent intent = new Intent(MeetingHistoryActivity.this,
                        MeetingFragment.MeetingActionReceiver.class);
                intent.setAction("recreate_in_history_list_action");
                Bundle bundle = new Bundle();
                bundle.putSerializable("historyItem", item);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(MeetingHistoryActivity.this)
                        .sendBroadcast(intent);

                MeetingHistoryActivity.this.finish();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Advancing page first makes getMeetingList append; the stored keyword and selectedDate
        // keep the filters of the last search.
        page++;
        if (meetingType.equals("audio")) {
            requestHistory(keyword, selectedDate, "0");
        } else if (meetingType.equals("video")) {
            requestHistory(keyword, selectedDate, "3");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_history_back:
                finish();
                break;

            // Tapping the placeholder reveals the search box and the cancel button.
            case R.id.v_no_edit:
                if (noEditView.getVisibility() == View.VISIBLE) {
                    noEditView.setVisibility(View.GONE);
                    searchText.setVisibility(View.GONE);
                    searchEdit.setVisibility(View.VISIBLE);
                    cancelText.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_cancel:
                // Cancel hides the search box, resets keyword, date and paging, then reloads the
                // unfiltered list.
                if (cancelText.getVisibility() == View.VISIBLE) {
                    noEditView.setVisibility(View.VISIBLE);
                    searchText.setVisibility(View.VISIBLE);
                    searchEdit.setVisibility(View.GONE);
                    cancelText.setVisibility(View.GONE);
                    searchEdit.setText("");
                    historyList.setVisibility(View.VISIBLE);
                    page = 1;
                    items.clear();
                    dateText.setText(MeetingHistoryActivity.this.getString(R.string.choose));
                    selectedDate = "";
                    keyword = "";
                    if (meetingType.equals("audio")) {
                        requestHistory(keyword, selectedDate, "0");
                    } else if (meetingType.equals("video")) {
                        requestHistory(keyword, selectedDate, "3");
                    }
                }
                break;

            case R.id.tv_meetingdata:
                // If the field still shows the placeholder, the picker opens at today and
                // selectedDate holds today until a picker callback or dismiss overwrites it.
                dateLabel = dateText.getText().toString().trim();
                if (MeetingHistoryActivity.this.getString(R.string.choose).equals(dateLabel)) {
                    selectedDate = DateUtil.todayDate();
                }
                datePicker.show(selectedDate);
                chooseIcon.setImageResource(R.drawable.bt_up);
                break;
            default:
                break;
        }
    }

    /**
     * Finishes this screen when the detail screen broadcasts its restart action.
     */
    class HistoryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("recreate_inhistory_detial_action".equals(intent.getAction())) {
                MeetingHistoryActivity.this.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver is registered first; extras and the presenter must be in place before init
        // and the first request, which uses an empty keyword and date on page 1.
        registerHistoryReceiver();

        readIsOnMeeting();

        meetingType = getIntent().getStringExtra("meetingType");
        presenter = new MeetingHistoryPresenter(this);

        init();

        setupDatePicker();

        if (meetingType.equals("audio")) {
            requestHistory("", "", "0");
            titleText.setText(getString(R.string.meeting_history));
        } else if (meetingType.equals("video")) {
            requestHistory("", "", "3");
            titleText.setText("视频会议记录");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from onCreate and posts MeetingHistoryClosedEvent on the
        // default EventBus so subscribers learn that the list has closed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(historyReceiver);
        EventBus.getDefault().post(new MeetingHistoryClosedEvent());
        super.onDestroy();
    }
}

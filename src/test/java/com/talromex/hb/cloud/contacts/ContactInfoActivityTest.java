/*
 * Exercises the contact detail screen under Robolectric through each way its callers open it. Each
 * way is built as an intent carrying openContactInfoWay and the extras that way reads. Helpers
 * build those intents, find the detail and call-history fragments in the fragment manager, wait
 * for server data to fill them, and drive the call-way chooser and the popups. Tests then check
 * the views, the started intents, toasts, EventBus posts, frequent-contact rows in the greenDAO
 * store and the counters StandInServer keeps. The nested Log provider answers call-log queries
 * from a static row list that a test fills before registering it.
 */
package com.talromex.hb.cloud.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.greendao.gen.FrequentContactDao;
import com.talromex.dbbean.FrequentContact;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CallLogInfo;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.event.DeptInfo;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.call.CallShowActivity;
import com.talromex.hb.cloud.call.RecordActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import testing.Admin;
import testing.Directory;
import testing.Rows;
import testing.Session;
import testing.Ui;

/**
 * The contact detail (ContactInfoActivity with its detail and call tabs), opened with the intents
 * its callers build: the directory and search (way 3), a call record (1), a customer (5), the card
 * box (6), a phone contact (7), a frequent contact (8), the phone's call log (9).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactInfoActivityTest {

    /**
     * Shared context for building intents, resolving strings, granting permissions, reading popups
     * and reading the started-activity queue.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /** A directory member as the contact lists pass it (PinyinAdapter, way 3). */
    private ContactInfoActivity member(String userId, String name, int type, int cardStatus, String mobile, String dept) {
        CorphbInfo info = new CorphbInfo();
        info.setUserId(userId);
        info.setUserName(name);
        info.setUserType(type);
        info.setCardStatus(cardStatus);
        info.setMobilePhone(mobile);
        // The enterprise id follows the user id's prefix: U1… gives E1001, U2… gives E1002, and
        // anything else gives E3001. For example, U3002 lands in E3001, the directory that c33
        // downloads.
        info.setEntId(userId.startsWith("U1") ? "E1001" : userId.startsWith("U2") ? "E1002" : "E3001");
        info.setDeptCode(dept);
        Bundle bundle = new Bundle();
        bundle.putSerializable("corphbInfo", info);
        // The member travels in a Bundle under "corphbInfo", alongside way 3.
        return Ui.launch(ContactInfoActivity.class, new Intent(app, ContactInfoActivity.class)
                .putExtra("openContactInfoWay", 3).putExtras(bundle));
    }

    /** A call with a number the directory does not know, as the call history opens it (way 1, user type 0). */
    private ContactInfoActivity stranger(String number) {
        return Ui.launch(ContactInfoActivity.class, strangerIntent(number));
    }

    /**
     * Kept apart from stranger so one test can build the activity through its own controller. The
     * unknown number is the caller (callFlag 2) and the logged-in member is the called party, with
     * CardStatus and userType both 0.
     */
    private Intent strangerIntent(String number) {
        CallInfo call = new CallInfo();
        call.setCaller(number);
        call.setCalled(Session.MEMBER);
        call.setCallFlag(2);
        Bundle bundle = new Bundle();
        bundle.putSerializable("noCallInfo", call);
        bundle.putInt("CardStatus", 0);
        bundle.putInt("userType", 0);
        return new Intent(app, ContactInfoActivity.class).putExtra("openContactInfoWay", 1).putExtras(bundle);
    }

    /**
     * Returns the first added fragment of the class, or null while none has been added; the waits
     * rely on that null.
     */
    private static <T extends Fragment> T fragment(ContactInfoActivity info, Class<T> type) {
        for (Fragment f : info.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static View detail(ContactInfoActivity info) {
        // Throws NullPointerException while the detail fragment is not yet added, so callers
        // outside a wait use it only after the fragment exists.
        return fragment(info, ContatcInfoFragement.class).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the server's person info fills the detail tab (the position row). */
    private static View loaded(ContactInfoActivity info, String position) {
        // The position row is filled only from the server's person info, so a matching position
        // shows that loading has finished.
        Ui.waitFor("the person info", () -> fragment(info, ContatcInfoFragement.class) != null
                && position.equals(text(detail(info), R.id.tv_position)));
        return detail(info);
    }

    private void tap(View view) {
        ContactsTesting.tap(view);
    }

    private String s(int id) {
        return app.getString(id);
    }

    private PopupWindow popup() {
        // This may still be a popup from an earlier step, so callers save the previous one and
        // wait for a different one.
        return shadowOf(app).getLatestPopupWindow();
    }

    /** Taps a number row and picks a way in the call-way chooser (CallTypeDialog). */
    private void call(View detail, int row, int way) {
        tap(detail.findViewById(row));
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The chooser's number must end with " 13807310005", so this helper fits only the detail
        // opened by sunLi.
        assertTrue(text(chooser.findViewById(android.R.id.content), R.id.call_phone).endsWith(" 13807310005"));
        tap(chooser.findViewById(way));
    }

    private View sunLi() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        // Card status 1 makes this member a card holder, and the wait uses her position.
        return loaded(member("U1005", "孙丽", 2, 1, "13807310005", "D03"), "测试工程师");
    }

    /**
     * EventBus subscriber that keeps the posted DeptInfo events in arrival order. It sees only
     * events posted while it is registered.
     */
    public static class Calls {
        final List<DeptInfo> posted = new ArrayList<>();

        @Subscribe
        public void on(DeptInfo call) {
            posted.add(call);
        }
    }

    @Test
    public void c21_frequentContactOpensWithHeaderAndTabs() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        CorphbInfo frequent = new CorphbInfo();
        frequent.setUserId("U1005");
        frequent.setUserName("孙丽");
        frequent.setUserType(1);
        // Way 8 reads userId and userType as top-level extras. The corphbInfo carries only the id,
        // name and type, and the rest comes from the server.
        ContactInfoActivity info = Ui.launch(ContactInfoActivity.class, new Intent(app, ContactInfoActivity.class)
                .putExtra("userId", "U1005").putExtra("openContactInfoWay", 8).putExtra("userType", 1)
                .putExtra("corphbInfo", frequent));
        View detail = loaded(info, "测试工程师");
        assertEquals("孙丽", text(detail, R.id.tv_name));
        // The two tab labels are the detail and conversation strings.
        assertEquals(s(R.string.detail), text(info, R.id.tv_all_call));
        assertEquals(s(R.string.m_convasition), text(info, R.id.tv_no_call));
        assertEquals(View.VISIBLE, info.findViewById(R.id.page_view).getVisibility());
        // a card holder: the card replaces name and avatar in the header
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_card).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.tv_avatar).getVisibility());
    }

    /**
     * Overload that reads a TextView on the activity itself, outside the fragments.
     */
    private static String text(ContactInfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    @Test
    public void c22_detailRowsShowTheDepartmentPath() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        ContactInfoActivity info = member("U1007", "吴静", 2, 0, "13807310007", "D0301");
        assertEquals("吴静", text(info, R.id.tv_name));
        View detail = loaded(info, "开发工程师");
        assertEquals("13807310007", text(detail, R.id.tv_phone_number));
        assertEquals("8007", text(detail, R.id.tv_other_phone_number));
        assertEquals("wujing@xjcloud.example", text(detail, R.id.tv_email));
        // The second-phone row is hidden for this member.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_phone2).getVisibility());
        // The department path lists every level from the enterprise down to the member's
        // department D0301.
        assertEquals(List.of("湘江云通信科技有限公司", "技术部", "研发一组"), Directory.deptPath(detail.findViewById(R.id.no_card_dept_list)));
        // a member sees no actions on a contact without a card
        assertEquals(View.GONE, detail.findViewById(R.id.iv_more_button).getVisibility());
    }

    @Test
    public void c23_customerDetailWithItsCalls() {
        Admin.login();
        Corpinhb customer = new Corpinhb();
        customer.setCustId("C003");
        customer.setUserName("蒋文");
        customer.setMobilePhone1("13973100103");
        Bundle bundle = new Bundle();
        bundle.putSerializable("corpinhb", customer);
        // Way 5 reads a Corpinhb under "corpinhb" rather than a CorphbInfo.
        ContactInfoActivity info = Ui.launch(ContactInfoActivity.class, new Intent(app, ContactInfoActivity.class)
                .putExtra("openContactInfoWay", 5).putExtras(bundle));
        assertEquals("蒋文", text(info, R.id.tv_name));
        // The company field is filled by the server's customer lookup, so it marks the lookup as
        // done.
        Ui.waitFor("the customer", () -> "岳阳湖滨酒店".equals(text(detail(info), R.id.tv_campeny)));
        View detail = detail(info);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sv_custom).getVisibility());
        assertEquals("13973100103", text(detail, R.id.tv_custom_phone_number));
        assertEquals("13873100103", text(detail, R.id.tv_custom_phone_number_2));
        assertEquals("行政部", text(detail, R.id.tv_custom_department));
        assertEquals("经理", text(detail, R.id.tv_duty));
        assertEquals("jiangwen@hubin.example", text(detail, R.id.tv_custom_email));
        // The all-phones row stays hidden for this customer.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_custom_allphone).getVisibility());
        // the calls with any of the customer's numbers
        RecyclerView calls = callTab(info);
        // Two rows means a date row and one call under it, so row 1 is the call.
        Ui.waitFor("the customer's call", () -> Rows.count(calls) == 2);
        assertEquals("13973100103", text(Rows.of(calls, 1), R.id.tv_call_phone));
    }

    @Test
    public void c24_callBackOpensTheCallScreenAndRecordsAFrequentContact() {
        View detail = sunLi();
        // no call way chosen yet: the user is told so
        call(detail, R.id.rl_phone, R.id.call_pbx);
        Ui.waitFor("the refusal", () -> s(R.string.call_way_no_set).equals(ShadowToast.getTextOfLatestToast()));

        CloudPrefs.setCallbackStatus(app, "callBack"); // as the home screen leaves it (getUserStatus)
        call(detail, R.id.rl_phone, R.id.call_pbx);
        // The chooser's activity is the detail view's context, so its started activities are
        // checked for the call screen.
        Intent callBack = Ui.waitForStart((ContactInfoActivity) detail.getContext(), CallShowActivity.class);
        assertEquals("13807310005", callBack.getStringExtra("called"));
        assertEquals("pbx", callBack.getStringExtra("showNumberType"));
        assertEquals("contatcInfo", callBack.getStringExtra("callType"));
        assertEquals("孙丽", ((CorphbInfo) callBack.getSerializableExtra("corphbList")).getUserName());
        FrequentContactDao frequent = MyApplication.getApplicationInstance().getDaoSession().getFrequentContactDao();
        // Calling adds exactly one frequent-contact row for U1005 owned by the logged-in user
        // U1002; a second row would fail this count.
        assertEquals(1, frequent.queryBuilder().where(FrequentContactDao.Properties.UserId.eq("U1005"),
                FrequentContactDao.Properties.LocalUserId.eq("U1002")).count());

        // the call goes out by her number (no id) and is then among her calls
        CallShowActivity placed = Ui.launch(CallShowActivity.class, callBack);
        // Launching the call screen places the call, and callId is set once the server answers.
        Ui.waitFor("the call placed", () -> ReflectionHelpers.getField(placed, "callId") != null);
        // A fresh detail's call tab now holds the placed call: a date row and the call.
        RecyclerView calls = callTab(member("U1005", "孙丽", 2, 1, "13807310005", "D03"));
        Ui.waitFor("her call", () -> Rows.count(calls) == 2);
    }

    @Test
    public void c25_inAppCallPostsTheCallForTheHomeScreen() {
        View detail = sunLi();
        // In "online" mode the call_binding choice posts a DeptInfo event instead of starting a
        // screen.
        CloudPrefs.setCallbackStatus(app, "online");
        Calls calls = new Calls();
        EventBus.getDefault().register(calls);
        call(detail, R.id.rl_phone, R.id.call_binding);
        // The subscriber is registered before the tap, so exactly one event arrives; its remark is
        // "ext" and its title the number.
        Ui.waitFor("the call event", () -> calls.posted.size() == 1);
        assertEquals("ext", calls.posted.get(0).getRemark());
        assertEquals("13807310005", calls.posted.get(0).getTitle());
        // StandInServer counts directCall statistics, and one call adds one.
        Ui.waitFor("the statistic", () -> StandInServer.statistics("directCall") == 1);
    }

    @Test
    public void c26_phoneCallGoesThroughTheSystemDialler() {
        View detail = sunLi();
        // Without CALL_PHONE the local choice could not start ACTION_CALL.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        call(detail, R.id.rl_phone, R.id.call_local);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13807310005", dial.getDataString());
        // A local call is reported as the localCall statistic.
        Ui.waitFor("the statistic", () -> StandInServer.statistics("localCall") == 1);
    }

    @Test
    public void c26_unitMemberDialsWithoutTheChooser() {
        Session.login(Session.UNIT_MEMBER, Session.UNIT_PASSWORD);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        View detail = loaded(member("U1005", "孙丽", 2, 1, "13807310005", "D03"), "测试工程师");
        // For a unit-member login, tapping the number row dials at once, so the next started
        // activity is the tel intent itself with no chooser dialog.
        tap(detail.findViewById(R.id.rl_phone));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals("tel:13807310005", dial.getDataString());
        Ui.waitFor("the statistic", () -> StandInServer.statistics("localCall") == 1);
    }

    @Test
    public void c27_textOrShareAContact() {
        View detail = sunLi();
        tap(detail.findViewById(R.id.rl_message));
        // The message row starts an ACTION_SENDTO intent with an smsto: URI.
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13807310005", sms.getDataString());

        // a unit member's detail shares the contact as text
        View unit = loaded(member("U1003", "陈明", 4, 0, "13807310003", "D03"), "工程师");
        tap(unit.findViewById(R.id.iv_more_button));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the name_unit label, the name and a "|" separator, and
        // includes the number.
        assertTrue(shared, shared.startsWith(s(R.string.name_unit) + "陈明|") && shared.contains("13807310003"));
    }

    /** Opens the more menu of a detail tab and returns it. */
    private View moreMenu(View detail) {
        // Saving the previous popup keeps a stale, earlier popup from being returned as this menu.
        PopupWindow before = popup();
        tap(detail.findViewById(R.id.iv_more_button));
        Ui.waitFor("the more menu", () -> popup() != before && popup().isShowing());
        return popup().getContentView();
    }

    @Test
    public void c28_collectAMembersCard() {
        View menu = moreMenu(sunLi());
        // A member viewing a card holder gets collect but not delete_member.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.collect).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.delete_member).getVisibility());
        tap(menu.findViewById(R.id.collect));
        Ui.waitFor("the answer", () -> s(R.string.collect_suc).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void c29_shareAMembersCardToWeChat() {
        View menu = moreMenu(sunLi());
        // Logs and the toast count are reset first, so only output from this tap is checked.
        ShadowLog.clear();
        int toasts = ShadowToast.shownToastCount();
        tap(menu.findViewById(R.id.share));
        // the card goes to the WeChat SDK as a mini-program message; without WeChat on the phone it is refused
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.tag.startsWith("MicroMsg") && l.msg.contains("sendReq")));
        // A share handed to the SDK shows no toast and starts no activity.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void c30_adminDeletesAMemberFromItsDetail() {
        Session.login("13807320002", "Admin@2024");
        FrequentContactDao frequent = MyApplication.getApplicationInstance().getDaoSession().getFrequentContactDao();
        // A frequent-contact row for U2001 is seeded so the deletion can be seen clearing it.
        frequent.insert(new FrequentContact(null, "U2001", "刘建国", 1, "13807310001", "", "", "U2002", "E1002"));
        ContactInfoActivity info = member("U2001", "刘建国", 2, 0, "13807310001", "D11");
        View detail = loaded(info, "顾问");
        // The menu is opened only after the fragment's isDeptManager flag is set.
        Ui.waitFor("the manager check", () -> fragment(info, ContatcInfoFragement.class).isDeptManager);
        View menu = moreMenu(detail);
        assertEquals(View.GONE, menu.findViewById(R.id.collect).getVisibility());
        tap(menu.findViewById(R.id.delete_member));
        // The confirmation dialog is built after the tap, so the test waits for its sure button.
        Ui.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog().findViewById(R.id.sure) != null);
        View ask = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals(s(R.string.sure_or_not_to_delete_member), text(ask, R.id.content));
        tap(ask.findViewById(R.id.sure));
        Ui.waitFor("the member deleted", info::isFinishing);
        assertEquals(s(R.string.delete_suc), ShadowToast.getTextOfLatestToast());
        // Deleting the member removes the seeded frequent-contact row, leaving the store empty.
        assertEquals(0, frequent.count());
        // the server no longer knows the member
        ContactInfoActivity again = member("U2001", "刘建国", 2, 0, "13807310001", "D11");
        // Opening the deleted member again is refused with this_user_is_not_exist.
        Ui.waitFor("the refusal", () -> s(R.string.this_user_is_not_exist).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void c31_blackListStatusShowsAsABanner() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        ContactInfoActivity listed = stranger("15500001111");
        Ui.waitFor("the banner", () -> listed.findViewById(R.id.tv_is_addblack).getVisibility() == View.VISIBLE);
        // blackStatus 2 shows the black-list banner; 1 (below) shows the marked banner; 3 shows no
        // banner.
        assertEquals(s(R.string.it_is_already_in_black_name_list), text(listed, R.id.tv_is_addblack));
        // history only for an unknown number
        assertEquals(View.GONE, listed.findViewById(R.id.page_view).getVisibility());
        assertEquals(View.VISIBLE, listed.findViewById(R.id.fragment_unknew_user).getVisibility());

        ContactInfoActivity marked = stranger("16500003333");
        Ui.waitFor("the banner", () -> marked.findViewById(R.id.tv_is_addblack).getVisibility() == View.VISIBLE);
        assertEquals(s(R.string.phone_is_marked), text(marked, R.id.tv_is_addblack));
        assertEquals(1, marked.blackStatus);
    }

    // A number black-listed while another screen covered its detail crashed the app instead of showing the banner on return.
    @Test
    public void blackListedWhileCoveredShowsTheBannerOnReturn() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        // A controller is built here instead of Ui.launch so the test can drive the lifecycle
        // itself.
        ActivityController<ContactInfoActivity> screen = Robolectric.buildActivity(ContactInfoActivity.class, strangerIntent("13973100105")).setup();
        ContactInfoActivity info = screen.get();
        // The call tab's first black-list check must be done before the broadcast, or that check
        // could overwrite the new status.
        Ui.waitFor("the status", () -> info.blackStatus == 3 && !fragment(info, ContatcCallHistoryFragment.class).isFirstBlackCheck);
        // Pausing and stopping leaves the screen in the background, as when another screen covers
        // it.
        screen.pause().stop();
        // This local broadcast is what the screen listens to after a number is black-listed
        // elsewhere.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("sing_add_black_succse"));
        Ui.waitFor("the black list", () -> info.findViewById(R.id.tv_is_addblack).getVisibility() == View.VISIBLE);
        // Coming back to the front must keep the banner visible.
        screen.restart().resume();
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_is_addblack).getVisibility());
    }

    /** Taps the black-list icon of an unknown number's call tab and the entry of the popup it opens. */
    private String blackAction(ContactInfoActivity info) {
        PopupWindow before = popup();
        // The black-list icon opens a popup whose status entry's label names the action on offer.
        tap(info.findViewById(R.id.iv_delete_call));
        Ui.waitFor("the black-list popup", () -> popup() != before);
        TextView status = popup().getContentView().findViewById(R.id.status);
        String label = status.getText().toString();
        tap(status);
        // The label is returned so callers can check which action was offered.
        return label;
    }

    @Test
    public void c32_memberMarksAnUnknownNumberThenTakesTheMarkBack() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        ContactInfoActivity info = stranger("13973100105");
        View banner = info.findViewById(R.id.tv_is_addblack);
        // Status 3, no mark or listing, and the call tab's first check finished before acting.
        Ui.waitFor("the status", () -> info.blackStatus == 3 && !fragment(info, ContatcCallHistoryFragment.class).isFirstBlackCheck);
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_delete_call).getVisibility());
        assertEquals(s(R.string.mark_black), blackAction(info));
        // A member's mark needs the follow-up dialog's ll_add_black to be confirmed.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_add_black));
        Ui.waitFor("the mark", () -> banner.getVisibility() == View.VISIBLE);
        assertEquals(s(R.string.phone_is_marked), ((TextView) banner).getText().toString());

        // Once marked, the same entry offers to take the mark back, returning the status to 3.
        assertEquals(s(R.string.cancel_black), blackAction(info));
        Ui.waitFor("the mark taken back", () -> banner.getVisibility() == View.GONE);
        assertEquals(s(R.string.cancel_mark_suc), ShadowToast.getTextOfLatestToast());
        assertEquals(3, info.blackStatus);
    }

    @Test
    public void c32_adminBlackListsAMarkedNumberThenRemovesIt() {
        Admin.login();
        ContactInfoActivity info = stranger("16500003333"); // marked by a member, awaiting the admin
        Ui.waitFor("the status", () -> info.blackStatus == 1 && !fragment(info, ContatcCallHistoryFragment.class).isFirstBlackCheck);
        // For the admin, the action on a marked number black-lists it at once, moving the status
        // from 1 to 2.
        blackAction(info);
        Ui.waitFor("the black list", () -> info.blackStatus == 2);
        assertEquals(s(R.string.it_is_already_in_black_name_list), text(info, R.id.tv_is_addblack));

        // A new screen reads status 2 from the server, so the listing persists beyond the first
        // screen.
        ContactInfoActivity again = stranger("16500003333");
        Ui.waitFor("the server's status", () -> again.blackStatus == 2 && !fragment(again, ContatcCallHistoryFragment.class).isFirstBlackCheck);
        // Once listed, the admin is offered removal, which returns the status to 3 and hides the
        // banner.
        assertEquals(s(R.string.remove_black), blackAction(again));
        Ui.waitFor("the number removed", () -> again.findViewById(R.id.tv_is_addblack).getVisibility() == View.GONE);
        assertEquals(3, again.blackStatus);
    }

    @Test
    public void c33_departmentPathOpensEachLevel() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        ContactInfoActivity info = member("U1007", "吴静", 2, 0, "13807310007", "D0301");
        RecyclerView path = loaded(info, "开发工程师").findViewById(R.id.no_card_dept_list);
        // Row 1 of the path is department D03, whose tap opens the department tree at that level.
        tap(Rows.of(path, 1).findViewById(R.id.item_click));
        Intent top = Ui.waitForStart(info, DeptContActivity.class);
        assertEquals("D03", ((CorpFrameWork) top.getSerializableExtra("corpFrameWork")).getDeptCode());
        // the last level loads its members first and opens the member list
        tap(Rows.of(path, 2).findViewById(R.id.item_click));
        Intent last = Ui.waitForStart(info, PeopleContactActivity.class);
        assertEquals("研发一组", ((CorpFrameWork) last.getSerializableExtra("corpFrameWork")).getDeptName());
    }

    @Test
    public void c33_downloadedUnitMemberPathOpensTheLocalLevel() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        Directory.download("E3001", 0);
        // U3002 maps to E3001, the enterprise downloaded above; the detail is read at once,
        // without waiting for the server.
        ContactInfoActivity info = member("U3002", "何伟", 4, 0, "13807330002", "D32");
        View detail = detail(info);
        assertEquals("13807330002", text(detail, R.id.tv_phone_number));
        RecyclerView path = detail.findViewById(R.id.no_card_dept_list);
        // The downloaded unit's path has a single level.
        assertEquals(List.of("社区服务中心"), Directory.deptPath(path));
        tap(Rows.of(path, 0).findViewById(R.id.item_click));
        Intent members = Ui.waitForStart(info, PeopleContactActivity.class);
        assertEquals("D32", ((CorpFrameWork) members.getSerializableExtra("corpFrameWork")).getDeptCode());
    }

    /** The call tab of a detail screen, shown as the user taps it. */
    private RecyclerView callTab(ContactInfoActivity info) {
        // The call tab is built only when its label is tapped, so the test waits for both the
        // fragment and its view.
        tap(info.findViewById(R.id.tv_no_call));
        Ui.waitFor("the call tab", () -> fragment(info, ContatcCallHistoryFragment.class) != null
                && fragment(info, ContatcCallHistoryFragment.class).getView() != null);
        return fragment(info, ContatcCallHistoryFragment.class).getView().findViewById(R.id.cmm_recyc);
    }

    @Test
    public void c34_callsWithThisContactPageOn() {
        for (int i = 0; i < 31; i++) {
            // Seeds 31 calls, P00 to P30, between the same two numbers and owned by U1002. For i
            // from 0 to 30 the day is 31 - i, so they fall on 2020-01-31 down to 2020-01-01, one
            // per day.
            StandInServer.addCall(String.format("{\"ownerId\": \"U1002\", \"serialId\": \"P%02d\", \"caller\": \"13807310002\", \"called\": \"13807310001\","
                    + " \"callFlag\": 1, \"callResult\": 1, \"startTime\": \"2020-01-%02d 10:00:00\", \"userId\": \"U1001\", \"userType\": 1}", i, 31 - i));
        }
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        RecyclerView calls = callTab(member("U1001", "刘建国", 0, 1, "13807310001", "D01"));
        // today's call R101 first, then 29 older ones, each day under its own date row
        Ui.waitFor("the first page", () -> Rows.count(calls) == 60);
        assertEquals(s(R.string.dialed), text(Rows.of(calls, 1), R.id.tv_call_result));
        // Binding row 59, the last row of the first page, pulls the next page. With the existing
        // call that makes 32 calls: 30 on the first page give 60 rows, and the remaining 2, each
        // with a date row, add 4 for 64.
        Rows.of(calls, 59);
        Ui.waitFor("the next page", () -> Rows.count(calls) == 64);
    }

    @Test
    public void c35_openARecordingThenDeleteARecord() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        ContactInfoActivity info = member("U1004", "赵磊", 2, 0, "13807310004", "D02");
        RecyclerView calls = callTab(info);
        Ui.waitFor("the call", () -> Rows.count(calls) == 2);
        // The record icon opens the recording screen with the row's call.
        tap(Rows.of(calls, 1).findViewById(R.id.iv_record));
        Intent record = Ui.waitForStart(info, RecordActivity.class);
        assertEquals("R103", ((CallInfo) record.getSerializableExtra("callInfo")).getSerialId());

        // a swipe opens the row's menu, then its delete item is tapped
        SwipeMenuLayout row = (SwipeMenuLayout) Rows.of(calls, 1);
        row.smoothOpenRightMenu(0);
        // computeScroll is called straight away so the menu is open before its item is tapped.
        row.computeScroll();
        tap(menuItem(row, s(R.string.delete)));
        // Deleting the only call removes its date row as well, so no rows remain.
        Ui.waitFor("the record removed", () -> Rows.count(calls) == 0);
        assertEquals(s(R.string.delete_suc), ShadowToast.getTextOfLatestToast());
    }

    /** The swipe-menu item of a row that shows the given text. */
    private static View menuItem(View row, String label) {
        // A depth-first search returns the parent of the first TextView with the label, since that
        // parent is the menu item that takes the tap; it returns null when no view matches.
        if (row instanceof TextView && label.equals(((TextView) row).getText().toString())) {
            return (View) row.getParent();
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View hit = menuItem(((ViewGroup) row).getChildAt(i), label);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void unknownUserAndSessionOverAreRefused() {
        CloudPrefs.setLanguage(app, "english"); // as the login screen's English leaves it: the session is in English
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        FrequentContactDao frequent = MyApplication.getApplicationInstance().getDaoSession().getFrequentContactDao();
        // A frequent-contact row is seeded for a user the server does not know.
        frequent.insert(new FrequentContact(null, "U9999", "离职员工", 1, "13800009999", "", "", "U1002", "E1001"));
        CorphbInfo gone = new CorphbInfo();
        gone.setUserName("离职员工");
        ContactInfoActivity info = Ui.launch(ContactInfoActivity.class, new Intent(app, ContactInfoActivity.class)
                .putExtra("userId", "U9999").putExtra("openContactInfoWay", 8).putExtra("userType", 1).putExtra("corphbInfo", gone));
        Ui.waitFor("the refusal", () -> s(R.string.this_user_is_not_exist).equals(ShadowToast.getTextOfLatestToast()));
        // The refusal also deletes that frequent-contact row.
        Ui.waitFor("the gone user's frequent row removed", () -> frequent.queryBuilder().where(FrequentContactDao.Properties.UserId.eq("U9999")).count() == 0);

        // Once sessions expire, the next server request sends the user to the login screen.
        StandInServer.expireSessions();
        ContactInfoActivity late = member("U1005", "孙丽", 2, 1, "13807310005", "D03");
        Ui.waitForStart(late, LoginActivity.class);
    }

    @Test
    public void noCallOutMinutesStopsTheCall() {
        // Adds a member of enterprise E3001 who is used for the call below, with the same call way
        // as c24.
        StandInServer.addUser("{\"userId\": \"U3009\", \"entId\": \"E3001\", \"userName\": \"罗平\", \"nameJianpin\": \"lp\", \"userType\": 2,"
                + " \"bindingPhone\": \"13807330009\", \"mobilePhone\": \"13807330009\", \"extNo\": \"\", \"deptCode\": \"D31\","
                + " \"position\": \"干事\", \"sex\": 1, \"password\": \"Member@2024\", \"userPic\": \"\", \"cardStatus\": 0}");
        Session.login("13807330009", "Member@2024");
        CloudPrefs.setCallbackStatus(app, "callBack");
        ContactInfoActivity info = member("U3002", "何伟", 4, 0, "13807330002", "D32");
        View detail = loaded(info, "社工");
        tap(detail.findViewById(R.id.rl_phone));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.call_pbx));
        Ui.waitFor("the no-minutes popup", () -> popup() != null && popup().isShowing());
        // Without call-out minutes, the pbx choice shows a popup with no_call_use_time and starts
        // no call screen.
        assertEquals(s(R.string.no_call_use_time), text(popup().getContentView(), R.id.tv_confirm_content));
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    /** The phone's call log, as CallLog.Calls answers: one row per call. */
    public static class Log extends ContentProvider {
        /**
         * Static and shared across tests, so a test clears it before adding its rows.
         */
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row's values must follow these four columns in order; the projection, selection
            // and sort order are ignored.
            MatrixCursor rows = new MatrixCursor(new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE, CallLog.Calls.TYPE});
            ROWS.forEach(rows::addRow);
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // The provider only answers queries: it reports no type, inserts nothing and changes
            // no rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void callRecordPhoneLogPhoneContactAndCallTaskWays() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        // way 1: a call with a known member, as the call history opens it after asking the server
        CorphbInfo caller = new CorphbInfo();
        caller.setUserId("U1005");
        caller.setUserName("孙丽");
        caller.setUserType(1);
        caller.setBindingPhone("13807310005");
        caller.setMobilePhone("13807310005");
        Bundle record = new Bundle();
        // Way 1 for a known member carries a CorphbInfo under "callInfo", with the number under
        // bindPhoneCallList.
        record.putSerializable("callInfo", caller);
        record.putString("bindPhoneCallList", "13807310005");
        record.putInt("CardStatus", 1);
        record.putInt("userType", 1);
        ContactInfoActivity known = Ui.launch(ContactInfoActivity.class, new Intent(app, ContactInfoActivity.class)
                .putExtra("openContactInfoWay", 1).putExtras(record));
        assertEquals("13807310005", text(loaded(known, "测试工程师"), R.id.tv_phone_number));
        assertEquals(View.VISIBLE, known.findViewById(R.id.iv_card).getVisibility());

        // way 9: a number of the phone's call log, with the calls the phone has with it
        long now = System.currentTimeMillis();
        Log.ROWS.clear();
        // Two calls with 075512345678, today and three days ago, plus one call with another number
        // that must not appear.
        Log.ROWS.add(new Object[]{"075512345678", null, now, CallLog.Calls.INCOMING_TYPE});
        Log.ROWS.add(new Object[]{"075512345678", null, now - 86_400_000L * 3, CallLog.Calls.MISSED_TYPE});
        Log.ROWS.add(new Object[]{"13900000000", null, now, CallLog.Calls.OUTGOING_TYPE});
        // The provider is registered under the call log's authority, and READ_CALL_LOG is granted
        // so the screen may query it.
        Robolectric.setupContentProvider(Log.class, CallLog.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        CallLogInfo log = new CallLogInfo();
        log.setNumber("075512345678");
        ContactInfoActivity phoneLog = Ui.launch(ContactInfoActivity.class, new Intent(app, ContactInfoActivity.class)
                .putExtra("callLogInfo", log).putExtra("userType", 9).putExtra("openContactInfoWay", 9));
        assertEquals(s(R.string.unknown_user), text(phoneLog, R.id.tv_name));
        assertEquals("075512345678", text(detail(phoneLog), R.id.tv_phone_number));
        RecyclerView calls = callTab(phoneLog);
        // The two calls fall on different days, so each gets a date row: 2 × 2 = 4 rows, and the
        // other number's call is left out.
        assertEquals(4, Rows.count(calls));
        // The newest call, today's incoming one, comes first and reads as received.
        assertEquals(s(R.string.received), text(Rows.of(calls, 1), R.id.tv_call_result));

        // way 7: a phone contact
        CorphbInfo contact = new CorphbInfo();
        contact.setUserName("李四");
        contact.setMobilePhone("13911112222");
        // Way 7 reads a phone contact's name and mobile from corphbInfo.
        contact.setUserType(7);
        Bundle bundle = new Bundle();
        bundle.putSerializable("corphbInfo", contact);
        ContactInfoActivity local = Ui.launch(ContactInfoActivity.class, new Intent(app, ContactInfoActivity.class)
                .putExtra("openContactInfoWay", 7).putExtras(bundle));
        assertEquals("李四", text(local, R.id.tv_name));
        assertEquals("13911112222", text(detail(local), R.id.tv_phone_number));

        // way 12: a call task's number, history only, without the black-list icon
        CorphbInfo task = new CorphbInfo();
        task.setUserName("彭先生");
        task.setPbxPhone("13600001001");
        Bundle taskBundle = new Bundle();
        taskBundle.putSerializable("corphbInfo", task);
        ContactInfoActivity flow = Ui.launch(ContactInfoActivity.class, new Intent(app, ContactInfoActivity.class)
                .putExtra("userType", 0).putExtra("openContactInfoWay", 12).putExtra("bindPhoneCallList", "13600001001").putExtras(taskBundle));
        assertEquals("彭先生", text(flow, R.id.tv_name));
        assertEquals(View.VISIBLE, flow.findViewById(R.id.fragment_unknew_user).getVisibility());
        assertEquals(View.GONE, flow.findViewById(R.id.iv_delete_call).getVisibility());
    }

    @Test
    public void cardBoxCardShowsItsFieldsAndIsUncollected() {
        Admin.login();
        CardBoxActivity box = Ui.launch(CardBoxActivity.class, new Intent(app, CardBoxActivity.class));
        ListView cards = box.findViewById(R.id.lv_card_list);
        Ui.waitFor("the cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        Rows.of(cards, 0).performClick();
        // Clicking a card starts the detail, which is launched with that intent.
        ContactInfoActivity info = Ui.launch(ContactInfoActivity.class, Ui.waitForStart(box, ContactInfoActivity.class));
        View detail = detail(info);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sv_personal_msg_info).getVisibility());
        assertEquals("13807310002", text(detail, R.id.tv_personal_msg_phone));
        // A card opened from the box shows the personal info panel without the tabs.
        assertEquals(View.GONE, info.findViewById(R.id.tab_host).getVisibility());

        // The more menu offers to uncollect the card; uncollecting closes the screen and shows
        // cancel_collect_suc.
        tap(moreMenu(detail).findViewById(R.id.cancel_collect_card_box));
        Ui.waitFor("the card removed", info::isFinishing);
        assertEquals(s(R.string.cancel_collect_suc), ShadowToast.getTextOfLatestToast());
    }
}

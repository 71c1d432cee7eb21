/*
 * Exercises the unit member's home screen: the frequent-contact grid, a list of three units, the
 * unit download, search, the side screens, the first-run prompts and the back-twice exit. Every
 * test logs in through unitHome(). The list tests go through units() and row(), which wait for the
 * asynchronously filled RecyclerViews. Robolectric only records service starts, so the download
 * tests capture the DownloadUnitFileService intent with startDownload() and run the service by
 * hand. The stored directory rows that run writes are what the later download and search checks
 * rely on.
 */
package com.talromex.hb.cloud.home_page.unitmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.greendao.gen.CorphInfoBeanDao;
import com.greendao.gen.FrequentContactDao;
import com.talromex.dbbean.FrequentContact;
import com.talromex.entity.CorpFrameWork;
import com.talromex.event.FrequentContactRefreshEvent;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.contacts.ContactInfoActivity;
import com.talromex.hb.cloud.contacts.DeptContActivity;
import com.talromex.hb.cloud.contacts.LocalContactActivity;
import com.talromex.hb.service.DownloadUnitFileService;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class UnitMainActivityTest {

    /** The unit member logs in; his home opens as on later starts (first-run prompts already seen). */
    private UnitMainActivity unitHome() {
        return unitHome(true);
    }

    /**
     * startedBefore=false leaves the first-start flag unset so the permission and auto-start
     * prompts appear. The assert first confirms that logging in as a unit member routes to
     * UnitMainActivity and not to the manager screen.
     */
    private UnitMainActivity unitHome(boolean startedBefore) {
        Intent home = Session.login(Session.UNIT_MEMBER, Session.UNIT_PASSWORD);
        assertEquals(UnitMainActivity.class.getName(), home.getComponent().getClassName());
        if (startedBefore) {
            CloudPrefs.setFirstStart(MyApplication.getInstance(), "true");
        }
        return Ui.launch(UnitMainActivity.class, home);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until the RecyclerView has laid out that
        // position, so the test waits for a bound holder before taking its item view.
        Ui.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView units(UnitMainActivity unit) {
        RecyclerView list = unit.findViewById(R.id.unit_contact_list);
        // The unit list is filled after start-up; the count of 3 is the fixture every unit-list
        // test assumes, with row 2 being the last unit.
        Ui.waitFor("the unit list", () -> list.getAdapter().getItemCount() == 3);
        return list;
    }

    @Test
    public void frequentContactsShowAndOpenTheContactCard() {
        FrequentContactDao dao = MyApplication.getInstance().getDaoSession().getFrequentContactDao();
        // The contact is stored before the screen opens, so the grid shows it and the
        // frequent-contact section is visible from the start.
        dao.insert(new FrequentContact(null, "U1002", "王芳", 1, "13807310002", "", "", "U1003", "E1001"));
        UnitMainActivity unit = unitHome();
        RecyclerView grid = unit.findViewById(R.id.frequent_contact_grid);
        assertEquals(View.VISIBLE, unit.findViewById(R.id.frequent_contact).getVisibility());
        TextView name = row(grid, 0).findViewById(R.id.name);
        assertEquals("王芳", name.getText().toString());

        name.performClick();
        Intent card = shadowOf(unit).getNextStartedActivity();
        assertEquals(ContactInfoActivity.class.getName(), card.getComponent().getClassName());
        // Tapping a name opens the contact card with an openContactInfoWay extra of 8 and the
        // contact's user id.
        assertEquals(8, card.getIntExtra("openContactInfoWay", 0));
        assertEquals("U1002", card.getStringExtra("userId"));

        // A contact card adds one more and tells the screens that show them.
        dao.insert(new FrequentContact(null, "U1005", "孙丽", 1, "13807310005", "", "", "U1003", "E1001"));
        EventBus.getDefault().post(new FrequentContactRefreshEvent());
        // The grid only reloads from the database when the refresh event is posted, after which it
        // counts 2 entries.
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void unitListShowsTheUnitsAndOpensOne() {
        UnitMainActivity unit = unitHome();
        RecyclerView list = units(unit);
        View first = row(list, 0);
        assertEquals("湘江云通信科技有限公司", ((TextView) first.findViewById(R.id.contact_name)).getText().toString());
        assertEquals("星沙街道办事处", ((TextView) row(list, 2).findViewById(R.id.contact_name)).getText().toString());

        first.performClick();
        Intent dept = shadowOf(unit).getNextStartedActivity();
        assertEquals(DeptContActivity.class.getName(), dept.getComponent().getClassName());
        // Opening a unit passes isUnit=true and the unit's CorpFrameWork, whose entId here is
        // E1001.
        assertTrue(dept.getBooleanExtra("isUnit", false));
        assertEquals("E1001", ((CorpFrameWork) dept.getSerializableExtra("corpFrameWork")).getEntId());
    }

    /** Taps the download control of the first unit and returns the service start it leads to. */
    private static Intent startDownload(UnitMainActivity unit) {
        View first = row(units(unit), 0);
        // Tapping the row's control reveals the download layout, and the tap also leads to a
        // service start.
        first.findViewById(R.id.constraintLayout).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.download_layout).getVisibility());
        // A one-slot array lets the lambda keep the intent it finds, since lambdas can only
        // capture effectively final locals. Service starts of other classes are skipped until the
        // download service's intent appears.
        Intent[] service = new Intent[1];
        Ui.waitFor("the download to start", () -> {
            Intent next = shadowOf(unit).getNextStartedService();
            if (next != null && DownloadUnitFileService.class.getName().equals(next.getComponent().getClassName())) {
                service[0] = next;
            }
            return service[0] != null;
        });
        return service[0];
    }

    @Test
    public void downloadingAUnitStoresItsDirectoryAndShowsTheProgress() {
        UnitMainActivity unit = unitHome();
        Intent service = startDownload(unit);
        // Runs the captured intent through the download service; the row's rate text then counts
        // up to 100%.
        Robolectric.buildIntentService(DownloadUnitFileService.class, service).create().startCommand(0, 1);
        TextView rate = row(units(unit), 0).findViewById(R.id.download);
        Ui.waitFor("the row to reach 100%", () -> "100%".equals(rate.getText().toString()));
        long stored = MyApplication.getInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                .where(CorphInfoBeanDao.Properties.LocalUserId.eq("U1003"), CorphInfoBeanDao.Properties.EntId.eq("E1001")).count();
        // The download writes eight CorphInfoBean rows keyed by local user U1003 and unit E1001.
        assertEquals(8, stored);
    }

    @Test
    public void aFailedDownloadIsToldAndTheRowOffersItAgain() {
        UnitMainActivity unit = unitHome();
        Intent service = startDownload(unit);
        // The directory file is gone from the server by the time it is fetched.
        service.putExtra("url", "addrbook-gone/E1001.zip");
        Robolectric.buildIntentService(DownloadUnitFileService.class, service).create().startCommand(0, 1);
        Ui.waitFor("the failure toast", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        View first = row(units(unit), 0);
        Ui.waitFor("the row to offer the download again",
                () -> first.findViewById(R.id.constraintLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anExpiredSessionAtDownloadLeadsToLogin() {
        UnitMainActivity unit = unitHome();
        View first = row(units(unit), 0);
        // Sessions are expired only after the list has loaded, so the expiry is met by the
        // download tap. The screen then finishes, goes to LoginActivity and shows the error_006
        // message.
        StandInServer.expireSessions();
        first.findViewById(R.id.constraintLayout).performClick();
        Ui.waitFor("the forced logout", unit::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(unit).getNextStartedActivity().getComponent().getClassName());
        assertEquals(unit.getString(R.string.error_006), ShadowToast.getTextOfLatestToast());
    }

    private static void search(UnitMainActivity unit, String text) {
        Ui.search(unit.findViewById(R.id.et_search), text);
    }

    @Test
    public void searchFindsContactsOfAllUnitsOrSaysThereAreNone() {
        UnitMainActivity unit = unitHome();
        units(unit);
        // The search field is hidden until this view is tapped.
        unit.findViewById(R.id.v_no_edit).performClick();
        assertEquals(View.VISIBLE, unit.findViewById(R.id.et_search).getVisibility());

        search(unit, "何");
        RecyclerView results = unit.findViewById(R.id.search_list);
        // While results show, the unit list's scroll view is GONE and the results layout is
        // VISIBLE; cancel swaps them back.
        assertEquals(View.GONE, unit.findViewById(R.id.sv_contact).getVisibility());
        assertEquals(View.VISIBLE, unit.findViewById(R.id.search_list_layout).getVisibility());
        assertEquals("何伟", ((TextView) row(results, 0).findViewById(R.id.name)).getText().toString());

        search(unit, "无此人");
        // A query with no matches shows the no-data view instead of result rows.
        Ui.waitFor("no data", () -> unit.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);

        unit.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.VISIBLE, unit.findViewById(R.id.sv_contact).getVisibility());
        assertEquals(View.GONE, unit.findViewById(R.id.search_list_layout).getVisibility());
    }

    @Test
    public void searchAfterADownloadReadsThatUnitFromTheDevice() {
        UnitMainActivity unit = unitHome();
        Robolectric.buildIntentService(DownloadUnitFileService.class, startDownload(unit)).create().startCommand(0, 1);
        TextView rate = row(units(unit), 0).findViewById(R.id.download);
        // The download has to reach 100% before searching, so that the stored directory rows exist
        // for the search to read.
        Ui.waitFor("the download", () -> "100%".equals(rate.getText().toString()));

        unit.findViewById(R.id.v_no_edit).performClick();
        search(unit, "孙");
        RecyclerView results = unit.findViewById(R.id.search_list);
        View sun = row(results, 0);
        assertEquals("孙丽", ((TextView) sun.findViewById(R.id.name)).getText().toString());
        // Rows read from the stored directory carry the department the server's search leaves out.
        assertEquals("技术部", ((TextView) sun.findViewById(R.id.tv_department)).getText().toString());
    }

    @Test
    public void phoneContactsAndMeOpenTheirScreensAndLoggingOutThereLeadsToLogin() {
        UnitMainActivity unit = unitHome();
        unit.findViewById(R.id.local_contact).performClick();
        // The phone-contacts entry opens LocalContactActivity.
        assertEquals(LocalContactActivity.class.getName(), shadowOf(unit).getNextStartedActivity().getComponent().getClassName());

        Ui.waitFor("the next tap", () -> true);
        unit.findViewById(R.id.iv_unit_me).performClick();
        Intent me = shadowOf(unit).getNextStartedActivity();
        assertEquals(UnitMeActivity.class.getName(), me.getComponent().getClassName());
        // A RESULT_OK coming back from the me screen makes this screen start LoginActivity and
        // finish itself.
        shadowOf(unit).receiveResult(me, Activity.RESULT_OK, null);
        assertEquals(LoginActivity.class.getName(), shadowOf(unit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(unit.isFinishing());
    }

    @Test
    public void firstStartAsksForPermissionsAndOffersAutoStart() {
        UnitMainActivity unit = unitHome(false);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Declining the permission dialog still leads to the overlay dialog, whose confirm opens
        // the overlay settings page.
        ask.findViewById(R.id.cancel).performClick();
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertEquals(unit.getString(R.string.allow_float_popup), ((TextView) overlay.findViewById(R.id.title)).getText().toString());
        overlay.findViewById(R.id.sure).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(unit).getNextStartedActivity().getAction());

        // The auto-start offer arrives as a popup window only after the overlay step, and its
        // confirm opens this app's system details page.
        Ui.waitFor("the auto-start offer", () -> shadowOf(unit.getApplication()).getLatestPopupWindow() != null);
        shadowOf(unit.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(unit).getNextStartedActivity().getAction());
    }

    @Test
    public void backTwiceLeavesForTheLauncher() {
        UnitMainActivity unit = unitHome();
        unit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press shows this toast; the second sends a home-category intent to the
        // launcher.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        unit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(unit).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}

/*
 * Drives the home screen's contacts tab under Robolectric and checks what its rows and entries
 * start: detail screens, another unit's tree, the offline download service, the login screen after
 * a lost session, and the other contact screens. Each test first calls openTab, which fills the
 * fields home, main and tab that the helpers search and runDownload then read. Data is seeded
 * through the greenDAO session, the phone book and the app preferences. Activity starts and
 * asynchronous changes are awaited through the Ui helpers rather than fixed sleeps.
 */
package com.talromex.hb.cloud.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.FrequentContact;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.event.FrequentContactRefreshEvent;
import com.talromex.event.LabelHolder;
import com.talromex.event.NameHolder;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hb.service.DownloadUnitFileService;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import testing.Admin;
import testing.PhoneBook;
import testing.Rows;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {

    /**
     * Kept so a test can pause and resume the activity later; set by openTab, so it is null until
     * that runs.
     */
    private ActivityController<MainActivity> home;
    /**
     * The started home activity; the waitForStart calls use it to catch the intents the tab
     * launches.
     */
    private MainActivity main;
    /**
     * Root view of the ContactsFragment that openTab finds; every lookup of a tab widget goes
     * through it.
     */
    private View tab;


    /** Logs the admin in, opens the contacts tab and waits for the unit list. */
    private RecyclerView openTab() {
        Application app = ApplicationProvider.getApplicationContext();
        // Granted before the activity is built, so the tab's contacts access is already allowed
        // when it first loads; the phone-book search test relies on this.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // setup() takes the activity through create, start and resume with the intent that
        // Admin.login returns.
        home = Robolectric.buildActivity(MainActivity.class, Admin.login()).setup();
        main = home.get();
        // The click has to come first, because it is what puts the contacts fragment into the
        // manager that is searched below.
        main.findViewById(R.id.btn_contacts).performClick();
        // If no ContactsFragment is found, tab stays null and the findViewById below throws
        // NullPointerException; if there are several, the last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactsFragment) {
                tab = f.getView();
            }
        }
        RecyclerView units = tab.findViewById(R.id.unit_contact_list);
        // The wait returns only once the list shows the two expected units, so callers get a
        // loaded list.
        Ui.waitFor("the unit list", () -> Rows.count(units) == 2);
        return units;
    }

    /**
     * Reads the text of the TextView with the given id inside a row; a missing id throws
     * NullPointerException and a view that is not a TextView throws ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void search(String keyword) {
        // The search box is entered by tapping v_no_edit first, as a user would, before Ui.search
        // types into et_search.
        tab.findViewById(R.id.v_no_edit).performClick();
        Ui.search(tab.findViewById(R.id.et_search), keyword);
    }

    /**
     * Counts the member rows stored offline for enterprise entId under local user U1001, the same
     * user the frequent contacts below belong to; runDownload polls this until it equals the
     * expected count.
     */
    private static long offlineMembers(String entId) {
        return MyApplication.getInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                .where(CorphInfoBeanDao.Properties.LocalUserId.eq("U1001"), CorphInfoBeanDao.Properties.EntId.eq(entId)).count();
    }

    /** Runs the download service the tab started, as the system would, and waits for the unit's members and its ring at 100%. */
    private void runDownload(RecyclerView units, int position, String entId, int members) {
        Application app = ApplicationProvider.getApplicationContext();
        // The one-slot array lets the lambda below keep the intent it polled.
        Intent[] started = new Intent[1];
        // getNextStartedService hands out each started intent once, so a start of any other
        // service is used up and the poll moves on to the next one.
        Ui.waitFor("the download service to start", () -> (started[0] = shadowOf(app).getNextStartedService()) != null
                && DownloadUnitFileService.class.getName().equals(started[0].getComponent().getClassName()));
        // Robolectric only records service starts, so the test builds the service from the
        // captured intent and runs onCreate, then onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(DownloadUnitFileService.class, started[0]).create().startCommand(0, 1);
        // Both waits matter: the row count shows the data reached the tables, and the ring text
        // shows the list row was updated as well.
        Ui.waitFor("the directory in the local tables", () -> offlineMembers(entId) == members);
        Ui.waitFor("the unit's ring at 100%", () -> "100%".equals(text(Rows.of(units, position), R.id.download)));
    }

    @Test
    public void frequentContactsOpenMembersAndCustomers() {
        // Three frequent contacts of local user U1001 in enterprise E1001: a member of type 1 and
        // two customers of type 5, and the last customer is one the server cannot find.
        com.greendao.gen.FrequentContactDao dao = MyApplication.getInstance().getDaoSession().getFrequentContactDao();
        dao.insert(new FrequentContact(null, "U1002", "王芳", 1, "13807310002", "", "", "U1001", "E1001"));
        dao.insert(new FrequentContact(null, "C001", "马晓东", 5, "13973100101", "", "", "U1001", "E1001"));
        dao.insert(new FrequentContact(null, "C999", "旧客户", 5, "13900000009", "", "", "U1001", "E1001"));
        openTab();
        RecyclerView grid = tab.findViewById(R.id.frequent_contact_grid);
        // One cell per stored row; the taps below assume insertion order at positions 0 to 2.
        assertEquals(3, Rows.count(grid));

        Rows.of(grid, 0).findViewById(R.id.name).performClick();
        Intent member = Ui.waitForStart(main, ContactInfoActivity.class);
        // A member cell opens the detail with way 8 and a userId extra, while a customer cell uses
        // way 5 and a Corpinhb that carries the custId.
        assertEquals(8, member.getIntExtra("openContactInfoWay", 0));
        assertEquals("U1002", member.getStringExtra("userId"));

        Rows.of(grid, 1).findViewById(R.id.name).performClick();
        Intent customer = Ui.waitForStart(main, ContactInfoActivity.class);
        assertEquals(5, customer.getIntExtra("openContactInfoWay", 0));
        assertEquals("C001", ((Corpinhb) customer.getSerializableExtra("corpinhb")).getCustId());

        // A customer the server no longer has: its row is dropped.
        Rows.of(grid, 2).findViewById(R.id.name).performClick();
        Ui.waitFor("the stale row to go", () -> Rows.count(grid) == 2);
        assertEquals("该客户已不存在", ShadowToast.getTextOfLatestToast());
        // The stale row also leaves the table itself, not just the grid: 3 inserted minus 1 gives
        // 2.
        assertEquals(2, dao.count());

        // A call from a detail screen adds a row and says so: the grid follows.
        dao.insert(new FrequentContact(null, "U1007", "吴静", 2, "13807310007", "", "", "U1001", "E1001"));
        // The count is read right after post with no wait, so the subscriber reloads the grid on
        // the posting thread; 2 rows plus the one inserted gives 3.
        EventBus.getDefault().post(new FrequentContactRefreshEvent());
        assertEquals(3, Rows.count(grid));
    }

    @Test
    public void unitListOpensAUnitsTree() {
        RecyclerView units = openTab();
        // the other units only: the own enterprise is the company tree
        assertEquals("长沙麓山商贸有限公司", text(Rows.of(units, 0), R.id.contact_name));
        assertEquals("星沙街道办事处", text(Rows.of(units, 1), R.id.contact_name));
        // A tap on the row itself opens the tree, while a tap on its constraintLayout starts a
        // download, as the next tests show.
        Rows.of(units, 1).performClick();
        Intent tree = Ui.waitForStart(main, DeptContActivity.class);
        // isUnit together with the unit's entId E3001 makes DeptContActivity show that unit
        // instead of the user's own enterprise.
        assertTrue(tree.getBooleanExtra("isUnit", false));
        assertEquals("E3001", ((CorpFrameWork) tree.getSerializableExtra("corpFrameWork")).getEntId());
    }

    @Test
    public void downloadingAUnitFillsTheOfflineDirectory() {
        RecyclerView units = openTab();
        // Tapping the row's constraintLayout starts the download service for unit E3001;
        // runDownload then runs it and expects 3 members.
        Rows.of(units, 1).findViewById(R.id.constraintLayout).performClick();
        runDownload(units, 1, "E3001", 3);
        // After the download, the row shows its download_layout ring area.
        assertEquals(View.VISIBLE, Rows.of(units, 1).findViewById(R.id.download_layout).getVisibility());

        // Searching now reads the downloaded unit from the local tables.
        search("曾琳");
        RecyclerView results = tab.findViewById(R.id.search_list);
        Ui.waitFor("the offline hit", () -> Rows.count(results) >= 1);
        // Position 0 holds the offline hit, so local results come first in the list.
        assertEquals("曾琳", text(Rows.of(results, 0), R.id.name));

        // The search then goes through the other units and colleagues to the customers.
        search("马晓东");
        // named matches by prefix anywhere in the list, so the customer is found wherever the
        // merged results place it.
        Ui.waitFor("the customer", () -> ContactsTesting.named(results, "马晓东") != null);
        ContactsTesting.named(results, "马晓东").findViewById(R.id.rl_root).performClick();
        assertEquals(5, Ui.waitForStart(main, ContactInfoActivity.class).getIntExtra("openContactInfoWay", 0));
    }

    @Test
    public void downloadRefusedBecauseTheSessionEndedLeadsToLogin() {
        RecyclerView units = openTab();
        // With every session ended before the tap, the download request is refused and the tab
        // answers by starting LoginActivity.
        StandInServer.expireSessions();
        Rows.of(units, 0).findViewById(R.id.constraintLayout).performClick();
        Ui.waitForStart(main, LoginActivity.class);
    }

    @Test
    public void outdatedUnitIsDownloadedAgainOnDemandAndAutomatically() {
        RecyclerView units = openTab();
        Rows.of(units, 1).findViewById(R.id.constraintLayout).performClick();
        runDownload(units, 1, "E3001", 3);

        // One member fewer here than on the server: the ring's tap shows the rate and offers an update.
        CorphInfoBeanDao members = MyApplication.getInstance().getDaoSession().getCorphInfoBeanDao();
        // Removing one of the 3 downloaded members leaves 2 locally; the rate is then 2 / 3 =
        // 66.7%, which shows as 66%, so it is rounded down.
        members.delete(members.queryBuilder().where(CorphInfoBeanDao.Properties.UserId.eq("U3003")).unique());
        // For a unit that is already downloaded, tapping the ring rather than the row shows the
        // update popup.
        Rows.of(units, 1).findViewById(R.id.download_layout).performClick();
        Application app = ApplicationProvider.getApplicationContext();
        Ui.waitFor("the update popup", () -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals("66%", ((TextView) popup.getContentView().findViewById(R.id.tv_update_rate)).getText().toString());
        // Confirming starts the download service again; runDownload catches it and waits until the
        // count is back to 3.
        popup.getContentView().findViewById(R.id.tv_update_sure).performClick();
        runDownload(units, 1, "E3001", 3);

        // With automatic loading on, coming back to the tab brings it up to date by itself.
        CloudPrefs.setAutoLoadContact(app, true);
        members.delete(members.queryBuilder().where(CorphInfoBeanDao.Properties.UserId.eq("U3003")).unique());
        // Pausing and resuming runs the tab's resume path, which, with auto-load on and the unit
        // one member short, starts the download without a tap.
        home.pause().resume();
        runDownload(units, 1, "E3001", 3);
    }

    @Test
    public void searchMergesPhoneBookAndServerAndLoadsMore() {
        PhoneBook.install();
        // 30 phone-book entries with ids 1 to 30 and numbers 13900000000 to 13900000029, for
        // example i = 7 gives 13900000007.
        for (int i = 0; i < 30; i++) {
            PhoneBook.add(i + 1, "王客户" + i, "1390000" + String.format("%04d", i));
        }
        openTab();
        search("王");
        RecyclerView results = tab.findViewById(R.id.search_list);
        // 31 rows are the 30 phone-book entries plus one colleague from the server.
        Ui.waitFor("phone book and server hits", () -> Rows.count(results) == 31);
        View wang = null;
        // The loop keeps the last matching row; if nothing matches, wang stays null and the click
        // below throws NullPointerException.
        for (int i = 0; i < 31; i++) {
            if ("王芳".equals(text(Rows.of(results, i), R.id.name))) {
                wang = Rows.of(results, i);
            }
        }
        wang.findViewById(R.id.rl_root).performClick();
        Intent detail = Ui.waitForStart(main, ContactInfoActivity.class);
        // A colleague reached through search opens with way 3 and a CorphbInfo, unlike way 8 from
        // the frequent grid.
        assertEquals(3, detail.getIntExtra("openContactInfoWay", 0));
        assertEquals("U1002", ((CorphbInfo) detail.getSerializableExtra("corphbInfo")).getUserId());

        // The last row of a full page asks for the next page; the server has no more, so the end marker shows.
        Ui.waitFor("the end marker", () -> Rows.of(results, 30).findViewById(R.id.bottom).getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchWithoutHitsSaysSo() {
        openTab();
        search("查无此人");
        Ui.waitFor("the no-data text", () -> tab.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void voiceSearchForOneNameOpensIt() {
        openTab();
        NameHolder name = new NameHolder();
        name.setName("孙丽");
        // Because the check reads et_search right after postSticky with no wait, the fragment
        // fills the box on the posting thread; a name with one match then opens its detail
        // directly.
        EventBus.getDefault().postSticky(name);
        assertEquals("孙丽", ((EditText) tab.findViewById(R.id.et_search)).getText().toString());
        Intent detail = Ui.waitForStart(main, ContactInfoActivity.class);
        assertEquals("U1005", ((CorphbInfo) detail.getSerializableExtra("corphbInfo")).getUserId());

        // "Search for a person" hands over a label the same way.
        LabelHolder label = new LabelHolder();
        label.setLabel("周强");
        // A LabelHolder takes the same path as the NameHolder and opens the matching member.
        EventBus.getDefault().postSticky(label);
        detail = Ui.waitForStart(main, ContactInfoActivity.class);
        assertEquals("U1006", ((CorphbInfo) detail.getSerializableExtra("corphbInfo")).getUserId());
    }

    @Test
    public void otherEntriesOpenTheirScreens() {
        openTab();
        // Each of the four entries starts its own activity; each start is awaited before the next
        // tap.
        tab.findViewById(R.id.local_contact).performClick();
        Ui.waitForStart(main, LocalContactActivity.class);
        tab.findViewById(R.id.app_contact_company).performClick();
        Ui.waitForStart(main, DeptContActivity.class);
        tab.findViewById(R.id.card_case).performClick();
        Ui.waitForStart(main, CardBoxActivity.class);
        tab.findViewById(R.id.custom).performClick();
        Ui.waitForStart(main, CustomGroupActivity.class);
    }
}

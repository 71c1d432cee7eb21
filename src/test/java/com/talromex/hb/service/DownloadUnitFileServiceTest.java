/*
 * Tests DownloadUnitFileService, which downloads an enterprise's directory archive and imports it
 * into the CorphInfoBean and CorpFrameWorkBean greenDAO tables. During each test, Progress is
 * registered on the default EventBus and collects the ItemInfo events the service posts. run
 * starts the service with the Directory intent for E1001 and index 2, waits until the service has
 * stopped itself, and idles the main looper so that posted events arrive. The success case checks
 * progress 99 and 100, main-thread delivery, rows filed under U1002 and the deleted archive. The
 * failure case checks a missing archive and a file that is not a zip.
 */
package com.talromex.hb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.greendao.gen.DaoSession;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.event.ItemInfo;
import com.talromex.hb.cloud.MyApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testing.Directory;
import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class DownloadUnitFileServiceTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final Progress progress = new Progress();

    /** What the contacts screens receive: the ItemInfo events, and whether one came off the main thread. */
    public static class Progress {
        /**
         * A copy-on-write list and a volatile flag let events added on another thread be read
         * safely by the test thread.
         */
        final List<ItemInfo> events = new CopyOnWriteArrayList<>();
        volatile boolean offMainThread;

        @Subscribe
        public void onEvent(ItemInfo info) {
            events.add(info);
            // The flag is or-ed, so once any event arrives off the main thread it stays true.
            offMainThread |= Looper.myLooper() != Looper.getMainLooper();
        }

        boolean has(int index) {
            // Progress events carry no item name, so a named event such as the failure report
            // never counts as a progress step.
            return events.stream().anyMatch(e -> e.itemName == null && e.itemIndex == index);
        }
    }

    @Before
    public void logIn() {
        // the service files every row under the logged-in user
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        // Registered after login and before any service runs, so no event is missed.
        EventBus.getDefault().register(progress);
    }

    @After
    public void stopListening() {
        // Unregistering in @After, which runs even when a test fails, keeps this Progress off the
        // shared bus in later tests.
        EventBus.getDefault().unregister(progress);
    }

    private DownloadUnitFileService run(String url) {
        DownloadUnitFileService service = Robolectric.buildService(DownloadUnitFileService.class,
                Directory.intent(url, "E1001", 2)).create().startCommand(0, 1).get();
        // A stopSelf id of 1 matches the start id passed to startCommand, so the work for this
        // start has ended.
        Ui.waitFor("the download to end", () -> shadowOf(service).getStopSelfId() == 1);
        // Events posted to the main thread are delivered only when its looper is idled.
        ShadowLooper.idleMainLooper();
        return service;
    }

    private long rows() {
        DaoSession db = MyApplication.getApplicationInstance().getDaoSession();
        // The row counts of both tables added together; zero means nothing was imported.
        return db.getCorphInfoBeanDao().count() + db.getCorpFrameWorkBeanDao().count();
    }

    @Test
    public void downloadsDirectoryIntoLocalTables() {
        run("addrbook/E1001.zip");
        assertTrue(progress.has(99));
        assertTrue(progress.has(100));
        assertFalse(progress.offMainThread);
        for (ItemInfo e : progress.events) {
            assertEquals("E1001", e.itemCode);
            assertEquals(2, e.selectedIndex);
        }
        DaoSession db = MyApplication.getApplicationInstance().getDaoSession();
        List<CorphInfoBean> members = db.getCorphInfoBeanDao().queryBuilder()
                .where(CorphInfoBeanDao.Properties.LocalUserId.eq("U1002"), CorphInfoBeanDao.Properties.EntId.eq("E1001")).list();
        // All eight E1001 members are filed under the logged-in user U1002.
        assertEquals(8, members.size());
        CorphInfoBean wu = db.getCorphInfoBeanDao().queryBuilder().where(CorphInfoBeanDao.Properties.UserName.eq("吴静")).unique();
        assertEquals("13807310007", wu.getMobilePhone());
        assertEquals("D0301", wu.getDeptCode());
        assertEquals(1, wu.getUserLevel());
        assertEquals("D03", db.getCorpFrameWorkBeanDao().queryBuilder()
                .where(CorpFrameWorkBeanDao.Properties.DeptCode.eq("D0301"), CorpFrameWorkBeanDao.Properties.UserId.eq("U1002"))
                .unique().getParentCode());
        // The table holds five department rows in total.
        assertEquals(5, db.getCorpFrameWorkBeanDao().count());
        // After the import the downloaded archive is deleted.
        assertFalse(new File(app.getFilesDir(), "Download/E1001.zip").exists());
    }

    @Test
    public void failedDownloadAndBadArchiveImportNothing() {
        run("addrbook-missing/E1001.zip");
        // The last event is the named failure report, and the missing archive leaves no file
        // behind.
        assertEquals("下载失败", progress.events.get(progress.events.size() - 1).itemName);
        assertFalse(new File(app.getFilesDir(), "Download/E1001.zip").exists());

        // a file that is no zip (a recording) downloads, but nothing is imported or reported done
        progress.events.clear();
        run("record/R1.wav");
        // Progress reaches 99 once the download ends, but 100 never follows because the import
        // fails.
        assertTrue(progress.has(99));
        assertFalse(progress.has(100));
        assertEquals(0, rows());
    }
}

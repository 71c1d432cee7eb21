/*
 * Robolectric tests for the screen that shows an admin's call-out minutes and handles requests for
 * more. minutes() reaches the screen from the call-out panel on the admin home and waits until the
 * totals are filled in. The tests read the remaining, total and used minutes, apply for a package
 * through the package grid and a confirm dialog, and cancel a pending request. Row counts of the
 * request list are awaited through requests(), because every change reloads that list
 * asynchronously.
 */
package com.talromex.hb.cloud.home_page;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talromex.hb.cloud.home_page.manager.HostFirstFragment;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hunan.cloud.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Admin;
import testing.Rows;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class NormalMemberCallOutTimeActivityTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens the minutes screen from the call-out panel of the admin home. */
    private static NormalMemberCallOutTimeActivity minutes() {
        MainActivity main = Ui.launch(MainActivity.class, Admin.login());
        main.findViewById(R.id.btn_home).performClick();
        // A one-element array lets the lambda store the home fragment's view for use after the
        // wait, since a lambda cannot assign a local variable.
        View[] home = new View[1];
        Ui.waitFor("the admin home", () -> (home[0] = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HostFirstFragment).findFirst().get().getView()) != null);
        // The first click opens the call-out panel and the second follows its detail entry to the
        // minutes screen.
        home[0].findViewById(R.id.iv_call_out_time).performClick();
        home[0].findViewById(R.id.detail).performClick();
        NormalMemberCallOutTimeActivity minutes = Ui.launch(NormalMemberCallOutTimeActivity.class,
                Ui.waitForStart(main, NormalMemberCallOutTimeActivity.class));
        // The screen is treated as loaded once the total field is no longer empty.
        Ui.waitFor("the minutes", () -> !text(minutes.getWindow().getDecorView(), R.id.total).isEmpty());
        return minutes;
    }

    /**
     * Waits until the request list holds exactly rows entries and returns it, so any assertion
     * made afterwards sees a settled list.
     */
    private static RecyclerView requests(NormalMemberCallOutTimeActivity minutes, int rows) {
        RecyclerView list = minutes.findViewById(R.id.record_list);
        Ui.waitFor(rows + " requests", () -> Rows.count(list) == rows);
        return list;
    }

    @Test
    public void theRemainingMinutesAreShown() {
        View screen = minutes().getWindow().getDecorView();
        // The remaining minutes are the total less the used ones: 3000 − 1265 = 1735.
        assertEquals("1735", text(screen, R.id.tv_call_out_time));
        assertEquals("3000", text(screen, R.id.total));
        assertEquals("1265", text(screen, R.id.used));
    }

    @Test
    public void morePackageMinutesAreAppliedFor() {
        NormalMemberCallOutTimeActivity minutes = minutes();
        requests(minutes, 2);
        GridView packages = minutes.findViewById(R.id.time_grid);
        // The grid gets its adapter only after the packages load, so the test waits for the
        // adapter and a count of 3 before picking one.
        Ui.waitFor("the packages", () -> packages.getAdapter() != null && packages.getAdapter().getCount() == 3);
        Rows.of(packages, 1).findViewById(R.id.time).performClick();
        minutes.findViewById(R.id.apply).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation text is apply_content filled with short_time and the package's 120
        // minutes, built the same way the screen builds it.
        assertEquals(minutes.getString(R.string.apply_content, minutes.getString(R.string.short_time), "120"), text(confirm.getWindow().getDecorView(), R.id.content));
        confirm.findViewById(R.id.yes).performClick();
        Ui.waitFor("the request", () -> minutes.getString(R.string.do_suc).equals(ShadowToast.getTextOfLatestToast()));
        // After the request succeeds, the list reloads from 2 to 3 rows and the new request is the
        // last one, showing 120.
        assertEquals("120", text(Rows.of(requests(minutes, 3), 2), R.id.apply_time));
    }

    @Test
    public void applyingWithoutAPackageAsksForOne() {
        NormalMemberCallOutTimeActivity minutes = minutes();
        GridView packages = minutes.findViewById(R.id.time_grid);
        Ui.waitFor("the packages", () -> packages.getAdapter() != null);
        minutes.findViewById(R.id.apply).performClick();
        assertEquals(minutes.getString(R.string.choose_one), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPendingRequestIsCancelled() {
        NormalMemberCallOutTimeActivity minutes = minutes();
        minutes.findViewById(R.id.open_record).performClick();
        assertEquals(View.VISIBLE, minutes.findViewById(R.id.close_layout).getVisibility());
        RecyclerView list = requests(minutes, 2);
        // The first request was granted and cannot be cancelled; the second waits for review.
        Rows.of(list, 0).findViewById(R.id.cancel).performClick();
        Rows.of(list, 1).findViewById(R.id.cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog is for the pending request of 200 minutes, its text being cancel_ex + "200" +
        // cancel_af.
        assertEquals(minutes.getString(R.string.cancel_ex) + "200" + minutes.getString(R.string.cancel_af), text(confirm.getWindow().getDecorView(), R.id.content));
        confirm.findViewById(R.id.yes).performClick();
        Ui.waitFor("the cancel", () -> minutes.getString(R.string.cancel_suc).equals(ShadowToast.getTextOfLatestToast()));
        // After the cancel, only the granted request remains, and it shows 300 minutes.
        assertEquals("300", text(Rows.of(requests(minutes, 1), 0), R.id.apply_time));
    }
}

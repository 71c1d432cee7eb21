/*
 * Checks the counts and shortcuts on the admin home tab of MainActivity. home logs in, runs a hook
 * between launch and the tap on the home tab, then returns the view of the fragment on pager page
 * 3. The tests check the extension-use line, the black-list badge, the forced logout on an expired
 * session, and the shortcuts that switch the pager to other pages.
 */
package com.talromex.hb.cloud.home_page.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hb.cloud.MyApplication;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import testing.Admin;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class HostFirstFragmentCountsTest {

    /**
     * Set by home() and read by the tests afterwards for the pager, the toast strings and the
     * started activity.
     */
    private MainActivity main;

    /** The admin of E1001 logs in and taps the home tab. */
    private View home(Runnable beforeTap) {
        android.content.Intent intent = Admin.login();
        CloudPrefs.setFirstStart(MyApplication.getInstance(), "true");
        main = Ui.launch(MainActivity.class, intent);
        // The hook runs after MainActivity is up but before the home tab loads, so a change it
        // makes to the server, such as expiring sessions, applies to the home tab's requests.
        beforeTap.run();
        main.findViewById(R.id.btn_home).performClick();
        ViewPager pager = main.findViewById(R.id.page);
        // instantiateItem returns the fragment the adapter holds for page 3, the admin home.
        return ((HostFirstFragment) pager.getAdapter().instantiateItem(pager, 3)).getView();
    }

    @Test
    public void homeShowsExtensionUseAndPendingBlackListEntries() {
        View home = home(() -> { });
        TextView extensions = home.findViewById(R.id.distribute_situation);
        // fenji_count is formatted with "6" and "4"; the same load also stores "4" as the
        // free-extension count that the extension tool reads later.
        String expected = home.getContext().getString(R.string.fenji_count, "6", "4");
        Ui.waitFor("the extension counts", () -> expected.equals(extensions.getText().toString()));
        assertEquals("4", CloudPrefs.getCountUnusedExtension(home.getContext()));
        TextView badge = home.findViewById(R.id.tv_black_count);
        Ui.waitFor("the black-list badge", () -> badge.getText().length() > 0);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void anExpiredSessionOnTheHomeTabLeadsToLogin() {
        home(StandInServer::expireSessions);
        Ui.waitFor("the forced logout", main::isFinishing);
        // The forced logout both finishes the main screen and starts LoginActivity, with the
        // error_006 toast shown.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(main.getString(R.string.error_006), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortcutsSwitchToCallsAndMeetings() {
        View home = home(() -> { });
        ViewPager pager = main.findViewById(R.id.page);
        // The active tab's label is expected to take this colour.
        int focus = main.getResources().getColor(R.color.menu_title_focus);

        home.findViewById(R.id.ll_make_call_phone).performClick();
        // The call shortcut selects pager page 0 and focuses the communicate tab; the audio and
        // video meeting shortcuts select pages 1 and 2.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(focus, ((Button) main.findViewById(R.id.btn_communicate)).getCurrentTextColor());

        home.findViewById(R.id.ll_audio_meet).performClick();
        assertEquals(1, pager.getCurrentItem());
        home.findViewById(R.id.ll_video_meet).performClick();
        assertEquals(2, pager.getCurrentItem());
    }
}

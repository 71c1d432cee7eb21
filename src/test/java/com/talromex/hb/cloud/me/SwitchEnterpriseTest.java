/*
 * Checks that the admin, who belongs to two enterprises, can switch enterprise from the Me tab.
 * The chooser opens from the switch row, and its back button closes it. In a second opening the
 * current enterprise is marked and clicking it asks nothing. Confirming the other enterprise
 * starts MainActivity under E1002 and finishes the old main screen.
 */
package com.talromex.hb.cloud.me;

import static com.talromex.hb.cloud.me.MeTab.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import com.talromex.entity.EnterListInfo;
import com.talromex.global.Global;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hunan.cloud.all.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class SwitchEnterpriseTest {

    @After
    public void settle() {
        // Runs after each test, whether it passed or failed.
        MeTab.settle();
    }

    @Test
    public void theAdminSwitchesToHisOtherEnterpriseFromTheMeTab() {
        MeTab tab = MeTab.admin();
        Ui.waitFor("the switch row", () -> tab.shown(R.id.rl_enter_change));
        // The first chooser is used only to check that back finishes it; a fresh one is opened for
        // the switch.
        EnterChooseActivity back = tab.start(R.id.rl_enter_change, EnterChooseActivity.class);
        click(back.findViewById(R.id.ll_enter_choose_back));
        assertTrue(back.isFinishing());
        EnterChooseActivity choose = tab.start(R.id.rl_enter_change, EnterChooseActivity.class);
        ListView list = choose.findViewById(R.id.lv_enter_list);
        // The list fills only after loading, so the test waits until the adapter exists and holds
        // exactly two entries.
        Ui.waitFor("my enterprises", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The test does not fix the order of the two entries, so it finds the current one by its
        // id; if item 0 is E1002, current is 1 and the other is 0.
        int current = ((EnterListInfo) list.getAdapter().getItem(0)).getEntId().equals("E1001") ? 0 : 1;
        assertTrue(((EnterListInfo) list.getAdapter().getItem(current)).isClick());

        Dialog before = ShadowDialog.getLatestDialog();
        list.performItemClick(list.getAdapter().getView(current, null, list), current, current);
        // The latest dialog is the same object as before, so clicking the current enterprise
        // opened no new dialog.
        assertSame("the current enterprise asks nothing", before, ShadowDialog.getLatestDialog());
        list.performItemClick(list.getAdapter().getView(1 - current, null, list), 1 - current, 1 - current);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_main_screen_yes).performClick();
        Ui.waitForStart(choose, MainActivity.class);
        assertEquals("E1002", Global.getGlobal().getLoginUser().getCorphbInfo().getCorpglInfo().getEntId());
        // tab.main is the main screen the tab was opened in, and the switch must finish it.
        assertTrue(tab.main.isFinishing());
    }
}

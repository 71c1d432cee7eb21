/*
 * Robolectric tests for editing the voice menus of the PBX page. menus() opens the edit list from
 * the PBX page and waits until its three menus are shown. Each switch turns one menu on or off,
 * the arrow moves a menu up, and a row opens that menu's text and keys. Relaunching the PBX page
 * shows only the menus that are turned on. When the session has ended, a switch sends the user to
 * the login screen.
 */
package com.talromex.hb.cloud.home_page.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talromex.hb.cloud.LoginActivity;
import com.talromex.hunan.cloud.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import testing.Admin;
import testing.Rows;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ChangeMenuStatusActivityTest {

    /** The PBX page's edit row opens the editable menu list, shown once the menus arrive. */
    private static ChangeMenuStatusActivity menus() {
        HostFirstActivity pbx = Admin.tool("pbxSetting");
        pbx.findViewById(R.id.rl_voice_munu).performClick();
        ChangeMenuStatusActivity edit = Ui.launch(ChangeMenuStatusActivity.class, Ui.waitForStart(pbx, ChangeMenuStatusActivity.class));
        ListView list = edit.findViewById(R.id.lv_change_munu);
        // The adapter is used only after its count reaches 3, the number of menus the edit list
        // must show.
        Ui.waitFor("the menus", () -> list.getAdapter().getCount() == 3);
        return edit;
    }

    private static String title(ListView list, int position) {
        return ((TextView) Rows.of(list, position).findViewById(R.id.tv_voice_ment_title)).getText().toString();
    }

    @Test
    public void enablingAndDisablingMenusChangesThePbxPage() {
        ChangeMenuStatusActivity edit = menus();
        ListView list = edit.findViewById(R.id.lv_change_munu);
        Switch afterHours = Rows.of(list, 1).findViewById(R.id.sw_voice_choose);
        // The after-hours menu starts off, so this click turns it on; the holidays click further
        // down turns a menu that started on to off.
        assertFalse(afterHours.isChecked());
        afterHours.performClick();
        Ui.waitFor("the change", () -> edit.getString(R.string.modify_suc).equals(ShadowToast.getTextOfLatestToast()));
        // Without clearing, the first modify_suc toast would satisfy the second wait at once,
        // before the holidays change had been answered.
        ShadowToast.reset();
        Switch holidays = Rows.of(list, 2).findViewById(R.id.sw_voice_choose);
        holidays.performClick();
        Ui.waitFor("the change", () -> edit.getString(R.string.modify_suc).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(afterHours.isChecked());
        assertFalse(holidays.isChecked());
        // rows drawn again, as after scrolling away and back, keep the new states
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        assertTrue(((Switch) Rows.of(list, 1).findViewById(R.id.sw_voice_choose)).isChecked());
        assertFalse(((Switch) Rows.of(list, 2).findViewById(R.id.sw_voice_choose)).isChecked());

        edit.findViewById(R.id.ll_change_munu_back).performClick();
        assertTrue(edit.isFinishing());
        HostFirstActivity pbx = Ui.launch(HostFirstActivity.class, new Intent(edit, HostFirstActivity.class).putExtra("type", "pbxSetting"));
        ListView active = pbx.findViewById(R.id.lv_menu_voice);
        Ui.waitFor("the active menus", () -> active.getAdapter() != null);
        // After the two changes, the PBX page shows one active menu: the after-hours menu.
        assertEquals(1, active.getAdapter().getCount());
        assertEquals("下班时间菜单", title(active, 0));
    }

    @Test
    public void movingAMenuUpSwapsItWithTheOneAbove() {
        ChangeMenuStatusActivity edit = menus();
        ListView list = edit.findViewById(R.id.lv_change_munu);
        // The up arrow on row 2 swaps that menu with the one in row 1, so the two titles trade
        // places.
        Rows.of(list, 2).findViewById(R.id.iv_lever_up).performClick();
        Ui.waitFor("the reordered list", () -> "节假日菜单".equals(title(list, 1)));
        assertEquals("下班时间菜单", title(list, 2));
    }

    @Test
    public void aMenuRowShowsItsTextAndKeys() {
        ChangeMenuStatusActivity edit = menus();
        Rows.of(edit.findViewById(R.id.lv_change_munu), 1).findViewById(R.id.rl).performClick();
        MenuDetailActivity detail = Ui.launch(MenuDetailActivity.class, Ui.waitForStart(edit, MenuDetailActivity.class));
        assertEquals("下班时间菜单", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("您好，现在是下班时间，请在工作时间来电，或留言。", ((TextView) detail.findViewById(R.id.content)).getText().toString());
        RecyclerView keys = detail.findViewById(R.id.treeList);
        assertEquals(1, keys.getAdapter().getItemCount());
        // The single key row reads press_key followed by the key digit, a colon and the action.
        assertEquals(edit.getString(R.string.press_key) + "1:语音留言", ((TextView) Rows.of(keys, 0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void aSwitchAfterTheSessionEndedLeadsToLogin() {
        ChangeMenuStatusActivity edit = menus();
        // Every session is ended, so the next request made by the switch is refused.
        StandInServer.expireSessions();
        View afterHours = Rows.of(edit.findViewById(R.id.lv_change_munu), 1).findViewById(R.id.sw_voice_choose);
        afterHours.performClick();
        // The refused change starts LoginActivity and finishes the edit screen.
        Ui.waitForStart(edit, LoginActivity.class);
        assertTrue(edit.isFinishing());
    }
}

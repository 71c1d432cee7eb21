/*
 * Opens the PBX settings tool as an admin and checks the PBX number shown at once and the
 * voice-menu list. The list gets its adapter later, so the test waits for it before checking that
 * exactly one active menu row appears with the expected title.
 */
package com.talromex.hb.cloud.home_page.manager;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.talromex.hunan.cloud.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Admin;
import testing.Rows;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class PbxSettingFragmentTest {

    @Test
    public void showsThePbxNumberAndTheActiveMenus() {
        HostFirstActivity host = Admin.tool("pbxSetting");
        assertEquals("073188886666", ((TextView) host.findViewById(R.id.tv_pbx_number)).getText().toString());
        ListView menus = host.findViewById(R.id.lv_menu_voice);
        Ui.waitFor("the active menus", () -> menus.getAdapter() != null);
        assertEquals(1, menus.getAdapter().getCount());
        assertEquals("节假日菜单", ((TextView) Rows.of(menus, 0).findViewById(R.id.tv_voice_ment_title)).getText().toString());
    }
}

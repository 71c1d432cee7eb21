/*
 * Checks the enterprise-info tool opened with the key "enterInfo": it shows the enterprise's name,
 * numbers and contact, and saves an edited contact. A save must show the success toast, update the
 * logged-in user held by Global, and still be there when the tool is opened again. The second test
 * checks that two inputs are refused, each with its own toast.
 */
package com.talromex.hb.cloud.home_page.manager;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talromex.global.Global;
import com.talromex.hunan.cloud.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Admin;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class EnterInfoFragmentTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the enterprise name is not empty, so that callers read fields only after the
     * data has loaded.
     */
    private static HostFirstActivity info() {
        HostFirstActivity host = Admin.tool("enterInfo");
        Ui.waitFor("the enterprise info", () -> !text(host.getWindow().getDecorView(), R.id.tv_enter_name).isEmpty());
        return host;
    }

    @Test
    public void theEnterpriseInfoIsShownAndTheContactSaved() {
        HostFirstActivity host = info();
        View page = host.getWindow().getDecorView();
        assertEquals("湘江云通信科技有限公司", text(page, R.id.tv_enter_name));
        assertEquals("073188886666", text(page, R.id.tv_enter_pbx_number));
        assertEquals("073188886600", text(page, R.id.tv_enter_charg_number));
        assertEquals("刘建国", text(page, R.id.tv_enter_link_men));
        ((EditText) host.findViewById(R.id.tv_enter_link_men)).setText("王芳");
        ((EditText) host.findViewById(R.id.tv_enter_link_phone)).setText("13807310002");
        // The save is asynchronous, so the test waits for the success toast before reading the
        // global state.
        host.findViewById(R.id.tv_eex_save).performClick();
        Ui.waitFor("the save", () -> host.getString(R.string.save_suc).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("王芳", Global.getGlobal().getLoginUser().getCorphbInfo().getCorpglInfo().getLinkman());

        // A new HostFirstActivity with the same type extra loads the info again, which shows the
        // contact was kept and not only typed into the old screen.
        HostFirstActivity again = Ui.launch(HostFirstActivity.class, new Intent(host, HostFirstActivity.class).putExtra("type", "enterInfo"));
        Ui.waitFor("the saved contact", () -> "13807310002".equals(text(again.getWindow().getDecorView(), R.id.tv_enter_link_phone)));
        assertEquals("王芳", text(again.getWindow().getDecorView(), R.id.tv_enter_link_men));
    }

    @Test
    public void aContactWithASpaceOrWithoutPhoneIsNotSaved() {
        HostFirstActivity host = info();
        ((EditText) host.findViewById(R.id.tv_enter_link_men)).setText("王 芳");
        // The space check is asserted straight after the click with no wait, so it has to run on
        // the click itself, before any request is sent.
        host.findViewById(R.id.tv_eex_save).performClick();
        assertEquals(host.getString(R.string.contact_can_not_have_space), ShadowToast.getTextOfLatestToast());
        ((EditText) host.findViewById(R.id.tv_enter_link_men)).setText("王芳");
        ((EditText) host.findViewById(R.id.tv_enter_link_phone)).setText("");
        // With a valid name and an empty phone, the phone check is the one that fires.
        host.findViewById(R.id.tv_eex_save).performClick();
        assertEquals(host.getString(R.string.phone_can_not_null_1), ShadowToast.getTextOfLatestToast());
    }
}

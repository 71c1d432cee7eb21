/*
 * Robolectric tests for the calling-card templates tool of the admin. The page lists approved
 * templates in lv_calling_card_ok and templates awaiting review in lv_calling_card_inok. A new
 * template is written on CallingCardTemplateActivity, whose save button becomes clickable once
 * both of its fields hold text. After saving, the page is relaunched to show the new template
 * among those awaiting review.
 */
package com.talromex.hb.cloud.home_page.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talromex.hunan.cloud.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Admin;
import testing.Rows;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class CallingCardFragmentTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The adapter is set only after the templates load, so the wait checks for null before it
     * counts rows.
     */
    private static ListView list(HostFirstActivity host, int id, int rows) {
        ListView list = host.findViewById(id);
        Ui.waitFor(rows + " templates", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    private static CallingCardTemplateActivity newTemplate(HostFirstActivity host) {
        host.findViewById(R.id.iv_calling_card_add).performClick();
        return Ui.launch(CallingCardTemplateActivity.class, Ui.waitForStart(host, CallingCardTemplateActivity.class));
    }

    @Test
    public void approvedAndPendingTemplatesAreListedApart() {
        HostFirstActivity host = Admin.tool("callCard");
        // The approved template shows its content and scene, while the template in the review list
        // shows its scene with an audit status instead.
        View approved = Rows.of(list(host, R.id.lv_calling_card_ok, 1), 0);
        assertEquals("您好，我是湘江云通信的客户经理，很高兴为您服务。", text(approved, R.id.tv_content));
        assertEquals("通话后", text(approved, R.id.tv_scenedesc));
        View pending = Rows.of(list(host, R.id.lv_calling_card_inok, 1), 0);
        assertEquals("未接来电", text(pending, R.id.tv_scenedesc_audit));
        assertEquals("未审核", text(pending, R.id.tv_auditing));
    }

    @Test
    public void aNewTemplateIsSavedForReview() {
        HostFirstActivity host = Admin.tool("callCard");
        CallingCardTemplateActivity template = newTemplate(host);
        View save = template.findViewById(R.id.tv_save_exp);
        // Save stays unclickable until both the scene and the content have been typed.
        assertFalse(save.isClickable());
        ((EditText) template.findViewById(R.id.et_scenedesc)).setText("节假日");
        ((EditText) template.findViewById(R.id.et_content)).setText("节日快乐，湘江云通信祝您阖家安康。");
        assertTrue(save.isClickable());
        save.performClick();
        Ui.waitFor("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        template.findViewById(R.id.ll_call_card_info_back).performClick();
        assertTrue(template.isFinishing());

        // A new HostFirstActivity of type "callCard" reloads the templates; the saved one waits
        // for review as the second row.
        HostFirstActivity again = Ui.launch(HostFirstActivity.class, new Intent(host, HostFirstActivity.class).putExtra("type", "callCard"));
        assertEquals("节假日", text(Rows.of(list(again, R.id.lv_calling_card_inok, 2), 1), R.id.tv_scenedesc_audit));
    }

    @Test
    public void aTemplateWithoutContentIsRefused() {
        CallingCardTemplateActivity template = newTemplate(Admin.tool("callCard"));
        ((EditText) template.findViewById(R.id.et_scenedesc)).setText("节假日");
        ((EditText) template.findViewById(R.id.et_content)).setText("x");
        ((EditText) template.findViewById(R.id.et_content)).setText("");
        // The content is typed and then cleared, so the field has been edited yet is empty when
        // save is pressed; the failure toast is expected.
        template.findViewById(R.id.tv_save_exp).performClick();
        Ui.waitFor("the refusal", () -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}

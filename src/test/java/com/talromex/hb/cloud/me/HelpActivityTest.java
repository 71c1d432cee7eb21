/*
 * Tests the member help screen from the me tab. The full list has 15 questions: row 0 opens
 * SettingHelpActivity, and a search by a question's exact text leaves one row that opens its
 * answer. Cancel restores the full list, and the help icon starts a dial intent. MeTab.settle runs
 * after each test.
 */
package com.talromex.hb.cloud.me;

import static com.talromex.hb.cloud.me.MeTab.click;
import static com.talromex.hb.cloud.me.MeTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.talromex.hunan.cloud.all.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @After
    public void settle() {
        MeTab.settle();
    }

    /**
     * Builds a fresh row view from the adapter and passes the row as both position and id, so the
     * click listener receives a non-null view.
     */
    private static void tapRow(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void theQuestionsAreSearchedAndAnswered() {
        HelpActivity help = MeTab.member().start(R.id.rl_personal_help, HelpActivity.class);
        ListView list = help.findViewById(R.id.lv_help);
        assertEquals(15, list.getAdapter().getCount());

        tapRow(list, 0);
        SettingHelpActivity settings = MeTab.launch(SettingHelpActivity.class, Ui.waitForStart(help, SettingHelpActivity.class));
        click(settings.findViewById(R.id.ll_choose_back));
        assertTrue(settings.isFinishing());

        click(help.findViewById(R.id.v_no_edit));
        // Searching with the full text of question 3 must leave exactly one row and hide
        // tv_remenhuati.
        String question = help.getString(R.string.comman_problem_3);
        ((EditText) help.findViewById(R.id.et_search)).setText(question);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, help.findViewById(R.id.tv_remenhuati).getVisibility());
        tapRow(list, 0);
        HelpDetailActivity detail = MeTab.launch(HelpDetailActivity.class, Ui.waitForStart(help, HelpDetailActivity.class));
        assertEquals(question, text(detail, R.id.tv_help_detail_title));
        assertEquals(help.getString(R.string.answer_3), text(detail, R.id.tv_help_detail_content));
        // The detail screen's back control is found as the first child of the title's parent, not
        // by an id.
        click(((ViewGroup) detail.findViewById(R.id.tv_help_detail_title).getParent()).getChildAt(0));
        assertTrue(detail.isFinishing());

        // Cancel must bring the filtered list back to all 15 questions.
        click(help.findViewById(R.id.tv_cancel));
        assertEquals(15, list.getAdapter().getCount());
        click(help.findViewById(R.id.iv_help));
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The help icon only opens the dialer with tel:10000; ACTION_DIAL does not place the call.
        assertEquals("tel:10000", dial.getDataString());
    }
}

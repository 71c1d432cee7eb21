/*
 * Robolectric tests for the admin black-list tool and the screens it opens. The list page is
 * opened with Admin.tool and reloaded by relaunching HostFirstActivity with type "blackList". A
 * banner on that page counts the pending requests and carries a link to the review screen. From
 * there a request can be approved, or its calls can be viewed. Numbers can also be added by hand
 * on a separate screen, and the tests check that each change shows up in the reloaded list.
 */
package com.talromex.hb.cloud.home_page.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talromex.hunan.cloud.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Admin;
import testing.Rows;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class BlackListFragmentTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Waits for an exact row count, so a list that is still loading or has not yet refreshed
     * cannot be asserted on early.
     */
    private static RecyclerView blackList(HostFirstActivity host, int rows) {
        RecyclerView list = host.findViewById(R.id.list_black_list);
        Ui.waitFor(rows + " numbers on the black list", () -> Rows.count(list) == rows);
        return list;
    }

    /**
     * A new HostFirstActivity with type "blackList" fetches the list again, which is how the tests
     * see changes made on other screens.
     */
    private static HostFirstActivity reopen(HostFirstActivity host) {
        return Ui.launch(HostFirstActivity.class, new Intent(host, HostFirstActivity.class).putExtra("type", "blackList"));
    }

    /** Follows the "deal with it" link of the pending-requests banner. */
    private static BlackListMessageActivity pending(HostFirstActivity host) {
        TextView banner = host.findViewById(R.id.tv_black_list_warning);
        // The banner becomes a Spanned only once its link has been attached, and the span lookup
        // below depends on that.
        Ui.waitFor("the pending banner", () -> banner.getText() instanceof Spanned);
        Spanned link = (Spanned) banner.getText();
        // Calls the onClick of the first ClickableSpan in the text directly, standing in for a tap
        // on the link inside the banner.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(banner);
        BlackListMessageActivity review = Ui.launch(BlackListMessageActivity.class, Ui.waitForStart(host, BlackListMessageActivity.class));
        // The review screen counts as ready when both pending numbers are listed.
        Ui.waitFor("the pending numbers", () -> Rows.count(review.findViewById(R.id.list_black_list_confirm)) == 2);
        return review;
    }

    @Test
    public void theBlackListShowsTheApprovedNumbers() {
        RecyclerView list = blackList(Admin.tool("blackList"), 2);
        assertEquals("15500001111", text(Rows.of(list, 0), R.id.tv_black_phone));
        assertEquals("17000002222", text(Rows.of(list, 1), R.id.tv_black_phone));
    }

    @Test
    public void aNumberIsRemovedFromTheBlackList() {
        HostFirstActivity host = Admin.tool("blackList");
        Rows.of(blackList(host, 2), 0).findViewById(R.id.tv_remove).performClick();
        Ui.waitFor("the removal", () -> host.getString(R.string.remove_black_suc).equals(ShadowToast.getTextOfLatestToast()));
        // Removing row 0 leaves the former second number as the only row.
        assertEquals("17000002222", text(Rows.of(blackList(host, 1), 0), R.id.tv_black_phone));
    }

    @Test
    public void theBannerCountsThePendingRequests() {
        HostFirstActivity host = Admin.tool("blackList");
        TextView banner = host.findViewById(R.id.tv_black_list_warning);
        // The banner text starts with the you_have string followed by the pending count, 2.
        Ui.waitFor("the pending banner", () -> banner.getText().toString().startsWith(host.getString(R.string.you_have) + "2"));
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_black_list_warning).getVisibility());
        pending(host);
    }

    @Test
    public void aNumberIsAddedByHand() {
        HostFirstActivity host = Admin.tool("blackList");
        host.findViewById(R.id.ll_black_add_hand).performClick();
        BlackListActivity add = Ui.launch(BlackListActivity.class, Ui.waitForStart(host, BlackListActivity.class));
        ((EditText) add.findViewById(R.id.et_add_blacklist)).setText("13912345678");
        add.findViewById(R.id.btn_add_black_list).performClick();
        Ui.waitFor("the addition", () -> add.isFinishing());
        assertEquals(add.getString(R.string.add_black_name_list_suc), ShadowToast.getTextOfLatestToast());
        // The number typed by hand is appended after the two existing ones, so it is row 2 of 3 in
        // the reloaded list.
        assertEquals("13912345678", text(Rows.of(blackList(reopen(host), 3), 2), R.id.tv_black_phone));
    }

    @Test
    public void anEmptyNumberIsNotAdded() {
        HostFirstActivity host = Admin.tool("blackList");
        host.findViewById(R.id.ll_black_add_hand).performClick();
        BlackListActivity add = Ui.launch(BlackListActivity.class, Ui.waitForStart(host, BlackListActivity.class));
        ((EditText) add.findViewById(R.id.et_add_blacklist)).setText("  ");
        add.findViewById(R.id.btn_add_black_list).performClick();
        Ui.waitFor("the refusal", () -> add.getString(R.string.phone_can_not_null).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!add.isFinishing());
    }

    @Test
    public void approvingAPendingNumberMovesItToTheBlackList() {
        HostFirstActivity host = Admin.tool("blackList");
        BlackListMessageActivity review = pending(host);
        RecyclerView requests = review.findViewById(R.id.list_black_list_confirm);
        assertEquals("16500003333", text(Rows.of(requests, 0), R.id.tv_black_list_apply_phone));
        assertEquals("王芳", text(Rows.of(requests, 0), R.id.tv_black_list_apply_name));
        Rows.of(requests, 0).findViewById(R.id.btn_confirm_black).performClick();
        Ui.waitFor("the approval", () -> review.getString(R.string.add_black_suc).equals(ShadowToast.getTextOfLatestToast()));
        // Approving a request removes it from the review list, which drops from 2 rows to 1.
        Ui.waitFor("the list to refresh", () -> Rows.count(requests) == 1);
        // The approved number is appended to the black list as its third row.
        assertEquals("16500003333", text(Rows.of(blackList(reopen(host), 3), 2), R.id.tv_black_phone));
    }

    @Test
    public void aPendingNumbersCallsAreListed() {
        BlackListMessageActivity review = pending(Admin.tool("blackList"));
        // Row 1 is the pending number that has call history. The detail screen shows that number
        // and its two calls, with the no_data note hidden.
        Rows.of(review.findViewById(R.id.list_black_list_confirm), 1).findViewById(R.id.rl_call_history).performClick();
        BlackListInfoDetialActivity calls = Ui.launch(BlackListInfoDetialActivity.class, Ui.waitForStart(review, BlackListInfoDetialActivity.class));
        assertEquals("19900004444", text(calls.getWindow().getDecorView(), R.id.tv_me_call_phone));
        ListView list = calls.findViewById(R.id.lv_call_list);
        Ui.waitFor("the calls", () -> list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, calls.findViewById(R.id.no_data).getVisibility());
        calls.findViewById(R.id.ll_black_list_info_call_back).performClick();
        assertTrue(calls.isFinishing());

        // A number nobody has talked to shows the empty note.
        Rows.of(review.findViewById(R.id.list_black_list_confirm), 0).findViewById(R.id.rl_call_history).performClick();
        BlackListInfoDetialActivity none = Ui.launch(BlackListInfoDetialActivity.class, Ui.waitForStart(review, BlackListInfoDetialActivity.class));
        Ui.waitFor("the empty note", () -> none.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }
}

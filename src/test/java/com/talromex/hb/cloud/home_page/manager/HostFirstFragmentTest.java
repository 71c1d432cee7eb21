/*
 * Checks the tool tiles on the admin home tab and the call-out panel. home taps the home tab and
 * waits for a HostFirstFragment with a view. The tile test compares every tile's label with its
 * string, opens the enterprise-info tile through HostFirstActivity and its "type" extra, and
 * checks that customer management starts a screen of its own. The second test opens the call-out
 * panel and waits for the minutes left.
 */
package com.talromex.hb.cloud.home_page.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talromex.hb.cloud.contacts.CustomGroupActivity;
import com.talromex.hunan.cloud.all.R;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Admin;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class HostFirstFragmentTest {

    /**
     * peek stores each matching fragment and count() forces the stream to run, so the slot holds
     * the last HostFirstFragment that has a view.
     */
    private static View home(MainActivity main) {
        main.findViewById(R.id.btn_home).performClick();
        HostFirstFragment[] home = new HostFirstFragment[1];
        Ui.waitFor("the admin home", () -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HostFirstFragment && f.getView() != null)
                .peek(f -> home[0] = (HostFirstFragment) f).count() > 0);
        return home[0].getView();
    }

    /** The words a tile shows: its first view's text. */
    private static String label(View tile) {
        // The tile must be a ViewGroup or the cast throws; a tile whose first child is not a
        // TextView yields an empty label.
        View first = ((ViewGroup) tile).getChildAt(0);
        return first instanceof TextView ? ((TextView) first).getText().toString() : "";
    }

    @Test
    public void aToolTileOpensItsTitledPageAndBackCloses() {
        MainActivity main = Ui.launch(MainActivity.class, Admin.login());
        View home = home(main);
        int[] tiles = {R.id.ll_pbx_setting, R.id.ll_etx_setting, R.id.ll_make_call_phone, R.id.ll_audio_meet, R.id.ll_video_meet,
                R.id.ll_black_list, R.id.ll_enten_info, R.id.ll_call_card, R.id.ll_check_repote, R.id.ll_custom};
        int[] labels = {R.string.z_setting_1, R.string.f_distribution, R.string.ly_make_phone_call, R.string.ly_audio_meeting,
                R.string.meet_way_video, R.string.black_name_list, R.string.ent_info, R.string.ly_call_card, R.string.look_report,
                R.string.ly_custom_manage};
        // All labels are joined with " | " and compared in one assertion, so a failure shows every
        // tile side by side rather than only the first mismatch.
        assertEquals(Arrays.stream(labels).mapToObj(main::getString).collect(Collectors.joining(" | ")),
                Arrays.stream(tiles).mapToObj(id -> label(home.findViewById(id))).collect(Collectors.joining(" | ")));
        home.findViewById(R.id.ll_enten_info).performClick();
        Intent tile = Ui.waitForStart(main, HostFirstActivity.class);
        // The tile tells HostFirstActivity which tool to show through the "type" extra.
        assertEquals("enterInfo", tile.getStringExtra("type"));

        HostFirstActivity tool = Ui.launch(HostFirstActivity.class, tile);
        assertEquals(main.getString(R.string.ent_info), ((TextView) tool.findViewById(R.id.tv_host_first)).getText().toString());
        // The title bar and the fragment in fragment_host_first both follow that extra.
        assertTrue(tool.getSupportFragmentManager().findFragmentById(R.id.fragment_host_first) instanceof EnterInfoFragment);
        tool.findViewById(R.id.ll_host_first_back).performClick();
        assertTrue(tool.isFinishing());

        // Customer management is a screen of its own.
        home(main).findViewById(R.id.ll_custom).performClick();
        Ui.waitForStart(main, CustomGroupActivity.class);
    }

    @Test
    public void theCallOutPanelShowsTheMinutesLeft() {
        View home = home(Ui.launch(MainActivity.class, Admin.login()));
        home.findViewById(R.id.iv_call_out_time).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_call_out).getVisibility());
        TextView left = home.findViewById(R.id.use_time);

        // contains is used because the minutes are shown inside longer text.
        Ui.waitFor("the minutes left", () -> left.getText().toString().contains("1735"));
    }
}

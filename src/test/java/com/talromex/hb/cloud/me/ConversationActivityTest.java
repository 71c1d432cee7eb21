/*
 * Tests the conversation settings screen from the member's me tab. Once the initial call way and
 * ring mode labels load, each row opens ConversationDetitalActivity with the current choice
 * marked. Tapping another option and returning through returnTo must update the matching label on
 * the settings screen.
 */
package com.talromex.hb.cloud.me;

import static com.talromex.hb.cloud.me.MeTab.click;
import static com.talromex.hb.cloud.me.MeTab.launchFrom;
import static com.talromex.hb.cloud.me.MeTab.returnTo;
import static com.talromex.hb.cloud.me.MeTab.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.talromex.hunan.cloud.all.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    @After
    public void settle() {
        MeTab.settle();
    }

    @Test
    public void theCallWayAndTheRingModeAreChosenFromTheConversationSettings() {
        ConversationActivity settings = MeTab.member().start(R.id.rl_conversation_setting, ConversationActivity.class);
        Ui.waitFor("the settings", () -> text(settings, R.id.tv_conversation_callback).equals("直呼")
                && text(settings, R.id.tv_conversation_ring).equals("顺振"));

        // The same detail activity serves both the call-way row and the ring-mode row; which
        // options are marked depends on the row that launched it.
        ConversationDetitalActivity way = launchFrom(settings, R.id.rl_conversation_callback, ConversationDetitalActivity.class);
        assertEquals(View.VISIBLE, way.findViewById(R.id.iv_call_online).getVisibility());
        click(way.findViewById(R.id.rl_call_back));
        // returnTo hands control back from the detail screen, and only then is the new call-way
        // label expected on the settings screen.
        returnTo(settings, way);
        Ui.waitFor("the new call way", () -> text(settings, R.id.tv_conversation_callback).equals("回呼"));

        ConversationDetitalActivity ring = launchFrom(settings, R.id.rl_conversation_ring, ConversationDetitalActivity.class);
        assertEquals(View.VISIBLE, ring.findViewById(R.id.iv_ring_shun).getVisibility());
        click(ring.findViewById(R.id.rl_ring_fen));
        returnTo(settings, ring);
        Ui.waitFor("the new ring mode", () -> text(settings, R.id.tv_conversation_ring).equals("仅分机响铃"));
    }
}

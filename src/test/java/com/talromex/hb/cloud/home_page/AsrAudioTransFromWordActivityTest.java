/*
 * Robolectric tests for the voice assistant screen that is opened from the floating button on the
 * home screen. Recognition is driven by handing a sentence to NativeNui, after which the screen
 * shows the recognised text. A sentence it understands starts a countdown and then runs its
 * command, either on another screen or back on the home screen that main holds. A sentence with no
 * command, or a press of cancel, sends the screen back to listening.
 */
package com.talromex.hb.cloud.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.idst.nui.NativeNui;
import com.talromex.event.LabelHolder;
import com.talromex.hb.cloud.call.ZJCallHistroyFragment;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hb.cloud.me.ModifyPwdActivity;
import com.talromex.hunan.cloud.all.R;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Admin;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class AsrAudioTransFromWordActivityTest {

    /**
     * Set by assistant() and kept so that a test can still inspect the home screen after the
     * assistant has finished.
     */
    private MainActivity main;

    /** Opens the voice assistant with the floating button of the home screen, the microphone allowed. */
    private AsrAudioTransFromWordActivity assistant() {
        // Both permissions are granted before any screen starts, so no permission prompt can stand
        // between the clicks and the assistant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        main = Ui.launch(MainActivity.class, Admin.login());
        main.findViewById(R.id.btn_home).performClick();
        main.findViewById(R.id.ic_asr).performClick();
        // The assistant is launched with the very intent the home screen started, so its extras
        // match a real tap.
        return Ui.launch(AsrAudioTransFromWordActivity.class, Ui.waitForStart(main, AsrAudioTransFromWordActivity.class));
    }

    /**
     * Feeds the sentence to NativeNui and treats the content panel becoming visible as the end of
     * recognition; only then is the recognised text read and returned.
     */
    private static String heard(AsrAudioTransFromWordActivity asr, String sentence) {
        NativeNui.speak(sentence);
        TextView content = asr.findViewById(R.id.content);
        Ui.waitFor("the sentence", () -> asr.findViewById(R.id.c_content).getVisibility() == View.VISIBLE);
        return content.getText().toString();
    }

    @Test
    public void aSpokenSentenceIsShownAndTheScreenCloses() {
        AsrAudioTransFromWordActivity asr = assistant();
        // Right after opening, the listening panel c_ing must already be visible, before any
        // sentence has been given.
        assertEquals(View.VISIBLE, asr.findViewById(R.id.c_ing).getVisibility());
        assertEquals("今天天气怎么样", heard(asr, "今天天气怎么样"));
        asr.findViewById(R.id.ll_close).performClick();
        assertTrue(asr.isFinishing());
    }

    @Test
    public void anUnderstoodSentenceCountsDownToItsCommand() {
        AsrAudioTransFromWordActivity asr = assistant();
        // Clears any sticky LabelHolder left behind by an earlier test, so that the wait below can
        // only pass on a label posted by this command.
        EventBus.getDefault().removeStickyEvent(LabelHolder.class);
        heard(asr, "帮我找王芳");
        TextView count = asr.findViewById(R.id.time_count);
        // The countdown shown must reach "2" before the command fires, which proves the command is
        // delayed and not run at once.
        Ui.waitFor("the countdown", () -> "2".equals(count.getText().toString()));
        Ui.waitFor("the search to start", () -> EventBus.getDefault().getStickyEvent(LabelHolder.class) != null);
        assertEquals("王芳", EventBus.getDefault().getStickyEvent(LabelHolder.class).getLabel());
    }

    @Test
    public void commandsRunOnTheirScreens() {
        AsrAudioTransFromWordActivity asr = assistant();
        heard(asr, "我要修改密码");
        Ui.waitForStart(asr, ModifyPwdActivity.class);
        assertTrue(asr.isFinishing());

        // The previous assistant has finished, so a fresh one is launched from its own intent for
        // the second command.
        asr = Ui.launch(AsrAudioTransFromWordActivity.class, asr.getIntent());
        heard(asr, "打电话给13807310002");
        // Copied into an effectively final local so that the method reference below can use it.
        AsrAudioTransFromWordActivity calling = asr;
        Ui.waitFor("the call command", calling::isFinishing);
        // The call command switches the home pager to page 0.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.page)).getCurrentItem());
        // The tab's view may not exist yet, hence the null check. The dialled number must show on
        // the pad grouped 3-4-4, so 13807310002 reads as "138 0731 0002".
        Ui.waitFor("the number on the call tab's pad", () -> {
            View tab = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ZJCallHistroyFragment).findFirst().get().getView();
            return tab != null && tab.findViewById(R.id.ll_bohao).getVisibility() == View.VISIBLE
                    && "138 0731 0002".equals(((TextView) tab.findViewById(R.id.et_phone_num)).getText().toString());
        });
    }

    @Test
    public void aSentenceWithoutCommandOrACancelListensAgain() {
        AsrAudioTransFromWordActivity asr = assistant();
        heard(asr, "今天天气怎么样");
        // A sentence with no command hides the content panel again and shows the listening panel
        // c_asr.
        Ui.waitFor("listening again", () -> asr.findViewById(R.id.c_content).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, asr.findViewById(R.id.c_asr).getVisibility());

        heard(asr, "我要修改密码");
        asr.findViewById(R.id.cancel).performClick();
        assertEquals(View.GONE, asr.findViewById(R.id.c_content).getVisibility());
        // Three seconds of main-looper time are enough for a countdown that was not cancelled to
        // start its screen. Since cancel was pressed, no activity may start and the assistant must
        // stay open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(asr).getNextStartedActivity());
        assertFalse(asr.isFinishing());
    }
}

/*
 * Tests the call settings screen from the member's me tab and the call help walk-through behind
 * it. Switching caller-card display for incoming calls must change only the call-in preference in
 * CloudPrefs. A fresh launch with the same intent must show both switches as stored. The help
 * screen is then stepped forward and back through three pictures, with the next button's label
 * changing on the last step.
 */
package com.talromex.hb.cloud.me;

import static com.talromex.hb.cloud.me.MeTab.click;
import static com.talromex.hb.cloud.me.MeTab.launchFrom;
import static com.talromex.hb.cloud.me.MeTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.Switch;

import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class CallSettingActivityTest {

    @After
    public void settle() {
        MeTab.settle();
    }

    /**
     * Reads, through the drawable's shadow, the resource id that the help picture was created
     * from, so each step can be checked by its image.
     */
    private static int picture(CallHelpActivity help) {
        return shadowOf(((ImageView) help.findViewById(R.id.iv_help)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theCallerCardSwitchesAreKeptAndTheHelpWalksThroughThreeSteps() {
        CallSettingActivity settings = MeTab.member().start(R.id.rl_call_setting, CallSettingActivity.class);
        // The call-in switch starts checked; one tap must clear only the call-in preference,
        // leaving call-out true.
        assertTrue(((Switch) settings.findViewById(R.id.sw_call_in)).isChecked());
        click(settings.findViewById(R.id.sw_call_in));
        assertFalse(CloudPrefs.isCallInShowCard(settings));
        assertTrue(CloudPrefs.isCallOutShowCard(settings));
        // Relaunching with the same intent checks that the switch states come back from CloudPrefs
        // in a new instance.
        CallSettingActivity again = MeTab.launch(CallSettingActivity.class, settings.getIntent());
        assertFalse(((Switch) again.findViewById(R.id.sw_call_in)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.sw_call_out)).isChecked());

        CallHelpActivity help = launchFrom(again, R.id.c_call_help, CallHelpActivity.class);
        assertEquals(R.drawable.icon_call_help_1, picture(help));
        // Step trace: two nexts from step 1 reach step 3, where next reads end_course; last goes
        // back to step 2 and restores the next label; two more nexts reach step 3 and then finish
        // the screen.
        click(help.findViewById(R.id.next));
        click(help.findViewById(R.id.next));
        assertEquals(R.drawable.icon_call_help_3, picture(help));
        assertEquals(help.getString(R.string.end_course), text(help, R.id.next));
        click(help.findViewById(R.id.last));
        assertEquals(R.drawable.icon_call_help_2, picture(help));
        assertEquals(help.getString(R.string.next), text(help, R.id.next));
        click(help.findViewById(R.id.next));
        click(help.findViewById(R.id.next));
        assertTrue(help.isFinishing());
    }
}

/*
 * Tests the contact update screen from the member's me tab. Tapping a unit row must start
 * DownloadUnitFileService with that unit's archive path, enterprise id and list position. The
 * auto-update switch must then flip the stored auto-load preference.
 */
package com.talromex.hb.cloud.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talromex.hb.service.DownloadUnitFileService;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class ContactUpdateActivityTest {

    @After
    public void settle() {
        MeTab.settle();
    }

    @Test
    public void aUnitDirectoryIsDownloadedAgainAndAutoUpdateIsSwitched() {
        ContactUpdateActivity screen = MeTab.member().start(R.id.rl_contact_update, ContactUpdateActivity.class);
        RecyclerView units = screen.findViewById(R.id.unit_list);
        Ui.waitFor("the units", () -> units.getChildCount() == 2);
        // Row order is not fixed, so the unit is found by its displayed name. If no row matches,
        // row stays -1, getChildAt returns null and the click throws NullPointerException.
        int row = -1;
        for (int i = 0; i < 2; i++) {
            if ("星沙街道办事处".equals(((TextView) units.getChildAt(i).findViewById(R.id.contact_name)).getText().toString())) {
                row = i;
            }
        }
        units.getChildAt(row).findViewById(R.id.constraintLayout).performClick();
        Intent[] download = new Intent[1];
        // The one-element array lets the lambda keep the intent. Each check pops the next started
        // service, so services other than DownloadUnitFileService are skipped until it appears.
        Ui.waitFor("the download", () -> (download[0] = shadowOf(screen).getNextStartedService()) != null
                && download[0].getComponent().getClassName().equals(DownloadUnitFileService.class.getName()));
        assertEquals("addrbook/E3001.zip", download[0].getStringExtra("url"));
        assertEquals("E3001", download[0].getStringExtra("entId"));
        // position must match the row that was tapped; -1 is returned only if the extra is
        // missing.
        assertEquals(row, download[0].getIntExtra("position", -1));

        Switch auto = screen.findViewById(R.id.sw_auto);
        // The switch is checked against the stored value rather than a fixed default, and one tap
        // must store the opposite.
        boolean was = CloudPrefs.isAutoLoadContact(screen);
        assertEquals(was, auto.isChecked());
        auto.performClick();
        assertEquals(!was, CloudPrefs.isAutoLoadContact(screen));
    }
}

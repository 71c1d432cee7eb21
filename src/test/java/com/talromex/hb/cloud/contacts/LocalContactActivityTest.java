/*
 * Tests the phone-contacts screen against a fake phone book that is filled before each test. With
 * READ_CONTACTS granted, the list groups contacts by letter, a release on the letter bar scrolls
 * to a group, a contact opens its detail with its numbers cleaned, and the search merges
 * phone-book and server hits. Without the permission, the screen asks, shows a denial toast when
 * refused, and reads nothing.
 */
package com.talromex.hb.cloud.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.talromex.entity.CorphbInfo;
import com.talromex.hunan.cloud.all.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import testing.Admin;
import testing.PhoneBook;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class LocalContactActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        PhoneBook.install();
        // The first entry has two numbers, one of them written with spaces; the detail check
        // expects the spaces removed.
        PhoneBook.add(1, "王小明", "139 0000 1111", "13900002222");
        PhoneBook.add(2, "李四", "13900003333");
        for (int i = 0; i < 12; i++) {
            // Twelve more entries with ids 10 to 21 and numbers 13900010000 to 13900010011, for
            // example i = 3 gives 13900010003; they lengthen the list so the jump can scroll it.
            PhoneBook.add(10 + i, "张" + (char) ('一' + i), "1390001" + String.format("%04d", i));
        }
    }

    private LocalContactActivity open() {
        // Each test logs in before launching the screen.
        Admin.login();
        return Ui.launch(LocalContactActivity.class, new Intent(app, LocalContactActivity.class));
    }

    @Test
    public void phoneContactsByLetterWithBarJumpAndSearch() {
        // Only this test grants the permission; the other one leaves it ungranted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        LocalContactActivity local = open();
        RecyclerView list = local.findViewById(R.id.list_local_contact);
        Ui.waitFor("the phone contacts", () -> ContactsTesting.named(list, "王小明") != null);
        assertEquals(View.GONE, local.findViewById(R.id.local_no_data).getVisibility());

        // Releasing the bar on "W" brings the W group to the top.
        View bar = local.findViewById(R.id.letter_bar);
        // The bar's inner height is split into 27 equal slots and y lands halfway through slot 22
        // (counting from 0), which the comment above ties to W.
        float y = bar.getPaddingTop() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) * 22.5f / 27;
        long t = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the same point, x 5; the jump happens on
        // release.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, y, 0));
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // The jump is done when the list has scrolled and the row just below the first visible one
        // is the wanted contact, that is, its group heading sits at the top.
        Ui.waitFor("the jump to W", () -> layout.findFirstVisibleItemPosition() > 0
                && layout.findViewByPosition(layout.findFirstVisibleItemPosition() + 1) == ContactsTesting.named(list, "王小明"));

        ContactsTesting.named(list, "王小明").findViewById(R.id.rl_root).performClick();
        Intent detail = Ui.waitForStart(local, ContactInfoActivity.class);
        // A phone contact opens with way 7; "139 0000 1111" arrives as 13900001111 and the second
        // number arrives in mobilePhone2.
        assertEquals(7, detail.getIntExtra("openContactInfoWay", 0));
        CorphbInfo wang = (CorphbInfo) detail.getSerializableExtra("corphbInfo");
        assertEquals("13900001111", wang.getMobilePhone());
        assertEquals("13900002222", wang.getMobilePhone2());

        // Searching finds the phone's contact and the colleague on the server.
        ContactsTesting.tap(local.findViewById(R.id.v_no_edit));
        Ui.search(local.findViewById(R.id.et_search), "王");
        RecyclerView results = local.findViewById(R.id.list_search_contact);
        Ui.waitFor("both hits", () -> ContactsTesting.named(results, "王芳") != null && ContactsTesting.named(results, "王小明") != null);
        // The contact whose name lacks the keyword is left out.
        assertNull(ContactsTesting.named(results, "李四"));
    }

    @Test
    public void withoutThePermissionNothingIsRead() {
        LocalContactActivity local = open();
        // The user refuses the system's question.
        Ui.waitFor("the permission question", () -> shadowOf(local).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(local).getLastRequestedPermission();
        // The refusal is given by calling the result callback directly with PERMISSION_DENIED.
        local.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Idling the main looper runs the posted work that shows the toast.
        shadowOf(Looper.getMainLooper()).idle();
        // Either of the two denial texts is accepted.
        assertTrue(local.getString(R.string.permission_denied).equals(ShadowToast.getTextOfLatestToast())
                || local.getString(R.string.permission_denied_never_show).equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = local.findViewById(R.id.list_local_contact);
        // After the refusal, no phone contact shows, although the list view itself exists.
        assertNull(ContactsTesting.named(list, "王小明"));
        assertNotNull(list);
    }
}

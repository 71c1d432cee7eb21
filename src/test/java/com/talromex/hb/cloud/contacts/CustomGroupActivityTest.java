/*
 * Tests the customer list screen and its add-customer form under Robolectric. Each list is
 * launched by open, which returns only after a known customer is shown, and deletions go through
 * deleteRow, which taps a row's delete button and confirms the dialog. The add form is started
 * from the list and then launched by hand from the captured intent, because Robolectric only
 * records activity starts. Two lists opened one after the other show that a list which was not
 * refreshed still offers a row the server has already dropped.
 */
package com.talromex.hb.cloud.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.talromex.entity.Corpinhb;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hunan.cloud.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Admin;
import testing.Directory;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class CustomGroupActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();


    /** The customer list as the contacts tab opens it, once the customers are shown. */
    private CustomGroupActivity open() {
        // Launched with a bare intent and no extras, as the contacts tab does; waiting for a known
        // customer means the list has loaded before any tap.
        CustomGroupActivity customers = Ui.launch(CustomGroupActivity.class, new Intent(app, CustomGroupActivity.class));
        RecyclerView list = customers.findViewById(R.id.list_custom);
        Ui.waitFor("the customers", () -> ContactsTesting.named(list, "邓超") != null);
        return customers;
    }

    private static void deleteRow(CustomGroupActivity customers, String name) {
        // named returns null for a missing row, so the chained call throws NullPointerException;
        // the confirm button is taken from the latest dialog, which the delete tap must have just
        // opened.
        ContactsTesting.named(customers.findViewById(R.id.list_custom), name).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
    }

    @Test
    public void customersByLetterOpenTheirDetailAndAreSearched() {
        // The contacts tab has listed the units and one unit's directory is downloaded.
        Directory.units(Ui.launch(MainActivity.class, Admin.login()));
        Directory.download("E3001", 2);
        CustomGroupActivity customers = open();
        RecyclerView list = customers.findViewById(R.id.list_custom);
        assertNotNull(ContactsTesting.named(list, "马晓东"));
        // A tap on the row's rl_root_normal opens the detail with way 5 and a Corpinhb that
        // carries custId C003.
        ContactsTesting.named(list, "蒋文").findViewById(R.id.rl_root_normal).performClick();
        Intent detail = Ui.waitForStart(customers, ContactInfoActivity.class);
        assertEquals(5, detail.getIntExtra("openContactInfoWay", 0));
        assertEquals("C003", ((Corpinhb) detail.getSerializableExtra("corpinhb")).getCustId());

        // A search takes in the customers, and says when nothing is found.
        customers.findViewById(R.id.v_no_edit).performClick();
        Ui.search(customers.findViewById(R.id.et_search), "杨帆");
        RecyclerView found = customers.findViewById(R.id.list_search_contact);
        Ui.waitFor("the customer found", () -> ContactsTesting.named(found, "杨帆") != null);
        // The same search box is reused; a keyword with no hits brings up search_no_data instead
        // of rows.
        Ui.search(customers.findViewById(R.id.et_search), "查无此人");
        Ui.waitFor("the no-data text", () -> customers.findViewById(R.id.search_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletingACustomer() {
        Admin.login();
        // Both lists are loaded before any deletion, so the earlier one still holds the row that
        // is deleted through the later one.
        CustomGroupActivity earlier = open();
        CustomGroupActivity customers = open();
        deleteRow(customers, "杨帆");
        RecyclerView list = customers.findViewById(R.id.list_custom);
        Ui.waitFor("the row to go", () -> ContactsTesting.named(list, "杨帆") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // A list opened before that still shows the customer; deleting it there is refused.
        deleteRow(earlier, "杨帆");
        // The refusal comes back from the server asynchronously, so the toast is awaited rather
        // than read at once.
        Ui.waitFor("the refusal", () -> "该客户已不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addingACustomer() {
        Admin.login();
        CustomGroupActivity customers = open();
        customers.findViewById(R.id.ll_enter_custom_add).performClick();
        Intent form = Ui.waitForStart(customers, AddCustomActivity.class);
        // The list's add entry starts the form with type "add".
        assertEquals("add", form.getStringExtra("type"));
        AddCustomActivity add = Ui.launch(AddCustomActivity.class, form);
        // Save stays unclickable until name, phone and company are all filled; the next assert
        // shows that those three are enough.
        assertFalse(add.findViewById(R.id.tv_save).isClickable());
        ((EditText) add.findViewById(R.id.et_name)).setText("秦岚");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13973100199");
        ((EditText) add.findViewById(R.id.et_campeny)).setText("常德茶业");
        assertTrue(add.findViewById(R.id.tv_save).isClickable());
        add.findViewById(R.id.tv_save).performClick();
        // On success the form finishes, and the list, which is still open, picks up the new
        // customer without being relaunched.
        Ui.waitFor("the form to close", add::isFinishing);
        assertEquals(add.getString(R.string.save_suc), ShadowToast.getTextOfLatestToast());
        RecyclerView list = customers.findViewById(R.id.list_custom);
        Ui.waitFor("the new customer in the list", () -> ContactsTesting.named(list, "秦岚") != null);
    }

    @Test
    public void customerFormChecksNumbersAndEmailAndGoesBack() {
        Admin.login();
        // Launched directly with type "add", without going through the list.
        AddCustomActivity add = Ui.launch(AddCustomActivity.class, new Intent(app, AddCustomActivity.class).putExtra("type", "add"));
        ((EditText) add.findViewById(R.id.et_name)).setText("秦岚");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13973100199");
        ((EditText) add.findViewById(R.id.et_pbx_phone)).setText("073");
        // "073" in et_pbx_phone fails the number check on save; the toast is read without waiting,
        // so the check runs before any server call.
        add.findViewById(R.id.tv_save).performClick();
        assertEquals(add.getString(R.string.unit_z_number_format_error), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_pbx_phone)).setText("");
        ((EditText) add.findViewById(R.id.et_email)).setText("qin@");
        // Once the number is cleared, the email check runs next, and "qin@" fails it.
        add.findViewById(R.id.tv_save).performClick();
        assertEquals(add.getString(R.string.email_format_error), ShadowToast.getTextOfLatestToast());
        // A failed check leaves the form open.
        assertFalse(add.isFinishing());

        add.findViewById(R.id.ll_add_custom_back).performClick();
        // The back entry finishes the form at once.
        assertTrue(add.isFinishing());
    }
}

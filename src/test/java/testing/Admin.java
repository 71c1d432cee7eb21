/*
 * Logs the seed admin in as a user does and opens an admin tool: 13807310001 belongs to two
 * enterprises, so the login leads to EnterChooseActivity, where the row of the enterprise whose
 * admin he is (E1001, the one with menus, extensions, black list and bills) is tapped. tool(type)
 * then starts HostFirstActivity with the extras the HostFirstFragment tile gives it.
 */
package testing;

import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.entity.EnterListInfo;
import com.talromex.hb.cloud.home_page.manager.HostFirstActivity;
import com.talromex.hb.cloud.me.EnterChooseActivity;
import com.talromex.hunan.cloud.all.R;

public final class Admin {

    private Admin() {
    }

    /** Logs in and chooses enterprise E1001; returns the intent of the home screen it opens. */
    public static Intent login() {
        Debounce.reset();
        EnterChooseActivity choose = Ui.launch(EnterChooseActivity.class, Session.login(Session.ADMIN, Session.ADMIN_PASSWORD));
        ListView list = choose.findViewById(R.id.lv_enter_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("E1001".equals(((EnterListInfo) list.getAdapter().getItem(i)).getEntId())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        return Ui.next(choose);
    }

    /** Logs in and opens the admin tool of this type, as its tile on the admin home does. */
    public static HostFirstActivity tool(String type) {
        login();
        return Ui.launch(HostFirstActivity.class, new Intent(ApplicationProvider.getApplicationContext(), HostFirstActivity.class)
                .putExtra("type", type).putExtra("title", type));
    }
}

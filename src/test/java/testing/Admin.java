/*
 * Logs the seed admin in as a user does and opens an admin tool: 13807310001 belongs to two
 * enterprises, so the login leads to EnterChooseActivity, where the row of the enterprise whose
 * admin he is (E1001, the one with menus, extensions, black list and bills) is tapped. tool(type)
 * then starts HostFirstActivity with the extras the HostFirstFragment tile gives it. Screens opened
 * with launch are closed by closeAll after the test, so none stays subscribed to the event bus.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.entity.EnterListInfo;
import com.talromex.hb.cloud.home_page.manager.HostFirstActivity;
import com.talromex.hb.cloud.me.EnterChooseActivity;
import com.talromex.hunan.cloud.all.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public final class Admin {

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Admin() {
    }

    /** Builds and shows the activity that an intent names, as Ui.launch does, and keeps it for closeAll. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Leaves every screen that launch opened, the last opened first. */
    public static void closeAll() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            if (!OPEN.get(i).get().isDestroyed()) {
                OPEN.get(i).pause().stop().destroy();
            }
        }
        OPEN.clear();
    }

    /** Logs in and chooses enterprise E1001; returns the intent of the home screen it opens. */
    public static Intent login() {
        Debounce.reset();
        EnterChooseActivity choose = launch(EnterChooseActivity.class, Session.login(Session.ADMIN, Session.ADMIN_PASSWORD));
        ListView list = choose.findViewById(R.id.lv_enter_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("E1001".equals(((EnterListInfo) list.getAdapter().getItem(i)).getEntId())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        Intent[] home = new Intent[1];
        Ui.waitFor("the enterprise login", () -> (home[0] = shadowOf(choose).getNextStartedActivity()) != null);
        return home[0];
    }

    /** Logs in and opens the admin tool of this type, as its tile on the admin home does. */
    public static HostFirstActivity tool(String type) {
        login();
        return launch(HostFirstActivity.class, new Intent(ApplicationProvider.getApplicationContext(), HostFirstActivity.class)
                .putExtra("type", type).putExtra("title", type));
    }
}

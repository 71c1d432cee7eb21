/*
 * The call tab as the member finds it after logging in (MainActivity page 0), with its two history
 * pages read as the user sees them: a day title "-- yyyy-MM-dd" before each day's calls, a call as
 * the other party's number. Today's rows are left out, since whether today's seed call has already
 * happened depends on the hour the test runs.
 */
package com.talromex.hb.cloud.call;

import android.content.Intent;
import android.text.TextUtils;

import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.talromex.adapter.BravhCallHistoryListAdapter;
import com.talromex.entity.CallInfo;
import com.talromex.entity.MultiTimeCallEntity;
import com.talromex.global.Global;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.CloudPrefs;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import testing.Session;
import testing.Ui;

final class CallTab {

    private CallTab() {
    }

    /** Logs the member in and returns the call tab once its first page shows calls; way is "callBack" or "online". */
    static ZJCallHistroyFragment open(String way) {
        return open(way, false);
    }

    /** As open(way), with the enterprise's setting that shows other parties' mobile numbers masked. */
    static ZJCallHistroyFragment open(String way, boolean masked) {
        Intent home = Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        Global.getGlobal().getLoginUser().setEncryptionPhoneInfo(masked);
        MainActivity main = Ui.launch(MainActivity.class, home);
        ZJCallHistroyFragment tab = (ZJCallHistroyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ZJCallHistroyFragment).findFirst().get();
        Ui.waitFor("the call way from the server", () -> !TextUtils.isEmpty(CloudPrefs.getCallbackStatus(main)));
        CloudPrefs.setCallbackStatus(ApplicationProvider.getApplicationContext(), way);
        settle(tab, 0);
        return tab;
    }

    static RecyclerView list(ZJCallHistroyFragment tab, int page) {
        return tab.pageFragments.get(page).getView().findViewById(R.id.rv_list);
    }

    /** Scrolls the page down as the user does until it has paged back as far as it goes (the list's end footer). */
    static void settle(ZJCallHistroyFragment tab, int page) {
        Ui.waitFor("page " + page + " to page back to its end", () -> {
            RecyclerView list = tab.pageFragments.get(page).getView() == null ? null : list(tab, page);
            if (list == null || list.getAdapter() == null) {
                return false;
            }
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return atEnd(tab, page);
        });
    }

    static boolean atEnd(ZJCallHistroyFragment tab, int page) {
        return ((BravhCallHistoryListAdapter) list(tab, page).getAdapter()).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End;
    }

    static List<String> rows(ZJCallHistroyFragment tab, int page) {
        List<String> rows = new ArrayList<>();
        for (MultiTimeCallEntity row : ((BravhCallHistoryListAdapter) list(tab, page).getAdapter()).getData()) {
            CallInfo call = row.getCallInfo();
            if (!call.getStartTime().startsWith(LocalDate.now().toString())) {
                rows.add(call.isTitle() ? "-- " + call.getStartTime().substring(0, 10) : call.getCallFlag() == 2 ? call.getCaller() : call.getCalled());
            }
        }
        return rows;
    }

    static String day(int daysAgo) {
        return "-- " + LocalDate.now().minusDays(daysAgo);
    }
}

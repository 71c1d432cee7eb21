/*
 * Checks the card box list. For the admin it loads two cards, opens a card's detail with way 6 and
 * its card id, and removes a card through the row's uncollect button. For a member with no cards
 * the list is hidden and the empty view is shown.
 */
package com.talromex.hb.cloud.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.talromex.hunan.cloud.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Admin;
import testing.Rows;
import testing.Session;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class CardBoxActivityTest {


    private static CardBoxActivity open() {
        return Ui.launch(CardBoxActivity.class, new Intent(ApplicationProvider.getApplicationContext(), CardBoxActivity.class));
    }

    private static String name(ListView cards, int position) {
        // Rows.of gives the bound row view at a position, and the name is read from that row.
        return ((TextView) Rows.of(cards, position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void collectedCardsOpenTheirDetailAndOneIsRemoved() {
        Admin.login();
        CardBoxActivity box = open();
        ListView cards = box.findViewById(R.id.lv_card_list);
        // The adapter is set only once the cards arrive, so the null check comes before the count.
        Ui.waitFor("the cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        assertEquals("王芳", name(cards, 0));
        assertEquals(View.VISIBLE, Rows.of(cards, 0).findViewById(R.id.ll_date).getVisibility());

        Rows.of(cards, 1).performClick();
        Intent detail = Ui.waitForStart(box, ContactInfoActivity.class);
        // The detail is opened as way 6 with the card's user id under cardId.
        assertEquals(6, detail.getIntExtra("openContactInfoWay", 0));
        assertEquals("U1005", detail.getStringExtra("cardId"));

        Rows.of(cards, 0).findViewById(R.id.tv_cancal_collect).performClick();
        Ui.waitFor("one card left", () -> cards.getAdapter().getCount() == 1);
        // Removing the first card moves the former second card to position 0.
        assertEquals("孙丽", name(cards, 0));
        assertEquals("删除名片成功", ShadowToast.getTextOfLatestToast());

        box.findViewById(R.id.ll_cardbox_back).performClick();
        assertTrue(box.isFinishing());
    }

    @Test
    public void emptyCardBoxSaysSo() {
        Session.login(Session.MEMBER, Session.MEMBER_PASSWORD);
        CardBoxActivity box = open();
        // With no cards, the list is set GONE rather than left empty, and the no-card view takes
        // its place.
        Ui.waitFor("the list to give way", () -> box.findViewById(R.id.lv_card_list).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, box.findViewById(R.id.ll_no_card_list).getVisibility());
    }
}

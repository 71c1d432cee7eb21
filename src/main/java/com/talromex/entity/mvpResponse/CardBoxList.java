/*
 * Reply of the card-box list: the collected business cards. Server reply: respCode/respDesc from
 * BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CardBoxInfo;
import java.util.List;

public class CardBoxList extends BaseBean {
    private List<CardBoxInfo> cards;

    public List<CardBoxInfo> getCards() {
        return cards;
    }
}

/*
 * Card-box screens: the collected business cards, and the replies of collecting and removing a
 * card.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CardBoxList;

public interface ICardBoxView extends IBaseView {
    void cancleCollection(BaseBean baseBean);

    void collectCard(BaseBean baseBean);

    void getCardList(CardBoxList cardBoxList);
}

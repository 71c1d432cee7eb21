/*
 * Black-list screens: replies of adding, removing, listing, the audit list, and the check whether
 * a number is listed.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;

public interface IBlackView extends IBaseView {
    void addBlack(BaseBean baseBean);

    void deleteBlack(BaseBean baseBean);

    void getBlack(BlackList blackList);

    void getWaitBlack(BlackList blackList);

    void getWaitNewWorkError(String msg);

    void isInBlack(BlackPhone blackPhone);
}

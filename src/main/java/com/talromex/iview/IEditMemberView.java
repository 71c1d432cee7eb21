/*
 * Screens that edit a member: gets the edit reply and a generated random password.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.RandomPassword;

public interface IEditMemberView extends IBaseView {
    void editMember(BaseBean baseBean);

    void getRandomPwd(RandomPassword randomPassword);
}

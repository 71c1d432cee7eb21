/*
 * Screens showing person info: the info for a message, the person info, and the reply of setting
 * the own avatar.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.PersonInfo;

public interface IPersonInfoView extends IBaseView {
    void getMessagePersonInfo(PersonInfo personInfo);

    void getPersonInfo(PersonInfo personInfo);

    void setUserSelfAvatar(BaseBean baseBean);
}

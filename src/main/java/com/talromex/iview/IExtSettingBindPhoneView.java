/*
 * Extension binding screen: the extension list and the users without extension.
 */
package com.talromex.iview;

import com.talromex.entity.mvpResponse.ExtPhoneList;
import com.talromex.entity.mvpResponse.UnBindUserList;

public interface IExtSettingBindPhoneView extends IBaseView {
    void getExtPhoneList(ExtPhoneList extPhoneList);

    void getUnBindUser(UnBindUserList unBindUserList);
}

/*
 * Password change screen: the reply of requesting the SMS code and of changing the password.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.GetModifyPwdCode;

public interface IModifyPwdView {
    void getCode(GetModifyPwdCode code);

    void modifyPwd(BaseBean base);
}

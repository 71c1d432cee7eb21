/*
 * Screens that log out: gets the logout reply.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;

public interface ILogoutView extends IBaseView {
    void logout(BaseBean baseBean);
}

/*
 * Menu settings screen: the menu list and the reply of swapping two menus, each with its own error
 * callback, and the reply of switching a menu on or off.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.MenuList;

public interface IChangeMenuStatusView extends IBaseView {
    void exchangeMenuOrder(BaseBean baseBean);

    void exchangeMenuOrderError(String msg);

    void getMenuList(MenuList menuList);

    void getMenuListError(String msg);

    void changeMenuStatus(BaseBean baseBean);
}

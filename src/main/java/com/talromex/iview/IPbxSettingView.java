/*
 * PBX settings screen: gets the menu list.
 */
package com.talromex.iview;

import com.talromex.entity.mvpResponse.MenuList;

public interface IPbxSettingView extends IBaseView {
    void getMenuList(MenuList menuList);
}

/*
 * Wraps a Serializable list of MenuListInfo.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MenuList extends BaseBean implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize, with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7538839522287572524L;

    /**
     * Package-private field, so other classes in this package can read or write it without using
     * the accessors.
     */
    List<MenuListInfo> menuList;

    public List<MenuListInfo> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuListInfo> menuList) {
        this.menuList = menuList;
    }
}

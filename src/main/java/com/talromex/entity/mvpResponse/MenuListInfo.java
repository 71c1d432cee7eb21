/*
 * One voice menu of the PBX: id, name, type, status, order, default flag, the menu content and
 * when it plays (times, days, date text).
 */
package com.talromex.entity.mvpResponse;

import com.talromex.bean.Menu;
import java.io.Serializable;
import java.util.List;

/**
 * Holds one PBX voice menu as the server describes it: id, name, type, status, order, default
 * flag, the menu content, and when it plays, as time ranges, days and a date text. Only the status
 * has a setter; every other field is read through a getter alone. The times and days lists are
 * handed out as held, not copied, and stay null when never filled, so callers must check before
 * looping over them.
 */
public class MenuListInfo implements Serializable {
    private String menuId;
    private String menuName;
    private String menuType;
    private String menuStatus;
    private int order;
    private String defaultMenuFlag;
    private String dateDesc;
    private Menu menu;
    private List<MenuListTimes> times;
    private List<MenuListDaysInfo> days;

    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getMenuStatus() {
        return menuStatus;
    }

    public void setMenuStatus(String menuStatus) {
        this.menuStatus = menuStatus;
    }

    public int getOrder() {
        return order;
    }

    public String getDefaultMenuFlag() {
        return defaultMenuFlag;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public Menu getMenu() {
        return menu;
    }

    public List<MenuListTimes> getTimes() {
        return times;
    }

    public List<MenuListDaysInfo> getDays() {
        return days;
    }
}

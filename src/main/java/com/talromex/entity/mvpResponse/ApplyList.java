/*
 * Wraps a list of Apply records. The list is null until setItemList is called, and the getter
 * returns it without copying.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

import java.util.List;

public class ApplyList extends BaseBean {
    private List<Apply> itemList;

    public List<Apply> getItemList() {
        return itemList;
    }

    public void setItemList(List<Apply> itemList) {
        this.itemList = itemList;
    }
}

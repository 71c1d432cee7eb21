/*
 * Holds two boolean rights, customer address book and call-out duration, both false unless set.
 * The class is Serializable, so it can travel inside a serialized LoginUser.
 */
package com.talromex.entity.mvpResponse;

import java.io.Serializable;

public class Permission implements Serializable {
    /**
     * Keep this value fixed; changing it stops previously serialized Permission objects from
     * deserializing.
     */
    private static final long serialVersionUID = 7900028190564208672L;

    // 是否有客户通讯录权限
    private boolean customerAddrBook;

    public boolean isCustomerAddrBook() {
        return customerAddrBook;
    }

    public void setCustomerAddrBook(boolean customerAddrBook) {
        this.customerAddrBook = customerAddrBook;
    }

    public boolean isCallOutDuration() {
        return callOutDuration;
    }

    public void setCallOutDuration(boolean callOutDuration) {
        this.callOutDuration = callOutDuration;
    }

    // 是否有外呼时长权限
    private boolean callOutDuration;
}

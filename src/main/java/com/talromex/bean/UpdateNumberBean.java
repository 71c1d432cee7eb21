/*
 * Reply of extAddrBookUserCount: how many members a unit has.
 */
package com.talromex.bean;

public class UpdateNumberBean {
    private long userTotalCount;

    public long getUserTotalCount() {
        return userTotalCount;
    }

    public void setUserTotalCount(long userTotalCount) {
        this.userTotalCount = userTotalCount;
    }
}

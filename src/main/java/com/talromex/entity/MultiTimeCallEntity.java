/*
 * Wraps one row of a call list, either a time heading or a call record, tagged with an int item
 * type that getItemType returns. Each constructor sets only its own payload and leaves the other
 * null.
 */
package com.talromex.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiTimeCallEntity implements MultiItemEntity {
    public static final int ITEM_TIME = 0;
    public static final int ITEM_CALL = 1;

    private String timeTitle; // 时间标题

    private CallInfo callInfo;

    private int itemType;

    public MultiTimeCallEntity(CallInfo callInfo, int itemType) {
        this.callInfo = callInfo;
        this.itemType = itemType;
    }

    public MultiTimeCallEntity(String timeTitle, int itemType) {
        this.timeTitle = timeTitle;
        this.itemType = itemType;
    }

    public CallInfo getCallInfo() {
        return callInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}

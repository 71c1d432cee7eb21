/*
 * Wraps one row of a mixed list, which can be a department, a member or a letter-group heading,
 * tagged with an int item type. Each constructor fills only its own payload. As a result, only one
 * of corpFrameWork, corphbInfo and letterGroup is ever set, and the other two stay null.
 */
package com.talromex.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiDeptMemGroupEntity implements MultiItemEntity {
    /**
     * The constructors don't check itemType against these constants. Whatever int is passed is
     * stored and then returned by getItemType.
     */
    public static final int ITEM_DEPT = 0;
    public static final int ITEM_MEM = 1;
    public static final int ITEM_GROUP = 2;
    private CorpFrameWork corpFrameWork;
    private CorphbInfo corphbInfo;
    private int itemType;

    public String getLetterGroup() {
        return letterGroup;
    }

    private String letterGroup;

    public MultiDeptMemGroupEntity(CorpFrameWork corpFrameWork, int itemType) {
        this.corpFrameWork = corpFrameWork;
        this.itemType = itemType;
    }

    public CorpFrameWork getCorpFrameWork() {
        return corpFrameWork;
    }

    public CorphbInfo getCorphbInfo() {
        return corphbInfo;
    }

    public MultiDeptMemGroupEntity(CorphbInfo corphbInfo, int itemType) {
        this.corphbInfo = corphbInfo;
        this.itemType = itemType;
    }

    public MultiDeptMemGroupEntity(String letterGroup, int itemType) {
        this.letterGroup = letterGroup;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

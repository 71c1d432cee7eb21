/*
 * Receives call-list results: the list, a deletion outcome as a bare BaseBean, and zongji contacts
 * or a no-argument error signal.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;

import java.text.ParseException;

public interface ICallListView extends IBaseView {

    /**
     * Implementations may throw ParseException, which callers must catch.
     */
    void getCallList(CallList callList) throws ParseException;

    void deleteCallList(BaseBean baseBean);
    void getZongjiContactList(ChildDeptAndMember childDeptAndMember);
    void getZongjiContactListError();
}

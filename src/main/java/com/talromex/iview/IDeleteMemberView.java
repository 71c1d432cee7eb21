/*
 * Screens that delete members: gets the delete reply.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;

public interface IDeleteMemberView extends IBaseView {
    void deleteMember(BaseBean baseBean);
}

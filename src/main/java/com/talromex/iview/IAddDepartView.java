/*
 * Screen that adds a department: gets the addDepartment reply.
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;

public interface IAddDepartView extends IBaseView {
    void addDept(BaseBean baseBean);
}

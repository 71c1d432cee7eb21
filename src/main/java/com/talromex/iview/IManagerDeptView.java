/*
 * Screens that need the departments the user manages.
 */
package com.talromex.iview;

import com.talromex.entity.mvpResponse.ManagerDeptList;

public interface IManagerDeptView extends IBaseView {
    void getManagerList(ManagerDeptList managerDeptList);
}

/*
 * Reply of getManagerDept: the codes of the departments the user manages. Server reply:
 * respCode/respDesc from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import java.util.List;

public class ManagerDeptList extends BaseBean {
    private List<String> managerDepartmentList;

    public List<String> getManagerDepartmentList() {
        return managerDepartmentList;
    }
}

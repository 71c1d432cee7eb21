/*
 * Reply of searchCorphbList: the sub-departments and the members of a department. Server reply:
 * respCode/respDesc from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import java.util.List;

public class ChildDeptAndMember extends BaseBean {
    public List<CorpFrameWork> corpFrameWorkList;
    public List<CorphbInfo> corphbList;
}

/*
 * Reply of extAddrBookList: the units (departments) and the members of a unit. Server reply:
 * respCode/respDesc from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import java.util.List;

public class UnitList extends BaseBean {
    private List<CorpFrameWork> addrFrameworkList;
    public List<CorphbInfo> userList;

    public List<CorpFrameWork> getAddrFrameworkList() {
        return addrFrameworkList;
    }
}

/*
 * Reply of unBindUser: members without an extension. Server reply: respCode/respDesc from
 * BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CorphbInfo;
import java.util.List;

public class UnBindUserList extends BaseBean {
    public List<CorphbInfo> corphbList;
}

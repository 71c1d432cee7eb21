/*
 * Reply of getBlacklist / getAuditBlacklist: the black-list entries. Server reply:
 * respCode/respDesc from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.BlacklistInfo;
import java.util.List;

public class BlackList extends BaseBean {
    public List<BlacklistInfo> blacklist;
}

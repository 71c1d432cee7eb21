/*
 * Reply of searchCorphbList used for the distribution range: the departments to pick from. Server
 * reply: respCode/respDesc from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CorpFrameWork;
import java.util.List;

public class DistributeRangeInfo extends BaseBean {
    public List<CorpFrameWork> corpFrameWorkList;
}
